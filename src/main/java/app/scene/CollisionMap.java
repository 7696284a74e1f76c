/*
 * Tracks, for each scene sector, which screen and world edges its sprite crosses, and runs
 * per-list reactions only when a crossing is new. computeCollisionFlags builds a 16-bit word of
 * edge tests from the sprite's logical and view rectangles. It masks out bits already present in
 * the baseline committed by earlier ticks, and caches the result once per pass. tick walks a fixed
 * series of scene lists through the shared GameData.currentGroup and selfId fields, and removes,
 * wraps, stops, spawns or switches screens for each set bit. It then commits the pass's words as
 * the new baselines. markSectorDirty holds a sector's reports at zero until flushDirty recomputes
 * it with force, and removeSector and clearCaches drop baselines.
 */
package app.scene;

import app.core.EventTracker;
import app.core.GameData;
import app.core.Geometry;
import app.core.Coords;
import app.core.MapTile;
import app.core.Painter;
import app.core.Sprite;
import app.core.TextBuffer;
import app.core.TickListener;
import platforms.sound.Assets;

public final class CollisionMap implements TickListener {

    /**
     * Last constructed instance, written by the constructor and returned by getInstance; null
     * until one is built.
     */
    private static CollisionMap instance;
    /**
     * Committed per-sector words from earlier ticks, with rawOutcomes in the low half and that
     * pass's new bits in the high half. Only the low half acts as the baseline:
     * computeCollisionFlags ANDs the inverted word with a fresh raw value below 65536, so the high
     * half always drops out. Being static, this tracker and the two below are shared by every
     * instance of the class.
     */
    private static final EventTracker solidFlags = new EventTracker(100, 75, 1000);
    /**
     * Sectors queued by markSectorDirty. While a sector is here, a non-forced
     * computeCollisionFlags returns 0 for it without reading or writing any tracker, so tick takes
     * no action on it until flushDirty runs. Only the presence of the key is checked.
     */
    private static final EventTracker pendingSectors = new EventTracker(100, 75, 500);
    /**
     * Words computed during the current pass, at most one per sector. Later lookups in the same
     * pass return the cached high half, and the end of tick moves every entry into solidFlags
     * before clearing this tracker.
     */
    private static final EventTracker sectorFlags = new EventTracker(100, 75, 1000);
    public static final Object LOCK = new Object();

    /**
     * Sixteen one-bit masks, with bitN equal to 1 << N. Bits 0 to 7 come from screen tests and
     * bits 8 to 15 from world tests. In each group of eight, the low four mark a side the sprite
     * lies wholly beyond and the high four a side it reaches past or touches, in the order top,
     * right, left, bottom. So bit1 means wholly past the screen's right edge, and bit13 means
     * reaching the world's right limit.
     */
    private final int bit15;
    private final int bit14;
    private final int bit13;
    private final int bit12;
    private final int bit11;
    private final int bit10;
    private final int bit9;
    private final int bit8;
    private final int bit7;
    private final int bit6;
    private final int bit5;
    private final int bit4;
    private final int bit3;
    private final int bit2;
    private final int bit1;
    private final int bit0;
    /**
     * Source of each sector's MapTile through getSprite; every tile and drawer lookup in this
     * class goes through it.
     */
    private GameContext mapData;
    private LoveGame client;

    /**
     * Writes the static instance, so getInstance returns whichever object was built last. The
     * trackers are static and are neither cleared nor replaced here, so a new instance starts with
     * whatever baselines an earlier one left behind.
     */
    public CollisionMap(LoveGame newClient, GameContext newData) {
        bit15 = 32768;
        bit14 = 16384;
        bit13 = 8192;
        bit12 = 4096;
        bit11 = 2048;
        bit10 = 1024;
        bit9 = 512;
        bit8 = 256;
        bit7 = 128;
        bit6 = 64;
        bit5 = 32;
        bit4 = 16;
        bit3 = 8;
        bit2 = 4;
        bit1 = 2;
        bit0 = 1;
        this.mapData = newData;
        this.client = newClient;
        instance = this;
    }

    // Cached entries keep the edges touched in the low 16 bits and the edges reported this pass in the high 16 bits.
    private int computeCollisionFlags(int sector, boolean force) {
        // Stays 0 on two paths: a queued sector read without force, and a forced read of a sector
        // that has no baseline. Callers can't tell either case apart from having nothing new to
        // report.
        int outcomes = 0;
        // The whole computation, the cache check included, is skipped for a queued sector unless
        // force is set; flushDirty is the only shown caller that sets it.
        if (!pendingSectors.contains(sector) || force) {
            app.core.sprite.Sprite cached = (app.core.sprite.Sprite) sectorFlags.get(sector);
            // A hit means this sector was already computed this pass, either by an earlier tick
            // block or by flushDirty. Returning the stored high half gives every block the same
            // answer, even after an earlier block moved the sprite or cleared its velocity. It
            // also keeps the stored raw value, taken before such changes, as what becomes the
            // baseline. For example, a stored 0x00020022 gives 0x00020022 >>> 16 = 2, which is
            // bit1 only.
            if (cached != null) {
                return cached.value >>> 16;
            }
            // Needs a tile with a non-null drawer. tick checks only that the tile exists, so a
            // missing drawer surfaces as an exception there and is reported through its catch.
            final Sprite drawer = this.mapData.getSprite(sector).drawer;
            int viewX = drawer.getPosX();
            int viewY = drawer.getPosY();
            // The world tests use this logical rectangle. The view tests below pair the view
            // position with this same logical width and height.
            int worldX = drawer.getLogicalX();
            int worldY = drawer.getLogicalY();
            int worldWidth = drawer.getLogicalWidth();
            int worldHeight = drawer.getLogicalHeight();
            // LoveGame.instance must already exist. Its screen size is read on every uncached
            // call, so a size change takes effect on the next computation.
            int screenWidth = LoveGame.instance.screenWidth;
            int screenHeight = LoveGame.instance.screenHeight;
            int rawOutcomes = 0;

            // Each side makes two tests: any part beyond the edge sets the outer bit, and the
            // whole rectangle beyond sets the inner one. The strict < 0 means a sprite ending
            // exactly at 0 is not wholly out. For example, worldX -10 with width 10 gives -10 + 10
            // = 0, so only bit14 is set, not bit10.
            if (worldX < 0) {
                // Plain assignment is correct only because rawOutcomes is still 0 at this point. A
                // test placed above this one would have its bit wiped unless this became |=.
                rawOutcomes = bit14;
                if (worldX + worldWidth < 0) {
                    rawOutcomes |= bit10;
                }
            }

            if (worldY < 0) {
                rawOutcomes |= bit12;
                if (worldY + worldHeight < 0) {
                    rawOutcomes |= bit8;
                }
            }

            // The far limits use >=, so touching counts. For example, worldX 2300000 with width
            // 4000 reaches 2304000 and sets bit13, while bit9 needs worldX itself to be at 2304000
            // or more.
            if (worldX + worldWidth >= 2304000) {
                rawOutcomes |= bit13;
                if (worldX >= 2304000) {
                    rawOutcomes |= bit9;
                }
            }

            // The same pair of tests for the bottom, against the world's other fixed limit,
            // setting bit15 when the bottom edge reaches it and bit11 when the top edge does.
            if (worldY + worldHeight >= 1382400) {
                rawOutcomes |= bit15;
                if (worldY >= 1382400) {
                    rawOutcomes |= bit11;
                }
            }

            // Bits 6/2, 4/0, 5/1 and 7/3 make the same pairwise test in view coordinates against
            // the screen size taken from LoveGame.instance, for left, top, right and bottom.
            if (viewX < 0) {
                rawOutcomes |= bit6;
                if (viewX + worldWidth < 0) {
                    rawOutcomes |= bit2;
                }
            }

            if (viewY < 0) {
                rawOutcomes |= bit4;
                if (viewY + worldHeight < 0) {
                    rawOutcomes |= bit0;
                }
            }

            if (viewX + worldWidth >= screenWidth) {
                rawOutcomes |= bit5;
                if (viewX >= screenWidth) {
                    rawOutcomes |= bit1;
                }
            }

            if (viewY + worldHeight >= screenHeight) {
                rawOutcomes |= bit7;
                if (viewY >= screenHeight) {
                    rawOutcomes |= bit3;
                }
            }

            // The baseline is whatever tick committed for this sector at the end of an earlier
            // pass. It is absent if the sector was never committed, or was dropped by removeSector
            // or clearCaches.
            Object inland = solidFlags.get(sector);
            if (inland != null) {
                // Only bits absent from the baseline's raw half survive. For example, baseline raw
                // 0x60 (bit5 and bit6, reaching past both right and left) and new raw 0x22 (bit1
                // and bit5) give ~0x60 & 0x22 = 0x02, so only bit1, wholly past the right, is
                // reported. A bit that stays set is reported once and then stays silent until it
                // clears and sets again.
                outcomes = ~((app.core.sprite.Sprite) inland).value & rawOutcomes;
            } else if (!force) {
                // A sector seen for the first time without force reports every raw bit as new, so
                // a sprite that is already wholly off screen acts at once. With force and no
                // baseline, outcomes stays 0 and the raw bits are only recorded.
                outcomes = rawOutcomes;
            }
            // Stored even when outcomes is 0, so the recorded raw value becomes next pass's
            // baseline. For example, raw 0x22 with outcomes 0x02 stores 0x00020022. Each store
            // takes a fresh pooled value, and tick hands these objects over to solidFlags instead
            // of releasing them.
            sectorFlags.put(sector, Assets.valuePool.obtain(rawOutcomes | outcomes << 16));
        }
        return outcomes;
    }

    /**
     * Returns the instance recorded by the latest constructor call, or null if none has run.
     */
    public static CollisionMap getInstance() {
        return instance;
    }

    /**
     * Queues a sector so that non-forced reads return 0 for it until flushDirty runs. Nothing is
     * queued for a sector with no tile or no drawer, so such a sector keeps reporting as before.
     */
    public void markSectorDirty(int sector) {
        MapTile tile = this.mapData.getSprite(sector);
        if (tile != null && tile.drawer != null) {
            pendingSectors.put(sector, this);
        }
    }

    /**
     * Runs one pass over twenty scene lists in a fixed order, then commits every word computed in
     * this pass as the new baseline. Because results are cached per pass, a sector listed in
     * several of these lists gets the same outcomes in each. An action taken in an earlier block
     * therefore doesn't change what later blocks see until the next tick.
     */
    @Override
    public void tick(long time) {
        // Each block below follows one pattern. It points GameData.currentGroup at a scene list,
        // walks its slots, and skips -1 and sectors with no tile. It then computes the sector's
        // new edges once and runs the block's action for each set bit. The loop reads size and
        // values through the shared static field, so a call that reassigns it changes what the
        // loop walks.
        GameData.currentGroup = GameContext.lists[269];
        // List 269 removes the sector's object when it newly lies wholly past any side of the
        // screen, which is bits 0 to 3.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            // Called without force, so a sector still queued by markSectorDirty
                            // yields 0 and none of the tests below fire for it.
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            // Builds a report of the tile's data array before failing the tick,
                            // with each entry cast to int and prefixed by a comma and a space. For
                            // example, sector 12 with data 3 and 7 gives Position issue - 12
                            // groups - , 3, 7. The exception thrown by the computation is replaced
                            // by this one.
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            // This propagates out of tick, so the remaining slots and lists are
                            // not processed in this pass, and neither is the commit into
                            // solidFlags at the end.
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        // Each set bit runs its own call. A sprite that newly lies wholly beyond
                        // two sides in the same tick, such as above and to the right, gets
                        // removeObject twice.
                        if ((collisionOutcomes&bit0) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            // selfId is written back to the current slot after each action.
                            // The next bit test in this block then works on the same sector,
                            // whatever the call left in the shared field.
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[272];
        // List 272 wraps horizontally. A sector newly wholly past the right edge (bit1) is moved
        // to x equal to minus its Geometry width, where a sprite of that width ends at 0, so it
        // comes back in from the left.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            // Geometry.getWidth is negated and then cast to int, so width 40 gives
                            // x = -40.
                            Painter.setX(GameData.tile, (int) (0 - Geometry.getWidth(this.mapData, GameData.selfId)));
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[257];
        // Unlike the removal lists, the sprite stays where it is here. Only spawnStageObjects
        // runs, and it receives the sector id that selfId still holds for this slot.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit0) != 0) {
                            // Any fresh whole-sprite exit from the screen calls spawnStageObjects with this
                            // sector. An exit past two sides at once calls it twice.
                            ContentUnlocks.spawnStageObjects(GameData.selfId);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            ContentUnlocks.spawnStageObjects(GameData.selfId);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            ContentUnlocks.spawnStageObjects(GameData.selfId);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            ContentUnlocks.spawnStageObjects(GameData.selfId);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[280];
        // List 280 wraps vertically in one direction only. A sector newly wholly past the top
        // (bit0) is moved to y equal to the screen height, just past the bottom edge. Exits by the
        // other three sides are left alone in this list.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit0) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, LoveGame.instance.screenHeight);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[291];
        // List 291 reacts to world bits, not screen bits: reaching past any world limit (bits 12
        // to 15) stops the sprite by zeroing its velocity, leaving acceleration as it is. Since
        // only new bits count, the stop happens on the tick the limit is first reached. A sprite
        // that stays across that same limit is not stopped again until the bit clears and sets
        // anew.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit12) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit13) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit14) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit15) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[293];
        // List 293 repeats the removal on a full screen exit. A sector in both this list and list
        // 269 reaches removeObject from each, with both blocks working on the same cached
        // outcomes.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit0) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[143];
        // List 143 freezes the sprite rather than removing it. On a new full screen exit by any
        // side it zeroes acceleration and then velocity, and leaves the position unchanged.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit0) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[320];
        // Lists 320, 329, 334, 363, 364, 365, 371 and 377 all remove the object once it newly lies
        // wholly outside the fixed world rectangle, which is bits 8 to 11. These bits come only
        // from the logical position and size, never from the view position or screen size.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[329];
        // A sprite past a corner of the world, such as wholly above and wholly left, sets bit8 and
        // bit10 together and reaches removeObject twice in this block.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[334];
        // Membership is per list, so a sector listed in two of these world-removal lists reaches
        // removeObject from both in one tick, and each block tests the same cached bits.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[363];
        // For example, worldY -500 with height 400 ends at -100, which is below 0, so both bit12
        // and bit8 are set. Only bit8 triggers removal here, while list 291 reacts to bit12.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[364];
        // A sprite that reaches past a world limit without wholly crossing it sets only bits 12 to
        // 15, so these removal lists leave it alone.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[365];
        // For example, worldX 2305000 is at or past 2304000, so bit9 is set along with bit13, and
        // the object is removed on the tick that bit first appears.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[371];
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[377];
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit8) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit9) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit10) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit11) != 0) {
                            Painter.removeObject(this.mapData, GameData.selfId, true);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[255];
        // List 255 acts only on bit0, a new full exit past the top of the screen, by calling
        // showScreen on LoveGame.instance with Coords.toInt(5760L) and two false flags. Exits by
        // the other sides do nothing in this list.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit0) != 0) {
                            LoveGame.instance.showScreen(Coords.toInt(5760L), false, false);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[383];
        // List 383 wraps on three sides. Wholly below moves the sprite to y equal to minus its
        // height, wholly left moves it to x equal to the screen width, and wholly right moves it
        // to x equal to minus its width. A top exit (bit0) is not handled here. Because all tests
        // read one cached word, a corner exit such as below and right runs both the bit3 move and
        // the bit1 move in the same tick.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, (int) (0 - Geometry.getHeight(this.mapData, GameData.selfId)));
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            // The screen width read from LoveGame.instance places the sprite's
                            // left edge on the right screen edge, so a sprite that left by the
                            // left side comes back in from the right.
                            Painter.setX(GameData.tile, LoveGame.instance.screenWidth);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, (int) (0 - Geometry.getWidth(this.mapData, GameData.selfId)));
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[384];
        // List 384 wraps like list 383, except that a bottom exit places the sprite at minus half
        // its height, so it starts half past the top edge.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            // The height is scaled by 2880/5760 in long arithmetic, multiplying
                            // before dividing, and then cast to int. Height 100 gives 288000 /
                            // 5760 = 50, so y = -50. Height 101 gives 290880 / 5760 = 50 after the
                            // integer division truncates.
                            Painter.setY(GameData.tile, (int) (0 - ((Geometry.getHeight(this.mapData, GameData.selfId) * 2880L) / 5760L)));
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, LoveGame.instance.screenWidth);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, (int) (0 - Geometry.getWidth(this.mapData, GameData.selfId)));
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[130];
        // List 130 freezes the sprite in place on a new full screen exit, zeroing acceleration and
        // velocity just as list 143 does.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit0) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit1) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setAcceleration(GameData.tile, 0, 0);
                            Painter.setVelocity(GameData.tile, 0, 0);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        GameData.currentGroup = GameContext.lists[398];
        // List 398 handles only bottom and left exits: bit3 places the sprite at minus half its
        // height, and bit2 moves it to x equal to the screen width. Exits past the right and the
        // top are ignored in this list.
        if (GameData.currentGroup.size != 0) {
            for (int i = 0; i < GameData.currentGroup.size; i++) {
                if (GameData.currentGroup.items[i] != -1) {
                    GameData.selfId = GameData.currentGroup.items[i];

                    if (this.mapData.getSprite(GameData.selfId) != null) {
                        String out = "";
                        int collisionOutcomes = 0;

                        try {
                            collisionOutcomes = computeCollisionFlags(GameData.selfId, false);
                        }

                        catch (Exception err) {
                            for (int es = 0; es < this.mapData.getSprite(GameData.selfId).data.length; es++) {
                                out = out+ ", "+(int) this.mapData.getSprite(GameData.selfId).data[es];
                            }
                            throw new RuntimeException("Position issue - "+GameData.selfId+" groups - "+out);
                        }

                        if ((collisionOutcomes&bit3) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setY(GameData.tile, (int) (0 - ((Geometry.getHeight(this.mapData, GameData.selfId) * 2880L) / 5760L)));
                            GameData.selfId = GameData.currentGroup.items[i];
                        }

                        if ((collisionOutcomes&bit2) != 0) {
                            GameData.tile = this.mapData.getSprite(GameData.selfId);
                            Painter.setX(GameData.tile, LoveGame.instance.screenWidth);
                            GameData.selfId = GameData.currentGroup.items[i];
                        }
                    }
                }
            }
        }
        // Commits the pass: each word computed this tick, including any word stored earlier by
        // flushDirty, becomes that sector's baseline.
        TextBuffer es = sectorFlags.keys();
        while (es.hasMoreElements()) {
            int i = es.nextKey();
            // The pooled object moves from sectorFlags into solidFlags, so it is not released. The
            // value that put hands back, the old baseline, is what goes back to valuePool.
            Assets.valuePool.release(solidFlags.put(i, sectorFlags.get(i)));
        }
        // Emptying the pass cache makes the next tick compute a fresh word for every sector it
        // reads. The objects now belong to solidFlags, so they are not released here.
        sectorFlags.clear();
    }

    /**
     * Drops the baselines, the pass cache and the queue together. Afterwards a sector read without
     * force reports all its raw bits as new, so a sprite that already sits wholly off screen acts
     * again on the next tick.
     */
    public final void clearCaches() {
        solidFlags.clear();
        sectorFlags.clear();
        pendingSectors.clear();
    }

    /**
     * Drops only this sector's baseline and returns its pooled value. A word already cached for
     * the sector in the current pass is kept, and the commit at the end of tick makes it a
     * baseline again.
     */
    public void removeSector(int sector) {
        Assets.valuePool.release(solidFlags.remove(sector));
    }

    /**
     * Gives each queued sector a forced computation, then empties the queue. A sector with no
     * baseline gets outcomes 0 and only its raw bits recorded, so a sprite placed already off
     * screen does not fire on the next tick. A sector that has a baseline gets its new bits
     * stored, and the next tick reads them back from the cache. A sector already computed this
     * pass keeps its cached word unchanged.
     */
    public void flushDirty() {
        TextBuffer dirty = pendingSectors.keys();
        while (dirty.hasMoreElements()) {
            // The returned outcomes are discarded; the forced call matters only for the word it
            // stores in sectorFlags.
            computeCollisionFlags(dirty.nextKey(),true);
        }
        // Once the queue is cleared, non-forced reads compute these sectors normally again,
        // starting from the words just stored.
        pendingSectors.clear();
    }
}
