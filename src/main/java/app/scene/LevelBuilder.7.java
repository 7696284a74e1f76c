package app.scene;

import app.core.GameData;
import app.core.IndexList;
import app.core.MapTile;
import app.core.Painter;
import app.core.TileGrid;
import app.core.sprite.Sprite;

import static platforms.sound.Assets.factory;
import static platforms.sound.Assets.pool;

// Sets up per-object variable slots for level objects and builds the title and menu screens.
public final class LevelBuilder {
	private static Client client;

	// Gives the object at the given index fresh variable values for its type; replaced
	// values are handed back to the pool. The current level index is restored afterwards.
	public static final void drawLayer(short layerId, int index, MapTile tile) {
		// The level index points at the object only while the slots are replaced. A layer id with
		// no case changes nothing.
		int prevIndex = GameData.levelIndex;
		GameData.levelIndex = index;
		switch (layerId) {
			case 1 : {
				// put returns the value it displaces, and that value goes back to the pool. The
				// cast expects that value to be a Sprite.
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 29 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(2880)));
				break;
			}
			case 31 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 32 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 33 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 34 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 35 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 37 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 38 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 41 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				break;
			}
			case 47 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(2880)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 52 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 54 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.inputVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.timerVars
						.put(index, factory().create(2880)));
				break;
			}
			case 84 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				break;
			}
			case 85 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 96 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 110 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				break;
			}
			case 113 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 130 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 143 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 146 : {
				// Slots filled with an IndexList are not passed through the pool. Whatever they
				// held before is simply overwritten.
				GameData.animVars.put(index, new IndexList(
						Client.instance.context));
				break;
			}
			case 257 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.inputVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.timerVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.scoreVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.pathVars
						.put(index, factory().create(2880)));
				break;
			}
			case 262 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 263 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.inputVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.timerVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.scoreVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.pathVars
						.put(index, factory().create(0)));
				break;
			}
			case 264 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(2880)));
				break;
			}
			case 267 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 269 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 278 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(691200)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				break;
			}
			case 293 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 320 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 328 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 330 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				GameData.inputVars.put(index, new IndexList(
						Client.instance.context));
				break;
			}
			case 347 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 372 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 385 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.menuVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.inputVars
						.put(index, factory().create(0)));
				break;
			}
			case 390 : {
				GameData.animVars.put(index, new IndexList(
						Client.instance.context));
				break;
			}
			case 394 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(2880)));
				break;
			}
			case 405 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 406 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				GameData.overlayVars.put(index, new IndexList(
						Client.instance.context));
				GameData.inputVars.put(index, new IndexList(
						Client.instance.context));
				break;
			}
			case 411 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				break;
			}
			case 417 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 420 : {
				pool.release((Sprite) GameData.playerVars
						.put(index, factory().create(0)));
				break;
			}
			case 421 : {
				// This type fills twelve slots. Three of them get IndexLists, and four start at
				// -2880 where most types start at 0.
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(-2880)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(2880)));
				pool.release((Sprite) GameData.overlayVars
						.put(index, factory().create(-2880)));
				GameData.inputVars.put(index, new IndexList(
						Client.instance.context));
				pool.release((Sprite) GameData.timerVars
						.put(index, factory().create(0)));
				pool.release((Sprite) GameData.scoreVars
						.put(index, factory().create(-2880)));
				GameData.audioVars.put(index, new IndexList(
						Client.instance.context));
				pool.release((Sprite) GameData.uiVars.put(
						index, factory().create(0)));
				pool.release((Sprite) GameData.cacheVars
						.put(index, factory().create(0)));
				GameData.tileVars.put(index, new IndexList(
						Client.instance.context));
				pool.release((Sprite) GameData.levelVars
						.put(index, factory().create(-2880)));
				break;
			}
			case 424 : {
				pool.release((Sprite) GameData.misc.put(index, factory()
						.create(0)));
				pool.release((Sprite) GameData.animVars
						.put(index, factory().create(0)));
				break;
			}
			case 425 : {
				GameData.animVars.put(index, new IndexList(
						Client.instance.context));
				break;
			}
		}
		// Restoring lets callers that are looping over their own objects keep their index.
		GameData.levelIndex = prevIndex;
	}
	// defs[0] is the entry count; each entry is a command code followed by its
	// arguments, with the three coordinates scaled by 2880.
	public static int[] parseSpriteDefs(short[] defs) {
		int[] sprites;
		// Any array shorter than 3 gives an empty result, whatever defs[0] says.
		if (defs.length < 3) {
			sprites = new int[0];
		} else {
			// The result size comes from defs[0] alone. More records than that throws
			// ArrayIndexOutOfBoundsException, fewer leave trailing zeros, and a negative count
			// throws NegativeArraySizeException.
			sprites = new int[defs[0]];
			int rawIndex = 0;
			// Records take 3, 7 or 8 shorts, counting the code. A record cut short by the end of
			// the array throws ArrayIndexOutOfBoundsException.
			for (int i = 1; i < defs.length;) {
				switch (defs[i]) {
					case 0 : {
						sprites[rawIndex++] = selectCommand(
								defs[i + 1], defs[i + 2] == 1);
						i += 3;
						break;
					}
					case 2 : {
						// For example the record 2, 7, 1, -2, 0, 1, 0 gives applyCommand(7, 2880,
						// -5760, 0, true, false).
						sprites[rawIndex++] = applyCommand(
								defs[i + 1],
								defs[i + 2] * 2880,
								defs[i + 3] * 2880,
								defs[i + 4] * 2880,
								defs[i + 5] == 1, defs[i + 6] == 1);
						i += 7;
						break;
					}
					case 3 : {
						sprites[rawIndex++] = loadSprite(
								defs[i + 1],
								defs[i + 2] * 2880,
								defs[i + 3] * 2880,
								defs[i + 4] * 2880,
								defs[i + 5] == 1, defs[i + 6],
								defs[i + 7] == 1);
						i += 8;
						break;
					}
					default : {
						// An unknown code aborts the whole parse, so no partial array is returned.
						throw new RuntimeException(
								"Error: Invalid sprite collection definition");
					}
				}
			}
		}
		return sprites;
	}
	public static final void initTitleScreen() {
		GameContext context = Client.instance.context;
		// Grid 6 goes with layout 6 here, just as grid 5 goes with layout 5 in initMenuScreen.
		context.setLevel(TileGrid.create(6));
		Painter.setViewSize(873, 691);
		Painter.setClearColor(-1);
		Painter.setScrollX(context, 25920);
		Painter.setScrollY(context, 285120);
		int[] sprites = parseSpriteDefs(GameData.levelLayouts[6]);
		for (int i = 0; i < sprites.length; i++) {
			// starTotal and levelIndex both hold the current entry's handle. The case labels are
			// positions in the parsed layout, not handles.
			GameData.starTotal = sprites[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i) {
				case 2 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[33]);
					break;
				}
				case 3 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[34]);
					break;
				}
				case 6 :
				case 14 :
				case 20 :
				case 30 :
				case 33 :
				case 35 :
				case 37 :
				case 41 : {
					// Each listed position gets the same configuration. GameData.store is left
					// holding the layer of the last one present.
					GameData.store = context
							.layer(GameData.starTotal);
					Painter.configure(GameData.store, 2, false);
					break;
				}
				case 9 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[35]);
					break;
				}
				case 11 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[20]);
					break;
				}
				case 26 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[23]);
					break;
				}
				case 67 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[29]);
					break;
				}
			}
		}
		// Scripts run in a second pass, so every attachment and layer setting from the first pass
		// is in place before the first script runs. Merging the loops would let early scripts see
		// later entries unattached.
		for (int i = 0; i < sprites.length; i++) {
			GameData.starTotal = sprites[i];
			GameData.levelIndex = GameData.starTotal;
			// Together with the switch below, positions 0 to 68 each run their script exactly
			// once. Later positions run none.
			if (i >= 4 && i <= 68) {
				runScript(GameData.starTotal);
			}
			switch (i) {
				case 0 :
				case 1 :
				case 2 : {
					runScript(GameData.starTotal);
					break;
				}
				case 3 : {
					runScript(GameData.starTotal);
					// This runs after entry 3's script, so it replaces whatever misc value that
					// script left, returning it to the pool. levelIndex still equals entry 3's
					// handle here.
					pool.release((Sprite) GameData.misc
							.put(GameData.levelIndex, factory()
									.create(2880)));
					break;
				}
			}
		}
		// Unlike drawLayer, nothing restores levelIndex. It is left at the last entry's handle, or
		// unchanged if the layout is empty.
		Client.instance.refresh();
	}
	public static final void initMenuScreen() {
		GameContext context = Client.instance.context;
		context.setLevel(TileGrid.create(5));
		Painter.setViewSize(1034, 480);
		Painter.setClearColor(-16777216);
		Painter.setScrollX(context, 0);
		Painter.setScrollY(context, 0);
		int[] sprites = parseSpriteDefs(GameData.levelLayouts[5]);
		for (int i = 0; i < sprites.length; i++) {
			GameData.starTotal = sprites[i];
			GameData.levelIndex = GameData.starTotal;
			switch (i) {
				case 5 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[32]);
					break;
				}
				case 7 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[15]);
					break;
				}
				case 35 : {
					context.node(GameData.starTotal)
							.attach(GameData.mapData[5]);
					break;
				}
			}
		}
		for (int i = 0; i < sprites.length; i++) {
			GameData.starTotal = sprites[i];
			GameData.levelIndex = GameData.starTotal;
			// i is never negative, so only the upper bound matters. Positions 0 to 35 run a script
			// and any later ones do not.
			if (i >= 0 && i <= 35) {
				runScript(GameData.starTotal);
			}
		}
		// As in initTitleScreen, levelIndex and starTotal are left at the last entry's handle.
		Client.instance.refresh();
	}
}
