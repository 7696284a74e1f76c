package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.gfx.Sprite;
import platforms.sound.Assets;

/**
 * Builds level stages: canvas size, background color, sprite layout and scripted sprite setup.
 */
public final class LevelBuilder {

    private static LoveGame game;

    /**
     * Every buildStageN follows the same order. It sets the overlay and canvas for stage N and
     * paints the background and sprites. A first pass over the parsed layout then attaches shape
     * data, effects and queued animations. A second pass runs each sprite's script, and
     * commitStage comes last. The stage number must match both TileGrid.create and the
     * GameData.levelLayouts index.
     */
    public static final void buildStage16() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(16));
        Painter.setSize(837, 512);
        Painter.setColor(-11288067);
        Painter.paint(w, 17280);
        Painter.paintSprites(w, 17280);
        // The cases below match an entry's position in the parsed layout, not the sprite id it
        // holds. Inserting or reordering layout entries moves every setup after that point onto a
        // different sprite.
        int[] spr = parseSpriteDefs(GameData.levelLayouts[16]);
        for (int idx = 0; idx < spr.length; ++idx) {
            // starTotal and levelIndex are both overwritten on every iteration. After the loop
            // they hold the last entry of spr. With an empty layout they keep whatever the
            // previous stage left in them.
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 9: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 10: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 16: {
                // The created sprite is attached to the current id and queued before any script
                // runs. The cast throws ClassCastException if attach returns something other than
                // a Sprite.
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(25920)));
                break;
              }
              case 18:
              case 30:
              case 35:
              case 38:
              case 39:
              case 40: {
                // store is overwritten for each sprite given an effect, so after this pass it
                // refers to the last one.
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 32: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 44: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
            }
        }
        // The second pass starts only after every position has its shape data and effects, so no
        // script runs against a half-prepared layout.
        int i = 0;
        // The outer loop runs exactly once; the break after the inner while ends it.
        do {
            while (i < spr.length) {
                GameData.starTotal = spr[i];
                GameData.levelIndex = GameData.starTotal;
                // Together with cases 44 and 45, this runs a script exactly once for every
                // position from 0 through 45. A position beyond 45 gets no script. Widening this
                // range to cover 44 or 45 would run those scripts twice.
                if (i >= 0 && i <= 43) {
                    LevelBuilder.runScript(GameData.starTotal);
                }
                switch (i) {
                  case 44: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // The script runs before the frame is set. This position was given mapData[40]
                    // in the first pass, and its frame 0 is bound to the value returned by playing
                    // sounds[9].
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[9]), false);
                    break;
                  }
                  case 45: {
                    LevelBuilder.runScript(GameData.starTotal);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        // Reached even when the layout is empty, and only after every script has run.
        LoveGame.instance.commitStage();
    }

    public static final void buildStage15() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(15));
        Painter.setSize(867, 591);
        Painter.setColor(-5838849);
        Painter.paint(w, 83520);
        Painter.paintSprites(w, 28800);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[15]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 1:
              case 14:
              case 18:
              case 21:
              case 27:
              case 29:
              case 31:
              case 39:
              case 41:
              case 42:
              case 43:
              case 45: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 49: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 10: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 17: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 36: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 16: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(14400)));
                break;
              }
            }
        }
        // Positions 0 through 48 run their script here and 49 runs it in its own case, so 0
        // through 49 each run once. Later positions get no script.
        int i = 0;
        while (i < spr.length) {
            GameData.starTotal = spr[i];
            GameData.levelIndex = GameData.starTotal;
            if (i >= 0 && i <= 48) {
                LevelBuilder.runScript(GameData.starTotal);
            }
            switch (i) {
                case 49: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // Position 49 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[8] after its script has run.
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[8]), false);
                    break;
                }
                default:;
            }
            ++i;
        }
        LoveGame.instance.commitStage();
    }

    public static final void buildStage14() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(14));
        Painter.setSize(886, 510);
        Painter.setColor(-11288833);
        Painter.paint(w, 120960);
        Painter.paintSprites(w, 34560);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[14]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 16: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 8:
              case 19:
              case 31:
              case 38:
              case 39:
              case 40:
              case 42: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 37: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 46: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
              case 17: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(5760)));
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 13: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 32: {
                GameData.store = w.getSprite(GameData.starTotal);
                // Position 32 gets effect 1, while the grouped positions above get effect 2.
                Painter.applyEffect(GameData.store, 1, false);
                break;
              }
            }
        }
        int i = 0;
        while (i < spr.length) {
            GameData.starTotal = spr[i];
            GameData.levelIndex = GameData.starTotal;
            // Positions 0 through 45 run here and 46 and 47 run in their own cases, so 0 through
            // 47 each run once. Overlapping the range with those cases would double their scripts.
            if (i >= 0 && i <= 45) {
                LevelBuilder.runScript(GameData.starTotal);
            }
            switch (i) {
                case 46: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // Position 46 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[7] after the script.
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[7]), false);
                    break;
                }
                case 47: {
                    LevelBuilder.runScript(GameData.starTotal);
                    break;
                }
            }
            ++i;
        }
        LoveGame.instance.commitStage();
    }

    public static final void buildStage13() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(13));
        Painter.setSize(888, 513);
        Painter.setColor(-11288833);
        Painter.paint(w, 135360);
        Painter.paintSprites(w, 31680);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[13]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 1: {
                GameData.store = w.getSprite(GameData.starTotal);
                // Position 1 is the only one in this stage given effect 6.
                Painter.applyEffect(GameData.store, 6, false);
                break;
              }
              case 2:
              case 4:
              case 12:
              case 28:
              case 29:
              case 38:
              case 39: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 31: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 44: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 18: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 17: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 13: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 5: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(20160)));
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.starTotal = spr[i];
                GameData.levelIndex = GameData.starTotal;
                // Positions 0 through 43 run here and 44 and 45 in their own cases, so 0 through
                // 45 each run once.
                if (i >= 0 && i <= 43) {
                    LevelBuilder.runScript(GameData.starTotal);
                }
                switch (i) {
                  case 44: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // Position 44 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[6] after the script.
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[6]), false);
                    break;
                  }
                  case 45: {
                    LevelBuilder.runScript(GameData.starTotal);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.commitStage();
    }

    public static final void buildStage12() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(12));
        Painter.setSize(814, 496);
        Painter.setColor(-83338);
        Painter.paint(w, 14400);
        Painter.paintSprites(w, 14400);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[12]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 25: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 2:
              case 13:
              case 21:
              case 31:
              case 33:
              case 34:
              case 43: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 35: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 50: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
              case 37: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 16: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 19: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 15: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(14400)));
                break;
              }
              case 14: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.starTotal = spr[i];
                GameData.levelIndex = GameData.starTotal;
                // Positions 0 through 49 run here and 50 in its own case, so 0 through 50 each run
                // once.
                if (i >= 0 && i <= 49) {
                    LevelBuilder.runScript(GameData.starTotal);
                }
                switch (i) {
                  case 50: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // Position 50 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[5] after the script.
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[5]), false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.commitStage();
    }

    public static final void buildStage11() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(11));
        Painter.setSize(818, 500);
        Painter.setColor(-9049089);
        Painter.paint(w, 8640);
        Painter.paintSprites(w, 8640);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[11]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 42:
              case 43: {
                // Both 42 and 43 get mapData[40]. In the second pass each also gets its own
                // sound-bound frame, sounds[3] and sounds[4] respectively.
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
              case 5:
              case 9:
              case 27: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 10: {
                GameData.store = w.getSprite(GameData.starTotal);
                // Position 10 gets effect 3 and position 2 gets effect 6; every other effect in
                // this stage is 2.
                Painter.applyEffect(GameData.store, 3, false);
                break;
              }
              case 33: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 29: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 21: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(8640)));
                break;
              }
              case 20: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 2: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 6, false);
                break;
              }
              case 32: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 36: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.starTotal = spr[i];
                GameData.levelIndex = GameData.starTotal;
                // Positions 0 through 41 run here and 42 and 43 in their own cases, so 0 through
                // 43 each run once.
                if (i >= 0 && i <= 41) {
                    LevelBuilder.runScript(GameData.starTotal);
                }
                switch (i) {
                  case 42: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // Scripts run before the frames are set, and each of the two positions plays a
                    // different sound.
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[3]), false);
                    break;
                  }
                  case 43: {
                    LevelBuilder.runScript(GameData.starTotal);
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[4]), false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.commitStage();
    }

    /**
     * Unlike the other stages, no position here gets a queued animation, mapData[40] or a
     * sound-bound frame. Both passes share the same counter, reset to 0 between them.
     */
    public static final void buildStage10() {
        int i;
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(10));
        Painter.setSize(891, 543);
        Painter.setColor(-83338);
        Painter.paint(w, 11520);
        Painter.paintSprites(w, 17280);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[10]);
        i = 0;
        while (i < spr.length) {
            GameData.starTotal = spr[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {
              case 37:
              case 5:
              case 21:
              case 18:
              case 12:
              case 3:
              case 32:
              case 33:
              case 1:
              case 23:
              case 2:
              case 11:
              case 4:
              case 30: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 28: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 26: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 25: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 10: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 13: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
            }
            ++i;
        }
        i = 0;
        while (i < spr.length) {
            GameData.starTotal = spr[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 through 39 run a script. A layout with more entries leaves the rest
            // without one.
            if (i >= 0 && i <= 39) {
                LevelBuilder.runScript(GameData.starTotal);
            }
            ++i;
        }
        LoveGame.instance.commitStage();
    }

    public static final void buildStage9() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(9));
        Painter.setSize(816, 497);
        Painter.setColor(-741877);
        Painter.paint(w, 14400);
        Painter.paintSprites(w, 17280);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[9]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 5:
              case 14:
              case 22:
              case 34:
              case 35:
              case 37:
              case 41: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 42: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[40]);
                break;
              }
              case 31: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 29: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 28: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 19: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 16: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.starTotal = spr[i];
                GameData.levelIndex = GameData.starTotal;
                // Positions 0 through 41 run here and 42 in its own case, so 0 through 42 each run
                // once.
                if (i >= 0 && i <= 41) {
                    LevelBuilder.runScript(GameData.starTotal);
                }
                switch (i) {
                  case 42: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // Position 42 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[2] after the script.
                    w.getSpriteShape(GameData.levelIndex).setFrame(0, Assets.getAudio().play(Assets.sounds[2]), false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.commitStage();
    }

    public static final void buildStage8() {
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(8));
        Painter.setSize(908, 573);
        Painter.setColor(-16744256);
        Painter.paint(w, 169920);
        Painter.paintSprites(w, 100800);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[8]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.starTotal = spr[idx];
            GameData.levelIndex = GameData.starTotal;
            switch (idx) {
              case 19:
              case 20:
              case 42:
              case 22:
              case 3:
              case 29:
              case 27: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 46: {
                // Position 46 gets mapData[39] here, and the second pass binds no sound frame in
                // this stage.
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[39]);
                break;
              }
              case 36: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[38]);
                break;
              }
              case 33: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 17: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 14: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.starTotal = spr[i];
                GameData.levelIndex = GameData.starTotal;
                // The range starts at 1 because case 0 runs its own script. Starting it at 0 would
                // run position 0's script twice.
                if (i >= 1 && i <= 46) {
                    LevelBuilder.runScript(GameData.starTotal);
                }
                switch (i) {
                  case 0: {
                    LevelBuilder.runScript(GameData.starTotal);
                    // The counter is set only after position 0's script has run. The timing then
                    // reads the width of that same sprite, so it sees any change the script made.
                    // The same call leaves store holding this sprite.
                    GameData.badgeCounters[8] = 2880;
                    GameData.store = w.getSprite(GameData.levelIndex);
                    Painter.applyTiming(0, GameData.levelIndex, GameData.store.width, 50, false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.commitStage();
    }

    public static final void buildStage7() {
        int i;
        SpriteManager w = LoveGame.instance.world;
        w.setOverlay(TileGrid.create(7));
        // This stage has the largest canvas and the longest layout handled here, positions 0
        // through 123. It passes 0 to both paint calls.
        Painter.setSize(1201, 813);
        Painter.setColor(-1);
        Painter.paint(w, 0);
        Painter.paintSprites(w, 0);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[7]);
        i = 0;
        while (i < spr.length) {
            GameData.starTotal = spr[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {
              // Cases are listed in descending position order. Order inside a switch does not
              // change which case matches, so new cases can go anywhere.
              case 123: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 121: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 120: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 117: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[29]);
                break;
              }
              case 114: {
                GameData.store = w.getSprite(GameData.starTotal);
                // Positions 114, 112, 41 and 31 get effect 1, 15 gets effect 3 and 50 gets effect
                // 5; all other effects in this stage are 2.
                Painter.applyEffect(GameData.store, 1, false);
                break;
              }
              case 115: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 112: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 1, false);
                break;
              }
              case 110:
              case 103: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 107: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[22]);
                break;
              }
              case 105: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[23]);
                break;
              }
              case 101:
              case 94:
              case 89: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 97: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 75: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 84:
              case 81:
              case 80:
              case 78:
              case 73: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 70: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 52: {
                // Four positions (49, 52, 58, 63) queue first-pass animations here, each with its
                // own factory value. All are queued before any script runs.
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(20160)));
                break;
              }
              case 63: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(17280)));
                break;
              }
              case 67:
              case 59:
              case 54: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 58: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(14400)));
                break;
              }
              case 50: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 5, false);
                break;
              }
              case 49: {
                Assets.spriteQueue.add((Sprite) GameData.animVars.attach(GameData.starTotal, Assets.getSpriteFactory().create(5760)));
                break;
              }
              case 47:
              case 39: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 42: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 41: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 1, false);
                break;
              }
              case 37: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 32: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[20]);
                break;
              }
              case 31: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 1, false);
                break;
              }
              case 28: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 20: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 15: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 3, false);
                break;
              }
              case 7:
              case 3: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
              case 14: {
                // Positions 14, 6 and 2 use mapData[34], [37] and [36]. No other stage shown uses
                // these entries.
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[34]);
                break;
              }
              case 6: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[37]);
                break;
              }
              case 2: {
                w.getSpriteShape(GameData.starTotal).setData(GameData.mapData[36]);
                break;
              }
              case 1: {
                GameData.store = w.getSprite(GameData.starTotal);
                Painter.applyEffect(GameData.store, 2, false);
                break;
              }
            }
            ++i;
        }
        i = 0;
        while (i < spr.length) {
            GameData.starTotal = spr[i];
            GameData.levelIndex = GameData.starTotal;
            // Positions 8 through 14 are left out of both ranges because each runs its script in
            // its own case below. Together, 0–7, 8–14 and 15–123 cover 0 through 123 exactly once,
            // and adding 8–14 to a range would run those scripts twice.
            if (i >= 0 && i <= 7) {
                LevelBuilder.runScript(GameData.starTotal);
            }
            if (i >= 15 && i <= 123) {
                LevelBuilder.runScript(GameData.starTotal);
            }
            switch (i) {
              case 8: {
                LevelBuilder.runScript(GameData.starTotal);
                // These sprites go through miscVars.putValue rather than the animVars.attach used
                // in the first pass. Each is created and queued only after that position's script
                // has run. The cast fails at runtime if putValue returns something other than a
                // Sprite.
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(11520)));
                break;
              }
              case 9: {
                LevelBuilder.runScript(GameData.starTotal);
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(8640)));
                break;
              }
              case 10: {
                LevelBuilder.runScript(GameData.starTotal);
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(5760)));
                break;
              }
              case 11: {
                LevelBuilder.runScript(GameData.starTotal);
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(17280)));
                break;
              }
              case 12: {
                LevelBuilder.runScript(GameData.starTotal);
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(2880)));
                break;
              }
              case 13: {
                LevelBuilder.runScript(GameData.starTotal);
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(14400)));
                break;
              }
              case 14: {
                LevelBuilder.runScript(GameData.starTotal);
                Assets.spriteQueue.add((Sprite) GameData.miscVars.putValue(GameData.levelIndex, Assets.getSpriteFactory().create(5760)));
                break;
              }
            }
            ++i;
        }
        // Every stage ends here only after both passes, so committed state includes all queued
        // sprites and scripts.
        LoveGame.instance.commitStage();
    }

}
