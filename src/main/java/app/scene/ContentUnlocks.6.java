package app.scene;

import app.core.GameData;
import app.core.IntList;
import app.core.Painter;
import app.core.model.Sprite;
import platforms.sound.Assets;

/**
 * Checks milestone counters (stars, levels completed, levels started, deaths)
 * and shows the matching unlock when a counter equals one of its threshold
 * values.
 */
public final class ContentUnlocks {
	
	private GameContext world;

	/**
	 * Shows a stars unlock when star counter variableValues[9] equals 28800, 86400 or 187200. The
	 * layer and the schedule touched belong to targetIndex. GameData.levelIndex, starTotal and
	 * currentScene are put back before returning.
	 */
	public static final void reportStars(int targetIndex) {
		
		GameContext context = LoveGame.instance.context;
		
		// Save the three globals first. The blocks below repoint levelIndex, and the closing
		// restore must bring back the caller's values, not targetIndex.
		int savedLevelIndex = GameData.levelIndex;
		int savedStarTotal = GameData.starTotal;
		IntList savedScene = GameData.currentScene;
		// rewindSchedule and getLayer below read GameData.levelIndex, so targetIndex must be in
		// place before the first test.
		GameData.levelIndex = targetIndex;

		// Each threshold is tested with ==, not >=, so a counter that skips over a value never
		// shows that unlock. The three tests are separate ifs, run in ascending order.
		if (GameData.variableValues[9] == 28800) {
			rewindSchedule(GameData.levelIndex);
			// Each unlock block loads a pair of labels: block n (0 to 11 across the four methods)
			// uses labels[125 + 2n] and labels[126 + 2n]. Here n = 0, so 125 and 126.
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[125]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[126]), false);
			Painter.showLabel("Stars_1");
			Engine engine = Engine.instance;
			// The sprite is placed at the centre of the context. It is loaded while levelIndex
			// still holds targetIndex.
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			// candyTotal is borrowed to carry targetIndex while levelIndex holds the sprite id.
			// Both are restored at the end of the block.
			GameData.candyTotal = GameData.levelIndex;
			// From here on, getStore and the three var tables are keyed by the new sprite id, not
			// the level.
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			// GameData.store is not restored after the block, so it still refers to this store
			// after the method returns. The paint id runs 173 to 184 across the twelve blocks.
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 173);
			int spriteIndex = GameData.levelIndex;
			// Precondition: miscVars must already hold a Sprite for spriteId, or the .value read
			// throws. The old value is read before the put so the comparison below sees it.
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;

			// miscVars values across the twelve blocks are 8640 + 2880*k for k = 0 to 11: stars
			// use 8640, 11520 and 14400, and deaths end at 40320. Whatever put returns goes to
			// spriteFactory.add.
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(8640)));

			// The screen changes only when the stored value actually changed. Because the put
			// happens first, the new value is already in place when changeScreen runs.
			if (previousValue != 8640) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			// animVars is 2880, 5760 and 8640 for the three stars blocks. overlayVars is always
			// set to the value at 0.
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(2880)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			
			// Undo the inner swap so the next threshold test and rewindSchedule see targetIndex
			// again.
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}

		// Second stars threshold, k = 1: miscVars 11520, animVars 5760, labels 127 and 128.
		if (GameData.variableValues[9] == 86400) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[127]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[128]), false);
			Painter.showLabel("Stars_2");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 174);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(11520)));

			if (previousValue != 11520) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(5760)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		
		// Third stars threshold, k = 2: miscVars 14400, animVars 8640, labels 129 and 130.
		if (GameData.variableValues[9] == 187200) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[129]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[130]), false);
			Painter.showLabel("Stars_3");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 175);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(14400)));

			if (previousValue != 14400) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(8640)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		
		// Restored unconditionally, so any change made to these three globals by the calls above
		// is discarded.
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * Same flow as reportStars, for levels-completed counter variableValues[11] at 43200, 100800
	 * and 187200. These are blocks k = 3 to 5.
	 */
	public static final void reportLevelsCompleted(int targetIndex) {
		GameContext context = LoveGame.instance.context;
		int savedLevelIndex = GameData.levelIndex;
		int savedStarTotal = GameData.starTotal;
		IntList savedScene = GameData.currentScene;
		GameData.levelIndex = targetIndex;
		// k = 3: miscVars 17280, animVars 2880, labels 131 and 132, paint 176.
		if (GameData.variableValues[11] == 43200) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[131]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[132]), false);
			Painter.showLabel("LevelsCompleted_1");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 176);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(17280)));

			if (previousValue != 17280) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(2880)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		
		// k = 4: miscVars 20160. animVars stays at 2880 here, unlike the stars and deaths steps.
		if (GameData.variableValues[11] == 100800) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[133]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[134]), false);
			Painter.showLabel("LevelsCompleted_2");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 177);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(20160)));

			if (previousValue != 20160) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(2880)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}

		// k = 5: miscVars 23040, animVars 5760, labels 135 and 136.
		if (GameData.variableValues[11] == 187200) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[135]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[136]), false);
			Painter.showLabel("LevelsCompleted_3");
			
			Engine engine = Engine.instance;
			
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			
			Engine.runScript(spriteId);
			
			GameData.store = context.getStore(GameData.levelIndex);
			
			Painter.paintStore(context, GameData.store, 178);
			
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(23040)));

			if (previousValue != 23040) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(5760)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		// Put back the caller's globals, the same as in reportStars.
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * Same flow for levels-started counter variableValues[10] at 28800, 129600 and 259200, blocks
	 * k = 6 to 8.
	 */
	public static final void reportLevelStarted(int targetIndex) {
		GameContext context = LoveGame.instance.context;
		int savedLevelIndex = GameData.levelIndex;
		int savedStarTotal = GameData.starTotal;
		IntList savedScene = GameData.currentScene;
		GameData.levelIndex = targetIndex;
		// k = 6: miscVars 25920, animVars 2880, labels 137 and 138, paint 179.
		if (GameData.variableValues[10] == 28800) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[137]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[138]), false);
			Painter.showLabel("LevelStarted_1");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 179);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(25920)));

			if (previousValue != 25920) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(2880)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		
		// k = 7: miscVars 28800, animVars 5760.
		if (GameData.variableValues[10] == 129600) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[139]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[140]), false);
			Painter.showLabel("LevelStarted_2");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 180);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(28800)));

			if (previousValue != 28800) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(5760)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		
		// k = 8: miscVars 31680, animVars 8640, labels 141 and 142.
		if (GameData.variableValues[10] == 259200) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[141]), false);
			
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[142]), false);
		
			Painter.showLabel("LevelStarted_3");
			
			Engine engine = Engine.instance;
			
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			
			Engine.runScript(spriteId);
			
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 181);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(31680)));

			if (previousValue != 31680) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(8640)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		// Put back the caller's globals.
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * Same flow for death counter variableValues[12] at 43200, 144000 and 576000, blocks k = 9 to
	 * 11.
	 */
	public static final void reportDeaths(int targetIndex) {
		GameContext context = LoveGame.instance.context;
		int savedLevelIndex = GameData.levelIndex;
		int savedStarTotal = GameData.starTotal;
		IntList savedScene = GameData.currentScene;
		GameData.levelIndex = targetIndex;
		// k = 9: miscVars 34560, animVars 2880, labels 143 and 144, paint 182.
		if (GameData.variableValues[12] == 43200) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[143]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[144]), false);
			Painter.showLabel("Died_1");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 182);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(34560)));

			if (previousValue != 34560) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(2880)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		
		// k = 10: miscVars 37440, animVars 5760.
		if (GameData.variableValues[12] == 144000) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[145]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[146]), false);
			Painter.showLabel("Died_2");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 183);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(37440)));

			if (previousValue != 37440) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(5760)));
			
			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}

		// k = 11, the last block: miscVars 40320, animVars 8640, labels 147 and 148, paint 184.
		if (GameData.variableValues[12] == 576000) {
			rewindSchedule(GameData.levelIndex);
			context.getLayer(GameData.levelIndex).setItem(3, Assets.getInstance().loadTexture(Assets.labels[147]), false);
			context.getLayer(GameData.levelIndex).setItem(0, Assets.getInstance().loadTexture(Assets.labels[148]), false);
			Painter.showLabel("Died_3");
			Engine engine = Engine.instance;
			int spriteId = Engine.loadSprite(421, app.core.Geometry.centerX(context), app.core.Geometry.centerY(context), Integer.MAX_VALUE, false, 170, true);
			int outerLevelIndex = GameData.levelIndex;
			int outerCandyTotal = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			Engine.runScript(spriteId);
			GameData.store = context.getStore(GameData.levelIndex);
			Painter.paintStore(context, GameData.store, 184);
			int spriteIndex = GameData.levelIndex;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
			
			Assets.spriteFactory.add((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.getTiming().get(40320)));

			if (previousValue != 40320) {
				LoveGame.instance.changeScreen(1, spriteIndex);
			}
			
			Assets.spriteFactory.add((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.getTiming().get(8640)));

			Assets.spriteFactory.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.getTiming().get(0)));
			GameData.levelIndex = outerLevelIndex;
			GameData.candyTotal = outerCandyTotal;
		}
		// Put back the caller's globals.
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}
}
