package app.scene;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.IndexList;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

    /**
     * Each method takes the cell index as a parameter and puts it in GameData.levelIndex. Helpers
     * read the current sprite from there, and starTotal is used as the loop variable. levelIndex,
     * starTotal and currentScene are saved first and put back at the end, but only on a normal
     * return.
     */
    public final class ContentUnlocks {
        private SpriteManager spriteManager;
        private LoveGame game;

        public static final void drawCell(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            // Runs only when this cell's overlay value is exactly 2880. The animVars value then
            // picks one step, with step k at 2880 * k for k = 1 to 11 (31680 is step 11). Any
            // other value runs no step but still advances at the end.
            if (((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value == 2880L) {
                int cell = GameData.levelIndex;
                int oldValue = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
                // store the new value and hand the replaced one back to the pool
                Assets.valuePool.recycle((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.valueFactory().create(0)));
                // oldValue was read after the check for 2880, so this always holds here and the
                // screen change always fires. When step 1 follows, drawGround sets the overlay
                // back to 2880 and fires a second change.
                if (oldValue != 0) {
                    LoveGame.instance.changeScreen(6, cell);
                }

                // Each check reads animVars again instead of caching it, so a step that writes the
                // next step's value makes that step run in this same call too.
                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 2880L) {
                    drawGround(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 5760L) {
                    applyDefaultState(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 8640L) {
                    applyTimedEffects(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 11520L) {
                    applyExtendedTimedEffects(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 14400L) {
                    playIntroEffect(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 17280L) {
                    playBurstEffect(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 20160L) {
                    playSlideEffect(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 23040L) {
                    playDropEffect(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 25920L) {
                    playFlashEffect(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 28800L) {
                    playPulseEffect(GameData.levelIndex);
                }

                if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 31680L) {
                    playFadeEffect(GameData.levelIndex);
                }

                // Adds 2880 to whatever animVars holds after the steps have run, so each call
                // moves on by one step: 8640 runs applyTimedEffects and leaves 11520 for the next
                // call. Past 31680 the value keeps growing and matches no step.
                Assets.valuePool.recycle((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.valueFactory().create(((Sprite) GameData.animVars.get(GameData.levelIndex)).value + 2880)));
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawGround(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            manager.getSpriteShape(GameData.levelIndex).setLabel(0, Assets.textSource().lookup(Assets.strings[85]), false);
            int cell = GameData.levelIndex;
            int oldValue = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
            // The old value is read before put replaces it. The screen change fires only on a real
            // change to 2880.
            Assets.valuePool.recycle((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.valueFactory().create(2880)));
            if (oldValue != 2880) {
                LoveGame.instance.changeScreen(6, cell);
            }

            // The group's count stays raised for the length of the loop. Slots holding -1 are
            // skipped, not treated as the end.
            IntList group = SpriteManager.groups[54];
            SpriteManager.groupCounts[54]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    GameData.store = manager.getSprite(GameData.starTotal);
                    Painter.setPosition(GameData.store, 1296000, 576000);
                }
            }

            SpriteManager.groupCounts[54]--;
            // Clamped so the count never goes below zero, even if it was lowered while the loop
            // ran.
            if (SpriteManager.groupCounts[54] < 0) {
                SpriteManager.groupCounts[54] = 0;
            }

            group = SpriteManager.groups[375];
            SpriteManager.groupCounts[375]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    Painter.setSpriteEnabled(manager, GameData.starTotal, true);
                }
            }

            SpriteManager.groupCounts[375]--;
            if (SpriteManager.groupCounts[375] < 0) {
                SpriteManager.groupCounts[375] = 0;
            }

            // The new sprite is spawned after the enabling pass over group 375, so that loop does
            // not reach it.
            int spawned = Engine.instance.loadSprite(375, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, false, 3, true);
            int savedLevelInner = GameData.levelIndex;
            int savedCandy = GameData.candyTotal;
            // Inside this block candyTotal holds the cell and levelIndex holds the new sprite. The
            // script and the placement below both act on the spawned sprite.
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = spawned;
            Engine.runScript(spawned);
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setPosition(GameData.store, 1094400, 460800);
            // Restoring here makes the group 263 passes and effect 38 below act on the cell again,
            // not on the spawned sprite.
            GameData.levelIndex = savedLevelInner;
            GameData.candyTotal = savedCandy;
            group = SpriteManager.groups[263];
            SpriteManager.groupCounts[263]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    GameData.store = manager.getSprite(GameData.starTotal);
                    Painter.setPosition(GameData.store, 1296000, 576000);
                }
            }

            SpriteManager.groupCounts[263]--;
            if (SpriteManager.groupCounts[263] < 0) {
                SpriteManager.groupCounts[263] = 0;
            }

            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.playEffect(38, GameData.levelIndex, GameData.store.useStamp, 50, true);
            group = SpriteManager.groups[263];
            SpriteManager.groupCounts[263]++;

            // Group 263 is first parked at a fixed point and only then aligned. Reordering the two
            // passes lets the parking position override the alignment.
            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    alignTilesToGrid(GameData.starTotal);
                }
            }

            SpriteManager.groupCounts[263]--;
            if (SpriteManager.groupCounts[263] < 0) {
                SpriteManager.groupCounts[263] = 0;
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawBuildings(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            int spawned;
            int savedCandy;
            int savedLevelInner;
            // Exactly one of the six values 2880 * k (k = 1 to 6) spawns a building. Any other
            // value spawns nothing. Each branch reads variableValues[0] again, so a spawn script
            // that changes it can let a later branch run too.
            if (GameData.variableValues[0] == 2880L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[62], 301, 3, 44, 44, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, null, false));
                savedLevelInner = GameData.levelIndex;
                savedCandy = GameData.candyTotal;
                int savedStarInner = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawned;
                GameData.starTotal = spawned;
                // The script runs before the building is placed and its misc and score values are
                // written. Anything the script sets for these is overwritten by the cell's x and
                // y.
                Engine.runScript(spawned);
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setPosition(GameData.store, Geometry.xOf(manager, GameData.candyTotal), Geometry.yOf(manager, GameData.candyTotal));
                Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.xOf(manager, GameData.candyTotal))));
                Assets.valuePool.recycle((Sprite) GameData.scoreVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.yOf(manager, GameData.candyTotal))));
                GameData.levelIndex = savedLevelInner;
                GameData.candyTotal = savedCandy;
                GameData.starTotal = savedStarInner;
            }

            if (GameData.variableValues[0] == 5760L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[63], 303, 3, 44, 44, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, null, false));
                savedLevelInner = GameData.levelIndex;
                savedCandy = GameData.candyTotal;
                int savedStarInner = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawned;
                GameData.starTotal = spawned;
                Engine.runScript(spawned);
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setPosition(GameData.store, Geometry.xOf(manager, GameData.candyTotal), Geometry.yOf(manager, GameData.candyTotal));
                Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.xOf(manager, GameData.candyTotal))));
                Assets.valuePool.recycle((Sprite) GameData.scoreVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.yOf(manager, GameData.candyTotal))));
                GameData.levelIndex = savedLevelInner;
                GameData.candyTotal = savedCandy;
                GameData.starTotal = savedStarInner;
            }

            if (GameData.variableValues[0] == 8640L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[64], 306, 3, 44, 44, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, null, false));
                savedLevelInner = GameData.levelIndex;
                savedCandy = GameData.candyTotal;
                int savedStarInner = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawned;
                GameData.starTotal = spawned;
                Engine.runScript(spawned);
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setPosition(GameData.store, Geometry.xOf(manager, GameData.candyTotal), Geometry.yOf(manager, GameData.candyTotal));
                Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.xOf(manager, GameData.candyTotal))));
                Assets.valuePool.recycle((Sprite) GameData.scoreVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.yOf(manager, GameData.candyTotal))));
                GameData.levelIndex = savedLevelInner;
                GameData.candyTotal = savedCandy;
                GameData.starTotal = savedStarInner;
            }

            if (GameData.variableValues[0] == 11520L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[65], 307, 3, 44, 44, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, null, false));
                savedLevelInner = GameData.levelIndex;
                savedCandy = GameData.candyTotal;
                int savedStarInner = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawned;
                GameData.starTotal = spawned;
                Engine.runScript(spawned);
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setPosition(GameData.store, Geometry.xOf(manager, GameData.candyTotal), Geometry.yOf(manager, GameData.candyTotal));
                Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.xOf(manager, GameData.candyTotal))));
                Assets.valuePool.recycle((Sprite) GameData.scoreVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.yOf(manager, GameData.candyTotal))));
                GameData.levelIndex = savedLevelInner;
                GameData.candyTotal = savedCandy;
                GameData.starTotal = savedStarInner;
            }

            if (GameData.variableValues[0] == 14400L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[66], 324, 3, 44, 44, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, null, false));
                savedLevelInner = GameData.levelIndex;
                savedCandy = GameData.candyTotal;
                int savedStarInner = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawned;
                GameData.starTotal = spawned;
                Engine.runScript(spawned);
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setPosition(GameData.store, Geometry.xOf(manager, GameData.candyTotal), Geometry.yOf(manager, GameData.candyTotal));
                Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.xOf(manager, GameData.candyTotal))));
                Assets.valuePool.recycle((Sprite) GameData.scoreVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.yOf(manager, GameData.candyTotal))));
                GameData.levelIndex = savedLevelInner;
                GameData.candyTotal = savedCandy;
                GameData.starTotal = savedStarInner;
            }

            if (GameData.variableValues[0] == 17280L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[67], 323, 3, 44, 44, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, null, false));
                savedLevelInner = GameData.levelIndex;
                savedCandy = GameData.candyTotal;
                int savedStarInner = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawned;
                GameData.starTotal = spawned;
                Engine.runScript(spawned);
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setPosition(GameData.store, Geometry.xOf(manager, GameData.candyTotal), Geometry.yOf(manager, GameData.candyTotal));
                Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.xOf(manager, GameData.candyTotal))));
                Assets.valuePool.recycle((Sprite) GameData.scoreVars.put(GameData.levelIndex, Assets.valueFactory().create(Geometry.yOf(manager, GameData.candyTotal))));
                GameData.levelIndex = savedLevelInner;
                GameData.candyTotal = savedCandy;
                GameData.starTotal = savedStarInner;
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawWhenBelow(int index, long limit) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            // The limit is inclusive, so a value equal to it also shows the sprite. This call only
            // ever shows the sprite, never hides it.
            if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value <= limit) {
                GameData.store = manager.getSprite(GameData.levelIndex);
                Painter.setVisible(GameData.store, true);
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawOverlay(int index, long offsetX, long offsetY) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            IntList group = SpriteManager.groups[265];
            SpriteManager.groupCounts[265]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    GameData.store = manager.getSprite(GameData.starTotal);
                    // Every sprite in group 265 gets the same point, 5760 past each offset. The
                    // long sum is cast to int and wraps if it leaves int range.
                    Painter.setPosition(GameData.store, (int) (5760L + offsetX), (int) (5760L + offsetY));
                }
            }

            SpriteManager.groupCounts[265]--;
            if (SpriteManager.groupCounts[265] < 0) {
                SpriteManager.groupCounts[265] = 0;
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawMarkerIfMatch(int index, long expected, long x, long y) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            // Needs an exact match with expected. On a mismatch nothing is moved or shown.
            if (((Sprite) GameData.timerVars.get(GameData.levelIndex)).value == expected) {
                GameData.store = manager.getSprite(GameData.levelIndex);
                // centre the sprite on the given point
                Painter.setPosition(GameData.store, (int) (x - 2880L * Geometry.widthOf(manager, GameData.levelIndex) / 5760L), (int) (y - 2880L * Geometry.heightOf(manager, GameData.levelIndex) / 5760L));
                Painter.setVisible(GameData.store, true);
                Painter.playEffect(53, GameData.levelIndex, GameData.store.useStamp, 1600, false);
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawCaptions(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            int spawned = Engine.instance.loadSprite(394, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, false, 3, true);
            int savedLevelInner = GameData.levelIndex;
            int savedCandy = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = spawned;
            GameData.store = manager.getSprite(GameData.levelIndex);
            // Puts the first caption in the parent's bottom-right corner, inset by 14400. For a
            // parent at x 0 with width 100000 and a caption width of 20000, x = 100000 - 20000 -
            // 14400 = 65600.
            Painter.setPosition(GameData.store, (int) ((long) Geometry.xOf(manager, GameData.candyTotal) + Geometry.widthOf(manager, GameData.candyTotal) - Geometry.widthOf(manager, GameData.levelIndex) - 14400L), (int) ((long) Geometry.yOf(manager, GameData.candyTotal) + Geometry.heightOf(manager, GameData.candyTotal) - Geometry.heightOf(manager, GameData.levelIndex) - 14400L));
            GameData.levelIndex = savedLevelInner;
            GameData.candyTotal = savedCandy;
            // levelIndex is back to the cell here, so the second caption is placed relative to the
            // same parent.
            spawned = Engine.instance.loadSprite(394, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, false, 3, true);
            savedLevelInner = GameData.levelIndex;
            savedCandy = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = spawned;
            Assets.valuePool.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().create(0)));
            GameData.store = manager.getSprite(GameData.levelIndex);
            // Mirrors the first caption in the bottom-left corner with the same 14400 inset. Only
            // this second caption gets misc value 0 and the two labels.
            Painter.setPosition(GameData.store, (int) (Geometry.xOf(manager, GameData.candyTotal) + 14400L), (int) ((long) Geometry.yOf(manager, GameData.candyTotal) + Geometry.heightOf(manager, GameData.candyTotal) - Geometry.heightOf(manager, GameData.levelIndex) - 14400L));
            manager.getSpriteShape(GameData.levelIndex).setLabel(1, Assets.textSource().lookup(Assets.strings[213]), false);
            manager.getSpriteShape(GameData.levelIndex).setLabel(0, Assets.textSource().lookup(Assets.strings[214]), false);
            GameData.levelIndex = savedLevelInner;
            GameData.candyTotal = savedCandy;
            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawStatusLine(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            // The status is cleared only when both values are 2880. If either one differs, string
            // 375 is shown.
            if (Coords.horizontal == 2880L && Coords.vertical == 2880L) {
                Painter.clearStatus();
            } else {
                Painter.showStatus(Assets.strings[375]);
            }

            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawPileAt(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            int spawned = Engine.instance.spawnSprite(391, Geometry.currentX(manager), Geometry.currentY(manager), Integer.MAX_VALUE, false, true);
            int savedLevelInner = GameData.levelIndex;
            int savedCandy = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = spawned;
            GameData.store = manager.getSprite(GameData.levelIndex);
            // 2880 * w / 5760 is half the width, so the pile is centred on the parent's x.
            // Subtracting the full height puts its bottom edge on the parent's y. For example,
            // width 11520 and parent x 100000 give x = 94240.
            Painter.setPosition(GameData.store, (int) (Geometry.xOf(manager, GameData.candyTotal) - 2880L * Geometry.widthOf(manager, GameData.levelIndex) / 5760L), (int) ((long) Geometry.yOf(manager, GameData.candyTotal) - Geometry.heightOf(manager, GameData.levelIndex)));
            // The parent's animVars entry must hold an IndexList here, while drawCell casts
            // entries of the same table to Sprite. Calling both on one index fails the cast.
            IndexList pile = (IndexList) GameData.animVars.get(GameData.candyTotal);
            // a shared list is copied before it is changed
            if (pile.shareCount > 0) {
                GameData.animVars.put(GameData.candyTotal, pile.clone());
                // Reads the entry again so the add goes into the copy just stored, not the list
                // that other holders still share.
                pile = (IndexList) GameData.animVars.get(GameData.candyTotal);
            }

            pile.add(GameData.levelIndex);
            GameData.levelIndex = savedLevelInner;
            GameData.candyTotal = savedCandy;
            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void drawSelection(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setVisible(GameData.store, true);
            Painter.setLayer(manager, GameData.store, 3);
            // Motion is stopped before the move, so the sprite stays at the stored point.
            Painter.setVelocity(GameData.store, 0, 0);
            Painter.setAcceleration(GameData.store, 0, 0);
            // Both stored values are truncated to int.
            Painter.setPosition(GameData.store, (int) ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value, (int) ((Sprite) GameData.animVars.get(GameData.levelIndex)).value);
            // Each call lowers the counter by 2880 with no floor. Two calls starting from 5760
            // leave 0, and a third leaves -2880.
            GameData.badgeCounters[6] -= 2880;
            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

        public static final void resetCell(int index) {
            SpriteManager manager = LoveGame.instance.spriteManager;
            int savedLevel = GameData.levelIndex;
            int savedStar = GameData.starTotal;
            IntList savedScene = GameData.currentScene;
            GameData.levelIndex = index;
            // Both values are set before refreshRegion is called, so anything it reads already
            // holds 2880.
            GameData.badgeCounters[10] = 2880;
            GameData.variableValues[23] = 2880;
            Painter.showStatus(Assets.strings[373]);
            refreshRegion(GameData.levelIndex);
            GameData.levelIndex = savedLevel;
            GameData.starTotal = savedStar;
            GameData.currentScene = savedScene;
        }

    }
