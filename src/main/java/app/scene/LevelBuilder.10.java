package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

/**
 * Builds individual levels from fixed per-level tables. Each method hard-codes which layout
 * positions get a depth, an actor attachment or a scheduled animation, and which positions also
 * get their bounds shifted after their script. A table only matches the layout data of its own
 * level.
 */
public final class LevelBuilder
{
	private static LoveGame game;
	
	/**
	 * Builds level 50 in a fixed order: load the layout, set the canvas, configure sprites by
	 * position, run the scripts, then notify the game. The other build methods follow the same
	 * order with their own tables.
	 */
	public static final void buildLevel50()
	{
		final SpriteManager sm = LoveGame.instance.spriteManager;
		
		sm.loadLayout(TileGrid.create(50));
		Painter.setSize(1304, 810);
		Painter.setBackgroundColor(-16765137);
		Painter.setOriginX(sm, 1440000);
		Painter.setOriginY(sm, 118080);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[50]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			// Both shared fields are set for every entry, including those with no case, so after
			// the loop they hold the last entry's id.
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// The cases are layout positions, not sprite ids, because the switch is on i.
			// Reordering the entries in levelLayouts[50] moves these settings onto other sprites.
			// Positions with no case are left as loaded. A layout shorter than a case number
			// simply never reaches that case.
			switch (i)
			{
				case 1: case 15:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 5, false);
							break;
				case 2: case 5: case 9: case 10: case 12: case 27: case 32: case 33: case 35:
				case 37: case 39: case 41: case 42: case 43: case 44: case 45: case 58: case 72:
				case 73: case 75: case 77: case 79: case 85: case 87: case 89: case 90: case 92:
				case 94: case 101: case 102: case 105: case 109: case 111: case 114: case 116:
				case 125: case 126:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 2, false);
							break;
				case 29: case 84: case 98:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 1, false);
							break;
				case 51:	sm.getActor(GameData.spriteId).attach(GameData.mapData[23]);
							break;
				case 53:	sm.getActor(GameData.spriteId).attach(GameData.mapData[22]);
							break;
				case 55:	sm.getActor(GameData.spriteId).attach(GameData.mapData[38]);
							break;
				case 56:	sm.getActor(GameData.spriteId).attach(GameData.mapData[20]);
							break;
				case 62: case 69:
							// The result of bind is cast to Sprite before it joins
							// Assets.animations. A result of any other type throws
							// ClassCastException here, which stops the build partway through the
							// first pass and before onLevelBuilt.
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(17280)));
							break;
				case 68:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 3, false);
							break;
				// The delays in these tables are whole multiples of 2880: 5760 = 2 × 2880, 17280 =
				// 6 × 2880 and 20160 = 7 × 2880. The bounds shift of -432000 is -150 × 2880.
				case 70:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(5760)));
							break;
				case 71:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(20160)));
							break;
				case 81:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 4, false);
							break;
				case 83:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 6, false);
							break;
				case 96:	sm.getActor(GameData.spriteId).attach(GameData.mapData[29]);
							break;
				case 99:	sm.getActor(GameData.spriteId).attach(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			// This pass starts only after every entry has been given its depth, attachment or
			// animation, so each script sees the whole level configured, not just the entries
			// before it.
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// Together with the switch below, these two ranges run the script exactly once for
			// every position from 0 to 128. The ranges skip 74 to 84 because the switch handles
			// those. Widening a range over a switch case would run that script twice. Positions
			// past 128 get no script.
			if (i >= 0 && i <= 73) runScript(GameData.spriteId);
			if (i >= 85 && i <= 128) runScript(GameData.spriteId);
			switch (i)
			{
				// At these positions the script runs first, and the sprite's bounds are shifted by
				// -432000 afterwards, so the shift lands on top of whatever the script set up. The
				// sprite is looked up by levelIndex, which was set from this entry's id at the top
				// of the loop.
				case 74: case 80: case 81: case 82: case 83: case 84:
							runScript(GameData.spriteId);
							GameData.currentSprite = sm.getSprite(GameData.levelIndex);
							Painter.displaceBounds(sm, GameData.currentSprite, -432000, false);
							break;
				case 75: case 76: case 77: case 78: case 79:
							runScript(GameData.spriteId);
							break;
			}
		}
		
		// This runs only after both passes have finished. It is skipped entirely if a lookup, cast
		// or script throws earlier.
		LoveGame.instance.onLevelBuilt();
	}
	
	/**
	 * Same build order as buildLevel50, using level 49's tables.
	 */
	public static final void buildLevel49()
	{
		final SpriteManager sm = LoveGame.instance.spriteManager;
		
		sm.loadLayout(TileGrid.create(49));
		Painter.setSize(1174, 849);
		Painter.setBackgroundColor(-16764109);
		Painter.setOriginX(sm, 5760);
		Painter.setOriginY(sm, 11520);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[49]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			switch (i)
			{
				case 1: case 4: case 16: case 22: case 25: case 30: case 32: case 35: case 36:
				case 38: case 40: case 56: case 57: case 58: case 60: case 63: case 77: case 79:
				case 80: case 81: case 84: case 87: case 89: case 99: case 100: case 108: case 110:
				case 112: case 114: case 115: case 118: case 120: case 122: case 123: case 126:
				case 127: case 130: case 131: case 132: case 139: case 141: case 143: case 145:
				case 150:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 2, false);
							break;
				case 7: case 10: case 11:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 6, false);
							break;
				case 8: case 9: case 12:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 7, false);
							break;
				case 67:	sm.getActor(GameData.spriteId).attach(GameData.mapData[20]);
							break;
				case 71:	sm.getActor(GameData.spriteId).attach(GameData.mapData[22]);
							break;
				case 72:	sm.getActor(GameData.spriteId).attach(GameData.mapData[23]);
							break;
				case 73:	sm.getActor(GameData.spriteId).attach(GameData.mapData[38]);
							break;
				case 94: case 95:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(5760)));
							break;
				case 96:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(25920)));
							break;
				case 98: case 104:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(17280)));
							break;
				case 102:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(20160)));
							break;
				case 103:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(14400)));
							break;
				case 133:	sm.getActor(GameData.spriteId).attach(GameData.mapData[29]);
							break;
				case 154:	sm.getActor(GameData.spriteId).attach(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// The two ranges plus case 75 cover positions 0 to 156 once each. Only position 75
			// gets the bounds shift.
			if (i >= 0 && i <= 74) runScript(GameData.spriteId);
			if (i >= 76 && i <= 156) runScript(GameData.spriteId);
			switch (i)
			{
				// This is the only position in this level whose bounds are shifted after its
				// script.
				case 75:
							runScript(GameData.spriteId);
							GameData.currentSprite = sm.getSprite(GameData.levelIndex);
							Painter.displaceBounds(sm, GameData.currentSprite, -432000, false);
							break;
			}
		}
		
		LoveGame.instance.onLevelBuilt();
	}
	
	/**
	 * Same build order as buildLevel50, using level 48's tables.
	 */
	public static final void buildLevel48()
	{
		final SpriteManager sm = LoveGame.instance.spriteManager;
		
		sm.loadLayout(TileGrid.create(48));
		Painter.setSize(1292, 844);
		Painter.setBackgroundColor(-16764109);
		Painter.setOriginX(sm, 760320);
		Painter.setOriginY(sm, 1039680);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[48]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			switch (i)
			{
				case 1: case 9: case 25: case 26: case 28: case 32: case 33: case 34: case 42:
				case 44: case 46: case 50: case 51: case 52: case 53: case 59: case 62: case 72:
				case 73: case 75: case 76: case 81: case 88: case 90: case 99: case 105: case 107:
				case 109: case 110: case 115: case 117: case 118: case 121: case 122: case 125:
				case 130: case 134: case 135: case 137: case 139: case 141: case 145: case 146:
				case 147: case 149: case 150:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 2, false);
							break;
				case 2: case 4:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 6, false);
							break;
				case 6:		GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 5, false);
							break;
				case 11: case 89:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 1, false);
							break;
				case 57:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 3, false);
							break;
				case 64:	sm.getActor(GameData.spriteId).attach(GameData.mapData[20]);
							break;
				case 67:	sm.getActor(GameData.spriteId).attach(GameData.mapData[38]);
							break;
				case 68:	sm.getActor(GameData.spriteId).attach(GameData.mapData[22]);
							break;
				case 70:	sm.getActor(GameData.spriteId).attach(GameData.mapData[23]);
							break;
				case 79:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 7, false);
							break;
				case 85: case 94:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(17280)));
							break;
				case 96: case 104:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(25920)));
							break;
				case 97: case 101:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(20160)));
							break;
				case 103:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(14400)));
							break;
				case 131:	sm.getActor(GameData.spriteId).attach(GameData.mapData[29]);
							break;
				case 153:	sm.getActor(GameData.spriteId).attach(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// None of the ranges start at 0. Positions 0 to 5, 25, 78 and 79 run their script
			// through the switch instead, so ranges and cases together cover 0 to 154 once each.
			if (i >= 6 && i <= 24) runScript(GameData.spriteId);
			if (i >= 26 && i <= 77) runScript(GameData.spriteId);
			if (i >= 80 && i <= 154) runScript(GameData.spriteId);
			switch (i)
			{
				// These positions lie outside every range, so this case is their only script call.
				case 0:	case 1: case 2: case 3: case 4:
							runScript(GameData.spriteId);
							break;
				// These four positions are shifted after their script. Position 5 sits between the
				// first range and the leading cases.
				case 5:	case 25: case 78: case 79:
							runScript(GameData.spriteId);
							GameData.currentSprite = sm.getSprite(GameData.levelIndex);
							Painter.displaceBounds(sm, GameData.currentSprite, -432000, false);
							break;
			}
		}
		
		LoveGame.instance.onLevelBuilt();
	}
	
	/**
	 * Same build order as buildLevel50, using level 47's tables.
	 */
	public static final void buildLevel47()
	{
		final SpriteManager sm = LoveGame.instance.spriteManager;
		
		sm.loadLayout(TileGrid.create(47));
		Painter.setSize(1289, 693);
		Painter.setBackgroundColor(-8355585);
		Painter.setOriginX(sm, 1402560);
		Painter.setOriginY(sm, 607680);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[47]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			switch (i)
			{
				case 2: case 7: case 15: case 17: case 18: case 20: case 22: case 30: case 38:
				case 44: case 50: case 59: case 64: case 65: case 67: case 68: case 70: case 72:
				case 73: case 75: case 77: case 78: case 84: case 86: case 90: case 94:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 2, false);
							break;
				case 32:	sm.getActor(GameData.spriteId).attach(GameData.mapData[22]);
							break;
				case 35:	sm.getActor(GameData.spriteId).attach(GameData.mapData[23]);
							break;
				case 36:	sm.getActor(GameData.spriteId).attach(GameData.mapData[20]);
							break;
				case 40:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(20160)));
							break;
				case 41: case 52:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(14400)));
							break;
				case 46: case 55:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(17280)));
							break;
				case 53:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(11520)));
							break;
				case 54:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(25920)));
							break;
				case 56:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(5760)));
							break;
				case 57:	sm.getActor(GameData.spriteId).attach(GameData.mapData[38]);
							break;
				case 61:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 6, false);
							break;
				case 81:	sm.getActor(GameData.spriteId).attach(GameData.mapData[29]);
							break;
				case 82:	sm.getActor(GameData.spriteId).attach(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// The ranges leave 6 and 59 to 66 to the switch. Together they cover 0 to 97 once
			// each.
			if (i >= 0 && i <= 5) runScript(GameData.spriteId);
			if (i >= 7 && i <= 58) runScript(GameData.spriteId);
			if (i >= 67 && i <= 97) runScript(GameData.spriteId);
			switch (i)
			{
				case 6:	case 59: case 61: case 62: case 63: case 66:
							runScript(GameData.spriteId);
							GameData.currentSprite = sm.getSprite(GameData.levelIndex);
							Painter.displaceBounds(sm, GameData.currentSprite, -432000, false);
							break;
				// These run the script without the shift, unlike their neighbours 59, 61 to 63 and
				// 66.
				case 60: case 64: case 65:
							runScript(GameData.spriteId);
							break;
			}
		}
		
		LoveGame.instance.onLevelBuilt();
	}
	
	/**
	 * Same build order as buildLevel50, using level 46's tables.
	 */
	public static final void buildLevel46()
	{
		final SpriteManager sm = LoveGame.instance.spriteManager;
		
		sm.loadLayout(TileGrid.create(46));
		Painter.setSize(1167, 736);
		Painter.setBackgroundColor(-8355648);
		Painter.setOriginX(sm, 5760);
		Painter.setOriginY(sm, 728640);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[46]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			switch (i)
			{
				case 3: case 4: case 8: case 15: case 49: case 57: case 58: case 67: case 68:
				case 76: case 78: case 79: case 81: case 83: case 84: case 85: case 86: case 87:
				case 89: case 91: case 93: case 95: case 98: case 100: case 101: case 104: case 107:
				case 109: case 111: case 115:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 2, false);
							break;
				case 5: case 14:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 1, false);
							break;
				case 6: case 10:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 5, false);
							break;
				case 7: case 11: case 71: case 73:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 6, false);
							break;
				case 44:	sm.getActor(GameData.spriteId).attach(GameData.mapData[22]);
							break;
				case 47:	sm.getActor(GameData.spriteId).attach(GameData.mapData[23]);
							break;
				case 48:	sm.getActor(GameData.spriteId).attach(GameData.mapData[20]);
							break;
				case 50:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(14400)));
							break;
				case 51: case 56:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(17280)));
							break;
				case 55:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(8640)));
							break;
				case 62:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(23040)));
							break;
				case 63:	sm.getActor(GameData.spriteId).attach(GameData.mapData[38]);
							break;
				case 65:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(25920)));
							break;
				case 97:	sm.getActor(GameData.spriteId).attach(GameData.mapData[29]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// The switch fills the gaps at 9 and at 72 to 74, so positions 0 to 121 are covered
			// once each. All four switch positions are shifted.
			if (i >= 0 && i <= 8) runScript(GameData.spriteId);
			if (i >= 10 && i <= 71) runScript(GameData.spriteId);
			if (i >= 75 && i <= 121) runScript(GameData.spriteId);
			switch (i)
			{
				case 9: case 72: case 73: case 74:
							runScript(GameData.spriteId);
							GameData.currentSprite = sm.getSprite(GameData.levelIndex);
							Painter.displaceBounds(sm, GameData.currentSprite, -432000, false);
							break;
			}
		}
		
		LoveGame.instance.onLevelBuilt();
	}
	
	/**
	 * Same build order as buildLevel50, using level 45's tables.
	 */
	public static final void buildLevel45()
	{
		final SpriteManager sm = LoveGame.instance.spriteManager;
		
		sm.loadLayout(TileGrid.create(45));
		Painter.setSize(1195, 621);
		Painter.setBackgroundColor(-8355585);
		Painter.setOriginX(sm, 25920);
		Painter.setOriginY(sm, 132480);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[45]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			switch (i)
			{
				case 2: case 5: case 8: case 10: case 14: case 15: case 16: case 18: case 19:
				case 20: case 29: case 33: case 37: case 41: case 46: case 51: case 58: case 63:
				case 68: case 77: case 78: case 81: case 83: case 87: case 90: case 94: case 95:
				case 96: case 97: case 98:
							GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 2, false);
							break;
				case 22:	sm.getActor(GameData.spriteId).attach(GameData.mapData[23]);
							break;
				case 25:	sm.getActor(GameData.spriteId).attach(GameData.mapData[22]);
							break;
				case 42:	sm.getActor(GameData.spriteId).attach(GameData.mapData[20]);
							break;
				case 54: case 64:
							Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(17280)));
							break;
				case 60:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(14400)));
							break;
				case 61:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(20160)));
							break;
				case 62:	Assets.animations.add((Sprite)GameData.animVars.bind(GameData.spriteId, Assets.timer().schedule(11520)));
							break;
				case 65:	sm.getActor(GameData.spriteId).attach(GameData.mapData[38]);
							break;
				case 71:	GameData.currentSprite = sm.getSprite(GameData.spriteId);
							Painter.setDepth(GameData.currentSprite, 1, false);
							break;
				case 86:	sm.getActor(GameData.spriteId).attach(GameData.mapData[29]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.spriteId = data[i];
			GameData.levelIndex = GameData.spriteId;
			// Positions 67 to 74 are left to the switch, so positions 0 to 99 are covered once
			// each.
			if (i >= 0 && i <= 66) runScript(GameData.spriteId);
			if (i >= 75 && i <= 99) runScript(GameData.spriteId);
			switch (i)
			{
				case 67: case 71: case 72: case 73: case 74:
							runScript(GameData.spriteId);
							GameData.currentSprite = sm.getSprite(GameData.levelIndex);
							Painter.displaceBounds(sm, GameData.currentSprite, -432000, false);
							break;
				// Positions 68 to 70 run their script but are not shifted, although they sit
				// between shifted positions.
				case 68: case 69: case 70:
							runScript(GameData.spriteId);
							break;
			}
		}
		
		LoveGame.instance.onLevelBuilt();
	}
}
