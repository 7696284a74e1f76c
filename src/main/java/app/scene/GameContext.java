/*
 * Keeps the scene's sprites (MapTile) in a vector of numbered slots, reuses freed slot numbers,
 * and keeps per-group index lists, two paint lists sorted by draw order and a list of animated
 * sprites, all kept in step. tick drives a frame: it updates the event tracker, ticks each
 * occupied slot, advances animations and drops finished ones, then compacts the index lists.
 * Removal is deferred: markDirty queues indexes, and removeDirty recycles their parts and detaches
 * them from groups, trackers and schedulers. The view position can follow a focus sprite inside
 * margins. runGroupEvents runs per-group handlers for queued sprites through shared GameData
 * state, with slot 0 reserved for the overlay map.
 */
package app.scene;

import app.core.EventTracker;
import app.core.Geometry;
import app.core.GameData;
import app.core.IndexList;
import app.core.IntList;
import app.core.MapTile;
import app.core.Mode;
import app.core.Painter;
import app.core.ScrollingMap;
import app.core.Sprite;
import app.core.TickListener;
import app.model.EventScheduler;
import platforms.Android.Graphics;
import platforms.Android.Screen;
import platforms.Android.SolonGame;
import platforms.sound.Assets;

import java.util.Timer;
import java.util.Vector;

public final class GameContext implements TickListener
{
  // While a group list is being iterated its counter is raised; writers clone the list first.
  public static int[] entryCounts;
  /**
   * Keyed by slot index; addSprite registers each new index with the shared lock object as its
   * value, unless the index is already present.
   */
  public static EventTracker eventTracker;
  private static GameContext instance = null;
  /**
   * One IntList per group id, all created in the constructor; addSprite and removeSprite keep in
   * them the slot indexes of sprites whose group has flag bit 0x2.
   */
  public static IntList[] lists = new IntList[428];
  /**
   * Per-group flag words: 0x1 selects layer drawing on add and tile-object handling on remove, 0x2
   * group-list membership, 0x8 handlers in runGroupEvents, 0x10 clearing the scheduler slot and
   * 0x20 tracker removal.
   */
  static final int[] tileFlags = GameData.pathData[99];
  public static int viewX = 0;
  public static int viewY = 0;
  /**
   * Raised by one on each actual change of viewX or viewY.
   */
  public static int changeCount = 0;
  /**
   * Margins that getViewX and getViewY keep around the focus sprite.
   */
  public static int leftMargin = 0;
  public static int topMargin = 0;
  public static int rightMargin = 0;
  public static int bottomMargin = 0;
  public static MapTile focusSprite = null;
  /**
   * When false, getViewX and getViewY clamp the view to the world bounds.
   */
  public static boolean focusLocked = true;
  private static Object lock = new Object();
  private Timer timer;
  /**
   * Set to Integer.MAX_VALUE by setFocus so the next updateFocus sees a change and recomputes the
   * view.
   */
  private int lastFocusX;
  private int lastFocusY;
  public boolean updating = false;
  /**
   * One-entry cache for getSprite; it is reset to -1 whenever a slot is reused, removed or
   * cleared, since it may hold a stale tile or null.
   */
  private int cachedIndex = -1;
  private MapTile cachedSprite = null;
  /**
   * Both lists are sorted by ascending drawer.getFrame(); back sprites are painted before front
   * sprites.
   */
  public Vector backSprites = new Vector();
  public Vector frontSprites = new Vector();
  /**
   * Slot indexes of sprites whose view has more than one frame; pruneTicks advances them.
   */
  private IntList tickIndexes = new IntList();
  /**
   * Element 0 is the overlay map (or null); later elements are MapTiles or null for freed slots.
   */
  private Vector slots = new Vector();
  /**
   * Freed slot indexes, reused last-in first-out by addSprite.
   */
  private IntList freeIndexes = new IntList(256);
  /**
   * Indexes awaiting removal; a first item of Integer.MAX_VALUE requests a full clear in
   * removeDirty.
   */
  public static IntList dirtyIndexes = new IntList(128);
  private IntList updateIndexes = new IntList(128);
  private int originX = 0;
  private int originY = 0;
  private ScrollingMap overlay = null;
  /**
   * Passed to the static handlers in runGroupEvents.
   */
  private GameContext self = this;
  
  /**
   * The lists are filled before clear runs, and entryCounts is sized to lists.length so every
   * group id has a counter.
   */
  private GameContext()
  {
    for (int i = 0; i < lists.length; i++) {
      lists[i] = new IntList(32);
    }
    eventTracker = new EventTracker();
    setTimer(new Timer());
    clear();
    entryCounts = new int[lists.length];
  }
  
  /**
   * Created lazily on the first call; later calls return the same object.
   */
  public static GameContext getInstance()
  {
    if (instance == null) {
      instance = new GameContext();
    }
    return instance;
  }
  
  private void setTimer(Timer next)
  {
    timer = next;
  }
  
  // Binary insertion by draw order; sprites with equal order go after the existing ones.
  private void insertSorted(Vector sprites, MapTile tile)
  {
    // An empty list, or a tile with order Integer.MAX_VALUE, just appends.
    if ((sprites.size() == 0) || (tile.drawer.getFrame() == Integer.MAX_VALUE)) {
      sprites.addElement(tile);
    } else {
      int i = sprites.size();
      int j = tile.drawer.getFrame();
      // Fast paths: an order below the first element goes to the front, and one not below the last
      // element appends.
      if (j < ((MapTile)sprites.elementAt(0)).drawer.getFrame())
      {
        sprites.insertElementAt(tile, 0);
      }
      else if (j < ((MapTile)sprites.elementAt(sprites.size() - 1)).drawer.getFrame())
      {
        int k = 0;
        int midOrder = 0;
        int low = 0;
        // Binary search for the end of the run of equal orders; k + 1 stays in range because j is
        // below the last element's order.
        while (low < i)
        {
          k = (low + i) / 2;
          midOrder = 
            ((MapTile)sprites.elementAt(k)).drawer.getFrame();
          if (j < midOrder)
          {
            i = k; continue;
          }
          if (j > midOrder)
          {
            low = k + 1; continue;
          }
          // On a match, stop if the next element differs; otherwise keep moving right through the
          // run. With orders [1,3,3,5] and j = 3, the first probe k = 2 matches and element 3 is
          // 5, so the tile goes in at 3, after both 3s.
          if (j != ((MapTile)sprites.elementAt(k + 1)).drawer.getFrame()) {
            break;
          }
          low = k + 1;
        }
        // Without a break, the last probe decides the side: for j = 2 in [1,3,5] the probes end at
        // k = 0 with order 1, so the tile goes in at 1.
        sprites.insertElementAt(tile, j >= midOrder ? k + 1 : k);
      }
      else
      {
        sprites.addElement(tile);
      }
    }
  }
  
  /**
   * Paints in list order, so later entries cover earlier ones.
   */
  private static final void paintList(Graphics g, Vector sprites)
  {
    int i = sprites.size();
    for (int j = 0; j < i; j++) {
      ((MapTile)sprites.elementAt(j)).drawer.paint(g);
      // The object's texts go over it, under the objects painted after it.
      ((MapTile)sprites.elementAt(j)).indexes.paintLines(SolonGame.ENGINE);
    }
  }
  
  private boolean setViewX(int x, boolean notify)
  {
    // changeCount and the viewport update happen only when the value actually changes.
    if (viewX != x)
    {
      viewX = x;
      changeCount += 1;
      if (notify) {
        updateViewports();
      }
    }
    return false;
  }
  
  private boolean setViewY(int y, boolean notify)
  {
    if (viewY != y)
    {
      viewY = y;
      changeCount += 1;
      if (notify) {
        updateViewports();
      }
    }
    return false;
  }
  
  /**
   * Returns the view x that keeps the focus sprite inside a window starting leftMargin past the
   * view edge and rightMargin wide; viewX itself is not written. With viewX 0, leftMargin 100,
   * rightMargin 200: a sprite at x 400 of width 20 ends at 420 > 300, giving 420 - 300 = 120; a
   * sprite at x 50 gives -50.
   */
  public static int getViewX()
  {
    int result;
    if (focusSprite == null)
    {
      result = viewX;
    }
    else
    {
      LoveGame game = LoveGame.instance;
      Object drawer = focusSprite.drawer;
      int i = ((Sprite)drawer).getLogicalX();
      int j = ((Sprite)drawer).getLogicalX() + ((Sprite)drawer).getLogicalWidth();
      int k = viewX + leftMargin;
      int m = viewX + leftMargin;
      int n = m + rightMargin;
      int viewRight = viewX + 2304000;
      result = viewX;
      if (i < k) {
        result = i - leftMargin;
      } else if (j > n) {
        result = j - leftMargin - rightMargin;
      }
      // Unlocked focus clamps the result to between 0 and worldWidth minus 2304000, but only when
      // the world is at least that wide; the -50 above becomes 0.
      if ((!focusLocked) && (game.worldWidth >= 2304000))
      {
        if (result + 2304000 > game.worldWidth) {
          result = game.worldWidth - 2304000;
        }
        if (result < 0) {
          result = 0;
        }
      }
    }
    return result;
  }
  
  /**
   * Vertical counterpart of getViewX, using topMargin, bottomMargin, worldHeight and 1382400.
   */
  public static int getViewY()
  {
    int result;
    if (focusSprite == null)
    {
      result = viewY;
    }
    else
    {
      LoveGame game = LoveGame.instance;
      Object drawer = focusSprite.drawer;
      int i = ((Sprite)drawer).getLogicalY();
      int j = ((Sprite)drawer).getLogicalY() + ((Sprite)drawer).getLogicalHeight();
      int k = viewY + topMargin;
      int m = viewY + topMargin;
      int n = m + bottomMargin;
      int viewBottom = viewY + 1382400;
      result = viewY;
      if (i < k) {
        result = i - topMargin;
      } else if (j > n) {
        result = j - topMargin - bottomMargin;
      }
      if ((!focusLocked) && (game.worldHeight >= 1382400))
      {
        if (result + 1382400 > game.worldHeight) {
          result = game.worldHeight - 1382400;
        }
        if (result < 0) {
          result = 0;
        }
      }
    }
    return result;
  }
  
  /**
   * The overlay is refreshed first; other MapTile slots are refreshed only while a focus sprite
   * exists, and the focus sprite itself is skipped.
   */
  private void updateViewports()
  {
    int i = slots.size();
    if (overlay != null) {
      overlay.updateViewport(0, 0);
    }
    for (int j = 0; j < i; j++)
    {
      TickListener listener = (TickListener)slots.elementAt(j);
      if ((listener != null) && (listener != focusSprite) && 
        (focusSprite != null) && ((listener instanceof MapTile)))
      {
        MapTile tile = (MapTile)listener;
        if (tile.drawer != null) {
          tile.drawer.updateViewport(0, 0);
        }
      }
    }
  }
  
  private void addTickIndex(int index)
  {
    tickIndexes.add(index);
  }
  
  /**
   * Returns the slot index given to the tile. A freed index is reused when freeIndexes reports
   * modifications; otherwise the tile is appended. The getSprite cache is reset on reuse because
   * it may hold null for that slot.
   */
  public int addSprite(MapTile tile)
  {
    int i;
    if (freeIndexes.modCount == 0)
    {
      slots.addElement(tile);
      i = slots.size() - 1;
    }
    else
    {
      i = freeIndexes.items[(freeIndexes.size - 1)];
      freeIndexes.removeAt(freeIndexes.size - 1);
      slots.setElementAt(tile, i);
      cachedIndex = -1;
    }
    if (tile.drawer != null)
    {
      insertSorted(backSprites, tile);
      // Only views with more than one frame need per-frame advancing.
      if ((tile.drawer.view != null) && (tile.drawer.view.getFrameCount() > 1)) {
        addTickIndex(i);
      }
    }
    for (int k = tile.data.length - 1; k >= 0; k--)
    {
      short s = tile.data[k];
      if ((tileFlags[s] & 0x2) != 0)
      {
        if (lists[s] == null) {
          lists[s] = new IntList(32);
        }
        // A reader is walking this group, so the list is copied and the reader keeps the old
        // array; the count restarts at zero because the new list has no readers yet.
        if (entryCounts[s] > 0)
        {
          lists[s] = lists[s].clone();
          entryCounts[s] = 0;
        }
        lists[s].add(i);
      }
      if ((tileFlags[s] & 0x1) != 0) {
        LevelBuilder.drawLayer(s, i, tile);
      }
    }
    // The tracker entry is kept if the index already has one.
    if (!eventTracker.contains(i)) {
      eventTracker.put(i, lock);
    }
    return i;
  }
  
  public void markDirty(int index)
  {
    // Appends unless a full clear is already pending or the index is queued already; the very
    // first entry is added with no checks.
    if ((dirtyIndexes.modCount == 0) || ((dirtyIndexes.items[0] != Integer.MAX_VALUE) && (!dirtyIndexes.contains(index)))) {
      dirtyIndexes.add(index);
    }
  }
  
  @Override
  public void tick(long elapsed)
  {
    // Ticks and animation advances run first, and compaction of the index lists comes only after
    // the passes that walk those lists by position.
    eventTracker.update();
    tickAll(elapsed);
    pruneTicks(elapsed);
    freeIndexes.compact();
    freeIndexes.trimToSize();
    tickIndexes.compact();
    tickIndexes.trimToSize();
    int i = lists.length;
    for (int j = 0; j < i; j++) {
      if (lists[j] != null)
      {
        lists[j].compact();
        lists[j].trimToSize();
      }
    }
  }
  
  public void setOverlay(ScrollingMap map)
  {
    // The old overlay is refreshed before it is replaced; the new one goes in slot 0, which clear
    // reserves, so tickAll ticks it too.
    if (overlay != null) {
      overlay.refresh();
    }
    overlay = map;
    slots.setElementAt(overlay, 0);
  }
  
  public void setGroupState(MapTile tile, int frame, boolean add, boolean wait)
  {
    // Only active views change state. The tick list is updated only when the view moves between
    // still and animated, with a pending view counting as animated before the change.
    if (tile.drawer.view.isActive())
    {
      boolean wasAnimated = (tile.drawer.view.getFrameCount() > 1) || (tile.drawer.view.pending);
      // Adding a frame is treated as making the view animated.
      boolean isAnimated = true;
      if (add)
      {
        tile.drawer.view.addFrame(frame, wait);
      }
      else
      {
        tile.drawer.view.removeFrame(frame);
        isAnimated = tile.drawer.view.getFrameCount() > 1;
      }
      if ((wasAnimated) && (!isAnimated)) {
        tickIndexes.remove(indexOfSprite(tile));
      } else if ((!wasAnimated) && (isAnimated)) {
        addTickIndex(indexOfSprite(tile));
      }
    }
  }
  
  /**
   * The tile is removed from both lists so it sits in only one; the sorted reinsert also picks up
   * a changed draw order.
   */
  public void setLayer(MapTile tile, boolean front)
  {
    if (front)
    {
      backSprites.removeElement(tile);
      frontSprites.removeElement(tile);
      insertSorted(frontSprites, tile);
    }
    else
    {
      frontSprites.removeElement(tile);
      backSprites.removeElement(tile);
      insertSorted(backSprites, tile);
    }
  }
  
  public void paint(Graphics g, int color)
  {
    // Clips to the whole display before painting.
    g.setClip(0, 0, ArrayReader.displayWidth, ArrayReader.displayHeight);
    paintSprites(g, color);
  }
  
  /**
   * False for an empty slot; an index beyond the vector makes Vector throw
   * ArrayIndexOutOfBoundsException.
   */
  public boolean matches(int index, int type)
  {
    MapTile tile = (MapTile)slots.elementAt(index);
    return tile != null ? tile.type == type : false;
  }
  
  /**
   * Linear search of the slots; -1 when the tile is absent.
   */
  public int indexOfSprite(MapTile tile)
  {
    return slots.indexOf(tile);
  }
  
  public void clear()
  {
    if (overlay != null)
    {
      overlay.refresh();
      overlay = null;
    }
    // Slot 0 is skipped because it holds the overlay, handled above; each occupied slot goes
    // through removeSprite so its parts are recycled and its group links cleared.
    for (int i = 1; i < slots.size(); i++) {
      if (slots.elementAt(i) != null) {
        removeSprite(i);
      }
    }
    slots.removeAllElements();
    freeIndexes.clear();
    tickIndexes.clear();
    dirtyIndexes.clear();
    // Slot 0 is put back so setOverlay has a slot to overwrite.
    slots.addElement(null);
    cachedSprite = null;
    cachedIndex = -1;
  }
  
  public void markUpdate(int index)
  {
    if (!updateIndexes.contains(index)) {
      updateIndexes.add(index);
    }
  }
  
  public void setViewPosition(int x, int y)
  {
    // Both axes are set without notifying, then the viewports update once.
    setViewX(x, false);
    setViewY(y, false);
    updateViewports();
  }
  
  public void pruneTicks(long elapsed)
  {
    // The count is read once at the start; -1 entries are skipped, and a sprite whose view advance
    // returns false leaves the tick list.
    int i = tickIndexes.size;
    for (int j = 0; j < i; j++) {
      if (tickIndexes.items[j] != -1)
      {
        MapTile tile = getSprite(tickIndexes.items[j]);
        if ((tile != null) && (!tile.drawer.view.advance(elapsed))) {
          tickIndexes.remove(tickIndexes.items[j]);
        }
      }
    }
  }
  
  public void setFocus(MapTile tile, boolean locked)
  {
    focusSprite = tile;
    focusLocked = locked;
    lastFocusX = Integer.MAX_VALUE;
    lastFocusY = Integer.MAX_VALUE;
  }
  
  /**
   * The background colour fills the display only when there is no overlay or the overlay wraps;
   * the overlay, back sprites and front sprites are then painted in that order before the screen
   * buffer is flushed.
   */
  public void paintSprites(Graphics g, int color)
  {
    if ((overlay == null) || (overlay.isWrapping()))
    {
      g.setColor(color);
      g.fillRect(0, 0, ArrayReader.displayWidth, ArrayReader.displayHeight);
    }
    if (overlay != null) {
      overlay.getSurface().paint(g);
    }
    paintList(g, backSprites);
    paintList(g, frontSprites);
    Screen.buffer.flush();
  }
  
  public void removeDirty()
  {
    int i = 0;
    // A leading Integer.MAX_VALUE turns the batch into a full clear; otherwise each listed index
    // that is not -1 is removed.
    if (dirtyIndexes.modCount > 0)
    {
      if (dirtyIndexes.items[0] != Integer.MAX_VALUE) {
        for (; i < dirtyIndexes.size; i++) {
          if (dirtyIndexes.items[i] != -1) {
            removeSprite(dirtyIndexes.items[i]);
          }
        }
      } else {
        clear();
      }
    }
    dirtyIndexes.clear();
    // Removed slots may still be cached, so the cache is dropped.
    cachedSprite = null;
    cachedIndex = -1;
  }
  
  /**
   * Releases one slot: the drawer, view, lines object and tile go back to Assets, and the tile
   * leaves the paint lists, the tick list, the focus, its groups, timers and trackers. The index
   * then goes to freeIndexes for reuse.
   */
  public void removeSprite(int index)
  {
    MapTile tile = getSprite(index);
    if (tile.drawer != null)
    {
      if (tile.drawer.view != null) {
        Assets.recycle(tile.drawer.view, 1);
      }
      Assets.recycle(tile.drawer, 0);
    }
    if (tile.indexes != null) {
      Assets.recycle(tile.indexes, 3);
    }
    Assets.recycle(tile, 2);
    frontSprites.removeElement(tile);
    backSprites.removeElement(tile);
    if (tile == null) {
      throw new IllegalArgumentException("element does not exist in sprite vector");
    }
    if ((tile.drawer != null) && (tile.drawer.view != null)) {
      tickIndexes.remove(index);
    }
    if (focusSprite == tile) {
      setFocus(null, false);
    }
    slots.setElementAt(null, index);
    freeIndexes.add(index);
    EventScheduler.getInstance().removeTimersOfType(index);
    short[] groups = tile.data;
    if (groups != null)
    {
      int j = 0;
      int k = 0;
      // j and k make the scheduler-slot clear and the collision-sector removal happen at most once
      // per sprite while the loop visits each group.
      for (int m = groups.length - 1; m >= 0; m--)
      {
        short s = groups[m];
        if ((tileFlags[s] & 0x2) != 0)
        {
          // Each flagged group must already have a list; a missing one throws.
          if (lists[groups[m]] == null) {
            throw new RuntimeException(
              "Group " + groups[m] + " doesn't exist although it should!");
          }
          if (entryCounts[s] > 0)
          {
            lists[s] = lists[s].clone();
            entryCounts[s] = 0;
          }
          lists[groups[m]].remove(index);
        }
        if ((tileFlags[s] & 0x1) != 0) {
          LevelBuilder.addTileObjects(s, index, tile);
        }
        // Runs once for each group the sprite belongs to.
        TickScheduler.getInstance().markExpired(index);
        if ((j == 0) && ((tileFlags[s] & 0x10) != 0))
        {
          Scheduler.getInstance().clearSlot(index);
          j = 1;
        }
        // Runs on the first group visited, whatever its flags.
        if (k == 0)
        {
          CollisionMap.getInstance().removeSector(index);
          k = 1;
        }
        // Groups with flag 0x20 keep per-index trackers, and each group id drops the index from
        // its own set of trackers.
        if ((tileFlags[s] & 0x20) != 0)
        {
          if (s == 263) {
            SkyTickHandler.risingTracker.remove(index);
          }
          if (s == 264) {
            SkyTickHandler.fadeTracker.remove(index);
          }
          if (s == 264) {
            SkyTickHandler.cooldownTracker.remove(index);
          }
          if (s == 54) {
            SkyTickHandler.orbitTracker.remove(index);
          }
          if (s == 54) {
            SkyTickHandler.horizonTracker.remove(index);
          }
          if (s == 54) {
            SkyTickHandler.eclipseTracker.remove(index);
          }
          if (s == 54) {
            SkyTickHandler.shadowTracker.remove(index);
          }
          if (s == 54) {
            SkyTickHandler.transitTracker.remove(index);
          }
          if (s == 257) {
            SkyTickHandler.dayTracker.remove(index);
          }
          if (s == 257) {
            SkyTickHandler.nightTracker.remove(index);
          }
          if (s == 257) {
            SkyTickHandler.beaconTracker.remove(index);
          }
          if (s == 257) {
            SkyTickHandler.gateTracker.remove(index);
          }
          if (s == 257) {
            SkyTickHandler.sweepTracker.remove(index);
          }
          if (s == 37) {
            SkyTickHandler.passTracker.remove(index);
          }
          if (s == 37) {
            SkyTickHandler.setTracker.remove(index);
          }
          if (s == 13) {
            SkyTickHandler.aboveTracker.remove(index);
          }
          if (s == 13) {
            SkyTickHandler.peakTracker.remove(index);
          }
          if (s == 17) {
            SkyTickHandler.burstTracker.remove(index);
          }
          if (s == 17) {
            SkyTickHandler.riseTracker.remove(index);
          }
          if (s == 48) {
            SkyTickHandler.dropTracker.remove(index);
          }
          if (s == 48) {
            SkyTickHandler.lowTracker.remove(index);
          }
          if (s == 362) {
            SkyTickHandler.spinTracker.remove(index);
          }
          if (s == 362) {
            SkyTickHandler.pulseTracker.remove(index);
          }
          if (s == 18) {
            SkyTickHandler.flareTracker.remove(index);
          }
          if (s == 18) {
            SkyTickHandler.limitTracker.remove(index);
          }
          if (s == 25) {
            SkyTickHandler.windowTracker.remove(index);
          }
          if (s == 25) {
            SkyTickHandler.slotATracker.remove(index);
          }
          if (s == 25) {
            SkyTickHandler.slotBTracker.remove(index);
          }
          if (s == 25) {
            SkyTickHandler.slotCTracker.remove(index);
          }
          if (s == 25) {
            SkyTickHandler.slotDTracker.remove(index);
          }
          if (s == 25) {
            SkyTickHandler.slotETracker.remove(index);
          }
          if (s == 385) {
            SkyTickHandler.spawnTracker.remove(index);
          }
          if (s == 130) {
            SkyTickHandler.markerTracker.remove(index);
          }
          if (s == 130) {
            SkyTickHandler.clearTracker.remove(index);
          }
          if (s == 46) {
            SkyTickHandler.energyTracker.remove(index);
          }
          if (s == 46) {
            SkyTickHandler.faultTracker.remove(index);
          }
          if (s == 421) {
            SkyTickHandler.alertTracker.remove(index);
          }
        }
      }
    }
    // The drawer is updated once all detaching is done.
    if (tile.drawer != null) {
      tile.drawer.update();
    }
  }
  
  public void tickAll(long elapsed)
  {
    // The size is read once, so slots appended during the pass are not reached until the next
    // tick.
    int i = slots.size();
    for (int j = 0; j < i; j++)
    {
      TickListener listener = (TickListener)slots.elementAt(j);
      if (listener != null) {
        listener.tick(elapsed);
      }
    }
  }
  
  public MapTile getSprite(int index)
  {
    MapTile tile;
    // A freed slot caches null, which is why slot changes reset cachedIndex; an index past the end
    // returns null instead of throwing.
    if (index == cachedIndex)
    {
      tile = cachedSprite;
    }
    else if (slots.size() <= index)
    {
      tile = null;
    }
    else
    {
      cachedIndex = index;
      cachedSprite = ((MapTile)slots.elementAt(index));
      tile = cachedSprite;
    }
    return tile;
  }
  
  public void runGroupEvents()
  {
    // The first pass flags the whole batch as updated before any handler runs, so handlers see
    // every queued sprite flagged.
    updating = true;
    for (int j = 0; j < updateIndexes.size; j++) {
      if (updateIndexes.items[j] != -1) {
        getSprite(updateIndexes.items[j]).updated = true;
      }
    }
    // The caller's selfId is saved here and restored once all queued sprites are processed.
    int i = GameData.selfId;
    for (int j = 0; j < updateIndexes.size; j++) {
      if ((updateIndexes.items[j] != -1) && (updateIndexes.items[j] != -1))
      {
        int k = updateIndexes.items[j];
        MapTile tile = getSprite(k);
        tile.updated = true;
        int m;
        int n;
        IntList group;
        IndexList idList;
        for (m = tile.data.length - 1; m >= 0; m--)
        {
          // selfId and tile are set again for each entry because the handlers run through
          // shared GameData state.
          GameData.selfId = k;
          GameData.tile = tile;
          switch (tile.data[m])
          {
          case 264: 
            Scheduler.applyContacts264And265();
            Scheduler.applyContacts264And263();
            break;
          case 263: 
            Scheduler.applyContacts257And85();
            // The pair scan runs only when both groups have members.
            if ((lists[263].size > 0) && (lists[54].size > 0)) {
              TickScheduler.scanPairs(self);
            }
            break;
          case 259: 
            Scheduler.applyContacts259And267();
            break;
          case 267: 
            Scheduler.applyContacts267And267();
          }
        }
        for (m = tile.data.length - 1; m >= 0; m--)
        {
          int savedTargetId;
          GameData.tile = tile;
          GameData.selfId = k;
          if ((tileFlags[tile.data[m]] & 0x8) != 0) {
            switch (tile.data[m])
            {
            case 386: 
              GameData.badgeCounters[9] = 0;
              break;
            case 357: 
              group = lists[274];
              // The counter makes removals during the walk copy the list instead of changing it.
              entryCounts[274] += 1;
              for (n = 0; n < group.size; n++) {
                if (group.items[n] != -1)
                {
                  GameData.targetId = group.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[274] -= 1;
              // A writer that copied the list reset the counter to 0, so the decrement can go
              // below zero and is clamped: with the counter at 1, a removal copies and sets 0, and
              // the decrement gives -1, clamped back to 0.
              if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
              }
              break;
            case 330: 
              // targetId is saved and restored around the loop, and the list is locked while it
              // is walked.
              savedTargetId = GameData.targetId;
              idList = 
                (IndexList)GameData.inputVars.get(GameData.selfId);
              // The list is locked during the walk and unlocked afterwards, and targetId is
              // restored once it ends.
              idList.lock();
              for (n = 0; n < idList.size(); n++) {
                if (idList.isSet(n))
                {
                  GameData.targetId = idList.get(n);
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              idList.unlock();
              GameData.targetId = savedTargetId;
              break;
            case 390: 
              savedTargetId = GameData.targetId;
              idList = 
                (IndexList)GameData.animVars.get(GameData.selfId);
              idList.lock();
              for (n = 0; n < idList.size(); n++) {
                if (idList.isSet(n))
                {
                  GameData.targetId = idList.get(n);
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              idList.unlock();
              GameData.targetId = savedTargetId;
              break;
            case 146: 
              savedTargetId = GameData.targetId;
              idList = 
                (IndexList)GameData.animVars.get(GameData.selfId);
              idList.lock();
              for (n = 0; n < idList.size(); n++) {
                if (idList.isSet(n))
                {
                  GameData.targetId = idList.get(n);
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              idList.unlock();
              GameData.targetId = savedTargetId;
              break;
            case 347: 
              group = lists[372];
              entryCounts[372] += 1;
              for (n = 0; n < group.size; n++) {
                if (group.items[n] != -1)
                {
                  GameData.targetId = group.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[372] -= 1;
              if (entryCounts[372] < 0) {
                entryCounts[372] = 0;
              }
              group = lists[274];
              entryCounts[274] += 1;
              for (n = 0; n < group.size; n++) {
                if (group.items[n] != -1)
                {
                  GameData.targetId = group.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[274] -= 1;
              if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
              }
              // After clearing three groups, the command's result is handed to
              // LevelBuilder.runScript with the view position from Geometry.
              group = lists[38];
              entryCounts[38] += 1;
              for (n = 0; n < group.size; n++) {
                if (group.items[n] != -1)
                {
                  GameData.targetId = group.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[38] -= 1;
              if (entryCounts[38] < 0) {
                entryCounts[38] = 0;
              }
              LevelBuilder.runScript(
                LevelBuilder.applyCommand(54, 
                Geometry.viewX(self), 
                Geometry.viewY(self), 
                Integer.MAX_VALUE, 
                false, 
                true));
              break;
            case 421: 
              group = lists[421];
              entryCounts[421] += 1;
              for (n = 0; n < group.size; n++) {
                if (group.items[n] != -1)
                {
                  GameData.targetId = group.items[n];
                  // Each member of the group gets the sprite's timer value plus 2880, passed
                  // through updateIfGreater.
                  ContentUnlocks.updateIfGreater(
                    GameData.targetId, 
                    (int)(((app.core.sprite.Sprite)GameData.timerVars.get(GameData.selfId)).value + 
                    2880L));
                }
              }
              entryCounts[421] -= 1;
              if (entryCounts[421] < 0) {
                entryCounts[421] = 0;
              }
            }
          }
        }
      }
    }
    // Restores the caller's selfId and empties the queue, so each index is handled once per call.
    GameData.selfId = i;
    updateIndexes.clear();
    updating = false;
  }
  
  public void resetUpdates()
  {
    // Drops queued indexes without running their handlers.
    updateIndexes.clear();
  }
  
  public void setViewXAndNotify(int x)
  {
    setViewX(x, true);
  }
  
  public void setViewYAndNotify(int y)
  {
    setViewY(y, true);
  }
  
  public void setOriginX(int x)
  {
    originX = x;
  }
  
  /**
   * The view is recomputed only when the focus sprite's logical position has changed since the
   * last call, and moved only if the result differs. Without a focus sprite, both origins reset to
   * 0.
   */
  public void updateFocus()
  {
    if (focusSprite != null)
    {
      if ((lastFocusX != focusSprite.drawer.getLogicalX()) || (lastFocusY != focusSprite.drawer.getLogicalY()))
      {
        lastFocusX = focusSprite.drawer.getLogicalX();
        lastFocusY = focusSprite.drawer.getLogicalY();
        int i = getViewX();
        int j = getViewY();
        if ((viewX != i) || (viewY != j)) {
          setViewPosition(i, j);
        }
        focusSprite.drawer.updateViewport(0, 0);
      }
    }
    else
    {
      setOriginX(0);
      setOriginY(0);
    }
  }
  
  public void setOriginY(int y)
  {
    originY = y;
  }
  
  /**
   * Returns the indexes field of the sprite in that slot.
   */
  public final Mode getSpriteShape(int index)
  {
    return getSprite(index).indexes;
  }
}
