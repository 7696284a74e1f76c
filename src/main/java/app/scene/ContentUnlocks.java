/*
 * Runs the scene side of a sprite game as static handlers over shared globals in GameData. Each
 * handler takes an entity index, points GameData.selfId at it, works on that entity's sprite,
 * shape text lines and per-entity value tables, and then puts selfId, targetId and currentGroup
 * back. Table values are swapped in with Assets.valuePool.obtain, and the displaced object goes to
 * Assets.valuePool.release. Many writes call LoveGame.instance.notifyChanged with a code only when
 * the stored value actually changes. Group effects walk GameContext.lists[n], skip -1 slots, use
 * targetId as the cursor and raise GameContext.entryCounts[n] while they walk. Sequences move in
 * steps of 2880: advanceStage and drawCell dispatch on an animVars counter, rewindCycle and
 * advanceCycle cycle variableValues[0] from 2880 to 17280 and hand off to drawBuildings and
 * triggerMilestoneEvents, and the report and show methods fire when a counter exactly equals a
 * threshold.
 */
package app.scene;

import app.core.GameData;
import app.core.IntList;
import app.core.Painter;
import platforms.sound.Assets;
import app.core.Coords;
import app.core.Geometry;
import app.core.MapTile;
import app.core.IndexList;
import app.core.sprite.Sprite;

/**
 * Static stage handlers for one cell's unlock sequence. Each method points GameData.selfId at
 * the given cell and does its work. It then puts selfId, targetId and currentGroup back, so
 * handlers can call each other without moving the caller off its cell. GameData.tile is not in
 * that saved set and is left on whichever sprite was fetched last.
 */
public final class ContentUnlocks {
    /**
     * Set by the first constructor call and checked by every later one, so a second construction
     * throws RuntimeException. The rejected object has already stored its arguments by the time
     * the check runs, but instance keeps pointing at the first object.
     */
    private static ContentUnlocks instance = null;
    private GameContext world;
    private LoveGame controller;

    /**
     * Stores both collaborators and only then registers this object as the single instance.
     * Because the check comes after the field writes, a second call fails with RuntimeException
     * without replacing instance, and the caller never receives the half-built object.
     */
    public ContentUnlocks(LoveGame controller, GameContext world) {
        this.world = world;
        this.controller = controller;
        if (instance != null) {
            throw new RuntimeException("Only one instance is allowed");
        }
        instance = this;
    }

    /**
     * Turns on the layer of the given cell's sprite. Every other global is left as it was, except
     * GameData.tile.
     */
    public static final void redrawCell(int level) {
        // The context is read from LoveGame.instance on every call rather than kept in a field, so
        // the handler acts on whatever scene that object holds at the moment. Every method below
        // does the same.
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        GameData.tile = spriteManager.getSprite(GameData.selfId);
        // Passes true to switch the layer on. processLayers and applyDoubleSettle pass false for a
        // cell's own sprite, and applyTileEffectB passes true again, so this call is one of
        // several that toggle the same switch.
        Painter.setLayer(GameData.tile, true);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    // Runs only while the overlay flag is set: clears it, moves the stage counter on by 2880
    // and runs the handler of the stage reached.
    public static final void advanceStage(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        // Every test below reads the tables at selfId, so the cell must be in place before the
        // first lookup. The caller's value was saved just above and comes back at the end.
        GameData.selfId = level;
        // A cell whose flag holds anything other than 2880 is ignored, including the 0 this method
        // writes itself. Each call therefore consumes one 2880 that a stage handler wrote earlier,
        // and a second call in a row does nothing until a handler sets the flag again.
        if (((Sprite) GameData.overlayVars.get(GameData.selfId)).value == 2880) {
            int cell = GameData.selfId;
            int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
            // The flag is cleared before any handler runs. A handler can then write 2880 and call
            // back into this method for the next stage without being turned away by the test
            // above.
            Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
            // value is the 2880 just tested, so the change to 0 is reported with code 9 on every
            // pass that gets this far.
            if (value != 0) {
                LoveGame.instance.notifyChanged(9, cell);
            }
            // The counter is advanced before dispatch, so the handler chosen is the one for the
            // new value. A cell at 0 runs settleStage1, a cell at 2880 runs settleStage2, and so
            // on up to refreshPlayerView at 40320.
            Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.animVars.get(GameData.selfId)).value + 2880)));
            // Each test re-reads animVars, so a handler that advances the counter through a nested
            // advanceStage call can make later tests in this same call match as well. Starting at
            // 0, this call reaches 2880 and settleStage1, whose nested call reaches settleStage2,
            // whose nested call reaches 8640. When control returns here, the 8640 test matches too
            // and applyTileEffectA runs again.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 2880) {
                settleStage1(GameData.selfId);
            }
            // settleStage2 hands straight back to this method, so arriving at 5760 carries the
            // cell on to 8640 and applyTileEffectA within the same outer call.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 5760) {
                settleStage2(GameData.selfId);
            }
            // applyTileEffectA sets the flag to 2880 but does not call back, which ends the nested
            // chain. The next outer call moves the cell from 8640 to 11520.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 8640) {
                applyTileEffectA(GameData.selfId);
            }
            // refreshAllLayers does not write the flag, so the 0 written above stays. After this
            // stage the cell is parked until some other code writes 2880 to its overlayVars entry.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 11520) {
                refreshAllLayers(GameData.selfId);
            }
            // processLayers sets the flag to 2880 without calling back, so the next outer call
            // moves the cell from 14400 to 17280.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 14400) {
                processLayers(GameData.selfId);
            }
            // applyDoubleSettle re-enters this method. The nested calls run settleStage3 at 20160
            // and settleStage4 at 23040 and stop in applyTileEffectB at 25920. As each enclosing
            // level unwinds, its own 25920 test matches the counter that now stands there, so
            // applyTileEffectB runs once per level.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 17280) {
                applyDoubleSettle(GameData.selfId);
            }
            // Normally reached inside the nested call started by applyDoubleSettle. settleStage3
            // re-enters once more to reach 23040.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 20160) {
                settleStage3(GameData.selfId);
            }
            // settleStage4 re-enters and reaches 25920, where applyTileEffectB clears the flag.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 23040) {
                settleStage4(GameData.selfId);
            }
            // applyTileEffectB writes 0 to the flag, so the chain stops here. Later calls do
            // nothing until other code writes 2880 for this cell.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 25920) {
                applyTileEffectB(GameData.selfId);
            }
            // Neither 28800 nor 31680 has a handler, so the counter is bumped again in place. A
            // call that lands on 28800 makes it 31680, the next test makes it 34560, and the test
            // after that runs renderLayers, all in one call.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 28800) {
                Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.animVars.get(GameData.selfId)).value + 2880)));
            }
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 31680) {
                Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.animVars.get(GameData.selfId)).value + 2880)));
            }
            // renderLayers sets the flag to 2880 without re-entering, so the next outer call moves
            // the cell from 34560 to 37440.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 34560) {
                renderLayers(GameData.selfId);
            }
            // applyTileEffectC also sets the flag and returns, so the call after this one reaches
            // 40320.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 37440) {
                applyTileEffectC(GameData.selfId);
            }
            // refreshPlayerView is the last stage tested. It sets the flag to 2880 once more, so
            // one further call takes the counter to 43200; that value matches nothing and leaves
            // the flag at 0.
            if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 40320) {
                refreshPlayerView(GameData.selfId);
            }
        }
        // Each nested level puts back what its caller had. For re-entrant calls that is the same
        // cell, so the remaining tests in an enclosing level still read that cell's tables.
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Handler for the moment the counter has just become 2880. It marks the cell ready and
     * immediately re-enters advanceStage, so it never waits for an outer call.
     */
    public static final void settleStage1(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        int cell = GameData.selfId;
        // When called from advanceStage, the flag was just set to 0 there, so this comparison
        // finds a change and the code-9 report fires.
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        // advanceStage sees the 2880 written above, clears it again and moves the counter on to
        // 5760, where settleStage2 runs.
        advanceStage(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Same steps as settleStage1, reached at 5760. Its nested advanceStage call moves the counter
     * to 8640 and runs applyTileEffectA.
     */
    public static final void settleStage2(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        advanceStage(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    public static final void applyTileEffectA(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[39]), false);
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // If this is called outside the stage chain while the flag already holds 2880, nothing is
        // reported.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 11520. It writes no flag, so the 0 that advanceStage left stays in place
     * and the chain pauses after this stage.
     */
    public static final void refreshAllLayers(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[40]), false);
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[41]), false);
        // The cell's miscVars becomes 2880. processLayers, the next stage, sets it back to 0, and
        // applyTileEffectB sets it to 2880 again later.
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        // groupCounts[95] stays raised for the length of the loop and is lowered after, never
        // below 0. Slots holding -1 are skipped. targetId serves as the loop cursor, which is why
        // every method saves and restores it.
        IntList list = GameContext.lists[95];
        GameContext.entryCounts[95]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.targetId = list.items[k];
                GameData.tile = spriteManager.getSprite(GameData.targetId);
                // Every live member of group 95 has its layer switched on. processLayers switches
                // the same group off one stage later.
                Painter.setLayer(GameData.tile, true);
            }
        }
        GameContext.entryCounts[95]--;
        if (GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
        }
        // badgeCounters[9] is zeroed here, renderLayers sets it to 2880, and refreshPlayerView
        // zeroes it again, so the counter tracks the later part of the sequence.
        GameData.badgeCounters[9] = 0;
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 14400. It hides the cell's layer, writes strings[42], clears scoreVars and
     * then raises menuVars for group 263, removes group 291, clears its own miscVars and hides
     * group 95's layers. Finally it sets the flag so the sequence can continue.
     */
    public static final void processLayers(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        GameData.tile = spriteManager.getSprite(GameData.selfId);
        Painter.setLayer(GameData.tile, false);
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[42]), false);
        // Group 263 is walked twice, first zeroing scoreVars and then, after group 291 is removed,
        // setting menuVars to 2880. Each walk re-reads the list's size on every pass.
        IntList list = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.targetId = list.items[k];
                Assets.valuePool.release(GameData.scoreVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
            }
        }
        GameContext.entryCounts[263]--;
        if (GameContext.entryCounts[263] < 0) {
            GameContext.entryCounts[263] = 0;
        }
        IntList list2 = GameContext.lists[291];
        GameContext.entryCounts[291]++;
        for (int k = 0; k < list2.size; k++) {
            if (list2.items[k] != -1) {
                GameData.targetId = list2.items[k];
                // Every live member of group 291 goes through Painter.removeObject with true while
                // that group's counter is raised.
                Painter.removeObject(spriteManager, GameData.targetId, true);
            }
        }
        GameContext.entryCounts[291]--;
        if (GameContext.entryCounts[291] < 0) {
            GameContext.entryCounts[291] = 0;
        }
        IntList list3 = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for (int k = 0; k < list3.size; k++) {
            if (list3.items[k] != -1) {
                GameData.targetId = list3.items[k];
                Assets.valuePool.release(GameData.menuVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
            }
        }
        GameContext.entryCounts[263]--;
        if (GameContext.entryCounts[263] < 0) {
            GameContext.entryCounts[263] = 0;
        }
        // Clears the 2880 that refreshAllLayers stored in the cell's miscVars one stage earlier.
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
        IntList list4 = GameContext.lists[95];
        GameContext.entryCounts[95]++;
        for (int k = 0; k < list4.size; k++) {
            if (list4.items[k] != -1) {
                GameData.targetId = list4.items[k];
                GameData.tile = spriteManager.getSprite(GameData.targetId);
                // Undoes the switch-on that refreshAllLayers did for the same group.
                Painter.setLayer(GameData.tile, false);
            }
        }
        GameContext.entryCounts[95]--;
        if (GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
        }
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Sets the flag so the next advanceStage call moves on to 17280. advanceStage has just
        // written 0, so the change is reported with code 9.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 17280. It hides the cell's layer, writes strings[43], sets the flag and
     * re-enters advanceStage. The nested calls then run settleStage3 and settleStage4 and stop in
     * applyTileEffectB.
     */
    public static final void applyDoubleSettle(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        GameData.tile = spriteManager.getSprite(GameData.selfId);
        Painter.setLayer(GameData.tile, false);
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[43]), false);
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Called from advanceStage, this put replaces the 0 written there, so the first block
        // reports with code 9.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        int cell2 = GameData.selfId;
        int value2 = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value2 != 2880) {
            LoveGame.instance.notifyChanged(9, cell2);
        }
        // Re-entry moves the counter to 20160. The walk-through in advanceStage shows how the
        // nested calls carry it on to 25920.
        advanceStage(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 20160, normally reached inside the nested call from applyDoubleSettle. It
     * re-enters advanceStage to reach 23040.
     */
    public static final void settleStage3(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        advanceStage(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 23040. Its nested advanceStage call reaches 25920 and runs
     * applyTileEffectB, which clears the flag and so ends the nested chain.
     */
    public static final void settleStage4(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        advanceStage(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 25920. Unlike the other handlers it writes 0 to the flag, so the chain
     * stops here and later advanceStage calls are ignored until something writes 2880 for this
     * cell.
     */
    public static final void applyTileEffectB(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        GameData.tile = spriteManager.getSprite(GameData.selfId);
        // Switches the cell's own layer back on after applyDoubleSettle turned it off two stages
        // earlier.
        Painter.setLayer(GameData.tile, true);
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[44]), false);
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[45]), false);
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Inside the chain, advanceStage has just written 0, so the old value equals 0 and nothing
        // is reported. Only a call made with the flag still set reports a change.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
        if (value != 0) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        IntList list = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.targetId = list.items[k];
                // Group 263's scoreVars goes from the 0 that processLayers wrote to 2880.
                Assets.valuePool.release(GameData.scoreVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
            }
        }
        GameContext.entryCounts[263]--;
        if (GameContext.entryCounts[263] < 0) {
            GameContext.entryCounts[263] = 0;
        }
        // The cell's miscVars becomes 2880 again, as in refreshAllLayers.
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        IntList list2 = GameContext.lists[95];
        GameContext.entryCounts[95]++;
        for (int k = 0; k < list2.size; k++) {
            if (list2.items[k] != -1) {
                GameData.targetId = list2.items[k];
                GameData.tile = spriteManager.getSprite(GameData.targetId);
                // Switches group 95's layers on again after processLayers turned them off.
                Painter.setLayer(GameData.tile, true);
            }
        }
        GameContext.entryCounts[95]--;
        if (GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Stage handler for 34560, reached after the in-place bumps at 28800 and 31680. It writes
     * strings[48], sets the flag, spawns sprites for group 90, places groups 54 and 263, schedules
     * timer 31 on the cell, hides group 95's layers and sets badgeCounters[9].
     */
    public static final void renderLayers(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[48]), false);
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Sets the flag so the next outer call moves on to 37440. Called from advanceStage, the
        // old value is 0, so this reports with code 9.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        IntList list = GameContext.lists[90];
        GameContext.entryCounts[90]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.targetId = list.items[k];
                // updateRegionOffsets spawns two sprites for each live member of group 90 and
                // positions them relative to that member. It restores targetId itself, so this
                // loop's cursor survives the call.
                updateRegionOffsets(GameData.targetId);
            }
        }
        GameContext.entryCounts[90]--;
        if (GameContext.entryCounts[90] < 0) {
            GameContext.entryCounts[90] = 0;
        }
        IntList list2 = GameContext.lists[54];
        GameContext.entryCounts[54]++;
        for (int k = 0; k < list2.size; k++) {
            if (list2.items[k] != -1) {
                GameData.targetId = list2.items[k];
                GameData.tile = spriteManager.getSprite(GameData.targetId);
                // Every live member of group 54 gets the same fixed position, 737280 by 552960.
                Painter.setPosition(GameData.tile, 737280, 552960);
            }
        }
        GameContext.entryCounts[54]--;
        if (GameContext.entryCounts[54] < 0) {
            GameContext.entryCounts[54] = 0;
        }
        IntList list3 = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for (int k = 0; k < list3.size; k++) {
            if (list3.items[k] != -1) {
                GameData.targetId = list3.items[k];
                GameData.tile = spriteManager.getSprite(GameData.targetId);
                // Group 263 gets its own fixed position, 771840 by 541440.
                Painter.setPosition(GameData.tile, 771840, 541440);
            }
        }
        GameContext.entryCounts[263]--;
        if (GameContext.entryCounts[263] < 0) {
            GameContext.entryCounts[263] = 0;
        }
        // The loop above left tile on the last group-263 sprite, so it is fetched again for this
        // cell before its yOffset is read.
        GameData.tile = spriteManager.getSprite(GameData.selfId);
        // Timer 31 is keyed by the cell id and its sprite's useStamp, with 50 and true passed
        // through to Painter.scheduleTimer.
        Painter.scheduleTimer(31, GameData.selfId, GameData.tile.useStamp, 50, true);
        IntList list4 = GameContext.lists[95];
        GameContext.entryCounts[95]++;
        for (int k = 0; k < list4.size; k++) {
            if (list4.items[k] != -1) {
                GameData.targetId = list4.items[k];
                GameData.tile = spriteManager.getSprite(GameData.targetId);
                // Switches group 95's layers off again, the state processLayers left before
                // applyTileEffectB turned them on.
                Painter.setLayer(GameData.tile, false);
            }
        }
        GameContext.entryCounts[95]--;
        if (GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
        }
        // badgeCounters[9] becomes 2880 at this stage, and refreshPlayerView sets it back to 0 two
        // stages later.
        GameData.badgeCounters[9] = 2880;
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    public static final void applyTileEffectC(int level) {
        GameContext spriteManager = LoveGame.instance.context;
        int savedSelf = GameData.selfId, savedTargetId = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = level;
        spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[50]), false);
        int cell = GameData.selfId;
        int value = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Called from advanceStage, the old value is the 0 written there, so the change is
        // reported with code 9.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (value != 2880) {
            LoveGame.instance.notifyChanged(9, cell);
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }


/**
 * Each method sets the shared GameData.selfId to its argument for the duration of the call and
 * puts selfId, targetId and currentGroup back before returning, so the caller's context
 * survives. Any new early return must restore them too.
 */

    public static final void refreshPlayerView(int selfId) {
        // Stage handler for 40320. It clears group 389, adds a sprite with its own pile through
        // drawPileAt, raises menuVars for group 264, writes strings[51], sets the flag, places
        // group 54, schedules timer 31 and shows groups 97 and 95.
        GameContext sprites = LoveGame.instance.context;
        // Save the script context; it is restored before returning
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        // Group 389 is emptied before the new sprite is added below, so a sprite added by an
        // earlier pass through this stage does not remain alongside the new one.
        IntList group = GameContext.lists[389];
        GameContext.entryCounts[389]++;
        // Group walk pattern used throughout: the group's counter is raised for the length of the
        // loop and lowered afterwards, clamped so it never goes below zero. Slots holding -1 are
        // skipped. GameData.targetId is left holding the last member visited until the final
        // restore.
        for (int i = 0; i < group.size; i++) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                
                Painter.removeObject(sprites, GameData.targetId, true);
            }
        }
        GameContext.entryCounts[389]--;
        if (GameContext.entryCounts[389] < 0) GameContext.entryCounts[389] = 0;
        // Adds a sprite built from spriteData[29] at the view origin, with 390, 6, 74 and 85
        // passed to MapTile.obtainPositioned. It is moved to a fixed place right after.
        int spriteId = sprites.addSprite(MapTile.obtainPositioned(
            GameData.spriteData[29],
            390, 6, 74, 85,
            Geometry.viewX(sprites), Geometry.viewY(sprites),
            0x7FFFFFFF, null, false
        ));
        // This nested save also covers targetId, because targetId is pointed at the new sprite
        // along with selfId.
        int tempSelf = GameData.selfId;
        int tempOther = GameData.otherId;
        int tempTarget = GameData.targetId;
        // otherId takes the cell before the switch. drawPileAt below sets its own otherId, so
        // inside it the owner is the new sprite, not the cell.
        GameData.otherId = GameData.selfId;
        GameData.selfId = spriteId;
        GameData.targetId = spriteId;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // Fixed position 800640 by 446400 for the new sprite.
        Painter.setPosition(GameData.tile, 800640, 446400);
        
        // drawPileAt runs with the new sprite as owner. The kind-391 object it creates is centred
        // on that sprite's x, sits its own height before its y, and is appended to the new
        // sprite's animVars list.
        drawPileAt(GameData.selfId);
        // Only the inner save is undone here. selfId is the cell again for the rest of the method,
        // so the later text and flag writes land on the cell.
        GameData.selfId = tempSelf;
        GameData.otherId = tempOther;
        GameData.targetId = tempTarget;

        IntList group3 = GameContext.lists[264];
        GameContext.entryCounts[264]++;
        for (int i = 0; i < group3.size; i++) {
            if (group3.items[i] != -1) {
                GameData.targetId = group3.items[i];
                
                // Whatever put returns is queued on Assets.valuePool, so the entry is replaced
                // rather than dropped.
                Assets.valuePool.release(GameData.menuVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
            }
        }
        GameContext.entryCounts[264]--;
        if (GameContext.entryCounts[264] < 0) GameContext.entryCounts[264] = 0;

        // Targets the cell's shape, not the new sprite's, since selfId was restored above.
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[51]), false);
        int currentSelf = GameData.selfId;
        int overlayValue = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Sets the flag to 2880. A later advanceStage call for this cell moves the counter to
        // 43200, which has no handler, and the flag then stays at 0.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if (overlayValue != 2880) {
            LoveGame.instance.notifyChanged(9, currentSelf);
        }

        IntList group4 = GameContext.lists[54];
        GameContext.entryCounts[54]++;
        for (int i = 0; i < group4.size; i++) {
            if (group4.items[i] != -1) {
                GameData.targetId = group4.items[i];
                GameData.tile = sprites.getSprite(GameData.targetId);
                // Group 54 moves to 921600 by 576000.
                Painter.setPosition(GameData.tile, 921600, 576000);
            }
        }
        GameContext.entryCounts[54]--;
        if (GameContext.entryCounts[54] < 0) GameContext.entryCounts[54] = 0;

        GameData.tile = sprites.getSprite(GameData.selfId);
        // GameData.tile is reloaded from the argument sprite because the loop above left it
        // pointing at the last group member.
        Painter.scheduleTimer(31, GameData.selfId, GameData.tile.useStamp, 50, true);
        IntList group5 = GameContext.lists[97];
        GameContext.entryCounts[97]++;
        for (int i = 0; i < group5.size; i++) {
            if (group5.items[i] != -1) {
                GameData.targetId = group5.items[i];
                
                GameData.tile = sprites.getSprite(GameData.targetId);
                // Groups 97 and then 95 are made visible. Both walks reuse tile for each member,
                // so tile ends on the last live member of group 95.
                Painter.setVisible(GameData.tile, true);
            }
        }
        GameContext.entryCounts[97]--;
        if (GameContext.entryCounts[97] < 0) GameContext.entryCounts[97] = 0;
        IntList group6 = GameContext.lists[95];
        GameContext.entryCounts[95]++;
        for (int i = 0; i < group6.size; i++) {
            if (group6.items[i] != -1) {
                GameData.targetId = group6.items[i];
                
                GameData.tile = sprites.getSprite(GameData.targetId);
                Painter.setVisible(GameData.tile, true);
            }
        }
        GameContext.entryCounts[95]--;
        if (GameContext.entryCounts[95] < 0) GameContext.entryCounts[95] = 0;

        // badgeCounters[9] returns to 0 after renderLayers set it to 2880.
        GameData.badgeCounters[9] = 0;

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Called by renderLayers for each member of group 90. It spawns a kind-124 sprite on the
     * member's position and a second sprite from spriteData[28] offset by 43200 on both axes from
     * that position, each through its own nested save.
     */
    public static final void updateRegionOffsets(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        int spriteSlot = 124;
        // The view origin is read once for the first spawn. The second spawn reads it again, so it
        // still sees any view change made by the first sprite's script.
        int x = Geometry.viewX(sprites);
        int y = Geometry.viewY(sprites);
        int layer = 0x7FFFFFFF;
        // The new sprite's script runs with selfId pointing at it, and otherId holding the
        // owner, before it is positioned.
        int spriteId = LevelBuilder.loadSprite(spriteSlot, x, y, layer, false, 3, true);
        // Only selfId and otherId are saved for this first spawn, because targetId is not changed
        // inside it.
        int tempSelf = GameData.selfId;
        int tempOther = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = spriteId;
        LevelBuilder.runScript(spriteId);
        GameData.tile = sprites.getSprite(GameData.selfId);
        // Places the new sprite at the owning sprite's position, which is read through otherId.
        Painter.setPosition(GameData.tile, Geometry.getX(sprites, GameData.otherId), Geometry.getY(sprites, GameData.otherId));
        
        // Writes the new sprite's menuVars, not the member's, because selfId still names the new
        // sprite.
        Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
        GameData.selfId = tempSelf;
        GameData.otherId = tempOther;
        // The second sprite comes from context.addSprite with spriteData[28] rather than
        // LevelBuilder.loadSprite, and its block also saves targetId.
        int spriteId2 = sprites.addSprite(MapTile.obtainPositioned(
            GameData.spriteData[28],
            389, 6, 53, 72,
            Geometry.viewX(sprites), Geometry.viewY(sprites),
            0x7FFFFFFF, null, false
        ));
        int tempSelf2 = GameData.selfId;
        int tempOther2 = GameData.otherId;
        int tempTarget2 = GameData.targetId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = spriteId2;
        GameData.targetId = spriteId2;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // Places the sprite 43200 past the member on each axis. The sums are done in long before
        // the cast back to int; a member at 100000 by 200000 puts it at 143200 by 243200.
        Painter.setPosition(GameData.tile, (int) (Geometry.getX(sprites, GameData.otherId) + 43200L), (int) (Geometry.getY(sprites, GameData.otherId) + 43200L));
        
        // Undoes the second nested save, so selfId is the member again for the final restore.
        GameData.selfId = tempSelf2;
        GameData.otherId = tempOther2;
        GameData.targetId = tempTarget2;

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /** Adds the pending counters into the totals and moves to a fixed stage. */
    public static final void applyPendingTicks(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        // The pending counters are added in before they are cleared. With badgeCounters[1] at 5760
        // and a total of 28800, variableValues[1] becomes 34560, and then badgeCounters[1] becomes
        // 0.
        GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
        // badgeCounters[4] goes into variableValues[2], the total that applyLongProgress and
        // applyExtendedProgress compare against.
        GameData.variableValues[2] = GameData.badgeCounters[4] + GameData.variableValues[2];
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[1] = 0;
        // Always shows the screen numbered Coords.toInt(11520), whatever screen is current.
        // playBannerEffect shows the same screen without adding in the counters.
        LoveGame.instance.showScreen(Coords.toInt(11520L), false, false);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Adds the pending counters into the totals and moves variableValues[6] on by 2880. It then
     * does exactly one of three things, checked in this order: jump to a fixed screen, replace the
     * cell's sprite, or move to the next screen.
     */
    public static final void advanceDayCycle(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        // The counters are added in before the branch, so every outcome below sees the updated
        // totals.
        GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
        GameData.variableValues[2] = GameData.badgeCounters[4] + GameData.variableValues[2];
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[1] = 0;
        // variableValues[6] is the value that showDailyRewards, refreshTileBorders and
        // refreshTimedValues read. Each call here moves those displays on by one 2880 step, e.g.
        // 25920 becomes 28800.
        GameData.variableValues[6] = GameData.variableValues[6] + 2880;
        // The flag in variableValues[22] is consumed: it is cleared, the screen numbered
        // Coords.toInt(23040) is shown, and the other branches are skipped for this call.
        if (GameData.variableValues[22] == 2880L) {
            GameData.variableValues[22] = 0;
            LoveGame.instance.showScreen(Coords.toInt(23040L), false, false);
        } else if (GameData.variableValues[24] % 11520L == 0L && GameData.variableValues[23] == 0L) {
            // The cell's own sprite is removed before the new one is added. otherId below still
            // takes the removed cell's id.
            Painter.removeObject(sprites, GameData.selfId, true);
            // A sprite from spriteData[25] on path pathData[4], built the same way as the one
            // updateDurationIcons adds from spriteData[24].
            int spriteId = sprites.addSprite(MapTile.obtainPositioned(
                GameData.spriteData[25],
                406, 3, 465, 372,
                Geometry.viewX(sprites), Geometry.viewY(sprites),
                0x7FFFFFFF, GameData.pathData[4], false
            ));
            int tempSelf = GameData.selfId;
            int tempOther = GameData.otherId;
            int tempTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = spriteId;
            GameData.targetId = spriteId;
            // setData targets targetId, which was pointed at the new sprite two statements above,
            // so mapData[9] lands on that sprite before its script runs.
            sprites.getSpriteShape(GameData.targetId).setData(GameData.mapData[9]);
            LevelBuilder.runScript(spriteId);
            GameData.selfId = tempSelf;
            GameData.otherId = tempOther;
            GameData.targetId = tempTarget;
        } else {
            // Default outcome: the screen number goes up by one.
            LoveGame.instance.showScreen(LoveGame.instance.currentScreen + 1, false, false);
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /** Adds the pending counters into the totals and re-enters the current stage. */
    public static final void applyPlainProgress(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        // Adds the counters in the same order as applyPendingTicks: sum first, then clear
        // badgeCounters[4] and [1]. The only difference is the screen shown.
        GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
        GameData.variableValues[2] = GameData.badgeCounters[4] + GameData.variableValues[2];
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[1] = 0;
        // Passing the current screen number shows the same screen again rather than a fixed one.
        LoveGame.instance.showScreen(LoveGame.instance.currentScreen, false, false);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void applyLongProgress(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        sprites.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Assets.strings[62]), false);
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[63]), false);
        // Inclusive, so a total of exactly 432000 passes. The four progress methods pair
        // thresholds with totals as follows: 432000 and 1440000 against variableValues[2], 43200
        // and 72000 against variableValues[1].
        if (GameData.variableValues[2] >= 432000L) {
            IntList group = GameContext.lists[41];
            GameContext.entryCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    GameData.tile = sprites.getSprite(GameData.targetId);
                    Painter.setVisible(GameData.tile, true);
                                        // Every live member of group 41 gets the same three
                                        // values. The entries that put returns are queued on
                                        // Assets.valuePool.
                                        Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(432000)));
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                    // overlayVars becomes 2880. triggerMilestoneEvents has just written 0 and
                    // hidden this group, so a pass that meets the threshold turns every live
                    // member back on.
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
                }
            }
            GameContext.entryCounts[41]--;
            if (GameContext.entryCounts[41] < 0) GameContext.entryCounts[41] = 0;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Milestone variant for 11520, with threshold 43200 on variableValues[1]. The threshold goes
     * into animVars and miscVars is zeroed, the reverse of applyLongProgress.
     */
    public static final void applyShortProgress(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        sprites.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Assets.strings[64]), false);
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[65]), false);
        // Inclusive test: a total of 43200 reveals the group, 40320 does not.
        if (GameData.variableValues[1] >= 43200L) {
            IntList group = GameContext.lists[41];
            GameContext.entryCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    GameData.tile = sprites.getSprite(GameData.targetId);
                    Painter.setVisible(GameData.tile, true);
                                        Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(43200)));
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
                }
            }
            GameContext.entryCounts[41]--;
            if (GameContext.entryCounts[41] < 0) GameContext.entryCounts[41] = 0;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Milestone variant for 14400, with threshold 1440000 on variableValues[2]. The threshold is
     * stored in miscVars, as applyLongProgress does.
     */
    public static final void applyExtendedProgress(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        sprites.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Assets.strings[66]), false);
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[67]), false);
        // A total between 432000 and 1439999 passes the applyLongProgress test but not this one.
        if (GameData.variableValues[2] >= 1440000L) {
            IntList group = GameContext.lists[41];
            GameContext.entryCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    GameData.tile = sprites.getSprite(GameData.targetId);
                    Painter.setVisible(GameData.tile, true);
                                        Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(1440000)));
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
                }
            }
            GameContext.entryCounts[41]--;
            if (GameContext.entryCounts[41] < 0) GameContext.entryCounts[41] = 0;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Milestone variant for 17280, with threshold 72000 on variableValues[1]. The threshold is
     * stored in animVars, as applyShortProgress does.
     */
    public static final void applyDailyProgress(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        sprites.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Assets.strings[68]), false);
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[69]), false);
        // Inclusive: 72000 passes and 69120 does not.
        if (GameData.variableValues[1] >= 72000L) {
            IntList group = GameContext.lists[41];
            GameContext.entryCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    GameData.tile = sprites.getSprite(GameData.targetId);
                    Painter.setVisible(GameData.tile, true);
                                        Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(72000)));
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
                }
            }
            GameContext.entryCounts[41]--;
            if (GameContext.entryCounts[41] < 0) GameContext.entryCounts[41] = 0;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Adds a sprite from spriteData[24] on path pathData[4] with shape data mapData[8] and centres
     * it across the screen at viewY. It then writes one image string to every member of group 348,
     * chosen by the calling cell's miscVars.
     */
    public static final void updateDurationIcons(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        int spriteId = sprites.addSprite(MapTile.obtainPositioned(
            GameData.spriteData[24],
            348, 3, 600, 200,
            Geometry.viewX(sprites), Geometry.viewY(sprites),
            0x7FFFFFFF, GameData.pathData[4], false
        ));
        int tempSelf = GameData.selfId;
        int tempOther = GameData.otherId;
        int tempTarget = GameData.targetId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = spriteId;
        GameData.targetId = spriteId;
        // setData reads targetId, which the nested save pointed at the new sprite, so mapData[8]
        // goes to the new sprite and not the cell.
        sprites.getSpriteShape(GameData.targetId).setData(GameData.mapData[8]);
        LevelBuilder.runScript(spriteId);
        GameData.tile = sprites.getSprite(GameData.selfId);
        // Centre the new sprite horizontally on the screen
        Painter.setPosition(GameData.tile, (int) (Geometry.viewX(sprites) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(sprites, GameData.selfId) / 5760L), Geometry.viewY(sprites));
        
        GameData.selfId = tempSelf;
        GameData.otherId = tempOther;
        GameData.targetId = tempTarget;
        // Runs after the restore, so miscVars is read for the argument sprite, not the new one.
        // Values 0, 2880, 5760, ... 17280 (steps of 2880) map in order to Assets.strings[70] through
        // [76]. The checks are exclusive, so at most one image is applied. Any other value leaves
        // the group's images unchanged.
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 0L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[70]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 2880L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[71]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 5760L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[72]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 8640L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[73]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 11520L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[74]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 14400L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[75]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 17280L) {
            IntList group = GameContext.lists[348];
            GameContext.entryCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    
                    sprites.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[76]), false);
                }
            }
            GameContext.entryCounts[348]--;
            if (GameContext.entryCounts[348] < 0) GameContext.entryCounts[348] = 0;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Sets the cycle value variableValues[0] to 2880, the first value of the 2880 to 17280 cycle
     * that advanceCycle and rewindCycle move through, and shows the screen numbered
     * Coords.toInt(17280).
     */
    public static final void resetTimer(int selfId) {
        GameContext sprites = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        
        GameData.selfId = selfId;

        GameData.variableValues[0] = 2880;
        LoveGame.instance.showScreen(Coords.toInt(17280L), false, false);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Each method takes the cell index as a parameter and puts it in GameData.selfId. Helpers
     * read the current sprite from there, and targetId is used as the loop variable. selfId,
     * targetId and currentGroup are saved first and put back at the end, but only on a normal
     * return.
     */

        public static final void drawCell(int index) {
            // A counter-driven dispatcher like advanceStage, but for a second sequence with its
            // own handlers and notify code 6. It runs only while the cell's flag is 2880, clears
            // the flag, runs the handler for the current animVars value, and only then adds 2880,
            // so the value tested is the one stored before this call.
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            // Any other flag value makes the call do nothing beyond the save and restore. After
            // the 31680 step no handler writes the flag, so the 0 written below stays and later
            // calls stop here.
            if (((Sprite) GameData.overlayVars.get(GameData.selfId)).value == 2880L) {
                int cell = GameData.selfId;
                int oldValue = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
                // store the new value and hand the replaced one back to the pool
                Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
                // The old value is the 2880 just tested, so this change is reported. The handler
                // that follows usually writes 2880 back and reports a second change with the same
                // code.
                if (oldValue != 0) {
                    LoveGame.instance.notifyChanged(6, cell);
                }

                // No handler below writes animVars in its own code. This differs from the
                // advanceStage handlers, which re-enter their dispatcher and move the counter
                // several steps in one call.
                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 2880L) {
                    drawGround(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 5760L) {
                    applyDefaultState(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 8640L) {
                    applyTimedEffects(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 11520L) {
                    applyExtendedTimedEffects(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 14400L) {
                    playIntroEffect(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 17280L) {
                    playBurstEffect(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 20160L) {
                    playSlideEffect(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 23040L) {
                    playDropEffect(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 25920L) {
                    playFlashEffect(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 28800L) {
                    playPulseEffect(GameData.selfId);
                }

                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 31680L) {
                    // playFadeEffect at 31680 is the last handler. It does not write the flag, so
                    // the counter stops at 34560 with the flag at 0.
                    playFadeEffect(GameData.selfId);
                }

                // The counter is incremented after dispatch. A cell at 2880 runs drawGround and
                // leaves with 5760, so the next call runs applyDefaultState. A cell at 0 runs no
                // handler and moves to 2880.
                Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.animVars.get(GameData.selfId)).value + 2880)));
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * drawCell handler for 2880. It writes strings[85], sets the flag, moves groups 54 and 263
         * to a fixed point, replaces group 375 with a freshly spawned kind-375 sprite, schedules
         * timer 38 on the cell and snaps group 263 onto the grid.
         */
        public static final void drawGround(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[85]), false);
            int cell = GameData.selfId;
            int oldValue = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
            // Sets the flag back to 2880 so the next drawCell call goes on to applyDefaultState.
            // drawCell has just written 0, so this change is reported with code 6.
            Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
            if (oldValue != 2880) {
                LoveGame.instance.notifyChanged(6, cell);
            }

            IntList group = GameContext.lists[54];
            GameContext.entryCounts[54]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    GameData.tile = manager.getSprite(GameData.targetId);
                    // Groups 54 and 263 both go to 1296000 by 576000. Group 263 is snapped onto
                    // the grid at the end of the method.
                    Painter.setPosition(GameData.tile, 1296000, 576000);
                }
            }

            GameContext.entryCounts[54]--;
            if (GameContext.entryCounts[54] < 0) {
                GameContext.entryCounts[54] = 0;
            }

            // Group 375 is emptied before the new kind-375 sprite is spawned, so the new sprite
            // survives this pass.
            group = GameContext.lists[375];
            GameContext.entryCounts[375]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    Painter.removeObject(manager, GameData.targetId, true);
                }
            }

            GameContext.entryCounts[375]--;
            if (GameContext.entryCounts[375] < 0) {
                GameContext.entryCounts[375] = 0;
            }

            // The sprite is created at the view origin, and its script runs before it is moved.
            int spawned = LevelBuilder.instance.loadSprite(375, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 3, true);
            int savedSelfInner = GameData.selfId;
            int savedOther = GameData.otherId;
            // Inside this block otherId holds the cell and selfId holds the new sprite. The
            // script and the placement below both act on the spawned sprite.
            GameData.otherId = GameData.selfId;
            GameData.selfId = spawned;
            LevelBuilder.runScript(spawned);
            GameData.tile = manager.getSprite(GameData.selfId);
            // The spawned sprite is placed at the fixed point 1094400 by 460800.
            Painter.setPosition(GameData.tile, 1094400, 460800);
            GameData.selfId = savedSelfInner;
            GameData.otherId = savedOther;
            group = GameContext.lists[263];
            GameContext.entryCounts[263]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    GameData.tile = manager.getSprite(GameData.targetId);
                    Painter.setPosition(GameData.tile, 1296000, 576000);
                }
            }

            GameContext.entryCounts[263]--;
            if (GameContext.entryCounts[263] < 0) {
                GameContext.entryCounts[263] = 0;
            }

            // The loop above left tile on the last group-263 sprite. The cell's sprite is fetched
            // again so timer 38 gets the cell's useStamp.
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, true);
            group = GameContext.lists[263];
            GameContext.entryCounts[263]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    // The snap runs after the fixed placement. x 1296000 gives remainder 28800
                    // against the 23040 offset, which is above 20160, so x becomes 1290240. y
                    // 576000 gives remainder 0 and stays.
                    alignTilesToGrid(GameData.targetId);
                }
            }

            GameContext.entryCounts[263]--;
            if (GameContext.entryCounts[263] < 0) {
                GameContext.entryCounts[263] = 0;
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Called by rewindCycle and advanceCycle for every member of group 262 after they change
         * variableValues[0]. For each of the six cycle values from 2880 to 17280 it adds a
         * different sprite (spriteData[62] to [67]) on the member's position and records that
         * position in the new sprite's miscVars and scoreVars.
         */
        public static final void drawBuildings(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            int spawned;
            int savedOther;
            int savedSelfInner;
            // The six tests are exact, so a value off the 2880 grid, such as 0, spawns nothing.
            if (GameData.variableValues[0] == 2880L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[62], 301, 3, 44, 44, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, null, false));
                savedSelfInner = GameData.selfId;
                savedOther = GameData.otherId;
                int savedTargetInner = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, Geometry.getX(manager, GameData.otherId), Geometry.getY(manager, GameData.otherId));
                // miscVars and scoreVars of the new sprite receive the owner's x and y.
                // initializeEntry and updateAll later read this same pair back as a position.
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(manager, GameData.otherId))));
                Assets.valuePool.release(GameData.scoreVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(manager, GameData.otherId))));
                GameData.selfId = savedSelfInner;
                GameData.otherId = savedOther;
                GameData.targetId = savedTargetInner;
            }

            if (GameData.variableValues[0] == 5760L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[63], 303, 3, 44, 44, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, null, false));
                savedSelfInner = GameData.selfId;
                savedOther = GameData.otherId;
                int savedTargetInner = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, Geometry.getX(manager, GameData.otherId), Geometry.getY(manager, GameData.otherId));
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(manager, GameData.otherId))));
                Assets.valuePool.release(GameData.scoreVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(manager, GameData.otherId))));
                GameData.selfId = savedSelfInner;
                GameData.otherId = savedOther;
                GameData.targetId = savedTargetInner;
            }

            if (GameData.variableValues[0] == 8640L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[64], 306, 3, 44, 44, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, null, false));
                savedSelfInner = GameData.selfId;
                savedOther = GameData.otherId;
                int savedTargetInner = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, Geometry.getX(manager, GameData.otherId), Geometry.getY(manager, GameData.otherId));
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(manager, GameData.otherId))));
                Assets.valuePool.release(GameData.scoreVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(manager, GameData.otherId))));
                GameData.selfId = savedSelfInner;
                GameData.otherId = savedOther;
                GameData.targetId = savedTargetInner;
            }

            if (GameData.variableValues[0] == 11520L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[65], 307, 3, 44, 44, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, null, false));
                savedSelfInner = GameData.selfId;
                savedOther = GameData.otherId;
                int savedTargetInner = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, Geometry.getX(manager, GameData.otherId), Geometry.getY(manager, GameData.otherId));
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(manager, GameData.otherId))));
                Assets.valuePool.release(GameData.scoreVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(manager, GameData.otherId))));
                GameData.selfId = savedSelfInner;
                GameData.otherId = savedOther;
                GameData.targetId = savedTargetInner;
            }

            if (GameData.variableValues[0] == 14400L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[66], 324, 3, 44, 44, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, null, false));
                savedSelfInner = GameData.selfId;
                savedOther = GameData.otherId;
                int savedTargetInner = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, Geometry.getX(manager, GameData.otherId), Geometry.getY(manager, GameData.otherId));
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(manager, GameData.otherId))));
                Assets.valuePool.release(GameData.scoreVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(manager, GameData.otherId))));
                GameData.selfId = savedSelfInner;
                GameData.otherId = savedOther;
                GameData.targetId = savedTargetInner;
            }

            // 17280 is the top of the cycle, and advanceCycle wraps from here to 2880.
            if (GameData.variableValues[0] == 17280L) {
                spawned = manager.addSprite(MapTile.obtainPositioned(GameData.spriteData[67], 323, 3, 44, 44, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, null, false));
                savedSelfInner = GameData.selfId;
                savedOther = GameData.otherId;
                int savedTargetInner = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, Geometry.getX(manager, GameData.otherId), Geometry.getY(manager, GameData.otherId));
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(manager, GameData.otherId))));
                Assets.valuePool.release(GameData.scoreVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(manager, GameData.otherId))));
                GameData.selfId = savedSelfInner;
                GameData.otherId = savedOther;
                GameData.targetId = savedTargetInner;
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Shows the sprite when its miscVars value is at or below limit. dispatchEvents calls it
         * for every member of group 411 with its time argument, so more members qualify as that
         * time grows; nothing here hides a member again.
         */
        public static final void drawWhenBelow(int index, long limit) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            // Inclusive: a misc value of 57600 with limit 57600 shows the sprite.
            if (((Sprite) GameData.miscVars.get(GameData.selfId)).value <= limit) {
                GameData.tile = manager.getSprite(GameData.selfId);
                Painter.setVisible(GameData.tile, true);
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Moves every live member of group 265 to 5760 plus the given offsets. The sums are long
         * and are cast to int, so offsets near the int limit wrap. redrawSpriteLayers puts the
         * same group at 0, 0.
         */
        public static final void drawOverlay(int index, long offsetX, long offsetY) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            IntList group = GameContext.lists[265];
            GameContext.entryCounts[265]++;

            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    GameData.tile = manager.getSprite(GameData.targetId);
                    // Offsets 10000 and -2000 put each member at 15760 by 3760.
                    Painter.setPosition(GameData.tile, (int) (5760L + offsetX), (int) (5760L + offsetY));
                }
            }

            GameContext.entryCounts[265]--;
            if (GameContext.entryCounts[265] < 0) {
                GameContext.entryCounts[265] = 0;
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * When the sprite's timerVars equals expected, it centres the sprite on (x, y), shows it
         * and schedules timer 53 with 1600 and false. initializeEntry writes 0 and updateAll
         * writes 2880 to the same timerVars entry.
         */
        public static final void drawMarkerIfMatch(int index, long expected, long x, long y) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            // Exact long comparison. expected 2880 matches a sprite that updateAll has stamped,
            // but not one that initializeEntry reset to 0.
            if (((Sprite) GameData.timerVars.get(GameData.selfId)).value == expected) {
                GameData.tile = manager.getSprite(GameData.selfId);
                // centre the sprite on the given point
                Painter.setPosition(GameData.tile, (int) (x - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L), (int) (y - 2880L * Geometry.getHeight(manager, GameData.selfId) / 5760L));
                Painter.setVisible(GameData.tile, true);
                // With width 20000 and height 10000 centred on 100000 by 50000, the sprite lands
                // at 90000 by 45000 before the timer starts.
                Painter.scheduleTimer(53, GameData.selfId, GameData.tile.useStamp, 1600, false);
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Spawns two kind-394 sprites inside the cell. The first is flush with the cell's far x
         * and far y edges, the second with its near x edge and far y edge, each inset by 14400.
         * Only the second gets a miscVars value and two text lines.
         */
        public static final void drawCaptions(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            int spawned = LevelBuilder.instance.loadSprite(394, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 3, true);
            int savedSelfInner = GameData.selfId;
            int savedOther = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = spawned;
            GameData.tile = manager.getSprite(GameData.selfId);
            // x = parent x + parent width - own width - 14400, and y likewise with heights, so the
            // caption's far corner sits 14400 inside the parent's. A parent at 0 with width 200000
            // and a caption 50000 wide gives x = 135600.
            Painter.setPosition(GameData.tile, (int) ((long) Geometry.getX(manager, GameData.otherId) + Geometry.getWidth(manager, GameData.otherId) - Geometry.getWidth(manager, GameData.selfId) - 14400L), (int) ((long) Geometry.getY(manager, GameData.otherId) + Geometry.getHeight(manager, GameData.otherId) - Geometry.getHeight(manager, GameData.selfId) - 14400L));
            GameData.selfId = savedSelfInner;
            GameData.otherId = savedOther;
            // selfId is back to the cell here, so the second caption is placed relative to the
            // same parent.
            spawned = LevelBuilder.instance.loadSprite(394, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 3, true);
            savedSelfInner = GameData.selfId;
            savedOther = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = spawned;
            // The second caption's miscVars is set to 0 before it is placed.
            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
            GameData.tile = manager.getSprite(GameData.selfId);
            // Near-x placement at parent x + 14400. y uses the first caption's formula, so both
            // share a row when their heights match.
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(manager, GameData.otherId) + 14400L), (int) ((long) Geometry.getY(manager, GameData.otherId) + Geometry.getHeight(manager, GameData.otherId) - Geometry.getHeight(manager, GameData.selfId) - 14400L));
            manager.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Assets.strings[213]), false);
            manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[214]), false);
            GameData.selfId = savedSelfInner;
            GameData.otherId = savedOther;
            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Calls Painter.confirm when both Coords.horizontal and Coords.vertical are 2880, and
         * otherwise shows strings[375] as a message. The cell index plays no part beyond the save
         * and restore.
         */
        public static final void drawStatusLine(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            if (Coords.horizontal == 2880L && Coords.vertical == 2880L) {
                Painter.confirm();
            } else {
                Painter.showMessage(Assets.strings[375]);
            }

            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Spawns a kind-391 object through applyCommand, centres it on the owner's x with its far
         * y edge on the owner's y, and appends its id to the owner's animVars list.
         */
        public static final void drawPileAt(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            int spawned = LevelBuilder.instance.applyCommand(391, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, true);
            int savedSelfInner = GameData.selfId;
            int savedOther = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = spawned;
            GameData.tile = manager.getSprite(GameData.selfId);
            // x = owner x - child width/2, y = owner y - child height. An owner at 400000 by
            // 300000 and a child 40000 by 30000 give 380000 by 270000.
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(manager, GameData.otherId) - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L), (int) ((long) Geometry.getY(manager, GameData.otherId) - Geometry.getHeight(manager, GameData.selfId)));
            IndexList pile = (IndexList) GameData.animVars.get(GameData.otherId);
            // a shared list is copied before it is changed
            if (pile.shareCount > 0) {
                GameData.animVars.put(GameData.otherId, pile.clone());
                // The table is read again so pile refers to the copy now stored, not the shared
                // original.
                pile = (IndexList) GameData.animVars.get(GameData.otherId);
            }

            // The child's id is appended while selfId still names the child.
            pile.add(GameData.selfId);
            GameData.selfId = savedSelfInner;
            GameData.otherId = savedOther;
            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Shows the sprite with animation 3, stops it, places it at its stored miscVars and
         * animVars pair, and takes 2880 off badgeCounters[6].
         */
        public static final void drawSelection(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setVisible(GameData.tile, true);
            Painter.setAnimation(manager, GameData.tile, 3);
            Painter.setVelocity(GameData.tile, 0, 0);
            Painter.setAcceleration(GameData.tile, 0, 0);
            // This is the same misc and anim pair that setBounds and refreshTimedValues use as a
            // position.
            Painter.setPosition(GameData.tile, (int) ((Sprite) GameData.miscVars.get(GameData.selfId)).value, (int) ((Sprite) GameData.animVars.get(GameData.selfId)).value);
            // badgeCounters[6] is zeroed by redrawSpriteLayers and refreshSceneLayers and lowered
            // by 2880 here and in refreshTimedValues. Three lowerings after a reset leave -8640.
            GameData.badgeCounters[6] -= 2880;
            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }

        /**
         * Sets badgeCounters[10] and variableValues[23] to 2880 and shows strings[373]. It then
         * tears the cell down with refreshRegion, which also moves to the next screen.
         */
        public static final void resetCell(int index) {
            GameContext manager = LoveGame.instance.context;
            int savedSelf = GameData.selfId;
            int savedTarget = GameData.targetId;
            IntList savedGroup = GameData.currentGroup;
            GameData.selfId = index;
            GameData.badgeCounters[10] = 2880;
            // A nonzero variableValues[23] blocks the sprite-replacing branch of advanceDayCycle.
            GameData.variableValues[23] = 2880;
            Painter.showMessage(Assets.strings[373]);
            refreshRegion(GameData.selfId);
            GameData.selfId = savedSelf;
            GameData.targetId = savedTarget;
            GameData.currentGroup = savedGroup;
        }



/**
 * Removes the cell's sprite, every object listed in its overlayVars and inputVars lists, and every
 * member of groups 407 and 410, and then moves to the next screen number.
 */
public static final void refreshRegion(int index) {
        GameContext sprites = LoveGame.instance.context;
        // Every method here saves selfId, targetId and currentGroup on entry and restores
        // them last, because the callees read these statics as implicit arguments. A caller's
        // values survive the call only if the method runs to its end, since there is no finally
        // block.
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        Painter.removeObject(sprites, GameData.selfId, true);
        // targetId is saved around each list walk, so it holds the caller's value again between
        // walks and before the group loops.
        int savedTarget = GameData.targetId;
        IndexList overlays = (IndexList) GameData.overlayVars.get(GameData.selfId);
        // Reads are bracketed by lock and unlock, and entries that are not set are skipped.
        overlays.lock();
        for(int i = 0; i < overlays.size(); i++) {
            if(overlays.isSet(i)) {
                GameData.targetId = overlays.get(i);
                Painter.removeObject(sprites, GameData.targetId, true);
            }
        }
        overlays.unlock();
        GameData.targetId = savedTarget;
        int savedTarget2 = GameData.targetId;
        // inputVars is read here as an IndexList of child ids, with the same lock and unlock
        // bracket as the overlays walk.
        IndexList children = (IndexList) GameData.inputVars.get(GameData.selfId);
        children.lock();
        for(int i = 0; i < children.size(); i++) {
            if(children.isSet(i)) {
                GameData.targetId = children.get(i);
                Painter.removeObject(sprites, GameData.targetId, true);
            }
        }
        children.unlock();
        GameData.targetId = savedTarget2;
        IntList coloredSprites = GameContext.lists[407];
        GameContext.entryCounts[407]++;
        for(int i = 0; i < coloredSprites.size; i++) if(coloredSprites.items[i] != -1) {
            GameData.targetId = coloredSprites.items[i];
            Painter.removeObject(sprites, GameData.targetId, true);
        }
        GameContext.entryCounts[407]--;
        if(GameContext.entryCounts[407] < 0) GameContext.entryCounts[407] = 0;
        IntList incubators = GameContext.lists[410];
        GameContext.entryCounts[410]++;
        for(int i = 0; i < incubators.size; i++) if(incubators.items[i] != -1) {
            GameData.targetId = incubators.items[i];
            Painter.removeObject(sprites, GameData.targetId, true);
        }
        GameContext.entryCounts[410]--;
        if(GameContext.entryCounts[410] < 0) GameContext.entryCounts[410] = 0;
        // The screen change comes last, after every removal.
        LoveGame.instance.showScreen(LoveGame.instance.currentScreen + 1, false, false);
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Adds a sprite from spriteData[7], centres it across the screen at y 915840, and builds a
 * platform row on it through buildPlatformRow.
 */
public static final void placeObjectAt(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        int item = sprites.addSprite(MapTile.obtainPositioned(GameData.spriteData[7], 417, 6, 405, 18, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, null, false));
        // x and y here hold the saved selfId and otherId, not coordinates. They are put back after
        // the nested work.
        int x = GameData.selfId;
        int y = GameData.otherId;
        int savedTarget = GameData.targetId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        GameData.targetId = item;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // Half the screen width minus half the sprite's width, with no viewX term. A screen width
        // of 1000 and a sprite width of 400 give x = 300.
        Painter.setPosition(GameData.tile, (int)(2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(sprites, GameData.selfId) / 5760L),
                915840);
        // This runs while selfId holds the new sprite, so that sprite becomes the row's owner.
        buildPlatformRow(GameData.selfId);
        // The inner restore runs first and the method-wide restore second; both leave selfId as
        // the caller had it.
        GameData.selfId = x;
        GameData.otherId = y;
        GameData.targetId = savedTarget;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Builds a row for the owner at index. It places a kind-415 piece at each end and eight pieces
 * from spriteData[6] laid out from the near end, gives every piece a rising miscVars value, and
 * hides every member of group 411.
 */
public static final void buildPlatformRow(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        // Near end piece: kind 415, with 215 passed to loadSprite.
        int temp = LevelBuilder.instance.loadSprite(415, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, false, 215, true);
        int item = temp;
        int x = GameData.selfId;
        int y = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // x equals the owner's, and y centres the piece on the owner's height. An owner at y
        // 100000 with height 40000 and a piece of height 20000 gives 110000.
        Painter.setPosition(GameData.tile, Geometry.getX(sprites, GameData.otherId),
                (int)(Geometry.getY(sprites, GameData.otherId) + 2880L * Geometry.getHeight(sprites, GameData.otherId) / 5760L - 2880L * Geometry.getHeight(sprites, GameData.selfId) / 5760L));
        // put hands back the previous value, which goes back to the pool
        Assets.valuePool.release(GameData.miscVars.put(GameData.otherId, Assets.valuePool.obtain((int)(Geometry.getWidth(sprites, GameData.selfId) - 2880L))));
        // The owner's miscVars now holds the near piece's width minus 2880, which the loop uses as
        // the starting x offset for the middle pieces. The near piece itself gets 28800.
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(28800)));
        GameData.selfId = x;
        GameData.otherId = y;
        temp = LevelBuilder.instance.loadSprite(415, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, false, 215, true);
        item = temp;
        x = GameData.selfId;
        y = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // The far end piece is flush with the owner's far x edge, x = owner x + owner width -
        // piece width, with the same vertical centring.
        Painter.setPosition(GameData.tile, (int)((long)Geometry.getX(sprites, GameData.otherId) + Geometry.getWidth(sprites, GameData.otherId) - Geometry.getWidth(sprites, GameData.selfId)),
                (int)(Geometry.getY(sprites, GameData.otherId) + 2880L * Geometry.getHeight(sprites, GameData.otherId) / 5760L - 2880L * Geometry.getHeight(sprites, GameData.selfId) / 5760L));
        // Animation 216 is set on the far piece only.
        Painter.setAnimation(sprites, GameData.tile, 216);
        // The far piece's miscVars is 288000, the top of the sequence the middle pieces fill in.
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(288000)));
        GameData.selfId = x;
        GameData.otherId = y;
        // The owner's animVars counts the middle pieces placed so far. It starts at 0 and grows by
        // 2880 per piece.
        Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
        for(int i = 0; i < 8; i++) {
            item = sprites.addSprite(MapTile.obtainPositioned(GameData.spriteData[6], 416, 6, 41, 18, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, null, false));
            x = GameData.selfId;
            y = GameData.otherId;
            int savedTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = item;
            GameData.targetId = item;
            GameData.tile = sprites.getSprite(GameData.selfId);
            // x = owner x + owner misc + piece width × owner anim / 2880, which is the start plus
            // one piece width per piece already placed. With a start of 17120 and a width of
            // 10000, the third piece (anim 5760) sits at owner x + 37120.
            Painter.setPosition(GameData.tile,
                    (int)((long)Geometry.getX(sprites, GameData.otherId) + ((Sprite) GameData.miscVars.get(GameData.otherId)).value
                    + (long)Geometry.getWidth(sprites, GameData.selfId) * ((Sprite) GameData.animVars.get(GameData.otherId)).value / 2880L),
                    (int)(Geometry.getY(sprites, GameData.otherId) + 2880L * Geometry.getHeight(sprites, GameData.otherId) / 5760L
                    - 2880L * Geometry.getHeight(sprites, GameData.selfId) / 5760L));
            // The miscVars of middle piece i is (2880·i + 5760) × 10, giving 57600, 86400 and so
            // on up to 259200 for i = 0 to 7. Together with the end pieces' 28800 and 288000, that
            // is a rising sequence in steps of 28800.
            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId,
                    Assets.valuePool.obtain((int)((((Sprite) GameData.animVars.get(GameData.otherId)).value + 5760L) * 28800L / 2880L))));
            GameData.selfId = x;
            GameData.otherId = y;
            GameData.targetId = savedTarget;
            // This runs after selfId is back on the owner, so it advances the owner's counter,
            // not the child's.
            Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.animVars.get(GameData.selfId)).value + 2880)));
        }
        IntList rows = GameContext.lists[411];
        GameContext.entryCounts[411]++;
        for(int i = 0; i < rows.size; i++) if(rows.items[i] != -1) {
            GameData.targetId = rows.items[i];
            GameData.tile = sprites.getSprite(GameData.targetId);
            // Every live member of group 411 is hidden. dispatchEvents later shows members whose
            // miscVars is at or below its time argument.
            Painter.setVisible(GameData.tile, false);
        }
        GameContext.entryCounts[411]--;
        if(GameContext.entryCounts[411] < 0) GameContext.entryCounts[411] = 0;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Builds two linked objects for the owner at index. The first (command 424) is centred across the
 * view at viewY + 72000, hidden, added to the owner's audioVars list, and its position is stored
 * on the owner, which is then moved beside it. The second (command 422) goes to that stored
 * position, joins the owner's tileVars list and is hidden. Both copy the owner's timerVars into
 * their spriteVars.
 */
public static final void buildTrack(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        int temp = LevelBuilder.instance.applyCommand(424, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, false, true);
        int item = temp;
        int x = GameData.selfId;
        int y = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        LevelBuilder.runScript(item);
        GameData.tile = sprites.getSprite(GameData.selfId);
        // The first object gets depth 5760 and the second gets 17280.
        Painter.setDepth(sprites, GameData.tile, 5760, true);
        // audioVars holds an IndexList for the owner. processActiveItems later walks this list and
        // calls markEntity on each entry.
        IndexList builders = (IndexList) GameData.audioVars.get(GameData.otherId);
        // a shared list is copied before it is changed
        if(builders.shareCount > 0) {
            GameData.audioVars.put(GameData.otherId, builders.clone());
            builders = (IndexList) GameData.audioVars.get(GameData.otherId);
        }
        // The id is appended while selfId still names the new object.
        builders.add(GameData.selfId);
        // Centred across the screen from viewX: x = viewX + (screen width - own width)/2, y =
        // viewY + 72000.
        Painter.setPosition(GameData.tile, (int)(Geometry.viewX(sprites) + 2880L * ((long)Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(sprites, GameData.selfId)) / 5760L),
                (int)(Geometry.viewY(sprites) + 72000L));
        // The first object's x and y are stored on the owner in uiVars and cacheVars so that the
        // second object can be placed there.
        Assets.valuePool.release(GameData.uiVars.put(GameData.otherId, Assets.valuePool.obtain(Geometry.getX(sprites, GameData.selfId))));
        Assets.valuePool.release(GameData.cacheVars.put(GameData.otherId, Assets.valuePool.obtain(Geometry.getY(sprites, GameData.selfId))));
        // tile switches to the owner, which is moved 72000 past the first object's x and centred
        // on its height.
        GameData.tile = sprites.getSprite(GameData.otherId);
        Painter.setPosition(GameData.tile, (int)(Geometry.getX(sprites, GameData.selfId) + 72000L),
                (int)(Geometry.getY(sprites, GameData.selfId) + 2880L * Geometry.getHeight(sprites, GameData.selfId) / 5760L - 2880L * Geometry.getHeight(sprites, GameData.otherId) / 5760L));
        // tile switches back to the first object so that it can be hidden.
        GameData.tile = sprites.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, false);
        // spriteVars of the first object copies the owner's timerVars. markIfValueEquals and
        // handleMatchingEntry both compare spriteVars against a value.
        Assets.valuePool.release(GameData.spriteVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.timerVars.get(GameData.otherId)).value)));
        GameData.selfId = x;
        GameData.otherId = y;
        temp = LevelBuilder.instance.applyCommand(422, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, false, true);
        item = temp;
        x = GameData.selfId;
        y = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // Placed on the first object's stored position, with uiVars and cacheVars read from the
        // owner through otherId.
        Painter.setPosition(GameData.tile, ((Sprite) GameData.uiVars.get(GameData.otherId)).value,
                ((Sprite) GameData.cacheVars.get(GameData.otherId)).value);
        // tileVars for the owner holds the list that flagCompletedTiles walks to show markers.
        IndexList facets = (IndexList) GameData.tileVars.get(GameData.otherId);
        // As with audioVars above, the list is copied before adding when shared, then read back
        // from the table.
        if(facets.shareCount > 0) {
            GameData.tileVars.put(GameData.otherId, facets.clone());
            facets = (IndexList) GameData.tileVars.get(GameData.otherId);
        }
        facets.add(GameData.selfId);
        Painter.setDepth(sprites, GameData.tile, 17280, true);
        Painter.setVisible(GameData.tile, false);
        // The second object also copies the owner's timerVars. refreshLinkedState compares the
        // spriteVars of group 422 members against a value through handleMatchingEntry.
        Assets.valuePool.release(GameData.spriteVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.timerVars.get(GameData.otherId)).value)));
        GameData.selfId = x;
        GameData.otherId = y;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Calls markIfValueEquals for each set entry of index's inputVars with index's timerVars value,
 * which is read again on every pass.
 */
public static final void updateLinkedEntities(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        IndexList siblings = (IndexList) GameData.inputVars.get(GameData.selfId);
        siblings.lock();
        for(int i = 0; i < siblings.size(); i++) {
            if(siblings.isSet(i)) {
                GameData.targetId = siblings.get(i);
                // markIfValueEquals removes the sibling when its spriteVars equals the value
                // passed. buildTrack fills spriteVars from the same timerVars table, so siblings
                // created from this owner match.
                markIfValueEquals(GameData.targetId, ((Sprite) GameData.timerVars.get(GameData.selfId)).value);
            }
        }
        siblings.unlock();
        GameData.targetId = targetBackup;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Shows the sprite, plays animation 195, and offers its spriteVars value to handleMatchingEntry
 * for each live member of group 422. Members holding the same value are replaced by a new sprite
 * and removed.
 */
public static final void refreshLinkedState(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        GameData.tile = sprites.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, true);
        Painter.playAnimation(sprites, GameData.tile, 195, true);
        IntList overlaps = GameContext.lists[422];
        GameContext.entryCounts[422]++;
        for(int i = 0; i < overlaps.size; i++) if(overlaps.items[i] != -1) {
            GameData.targetId = overlaps.items[i];
            // The value is read through selfId, this method's own sprite, on every pass.
            // handleMatchingEntry restores selfId, so it remains this sprite.
            handleMatchingEntry(GameData.targetId, ((Sprite) GameData.spriteVars.get(GameData.selfId)).value);
        }
        GameContext.entryCounts[422]--;
        if(GameContext.entryCounts[422] < 0) GameContext.entryCounts[422] = 0;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Shows the sprite and schedules timer 54 with 50 and false. processActiveItems calls this for
 * each entry of an owner's audioVars list.
 */
public static final void markEntity(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        GameData.tile = sprites.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, true);
        Painter.scheduleTimer(54, GameData.selfId, GameData.tile.useStamp, 50, false);
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * Shows the sprite and plays animation 195, the two steps that refreshLinkedState begins with,
 * without the group walk.
 */
public static final void activateEntity(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        GameData.tile = sprites.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, true);
        Painter.playAnimation(sprites, GameData.tile, 195, true);
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

public static final void applyDefaultState(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[86]), false);
        int backup = GameData.selfId;
        // The old value is copied out before put hands its Sprite to the recycler.
        int prev = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if(prev != 2880) {
            // Called from drawCell, the old value is the 0 written there, so this reports with
            // code 6.
            LoveGame.instance.notifyChanged(6, backup);
        }
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * drawCell handler for 8640. It follows drawGround's steps in a different order and with other
 * coordinates: groups 54 and 263 are placed and snapped first, and group 375 is replaced last.
 */
public static final void applyTimedEffects(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[87]), false);
        int backup = GameData.selfId;
        int prev = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        // Sets the flag so the next drawCell call reaches applyExtendedTimedEffects at 11520.
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if(prev != 2880) {
            LoveGame.instance.notifyChanged(6, backup);
        }
        IntList list = GameContext.lists[54];
        GameContext.entryCounts[54]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            GameData.tile = sprites.getSprite(GameData.targetId);
            // Group 54 goes to 1728000 by 864000, and group 263 below to 1728000 by 720000.
            Painter.setPosition(GameData.tile, 1728000, 864000);
        }
        GameContext.entryCounts[54]--;
        if(GameContext.entryCounts[54] < 0) GameContext.entryCounts[54] = 0;
        list = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            GameData.tile = sprites.getSprite(GameData.targetId);
            Painter.setPosition(GameData.tile, 1728000, 720000);
        }
        GameContext.entryCounts[263]--;
        if(GameContext.entryCounts[263] < 0) GameContext.entryCounts[263] = 0;
        GameData.tile = sprites.getSprite(GameData.selfId);
        // The cell's sprite is fetched again after the group loops, so timer 38 gets the cell's
        // useStamp, as in drawGround.
        Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, true);
        list = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            // Snapping 1728000 gives remainder 0 (1704960 is 37 × 46080), so x stays. 720000 gives
            // remainder 5760, which is at most 20160, so y becomes 720000 - 5760 - 23040 = 691200.
            alignTilesToGrid(GameData.targetId);
        }
        GameContext.entryCounts[263]--;
        if(GameContext.entryCounts[263] < 0) GameContext.entryCounts[263] = 0;
        list = GameContext.lists[375];
        GameContext.entryCounts[375]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            // Group 375 is emptied only after the snap pass, and the new kind-375 sprite follows.
            Painter.removeObject(sprites, GameData.targetId, true);
        }
        GameContext.entryCounts[375]--;
        if(GameContext.entryCounts[375] < 0) GameContext.entryCounts[375] = 0;
        int temp = LevelBuilder.instance.loadSprite(375, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, false, 3, true);
        int item = temp;
        int x = GameData.selfId;
        int y = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        LevelBuilder.runScript(item);
        GameData.tile = sprites.getSprite(GameData.selfId);
        // The new kind-375 sprite goes to 1445760 by 676800.
        Painter.setPosition(GameData.tile, 1445760, 676800);
        GameData.selfId = x;
        GameData.otherId = y;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }

/**
 * drawCell handler for 11520. It takes the same steps as applyTimedEffects with strings[88] and
 * other coordinates.
 */
public static final void applyExtendedTimedEffects(int index) {
        GameContext sprites = LoveGame.instance.context;
        int selfBackup = GameData.selfId;
        int targetBackup = GameData.targetId;
        IntList groupBackup = GameData.currentGroup;
        GameData.selfId = index;
        sprites.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[88]), false);
        int backup = GameData.selfId;
        int prev = ((Sprite) GameData.overlayVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
        if(prev != 2880) {
            LoveGame.instance.notifyChanged(6, backup);
        }
        IntList list = GameContext.lists[54];
        GameContext.entryCounts[54]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            GameData.tile = sprites.getSprite(GameData.targetId);
            // Group 54 goes to 1152000 by 345600, and group 263 below to 1152000 by 432000.
            Painter.setPosition(GameData.tile, 1152000, 345600);
        }
        GameContext.entryCounts[54]--;
        if(GameContext.entryCounts[54] < 0) GameContext.entryCounts[54] = 0;
        list = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            GameData.tile = sprites.getSprite(GameData.targetId);
            Painter.setPosition(GameData.tile, 1152000, 432000);
        }
        GameContext.entryCounts[263]--;
        if(GameContext.entryCounts[263] < 0) GameContext.entryCounts[263] = 0;
        GameData.tile = sprites.getSprite(GameData.selfId);
        Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, true);
        list = GameContext.lists[263];
        GameContext.entryCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            // Snapping 1152000 gives remainder 23040, above 20160, so x becomes 1152000 - 23040 +
            // 23040 and is unchanged. 432000 gives remainder 40320, so y becomes 432000 - 40320 +
            // 23040 = 414720.
            alignTilesToGrid(GameData.targetId);
        }
        GameContext.entryCounts[263]--;
        if(GameContext.entryCounts[263] < 0) GameContext.entryCounts[263] = 0;
        list = GameContext.lists[375];
        GameContext.entryCounts[375]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.targetId = list.items[i];
            Painter.removeObject(sprites, GameData.targetId, true);
        }
        GameContext.entryCounts[375]--;
        if(GameContext.entryCounts[375] < 0) GameContext.entryCounts[375] = 0;
        int temp = LevelBuilder.instance.loadSprite(375, Geometry.viewX(sprites), Geometry.viewY(sprites), Integer.MAX_VALUE, false, 3, true);
        int item = temp;
        int x = GameData.selfId;
        int y = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = item;
        LevelBuilder.runScript(item);
        GameData.tile = sprites.getSprite(GameData.selfId);
        // The new sprite goes to 967680 by 221760.
        Painter.setPosition(GameData.tile, 967680, 221760);
        GameData.selfId = x;
        GameData.otherId = y;
        GameData.selfId = selfBackup;
        GameData.targetId = targetBackup;
        GameData.currentGroup = groupBackup;
    }


// Members used here, declared in other parts:
//   public static final void rewindSchedule(int level)
//   public static final void alignTilesToGrid(int level)
	//===========================================================================
	// Instance variables
	//===========================================================================
	
		
			
	//===========================================================================
	// Methods (Script effects)
	//===========================================================================
	
	//-------------------------------------------------------------------------
	public static final void playIntroEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;
		// Save the script registers
		int previousId = GameData.selfId;		
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		int timer;
		
		
		//-- Nodes --------------------------------
		GameData.selfId = cutsceneId;
		
		world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[89]), false);
			
		//
		timer = GameData.selfId;
		int key = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		// put returns the value it replaced, and that old value is added to Assets.valuePool. The
		// screen call below runs only when the old key was not 2880.
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key != 2880) LoveGame.instance.notifyChanged(6, timer);
				
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	//-- Burst effect --------------------------------
	public static final void playBurstEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;
		
		// Save the script registers
		int previousId = GameData.selfId;
		// drawCell handler for 17280. It writes strings[90], sets the flag, places groups 54 and
		// 263 at 777600 by 576000, schedules timer 38 with false, snaps group 263, and replaces
		// group 375 with a new kind-375 sprite at 570240 by 472320.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.selfId = cutsceneId;
		world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[90]), false);
					
		//
		timer = GameData.selfId;
		int key = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key != 2880) LoveGame.instance.notifyChanged(6, timer);
				
		// Position the sprites of group 54
		foo = GameContext.lists[54];
		GameContext.entryCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 777600, 576000);
		}
		GameContext.entryCounts[54]--;
		GameContext.entryCounts[54] = (GameContext.entryCounts[54] < 0) ? 0 : GameContext.entryCounts[54];
	
		// Position the sprites of group 263
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 777600, 576000);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
	
		{ 	//Show text sprite
			// selfId still equals cutsceneId here, because the loops above write only
			// targetId. The label uses the cutscene sprite's y position.
			GameData.tile = world.getSprite(GameData.selfId);
			// Passes false where drawGround and playFlashEffect pass true for timer 38.
			Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, false);
		}
		
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			// 777600 gives remainder 17280, at most 20160, so x becomes 777600 - 17280 - 23040 =
			// 737280. 576000 leaves remainder 0 and y stays.
			alignTilesToGrid(GameData.targetId);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
		
		foo = GameContext.lists[375];
		GameContext.entryCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
		
			// Every live sprite of group 375 goes through removeObject with true, and this
			// happens before a new type-375 sprite is spawned below. The new sprite is not part of
			// this pass.
			Painter.removeObject(world, GameData.targetId, true);
		}
		GameContext.entryCounts[375]--;
		GameContext.entryCounts[375] = (GameContext.entryCounts[375] < 0) ? 0 : GameContext.entryCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		int template = LevelBuilder.loadSprite(375, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);
		// This is a nested save of selfId and otherId, inside the outer save.
		int previousId2 = GameData.selfId;
		int savedOther = GameData.otherId;
		// otherId takes the caller's id (still cutsceneId) before the spawned sprite's script
		// runs.
		GameData.otherId = GameData.selfId;
		// selfId must point at the new sprite before runScript and the getSprite below.
		// Otherwise the cutscene sprite would be moved instead.
		GameData.selfId = template;
		LevelBuilder.runScript(template);
		GameData.tile = world.getSprite(GameData.selfId);
		Painter.setPosition(GameData.tile, 570240, 472320);
		// Undo the nested switch before the outer restore, so selfId is cutsceneId again and
		// otherId gets back its earlier value.
		GameData.selfId = previousId2;
		GameData.otherId = savedOther;
		
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	//-- Slide effect --------------------------------
	public static final void playSlideEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;

		// Save the script registers
		int previousId = GameData.selfId;
		// drawCell handler for 20160, built like playBurstEffect with strings[91]. Group 54 goes
		// to 633600 by 489600, group 263 to 547200 by 604800, and the new sprite to 429120 by
		// 296640.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.selfId = cutsceneId;
		world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[91]), false);
					
		//
		timer = GameData.selfId;
		int key = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key != 2880) LoveGame.instance.notifyChanged(6, timer);
				
		
		// Position the sprites of group 54
		foo = GameContext.lists[54];
		GameContext.entryCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 633600, 489600);
		}
		GameContext.entryCounts[54]--;
		GameContext.entryCounts[54] = (GameContext.entryCounts[54] < 0) ? 0 : GameContext.entryCounts[54];
	
		// Position the sprites of group 263
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 547200, 604800);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
	
		{ 	//Show text sprite
			GameData.tile = world.getSprite(GameData.selfId);
			// Timer 38 again with false, as in playBurstEffect.
			Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, false);
		}
		
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			// 547200 gives remainder 17280, so x becomes 506880. 604800 gives remainder 28800,
			// above 20160, so y becomes 604800 - 28800 + 23040 = 599040.
			alignTilesToGrid(GameData.targetId);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
		
		foo = GameContext.lists[375];
		GameContext.entryCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
		
			Painter.removeObject(world, GameData.targetId, true);
		}
		GameContext.entryCounts[375]--;
		GameContext.entryCounts[375] = (GameContext.entryCounts[375] < 0) ? 0 : GameContext.entryCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		int template = LevelBuilder.loadSprite(375, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);
		int previousId2 = GameData.selfId;
		int savedOther = GameData.otherId;
		GameData.otherId = GameData.selfId;
		GameData.selfId = template;
		LevelBuilder.runScript(template);
		GameData.tile = world.getSprite(GameData.selfId);
		Painter.setPosition(GameData.tile, 429120, 296640);
		GameData.selfId = previousId2;
		GameData.otherId = savedOther;
		
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	//-- Drop effect --------------------------------
	public static final void playDropEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;

		// Save the script registers
		int previousId = GameData.selfId;
		// drawCell handler for 23040. It writes strings[92], sets the flag and replaces group 375
		// with a new sprite placed from the view's far x edge. Groups 54 and 263 are not moved and
		// no timer is scheduled.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.selfId = cutsceneId;
		world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[92]), false);
					
		//
		timer = GameData.selfId;
		int key = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key != 2880) LoveGame.instance.notifyChanged(6, timer);
				
		foo = GameContext.lists[375];
		GameContext.entryCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
		
			Painter.removeObject(world, GameData.targetId, true);
		}
		GameContext.entryCounts[375]--;
		GameContext.entryCounts[375] = (GameContext.entryCounts[375] < 0) ? 0 : GameContext.entryCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		int template = LevelBuilder.loadSprite(375, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);
		int previousId2 = GameData.selfId;
		int savedOther = GameData.otherId;
		GameData.otherId = GameData.selfId;
		GameData.selfId = template;
		LevelBuilder.runScript(template);
		GameData.tile = world.getSprite(GameData.selfId);
		// x = viewX + screen width - half own width - 92160, and y = viewY - 132480. With viewX 0,
		// a screen width of 1000000 and a sprite width of 40000, x = 887840.
		Painter.setPosition(GameData.tile, (int)(Geometry.viewX(world)+Geometry.screenWidth(LoveGame.instance)-2880L*Geometry.getWidth(world, GameData.selfId)/5760L-92160L), (int)(Geometry.viewY(world)-132480L));
		GameData.selfId = previousId2;
		GameData.otherId = savedOther;
		
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	//-- Flash effect --------------------------------
	public static final void playFlashEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;

		// Save the script registers
		int previousId = GameData.selfId;
		// drawCell handler for 25920, like playBurstEffect with strings[93]. Both groups go to
		// 2592000 by 864000, timer 38 gets true, and the new sprite goes to 2430720 by 682560.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.selfId = cutsceneId;
		world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[93]), false);
					
		//
		timer = GameData.selfId;
		int key = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key != 2880) LoveGame.instance.notifyChanged(6, timer);
				
		
		// Position the sprites of group 54
		foo = GameContext.lists[54];
		GameContext.entryCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 2592000, 864000);
		}
		GameContext.entryCounts[54]--;
		GameContext.entryCounts[54] = (GameContext.entryCounts[54] < 0) ? 0 : GameContext.entryCounts[54];
	
		// Position the sprites of group 263
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 2592000, 864000);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
	
		{ 	//Show text sprite
			GameData.tile = world.getSprite(GameData.selfId);
			Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, true);
		}
		
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			// 2592000 gives remainder 34560, so x becomes 2592000 - 34560 + 23040 = 2580480.
			// 864000 gives remainder 11520, so y becomes 864000 - 11520 - 23040 = 829440.
			alignTilesToGrid(GameData.targetId);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
		
		foo = GameContext.lists[375];
		GameContext.entryCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
		
			Painter.removeObject(world, GameData.targetId, true);
		}
		GameContext.entryCounts[375]--;
		GameContext.entryCounts[375] = (GameContext.entryCounts[375] < 0) ? 0 : GameContext.entryCounts[375];
		
		// Spawn a new sprite of type 375 and run its script
		int template = LevelBuilder.loadSprite(375, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);
		int previousId2 = GameData.selfId;
		int savedOther = GameData.otherId;
		GameData.otherId = GameData.selfId;
		GameData.selfId = template;
		LevelBuilder.runScript(template);
		GameData.tile = world.getSprite(GameData.selfId);
		Painter.setPosition(GameData.tile, 2430720, 682560);
		GameData.selfId = previousId2;
		GameData.otherId = savedOther;
		
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	//-- Pulse effect --------------------------------
	public static final void playPulseEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;
		
		// Save the script registers
		int previousId = GameData.selfId;
		// drawCell handler for 28800. It writes strings[94], places both groups at 576000 by
		// 633600, schedules timer 38 with false, snaps group 263, writes the flag a second time
		// and clears group 375 without spawning a replacement.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		IntList foo;
		int timer;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.selfId = cutsceneId;
		world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[94]), false);
					
		//
		timer = GameData.selfId;
		int key = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key != 2880) LoveGame.instance.notifyChanged(6, timer);
				
		// Position the sprites of group 54
		foo = GameContext.lists[54];
		GameContext.entryCounts[54]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 576000, 633600);
		}
		GameContext.entryCounts[54]--;
		GameContext.entryCounts[54] = (GameContext.entryCounts[54] < 0) ? 0 : GameContext.entryCounts[54];
	
		// Position the sprites of group 263
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			//Point sprite
			GameData.tile = world.getSprite(GameData.targetId);
									
			//
			Painter.setPosition(GameData.tile, 576000, 633600);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
	
		{ 	//Show text sprite
			GameData.tile = world.getSprite(GameData.selfId);
			Painter.scheduleTimer(38, GameData.selfId, GameData.tile.useStamp, 50, false);
		}
		
		foo = GameContext.lists[263];
		GameContext.entryCounts[263]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			// 576000 gives remainder 0 and stays. 633600 gives remainder 11520, so y becomes
			// 633600 - 11520 - 23040 = 599040.
			alignTilesToGrid(GameData.targetId);
		}
		GameContext.entryCounts[263]--;
		GameContext.entryCounts[263] = (GameContext.entryCounts[263] < 0) ? 0 : GameContext.entryCounts[263];
		
		//
		int previousId2 = GameData.selfId;
		int key2 = ((Sprite)GameData.overlayVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		if(key2 != 2880) LoveGame.instance.notifyChanged(6, previousId2);
		
		foo = GameContext.lists[375];
		GameContext.entryCounts[375]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
		
			// Unlike the handlers before it, this one adds no new kind-375 sprite after the
			// removal.
			Painter.removeObject(world, GameData.targetId, true);
		}
		GameContext.entryCounts[375]--;
		GameContext.entryCounts[375] = (GameContext.entryCounts[375] < 0) ? 0 : GameContext.entryCounts[375];
		
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	//-- Fade effect --------------------------------
	public static final void playFadeEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;
		
		// Save the script registers
		int previousId = GameData.selfId;			
		// drawCell handler for 31680, the last one. It sets miscVars to 2880, shows group 95,
		// removes the cell's own sprite and then every member of group 108. It leaves the overlay
		// flag untouched, so drawCell stops advancing after this step.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		IntList foo;
		
		
		//-- Sub-state initialization --------------------------------
		GameData.selfId = cutsceneId;
		// miscVars is written while selfId still names the cell, before the cell's sprite is
		// removed further down.
		Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		
		foo = GameContext.lists[95];
		GameContext.entryCounts[95]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			GameData.tile = world.getSprite(GameData.targetId);		
			Painter.setVisible(GameData.tile, true);
		}
		GameContext.entryCounts[95]--;
		GameContext.entryCounts[95] = (GameContext.entryCounts[95] < 0) ? 0 : GameContext.entryCounts[95];				

		// selfId is cutsceneId, so the cutscene sprite's own layer is set between the two
		// group passes.
		Painter.removeObject(world, GameData.selfId, true);
		
		foo = GameContext.lists[108];
		GameContext.entryCounts[108]++;
		for(int i=0; i<foo.size; i++) {
		
			//Verify spriteId
			if(foo.items[i] == -1) continue;	
			else GameData.targetId = foo.items[i];
			
			Painter.removeObject(world, GameData.targetId, true);
		}
		GameContext.entryCounts[108]--;
		GameContext.entryCounts[108] = (GameContext.entryCounts[108] < 0) ? 0 : GameContext.entryCounts[108];
		
		// Restore the script registers
		GameData.selfId = previousId;		
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}
	
	
	//-------------------------------------------------------------------------
	public static final void playBannerEffect(int cutsceneId) {
		//
		GameContext world = LoveGame.instance.context;
		// Save the script registers
		int previousId = GameData.selfId;
		// Shows the screen numbered Coords.toInt(11520), the same screen applyPendingTicks ends
		// on, without touching any counters.
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		
		//-- Nodes --------------------------------
		GameData.selfId = cutsceneId;
		LoveGame.instance.showScreen(Coords.toInt(11520L), false, false);

		// Restore the script registers
		GameData.selfId = previousId;
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;		
	}	

	/**
	 * Reward for variableValues[8] equal to 288000, 2160000 or 4320000. Each tier rewinds the
	 * cell's schedule, sets two text lines, records a mark and spawns a kind-421 sprite. That
	 * sprite gets animation 170, 171 or 172 and miscVars 0, 2880 or 5760.
	 */
	public static final void playCandyReward(int cutsceneId) {
		GameContext world = LoveGame.instance.context;
		int previousId = GameData.selfId;
		int savedTarget = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		GameData.selfId = cutsceneId;
		// Exact matches only: 288000 fires tier 1 and 288001 fires nothing. Across this method and
		// the report and show methods below, the spawned sprite's miscVars runs from 0 to 66240 in
		// steps of 2880, one value per reward, and its animation runs from 170 to 193.
		if (GameData.variableValues[8] == 288000) {
			// rewindSchedule starts timer 41 on the cell and leaves tile on the cell. The spawn
			// below replaces tile.
			rewindSchedule(GameData.selfId);
			world.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[119]), false);
			world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[120]), false);
			Painter.mark("Candy_1");
			// Every tier passes 170 to loadSprite. The tier's own animation is applied afterwards
			// with setAnimation.
			int template = LevelBuilder.loadSprite(421, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 170, true);
			int previousId2 = GameData.selfId;
			int previousOther = GameData.otherId;
			// The spawned sprite's script sees the cutscene id in otherId while it runs.
			GameData.otherId = GameData.selfId;
			GameData.selfId = template;
			LevelBuilder.runScript(template);
			GameData.tile = world.getSprite(GameData.selfId);
			Painter.setAnimation(world, GameData.tile, 170);
			// Capture the spawned sprite's id before selfId is restored, because it is passed
			// to the screen call.
			int spriteId = GameData.selfId;
			
			int key = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId,
					Assets.valuePool.obtain(0)));
					
			// Reported with code 1 against the new sprite's id. For this tier the new value is 0,
			// so an old value of 0 gives no report.
			if (key != 0) LoveGame.instance.notifyChanged(1, spriteId);
			
			// animVars is 2880 for tiers 1 and 2 and 5760 for tier 3. overlayVars is 0 for all
			// three.
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId,
					Assets.valuePool.obtain(2880)));
					
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId,
					Assets.valuePool.obtain(0)));
			
			// Put selfId and otherId back before the next tier test, so a later branch
			// works on the cutscene id again.
			GameData.selfId = previousId2;
			GameData.otherId = previousOther;
		}

		// Tier 2 differs only in strings 121 and 122, animation 171 and miscVars 2880.
		if (GameData.variableValues[8] == 2160000) {
			rewindSchedule(GameData.selfId);
			world.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[121]), false);
			world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[122]), false);
			Painter.mark("Candy_2");
			int template = LevelBuilder.loadSprite(421, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 170, true);
			int previousId2 = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = template;
			LevelBuilder.runScript(template);
			GameData.tile = world.getSprite(GameData.selfId);
			Painter.setAnimation(world, GameData.tile, 171);
			int spriteId = GameData.selfId;
			
			int key = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId,
					Assets.valuePool.obtain(2880)));	
			if (key != 2880) LoveGame.instance.notifyChanged(1, spriteId);
				
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId,
					Assets.valuePool.obtain(2880)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId,
					Assets.valuePool.obtain(0)));
					
			GameData.selfId = previousId2;
			GameData.otherId = previousOther;
		}

		// Tier 3 uses strings 123 and 124, animation 172, and 5760 for both miscVars and animVars.
		if (GameData.variableValues[8] == 4320000) {
			rewindSchedule(GameData.selfId);
			world.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[123]), false);
			world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[124]), false);
			Painter.mark("Candy_3");
			int template = LevelBuilder.loadSprite(421, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 170, true);
			int previousId2 = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = template;
			LevelBuilder.runScript(template);
			GameData.tile = world.getSprite(GameData.selfId);
			Painter.setAnimation(world, GameData.tile, 172);
			int spriteId = GameData.selfId;
			
			int key = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId,
					Assets.valuePool.obtain(5760)));
			if (key != 5760) LoveGame.instance.notifyChanged(1, spriteId);
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId,
					Assets.valuePool.obtain(5760)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId,
					Assets.valuePool.obtain(0)));
			GameData.selfId = previousId2;
			GameData.otherId = previousOther;
		}

		GameData.selfId = previousId;
		GameData.targetId = savedTarget;
		GameData.currentGroup = savedGroup;
	}

/**
 * Checks milestone counters (stars, levels completed, levels started, deaths)
 * and shows the matching unlock when a counter equals one of its threshold
 * values.
 */
	

	/**
	 * Shows a stars unlock when star counter variableValues[9] equals 28800, 86400 or 187200. The
	 * layer and the schedule touched belong to targetIndex. GameData.selfId, targetId and
	 * currentGroup are put back before returning.
	 */
	public static final void reportStars(int targetIndex) {
		
		GameContext context = LoveGame.instance.context;
		
		// Save the three globals first. The blocks below repoint selfId, and the closing
		// restore must bring back the caller's values, not targetIndex.
		int savedSelfId = GameData.selfId;
		int savedTargetId = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		// rewindSchedule and getLayer below read GameData.selfId, so targetIndex must be in
		// place before the first test.
		GameData.selfId = targetIndex;

		// Star tiers map to animations 173, 174 and 175, miscVars 8640, 11520 and 14400, and
		// animVars 2880, 5760 and 8640 on the spawned sprite.
		if (GameData.variableValues[9] == 28800) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[125]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[126]), false);
			Painter.mark("Stars_1");
			// The sprite is placed at the centre of the context. It is loaded while selfId
			// still holds targetIndex.
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			// otherId is borrowed to carry targetIndex while selfId holds the sprite id.
			// Both are restored at the end of the block.
			GameData.otherId = GameData.selfId;
			// From here on, getStore and the three var tables are keyed by the new sprite id, not
			// the caller's.
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			// GameData.tile is not restored after the block, so it still refers to this tile
			// after the method returns. The paint id runs 173 to 184 across the twelve blocks.
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 173);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;

			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));

			// The screen changes only when the stored value actually changed. Because the put
			// happens first, the new value is already in place when notifyChanged runs.
			if (previousValue != 8640) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			// animVars gets the tier's step, 2880 for this first tier.
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}

		if (GameData.variableValues[9] == 86400) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[127]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[128]), false);
			Painter.mark("Stars_2");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 174);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(11520)));

			if (previousValue != 11520) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		
		// Each tier test reads variableValues[9] again. No code in this method writes it, so
		// normally at most one tier fires per call.
		if (GameData.variableValues[9] == 187200) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[129]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[130]), false);
			Painter.mark("Stars_3");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 175);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(14400)));

			if (previousValue != 14400) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * Same pattern on variableValues[11] with tiers 43200, 100800 and 187200. The spawned sprite
	 * gets animations 176 to 178, miscVars 17280, 20160 and 23040, and animVars 2880, 2880 and
	 * 5760.
	 */
	public static final void reportLevelsCompleted(int targetIndex) {
		GameContext context = LoveGame.instance.context;
		int savedSelfId = GameData.selfId;
		int savedTargetId = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		GameData.selfId = targetIndex;
		// Exact match: 43200 fires the first tier, and 46080 fires nothing until it reaches
		// 100800.
		if (GameData.variableValues[11] == 43200) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[131]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[132]), false);
			Painter.mark("LevelsCompleted_1");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 176);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(17280)));

			if (previousValue != 17280) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		
		if (GameData.variableValues[11] == 100800) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[133]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[134]), false);
			Painter.mark("LevelsCompleted_2");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 177);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(20160)));

			if (previousValue != 20160) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}

		if (GameData.variableValues[11] == 187200) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[135]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[136]), false);
			Painter.mark("LevelsCompleted_3");
			
			
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			
			LevelBuilder.runScript(spriteId);
			
			GameData.tile = context.getSprite(GameData.selfId);
			
			Painter.setAnimation(context, GameData.tile, 178);
			
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(23040)));

			if (previousValue != 23040) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * Same pattern on variableValues[10] with tiers 28800, 129600 and 259200. The spawned sprite
	 * gets animations 179 to 181, miscVars 25920, 28800 and 31680, and animVars 2880, 5760 and
	 * 8640.
	 */
	public static final void reportLevelStarted(int targetIndex) {
		GameContext context = LoveGame.instance.context;
		int savedSelfId = GameData.selfId;
		int savedTargetId = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		GameData.selfId = targetIndex;
		if (GameData.variableValues[10] == 28800) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[137]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[138]), false);
			Painter.mark("LevelStarted_1");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 179);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(25920)));

			if (previousValue != 25920) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		
		if (GameData.variableValues[10] == 129600) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[139]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[140]), false);
			Painter.mark("LevelStarted_2");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 180);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(28800)));

			if (previousValue != 28800) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		
		if (GameData.variableValues[10] == 259200) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[141]), false);
			
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[142]), false);
		
			Painter.mark("LevelStarted_3");
			
			
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			
			LevelBuilder.runScript(spriteId);
			
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 181);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(31680)));

			if (previousValue != 31680) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * variableValues[12] tiers are 43200, 144000 and 576000, giving animations 182 to 184,
	 * miscVars 34560, 37440 and 40320, and animVars 2880, 5760 and 8640. spawnStageObjects adds
	 * 2880 to variableValues[12] before calling this for each member of group 48, so starting from
	 * 0 the first tier fires on its fifteenth call.
	 */
	public static final void reportDeaths(int targetIndex) {
		GameContext context = LoveGame.instance.context;
		int savedSelfId = GameData.selfId;
		int savedTargetId = GameData.targetId;
		IntList savedGroup = GameData.currentGroup;
		GameData.selfId = targetIndex;
		if (GameData.variableValues[12] == 43200) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[143]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[144]), false);
			Painter.mark("Died_1");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 182);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(34560)));

			if (previousValue != 34560) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		
		if (GameData.variableValues[12] == 144000) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[145]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[146]), false);
			Painter.mark("Died_2");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 183);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(37440)));

			if (previousValue != 37440) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
			
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}

		if (GameData.variableValues[12] == 576000) {
			rewindSchedule(GameData.selfId);
			context.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[147]), false);
			context.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[148]), false);
			Painter.mark("Died_3");
			int spriteId = LevelBuilder.loadSprite(421, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 170, true);
			int outerSelfId = GameData.selfId;
			int outerOtherId = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = context.getSprite(GameData.selfId);
			Painter.setAnimation(context, GameData.tile, 184);
			int spriteIndex = GameData.selfId;
			int previousValue = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
			
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(40320)));

			if (previousValue != 40320) {
				LoveGame.instance.notifyChanged(1, spriteIndex);
			}
			
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));

			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = outerSelfId;
			GameData.otherId = outerOtherId;
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

/**
 * Static helpers that put texts and frames on a scene sprite according to progress values in
 * GameData.variableValues. Each one saves selfId, targetId and currentGroup on entry and
 * restores them on exit, so callers keep their own context. GameData.tile is not restored.
 */


	public static final void showNodeUnlocks(final int index)
	{
		// variableValues[13] tiers are 72000, 432000 and 1440000, giving animations 185 to 187,
		// miscVars 43200, 46080 and 48960, and animVars 2880, 2880 and 5760.
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		if (GameData.variableValues[13] == 72000)
		{
			// rewindSchedule saves and restores selfId itself, so the texts below still target
			// the node at index.
			rewindSchedule(GameData.selfId);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[149]), false);
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[150]), false);
			Painter.mark("Node_1");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			// otherId takes the node index before selfId is switched to the new sprite.
			// Swapping these two lines would store the sprite id in both.
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			// After prepare, tile is set to the new sprite. This replaces the node sprite that
			// rewindSchedule left in tile.
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 185);
			int location = GameData.selfId;
			int utility1 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			// Swap in a pooled value and hand the old one back; report when it changed.
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(43200)));
			// Only a real change is reported, and it is reported against the new sprite's index,
			// captured before selfId is restored.
			if (utility1 != 43200) LoveGame.instance.notifyChanged(1, location);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		if (GameData.variableValues[13] == 432000)
		{
			rewindSchedule(GameData.selfId);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[151]), false);
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[152]), false);
			Painter.mark("Node_2");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 186);
			int location2 = GameData.selfId;
			int utility2 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(46080)));
			if (utility2 != 46080) LoveGame.instance.notifyChanged(1, location2);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		if (GameData.variableValues[13] == 1440000)
		{
			rewindSchedule(GameData.selfId);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[153]), false);
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[154]), false);
			Painter.mark("Node_3");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 187);
			int location3 = GameData.selfId;
			int utility3 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(48960)));
			if (utility3 != 48960) LoveGame.instance.notifyChanged(1, location3);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * variableValues[14] tiers 43200, 86400 and 144000 only rewind the schedule and set two text
	 * lines. No sprite is spawned and no mark is recorded.
	 */
	public static final void showBonusRewards(final int index)
	{
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		if (GameData.variableValues[14] == 43200)
		{
			rewindSchedule(GameData.selfId);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[155]), false);
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[156]), false);
		}
		if (GameData.variableValues[14] == 86400)
		{
			rewindSchedule(GameData.selfId);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[157]), false);
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[157 + 1]), false);
		}
		if (GameData.variableValues[14] == 144000)
		{
			rewindSchedule(GameData.selfId);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[159]), false);
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[159 + 1]), false);
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	public static final void showCharacterUnlocks(final int index)
	{
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		if (GameData.variableValues[19] == 2880L)
		{
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[161]), false);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[161 + 1]), false);
			rewindSchedule(GameData.selfId);
			Painter.mark("Characters_1");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 188);
			int location = GameData.selfId;
			int utility1 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			// For this first tier, miscVars 51840 is the first value after the 48960 that
			// showNodeUnlocks uses for its last tier.
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(51840)));
			if (utility1 != 51840) LoveGame.instance.notifyChanged(1, location);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		if (GameData.variableValues[19] == 5760L)
		{
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[163]), false);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[163 + 1]), false);
			rewindSchedule(GameData.selfId);
			Painter.mark("Characters_2");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 189);
			int location2 = GameData.selfId;
			int utility2 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(54720)));
			if (utility2 != 54720) LoveGame.instance.notifyChanged(1, location2);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		if (GameData.variableValues[19] == 8640L)
		{
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[165]), false);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[165 + 1]), false);
			rewindSchedule(GameData.selfId);
			Painter.mark("Characters_3");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 190);
			int location3 = GameData.selfId;
			int utility3 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(57600)));
			if (utility3 != 57600) LoveGame.instance.notifyChanged(1, location3);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		if (GameData.variableValues[19] == 11520L)
		{
			manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[167]), false);
			manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[167 + 1]), false);
			rewindSchedule(GameData.selfId);
			Painter.mark("Characters_4");
			final LevelBuilder builder = LevelBuilder.instance;
			final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
			int previousIndex = GameData.selfId;
			int previousOther = GameData.otherId;
			GameData.otherId = GameData.selfId;
			GameData.selfId = spriteId;
			LevelBuilder.runScript(spriteId);
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 191);
			int location4 = GameData.selfId;
			int utility4 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
			Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(60480)));
			if (utility4 != 60480) LoveGame.instance.notifyChanged(1, location4);
			Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(11520)));
			Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
			GameData.selfId = previousIndex;
			GameData.otherId = previousOther;
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * Runs with no condition: it rewinds the schedule, sets two text lines, records the mark and
	 * spawns a kind-421 sprite with animation 192, miscVars 63360 and animVars 2880.
	 */
	public static final void showTutorial1(final int index)
	{
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		rewindSchedule(GameData.selfId);
		manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[169]), false);
		manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[169 + 1]), false);
		Painter.mark("Tutorial_1");
		final LevelBuilder builder = LevelBuilder.instance;
		final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
		int previousIndex = GameData.selfId;
		int previousOther = GameData.otherId;
		GameData.otherId = GameData.selfId;
		GameData.selfId = spriteId;
		LevelBuilder.runScript(spriteId);
		GameData.tile = manager.getSprite(GameData.selfId);
		Painter.setAnimation(manager, GameData.tile, 192);
		int location = GameData.selfId;
		int utility1 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(63360)));
		if (utility1 != 63360) LoveGame.instance.notifyChanged(1, location);
		Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
		// The inner restore comes first, then the restore from entry. Both end with selfId
		// equal to savedSelfId.
		GameData.selfId = previousIndex;
		GameData.otherId = previousOther;
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * Like showTutorial1, with strings 171 and 172, animation 193, animVars 5760 and miscVars
	 * 66240, the last value of the reward sequence.
	 */
	public static final void showTutorial2(final int index)
	{
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		rewindSchedule(GameData.selfId);
		manager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[171]), false);
		manager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[171 + 1]), false);
		Painter.mark("Tutorial_2");
		final LevelBuilder builder = LevelBuilder.instance;
		final int spriteId = LevelBuilder.loadSprite(421, Geometry.viewX(manager), Geometry.viewY(manager), Integer.MAX_VALUE, false, 170, true);
		int previousIndex = GameData.selfId;
		int previousOther = GameData.otherId;
		GameData.otherId = GameData.selfId;
		GameData.selfId = spriteId;
		LevelBuilder.runScript(spriteId);
		GameData.tile = manager.getSprite(GameData.selfId);
		Painter.setAnimation(manager, GameData.tile, 193);
		int location = GameData.selfId;
		int utility1 = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
		Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(66240)));
		if (utility1 != 66240) LoveGame.instance.notifyChanged(1, location);
		Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
		Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
		GameData.selfId = previousIndex;
		GameData.otherId = previousOther;
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	/**
	 * Fetches the sprite at index, shifts its time back by 864000 and starts effect 41 on it. The
	 * caller's selfId, targetId and currentGroup are restored. GameData.tile is left
	 * pointing at this sprite.
	 */
	public static final void rewindSchedule(final int index)
	{
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		GameData.tile = manager.getSprite(GameData.selfId);
		// Sets velocityY to -864000. advanceSchedule sets the opposite value, +864000, without a
		// timer.
		Painter.setVelocityY(GameData.tile, -864000);
		// Timer 41 with 3000 and true, keyed by the sprite's useStamp.
		Painter.scheduleTimer(41, GameData.selfId, GameData.tile.useStamp, 3000, true);
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	public static final void advanceSchedule(final int index)
	{
		// Counterpart of rewindSchedule: it works on the same sprite, sets velocityY to +864000
		// and schedules no timer. tile is left on this sprite.
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		GameData.tile = manager.getSprite(GameData.selfId);
		Painter.setVelocityY(GameData.tile, 864000);
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

	public static final void showDailyRewards(final int index)
	{
		// Picks one of five frames and two text pairs from variableValues[6], the value
		// advanceDayCycle raises by 2880 per call. The ranges are up to 25920, 28800 to 57599,
		// 57600 to 86399, 86400 to 115199, and 115200 to 144000. A value between 25920 and 28800,
		// or above 144000, matches none of them.
		final GameContext manager = LoveGame.instance.context;
		final int savedSelfId = GameData.selfId;
		final int savedTargetId = GameData.targetId;
		final IntList savedGroup = GameData.currentGroup;
		GameData.selfId = index;
		// Counting in steps of 2880 from 0, this first range holds ten values, 0 to 25920.
		if (GameData.variableValues[6] <= 25920L)
		{
			GameData.tile = manager.getSprite(GameData.selfId);
			// Animation 6 goes on the cell, then strings 198 and 199 go on every member of group
			// 50.
			Painter.setAnimation(manager, GameData.tile, 6);
			final IntList group = GameContext.lists[50];
			GameContext.entryCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				// A -1 entry marks an empty slot and is skipped. Each live entry is put in
				// targetId while its texts are set; targetId is restored when the method
				// returns.
				if (group.items[i] != -1)
				{
					GameData.targetId = group.items[i];
					manager.getSpriteShape(GameData.targetId).setLine(1, Assets.textFactory().text(Assets.strings[198]), false);
					manager.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[199]), false);
				}
			}
			// The decrement goes through a local alias of GameContext.entryCounts, followed by the
			// same clamp at 0 as the other walks.
			final int[] groupCounts = GameContext.entryCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (GameContext.entryCounts[50] < 0)
			{
				GameContext.entryCounts[50] = 0;
			}
		}
		// A value of 60000 fails this test, since it is not below 57600, and matches the next one.
		if (GameData.variableValues[6] >= 28800L && GameData.variableValues[6] < 57600L)
		{
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 195);
			final IntList group = GameContext.lists[50];
			GameContext.entryCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.targetId = group.items[i];
					manager.getSpriteShape(GameData.targetId).setLine(1, Assets.textFactory().text(Assets.strings[200]), false);
					manager.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[201]), false);
				}
			}
			final int[] groupCounts = GameContext.entryCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (GameContext.entryCounts[50] < 0)
			{
				GameContext.entryCounts[50] = 0;
			}
		}
		if (GameData.variableValues[6] >= 57600L && GameData.variableValues[6] < 86400L)
		{
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 196);
			final IntList group = GameContext.lists[50];
			GameContext.entryCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.targetId = group.items[i];
					manager.getSpriteShape(GameData.targetId).setLine(1, Assets.textFactory().text(Assets.strings[202]), false);
					manager.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[203]), false);
				}
			}
			final int[] groupCounts = GameContext.entryCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (GameContext.entryCounts[50] < 0)
			{
				GameContext.entryCounts[50] = 0;
			}
		}
		if (GameData.variableValues[6] >= 86400L && GameData.variableValues[6] < 115200L)
		{
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 197);
			final IntList group = GameContext.lists[50];
			GameContext.entryCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.targetId = group.items[i];
					manager.getSpriteShape(GameData.targetId).setLine(1, Assets.textFactory().text(Assets.strings[204]), false);
					manager.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[205]), false);
				}
			}
			final int[] groupCounts = GameContext.entryCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (GameContext.entryCounts[50] < 0)
			{
				GameContext.entryCounts[50] = 0;
			}
		}
		// The upper bound is inclusive here, unlike the three ranges before it, so 144000 still
		// shows animation 198.
		if (GameData.variableValues[6] >= 115200L && GameData.variableValues[6] <= 144000L)
		{
			GameData.tile = manager.getSprite(GameData.selfId);
			Painter.setAnimation(manager, GameData.tile, 198);
			final IntList group = GameContext.lists[50];
			GameContext.entryCounts[50]++;
			for (int i = 0; i < group.size; ++i)
			{
				if (group.items[i] != -1)
				{
					GameData.targetId = group.items[i];
					manager.getSpriteShape(GameData.targetId).setLine(1, Assets.textFactory().text(Assets.strings[206]), false);
					manager.getSpriteShape(GameData.targetId).setLine(0, Assets.textFactory().text(Assets.strings[207]), false);
				}
			}
			final int[] groupCounts = GameContext.entryCounts;
			final int slot = 50;
			--groupCounts[slot];
			if (GameContext.entryCounts[50] < 0)
			{
				GameContext.entryCounts[50] = 0;
			}
		}
		GameData.selfId = savedSelfId;
		GameData.targetId = savedTargetId;
		GameData.currentGroup = savedGroup;
	}

/**
 * Each routine works on the globally selected object index and restores the
 * previous selection before returning.
 */


    public static final void refreshTileBorders(int index) {
        // Writes the scaled miscVars number on both text lines, sets animVars to 2880, and then
        // compares a derived value with variableValues[14] and [20] to spawn corner badges. The
        // derived value is variableValues[6] rounded down to a multiple of 28800, plus miscVars.
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // Both shape parts show the same number, the scaled misc value.
        manager.getSpriteShape(GameData.selfId)
                .setLine(0, Assets.textFactory().text(Coords.toInt((long) ((Sprite) GameData.miscVars.get(
                        GameData.selfId)).value)), true);
        manager.getSpriteShape(GameData.selfId)
                .setLine(1, Assets.textFactory().text(Coords.toInt((long) ((Sprite) GameData.miscVars.get(
                        GameData.selfId)).value)), true);
        final int changedIndex = GameData.selfId;
        final int previousAnim = ((Sprite) GameData.animVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.animVars.put(GameData.selfId,
                Assets.valuePool.obtain(2880)));
        // Code 4 reports the animVars change when the old value was not already 2880.
        if (previousAnim != 2880) {
            LoveGame.instance.notifyChanged(4, changedIndex);
        }
        // Worked example: variableValues[6] of 63360 and miscVars of 5760 give 63360 - 5760 + 5760
        // = 63360. With variableValues[14] at 86400 this block runs and the next does not; a sum
        // equal to [14] runs neither.
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.selfId)).value
                        < GameData.variableValues[14]) {
            // Kind 374, with 11 passed to loadSprite and then applied as the animation.
            final int created = LevelBuilder.instance.loadSprite(374,
                    Geometry.viewX(manager), Geometry.viewY(manager),
                    Integer.MAX_VALUE, false, 11, true);
            // Inside this block otherId names the parent and selfId names the new object,
            // so the Geometry calls below read the parent with one and the child with the other.
            // Both are put back before the next test, which reads the parent again.
            final int outerIndex = GameData.selfId;
            final int outerOtherId = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = created;
            LevelBuilder.runScript(created);
            GameData.tile = manager.getSprite(GameData.selfId);
            // The child's centre sits 28800 inside the parent's far-x, near-y corner: x = parent x
            // + parent width - child width/2 - 28800, and y = parent y - child height/2 + 28800.
            Painter.setPosition(
                    GameData.tile,
                    (int) (Geometry.getX(manager, GameData.otherId)
                            + Geometry.getWidth(manager, GameData.otherId)
                            - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L
                            - 28800L),
                    (int) (Geometry.getY(manager, GameData.otherId)
                            - 2880L * Geometry.getHeight(manager, GameData.selfId) / 5760L
                            + 28800L)
            );
            Painter.setAnimation(manager, GameData.tile, 11);
            GameData.selfId = outerIndex;
            GameData.otherId = outerOtherId;
        }
        // When the sum is greater than variableValues[14], animVars goes from the 2880 written
        // above to 0 and the change is reported with code 4. The same badge is then spawned, with
        // animation 194.
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.selfId)).value
                        > GameData.variableValues[14]) {
            final int resetIndex = GameData.selfId;
            final int previousValue = ((Sprite) GameData.animVars.get(
                    GameData.selfId)).value;
            Assets.valuePool.release(GameData.animVars.put(
                    GameData.selfId,
                    Assets.valuePool.obtain(
                            0)));
            if (previousValue != 0) {
                LoveGame.instance.notifyChanged(4, resetIndex);
            }
            final int created = LevelBuilder.instance.loadSprite(374,
                    Geometry.viewX(manager), Geometry.viewY(manager),
                    Integer.MAX_VALUE, false, 11, true);
            final int outerIndex = GameData.selfId;
            final int outerOtherId = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = created;
            LevelBuilder.runScript(created);
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setPosition(
                    GameData.tile,
                    (int) (Geometry.getX(manager, GameData.otherId)
                            + Geometry.getWidth(manager, GameData.otherId)
                            - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L
                            - 28800L),
                    (int) (Geometry.getY(manager, GameData.otherId)
                            - 2880L * Geometry.getHeight(manager, GameData.selfId) / 5760L
                            + 28800L)
            );
            Painter.setAnimation(manager, GameData.tile, 194);
            GameData.selfId = outerIndex;
            GameData.otherId = outerOtherId;
        }
        // Second comparison, against variableValues[20]. A sum below it spawns a kind-388 badge
        // with animation 208, a sum equal to it spawns one with animation 209, and a sum above it
        // spawns nothing.
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.selfId)).value
                        < GameData.variableValues[20]) {
            final int created = LevelBuilder.instance.loadSprite(388,
                    Geometry.viewX(manager), Geometry.viewY(manager),
                    Integer.MAX_VALUE, false, 208, true);
            final int outerIndex = GameData.selfId;
            final int outerOtherId = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = created;
            LevelBuilder.runScript(created);
            GameData.tile = manager.getSprite(GameData.selfId);
            // Centre at parent x + 28800 and parent y + parent height - 28800, the opposite corner
            // from the kind-374 badge.
            Painter.setPosition(
                    GameData.tile,
                    (int) (Geometry.getX(manager, GameData.otherId)
                            - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L
                            + 28800L),
                    (int) (Geometry.getY(manager, GameData.otherId)
                            + Geometry.getHeight(manager, GameData.otherId)
                            - 2880L * Geometry.getHeight(manager, GameData.selfId) / 5760L
                            - 28800L)
            );
            Painter.setAnimation(manager, GameData.tile, 208);
            GameData.selfId = outerIndex;
            GameData.otherId = outerOtherId;
        }
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.selfId)).value
                        == GameData.variableValues[20]) {
            final int created = LevelBuilder.instance.loadSprite(388,
                    Geometry.viewX(manager), Geometry.viewY(manager),
                    Integer.MAX_VALUE, false, 208, true);
            final int outerIndex = GameData.selfId;
            final int outerOtherId = GameData.otherId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = created;
            LevelBuilder.runScript(created);
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setPosition(
                    GameData.tile,
                    (int) (Geometry.getX(manager, GameData.otherId)
                            - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L
                            + 28800L),
                    (int) (Geometry.getY(manager, GameData.otherId)
                            + Geometry.getHeight(manager, GameData.otherId)
                            - 2880L * Geometry.getHeight(manager, GameData.selfId) / 5760L
                            - 28800L)
            );
            Painter.setAnimation(manager, GameData.tile, 209);
            GameData.selfId = outerIndex;
            GameData.otherId = outerOtherId;
        }
        // otherId is not saved here; each inner block restores it itself.
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    public static final void addRouteMarkers(int index) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        manager.getSpriteShape(GameData.selfId)
                .setLine(0, Assets.textFactory().text(Assets.strings[212]), false);
        int spawned = manager.addSprite(MapTile.obtainPositioned(
                GameData.spriteData[10], 387,
                3, 300,
                75, Geometry.viewX(manager), Geometry.viewY(manager),
                Integer.MAX_VALUE, null, false));
        final int firstIndex = GameData.selfId;
        final int firstOther = GameData.otherId;
        final int firstTarget = GameData.targetId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = spawned;
        // targetId also points at the new marker while it is placed, and is put back with the
        // other two right after.
        GameData.targetId = spawned;
        GameData.tile = manager.getSprite(GameData.selfId);
        // Centred on the parent's middle: parent x + parent width/2 - marker width/2.
        Painter.setPosition(
                GameData.tile,
                (int) (Geometry.getX(manager, GameData.otherId)
                        + 2880L * Geometry.getWidth(manager, GameData.otherId) / 5760L
                        - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L),
                (int) (Geometry.getY(manager, GameData.otherId) + 345600L)
        );
        GameData.selfId = firstIndex;
        GameData.otherId = firstOther;
        GameData.targetId = firstTarget;
        spawned = manager.addSprite(MapTile.obtainPositioned(
                GameData.spriteData[11], 399,
                3, 300,
                75, Geometry.viewX(manager), Geometry.viewY(manager),
                Integer.MAX_VALUE, null, false));
        final int secondIndex = GameData.selfId;
        final int secondOther = GameData.otherId;
        final int secondTarget = GameData.targetId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = spawned;
        GameData.targetId = spawned;
        GameData.tile = manager.getSprite(GameData.selfId);
        // Second marker at 345600 + its own height + 57600, which is one marker height plus a gap
        // of 57600 past the first when the heights match.
        Painter.setPosition(
                GameData.tile,
                (int) (Geometry.getX(manager, GameData.otherId)
                        + 2880L * Geometry.getWidth(manager, GameData.otherId) / 5760L
                        - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L),
                (int) (Geometry.getY(manager, GameData.otherId) + 345600L
                        + Geometry.getHeight(manager, GameData.selfId) + 57600L)
        );
        GameData.selfId = secondIndex;
        GameData.otherId = secondOther;
        GameData.targetId = secondTarget;
        spawned = manager.addSprite(MapTile.obtainPositioned(
                GameData.spriteData[12], 400,
                3, 300,
                75, Geometry.viewX(manager), Geometry.viewY(manager),
                Integer.MAX_VALUE, null, false));
        final int thirdIndex = GameData.selfId;
        final int thirdOther = GameData.otherId;
        final int thirdTarget = GameData.targetId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = spawned;
        GameData.targetId = spawned;
        GameData.tile = manager.getSprite(GameData.selfId);
        // Third marker at 345600 + twice its own height + 115200. With a height of 30000 the three
        // tops sit at y + 345600, y + 433200 and y + 520800, 87600 apart.
        Painter.setPosition(
                GameData.tile,
                (int) (Geometry.getX(manager, GameData.otherId)
                        + 2880L * Geometry.getWidth(manager, GameData.otherId) / 5760L
                        - 2880L * Geometry.getWidth(manager, GameData.selfId) / 5760L),
                (int) (Geometry.getY(manager, GameData.otherId) + 345600L
                        + Geometry.getHeight(manager, GameData.selfId) * 5760L / 2880L
                        + 115200L)
        );
        GameData.selfId = thirdIndex;
        GameData.otherId = thirdOther;
        GameData.targetId = thirdTarget;
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Sets inputVars to 2880, switches to animation 152 when pathVars is 2880, and hides the
     * sprite either way. resetState treats a nonzero inputVars as its 152 case too.
     */
    public static final void refreshOverlay(int index) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // flushPendingActions and initializeEntry write 0 to the same inputVars entry.
        Assets.valuePool.release(GameData.inputVars.put(GameData.selfId,
                Assets.valuePool.obtain(2880)));
        if (((Sprite) GameData.pathVars.get(GameData.selfId)).value == 2880L) {
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setAnimation(manager, GameData.tile, 152);
        }
        GameData.tile = manager.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, false);
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Removes the sprite when its spriteVars equals expected. updateLinkedEntities calls this for
     * each sibling, passing the owner's timerVars value.
     */
    public static final void markIfValueEquals(int index, long expected) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // Exact long comparison, so 2880 matches only an entry holding 2880.
        if (((Sprite) GameData.spriteVars.get(GameData.selfId)).value == expected) {
            Painter.removeObject(manager, GameData.selfId, true);
        }
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * One-shot move: when miscVars is 2880 the sprite goes to (x + 11520, y + 11520) and miscVars
     * is cleared. A second call does nothing until 2880 is written again.
     */
    public static final void placeMarkerIfFull(int index, long x, long y) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 2880L) {
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile,
                    (int) (x + 11520L),
                    (int) (y + 11520L)
            );
            Assets.valuePool.release(GameData.miscVars.put(
                    GameData.selfId,
                    Assets.valuePool.obtain(
                            0)));
        }
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    public static final void alignTilesToGrid(int index) {
        // Moves the sprite's x and y onto multiples of 46080 using a remainder taken against an
        // offset of 23040. With r = (v - 23040) % 46080: r of 0 leaves v alone, r up to 20160
        // moves v to v - r - 23040, and r above 20160 moves it to v - r + 23040.
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // Snap each axis to the nearest cell centre of the 46080-wide grid.
        if ((Geometry.getX(manager, GameData.selfId) - 23040L) % 46080L <= 20160L
                && (Geometry.getX(manager, GameData.selfId) - 23040L) % 46080L != 0L) {
            // Worked: v = 1280240 gives r = 13040, so v becomes 1280240 - 13040 - 23040 = 1244160,
            // which is 27 × 46080.
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setX(
                    GameData.tile,
                    (int) (Geometry.getX(manager, GameData.selfId)
                            - (Geometry.getX(manager, GameData.selfId) - 23040L) % 46080L
                            - 23040L));
        }
        // x is read again after the branch above. A positive value that branch already moved gives
        // r = 23040, and this branch then sets it to the same value. An untouched 1296000 gives r
        // = 28800 and becomes 1290240, which is 28 × 46080.
        if ((Geometry.getX(manager, GameData.selfId) - 23040L) % 46080L > 20160L) {
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setX(
                    GameData.tile,
                    (int) (Geometry.getX(manager, GameData.selfId)
                            - (Geometry.getX(manager, GameData.selfId) - 23040L) % 46080L
                            + 23040L));
        }
        // y follows the same rule. Values below 23040 give a negative remainder in Java, so 0
        // gives r = -23040 and is set to 0 + 23040 - 23040 = 0.
        if ((Geometry.getY(manager, GameData.selfId) - 23040L) % 46080L <= 20160L
                && (Geometry.getY(manager, GameData.selfId) - 23040L) % 46080L != 0L) {
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setY(
                    GameData.tile,
                    (int) (Geometry.getY(manager, GameData.selfId)
                            - (Geometry.getY(manager, GameData.selfId) - 23040L) % 46080L
                            - 23040L));
        }
        // As for x, a y just moved by the branch above passes this test when positive and is
        // rewritten with the value it already has.
        if ((Geometry.getY(manager, GameData.selfId) - 23040L) % 46080L > 20160L) {
            GameData.tile = manager.getSprite(GameData.selfId);
            Painter.setY(
                    GameData.tile,
                    (int) (Geometry.getY(manager, GameData.selfId)
                            - (Geometry.getY(manager, GameData.selfId) - 23040L) % 46080L
                            + 23040L));
        }
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * When levelVars equals expected, shows every marker in the sprite's tileVars list, the list
     * that buildTrack fills.
     */
    public static final void flagCompletedTiles(int index, long expected) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // lock and unlock must bracket the walk. Slots that are not set are
        // skipped, and every marker found is made visible.
        if (((Sprite) GameData.levelVars.get(GameData.selfId)).value == expected) {
            final int outerTarget = GameData.targetId;
            final IndexList markers = (IndexList) GameData.tileVars.get(
                    GameData.selfId);
            markers.lock();
            for (int i = 0; i < markers.size(); ++i) {
                if (markers.isSet(i)) {
                    // targetId is borrowed as the cursor here and restored right after the loop.
                    GameData.targetId = markers.get(i);
                    GameData.tile = manager.getSprite(GameData.targetId);
                    Painter.setVisible(GameData.tile, true);
                }
            }
            markers.unlock();
            GameData.targetId = outerTarget;
        }
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Sends the sprite one way with velocityX 288000 + x, schedules timers 6, 4 and 5 from y, sets
     * state 0 and animation 155, and spawns a kind-305 sprite on it moving the opposite way. It
     * then flags menuVars and plays sound 15. placeRouteMarkers mirrors this with velocity
     * -(288000 + x) and state 2.
     */
    public static final void placeWaypoints(int index, long x, long y) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        GameData.tile = manager.getSprite(GameData.selfId);
        // The angle is x shifted by 288000. Property 4 gets y plus 576000, while 5 and 6 get y
        // unchanged. All three are scaled by Coords.toInt.
        Painter.setVelocityX(
                GameData.tile,
                (int) (288000L + x)
        );
        // With y = 0, timers 6 and 5 get Coords.toInt(0) and timer 4 gets Coords.toInt(576000).
        Painter.scheduleTimer(6, GameData.selfId,
                GameData.tile.useStamp, Coords.toInt(y), true);
        Painter.scheduleTimer(4, GameData.selfId,
                GameData.tile.useStamp, Coords.toInt(576000L + y), true);
        Painter.scheduleTimer(5, GameData.selfId,
                GameData.tile.useStamp, Coords.toInt(y), true);
        Painter.setState(GameData.tile, 0, false);
        Painter.setAnimation(manager, GameData.tile, 155);
        final int created = LevelBuilder.instance.loadSprite(305,
                Geometry.viewX(manager), Geometry.viewY(manager),
                Integer.MAX_VALUE, false, 3, true);
        final int outerIndex = GameData.selfId;
        final int outerOtherId = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = created;
        LevelBuilder.runScript(created);
        GameData.tile = manager.getSprite(GameData.selfId);
        // The new object takes the parent's position and the negation of the parent's x velocity.
        Painter.setPosition(
                GameData.tile,
                Geometry.getX(manager, GameData.otherId),
                Geometry.getY(manager, GameData.otherId)
        );
        // Worked: x = 0 gives the parent 288000 and the new sprite -288000.
        Painter.setVelocityX(
                GameData.tile,
                (int) (0L - Geometry.getVelocityX(manager, GameData.otherId))
        );
        GameData.selfId = outerIndex;
        GameData.otherId = outerOtherId;
        // selfId was restored just above, so this flag lands on the original object, not on
        // the one just created.
        Assets.valuePool.release(GameData.menuVars.put(GameData.selfId,
                Assets.valuePool.obtain(2880)));
        // Sound 15 plays after the flag is set; placeRouteMarkers plays the same sound.
        Painter.playSound(15, 257, 0, false);
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * For a sprite whose Geometry.getKind is 152 or 3, clears its inputVars, zeroes miscVars for
     * every member of group 264, and sets badgeCounters[2] to 0. The two blocks are identical, and
     * any other kind leaves everything unchanged.
     */
    public static final void flushPendingActions(int index) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        if (Geometry.getKind(manager, GameData.selfId) == 152) {
            Assets.valuePool.release(GameData.inputVars.put(GameData.selfId,
                    Assets.valuePool.obtain(
                            0)));
            final IntList group = GameContext.lists[264];
            // Written as read, add and assign on the same slot; 264 + 0 is slot 264.
            GameContext.entryCounts[264]
                    = GameContext.entryCounts[264 + 0]
                            + 1;
            for (int i = 0; i < group.size; ++i) {
                // A slot holding -1 is empty and is skipped. targetId is used as the loop cursor
                // and is restored when the method returns.
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    Assets.valuePool.release(GameData.miscVars.put(
                            GameData.targetId,
                            Assets.valuePool.obtain(
                                    0)));
                }
            }
            GameContext.entryCounts[264]
                    = GameContext.entryCounts[264 + 0]
                            - 1;
            if (GameContext.entryCounts[264 + 0] < 0) {
                GameContext.entryCounts[264]
                        = 0;
            }
            GameData.badgeCounters[2 + 0] = 0;
        }
        if (Geometry.getKind(manager, GameData.selfId) == 3) {
            Assets.valuePool.release(GameData.inputVars.put(GameData.selfId,
                    Assets.valuePool.obtain(
                            0)));
            final IntList group = GameContext.lists[264];
            GameContext.entryCounts[264]
                    = GameContext.entryCounts[264 + 0]
                            + 1;
            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.targetId = group.items[i];
                    Assets.valuePool.release(GameData.miscVars.put(
                            GameData.targetId,
                            Assets.valuePool.obtain(
                                    0)));
                }
            }
            GameContext.entryCounts[264]
                    = GameContext.entryCounts[264 + 0]
                            - 1;
            if (GameContext.entryCounts[264 + 0] < 0) {
                GameContext.entryCounts[264]
                        = 0;
            }
            GameData.badgeCounters[2 + 0] = 0;
        }
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Keeps the larger of the stored levelVars and candidate. A stored 5760 with candidate 8640
     * becomes 8640; candidate 5760 leaves it as is, since the test is strict. The cast to int
     * wraps candidates beyond the int range.
     */
    public static final void updateIfGreater(int index, long candidate) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // redrawSpriteLayers resets levelVars to 0, after which any positive candidate is stored.
        if (candidate > ((Sprite) GameData.levelVars.get(GameData.selfId)).value) {
            Assets.valuePool.release(GameData.levelVars.put(GameData.selfId,
                    Assets.valuePool.obtain(
                            (int) candidate)));
        }
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }

    public static final void placeRouteMarkers(int index, long x, long y) {
        final GameContext manager = LoveGame.instance.context;
        final int savedIndex = GameData.selfId;
        final int savedTargetId = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        GameData.tile = manager.getSprite(GameData.selfId);
        // Negated form: x = 0 gives -288000 here, and the spawned sprite then gets +288000.
        Painter.setVelocityX(
                GameData.tile,
                (int) (0L - (288000L + x))
        );
        Painter.scheduleTimer(6, GameData.selfId,
                GameData.tile.useStamp, Coords.toInt(y), true);
        Painter.scheduleTimer(4, GameData.selfId,
                GameData.tile.useStamp, Coords.toInt(576000L + y), true);
        Painter.scheduleTimer(5, GameData.selfId,
                GameData.tile.useStamp, Coords.toInt(y), true);
        // State 2, where placeWaypoints uses 0.
        Painter.setState(GameData.tile, 2, false);
        Painter.setAnimation(manager, GameData.tile, 155);
        final int created = LevelBuilder.instance.loadSprite(305,
                Geometry.viewX(manager), Geometry.viewY(manager),
                Integer.MAX_VALUE, false, 3, true);
        final int outerIndex = GameData.selfId;
        final int outerOtherId = GameData.otherId;
        GameData.otherId = GameData.selfId;
        GameData.selfId = created;
        LevelBuilder.runScript(created);
        GameData.tile = manager.getSprite(GameData.selfId);
        Painter.setPosition(
                GameData.tile,
                Geometry.getX(manager, GameData.otherId),
                Geometry.getY(manager, GameData.otherId)
        );
        Painter.setVelocityX(
                GameData.tile,
                (int) (0L - Geometry.getVelocityX(manager, GameData.otherId))
        );
        GameData.selfId = outerIndex;
        GameData.otherId = outerOtherId;
        Assets.valuePool.release(GameData.menuVars.put(GameData.selfId,
                Assets.valuePool.obtain(2880)));
        Painter.playSound(15, 257, 0, false);
        GameData.selfId = savedIndex;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }


/**
 * Static scene helpers keyed by entity index. Each one saves GameData.selfId, targetId and
 * currentGroup, points selfId at its argument, and puts all three back before returning. A
 * caller's globals therefore survive even when these helpers call one another.
 */

    public static final void refreshTileLayers(int index) {
        // Snaps x and y to values 34560 past a multiple of 46080. With r = (v - 34560) % 46080: a
        // nonzero r up to 20160 moves v to v - r - 46080, one step below the aligned value under
        // it, and r above 20160 moves v to v - r.
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // Snap the entity's x and y back onto the 46080-unit grid
        if ((Geometry.getX(context, GameData.selfId) - 34560) % 46080 <= 20160
                && (Geometry.getX(context, GameData.selfId) - 34560) % 46080 != 0) {
            // Worked: x = 100000 gives r = 19360 and becomes 100000 - 19360 - 46080 = 34560. x =
            // 110000 gives r = 29360 and becomes 80640.
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setX(GameData.tile, ((int) (Geometry.getX(context, GameData.selfId) - (Geometry.getX(context, GameData.selfId) - 34560) % 46080 - 46080)));
        }
        // Tested after the branch above. A value it moved has r = 0 and is left alone.
        if ((Geometry.getX(context, GameData.selfId) - 34560) % 46080 > 20160) {
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setX(GameData.tile, ((int) (Geometry.getX(context, GameData.selfId) - (Geometry.getX(context, GameData.selfId) - 34560) % 46080)));
        }
        if ((Geometry.getY(context, GameData.selfId) - 34560) % 46080 <= 20160
                && (Geometry.getY(context, GameData.selfId) - 34560) % 46080 != 0) {
            // y is handled the same way as x; 100000 again becomes 34560.
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setY(GameData.tile, ((int) (Geometry.getY(context, GameData.selfId)
                    - (Geometry.getY(context, GameData.selfId) - 34560) % 46080 - 46080)));
        }
        if ((Geometry.getY(context, GameData.selfId) - 34560) % 46080 > 20160) {
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setY(GameData.tile, ((int) (Geometry.getY(context, GameData.selfId) - (Geometry.getY(context, GameData.selfId) - 34560) % 46080)));
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * When levelVars is 0 or equals value, calls markEntity on every entry of the sprite's
     * audioVars list, the list buildTrack appends to.
     */
    public static final void processActiveItems(int index, long value) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // levelVars 0 works as a wildcard, so after redrawSpriteLayers clears it any value passes.
        if (((Sprite) GameData.levelVars.get(GameData.selfId)).value == 0
                || ((Sprite) GameData.levelVars.get(GameData.selfId)).value == value) {
            // The loop reuses targetId as its current member and sets it back afterwards.
            int outerTarget = GameData.targetId;
            IndexList list = (IndexList) GameData.audioVars.get(GameData.selfId);
            list.lock();

            for(int i = 0; i < list.size(); ++i) {
                if(list.isSet(i)) {
                    GameData.targetId = list.get(i);
                    markEntity(GameData.targetId);
                }
            }
            list.unlock();
            GameData.targetId = outerTarget;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Swaps the entity's inputVars slot for item itemId and hands the previous object back to
     * Assets.valuePool. itemId is cast to int, so values outside the int range wrap. It then sends
     * action 7 for the entity's current frame, at the time derived from ticks.
     */
    public static final void placeEntityAt(int index, long itemId, long ticks) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(((int) itemId))));
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.scheduleTimer(7, GameData.selfId, GameData.tile.useStamp, Coords.toInt(ticks), true);
        // Sound 14, the same one scheduleEntityTimer plays.
        Painter.playSound(14, 257, 0, false);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * A full reset of the scene around the sprite at index. It clears levelVars, parks group 265
     * at 0, 0 and hides the sprite with animation 3. It then runs per-member helpers over groups
     * 257, 267, 270, 96 and 257 again, runs a command-291 script, and zeroes the badge counters
     * except [3], which becomes 2880. Finally it restyles, restacks or removes groups 95, 264, 350
     * and 274.
     */
    public static final void redrawSpriteLayers(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // levelVars 0 makes processActiveItems accept any value until updateIfGreater raises it.
        Assets.valuePool.release(GameData.levelVars
                .put(GameData.selfId, Assets.valuePool.obtain(0)));

        IntList group = GameContext.lists[265];
        ++GameContext.entryCounts[265];
        int i;
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                Painter.setPosition(GameData.tile, 0, 0);
            }
        }
        --GameContext.entryCounts[265];
        if (GameContext.entryCounts[265] < 0) {
            GameContext.entryCounts[265] = 0;
        }
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.setAnimation(context, GameData.tile, 3);
        Painter.setVisible(GameData.tile, false);
        // scoreVars becomes 2880 on the sprite; refreshSceneLayers sets it back to 0.
        Assets.valuePool.release(GameData.scoreVars
                .put(GameData.selfId, Assets.valuePool.obtain(2880)));
        group = GameContext.lists[257];
        ++GameContext.entryCounts[257];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                // markVisible shows each member of group 257 before the later updateAll pass over
                // the same group.
                markVisible(GameData.targetId);
            }
        }
        --GameContext.entryCounts[257];
        if (GameContext.entryCounts[257] < 0) {
            GameContext.entryCounts[257] = 0;
        }
        // badgeCounters[6] is zeroed before the group-96 pass, in which refreshTimedValues
        // subtracts 2880 per member. With three live members it ends at -8640.
        GameData.badgeCounters[6] = 0;
        group = GameContext.lists[267];
        ++GameContext.entryCounts[267];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                // setBounds stops each member of group 267, puts it at its miscVars and animVars
                // pair and gives it an acceleration in y of 576000.
                setBounds(GameData.targetId);
            }
        }
        --GameContext.entryCounts[267];
        if (GameContext.entryCounts[267] < 0) {
            GameContext.entryCounts[267] = 0;
        }
        group = GameContext.lists[270];
        ++GameContext.entryCounts[270];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                // clearSlotFlag shows each member and zeroes badgeCounters[4], which is zeroed
                // again further down.
                clearSlotFlag(GameData.targetId);
            }
        }
        --GameContext.entryCounts[270];
        if (GameContext.entryCounts[270] < 0) {
            GameContext.entryCounts[270] = 0;
        }
        group = GameContext.lists[96];
        ++GameContext.entryCounts[96];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                refreshTimedValues(GameData.targetId);
            }
        }
        --GameContext.entryCounts[96];
        if (GameContext.entryCounts[96] < 0) {
            GameContext.entryCounts[96] = 0;
        }
        group = GameContext.lists[257];
        ++GameContext.entryCounts[257];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                // Second pass over group 257. updateAll gives each member a velocity from pathVars
                // and places it, and group 54 with it, at its miscVars and scoreVars pair.
                updateAll(GameData.targetId);
            }
        }
        --GameContext.entryCounts[257];
        if (GameContext.entryCounts[257] < 0) {
            GameContext.entryCounts[257] = 0;
        }
        // The id returned by applyCommand is passed straight to runScript on
        // LevelBuilder.instance.
        LevelBuilder.instance.runScript(
                LevelBuilder.applyCommand(291, Geometry.viewX(context), Geometry.viewY(context), 0x7FFFFFFF, false,true));

        Assets.valuePool.release(GameData.menuVars
                .put(GameData.selfId, Assets.valuePool.obtain(0)));
        // badgeCounters[3] at 2880 blocks handleEmptyState, which requires it to be 0.
        // refreshSceneLayers sets it back to 0.
        GameData.badgeCounters[3] = 2880;
        GameData.badgeCounters[2] = 0;
        GameData.badgeCounters[1] = 0;
        GameData.badgeCounters[4] = 0;
        group = GameContext.lists[95];
        ++GameContext.entryCounts[95];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                Painter.setAnimation(context, GameData.tile, 153);
            }
        }
        --GameContext.entryCounts[95];
        if (GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
        }
        group = GameContext.lists[264];
        ++GameContext.entryCounts[264];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                // Depth 141120 with false; refreshSceneLayers later gives the same group depth
                // 288000.
                Painter.setDepth(context, GameData.tile, 141120, false);
            }
        }
        --GameContext.entryCounts[264];
        if (GameContext.entryCounts[264] < 0) {
            GameContext.entryCounts[264] = 0;
        }
        group = GameContext.lists[350];
        ++GameContext.entryCounts[350];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                Painter.removeObject(context, GameData.targetId, true);
            }
        }
        --GameContext.entryCounts[350];
        if (GameContext.entryCounts[350] < 0) {
            GameContext.entryCounts[350] = 0;
        }
        group = GameContext.lists[274];
        ++GameContext.entryCounts[274];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                Painter.removeObject(context, GameData.targetId, true);
            }
        }
        --GameContext.entryCounts[274];
        if (GameContext.entryCounts[274] < 0) {
            GameContext.entryCounts[274] = 0;
        }
        group = GameContext.lists[264];
        ++GameContext.entryCounts[264];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                // Group 264's overlayVars is cleared last, after the depth pass over the same
                // group.
                Assets.valuePool.release(GameData.overlayVars
                        .put(GameData.targetId, Assets.valuePool.obtain(0)));
            }
        }
        --GameContext.entryCounts[264];
        if (GameContext.entryCounts[264] < 0) {
            GameContext.entryCounts[264] = 0;
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void handleMatchingEntry(int index, long value) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        // Exact match against value. refreshLinkedState passes its own spriteVars, so only members
        // that share that value are replaced.
        if (((Sprite) GameData.spriteVars.get(GameData.selfId)).value == value) {
            // Spawn a replacement at this entity's position, then remove the original
            int spawned = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[0], 427, 6, 391, 91,
                    Geometry.viewX(context), Geometry.viewY(context), 0x7FFFFFFF, null, false));
            // otherId is not part of the method-wide save, so it is saved here with selfId
            // and targetId. Inside this block otherId holds the original entity and selfId
            // holds the new one.
            int outerSelf = GameData.selfId;
            int outerOther = GameData.otherId;
            int outerTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = spawned;
            GameData.targetId = spawned;
            LevelBuilder.runScript(spawned);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, Geometry.getX(context, GameData.otherId), Geometry.getY(context, GameData.otherId));
            // The replacement's depth is the original's plus 2880, read through otherId.
            Painter.setDepth(context, GameData.tile, ((int) (Geometry.getDepth(context, GameData.otherId) + 2880)), true);
            // The replacement copies the original's spriteVars, so a later pass with the same
            // value matches it as well.
            Assets.valuePool.release(GameData.spriteVars.put(GameData.selfId,
                    Assets.valuePool.obtain(((int) ((Sprite) GameData.spriteVars.get(GameData.otherId))
                            .value))));
            // The outer values must be restored before removeObject. selfId then names the
            // original entity again, and that entity is the one removed.
            GameData.selfId = outerSelf;
            GameData.otherId = outerOther;
            GameData.targetId = outerTarget;
            Painter.removeObject(context, GameData.selfId, true);
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Sets the acceleration in y to 432000 + delay, schedules timer 8 with Coords.toInt(ticks) and
     * plays sound 14. With delay 0 the acceleration equals the 432000 that updateAll and
     * initializeEntry set.
     */
    public static final void scheduleEntityTimer(int index, long delay, long ticks) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.setAccelerationY(GameData.tile, ((int) (432000 + delay)) + 0);
        Painter.scheduleTimer(8, GameData.selfId, GameData.tile.useStamp, Coords.toInt(ticks), true);
        Painter.playSound(14, 257, 0, false);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Reset counterpart to redrawSpriteLayers that also recentres. It clears group 264's
     * overlayVars, removes group 291, puts group 54 and the sprite at the view's centre point,
     * refocuses and shows group 264, and snaps the sprite twice. It then re-initialises groups
     * 257, 267, 96 and 270, clears score, menu and badge counters, resets misc values of groups 35
     * and 33 with reports, and restyles groups 95, 342 and 264.
     */
    public static final void refreshSceneLayers(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = index;
        IntList group = GameContext.lists[264];
        ++GameContext.entryCounts[264];
        int i;
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                Assets.valuePool.release(GameData.overlayVars
                        .put(GameData.targetId, Assets.valuePool.obtain(0)));
            }
        }
        --GameContext.entryCounts[264];
        if (GameContext.entryCounts[264] < 0) {
            GameContext.entryCounts[264] = 0;
        }
        group = GameContext.lists[291];
        ++GameContext.entryCounts[291];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                Painter.removeObject(context, GameData.targetId, true);
            }
        }
        --GameContext.entryCounts[291];
        if (GameContext.entryCounts[291] < 0) {
            GameContext.entryCounts[291] = 0;
        }
        group = GameContext.lists[54];
        ++GameContext.entryCounts[54];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                // x = screen width/2 + viewX and y = screen height/2 + viewY, the same point the
                // sprite itself is given below.
                Painter.setPosition(GameData.tile, ((int) (2880L * Geometry.screenWidth(LoveGame.instance) / 5760L
                                + Geometry.viewX(context))), ((int) (2880L * Geometry.screenHeight(LoveGame.instance) / 5760L
                                + Geometry.viewY(context))));
            }
        }
        --GameContext.entryCounts[54];
        if (GameContext.entryCounts[54] < 0) {
            GameContext.entryCounts[54] = 0;
        }
        GameData.badgeCounters[6] = 0;
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.setPosition(GameData.tile, ((int) (2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + Geometry.viewX(context))),
                ((int) (2880L * Geometry.screenHeight(LoveGame.instance) / 5760L + Geometry.viewY(context))));

        group = GameContext.lists[54];
        ++GameContext.entryCounts[54];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                // setFocus gets each member's rectangle relative to the view: x - viewX, y -
                // viewY, width and height.
                Painter.setFocus(context, GameData.tile, false, Geometry.getX(context, GameData.targetId) - Geometry.viewX(context),
                        Geometry.getY(context, GameData.targetId) - Geometry.viewY(context),
                        Geometry.getWidth(context, GameData.targetId), Geometry.getHeight(context, GameData.targetId));
            }
        }
        --GameContext.entryCounts[54];
        if (GameContext.entryCounts[54] < 0) {
            GameContext.entryCounts[54] = 0;
        }

        group = GameContext.lists[264];
        ++GameContext.entryCounts[264];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                Painter.setVisible(GameData.tile, true);
            }
        }
        --GameContext.entryCounts[264];
        if (GameContext.entryCounts[264] < 0) {
            GameContext.entryCounts[264] = 0;
        }
        // refreshTileLayers saves and restores the globals itself, so selfId still names this
        // entity when it returns.
        refreshTileLayers(GameData.selfId);
        group = GameContext.lists[257];
        ++GameContext.entryCounts[257];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                // initializeEntry stops each member, places it at its miscVars and scoreVars pair,
                // shows it with animation 3, schedules timer 4 and clears timerVars and inputVars.
                initializeEntry(GameData.targetId);
            }
        }
        --GameContext.entryCounts[257];
        if (GameContext.entryCounts[257] < 0) {
            GameContext.entryCounts[257] = 0;
        }
        group = GameContext.lists[267];
        ++GameContext.entryCounts[267];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                setBounds(GameData.targetId);
            }
        }
        --GameContext.entryCounts[267];
        if (GameContext.entryCounts[267] < 0) {
            GameContext.entryCounts[267] = 0;
        }
        group = GameContext.lists[257];
        ++GameContext.entryCounts[257];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                updateAll(GameData.targetId);
            }
        }
        --GameContext.entryCounts[257];
        if (GameContext.entryCounts[257] < 0) {
            GameContext.entryCounts[257] = 0;
        }
        group = GameContext.lists[96];
        ++GameContext.entryCounts[96];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                refreshTimedValues(GameData.targetId);
            }
        }
        --GameContext.entryCounts[96];
        if (GameContext.entryCounts[96] < 0) {
            GameContext.entryCounts[96] = 0;
        }
        // If x still holds the value refreshTileLayers gave it (34560 + k·46080), this second snap
        // uses the 23040 rule. r is 11520, so x drops by 34560 to a multiple of 46080; 80640
        // becomes 46080.
        alignTilesToGrid(GameData.selfId);
        group = GameContext.lists[270];
        ++GameContext.entryCounts[270];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                clearSlotFlag(GameData.targetId);
            }
        }
        --GameContext.entryCounts[270];
        if (GameContext.entryCounts[270] < 0) {
            GameContext.entryCounts[270] = 0;
        }
        Assets.valuePool.release(GameData.scoreVars
                .put(GameData.selfId, Assets.valuePool.obtain(0)));
        // badgeCounters[1] and [4] are the pending counters that applyPendingTicks and
        // advanceDayCycle add into the totals. Here they are discarded, not added in.
        GameData.badgeCounters[1] = 0;
        Assets.valuePool.release(GameData.menuVars
                .put(GameData.selfId, Assets.valuePool.obtain(0)));
        GameData.badgeCounters[4] = 0;
        // badgeCounters[3] back at 0 lets handleEmptyState run again.
        GameData.badgeCounters[3] = 0;
        group = GameContext.lists[35];
        ++GameContext.entryCounts[35];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                int member = GameData.targetId;
                int oldValue = ((Sprite) GameData.miscVars.get(GameData.targetId)).value;
                Assets.valuePool.release(GameData.miscVars.put(GameData.targetId,
                        Assets.valuePool.obtain(0)));

                if (oldValue != 0) {
                    // Group 35 reports with code 10 and group 33 below with code 7, each only when
                    // the old value was nonzero.
                    LoveGame.instance.notifyChanged(10, member);
                }
            }
        }
        --GameContext.entryCounts[35];
        if (GameContext.entryCounts[35] < 0) {
            GameContext.entryCounts[35] = 0;
        }
        group = GameContext.lists[33];
        ++GameContext.entryCounts[33];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                int member = GameData.targetId;
                int oldValue = ((Sprite) GameData.miscVars.get(GameData.targetId)).value;

                Assets.valuePool.release(GameData.miscVars.put(GameData.targetId,
                        Assets.valuePool.obtain(0)));
                if (oldValue != 0) {
                    LoveGame.instance.notifyChanged(7, member);
                }
            }
        }

        --GameContext.entryCounts[33];
        if (GameContext.entryCounts[33] < 0) {
            GameContext.entryCounts[33] = 0;
        }

        group = GameContext.lists[95];
        ++GameContext.entryCounts[95];

        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                // Group 95 gets animation 20, where redrawSpriteLayers uses 153.
                Painter.setAnimation(context, GameData.tile, 20);
            }
        }

        --GameContext.entryCounts[95];
        if (GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
        }

        group = GameContext.lists[342];
        ++GameContext.entryCounts[342];

        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                Painter.removeObject(context, GameData.targetId, true);
            }
        }

        --GameContext.entryCounts[342];
        if (GameContext.entryCounts[342] < 0) {
            GameContext.entryCounts[342] = 0;
        }

        group = GameContext.lists[264];
        ++GameContext.entryCounts[264];

        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.targetId = group.items[i];
                GameData.tile = context.getSprite(GameData.targetId);
                // 48 × 6000 is 288000.
                Painter.setDepth(context, GameData.tile, ((int) (48 * 6000)), false);
            }
        }

        --GameContext.entryCounts[264];
        if(GameContext.entryCounts[264] < 0) {
            GameContext.entryCounts[264] = 0;
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

// Scripted update routines for level entries. Each one saves the shared cursor state held in
// GameData, works on the entry's sprite and restores that state before returning.

    public static final void applyTimeSpan(int index, long time) {
        // Maps fifteen exact time values, 2880 to 43200 in steps of 2880, to fixed animVars values
        // rising from 17280 to 1117440. Any other time leaves animVars as it was. For example,
        // time 20160 stores 432000.
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        if (time == 2880) {
            // Whatever put returns is cast and queued, so a matching branch adds one entry to
            // Assets.valuePool.
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(17280)));
        }
        if (time == 5760) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(28800)));
        }
        if (time == 8640) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(74880)));
        }
        if (time == 11520) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(132480)));
        }
        if (time == 14400) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(213120)));
        }
        if (time == 17280) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(316800)));
        }
        if (time == 20160) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(432000)));
        }
        if (time == 23040) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(558720)));
        }
        if (time == 25920) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(679680)));
        }
        if (time == 28800) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(800640)));
        }
        if (time == 31680) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(910080)));
        }
        if (time == 34560) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(1002240)));
        }
        if (time == 37440) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(1065600)));
        }
        if (time == 40320) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(1105920)));
        }
        if (time == 43200) {
            platforms.sound.Assets.valuePool.release(app.core.GameData.animVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(1117440)));
        }

        // Only selfId, targetId and currentGroup are restored. tile keeps the last sprite
        // fetched, so callers cannot rely on its value after any routine here.
        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Pushes velocityX further from zero by time when its magnitude is above 57600, then always
     * schedules timer 6 from offset. vx 100000 with time 2880 becomes 102880, vx -100000 becomes
     * -102880, and vx 30000 is left alone.
     */
    public static final void applyOffset(int index, long time, long offset) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        if (app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) > 57600) {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setVelocityX(app.core.GameData.tile, app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) + (int) time);
        }

        // Tested on the value after the first branch. For time of 0 or more, a velocity raised
        // there cannot pass this test.
        if (app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) < -57600) {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setVelocityX(app.core.GameData.tile, app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) + (int) (0 - time));
        }

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        // The event is scheduled whatever the delta, with offset converted by Coords.toInt.
        app.core.Painter.scheduleTimer(6, app.core.GameData.selfId, app.core.GameData.tile.useStamp, app.core.Coords.toInt(offset), true);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Uses animation 3 when pathVars and inputVars are both 0, and 152 otherwise. When inputVars
     * is 0 it also zeroes miscVars for every member of group 264.
     */
    public static final void resetState(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        // pathVars 2880 with inputVars 0 still gives 152.
        if (((app.core.sprite.Sprite) app.core.GameData.pathVars.get(app.core.GameData.selfId)).value == 0 && ((app.core.sprite.Sprite) app.core.GameData.inputVars.get(app.core.GameData.selfId)).value == 0) {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setAnimation(context, app.core.GameData.tile, 3);
        } else {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setAnimation(context, app.core.GameData.tile, 152);
        }

        if (((app.core.sprite.Sprite) app.core.GameData.inputVars.get(app.core.GameData.selfId)).value == 0) {
            app.core.IntList indices = GameContext.lists[264];
            GameContext.entryCounts[264]++;

            for (int idx = 0; idx < indices.size; idx++) {
                if (indices.items[idx] != -1) {
                    // targetId serves as the loop cursor here; it is restored from savedTarget at the end.
                    app.core.GameData.targetId = indices.items[idx];
                    platforms.sound.Assets.valuePool.release(app.core.GameData.miscVars.put(app.core.GameData.targetId, platforms.sound.Assets.valuePool.obtain(0)));
                }
            }

            GameContext.entryCounts[264]--;

            if (GameContext.entryCounts[264] < 0) {
                GameContext.entryCounts[264] = 0;
            }
        }

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Compares the sprite's y with time. When y is less than time, the sprite is set to y = time -
     * height + 2880, given velocityY -(144000 + inputVars), animation 157 and timer 9, and a
     * kind-292 sprite is spawned near it. Otherwise y is set to time + threshold and a negative
     * velocityY is negated. Timer 4 follows in both cases.
     */
    public static final void adjustLevel(int index, long time, long threshold) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        if (app.core.Geometry.getY(context, app.core.GameData.selfId) < time) {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            // With inputVars 0 the new velocity is -144000; inputVars 2880 makes it -146880.
            app.core.Painter.setVelocityY(app.core.GameData.tile, (int) (0 - (144000L + ((app.core.sprite.Sprite) app.core.GameData.inputVars.get(app.core.GameData.selfId)).value)) + 0);
            // time 500000 with height 40000 gives y = 462880.
            app.core.Painter.setY(app.core.GameData.tile, (int) (time - app.core.Geometry.getHeight(context, app.core.GameData.selfId) + 2880));
            app.core.Painter.setAnimation(context, app.core.GameData.tile, 157);
            app.core.Painter.scheduleTimer(9, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 100, true);

            int generated = LevelBuilder.loadSprite(292, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
            // otherId holds the entry index while selfId points at the spawned sprite. That
            // way the Geometry reads below measure the entry. Both are put back before the closing
            // scheduleTimer, which must target the entry again.
            int saved1 = app.core.GameData.selfId, saved2 = app.core.GameData.otherId;
            app.core.GameData.otherId = app.core.GameData.selfId;
            app.core.GameData.selfId = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            // Placed 83520 before the entry's x and 11520 before its y. These are read after setY,
            // so the new y is the one used.
            app.core.Painter.setPosition(app.core.GameData.tile, (int) (app.core.Geometry.getX(context, app.core.GameData.otherId) - 83520), (int) (app.core.Geometry.getY(context, app.core.GameData.otherId) - 11520));

            app.core.GameData.selfId = saved1;
            app.core.GameData.otherId = saved2;
        } else {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setY(app.core.GameData.tile, (int) (time + threshold));

            if (app.core.Geometry.getVelocityY(context, app.core.GameData.selfId) < 0) {
                app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
                // Only a negative velocityY is negated, so after this branch it is 0 or positive.
                app.core.Painter.setVelocityY(app.core.GameData.tile, (int) (0 - app.core.Geometry.getVelocityY(context, app.core.GameData.selfId)) + 0);
            }
        }

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        // This runs on both branches and targets the entry, since selfId was restored from
        // saved1.
        app.core.Painter.scheduleTimer(4, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 500, true);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Removes the sprite when its overlayVars is 2880; any other value leaves it in place.
     */
    public static final void notifyIfReady(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        if (((app.core.sprite.Sprite) app.core.GameData.overlayVars.get(app.core.GameData.selfId)).value == 2880) {
            app.core.Painter.removeObject(context, app.core.GameData.selfId, true);
        }

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Compares the sprite's x with time. When x is less than time, x becomes time - width with
     * state 2, and a positive velocityX is negated. Otherwise x becomes time + offset with state
     * 0, and a negative velocityX is negated. Both branches set animation 158 and timer 5 and
     * spawn a kind-304 sprite on the sprite's position.
     */
    public static final void moveTo(int index, long time, long offset) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        if (app.core.Geometry.getX(context, app.core.GameData.selfId) < time) {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            // time 300000 with width 50000 gives x = 250000.
            app.core.Painter.setX(app.core.GameData.tile, (int) (time - app.core.Geometry.getWidth(context, app.core.GameData.selfId)));
            app.core.Painter.setState(app.core.GameData.tile, 2, false);
            app.core.Painter.setAnimation(context, app.core.GameData.tile, 158);
            app.core.Painter.scheduleTimer(5, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 200, true);

            int generated = LevelBuilder.loadSprite(304, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.selfId, saved2 = app.core.GameData.otherId;
            app.core.GameData.otherId = app.core.GameData.selfId;
            app.core.GameData.selfId = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            // The spawned sprite copies the entry's x and y, read through otherId.
            app.core.Painter.setPosition(app.core.GameData.tile, app.core.Geometry.getX(context, app.core.GameData.otherId), app.core.Geometry.getY(context, app.core.GameData.otherId));
            // The spawned sprite also gets state 2 in this branch; the other branch leaves its
            // state alone.
            app.core.Painter.setState(app.core.GameData.tile, 2, false);

            app.core.GameData.selfId = saved1;
            app.core.GameData.otherId = saved2;

            // This is checked after selfId is restored, so the delta read is the entry's, not
            // the spawned sprite's. On this branch only a positive delta is passed back negated.
            if (app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) > 0) {
                app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
                app.core.Painter.setVelocityX(app.core.GameData.tile, (int) (0 - app.core.Geometry.getVelocityX(context, app.core.GameData.selfId)) + 0);
            }
        } else {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            // time 300000 with offset 20000 gives x = 320000.
            app.core.Painter.setX(app.core.GameData.tile, (int) (time + offset));
            app.core.Painter.setState(app.core.GameData.tile, 0, false);
            app.core.Painter.setAnimation(context, app.core.GameData.tile, 158);
            app.core.Painter.scheduleTimer(5, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 200, true);

            int generated = LevelBuilder.loadSprite(304, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.selfId, saved2 = app.core.GameData.otherId;
            app.core.GameData.otherId = app.core.GameData.selfId;
            app.core.GameData.selfId = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setPosition(app.core.GameData.tile, app.core.Geometry.getX(context, app.core.GameData.otherId), app.core.Geometry.getY(context, app.core.GameData.otherId));

            app.core.GameData.selfId = saved1;
            app.core.GameData.otherId = saved2;

            // After the first branch velocityX is 0 or negative; after this one it is 0 or
            // positive.
            if (app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) < 0) {
                app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
                app.core.Painter.setVelocityX(app.core.GameData.tile, (int) (0 - app.core.Geometry.getVelocityX(context, app.core.GameData.selfId)) + 0);
            }
        }

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        // Timer 4 with 500 runs on every call, as in adjustLevel.
        app.core.Painter.scheduleTimer(4, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 500, true);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Stops the sprite, puts it at its miscVars and animVars pair and sets its acceleration in y
     * to 576000. initializeEntry uses the miscVars and scoreVars pair and 432000 instead.
     */
    public static final void setBounds(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setVelocity(app.core.GameData.tile, 0, 0);
        app.core.Painter.setPosition(app.core.GameData.tile, (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.miscVars.get(app.core.GameData.selfId)).value), (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.animVars.get(app.core.GameData.selfId)).value));
        app.core.Painter.setAccelerationY(app.core.GameData.tile, 576000);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Offers time to drawWhenBelow for each member of group 411, then switches to the screen
     * numbered Coords.toInt(5760) when time is exactly 288000.
     */
    public static final void dispatchEvents(int index, long time, long delta) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.IntList indices = GameContext.lists[411];
        GameContext.entryCounts[411]++;

        for (int idx = 0; idx < indices.size; idx++) {
            if (indices.items[idx] != -1) {
                app.core.GameData.targetId = indices.items[idx];
                // time is cast to int and widened back to long in the call, so values beyond the
                // int range wrap first.
                drawWhenBelow(app.core.GameData.targetId, (int) time);
            }
        }

        GameContext.entryCounts[411]--;

        if (GameContext.entryCounts[411] < 0) {
            GameContext.entryCounts[411] = 0;
        }

        // 288000 is the miscVars that buildPlatformRow gives its far end piece. The screen switch
        // fires only on that exact time, not above it.
        if (time == 288000) {
            LoveGame.instance.showScreen(app.core.Coords.toInt(5760), false, false);
        }

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Shows the sprite; redrawSpriteLayers calls it for each member of group 257.
     */
    public static final void markVisible(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setVisible(app.core.GameData.tile, true);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Sets offset (0, -11520), velocityY -432000, animation 154 and timer 5 with 500. When
     * variableValues[5] is 2880 it also spawns a kind-351 sprite at the same x and 43200 past its
     * y. Sound 16 plays in both cases.
     */
    public static final void applyPreset(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setOffset(app.core.GameData.tile, 0, -11520);
        app.core.Painter.setVelocityY(app.core.GameData.tile, -432000);
        app.core.Painter.setAnimation(context, app.core.GameData.tile, 154);
        app.core.Painter.scheduleTimer(5, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 500, true);

        if (app.core.GameData.variableValues[5] == 2880) {
            int generated = LevelBuilder.loadSprite(351, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.selfId, saved2 = app.core.GameData.otherId;
            app.core.GameData.otherId = app.core.GameData.selfId;
            app.core.GameData.selfId = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            // Same x as the sprite and y + 43200; applyDefaults puts its copy at y - 43200
            // instead.
            app.core.Painter.setPosition(app.core.GameData.tile, app.core.Geometry.getX(context, app.core.GameData.otherId), (int) (app.core.Geometry.getY(context, app.core.GameData.otherId) + 43200));

            app.core.GameData.selfId = saved1;
            app.core.GameData.otherId = saved2;
        }

        // playSound runs whether or not the extra sprite was spawned.
        app.core.Painter.playSound(16, 257, 0, false);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Sets velocityY 576000 and animation 156. When variableValues[5] is 2880 it spawns a kind-351
     * sprite 43200 before its y, moving at half its velocityX.
     */
    public static final void applyDefaults(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setVelocityY(app.core.GameData.tile, 576000);
        app.core.Painter.setAnimation(context, app.core.GameData.tile, 156);

        if (app.core.GameData.variableValues[5] == 2880) {
            int generated = LevelBuilder.loadSprite(351, app.core.Geometry.viewX(context), app.core.Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.selfId, saved2 = app.core.GameData.otherId;
            app.core.GameData.otherId = app.core.GameData.selfId;
            app.core.GameData.selfId = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setPosition(app.core.GameData.tile, app.core.Geometry.getX(context, app.core.GameData.otherId), (int) (app.core.Geometry.getY(context, app.core.GameData.otherId) - 43200));
            // Half of the parent's velocityX, truncated toward zero: 100001 gives 50000.
            app.core.Painter.setVelocityX(app.core.GameData.tile, (int) (app.core.Geometry.getVelocityX(context, app.core.GameData.otherId) * 2880L / 5760L) + 0);

            app.core.GameData.selfId = saved1;
            app.core.GameData.otherId = saved2;
        }

        app.core.Painter.playSound(16, 257, 0, false);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    /**
     * Picks state 2 when velocityX is positive and 0 otherwise, then negates velocityX, so the
     * state reflects the direction before the flip. vx 100 gives state 2 and becomes -100.
     */
    public static final void updateDirection(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        if (app.core.Geometry.getVelocityX(context, app.core.GameData.selfId) > 0) {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setState(app.core.GameData.tile, 2, false);
        } else {
            app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
            app.core.Painter.setState(app.core.GameData.tile, 0, false);
        }

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setVelocityX(app.core.GameData.tile, (int) (0 - app.core.Geometry.getVelocityX(context, app.core.GameData.selfId)) + 0);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    public static final void updateAll(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setVelocity(app.core.GameData.tile, (int) (288000L * ((app.core.sprite.Sprite) app.core.GameData.pathVars.get(app.core.GameData.selfId)).value / 2880L) + 0, 0);
        platforms.sound.Assets.valuePool.release(app.core.GameData.timerVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(2880)));
        app.core.Painter.setPosition(app.core.GameData.tile, (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.miscVars.get(app.core.GameData.selfId)).value), (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.scoreVars.get(app.core.GameData.selfId)).value));

        app.core.IntList indices = GameContext.lists[54];
        GameContext.entryCounts[54]++;

        for (int idx = 0; idx < indices.size; idx++) {
            if (indices.items[idx] != -1) {
                app.core.GameData.targetId = indices.items[idx];
                app.core.GameData.tile = context.getSprite(app.core.GameData.targetId);
                // Every member of group 54 is moved to the entry's misc and score position. The
                // values are read via selfId, not via the member index in targetId.
                app.core.Painter.setPosition(app.core.GameData.tile, (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.miscVars.get(app.core.GameData.selfId)).value), (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.scoreVars.get(app.core.GameData.selfId)).value));
            }
        }

        GameContext.entryCounts[54]--;

        if (GameContext.entryCounts[54] < 0) {
            GameContext.entryCounts[54] = 0;
        }

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setFocus(context, app.core.GameData.tile, false, app.core.Geometry.getX(context, app.core.GameData.selfId) - app.core.Geometry.viewX(context), app.core.Geometry.getY(context, app.core.GameData.selfId) - app.core.Geometry.viewY(context), app.core.Geometry.getWidth(context, app.core.GameData.selfId), app.core.Geometry.getHeight(context, app.core.GameData.selfId));
        app.core.Painter.setAccelerationY(app.core.GameData.tile, 432000);

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }

    public static final void initializeEntry(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = app.core.GameData.selfId, savedTarget = app.core.GameData.targetId;
        app.core.IntList savedGroup = app.core.GameData.currentGroup;
        app.core.GameData.selfId = index;

        app.core.GameData.tile = context.getSprite(app.core.GameData.selfId);
        app.core.Painter.setVelocity(app.core.GameData.tile, 0, 0);
        app.core.Painter.setPosition(app.core.GameData.tile, (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.miscVars.get(app.core.GameData.selfId)).value), (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.scoreVars.get(app.core.GameData.selfId)).value));
        app.core.Painter.setAcceleration(app.core.GameData.tile, 0, 432000);
        app.core.Painter.setVisible(app.core.GameData.tile, true);
        app.core.Painter.setAnimation(context, app.core.GameData.tile, 3);
        app.core.Painter.scheduleTimer(4, app.core.GameData.selfId, app.core.GameData.tile.useStamp, 150, true);
        platforms.sound.Assets.valuePool.release(app.core.GameData.timerVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(0)));
        platforms.sound.Assets.valuePool.release(app.core.GameData.inputVars.put(app.core.GameData.selfId, platforms.sound.Assets.valuePool.obtain(0)));

        app.core.IntList indices = GameContext.lists[54];
        GameContext.entryCounts[54]++;

        for (int idx = 0; idx < indices.size; idx++) {
            if (indices.items[idx] != -1) {
                app.core.GameData.targetId = indices.items[idx];
                app.core.GameData.tile = context.getSprite(app.core.GameData.targetId);
                app.core.Painter.setPosition(app.core.GameData.tile, (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.miscVars.get(app.core.GameData.selfId)).value), (int) ((long) ((app.core.sprite.Sprite) app.core.GameData.scoreVars.get(app.core.GameData.selfId)).value));
            }
        }

        GameContext.entryCounts[54]--;

        if (GameContext.entryCounts[54] < 0) {
            GameContext.entryCounts[54] = 0;
        }

        app.core.GameData.selfId = savedSelf;
        app.core.GameData.targetId = savedTarget;
        app.core.GameData.currentGroup = savedGroup;
    }


    /**
     * Points the global cursor GameData.selfId at index and resets that object's drawing
     * state. It then runs the event-48 handlers and spawns the object set that matches
     * variableValues[0]. Last it runs the event-263 handlers and puts selfId, targetId and
     * currentGroup back. GameData.tile is not among the restored values.
     */
    public static final void spawnStageObjects(int index) {
        GameContext context = LoveGame.instance.context;
        int savedSelfId = GameData.selfId;
        int savedTargetId = GameData.targetId;
        // Only the reference is saved, so restoring it at the end undoes a reassignment of
        // currentGroup but not changes made inside the list itself.
        IntList savedGroup = GameData.currentGroup;
        // Must come before objectAt, which reads selfId, so that tile is the object for
        // index.
        GameData.selfId = index;
        Painter.playSound(13, 257, 0, false);
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, false);
        Painter.setVelocity(GameData.tile, 0, 0);
        Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
        Painter.setAcceleration(GameData.tile, 0, 0);
        GameData.variableValues[12] += 2880;

        // Run every handler registered for event 48, guarding against re-entry depth
        IntList stageHandlers = GameContext.lists[48];
        ++GameContext.entryCounts[48];

        for (int i = 0; i < stageHandlers.size; ++i) {
            if (stageHandlers.items[i] != -1) {
                // Each handler receives its id through targetId as well as the argument. The
                // saved targetId is put back at the end of the method.
                GameData.targetId = stageHandlers.items[i];
                reportDeaths(GameData.targetId);
            }
        }

        --GameContext.entryCounts[48];
        if (GameContext.entryCounts[48] < 0) {
            GameContext.entryCounts[48] = 0;
        }

        // Each stage value spawns its own set of objects around a leading one
        if (GameData.variableValues[0] == 2880L) {
            int leaderId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[35], 282, 3, 52, 52, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevSelf = GameData.selfId;
            int leaderPrevOther = GameData.otherId;
            int leaderPrevTarget = GameData.targetId;
            // Keeps the current cursor, the parent object, in otherId, so its position can
            // still be read after selfId moves to the new object.
            GameData.otherId = GameData.selfId;
            GameData.selfId = leaderId;
            GameData.targetId = leaderId;
            // Activation runs while selfId and targetId both name the new object.
            LevelBuilder.runScript(leaderId);
            // Refetched because objectAt reads selfId, which now names the new object. The
            // tile set earlier in the method refers to the parent.
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) - 11520L), (int) (Geometry.getY(context, GameData.otherId) - 11520L));
            GameData.selfId = leaderPrevSelf;
            GameData.otherId = leaderPrevOther;
            GameData.targetId = leaderPrevTarget;

            for (int i = 0; i < 2; ++i) {
                // LevelBuilder.loadSprite returns the id directly. This loop never writes targetId, so it
                // saves and restores only selfId and otherId.
                int spawnedId = LevelBuilder.loadSprite(286, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                // Places the object at the parent's x and y plus a term from Geometry.scaled over
                // the parent-minus-child depth difference plus Geometry.randomBase(0). This is done
                // separately for each axis.
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
            }

            // The seven-object ring uses addObject and also points targetId at each new object,
            // so it saves and restores targetId as well.
            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[37], 283, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                // The same depth-based placement as in the loop above, using the parent captured
                // in otherId for each object.
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }
        }

        if (GameData.variableValues[0] == 5760L) {
            int leaderId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[38], 367, 3, 52, 52, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevSelf = GameData.selfId;
            int leaderPrevOther = GameData.otherId;
            int leaderPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = leaderId;
            GameData.targetId = leaderId;
            LevelBuilder.runScript(leaderId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) - 11520L), (int) (Geometry.getY(context, GameData.otherId) - 11520L));
            GameData.selfId = leaderPrevSelf;
            GameData.otherId = leaderPrevOther;
            GameData.targetId = leaderPrevTarget;

            for (int i = 0; i < 2; ++i) {
                int spawnedId = LevelBuilder.loadSprite(286, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[39], 295, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }

            int lastId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[40], 298, 3, 31, 31, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int lastPrevSelf = GameData.selfId;
            int lastPrevOther = GameData.otherId;
            int lastPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = lastId;
            GameData.targetId = lastId;
            LevelBuilder.runScript(lastId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) + 63360L), (int) (Geometry.getY(context, GameData.otherId) - 63360L));
            GameData.selfId = lastPrevSelf;
            GameData.otherId = lastPrevOther;
            GameData.targetId = lastPrevTarget;
        }

        if (GameData.variableValues[0] == 8640L) {
            int leaderId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[41], 368, 3, 52, 52, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevSelf = GameData.selfId;
            int leaderPrevOther = GameData.otherId;
            int leaderPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = leaderId;
            GameData.targetId = leaderId;
            LevelBuilder.runScript(leaderId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) - 11520L), (int) (Geometry.getY(context, GameData.otherId) - 11520L));
            GameData.selfId = leaderPrevSelf;
            GameData.otherId = leaderPrevOther;
            GameData.targetId = leaderPrevTarget;

            // For this stage the pair of objects comes from addObject with its own sprite, not
            // from LevelBuilder.loadSprite, so targetId is saved here too.
            for (int i = 0; i < 2; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[42], 300, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[43], 325, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }

            int lastId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[44], 332, 3, 21, 21, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int lastPrevSelf = GameData.selfId;
            int lastPrevOther = GameData.otherId;
            int lastPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = lastId;
            GameData.targetId = lastId;
            LevelBuilder.runScript(lastId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) + 63360L), (int) (Geometry.getY(context, GameData.otherId) - 63360L));
            GameData.selfId = lastPrevSelf;
            GameData.otherId = lastPrevOther;
            GameData.targetId = lastPrevTarget;
        }

        if (GameData.variableValues[0] == 11520L) {
            int leaderId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[45], 370, 3, 52, 52, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevSelf = GameData.selfId;
            int leaderPrevOther = GameData.otherId;
            int leaderPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = leaderId;
            GameData.targetId = leaderId;
            LevelBuilder.runScript(leaderId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) - 11520L), (int) (Geometry.getY(context, GameData.otherId) - 11520L));
            GameData.selfId = leaderPrevSelf;
            GameData.otherId = leaderPrevOther;
            GameData.targetId = leaderPrevTarget;

            for (int i = 0; i < 2; ++i) {
                int spawnedId = LevelBuilder.loadSprite(286, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[46], 331, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }

            int lastId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[47], 333, 3, 24, 24, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int lastPrevSelf = GameData.selfId;
            int lastPrevOther = GameData.otherId;
            int lastPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = lastId;
            GameData.targetId = lastId;
            LevelBuilder.runScript(lastId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) + 63360L), (int) (Geometry.getY(context, GameData.otherId) - 63360L));
            GameData.selfId = lastPrevSelf;
            GameData.otherId = lastPrevOther;
            GameData.targetId = lastPrevTarget;
        }

        if (GameData.variableValues[0] == 14400L) {
            int leaderId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[48], 366, 3, 52, 52, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevSelf = GameData.selfId;
            int leaderPrevOther = GameData.otherId;
            int leaderPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = leaderId;
            GameData.targetId = leaderId;
            LevelBuilder.runScript(leaderId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) - 11520L), (int) (Geometry.getY(context, GameData.otherId) - 11520L));
            GameData.selfId = leaderPrevSelf;
            GameData.otherId = leaderPrevOther;
            GameData.targetId = leaderPrevTarget;
            // This stage has no LevelBuilder.loadSprite pair. It uses two single objects instead: this one at
            // the fixed +63360 / -63360 offset, and the next one at the depth-based position.
            int secondId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[49], 335, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int secondPrevSelf = GameData.selfId;
            int secondPrevOther = GameData.otherId;
            int secondPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = secondId;
            GameData.targetId = secondId;
            LevelBuilder.runScript(secondId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) + 63360L), (int) (Geometry.getY(context, GameData.otherId) - 63360L));
            GameData.selfId = secondPrevSelf;
            GameData.otherId = secondPrevOther;
            GameData.targetId = secondPrevTarget;
            int thirdId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[50], 336, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int thirdPrevSelf = GameData.selfId;
            int thirdPrevOther = GameData.otherId;
            int thirdPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = thirdId;
            GameData.targetId = thirdId;
            LevelBuilder.runScript(thirdId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
            GameData.selfId = thirdPrevSelf;
            GameData.otherId = thirdPrevOther;
            GameData.targetId = thirdPrevTarget;

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[51], 302, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }

            int lastId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[52], 337, 3, 31, 31, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int lastPrevSelf = GameData.selfId;
            int lastPrevOther = GameData.otherId;
            int lastPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = lastId;
            GameData.targetId = lastId;
            LevelBuilder.runScript(lastId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) + 63360L), (int) (Geometry.getY(context, GameData.otherId) - 63360L));
            GameData.selfId = lastPrevSelf;
            GameData.otherId = lastPrevOther;
            GameData.targetId = lastPrevTarget;
        }

        if (GameData.variableValues[0] == 17280L) {
            int leaderId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[53], 369, 3, 52, 52, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int leaderPrevSelf = GameData.selfId;
            int leaderPrevOther = GameData.otherId;
            int leaderPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = leaderId;
            GameData.targetId = leaderId;
            LevelBuilder.runScript(leaderId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) (Geometry.getX(context, GameData.otherId) - 11520L), (int) (Geometry.getY(context, GameData.otherId) - 11520L));
            GameData.selfId = leaderPrevSelf;
            GameData.otherId = leaderPrevOther;
            GameData.targetId = leaderPrevTarget;

            for (int i = 0; i < 2; ++i) {
                int spawnedId = LevelBuilder.loadSprite(286, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, false, 3, true);
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
            }

            for (int i = 0; i < 7; ++i) {
                int spawnedId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[54], 338, 3, 12, 12, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
                int prevSelf = GameData.selfId;
                int prevOther = GameData.otherId;
                int prevTarget = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawnedId;
                GameData.targetId = spawnedId;
                LevelBuilder.runScript(spawnedId);
                GameData.tile = context.getSprite(GameData.selfId);
                Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
                GameData.selfId = prevSelf;
                GameData.otherId = prevOther;
                GameData.targetId = prevTarget;
            }

            int lastId = context.addSprite(MapTile.obtainPositioned(GameData.spriteData[55], 339, 3, 31, 31, Geometry.viewX(context), Geometry.viewY(context), Integer.MAX_VALUE, null, false));
            int lastPrevSelf = GameData.selfId;
            int lastPrevOther = GameData.otherId;
            int lastPrevTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = lastId;
            GameData.targetId = lastId;
            LevelBuilder.runScript(lastId);
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int) ((long) Geometry.random(0, (long) Geometry.getWidth(context, GameData.otherId) - Geometry.getWidth(context, GameData.selfId)) + Geometry.getX(context, GameData.otherId) + Geometry.randomBase(0)), (int) ((long) Geometry.random(0, (long) Geometry.getHeight(context, GameData.otherId) - Geometry.getHeight(context, GameData.selfId)) + Geometry.getY(context, GameData.otherId) + Geometry.randomBase(0)));
            GameData.selfId = lastPrevSelf;
            GameData.otherId = lastPrevOther;
            GameData.targetId = lastPrevTarget;
        }

        // Run every handler registered for event 263, guarding against re-entry depth
        IntList layerHandlers = GameContext.lists[263];
        ++GameContext.entryCounts[263];

        for (int i = 0; i < layerHandlers.size; ++i) {
            if (layerHandlers.items[i] != -1) {
                // The handler id is passed through targetId, which is restored after this loop
                // together with selfId.
                GameData.targetId = layerHandlers.items[i];
                refreshSceneLayers(GameData.targetId);
            }
        }

        --GameContext.entryCounts[263];
        if (GameContext.entryCounts[263] < 0) {
            GameContext.entryCounts[263] = 0;
        }

        GameData.selfId = savedSelfId;
        GameData.targetId = savedTargetId;
        GameData.currentGroup = savedGroup;
    }


/**
 * Cycle and milestone handling: stepping the cycle counter back and forth, shifting stored values
 * and refreshing objects. Each handler runs for one slot and restores the shared state afterwards.
 */


    /**
     * Applies one of two states to this slot's object, chosen by a computed sum. selfId,
     * targetId and currentGroup are restored afterwards.
     */
    public static final void refreshSlotForTime(int slot) {
        final GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;
        if ((long) Geometry.random(0, 288000L) + Geometry.randomBase(0) <= 57600L) {
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.playAnimation(context, GameData.tile, 160, true);
        } else {
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.playAnimation(context, GameData.tile, 3, true);
        }
        // GameData.tile is not restored and still refers to this slot's object.
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void rewindCycle(int slot) {
        final GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;
        if (GameData.variableValues[0] > 2880L) {
            GameData.variableValues[0] -= 2880;
        } else {
            GameData.variableValues[0] = 17280;
        }
        // the depth counter marks the handler list as being walked
        IntList objects = GameContext.lists[257];
        ++GameContext.entryCounts[257];
        for (int i = 0; i < objects.size; ++i) {
            // Entries of -1 are skipped. Each live entry is written to targetId before the call,
            // so the callee reads the current item from shared state.
            if (objects.items[i] != -1) {
                GameData.targetId = objects.items[i];
                Painter.removeObject(context, GameData.targetId, true);
            }
        }
        --GameContext.entryCounts[257];
        if (GameContext.entryCounts[257] < 0) {
            GameContext.entryCounts[257] = 0;
        }

        IntList buildings = GameContext.lists[262];
        ++GameContext.entryCounts[262];
        for (int i = 0; i < buildings.size; ++i) {
            if (buildings.items[i] != -1) {
                GameData.targetId = buildings.items[i];
                drawBuildings(GameData.targetId);
            }
        }

        --GameContext.entryCounts[262];
        if (GameContext.entryCounts[262] < 0) {
            GameContext.entryCounts[262] = 0;
        }
        triggerMilestoneEvents(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void advanceCycle(int slot) {
        GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;
        if (GameData.variableValues[0] < 17280L) {
            GameData.variableValues[0] = GameData.variableValues[0] + 2880;
        } else {
            GameData.variableValues[0] = 2880;
        }
        IntList objects = GameContext.lists[257];
        ++GameContext.entryCounts[257];
        for (int i = 0; i < objects.size; ++i) {
            if (objects.items[i] != -1) {
                GameData.targetId = objects.items[i];
                Painter.removeObject(context, GameData.targetId, true);
            }
        }
        --GameContext.entryCounts[257];
        if (GameContext.entryCounts[257] < 0) {
            GameContext.entryCounts[257] = 0;
        }

        IntList buildings = GameContext.lists[262];
        ++GameContext.entryCounts[262];
        for (int i = 0; i < buildings.size; ++i) {
            if (buildings.items[i] != -1) {
                GameData.targetId = buildings.items[i];
                drawBuildings(GameData.targetId);
            }
        }

        --GameContext.entryCounts[262];
        if (GameContext.entryCounts[262] < 0) {
            GameContext.entryCounts[262] = 0;
        }

        triggerMilestoneEvents(GameData.selfId);
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * For the given parent, deactivates every object in list 41 and zeroes its overlay value, then
     * clears the parent's miscVars entry. When variableValues[0] is on a milestone, it sets that
     * entry to 2880 and runs the matching progress step on every target in list 36. selfId,
     * targetId and currentGroup are restored on return.
     */
    public static final void triggerMilestoneEvents(final int parent) {
        final GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList scene = GameData.currentGroup;
        GameData.selfId = parent;
        IntList scripts = GameContext.lists[41];
        ++GameContext.entryCounts[41];
        for (int i = 0; i < scripts.size; ++i) {
            if (scripts.items[i] != -1) {
                GameData.targetId = scripts.items[i];
                Assets.valuePool.release(GameData.overlayVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                GameData.tile = context.getSprite(GameData.targetId);
                Painter.setVisible(GameData.tile, false);
            }
        }
        --GameContext.entryCounts[41];
        if (GameContext.entryCounts[41] < 0) {
            GameContext.entryCounts[41] = 0;
        }
        int flag;
        int previous;

        flag = GameData.selfId;
        previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
        if (previous != 0) {
            LoveGame.instance.notifyChanged(13, flag);
        }
        if (GameData.variableValues[0] == 8640L && GameData.variableValues[15] == 0L) {
            flag = GameData.selfId;
            previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
            if (previous != 2880) {
                LoveGame.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.lists[36];
            ++GameContext.entryCounts[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.targetId = targets.items[i];
                    applyLongProgress(GameData.targetId);
                }
            }
            --GameContext.entryCounts[36];
            if (GameContext.entryCounts[36] < 0) {
                GameContext.entryCounts[36] = 0;
            }
        }
        if (GameData.variableValues[0] == 11520L && GameData.variableValues[16] == 0L) {
            flag = GameData.selfId;
            previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
            if (previous != 2880) {
                LoveGame.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.lists[36];
            ++GameContext.entryCounts[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.targetId = targets.items[i];
                    applyShortProgress(GameData.targetId);
                }
            }
            --GameContext.entryCounts[36];
            if (GameContext.entryCounts[36] < 0) {
                GameContext.entryCounts[36] = 0;
            }
        }
        if (GameData.variableValues[0] == 14400L && GameData.variableValues[17] == 0L) {
            flag = GameData.selfId;
            previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
            if (previous != 2880) {
                LoveGame.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.lists[36];
            ++GameContext.entryCounts[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.targetId = targets.items[i];
                    applyExtendedProgress(GameData.targetId);
                }
            }
            --GameContext.entryCounts[36];
            if (GameContext.entryCounts[36] < 0) {
                GameContext.entryCounts[36] = 0;
            }
        }
        if (GameData.variableValues[0] == 17280L && GameData.variableValues[18] == 0L) {
            flag = GameData.selfId;
            previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
            if (previous != 2880) {
                LoveGame.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.lists[36];
            ++GameContext.entryCounts[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.targetId = targets.items[i];
                    applyDailyProgress(GameData.targetId);
                }
            }
            --GameContext.entryCounts[36];
            if (GameContext.entryCounts[36] < 0) {
                GameContext.entryCounts[36] = 0;
            }
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = scene;
    }

    public static final void addEightHours(int slot) {
        final GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;

        int flag;
        int previous;
        int shifted;

        flag = GameData.selfId;

        previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
        shifted = ((Sprite) GameData.miscVars.get(GameData.selfId)).value + 28800;
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(shifted)));
        if (previous != shifted) {
            LoveGame.instance.notifyChanged(12, flag);
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void subtractEightHours(int slot) {
        final GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;

        int flag;
        int previous;
        int shifted;

        flag = GameData.selfId;

        previous = ((Sprite) GameData.miscVars.get(GameData.selfId)).value;
        shifted = ((Sprite) GameData.miscVars.get(GameData.selfId)).value - 28800;
        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(shifted)));
        if (previous != shifted) {
            LoveGame.instance.notifyChanged(12, flag);
        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void handleEmptyState(final int parent) {
        GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = parent;
        if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 0L && GameData.badgeCounters[3] == 0L) {
            IntList timed = GameContext.lists[46];
            ++GameContext.entryCounts[46];
            for (int i = 0; i < timed.size; ++i) {
                if (timed.items[i] != -1) {
                    GameData.targetId = timed.items[i];
                    GameData.tile = context.getSprite(GameData.targetId);
                    Painter.setVelocityX(GameData.tile, 4320000);
                }
            }
            --GameContext.entryCounts[46];
            if (GameContext.entryCounts[46] < 0) {
                GameContext.entryCounts[46] = 0;
            }
            IntList resets = GameContext.lists[31];
            ++GameContext.entryCounts[31];
            for (int i = 0; i < resets.size; ++i) {
                if (resets.items[i] != -1) {
                    GameData.targetId = resets.items[i];
                    Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
                }
            }
            --GameContext.entryCounts[31];
            if (GameContext.entryCounts[31] < 0) {
                GameContext.entryCounts[31] = 0;
            }
            IntList objects = GameContext.lists[257];
            ++GameContext.entryCounts[257];
            for (int i = 0; i < objects.size; ++i) {
                if (objects.items[i] != -1) {
                    GameData.targetId = objects.items[i];
                    Painter.removeObject(context, GameData.targetId, true);
                }
            }

            --GameContext.entryCounts[257];
            if (GameContext.entryCounts[257] < 0) {
                GameContext.entryCounts[257] = 0;
            }
            IntList notified = GameContext.lists[52];
            ++GameContext.entryCounts[52];
            for (int i = 0; i < notified.size; ++i) {
                if (notified.items[i] != -1) {
                    GameData.targetId = notified.items[i];
                    int target;
                    int previous;
                    target = GameData.targetId;
                    previous = ((Sprite) GameData.miscVars.get(GameData.targetId)).value;
                    Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(2880)));
                    if (previous != 2880) {
                        LoveGame.instance.notifyChanged(11, target);
                    }
                }
            }

            --GameContext.entryCounts[52];
            if (GameContext.entryCounts[52] < 0) {
                GameContext.entryCounts[52] = 0;
            }

        }

        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    public static final void refreshTimedValues(int slot) {
        final GameContext context = LoveGame.instance.context;
        final int savedSelf = GameData.selfId;
        final int savedTarget = GameData.targetId;
        final IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, true);
        Painter.setAnimation(context, GameData.tile, 3);
        Painter.setOffset(GameData.tile, 0, 0);
        Painter.setVelocity(GameData.tile, 0, 0);
        Painter.setPosition(GameData.tile, ((Sprite) GameData.miscVars.get(GameData.selfId)).value, ((Sprite) GameData.animVars.get(GameData.selfId)).value);
        GameData.badgeCounters[6] -= 2880L;
        if (GameData.variableValues[20] != GameData.variableValues[6]) {
            GameData.tile = context.getSprite(GameData.selfId);
            Painter.setVisible(GameData.tile, false);
        }
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

    /**
     * Activates the slot's object and zeroes badgeCounters[4]. tile is left referring to that
     * object.
     */
    public static final void clearSlotFlag(int slot) {
        GameContext context = LoveGame.instance.context;
        int savedSelf = GameData.selfId;
        int savedTarget = GameData.targetId;
        IntList savedGroup = GameData.currentGroup;
        GameData.selfId = slot;
        GameData.tile = context.getSprite(GameData.selfId);
        Painter.setVisible(GameData.tile, true);
        GameData.badgeCounters[4] = 0;
        GameData.selfId = savedSelf;
        GameData.targetId = savedTarget;
        GameData.currentGroup = savedGroup;
    }

}
