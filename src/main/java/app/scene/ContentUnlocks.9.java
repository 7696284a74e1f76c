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
 * Static scene helpers keyed by entity index. Each one saves GameData.levelIndex, starTotal and
 * currentScene, points levelIndex at its argument, and puts all three back before returning. A
 * caller's globals therefore survive even when these helpers call one another.
 */
public final class ContentUnlocks {
    private GameContext gameContext;
    private Client client;

    /**
     * Snaps the entity at index onto grid lines at 34560 + k*46080 on each axis. Java's % keeps
     * the sign of the dividend, so a position below 34560 gives a negative offset and takes the
     * first branch. An offset of exactly 0 leaves that axis untouched. Example: x = 64560 gives
     * offset 30000, which is above 20160, so x becomes 34560.
     */
    public static final void refreshTileLayers(int index) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // Snap the entity's x and y back onto the 46080-unit grid
        if ((Geometry.entityX(context, GameData.levelIndex) - 34560) % 46080 <= 20160
                && (Geometry.entityX(context, GameData.levelIndex) - 34560) % 46080 != 0) {
            GameData.store = context.spriteAt(GameData.levelIndex);
            Painter.setX(GameData.store, ((int) (Geometry.entityX(context, GameData.levelIndex) - (Geometry.entityX(context, GameData.levelIndex) - 34560) % 46080 - 46080)));
        }
        // The position is read again here, after the branch above may have written it, so this
        // test sees the value that branch left.
        if ((Geometry.entityX(context, GameData.levelIndex) - 34560) % 46080 > 20160) {
            GameData.store = context.spriteAt(GameData.levelIndex);
            Painter.setX(GameData.store, ((int) (Geometry.entityX(context, GameData.levelIndex) - (Geometry.entityX(context, GameData.levelIndex) - 34560) % 46080)));
        }
        if ((Geometry.entityY(context, GameData.levelIndex) - 34560) % 46080 <= 20160
                && (Geometry.entityY(context, GameData.levelIndex) - 34560) % 46080 != 0) {
            GameData.store = context.spriteAt(GameData.levelIndex);
            Painter.setY(GameData.store, ((int) (Geometry.entityY(context, GameData.levelIndex)
                    - (Geometry.entityY(context, GameData.levelIndex) - 34560) % 46080 - 46080)));
        }
        if ((Geometry.entityY(context, GameData.levelIndex) - 34560) % 46080 > 20160) {
            GameData.store = context.spriteAt(GameData.levelIndex);
            Painter.setY(GameData.store, ((int) (Geometry.entityY(context, GameData.levelIndex) - (Geometry.entityY(context, GameData.levelIndex) - 34560) % 46080)));
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * The audio list is walked only when the entity's levelVars value is 0 or equals value, so a
     * stored 0 matches any value.
     */
    public static final void processActiveItems(int index, long value) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        if (((Sprite) GameData.levelVars.get(GameData.levelIndex)).value == 0
                || ((Sprite) GameData.levelVars.get(GameData.levelIndex)).value == value) {
            // The loop reuses starTotal as its current member and sets it back afterwards.
            int outerStar = GameData.starTotal;
            IndexList list = (IndexList) GameData.audioVars.get(GameData.levelIndex);
            // The list is locked for the walk and unlocked after it. contains(i) skips slots that
            // hold nothing, so each index is visited at most once per call.
            list.lock();

            for(int i = 0; i < list.size(); ++i) {
                if(list.contains(i)) {
                    GameData.starTotal = list.get(i);
                    markEntity(GameData.starTotal);
                }
            }
            list.unlock();
            GameData.starTotal = outerStar;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Swaps the entity's inputVars slot for item itemId and hands the previous object back to
     * Assets.pool. itemId is cast to int, so values outside the int range wrap. It then sends
     * action 7 for the entity's current frame, at the time derived from ticks.
     */
    public static final void placeEntityAt(int index, long itemId, long ticks) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        Assets.pool.add((Sprite) GameData.inputVars.replace(GameData.levelIndex, Assets.instance().item(((int) itemId))));
        GameData.store = context.spriteAt(GameData.levelIndex);
        Painter.sendAction(7, GameData.levelIndex, GameData.store.frame, Coords.fromTicks(ticks), true);
        Painter.sendCommand(14, 257, 0, false);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Resets the scene around the entity at index, one group at a time, and the order is kept.
     * Group 264 first gets depth 141120 and only at the end has its overlayVars cleared.
     * badgeCounters[3] is set to 2880, the same number as the scoreVars item stored before it.
     */
    public static final void redrawSpriteLayers(int index) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        Assets.pool.add((Sprite) GameData.levelVars
                .replace(GameData.levelIndex, Assets.instance().item(0)));

        // Each group walk raises that group's groupCounts entry before it starts and lowers it
        // after it ends, clamped so the entry never drops below zero. Slots holding -1 are
        // skipped.
        IntList group = GameContext.groups[265];
        ++GameContext.groupCounts[265];
        int i;
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = group.items[i];
                GameData.store = context.spriteAt(GameData.starTotal);
                Painter.setPosition(GameData.store, 0, 0);
            }
        }
        --GameContext.groupCounts[265];
        if (GameContext.groupCounts[265] < 0) {
            GameContext.groupCounts[265] = 0;
        }
        GameData.store = context.spriteAt(GameData.levelIndex);
        Painter.setAnimation(context, GameData.store, 3);
        Painter.setVisible(GameData.store, false);
        Assets.pool.add((Sprite) GameData.scoreVars
                .replace(GameData.levelIndex, Assets.instance().item(2880)));
        group = GameContext.groups[257];
        ++GameContext.groupCounts[257];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                markVisible(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[257];
        if (GameContext.groupCounts[257] < 0) {
            GameContext.groupCounts[257] = 0;
        }
        GameData.badgeCounters[6] = 0;
        group = GameContext.groups[267];
        ++GameContext.groupCounts[267];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                setBounds(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[267];
        if (GameContext.groupCounts[267] < 0) {
            GameContext.groupCounts[267] = 0;
        }
        group = GameContext.groups[270];
        ++GameContext.groupCounts[270];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                clearSlotFlag(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[270];
        if (GameContext.groupCounts[270] < 0) {
            GameContext.groupCounts[270] = 0;
        }
        group = GameContext.groups[96];
        ++GameContext.groupCounts[96];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                refreshTimedValues(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[96];
        if (GameContext.groupCounts[96] < 0) {
            GameContext.groupCounts[96] = 0;
        }
        group = GameContext.groups[143];
        ++GameContext.groupCounts[143];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                updateAll(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[143];
        if (GameContext.groupCounts[143] < 0) {
            GameContext.groupCounts[143] = 0;
        }
        Engine.instance.runCommand(
                Engine.spawnSprite(291, Geometry.cameraX(context), Geometry.cameraY(context), 0x7FFFFFFF, false,true));

        Assets.pool.add((Sprite) GameData.menuVars
                .replace(GameData.levelIndex, Assets.instance().item(0)));
        GameData.badgeCounters[3] = 2880;
        GameData.badgeCounters[2] = 0;
        GameData.badgeCounters[1] = 0;
        GameData.badgeCounters[4] = 0;
        group = GameContext.groups[95];
        ++GameContext.groupCounts[95];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                Painter.setAnimation(context, GameData.store, 153);
            }
        }
        --GameContext.groupCounts[95];
        if (GameContext.groupCounts[95] < 0) {
            GameContext.groupCounts[95] = 0;
        }
        group = GameContext.groups[264];
        ++GameContext.groupCounts[264];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                Painter.setDepth(context, GameData.store, 141120, false);
            }
        }
        --GameContext.groupCounts[264];
        if (GameContext.groupCounts[264] < 0) {
            GameContext.groupCounts[264] = 0;
        }
        group = GameContext.groups[350];
        ++GameContext.groupCounts[350];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                Painter.removeEntity(context, GameData.starTotal, true);
            }
        }
        --GameContext.groupCounts[350];
        if (GameContext.groupCounts[350] < 0) {
            GameContext.groupCounts[350] = 0;
        }
        group = GameContext.groups[274];
        ++GameContext.groupCounts[274];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                Painter.removeEntity(context, GameData.starTotal, true);
            }
        }
        --GameContext.groupCounts[274];
        if (GameContext.groupCounts[274] < 0) {
            GameContext.groupCounts[274] = 0;
        }
        group = GameContext.groups[264];
        ++GameContext.groupCounts[264];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                Assets.pool.add((Sprite) GameData.overlayVars
                        .replace(GameData.starTotal, Assets.instance().item(0)));
            }
        }
        --GameContext.groupCounts[264];
        if (GameContext.groupCounts[264] < 0) {
            GameContext.groupCounts[264] = 0;
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Runs only when the entity's playerVars value equals value. It spawns sprite 427 at the
     * camera, moves it onto the original entity, copies the original's playerVars value to it,
     * then removes the original.
     */
    public static final void handleMatchingEntry(int index, long value) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        if (((Sprite) GameData.playerVars.get(GameData.levelIndex)).value == value) {
            // Spawn a replacement at this entity's position, then remove the original
            int spawned = context.findSprite(MapTile.obtainPositioned(GameData.spriteData[0], 427, 6, 391, 91,
                    Geometry.cameraX(context), Geometry.cameraY(context), 0x7FFFFFFF, null, false));
            // candyTotal is not part of the method-wide save, so it is saved here with levelIndex
            // and starTotal. Inside this block candyTotal holds the original entity and levelIndex
            // holds the new one.
            int outerLevel = GameData.levelIndex;
            int outerCandy = GameData.candyTotal;
            int outerStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = spawned;
            GameData.starTotal = spawned;
            Engine.runCommand(spawned);
            GameData.store = context.spriteAt(GameData.levelIndex);
            Painter.setPosition(GameData.store, Geometry.entityX(context, GameData.candyTotal), Geometry.entityY(context, GameData.candyTotal));
            // The new depth is the original's depth plus 2880, e.g. 10000 becomes 12880.
            Painter.setDepth(context, GameData.store, ((int) (Geometry.entityDepth(context, GameData.candyTotal) + 2880)), true);
            Assets.pool.add((Sprite) GameData.playerVars.replace(GameData.levelIndex,
                    Assets.instance().item(((int) ((Sprite) GameData.playerVars.get(GameData.candyTotal))
                            .value))));
            // The outer values must be restored before removeEntity. levelIndex then names the
            // original entity again, and that entity is the one removed.
            GameData.levelIndex = outerLevel;
            GameData.candyTotal = outerCandy;
            GameData.starTotal = outerStar;
            Painter.removeEntity(context, GameData.levelIndex, true);
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Sets the entity's timer to 432000 + delay, e.g. delay 2880 gives 434880. It then sends
     * action 8 in the same way placeEntityAt sends action 7. The sum is taken in long and then
     * cast to int.
     */
    public static final void scheduleEntityTimer(int index, long delay, long ticks) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        GameData.store = context.spriteAt(GameData.levelIndex);
        Painter.setTimer(GameData.store, ((int) (432000 + delay)) + 0);
        Painter.sendAction(8, GameData.levelIndex, GameData.store.frame, Coords.fromTicks(ticks), true);
        Painter.sendCommand(14, 257, 0, false);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Rebuilds the scene around the entity at index. Group 54 is first placed at the view centre
     * and only later moved relative to the camera, so the second walk over group 54 starts from
     * positions the first walk set.
     */
    public static final void refreshSceneLayers(int index) {
        GameContext context = Client.instance.gameContext;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        IntList group = GameContext.groups[264];
        ++GameContext.groupCounts[264];
        int i;
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                Assets.pool.add((Sprite) GameData.overlayVars
                        .replace(GameData.starTotal, Assets.instance().item(0)));
            }
        }
        --GameContext.groupCounts[264];
        if (GameContext.groupCounts[264] < 0) {
            GameContext.groupCounts[264] = 0;
        }
        group = GameContext.groups[291];
        ++GameContext.groupCounts[291];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                Painter.removeEntity(context, GameData.starTotal, true);
            }
        }
        --GameContext.groupCounts[291];
        if (GameContext.groupCounts[291] < 0) {
            GameContext.groupCounts[291] = 0;
        }
        group = GameContext.groups[54];
        ++GameContext.groupCounts[54];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                // 2880 * w / 5760 is half the screen width, rounded down: w = 1281 gives 640,
                // which is added to cameraX. Height is handled the same way.
                Painter.setPosition(GameData.store, ((int) (2880 * Geometry.screenWidth(Client.instance) / 5760
                                + Geometry.cameraX(context))), ((int) (2880 * Geometry.screenHeight(Client.instance) / 5760
                                + Geometry.cameraY(context))));
            }
        }
        --GameContext.groupCounts[54];
        if (GameContext.groupCounts[54] < 0) {
            GameContext.groupCounts[54] = 0;
        }
        GameData.badgeCounters[6] = 0;
        GameData.store = context.spriteAt(GameData.levelIndex);
        Painter.setPosition(GameData.store, ((int) (2880 * Geometry.screenWidth(Client.instance) / 5760 + Geometry.cameraX(context))),
                ((int) (2880 * Geometry.screenHeight(Client.instance) / 5760 + Geometry.cameraY(context))));

        group = GameContext.groups[54];
        ++GameContext.groupCounts[54];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                // The offsets passed are each member's distance from the camera, which after the
                // centring walk above is half the screen size.
                Painter.moveRelative(context, GameData.store, false, Geometry.entityX(context, GameData.starTotal) - Geometry.cameraX(context),
                        Geometry.entityY(context, GameData.starTotal) - Geometry.cameraY(context),
                        Geometry.entityWidth(context, GameData.starTotal), Geometry.entityHeight(context, GameData.starTotal));
            }
        }
        --GameContext.groupCounts[54];
        if (GameContext.groupCounts[54] < 0) {
            GameContext.groupCounts[54] = 0;
        }

        group = GameContext.groups[264];
        ++GameContext.groupCounts[264];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                Painter.setVisible(GameData.store, true);
            }
        }
        --GameContext.groupCounts[264];
        if (GameContext.groupCounts[264] < 0) {
            GameContext.groupCounts[264] = 0;
        }
        // refreshTileLayers saves and restores the globals itself, so levelIndex still names this
        // entity when it returns.
        refreshTileLayers(GameData.levelIndex);
        group = GameContext.groups[257];
        ++GameContext.groupCounts[257];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                initializeEntry(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[257];
        if (GameContext.groupCounts[257] < 0) {
            GameContext.groupCounts[257] = 0;
        }
        group = GameContext.groups[267];
        ++GameContext.groupCounts[267];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                setBounds(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[267];
        if (GameContext.groupCounts[267] < 0) {
            GameContext.groupCounts[267] = 0;
        }
        group = GameContext.groups[143];
        ++GameContext.groupCounts[143];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                updateAll(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[143];
        if (GameContext.groupCounts[143] < 0) {
            GameContext.groupCounts[143] = 0;
        }
        group = GameContext.groups[96];
        ++GameContext.groupCounts[96];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                refreshTimedValues(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[96];
        if (GameContext.groupCounts[96] < 0) {
            GameContext.groupCounts[96] = 0;
        }
        alignTilesToGrid(GameData.levelIndex);
        group = GameContext.groups[270];
        ++GameContext.groupCounts[270];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                clearSlotFlag(GameData.starTotal);
            }
        }
        --GameContext.groupCounts[270];
        if (GameContext.groupCounts[270] < 0) {
            GameContext.groupCounts[270] = 0;
        }
        Assets.pool.add((Sprite) GameData.scoreVars
                .replace(GameData.levelIndex, Assets.instance().item(0)));
        GameData.badgeCounters[1] = 0;
        Assets.pool.add((Sprite) GameData.menuVars
                .replace(GameData.levelIndex, Assets.instance().item(0)));
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[3] = 0;
        group = GameContext.groups[35];
        ++GameContext.groupCounts[35];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                int member = GameData.starTotal;
                // The old value is read before the slot is zeroed. Event 10 is sent for the member
                // only when that value was nonzero, so a slot that was already 0 sends nothing.
                int oldValue = ((Sprite) GameData.miscVars.get(GameData.starTotal)).value;
                Assets.pool.add((Sprite) GameData.miscVars.replace(GameData.starTotal,
                        Assets.instance().item(0)));

                if (oldValue != 0) {
                    Client.instance.sendEvent(10, member);
                }
            }
        }
        --GameContext.groupCounts[35];
        if (GameContext.groupCounts[35] < 0) {
            GameContext.groupCounts[35] = 0;
        }
        group = GameContext.groups[33];
        ++GameContext.groupCounts[33];
        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                int member = GameData.starTotal;
                // Same rule as group 35: read the old value, zero the slot, and send event 7 only
                // when the old value was nonzero.
                int oldValue = ((Sprite) GameData.miscVars.get(GameData.starTotal)).value;

                Assets.pool.add((Sprite) GameData.miscVars.replace(GameData.starTotal,
                        Assets.instance().item(0)));
                if (oldValue != 0) {
                    Client.instance.sendEvent(7, member);
                }
            }
        }

        --GameContext.groupCounts[33];
        if (GameContext.groupCounts[33] < 0) {
            GameContext.groupCounts[33] = 0;
        }

        group = GameContext.groups[95];
        ++GameContext.groupCounts[95];

        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                Painter.setAnimation(context, GameData.store, 20);
            }
        }

        --GameContext.groupCounts[95];
        if (GameContext.groupCounts[95] < 0) {
            GameContext.groupCounts[95] = 0;
        }

        group = GameContext.groups[342];
        ++GameContext.groupCounts[342];

        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                Painter.removeEntity(context, GameData.starTotal, true);
            }
        }

        --GameContext.groupCounts[342];
        if (GameContext.groupCounts[342] < 0) {
            GameContext.groupCounts[342] = 0;
        }

        group = GameContext.groups[264];
        ++GameContext.groupCounts[264];

        for(i = 0; i < group.size; ++i) {
            if (group.items[i] != -1) {
                GameData.starTotal = ((int) group.items[i]);
                GameData.store = context.spriteAt(GameData.starTotal);
                // 48 * 6000 = 288000.
                Painter.setDepth(context, GameData.store, ((int) (48 * 6000)), false);
            }
        }

        --GameContext.groupCounts[264];
        if(GameContext.groupCounts[264] < 0) {
            GameContext.groupCounts[264] = 0;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }
}
