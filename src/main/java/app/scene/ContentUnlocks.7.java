package app.scene;

import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.Painter;
import app.core.model.Sprite;
import platforms.sound.Assets;

/**
 * Static helpers that put texts and frames on a scene sprite according to progress values in
 * GameData.variableValues. Each one saves levelIndex, starTotal and currentScene on entry and
 * restores them on exit, so callers keep their own context. GameData.store is not restored.
 */
public final class ContentUnlocks
{
	private SpriteManager world;


	public static final void showNodeUnlocks(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		// Each block tests variableValues[13] for equality with a different value. The array is
		// read again before every test, so a block runs only for the value it names.
		if (GameData.variableValues[13] == 72000)
		{
			// rewindSchedule saves and restores levelIndex itself, so the texts below still target
			// the node at index.
			rewindSchedule(GameData.levelIndex);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[149]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[150]), false);
			Painter.mark("Node_1");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			// candyTotal takes the node index before levelIndex is switched to the new sprite.
			// Swapping these two lines would store the sprite id in both.
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			// After prepare, store is set to the new sprite. This replaces the node sprite that
			// rewindSchedule left in store.
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 185);
			int location = GameData.levelIndex;
			// The old value is read before the put on the next line replaces the entry; read
			// afterwards it would always equal 43200 and the change would never be reported. If
			// get yields null, reading value throws, so an entry for this sprite must exist by
			// now.
			int utility1 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			// Swap in a pooled value and hand the old one back; report when it changed.
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(43200)));
			// Only a real change is reported, and it is reported against the new sprite's index,
			// captured before levelIndex is restored.
			if (utility1 != 43200) LoveGame.instance.notifyChanged(1, location);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(2880)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			// Both globals go back to their values from before the new sprite was loaded, so the
			// second text and later blocks in this method still address the node.
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		// This block follows the same steps as the first one, with frame 186 and pooled values
		// 46080, 2880 and 0.
		if (GameData.variableValues[13] == 432000)
		{
			rewindSchedule(GameData.levelIndex);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[151]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[152]), false);
			Painter.mark("Node_2");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 186);
			int location2 = GameData.levelIndex;
			int utility2 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(46080)));
			if (utility2 != 46080) LoveGame.instance.notifyChanged(1, location2);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(2880)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		// This block follows the same steps, with frame 187 and pooled values 48960, 5760 and 0.
		if (GameData.variableValues[13] == 1440000)
		{
			rewindSchedule(GameData.levelIndex);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[153]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[154]), false);
			Painter.mark("Node_3");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 187);
			int location3 = GameData.levelIndex;
			int utility3 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(48960)));
			if (utility3 != 48960) LoveGame.instance.notifyChanged(1, location3);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(5760)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		// This restore runs whether or not any block matched, so the method leaves the caller's
		// globals as they were.
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * Bonus rewards change only the two texts, and only when variableValues[14] equals one of the
	 * three values below. No sprite is loaded.
	 */
	public static final void showBonusRewards(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		if (GameData.variableValues[14] == 43200)
		{
			rewindSchedule(GameData.levelIndex);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[155]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[156]), false);
		}
		if (GameData.variableValues[14] == 86400)
		{
			rewindSchedule(GameData.levelIndex);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[157]), false);
			// 157 + 1 is key 158, so the three pairs are 155-156, 157-158 and 159-160 and they
			// never overlap.
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[157 + 1]), false);
		}
		if (GameData.variableValues[14] == 144000)
		{
			rewindSchedule(GameData.levelIndex);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[159]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[159 + 1]), false);
		}
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	public static final void showCharacterUnlocks(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		// The character blocks set texts 0 and 3 before rewinding, the reverse of the node blocks.
		// Each later step picks its own frame (188 to 191) and pooled values.
		if (GameData.variableValues[19] == 2880L)
		{
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[161]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[161 + 1]), false);
			rewindSchedule(GameData.levelIndex);
			Painter.mark("Characters_1");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 188);
			int location = GameData.levelIndex;
			int utility1 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(51840)));
			if (utility1 != 51840) LoveGame.instance.notifyChanged(1, location);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(2880)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		// The four thresholds are 2880, 5760, 8640 and 11520, steps of 2880. The animVars value
		// each block stores equals its own threshold, except the first block, which stores 2880 as
		// well.
		if (GameData.variableValues[19] == 5760L)
		{
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[163]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[163 + 1]), false);
			rewindSchedule(GameData.levelIndex);
			Painter.mark("Characters_2");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 189);
			int location2 = GameData.levelIndex;
			int utility2 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(54720)));
			if (utility2 != 54720) LoveGame.instance.notifyChanged(1, location2);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(5760)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		if (GameData.variableValues[19] == 8640L)
		{
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[165]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[165 + 1]), false);
			rewindSchedule(GameData.levelIndex);
			Painter.mark("Characters_3");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 190);
			int location3 = GameData.levelIndex;
			int utility3 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(57600)));
			if (utility3 != 57600) LoveGame.instance.notifyChanged(1, location3);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(8640)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		if (GameData.variableValues[19] == 11520L)
		{
			manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[167]), false);
			manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[167 + 1]), false);
			rewindSchedule(GameData.levelIndex);
			Painter.mark("Characters_4");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = spriteId;
			LevelBuilder.prepare(spriteId);
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 191);
			int location4 = GameData.levelIndex;
			int utility4 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
			Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(60480)));
			if (utility4 != 60480) LoveGame.instance.notifyChanged(1, location4);
			Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(11520)));
			Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
			GameData.levelIndex = previousIndex;
			GameData.candyTotal = previousCandy;
		}
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * This runs with no condition: every call rewinds, sets both texts, loads a sprite and stores
	 * 63360, 2880 and 0 for it.
	 */
	public static final void showTutorial1(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		rewindSchedule(GameData.levelIndex);
		manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[169]), false);
		manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[169 + 1]), false);
		Painter.mark("Tutorial_1");
		final LevelBuilder builder = LevelBuilder.instance;
		final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
		int previousIndex = GameData.levelIndex;
		int previousCandy = GameData.candyTotal;
		GameData.candyTotal = GameData.levelIndex;
		GameData.levelIndex = spriteId;
		LevelBuilder.prepare(spriteId);
		GameData.store = manager.getSprite(GameData.levelIndex);
		Painter.showFrame(manager, GameData.store, 192);
		int location = GameData.levelIndex;
		int utility1 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
		Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(63360)));
		if (utility1 != 63360) LoveGame.instance.notifyChanged(1, location);
		Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(2880)));
		Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
		// The inner restore comes first, then the restore from entry. Both end with levelIndex
		// equal to savedLevelIndex.
		GameData.levelIndex = previousIndex;
		GameData.candyTotal = previousCandy;
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * This has the same shape as showTutorial1, with keys 171-172, frame 193 and pooled values
	 * 66240, 5760 and 0.
	 */
	public static final void showTutorial2(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		rewindSchedule(GameData.levelIndex);
		manager.getSpriteShape(GameData.levelIndex).setText(0, Assets.strings().lookup(Assets.textKeys[171]), false);
		manager.getSpriteShape(GameData.levelIndex).setText(3, Assets.strings().lookup(Assets.textKeys[171 + 1]), false);
		Painter.mark("Tutorial_2");
		final LevelBuilder builder = LevelBuilder.instance;
		final int spriteId = LevelBuilder.loadSprite(421, Geometry.getX(manager), Geometry.getY(manager), Integer.MAX_VALUE, false, 170, true);
		int previousIndex = GameData.levelIndex;
		int previousCandy = GameData.candyTotal;
		GameData.candyTotal = GameData.levelIndex;
		GameData.levelIndex = spriteId;
		LevelBuilder.prepare(spriteId);
		GameData.store = manager.getSprite(GameData.levelIndex);
		Painter.showFrame(manager, GameData.store, 193);
		int location = GameData.levelIndex;
		int utility1 = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
		Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.pool().obtain(66240)));
		if (utility1 != 66240) LoveGame.instance.notifyChanged(1, location);
		Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.pool().obtain(5760)));
		Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.pool().obtain(0)));
		GameData.levelIndex = previousIndex;
		GameData.candyTotal = previousCandy;
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * Fetches the sprite at index, shifts its time back by 864000 and starts effect 41 on it. The
	 * caller's levelIndex, starTotal and currentScene are restored. GameData.store is left
	 * pointing at this sprite.
	 */
	public static final void rewindSchedule(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		GameData.store = manager.getSprite(GameData.levelIndex);
		Painter.shiftTime(GameData.store, -864000);
		Painter.startEffect(41, GameData.levelIndex, GameData.store.handle, 3000, true);
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	/**
	 * Shifts time by +864000, the exact opposite of rewindSchedule, but starts no effect. A rewind
	 * followed by an advance therefore cancels the time change but leaves the effect running.
	 */
	public static final void advanceSchedule(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		GameData.store = manager.getSprite(GameData.levelIndex);
		Painter.shiftTime(GameData.store, 864000);
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}

	public static final void showDailyRewards(final int index)
	{
		final SpriteManager manager = LoveGame.instance.world;
		final int savedLevelIndex = GameData.levelIndex;
		final int savedStarTotal = GameData.starTotal;
		final IntList savedScene = GameData.currentScene;
		GameData.levelIndex = index;
		// Every band sets frame 0 and frame 1 texts on each live member of group 50, not on the
		// sprite at index. Only the frame shown on that sprite comes from index.
		if (GameData.variableValues[6] <= 25920L)
		{
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 6);
			final IntList group = SpriteManager.groups[50];
			// The count for slot 50 is raised only while the group is walked and lowered
			// afterwards. An empty group still makes both changes.
			SpriteManager.groupCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				// A -1 entry marks an empty slot and is skipped. Each live entry is put in
				// starTotal while its texts are set; starTotal is restored when the method
				// returns.
				if (group.items[i] != -1)
				{
					GameData.starTotal = group.items[i];
					manager.getSpriteShape(GameData.starTotal).setText(1, Assets.strings().lookup(Assets.textKeys[198]), false);
					manager.getSpriteShape(GameData.starTotal).setText(0, Assets.strings().lookup(Assets.textKeys[199]), false);
				}
			}
			final int[] groupCounts = SpriteManager.groupCounts;
			final int slot = 50;
			--groupCounts[slot];
			// Clamped so the count never drops below zero after this method, even if it was
			// already zero when the method started.
			if (SpriteManager.groupCounts[50] < 0)
			{
				SpriteManager.groupCounts[50] = 0;
			}
		}
		// The ranges step by 28800 (28800, 57600, 86400, 115200, 144000) and are half-open, so a
		// boundary such as 57600 matches only the higher band. A value above 25920 and below 28800
		// matches no band and leaves the frame unchanged.
		if (GameData.variableValues[6] >= 28800L && GameData.variableValues[6] < 57600L)
		{
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 195);
			final IntList group = SpriteManager.groups[50];
			SpriteManager.groupCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.starTotal = group.items[i];
					manager.getSpriteShape(GameData.starTotal).setText(1, Assets.strings().lookup(Assets.textKeys[200]), false);
					manager.getSpriteShape(GameData.starTotal).setText(0, Assets.strings().lookup(Assets.textKeys[201]), false);
				}
			}
			final int[] groupCounts = SpriteManager.groupCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (SpriteManager.groupCounts[50] < 0)
			{
				SpriteManager.groupCounts[50] = 0;
			}
		}
		if (GameData.variableValues[6] >= 57600L && GameData.variableValues[6] < 86400L)
		{
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 196);
			final IntList group = SpriteManager.groups[50];
			SpriteManager.groupCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.starTotal = group.items[i];
					manager.getSpriteShape(GameData.starTotal).setText(1, Assets.strings().lookup(Assets.textKeys[202]), false);
					manager.getSpriteShape(GameData.starTotal).setText(0, Assets.strings().lookup(Assets.textKeys[203]), false);
				}
			}
			final int[] groupCounts = SpriteManager.groupCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (SpriteManager.groupCounts[50] < 0)
			{
				SpriteManager.groupCounts[50] = 0;
			}
		}
		if (GameData.variableValues[6] >= 86400L && GameData.variableValues[6] < 115200L)
		{
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 197);
			final IntList group = SpriteManager.groups[50];
			SpriteManager.groupCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.starTotal = group.items[i];
					manager.getSpriteShape(GameData.starTotal).setText(1, Assets.strings().lookup(Assets.textKeys[204]), false);
					manager.getSpriteShape(GameData.starTotal).setText(0, Assets.strings().lookup(Assets.textKeys[205]), false);
				}
			}
			final int[] groupCounts = SpriteManager.groupCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (SpriteManager.groupCounts[50] < 0)
			{
				SpriteManager.groupCounts[50] = 0;
			}
		}
		// This band includes its upper end, so 144000 shows frame 198; anything above it shows
		// nothing.
		if (GameData.variableValues[6] >= 115200L && GameData.variableValues[6] <= 144000L)
		{
			GameData.store = manager.getSprite(GameData.levelIndex);
			Painter.showFrame(manager, GameData.store, 198);
			final IntList group = SpriteManager.groups[50];
			SpriteManager.groupCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.starTotal = group.items[i];
					manager.getSpriteShape(GameData.starTotal).setText(1, Assets.strings().lookup(Assets.textKeys[206]), false);
					manager.getSpriteShape(GameData.starTotal).setText(0, Assets.strings().lookup(Assets.textKeys[207]), false);
				}
			}
			final int[] groupCounts = SpriteManager.groupCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (SpriteManager.groupCounts[50] < 0)
			{
				SpriteManager.groupCounts[50] = 0;
			}
		}
		GameData.levelIndex = savedLevelIndex;
		GameData.starTotal = savedStarTotal;
		GameData.currentScene = savedScene;
	}
}
