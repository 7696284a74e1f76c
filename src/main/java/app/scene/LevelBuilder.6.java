package app.scene;

import app.core.Coords;
import app.core.Counters;
import app.core.GameData;
import app.core.Geometry;
import app.core.IndexList;
import app.core.IntList;
import app.core.MapTile;
import app.core.Timeline;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

/**
 * Runs per-object setup scripts. State passes through GameData statics: levelIndex is the object
 * being set up, store is its sprite as the Timeline target, and while a child is spawned
 * candyTotal holds the parent. Scaled values use 2880 as one step: counters move by 2880, and a *
 * 2880 / 5760 halves a.
 */
public final class LevelBuilder {
	private static LoveGame game;
	private static SpriteManager canvas;
	
	/**
	 * Cases that spawn through applyCommand or applyLayeredCommand go through this instance, so it
	 * must be set before any script that uses those commands runs.
	 */
	public static LevelBuilder instance = null;
	
	// Runs the setup commands of the given object, last command first
	public static final void runScript(final int i) {
		final SpriteManager spriteManager = LoveGame.instance.spriteManager;
		
		// levelIndex, starTotal and currentScene are saved here and written back after the loop,
		// so a nested call made while a child is spawned hands the caller back its own values.
		// store and candyTotal are not saved by this method; callers put those back or re-fetch
		// them.
		final int iLevel = GameData.levelIndex;
		final int levelBackup = GameData.starTotal;
		final IntList usedByBackup = GameData.currentScene;
		GameData.levelIndex = i;
		final MapTile scene = spriteManager.getSprite(i);
		boolean updateGrid = false;
		// Empty data runs no command and marks nothing dirty.
		for (int sci = scene.data.length - 1; sci >= 0; sci--) {
			final short command = scene.data[sci];
			// Only commands whose flags have bit 0x4 reach the switch. The dirty-marking step
			// below runs for every command, dispatched or not.
			if ((SpriteManager.groupFlags[command] & 0x4) == 0x0) {
			}
			else {
				// store is set back to this object's scene sprite before every command. Cases that
				// spawn or script children leave store pointing at a child, and a nested runScript
				// restores levelIndex and starTotal but never store, so any later Timeline call
				// for this object first re-fetches store with getSprite(levelIndex).
				GameData.store = scene;
				// A flagged command with no case here does nothing.
				switch (command) {
				case 1:
					// The new sprite's script runs at once, and runScript restores levelIndex
					// afterwards, so placeObjectAt receives this object, not the new one.
					runScript(spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[334], 418, 6, 400, 112, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false)));
					ContentUnlocks.placeObjectAt(GameData.levelIndex);
					break;
				case 3:
					Timeline.scheduleTimer(51, GameData.levelIndex, GameData.store.useStamp, 1660, true);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 4:
					Timeline.scheduleTimer(42, GameData.levelIndex, GameData.store.useStamp, 50, false);
					Timeline.setLayer(spriteManager, GameData.store, 2, true);
					break;
				case 5:
					Timeline.setEnabled(GameData.store, false);
					break;
				case 11:
					GameData.badgeCounters[5] = 0;
					break;
				case 13:
					Timeline.setPosition(GameData.store, 0, 0);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					// The clip rectangle is the object's own bounds, moved into view-relative
					// coordinates by subtracting the view origin.
					Timeline.setClip(spriteManager, GameData.store, false, Geometry.getX(spriteManager, GameData.levelIndex) - Geometry.viewX(spriteManager), Geometry.getY(spriteManager, GameData.levelIndex) - Geometry.viewY(spriteManager), Geometry.getWidth(spriteManager, GameData.levelIndex), Geometry.getHeight(spriteManager, GameData.levelIndex));
					break;
				case 17:
					if (GameData.variableValues[5] == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 4);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 169);
					}
					break;
				case 18:
					// Image 4 for 0 or 5760, image 169 for every other value.
					if (GameData.variableValues[7] == 0L || GameData.variableValues[7] == 5760L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 4);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 169);
					}
					break;
				case 21:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					Timeline.triggerEvent(0, 21, 1, true);
					break;
				case 22:
					if (GameData.variableValues[25] == 0L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 214);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 5);
					}
					// Dividing after the cast turns the scaled value into a whole count,
					// truncating: 8640 gives 3 and 7000 gives 2. Image 214 marks a value of
					// exactly 0.
					Counters.setPrimary((int)GameData.variableValues[25] / 2880);
					break;
				case 23:
					if (GameData.variableValues[26] == 0L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 214);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 5);
					}
					Counters.setSecondary((int)GameData.variableValues[26] / 2880);
					break;
				case 24:
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					ContentUnlocks.showDailyRewards(GameData.levelIndex);
					break;
				case 29:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaintMode(0, 5, GameData.pathData[86]);
					Timeline.scheduleTimer(17, GameData.levelIndex, GameData.store.useStamp, 50, false);
					Timeline.setEnabled(GameData.store, false);
					Timeline.setDepth(spriteManager, GameData.store, 2882880, false);
					// Each check that holds stores a fresh 0 for this object. The box the put
					// replaces goes back to the pool, so a box fetched before a put is not read
					// after it.
					if (GameData.variableValues[2] > 432000L) {
						Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.getValuePool().obtain(0)));
					}
					if (GameData.variableValues[1] > 57600L) {
						Assets.valuePool.release((Sprite)GameData.extraVars.put(GameData.levelIndex, Assets.getValuePool().obtain(0)));
					}
					if (GameData.variableValues[3] == 2880L && GameData.variableValues[4] == 2880L) {
						Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain(0)));
					}
					break;
				case 30:
					Timeline.setRotationSpeed(GameData.store, -86400);
					Timeline.scheduleTimer(21, GameData.levelIndex, GameData.store.useStamp, 250, true);
					break;
				// Timer 39 is scheduled only while variableValues[6] equals variableValues[14].
				case 32:
					// Children are spawned only while variableValues[5] is exactly 2880. The same
					// gate applies in cases 197 and 225.
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					Timeline.scheduleTimer(34, GameData.levelIndex, GameData.store.useStamp, 50, true);
					break;
				case 33:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					Timeline.scheduleTimer(35, GameData.levelIndex, GameData.store.useStamp, 50, true);
					break;
				case 34:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					Timeline.scheduleTimer(33, GameData.levelIndex, GameData.store.useStamp, 50, true);
					break;
				case 35:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					Timeline.scheduleTimer(28, GameData.levelIndex, GameData.store.useStamp, 50, true);
					break;
				case 36:
					Timeline.setEnabled(GameData.store, false);
					break;
				case 37: {
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaintMode(1, 6, GameData.pathData[86]);
					final int bowlNum = GameData.levelIndex;
					// The old value is copied into an int before the put below hands its box back
					// to the pool. Event 12 is posted only when the stored value actually changes.
					final int previousValue = ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value;
					final int newValue = GameData.variableValues[6];
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(newValue)));
					if (previousValue != newValue) {
						LoveGame.instance.postEvent(12, bowlNum);
					}
					// store is re-fetched for this object before the timer is scheduled, following
					// the event post above.
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.scheduleTimer(18, GameData.levelIndex, GameData.store.useStamp, 75, false);
					break;
				}
				case 40:
					Timeline.setRotationSpeed(GameData.store, 86400);
					Timeline.scheduleTimer(20, GameData.levelIndex, GameData.store.useStamp, 250, false);
					break;
				case 41:
					Timeline.setEnabled(GameData.store, false);
					break;
				case 42:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 43:
					Timeline.setRotationSpeed(GameData.store, 86400);
					Timeline.scheduleTimer(22, GameData.levelIndex, GameData.store.useStamp, 250, false);
					break;
				case 44:
					Timeline.setRotationSpeed(GameData.store, -86400);
					Timeline.scheduleTimer(19, GameData.levelIndex, GameData.store.useStamp, 250, false);
					break;
				case 46:
					Timeline.setPosition(GameData.store, 0, 0);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setClip(spriteManager, GameData.store, false, Geometry.getX(spriteManager, GameData.levelIndex) - Geometry.viewX(spriteManager), Geometry.getY(spriteManager, GameData.levelIndex) - Geometry.viewY(spriteManager), Geometry.getWidth(spriteManager, GameData.levelIndex), Geometry.getHeight(spriteManager, GameData.levelIndex));
					break;
				case 48:
					Timeline.setEnabled(GameData.store, false);
					// The object is right-aligned and its top edge sits on the bottom screen edge,
					// so it starts just below the visible area. The sum is taken in long before
					// the int cast, so the intermediate cannot overflow, but the cast still
					// narrows the result.
					Timeline.setPosition(GameData.store, (int)((long)Geometry.viewX(spriteManager) + Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(spriteManager, GameData.levelIndex)), (int)((long)Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance)));
					Timeline.setDepth(spriteManager, GameData.store, 2016000, false);
					break;
				case 52:
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setVelocityY(GameData.store, -43200);
					Timeline.scheduleTimer(23, GameData.levelIndex, GameData.store.useStamp, 350, true);
					break;
				case 54:
					// This places the object's top-left corner, not its centre, at the middle of
					// the screen. 2880 / 5760 halves the size, so a screen width of 2304000 adds
					// 1152000 to viewX.
					Timeline.setPosition(GameData.store, (int)(Geometry.screenWidth(LoveGame.instance) * 2880L / 5760L + Geometry.viewX(spriteManager)), (int)(Geometry.screenHeight(LoveGame.instance) * 2880L / 5760L + Geometry.viewY(spriteManager)));
					Timeline.scheduleTimer(3, GameData.levelIndex, GameData.store.useStamp, 50, true);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 55:
					// Cases 55 to 79 share one shape: image 11 once the value has reached the
					// threshold, 194 below it. Each group of three on one variable uses rising
					// thresholds, and the four cases on variableValues[19] step by 2880. Cases 80
					// and 81 test for exactly 2880 instead.
					if (GameData.variableValues[8] >= 288000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 56:
					if (GameData.variableValues[8] >= 2160000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 57:
					if (GameData.variableValues[8] >= 4320000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 58:
					if (GameData.variableValues[9] >= 28800) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 59:
					if (GameData.variableValues[9] >= 86400) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 60:
					if (GameData.variableValues[9] >= 187200) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 61:
					if (GameData.variableValues[12] >= 43200) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 62:
					if (GameData.variableValues[12] >= 144000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 63:
					if (GameData.variableValues[12] >= 576000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 64:
					if (GameData.variableValues[10] >= 28800) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 65:
					if (GameData.variableValues[10] >= 129600) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 66:
					if (GameData.variableValues[10] >= 259200) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 67:
					if (GameData.variableValues[11] >= 43200) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 68:
					if (GameData.variableValues[11] >= 100800) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 69:
					if (GameData.variableValues[11] >= 187200) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 70:
					if (GameData.variableValues[13] >= 72000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 71:
					if (GameData.variableValues[13] >= 432000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 72:
					if (GameData.variableValues[13] >= 1440000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 73:
					if (GameData.variableValues[14] >= 43200) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 74:
					if (GameData.variableValues[14] >= 86400) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 75:
					if (GameData.variableValues[14] >= 144000) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 76:
					if (GameData.variableValues[19] >= 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 77:
					if (GameData.variableValues[19] >= 5760L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 78:
					if (GameData.variableValues[19] >= 8640L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 79:
					if (GameData.variableValues[19] >= 11520L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 80:
					if (GameData.variableValues[3] == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 81:
					if (GameData.variableValues[4] == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 11);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 194);
					}
					break;
				case 84:
					Timeline.setDepth(spriteManager, GameData.store, 1152000, false);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(0, Assets.getTextFactory().text(Assets.strings[37]), false);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.scheduleTimer(30, GameData.levelIndex, GameData.store.useStamp, 50, true);
					GameData.variableValues[6] = 0;
					break;
				case 85:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 90:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 95:
					// Right-aligned with a further 201600 gap from the right edge, and 5760 below
					// the top of the view.
					Timeline.setPosition(GameData.store, (int)((long)Geometry.viewX(spriteManager) + Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(spriteManager, GameData.levelIndex) - 201600L), (int)(Geometry.viewY(spriteManager) + 5760L));
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					Timeline.scheduleTimer(29, GameData.levelIndex, GameData.store.useStamp, 500, false);
					GameData.badgeCounters[3] = 0;
					// The five ranges are half-open and do not overlap, so at most one of events 5
					// to 9 fires. A value of 0 or less, or above 144000, fires none. Example:
					// 30000 lies in the second range and fires event 6.
					if (GameData.variableValues[6] > 0L && GameData.variableValues[6] <= 28800L) {
						Timeline.triggerEvent(5, 95, 1, true);
					}
					if (GameData.variableValues[6] > 28800L && GameData.variableValues[6] <= 57600L) {
						Timeline.triggerEvent(6, 95, 1, true);
					}
					if (GameData.variableValues[6] > 57600L && GameData.variableValues[6] <= 86400L) {
						Timeline.triggerEvent(7, 95, 1, true);
					}
					if (GameData.variableValues[6] > 86400L && GameData.variableValues[6] <= 115200L) {
						Timeline.triggerEvent(8, 95, 1, true);
					}
					if (GameData.variableValues[6] > 115200L && GameData.variableValues[6] <= 144000L) {
						Timeline.triggerEvent(9, 95, 1, true);
					}
					break;
				case 96:
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Geometry.random(0, 14400L) + Geometry.randomBase(0)))));
					// The value is read back after the put, so each check sees the new value. Only
					// exact multiples of 2880 from 0 to 14400 choose an image; any other value
					// leaves the current image unchanged.
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 0L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 9);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 161);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 5760L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 162);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 8640L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 163);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 11520L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 164);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 14400L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 165);
					}
					break;
				case 97:
					Timeline.setDepth(spriteManager, GameData.store, 115200, false);
					if (GameData.badgeCounters[5] == 0L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setEnabled(GameData.store, false);
						Timeline.setDepth(spriteManager, GameData.store, 14400, false);
					}
					break;
				case 108:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					break;
				case 110:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(0, Assets.getTextFactory().text(Assets.strings[84]), false);
					Timeline.scheduleTimer(37, GameData.levelIndex, GameData.store.useStamp, 50, false);
					GameData.variableValues[6] = 0;
					break;
				case 111:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setDepth(spriteManager, GameData.store, 115200, false);
					break;
				case 119:
					Timeline.setDepth(spriteManager, GameData.store, 14400, false);
					break;
				case 130:
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getX(spriteManager, GameData.levelIndex))));
					Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getY(spriteManager, GameData.levelIndex))));
					break;
				case 131:
					Timeline.setPosition(GameData.store, (int)((long)Geometry.viewX(spriteManager) + Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(spriteManager, GameData.levelIndex)), (int)(Geometry.viewY(spriteManager) + 5760L));
					Timeline.setDepth(spriteManager, GameData.store, 2592000, false);
					GameData.badgeCounters[9] = 0;
					if (GameData.variableValues[6] == GameData.variableValues[14]) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.scheduleTimer(39, GameData.levelIndex, GameData.store.useStamp, 300000, false);
					}
					break;
				case 132:
					if (GameData.variableValues[5] == 2880L) {
						// The spawn count scales with screen area. Each factor 2880 * size /
						// 864000 is truncated on its own, so a dimension below 300 makes its
						// factor zero and nothing spawns. For a width of 1728000 and a height of
						// 864000 the factors are 5760 and 2880, their product divided by 2880 is
						// 5760, and scaling by 11520 / 2880 gives 23040 before Coords.toInt. The
						// products are computed in long.
						final int iEnd = Coords.toInt(2880L * LoveGame.instance.width / 864000L * (2880L * LoveGame.instance.height / 864000L) / 2880L * 11520L / 2880L);
						for (int num = 0; num < iEnd; ++num) {
							final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[340], 398, 3, 5, 5, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
							// Spawn pattern used throughout. While the child is set up, the parent
							// index moves into candyTotal and the child index into levelIndex and
							// starTotal. Geometry calls on candyTotal then read the parent and
							// calls on levelIndex read the child. All three are put back before
							// the next pass, so each loop pass spawns from this object again.
							final int savedLevel = GameData.levelIndex;
							final int savedCandy = GameData.candyTotal;
							final int savedStar = GameData.starTotal;
							GameData.candyTotal = GameData.levelIndex;
							GameData.levelIndex = spawned;
							GameData.starTotal = spawned;
							runScript(spawned);
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							// Velocity and position are set only after the child's own script has
							// run, so they replace whatever that script set for them.
							Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 72000L) + -57600L - 36000L + Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 72000L) + 172800L - 36000L + Geometry.randomBase(0)) + 0);
							Timeline.setPosition(GameData.store, (int)((long)Geometry.random(0, LoveGame.instance.width) + Geometry.randomBase(0)), (int)((long)Geometry.random(0, LoveGame.instance.height) + Geometry.randomBase(0)));
							GameData.levelIndex = savedLevel;
							GameData.candyTotal = savedCandy;
							GameData.starTotal = savedStar;
						}
					}
					break;
				case 142:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(2, Assets.getTextFactory().number(Coords.toInt((long)GameData.variableValues[6])), true);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(1, Assets.getTextFactory().number(Coords.toInt((long)GameData.variableValues[6])), true);
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 619200L), Geometry.viewY(spriteManager));
					break;
				case 143:
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getX(spriteManager, GameData.levelIndex))));
					Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getY(spriteManager, GameData.levelIndex))));
					if (GameData.variableValues[20] != GameData.variableValues[6]) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setEnabled(GameData.store, false);
						if (GameData.variableValues[20] < GameData.variableValues[6]) {
							final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[350], 392, 3, 32, 32, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
							// A child is spawned only when variableValues[20] is below
							// variableValues[6]. It is not scripted and takes the parent's
							// position.
							final int savedLevel = GameData.levelIndex;
							final int savedCandy = GameData.candyTotal;
							final int savedStar = GameData.starTotal;
							GameData.candyTotal = GameData.levelIndex;
							GameData.levelIndex = spawned;
							GameData.starTotal = spawned;
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setPosition(GameData.store, Geometry.getX(spriteManager, GameData.candyTotal), Geometry.getY(spriteManager, GameData.candyTotal));
							GameData.levelIndex = savedLevel;
							GameData.candyTotal = savedCandy;
							GameData.starTotal = savedStar;
						}
					}
					break;
				case 146: {
					Timeline.setDepth(spriteManager, GameData.store, 2592000, false);
					final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[339], 404, 3, 32, 32, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel = GameData.levelIndex;
					final int savedCandy = GameData.candyTotal;
					final int savedStar = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned;
					GameData.starTotal = spawned;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 2880L * Geometry.getWidth(spriteManager, GameData.candyTotal) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)(Geometry.getY(spriteManager, GameData.candyTotal) + 43200L));
					IndexList list = (IndexList) GameData.animVars.get(GameData.candyTotal);
					// IndexList is copy-on-write. While shareCount is above zero, the list is
					// cloned and the clone stored back before the add, so other holders of the old
					// list never see the new index. The add has to go to the re-read list, not the
					// one fetched first.
					if (list.shareCount > 0) {
						GameData.animVars.put(GameData.candyTotal, list.clone());
						list = (IndexList)GameData.animVars.get(GameData.candyTotal);
					}
					list.add(GameData.levelIndex);

					GameData.levelIndex = savedLevel;
					GameData.candyTotal = savedCandy;
					GameData.starTotal = savedStar;
					break;
				}
				case 152:
					Timeline.setDepth(spriteManager, GameData.store, 2592000, false);
					break;
				case 197:
					if (GameData.variableValues[5] == 2880L) {
						// Same area-based count as case 132, with 8640 / 2880 as the last factor.
						// The example sizes there give 17280 here before Coords.toInt.
						final int iEnd2 = Coords.toInt(2880L * LoveGame.instance.width / 864000L * (2880L * LoveGame.instance.height / 864000L) / 2880L * 8640L / 2880L);
						for (int num = 0; num < iEnd2; ++num) {
							final int spawned = LevelBuilder.instance.applyLayeredCommand(383, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
							final int savedLevel = GameData.levelIndex;
							final int savedCandy = GameData.candyTotal;
							GameData.candyTotal = GameData.levelIndex;
							GameData.levelIndex = spawned;
							runScript(spawned);
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setVelocityY(GameData.store, (int)(Geometry.random(0, 1008000L) + 1440000L - 504000L + Geometry.randomBase(0)) + 0);
							Timeline.setPosition(GameData.store, (int)((long)Geometry.random(0, (long)LoveGame.instance.width - Geometry.getWidth(spriteManager, GameData.levelIndex)) + Geometry.randomBase(0)), (int)((long)Geometry.random(0, LoveGame.instance.height) + Geometry.randomBase(0)));
							GameData.levelIndex = savedLevel;
							GameData.candyTotal = savedCandy;
						}
					}
					break;
				case 225:
					if (GameData.variableValues[5] == 2880L) {
						// Same area-based count as case 132, with 5760 / 2880 as the last factor.
						// The example sizes there give 11520 here before Coords.toInt.
						final int iEnd3 = Coords.toInt(2880L * LoveGame.instance.width / 864000L * (2880L * LoveGame.instance.height / 864000L) / 2880L * 5760L / 2880L);
						for (int num = 0; num < iEnd3; ++num) {
							final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[353], 384, 3, 50, 30, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
							final int savedLevel = GameData.levelIndex;
							final int savedCandy = GameData.candyTotal;
							final int savedStar = GameData.starTotal;
							GameData.candyTotal = GameData.levelIndex;
							GameData.levelIndex = spawned;
							GameData.starTotal = spawned;
							runScript(spawned);
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setVelocity(GameData.store, 57600, (int)(Geometry.random(0, 72000L) + 86400L - 36000L + Geometry.randomBase(0)) + 0);
							Timeline.setPosition(GameData.store, (int)((long)Geometry.random(0, LoveGame.instance.width) + Geometry.randomBase(0)), (int)((long)Geometry.random(0, LoveGame.instance.height) + Geometry.randomBase(0)));
							GameData.levelIndex = savedLevel;
							GameData.candyTotal = savedCandy;
							GameData.starTotal = savedStar;
						}
					}
					break;
				case 254:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 255:
					Timeline.setVelocityY(GameData.store, -115200);
					break;
				case 257:
					Timeline.setDepth(spriteManager, GameData.store, 144000, false);
					Timeline.setGravity(GameData.store, 432000);
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getX(spriteManager, GameData.levelIndex))));
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getY(spriteManager, GameData.levelIndex))));
					Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L))));
					Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L))));
					Timeline.scheduleTimer(4, GameData.levelIndex, GameData.store.useStamp, 150, true);
					Timeline.setDepth(spriteManager, GameData.store, 144000, false);
					break;
				case 262: {
					ContentUnlocks.drawBuildings(GameData.levelIndex);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 0L) {
						final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[352], 263, 3, 16, 16, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, GameData.pathData[2], false));
						final int savedLevel = GameData.levelIndex;
						final int savedCandy = GameData.candyTotal;
						final int savedStar = GameData.starTotal;
						GameData.candyTotal = GameData.levelIndex;
						GameData.levelIndex = spawned;
						GameData.starTotal = spawned;
						spriteManager.getSpriteShape(GameData.starTotal).applyMap(GameData.mapData[45]);
						runScript(spawned);
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						// The child's script has already run, so this placement, with its top-left
						// corner at the screen centre, replaces whatever the script set. The grid
						// alignment that follows acts on the child.
						Timeline.setPosition(GameData.store, (int)(2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + Geometry.viewX(spriteManager)), (int)(2880L * Geometry.screenHeight(LoveGame.instance) / 5760L + Geometry.viewY(spriteManager)));
						ContentUnlocks.alignTilesToGrid(GameData.levelIndex);
						GameData.levelIndex = savedLevel;
						GameData.candyTotal = savedCandy;
						GameData.starTotal = savedStar;
					}
					// These calls swap only levelIndex and candyTotal. runScript restores
					// starTotal itself, and nothing in this block reads it.
					final int spawned1 = LevelBuilder.instance.applyLayeredCommand(304, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedLevel1 = GameData.levelIndex;
					final int savedCandy1 = GameData.candyTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned1;
					runScript(spawned1);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					GameData.levelIndex = savedLevel1;
					GameData.candyTotal = savedCandy1;
					final int spawned2 = LevelBuilder.instance.applyLayeredCommand(292, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedLevel2 = GameData.levelIndex;
					final int savedCandy2 = GameData.candyTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned2;
					runScript(spawned2);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					GameData.levelIndex = savedLevel2;
					GameData.candyTotal = savedCandy2;
					final int spawned3 = LevelBuilder.instance.applyLayeredCommand(305, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedLevel3 = GameData.levelIndex;
					final int savedCandy3 = GameData.candyTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned3;
					runScript(spawned3);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					GameData.levelIndex = savedLevel3;
					GameData.candyTotal = savedCandy3;
					// The three children above leave store on the last child, so it is re-fetched
					// for this object before the timer is scheduled.
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.scheduleTimer(12, GameData.levelIndex, GameData.store.useStamp, 100, false);
					break;
				}
				case 263: {
					ContentUnlocks.alignTilesToGrid(GameData.levelIndex);
					final int spawned = LevelBuilder.instance.applyCommand(265, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, true);
					final int savedLevel = GameData.levelIndex;
					final int savedCandy = GameData.candyTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned;
					runScript(spawned);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, Geometry.getX(spriteManager, GameData.candyTotal), Geometry.getY(spriteManager, GameData.candyTotal));
					GameData.levelIndex = savedLevel;
					GameData.candyTotal = savedCandy;
					spriteManager.getSpriteShape(GameData.levelIndex).setPaintMode(0, 5, GameData.pathData[86]);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					break;
				}
				case 264:
					Timeline.setDepth(spriteManager, GameData.store, 288000, false);
					if (GameData.badgeCounters[8] == 0L) {
						if (GameData.badgeCounters[5] == 2880L) {
							final int spawned = LevelBuilder.instance.applyLayeredCommand(97, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
							final int savedLevel = GameData.levelIndex;
							final int savedCandy = GameData.candyTotal;
							GameData.candyTotal = GameData.levelIndex;
							GameData.levelIndex = spawned;
							runScript(spawned);
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setPosition(GameData.store, Geometry.getX(spriteManager, GameData.candyTotal), Geometry.getY(spriteManager, GameData.candyTotal));
							GameData.levelIndex = savedLevel;
							GameData.candyTotal = savedCandy;
						}
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						// After the random offset, each axis is snapped to a multiple of 46080. A
						// remainder up to 20160 rounds down and anything above rounds up. Example:
						// x = 50000 has remainder 3920 and becomes 46080; x = 70000 has remainder
						// 23920 and becomes 92160.
						Timeline.moveBy(GameData.store, (int)(Geometry.random(0, 564480L) + -282240L + Geometry.randomBase(0)), (int)(Geometry.random(0, 564480L) + -282240L + Geometry.randomBase(0)));
						// Snap the position to the 46080 grid
						if (Geometry.getX(spriteManager, GameData.levelIndex) % 46080L <= 20160L && Geometry.getX(spriteManager, GameData.levelIndex) % 46080L != 0L) {
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setX(GameData.store, (int)(Geometry.getX(spriteManager, GameData.levelIndex) - Geometry.getX(spriteManager, GameData.levelIndex) % 46080L));
						}
						// This re-reads x after the first branch, and a snapped x has remainder 0,
						// so the two branches never both act on one axis. For a negative x, Java's
						// % is zero or negative, so only the first branch can apply and it moves x
						// to the grid line toward zero: -30000 becomes 0.
						if (Geometry.getX(spriteManager, GameData.levelIndex) % 46080L > 20160L) {
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setX(GameData.store, (int)(Geometry.getX(spriteManager, GameData.levelIndex) + (46080L - Geometry.getX(spriteManager, GameData.levelIndex) % 46080L)));
						}
						if (Geometry.getY(spriteManager, GameData.levelIndex) % 46080L <= 20160L && Geometry.getY(spriteManager, GameData.levelIndex) % 46080L != 0L) {
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setY(GameData.store, (int)(Geometry.getY(spriteManager, GameData.levelIndex) - Geometry.getY(spriteManager, GameData.levelIndex) % 46080L));
						}
						if (Geometry.getY(spriteManager, GameData.levelIndex) % 46080L > 20160L) {
							GameData.store = spriteManager.getSprite(GameData.levelIndex);
							Timeline.setY(GameData.store, (int)(Geometry.getY(spriteManager, GameData.levelIndex) + (46080L - Geometry.getY(spriteManager, GameData.levelIndex) % 46080L)));
						}
					}
					break;
				case 265:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 266:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 141120, false);
					break;
				case 267:
					Timeline.setGravity(GameData.store, 576000);
					Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getY(spriteManager, GameData.levelIndex))));
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(Geometry.getX(spriteManager, GameData.levelIndex))));
					break;
				case 269:
					Timeline.setGravity(GameData.store, 432000);
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(Geometry.random(0, 576000L) + 864000L - Geometry.randomBase(0)))));
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 460800L) + 230400L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 288000L) + -144000L - Geometry.randomBase(0)) + 0);
					break;
				case 272:
					Timeline.setDepth(spriteManager, GameData.store, -28800, false);
					Timeline.setRotationSpeed(GameData.store, (int)(Geometry.random(0, 28800L) + 14400L + Geometry.randomBase(0)) + 0);
					break;
				case 275:
					ContentUnlocks.refreshSlotForTime(GameData.levelIndex);
					break;
				case 276:
					Timeline.setDepth(spriteManager, GameData.store, 144000, false);
					break;
				case 278:
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Geometry.random(0, 8640L) + Geometry.randomBase(0)))));
					Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L))));
					Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L + 144000L))));
					Timeline.scheduleTimer(11, GameData.levelIndex, GameData.store.useStamp, 50, false);
					Timeline.setDepth(spriteManager, GameData.store, 1440000, false);
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					// Only 2880, 5760 and 8640 change the state. Any other value, 0 included,
					// leaves the state as it was.
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setState(GameData.store, 2, false);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 5760L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setState(GameData.store, 1, false);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 8640L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setState(GameData.store, 6, false);
					}
					break;
				case 279:
					Timeline.setDepth(spriteManager, GameData.store, -57600, false);
					break;
				case 280:
					Timeline.setVelocityY(GameData.store, (int)(Geometry.random(0, 115200L) + -57600L - Geometry.randomBase(0)) + 0);
					break;
				case 282:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 291:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 292:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 28800, false);
					break;
				case 293:
					Timeline.setGravity(GameData.store, 432000);
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(Geometry.random(0, 288000L) + 864000L - Geometry.randomBase(0)))));
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 691200L) + 345600L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 288000L) + -144000L - Geometry.randomBase(0)) + 0);
					// The timer delay is the random value stored into miscVars just above, so that
					// put has to come first.
					Timeline.scheduleTimer(13, GameData.levelIndex, GameData.store.useStamp, Coords.toInt((long)((Sprite)GameData.miscVars.get(GameData.levelIndex)).value), true);
					break;
				case 304:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					break;
				case 305:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					break;
				case 319:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					break;
				case 320:
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Geometry.random(0, 2880L) + Geometry.randomBase(0)))));
					// The texts are replaced only when the drawn value is exactly 2880.
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 2880L) {
						spriteManager.getSpriteShape(GameData.levelIndex).setText(1, Assets.getTextFactory().text(Assets.strings[29]), false);
						spriteManager.getSpriteShape(GameData.levelIndex).setText(0, Assets.getTextFactory().text(Assets.strings[30]), false);
					}
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setGravity(GameData.store, 720000);
					Timeline.setVelocityY(GameData.store, -432000);
					Timeline.scheduleTimer(26, GameData.levelIndex, GameData.store.useStamp, 800, false);
					break;
				case 321:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.triggerEvent(10, 321, 0, false);
					break;
				case 326:
					spriteManager.getSpriteShape(GameData.levelIndex).setPaintMode(0, 5, GameData.pathData[86]);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaintMode(1, 5, GameData.pathData[86]);
					spriteManager.getSpriteShape(GameData.levelIndex).setPaintMode(2, 5, GameData.pathData[86]);
					break;
				case 328:
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Geometry.random(0, 8640L) + Geometry.randomBase(0)))));
					// Each of 2880, 5760 and 8640 selects its own pair of paths. Any other value
					// keeps the current paint.
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 2880L) {
						spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[87], GameData.pathData[88]);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 5760L) {
						spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[89], GameData.pathData[90]);
					}
					if (((Sprite)GameData.miscVars.get(GameData.levelIndex)).value == 8640L) {
						spriteManager.getSpriteShape(GameData.levelIndex).setPaint(0, GameData.pathData[91], GameData.pathData[92]);
					}
					break;
				case 329:
					Timeline.setGravity(GameData.store, 576000);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 288000L) + 144000L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 345600L) + -172800L - Geometry.randomBase(0)) + 0);
					break;
				case 330: {
					GameData.variableValues[24] += 2880;
					Timeline.triggerEvent(3, 330, 0, false);
					// Centres the object on screen: view origin plus half the screen size minus
					// half the object size. For a screen width of 2304000 and an object width of
					// 576000, x = viewX + 864000.
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					spriteManager.getSpriteShape(GameData.levelIndex).setText(2, Assets.getTextFactory().number(Coords.toInt((long)GameData.badgeCounters[4])), true);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(3, Assets.getTextFactory().number(Coords.toInt((long)GameData.badgeCounters[1])), true);
					// The stored total is |badgeCounters[6]| + badgeCounters[1]. For -144000 and
					// 5760 it is 149760. When badgeCounters[6] is exactly -144000 the total is not
					// shown, and fixed strings fill slots 3, 4, 0 and 5 instead.
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Math.abs(GameData.badgeCounters[6]) + GameData.badgeCounters[1]))));
					if (GameData.badgeCounters[6] == -144000L) {
						spriteManager.getSpriteShape(GameData.levelIndex).setText(3, Assets.getTextFactory().text(Assets.strings[58]), false);
						spriteManager.getSpriteShape(GameData.levelIndex).setText(4, Assets.getTextFactory().text(Assets.strings[58]), false);
						spriteManager.getSpriteShape(GameData.levelIndex).setText(0, Assets.getTextFactory().text(Assets.strings[59]), false);
						spriteManager.getSpriteShape(GameData.levelIndex).setText(5, Assets.getTextFactory().text(Assets.strings[59]), false);
					}
					else {
						spriteManager.getSpriteShape(GameData.levelIndex).setText(4, Assets.getTextFactory().number(Coords.toInt((long)((Sprite)GameData.miscVars.get(GameData.levelIndex)).value)), true);
					}
					GameData.badgeCounters[3] = 0;
					Assets.valuePool.release((Sprite)GameData.animVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Geometry.random(0, Geometry.screenWidth(LoveGame.instance) - 144000L) + Geometry.viewX(spriteManager) + Geometry.randomBase(0) + 144000L))));
					Assets.valuePool.release((Sprite)GameData.overlayVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((long)Geometry.random(0, Geometry.screenHeight(LoveGame.instance) - 144000L) + Geometry.viewY(spriteManager) + Geometry.randomBase(0) + 144000L))));
					GameData.badgeCounters[5] = 0;
					// All 18 children land on the same point, read from this object's animVars and
					// overlayVars through candyTotal. The two puts above must therefore stay
					// before this loop.
					for (int num = 0; num < 18; ++num) {
						final int spawned = LevelBuilder.instance.applyCommand(328, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, true);
						final int savedLevel = GameData.levelIndex;
						final int savedCandy = GameData.candyTotal;
						GameData.candyTotal = GameData.levelIndex;
						GameData.levelIndex = spawned;
						runScript(spawned);
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setPosition(GameData.store, (int)((Sprite) GameData.animVars.get(GameData.candyTotal)).value, (int)((Sprite)GameData.overlayVars.get(GameData.candyTotal)).value);
						GameData.levelIndex = savedLevel;
						GameData.candyTotal = savedCandy;
					}
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.scheduleTimer(32, GameData.levelIndex, GameData.store.useStamp, 1000, false);
					final IntList group95 = SpriteManager.groups[95];
					// The group is walked by index with size read on every pass, because
					// removeObject runs inside the loop. Slots holding -1 are skipped. The group
					// count is raised for the length of the walk and lowered afterwards, never
					// below zero. Every group walk in this method follows the same pattern.
					SpriteManager.groupCounts[95]++;
					for (int k = 0; k < group95.size; ++k) {
						if (group95.items[k] != -1) {
							GameData.starTotal = group95.items[k];
							Timeline.removeObject(spriteManager, GameData.starTotal, true);
						}
					}
					SpriteManager.groupCounts[95]--;
					if (SpriteManager.groupCounts[95] < 0) {
						SpriteManager.groupCounts[95] = 0;
					}
					final IntList group131 = SpriteManager.groups[131];
					SpriteManager.groupCounts[131]++;
					for (int k = 0; k < group131.size; ++k) {
						if (group131.items[k] != -1) {
							GameData.starTotal = group131.items[k];
							Timeline.removeObject(spriteManager, GameData.starTotal, true);
						}
					}
					SpriteManager.groupCounts[131]--;
					if (SpriteManager.groupCounts[131] < 0) {
						SpriteManager.groupCounts[131] = 0;
					}
					final IntList group54 = SpriteManager.groups[54];
					SpriteManager.groupCounts[54]++;
					for (int k = 0; k < group54.size; ++k) {
						if (group54.items[k] != -1) {
							GameData.starTotal = group54.items[k];
							Timeline.removeObject(spriteManager, GameData.starTotal, true);
						}
					}
					SpriteManager.groupCounts[54]--;
					if (SpriteManager.groupCounts[54] < 0) {
						SpriteManager.groupCounts[54] = 0;
					}
					final IntList group257 = SpriteManager.groups[257];
					SpriteManager.groupCounts[257]++;
					for (int k = 0; k < group257.size; ++k) {
						if (group257.items[k] != -1) {
							GameData.starTotal = group257.items[k];
							Timeline.removeObject(spriteManager, GameData.starTotal, true);
						}
					}
					SpriteManager.groupCounts[257]--;
					if (SpriteManager.groupCounts[257] < 0) {
						SpriteManager.groupCounts[257] = 0;
					}
					GameData.variableValues[11] += 2880;
					// Group 48 is walked twice here. The second walk runs only when
					// variableValues[6] equals variableValues[14].
					final IntList levelGroup = SpriteManager.groups[48];
					SpriteManager.groupCounts[48]++;
					for (int k = 0; k < levelGroup.size; ++k) {
						if (levelGroup.items[k] != -1) {
							GameData.starTotal = levelGroup.items[k];
							ContentUnlocks.reportLevelsCompleted(GameData.starTotal);
						}
					}
					SpriteManager.groupCounts[48]--;
					if (SpriteManager.groupCounts[48] < 0) {
						SpriteManager.groupCounts[48] = 0;
					}
					// variableValues[14] is raised before showBonusRewards runs, so the callees
					// see the new value while the comparison above used the old one.
					if (GameData.variableValues[6] == GameData.variableValues[14]) {
						GameData.variableValues[14] += 2880;
						final IntList bonusGroup = SpriteManager.groups[48];
						SpriteManager.groupCounts[48]++;
						for (int k = 0; k < bonusGroup.size; ++k) {
							if (bonusGroup.items[k] != -1) {
								GameData.starTotal = bonusGroup.items[k];
								ContentUnlocks.showBonusRewards(GameData.starTotal);
							}
						}
						SpriteManager.groupCounts[48]--;
						if (SpriteManager.groupCounts[48] < 0) {
							SpriteManager.groupCounts[48] = 0;
						}
					}
					if (GameData.badgeCounters[6] == 0L && GameData.variableValues[6] == GameData.variableValues[20]) {
						GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
						GameData.variableValues[20] += 2880;
					}
					// badgeCounters[1] has already been read into the text, miscVars and
					// variableValues[1] above. It is cleared here whether or not it was added into
					// variableValues[1].
					GameData.badgeCounters[1] = 0;
					// These three children sit 28800 inside the parent's bottom edge: the first at
					// the right, the second at the left, the third centred. Each is added to the
					// parent's menuVars list copy-on-write.
					final int spawned1 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[347], 382, 3, 64, 64, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel1 = GameData.levelIndex;
					final int savedCandy1 = GameData.candyTotal;
					final int savedStar1 = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned1;
					GameData.starTotal = spawned1;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)((long)Geometry.getX(spriteManager, GameData.candyTotal) + Geometry.getWidth(spriteManager, GameData.candyTotal) - Geometry.getWidth(spriteManager, GameData.levelIndex) - 28800L), (int)((long)Geometry.getY(spriteManager, GameData.candyTotal) + Geometry.getHeight(spriteManager, GameData.candyTotal) - Geometry.getHeight(spriteManager, GameData.levelIndex) - 28800L));
					IndexList list = (IndexList) GameData.menuVars.get(GameData.candyTotal);
					if (list.shareCount > 0) {
						GameData.menuVars.put(GameData.candyTotal, list.clone());
						list = (IndexList)GameData.menuVars.get(GameData.candyTotal);
					}
					list.add(GameData.levelIndex);
					GameData.levelIndex = savedLevel1;
					GameData.candyTotal = savedCandy1;
					GameData.starTotal = savedStar1;
					final int spawned2 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[348], 395, 3, 64, 64, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel2 = GameData.levelIndex;
					final int savedCandy2 = GameData.candyTotal;
					final int savedStar2 = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned2;
					GameData.starTotal = spawned2;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 28800L), (int)((long)Geometry.getY(spriteManager, GameData.candyTotal) + Geometry.getHeight(spriteManager, GameData.candyTotal) - Geometry.getHeight(spriteManager, GameData.levelIndex) - 28800L));
					list = (IndexList) GameData.menuVars.get(GameData.candyTotal);
					if (list.shareCount > 0) {
						GameData.menuVars.put(GameData.candyTotal, list.clone());
						list = (IndexList)GameData.menuVars.get(GameData.candyTotal);
					}
					list.add(GameData.levelIndex);
					GameData.levelIndex = savedLevel2;
					GameData.candyTotal = savedCandy2;
					GameData.starTotal = savedStar2;
					final int spawned3 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[349], 396, 3, 64, 64, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel3 = GameData.levelIndex;
					final int savedCandy3 = GameData.candyTotal;
					final int savedStar3 = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned3;
					GameData.starTotal = spawned3;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 2880L * Geometry.getWidth(spriteManager, GameData.candyTotal) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)((long)Geometry.getY(spriteManager, GameData.candyTotal) + Geometry.getHeight(spriteManager, GameData.candyTotal) - Geometry.getHeight(spriteManager, GameData.levelIndex) - 28800L));
					list = (IndexList) GameData.menuVars.get(GameData.candyTotal);
					if (list.shareCount > 0) {
						GameData.menuVars.put(GameData.candyTotal, list.clone());
						list = (IndexList)GameData.menuVars.get(GameData.candyTotal);
					}
					list.add(GameData.levelIndex);
					GameData.levelIndex = savedLevel3;
					GameData.candyTotal = savedCandy3;
					GameData.starTotal = savedStar3;
					break;
				}
				case 334:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0);
					Timeline.setDepth(spriteManager, GameData.store, 259200, false);
					break;
				case 342:
					Timeline.setDepth(spriteManager, GameData.store, 138240, false);
					break;
				case 343:
					// The new depth is relative: the current depth plus 3024000.
					Timeline.setDepth(spriteManager, GameData.store, Geometry.getDepth(spriteManager, GameData.levelIndex) + 3024000, false);
					Timeline.setVelocityY(GameData.store, 28800);
					Timeline.scheduleTimer(36, GameData.levelIndex, GameData.store.useStamp, 250, true);
					break;
				case 347: {
					final IntList group54 = SpriteManager.groups[54];
					SpriteManager.groupCounts[54]++;
					for (int k = 0; k < group54.size; ++k) {
						if (group54.items[k] != -1) {
							GameData.starTotal = group54.items[k];
							Timeline.removeObject(spriteManager, GameData.starTotal, true);
						}
					}
					SpriteManager.groupCounts[54]--;
					if (SpriteManager.groupCounts[54] < 0) {
						SpriteManager.groupCounts[54] = 0;
					}
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					runScript(spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[344], 353, 3, 150, 50, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false)));
					runScript(spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[345], 362, 168, 50, 50, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false)));
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					// store is re-fetched because the two scripted children above left it on the
					// last child.
					Timeline.setDepth(spriteManager, GameData.store, 2882880, false);
					final int spawned = LevelBuilder.instance.applyLayeredCommand(38, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedLevel = GameData.levelIndex;
					final int savedCandy = GameData.candyTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned;
					// This child is not scripted. Its miscVars is set to 2880, then it is centred
					// on the parent with its bottom edge 14400 above the parent's bottom edge.
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(2880)));
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 2880L * Geometry.getWidth(spriteManager, GameData.candyTotal) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)((long)Geometry.getY(spriteManager, GameData.candyTotal) + Geometry.getHeight(spriteManager, GameData.candyTotal) - Geometry.getHeight(spriteManager, GameData.levelIndex) - 14400L));
					GameData.levelIndex = savedLevel;
					GameData.candyTotal = savedCandy;
					// The threshold is twice variableValues[6] plus 57600; for 8640 it is 74880.
					// The bonus child below is created only when variableValues[2] reaches the
					// threshold and badgeCounters[5] is 0. The text slots at the end show
					// variableValues[2] and this threshold.
					Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)(GameData.variableValues[6] * 5760L / 2880L + 57600L))));
					if (GameData.variableValues[2] >= ((Sprite)GameData.miscVars.get(GameData.levelIndex)).value && GameData.badgeCounters[5] == 0L) {
						final int spawnedBonus = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[346], 372, 3, 150, 50, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
						final int savedLevel2 = GameData.levelIndex;
						final int savedCandy2 = GameData.candyTotal;
						final int savedStar2 = GameData.starTotal;
						GameData.candyTotal = GameData.levelIndex;
						GameData.levelIndex = spawnedBonus;
						GameData.starTotal = spawnedBonus;
						runScript(spawnedBonus);
						// The bonus child copies the parent's threshold after its own script has
						// run, so this value replaces anything the script stored.
						Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((Sprite) GameData.miscVars.get(GameData.candyTotal)).value)));
						GameData.levelIndex = savedLevel2;
						GameData.candyTotal = savedCandy2;
						GameData.starTotal = savedStar2;
					}
					final IntList group263 = SpriteManager.groups[263];
					SpriteManager.groupCounts[263]++;
					for (int k = 0; k < group263.size; ++k) {
						if (group263.items[k] != -1) {
							GameData.starTotal = group263.items[k];
							ContentUnlocks.updateLinkedEntities(GameData.starTotal);
						}
					}
					SpriteManager.groupCounts[263]--;
					if (SpriteManager.groupCounts[263] < 0) {
						SpriteManager.groupCounts[263] = 0;
					}
					spriteManager.getSpriteShape(GameData.levelIndex).setText(0, Assets.getTextFactory().number(Coords.toInt((long)GameData.variableValues[2])), true);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(7, Assets.getTextFactory().number(Coords.toInt((long)GameData.variableValues[2])), true);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(2, Assets.getTextFactory().number(Coords.toInt((long)((Sprite)GameData.miscVars.get(GameData.levelIndex)).value)), true);
					spriteManager.getSpriteShape(GameData.levelIndex).setText(5, Assets.getTextFactory().number(Coords.toInt((long)((Sprite)GameData.miscVars.get(GameData.levelIndex)).value)), true);
					break;
				}
				case 348:
					Timeline.setDepth(spriteManager, GameData.store, 2880000, false);
					break;
				case 351:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 118080, false);
					break;
				case 353:
					// The object's vertical centre sits 86400 above the bottom screen edge, and
					// its left edge is 288000 right of the screen centre.
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + 288000L), (int)(Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance) - 86400L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					Timeline.setDepth(spriteManager, GameData.store, 2885760, false);
					break;
				case 357: {
					Timeline.setDepth(spriteManager, GameData.store, 3024000, false);
					final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[343], 343, 3, 225, 75, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel = GameData.levelIndex;
					final int savedCandy = GameData.candyTotal;
					final int savedStar = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned;
					GameData.starTotal = spawned;
					runScript(spawned);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					// The child gets a larger depth than this object's 3024000. Both end up at the
					// view origin.
					Timeline.setPosition(GameData.store, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager));
					Timeline.setDepth(spriteManager, GameData.store, 3168000, false);
					GameData.levelIndex = savedLevel;
					GameData.candyTotal = savedCandy;
					GameData.starTotal = savedStar;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager));
					break;
				}
				case 362:
					// Same vertical rule as case 353, with the left edge 748800 right of the
					// screen centre.
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + 748800L), (int)(Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance) - 86400L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					Timeline.setDepth(spriteManager, GameData.store, 2885760, false);
					// Image 168 for 2880 or 5760, image 167 for every other value.
					if (GameData.variableValues[7] == 2880L || GameData.variableValues[7] == 5760L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 168);
					}
					else {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 167);
					}
					break;
				case 363:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 1728000L) + 864000L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 1728000L) + 864000L - Geometry.randomBase(0)) + 0);
					break;
				case 364:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0);
					Timeline.setDepth(spriteManager, GameData.store, 259200, false);
					break;
				case 365:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0);
					Timeline.setDepth(spriteManager, GameData.store, 259200, false);
					break;
				case 366:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 367:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 368:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 369:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 370:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					break;
				case 371:
					Timeline.setLayer(spriteManager, GameData.store, 3, true);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 115200L) + 57600L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 115200L) + 57600L - Geometry.randomBase(0)) + 0);
					Timeline.setDepth(spriteManager, GameData.store, 259200, false);
					break;
				case 372:
					// Same vertical rule as case 353, with the right edge 432000 left of the
					// screen centre.
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - Geometry.getWidth(spriteManager, GameData.levelIndex) - 432000L), (int)(Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance) - 86400L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					Timeline.setDepth(spriteManager, GameData.store, 2885760, false);
					break;
				case 374:
					Timeline.setDepth(spriteManager, GameData.store, 1728000, false);
					break;
				case 375:
					Timeline.setDepth(spriteManager, GameData.store, 2592000, false);
					break;
				case 377:
					Timeline.setGravity(GameData.store, 1440000);
					Timeline.setVelocity(GameData.store, (int)(Geometry.random(0, 576000L) + 288000L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 576000L) + -316800L - Geometry.randomBase(0)) + 0);
					break;
				case 383:
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					break;
				case 384:
					Timeline.scheduleTimer(47, GameData.levelIndex, GameData.store.useStamp, Coords.toInt(Geometry.random(0, 2592000L) + 288000L + Geometry.randomBase(0)), false);
					Timeline.setImage(spriteManager, GameData.store, 207);
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					// The state changes only when the drawn value is exactly 2880.
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setState(GameData.store, 2, false);
					}
					break;
				case 385: {
					Timeline.setDepth(spriteManager, GameData.store, 288000, false);
					final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[342], 379, 3, 800, 480, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel = GameData.levelIndex;
					final int savedCandy = GameData.candyTotal;
					final int savedStar = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned;
					GameData.starTotal = spawned;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					// The child gets its own depth and the parent's position. store is then
					// re-fetched for the parent before its timer is scheduled.
					Timeline.setDepth(spriteManager, GameData.store, 1728000, false);
					Timeline.setPosition(GameData.store, Geometry.getX(spriteManager, GameData.candyTotal), Geometry.getY(spriteManager, GameData.candyTotal));
					GameData.levelIndex = savedLevel;
					GameData.candyTotal = savedCandy;
					GameData.starTotal = savedStar;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.scheduleTimer(48, GameData.levelIndex, GameData.store.useStamp, 2000, false);
					break;
				}
				case 386:
					Timeline.setDepth(spriteManager, GameData.store, 2592000, false);
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					GameData.badgeCounters[9] = 2880;
					break;
				case 388:
					Timeline.setDepth(spriteManager, GameData.store, 1728000, false);
					break;
				case 393:
					Timeline.scheduleTimer(49, GameData.levelIndex, GameData.store.useStamp, 2500, false);
					break;
				case 398:
					Timeline.setDepth(spriteManager, GameData.store, 0, false);
					// Three independent draws. When both of the first two hit, state 5 replaces
					// state 2.
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setState(GameData.store, 2, false);
					}
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setState(GameData.store, 5, false);
					}
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						Timeline.setImage(spriteManager, GameData.store, 211);
					}
					break;
				case 406: {
					Timeline.setPosition(GameData.store, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.levelIndex) / 5760L));
					for (int num = 0; num < 5; ++num) {
						// Each pass raises this object's miscVars by 2880 before spawning. The
						// child reads that value through candyTotal to pick its column.
						Assets.valuePool.release((Sprite)GameData.miscVars.put(GameData.levelIndex, Assets.getValuePool().obtain(((Sprite)GameData.miscVars.get(GameData.levelIndex)).value + 2880)));
						final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[335], 407, 213, 44, 42, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
						final int savedLevel = GameData.levelIndex;
						final int savedCandy = GameData.candyTotal;
						final int savedStar = GameData.starTotal;
						GameData.candyTotal = GameData.levelIndex;
						GameData.levelIndex = spawned;
						GameData.starTotal = spawned;
						runScript(spawned);
						GameData.store = spriteManager.getSprite(GameData.levelIndex);
						// The row is centred on the parent. 2880 * (w * 14400 / 2880) / 5760 is
						// 2.5 child widths, and (value - 2880) * w / 2880 shifts by whole child
						// widths. If miscVars started at 0, the five children see 2880 to 14400
						// and get offsets of 0 to 4 widths. With a child width of 100, the row
						// spans from -250 to +250 around the parent centre.
						Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 2880L * Geometry.getWidth(spriteManager, GameData.candyTotal) / 5760L - 2880L * (Geometry.getWidth(spriteManager, GameData.levelIndex) * 14400L / 2880L) / 5760L + (((Sprite)GameData.miscVars.get(GameData.candyTotal)).value - 2880L) * Geometry.getWidth(spriteManager, GameData.levelIndex) / 2880L), (int)(Geometry.getY(spriteManager, GameData.candyTotal) + 374400L));
						GameData.levelIndex = savedLevel;
						GameData.candyTotal = savedCandy;
						GameData.starTotal = savedStar;
					}
					// The next two children sit 48960 inside the parent's bottom corners, the
					// first at the right and the second at the left. The first goes into the
					// parent's overlayVars list and the second into its menuVars list, both
					// copy-on-write.
					final int spawned1 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[336], 408, 3, 215, 58, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, GameData.pathData[4], false));
					final int savedLevel1 = GameData.levelIndex;
					final int savedCandy1 = GameData.candyTotal;
					final int savedStar1 = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned1;
					GameData.starTotal = spawned1;
					spriteManager.getSpriteShape(GameData.starTotal).applyMap(GameData.mapData[42]);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)((long)Geometry.getX(spriteManager, GameData.candyTotal) + Geometry.getWidth(spriteManager, GameData.candyTotal) - Geometry.getWidth(spriteManager, GameData.levelIndex) - 48960L), (int)((long)Geometry.getY(spriteManager, GameData.candyTotal) + Geometry.getHeight(spriteManager, GameData.candyTotal) - Geometry.getHeight(spriteManager, GameData.levelIndex) - 48960L));
					IndexList list = (IndexList) GameData.overlayVars.get(GameData.candyTotal);
					if (list.shareCount > 0) {
						GameData.overlayVars.put(GameData.candyTotal, list.clone());
						list = (IndexList)GameData.overlayVars.get(GameData.candyTotal);
					}
					list.add(GameData.levelIndex);
					GameData.levelIndex = savedLevel1;
					GameData.candyTotal = savedCandy1;
					GameData.starTotal = savedStar1;
					final int spawned2 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[337], 409, 3, 215, 58, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, GameData.pathData[4], false));
					final int savedLevel2 = GameData.levelIndex;
					final int savedCandy2 = GameData.candyTotal;
					final int savedStar2 = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned2;
					GameData.starTotal = spawned2;
					spriteManager.getSpriteShape(GameData.starTotal).applyMap(GameData.mapData[43]);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 48960L), (int)((long)Geometry.getY(spriteManager, GameData.candyTotal) + Geometry.getHeight(spriteManager, GameData.candyTotal) - Geometry.getHeight(spriteManager, GameData.levelIndex) - 48960L));
					list = (IndexList) GameData.menuVars.get(GameData.candyTotal);
					if (list.shareCount > 0) {
						GameData.menuVars.put(GameData.candyTotal, list.clone());
						list = (IndexList)GameData.menuVars.get(GameData.candyTotal);
					}
					list.add(GameData.levelIndex);
					GameData.levelIndex = savedLevel2;
					GameData.candyTotal = savedCandy2;
					GameData.starTotal = savedStar2;
					final int spawned3 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[338], 410, 3, 90, 90, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedLevel3 = GameData.levelIndex;
					final int savedCandy3 = GameData.candyTotal;
					final int savedStar3 = GameData.starTotal;
					GameData.candyTotal = GameData.levelIndex;
					GameData.levelIndex = spawned3;
					GameData.starTotal = spawned3;
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					// The third child is centred horizontally on the parent and placed 518400
					// below the parent's top.
					Timeline.setPosition(GameData.store, (int)(Geometry.getX(spriteManager, GameData.candyTotal) + 2880L * ((long)Geometry.getWidth(spriteManager, GameData.candyTotal) - Geometry.getWidth(spriteManager, GameData.levelIndex)) / 5760L), (int)(Geometry.getY(spriteManager, GameData.candyTotal) + 518400L));
					GameData.levelIndex = savedLevel3;
					GameData.candyTotal = savedCandy3;
					GameData.starTotal = savedStar3;
					break;
				}
				case 407:
					Timeline.scheduleTimer(50, GameData.levelIndex, GameData.store.useStamp, Coords.toInt((long)Geometry.random(0, 576000L) + Geometry.randomBase(0)), false);
					break;
				case 418:
					// x centres the object on the screen without adding viewX; y is a fixed
					// 432000.
					Timeline.setPosition(GameData.store, (int)(2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L), 432000);
					break;
				case 421: {
					// The three passes over group 421 depend on their order. Every member's
					// menuVars list is emptied first, then this object is added to each list, then
					// each member is relinked, so relinkEntity sees lists that were just rebuilt
					// around this object.
					final IntList firstPass = SpriteManager.groups[421];
					SpriteManager.groupCounts[421]++;
					for (int k = 0; k < firstPass.size; ++k) {
						if (firstPass.items[k] != -1) {
							GameData.starTotal = firstPass.items[k];
							IndexList list = (IndexList)GameData.menuVars.get(GameData.starTotal);
							if (list.shareCount > 0) {
								GameData.menuVars.put(GameData.starTotal, list.clone());
								list = (IndexList)GameData.menuVars.get(GameData.starTotal);
							}
							list.clear();
						}
					}
					SpriteManager.groupCounts[421]--;
					if (SpriteManager.groupCounts[421] < 0) {
						SpriteManager.groupCounts[421] = 0;
					}
					final IntList secondPass = SpriteManager.groups[421];
					SpriteManager.groupCounts[421]++;
					for (int k = 0; k < secondPass.size; ++k) {
						if (secondPass.items[k] != -1) {
							GameData.starTotal = secondPass.items[k];
							IndexList list = (IndexList)GameData.menuVars.get(GameData.starTotal);
							if (list.shareCount > 0) {
								GameData.menuVars.put(GameData.starTotal, list.clone());
								list = (IndexList)GameData.menuVars.get(GameData.starTotal);
							}
							list.add(GameData.levelIndex);
						}
					}
					SpriteManager.groupCounts[421]--;
					if (SpriteManager.groupCounts[421] < 0) {
						SpriteManager.groupCounts[421] = 0;
					}
					final IntList thirdPass = SpriteManager.groups[421];
					SpriteManager.groupCounts[421]++;
					for (int k = 0; k < thirdPass.size; ++k) {
						if (thirdPass.items[k] != -1) {
							GameData.starTotal = thirdPass.items[k];
							ContentUnlocks.relinkEntity(GameData.starTotal);
						}
					}
					SpriteManager.groupCounts[421]--;
					if (SpriteManager.groupCounts[421] < 0) {
						SpriteManager.groupCounts[421] = 0;
					}
					// timerVars goes up by one step of 2880, and cacheVars receives the value read
					// after that put, so both hold the new count.
					Assets.valuePool.release((Sprite)GameData.timerVars.put(GameData.levelIndex, Assets.getValuePool().obtain(((Sprite)GameData.timerVars.get(GameData.levelIndex)).value + 2880)));
					Assets.valuePool.release((Sprite)GameData.cacheVars.put(GameData.levelIndex, Assets.getValuePool().obtain((int)((Sprite) GameData.timerVars.get(GameData.levelIndex)).value)));
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setDepth(spriteManager, GameData.store, 8640, true);
					ContentUnlocks.buildTrack(GameData.levelIndex);
					GameData.store = spriteManager.getSprite(GameData.levelIndex);
					Timeline.setEnabled(GameData.store, false);
					// inputVars becomes 0 only when the count has just reached exactly 2880. That
					// is the first pass if timerVars started at 0; every later pass stores 2880.
					if (((Sprite)GameData.timerVars.get(GameData.levelIndex)).value == 2880L) {
						Assets.valuePool.release((Sprite)GameData.inputVars.put(GameData.levelIndex, Assets.getValuePool().obtain(0)));
					}
					else {
						Assets.valuePool.release((Sprite)GameData.inputVars.put(GameData.levelIndex, Assets.getValuePool().obtain(2880)));
					}
					break;
				}
				case 423:
					Timeline.setDepth(spriteManager, GameData.store, 8640, true);
					Timeline.setLayer(spriteManager, GameData.store, 6, true);
					break;
				case 424:
					// Parameter 1 is half the width minus half the animVars value, with each half
					// truncated on its own. For a width of 576000 and a value of 288000 it is
					// 144000.
					spriteManager.getSpriteShape(GameData.levelIndex).setParam(0, 1, (int)(2880L * Geometry.getWidth(spriteManager, GameData.levelIndex) / 5760L - 2880L * ((Sprite)GameData.animVars.get(GameData.levelIndex)).value / 5760L), false);
					spriteManager.getSpriteShape(GameData.levelIndex).setParam(0, 2, 0, false);
					spriteManager.getSpriteShape(GameData.levelIndex).setParam(0, 3, (int)((Sprite)GameData.animVars.get(GameData.levelIndex)).value, false);
					break;
				case 425:
					Timeline.setDepth(spriteManager, GameData.store, 11520, true);
					Timeline.setLayer(spriteManager, GameData.store, 6, true);
					break;
				case 426:
					Timeline.setDepth(spriteManager, GameData.store, 17280, true);
					Timeline.setLayer(spriteManager, GameData.store, 6, true);
					break;
				case 427:
					Timeline.setDepth(spriteManager, GameData.store, 2880, true);
					Timeline.setLayer(spriteManager, GameData.store, 6, true);
					break;
				}
			}
			// The sector is marked dirty once, on the first command
			if (false == updateGrid) {
				if ((0x40 & SpriteManager.groupFlags[command]) == 0x0) {
				}
				CollisionMap.getInstance().markSectorDirty(i);
				updateGrid = true;
			}
		}
		// These are restored only after every command has run, including those that spawned and
		// scripted children.
		GameData.levelIndex = iLevel;
		GameData.starTotal = levelBackup;
		GameData.currentScene = usedByBackup;
	}
}
