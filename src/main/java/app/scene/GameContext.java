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

/**
 * Singleton scene holding sprite slots, per-group index lists and the view position; created on
 * the first getInstance call.
 */
public final class GameContext implements TickListener
{
  // While a group list is being iterated its counter is raised; writers clone the list first.
  public static int[] entryCounts;
  public static EventTracker eventTracker;
  private static GameContext instance = null;
  public static IntList[] lists = new IntList[428];
  static final int[] tileFlags = GameData.pathData[99];
  public static int viewX = 0;
  public static int viewY = 0;
  public static int changeCount = 0;
  public static int leftMargin = 0;
  public static int topMargin = 0;
  public static int rightMargin = 0;
  public static int bottomMargin = 0;
  public static MapTile focusSprite = null;
  public static boolean focusLocked = true;
  private static Object lock = new Object();
  private Timer timer;
  private int lastFocusX;
  private int lastFocusY;
  public boolean updating = false;
  private int cachedIndex = -1;
  private MapTile cachedSprite = null;
  public Vector backSprites = new Vector();
  public Vector frontSprites = new Vector();
  private IntList tickIndexes = new IntList();
  private Vector slots = new Vector();
  private IntList freeIndexes = new IntList(256);
  public static IntList dirtyIndexes = new IntList(128);
  private IntList updateIndexes = new IntList(128);
  private int originX = 0;
  private int originY = 0;
  private ScrollingMap overlay = null;
  private GameContext self = this;
  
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
  
  public static GameContext getInstance()
  {
    if (instance == null) {
      instance = new GameContext();
    }
    return instance;
  }
  
  private void setTimer(Timer paramTimer)
  {
    timer = paramTimer;
  }
  
  // Binary insertion by draw order; sprites with equal order go after the existing ones.
  private void insertSorted(Vector paramVector, MapTile paramMapTile)
  {
    // Order Integer.MAX_VALUE is appended without searching, so such sprites paint after every
    // other sprite in the vector.
    if ((paramVector.size() == 0) || (paramMapTile.drawer.getFrame() == Integer.MAX_VALUE)) {
      paramVector.addElement(paramMapTile);
    } else {
      int i = paramVector.size();
      int j = paramMapTile.drawer.getFrame();
      if (j < ((MapTile)paramVector.elementAt(0)).drawer.getFrame())
      {
        paramVector.insertElementAt(paramMapTile, 0);
      }
      else if (j < ((MapTile)paramVector.elementAt(paramVector.size() - 1)).drawer.getFrame())
      {
        int k = 0;
        int i2 = 0;
        int i1 = 0;
        while (i1 < i)
        {
          k = (i1 + i) / 2;
          i2 = 
            ((MapTile)paramVector.elementAt(k)).drawer.getFrame();
          if (j < i2)
          {
            i = k; continue;
          }
          if (j > i2)
          {
            i1 = k + 1; continue;
          }
          // Reached only when j is below the last element's order, so an equal element at k is
          // never the last and k + 1 is in range.
          if (j != ((MapTile)paramVector.elementAt(k + 1)).drawer.getFrame()) {
            break;
          }
          i1 = k + 1;
        }
        // Equal orders land after the run of equals; for orders [1,3,3,5] a new 3 ends up at index
        // 3, for [1,3,3,3,5] at index 4.
        paramVector.insertElementAt(paramMapTile, j >= i2 ? k + 1 : k);
      }
      else
      {
        paramVector.addElement(paramMapTile);
      }
    }
  }
  
  private static final void paintList(Graphics paramGraphics, Vector paramVector)
  {
    int i = paramVector.size();
    for (int j = 0; j < i; j++) {
      ((MapTile)paramVector.elementAt(j)).drawer.paint(paramGraphics);
      // The object's texts go over it, under the objects painted after it.
      ((MapTile)paramVector.elementAt(j)).indexes.paintLines(SolonGame.ENGINE);
    }
  }
  
  private boolean setViewX(int paramInt, boolean paramBoolean)
  {
    if (viewX != paramInt)
    {
      viewX = paramInt;
      changeCount += 1;
      if (paramBoolean) {
        updateViewports();
      }
    }
    return false;
  }
  
  private boolean setViewY(int paramInt, boolean paramBoolean)
  {
    if (viewY != paramInt)
    {
      viewY = paramInt;
      changeCount += 1;
      if (paramBoolean) {
        updateViewports();
      }
    }
    return false;
  }
  
  public static int getViewX()
  {
    int i2;
    if (focusSprite == null)
    {
      i2 = viewX;
    }
    else
    {
      LoveGame localClient = LoveGame.instance;
      Object localObject = focusSprite.drawer;
      int i = ((Sprite)localObject).getLogicalX();
      int j = ((Sprite)localObject).getLogicalX() + ((Sprite)localObject).getLogicalWidth();
      int k = viewX + leftMargin;
      int m = viewX + leftMargin;
      int n = m + rightMargin;
      int i1 = viewX + 2304000;
      i2 = viewX;
      // The view moves only when the focus sprite leaves the band from viewX + leftMargin to that
      // plus rightMargin; with viewX 0, margins 100 and 200, a left edge at 50 gives -50 and a
      // right edge at 400 gives 100.
      if (i < k) {
        i2 = i - leftMargin;
      } else if (j > n) {
        i2 = j - leftMargin - rightMargin;
      }
      // Only when unlocked and the world is at least 2304000 wide is the span kept inside it;
      // worldWidth 3000000 and a result of 800000 clamp to 696000.
      if ((!focusLocked) && (localClient.worldWidth >= 2304000))
      {
        if (i2 + 2304000 > localClient.worldWidth) {
          i2 = localClient.worldWidth - 2304000;
        }
        if (i2 < 0) {
          i2 = 0;
        }
      }
    }
    return i2;
  }
  
  public static int getViewY()
  {
    int i2;
    if (focusSprite == null)
    {
      i2 = viewY;
    }
    else
    {
      LoveGame localClient = LoveGame.instance;
      Object localObject = focusSprite.drawer;
      int i = ((Sprite)localObject).getLogicalY();
      int j = ((Sprite)localObject).getLogicalY() + ((Sprite)localObject).getLogicalHeight();
      int k = viewY + topMargin;
      int m = viewY + topMargin;
      int n = m + bottomMargin;
      int i1 = viewY + 1382400;
      i2 = viewY;
      if (i < k) {
        i2 = i - topMargin;
      } else if (j > n) {
        i2 = j - topMargin - bottomMargin;
      }
      // Same clamp as getViewX with the 1382400 span and worldHeight; a locked focus may scroll
      // past the world edges.
      if ((!focusLocked) && (localClient.worldHeight >= 1382400))
      {
        if (i2 + 1382400 > localClient.worldHeight) {
          i2 = localClient.worldHeight - 1382400;
        }
        if (i2 < 0) {
          i2 = 0;
        }
      }
    }
    return i2;
  }
  
  private void updateViewports()
  {
    int i = slots.size();
    if (overlay != null) {
      overlay.updateViewport(0, 0);
    }
    for (int j = 0; j < i; j++)
    {
      TickListener localTickListener = (TickListener)slots.elementAt(j);
      if ((localTickListener != null) && (localTickListener != focusSprite) && 
        (focusSprite != null) && ((localTickListener instanceof MapTile)))
      {
        MapTile localMapTile = (MapTile)localTickListener;
        if (localMapTile.drawer != null) {
          localMapTile.drawer.updateViewport(0, 0);
        }
      }
    }
  }
  
  private void addTickIndex(int paramInt)
  {
    tickIndexes.add(paramInt);
  }
  
  public int addSprite(MapTile paramMapTile)
  {
    int i;
    // With no freed index the sprite is appended; otherwise the most recently freed index is
    // reused.
    if (freeIndexes.modCount == 0)
    {
      slots.addElement(paramMapTile);
      i = slots.size() - 1;
    }
    else
    {
      i = freeIndexes.items[(freeIndexes.size - 1)];
      freeIndexes.removeAt(freeIndexes.size - 1);
      slots.setElementAt(paramMapTile, i);
      cachedIndex = -1;
    }
    if (paramMapTile.drawer != null)
    {
      insertSorted(backSprites, paramMapTile);
      // Only views with more than one frame need per-tick advancing; single-frame sprites stay out
      // of tickIndexes.
      if ((paramMapTile.drawer.view != null) && (paramMapTile.drawer.view.getFrameCount() > 1)) {
        addTickIndex(i);
      }
    }
    for (int k = paramMapTile.data.length - 1; k >= 0; k--)
    {
      short s = paramMapTile.data[k];
      if ((tileFlags[s] & 0x2) != 0)
      {
        if (lists[s] == null) {
          lists[s] = new IntList(32);
        }
        // A loop in runGroupEvents may hold the current list, so it is cloned before the add and
        // the count reset; the running loop keeps reading the old copy.
        if (entryCounts[s] > 0)
        {
          lists[s] = lists[s].clone();
          entryCounts[s] = 0;
        }
        lists[s].add(i);
      }
      if ((tileFlags[s] & 0x1) != 0) {
        LevelBuilder.drawLayer(s, i, paramMapTile);
      }
    }
    // The tracker entry is added once per index, even when a freed index is reused.
    if (!eventTracker.contains(i)) {
      eventTracker.put(i, lock);
    }
    return i;
  }
  
  public void markDirty(int paramInt)
  {
    // An Integer.MAX_VALUE first entry means remove everything; once it is first, further indexes
    // are not queued.
    if ((dirtyIndexes.modCount == 0) || ((dirtyIndexes.items[0] != Integer.MAX_VALUE) && (!dirtyIndexes.contains(paramInt)))) {
      dirtyIndexes.add(paramInt);
    }
  }
  
  @Override
  public void tick(long paramLong)
  {
    // Lists are compacted only after tickAll and pruneTicks have finished iterating them in this
    // tick.
    eventTracker.update();
    tickAll(paramLong);
    pruneTicks(paramLong);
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
  
  public void setOverlay(ScrollingMap paramScrollingMap)
  {
    if (overlay != null) {
      overlay.refresh();
    }
    overlay = paramScrollingMap;
    // The overlay lives in slot 0, so tickAll ticks it with the sprites.
    slots.setElementAt(overlay, 0);
  }
  
  public void setGroupState(MapTile paramMapTile, int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramMapTile.drawer.view.isActive())
    {
      // A pending view counts as animated, so it is already in tickIndexes and must not be added
      // twice.
      boolean bool1 = (paramMapTile.drawer.view.getFrameCount() > 1) || (paramMapTile.drawer.view.pending);
      boolean bool2 = true;
      if (paramBoolean1)
      {
        paramMapTile.drawer.view.addFrame(paramInt, paramBoolean2);
      }
      else
      {
        paramMapTile.drawer.view.removeFrame(paramInt);
        bool2 = paramMapTile.drawer.view.getFrameCount() > 1;
      }
      // tickIndexes changes only when the animated state flips, which keeps each index listed at
      // most once.
      if ((bool1) && (!bool2)) {
        tickIndexes.remove(indexOfSprite(paramMapTile));
      } else if ((!bool1) && (bool2)) {
        addTickIndex(indexOfSprite(paramMapTile));
      }
    }
  }
  
  public void setLayer(MapTile paramMapTile, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Removing from both vectors first keeps a sprite in exactly one layer.
      backSprites.removeElement(paramMapTile);
      frontSprites.removeElement(paramMapTile);
      insertSorted(frontSprites, paramMapTile);
    }
    else
    {
      frontSprites.removeElement(paramMapTile);
      backSprites.removeElement(paramMapTile);
      insertSorted(backSprites, paramMapTile);
    }
  }
  
  public void paint(Graphics paramGraphics, int paramInt)
  {
    // The clip is reset to the full display because painting may leave a smaller clip set.
    paramGraphics.setClip(0, 0, ArrayReader.displayWidth, ArrayReader.displayHeight);
    paintSprites(paramGraphics, paramInt);
  }
  
  public boolean matches(int paramInt1, int paramInt2)
  {
    MapTile localMapTile = (MapTile)slots.elementAt(paramInt1);
    // An empty slot never matches any type.
    return localMapTile != null ? localMapTile.type == paramInt2 : false;
  }
  
  public int indexOfSprite(MapTile paramMapTile)
  {
    return slots.indexOf(paramMapTile);
  }
  
  public void clear()
  {
    if (overlay != null)
    {
      overlay.refresh();
      overlay = null;
    }
    // Starts at 1 because slot 0 holds the overlay, not a sprite, and is never passed to
    // removeSprite.
    for (int i = 1; i < slots.size(); i++) {
      if (slots.elementAt(i) != null) {
        removeSprite(i);
      }
    }
    slots.removeAllElements();
    freeIndexes.clear();
    tickIndexes.clear();
    dirtyIndexes.clear();
    // Slot 0 is reserved again for the overlay, so the first sprite added afterwards gets index 1.
    slots.addElement(null);
    cachedSprite = null;
    cachedIndex = -1;
  }
  
  public void markUpdate(int paramInt)
  {
    // Each index is queued at most once per runGroupEvents pass.
    if (!updateIndexes.contains(paramInt)) {
      updateIndexes.add(paramInt);
    }
  }
  
  public void setViewPosition(int paramInt1, int paramInt2)
  {
    setViewX(paramInt1, false);
    setViewY(paramInt2, false);
    updateViewports();
  }
  
  public void pruneTicks(long paramLong)
  {
    // The bound is read once, so entries appended during the loop wait for the next tick; -1
    // entries are skipped.
    int i = tickIndexes.size;
    for (int j = 0; j < i; j++) {
      if (tickIndexes.items[j] != -1)
      {
        MapTile localMapTile = getSprite(tickIndexes.items[j]);
        // A view whose advance returns false stops being ticked until setGroupState or addSprite
        // lists it again.
        if ((localMapTile != null) && (!localMapTile.drawer.view.advance(paramLong))) {
          tickIndexes.remove(tickIndexes.items[j]);
        }
      }
    }
  }
  
  public void setFocus(MapTile paramMapTile, boolean paramBoolean)
  {
    focusSprite = paramMapTile;
    focusLocked = paramBoolean;
    // Sentinel values force the next updateFocus to see a move and recompute the view.
    lastFocusX = Integer.MAX_VALUE;
    lastFocusY = Integer.MAX_VALUE;
  }
  
  public void paintSprites(Graphics paramGraphics, int paramInt)
  {
    // The background colour is filled only with no overlay or a wrapping one; otherwise the
    // overlay surface covers the screen.
    if ((overlay == null) || (overlay.isWrapping()))
    {
      paramGraphics.setColor(paramInt);
      paramGraphics.fillRect(0, 0, ArrayReader.displayWidth, ArrayReader.displayHeight);
    }
    if (overlay != null) {
      overlay.getSurface().paint(paramGraphics);
    }
    // Back sprites paint before front sprites, each vector in ascending draw order.
    paintList(paramGraphics, backSprites);
    paintList(paramGraphics, frontSprites);
    Screen.buffer.flush();
  }
  
  public void removeDirty()
  {
    int i = 0;
    if (dirtyIndexes.modCount > 0)
    {
      // A leading Integer.MAX_VALUE marker turns this into a full clear() instead of removing the
      // listed sprites.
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
    cachedSprite = null;
    cachedIndex = -1;
  }
  
  public void removeSprite(int paramInt)
  {
    MapTile localMapTile = getSprite(paramInt);
    if (localMapTile.drawer != null)
    {
      if (localMapTile.drawer.view != null) {
        Assets.recycle(localMapTile.drawer.view, 1);
      }
      Assets.recycle(localMapTile.drawer, 0);
    }
    if (localMapTile.indexes != null) {
      Assets.recycle(localMapTile.indexes, 3);
    }
    Assets.recycle(localMapTile, 2);
    frontSprites.removeElement(localMapTile);
    backSprites.removeElement(localMapTile);
    if (localMapTile == null) {
      throw new IllegalArgumentException("element does not exist in sprite vector");
    }
    // The index is dropped from tickIndexes only when a drawer and view exist, the same condition
    // under which addSprite could list it.
    if ((localMapTile.drawer != null) && (localMapTile.drawer.view != null)) {
      tickIndexes.remove(paramInt);
    }
    // A removed focus sprite also unlocks the view, since setFocus is called with false.
    if (focusSprite == localMapTile) {
      setFocus(null, false);
    }
    // The emptied slot index goes to freeIndexes and is handed out again by addSprite.
    slots.setElementAt(null, paramInt);
    freeIndexes.add(paramInt);
    EventScheduler.getInstance().removeTimersOfType(paramInt);
    short[] arrayOfShort = localMapTile.data;
    if (arrayOfShort != null)
    {
      int j = 0;
      int k = 0;
      for (int m = arrayOfShort.length - 1; m >= 0; m--)
      {
        short s = arrayOfShort[m];
        if ((tileFlags[s] & 0x2) != 0)
        {
          if (lists[arrayOfShort[m]] == null) {
            throw new RuntimeException(
              "Group " + arrayOfShort[m] + " doesn't exist although it should!");
          }
          // Same clone-before-write rule as in addSprite, so a loop over this group during removal
          // keeps its own copy.
          if (entryCounts[s] > 0)
          {
            lists[s] = lists[s].clone();
            entryCounts[s] = 0;
          }
          lists[arrayOfShort[m]].remove(paramInt);
        }
        if ((tileFlags[s] & 0x1) != 0) {
          LevelBuilder.addTileObjects(s, paramInt, localMapTile);
        }
        TickScheduler.getInstance().markExpired(paramInt);
        // clearSlot runs at most once per sprite, however many of its entries carry flag 0x10.
        if ((j == 0) && ((tileFlags[s] & 0x10) != 0))
        {
          Scheduler.getInstance().clearSlot(paramInt);
          j = 1;
        }
        if (k == 0)
        {
          CollisionMap.getInstance().removeSector(paramInt);
          k = 1;
        }
        // Entries with flag 0x20 also drop the sprite from the trackers kept for that group id.
        if ((tileFlags[s] & 0x20) != 0)
        {
          if (s == 263) {
            SkyTickHandler.risingTracker.remove(paramInt);
          }
          if (s == 264) {
            SkyTickHandler.fadeTracker.remove(paramInt);
          }
          if (s == 264) {
            SkyTickHandler.cooldownTracker.remove(paramInt);
          }
          if (s == 54) {
            SkyTickHandler.orbitTracker.remove(paramInt);
          }
          if (s == 54) {
            SkyTickHandler.horizonTracker.remove(paramInt);
          }
          if (s == 54) {
            SkyTickHandler.eclipseTracker.remove(paramInt);
          }
          if (s == 54) {
            SkyTickHandler.shadowTracker.remove(paramInt);
          }
          if (s == 54) {
            SkyTickHandler.transitTracker.remove(paramInt);
          }
          if (s == 257) {
            SkyTickHandler.dayTracker.remove(paramInt);
          }
          if (s == 257) {
            SkyTickHandler.nightTracker.remove(paramInt);
          }
          if (s == 257) {
            SkyTickHandler.beaconTracker.remove(paramInt);
          }
          if (s == 257) {
            SkyTickHandler.gateTracker.remove(paramInt);
          }
          if (s == 257) {
            SkyTickHandler.sweepTracker.remove(paramInt);
          }
          if (s == 37) {
            SkyTickHandler.passTracker.remove(paramInt);
          }
          if (s == 37) {
            SkyTickHandler.setTracker.remove(paramInt);
          }
          if (s == 13) {
            SkyTickHandler.aboveTracker.remove(paramInt);
          }
          if (s == 13) {
            SkyTickHandler.peakTracker.remove(paramInt);
          }
          if (s == 17) {
            SkyTickHandler.burstTracker.remove(paramInt);
          }
          if (s == 17) {
            SkyTickHandler.riseTracker.remove(paramInt);
          }
          if (s == 48) {
            SkyTickHandler.dropTracker.remove(paramInt);
          }
          if (s == 48) {
            SkyTickHandler.lowTracker.remove(paramInt);
          }
          if (s == 362) {
            SkyTickHandler.spinTracker.remove(paramInt);
          }
          if (s == 362) {
            SkyTickHandler.pulseTracker.remove(paramInt);
          }
          if (s == 18) {
            SkyTickHandler.flareTracker.remove(paramInt);
          }
          if (s == 18) {
            SkyTickHandler.limitTracker.remove(paramInt);
          }
          if (s == 25) {
            SkyTickHandler.windowTracker.remove(paramInt);
          }
          if (s == 25) {
            SkyTickHandler.slotATracker.remove(paramInt);
          }
          if (s == 25) {
            SkyTickHandler.slotBTracker.remove(paramInt);
          }
          if (s == 25) {
            SkyTickHandler.slotCTracker.remove(paramInt);
          }
          if (s == 25) {
            SkyTickHandler.slotDTracker.remove(paramInt);
          }
          if (s == 25) {
            SkyTickHandler.slotETracker.remove(paramInt);
          }
          if (s == 385) {
            SkyTickHandler.spawnTracker.remove(paramInt);
          }
          if (s == 130) {
            SkyTickHandler.markerTracker.remove(paramInt);
          }
          if (s == 130) {
            SkyTickHandler.clearTracker.remove(paramInt);
          }
          if (s == 46) {
            SkyTickHandler.energyTracker.remove(paramInt);
          }
          if (s == 46) {
            SkyTickHandler.faultTracker.remove(paramInt);
          }
          if (s == 421) {
            SkyTickHandler.alertTracker.remove(paramInt);
          }
        }
      }
    }
    if (localMapTile.drawer != null) {
      localMapTile.drawer.update();
    }
  }
  
  public void tickAll(long paramLong)
  {
    int i = slots.size();
    for (int j = 0; j < i; j++)
    {
      TickListener localTickListener = (TickListener)slots.elementAt(j);
      if (localTickListener != null) {
        localTickListener.tick(paramLong);
      }
    }
  }
  
  public MapTile getSprite(int paramInt)
  {
    MapTile localMapTile;
    // The one-entry cache is reset in clear and removeDirty; an index past the end of slots gives
    // null without touching the cache.
    if (paramInt == cachedIndex)
    {
      localMapTile = cachedSprite;
    }
    else if (slots.size() <= paramInt)
    {
      localMapTile = null;
    }
    else
    {
      cachedIndex = paramInt;
      cachedSprite = ((MapTile)slots.elementAt(paramInt));
      localMapTile = cachedSprite;
    }
    return localMapTile;
  }
  
  public void runGroupEvents()
  {
    updating = true;
    // Every queued sprite is flagged updated before any group event runs, so handlers see all of
    // them as updated.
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
        MapTile localMapTile = getSprite(k);
        localMapTile.updated = true;
        int m;
        int n;
        IntList localObject1;
        IndexList localObject2;
        for (m = localMapTile.data.length - 1; m >= 0; m--)
        {
          // selfId and tile are set again for each entry because the handlers run through
          // shared GameData state.
          GameData.selfId = k;
          GameData.tile = localMapTile;
          switch (localMapTile.data[m])
          {
          case 264: 
            Scheduler.applyNoonSlots();
            Scheduler.applyMoonSlots();
            break;
          case 263: 
            Scheduler.applyBeamSlots();
            if ((lists[263].size > 0) && (lists[54].size > 0)) {
              TickScheduler.scanPairs(self);
            }
            break;
          case 259: 
            Scheduler.applyDeclinationSlots();
            break;
          case 267: 
            Scheduler.applyAdvanceSlots();
          }
        }
        for (m = localMapTile.data.length - 1; m >= 0; m--)
        {
          int i1;
          GameData.tile = localMapTile;
          GameData.selfId = k;
          if ((tileFlags[localMapTile.data[m]] & 0x8) != 0) {
            switch (localMapTile.data[m])
            {
            case 386: 
              GameData.badgeCounters[9] = 0;
              break;
            case 357: 
              localObject1 = lists[274];
              entryCounts[274] += 1;
              for (n = 0; n < localObject1.size; n++) {
                if (localObject1.items[n] != -1)
                {
                  GameData.targetId = localObject1.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              // The clamp is needed because a writer that cloned this list during the loop reset
              // the counter to 0, so this decrement would leave -1 without it.
              entryCounts[274] -= 1;
              if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
              }
              break;
            case 330: 
              // targetId is saved and restored around the loop, and the list is locked while it
              // is walked.
              i1 = GameData.targetId;
              localObject2 = 
                (IndexList)GameData.inputVars.get(GameData.selfId);
              localObject2.lock();
              for (n = 0; n < localObject2.size(); n++) {
                if (localObject2.isSet(n))
                {
                  GameData.targetId = localObject2.get(n);
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              localObject2.unlock();
              GameData.targetId = i1;
              break;
            case 390: 
              i1 = GameData.targetId;
              localObject2 = 
                (IndexList)GameData.animVars.get(GameData.selfId);
              localObject2.lock();
              for (n = 0; n < localObject2.size(); n++) {
                if (localObject2.isSet(n))
                {
                  GameData.targetId = localObject2.get(n);
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              localObject2.unlock();
              GameData.targetId = i1;
              break;
            case 146: 
              i1 = GameData.targetId;
              localObject2 = 
                (IndexList)GameData.animVars.get(GameData.selfId);
              localObject2.lock();
              for (n = 0; n < localObject2.size(); n++) {
                if (localObject2.isSet(n))
                {
                  GameData.targetId = localObject2.get(n);
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              localObject2.unlock();
              GameData.targetId = i1;
              break;
            case 347: 
              localObject1 = lists[372];
              entryCounts[372] += 1;
              for (n = 0; n < localObject1.size; n++) {
                if (localObject1.items[n] != -1)
                {
                  GameData.targetId = localObject1.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[372] -= 1;
              if (entryCounts[372] < 0) {
                entryCounts[372] = 0;
              }
              localObject1 = lists[274];
              entryCounts[274] += 1;
              for (n = 0; n < localObject1.size; n++) {
                if (localObject1.items[n] != -1)
                {
                  GameData.targetId = localObject1.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[274] -= 1;
              if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
              }
              localObject1 = lists[38];
              entryCounts[38] += 1;
              for (n = 0; n < localObject1.size; n++) {
                if (localObject1.items[n] != -1)
                {
                  GameData.targetId = localObject1.items[n];
                  Painter.removeObject(self, GameData.targetId, true);
                }
              }
              entryCounts[38] -= 1;
              if (entryCounts[38] < 0) {
                entryCounts[38] = 0;
              }
              LevelBuilder localEngine = LevelBuilder.instance;
              LevelBuilder.runScript(
                LevelBuilder.applyCommand(54, 
                Geometry.viewX(self), 
                Geometry.viewY(self), 
                Integer.MAX_VALUE, 
                false, 
                true));
              break;
            case 421: 
              localObject1 = lists[421];
              entryCounts[421] += 1;
              for (n = 0; n < localObject1.size; n++) {
                if (localObject1.items[n] != -1)
                {
                  GameData.targetId = localObject1.items[n];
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
    GameData.selfId = i;
    updateIndexes.clear();
    updating = false;
  }
  
  public void resetUpdates()
  {
    updateIndexes.clear();
  }
  
  public void setViewXAndNotify(int paramInt)
  {
    setViewX(paramInt, true);
  }
  
  public void setViewYAndNotify(int paramInt)
  {
    setViewY(paramInt, true);
  }
  
  public void setOriginX(int paramInt)
  {
    originX = paramInt;
  }
  
  public void updateFocus()
  {
    if (focusSprite != null)
    {
      // View recalculation runs only when the focus sprite's top-left corner has changed since the
      // last call.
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
  
  public void setOriginY(int paramInt)
  {
    originY = paramInt;
  }
  
  public final Mode getSpriteShape(int paramInt)
  {
    return getSprite(paramInt).indexes;
  }
}
