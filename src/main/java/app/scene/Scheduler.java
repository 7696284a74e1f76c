/*
 * Tracks whether pairs of slots from numbered groups touch, and runs game reactions when a contact
 * starts, continues or ends. Each tick first drops the pairs queued by clearSlot and advances the
 * ticked clock. It then calls a fixed list of handlers, skipping any whose two groups are empty.
 * Each handler loops over source and target slots, asks pairState for the pair's state, and acts
 * through GameData, Painter, LevelBuilder and ContentUnlocks. pairState combines this frame's
 * collision test with the pair's previous state and caches the result, so handlers that ask about
 * the same pair in one frame get the cached answer unless a tile is in use. At the end of the
 * tick, throttle timestamps of continuing contacts advance and the current-frame map becomes the
 * previous-frame map.
 */
package app.scene;

import app.core.EventTracker;
import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.TextBuffer;
import app.core.TickListener;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

import java.util.Enumeration;

/**
 * Tracks the contact state of slot pairs between frames and runs the pair
 * handlers of the slot groups.
 */
public final class Scheduler implements TickListener {

	/**
	 * Placeholder value stored under each key queued in timerCache. Handlers only test these keys
	 * with contains, and tick walks only the keys, so the value itself is never read.
	 */
	private static Object lock = new Object();

	private GameContext slots;

	private LoveGame host;

	/**
	 * Set by the constructor, and nothing in this class resets it. A second construction throws,
	 * and getInstance returns null before the first one.
	 */
	private static Scheduler instance = null;

	// elapsed time during tick method
	private static int ticked = 0;

	// pair states of the current frame
	private static EventTracker mapCache;

	// per-pair timestamps of pending suspended contacts
	private static EventTracker animationCache;

	// pairs whose timers advance at the end of the tick
	private static EventTracker timerCache;

	/**
	 * Keys queued by clearSlot for removal from the previous-frame map. flushRemovedSlots
	 * processes them at the start of the next tick, skipping entries equal to -1, then clears the
	 * list.
	 */
	private static IntList scheduled;

	// pair states of the previous frame
	private static EventTracker scheduler;

	// loop cursors and scratch registers shared by the pair handlers
	private static int sourceCursor;

	/**
	 * Group lists of the running handler. sourceGroup supplies selfId in the outer loop and
	 * targetGroup supplies otherId in the inner loop. Each handler reassigns both before use, so
	 * after a handler returns they still point at that handler's groups.
	 */
	private static IntList sourceGroup;

	private static int targetCursor;

	private static IntList targetGroup;

	/**
	 * Third group that a handler walks while reacting to one contact. It is indexed by scratch or
	 * spare rather than by the two cursors, so the outer loops keep their positions while it runs.
	 */
	private static IntList memberGroup;

	/**
	 * Takes several roles in turn within one handler: member-loop index, spawn count, and slot of
	 * a newly created object. Each role's value is no longer read once the next role begins.
	 */
	private static int scratch;

	/**
	 * counter, held, kept and spare hold saved GameData ids around script runs or serve as loop
	 * indexes. Which one plays which role changes from handler to handler, so read a handler's
	 * assignments before reusing one of them there.
	 */
	private static int counter;

	private static int held;

	private static int kept;

	private static int spare;

	/**
	 * Used only in applyContacts257And264, where kept is the index of the ten-object spawn loop,
	 * so the three saved ids go to counter, held and reserve.
	 */
	private static int reserve;

	/**
	 * Pair states are compared with ==, so only these five objects count as states. new Integer
	 * always creates a fresh object, so an Integer of equal value obtained elsewhere fails every
	 * test and makes nextState throw. IDLE means no contact in this frame and none in the previous
	 * one.
	 */
	public static final Integer IDLE = new Integer(1);

	/**
	 * First frame of a contact: a contact was found while the previous state was IDLE or WAITING.
	 * Most handlers act only on this state.
	 */
	public static final Integer RUNNING = new Integer(2);

	/**
	 * First frame without contact after RUNNING, SUSPENDED or STOPPED. Several handlers write back
	 * values here, such as pathVars 0 where RUNNING wrote 2880.
	 */
	public static final Integer WAITING = new Integer(3);

	/**
	 * Contact continuing from a frame that was RUNNING, SUSPENDED or STOPPED. Handlers that react
	 * to it throttle themselves through animationCache and timerCache.
	 */
	public static final Integer SUSPENDED = new Integer(4);

	/**
	 * nextState treats this like RUNNING and SUSPENDED when it is the input. nextState itself
	 * returns only IDLE, RUNNING, SUSPENDED or WAITING.
	 */
	public static final Integer STOPPED = new Integer(5);

	/**
	 * Creates the single scheduler instance.
	 */
	public Scheduler(LoveGame host, GameContext slots) {

		// host and slots are kept as passed in. The handlers are static and reach the world
		// through LoveGame.instance.context instead.
		this.slots = slots;
		this.host = host;

		// Four trackers: current-frame states, throttle timestamps, keys whose stamps advance this
		// tick, and previous-frame states. All are static, so the static handlers reach them
		// without the instance.
		Scheduler.mapCache = new EventTracker(100, 75, 1000);
		Scheduler.animationCache = new EventTracker(100, 75, 1000);
		Scheduler.timerCache = new EventTracker(100, 75, 1000);

		Scheduler.scheduled = new IntList();
		Scheduler.scheduler = new EventTracker(100, 75, 1000);

		// Enforces a single Scheduler. A second construction ends in a RuntimeException.
		if (Scheduler.instance != null) {
			throw new RuntimeException("Only one instance is allowed");
		}

		Scheduler.instance = this;
	}

	/**
	 * Returns null until the constructor has run once.
	 */
	public static Scheduler getInstance() {
		return Scheduler.instance;
	}

	// Order-independent key: smaller slot from bit 17, larger slot from bit 1, flag in bit 0
	private static int packPair(int from, int to, boolean soft) {
		// highSlot reads back only 16 bits, so keys decode correctly only for slots 0 to 65535.
		// Example: slots 5 and 3, hard: (3 << 17) + (5 << 1) = 393226; soft adds 1 to give 393227.
		// Swapping the arguments yields the same key.
		int max = Math.max(from, to);
		// Keys stay distinct only while the smaller slot is below 32768, because its bits start at
		// position 17 and stop at bit 31. lowSlot returns it correctly only below 16384, where the
		// shifted value still leaves the sign bit clear.
		return (soft ? 1 : 0) + ((Math.min(from, to) << 17) + (max << 1));
	}

	/**
	 * Returns the pair's state for this frame, computing it at most once per frame unless a tile
	 * is in use. Trace for two slots that touch for two frames and then separate: IDLE becomes
	 * RUNNING, RUNNING becomes SUSPENDED, SUSPENDED becomes WAITING, then WAITING becomes IDLE.
	 * soft selects both the key's flag bit and the collision mode, so a soft and a hard test on
	 * the same two slots keep separate histories.
	 */
	private static Integer pairState(GameContext source, int from, int to, boolean soft, boolean schedule) {

		int k = Scheduler.packPair(from, to, soft);

		// Both sprites are fetched before the cache is consulted, and their inUse fields are read
		// on every path. Each slot must therefore name an existing sprite, even when the state is
		// already cached.
		MapTile fromMap = source.getSprite(from);

		MapTile toMap = source.getSprite(to);

		// A non-null entry means some handler already resolved this key during the current frame.
		Integer map = (Integer) Scheduler.mapCache.get(k);

		if (map != null) {

			// already resolved this frame, recalculate when a tile is in use
			if (fromMap.inUse || toMap.inUse) {

				// The recomputation starts again from the previous-frame state with no collision
				// test. An in-use tile therefore yields IDLE or WAITING, even if an earlier call
				// this frame cached RUNNING.
				map = (Integer) Scheduler.scheduler.get(k);

				if (map == null) {
					map = IDLE;
				}

				Integer nextMap = nextState(map, false);

				Scheduler.mapCache.put(k, nextMap);

				map = nextMap;

			}

		} else {

			// Pairs missing from the previous-frame map start as IDLE. tick keeps only the pairs
			// that pairState saw during the frame, so a pair no handler reached for a whole frame
			// also restarts as IDLE.
			Integer previous = (Integer) Scheduler.scheduler.get(k);

			if (previous == null) {
				previous = IDLE;
			}

			if (!fromMap.inUse && !toMap.inUse) {
				// collidesWithMode decides contact, with soft passed as the mode. It is consulted
				// only when neither tile is in use.
				map = nextState(previous, fromMap.drawer.collidesWithMode(toMap.drawer, soft));

				// A pair that stays apart stays IDLE. It is cached and returned early because it
				// has no timestamp to release.
				if (previous == map && map == IDLE) {
					Scheduler.mapCache.put(k, IDLE);
					return IDLE;
				}

				// When a continuing contact ends, its throttle timestamp is removed and passed to
				// release, so the next contact stores a fresh stamp. A contact that ends through
				// the in-use branch below never reaches this release, and its stamp stays until
				// flushRemovedSlots or dispose removes it.
				if ((previous == SUSPENDED || previous == STOPPED) && map == WAITING) {

					Assets.valuePool.release(Scheduler.animationCache.remove(k));

				}
			} else {
				// With a tile in use no collision test runs, so the pair can only move toward
				// IDLE.
				map = nextState(previous, false);
			}

			// Every path through this branch caches its result, including the early IDLE return.
			// Later handlers asking about the same key this frame therefore take the cached branch
			// above.
			Scheduler.mapCache.put(k, map);

		}

		return map;
	}

	/**
	 * Two-step table. From IDLE or WAITING, a contact gives RUNNING and no contact gives IDLE.
	 * From RUNNING, SUSPENDED or STOPPED, a contact gives SUSPENDED and no contact gives WAITING.
	 * The result depends only on whether the previous state was a contact state and on trigger.
	 */
	private static Integer nextState(Integer state, boolean trigger) {
		if ((state == IDLE || state == WAITING)) {
			state = (trigger) ? RUNNING : IDLE;
		} else if ((state == RUNNING || state == SUSPENDED || state == STOPPED)) {
			state = (trigger) ? SUSPENDED : WAITING;
		} else {
			// Reached for any object other than the five state constants, null included, because
			// the tests above compare identity rather than value.
			throw new RuntimeException("Unknown state");
		}

		return state;
	}

	/**
	 * Drops the flag bit and the larger slot. Example: key 393227 gives 3, since 3 << 17 is
	 * 393216.
	 */
	private static int lowSlot(int key) {
		return key >> 17;
	}

	/**
	 * Drops the flag bit, then masks 16 bits to strip the smaller slot. Example: 393227 >> 1 is
	 * 196613, and 196613 & 65535 is 5.
	 */
	private static int highSlot(int key) {
		return key >> 1 & 65535;
	}

	/**
	 * Removes each queued pair from the previous-frame map and releases its timestamp, so the pair
	 * starts as IDLE with no stamp the next time a handler meets it. tick calls this first, before
	 * any handler reads previous states.
	 */
	public void flushRemovedSlots() {

		if (Scheduler.scheduled.modCount != 0) {

			for (int i = 0; i < Scheduler.scheduled.size; i++) {
				if (Scheduler.scheduled.items[i] != -1) {

					Scheduler.scheduler.remove(Scheduler.scheduled.items[i]);

					// Release the timer when removing any pair from the cache
					Assets.valuePool.release(Scheduler.animationCache.remove(Scheduler.scheduled.items[i]));

				}
			}

			// Cleared after the loop, so each queued key is processed in one flush only.
			Scheduler.scheduled.clear();

		}

	}

	/**
	 * Empties the previous-frame map, the throttle timestamps, the current-frame map and the
	 * removal queue. Each field is null-checked, so a call made before any construction does
	 * nothing for that field.
	 */
	public void dispose() {

		if (Scheduler.scheduler != null) {

			Scheduler.scheduler.clear();
		}

		if (Scheduler.animationCache != null) {

			// Each stored stamp is passed to release before clear empties the table.
			Enumeration k = Scheduler.animationCache.elements();

			while (k.hasMoreElements()) {
				Assets.valuePool.release(k.nextElement());
			}

			Scheduler.animationCache.clear();
		}

		if (Scheduler.mapCache != null) {

			Scheduler.mapCache.clear();
		}

		if (Scheduler.scheduled != null) {

			Scheduler.scheduled.clear();

		}

	}

	/**
	 * Schedules every cached pair that contains the given slot for removal.
	 * 
	 * @param slot
	 */
	public void clearSlot(int slot) {
		// Only the previous-frame map is scanned, so a pair present only in the current-frame map
		// is not queued and moves into the previous-frame map at the end of the tick. Queued pairs
		// are removed by flushRemovedSlots at the start of the next tick, not here.
		TextBuffer keys = Scheduler.scheduler.keys();

		while (keys.hasMoreElements()) {

			int slotSet = keys.nextKey();

			// Both hard and soft keys match, since lowSlot and highSlot both ignore the flag bit.
			if (Scheduler.lowSlot(slotSet) == slot || Scheduler.highSlot(slotSet) == slot) {
				Scheduler.scheduled.add(slotSet);
			}
		}

	}

	/**
	 * Per frame: drop queued pairs, advance ticked, run the handlers, advance the stamps queued
	 * during the handlers, then swap the state maps. The stamps must advance after the handlers,
	 * because the handlers both compare against the stamps and queue the keys to advance.
	 */
	@Override
	public void tick(long elapsed) {

		flushRemovedSlots();

		// elapsed is cast to int and added. ticked is the clock that the SUSPENDED throttles
		// compare against.
		ticked = (int) (ticked + elapsed);

		// Each applyContactsXAndY takes its source slots (selfId) from group Y and its target
		// slots (otherId) from group X, and is skipped when either group is empty. Handlers run in
		// this fixed order. Because pairState caches per frame, a pair reached by two handlers
		// gets its state from the first one, unless a tile is in use.
		if (GameContext.lists[264].size > 0 && GameContext.lists[263].size > 0) {
			applyContacts264And263();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[264].size > 0) {
			applyContacts257And264();
		}
		if (GameContext.lists[264].size > 0 && GameContext.lists[265].size > 0) {
			applyContacts264And265();
		}
		if (GameContext.lists[259].size > 0 && GameContext.lists[267].size > 0) {
			applyContacts259And267();
		}
		if (GameContext.lists[261].size > 0 && GameContext.lists[267].size > 0) {
			applyContacts261And267();
		}
		// Group 267 is paired with itself, so the doubled test amounts to one size check.
		if (GameContext.lists[267].size > 0 && GameContext.lists[267].size > 0) {
			applyContacts267And267();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[267].size > 0) {
			applyContacts257And267();
		}
		if (GameContext.lists[267].size > 0 && GameContext.lists[270].size > 0) {
			applyContacts267And270();
		}
		// The nine handlers from here through applyContacts161And257 gate on timerVars of the
		// group 257 source. They run before applyContacts257And92, so a 0 that handler writes
		// affects them from the next tick on.
		if (GameContext.lists[124].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts124And257();
		}
		if (GameContext.lists[125].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts125And257();
		}
		if (GameContext.lists[155].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts155And257();
		}
		if (GameContext.lists[173].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts173And257();
		}
		if (GameContext.lists[127].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts127And257();
		}
		if (GameContext.lists[128].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts128And257();
		}
		if (GameContext.lists[195].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts195And257();
		}
		if (GameContext.lists[126].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts126And257();
		}
		if (GameContext.lists[161].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts161And257();
		}
		if (GameContext.lists[259].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts259And257();
		}
		if (GameContext.lists[261].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts261And257();
		}
		// applyContacts92And257 and applyContacts257And92 meet the same slot pairs under the same
		// key, so the later one receives the state computed here. On a new contact, both react in
		// the same frame.
		if (GameContext.lists[92].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts92And257();
		}
		if (GameContext.lists[285].size > 0 && GameContext.lists[257].size > 0) {
			applyContacts285And257();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[143].size > 0) {
			applyContacts257And143();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[96].size > 0) {
			applyContacts257And96();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[92].size > 0) {
			applyContacts257And92();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[85].size > 0) {
			applyContacts257And85();
		}
		if (GameContext.lists[263].size > 0 && GameContext.lists[113].size > 0) {
			applyContacts263And113();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[111].size > 0) {
			applyContacts257And111();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[392].size > 0) {
			applyContacts257And392();
		}
		if (GameContext.lists[257].size > 0 && GameContext.lists[130].size > 0) {
			applyContacts257And130();
		}

		// Advances the stamp of each pair whose throttled action fired this tick. Example: a stamp
		// stored at ticked 40 fires once ticked reaches 140. If it fires at 150, the stamp moves
		// to 140, so the next firing needs ticked 240.
		TextBuffer keys = Scheduler.timerCache.keys();

		while (keys.hasMoreElements()) {

			int key = keys.nextKey();

			Sprite timer = (Sprite) Scheduler.animationCache.get(key);

			// A queued key without a stamp gets a pooled 0. release receives whatever put returns.
			if (timer == null) {
				Assets.valuePool.release(Scheduler.animationCache.put(key, Assets.valuePool.obtain(0)));
				continue;
			}

			timer.value += 100;
		}

		// Emptied so the next tick queues keys afresh.
		Scheduler.timerCache.clear();

		// the current states become the previous states of the next frame
		EventTracker previous = Scheduler.scheduler;

		Scheduler.scheduler = Scheduler.mapCache;

		Scheduler.mapCache = previous;

		// After the swap, this tracker holds last frame's states. Clearing it leaves the
		// current-frame map empty for the next tick, and any pair no handler reached this frame is
		// now gone from both maps.
		Scheduler.mapCache.clear();
	}

	/**
	 * On each new contact between a group 111 source and a group 257 target, in order: play a
	 * sound, move group 262 members to the source, and store the source position in the target's
	 * miscVars and scoreVars. Then notify group 264 members and set the target's pathVars from its
	 * direction. Finally create 18 objects from applyCommand(328) and one added sprite near the
	 * source, and remove the source.
	 */
	public static final void applyContacts257And111() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[111];

		// groupLocks counts nested iterations, so the same group may be locked more than once at a
		// time, as in applyContacts267And267 and applyContacts264And263. Each increment is matched by a
		// decrement after the loop, clamped so it never goes below zero.
		GameContext.entryCounts[111]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			// -1 marks an empty entry. Slots listed in GameContext.dirtyIndexes are skipped as well,
			// and the target loop repeats both checks.
			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				// Set before the inner loop, so scripts and Geometry calls in the body address the
				// source.
				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						// Conditions in order: a slot never pairs with itself; with updating
						// set, pairs whose tiles are both in use are skipped; then pairState
						// updates the pair state. pairState runs for every remaining pair whether
						// or not the body runs, which keeps the pair's history for the next frame.
						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							Painter.playSound(2, 111, 0, false);

							memberGroup = GameContext.lists[262];

							GameContext.entryCounts[262]++;

							// scratch is the index here, so sourceCursor and targetCursor keep
							// their positions.
							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									GameData.tile = world.getSprite(GameData.targetId);
									Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.selfId),
											Geometry.getY(world, GameData.selfId));

								}
							}
							GameContext.entryCounts[262]--;

							if (GameContext.entryCounts[262] < 0) {
								GameContext.entryCounts[262] = 0;
							}

							// release receives the value that put returns. The same pattern writes
							// every GameData variable table in these handlers.
							Assets.valuePool.release(GameData.miscVars.put(GameData.otherId, Assets.valuePool.obtain(Geometry.getX(world, GameData.selfId))));

							Assets.valuePool.release(GameData.scoreVars.put(GameData.otherId, Assets.valuePool.obtain(Geometry.getY(world, GameData.selfId))));

							memberGroup = GameContext.lists[264];

							GameContext.entryCounts[264]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									ContentUnlocks.notifyIfReady(GameData.targetId);

								}
							}
							GameContext.entryCounts[264]--;

							if (GameContext.entryCounts[264] < 0) {
								GameContext.entryCounts[264] = 0;
							}

							// A target with negative horizontal velocity gets -2880. Zero or
							// positive velocity gets 2880.
							if (Geometry.getVelocityX(world, GameData.otherId) < 0L) {

								Assets.valuePool.release(GameData.pathVars.put(GameData.otherId, Assets.valuePool.obtain(-2880)));
							} else {

								Assets.valuePool.release(GameData.pathVars.put(GameData.otherId, Assets.valuePool.obtain(2880)));
							}

							// scratch holds the spawn count and counter the index. held receives
							// each spawned slot.
							scratch = 18;

							for (counter = 0; counter < scratch; counter++) {

								held = LevelBuilder.applyCommand(328, Geometry.viewX(world),
										Geometry.viewY(world), Integer.MAX_VALUE, false, true);

								// Register save pattern: parentIndex becomes the current source
								// and selfId the spawned slot while its script runs and it is
								// positioned. Both are then restored, so the rest of this body
								// still addresses the original pair.
								kept = GameData.selfId;

								spare = GameData.otherId;

								GameData.otherId = GameData.selfId;

								GameData.selfId = held;

								LevelBuilder.runScript(held);

								GameData.tile = world.getSprite(GameData.selfId);
								// The Geometry reads use otherId, which holds the source during
								// the swap. All 18 objects therefore get the same position: the
								// source's x and y plus 63360 each.
								Painter.setPosition(GameData.tile,
										(int) (Geometry.getX(world, GameData.otherId) + 63360L),
										(int) (Geometry.getY(world, GameData.otherId) + 63360L));

								GameData.selfId = kept;

								GameData.otherId = spare;

							}

							// scratch now holds the added sprite. counter, held and kept save all
							// three ids, because targetId is also pointed at the new slot while it
							// is positioned.
							scratch = world
									.addSprite(MapTile.obtainPositioned(GameData.spriteData[358], 359, 3, 44, 48,
											Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE,
											null, false));

							counter = GameData.selfId;

							held = GameData.otherId;

							kept = GameData.targetId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = scratch;

							GameData.targetId = scratch;

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
									Geometry.getY(world, GameData.otherId));

							Painter.setDepth(world, GameData.tile, 115200, false);

							// restore index registers

							GameData.selfId = counter;

							GameData.otherId = held;

							GameData.targetId = kept;

							// Removal comes after the last read of the source's position.
							Painter.removeObject(world, GameData.selfId, true);

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[111]--;

		if (GameContext.entryCounts[111] < 0) {
			GameContext.entryCounts[111] = 0;
		}

	}

	/**
	 * On a new contact between a group 392 source and a group 257 target, every current group 393
	 * member is removed first. Then a new object from applyCommand(393) is run and placed above
	 * the source, centred on it.
	 */
	public static final void applyContacts257And392() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[392];

		GameContext.entryCounts[392]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							memberGroup = GameContext.lists[393];

							GameContext.entryCounts[393]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									Painter.removeObject(world, GameData.targetId, true);
								}
							}
							GameContext.entryCounts[393]--;

							if (GameContext.entryCounts[393] < 0) {
								GameContext.entryCounts[393] = 0;
							}

							scratch = LevelBuilder.applyCommand(393, Geometry.viewX(world),
									Geometry.viewY(world), Integer.MAX_VALUE, false, true);

							counter = GameData.selfId;

							held = GameData.otherId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = scratch;

							LevelBuilder.runScript(scratch);

							GameData.tile = world.getSprite(GameData.selfId);
							// x centres the new object on the source: source x, minus half the new
							// width, plus half the source width. Example: source x 100000, source
							// width 20000 and new width 10000 give 105000, so both centres sit at
							// 110000. y puts the new object's bottom edge at source y minus 14400.
							Painter.setPosition(GameData.tile,
									(int) (Geometry.getX(world, GameData.otherId)
											- 2880L * Geometry.getWidth(world, GameData.selfId) / 5760L
											+ 2880L * Geometry.getWidth(world, GameData.otherId) / 5760L),
									(int) (Geometry.getY(world, GameData.otherId) - 14400L
											- Geometry.getHeight(world, GameData.selfId)));

							GameData.selfId = counter;

							GameData.otherId = held;

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[392]--;

		if (GameContext.entryCounts[392] < 0) {
			GameContext.entryCounts[392] = 0;
		}

	}

	/**
	 * On a new contact between a group 130 source and a group 257 target: an object from
	 * loadSprite(319) is placed on the source and the source is hidden. When variableValues[5] is
	 * 2880, 18 objects from loadSprite(363) go to its centre. variableValues[9] then grows by 2880
	 * and each group 48 member gets reportStars. applyContacts257And143 runs the same sequence
	 * with extra counters.
	 */
	public static final void applyContacts257And130() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[130];

		GameContext.entryCounts[130]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							scratch = LevelBuilder.loadSprite(319, Geometry.viewX(world),
									Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);

							counter = GameData.selfId;

							held = GameData.otherId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = scratch;

							LevelBuilder.runScript(scratch);

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
									Geometry.getY(world, GameData.otherId));

							GameData.selfId = counter;

							GameData.otherId = held;

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setVisible(GameData.tile, false);

							if (GameData.variableValues[5] == 2880L) {

								// counter was restored to selfId just above, so it can serve as
								// the loop index here. The save pair moves to kept and spare.
								scratch = 18;

								for (counter = 0; counter < scratch; counter++) {

									held = LevelBuilder.loadSprite(363, Geometry.viewX(world),
											Geometry.viewY(world), Integer.MAX_VALUE, false, 3,
											true);

									kept = GameData.selfId;

									spare = GameData.otherId;

									GameData.otherId = GameData.selfId;

									GameData.selfId = held;

									LevelBuilder.runScript(held);

									GameData.tile = world.getSprite(GameData.selfId);
									// Centre of the source, since multiplying by 2880 and dividing
									// by 5760 halves a size. Example: x 40000 with width 20000
									// gives 50000.
									Painter.setPosition(GameData.tile,
											(int) (Geometry.getX(world, GameData.otherId)
													+ 2880L * Geometry.getWidth(world, GameData.otherId) / 5760L),
											(int) (Geometry.getY(world, GameData.otherId)
													+ 2880L * Geometry.getHeight(world, GameData.otherId) / 5760L));

									GameData.selfId = kept;

									GameData.otherId = spare;

								}

							}
							GameData.variableValues[9] = GameData.variableValues[9] + 2880;

							memberGroup = GameContext.lists[48];

							GameContext.entryCounts[48]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									ContentUnlocks.reportStars(GameData.targetId);

								}
							}
							GameContext.entryCounts[48]--;

							if (GameContext.entryCounts[48] < 0) {
								GameContext.entryCounts[48] = 0;
							}

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[130]--;

		if (GameContext.entryCounts[130] < 0) {
			GameContext.entryCounts[130] = 0;
		}

	}

	/**
	 * Reacts to both edges of a contact between a group 263 source and a group 264 target, so
	 * pairState is called outside the if and its result is tested twice. On RUNNING, the source
	 * gets pathVars 2880 and a resetState, and badgeCounters[0] copies the target's animVars
	 * value. Every group 263 member, the source included, then gets resetState again. On WAITING,
	 * pathVars returns to 0 before resetState.
	 */
	public static final void applyContacts264And263() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[263];

		GameContext.entryCounts[263]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[264];

				GameContext.entryCounts[264]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)) {

							Integer state = Scheduler.pairState(world, GameData.selfId, GameData.otherId, false,
									false);

							if (state == Scheduler.RUNNING) {

								Assets.valuePool.release(GameData.pathVars.put(GameData.selfId,
										Assets.valuePool.obtain(2880)));

								ContentUnlocks.resetState(GameData.selfId);

								// The target must have an animVars entry, because the cast result
								// is read without a null check.
								GameData.badgeCounters[0] = ((Sprite) GameData.animVars
										.get(GameData.otherId)).value;

								memberGroup = GameContext.lists[263];

								GameContext.entryCounts[263]++;

								// Walks group 263 again while the outer loop is still iterating
								// it. The member loop uses scratch, so sourceCursor is unaffected.
								for (scratch = 0; scratch < memberGroup.size; scratch++) {
									if (memberGroup.items[scratch] != -1) {

										GameData.targetId = memberGroup.items[scratch];

										ContentUnlocks.resetState(GameData.targetId);

									}
								}
								GameContext.entryCounts[263]--;

								if (GameContext.entryCounts[263] < 0) {
									GameContext.entryCounts[263] = 0;
								}

							}

							if (state == Scheduler.WAITING) {

								// resets the last path step

								Assets.valuePool.release(GameData.pathVars.put(GameData.selfId, Assets.valuePool.obtain(0)));

								ContentUnlocks.resetState(GameData.selfId);

							}

						}

					}
				}
				GameContext.entryCounts[264]--;

				if (GameContext.entryCounts[264] < 0) {
					GameContext.entryCounts[264] = 0;
				}

			}
		}
		GameContext.entryCounts[263]--;

		if (GameContext.entryCounts[263] < 0) {
			GameContext.entryCounts[263] = 0;
		}

	}

	/**
	 * On a new contact between a group 264 source and a group 257 target whose timerVars value is
	 * 2880: the source's overlayVars becomes 2880, sound 17 plays and variableValues[13] grows.
	 * Group 48 members get showNodeUnlocks, two 32 by 32 sprites are added at the source, and the
	 * source is hidden. When variableValues[5] is 2880, ten small sprites are scattered over the
	 * source's area.
	 */
	public static final void applyContacts257And264() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[264];

		GameContext.entryCounts[264]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						// pairState comes before the timerVars test, so the pair state is updated
						// every frame even while the target's value is not 2880. With the test
						// first, such frames would drop the pair from the previous map. Every
						// group 257 slot met here must have a timerVars entry, because the cast
						// and the .value read have no null check.
						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.otherId)).value == 2880L) {

							Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId,
									Assets.valuePool.obtain(2880)));

							Painter.playSound(17, 264, 0, false);

							GameData.variableValues[13] = GameData.variableValues[13] + 2880;

							memberGroup = GameContext.lists[48];

							GameContext.entryCounts[48]++;

							// spare is the member-loop index here, and it is reused just below for
							// the first added sprite.
							for (spare = 0; spare < memberGroup.size; spare++) {
								if (memberGroup.items[spare] != -1) {

									GameData.targetId = memberGroup.items[spare];

									ContentUnlocks.showNodeUnlocks(GameData.targetId);

								}
							}
							GameContext.entryCounts[48]--;

							if (GameContext.entryCounts[48] < 0) {
								GameContext.entryCounts[48] = 0;
							}

							// The two sprites are added one after the other with the same save and
							// restore around each. targetId also points at the new slot while its
							// script runs.
							spare = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[361], 266, 3, 32, 32,
									Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, null, false));

							kept = GameData.selfId;

							held = GameData.otherId;

							counter = GameData.targetId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = spare;

							GameData.targetId = spare;

							LevelBuilder.runScript(spare);

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
									Geometry.getY(world, GameData.otherId));

							GameData.selfId = kept;

							GameData.otherId = held;

							GameData.targetId = counter;

							spare = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[362], 342, 3, 32, 32,
									Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, null, false));

							kept = GameData.selfId;

							held = GameData.otherId;

							counter = GameData.targetId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = spare;

							GameData.targetId = spare;

							LevelBuilder.runScript(spare);

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
									Geometry.getY(world, GameData.otherId));

							GameData.selfId = kept;

							GameData.otherId = held;

							GameData.targetId = counter;

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setVisible(GameData.tile, false);

							if (GameData.variableValues[5] == 2880L) {

								// kept is the loop index here, so the saves use counter, held and
								// reserve.
								spare = 10;

								for (kept = 0; kept < spare; kept++) {

									scratch = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[363], 371, 3, 4, 4,
											Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE,
											GameData.pathData[3], false));

									counter = GameData.selfId;

									held = GameData.otherId;

									reserve = GameData.targetId;

									GameData.otherId = GameData.selfId;

									GameData.selfId = scratch;

									GameData.targetId = scratch;

									// The new sprite's shape data is set before its script runs.
									world.getSpriteShape(GameData.targetId).setData(GameData.mapData[48]);

									LevelBuilder.runScript(scratch);

									GameData.tile = world.getSprite(GameData.selfId);
									// Random point over the source's box. For x: random(0, width)
									// plus source x plus randomBase(0). For y: the same with the
									// height.
									Painter.setPosition(GameData.tile,
											(int) ((long) Geometry.random(0, Geometry.getWidth(world, GameData.otherId))
													+ Geometry.getX(world, GameData.otherId) + Geometry.randomBase(0)),
											(int) ((long) Geometry.random(0, Geometry.getHeight(world, GameData.otherId))
													+ Geometry.getY(world, GameData.otherId) + Geometry.randomBase(0)));

									Painter.setDepth(world, GameData.tile, 141120, false);

									GameData.selfId = counter;

									GameData.otherId = held;

									GameData.targetId = reserve;

								}

							}

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[264]--;

		if (GameContext.entryCounts[264] < 0) {
			GameContext.entryCounts[264] = 0;
		}

	}

	/**
	 * Handles all three contact states between a group 265 source and a group 264 target. The
	 * changes go to the group 263 members, apart from the target's miscVars and badgeCounters[0].
	 */
	public static final void applyContacts264And265() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[265];

		GameContext.entryCounts[265]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[264];

				GameContext.entryCounts[264]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)) {

							Integer state = Scheduler.pairState(world, GameData.selfId, GameData.otherId, false,
									true);

							if (state == Scheduler.RUNNING) {

								memberGroup = GameContext.lists[263];

								GameContext.entryCounts[263]++;

								// All pathVars writes in this loop finish before the first
								// resetState call in the later loop.
								for (scratch = 0; scratch < memberGroup.size; scratch++) {
									if (memberGroup.items[scratch] != -1) {

										GameData.targetId = memberGroup.items[scratch];

										Assets.valuePool.release(GameData.pathVars.put(GameData.targetId, Assets
														.valuePool.obtain(2880)));

									}
								}

								GameContext.entryCounts[263]--;

								if (GameContext.entryCounts[263] < 0) {
									GameContext.entryCounts[263] = 0;
								}

								// Only when badgeCounters[2] is 2880 does the target's miscVars
								// get 2880. Otherwise it is left unchanged.
								if (GameData.badgeCounters[2] == 2880L) {

									Assets.valuePool.release(GameData.miscVars.put(GameData.otherId, Assets
													.valuePool.obtain(2880)));

								}

								// Read without a null check, so the group 264 target needs an
								// animVars entry.
								GameData.badgeCounters[0] = ((Sprite) GameData.animVars
										.get(GameData.otherId)).value;

								memberGroup = GameContext.lists[263];

								GameContext.entryCounts[263]++;

								for (scratch = 0; scratch < memberGroup.size; scratch++) {
									if (memberGroup.items[scratch] != -1) {

										GameData.targetId = memberGroup.items[scratch];

										ContentUnlocks.resetState(GameData.targetId);

									}
								}
								GameContext.entryCounts[263]--;

								if (GameContext.entryCounts[263] < 0) {
									GameContext.entryCounts[263] = 0;
								}

							}

							if (state == Scheduler.WAITING) {

								// Two separate loops: every member gets pathVars 0 before any
								// member is reset.
								memberGroup = GameContext.lists[263];

								GameContext.entryCounts[263]++;

								for (scratch = 0; scratch < memberGroup.size; scratch++) {
									if (memberGroup.items[scratch] != -1) {

										GameData.targetId = memberGroup.items[scratch];

										Assets.valuePool.release(GameData.pathVars.put(GameData.targetId, Assets
														.valuePool.obtain(0)));

									}
								}
								GameContext.entryCounts[263]--;

								if (GameContext.entryCounts[263] < 0) {
									GameContext.entryCounts[263] = 0;
								}

								memberGroup = GameContext.lists[263];

								GameContext.entryCounts[263]++;

								for (scratch = 0; scratch < memberGroup.size; scratch++) {
									if (memberGroup.items[scratch] != -1) {

										GameData.targetId = memberGroup.items[scratch];

										ContentUnlocks.resetState(GameData.targetId);

									}
								}
								GameContext.entryCounts[263]--;

								if (GameContext.entryCounts[263] < 0) {
									GameContext.entryCounts[263] = 0;
								}

							}

							if (state == Scheduler.SUSPENDED) {

								// Throttled ongoing contact. The first SUSPENDED frame only stores
								// ticked as the pair's timestamp. Later frames act once ticked is
								// at least 100 past it, and they queue the key in timerCache so
								// tick advances the stamp by 100 afterwards. pairState releases the
								// stamp when the contact ends.
								int k = Scheduler.packPair(GameData.selfId,
										GameData.otherId, false);

								if (!Scheduler.animationCache.contains(k)) {

									Assets.valuePool.release(Scheduler.animationCache.put(k, Assets.valuePool.obtain(ticked)));

								} else if (ticked - ((Sprite) Scheduler.animationCache.get(k)).value >= 100) {

									// contains prevents a second put for a key already queued this
									// tick. tick advances each queued stamp by 100 once.
									if (!Scheduler.timerCache.contains(k)) {

										Scheduler.timerCache.put(k, Scheduler.lock);

									}

									// Same writes as the RUNNING branch, without the
									// badgeCounters[0] copy and the resetState loop.
									memberGroup = GameContext.lists[263];

									GameContext.entryCounts[263]++;

									for (scratch = 0; scratch < memberGroup.size; scratch++) {
										if (memberGroup.items[scratch] != -1) {

											GameData.targetId = memberGroup.items[scratch];

											Assets.valuePool.release(GameData.pathVars.put(GameData.targetId, Assets
															.valuePool.obtain(2880)));

										}
									}
									GameContext.entryCounts[263]--;

									if (GameContext.entryCounts[263] < 0) {
										GameContext.entryCounts[263] = 0;
									}

									if (GameData.badgeCounters[2] == 2880L) {

										Assets.valuePool.release(GameData.miscVars.put(GameData.otherId, Assets
														.valuePool.obtain(2880)));

									}

								}

							}

						}

					}
				}
				GameContext.entryCounts[264]--;

				if (GameContext.entryCounts[264] < 0) {
					GameContext.entryCounts[264] = 0;
				}

			}
		}
		GameContext.entryCounts[265]--;

		if (GameContext.entryCounts[265] < 0) {
			GameContext.entryCounts[265] = 0;
		}

	}

	/**
	 * For a group 267 source touching a group 259 target. On RUNNING, the source stops vertically
	 * and is placed with its bottom edge at the target's y plus 2880. On WAITING, it gets vertical
	 * acceleration 576000. On throttled SUSPENDED frames, it is placed again and its horizontal
	 * speed is cut.
	 */
	public static final void applyContacts259And267() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[267];

		GameContext.entryCounts[267]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[259];

				GameContext.entryCounts[259]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)) {

							Integer state = Scheduler.pairState(world, GameData.selfId, GameData.otherId, false,
									true);

							if (state == Scheduler.RUNNING) {

								GameData.tile = world.getSprite(GameData.selfId);
								Painter.setAccelerationY(GameData.tile, 0);
								Painter.setVelocityY(GameData.tile, 0);
								// Example: target y 100000 and source height 30000 give source y
								// 72880, so its bottom edge is at 102880.
								Painter.setY(GameData.tile, (int) ((long) Geometry.getY(world, GameData.otherId)
										- Geometry.getHeight(world, GameData.selfId) + 2880L));

							}

							if (state == Scheduler.WAITING) {

								GameData.tile = world.getSprite(GameData.selfId);
								Painter.setAccelerationY(GameData.tile, 576000);

							}

							// Throttled like the SUSPENDED branch of applyContacts264And265. The
							// key is rebuilt with packPair because pairState returns only the
							// state.
							if (state == Scheduler.SUSPENDED) {

								int k = Scheduler.packPair(GameData.selfId,
										GameData.otherId, false);

								if (!Scheduler.animationCache.contains(k)) {

									Assets.valuePool.release(Scheduler.animationCache.put(k, Assets.valuePool.obtain(ticked)));

								} else if (ticked - ((Sprite) Scheduler.animationCache.get(k)).value >= 100) {

									if (!Scheduler.timerCache.contains(k)) {

										Scheduler.timerCache.put(k, Scheduler.lock);

									}

									GameData.tile = world.getSprite(GameData.selfId);
									Painter.setAccelerationY(GameData.tile, 0);
									Painter.setVelocityY(GameData.tile, 0);
									Painter.setY(GameData.tile, (int) ((long) Geometry.getY(world, GameData.otherId)
											- Geometry.getHeight(world, GameData.selfId) + 2880L));

									// The three tests each read the current velocity again after
									// any change above. Example: 100000 becomes 71200. 50000
									// becomes 21200 in the first test and then 0 in the third,
									// because 21200 is within 28800. -20000 becomes 0 at once.
									if (Geometry.getVelocityX(world, GameData.selfId) > 28800L) {

										GameData.tile = world.getSprite(GameData.selfId);
										Painter.setVelocityX(GameData.tile,
												Geometry.getVelocityX(world, GameData.selfId) - 28800);

									}

									if (Geometry.getVelocityX(world, GameData.selfId) < -28800L) {

										GameData.tile = world.getSprite(GameData.selfId);

										Painter.setVelocityX(GameData.tile,
												Geometry.getVelocityX(world, GameData.selfId) + 28800);

									}

									if (Math.abs(Geometry.getVelocityX(world, GameData.selfId)) <= 28800L) {

										GameData.tile = world.getSprite(GameData.selfId);
										Painter.setVelocityX(GameData.tile, 0);

									}

								}

							}

						}

					}
				}
				GameContext.entryCounts[259]--;

				if (GameContext.entryCounts[259] < 0) {
					GameContext.entryCounts[259] = 0;
				}

			}
		}
		GameContext.entryCounts[267]--;

		if (GameContext.entryCounts[267] < 0) {
			GameContext.entryCounts[267] = 0;
		}

	}

	/**
	 * On a new contact between a group 267 source and a group 261 target, the source is pushed out
	 * sideways and its horizontal velocity is reversed. If its right edge is at most 28800 past
	 * the target's left edge, it goes to the target's left. If its left edge is within 28800 of
	 * the target's right edge, it goes to the target's right.
	 */
	public static final void applyContacts261And267() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[267];

		GameContext.entryCounts[267]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[261];

				GameContext.entryCounts[261]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							// Example: target x 100000, source x 75000 and source width 40000. The
							// right edge 115000 is below 128800, so the source moves to x 60000
							// and its velocity is negated.
							if ((long) Geometry.getX(world, GameData.selfId) + Geometry.getWidth(world,
									GameData.selfId) <= Geometry.getX(world, GameData.otherId) + 28800L) {

								GameData.tile = world.getSprite(GameData.selfId);

								Painter.setX(GameData.tile, (int) ((long) Geometry.getX(world, GameData.otherId)
										- Geometry.getWidth(world, GameData.selfId)));

								Painter.setVelocityX(GameData.tile,
										(int) (0L - Geometry.getVelocityX(world, GameData.selfId)) + 0);

							}

							// This test reads the position after any push above. After a left
							// push, it passes only when the two widths add up to at most 28800.
							if (Geometry.getX(world, GameData.selfId) >= Geometry.getX(world,
									GameData.otherId) + Geometry.getWidth(world, GameData.otherId) - 28800L) {

								GameData.tile = world.getSprite(GameData.selfId);

								Painter.setX(GameData.tile,
										(int) ((long) Geometry.getX(world, GameData.otherId)
												+ Geometry.getWidth(world, GameData.otherId)));

								Painter.setVelocityX(GameData.tile,
										(int) (0L - Geometry.getVelocityX(world, GameData.selfId)) + 0);

							}

						}

					}
				}
				GameContext.entryCounts[261]--;

				if (GameContext.entryCounts[261] < 0) {
					GameContext.entryCounts[261] = 0;
				}

			}
		}
		GameContext.entryCounts[267]--;

		if (GameContext.entryCounts[267] < 0) {
			GameContext.entryCounts[267] = 0;
		}

	}

	/**
	 * Resolves contacts among group 267 slots. On RUNNING, a slot is stopped, or placed above, on
	 * vertical contact, and pushed aside with reversed horizontal velocity on side contact.
	 * WAITING gives vertical acceleration 576000. Throttled SUSPENDED frames repeat only the
	 * vertical part, and there they also clear vertical velocity and acceleration.
	 */
	public static final void applyContacts267And267() {

		GameContext world = LoveGame.instance.context;

		// Group 267 is paired with itself, so each pair is met from both sides. packPair gives
		// both visits the same key, so pairState returns the same state, and each slot of the pair
		// gets its own response while it is selfId.
		sourceGroup = GameContext.lists[267];

		GameContext.entryCounts[267]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[267];

				GameContext.entryCounts[267]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)) {

							Integer state = Scheduler.pairState(world, GameData.selfId, GameData.otherId, false,
									true);

							if (state == Scheduler.RUNNING) {

								// vertical

								if ((long) Geometry.getY(world, GameData.otherId)
										+ Geometry.getHeight(world, GameData.otherId) < Geometry
												.getY(world, GameData.selfId) + 28800L
										|| Geometry.getY(world, GameData.otherId) > Geometry.getY(world, GameData.selfId)
												+ Geometry.getHeight(world, GameData.selfId) - 28800L) {

									// Reached when the target covers only the source's top or
									// bottom band of 28800. Both velocity components are zeroed.
									GameData.tile = world.getSprite(GameData.selfId);

									Painter.setVelocity(GameData.tile, 0, 0);

									if (Geometry.getY(world, GameData.otherId) >= (long) Geometry.getY(world,
											GameData.selfId) + Geometry.getHeight(world, GameData.selfId) + 28800L) {

										// Only when the target's top is at least 28800 below the
										// source's bottom is the source lifted to sit 2880 above
										// it. Example: source y 0, height 50000 and target y 80000
										// give source y 27120.
										GameData.tile = world.getSprite(GameData.selfId);

										Painter.setY(GameData.tile,
												(int) ((long) Geometry.getY(world, GameData.otherId)
														- Geometry.getHeight(world, GameData.selfId) - 2880L));

										Painter.setAccelerationY(GameData.tile, 0);

									}

								}

								// horizontal

								if (Geometry.getX(world, GameData.selfId) + 11520L >= (long) Geometry
										.getX(world, GameData.otherId) + Geometry.getWidth(world, GameData.otherId)
										|| (long) Geometry.getX(world, GameData.selfId)
												+ Geometry.getWidth(world, GameData.selfId) <= Geometry
														.getX(world, GameData.otherId) + 11520L) {

									// Reached on side contact within 11520 of either edge. The
									// source is moved 2880 clear on the matching side, and the
									// second test reads the position after the first move.
									if ((long) Geometry.getX(world, GameData.selfId) + Geometry.getWidth(world,
											GameData.selfId) <= Geometry.getX(world, GameData.otherId) + 11520L) {

										GameData.tile = world.getSprite(GameData.selfId);

										Painter.setX(GameData.tile,
												(int) ((long) Geometry.getX(world, GameData.otherId)
														- Geometry.getWidth(world, GameData.selfId) - 2880L));

									}

									if (Geometry.getX(world, GameData.selfId) + 11520L >= (long) Geometry
											.getX(world, GameData.otherId) + Geometry.getWidth(world, GameData.otherId)) {

										GameData.tile = world.getSprite(GameData.selfId);

										Painter.setX(GameData.tile,
												(int) ((long) Geometry.getX(world, GameData.otherId)
														+ Geometry.getWidth(world, GameData.otherId) + 2880L));

									}

									GameData.tile = world.getSprite(GameData.selfId);

									// Velocity is reversed once, even if both pushes ran.
									Painter.setVelocityX(GameData.tile,
											(int) (0L - Geometry.getVelocityX(world, GameData.selfId)) + 0);

								}

							}

							if (state == Scheduler.WAITING) {

								GameData.tile = world.getSprite(GameData.selfId);
								Painter.setAccelerationY(GameData.tile, 576000);

							}

							if (state == Scheduler.SUSPENDED) {

								int k = Scheduler.packPair(GameData.selfId,
										GameData.otherId, false);

								if (!Scheduler.animationCache.contains(k)) {

									Assets.valuePool.release(Scheduler.animationCache.put(k, Assets.valuePool.obtain(ticked)));

								} else if (ticked - ((Sprite) Scheduler.animationCache.get(k)).value >= 100) {

									if (!Scheduler.timerCache.contains(k)) {

										Scheduler.timerCache.put(k, Scheduler.lock);

									}

									// vertical

									if ((long) Geometry.getY(world, GameData.otherId)
											+ Geometry.getHeight(world, GameData.otherId) <= Geometry
													.getY(world, GameData.selfId) + 28800L
											|| Geometry.getY(world, GameData.otherId) >= Geometry.getY(world,
													GameData.selfId) + Geometry.getHeight(world, GameData.selfId)
													- 28800L) {

										// Uses <= and >= where RUNNING uses < and >, so exact
										// boundary values qualify here.
										if (Geometry.getY(world, GameData.otherId) >= (long) Geometry.getY(world,
												GameData.selfId) + Geometry.getHeight(world, GameData.selfId)
												+ 28800L) {

											GameData.tile = world.getSprite(GameData.selfId);

											Painter.setY(GameData.tile,
													(int) ((long) Geometry.getY(world, GameData.otherId)
															- Geometry.getHeight(world, GameData.selfId) - 2880L));

										}

										// Unlike RUNNING, only vertical motion stops here.
										// Horizontal velocity is left alone.
										GameData.tile = world.getSprite(GameData.selfId);
										Painter.setVelocityY(GameData.tile, 0);
										Painter.setAccelerationY(GameData.tile, 0);

									}

								}

							}

						}

					}
				}
				GameContext.entryCounts[267]--;

				if (GameContext.entryCounts[267] < 0) {
					GameContext.entryCounts[267] = 0;
				}

			}
		}
		GameContext.entryCounts[267]--;

		if (GameContext.entryCounts[267] < 0) {
			GameContext.entryCounts[267] = 0;
		}

	}

	/**
	 * On a new contact between a group 267 source and a group 257 target, a deep vertical overlap
	 * counts as side contact. Then the source takes the target's horizontal velocity, and moveTo
	 * receives the target with the source's x and width. Otherwise adjustLevel receives the target
	 * with the source's y and height.
	 */
	public static final void applyContacts257And267() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[267];

		GameContext.entryCounts[267]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							// Both ends must overlap by at least 28800. Example: source y 0,
							// height 100000, and target y 50000, height 60000. 110000 is at least
							// 28800 and 50000 is at most 71200, so the side branch runs.
							if ((long) Geometry.getY(world, GameData.otherId)
									+ Geometry.getHeight(world, GameData.otherId) >= Geometry
											.getY(world, GameData.selfId) + 28800L
									&& Geometry.getY(world, GameData.otherId) <= Geometry.getY(world, GameData.selfId)
											+ Geometry.getHeight(world, GameData.selfId) - 28800L) {

								GameData.tile = world.getSprite(GameData.selfId);
								Painter.setVelocityX(GameData.tile,
										Geometry.getVelocityX(world, GameData.otherId) + 0);

								ContentUnlocks.moveTo(GameData.otherId,
										Geometry.getX(world, GameData.selfId), Geometry.getWidth(world,
												GameData.selfId));

							} else {

								ContentUnlocks.adjustLevel(GameData.otherId, Geometry.getY(world, GameData.selfId),
										Geometry.getHeight(world, GameData.selfId));

							}

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[267]--;

		if (GameContext.entryCounts[267] < 0) {
			GameContext.entryCounts[267] = 0;
		}

	}

	/**
	 * On a new contact between a group 270 source and a group 267 target, the source is hidden,
	 * and an object from loadSprite(305) is run and placed at its position.
	 */
	public static final void applyContacts267And270() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[270];

		GameContext.entryCounts[270]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[267];

				GameContext.entryCounts[267]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							GameData.tile = world.getSprite(GameData.selfId);

							Painter.setVisible(GameData.tile, false);

							scratch = LevelBuilder.loadSprite(305,
									Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE,
									false, 3, true);

							counter = GameData.selfId;

							held = GameData.otherId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = scratch;

							LevelBuilder.runScript(scratch);

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
									Geometry.getY(world, GameData.otherId));

							// restore index

							GameData.selfId = counter;

							GameData.otherId = held;

						}

					}
				}
				GameContext.entryCounts[267]--;

				if (GameContext.entryCounts[267] < 0) {
					GameContext.entryCounts[267] = 0;
				}

			}
		}
		GameContext.entryCounts[270]--;

		if (GameContext.entryCounts[270] < 0) {
			GameContext.entryCounts[270] = 0;
		}

	}

	/**
	 * For each group 257 source newly touching a group 124 target while its timerVars value is
	 * 2880, applyPreset runs on the source.
	 */
	public static final void applyContacts124And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[124];

				GameContext.entryCounts[124]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						// Here the timerVars test is on the source, a group 257 slot.
						// applyContacts257And92 sets that value to 0, and this and the other effect
						// handlers then skip the slot until it is 2880 again.
						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.applyPreset(GameData.selfId);

						}

					}
				}
				GameContext.entryCounts[124]--;

				if (GameContext.entryCounts[124] < 0) {
					GameContext.entryCounts[124] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Same shape as applyContacts124And257, calling placeWaypoints(source, 345600, 2880000).
	 * Because pairState runs before the timerVars test, a contact that begins while the value is 0
	 * turns SUSPENDED on later frames. It therefore does not fire when the value returns to 2880,
	 * only on the next fresh contact.
	 */
	public static final void applyContacts125And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[125];

				GameContext.entryCounts[125]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.placeWaypoints(GameData.selfId, 345600L, 2880000L);

						}

					}
				}
				GameContext.entryCounts[125]--;

				if (GameContext.entryCounts[125] < 0) {
					GameContext.entryCounts[125] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls applyDefaults on the source. The timerVars cast is read unguarded once pairState
	 * returns RUNNING, so the source needs an entry.
	 */
	public static final void applyContacts155And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[155];

				GameContext.entryCounts[155]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.applyDefaults(GameData.selfId);

						}

					}
				}
				GameContext.entryCounts[155]--;

				if (GameContext.entryCounts[155] < 0) {
					GameContext.entryCounts[155] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls placeRouteMarkers with the same two arguments that applyContacts125And257 passes to
	 * placeWaypoints.
	 */
	public static final void applyContacts173And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[173];

				GameContext.entryCounts[173]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.placeRouteMarkers(GameData.selfId, 345600L, 2880000L);

						}

					}
				}
				GameContext.entryCounts[173]--;

				if (GameContext.entryCounts[173] < 0) {
					GameContext.entryCounts[173] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls placeEntityAt(source, 216000, 11520000) on each qualifying new contact.
	 */
	public static final void applyContacts127And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[127];

				GameContext.entryCounts[127]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.placeEntityAt(GameData.selfId, 216000L, 11520000L);

						}

					}
				}
				GameContext.entryCounts[127]--;

				if (GameContext.entryCounts[127] < 0) {
					GameContext.entryCounts[127] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls applyOffset(source, -230400, 14400000). applyContacts195And257 passes +230400 with the
	 * same second value, so the two groups differ only in that sign.
	 */
	public static final void applyContacts128And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[128];

				GameContext.entryCounts[128]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.applyOffset(GameData.selfId, -230400L, 14400000L);

						}

					}
				}
				GameContext.entryCounts[128]--;

				if (GameContext.entryCounts[128] < 0) {
					GameContext.entryCounts[128] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Counterpart of applyContacts128And257 with a positive first offset.
	 */
	public static final void applyContacts195And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[195];

				GameContext.entryCounts[195]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.applyOffset(GameData.selfId, 230400L, 14400000L);

						}

					}
				}
				GameContext.entryCounts[195]--;

				if (GameContext.entryCounts[195] < 0) {
					GameContext.entryCounts[195] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls updateDirection on the source, gated by timerVars like the other effect handlers.
	 */
	public static final void applyContacts126And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[126];

				GameContext.entryCounts[126]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.updateDirection(GameData.selfId);

						}

					}
				}
				GameContext.entryCounts[126]--;

				if (GameContext.entryCounts[126] < 0) {
					GameContext.entryCounts[126] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls scheduleEntityTimer(source, -230400, 8640000) on each qualifying new contact.
	 */
	public static final void applyContacts161And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[161];

				GameContext.entryCounts[161]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING
								&& ((Sprite) GameData.timerVars.get(GameData.selfId)).value == 2880L) {

							ContentUnlocks.scheduleEntityTimer(GameData.selfId, -230400L, 8640000L);

						}

					}
				}
				GameContext.entryCounts[161]--;

				if (GameContext.entryCounts[161] < 0) {
					GameContext.entryCounts[161] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Counterpart of the else branch in applyContacts257And267, seen from the group 257 side.
	 * adjustLevel receives the source with the group 259 target's y and height, and there is no
	 * timerVars gate here.
	 */
	public static final void applyContacts259And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[259];

				GameContext.entryCounts[259]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							ContentUnlocks.adjustLevel(GameData.selfId,
									Geometry.getY(world, GameData.otherId),
									Geometry.getHeight(world, GameData.otherId));

						}

					}
				}
				GameContext.entryCounts[259]--;

				if (GameContext.entryCounts[259] < 0) {
					GameContext.entryCounts[259] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Like the side branch of applyContacts257And267. moveTo receives the source with the group
	 * 261 target's x and width, on new contacts only.
	 */
	public static final void applyContacts261And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[261];

				GameContext.entryCounts[261]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							ContentUnlocks.moveTo(GameData.selfId,
									Geometry.getX(world, GameData.otherId),
									Geometry.getWidth(world, GameData.otherId));

						}

					}
				}
				GameContext.entryCounts[261]--;

				if (GameContext.entryCounts[261] < 0) {
					GameContext.entryCounts[261] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * On a new contact between a group 257 source and a group 92 target, a 25 by 40 sprite is
	 * added at source x plus 23040 and source y, moving at half the source's velocity. The
	 * source's menuVars is then set to 0.
	 */
	public static final void applyContacts92And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[92];

				GameContext.entryCounts[92]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							scratch = world.addSprite(MapTile.obtainPositioned(GameData.spriteData[360], 321, 3, 25, 40,
									Geometry.viewX(world), Geometry.viewY(world), Integer.MAX_VALUE, null, false));

							counter = GameData.selfId;

							held = GameData.otherId;

							kept = GameData.targetId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = scratch;

							GameData.targetId = scratch;

							LevelBuilder.runScript(scratch);

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, (int) (Geometry.getX(world, GameData.otherId)
									+ 23040L),
									Geometry.getY(world, GameData.otherId));

							// Multiplying by 2880 and dividing by 5760 halves each component.
							// Example: velocity 40000 gives 20000.
							Painter.setVelocity(GameData.tile,
									(int) (Geometry.getVelocityX(world, GameData.otherId) * 2880L / 5760L) + 0,
									(int) (Geometry.getVelocityY(world, GameData.otherId) * 2880L / 5760L) + 0);

							GameData.selfId = counter;

							GameData.otherId = held;

							GameData.targetId = kept;

							// Written after the restore, so it lands on the group 257 source and
							// not on the new sprite.
							Assets.valuePool.release(GameData.menuVars.put(GameData.selfId,
									Assets.valuePool.obtain(0)));

						}

					}
				}
				GameContext.entryCounts[92]--;

				if (GameContext.entryCounts[92] < 0) {
					GameContext.entryCounts[92] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * Calls resetTimer on the group 257 source at each new contact with a group 285 target.
	 */
	public static final void applyContacts285And257() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[257];

		GameContext.entryCounts[257]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[285];

				GameContext.entryCounts[285]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							ContentUnlocks.resetTimer(GameData.selfId);

						}

					}
				}
				GameContext.entryCounts[285]--;

				if (GameContext.entryCounts[285] < 0) {
					GameContext.entryCounts[285] = 0;
				}

			}
		}
		GameContext.entryCounts[257]--;

		if (GameContext.entryCounts[257] < 0) {
			GameContext.entryCounts[257] = 0;
		}

	}

	/**
	 * On a new contact between a group 143 source and a group 257 target, the source is replaced
	 * by a loadSprite(319) object and hidden. Counters grow: badgeCounters[1], each group 33
	 * member's miscVars, variableValues[9] and badgeCounters[6]. Particles appear when
	 * variableValues[5] is 2880, group 48 members get reportStars, and sound 11 plays.
	 */
	public static final void applyContacts257And143() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[143];

		GameContext.entryCounts[143]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							scratch = LevelBuilder.loadSprite(319, Geometry.viewX(world),
									Geometry.viewY(world), Integer.MAX_VALUE, false, 3, true);

							counter = GameData.selfId;

							held = GameData.otherId;

							GameData.otherId = GameData.selfId;

							GameData.selfId = scratch;

							LevelBuilder.runScript(scratch);

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
									Geometry.getY(world, GameData.otherId));

							GameData.selfId = counter;

							GameData.otherId = held;

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setVisible(GameData.tile, false);

							GameData.badgeCounters[1] = GameData.badgeCounters[1] + 2880;

							memberGroup = GameContext.lists[33];

							GameContext.entryCounts[33]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									int member = GameData.targetId;

									// Each group 33 member needs a miscVars entry. Its value is
									// read and raised by 2880, and notifyChanged(7, member)
									// follows.
									counter = ((Sprite) GameData.miscVars.get(GameData.targetId)).value;
									held = ((Sprite) GameData.miscVars.get(GameData.targetId)).value + 2880;

									Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets
													.valuePool.obtain(held)));

									// notify only when the value changed
									if (counter != held) {

										LoveGame.instance.notifyChanged(7, member);

									}
								}
							}
							GameContext.entryCounts[33]--;

							if (GameContext.entryCounts[33] < 0) {
								GameContext.entryCounts[33] = 0;
							}

							if (GameData.variableValues[5] == 2880L) {

								// counter is the loop index, kept and held save the ids, and spare
								// receives each spawned slot.
								scratch = 18;

								for (counter = 0; counter < scratch; counter++) {

									spare = LevelBuilder.loadSprite(363,
											Geometry.viewX(world), Geometry.viewY(world),
											Integer.MAX_VALUE, false, 3, true);

									kept = GameData.selfId;

									held = GameData.otherId;

									GameData.otherId = GameData.selfId;

									GameData.selfId = spare;

									LevelBuilder.runScript(spare);

									GameData.tile = world.getSprite(GameData.selfId);
									Painter.setPosition(
											GameData.tile,
											(int) (Geometry.getX(world, GameData.otherId)
													+ 2880L * Geometry.getWidth(world, GameData.otherId) / 5760L),
											(int) (Geometry.getY(world, GameData.otherId)
													+ 2880L * Geometry.getHeight(world, GameData.otherId) / 5760L));

									GameData.selfId = kept;

									GameData.otherId = held;

								}

							}

							GameData.variableValues[9] = GameData.variableValues[9] + 2880;

							memberGroup = GameContext.lists[48];

							GameContext.entryCounts[48]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									ContentUnlocks.reportStars(GameData.targetId);

								}
							}

							GameContext.entryCounts[48]--;

							if (GameContext.entryCounts[48] < 0) {
								GameContext.entryCounts[48] = 0;
							}

							GameData.badgeCounters[6] = GameData.badgeCounters[6] + 2880;

							Painter.playSound(11, 143, 0, false);

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[143]--;

		if (GameContext.entryCounts[143] < 0) {
			GameContext.entryCounts[143] = 0;
		}

	}

	/**
	 * On a new contact between a group 96 source and a group 257 target, badgeCounters[4] grows
	 * and the source is hidden. When variableValues[5] is 2880, an applyCommand(320) object is
	 * placed on it. Each group 35 member's miscVars grows with notification 10, variableValues[8]
	 * grows, and group 48 members get playCandyReward.
	 */
	public static final void applyContacts257And96() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[96];

		GameContext.entryCounts[96]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							GameData.badgeCounters[4] = GameData.badgeCounters[4] + 2880;

							GameData.tile = world.getSprite(GameData.selfId);
							Painter.setVisible(GameData.tile, false);

							if (GameData.variableValues[5] == 2880L) {

								// Here applyCommand, not loadSprite, creates the object, and only
								// when variableValues[5] is 2880.
								scratch = LevelBuilder.applyCommand(320, Geometry.viewX(world),
										Geometry.viewY(world), Integer.MAX_VALUE, false, true);

								counter = GameData.selfId;

								held = GameData.otherId;

								GameData.otherId = GameData.selfId;

								GameData.selfId = scratch;

								LevelBuilder.runScript(scratch);

								GameData.tile = world.getSprite(GameData.selfId);
								Painter.setPosition(GameData.tile, Geometry.getX(world, GameData.otherId),
										Geometry.getY(world, GameData.otherId));

								GameData.selfId = counter;

								GameData.otherId = held;

							}

							memberGroup = GameContext.lists[35];

							GameContext.entryCounts[35]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									int member = GameData.targetId;

									// Same raise-and-notify pattern as applyContacts257And143,
									// here for group 35 with notification 10. Each member needs a
									// miscVars entry.
									counter = ((Sprite) GameData.miscVars.get(GameData.targetId)).value;
									held = ((Sprite) GameData.miscVars.get(GameData.targetId)).value + 2880;

									Assets.valuePool.release(GameData.miscVars.put(GameData.targetId, Assets
													.valuePool.obtain(held)));

									// notify only when the value changed
									if (counter != held) {

										LoveGame.instance.notifyChanged(10, member);

									}
								}
							}
							GameContext.entryCounts[35]--;

							if (GameContext.entryCounts[35] < 0) {
								GameContext.entryCounts[35] = 0;
							}

							GameData.variableValues[8] = GameData.variableValues[8] + 2880;

							memberGroup = GameContext.lists[48];

							GameContext.entryCounts[48]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									ContentUnlocks.playCandyReward(GameData.targetId);

								}
							}

							GameContext.entryCounts[48]--;

							if (GameContext.entryCounts[48] < 0) {
								GameContext.entryCounts[48] = 0;
							}

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[96]--;

		if (GameContext.entryCounts[96] < 0) {
			GameContext.entryCounts[96] = 0;
		}

	}

	/**
	 * On a new contact between a group 92 source and a group 257 target, the target is frozen, its
	 * timerVars set to 0, and hidden. Group 91 members then play animation 167, and timer 27 is
	 * scheduled for the source with its useStamp and 700.
	 */
	public static final void applyContacts257And92() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[92];

		GameContext.entryCounts[92]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							GameData.tile = world.getSprite(GameData.otherId);
							Painter.setVelocity(GameData.tile, 0, 0);

							Painter.setAcceleration(GameData.tile, 0, 0);

							// timerVars 0 makes the timerVars-gated effect handlers skip this
							// target until something writes 2880 again. They run earlier in tick,
							// so the change shows from the next tick.
							Assets.valuePool.release(GameData.timerVars.put(GameData.otherId, Assets
									.valuePool.obtain(0)));

							Painter.setVisible(GameData.tile, false);

							memberGroup = GameContext.lists[91];

							GameContext.entryCounts[91]++;

							for (scratch = 0; scratch < memberGroup.size; scratch++) {
								if (memberGroup.items[scratch] != -1) {

									GameData.targetId = memberGroup.items[scratch];

									GameData.tile = world.getSprite(GameData.targetId);
									Painter.playAnimation(world, GameData.tile, 167, true);

								}
							}
							GameContext.entryCounts[91]--;

							if (GameContext.entryCounts[91] < 0) {
								GameContext.entryCounts[91] = 0;
							}

							GameData.tile = world.getSprite(GameData.selfId);
							// The tile is fetched again for the source because after the loop
							// above it holds the last group 91 member, or the target if that group
							// is empty.
							Painter.scheduleTimer(27, GameData.selfId, GameData.tile.useStamp, 700, true);

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[92]--;

		if (GameContext.entryCounts[92] < 0) {
			GameContext.entryCounts[92] = 0;
		}

	}

	/**
	 * On a new contact between a group 85 source and a group 257 target, the source's miscVars
	 * selects a one-time tutorial: 2880 shows tutorial 1 and 5760 shows tutorial 2, each only
	 * while its flag in variableValues is 0. badgeCounters[6] is then set to -144000 on every such
	 * contact.
	 */
	public static final void applyContacts257And85() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[85];

		GameContext.entryCounts[85]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[257];

				GameContext.entryCounts[257]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)
								&& Scheduler.pairState(world, GameData.selfId, GameData.otherId, false, false) == Scheduler.RUNNING) {

							// The source needs a miscVars entry. Setting variableValues[3] makes
							// later contacts skip this block until that flag returns to 0.
							if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 2880L
									&& GameData.variableValues[3] == 0L) {

								GameData.variableValues[3] = 2880;

								memberGroup = GameContext.lists[48];

								GameContext.entryCounts[48]++;

								for (spare = 0; spare < memberGroup.size; spare++) {
									if (memberGroup.items[spare] != -1) {

										GameData.targetId = memberGroup.items[spare];

										ContentUnlocks.showTutorial1(GameData.targetId);

									}
								}
								GameContext.entryCounts[48]--;

								if (GameContext.entryCounts[48] < 0) {
									GameContext.entryCounts[48] = 0;
								}

							}

							if (((Sprite) GameData.miscVars.get(GameData.selfId)).value == 5760L
									&& GameData.variableValues[4] == 0L) {

								GameData.variableValues[4] = 2880;

								memberGroup = GameContext.lists[48];

								GameContext.entryCounts[48]++;

								for (spare = 0; spare < memberGroup.size; spare++) {
									if (memberGroup.items[spare] != -1) {

										GameData.targetId = memberGroup.items[spare];

										ContentUnlocks.showTutorial2(GameData.targetId);

									}
								}

								GameContext.entryCounts[48]--;

								if (GameContext.entryCounts[48] < 0) {
									GameContext.entryCounts[48] = 0;
								}

							}

							// Set after the tutorial checks, replacing any earlier value,
							// including additions made by applyContacts257And143, which runs
							// before this handler in tick.
							GameData.badgeCounters[6] = -144000;

						}

					}
				}
				GameContext.entryCounts[257]--;

				if (GameContext.entryCounts[257] < 0) {
					GameContext.entryCounts[257] = 0;
				}

			}
		}
		GameContext.entryCounts[85]--;

		if (GameContext.entryCounts[85] < 0) {
			GameContext.entryCounts[85] = 0;
		}

	}

	/**
	 * Copies the contact of a group 113 source with group 263 targets into the source's animVars:
	 * 2880 on RUNNING and 0 on WAITING. SUSPENDED frames leave the value unchanged, so with
	 * several targets the last transition processed in the frame decides it.
	 */
	public static final void applyContacts263And113() {

		GameContext world = LoveGame.instance.context;

		sourceGroup = GameContext.lists[113];

		GameContext.entryCounts[113]++;

		for (sourceCursor = 0; sourceCursor < sourceGroup.size; sourceCursor++) {

			if (sourceGroup.items[sourceCursor] != -1 && !GameContext.dirtyIndexes.contains(sourceGroup.items[sourceCursor])) {

				GameData.selfId = sourceGroup.items[sourceCursor];

				targetGroup = GameContext.lists[263];

				GameContext.entryCounts[263]++;

				for (targetCursor = 0; targetCursor < targetGroup.size; targetCursor++) {
					if (targetGroup.items[targetCursor] != -1 && !GameContext.dirtyIndexes.contains(targetGroup.items[targetCursor])) {

						GameData.otherId = targetGroup.items[targetCursor];

						if (GameData.otherId != GameData.selfId
								&& (!world.updating || !world.getSprite(GameData.otherId).inUse
										|| !world.getSprite(GameData.selfId).inUse)) {

							Integer state = Scheduler.pairState(world, GameData.selfId, GameData.otherId, false,
									false);

							if (state == Scheduler.RUNNING) {

								Assets.valuePool.release(GameData.animVars.put(GameData.selfId,
										Assets.valuePool.obtain(2880)));

							}

							if (state == Scheduler.WAITING) {

								Assets.valuePool.release(GameData.animVars.put(GameData.selfId,
										Assets.valuePool.obtain(0)));

							}

						}

					}
				}
				GameContext.entryCounts[263]--;

				if (GameContext.entryCounts[263] < 0) {
					GameContext.entryCounts[263] = 0;
				}

			}
		}
		GameContext.entryCounts[113]--;

		if (GameContext.entryCounts[113] < 0) {
			GameContext.entryCounts[113] = 0;
		}

	}

}
