/*
 * Edge-triggered sprite rules run once per tick: tick walks fifteen sprite groups in a fixed order
 * through 37 rule blocks, and for each walked sprite tests one condition on its position,
 * velocity, per-sprite variable maps or global counters. A rule records the sprite in its public
 * static tracker with the current elapsedTime when the condition starts to hold, renews that stamp
 * on repeats and drops it when the condition fails, so rule state lasts across ticks and is shared
 * by every instance. The private actions reposition or stop the sprite, switch its animation,
 * toggle the visibility of group 52, call into ContentUnlocks or Painter, or spawn child sprites
 * placed against it, swapping selfId, otherId and targetId around each child's script.
 */
package app.scene;

import app.core.EventTracker;
import app.core.IntList;
import app.core.IndexList;
import app.core.MapTile;
import app.core.GameData;
import app.core.Geometry;
import app.core.Painter;
import app.core.TickListener;
import app.core.sprite.Sprite;
import app.core.data.TimedEvent;
import platforms.sound.Assets;

/**
 * Tick listener that applies a fixed list of rules to sprite groups. Each rule owns one tracker
 * and calls its action with step 0, 1 or 2. Every action takes the sprite from
 * GameData.selfId, not from a parameter.
 */
public final class SkyTickHandler implements TickListener {
    /**
     * Each tracker maps a sprite index to a TimedEvent holding the elapsedTime at which its rule
     * last fired, and a present key means the condition held at the last walk. Entries come from
     * Assets.eventPool, and every entry replaced by put or dropped by remove is handed back with
     * release. This one serves group 263 and clampBounds, holding while x or y lies outside the
     * range -11520 to world size minus 57600.
     */
    public static EventTracker risingTracker = new EventTracker();
    /**
     * Group 264 and wrapEdges; holds while the sprite's miscVars value is exactly 2880.
     */
    public static EventTracker fadeTracker = new EventTracker();
    /**
     * Group 264 and reflectEdges; holds while the sprite's box is not wholly inside the world
     * width and height.
     */
    public static EventTracker cooldownTracker = new EventTracker();
    /**
     * Group 54 and zeroDrift; holds while either velocity component is below 259200 in magnitude.
     */
    public static EventTracker orbitTracker = new EventTracker();
    /**
     * Group 54 and placeDayBand; holds while x is below half the screen width.
     */
    public static EventTracker horizonTracker = new EventTracker();
    /**
     * Group 54 and placeNightBand; holds while x is above worldWidth minus half the screen width.
     */
    public static EventTracker eclipseTracker = new EventTracker();
    /**
     * Group 54 and placeLowBand; holds while y is below half the screen height.
     */
    public static EventTracker shadowTracker = new EventTracker();
    /**
     * Group 54 and placeHighBand; holds while y is above worldHeight minus half the screen height.
     */
    public static EventTracker transitTracker = new EventTracker();
    /**
     * Group 257 and trackShadow; holds while menuVars is non-zero.
     */
    public static EventTracker dayTracker = new EventTracker();
    /**
     * Group 257 and trackTransit; holds while vertical acceleration is not 432000 and vertical
     * velocity is non-zero.
     */
    public static EventTracker nightTracker = new EventTracker();
    /**
     * Group 257 and trackBeacon; holds while inputVars and vertical velocity are both non-zero.
     */
    public static EventTracker beaconTracker = new EventTracker();
    /**
     * Group 257 and markGate; holds while variableValues[7] and timerVars are both 2880.
     */
    public static EventTracker gateTracker = new EventTracker();
    /**
     * Group 257 and sweepPasses; holds while variableValues[7] is 5760 and timerVars is 2880.
     */
    public static EventTracker sweepTracker = new EventTracker();
    /**
     * Group 37 and setPass; holds while animVars is exactly 0.
     */
    public static EventTracker passTracker = new EventTracker();
    /**
     * Group 37 and markAbove; holds while animVars is exactly 2880.
     */
    public static EventTracker setTracker = new EventTracker();
    /**
     * Group 13 and markPeak; holds while x is above 1684800.
     */
    public static EventTracker aboveTracker = new EventTracker();
    /**
     * Group 13 and markRise; holds while x is below 0.
     */
    public static EventTracker peakTracker = new EventTracker();
    /**
     * Group 17 and markSlotA; holds while variableValues[5] is 2880.
     */
    public static EventTracker burstTracker = new EventTracker();
    /**
     * Group 17 and markSlotB; holds while variableValues[5] is 0.
     */
    public static EventTracker riseTracker = new EventTracker();
    /**
     * Group 48 and shiftLow; holds while y is at most viewY plus screen height minus the sprite
     * height.
     */
    public static EventTracker dropTracker = new EventTracker();
    /**
     * Group 48 and shiftHigh; holds while y is at least viewY plus screen height.
     */
    public static EventTracker lowTracker = new EventTracker();
    /**
     * Group 362 and fadeOut; holds while variableValues[7] is above 0.
     */
    public static EventTracker spinTracker = new EventTracker();
    /**
     * Group 362 and fadeIn; holds while variableValues[7] is below 2880.
     */
    public static EventTracker pulseTracker = new EventTracker();
    /**
     * Group 18 and restoreSlot; holds while variableValues[7] is 0 or 5760.
     */
    public static EventTracker flareTracker = new EventTracker();
    /**
     * Group 18 and pulseSlot; holds while variableValues[7] is 2880 or -2880.
     */
    public static EventTracker limitTracker = new EventTracker();
    /**
     * Group 25 and flareSlot; holds while variableValues[0] is 2880.
     */
    public static EventTracker windowTracker = new EventTracker();
    /**
     * Group 25 and applyType195; holds while variableValues[0] is 5760.
     */
    public static EventTracker slotATracker = new EventTracker();
    /**
     * Group 25 and applyType196; holds while variableValues[0] is 8640.
     */
    public static EventTracker slotBTracker = new EventTracker();
    /**
     * Group 25 and applyType197; holds while variableValues[0] is 11520.
     */
    public static EventTracker slotCTracker = new EventTracker();
    /**
     * Group 25 and applyType198; holds while variableValues[0] is 14400.
     */
    public static EventTracker slotDTracker = new EventTracker();
    /**
     * Group 25 and applyType199; holds while variableValues[0] is 17280.
     */
    public static EventTracker slotETracker = new EventTracker();
    /**
     * Group 385 and spawnSatellites; holds while variableValues[5] is 2880.
     */
    public static EventTracker spawnTracker = new EventTracker();
    /**
     * Group 130 and clearMarkers; holds while badgeCounters[3] is 2880.
     */
    public static EventTracker markerTracker = new EventTracker();
    /**
     * Group 130 and clearMarkersAlt; holds while badgeCounters[3] is 0.
     */
    public static EventTracker clearTracker = new EventTracker();
    /**
     * Group 46 and spreadRegion; holds while x is above 2304000.
     */
    public static EventTracker energyTracker = new EventTracker();
    /**
     * Group 46 and collapseRegion; holds while x is below 0.
     */
    public static EventTracker faultTracker = new EventTracker();
    /**
     * Group 421 and selectRegion; holds while levelVars is exactly 2880 and scoreVars is exactly
     * 0.
     */
    public static EventTracker alertTracker = new EventTracker();
    /**
     * Running sum of the deltas passed to tick, starting at 0. It belongs to the instance while
     * the trackers are static, and both the stamps stored in trackers and the 100-unit repeat gap
     * are measured on this clock.
     */
    private long elapsedTime = 0;

    /**
     * Source of every sprite lookup, spawn and geometry read used by the conditions in tick and by
     * the actions.
     */
    private GameContext world;
    private LoveGame settings;

    /**
     * Only stores the two references; the static trackers are not cleared here, so entries written
     * by earlier use stay in place.
     */
    public SkyTickHandler(LoveGame settings, GameContext world) {
        this.world = world;
        this.settings = settings;
    }

    /**
     * Acts only on step 0, the tick a group 25 sprite first sees variableValues[0] at 5760; steps
     * 1 and 2 match no case, so the animation is set once per entry into the condition and not
     * again while it holds.
     */
    private void applyType195(int step) {
        switch (step) {
            case 0:
                // GameData.tile is one shared slot that every action overwrites, so after any
                // action it names the last sprite fetched, which need not be the sprite being
                // walked.
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 195);
                break;
        }
    }

    /**
     * Same single-shot pattern as applyType195, entered when variableValues[0] becomes 8640.
     */
    private void applyType196(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 196);
                break;
        }
    }

    /**
     * Entered when variableValues[0] becomes 11520; sets animation 197 once per entry.
     */
    private void applyType197(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 197);
                break;
        }
    }

    /**
     * Entered when variableValues[0] becomes 14400; sets animation 198 once per entry.
     */
    private void applyType198(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 198);
                break;
        }
    }

    /**
     * Entered when variableValues[0] becomes 17280; sets animation 199 once per entry.
     */
    private void applyType199(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 199);
                break;
        }
    }

    /**
     * Acts only on step 1, so nothing happens on the tick group 385 first sees variableValues[5]
     * at 2880; after that it runs each time more than 100 units pass while the value holds. Each
     * run draws a new miscVars and animVars for the current sprite, uses miscVars to choose what
     * goes into overlayVars, menuVars and inputVars, and then uses animVars to choose which child,
     * if any, to spawn at the point held in menuVars and inputVars.
     */
    private void spawnSatellites(int step) {
        switch (step) {
            case 1:
                // The draw is random(0, 8640) plus randomBase(0), summed in long and cast to int
                // before valuePool boxes it; the boxed value that put replaces for this sprite is
                // given back to the pool.
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((long) Geometry.random(0, 8640L) + Geometry.randomBase(0)))));
                Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((long) Geometry.random(0, 11520L) + Geometry.randomBase(0)))));
                // Only draws equal to exactly 0, 2880, 5760 or 8640 match one of the four
                // branches, and since none of them changes miscVars at most one runs; for any
                // other draw menuVars and inputVars keep whatever they held before this run.
                if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 0L) {
                    // overlayVars gets a fresh random value that the branch copies into whichever
                    // of menuVars or inputVars is not fixed; in this branch menuVars is the fixed
                    // one, at -144000.
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((long) Geometry.random(0, Geometry.screenHeight(LoveGame.instance)) + Geometry.randomBase(0)))));
                    Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(-144000)));
                    Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value)));
                }
                // Example: a draw of 2880 with the width draw giving 300 leaves menuVars at 300
                // and inputVars at -144000, so a child spawned below is placed at (300, -144000).
                if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 2880L) {
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((long) Geometry.random(0, Geometry.screenWidth(LoveGame.instance)) + Geometry.randomBase(0)))));
                    Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value)));
                    Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(-144000)));
                }
                if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 5760L) {
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((long) Geometry.random(0, Geometry.screenHeight(LoveGame.instance)) + Geometry.randomBase(0)))));
                    // The fixed coordinate here is screenWidth plus 144000, summed in long and
                    // cast to int, while inputVars takes the random value drawn against
                    // screenHeight.
                    Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain((int) (Geometry.screenWidth(LoveGame.instance) + 144000L))));
                    Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value)));
                }
                if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 8640L) {
                    Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((long) Geometry.random(0, Geometry.screenWidth(LoveGame.instance)) + Geometry.randomBase(0)))));
                    Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain((int) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value)));
                    // Mirrors the 5760 branch on the other axis: menuVars takes the random value
                    // drawn against screenWidth and inputVars is screenHeight plus 144000.
                    Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain((int) (Geometry.screenHeight(LoveGame.instance) + 144000L))));
                }
                // animVars picks the child: below 5760 builds one from spriteData[16] with 378 and
                // 50, 50, exactly 5760 builds one from spriteData[17] with 380 and 60, 60, and any
                // value above 5760 spawns nothing on this run.
                if (((Sprite) GameData.animVars.get(GameData.selfId)).value < 5760L) {
                    // The child is created at the view origin and added to world; that position is
                    // replaced only after its script has run.
                    final int spawned = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[16], 378, 3, 50, 50, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, null, false));
                    final int selfId = GameData.selfId;
                    final int otherId = GameData.otherId;
                    final int targetId = GameData.targetId;
                    // The parent's index moves to otherId, and the new sprite becomes
                    // selfId and targetId. The script and the lookups below then treat the
                    // new sprite as current and reach the parent through otherId.
                    GameData.otherId = GameData.selfId;
                    GameData.selfId = spawned;
                    GameData.targetId = spawned;
                    LevelBuilder.runScript(spawned);
                    GameData.tile = world.getSprite(GameData.selfId);
                    // menuVars and inputVars are read through otherId because selfId now names the
                    // child, so the parent's values chosen above become the child's position;
                    // coming after runScript, this call replaces any position the script gave the
                    // child.
                    Painter.setPosition(GameData.tile, (int) ((Sprite) GameData.menuVars.get(GameData.otherId)).value, (int) ((Sprite) GameData.inputVars.get(GameData.otherId)).value);
                    // The restore is required because the animVars check that follows reads
                    // GameData.selfId again and must see the parent.
                    GameData.selfId = selfId;
                    GameData.otherId = otherId;
                    GameData.targetId = targetId;
                }
                // The two animVars tests exclude each other, since one value cannot be both below
                // and equal to 5760, so one call adds at most one child.
                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 5760L) {
                    final int spawned = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[17], 380, 3, 60, 60, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, null, false));
                    final int selfId = GameData.selfId;
                    final int otherId = GameData.otherId;
                    final int targetId = GameData.targetId;
                    GameData.otherId = GameData.selfId;
                    GameData.selfId = spawned;
                    GameData.targetId = spawned;
                    LevelBuilder.runScript(spawned);
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setPosition(GameData.tile, (int) ((Sprite) GameData.menuVars.get(GameData.otherId)).value, (int) ((Sprite) GameData.inputVars.get(GameData.otherId)).value);
                    GameData.selfId = selfId;
                    GameData.otherId = otherId;
                    GameData.targetId = targetId;
                }
                break;
        }
    }

    /**
     * Acts only on step 0, when a group 130 sprite first sees badgeCounters[3] at 2880, and passes
     * the index held in GameData.selfId to drawSelection.
     */
    private void clearMarkers(int step) {
        switch (step) {
            case 0:
                ContentUnlocks.drawSelection(GameData.selfId);
                break;
        }
    }

    /**
     * Same call as clearMarkers, entered instead when badgeCounters[3] becomes 0, so drawSelection
     * runs once for each group 130 sprite every time the counter arrives at either value.
     */
    private void clearMarkersAlt(int step) {
        switch (step) {
            case 0:
                ContentUnlocks.drawSelection(GameData.selfId);
                break;
        }
    }

    /**
     * Acts on step 0, the tick a group 46 sprite is first seen with x above 2304000: horizontal
     * speed is cleared, x is pinned to exactly 2304000, and drawBuildings is called for each entry
     * of group 262. With x equal to the limit rather than above it, the next walk finds the
     * condition false unless something moves the sprite again first, and the rule is released with
     * a step 2 that does nothing, ready for the next crossing.
     */
    private void spreadRegion(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setVelocityX(GameData.tile, 0);
                Painter.setX(GameData.tile, 2304000);
                // energyCopy refers to the group list itself, not a copy, so size and items are
                // read live during the walk; entries holding -1 are skipped.
                IntList energyCopy = GameContext.lists[262];
                // the group counter is raised while the group is being walked
                ++GameContext.entryCounts[262];
                // targetId is left at the last refreshed index. The tick loop sets it again
                // before its next action.
                for (int index = 0; index < energyCopy.size; ++index) {
                    if (energyCopy.items[index] != -1) {
                        GameData.targetId = energyCopy.items[index];
                        ContentUnlocks.drawBuildings(GameData.targetId);
                    }
                }
                // Decrementing returns the counter to its value before the walk, and a result
                // below zero is raised to 0.
                --GameContext.entryCounts[262];
                if (GameContext.entryCounts[262] < 0) {
                    GameContext.entryCounts[262] = 0;
                }
                break;
        }
    }

    /**
     * Counterpart for x below 0: x is pinned to 0 with no horizontal speed and group 262 is walked
     * as in spreadRegion. Example: a sprite at x -500 is set to 0, the test x < 0 then fails, and
     * the rule is released on the next walk.
     */
    private void collapseRegion(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setVelocityX(GameData.tile, 0);
                Painter.setX(GameData.tile, 0);
                IntList faultCopy = GameContext.lists[262];
                ++GameContext.entryCounts[262];
                for (int index = 0; index < faultCopy.size; ++index) {
                    if (faultCopy.items[index] != -1) {
                        GameData.targetId = faultCopy.items[index];
                        ContentUnlocks.drawBuildings(GameData.targetId);
                    }
                }
                --GameContext.entryCounts[262];
                if (GameContext.entryCounts[262] < 0) {
                    GameContext.entryCounts[262] = 0;
                }
                break;
        }
    }

    /**
     * On step 0 only, calls activate for every set entry of this sprite's IndexList in audioVars.
     * targetId is saved and restored because activate runs with it set to each entry.
     */
    private void selectRegion(int step) {
        switch (step) {
            case 0:
                // Saved before the walk because each set entry overwrites GameData.targetId while
                // markEntity runs.
                final int targetId = GameData.targetId;
                // The value stored in audioVars for this sprite must be an IndexList: any other
                // type makes the cast throw ClassCastException, and a null makes the lock call
                // below throw NullPointerException.
                final IndexList alertCopy = (IndexList) GameData.audioVars.get(GameData.selfId);
                // lock and unlock stay paired around the whole walk, and targetId is restored
                // only after unlock.
                alertCopy.lock();
                // size() is re-read on every pass and indexes whose isSet is false are skipped;
                // with an empty list lock and unlock still run but markEntity is never called.
                for (int index = 0; index < alertCopy.size(); ++index) {
                    if (alertCopy.isSet(index)) {
                        GameData.targetId = alertCopy.get(index);
                        ContentUnlocks.markEntity(GameData.targetId);
                    }
                }
                alertCopy.unlock();
                GameData.targetId = targetId;
                break;
        }
    }

    /**
     * Acts only on step 1. On the first tick a group 263 sprite is found out of range it stays
     * where it is; it is moved once the tracker stamp is more than 100 units old and the sprite is
     * still out. Each of the four checks re-reads the position, so x and y are clamped
     * independently.
     */
    private void clampBounds(int step) {
        switch (step) {
            case 1:
                if (Geometry.getX(world, GameData.selfId) < -11520L) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setX(GameData.tile, -11520);
                }
                // Example: with worldWidth 1000000 the upper limit is 942400, so x 960000 becomes
                // 942400, and the next walk of group 263 finds the sprite in range and releases
                // the rule.
                if (Geometry.getX(world, GameData.selfId) > LoveGame.instance.worldWidth - 57600L) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setX( GameData.tile, (int) (LoveGame.instance.worldWidth - 57600L));
                }
                if (Geometry.getY(world, GameData.selfId) < -11520L) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setY( GameData.tile, -11520);
                }
                if (Geometry.getY(world, GameData.selfId) > LoveGame.instance.worldHeight - 57600L) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setY(GameData.tile, (int) (LoveGame.instance.worldHeight - 57600L));
                }
                break;
        }
    }

    private void wrapEdges(int step) {
        switch (step) {
            case 1:
                // The child from spriteData[59] starts at the view origin and is moved only after
                // runScript, so the script runs before the child has its final position.
                final int spawned = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[59], 334, 3, 5, 5, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, null, false));
                final int selfId = GameData.selfId;
                final int otherId = GameData.otherId;
                final int targetId = GameData.targetId;
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.targetId = spawned;
                LevelBuilder.runScript(spawned);

                // The child's x is random(0, parent width) plus parent x plus randomBase(0), and y
                // is built the same way from height and y, each summed in long and cast to int.
                // Example: a parent at x 1000 with width 200 and a draw of 50 gives x 1050 if
                // randomBase(0) returns 0.
                GameData.tile = world.getSprite(GameData.selfId);
                // otherId names the parent here, so width, height and origin come from the
                // parent, not from the new sprite.
                Painter.setPosition(GameData.tile, (int) (0L + Geometry.random(0, Geometry.getWidth(world, GameData.otherId)) + Geometry.getX(world, GameData.otherId) + Geometry.randomBase(0)), (int) (0L + Geometry.random(0, Geometry.getHeight(world, GameData.otherId)) + Geometry.getY(world, GameData.otherId) + Geometry.randomBase(0)));

                // tick never assigns otherId, so only this restore returns it to its earlier
                // value; without it otherId would keep naming this parent through every later rule
                // of the tick.
                GameData.selfId = selfId;
                GameData.otherId = otherId;
                GameData.targetId = targetId;
                break;
        }
    }

    /**
     * Acts only on step 1, moving a group 264 sprite whose box crosses a world edge back inside,
     * in the order right, left, bottom, top. The low-side checks run last and win when the box is
     * larger than the world: a width of 100 in a worldWidth of 80 first gives x -20, then the x <
     * 0 check sets x to 0.
     */
    private void reflectEdges(int step) {
        switch (step) {
            case 1:
                // x plus width is summed in long, so a large x plus the width does not wrap before
                // the comparison with worldWidth.
                if ((long) Geometry.getX(world, GameData.selfId) + Geometry.getWidth(world, GameData.selfId) > LoveGame.instance.worldWidth) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setX( GameData.tile, (int) ((long) LoveGame.instance.worldWidth - Geometry.getWidth(world, GameData.selfId)));
                }
                if (Geometry.getX(world, GameData.selfId) < 0L) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setX(GameData.tile, 0);
                }
                if ((long) Geometry.getY(world, GameData.selfId) + Geometry.getHeight(world, GameData.selfId) > LoveGame.instance.worldHeight) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setY(GameData.tile, (int) ((long) LoveGame.instance.worldHeight - Geometry.getHeight(world, GameData.selfId)));
                }
                if (Geometry.getY(world, GameData.selfId) < 0L) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setY(GameData.tile, 0);
                }
                break;
        }
    }

    /**
     * Acts only on step 1 for group 54, handling each axis alone: with vx 300000 and vy 100000
     * only the vertical velocity and acceleration are zeroed. A zeroed axis stays below 259200, so
     * the rule keeps holding and repeats each time more than 100 units pass until both speeds
     * reach the threshold.
     */
    private void zeroDrift(int step) {
        switch (step) {
            case 1:
                if (Math.abs(Geometry.getVelocityX(world, GameData.selfId)) < 259200) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setVelocityX(GameData.tile, 0);
                    Painter.setAccelerationX(GameData.tile, 0);
                }
                if (Math.abs(Geometry.getVelocityY(world, GameData.selfId)) < 259200) {
                    GameData.tile = world.getSprite(GameData.selfId);
                    Painter.setVelocityY(GameData.tile, 0);
                    Painter.setAccelerationY(GameData.tile, 0);
                }
                break;
        }
    }

    private void placeDayBand(int step) {
        switch (step) {
            case 1:
                GameData.tile = world.getSprite(GameData.selfId);
                // 2880 * screenWidth / 5760 in long arithmetic is half the screen width rounded
                // down: 640 gives 320 and 641 also gives 320. Setting x to exactly this value
                // makes the group 54 test x < value false, so the next walk releases the rule with
                // a step 2 that does nothing.
                Painter.setX(GameData.tile, (int) (2880L * Geometry.screenWidth(LoveGame.instance) / 5760L));
                Painter.setVelocityX(GameData.tile, 0);
                Painter.setAccelerationX(GameData.tile, 0);
                break;
        }
    }

    private void placeNightBand(int step) {
        switch (step) {
            case 1:
                GameData.tile = world.getSprite(GameData.selfId);
                // Right-side counterpart: with worldWidth 2000 and screenWidth 640, x becomes 2000
                // - 320 = 1680, which no longer satisfies the x > 1680 test, so the rule releases.
                Painter.setX( GameData.tile, (int) (LoveGame.instance.worldWidth - 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L));
                Painter.setVelocityX(GameData.tile, 0);
                Painter.setAccelerationX(GameData.tile, 0);
                break;
        }
    }

    private void placeLowBand(int step) {
        switch (step) {
            case 1:
                GameData.tile = world.getSprite(GameData.selfId);
                // Vertical counterpart of placeDayBand: y is raised to half the screen height, 240
                // for a height of 480, and vertical velocity and acceleration are cleared.
                Painter.setY(GameData.tile, (int) (2880L * Geometry.screenHeight(LoveGame.instance) / 5760L));
                Painter.setVelocityY(GameData.tile, 0);
                Painter.setAccelerationY(GameData.tile, 0);
                break;
        }
    }

    private void placeHighBand(int step) {
        switch (step) {
            case 1:
                GameData.tile = world.getSprite(GameData.selfId);
                // y becomes worldHeight minus half the screen height, the same bound the group 54
                // test compares against, so the rule releases once the sprite rests there.
                Painter.setY( GameData.tile, (int) (LoveGame.instance.worldHeight - 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L));
                Painter.setVelocityY(GameData.tile, 0);
                Painter.setAccelerationY(GameData.tile, 0);
                break;
        }
    }

    /**
     * Entered while a group 257 sprite's menuVars is non-zero, but it acts only on step 1 and only
     * when variableValues[5] and the sprite's menuVars are both exactly 2880. The loop makes a
     * single pass, spawning one child through loadSprite with 351.
     */
    private void trackShadow(int step) {
        switch (step) {
            case 1:
                if (GameData.variableValues[5] == 2880L && ((Sprite) GameData.menuVars.get(GameData.selfId)).value == 2880L) {
                    for (int pass = 0; pass < 1; ++pass) {
                        final int spawned = LevelBuilder.instance.loadSprite(351, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);
                        final int selfId = GameData.selfId;
                        final int otherId = GameData.otherId;
                        // Unlike the other spawns, targetId is not swapped here, so the script
                        // runs with targetId still naming the parent.
                        GameData.otherId = GameData.selfId;
                        GameData.selfId = spawned;
                        LevelBuilder.runScript(spawned);
                        GameData.tile = world.getSprite(GameData.selfId);
                        // The child is centred on the parent, each half formed as 2880 * size /
                        // 5760: with parent x 1000, parent width 200 and child width 50, x is 1000
                        // + 100 - 25 = 1075, and y uses the heights the same way. The child's size
                        // is read after runScript.
                        Painter.setPosition( GameData.tile, (int) (Geometry.getX(world, GameData.otherId) + 2880L * Geometry.getWidth(world, GameData.otherId) / 5760L - 2880L * Geometry.getWidth(world, GameData.selfId) / 5760L), (int) (Geometry.getY(world, GameData.otherId) + 2880L * Geometry.getHeight(world, GameData.otherId) / 5760L - 2880L * Geometry.getHeight(world, GameData.selfId) / 5760L));
                        Painter.setDepth(world, GameData.tile, 0, false);
                        // Horizontal velocity becomes minus half the parent's: parent vx 600 gives
                        // -300. Long division truncates toward zero, so a parent vx of -601 gives
                        // 300.
                        Painter.setVelocityX(GameData.tile, (int) (0 + (0L - 2880L * Geometry.getVelocityX(world, GameData.otherId) / 5760L)));
                        // Only selfId and otherId are put back, matching the two values changed
                        // before the script.
                        GameData.selfId = selfId;
                        GameData.otherId = otherId;
                    }
                }
                break;
        }
    }

    /**
     * Entered while a group 257 sprite has vertical velocity and an acceleration other than
     * 432000; acts only on step 1, and only when variableValues[5] is 2880, adding two children
     * per run.
     */
    private void trackTransit(int step) {
        switch (step) {
            case 1:
                if (GameData.variableValues[5] == 2880L) {
                    // Ids are saved and restored inside each pass, so the second pass again finds
                    // the parent in selfId and uses it as otherId.
                    for (int pass = 0; pass < 2; ++pass) {
                        final int spawned = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[33], 364, 3, 5, 5, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, GameData.pathData[3], false));
                        final int selfId = GameData.selfId;
                        final int otherId = GameData.otherId;
                        final int targetId = GameData.targetId;
                        GameData.otherId = GameData.selfId;
                        GameData.selfId = spawned;
                        GameData.targetId = spawned;
                        // Shape data is set before runScript, so the child's script already sees
                        // mapData[13]; the lookup goes through targetId, which at this point names
                        // the child.
                        world.getSpriteShape(GameData.targetId).setData(GameData.mapData[13]);
                        LevelBuilder.runScript(spawned);
                        GameData.tile = world.getSprite(GameData.selfId);
                        // A random point inside the parent's box, built as in wrapEdges; each pass
                        // calls random again, so the two children get separate draws.
                        Painter.setPosition(GameData.tile, (int) (0L + Geometry.random(0, Geometry.getWidth(world, GameData.otherId)) + Geometry.getX(world, GameData.otherId) + Geometry.randomBase(0)), (int) (0L + Geometry.random(0, Geometry.getHeight(world, GameData.otherId)) + Geometry.getY(world, GameData.otherId) + Geometry.randomBase(0)));
                        // Depth is set after the position here, while trackBeacon makes these two
                        // calls in the other order.
                        Painter.setDepth(world, GameData.tile, 0, false);
                        GameData.selfId = selfId;
                        GameData.otherId = otherId;
                        GameData.targetId = targetId;
                    }
                }
                break;
        }
    }

    /**
     * Entered while inputVars and vertical velocity are both non-zero; otherwise matches
     * trackTransit, using spriteData[32], 365 and mapData[12] for its two children per run.
     */
    private void trackBeacon(int step) {
        switch (step) {
            case 1:
                if (GameData.variableValues[5] == 2880L) {
                    for (int pass = 0; pass < 2; ++pass) {
                        final int spawned = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[32], 365, 3, 5, 5, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, GameData.pathData[3], false));
                        final int selfId = GameData.selfId;
                        final int otherId = GameData.otherId;
                        final int targetId = GameData.targetId;
                        GameData.otherId = GameData.selfId;
                        GameData.selfId = spawned;
                        GameData.targetId = spawned;
                        world.getSpriteShape(GameData.targetId).setData(GameData.mapData[12]);
                        LevelBuilder.runScript(spawned);
                        GameData.tile = world.getSprite(GameData.selfId);
                        Painter.setDepth(world, GameData.tile, 0, false);
                        Painter.setPosition(GameData.tile, (int) (0L + Geometry.random(0, Geometry.getWidth(world, GameData.otherId)) + Geometry.getX(world, GameData.otherId) + Geometry.randomBase(0)), (int) (0L + Geometry.random(0, Geometry.getHeight(world, GameData.otherId)) + Geometry.getY(world, GameData.otherId) + Geometry.randomBase(0)));
                        GameData.selfId = selfId;
                        GameData.otherId = otherId;
                        GameData.targetId = targetId;
                    }
                }
                break;
        }
    }

    /**
     * On step 0 only, calls scheduleTimer with 10 for the current sprite on its own layer.
     */
    private void markGate(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                // The group 257 rule enters only when variableValues[7] and timerVars are both
                // 2880, so scheduleTimer runs once per entry and not on each 100-unit repeat;
                // useStamp is read from the sprite fetched on the line above.
                Painter.scheduleTimer(10, GameData.selfId, GameData.tile.useStamp, 50, true);
                break;
        }
    }

    /**
     * On step 1 only, spawns object 350, sets its rotation to 115200 and centres it on the parent.
     * It repeats every 100 units while the rule holds. runScript is not called, and targetId is
     * not swapped.
     */
    private void sweepPasses(int step) {
        switch (step) {
            case 1:
                final int spawned = LevelBuilder.instance.loadSprite(350, Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);
                final int selfId = GameData.selfId;
                final int otherId = GameData.otherId;
                // selfId names the child only so GameData.tile and the child's width and height
                // can be read below; the parent's indexes are put back right after.
                GameData.otherId = GameData.selfId;
                GameData.selfId = spawned;
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setDepth(world, GameData.tile, 115200, false);
                // Example: a parent at x 0 with width 120 and a child of width 40 give x 0 + 60 -
                // 20 = 40; y uses the heights the same way.
                Painter.setPosition(GameData.tile, (int) (Geometry.getX(world, GameData.otherId) + Geometry.getWidth(world, GameData.otherId) * 2880L / 5760L - Geometry.getWidth(world, GameData.selfId) * 2880L / 5760L), (int) (Geometry.getY(world, GameData.otherId) + Geometry.getHeight(world, GameData.otherId) * 2880L / 5760L - Geometry.getHeight(world, GameData.selfId) * 2880L / 5760L));
                GameData.selfId = selfId;
                GameData.otherId = otherId;
                break;
        }
    }

    /**
     * On step 0 only, makes every sprite in group 52 visible, with the group counter raised during
     * the walk. targetId is left at the last sprite shown.
     */
    private void setPass(int step) {
        switch (step) {
            case 0:
                // Group 52 is walked rather than the group 37 sprite that entered the rule, so any
                // single group 37 sprite reaching animVars 0 shows the whole of group 52.
                final IntList passCopy = GameContext.lists[52];
                ++GameContext.entryCounts[52];
                for (int index = 0; index < passCopy.size; ++index) {
                    if (passCopy.items[index] != -1) {
                        GameData.targetId = passCopy.items[index];
                        GameData.tile = world.getSprite(GameData.targetId);
                        Painter.setVisible(GameData.tile, true);
                    }
                }
                --GameContext.entryCounts[52];
                if (GameContext.entryCounts[52] < 0) {
                    GameContext.entryCounts[52] = 0;
                }
                break;
        }
    }

    /**
     * Entered when a group 37 sprite's animVars becomes exactly 2880, hiding every sprite of group
     * 52 on step 0. Both this rule and setPass's run in one tick with setPass's first, so if one
     * group 37 sprite reaches 0 and another reaches 2880 in the same tick, group 52 ends hidden.
     * Values other than 0 and 2880 cause neither change.
     */
    private void markAbove(int step) {
        switch (step) {
            case 0:
                final IntList box = GameContext.lists[52];
                ++GameContext.entryCounts[52];
                for (int index = 0; index < box.size; ++index) {
                    if (box.items[index] != -1) {
                        GameData.targetId = box.items[index];
                        GameData.tile = world.getSprite(GameData.targetId);
                        Painter.setVisible(GameData.tile, false);
                    }
                }
                --GameContext.entryCounts[52];
                if (GameContext.entryCounts[52] < 0) {
                    GameContext.entryCounts[52] = 0;
                }
                break;
        }
    }

    /**
     * Acts on step 0 when a group 13 sprite first passes x 1684800, setting x back to exactly
     * 1684800 with no horizontal speed. The next walk finds x not above the limit and releases the
     * rule, so every new crossing fires step 0 again.
     */
    private void markPeak(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setVelocityX(GameData.tile, 0);
                Painter.setX(GameData.tile, 1684800);
                break;
        }
    }

    /**
     * Left-side counterpart: a group 13 sprite at x -40 is set to 0 with no horizontal speed, the
     * test x < 0 then fails, and the rule resets for the next crossing.
     */
    private void markRise(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setVelocityX(GameData.tile, 0);
                Painter.setX(GameData.tile, 0);
                break;
        }
    }

    /**
     * Sets animation 4 once when variableValues[5] becomes 2880 for a group 17 sprite; markSlotB
     * covers the value 0, and any other value changes nothing.
     */
    private void markSlotA(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 4);
                break;
        }
    }

    /**
     * Sets animation 169 once when variableValues[5] becomes 0 for a group 17 sprite.
     */
    private void markSlotB(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 169);
                break;
        }
    }

    /**
     * Acts on step 1 while a group 48 sprite has y at most viewY + screenHeight - height, snapping
     * y to that sum and clearing vertical speed. The snapped y still meets the test, so the rule
     * stays active and repeats each time more than 100 units pass. Example: viewY 0, screen height
     * 480 and sprite height 32 put y at 448.
     */
    private void shiftLow(int step) {
        switch (step) {
            case 1:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setVelocityY(GameData.tile, 0);
                Painter.setY( GameData.tile, (int) ((long) Geometry.viewY(world) + Geometry.screenHeight(LoveGame.instance) - Geometry.getHeight(world, GameData.selfId)));
                break;
        }
    }

    /**
     * Acts on step 0 when a group 48 sprite first has y at or beyond viewY + screenHeight, setting
     * y to exactly that sum with no vertical speed. The sum still meets the >= test, so the rule
     * stays active and step 0 does not run again until the sprite has left the range and
     * re-entered it.
     */
    private void shiftHigh(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setVelocityY(GameData.tile, 0);
                Painter.setY(GameData.tile, (int) ((long) Geometry.viewY(world) + Geometry.screenHeight(LoveGame.instance)));
                break;
        }
    }

    /**
     * Sets animation 168 when a group 362 sprite first sees variableValues[7] above 0. fadeIn's
     * rule overlaps for values 1 to 2879: if both enter in one tick, fadeOut runs first and
     * fadeIn's 167 is the one left. Example: a change from 3000 to 1000 enters only fadeIn, since
     * fadeOut's rule is already active.
     */
    private void fadeOut(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 168);
                break;
        }
    }

    /**
     * Sets animation 167 when variableValues[7] first drops below 2880 for a group 362 sprite.
     */
    private void fadeIn(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 167);
                break;
        }
    }

    /**
     * Sets animation 4 when variableValues[7] first becomes 0 or 5760; a change straight from 0 to
     * 5760 keeps the rule active, so no new step 0 runs.
     */
    private void restoreSlot(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 4);
                break;
        }
    }

    /**
     * Sets animation 169 when variableValues[7] first becomes 2880 or -2880; as with restoreSlot,
     * a change straight from 2880 to -2880 does not re-enter the rule.
     */
    private void pulseSlot(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 169);
                break;
        }
    }

    /**
     * Sets animation 6 when variableValues[0] becomes 2880. The five applyType rules cover 5760 to
     * 17280 in steps of 2880, so any one value enters at most one of these six group 25 rules.
     */
    private void flareSlot(int step) {
        switch (step) {
            case 0:
                GameData.tile = world.getSprite(GameData.selfId);
                Painter.setAnimation(world, GameData.tile, 6);
                break;
        }
    }

    /*
     * Each block walks one sprite group and tests a condition per sprite.
     * When the condition starts to hold the action runs with step 0, while it
     * keeps holding it runs with step 1 once more than 100 time units have
     * passed, and when it stops holding it runs with step 2.
     */
    @Override
    public void tick(final long delta) {
        // elapsedTime advances before any rule is tested, so every stamp written during this tick
        // carries the same value.
        elapsedTime += delta;
        // GameData.currentGroup names the group being walked while its actions run. After tick it
        // is left at group 421.
        GameData.currentGroup = GameContext.lists[263];
        // A group whose modCount is 0 is skipped without being walked; every block below starts
        // with the same guard.
        if (GameData.currentGroup.modCount != 0) {
            // The bound is re-read from size on each pass, and entries holding -1 are skipped.
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                // Sprites in GameContext.dirtyIndexes are skipped without touching their tracker
                // entry, so their state and timestamp stay as they were until they are walked
                // again.
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                // Actions read the current sprite only from GameData.selfId, so both globals
                // must name the item before the action runs. Some actions overwrite targetId
                // while walking other groups, and the next iteration sets it again.
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // This block tests the in-range case first and releases on it, and the else
                // branches handle the out-of-range case. Example with worldWidth 1000000: x 942400
                // is still in range, x 942401 is not.
                if (Geometry.getX(world, GameData.selfId) >= -11520L && Geometry.getX(world, GameData.selfId) <= LoveGame.instance.worldWidth - 57600L && Geometry.getY(world, GameData.selfId) >= -11520L && Geometry.getY(world, GameData.selfId) <= LoveGame.instance.worldHeight - 57600L) {
                    if (!risingTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    // The removed TimedEvent goes back to eventPool before clampBounds(2), which
                    // does nothing.
                    Assets.eventPool.release((TimedEvent) risingTracker.remove(GameData.targetId));
                    clampBounds(2);
                }
                else if (!risingTracker.contains(GameData.targetId)) {
                    // The entry that put replaces, if any, is handed back to the pool, and the new
                    // stamp is this tick's elapsedTime.
                    Assets.eventPool.release((TimedEvent) risingTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    clampBounds(0);
                }
                else {
                    // Example with a delta of 16 per tick and a stamp of 0: the checks at 16
                    // through 96 skip because the gap is at most 100, and at 112 step 1 runs and
                    // 112 becomes the new stamp. A gap of exactly 100 still skips.
                    if (elapsedTime - ((TimedEvent) risingTracker.get(GameData.targetId)).time <= 100L) {
                        continue;
                    }
                    // The stamp is renewed before the action runs, so the next step 1 is timed
                    // from this tick whatever the action does to the sprite.
                    Assets.eventPool.release((TimedEvent) risingTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    clampBounds(1);
                }
            }
        }
        // Group 264 is walked twice, first for wrapEdges against miscVars and then for
        // reflectEdges against the world box; the walks are separate, so every sprite of the group
        // has its spawn check before any is pushed back inside.
        GameData.currentGroup = GameContext.lists[264];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Only an exact 2880 holds the rule; any other value, 0 included, releases it.
                if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 2880L) {
                    if (!fadeTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) fadeTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        wrapEdges(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) fadeTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) fadeTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        wrapEdges(1);
                    }
                }
                else {
                    if (!fadeTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) fadeTracker.remove(GameData.targetId));
                    wrapEdges(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[264];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Holds, and releases any tracker entry, while the whole box lies inside the
                // world, with x + width and y + height summed in long. Example with worldWidth
                // 800: x 700 and width 100 fit, width 101 does not.
                if ((long) Geometry.getX(world, GameData.selfId) + Geometry.getWidth(world, GameData.selfId) <= LoveGame.instance.worldWidth && Geometry.getX(world, GameData.selfId) >= 0L && Geometry.getY(world, GameData.selfId) >= 0L && (long) Geometry.getY(world, GameData.selfId) + Geometry.getHeight(world, GameData.selfId) <= LoveGame.instance.worldHeight) {
                    if (!cooldownTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) cooldownTracker.remove(GameData.targetId));
                    reflectEdges(2);
                }
                else if (!cooldownTracker.contains(GameData.targetId)) {
                    Assets.eventPool.release((TimedEvent) cooldownTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    reflectEdges(0);
                }
                else {
                    if (elapsedTime - ((TimedEvent) cooldownTracker.get(GameData.targetId)).time <= 100L) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) cooldownTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    reflectEdges(1);
                }
            }
        }
        // Group 54 is walked five times in a row, once per rule, each with its own tracker, so one
        // sprite can be active in several of these rules at once.
        GameData.currentGroup = GameContext.lists[54];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Release needs both speeds at or above 259200 in magnitude: vx -300000 with vy
                // 259200 releases, since Math.abs drops the sign and the bound is inclusive.
                if (Math.abs(Geometry.getVelocityX(world, GameData.selfId)) >= 259200 && Math.abs(Geometry.getVelocityY(world, GameData.selfId)) >= 259200) {
                    if (!orbitTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) orbitTracker.remove(GameData.targetId));
                    zeroDrift(2);
                }
                else if (!orbitTracker.contains(GameData.targetId)) {
                    Assets.eventPool.release((TimedEvent) orbitTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    zeroDrift(0);
                }
                else {
                    if (elapsedTime - ((TimedEvent) orbitTracker.get(GameData.targetId)).time <= 100L) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) orbitTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    zeroDrift(1);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[54];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // The threshold is half the screen width rounded down, 320 for 640, and is
                // compared with getX directly, with no view offset.
                if (Geometry.getX(world, GameData.selfId) < 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L) {
                    if (!horizonTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) horizonTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeDayBand(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) horizonTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) horizonTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeDayBand(1);
                    }
                }
                else {
                    if (!horizonTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) horizonTracker.remove(GameData.targetId));
                    placeDayBand(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[54];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // The bound is worldWidth minus half the screen width: with worldWidth 2000 and
                // screenWidth 640, x must exceed 1680.
                if (Geometry.getX(world, GameData.selfId) > LoveGame.instance.worldWidth - 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L) {
                    if (!eclipseTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) eclipseTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeNightBand(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) eclipseTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) eclipseTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeNightBand(1);
                    }
                }
                else {
                    if (!eclipseTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) eclipseTracker.remove(GameData.targetId));
                    placeNightBand(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[54];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Same halving with the screen height: for a height of 480 the rule holds while y
                // is below 240.
                if (Geometry.getY(world, GameData.selfId) < 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L) {
                    if (!shadowTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) shadowTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeLowBand(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) shadowTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) shadowTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeLowBand(1);
                    }
                }
                else {
                    if (!shadowTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) shadowTracker.remove(GameData.targetId));
                    placeLowBand(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[54];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // worldHeight minus half the screen height: with worldHeight 1200 and a screen
                // height of 480 the rule holds while y is above 960.
                if (Geometry.getY(world, GameData.selfId) > LoveGame.instance.worldHeight - 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L) {
                    if (!transitTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) transitTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeHighBand(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) transitTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) transitTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        placeHighBand(1);
                    }
                }
                else {
                    if (!transitTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) transitTracker.remove(GameData.targetId));
                    placeHighBand(2);
                }
            }
        }
        // Group 257 is walked five times; three of its actions spawn children and change selfId
        // and targetId only inside their own calls.
        GameData.currentGroup = GameContext.lists[257];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Any non-zero menuVars holds the rule, but trackShadow spawns only when menuVars
                // and variableValues[5] are both exactly 2880, so other non-zero values keep the
                // rule active without spawning.
                if (((Sprite) GameData.menuVars.get(GameData.selfId)).value != 0L) {
                    if (!dayTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) dayTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        trackShadow(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) dayTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) dayTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        trackShadow(1);
                    }
                }
                else {
                    if (!dayTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) dayTracker.remove(GameData.targetId));
                    trackShadow(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[257];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // The rule is active while the gravity is not 432000 and the vertical velocity is
                // non-zero.
                if (Geometry.getAccelerationY(world, GameData.selfId) != 432000L && Geometry.getVelocityY(world, GameData.selfId) != 0L) {
                    if (!nightTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) nightTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        trackTransit(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) nightTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) nightTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        trackTransit(1);
                    }
                }
                else {
                    if (!nightTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) nightTracker.remove(GameData.targetId));
                    trackTransit(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[257];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Both inputVars and vertical velocity must be non-zero; a sprite whose vertical
                // velocity reaches 0 releases the rule even with inputVars unchanged.
                if (((Sprite) GameData.inputVars.get(GameData.selfId)).value != 0L && Geometry.getVelocityY(world, GameData.selfId) != 0L) {
                    if (!beaconTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) beaconTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        trackBeacon(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) beaconTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) beaconTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        trackBeacon(1);
                    }
                }
                else {
                    if (!beaconTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) beaconTracker.remove(GameData.targetId));
                    trackBeacon(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[257];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // The sweep rule below shares the timerVars test but needs variableValues[7] at
                // 5760, so one sprite cannot hold both rules in the same walk.
                if (GameData.variableValues[7] == 2880L && ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {
                    if (!gateTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) gateTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markGate(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) gateTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) gateTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markGate(1);
                    }
                }
                else {
                    if (!gateTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) gateTracker.remove(GameData.targetId));
                    markGate(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[257];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[7] == 5760L && ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {
                    if (!sweepTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) sweepTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        sweepPasses(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) sweepTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) sweepTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        sweepPasses(1);
                    }
                }
                else {
                    if (!sweepTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) sweepTracker.remove(GameData.targetId));
                    sweepPasses(2);
                }
            }
        }
        // The two group 37 rules change the visibility of all of group 52, not of the walked
        // sprite.
        GameData.currentGroup = GameContext.lists[37];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (((Sprite) GameData.animVars.get(GameData.selfId)).value == 0L) {
                    if (!passTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) passTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        setPass(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) passTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) passTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        setPass(1);
                    }
                }
                else {
                    if (!passTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) passTracker.remove(GameData.targetId));
                    setPass(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[37];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Written with the release test first: any value other than 2880 releases, and
                // only 2880 enters or repeats.
                if (((Sprite) GameData.animVars.get(GameData.selfId)).value != 2880L) {
                    if (!setTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) setTracker.remove(GameData.targetId));
                    markAbove(2);
                }
                else if (!setTracker.contains(GameData.targetId)) {
                    Assets.eventPool.release((TimedEvent) setTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    markAbove(0);
                }
                else {
                    if (elapsedTime - ((TimedEvent) setTracker.get(GameData.targetId)).time <= 100L) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) setTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    markAbove(1);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[13];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // 1684800 is the value markPeak writes back, so a pinned sprite tests as not above
                // the limit and the rule resets.
                if (Geometry.getX(world, GameData.selfId) > 1684800L) {
                    if (!aboveTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) aboveTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markPeak(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) aboveTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) aboveTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markPeak(1);
                    }
                }
                else {
                    if (!aboveTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) aboveTracker.remove(GameData.targetId));
                    markPeak(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[13];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Pairs with markRise, which writes 0, the edge of this test.
                if (Geometry.getX(world, GameData.selfId) < 0L) {
                    if (!peakTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) peakTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markRise(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) peakTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) peakTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markRise(1);
                    }
                }
                else {
                    if (!peakTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) peakTracker.remove(GameData.targetId));
                    markRise(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[17];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // The two group 17 rules depend only on the global variableValues[5], so every
                // walked sprite of the group enters and leaves them in the same tick.
                if (GameData.variableValues[5] == 2880L) {
                    if (!burstTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) burstTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markSlotA(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) burstTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) burstTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markSlotA(1);
                    }
                }
                else {
                    if (!burstTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) burstTracker.remove(GameData.targetId));
                    markSlotA(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[17];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[5] == 0L) {
                    if (!riseTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) riseTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markSlotB(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) riseTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) riseTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        markSlotB(1);
                    }
                }
                else {
                    if (!riseTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) riseTracker.remove(GameData.targetId));
                    markSlotB(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[48];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // viewY + screenHeight - height is summed in long and is the same expression
                // shiftLow writes as y.
                if (Geometry.getY(world, GameData.selfId) <= (long) Geometry.viewY(world) + Geometry.screenHeight(LoveGame.instance) - Geometry.getHeight(world, GameData.selfId)) {
                    if (!dropTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) dropTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        shiftLow(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) dropTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) dropTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        shiftLow(1);
                    }
                }
                else {
                    if (!dropTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) dropTracker.remove(GameData.targetId));
                    shiftLow(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[48];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Inclusive test: y equal to viewY + screenHeight already holds, and that is the
                // value shiftHigh writes.
                if (Geometry.getY(world, GameData.selfId) >= (long) Geometry.viewY(world) + Geometry.screenHeight(LoveGame.instance)) {
                    if (!lowTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) lowTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        shiftHigh(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) lowTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) lowTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        shiftHigh(1);
                    }
                }
                else {
                    if (!lowTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) lowTracker.remove(GameData.targetId));
                    shiftHigh(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[362];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Strictly above 0; the fadeIn rule walked next overlaps it for values 1 to 2879.
                if (GameData.variableValues[7] > 0L) {
                    if (!spinTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) spinTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        fadeOut(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) spinTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) spinTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        fadeOut(1);
                    }
                }
                else {
                    if (!spinTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) spinTracker.remove(GameData.targetId));
                    fadeOut(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[362];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[7] < 2880L) {
                    if (!pulseTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) pulseTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        fadeIn(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) pulseTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) pulseTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        fadeIn(1);
                    }
                }
                else {
                    if (!pulseTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) pulseTracker.remove(GameData.targetId));
                    fadeIn(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[18];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Either 0 or 5760 holds the rule, and a switch between those two values is not an
                // entry.
                if (GameData.variableValues[7] == 0L || GameData.variableValues[7] == 5760L) {
                    if (!flareTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) flareTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        restoreSlot(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) flareTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) flareTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        restoreSlot(1);
                    }
                }
                else {
                    if (!flareTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) flareTracker.remove(GameData.targetId));
                    restoreSlot(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[18];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                // Either 2880 or -2880 holds the rule, and a switch between them is not an entry.
                if (GameData.variableValues[7] == 2880L || GameData.variableValues[7] == -2880L) {
                    if (!limitTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) limitTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        pulseSlot(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) limitTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) limitTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        pulseSlot(1);
                    }
                }
                else {
                    if (!limitTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) limitTracker.remove(GameData.targetId));
                    pulseSlot(2);
                }
            }
        }
        // Group 25 is walked six times, each walk testing variableValues[0] for one exact value
        // among 2880, 5760, 8640, 11520, 14400 and 17280; any other value leaves all six rules
        // released.
        GameData.currentGroup = GameContext.lists[25];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[0] == 2880L) {
                    if (!windowTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) windowTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        flareSlot(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) windowTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) windowTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        flareSlot(1);
                    }
                }
                else {
                    if (!windowTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) windowTracker.remove(GameData.targetId));
                    flareSlot(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[25];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[0] == 5760L) {
                    if (!slotATracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) slotATracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType195(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) slotATracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) slotATracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType195(1);
                    }
                }
                else {
                    if (!slotATracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) slotATracker.remove(GameData.targetId));
                    applyType195(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[25];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[0] == 8640L) {
                    if (!slotBTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) slotBTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType196(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) slotBTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) slotBTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType196(1);
                    }
                }
                else {
                    if (!slotBTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) slotBTracker.remove(GameData.targetId));
                    applyType196(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[25];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[0] == 11520L) {
                    if (!slotCTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) slotCTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType197(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) slotCTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) slotCTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType197(1);
                    }
                }
                else {
                    if (!slotCTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) slotCTracker.remove(GameData.targetId));
                    applyType197(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[25];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[0] == 14400L) {
                    if (!slotDTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) slotDTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType198(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) slotDTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) slotDTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType198(1);
                    }
                }
                else {
                    if (!slotDTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) slotDTracker.remove(GameData.targetId));
                    applyType198(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[25];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[0] == 17280L) {
                    if (!slotETracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) slotETracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType199(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) slotETracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) slotETracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        applyType199(1);
                    }
                }
                else {
                    if (!slotETracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) slotETracker.remove(GameData.targetId));
                    applyType199(2);
                }
            }
        }
        // Group 385 feeds spawnSatellites; the test is the global variableValues[5], so every
        // walked member enters in the same tick once it is 2880, each keeping its own stamp.
        GameData.currentGroup = GameContext.lists[385];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.variableValues[5] == 2880L) {
                    if (!spawnTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) spawnTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        spawnSatellites(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) spawnTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) spawnTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        spawnSatellites(1);
                    }
                }
                else {
                    if (!spawnTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) spawnTracker.remove(GameData.targetId));
                    spawnSatellites(2);
                }
            }
        }
        // The two group 130 rules test badgeCounters[3] for 2880 and for 0, and both lead to the
        // same drawSelection call.
        GameData.currentGroup = GameContext.lists[130];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.badgeCounters[3] == 2880L) {
                    if (!markerTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) markerTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        clearMarkers(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) markerTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) markerTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        clearMarkers(1);
                    }
                }
                else {
                    if (!markerTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) markerTracker.remove(GameData.targetId));
                    clearMarkers(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[130];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (GameData.badgeCounters[3] == 0L) {
                    if (!clearTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) clearTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        clearMarkersAlt(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) clearTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) clearTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        clearMarkersAlt(1);
                    }
                }
                else {
                    if (!clearTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) clearTracker.remove(GameData.targetId));
                    clearMarkersAlt(2);
                }
            }
        }
        // Group 46's two rules pin x to 2304000 from above or to 0 from below, and each then
        // refreshes group 262.
        GameData.currentGroup = GameContext.lists[46];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (Geometry.getX(world, GameData.selfId) > 2304000L) {
                    if (!energyTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) energyTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        spreadRegion(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) energyTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) energyTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        spreadRegion(1);
                    }
                }
                else {
                    if (!energyTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) energyTracker.remove(GameData.targetId));
                    spreadRegion(2);
                }
            }
        }
        GameData.currentGroup = GameContext.lists[46];
        if (GameData.currentGroup.modCount != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] == -1) {
                    continue;
                }
                if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                    continue;
                }
                GameData.targetId = GameData.currentGroup.items[i];
                GameData.selfId = GameData.targetId;
                if (Geometry.getX(world, GameData.selfId) < 0L) {
                    if (!faultTracker.contains(GameData.targetId)) {
                        Assets.eventPool.release((TimedEvent) faultTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        collapseRegion(0);
                    }
                    else {
                        if (elapsedTime - ((TimedEvent) faultTracker.get(GameData.targetId)).time <= 100L) {
                            continue;
                        }
                        Assets.eventPool.release((TimedEvent) faultTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                        collapseRegion(1);
                    }
                }
                else {
                    if (!faultTracker.contains(GameData.targetId)) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) faultTracker.remove(GameData.targetId));
                    collapseRegion(2);
                }
            }
        }
        // The last group returns early when its modCount is 0 rather than skipping a block, which
        // ends tick at the same point either way.
        GameData.currentGroup = GameContext.lists[421];
        if (GameData.currentGroup.modCount == 0) {
            return;
        }
        for (int i = 0; i < GameData.currentGroup.size; i++) {
            if (GameData.currentGroup.items[i] == -1) {
                continue;
            }
            if (GameContext.dirtyIndexes.contains(GameData.currentGroup.items[i])) {
                continue;
            }
            GameData.targetId = GameData.currentGroup.items[i];
            GameData.selfId = GameData.targetId;
            // Needs levelVars at exactly 2880 and scoreVars at exactly 0; selectRegion acts only
            // on step 0, so its walk over the audioVars list runs once per entry, not on the
            // 100-unit repeats.
            if (((Sprite) GameData.levelVars.get(GameData.selfId)).value == 2880L && ((Sprite) GameData.scoreVars.get(GameData.selfId)).value == 0L) {
                if (!alertTracker.contains(GameData.targetId)) {
                    Assets.eventPool.release((TimedEvent) alertTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    selectRegion(0);
                }
                else {
                    if (elapsedTime - ((TimedEvent) alertTracker.get(GameData.targetId)).time <= 100L) {
                        continue;
                    }
                    Assets.eventPool.release((TimedEvent) alertTracker.put(GameData.targetId, Assets.eventPool.obtain(elapsedTime)));
                    selectRegion(1);
                }
            }
            else {
                if (!alertTracker.contains(GameData.targetId)) {
                    continue;
                }
                Assets.eventPool.release((TimedEvent) alertTracker.remove(GameData.targetId));
                selectRegion(2);
            }
        }
    }
}
