package app.scene;

import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.Painter;
import app.core.model.Sprite;
import platforms.sound.Assets;

/**
 * Cycle and milestone handling: stepping the cycle counter back and forth, shifting stored values
 * and refreshing objects. Each handler runs for one slot and restores the shared state afterwards.
 */
public final class ContentUnlocks {

    private GameContext world;

    /**
     * Applies one of two states to this slot's object, chosen by a computed sum. levelIndex,
     * starTotal and currentScene are restored afterwards.
     */
    public static final void refreshSlotForTime(int slot) {
        final GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;
        // The sum is widened to long before the test. Both branches fetch the same object and
        // differ only in the state passed: 160 when the sum is at most 57600, otherwise 3.
        if ((long) Geometry.rangeValue(0, 288000L) + Geometry.baseValue(0) <= 57600L) {
            GameData.store = context.objectFor(GameData.levelIndex);
            Painter.applyState(context, GameData.store, 160, true);
        } else {
            GameData.store = context.objectFor(GameData.levelIndex);
            Painter.applyState(context, GameData.store, 3, true);
        }
        // GameData.store is not restored and still refers to this slot's object.
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Steps variableValues[0] back one cycle, refreshes the objects in list 257, redraws the
     * buildings in list 262, then triggers milestones for the slot.
     */
    public static final void rewindCycle(int slot) {
        final GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;
        // Steps down by 2880 and wraps at the bottom. 5760 becomes 2880, but 2880 or anything
        // lower becomes 17280, never 0.
        if (GameData.variableValues[0] > 2880L) {
            GameData.variableValues[0] -= 2880;
        } else {
            GameData.variableValues[0] = 17280L;
        }
        // the depth counter marks the handler list as being walked
        IntList objects = GameContext.handlers[257];
        ++GameContext.dispatchDepth[257];
        for (int i = 0; i < objects.size; ++i) {
            // Entries of -1 are skipped. Each live entry is written to starTotal before the call,
            // so the callee reads the current item from shared state.
            if (objects.items[i] != -1) {
                GameData.starTotal = objects.items[i];
                Painter.refreshObject(context, GameData.starTotal, true);
            }
        }
        --GameContext.dispatchDepth[257];
        // The clamp keeps an unbalanced decrement from leaving the depth negative.
        if (GameContext.dispatchDepth[257] < 0) {
            GameContext.dispatchDepth[257] = 0;
        }

        IntList buildings = GameContext.handlers[262];
        ++GameContext.dispatchDepth[262];
        for (int i = 0; i < buildings.size; ++i) {
            if (buildings.items[i] != -1) {
                GameData.starTotal = buildings.items[i];
                drawBuildings(GameData.starTotal);
            }
        }

        --GameContext.dispatchDepth[262];
        if (GameContext.dispatchDepth[262] < 0) {
            GameContext.dispatchDepth[262] = 0;
        }
        // Runs after both lists, so milestone handling sees the stepped value. It receives the
        // slot and saves and restores shared state itself.
        triggerMilestoneEvents(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Steps variableValues[0] forward one cycle, then runs the same refresh, redraw and milestone
     * sequence as rewindCycle.
     */
    public static final void advanceCycle(int slot) {
        GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;
        // Steps up by 2880 and wraps at the top. 14400 becomes 17280, and 17280 or more becomes
        // 2880. A value starting on a multiple of 2880 stays within the six steps 2880 to 17280.
        if (GameData.variableValues[0] < 17280L) {
            GameData.variableValues[0] = GameData.variableValues[0] + 2880L;
        } else {
            GameData.variableValues[0] = 2880;
        }
        IntList objects = GameContext.handlers[257];
        ++GameContext.dispatchDepth[257];
        for (int i = 0; i < objects.size; ++i) {
            if (objects.items[i] != -1) {
                GameData.starTotal = objects.items[i];
                Painter.refreshObject(context, GameData.starTotal, true);
            }
        }
        --GameContext.dispatchDepth[257];
        if (GameContext.dispatchDepth[257] < 0) {
            GameContext.dispatchDepth[257] = 0;
        }

        IntList buildings = GameContext.handlers[262];
        ++GameContext.dispatchDepth[262];
        for (int i = 0; i < buildings.size; ++i) {
            if (buildings.items[i] != -1) {
                GameData.starTotal = buildings.items[i];
                drawBuildings(GameData.starTotal);
            }
        }

        --GameContext.dispatchDepth[262];
        if (GameContext.dispatchDepth[262] < 0) {
            GameContext.dispatchDepth[262] = 0;
        }

        triggerMilestoneEvents(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * For the given parent, deactivates every object in list 41 and zeroes its overlay value, then
     * clears the parent's miscVars entry. When variableValues[0] is on a milestone, it sets that
     * entry to 2880 and runs the matching progress step on every target in list 36. levelIndex,
     * starTotal and currentScene are restored on return.
     */
    public static final void triggerMilestoneEvents(final int parent) {
        final GameContext context = Client.instance.context;
        final int store = GameData.levelIndex;
        final int star = GameData.starTotal;
        final IntList scene = GameData.currentScene;
        GameData.levelIndex = parent;
        IntList scripts = GameContext.handlers[41];
        ++GameContext.dispatchDepth[41];
        for (int i = 0; i < scripts.size; ++i) {
            if (scripts.items[i] != -1) {
                GameData.starTotal = scripts.items[i];
                Assets.recycler.recycle((Sprite) GameData.overlayVars.put(GameData.starTotal, Assets.valueFactory().of(0)));
                GameData.store = context.objectFor(GameData.starTotal);
                Painter.setActive(GameData.store, false);
            }
        }
        --GameContext.dispatchDepth[41];
        if (GameContext.dispatchDepth[41] < 0) {
            GameContext.dispatchDepth[41] = 0;
        }
        int flag;
        int previous;

        flag = GameData.levelIndex;
        previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
        // The parent's miscVars entry is cleared to 0 before any milestone is checked, and a
        // matching milestone then sets it to 2880. put hands back the displaced value, which goes
        // to the recycler.
        Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(0)));
        if (previous != 0) {
            // Code 13 is reported only when the stored value differs from the new one.
            Client.instance.notifyChanged(13, flag);
        }
        // Milestones compare variableValues[0] exactly, so only values on the 2880 grid can match:
        // 8640, 11520, 14400 and 17280. Each milestone also needs its own flag in
        // variableValues[15] to [18] to be zero.
        if (GameData.variableValues[0] == 8640L && GameData.variableValues[15] == 0L) {
            flag = GameData.levelIndex;
            previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
            Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(2880)));
            if (previous != 2880) {
                Client.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.handlers[36];
            ++GameContext.dispatchDepth[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.starTotal = targets.items[i];
                    applyLongProgress(GameData.starTotal);
                }
            }
            --GameContext.dispatchDepth[36];
            if (GameContext.dispatchDepth[36] < 0) {
                GameContext.dispatchDepth[36] = 0;
            }
        }
        if (GameData.variableValues[0] == 11520L && GameData.variableValues[16] == 0L) {
            flag = GameData.levelIndex;
            previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
            Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(2880)));
            if (previous != 2880) {
                Client.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.handlers[36];
            ++GameContext.dispatchDepth[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.starTotal = targets.items[i];
                    applyShortProgress(GameData.starTotal);
                }
            }
            --GameContext.dispatchDepth[36];
            if (GameContext.dispatchDepth[36] < 0) {
                GameContext.dispatchDepth[36] = 0;
            }
        }
        if (GameData.variableValues[0] == 14400L && GameData.variableValues[17] == 0L) {
            flag = GameData.levelIndex;
            previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
            Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(2880)));
            if (previous != 2880) {
                Client.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.handlers[36];
            ++GameContext.dispatchDepth[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.starTotal = targets.items[i];
                    applyExtendedProgress(GameData.starTotal);
                }
            }
            --GameContext.dispatchDepth[36];
            if (GameContext.dispatchDepth[36] < 0) {
                GameContext.dispatchDepth[36] = 0;
            }
        }
        if (GameData.variableValues[0] == 17280L && GameData.variableValues[18] == 0L) {
            flag = GameData.levelIndex;
            previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
            Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(2880)));
            if (previous != 2880) {
                Client.instance.notifyChanged(13, flag);
            }
            IntList targets = GameContext.handlers[36];
            ++GameContext.dispatchDepth[36];
            for (int i = 0; i < targets.size; ++i) {
                if (targets.items[i] != -1) {
                    GameData.starTotal = targets.items[i];
                    applyDailyProgress(GameData.starTotal);
                }
            }
            --GameContext.dispatchDepth[36];
            if (GameContext.dispatchDepth[36] < 0) {
                GameContext.dispatchDepth[36] = 0;
            }
        }
        GameData.levelIndex = store;
        GameData.starTotal = star;
        GameData.currentScene = scene;
    }

    /**
     * Shifts the slot's miscVars entry up by 28800 and reports the change.
     */
    public static final void addEightHours(int slot) {
        final GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;

        int flag;
        int previous;
        int shifted;

        flag = GameData.levelIndex;

        previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
        // shifted comes from a second read of the same entry. If the entry is unchanged, shifted
        // always differs from previous by 28800, so code 12 fires. Int addition wraps on overflow.
        shifted = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value + 28800;
        Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(shifted)));
        if (previous != shifted) {
            Client.instance.notifyChanged(12, flag);
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    public static final void subtractEightHours(int slot) {
        final GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;

        int flag;
        int previous;
        int shifted;

        flag = GameData.levelIndex;

        previous = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value;
        // Moves the same entry down by 28800, wrapping on underflow, and reports it with code 12.
        shifted = ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value - 28800;
        Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.valueFactory().of(shifted)));
        if (previous != shifted) {
            Client.instance.notifyChanged(12, flag);
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Resets timed objects, cycle entries and object state for the slot when its animVars value
     * and badgeCounters[3] are both zero.
     */
    public static final void handleEmptyState(final int parent) {
        GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = parent;
        // Runs only when the slot's animVars value and badgeCounters[3] are both zero. Otherwise
        // only the save and restore happen.
        if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 0L && GameData.badgeCounters[3] == 0L) {
            IntList timed = GameContext.handlers[46];
            ++GameContext.dispatchDepth[46];
            for (int i = 0; i < timed.size; ++i) {
                if (timed.items[i] != -1) {
                    GameData.starTotal = timed.items[i];
                    GameData.store = context.objectFor(GameData.starTotal);
                    Painter.setDuration(GameData.store, 4320000);
                }
            }
            --GameContext.dispatchDepth[46];
            if (GameContext.dispatchDepth[46] < 0) {
                GameContext.dispatchDepth[46] = 0;
            }
            IntList resets = GameContext.handlers[31];
            ++GameContext.dispatchDepth[31];
            for (int i = 0; i < resets.size; ++i) {
                if (resets.items[i] != -1) {
                    GameData.starTotal = resets.items[i];
                    // Entries in list 31 are set to 2880 without a change notification. List 52
                    // below reports its changes with code 11.
                    Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.starTotal, Assets.valueFactory().of(2880)));
                }
            }
            --GameContext.dispatchDepth[31];
            if (GameContext.dispatchDepth[31] < 0) {
                GameContext.dispatchDepth[31] = 0;
            }
            IntList objects = GameContext.handlers[257];
            ++GameContext.dispatchDepth[257];
            for (int i = 0; i < objects.size; ++i) {
                if (objects.items[i] != -1) {
                    GameData.starTotal = objects.items[i];
                    Painter.refreshObject(context, GameData.starTotal, true);
                }
            }

            --GameContext.dispatchDepth[257];
            if (GameContext.dispatchDepth[257] < 0) {
                GameContext.dispatchDepth[257] = 0;
            }
            IntList notified = GameContext.handlers[52];
            ++GameContext.dispatchDepth[52];
            for (int i = 0; i < notified.size; ++i) {
                if (notified.items[i] != -1) {
                    GameData.starTotal = notified.items[i];
                    int target;
                    int previous;
                    target = GameData.starTotal;
                    previous = ((Sprite) GameData.miscVars.get(GameData.starTotal)).value;
                    Assets.recycler.recycle((Sprite) GameData.miscVars.put(GameData.starTotal, Assets.valueFactory().of(2880)));
                    if (previous != 2880) {
                        Client.instance.notifyChanged(11, target);
                    }
                }
            }

            --GameContext.dispatchDepth[52];
            if (GameContext.dispatchDepth[52] < 0) {
                GameContext.dispatchDepth[52] = 0;
            }

        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Reactivates the slot's object with mode 3, zero offset and zero velocity, and places it from
     * stored values.
     */
    public static final void refreshTimedValues(int slot) {
        final GameContext context = Client.instance.context;
        final int savedLevel = GameData.levelIndex;
        final int savedStar = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;
        GameData.store = context.objectFor(GameData.levelIndex);
        Painter.setActive(GameData.store, true);
        Painter.applyMode(context, GameData.store, 3);
        Painter.setOffset(GameData.store, 0, 0);
        Painter.setVelocity(GameData.store, 0, 0);
        // The position is taken from the slot's miscVars and animVars values, narrowed to int.
        Painter.setPosition(GameData.store, (int) (long) ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value, (int) (long) ((Sprite) GameData.animVars.get(GameData.levelIndex)).value);
        // Decremented by 2880 on every call, with no lower bound.
        GameData.badgeCounters[6] -= 2880L;
        // The object was activated above and stays active only when variableValues[20] equals
        // variableValues[6].
        if (GameData.variableValues[20] != GameData.variableValues[6]) {
            GameData.store = context.objectFor(GameData.levelIndex);
            Painter.setActive(GameData.store, false);
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Activates the slot's object and zeroes badgeCounters[4]. store is left referring to that
     * object.
     */
    public static final void clearSlotFlag(int slot) {
        GameContext context = Client.instance.context;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = slot;
        GameData.store = context.objectFor(GameData.levelIndex);
        Painter.setActive(GameData.store, true);
        GameData.badgeCounters[4] = 0;
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

}
