package app.scene;

// Scripted update routines for level entries. Each one saves the shared cursor state held in
// GameData, works on the entry's sprite and restores that state before returning.
public final class ContentUnlocks {
    private SpriteManager world;

    /**
     * Only exact matches act. time must be one of the fifteen multiples of 2880 from 2880 to
     * 43200; any other value leaves animVars and the queue untouched. The values are distinct, so
     * at most one branch runs.
     */
    public static final void applyTimeSpan(int index, long time) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        if (time == 2880) {
            // Whatever put returns is cast and queued, so a matching branch adds one entry to
            // Assets.queue.
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(17280)));
        }
        if (time == 5760) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(28800)));
        }
        if (time == 8640) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(74880)));
        }
        if (time == 11520) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(132480)));
        }
        if (time == 14400) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(213120)));
        }
        if (time == 17280) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(316800)));
        }
        if (time == 20160) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(432000)));
        }
        if (time == 23040) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(558720)));
        }
        if (time == 25920) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(679680)));
        }
        if (time == 28800) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(800640)));
        }
        if (time == 31680) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(910080)));
        }
        if (time == 34560) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(1002240)));
        }
        if (time == 37440) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(1065600)));
        }
        if (time == 40320) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(1105920)));
        }
        if (time == 43200) {
            platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.animVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(1117440)));
        }

        // Only levelIndex, starTotal and currentScene are restored. store keeps the last sprite
        // fetched, so callers cannot rely on its value after any routine here.
        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void applyOffset(int index, long time, long offset) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        // Only deltas beyond ±57600 are corrected. Within that band the sprite is not shifted and
        // only the event below is scheduled.
        if (app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) > 57600) {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            // The value passed is the current delta plus time, with time narrowed to int.
            app.core.Painter.shiftX(app.core.GameData.store, app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) + (int) time);
        }

        // This test re-reads the delta after the branch above may have shifted the sprite. Both
        // branches can run in one call if that shift leaves the delta below -57600.
        if (app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) < -57600) {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.shiftX(app.core.GameData.store, app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) + (int) (0 - time));
        }

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // The event is scheduled whatever the delta, with offset converted by Coords.fromTicks.
        app.core.Painter.scheduleEvent(6, app.core.GameData.levelIndex, app.core.GameData.store.id, app.core.Coords.fromTicks(offset), true);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void resetState(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        // Frame 3 is used only when both pathVars and inputVars are zero for this entry; a
        // non-zero value in either gives frame 152. initializeEntry zeroes inputVars, so right
        // after it the choice depends on pathVars alone.
        if (((app.core.data.TimedEvent) app.core.GameData.pathVars.get(app.core.GameData.levelIndex)).value == 0 && ((app.core.data.TimedEvent) app.core.GameData.inputVars.get(app.core.GameData.levelIndex)).value == 0) {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setFrame(context, app.core.GameData.store, 3);
        } else {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setFrame(context, app.core.GameData.store, 152);
        }

        if (((app.core.data.TimedEvent) app.core.GameData.inputVars.get(app.core.GameData.levelIndex)).value == 0) {
            // The group count is raised for the length of the loop and lowered afterwards, then
            // clamped so it never stays below zero. Slots holding -1 are skipped.
            app.core.IntList indices = SpriteManager.groups[264];
            SpriteManager.groupCounts[264]++;

            for (int idx = 0; idx < indices.size; idx++) {
                if (indices.items[idx] != -1) {
                    // starTotal serves as the loop cursor here; it is restored from s2 at the end.
                    app.core.GameData.starTotal = indices.items[idx];
                    // Every live member of group 264 gets its miscVars entry set, not the entry
                    // itself.
                    platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.miscVars.put(app.core.GameData.starTotal, platforms.sound.Assets.timeline().at(0)));
                }
            }

            SpriteManager.groupCounts[264]--;

            if (SpriteManager.groupCounts[264] < 0) {
                SpriteManager.groupCounts[264] = 0;
            }
        }

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void adjustLevel(int index, long time, long threshold) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        if (app.core.Geometry.getY(context, app.core.GameData.levelIndex) < time) {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            // The shift is -(144000 + this entry's inputVars value); with inputVars 0 it is
            // -144000.
            app.core.Painter.shiftY(app.core.GameData.store, (int) (0 - (144000L + ((app.core.data.TimedEvent) app.core.GameData.inputVars.get(app.core.GameData.levelIndex)).value)) + 0);
            // This puts the entry at time - height + 2880. For example, time 100000 and height
            // 20000 give y 82880.
            app.core.Painter.setY(app.core.GameData.store, (int) (time - app.core.Geometry.getHeight(context, app.core.GameData.levelIndex) + 2880));
            app.core.Painter.setFrame(context, app.core.GameData.store, 157);
            app.core.Painter.scheduleEvent(9, app.core.GameData.levelIndex, app.core.GameData.store.id, 100, true);

            LevelBuilder builder = LevelBuilder.instance;
            int generated = LevelBuilder.loadSprite(292, app.core.Geometry.getCenterX(context), app.core.Geometry.getCenterY(context), Integer.MAX_VALUE, false, 3, true);
            // candyTotal holds the entry index while levelIndex points at the spawned sprite. That
            // way the Geometry reads below measure the entry. Both are put back before the closing
            // scheduleEvent, which must target the entry again.
            int saved1 = app.core.GameData.levelIndex, saved2 = app.core.GameData.candyTotal;
            app.core.GameData.candyTotal = app.core.GameData.levelIndex;
            app.core.GameData.levelIndex = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            // Spawned sprite 292 is placed relative to the entry, at its x minus 83520 and its y
            // minus 11520.
            app.core.Painter.setPosition(app.core.GameData.store, (int) (app.core.Geometry.getX(context, app.core.GameData.candyTotal) - 83520), (int) (app.core.Geometry.getY(context, app.core.GameData.candyTotal) - 11520));

            app.core.GameData.levelIndex = saved1;
            app.core.GameData.candyTotal = saved2;
        } else {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            // threshold is only read on this branch.
            app.core.Painter.setY(app.core.GameData.store, (int) (time + threshold));

            // A negative delta is fed back negated to shiftY; a zero or positive delta is left
            // alone.
            if (app.core.Geometry.getDeltaY(context, app.core.GameData.levelIndex) < 0) {
                app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
                app.core.Painter.shiftY(app.core.GameData.store, (int) (0 - app.core.Geometry.getDeltaY(context, app.core.GameData.levelIndex)) + 0);
            }
        }

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // This runs on both branches and targets the entry, since levelIndex was restored from
        // saved1.
        app.core.Painter.scheduleEvent(4, app.core.GameData.levelIndex, app.core.GameData.store.id, 500, true);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void notifyIfReady(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        // This is an exact comparison; any overlayVars value other than 2880 leaves the layer
        // untouched.
        if (((app.core.data.TimedEvent) app.core.GameData.overlayVars.get(app.core.GameData.levelIndex)).value == 2880) {
            app.core.Painter.setLayer(context, app.core.GameData.levelIndex, true);
        }

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void moveTo(int index, long time, long offset) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        // The two branches mirror each other. If x is below time, the entry is set to time minus
        // its width and faces 2. Otherwise it is set to time + offset and faces 0.
        if (app.core.Geometry.getX(context, app.core.GameData.levelIndex) < time) {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setX(app.core.GameData.store, (int) (time - app.core.Geometry.getWidth(context, app.core.GameData.levelIndex)));
            app.core.Painter.setFacing(app.core.GameData.store, 2, false);
            app.core.Painter.setFrame(context, app.core.GameData.store, 158);
            app.core.Painter.scheduleEvent(5, app.core.GameData.levelIndex, app.core.GameData.store.id, 200, true);

            LevelBuilder builder = LevelBuilder.instance;
            int generated = LevelBuilder.loadSprite(304, app.core.Geometry.getCenterX(context), app.core.Geometry.getCenterY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.levelIndex, saved2 = app.core.GameData.candyTotal;
            app.core.GameData.candyTotal = app.core.GameData.levelIndex;
            app.core.GameData.levelIndex = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            // The spawned sprite copies the entry's x and y, read through candyTotal.
            app.core.Painter.setPosition(app.core.GameData.store, app.core.Geometry.getX(context, app.core.GameData.candyTotal), app.core.Geometry.getY(context, app.core.GameData.candyTotal));
            app.core.Painter.setFacing(app.core.GameData.store, 2, false);

            app.core.GameData.levelIndex = saved1;
            app.core.GameData.candyTotal = saved2;

            // This is checked after levelIndex is restored, so the delta read is the entry's, not
            // the spawned sprite's. On this branch only a positive delta is passed back negated.
            if (app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) > 0) {
                app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
                app.core.Painter.shiftX(app.core.GameData.store, (int) (0 - app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex)) + 0);
            }
        } else {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            // offset is only read on this branch.
            app.core.Painter.setX(app.core.GameData.store, (int) (time + offset));
            app.core.Painter.setFacing(app.core.GameData.store, 0, false);
            app.core.Painter.setFrame(context, app.core.GameData.store, 158);
            app.core.Painter.scheduleEvent(5, app.core.GameData.levelIndex, app.core.GameData.store.id, 200, true);

            LevelBuilder builder = LevelBuilder.instance;
            int generated = LevelBuilder.loadSprite(304, app.core.Geometry.getCenterX(context), app.core.Geometry.getCenterY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.levelIndex, saved2 = app.core.GameData.candyTotal;
            app.core.GameData.candyTotal = app.core.GameData.levelIndex;
            app.core.GameData.levelIndex = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setPosition(app.core.GameData.store, app.core.Geometry.getX(context, app.core.GameData.candyTotal), app.core.Geometry.getY(context, app.core.GameData.candyTotal));

            app.core.GameData.levelIndex = saved1;
            app.core.GameData.candyTotal = saved2;

            // This mirrors the other branch: only a negative delta is passed back negated.
            if (app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) < 0) {
                app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
                app.core.Painter.shiftX(app.core.GameData.store, (int) (0 - app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex)) + 0);
            }
        }

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        app.core.Painter.scheduleEvent(4, app.core.GameData.levelIndex, app.core.GameData.store.id, 500, true);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void setBounds(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // Size is zeroed before positioning, as in initializeEntry.
        app.core.Painter.setSize(app.core.GameData.store, 0, 0);
        // Both values are narrowed from long to int, and anything outside int range wraps. y comes
        // from the entry's animVars, the map applyTimeSpan fills.
        app.core.Painter.setPosition(app.core.GameData.store, (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.miscVars.get(app.core.GameData.levelIndex)).value), (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.animVars.get(app.core.GameData.levelIndex)).value));
        app.core.Painter.setDuration(app.core.GameData.store, 576000);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void dispatchEvents(int index, long time, long delta) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.IntList indices = SpriteManager.groups[411];
        SpriteManager.groupCounts[411]++;

        // Slots holding -1 are skipped. Every other member of group 411 is passed to drawWhenBelow
        // with time narrowed to int.
        for (int idx = 0; idx < indices.size; idx++) {
            if (indices.items[idx] != -1) {
                app.core.GameData.starTotal = indices.items[idx];
                drawWhenBelow(app.core.GameData.starTotal, (int) time);
            }
        }

        SpriteManager.groupCounts[411]--;

        if (SpriteManager.groupCounts[411] < 0) {
            SpriteManager.groupCounts[411] = 0;
        }

        // Only an exact match scrolls, and the scroll runs after the group loop.
        if (time == 288000) {
            LoveGame.instance.scrollTo(app.core.Coords.fromTicks(5760), false, false);
        }

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void markVisible(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        app.core.Painter.setVisible(app.core.GameData.store, true);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void applyPreset(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        app.core.Painter.setOffset(app.core.GameData.store, 0, -11520);
        // Offset, shift, frame and event are applied before the optional spawn, so they touch the
        // entry only.
        app.core.Painter.shiftY(app.core.GameData.store, -432000);
        app.core.Painter.setFrame(context, app.core.GameData.store, 154);
        app.core.Painter.scheduleEvent(5, app.core.GameData.levelIndex, app.core.GameData.store.id, 500, true);

        // The extra sprite 351 is spawned only when variableValues[5] is exactly 2880. It is
        // placed at the entry's x and y + 43200 here, and at y - 43200 in applyDefaults.
        if (app.core.GameData.variableValues[5] == 2880) {
            LevelBuilder builder = LevelBuilder.instance;
            int generated = LevelBuilder.loadSprite(351, app.core.Geometry.getCenterX(context), app.core.Geometry.getCenterY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.levelIndex, saved2 = app.core.GameData.candyTotal;
            app.core.GameData.candyTotal = app.core.GameData.levelIndex;
            app.core.GameData.levelIndex = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setPosition(app.core.GameData.store, app.core.Geometry.getX(context, app.core.GameData.candyTotal), (int) (app.core.Geometry.getY(context, app.core.GameData.candyTotal) + 43200));

            app.core.GameData.levelIndex = saved1;
            app.core.GameData.candyTotal = saved2;
        }

        // showPanel runs whether or not the extra sprite was spawned.
        app.core.Painter.showPanel(16, 257, 0, false);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void applyDefaults(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // The entry is shifted and given frame 156 before the optional spawn reads its position.
        app.core.Painter.shiftY(app.core.GameData.store, 576000);
        app.core.Painter.setFrame(context, app.core.GameData.store, 156);

        // Same condition as applyPreset, but the spawned sprite goes to y - 43200 and is then
        // shifted horizontally.
        if (app.core.GameData.variableValues[5] == 2880) {
            LevelBuilder builder = LevelBuilder.instance;
            int generated = LevelBuilder.loadSprite(351, app.core.Geometry.getCenterX(context), app.core.Geometry.getCenterY(context), Integer.MAX_VALUE, false, 3, true);
            int saved1 = app.core.GameData.levelIndex, saved2 = app.core.GameData.candyTotal;
            app.core.GameData.candyTotal = app.core.GameData.levelIndex;
            app.core.GameData.levelIndex = generated;

            LevelBuilder.runScript(generated);
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setPosition(app.core.GameData.store, app.core.Geometry.getX(context, app.core.GameData.candyTotal), (int) (app.core.Geometry.getY(context, app.core.GameData.candyTotal) - 43200));
            // This moves the spawned sprite by half the entry's delta x, computed in long. For
            // example, a delta of 5000 gives 2500, and an odd -3 truncates to -1.
            app.core.Painter.shiftX(app.core.GameData.store, (int) (app.core.Geometry.getDeltaX(context, app.core.GameData.candyTotal) * 2880L / 5760L) + 0);

            app.core.GameData.levelIndex = saved1;
            app.core.GameData.candyTotal = saved2;
        }

        app.core.Painter.showPanel(16, 257, 0, false);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void updateDirection(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        // A delta of exactly 0 takes the else branch and faces 0.
        if (app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex) > 0) {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setFacing(app.core.GameData.store, 2, false);
        } else {
            app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
            app.core.Painter.setFacing(app.core.GameData.store, 0, false);
        }

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // This runs on both branches after facing is set, shifting the sprite by the negated
        // delta.
        app.core.Painter.shiftX(app.core.GameData.store, (int) (0 - app.core.Geometry.getDeltaX(context, app.core.GameData.levelIndex)) + 0);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void updateAll(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // Width is 100 times the entry's pathVars value, so 2880 gives 288000. The product is
        // taken in long before narrowing to int.
        app.core.Painter.setSize(app.core.GameData.store, (int) (288000L * ((app.core.data.TimedEvent) app.core.GameData.pathVars.get(app.core.GameData.levelIndex)).value / 2880L) + 0, 0);
        // flagVars is set to 2880 here; initializeEntry sets it to 0.
        platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.flagVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(2880)));
        app.core.Painter.setPosition(app.core.GameData.store, (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.miscVars.get(app.core.GameData.levelIndex)).value), (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.scoreVars.get(app.core.GameData.levelIndex)).value));

        app.core.IntList indices = SpriteManager.groups[54];
        // This uses the same count bracket as resetState, with the clamp keeping the count at zero
        // or above.
        SpriteManager.groupCounts[54]++;

        for (int idx = 0; idx < indices.size; idx++) {
            if (indices.items[idx] != -1) {
                app.core.GameData.starTotal = indices.items[idx];
                app.core.GameData.store = context.getSprite(app.core.GameData.starTotal);
                // Every member of group 54 is moved to the entry's misc and score position. The
                // values are read via levelIndex, not via the member index in starTotal.
                app.core.Painter.setPosition(app.core.GameData.store, (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.miscVars.get(app.core.GameData.levelIndex)).value), (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.scoreVars.get(app.core.GameData.levelIndex)).value));
            }
        }

        SpriteManager.groupCounts[54]--;

        if (SpriteManager.groupCounts[54] < 0) {
            SpriteManager.groupCounts[54] = 0;
        }

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        // The region offset is the entry's position relative to the context centre, using the
        // entry's own width and height.
        app.core.Painter.setRegion(context, app.core.GameData.store, false, app.core.Geometry.getX(context, app.core.GameData.levelIndex) - app.core.Geometry.getCenterX(context), app.core.Geometry.getY(context, app.core.GameData.levelIndex) - app.core.Geometry.getCenterY(context), app.core.Geometry.getWidth(context, app.core.GameData.levelIndex), app.core.Geometry.getHeight(context, app.core.GameData.levelIndex));
        app.core.Painter.setDuration(app.core.GameData.store, 432000);

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }

    public static final void initializeEntry(int index) {
        SpriteManager context = LoveGame.instance.context;
        int s1 = app.core.GameData.levelIndex, s2 = app.core.GameData.starTotal;
        app.core.IntList s3 = app.core.GameData.currentScene;
        app.core.GameData.levelIndex = index;

        app.core.GameData.store = context.getSprite(app.core.GameData.levelIndex);
        app.core.Painter.setSize(app.core.GameData.store, 0, 0);
        app.core.Painter.setPosition(app.core.GameData.store, (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.miscVars.get(app.core.GameData.levelIndex)).value), (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.scoreVars.get(app.core.GameData.levelIndex)).value));
        // The entry starts at size 0, visible, on frame 3, with flagVars and inputVars both
        // zeroed. This matches the state in which resetState keeps frame 3 when pathVars is also
        // 0.
        app.core.Painter.setRange(app.core.GameData.store, 0, 432000);
        app.core.Painter.setVisible(app.core.GameData.store, true);
        app.core.Painter.setFrame(context, app.core.GameData.store, 3);
        app.core.Painter.scheduleEvent(4, app.core.GameData.levelIndex, app.core.GameData.store.id, 150, true);
        platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.flagVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(0)));
        platforms.sound.Assets.queue.add((app.core.data.TimedEvent) app.core.GameData.inputVars.put(app.core.GameData.levelIndex, platforms.sound.Assets.timeline().at(0)));

        app.core.IntList indices = SpriteManager.groups[54];
        // Members of group 54 take the entry's misc and score position, as in updateAll.
        SpriteManager.groupCounts[54]++;

        for (int idx = 0; idx < indices.size; idx++) {
            if (indices.items[idx] != -1) {
                app.core.GameData.starTotal = indices.items[idx];
                app.core.GameData.store = context.getSprite(app.core.GameData.starTotal);
                app.core.Painter.setPosition(app.core.GameData.store, (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.miscVars.get(app.core.GameData.levelIndex)).value), (int) ((long) ((app.core.data.TimedEvent) app.core.GameData.scoreVars.get(app.core.GameData.levelIndex)).value));
            }
        }

        SpriteManager.groupCounts[54]--;

        if (SpriteManager.groupCounts[54] < 0) {
            SpriteManager.groupCounts[54] = 0;
        }

        app.core.GameData.levelIndex = s1;
        app.core.GameData.starTotal = s2;
        app.core.GameData.currentScene = s3;
    }
}
