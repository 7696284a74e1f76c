package app.scene;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.Painter;
import app.core.model.Sprite;
import platforms.sound.Assets;

// This file holds one part of the class ContentUnlocks; the other parts hold its remaining members.
// This part runs scripted effect sequences and the candy reward.
// Members used here, declared in other parts:
//   public static final void rewindSchedule(int level)
//   public static final void alignTilesToGrid(int level)
public final class ContentUnlocks {
	//===========================================================================
	// Instance variables
	//===========================================================================
	
	private SpriteManager world;
	private LoveGame controller;
		
			
	//===========================================================================
	// Methods (Script effects)
	//===========================================================================
	
	//-------------------------------------------------------------------------
	public static final void playIntroEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;
		// Save the script registers
		int previousId = GameData.levelIndex;		
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		int timer;
		
		
		//-- Nodes --------------------------------
		GameData.levelIndex = cutsceneId;
		
		world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[89]), false);
			
		//
		timer = GameData.levelIndex;
		// Read the old key before the put below replaces the entry. The cast and the .key access
		// need an entry to exist for this id, or they throw.
		int key = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		// put returns the value it replaced, and that old value is added to Assets.spriteList. The
		// screen call below runs only when the old key was not 2880.
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		// timer still holds cutsceneId here, so the screen call gets the cutscene's id.
		if(key != 2880) LoveGame.instance.setScreen(6, timer);
				
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	//-- Burst effect --------------------------------
	public static final void playBurstEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;
		
		// Save the script registers
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.levelIndex = cutsceneId;
		world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[90]), false);
					
		//
		timer = GameData.levelIndex;
		int key = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		if(key != 2880) LoveGame.instance.setScreen(6, timer);
				
		// Position the sprites of group 54
		foo = SpriteManager.groups[54];
		// The group count is raised for the duration of the loop and lowered after it.
		SpriteManager.groupCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 777600, 576000);
		}
		SpriteManager.groupCounts[54]--;
		// Clamp at zero so the count never goes below zero, even if a call inside the loop already
		// lowered it.
		SpriteManager.groupCounts[54] = (SpriteManager.groupCounts[54] < 0) ? 0 : SpriteManager.groupCounts[54];
	
		// Position the sprites of group 263
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 777600, 576000);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
	
		{ 	//Show text sprite
			// levelIndex still equals cutsceneId here, because the loops above write only
			// starTotal. The label uses the cutscene sprite's y position.
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.showLabel(38, GameData.levelIndex, GameData.store.posY, 50, false);
		}
		
		// Group 263 is walked a second time. Here alignTilesToGrid runs after the positioning
		// pass, so it works on the positions just set.
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			alignTilesToGrid(GameData.starTotal);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
		
		foo = SpriteManager.groups[375];
		SpriteManager.groupCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
		
			// Every live sprite of group 375 goes through setSpriteLayer with true, and this
			// happens before a new type-375 sprite is spawned below. The new sprite is not part of
			// this pass.
			Painter.setSpriteLayer(world, GameData.starTotal, true);
		}
		SpriteManager.groupCounts[375]--;
		SpriteManager.groupCounts[375] = (SpriteManager.groupCounts[375] < 0) ? 0 : SpriteManager.groupCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		LevelBuilder builder = LevelBuilder.instance;
		int template = LevelBuilder.loadSprite(375, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 3, true);
		// This is a nested save of levelIndex and candyTotal, inside the outer save.
		int previousId2 = GameData.levelIndex;
		int previousVariable2 = GameData.candyTotal;
		// candyTotal takes the caller's id (still cutsceneId) before the spawned sprite's script
		// runs.
		GameData.candyTotal = GameData.levelIndex;
		// levelIndex must point at the new sprite before runScript and the getSprite below.
		// Otherwise the cutscene sprite would be moved instead.
		GameData.levelIndex = template;
		LevelBuilder.runScript(template);
		GameData.store = world.getSprite(GameData.levelIndex);
		Painter.setPosition(GameData.store, 570240, 472320);
		// Undo the nested switch before the outer restore, so levelIndex is cutsceneId again and
		// candyTotal gets back its earlier value.
		GameData.levelIndex = previousId2;
		GameData.candyTotal = previousVariable2;
		
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	//-- Slide effect --------------------------------
	public static final void playSlideEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;

		// Save the script registers
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.levelIndex = cutsceneId;
		world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[91]), false);
					
		//
		timer = GameData.levelIndex;
		int key = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		if(key != 2880) LoveGame.instance.setScreen(6, timer);
				
		
		// Position the sprites of group 54
		foo = SpriteManager.groups[54];
		SpriteManager.groupCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 633600, 489600);
		}
		SpriteManager.groupCounts[54]--;
		SpriteManager.groupCounts[54] = (SpriteManager.groupCounts[54] < 0) ? 0 : SpriteManager.groupCounts[54];
	
		// Position the sprites of group 263
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 547200, 604800);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
	
		{ 	//Show text sprite
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.showLabel(38, GameData.levelIndex, GameData.store.posY, 50, false);
		}
		
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			alignTilesToGrid(GameData.starTotal);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
		
		foo = SpriteManager.groups[375];
		SpriteManager.groupCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
		
			Painter.setSpriteLayer(world, GameData.starTotal, true);
		}
		SpriteManager.groupCounts[375]--;
		SpriteManager.groupCounts[375] = (SpriteManager.groupCounts[375] < 0) ? 0 : SpriteManager.groupCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		LevelBuilder builder = LevelBuilder.instance;
		int template = LevelBuilder.loadSprite(375, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 3, true);
		int previousId2 = GameData.levelIndex;
		int previousVariable2 = GameData.candyTotal;
		GameData.candyTotal = GameData.levelIndex;
		GameData.levelIndex = template;
		LevelBuilder.runScript(template);
		GameData.store = world.getSprite(GameData.levelIndex);
		Painter.setPosition(GameData.store, 429120, 296640);
		GameData.levelIndex = previousId2;
		GameData.candyTotal = previousVariable2;
		
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	//-- Drop effect --------------------------------
	public static final void playDropEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;

		// Save the script registers
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.levelIndex = cutsceneId;
		world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[92]), false);
					
		//
		timer = GameData.levelIndex;
		int key = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		if(key != 2880) LoveGame.instance.setScreen(6, timer);
				
		foo = SpriteManager.groups[375];
		SpriteManager.groupCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
		
			Painter.setSpriteLayer(world, GameData.starTotal, true);
		}
		SpriteManager.groupCounts[375]--;
		SpriteManager.groupCounts[375] = (SpriteManager.groupCounts[375] < 0) ? 0 : SpriteManager.groupCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		LevelBuilder builder = LevelBuilder.instance;
		int template = LevelBuilder.loadSprite(375, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 3, true);
		int previousId2 = GameData.levelIndex;
		int previousVariable2 = GameData.candyTotal;
		GameData.candyTotal = GameData.levelIndex;
		GameData.levelIndex = template;
		LevelBuilder.runScript(template);
		GameData.store = world.getSprite(GameData.levelIndex);
		// Multiply before dividing, in long arithmetic, so 2880 times the scale cannot overflow
		// int and keeps its precision. For example, a scale of 100 gives 2880*100/5760 = 50, but
		// dividing first would give 0. With a scale of 5760 the x offset is 2880 + 92160 = 95040
		// left of the two origins added together. The sums are cast back to int only at the end.
		Painter.setPosition(GameData.store, (int)(Geometry.originX(world)+Geometry.originX(LoveGame.instance)-2880L*Geometry.scale(world, GameData.levelIndex)/5760L-92160L), (int)(Geometry.originY(world)-132480L));
		GameData.levelIndex = previousId2;
		GameData.candyTotal = previousVariable2;
		
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	//-- Flash effect --------------------------------
	public static final void playFlashEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;

		// Save the script registers
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.levelIndex = cutsceneId;
		world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[93]), false);
					
		//
		timer = GameData.levelIndex;
		int key = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		if(key != 2880) LoveGame.instance.setScreen(6, timer);
				
		
		// Position the sprites of group 54
		foo = SpriteManager.groups[54];
		SpriteManager.groupCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 2592000, 864000);
		}
		SpriteManager.groupCounts[54]--;
		SpriteManager.groupCounts[54] = (SpriteManager.groupCounts[54] < 0) ? 0 : SpriteManager.groupCounts[54];
	
		// Position the sprites of group 263
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 2592000, 864000);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
	
		{ 	//Show text sprite
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.showLabel(38, GameData.levelIndex, GameData.store.posY, 50, true);
		}
		
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			alignTilesToGrid(GameData.starTotal);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
		
		foo = SpriteManager.groups[375];
		SpriteManager.groupCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
		
			Painter.setSpriteLayer(world, GameData.starTotal, true);
		}
		SpriteManager.groupCounts[375]--;
		SpriteManager.groupCounts[375] = (SpriteManager.groupCounts[375] < 0) ? 0 : SpriteManager.groupCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		LevelBuilder builder = LevelBuilder.instance;
		int template = LevelBuilder.loadSprite(375, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 3, true);
		int previousId2 = GameData.levelIndex;
		int previousVariable2 = GameData.candyTotal;
		GameData.candyTotal = GameData.levelIndex;
		GameData.levelIndex = template;
		LevelBuilder.runScript(template);
		GameData.store = world.getSprite(GameData.levelIndex);
		Painter.setPosition(GameData.store, 2430720, 682560);
		GameData.levelIndex = previousId2;
		GameData.candyTotal = previousVariable2;
		
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	//-- Pulse effect --------------------------------
	public static final void playPulseEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;
		
		// Save the script registers
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.levelIndex = cutsceneId;
		world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[94]), false);
					
		//
		timer = GameData.levelIndex;
		int key = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		if(key != 2880) LoveGame.instance.setScreen(6, timer);
				
		// Position the sprites of group 54
		foo = SpriteManager.groups[54];
		SpriteManager.groupCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 576000, 633600);
		}
		SpriteManager.groupCounts[54]--;
		SpriteManager.groupCounts[54] = (SpriteManager.groupCounts[54] < 0) ? 0 : SpriteManager.groupCounts[54];
	
		// Position the sprites of group 263
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			//Point sprite
			GameData.store = world.getSprite(GameData.starTotal);
									
			//
			Painter.setPosition(GameData.store, 576000, 633600);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
	
		{ 	//Show text sprite
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.showLabel(38, GameData.levelIndex, GameData.store.posY, 50, false);
		}
		
		foo = SpriteManager.groups[263];
		SpriteManager.groupCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			alignTilesToGrid(GameData.starTotal);
		}
		SpriteManager.groupCounts[263]--;
		SpriteManager.groupCounts[263] = (SpriteManager.groupCounts[263] < 0) ? 0 : SpriteManager.groupCounts[263];
		
		//
		int previousId2 = GameData.levelIndex;
		// This is a second read and put on the same id, compared against the value stored earlier
		// in this method. The screen call again receives cutsceneId.
		int key2 = ((Sprite)GameData.overlayVars.get(GameData.levelIndex)).key;
		Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.table().get(2880)));
		if(key2 != 2880) LoveGame.instance.setScreen(6, previousId2);
		
		foo = SpriteManager.groups[375];
		SpriteManager.groupCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
		
			Painter.setSpriteLayer(world, GameData.starTotal, true);
		}
		SpriteManager.groupCounts[375]--;
		SpriteManager.groupCounts[375] = (SpriteManager.groupCounts[375] < 0) ? 0 : SpriteManager.groupCounts[375];
		
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	//-- Fade effect --------------------------------
	public static final void playFadeEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;
		
		// Save the script registers
		int previousId = GameData.levelIndex;			
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		IntList foo;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.levelIndex = cutsceneId;
		// Here the put goes into miscVars. It has no key check and no screen call, unlike the
		// other effects.
		Assets.spriteList.add((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.table().get(2880)));
		
		// Group 95 sprites are made visible before the layer calls that follow.
		foo = SpriteManager.groups[95];
		SpriteManager.groupCounts[95]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			GameData.store = world.getSprite(GameData.starTotal);		
			Painter.setVisible(GameData.store, true);
		}
		SpriteManager.groupCounts[95]--;
		SpriteManager.groupCounts[95] = (SpriteManager.groupCounts[95] < 0) ? 0 : SpriteManager.groupCounts[95];				

		// levelIndex is cutsceneId, so the cutscene sprite's own layer is set between the two
		// group passes.
		Painter.setSpriteLayer(world, GameData.levelIndex, true);
		
		foo = SpriteManager.groups[108];
		SpriteManager.groupCounts[108]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.starTotal = foo.items[i];
			
			Painter.setSpriteLayer(world, GameData.starTotal, true);
		}
		SpriteManager.groupCounts[108]--;
		SpriteManager.groupCounts[108] = (SpriteManager.groupCounts[108] < 0) ? 0 : SpriteManager.groupCounts[108];
		
		// Restore the script registers
		GameData.levelIndex = previousId;		
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}
	
	
	//-------------------------------------------------------------------------
	public static final void playBannerEffect(int cutsceneId) {
		//
		SpriteManager world = LoveGame.instance.spriteManager;
		// Save the script registers
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		
		//-- Nodes --------------------------------
		GameData.levelIndex = cutsceneId;
		// Only the scroll happens here. The registers are saved and restored in the same way as in
		// the other effects.
		LoveGame.instance.scrollTo(Coords.of(11520L), false, false);

		// Restore the script registers
		GameData.levelIndex = previousId;
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;		
	}	

	/**
	 * The reward tier is chosen by an exact match on variableValues[8]. Any other value changes
	 * nothing, and the registers are still restored.
	 */
	public static final void playCandyReward(int cutsceneId) {
		SpriteManager world = LoveGame.instance.spriteManager;
		int previousId = GameData.levelIndex;
		int previousVariable = GameData.starTotal;
		IntList previousControlVars = GameData.currentScene;
		GameData.levelIndex = cutsceneId;
		// The tiers are separate if statements, not else-if. Each one tests variableValues[8]
		// again after the calls in the branch before it.
		if (GameData.variableValues[8] == 288000) {
			// Each branch first calls rewindSchedule on the cutscene id, then attaches shapes to
			// slots 3 and 0 of the cutscene sprite.
			rewindSchedule(GameData.levelIndex);
			world.getSpriteShape(GameData.levelIndex).attach(3, Assets.get().load(Assets.names[119]), false);
			world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[120]), false);
			Painter.playSound("Candy_1");
			LevelBuilder builder = LevelBuilder.instance;
			// A type-421 sprite is spawned. All three tiers use 170 here, and the tier shows up
			// only in the frame set below: 170, 171 or 172.
			int template = LevelBuilder.loadSprite(421, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 170, true);
			int previousId2 = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			// The spawned sprite's script sees the cutscene id in candyTotal while it runs.
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = template;
			LevelBuilder.runScript(template);
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.setFrame(world, GameData.store, 170);
			// Capture the spawned sprite's id before levelIndex is restored, because it is passed
			// to the screen call.
			int spriteId = GameData.levelIndex;
			
			// Read the old miscVars key before the put replaces it.
			int key = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).key;
			
			Assets.spriteList.add((Sprite)GameData.miscVars.put(GameData.levelIndex,
					Assets.table().get(0)));
					
			// Screen 1 is requested only when the old miscVars key differs from this tier's value:
			// 0 here, 2880 for the second tier and 5760 for the third.
			if (key != 0) LoveGame.instance.setScreen(1, spriteId);
			
			// animVars gets 2880 in the first two tiers and 5760 in the third. overlayVars is set
			// to 0 in all tiers.
			Assets.spriteList.add((Sprite)GameData.animVars.put(GameData.levelIndex,
					Assets.table().get(2880)));
					
			Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex,
					Assets.table().get(0)));
			
			// Put levelIndex and candyTotal back before the next tier test, so a later branch
			// works on the cutscene id again.
			GameData.levelIndex = previousId2;
			GameData.candyTotal = previousCandy;
		}

		if (GameData.variableValues[8] == 2160000) {
			rewindSchedule(GameData.levelIndex);
			world.getSpriteShape(GameData.levelIndex).attach(3, Assets.get().load(Assets.names[121]), false);
			world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[122]), false);
			Painter.playSound("Candy_2");
			LevelBuilder builder = LevelBuilder.instance;
			int template = LevelBuilder.loadSprite(421, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 170, true);
			int previousId2 = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = template;
			LevelBuilder.runScript(template);
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.setFrame(world, GameData.store, 171);
			int spriteId = GameData.levelIndex;
			
			int key = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).key;
			
			Assets.spriteList.add((Sprite)GameData.miscVars.put(GameData.levelIndex,
					Assets.table().get(2880)));	
			if (key != 2880) LoveGame.instance.setScreen(1, spriteId);
				
			Assets.spriteList.add((Sprite)GameData.animVars.put(GameData.levelIndex,
					Assets.table().get(2880)));
			Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex,
					Assets.table().get(0)));
					
			GameData.levelIndex = previousId2;
			GameData.candyTotal = previousCandy;
		}

		if (GameData.variableValues[8] == 4320000) {
			rewindSchedule(GameData.levelIndex);
			world.getSpriteShape(GameData.levelIndex).attach(3, Assets.get().load(Assets.names[123]), false);
			world.getSpriteShape(GameData.levelIndex).attach(0, Assets.get().load(Assets.names[124]), false);
			Painter.playSound("Candy_3");
			LevelBuilder builder = LevelBuilder.instance;
			int template = LevelBuilder.loadSprite(421, Geometry.originX(world), Geometry.originY(world), Integer.MAX_VALUE, false, 170, true);
			int previousId2 = GameData.levelIndex;
			int previousCandy = GameData.candyTotal;
			GameData.candyTotal = GameData.levelIndex;
			GameData.levelIndex = template;
			LevelBuilder.runScript(template);
			GameData.store = world.getSprite(GameData.levelIndex);
			Painter.setFrame(world, GameData.store, 172);
			int spriteId = GameData.levelIndex;
			
			int key = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).key;
			Assets.spriteList.add((Sprite)GameData.miscVars.put(GameData.levelIndex,
					Assets.table().get(5760)));
			if (key != 5760) LoveGame.instance.setScreen(1, spriteId);
			
			Assets.spriteList.add((Sprite)GameData.animVars.put(GameData.levelIndex,
					Assets.table().get(5760)));
			Assets.spriteList.add((Sprite)GameData.overlayVars.put(GameData.levelIndex,
					Assets.table().get(0)));
			GameData.levelIndex = previousId2;
			GameData.candyTotal = previousCandy;
		}

		// Restore the registers whether or not any tier matched.
		GameData.levelIndex = previousId;
		GameData.starTotal = previousVariable;
		GameData.currentScene = previousControlVars;
	}
}
