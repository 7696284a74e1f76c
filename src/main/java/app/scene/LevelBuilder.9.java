package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.anim.Sprite;
import platforms.sound.Assets;

// Stage builders that lay out the tiles and sprites of each level. Each one sets up the
// world, then makes two passes over the stage's sprite ids: the first sets sprite modes,
// shapes and timed animations, the second runs each sprite's script.
public final class LevelBuilder {

	private static SpriteManager canvas;
	private static LoveGame game;

	/**
	 * Builds stage 56. In the second pass, positions 0 to 124 each run their script exactly once,
	 * and position 86 is also shifted. Positions past 124 get no script. An empty layout leaves
	 * both loops idle, but the refresh still runs.
	 */
	public static final void buildStage56()
	{
		int i;
		SpriteManager world;
		int i4;
		world= LoveGame.instance.world;
		world.setOverlay(TileGrid.create(56));
		Painter.setWorldSize(1284, 1049);
		Painter.setBackgroundColor(-16760768);
		// The origin values here share the 2880 step used by the delays and shifts below: -2880 =
		// -1 × 2880 and 1370880 = 476 × 2880.
		Painter.setOriginX(world, -2880);
		Painter.setOriginY(world, 1370880);
		// dvals holds sprite ids in layout order. Every case below is keyed by position in this
		// array, not by id. Inserting or removing a layout entry moves every later case onto a
		// different sprite.
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[56]);
		int value ;
		for (i = 0; i < dvals.length; i++) {
			value= i;
			// Both globals hold the current id. After the loops they still hold the last id
			// processed, and store still holds the last sprite fetched.
			GameData.starTotal= dvals[value] ;
			GameData.levelIndex= GameData.starTotal ;
			switch (value) {
				case 1:
				case 2:
				case 10:
				case 11:
				case 12:
				case 16:
				case 19:
				case 24:
				case 29:
				case 33:
				case 37:
				case 58:
				case 61:
				case 64:
				case 76:
				case 78:
				case 81:
				case 84:
				case 87:
				case 90:
				case 97:
				case 99:
				case 102:
				case 105:
				case 107:
				case 110:
				case 111:
				case 112:
				case 114:
				case 118:
				case 120:
				case 122:
				case 124:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 2, false);
					break;
				case 5:
				case 6:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 7, false);
					break;
				case 41:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
					break;
				case 43:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
					break;
				case 44:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
					break;
				case 46:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
					break;
				case 47:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
					break;
				case 52:
				case 66:
					// The cast throws ClassCastException during the build if bind returns anything
					// other than a Sprite. Delays here are whole multiples of 2880, for example
					// 17280 = 6 × 2880 and 5760 = 2 × 2880.
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(17280)));
					break;
				case 60:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 1, false);
					break;
				case 63:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 3, false);
					break;
				case 68:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(5760)));
					break;
				case 70:
				case 73:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(20160)));
					break;
				case 71:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
					break;
				default:
			}
		}
		// Scripts start only after the first pass has finished. So every sprite's mode, shape and
		// animation is already set before any script runs, including for sprites later in the
		// list.
		for (i4 = 0; i4 < dvals.length; i4++) {
			value= i4;
			GameData.starTotal= dvals[value];
			GameData.levelIndex= GameData.starTotal ;
			// Positions 0 to 85 run here. Below 87 the switch reaches only position 86, so none of
			// these runs twice.
			if (value >= 0 && value <= 85) {
				runScript(GameData.starTotal);
			}
			if (value < 87 || value > 124) {
				switch (value) {
					case 86:
						runScript(GameData.starTotal);
						// levelIndex equals starTotal here, so this is the sprite whose script
						// just ran. The shift of -432000 (150 × 2880) comes after the script.
						// Putting it before runScript would change which of the two acts last.
						GameData.store = world.getSprite(GameData.levelIndex);
						Painter.shiftSprite(world, GameData.store, -432000, false);
						break;
					default:
				}
			} else {
				// Positions 87 to 124 run here. Extending this range would overlap nothing, but it
				// would add scripts for positions the first pass never configures.
				runScript(GameData.starTotal);
			}
		}
		// Called once after both passes, even when dvals is empty.
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 55. In the second pass, positions 0 to 156 each run once, and 80 and 109 to 112
	 * are also shifted. The origin is 5 × 2880 by 6 × 2880.
	 */
	public static final void buildStage55()
	{
		SpriteManager world;
		int i;
		int i4;
		world= LoveGame.instance.world;
		world.setOverlay(TileGrid.create(55));
		Painter.setWorldSize(1270, 887);
		Painter.setBackgroundColor(-16760768);
		Painter.setOriginX(world, 14400);
		Painter.setOriginY(world, 17280);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[55]);
		int value ;
		for (i = 0; i < dvals.length; i++) {
			value= i ;
			GameData.starTotal= dvals[value]  ;
			GameData.levelIndex= GameData.starTotal;
			switch (value) {
				case 2:
				case 3:
				case 30:
				case 32:
				case 33:
				case 39:
				case 40:
				case 41:
				case 42:
				case 46:
				case 48:
				case 49:
				case 50:
				case 53:
				case 54:
				case 56:
				case 57:
				case 58:
				case 60:
				case 61:
				case 81:
				case 82:
				case 88:
				case 91:
				case 92:
				case 105:
				case 106:
				case 112:
				case 114:
				case 117:
				case 120:
				case 121:
				case 123:
				case 125:
				case 126:
				case 134:
				case 136:
				case 137:
				case 141:
				case 142:
				case 145:
				case 147:
				case 152:
				case 154:
				case 156:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 2, false);
					break;
				case 5:
				case 108:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 6, false);
					break;
				case 8:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 7, false);
					break;
				case 9:
				case 10:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 1, false);
					break;
				case 17:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
					break;
				case 20:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
					break;
				case 21:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
					break;
				case 44:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(23040)));
					break;
				case 64:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(17280)));
					break;
				case 66:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(11520)));
					break;
				case 67:
				case 72:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(8640)));
					break;
				case 69:
				case 77:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(5760)));
					break;
				case 70:
				case 71:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
					break;
				case 73:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(20160)));
					break;
				case 95:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
					break;
				case 96:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
					break;
				case 110:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 5, false);
					break;
				default:
			}
		}
		for (i4 = 0; i4 < dvals.length; i4++) {
			value= i4;
			GameData.starTotal= dvals[value];
			GameData.levelIndex= GameData.starTotal ;
			if (value >= 0 && value <= 79) {
				runScript(GameData.starTotal);
			}
			// The three ranges leave gaps at 80 and 109 to 112 for the switch below. Widening a
			// range over a gap would run that script twice.
			if (value >= 81 && value <= 108) {
				runScript(GameData.starTotal);
			}
			if (value >= 113 && value <= 156) {
				runScript(GameData.starTotal);
			}
			
			// Position 110 was given mode 5 in the first pass and is shifted here as well. The two
			// passes key on the same positions.
			switch (value) {
				case 80:
				case 109:
				case 110:
				case 111:
				case 112:
					runScript(GameData.starTotal);
					GameData.store = world.getSprite(GameData.levelIndex);
					Painter.shiftSprite(world, GameData.store, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 54. Positions 0 to 130 each run their script once, and 1, 4 and 5 are shifted
	 * afterwards.
	 */
	public static final void buildStage54()
	{
		SpriteManager world;
		int i;
		int i6;
		world= LoveGame.instance.world;
		world.setOverlay(TileGrid.create(54));
		Painter.setWorldSize(1278, 897);
		Painter.setBackgroundColor(-16760768);
		Painter.setOriginX(world, 1362240);
		Painter.setOriginY(world, 1180800);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[54]);
		int value ;
		for(i = 0; i < dvals.length; i ++)
		{
			value= i;
			GameData.starTotal= dvals[value]  ;
			GameData.levelIndex= GameData.starTotal;
			switch (value) {
				case 1:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 6, false);
					break;
				case 2:
				case 11:
				case 38:
				case 41:
				case 56:
				case 61:
				case 73:
				case 74:
				case 76:
				case 78:
				case 79:
				case 81:
				case 82:
				case 85:
				case 87:
				case 91:
				case 95:
				case 100:
				case 104:
				case 106:
				case 109:
				case 110:
				case 112:
				case 114:
				case 116:
				case 119:
				case 121:
				case 125:
				case 127:
				case 129:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 2, false);
					break;
				case 8:
				case 21:
				case 31:
				case 37:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 1, false);
					break;
				case 22:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
					break;
				case 44:
				case 48:
				case 51:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(17280)));
					break;
				case 49:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(5760)));
					break;
				case 55:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(11520)));
					break;
				case 60:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
					break;
				case 66:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
					break;
				case 67:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
					break;
				case 70:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
					break;
				case 71:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
					break;
				default:
			}
		}
		for(i6 = 0; i6 < dvals.length; i6 ++)
		{
			value=  i6 ;
			GameData.starTotal= dvals[value];
			GameData.levelIndex= GameData.starTotal ;
			// Positions 0 to 5 are left to the switch below. If this range started lower, those
			// scripts would run twice.
			if (value >= 6 && value <= 130) {
				runScript(GameData.starTotal);
			}
			switch (value) {
				case 0:
				case 2:
				case 3:
					runScript(GameData.starTotal);
					break;
				case 1:
				case 4:
				case 5:
					runScript(GameData.starTotal);
					GameData.store = world.getSprite(GameData.levelIndex);
					Painter.shiftSprite(world, GameData.store, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 53. Positions 0 to 135 each run once, and 4 and 102 to 104 are shifted after
	 * their script.
	 */
	public static final void buildStage53()
	{
		int i;
		SpriteManager world;
		int i6;
		world= LoveGame.instance.world;
		world.setOverlay(TileGrid.create(53));
		Painter.setWorldSize(1378, 964);
		Painter.setBackgroundColor(-16760768);
		Painter.setOriginX(world, 11520);
		Painter.setOriginY(world, 23040);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[53]);
		int value ;
		for (i = 0; i < dvals.length; i++) {
			value= i ;
			GameData.starTotal= dvals[value];
			GameData.levelIndex= GameData.starTotal ;
			switch (value) {
				case 1:
				case 6:
				case 11:
				case 13:
				case 83:
				case 86:
				case 87:
				case 88:
				case 90:
				case 91:
				case 94:
				case 95:
				case 99:
				case 107:
				case 110:
				case 111:
				case 114:
				case 115:
				case 118:
				case 120:
				case 122:
				case 123:
				case 124:
				case 126:
				case 131:
				case 134:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 2, false);
					break;
				case 2:
				case 14:
				case 15:
				case 16:
				case 18:
				case 20:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 7, false);
					break;
				case 3:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 5, false);
					break;
				case 17:
				case 19:
				case 21:
				case 23:
				case 24:
				case 101:
				case 103:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 6, false);
					break;
				case 33:
				case 39:
				case 40:
				case 43:
				case 47:
				case 49:
				case 54:
				case 77:
				case 105:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 1, false);
					break;
				case 50:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
					break;
				case 58:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
					break;
				case 60:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
					break;
				case 61:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
					break;
				case 63:
				case 64:
				case 65:
				case 74:
				case 80:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(20160)));
					break;
				case 66:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
					break;
				case 70:
				case 73:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(17280)));
					break;
				case 135:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
					break;
				default:
			}
		}
		for (i6 = 0; i6 < dvals.length; i6++) {
			value= i6 ;
			GameData.starTotal= dvals[value] ;
			GameData.levelIndex= GameData.starTotal;
			// The gaps at 0 to 4 and 102 to 104 belong to the switch below. Keep the ranges and
			// the cases disjoint so each position runs exactly once.
			if (value >= 5 && value <= 101) {
				runScript(GameData.starTotal);
			} 
			if (value >= 105 && value <= 135) {
				runScript(GameData.starTotal);
			}
			switch (value) {
				case 0:
				case 1:
				case 2:
				case 3:
					runScript(GameData.starTotal);
					break;
				case 4:
				case 102:
				case 103:
				case 104:
					runScript(GameData.starTotal);
					GameData.store = world.getSprite(GameData.levelIndex);
					Painter.shiftSprite(world, GameData.store, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 52. Positions 0 to 167 each run once, and 11 and 102 to 105 are shifted
	 * afterwards. The first pass lists positions only up to 162, so 163 to 167 run their script
	 * with no prior setup.
	 */
	public static final void buildStage52()
	{
		int i;
		SpriteManager world;
		int i4;
		world= LoveGame.instance.world;
		world.setOverlay(TileGrid.create(52));
		Painter.setWorldSize(1203, 932);
		Painter.setBackgroundColor(-16760768);
		Painter.setOriginX(world, 1149120);
		Painter.setOriginY(world, 17280);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[52]);
		int value ;
		for (i = 0; i < dvals.length; i ++) {
			value =  i ;
			GameData.starTotal= dvals[value];
			GameData.levelIndex= GameData.starTotal;
			switch (value) {
				case 7:
				case 9:
				case 27:
				case 37:
				case 40:
				case 41:
				case 43:
				case 44:
				case 45:
				case 47:
				case 50:
				case 52:
				case 57:
				case 71:
				case 82:
				case 87:
				case 90:
				case 91:
				case 92:
				case 99:
				case 100:
				case 106:
				case 108:
				case 109:
				case 111:
				case 112:
				case 113:
				case 115:
				case 116:
				case 117:
				case 120:
				case 121:
				case 123:
				case 124:
				case 125:
				case 127:
				case 128:
				case 130:
				case 131:
				case 137:
				case 139:
				case 145:
				case 147:
				case 151:
				case 153:
				case 155:
				case 160:
				case 161:
				case 162:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 2, false);
					break;
				case 16:
				case 17:
				case 102:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 6, false);
					break;
				case 18:
				case 19:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 7, false);
					break;
				case 20:
				case 21:
				case 23:
				case 32:
				case 48:
				case 53:
				case 54:
				case 55:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 1, false);
					break;
				case 58:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
					break;
				case 61:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
					break;
				case 63:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
					break;
				case 65:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 3, false);
					break;
				case 66:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
					break;
				case 67:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(23040)));
					break;
				case 73:
				case 78:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(8640)));
					break;
				case 74:
				case 79:
				case 85:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(20160)));
					break;
				case 75:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(17280)));
					break;
				case 132:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
					break;
				case 133:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
					break;
				default:
			}
		}
		for (i4 = 0; i4 < dvals.length; i4++) {
			value = i4 ;
			GameData.starTotal= dvals[value];
			GameData.levelIndex= GameData.starTotal ;
			// Position 11 and 102 to 105 are excluded from these ranges because the switch runs
			// and shifts them.
			if (value >= 0 && value <= 10) {
				runScript(GameData.starTotal);
			}
			if (value >= 12 && value <= 101) {
				runScript(GameData.starTotal);
			}
			if (value >= 106 && value <= 167) {
				runScript(GameData.starTotal);
			}
			switch (value) {
				case 11:
				case 102:
				case 103:
				case 104:
				case 105:
					runScript(GameData.starTotal);
					GameData.store = world.getSprite(GameData.levelIndex);
					Painter.shiftSprite(world, GameData.store, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 51. Its background value differs from the other stages here. Positions 0 to 140
	 * each run once, and 5 and 106 to 109 are shifted after their script.
	 */
	public static final void buildStage51()
	{
		int i;
		SpriteManager world;
		world = LoveGame.instance.world;
		world.setOverlay(TileGrid.create(51));
		Painter.setWorldSize(1215, 862);
		Painter.setBackgroundColor(-16758198);
		Painter.setOriginX(world, 5760);
		Painter.setOriginY(world, 1091520);
		// The layout is read once into dvals, and both passes use only dvals after this.
		short[] layout= GameData.levelLayouts[51] ;
		int[] dvals= parseSpriteDefs(layout);
		int i4;
		int value ;
		for (i4 = 0; i4 < dvals.length; i4 ++) {
			value= i4;
			GameData.starTotal= dvals[value]  ;
			GameData.levelIndex= GameData.starTotal;
			switch (value) {
				case 2:
				case 4:
				case 6:
				case 7:
				case 8:
				case 12:
				case 16:
				case 26:
				case 27:
				case 47:
				case 58:
				case 62:
				case 64:
				case 68:
				case 82:
				case 83:
				case 87:
				case 92:
				case 94:
				case 96:
				case 97:
				case 98:
				case 101:
				case 102:
				case 104:
				case 105:
				case 109:
				case 113:
				case 119:
				case 120:
				case 121:
				case 125:
				case 127:
				case 130:
				case 135:
				case 138:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 2, false);
					break;
				case 3:
				case 19:
				case 20:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 4, false);
					break;
				case 18:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 5, false);
					break;
				case 30:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
					break;
				case 32:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
					break;
				case 34:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
					break;
				case 39:
				case 56:
				case 80:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 1, false);
					break;
				case 60:
					GameData.store = world.getSprite(GameData.starTotal);
					Painter.setSpriteMode(GameData.store, 3, false);
					break;
				case 67:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
					break;
				case 71:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(14400)));
					break;
				case 77:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(17280)));
					break;
				case 79:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(25920)));
					break;
				case 110:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
					break;
				case 117:
					world.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
					break;
				case 118:
					Assets.registry.register((Sprite) GameData.animVars.bind(GameData.starTotal, Assets.current().delay(20160)));
					break;
				default:
			}
		}
		for (i = 0; i < dvals.length; i ++) {
			value= i ;
			GameData.starTotal= dvals[value] ;
			GameData.levelIndex= GameData.starTotal;
			// Positions 0 to 5 and 106 to 109 are left to the switch below. Overlapping the ranges
			// with its cases would run a script twice.
			if (value >= 6 && value <= 105) {
				runScript(GameData.starTotal);
			}
			if (value >= 110 && value <= 140) {
				runScript(GameData.starTotal);
			}
			switch (value) {
				case 5:
				case 106:
				case 107:
				case 108:
				case 109:
					runScript(GameData.starTotal);
					GameData.store = world.getSprite(GameData.levelIndex);
					Painter.shiftSprite(world, GameData.store, -432000, false);
					break;
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					runScript(GameData.starTotal);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

}
