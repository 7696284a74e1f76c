package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.MapTile;
import app.core.base.Sprite;
import platforms.sound.Assets;

public final class LevelBuilder
{
	private static LoveGame game;
	private static SpriteManager canvas;
	
	/** Builds stage 4. */
	public static final void drawStage4()
	{
		SpriteManager manager = LoveGame.instance.spriteManager;
		
		manager.setGrid(TileGrid.create(4));
		Painter.setSize(1600,480);
		Painter.setColor(-7885323);
		// Every stage sets both origins, so no stage depends on the origin left by the stage
		// before it.
		Painter.setOriginX(manager, 0);
		Painter.setOriginY(manager, 0);
		
		// The switch cases below key on the position i in this array, not on the value index[i].
		// Inserting or removing an entry in the layout shifts which entry gets each special
		// treatment. A case past the array's length never runs, and an empty array skips both
		// passes and goes straight to finishStage.
		int[] index = parseSpriteDefs(GameData.levelLayouts[4]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			// Entries 24 to 33 all take mapData[28], and no switch case below covers them, so each
			// of them gets exactly that tile data. Entry 23 takes mapData[27], and entries 34 to
			// 36 take mapData[29] to mapData[31].
			if  ((i >= 24) && (i <= 33))
			{
				manager.tileAt(GameData.starTotal).setData(GameData.mapData[28]);
			}
			switch (i)
			{
				case 22:
				case 3:
					// Cases 3 and 22 share this body. GameData.store is overwritten by each object
					// handled this way and afterwards holds the last one.
					GameData.store = manager.objectAt(GameData.starTotal);
					Painter.setMode(GameData.store, 2, false);
					break;
				case 5:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[20]);
					break;
				case 6:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[21]);
					break;
				case 10:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[22]);
					break;
				case 12:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[23]);
					break;
				case 13:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[24]);
					break;
				case 14:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[25]);
					break;
				case 19:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[26]);
					break;
				case 23:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[27]);
					break;
				case 34:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[29]);
					break;
				case 35:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[30]);
					break;
				case 36:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[31]);
					break;
				case 37:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[5]);
					break;
			}
		}

		// This pass starts only after the first pass has finished, so every runScript call sees
		// the tile data and modes already set for all entries, not just for earlier ones.
		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			// Together with the range below and the switch cases, entries 0 to 39 each run their
			// script exactly once, because the ranges and the case labels do not overlap. Adding a
			// case label inside 13..18 or 34..39 would run that entry's script twice. Entries from
			// 40 on run no script.
			if  ((i >= 13) && (i <= 18))
			{
				runScript(GameData.starTotal);
			}
			if  ((i >= 34) && (i <= 39))
			{
				runScript(GameData.starTotal);
			}
			switch (i)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
				case 7:
				case 8:
				case 20:
				case 21:
				case 23:
					runScript(GameData.starTotal);
					break;
				case 5:
				case 9:
				case 11:
					runScript(GameData.starTotal);
					// The spawn reads levelIndex after runScript has returned, so it uses whatever
					// value that call leaves there, not necessarily index[i].
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(2880)));
					break;
				case 10:
				case 12:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.animVars.spawn(GameData.levelIndex, Assets.factory().create(2880)));
					break;
				case 19:
					runScript(GameData.starTotal);
					// This object is looked up only after its script has run, so the offset
					// applies to the object as the script left it.
					GameData.store = manager.objectAt(GameData.levelIndex);
					Painter.setOffset(manager, GameData.store, -460800, false);
					break;
				case 22:
					runScript(GameData.starTotal);
					GameData.store = manager.objectAt(GameData.levelIndex);
					Painter.setOffset(manager, GameData.store, 141120, false);
					break;
				// Entries 24 to 33 pass multiples of 2880 to the factory: 24 uses 2880 (1×), 25
				// uses 5760 (2×), 26 uses 8640 (3×) and 27 uses 11520 (4×). Entry 28 uses 17280
				// (6×) while 29 uses 14400 (5×), and 30 and 31 swap 8× and 7× the same way. Each
				// value belongs to its case, not to i.
				case 27:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(11520)));
					break;
				case 28:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(17280)));
					break;
				case 30:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(23040)));
					break;
				case 29:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(14400)));
					break;
				case 32:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(25920)));
					break;
				case 31:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(20160)));
					break;
				case 33:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(28800)));
					break;
				case 25:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(5760)));
					break;
				case 24:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(2880)));
					break;
				case 26:
					runScript(GameData.starTotal);
					Assets.queue.enqueue((Sprite) GameData.miscVars.spawn(GameData.levelIndex, Assets.factory().create(8640)));
					break;
			}
		}
		// finishStage runs after both passes, and only if no call before it throws.
		LoveGame.instance.finishStage();
	}
	
	/** Builds stage 3. */
	public static final void drawStage3()
	{
		SpriteManager manager = LoveGame.instance.spriteManager;
		
		manager.setGrid(TileGrid.create(3));
		Painter.setSize(1600,480);
		Painter.setColor(-9989647);
		Painter.setOriginX(manager, 0);
		Painter.setOriginY(manager, 0);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[3]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				case 7:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[18]);
					break;
				case 13:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[19]);
					break;
				case 15:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[5]);
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			// Only entries 0 to 17 run a script. Entries from 18 on are parsed but get nothing
			// else here.
			if  ((i >= 0) && (i <= 17))
			{
				runScript(GameData.starTotal);
			}
		}
		LoveGame.instance.finishStage();
	}

	/** Builds stage 2. */
	public static final void drawStage2()
	{
		SpriteManager manager = LoveGame.instance.spriteManager;
		
		manager.setGrid(TileGrid.create(2));
		Painter.setSize(800, 480);
		Painter.setColor(-16777216);
		Painter.setOriginX(manager, 0);
		Painter.setOriginY(manager, 0);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[2]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				// Only the first two entries run a script.
				case 0:
				case 1:
					runScript(GameData.starTotal);
					break;
			}
		}
		LoveGame.instance.finishStage();
	}

	/** Builds stage 1. */
	public static final void drawStage1()
	{
		SpriteManager manager = LoveGame.instance.spriteManager;
		
		manager.setGrid(TileGrid.create(1));
		Painter.setSize(800, 800);
		Painter.setColor(-1);
		Painter.setOriginX(manager, 0);
		Painter.setOriginY(manager, 0);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[1]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				case 0:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[17]);
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				case 0:
					runScript(GameData.starTotal);
					break;
			}
		}
		LoveGame.instance.finishStage();
	}

	/** Builds stage 0; unlike the other stages it sets no tile grid. */
	public static final void drawStage0()
	{
		SpriteManager manager = LoveGame.instance.spriteManager;
		Painter.setSize(800, 800);
		Painter.setColor(-16777216);
		Painter.setOriginX(manager, 0);
		Painter.setOriginY(manager, 0);

		int[] index = parseSpriteDefs(GameData.levelLayouts[0]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				case 1:
					// No setGrid call comes before this in stage 0, so tileAt works on whatever
					// grid state the manager already holds.
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[16]);
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				case 0:
					runScript(GameData.starTotal);
					break;
				case 1:
					runScript(GameData.starTotal);
					GameData.store = manager.objectAt(GameData.levelIndex);
					Painter.setFlag(GameData.store, false);
					break;
			}
		}
		LoveGame.instance.finishStage();
	}

	/** Builds stage 57. */
	public static final void drawStage57()
	{
		SpriteManager manager = LoveGame.instance.spriteManager;

		manager.setGrid(TileGrid.create(57));
		Painter.setSize(1359, 1096);
		Painter.setColor(-12550016);
		Painter.setOriginX(manager, 1604160);
		Painter.setOriginY(manager, 1762560);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[57]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i)
			{
				case 5:
					GameData.store = manager.objectAt(GameData.starTotal);
					Painter.setMode(GameData.store, 5, false);
					break;
				// These 31 positions share mode 2. The labels are not in order, so check the whole
				// list before giving a position a different case.
				case 8:
				case 9:
				case 2:
				case 30:
				case 31:
				case 73:
				case 87:
				case 88:
				case 112:
				case 79:
				case 92:
				case 107:
				case 36:
				case 37:
				case 95:
				case 52:
				case 108:
				case 123:
				case 97:
				case 98:
				case 118:
				case 119:
				case 67:
				case 101:
				case 103:
				case 122:
				case 42:
				case 115:
				case 40:
				case 105:
				case 43:
					GameData.store = manager.objectAt(GameData.starTotal);
					Painter.setMode(GameData.store, 2, false);
					break;
				case 23:
					GameData.store = manager.objectAt(GameData.starTotal);
					Painter.setMode(GameData.store, 3, false);
					break;
				case 12:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[20]);
					break;
				case 60:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[29]);
					break;
				// Unlike stage 4, the spawns here happen in the first pass, before any script of
				// this stage has run, and they read starTotal.
				case 53:
					Assets.queue.enqueue((Sprite) GameData.animVars.spawn(GameData.starTotal, Assets.factory().create(5760)));
					break;
				case 46:
				case 48:
				case 55:
					Assets.queue.enqueue((Sprite) GameData.animVars.spawn(GameData.starTotal, Assets.factory().create(17280)));
					break;
				case 54:
				case 58:
					Assets.queue.enqueue((Sprite) GameData.animVars.spawn(GameData.starTotal, Assets.factory().create(14400)));
					break;
				case 63:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[22]);
					break;
				case 64:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[38]);
					break;
				case 65:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[23]);
					break;
				case 38:
					manager.tileAt(GameData.starTotal).setData(GameData.mapData[37]);
					break;
				case 57:
					Assets.queue.enqueue((Sprite) GameData.animVars.spawn(GameData.starTotal, Assets.factory().create(8640)));
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.starTotal = index[i];
			GameData.levelIndex = GameData.starTotal;
			// Entries 0 to 126 each run their script exactly once. Entry 90 is outside both
			// ranges, and its own case runs the script before applying the offset. Entries from
			// 127 on run no script.
			if ((i >= 0) && (i <= 89))
			{
				runScript(GameData.starTotal);
			}
			if ((i >= 91) && (i <= 126))
			{
				runScript(GameData.starTotal);
			}
			switch (i)
			{
				case 90:
					runScript(GameData.starTotal);
					GameData.store = manager.objectAt(GameData.levelIndex);
					Painter.setOffset(manager, GameData.store, -432000, false);
					break;
			}
		}
		LoveGame.instance.finishStage();
	}

	/**
	 * Queues the entries that an object of the given type needs; some entries
	 * are only fetched and not queued.
	 *
	 * @param prop - type id of the object
	 * @param level - id passed to each fetch
	 * @param tile - current tile
	 */
	public static final void addTileObjects(short prop, int level, MapTile tile)
	{
		// Within a case, entries are queued in line order. A prop id with no case falls to default
		// and queues nothing. The Sprite cast throws ClassCastException if a fetch returns another
		// type, while a null result passes the cast and is handed to enqueue.
		switch (prop)
		{
			case 1:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 29:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				break;
			case 31:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 32:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 33:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 34:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 35:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 37:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 38:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 41:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				break;
			case 47:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 52:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 54:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.inputVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.timerVars.fetch(level));
				break;
			case 84:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				break;
			case 85:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 96:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 110:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				break;
			case 113:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 130:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 143:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 146:
				// For 146, 390 and 425 the fetch is called but its result is discarded, so nothing
				// is queued.
				GameData.animVars.fetch(level);
				break;
			case 257:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.inputVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.timerVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.scoreVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.pathVars.fetch(level));
				break;
			case 262:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 263:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.inputVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.timerVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.scoreVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.pathVars.fetch(level));
				break;
			case 264:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				break;
			case 267:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 269:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 278:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				break;
			case 293:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 320:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 328:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 330:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				// inputVars is fetched but its result is not queued. Only the three results above
				// are queued.
				GameData.inputVars.fetch(level);
				break;
			case 347:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 372:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 385:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.menuVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.inputVars.fetch(level));
				break;
			case 390:
				GameData.animVars.fetch(level);
				break;
			case 394:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 405:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 406:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				// Only the miscVars result is queued. The overlayVars and inputVars results are
				// discarded.
				GameData.overlayVars.fetch(level);
				GameData.inputVars.fetch(level);
				break;
			case 411:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				break;
			case 417:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 420:
				Assets.queue.enqueue((Sprite) GameData.playerVars.fetch(level));
				break;
			case 421:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.overlayVars.fetch(level));
				// The inputVars, audioVars and tileVars results are discarded, and the other eight
				// are queued in the order shown.
				GameData.inputVars.fetch(level);
				Assets.queue.enqueue((Sprite) GameData.timerVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.scoreVars.fetch(level));
				GameData.audioVars.fetch(level);
				Assets.queue.enqueue((Sprite) GameData.uiVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.cacheVars.fetch(level));
				GameData.tileVars.fetch(level);
				Assets.queue.enqueue((Sprite) GameData.levelVars.fetch(level));
				break;
			case 424:
				Assets.queue.enqueue((Sprite) GameData.miscVars.fetch(level));
				Assets.queue.enqueue((Sprite) GameData.animVars.fetch(level));
				break;
			case 425:
				GameData.animVars.fetch(level);
				break;
			default:
				break;
		}
	}
}
