/*
 * Turns pointer samples into press, drag and release gestures and dispatches each one to the scene
 * items under the pointer and to fixed item groups. onInput queues samples in a five-slot ring,
 * merging repeated presses and moves into the newest one. update takes one sample per call, clamps
 * it into viewX/viewY, adds the GameContext scroll offset to get targetX/targetY, and picks the
 * gesture mode from the sample kind and the dragging flag. Each mode goes first to
 * processCandidates, which hands it to the topmost matching items through applyToItem and their
 * tags, and then to applyEvents, which walks the groups in GameContext.lists. Handlers share state
 * through static globals such as GameData.selfId, targetId, tile, badgeCounters and the per-id
 * variable maps rather than through parameters, so the order of the blocks decides what each
 * handler reads.
 */
package app.scene;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.HashUtil;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.Shape;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

import java.util.Vector;

/**
 * Each instance tracks one gesture at a time. A press sample starts it by setting dragging and
 * dispatching mode 1, move samples dispatch mode 2 while it lasts, and a release sample dispatches
 * mode 4 and ends it. Item-level events reach at most one item per event bit, while group-level
 * blocks reach every listed item.
 */
class ScrollController
{
    /**
     * Supplies the scene context with its back and front sprite lists, the UI overlay check, the
     * pointer array, the probe shape and the half-size of the box that checkRegion tests around
     * the pointer.
     */
    final Host host;
    /**
     * View position saved during a drag once at least 20 units of drag time have built up. The
     * mode 2 group blocks in applyEvents and tag 264's hold handler run only while the current
     * viewX/viewY differ from it. resetGesture sets the first entry to -1, which a clamped viewX
     * never equals, so the first drag step of each gesture always passes.
     */
    private int[] savedPosition;
    /**
     * Drag time built up by addElapsed from move samples; each time update saves the position it
     * keeps only the remainder below 20.
     */
    private long[] elapsedTimes;
    /**
     * Set while a UI overlay is active. onInput drops every sample while it is set, and update
     * clears it only once the ring has drained.
     */
    private boolean suspended;
    /**
     * Bit 1 records that the view-box test in checkRegion has been computed for the current
     * activeSelection; setTarget clears it whenever the target changes.
     */
    private int stateFlags;
    /**
     * Bit 1 holds the cached result of the view-box test; bit 4 is set by the hit-test branch of
     * checkRegion.
     */
    private int stateBits;
    /**
     * Pointer position after Coords scaling and before the GameContext scroll offset is added.
     * updatePosition clamps it to 0..2304000 horizontally and 0..1382400 vertically.
     */
    private int viewX;
    private int viewY;
    /**
     * viewX/viewY plus GameContext.viewX/viewY, recomputed on every update even when no new sample
     * arrives.
     */
    private int targetX;
    private int targetY;
    private int lastX;
    private int lastY;
    /**
     * Fixed pool of five reused samples that forms the input queue. head indexes the newest
     * written slot and tail the last polled one, and both wrap modulo the length.
     */
    private Sample[] ring;
    private int head;
    private int tail;
    /**
     * Number of samples queued but not yet polled.
     */
    private int count;
    /**
     * Raised by pushSample for each queued press sample and lowered by pollSample when it takes a
     * release sample. onInput drops input while it exceeds 1 and the newest sample is a release.
     */
    private int repeatCount;
    private long lastTime;
    /**
     * True from the press that starts a gesture until its release is processed. update relies on
     * it so that a press dispatches mode 1 only once and drags and releases count only inside a
     * gesture.
     */
    private boolean dragging;
    private boolean moved;
    /**
     * The newest sample written to the ring, ring[head]. onInput reads its kind to decide how the
     * next input is merged, and recordSample edits it in place.
     */
    private Sample currentPoint;
    /**
     * The last sample taken from the ring. It stays set between updates, so update re-evaluates
     * the same sample when no new input has arrived.
     */
    private Sample pendingPoint;
    /**
     * Shape that checkRegion tests. processCandidates sets it for each candidate item and clears
     * it to null when the walk ends.
     */
    Shape activeSelection;
    /**
     * Item captured by the hold bit (8) on press. Each drag step sends it mode 8, and the release
     * sends it mode 16 through clearCurrent.
     */
    MapTile pendingItem;
    /**
     * useStamp of pendingItem at capture time. If the item's stamp later differs,
     * processCandidates drops the capture and clearCurrent skips it.
     */
    int selectedIndex;
    /**
     * Position of the most recent press sample, updated both when one is pushed and when a queued
     * press is edited in place.
     */
    private Sample lastSample;
    /**
     * applyEvents and applyToItem derive scale as (index + 1) * 2880, so index 0 gives 2880 and
     * index 1 gives 5760. Blocks guarded by scale == 2880 therefore act only for index 0.
     */
    private final int index;

    /**
     * Starts with an empty queue; head and tail at -1 make the first push and the first poll both
     * land on slot 0.
     */
    public ScrollController(Host host, int index)
    {
        this.stateFlags = 0;
        this.stateBits = 0;
        this.dragging = false;
        this.moved = false;
        this.head = -1;
        this.tail = -1;
        this.count = 0;
        this.repeatCount = 0;
        this.lastTime = 0L;
        this.ring = new Sample[5];
        this.lastSample = new Sample();
        this.elapsedTimes = new long[1];
        // Holds two entries, x then y. elapsedTimes has a single entry, so resetGesture's loop
        // touches only savedPosition[0].
        this.savedPosition = new int[2];
        this.host = host;
        this.index = index;
        // Every slot gets its own Sample up front; pushSample reuses them through set instead of
        // allocating one per input.
        for (int i = 0; i < this.ring.length; ++i)
        {
            this.ring[i] = new Sample();
        }
    }

    /**
     * Squared distance between a raw input point and a queued sample, with each axis difference
     * first converted by Coords.scaleLength. onInput compares it with 57600, which is 240 squared,
     * to detect a jump.
     */
    private int distanceSquared(int x, int y, Sample sample)
    {
        int dx = Coords.scaleLength(Math.abs(sample.x - x));
        int dy = Coords.scaleLength(Math.abs(sample.y - y));
        return dx * dx + dy * dy;
    }

    /**
     * item.data needs at least one entry. The table index is data[0] - 11, and tags outside
     * Host.weights give 0, which matches no mask. The low 16 bits are event bits (1 press, 4
     * release, 8 hold), and the matching high bit selects the region test for that event.
     */
    private int lookupWeight(MapTile item)
    {
        // A data[0] of 11 reads Host.weights[0], and a data[0] below 11 gives a negative index and
        // so 0. Only the first tag selects the weight, while applyToItem still runs every tag of
        // the item.
        int idx = item.data[0] - 11;
        return idx < Host.weights.length && idx >= 0 ? Host.weights[idx] : 0;
    }

    // Runs the group handlers for a gesture event: 1 = press, 2 = drag, 4 = release.
    private void applyEvents(int eventType)
    {
        // Snapshot of the position for this event; every block and handler below receives these
        // same values, whatever the handlers change in global state.
        int viewX = this.viewX;
        int viewY = this.viewY;
        int x = this.targetX;
        int y = this.targetY;
        int scale = (this.index + 1) * 2880;

        // Press, group 263. Each id that is not in dirtyIndexes becomes GameData.selfId, and the
        // code below reads and writes that item's per-id variables through it.
        if (eventType == 1)
        {
            IntList list = GameContext.lists[263];
            // Each walk over a group is bracketed by raising entryCounts for that group and
            // lowering it afterwards, with the count clamped at zero.
            GameContext.entryCounts[263]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                // Slots holding -1 are empty. The outer walks also skip ids in dirtyIndexes, while
                // the nested walks below check only for -1.
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        // Snaps X using the remainder r = (x - 34560) % 46080. For x = 100000, r =
                        // 19360, which is at most 20160, so X becomes 100000 - 19360 - 46080 =
                        // 34560. For x = 120000, r = 39360, so the next block sets X to 80640.
                        // Java's remainder keeps the sign, so an x below 34560 gives a negative r
                        // and also takes this branch, and an r of exactly 0 leaves X untouched.
                        if ((x - 34560L) % 46080L <= 20160L && (x - 34560L) % 46080L != 0L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, (int) (x - (x - 34560L) % 46080L - 46080L));
                        }

                        if ((x - 34560L) % 46080L > 20160L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, (int) (x - (x - 34560L) % 46080L));
                        }

                        // Y is snapped by the same rule as X, independently of it.
                        if ((y - 34560L) % 46080L <= 20160L && (y - 34560L) % 46080L != 0L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, (int) (y - (y - 34560L) % 46080L - 46080L));
                        }

                        if ((y - 34560L) % 46080L > 20160L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, (int) (y - (y - 34560L) % 46080L));
                        }

                        // scoreVars 0 selects the snapping variant. Its position after the snap is
                        // stored in miscVars and animVars, which the release block later passes to
                        // placeMarkerIfFull.
                        if (((Sprite) GameData.scoreVars.get(GameData.selfId)).value == 0L)
                        {
                            ContentUnlocks.refreshOverlay(GameData.selfId);
                            // Each put stores a freshly obtained pooled value and releases the
                            // value it replaced back to the pool.
                            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(host.context, GameData.selfId))));
                            Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(host.context, GameData.selfId))));

                            // Timer 1 is scheduled only when overlayVars already exceeds 2880.
                            if (((Sprite) GameData.overlayVars.get(GameData.selfId)).value > 2880L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.scheduleTimer(1, GameData.selfId, GameData.tile.useStamp, 50, true);
                            }
                        }

                        // scoreVars 2880 selects the follow variant. The item is placed at the
                        // pointer, timer 2 is scheduled, and overlayVars grows by 2880.
                        if (((Sprite) GameData.scoreVars.get(GameData.selfId)).value == 2880L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.scheduleTimer(2, GameData.selfId, GameData.tile.useStamp, Coords.toInt(1152000L), true);
                            // overlayVars goes 0, 2880, 5760 over successive presses, so the check
                            // further down first fires on the second press, unless the group 84
                            // press block has reset it to 0 in between.
                            Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.overlayVars.get(GameData.selfId)).value + 2880)));
                            Painter.setPosition(GameData.tile, x, y);

                            // menuVars works as a one-shot latch. It is set to 2880 before the
                            // group 54 items are placed, so later presses skip this placement
                            // until something clears it.
                            if (((Sprite) GameData.menuVars.get(GameData.selfId)).value == 0L)
                            {
                                Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
                                IntList list2 = GameContext.lists[54];
                                GameContext.entryCounts[54]++;

                                for (int idx2 = 0; idx2 < list2.size; ++idx2)
                                {
                                    if (list2.items[idx2] != -1)
                                    {
                                        GameData.targetId = list2.items[idx2];
                                        GameData.tile = host.context.getSprite(GameData.targetId);
                                        // Places each group 54 item at the screen centre, since
                                        // 2880 * width / 5760 is half the width. With a screen
                                        // width of 640000 and a viewX of 100000, the X becomes
                                        // 420000.
                                        Painter.setPosition(GameData.tile, (int) (Geometry.viewX(host.context) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L), (int) (Geometry.viewY(host.context) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L));
                                        Painter.scheduleTimer(3, GameData.targetId, GameData.tile.useStamp, 50, true);
                                    }
                                }

                                GameContext.entryCounts[54]--;
                                if (GameContext.entryCounts[54] < 0)
                                {
                                    GameContext.entryCounts[54] = 0;
                                }
                            }

                            // overlayVars was raised just above, so this compares the value after
                            // the current press.
                            if (((Sprite) GameData.overlayVars.get(GameData.selfId)).value > 2880L)
                            {
                                ContentUnlocks.refreshSceneLayers(GameData.selfId);
                            }
                        }
                    }
                }
            }

            --GameContext.entryCounts[263];
            if (GameContext.entryCounts[263] < 0)
            {
                GameContext.entryCounts[263] = 0;
            }
        }

        // Drag, group 263. It runs only when the view position differs from the one saved in
        // savedPosition, so a step with no movement since the last save re-applies nothing.
        if (eventType == 2 && (this.savedPosition[0] != viewX || this.savedPosition[1] != viewY))
        {
            IntList list = GameContext.lists[263];
            GameContext.entryCounts[263]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        // The snapping variant repeats the press-time grid snap on every drag
                        // step. The two checks on each axis are mutually exclusive, so their order
                        // here does not change the result.
                        if (((Sprite) GameData.scoreVars.get(GameData.selfId)).value == 0L)
                        {
                            if ((x - 34560L) % 46080L > 20160L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setX(GameData.tile, (int) (x - (x - 34560L) % 46080L));
                            }

                            if ((y - 34560L) % 46080L <= 20160L && (y - 34560L) % 46080L != 0L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setY(GameData.tile, (int) (y - (y - 34560L) % 46080L - 46080L));
                            }

                            if ((y - 34560L) % 46080L > 20160L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setY(GameData.tile, (int) (y - (y - 34560L) % 46080L));
                            }

                            if ((x - 34560L) % 46080L <= 20160L && (x - 34560L) % 46080L != 0L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setX(GameData.tile, (int) (x - (x - 34560L) % 46080L - 46080L));
                            }
                        }

                        // The follow variant tracks the pointer directly on each drag step.
                        if (((Sprite) GameData.scoreVars.get(GameData.selfId)).value == 2880L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setPosition(GameData.tile, x, y);
                        }
                    }
                }
            }

            --GameContext.entryCounts[263];
            if (GameContext.entryCounts[263] < 0)
            {
                GameContext.entryCounts[263] = 0;
            }
        }

        // Release, group 263. Only items still in the snapping variant (scoreVars 0) are handled,
        // so follow-variant items keep their state.
        if (eventType == 4)
        {
            IntList list = GameContext.lists[263];
            GameContext.entryCounts[263]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880 && ((Sprite) GameData.scoreVars.get(GameData.selfId)).value == 0L)
                    {
                        Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
                        // Kind 152 skips the marker placement and goes straight to
                        // flushPendingActions.
                        if (Geometry.getKind(host.context, GameData.selfId) == 152)
                        {
                            ContentUnlocks.flushPendingActions(GameData.selfId);
                        }
                        else
                        {
                            IntList list2 = GameContext.lists[264];
                            GameContext.entryCounts[264]++;

                            for (int idx2 = 0; idx2 < list2.size; ++idx2)
                            {
                                if (list2.items[idx2] != -1)
                                {
                                    GameData.targetId = list2.items[idx2];
                                    // placeMarkerIfFull reads the position stored on the group 263 item
                                    // at press. The group 264 items' own miscVars are zeroed only
                                    // after all of them have moved.
                                    ContentUnlocks.placeMarkerIfFull(GameData.targetId, (int)((long) ((Sprite) GameData.miscVars.get(GameData.selfId)).value), (int)((long) ((Sprite) GameData.animVars.get(GameData.selfId)).value));
                                }
                            }

                            GameContext.entryCounts[264]--;
                            if (GameContext.entryCounts[264] < 0)
                            {
                                GameContext.entryCounts[264] = 0;
                            }

                            IntList list3 = GameContext.lists[264];
                            GameContext.entryCounts[264]++;

                            for (int idx2 = 0; idx2 < list3.size; ++idx2)
                            {
                                if (list3.items[idx2] != -1)
                                {
                                    GameData.targetId = list3.items[idx2];
                                    Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                                }
                            }

                            GameContext.entryCounts[264]--;
                            if (GameContext.entryCounts[264] < 0)
                            {
                                GameContext.entryCounts[264] = 0;
                            }
                        }

                        ContentUnlocks.flushPendingActions(GameData.selfId);
                        Assets.valuePool.release(GameData.timerVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
                        // Clearing badgeCounters[2] undoes what tag 264's press set. This block
                        // runs before the group 54 release block, so within the same release that
                        // block already sees 0 once a snapping 263 item has been released here.
                        GameData.badgeCounters[2] = 0;
                        // drawOverlay receives the item's position as it stands now, after any
                        // drag-time snapping.
                        ContentUnlocks.drawOverlay(GameData.selfId, Geometry.getX(host.context, GameData.selfId), Geometry.getY(host.context, GameData.selfId));
                    }
                }
            }

            --GameContext.entryCounts[263];
            if (GameContext.entryCounts[263] < 0)
            {
                GameContext.entryCounts[263] = 0;
            }
        }

        // Release, group 264. Each item with menuVars 2880 is snapped to the nearest multiple of
        // 46080 on each axis, here without the 34560 offset. X = 50000 gives r = 3920 and moves
        // down to 46080, X = 70000 gives r = 23920 and moves up by 22160 to 92160, and r = 0
        // leaves the item where it is.
        if (eventType == 4)
        {
            IntList list = GameContext.lists[264];
            GameContext.entryCounts[264]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880 && ((Sprite) GameData.menuVars.get(GameData.selfId)).value == 2880L && GameData.badgeCounters[9] == 0L)
                    {
                        if (Geometry.getX(host.context, GameData.selfId) % 46080L <= 20160L && Geometry.getX(host.context, GameData.selfId) % 46080L != 0L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, (int) (Geometry.getX(host.context, GameData.selfId) - Geometry.getX(host.context, GameData.selfId) % 46080L));
                        }

                        // This check reads the position again after the previous block may have
                        // moved it. A snapped value has remainder 0, so at most one of the two X
                        // adjustments fires.
                        if (Geometry.getX(host.context, GameData.selfId) % 46080L > 20160L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, (int) (Geometry.getX(host.context, GameData.selfId) + (46080L - Geometry.getX(host.context, GameData.selfId) % 46080L)));
                        }

                        if (Geometry.getY(host.context, GameData.selfId) % 46080L <= 20160L && Geometry.getY(host.context, GameData.selfId) % 46080L != 0L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, (int) (Geometry.getY(host.context, GameData.selfId) - Geometry.getY(host.context, GameData.selfId) % 46080L));
                        }

                        if (Geometry.getY(host.context, GameData.selfId) % 46080L > 20160L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, (int) (Geometry.getY(host.context, GameData.selfId) + (46080L - Geometry.getY(host.context, GameData.selfId) % 46080L)));
                        }
                    }
                }
            }

            --GameContext.entryCounts[264];
            if (GameContext.entryCounts[264] < 0)
            {
                GameContext.entryCounts[264] = 0;
            }
        }

        // Press, group 54. Records the gesture start: pointer x/y go into miscVars/animVars and
        // the item's own X/Y into overlayVars/menuVars. timerVars starts at 2880 and serves as the
        // divisor in the release block.
        if (eventType == 1)
        {
            IntList list = GameContext.lists[54];
            GameContext.entryCounts[54]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        // Velocity and acceleration are zeroed so motion set by a previous release
                        // stops as a new press begins.
                        Painter.setVelocity(GameData.tile, 0, 0);
                        Painter.setAcceleration(GameData.tile, 0, 0);
                        Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(x)));
                        Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(host.context, GameData.selfId))));
                        Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(host.context, GameData.selfId))));
                        Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(y)));
                        Assets.valuePool.release(GameData.timerVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
                    }
                }
            }

            --GameContext.entryCounts[54];
            if (GameContext.entryCounts[54] < 0)
            {
                GameContext.entryCounts[54] = 0;
            }
        }

        // Drag, group 54, blocked while badgeCounters[2] is non-zero, for example while tag 264's
        // press holds it at 2880.
        if (eventType == 2 && (this.savedPosition[0] != viewX || this.savedPosition[1] != viewY))
        {
            IntList list = GameContext.lists[54];
            GameContext.entryCounts[54]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880 && GameData.badgeCounters[2] == 0L)
                    {
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        // The offsets are the press point minus the current point, so a pointer
                        // 10000 right of where it was pressed passes -10000 on X.
                        Painter.moveBy(GameData.tile, (int) ((long) ((Sprite) GameData.miscVars.get(GameData.selfId)).value - x), (int) ((long) ((Sprite) GameData.animVars.get(GameData.selfId)).value - y));
                        // Counts drag steps. After n steps timerVars is 2880 + 5760 * n, which
                        // keeps the release divisor above zero as long as the press block ran for
                        // this item.
                        Assets.valuePool.release(GameData.timerVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite) GameData.timerVars.get(GameData.selfId)).value + 5760)));
                    }
                }
            }

            --GameContext.entryCounts[54];
            if (GameContext.entryCounts[54] < 0)
            {
                GameContext.entryCounts[54] = 0;
            }
        }

        if (eventType == 4)
        {
            IntList list = GameContext.lists[54];
            GameContext.entryCounts[54]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    // Release, group 54, under the same badgeCounters[2] guard as the drag block.
                    if (scale == 2880 && GameData.badgeCounters[2] == 0L)
                    {
                        // Speed is the HashUtil.distance of the item's offset from its press-time
                        // position, times 144000, divided by timerVars; the two 2880 factors
                        // cancel up to rounding. If that distance is 57600 after 9 drag steps,
                        // timerVars is 54720 and the speed is 151578.
                        Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain((int)(HashUtil.distance((long) Geometry.getX(host.context, GameData.selfId) - ((Sprite) GameData.overlayVars.get(GameData.selfId)).value, (long) Geometry.getY(host.context, GameData.selfId) - ((Sprite) GameData.menuVars.get(GameData.selfId)).value) * 2880L * 144000L / ((Sprite) GameData.timerVars.get(GameData.selfId)).value / 2880L))));

                        // Caps the speed at 2448000 before it is split into velocity and
                        // acceleration.
                        if (((Sprite) GameData.inputVars.get(GameData.selfId)).value > 2448000L)
                        {
                            Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(2448000)));
                        }

                        GameData.tile = host.context.getSprite(GameData.selfId);
                        // Splits the speed along the offset from the start point, dividing by the
                        // Manhattan length plus 2880 so that a zero offset gives zero instead of a
                        // division by zero. With speed 100000, an X offset of +30000 and no Y
                        // offset, the divisor is 32880 and the X velocity is +91240, in the
                        // direction the item moved from its press-time position.
                        Painter.setVelocity(GameData.tile, (int)(0L - ((Sprite) GameData.inputVars.get(GameData.selfId)).value * 2880L * ((long) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value - Geometry.getX(host.context, GameData.selfId)) / (Math.abs((long) ((Sprite) GameData.menuVars.get(GameData.selfId)).value - Geometry.getY(host.context, GameData.selfId)) + Math.abs((long) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value - Geometry.getX(host.context, GameData.selfId)) + 2880L) / 2880L) + 0, (int)(0L - ((Sprite) GameData.inputVars.get(GameData.selfId)).value * 2880L * ((long) ((Sprite) GameData.menuVars.get(GameData.selfId)).value - Geometry.getY(host.context, GameData.selfId)) / (Math.abs((long) ((Sprite) GameData.menuVars.get(GameData.selfId)).value - Geometry.getY(host.context, GameData.selfId)) + Math.abs((long) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value - Geometry.getX(host.context, GameData.selfId)) + 2880L) / 2880L) + 0);
                        // Acceleration uses the same split with the opposite sign and twice the
                        // size (times 5760 / 2880). In the example above it is -182480, so it
                        // works against the velocity.
                        Painter.setAcceleration(GameData.tile, (int)(((Sprite) GameData.inputVars.get(GameData.selfId)).value * 2880L * ((long) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value - Geometry.getX(host.context, GameData.selfId)) / (Math.abs((long) ((Sprite) GameData.menuVars.get(GameData.selfId)).value - Geometry.getY(host.context, GameData.selfId)) + Math.abs((long) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value - Geometry.getX(host.context, GameData.selfId)) + 2880L) / 2880L * 5760L / 2880L) + 0, (int)(((Sprite) GameData.inputVars.get(GameData.selfId)).value * 2880L * ((long) ((Sprite) GameData.menuVars.get(GameData.selfId)).value - Geometry.getY(host.context, GameData.selfId)) / (Math.abs((long) ((Sprite) GameData.menuVars.get(GameData.selfId)).value - Geometry.getY(host.context, GameData.selfId)) + Math.abs((long) ((Sprite) GameData.overlayVars.get(GameData.selfId)).value - Geometry.getX(host.context, GameData.selfId)) + 2880L) / 2880L * 5760L / 2880L) + 0);
                    }
                }
            }

            --GameContext.entryCounts[54];
            if (GameContext.entryCounts[54] < 0)
            {
                GameContext.entryCounts[54] = 0;
            }
        }

        // Release switches every group 273 item to animation 3, with no region test.
        if (eventType == 4)
        {
            IntList list = GameContext.lists[273];
            GameContext.entryCounts[273]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        Painter.setAnimation(host.context, GameData.tile, 3);
                    }
                }
            }

            --GameContext.entryCounts[273];
            if (GameContext.entryCounts[273] < 0)
            {
                GameContext.entryCounts[273] = 0;
            }
        }

        // Drag, group 326. Centres each item on the pointer by subtracting half its width and
        // height, unless badgeCounters[3] is non-zero.
        if (eventType == 2 && (this.savedPosition[0] != viewX || this.savedPosition[1] != viewY))
        {
            IntList list = GameContext.lists[326];
            GameContext.entryCounts[326]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880 && GameData.badgeCounters[3] == 0L)
                    {
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        // With x = 300000 and a width of 40000, the X becomes 280000.
                        Painter.setPosition(GameData.tile, (int) (x - 2880L * Geometry.getWidth(host.context, GameData.selfId) / 5760L), (int) (y - 2880L * Geometry.getHeight(host.context, GameData.selfId) / 5760L));
                    }
                }
            }

            --GameContext.entryCounts[326];
            if (GameContext.entryCounts[326] < 0)
            {
                GameContext.entryCounts[326] = 0;
            }
        }

        // Release removes each group 326 item through Painter.removeObject.
        if (eventType == 4)
        {
            IntList list = GameContext.lists[326];
            GameContext.entryCounts[326]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        Painter.removeObject(host.context, GameData.selfId, true);
                    }
                }
            }

            --GameContext.entryCounts[326];
            if (GameContext.entryCounts[326] < 0)
            {
                GameContext.entryCounts[326] = 0;
            }
        }

        // Press, group 84. An item with miscVars 0 resets overlayVars of every group 263 item. The
        // group 263 press block has already run above, so its overlayVars test and increment used
        // the value from before this reset.
        if (eventType == 1)
        {
            IntList list = GameContext.lists[84];
            GameContext.entryCounts[84]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880 && ((Sprite) GameData.miscVars.get(GameData.selfId)).value == 0L)
                    {
                        IntList list2 = GameContext.lists[263];
                        GameContext.entryCounts[263]++;

                        for (int idx2 = 0; idx2 < list2.size; ++idx2)
                        {
                            if (list2.items[idx2] != -1)
                            {
                                GameData.targetId = list2.items[idx2];
                                Assets.valuePool.release(GameData.overlayVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                            }
                        }

                        GameContext.entryCounts[263]--;
                        if (GameContext.entryCounts[263] < 0)
                        {
                            GameContext.entryCounts[263] = 0;
                        }
                    }
                }
            }

            --GameContext.entryCounts[84];
            if (GameContext.entryCounts[84] < 0)
            {
                GameContext.entryCounts[84] = 0;
            }
        }

        // Release, group 84. Mirrors badgeCounters[3] into each item's menuVars as 2880 or 0.
        if (eventType == 4)
        {
            IntList list = GameContext.lists[84];
            GameContext.entryCounts[84]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        if (GameData.badgeCounters[3] == 2880L)
                        {
                            int id = GameData.selfId;
                            int previous = ((Sprite) GameData.menuVars.get(GameData.selfId)).value;
                            Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
                            // notifyChanged fires only when the stored value actually changed, so
                            // repeated releases send nothing new.
                            if (previous != 2880)
                            {
                                LoveGame.instance.notifyChanged(8, id);
                            }
                        }
                        else
                        {
                            int id = GameData.selfId;
                            int previous = ((Sprite) GameData.menuVars.get(GameData.selfId)).value;
                            Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
                            if (previous != 0)
                            {
                                LoveGame.instance.notifyChanged(8, id);
                            }
                        }
                    }
                }
            }

            --GameContext.entryCounts[84];
            if (GameContext.entryCounts[84] < 0)
            {
                GameContext.entryCounts[84] = 0;
            }
        }

        // Release switches every group 108 item to animation 3, like group 273 above.
        if (eventType == 4)
        {
            IntList list = GameContext.lists[108];
            GameContext.entryCounts[108]++;

            for (int idx = 0; idx < list.size; ++idx)
            {
                if (list.items[idx] != -1 && !GameContext.dirtyIndexes.contains(list.items[idx]))
                {
                    GameData.selfId = list.items[idx];
                    if (scale == 2880)
                    {
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        Painter.setAnimation(host.context, GameData.tile, 3);
                    }
                }
            }

            --GameContext.entryCounts[108];
            if (GameContext.entryCounts[108] < 0)
            {
                GameContext.entryCounts[108] = 0;
            }
        }

        // The remaining handlers live in ActionHandlers and run after all group blocks above, in
        // the order written, each with the same position snapshot and scale.
        if (eventType == 1)
        {
            ActionHandlers.processGroup330Items(viewX, viewY, x, y, scale);
        }

        if (eventType == 1)
        {
            ActionHandlers.applyZeroCostItems(viewX, viewY, x, y, scale);
        }

        if (eventType == 4)
        {
            ActionHandlers.toggleItemState110(viewX, viewY, x, y, scale);
        }

        if (eventType == 1)
        {
            ActionHandlers.updateList348(viewX, viewY, x, y, scale);
        }

        if (eventType == 4)
        {
            ActionHandlers.chargeSelectedUnits(viewX, viewY, x, y, scale);
        }

        if (eventType == 4)
        {
            ActionHandlers.advanceDayIfReady(viewX, viewY, x, y, scale);
        }

        if (eventType == 4)
        {
            ActionHandlers.queueTimedAction(viewX, viewY, x, y, scale);
        }

        // Uses the same moved-view guard as the other drag blocks.
        if (eventType == 2 && (this.savedPosition[0] != viewX || this.savedPosition[1] != viewY))
        {
            ActionHandlers.toggleHitItems(viewX, viewY, x, y, scale);
        }
    }

    /**
     * When setKind is false the newest sample keeps its kind, so updating a queued press only
     * moves it. When setKind is true the sample can become a release, as the jump split in onInput
     * does.
     */
    private void recordSample(int x, int y, int kind, boolean setKind)
    {
        // While samples are queued, the newest one is updated in place instead of queuing another.
        if (this.count > 0)
        {
            this.currentPoint.x = x;
            this.currentPoint.y = y;
            if (setKind)
            {
                this.currentPoint.kind = kind;
            }

            if (this.currentPoint.kind == 1)
            {
                this.lastSample.x = this.currentPoint.x;
                this.lastSample.y = this.currentPoint.y;
            }
        }
        else
        {
            // With an empty queue, pollSample has already handed currentPoint to update, so the
            // input goes into a new slot instead of changing a consumed sample.
            this.pushSample(x, y, kind);
        }
    }

    /**
     * Changing the target clears the cached region results in stateFlags and stateBits and also
     * zeroes repeatCount.
     */
    private void setTarget(Shape shape)
    {
        this.activeSelection = shape;
        this.repeatCount = 0;
        this.stateFlags = 0;
        this.stateBits = 0;
    }

    // Runs the handlers bound to each of the item's tags for the given event.
    private void applyToItem(MapTile item, int mode)
    {
        int viewX = this.viewX;
        int viewY = this.viewY;
        int x = this.targetX;
        int y = this.targetY;
        int scale = (this.index + 1) * 2880;

        // Handlers read the item from GameData.selfId. Blocks that point it elsewhere restore
        // it, because later tags of the same item still read it.
        GameData.selfId = host.context.indexOfSprite(item);

        // Tags are visited from the last entry to the first, so for one event a later tag's
        // handler runs before an earlier one's. The modes are 1 press, 4 release and 8 hold during
        // a drag; mode 16 from clearCurrent matches no case here.
        for (int idx = item.data.length - 1; idx >= 0; --idx)
        {
            switch (item.data[idx])
            {
                // Most tags forward a single mode to an ActionHandlers method together with the
                // position snapshot and scale; the mode each tag reacts to is fixed.
                case 11:
                    if (mode == 4)
                    {
                        ActionHandlers.advanceOneDay(viewX, viewY, x, y, scale);
                    }
                    break;

                case 12:
                    if (mode == 4)
                    {
                        ActionHandlers.addTimeToItems(viewX, viewY, x, y, scale);
                    }
                    break;

                case 14:
                    if (mode == 4)
                    {
                        ActionHandlers.subtractTimeFromItems(viewX, viewY, x, y, scale);
                    }
                    break;

                case 15:
                    if (mode == 4)
                    {
                        ActionHandlers.toggleFlagFive(viewX, viewY, x, y, scale);
                    }
                    break;

                case 16:
                    if (mode == 4)
                    {
                        ActionHandlers.cycleOffsetState(viewX, viewY, x, y, scale);
                    }
                    break;

                case 19:
                    if (mode == 4)
                    {
                        ActionHandlers.advanceMonth(viewX, viewY, x, y, scale);
                    }
                    break;

                case 20:
                    if (mode == 1)
                    {
                        ActionHandlers.applyIndicatorsA(viewX, viewY, x, y, scale);
                    }
                    break;

                case 22:
                    if (mode == 4)
                    {
                        ActionHandlers.updateStatusB(viewX, viewY, x, y, scale);
                    }
                    break;

                case 23:
                    if (mode == 4)
                    {
                        ActionHandlers.updateStatusA(viewX, viewY, x, y, scale);
                    }
                    break;

                // Release on a tag 30 item calls addEightHours for every group 37 item; tag 40
                // further down does the same with subtractEightHours.
                case 30:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        IntList list = GameContext.lists[37];
                        GameContext.entryCounts[37]++;

                        for (int idx2 = 0; idx2 < list.size; ++idx2)
                        {
                            if (list.items[idx2] != -1)
                            {
                                GameData.targetId = list.items[idx2];
                                ContentUnlocks.addEightHours(GameData.targetId);
                            }
                        }

                        --GameContext.entryCounts[37];
                        if (GameContext.entryCounts[37] < 0)
                        {
                            GameContext.entryCounts[37] = 0;
                        }
                    }
                    break;

                // Tag 31 branches on the item's own miscVars. A value of 0 schedules timer 25 on
                // the item. Otherwise it removes every group 257 object, clears miscVars of the
                // group 52 items (notifying with code 11 only where the value changes), clears its
                // own miscVars and sets X velocity -4320000 on every group 46 item.
                case 31:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 0L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.scheduleTimer(25, GameData.selfId, GameData.tile.useStamp, 50, true);
                        }
                        else
                        {
                            IntList list = GameContext.lists[257];
                            GameContext.entryCounts[257]++;

                            for (int idx2 = 0; idx2 < list.size; ++idx2)
                            {
                                if (list.items[idx2] != -1)
                                {
                                    GameData.targetId = list.items[idx2];
                                    Painter.removeObject(host.context, GameData.targetId, true);
                                }
                            }

                            --GameContext.entryCounts[257];
                            if (GameContext.entryCounts[257] < 0)
                            {
                                GameContext.entryCounts[257] = 0;
                            }

                            IntList list2 = GameContext.lists[52];
                            GameContext.entryCounts[52]++;

                            for (int idx2 = 0; idx2 < list2.size; ++idx2)
                            {
                                if (list2.items[idx2] != -1)
                                {
                                    GameData.targetId = list2.items[idx2];
                                    int id = GameData.targetId;
                                    int previous = ((Sprite) GameData.miscVars.get(GameData.targetId)).value;
                                    Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(0)));
                                    if (previous != 0)
                                    {
                                        LoveGame.instance.notifyChanged(11, id);
                                    }
                                }
                            }

                            --GameContext.entryCounts[52];
                            if (GameContext.entryCounts[52] < 0)
                            {
                                GameContext.entryCounts[52] = 0;
                            }

                            // Because its own miscVars is now 0, the next release of this item
                            // takes the timer 25 path.
                            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
                            IntList list3 = GameContext.lists[46];
                            GameContext.entryCounts[46]++;

                            for (int idx2 = 0; idx2 < list3.size; ++idx2)
                            {
                                if (list3.items[idx2] != -1)
                                {
                                    GameData.targetId = list3.items[idx2];
                                    GameData.tile = host.context.getSprite(GameData.targetId);
                                    Painter.setVelocityX(GameData.tile, -4320000);
                                }
                            }

                            --GameContext.entryCounts[46];
                            if (GameContext.entryCounts[46] < 0)
                            {
                                GameContext.entryCounts[46] = 0;
                            }
                        }
                    }
                    break;

                case 38:
                    if (mode == 4)
                    {
                        ActionHandlers.openDialog(viewX, viewY, x, y, scale);
                    }
                    break;

                case 39:
                    if (mode == 4)
                    {
                        ActionHandlers.showDetails(viewX, viewY, x, y, scale);
                    }
                    break;

                case 40:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        IntList list = GameContext.lists[37];
                        GameContext.entryCounts[37]++;

                        for (int idx2 = 0; idx2 < list.size; ++idx2)
                        {
                            if (list.items[idx2] != -1)
                            {
                                GameData.targetId = list.items[idx2];
                                ContentUnlocks.subtractEightHours(GameData.targetId);
                            }
                        }

                        --GameContext.entryCounts[37];
                        if (GameContext.entryCounts[37] < 0)
                        {
                            GameContext.entryCounts[37] = 0;
                        }
                    }
                    break;

                case 41:
                    if (mode == 1)
                    {
                        ActionHandlers.handleCost(viewX, viewY, x, y, scale);
                    }

                    if (mode == 4)
                    {
                        ActionHandlers.processPeriodicUpdate(viewX, viewY, x, y, scale);
                    }
                    break;

                // Tags 43 and 44 walk group 29 with rewindCycle and advanceCycle respectively.
                case 43:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        IntList list = GameContext.lists[29];
                        GameContext.entryCounts[29]++;

                        for (int idx2 = 0; idx2 < list.size; ++idx2)
                        {
                            if (list.items[idx2] != -1)
                            {
                                GameData.targetId = list.items[idx2];
                                ContentUnlocks.rewindCycle(GameData.targetId);
                            }
                        }

                        --GameContext.entryCounts[29];
                        if (GameContext.entryCounts[29] < 0)
                        {
                            GameContext.entryCounts[29] = 0;
                        }
                    }
                    break;

                case 44:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        IntList list = GameContext.lists[29];
                        GameContext.entryCounts[29]++;

                        for (int idx2 = 0; idx2 < list.size; ++idx2)
                        {
                            if (list.items[idx2] != -1)
                            {
                                GameData.targetId = list.items[idx2];
                                ContentUnlocks.advanceCycle(GameData.targetId);
                            }
                        }

                        --GameContext.entryCounts[29];
                        if (GameContext.entryCounts[29] < 0)
                        {
                            GameContext.entryCounts[29] = 0;
                        }
                    }
                    break;

                case 47:
                    if (mode == 1)
                    {
                        ActionHandlers.advanceClock(viewX, viewY, x, y, scale);
                    }
                    break;

                case 51:
                    if (mode == 4)
                    {
                        ActionHandlers.refreshSelected(viewX, viewY, x, y, scale);
                    }
                    break;

                case 52:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        IntList list = GameContext.lists[37];
                        GameContext.entryCounts[37]++;

                        for (int idx2 = 0; idx2 < list.size; ++idx2)
                        {
                            if (list.items[idx2] != -1)
                            {
                                GameData.targetId = list.items[idx2];
                                ContentUnlocks.handleEmptyState(GameData.targetId);
                            }
                        }

                        --GameContext.entryCounts[37];
                        if (GameContext.entryCounts[37] < 0)
                        {
                            GameContext.entryCounts[37] = 0;
                        }
                    }
                    break;

                case 55:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsP(viewX, viewY, x, y, scale);
                    }
                    break;

                case 56:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsO(viewX, viewY, x, y, scale);
                    }
                    break;

                case 57:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsN(viewX, viewY, x, y, scale);
                    }
                    break;

                case 58:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsM(viewX, viewY, x, y, scale);
                    }
                    break;

                case 59:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsK(viewX, viewY, x, y, scale);
                    }
                    break;

                case 60:
                    if (mode == 4)
                    {
                        ActionHandlers.applyRouteChange(viewX, viewY, x, y, scale);
                    }
                    break;

                case 61:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsJ(viewX, viewY, x, y, scale);
                    }
                    break;

                case 62:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsI(viewX, viewY, x, y, scale);
                    }
                    break;

                case 63:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsH(viewX, viewY, x, y, scale);
                    }
                    break;

                case 64:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsG(viewX, viewY, x, y, scale);
                    }
                    break;

                case 65:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsF(viewX, viewY, x, y, scale);
                    }
                    break;

                case 66:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsE(viewX, viewY, x, y, scale);
                    }
                    break;

                case 67:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsD(viewX, viewY, x, y, scale);
                    }
                    break;

                case 68:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsC(viewX, viewY, x, y, scale);
                    }
                    break;

                case 69:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsB(viewX, viewY, x, y, scale);
                    }
                    break;

                case 70:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsA(viewX, viewY, x, y, scale);
                    }
                    break;

                case 71:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsY(viewX, viewY, x, y, scale);
                    }
                    break;

                case 72:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsX(viewX, viewY, x, y, scale);
                    }
                    break;

                case 73:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsW(viewX, viewY, x, y, scale);
                    }
                    break;

                case 74:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsV(viewX, viewY, x, y, scale);
                    }
                    break;

                case 75:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsU(viewX, viewY, x, y, scale);
                    }
                    break;

                case 76:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsT(viewX, viewY, x, y, scale);
                    }
                    break;

                case 77:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsS(viewX, viewY, x, y, scale);
                    }
                    break;

                case 78:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsR(viewX, viewY, x, y, scale);
                    }
                    break;

                case 79:
                    if (mode == 4)
                    {
                        ActionHandlers.applyIndicatorsQ(viewX, viewY, x, y, scale);
                    }
                    break;

                case 80:
                    if (mode == 4)
                    {
                        ActionHandlers.applyPairLabelsB(viewX, viewY, x, y, scale);
                    }
                    break;

                case 81:
                    if (mode == 4)
                    {
                        ActionHandlers.applyPairLabelsA(viewX, viewY, x, y, scale);
                    }
                    break;

                // Tag 95 acts only while badgeCounters[9] is 0. An item of kind 20 redraws the
                // group 263 layers only when badgeCounters[2] is also 0, and any other kind
                // refreshes their scene layers.
                case 95:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        if (GameData.badgeCounters[9] == 0L)
                        {
                            if (Geometry.getKind(host.context, GameData.selfId) == 20)
                            {
                                if (GameData.badgeCounters[2] == 0L)
                                {
                                    IntList list = GameContext.lists[263];
                                    GameContext.entryCounts[263]++;

                                    for (int idx2 = 0; idx2 < list.size; ++idx2)
                                    {
                                        if (list.items[idx2] != -1)
                                        {
                                            GameData.targetId = list.items[idx2];
                                            ContentUnlocks.redrawSpriteLayers(GameData.targetId);
                                        }
                                    }

                                    --GameContext.entryCounts[263];
                                    if (GameContext.entryCounts[263] < 0)
                                    {
                                        GameContext.entryCounts[263] = 0;
                                    }
                                }
                            }
                            else
                            {
                                IntList list = GameContext.lists[263];
                                GameContext.entryCounts[263]++;

                                for (int idx2 = 0; idx2 < list.size; ++idx2)
                                {
                                    if (list.items[idx2] != -1)
                                    {
                                        GameData.targetId = list.items[idx2];
                                        ContentUnlocks.refreshSceneLayers(GameData.targetId);
                                    }
                                }

                                --GameContext.entryCounts[263];
                                if (GameContext.entryCounts[263] < 0)
                                {
                                    GameContext.entryCounts[263] = 0;
                                }
                            }

                            // The sound plays for both kinds, including when a kind 20 item
                            // skipped the redraw.
                            Painter.playSound(4, 95, 0, false);
                        }
                    }
                    break;

                // Tag 108 acts on both modes: release forwards to processGroup330B, and press
                // switches the item to animation 159.
                case 108:
                    if (mode == 4)
                    {
                        ActionHandlers.processGroup330B(viewX, viewY, x, y, scale);
                    }

                    if (mode == 1 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        Painter.setAnimation(host.context, GameData.tile, 159);
                    }
                    break;

                case 113:
                    if (mode == 1)
                    {
                        ActionHandlers.processGroup330(viewX, viewY, x, y, scale);
                    }

                    if (mode == 4)
                    {
                        ActionHandlers.onSelectX(viewX, viewY, x, y, scale);
                    }
                    break;

                case 131:
                    if (mode == 4)
                    {
                        ActionHandlers.refreshAllLists(viewX, viewY, x, y, scale);
                    }
                    break;

                case 146:
                    if (mode == 1)
                    {
                        ActionHandlers.refreshSelectedB(viewX, viewY, x, y, scale);
                    }
                    break;

                case 152:
                    if (mode == 1)
                    {
                        ActionHandlers.advanceWeek(viewX, viewY, x, y, scale);
                    }
                    break;

                // Chooses between redrawSpriteLayers and refreshSceneLayers for group 263; both
                // the item's timerVars and badgeCounters[2] must be 0 for the redraw.
                case 257:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        if (GameData.badgeCounters[9] == 0L)
                        {
                            if (((Sprite) GameData.timerVars.get(GameData.selfId)).value == 0L && GameData.badgeCounters[2] == 0L)
                            {
                                IntList list = GameContext.lists[263];
                                GameContext.entryCounts[263]++;

                                for (int idx2 = 0; idx2 < list.size; ++idx2)
                                {
                                    if (list.items[idx2] != -1)
                                    {
                                        GameData.targetId = list.items[idx2];
                                        ContentUnlocks.redrawSpriteLayers(GameData.targetId);
                                    }
                                }

                                --GameContext.entryCounts[263];
                                if (GameContext.entryCounts[263] < 0)
                                {
                                    GameContext.entryCounts[263] = 0;
                                }
                            }
                            else
                            {
                                IntList list = GameContext.lists[263];
                                GameContext.entryCounts[263]++;

                                for (int idx2 = 0; idx2 < list.size; ++idx2)
                                {
                                    if (list.items[idx2] != -1)
                                    {
                                        GameData.targetId = list.items[idx2];
                                        ContentUnlocks.refreshSceneLayers(GameData.targetId);
                                    }
                                }

                                --GameContext.entryCounts[263];
                                if (GameContext.entryCounts[263] < 0)
                                {
                                    GameContext.entryCounts[263] = 0;
                                }
                            }
                        }
                    }
                    break;

                // Hold, sent by processCandidates on drag steps to the item captured at press. The
                // item is centred horizontally on the pointer and raised by 230400 plus half its
                // height above it, then clamped inside the world. With x = 500000 and a width of
                // 100000, X is 450000.
                case 264:
                    if (mode == 8 && (this.savedPosition[0] != viewX || this.savedPosition[1] != viewY) && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        if (((Sprite) GameData.menuVars.get(GameData.selfId)).value == 2880L && GameData.badgeCounters[3] == 0L && GameData.badgeCounters[9] == 0L)
                        {
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            Painter.setPosition(GameData.tile, (int) (x - 2880L * Geometry.getWidth(host.context, GameData.selfId) / 5760L), (int) (y - 230400L - 2880L * Geometry.getHeight(host.context, GameData.selfId) / 5760L));
                            // The right-edge clamp runs before the left one, so an item wider than
                            // the world ends with X at 0; the Y clamps below follow the same
                            // order.
                            if ((long) Geometry.getX(host.context, GameData.selfId) + Geometry.getWidth(host.context, GameData.selfId) > LoveGame.instance.worldWidth)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setX(GameData.tile, (int)((long) LoveGame.instance.worldWidth - Geometry.getWidth(host.context, GameData.selfId)));
                            }

                            if (Geometry.getX(host.context, GameData.selfId) < 0L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setX(GameData.tile, 0);
                            }

                            if ((long) Geometry.getY(host.context, GameData.selfId) + Geometry.getHeight(host.context, GameData.selfId) > LoveGame.instance.worldHeight)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setY(GameData.tile, (int)((long) LoveGame.instance.worldHeight - Geometry.getHeight(host.context, GameData.selfId)));
                            }

                            if (Geometry.getY(host.context, GameData.selfId) < 0L)
                            {
                                GameData.tile = host.context.getSprite(GameData.selfId);
                                Painter.setY(GameData.tile, 0);
                            }
                        }
                    }

                    // Press on a tag 264 item with menuVars 2880 and both badges clear. Setting
                    // badgeCounters[2] to 2880 pauses the group 54 drag and release blocks until
                    // the group 263 release block in applyEvents clears it.
                    if (mode == 1 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        if (((Sprite) GameData.menuVars.get(GameData.selfId)).value == 2880L && GameData.badgeCounters[3] == 0L && GameData.badgeCounters[9] == 0L)
                        {
                            GameData.badgeCounters[2] = 2880;
                            IntList list = GameContext.lists[263];
                            GameContext.entryCounts[263]++;

                            for (int idx2 = 0; idx2 < list.size; ++idx2)
                            {
                                if (list.items[idx2] != -1)
                                {
                                    GameData.targetId = list.items[idx2];
                                    GameData.tile = host.context.getSprite(GameData.targetId);
                                    Painter.setAnimation(host.context, GameData.tile, 152);
                                }
                            }

                            --GameContext.entryCounts[263];
                            if (GameContext.entryCounts[263] < 0)
                            {
                                GameContext.entryCounts[263] = 0;
                            }

                            Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
                            IntList list2 = GameContext.lists[263];
                            GameContext.entryCounts[263]++;

                            for (int idx2 = 0; idx2 < list2.size; ++idx2)
                            {
                                if (list2.items[idx2] != -1)
                                {
                                    GameData.targetId = list2.items[idx2];
                                    GameData.tile = host.context.getSprite(GameData.targetId);
                                    Painter.setVisible(GameData.tile, true);
                                    // Each group 263 item is shown and given this item's position.
                                    // For group 263 items with scoreVars 0, the group 263 press
                                    // block in applyEvents runs after processCandidates and
                                    // overwrites these values with their own snapped position.
                                    Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets.valuePool.obtain(Geometry.getX(host.context, GameData.selfId))));
                                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(Geometry.getY(host.context, GameData.selfId))));
                                }
                            }

                            --GameContext.entryCounts[263];
                            if (GameContext.entryCounts[263] < 0)
                            {
                                GameContext.entryCounts[263] = 0;
                            }

                            GameData.tile = host.context.getSprite(GameData.selfId);
                            // The move happens before the spawn, so the spawned object is
                            // positioned from this item's moved position.
                            Painter.moveBy(GameData.tile, 0, -172800);
                            // The returned value is used as the spawned object's id while
                            // runScript and the positioning below run.
                            int spawned = LevelBuilder.applyCommand(326, Geometry.viewX(host.context), Geometry.viewY(host.context), Integer.MAX_VALUE, false, true);
                            // The spawned object is positioned relative to this item; the globals are restored afterwards.
                            int savedSelf = GameData.selfId;
                            int savedOther = GameData.otherId;
                            GameData.otherId = GameData.selfId;
                            GameData.selfId = spawned;
                            LevelBuilder.runScript(spawned);
                            GameData.tile = host.context.getSprite(GameData.selfId);
                            // 2880 * 44 is 126720, so the spawned object sits 126720 lower on both
                            // axes than this item.
                            Painter.setPosition(GameData.tile, (int)(Geometry.getX(host.context, GameData.otherId) - 2880L * 44L), (int)(Geometry.getY(host.context, GameData.otherId) - 2880L * 44L));
                            // Restored before the next tag of this item reads GameData.selfId.
                            GameData.selfId = savedSelf;
                            GameData.otherId = savedOther;
                        }
                    }
                    break;

                case 273:
                    if (mode == 1 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        Painter.setAnimation(host.context, GameData.tile, 159);
                        Painter.playSound(12, 273, 0, false);
                    }
                    break;

                // Release replaces the group 361 objects: every existing one is removed before
                // command 361 creates a new one, which is placed 14400 (2880 * 5) lower on both
                // axes than this item.
                case 276:
                    if (mode == 4 && scale == 2880)
                    {
                        int dx = x - Geometry.getX(host.context, GameData.selfId);
                        int dy = y - Geometry.getY(host.context, GameData.selfId);
                        IntList list = GameContext.lists[361];
                        GameContext.entryCounts[361]++;

                        for (int idx2 = 0; idx2 < list.size; ++idx2)
                        {
                            if (list.items[idx2] != -1)
                            {
                                GameData.targetId = list.items[idx2];
                                Painter.removeObject(host.context, GameData.targetId, true);
                            }
                        }

                        --GameContext.entryCounts[361];
                        if (GameContext.entryCounts[361] < 0)
                        {
                            GameContext.entryCounts[361] = 0;
                        }

                        int spawned = LevelBuilder.applyCommand(361, Geometry.viewX(host.context), Geometry.viewY(host.context), Integer.MAX_VALUE, false, true);
                        // Same save and restore as tag 264: positioning reads the spawned object
                        // through selfId and this item through otherId.
                        int savedSelf = GameData.selfId;
                        int savedOther = GameData.otherId;
                        GameData.otherId = GameData.selfId;
                        GameData.selfId = spawned;
                        GameData.tile = host.context.getSprite(GameData.selfId);
                        Painter.setPosition(GameData.tile, (int)(Geometry.getX(host.context, GameData.otherId) - 2880L * 5L), (int)(Geometry.getY(host.context, GameData.otherId) - 2880L * 5L));
                        // Depth 115200 is set on the spawned object, because GameData.tile still
                        // refers to it here.
                        Painter.setDepth(host.context, GameData.tile, 115200, false);
                        GameData.selfId = savedSelf;
                        GameData.otherId = savedOther;
                    }
                    break;

                case 343:
                    if (mode == 1)
                    {
                        ActionHandlers.onSelectY(viewX, viewY, x, y, scale);
                    }
                    break;

                case 347:
                    if (mode == 1)
                    {
                        ActionHandlers.updateSelected(viewX, viewY, x, y, scale);
                    }
                    break;

                case 353:
                    if (mode == 4)
                    {
                        ActionHandlers.decrementOffset(viewX, viewY, x, y, scale);
                    }
                    break;

                case 357:
                    if (mode == 4)
                    {
                        ActionHandlers.collectRentAndRefresh(viewX, viewY, x, y, scale);
                    }
                    break;

                case 372:
                    if (mode == 4)
                    {
                        ActionHandlers.updateGroup84(viewX, viewY, x, y, scale);
                    }
                    break;

                case 382:
                    if (mode == 4)
                    {
                        ActionHandlers.processGroup330(viewX, viewY, x, y, scale);
                    }
                    break;

                case 387:
                    if (mode == 4)
                    {
                        ActionHandlers.refreshGroupAndOpenMenu(viewX, viewY, x, y, scale);
                    }
                    break;

                case 394:
                    if (mode == 4)
                    {
                        ActionHandlers.advanceOrSubmit(viewX, viewY, x, y, scale);
                    }
                    break;

                case 395:
                    if (mode == 4)
                    {
                        ActionHandlers.processGroup330B(viewX, viewY, x, y, scale);
                    }
                    break;

                case 396:
                    if (mode == 4)
                    {
                        ActionHandlers.processGroupsIfIdle(viewX, viewY, x, y, scale);
                    }
                    break;

                case 399:
                    if (mode == 4)
                    {
                        ActionHandlers.openSubwindow(viewX, viewY, x, y, scale);
                    }
                    break;

                case 400:
                    if (mode == 4)
                    {
                        ActionHandlers.advanceWeek(viewX, viewY, x, y, scale);
                    }
                    break;

                case 405:
                    if (mode == 4)
                    {
                        ActionHandlers.cycleSchedule(viewX, viewY, x, y, scale);
                    }

                    if (mode == 1)
                    {
                        ActionHandlers.toggleItemPlatform(viewX, viewY, x, y, scale);
                    }
                    break;
            }
        }
    }

    /**
     * Called at each gesture start. The loop zeroes the drag time and sets savedPosition[0] to -1
     * but leaves savedPosition[1]; the -1 is enough on its own because viewX is never negative.
     */
    private void resetGesture()
    {
        for (int idx = 0; idx < this.elapsedTimes.length; ++idx)
        {
            this.elapsedTimes[idx] = 0L;
            this.savedPosition[idx * 2] = -1;
        }
    }

    // Walks the scene items from the top down and dispatches the event to the first matching ones.
    private void processCandidates(int mode)
    {
        // The scene items in paint order: the back layer, then the front layer drawn over it.
        Vector items = new Vector(this.host.context.backSprites);
        items.addAll(this.host.context.frontSprites);
        int size = items.size();
        // The mask holds the event bits still open: 1 press and 8 hold for mode 1, 4 for mode 4.
        // Drags leave it 0, so the loop does not run and only the captured pendingItem is
        // addressed.
        int mask = 0;

        if (mode == 1)
        {
            mask = 9;
        }
        else if (mode == 2)
        {
            if (this.pendingItem != null)
            {
                // The item counts as captured only while its useStamp matches the stamp taken at
                // capture and it is not removed; otherwise the capture is dropped.
                if (this.selectedIndex == this.pendingItem.useStamp && !this.pendingItem.removed)
                {
                    this.applyToItem(this.pendingItem, 8);
                }
                else
                {
                    this.pendingItem = null;
                }
            }
        }
        else if (mode == 4)
        {
            // The hold ends before the release candidates are tested, so the captured item gets
            // mode 16 ahead of any mode 4 handler in this walk.
            this.clearCurrent();
            mask = 4;
        }

        // Walks from the end of the combined list, starting with the front layer's last item, and
        // stops once every bit has been taken.
        --size;
        for (; size >= 0 && mask != 0; --size)
        {
            MapTile item = (MapTile) items.elementAt(size);
            Shape shape = item.indexes;

            if (shape != null && !item.removed)
            {
                // A weight of 0x00090009 gives hi = 9 and, for a press, bits = 9, so both the
                // press and the hold use the shape hit test. A weight of 0x00000001 uses the
                // view-box test for the press.
                int weight = this.lookupWeight(item);
                int hi = weight >> 16;
                int bits = weight & 0xFFFF & mask;

                if (bits != 0)
                {
                    // Setting the target also resets the region cache, so the press and hold
                    // view-box tests on one item share a single computation.
                    this.setTarget(shape);
                    if (mode == 1)
                    {
                        // Clearing the bit after a match means only the topmost passing item gets
                        // the press. An item whose region test fails leaves the bit open for items
                        // further back.
                        if ((bits & 1) != 0 && this.checkRegion(hi & 1))
                        {
                            this.applyToItem(item, 1);
                            mask &= ~1;
                        }

                        // The hold bit also requires Host.isBusy to be false. The captured item
                        // gets no event at press; it receives only mode 8 on drags and mode 16 on
                        // release.
                        if ((bits & 8) != 0 && this.checkRegion(hi & 8) && !Host.isBusy(this.host, item))
                        {
                            this.setCurrent(item);
                            mask &= ~8;
                        }
                    }
                    else if (mode != 2)
                    {
                        if (mode == 4 && (bits & 4) != 0 && this.checkRegion(hi & 4))
                        {
                            this.applyToItem(item, 4);
                            mask &= ~4;
                        }
                    }
                }
            }
        }

        // Clears the target so no shape stays referenced after the walk.
        this.setTarget((Shape) null);
    }

    /**
     * Writes into the slot after head and advances head modulo five; the first push after
     * construction or reset uses slot 0.
     */
    private void pushSample(int x, int y, int kind)
    {
        this.lastX = x;
        this.lastY = y;
        this.head = (this.head + 1) % this.ring.length;
        this.currentPoint = this.ring[this.head];
        this.currentPoint.set(x, y, kind);

        if (kind == 1)
        {
            this.lastSample.x = x;
            this.lastSample.y = y;
        }

        ++this.count;
        if (kind == 1)
        {
            ++this.repeatCount;
        }
    }

    /**
     * Adds the step's elapsed value to each drag timer. update calls it for every move sample,
     * even outside a gesture.
     */
    private void addElapsed(long elapsed)
    {
        for (int idx = 0; idx < this.elapsedTimes.length; ++idx)
        {
            this.elapsedTimes[idx] += elapsed;
        }
    }

    /**
     * Passing null clears the capture but leaves selectedIndex unchanged; clearCurrent sets it to
     * -1 itself.
     */
    private void setCurrent(MapTile sprite)
    {
        this.pendingItem = sprite;
        if (sprite != null)
        {
            this.selectedIndex = sprite.useStamp;
        }
    }

    /**
     * Consumes at most one queued sample per update. When the queue is empty, viewX/viewY and
     * pendingPoint keep their previous values, but the target is still recomputed, so a change in
     * GameContext.viewX/viewY moves it.
     */
    private void updatePosition()
    {
        Sample point = this.pollSample();
        if (point != null)
        {
            // A sample scaling to 2500000 stores 2304000, and a negative one stores 0.
            this.viewX = Math.min(2304000, Math.max(Coords.scaleX(point.x), 0));
            this.viewY = Math.min(1382400, Math.max(Coords.scaleY(point.y), 0));
            this.pendingPoint = point;
        }

        this.targetX = this.viewX + GameContext.viewX;
        this.targetY = this.viewY + GameContext.viewY;
    }

    // A zero mask tests the view rectangle against the shape bounds, otherwise the shape is hit-tested.
    private boolean checkRegion(int mask)
    {
        boolean result = true;
        boolean testBit = (mask != 0);

        if (!testBit)
        {
            // A cached view-box result is reused for later tests on the same target until
            // setTarget clears the flags.
            if ((this.stateFlags & 1) != 0)
            {
                if ((this.stateBits & 1) == 0)
                {
                    result = false;
                }
            }
            else
            {
                int left = this.activeSelection.getX();
                int right = this.activeSelection.getWidth() + left;
                int top = this.activeSelection.getY();
                int bottom = this.activeSelection.getHeight() + top;
                // The box is centred on targetX/targetY and extends host.halfWidth and
                // host.halfHeight each way. With targetX 100000 and halfWidth 2880 it spans 97120
                // to 102880, and edges that only touch still count as overlap.
                int viewLeft = this.viewX + GameContext.viewX - this.host.halfWidth;
                int viewTop = this.viewY + GameContext.viewY - this.host.halfHeight;
                int viewRight = this.host.halfWidth * 2 + viewLeft;
                int viewBottom = this.host.halfHeight * 2 + viewTop;
                if (viewRight < left || viewLeft > right || viewTop > bottom || viewBottom < top)
                {
                    result = false;
                }

                this.stateFlags |= 1;
                if (result)
                {
                    this.stateBits |= 1;
                }
            }
        }
        else if ((this.stateFlags & 4) != 0)
        {
            if ((this.stateBits & 4) == 0)
            {
                result = false;
            }
        }
        else
        {
            this.stateBits |= 4;
            // The probe is moved to the same box around the pointer, and the shape's intersects
            // call decides the hit.
            this.host.probe.moveTo(this.targetX - this.host.halfWidth, this.targetY - this.host.halfHeight);
            result = this.activeSelection.intersects(this.host.probe, true);
            if (result)
            {
                this.stateBits |= 4;
            }
        }

        return result;
    }

    /**
     * Ends the hold by sending mode 16 to the captured item. If the item was removed or its stamp
     * changed, nothing is sent and the fields stay as they are.
     */
    private void clearCurrent()
    {
        if (this.pendingItem != null && this.pendingItem.useStamp == this.selectedIndex && !this.pendingItem.removed)
        {
            this.applyToItem(this.pendingItem, 16);
            this.pendingItem = null;
            this.selectedIndex = -1;
        }
    }

    /**
     * Advances tail to the next unread slot and returns that sample, or null when the queue is
     * empty. The returned object stays in the ring, so a later push into the same slot changes the
     * sample pendingPoint refers to.
     */
    private synchronized Sample pollSample()
    {
        Sample result;

        if (this.count == 0)
        {
            result = null;
        }
        else
        {
            this.tail = (this.tail + 1) % this.ring.length;
            Sample sample = this.ring[this.tail];
            --this.count;
            if (sample.kind == 4)
            {
                --this.repeatCount;
            }

            result = this.ring[this.tail];
        }

        return result;
    }

    /**
     * Empties the queue and ends any gesture and capture without dispatching a release or mode 16;
     * suspended, savedPosition and lastSample keep their values.
     */
    public synchronized void reset()
    {
        this.dragging = false;
        this.pendingPoint = null;
        this.currentPoint = null;
        this.head = -1;
        this.tail = -1;
        this.repeatCount = 0;
        this.count = 0;
        this.currentPoint = null;
        this.setCurrent(null);
        this.setTarget((Shape) null);
    }

    /**
     * Classifies raw input (1 press, 2 move, 4 release) against the kind of the newest queued
     * sample, then either queues a sample or merges into the newest one. Before any sample exists,
     * only a press is accepted.
     */
    public void onInput(int x, int y, int mode)
    {
        long now = System.currentTimeMillis();
        long elapsed = now - this.lastTime;
        this.lastTime = now;

        if (this.repeatCount > 1 && this.currentPoint.kind == 4)
        {
            return;
        }

        if (this.suspended)
        {
            return;
        }

        if (mode == 1)
        {
            // A press opens a new sample when nothing exists yet or the newest is a release. A
            // press right after a press updates the queued press in place, or is queued as a move
            // once that press has been polled. A press while the newest is a move is ignored.
            if (this.currentPoint == null)
            {
                this.pushSample(x, y, mode);
            }
            else if (this.currentPoint.kind == 4)
            {
                this.pushSample(x, y, mode);
            }
            else if (this.currentPoint.kind == 1)
            {
                this.recordSample(x, y, 2, false);
            }
        }
        else if (this.currentPoint != null)
        {
            if (mode == 2)
            {
                if (this.currentPoint.kind <= 2)
                {
                    // Free slots are counted against four, and the split below needs up to two
                    // pushes.
                    int freeSlots = 4 - this.count;
                    // With a single pointer, a jump of more than 240 scaled units (squared
                    // distance over 57600) is split into a release at the old point and a new
                    // press at the new point, so it starts a fresh gesture instead of dragging
                    // across.
                    if (this.host.pointers.length == 1 && freeSlots >= 2 && this.distanceSquared(x, y, this.currentPoint) > 57600)
                    {
                        this.recordSample(this.currentPoint.x, this.currentPoint.y, 4, true);
                        this.pushSample(x, y, 1);
                    }
                    else if (this.currentPoint.kind == 2)
                    {
                        // Consecutive moves collapse into the newest move sample while it is still
                        // queued.
                        this.recordSample(x, y, mode, false);
                    }
                    else
                    {
                        // The first move after a press gets its own sample so the press is kept.
                        this.pushSample(x, y, 2);
                    }
                }
                else if (this.currentPoint.kind == 4)
                {
                    // After a release, a move is queued as a move sample. update counts its time
                    // but dispatches nothing until another press starts a gesture.
                    if (this.currentPoint.kind == 2)
                    {
                        this.recordSample(x, y, mode, false);
                    }
                    else
                    {
                        this.pushSample(x, y, 2);
                    }
                }
            }
            else if (mode == 4)
            {
                // A release following a press, move or release is queued as its own sample, so the
                // end of a gesture is not merged into a move.
                if (this.currentPoint.kind <= 4)
                {
                    this.pushSample(x, y, 4);
                }
            }
        }
    }

    /**
     * Per-step entry point: drains at most one sample, turns it into a gesture mode and dispatches
     * it, first to scene items and then to groups.
     */
    public final void update(long elapsed)
    {
        if (this.host.ui.getOverlay() != null && this.host.ui.getOverlay().isActive())
        {
            // An active overlay takes the input: end the gesture in progress and ignore further samples.
            if (!this.suspended && this.pendingPoint != null)
            {
                // The injected release goes through onInput before suspended is set, so it passes
                // the suspension check and is queued to be processed once the overlay closes.
                this.onInput(this.pendingPoint.x, this.pendingPoint.y, 4);
            }
            this.suspended = true;
        }
        else
        {
            // While samples such as that injected release remain queued, suspended stays set and
            // new input is dropped. The samples drain one per update, and the first update with an
            // empty queue clears the flag.
            if (this.suspended && this.count == 0)
            {
                this.suspended = false;
            }

            this.updatePosition();

            if (this.pendingPoint != null)
            {
                int mode = 0;

                // A press dispatches mode 1 only once; re-reading the same press on later updates
                // finds dragging already true and gives mode 0.
                if (this.pendingPoint.kind == 1)
                {
                    if (!this.dragging)
                    {
                        this.dragging = true;
                        this.resetGesture();
                        mode = 1;
                    }
                }
                else if (this.pendingPoint.kind == 2)
                {
                    // A move re-read with no new input still counts the step as drag time and
                    // dispatches mode 2 again, which the moved-view guard then filters.
                    this.addElapsed(elapsed);
                    if (this.dragging)
                    {
                        mode = 2;
                    }
                }

                // A release outside a gesture gives mode 0 but still clears dragging.
                if (this.pendingPoint.kind == 4)
                {
                    if (this.dragging)
                    {
                        mode = 4;
                    }

                    this.dragging = false;
                }

                if (mode != 0)
                {
                    // Items go first, so values a tag handler writes on this event, such as tag
                    // 264's badgeCounters[2] and the group 263 positions, are already in place
                    // when the group blocks run.
                    this.processCandidates(mode);
                    this.applyEvents(mode);
                    // The position is saved after dispatch, so this step's drag blocks still
                    // compared against the older save. With elapsed steps of 16, the first step
                    // leaves 16, and the second reaches 32, saves the view and keeps 12.
                    if (mode == 2 && this.elapsedTimes[0] >= 20L)
                    {
                        this.elapsedTimes[0] %= 20L;
                        this.savedPosition[0] = this.viewX;
                        this.savedPosition[1] = this.viewY;
                    }

                    this.lastX = this.viewX;
                    this.lastY = this.viewY;
                }
            }
        }
    }
}
