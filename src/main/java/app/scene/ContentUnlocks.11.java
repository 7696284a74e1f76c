package app.scene;

import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

public final class ContentUnlocks {
    private GameContext gameContext;

    /**
     * Points the global cursor GameData.levelIndex at index and resets that object's drawing
     * state. It then runs the event-48 handlers and spawns the object set that matches
     * variableValues[0]. Last it runs the event-263 handlers and puts levelIndex, starTotal and
     * currentScene back. GameData.store is not among the restored values.
     */
    public static final void spawnStageObjects(int index) {
        GameContext context = Game.current.context;
        int savedLevelIndex = GameData.levelIndex;
        int savedStarTotal = GameData.starTotal;
        // Only the reference is saved, so restoring it at the end undoes a reassignment of
        // currentScene but not changes made inside the list itself.
        IntList savedScene = GameData.currentScene;
        // Must come before objectAt, which reads levelIndex, so that store is the object for
        // index.
        GameData.levelIndex = index;
        Painter.prepare(13, 257, 0, false);
        GameData.store = context.objectAt(GameData.levelIndex);
        Painter.setActive(GameData.store, false);
        Painter.resetOrigin(GameData.store, 0, 0);
        // The looked-up value is cast to Sprite, so a non-Sprite entry for this index throws
        // ClassCastException here.
        Assets.current.show((Sprite) GameData.menuVars.lookup(GameData.levelIndex, Assets.defaults().entry(0)));
        Painter.resetPosition(GameData.store, 0, 0);
        // Added before the handlers run, so event-48 handlers already see the raised value.
        GameData.variableValues[12] += 2880;

        // Run every handler registered for event 48, guarding against re-entry depth
        IntList stageHandlers = GameContext.eventHandlers[48];
        // Raised before the loop so handlers can see that event 48 is in progress. The matching
        // decrement follows the loop.
        ++GameContext.eventDepth[48];

        // size is re-read on every pass, so entries appended by a handler during the loop are also
        // run. The list object itself was captured above.
        for (int i = 0; i < stageHandlers.size; ++i) {
            // Entries of -1 are empty slots and are skipped, not treated as the end of the list.
            if (stageHandlers.items[i] != -1) {
                // Each handler receives its id through starTotal as well as the argument. The
                // saved starTotal is put back at the end of the method.
                GameData.starTotal = stageHandlers.items[i];
                runStageHandler(GameData.starTotal);
            }
        }

        --GameContext.eventDepth[48];
        // Clamps at zero so an unbalanced decrement cannot leave a negative depth.
        if (GameContext.eventDepth[48] < 0) {
            GameContext.eventDepth[48] = 0;
        }

        // Each stage value spawns its own set of objects around a leading one
        if (GameData.variableValues[0] == 2880L) {
            // New objects are created at the context origin and only moved to their final spot by
            // placeAt after activation.
            int leaderId = context.addObject(MapTile.create(GameData.spriteData[35], 282, 3, 52, 52, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevLevel = GameData.levelIndex;
            int leaderPrevCandy = GameData.candyTotal;
            int leaderPrevStar = GameData.starTotal;
            // Keeps the current cursor, the parent object, in candyTotal, so its position can
            // still be read after levelIndex moves to the new object.
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = leaderId;
            GameData.starTotal = leaderId;
            // Activation runs while levelIndex and starTotal both name the new object.
            Engine.activate(leaderId);
            // Refetched because objectAt reads levelIndex, which now names the new object. The
            // store set earlier in the method refers to the parent.
            GameData.store = context.objectAt(GameData.levelIndex);
            // The leader sits 11520 left of and above the parent on each axis. With the parent at
            // (30000, 20000) it lands at (18480, 8480). The long result is narrowed to int, which
            // keeps only the low 32 bits if it is out of range.
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) - 11520L), (int) (Geometry.yOf(context, GameData.candyTotal) - 11520L));
            // All three globals go back to their values before the block, so the next spawn again
            // uses the same parent.
            GameData.levelIndex = leaderPrevLevel;
            GameData.candyTotal = leaderPrevCandy;
            GameData.starTotal = leaderPrevStar;

            for (int i = 0; i < 2; ++i) {
                Engine engine = Engine.instance;
                // Engine.spawn returns the id directly. This loop never writes starTotal, so it
                // saves and restores only levelIndex and candyTotal.
                int spawnedId = Engine.spawn(286, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, false, 3, true);
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                // Places the object at the parent's x and y plus a term from Geometry.scaled over
                // the parent-minus-child depth difference plus Geometry.jitter(0). This is done
                // separately for each axis.
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
            }

            // The seven-object ring uses addObject and also points starTotal at each new object,
            // so it saves and restores starTotal as well.
            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[37], 283, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                // The same depth-based placement as in the loop above, using the parent captured
                // in candyTotal for each object.
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }
        }

        if (GameData.variableValues[0] == 5760L) {
            int leaderId = context.addObject(MapTile.create(GameData.spriteData[38], 367, 3, 52, 52, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevLevel = GameData.levelIndex;
            int leaderPrevCandy = GameData.candyTotal;
            int leaderPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = leaderId;
            GameData.starTotal = leaderId;
            Engine.activate(leaderId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) - 11520L), (int) (Geometry.yOf(context, GameData.candyTotal) - 11520L));
            GameData.levelIndex = leaderPrevLevel;
            GameData.candyTotal = leaderPrevCandy;
            GameData.starTotal = leaderPrevStar;

            for (int i = 0; i < 2; ++i) {
                Engine engine = Engine.instance;
                int spawnedId = Engine.spawn(286, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, false, 3, true);
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[39], 295, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }

            // The closing object of this stage uses a fixed offset of +63360 on x and -63360 on y.
            // With the parent at (30000, 20000) it lands at (93360, -43360).
            int lastId = context.addObject(MapTile.create(GameData.spriteData[40], 298, 3, 31, 31, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int lastPrevLevel = GameData.levelIndex;
            int lastPrevCandy = GameData.candyTotal;
            int lastPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = lastId;
            GameData.starTotal = lastId;
            Engine.activate(lastId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) + 63360L), (int) (Geometry.yOf(context, GameData.candyTotal) - 63360L));
            GameData.levelIndex = lastPrevLevel;
            GameData.candyTotal = lastPrevCandy;
            GameData.starTotal = lastPrevStar;
        }

        if (GameData.variableValues[0] == 8640L) {
            int leaderId = context.addObject(MapTile.create(GameData.spriteData[41], 368, 3, 52, 52, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevLevel = GameData.levelIndex;
            int leaderPrevCandy = GameData.candyTotal;
            int leaderPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = leaderId;
            GameData.starTotal = leaderId;
            Engine.activate(leaderId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) - 11520L), (int) (Geometry.yOf(context, GameData.candyTotal) - 11520L));
            GameData.levelIndex = leaderPrevLevel;
            GameData.candyTotal = leaderPrevCandy;
            GameData.starTotal = leaderPrevStar;

            // For this stage the pair of objects comes from addObject with its own sprite, not
            // from Engine.spawn, so starTotal is saved here too.
            for (int i = 0; i < 2; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[42], 300, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[43], 325, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }

            // A smaller tile (21 × 21) than the 31 × 31 closing objects of the 5760 and 14400
            // stages, placed at the same fixed offset.
            int lastId = context.addObject(MapTile.create(GameData.spriteData[44], 332, 3, 21, 21, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int lastPrevLevel = GameData.levelIndex;
            int lastPrevCandy = GameData.candyTotal;
            int lastPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = lastId;
            GameData.starTotal = lastId;
            Engine.activate(lastId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) + 63360L), (int) (Geometry.yOf(context, GameData.candyTotal) - 63360L));
            GameData.levelIndex = lastPrevLevel;
            GameData.candyTotal = lastPrevCandy;
            GameData.starTotal = lastPrevStar;
        }

        if (GameData.variableValues[0] == 11520L) {
            int leaderId = context.addObject(MapTile.create(GameData.spriteData[45], 370, 3, 52, 52, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevLevel = GameData.levelIndex;
            int leaderPrevCandy = GameData.candyTotal;
            int leaderPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = leaderId;
            GameData.starTotal = leaderId;
            Engine.activate(leaderId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) - 11520L), (int) (Geometry.yOf(context, GameData.candyTotal) - 11520L));
            GameData.levelIndex = leaderPrevLevel;
            GameData.candyTotal = leaderPrevCandy;
            GameData.starTotal = leaderPrevStar;

            for (int i = 0; i < 2; ++i) {
                Engine engine = Engine.instance;
                int spawnedId = Engine.spawn(286, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, false, 3, true);
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[46], 331, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }

            // Here the closing tile is 24 × 24, still at the fixed +63360 / -63360 offset.
            int lastId = context.addObject(MapTile.create(GameData.spriteData[47], 333, 3, 24, 24, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int lastPrevLevel = GameData.levelIndex;
            int lastPrevCandy = GameData.candyTotal;
            int lastPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = lastId;
            GameData.starTotal = lastId;
            Engine.activate(lastId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) + 63360L), (int) (Geometry.yOf(context, GameData.candyTotal) - 63360L));
            GameData.levelIndex = lastPrevLevel;
            GameData.candyTotal = lastPrevCandy;
            GameData.starTotal = lastPrevStar;
        }

        if (GameData.variableValues[0] == 14400L) {
            int leaderId = context.addObject(MapTile.create(GameData.spriteData[48], 366, 3, 52, 52, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevLevel = GameData.levelIndex;
            int leaderPrevCandy = GameData.candyTotal;
            int leaderPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = leaderId;
            GameData.starTotal = leaderId;
            Engine.activate(leaderId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) - 11520L), (int) (Geometry.yOf(context, GameData.candyTotal) - 11520L));
            GameData.levelIndex = leaderPrevLevel;
            GameData.candyTotal = leaderPrevCandy;
            GameData.starTotal = leaderPrevStar;
            // This stage has no Engine.spawn pair. It uses two single objects instead: this one at
            // the fixed +63360 / -63360 offset, and the next one at the depth-based position.
            int secondId = context.addObject(MapTile.create(GameData.spriteData[49], 335, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int secondPrevLevel = GameData.levelIndex;
            int secondPrevCandy = GameData.candyTotal;
            int secondPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = secondId;
            GameData.starTotal = secondId;
            Engine.activate(secondId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) + 63360L), (int) (Geometry.yOf(context, GameData.candyTotal) - 63360L));
            GameData.levelIndex = secondPrevLevel;
            GameData.candyTotal = secondPrevCandy;
            GameData.starTotal = secondPrevStar;
            // Placed through the depth-based formula, unlike the fixed-offset object just before
            // it.
            int thirdId = context.addObject(MapTile.create(GameData.spriteData[50], 336, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int thirdPrevLevel = GameData.levelIndex;
            int thirdPrevCandy = GameData.candyTotal;
            int thirdPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = thirdId;
            GameData.starTotal = thirdId;
            Engine.activate(thirdId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
            GameData.levelIndex = thirdPrevLevel;
            GameData.candyTotal = thirdPrevCandy;
            GameData.starTotal = thirdPrevStar;

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[51], 302, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }

            int lastId = context.addObject(MapTile.create(GameData.spriteData[52], 337, 3, 31, 31, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int lastPrevLevel = GameData.levelIndex;
            int lastPrevCandy = GameData.candyTotal;
            int lastPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = lastId;
            GameData.starTotal = lastId;
            Engine.activate(lastId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) + 63360L), (int) (Geometry.yOf(context, GameData.candyTotal) - 63360L));
            GameData.levelIndex = lastPrevLevel;
            GameData.candyTotal = lastPrevCandy;
            GameData.starTotal = lastPrevStar;
        }

        if (GameData.variableValues[0] == 17280L) {
            int leaderId = context.addObject(MapTile.create(GameData.spriteData[53], 369, 3, 52, 52, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevLevel = GameData.levelIndex;
            int leaderPrevCandy = GameData.candyTotal;
            int leaderPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = leaderId;
            GameData.starTotal = leaderId;
            Engine.activate(leaderId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) (Geometry.xOf(context, GameData.candyTotal) - 11520L), (int) (Geometry.yOf(context, GameData.candyTotal) - 11520L));
            GameData.levelIndex = leaderPrevLevel;
            GameData.candyTotal = leaderPrevCandy;
            GameData.starTotal = leaderPrevStar;

            for (int i = 0; i < 2; ++i) {
                Engine engine = Engine.instance;
                int spawnedId = Engine.spawn(286, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, false, 3, true);
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addObject(MapTile.create(GameData.spriteData[54], 338, 3, 12, 12, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
                int prevLevel = GameData.levelIndex;
                int prevCandy = GameData.candyTotal;
                int prevStar = GameData.starTotal;
                GameData.candyTotal = GameData.levelIndex;
                GameData.levelIndex = spawnedId;
                GameData.starTotal = spawnedId;
                Engine.activate(spawnedId);
                GameData.store = context.objectAt(GameData.levelIndex);
                Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
                GameData.levelIndex = prevLevel;
                GameData.candyTotal = prevCandy;
                GameData.starTotal = prevStar;
            }

            // Unlike the other stages, the closing object here is placed through the depth-based
            // formula, not the fixed +63360 / -63360 offset.
            int lastId = context.addObject(MapTile.create(GameData.spriteData[55], 339, 3, 31, 31, Geometry.originX(context), Geometry.originY(context), Integer.MAX_VALUE, null, false));
            int lastPrevLevel = GameData.levelIndex;
            int lastPrevCandy = GameData.candyTotal;
            int lastPrevStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = lastId;
            GameData.starTotal = lastId;
            Engine.activate(lastId);
            GameData.store = context.objectAt(GameData.levelIndex);
            Painter.placeAt(GameData.store, (int) ((long) Geometry.scaled(0, (long) Geometry.depthX(context, GameData.candyTotal) - Geometry.depthX(context, GameData.levelIndex)) + Geometry.xOf(context, GameData.candyTotal) + Geometry.jitter(0)), (int) ((long) Geometry.scaled(0, (long) Geometry.depthY(context, GameData.candyTotal) - Geometry.depthY(context, GameData.levelIndex)) + Geometry.yOf(context, GameData.candyTotal) + Geometry.jitter(0)));
            GameData.levelIndex = lastPrevLevel;
            GameData.candyTotal = lastPrevCandy;
            GameData.starTotal = lastPrevStar;
        }

        // Run every handler registered for event 263, guarding against re-entry depth
        IntList layerHandlers = GameContext.eventHandlers[263];
        ++GameContext.eventDepth[263];

        for (int i = 0; i < layerHandlers.size; ++i) {
            if (layerHandlers.items[i] != -1) {
                // The handler id is passed through starTotal, which is restored after this loop
                // together with levelIndex.
                GameData.starTotal = layerHandlers.items[i];
                refreshSceneLayers(GameData.starTotal);
            }
        }

        --GameContext.eventDepth[263];
        if (GameContext.eventDepth[263] < 0) {
            GameContext.eventDepth[263] = 0;
        }

        // Restored last, after both handler loops, so nothing above sees the caller's values until
        // the method returns.
        GameData.levelIndex = savedLevelIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

}
