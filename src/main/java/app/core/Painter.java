package app.core;

import app.model.Config;
import app.model.EventScheduler;
import app.scene.GameContext;
import app.scene.LoveGame;
import app.scene.ServiceGateway;
import platforms.sound.Assets;

/**
 * Static operations that the scripts run on the scene's objects and on the view. Positions, sizes,
 * velocities and depths are in units (2880 units are one pixel), velocities per second and
 * accelerations per second squared; timer delays are in milliseconds.
 */
public final class Painter {

    /** Social service request codes (ServiceGateway.sendRequest). */
    private static final int REPORT = 1;
    private static final int MESSAGE = 2;
    private static final int CONFIRM = 3;

    /** The last answer of the social service and its flag (1 answered, 0 failed); StateSetter keeps them. */
    public static Object stateData;
    public static int stateFlag;

    private Painter() {
    }

    // ---- objects ----

    public static void setPosition(MapTile tile, int x, int y) {
        tile.drawer.moveTo(x, y);
    }

    public static void moveBy(MapTile tile, int deltaX, int deltaY) {
        tile.drawer.moveTo(tile.drawer.getLogicalX() + deltaX, tile.drawer.getLogicalY() + deltaY);
    }

    public static void setX(MapTile tile, int x) {
        tile.drawer.moveTo(x, tile.drawer.getLogicalY());
    }

    public static void setY(MapTile tile, int y) {
        tile.drawer.moveTo(tile.drawer.getLogicalX(), y);
    }

    public static void setVelocity(MapTile tile, int velocityX, int velocityY) {
        tile.drawer.setVelocityX(velocityX);
        tile.drawer.setVelocityY(velocityY);
    }

    public static void setVelocityX(MapTile tile, int velocityX) {
        tile.drawer.setVelocityX(velocityX);
    }

    public static void setVelocityY(MapTile tile, int velocityY) {
        tile.drawer.setVelocityY(velocityY);
    }

    public static void setAcceleration(MapTile tile, int accelerationX, int accelerationY) {
        tile.drawer.setAccelerationX(accelerationX);
        tile.drawer.setAccelerationY(accelerationY);
    }

    public static void setAccelerationX(MapTile tile, int accelerationX) {
        tile.drawer.setAccelerationX(accelerationX);
    }

    public static void setAccelerationY(MapTile tile, int accelerationY) {
        tile.drawer.setAccelerationY(accelerationY);
    }

    /** The object is drawn and hit this far from its position. */
    public static void setOffset(MapTile tile, int offsetX, int offsetY) {
        tile.drawer.setOffset(offsetX, offsetY);
    }

    /**
     * Sets the transform state (0 to 7: the rotations and mirrorings that Sprite.cycleIndex
     * steps through). Every caller passes false for the flag, and nothing tells its meaning.
     */
    public static void setState(MapTile tile, int state, boolean flag) {
        tile.drawer.setState(state);
    }

    /** A hidden object is neither painted nor hit. */
    public static void setVisible(MapTile tile, boolean visible) {
        tile.drawer.setEnabled(visible);
    }

    /** Moves the object to the front layer, which paints over the back one, or back. */
    public static void setLayer(MapTile tile, boolean front) {
        GameContext.getInstance().setLayer(tile, front);
    }

    /** Sets the draw order within the front or the back layer: a greater depth paints later. */
    public static void setDepth(GameContext world, MapTile tile, int depth, boolean front) {
        tile.drawer.setFrame(depth);
        world.setLayer(tile, front);
    }

    /** Shows the one picture frame anim, ending any animation. */
    public static void setAnimation(GameContext world, MapTile tile, int anim) {
        if (tile.drawer.hasView()) {
            tile.drawer.view.show(anim);
        }
    }

    /** Adds frame anim to the object's animation (the flag goes to SpriteView.addFrame). */
    public static void playAnimation(GameContext world, MapTile tile, int anim, boolean flag) {
        world.setGroupState(tile, anim, true, flag);
    }

    /** Removes the object at the end of the frame. Every caller passes true for the flag. */
    public static void removeObject(GameContext world, int id, boolean flag) {
        world.markDirty(id);
    }

    /**
     * Makes the view follow the object: it scrolls only when the object leaves the band of width
     * by height at left, top on the screen. Unlocked, the view stays inside the world.
     */
    public static void setFocus(GameContext world, MapTile tile, boolean locked, int left, int top, int width, int height) {
        GameContext.leftMargin = left;
        GameContext.topMargin = top;
        GameContext.rightMargin = width;
        GameContext.bottomMargin = height;
        world.setFocus(tile, locked);
    }

    // ---- timers and sounds ----

    /**
     * Fires EventScheduler handler code for the object after delay milliseconds, if the object
     * still carries stamp (its MapTile.useStamp) then. Scheduling the same code, object and stamp
     * again replaces the pending timer.
     */
    public static void scheduleTimer(int code, int id, int stamp, int delay, boolean enabled) {
        Config timer = (Config) Assets.obtain(4);
        timer.primary = code;
        timer.secondary = id;
        timer.tertiary = stamp;
        timer.timestamp = delay;
        timer.enabled = enabled;
        EventScheduler.getInstance().scheduleTimer(timer);
    }

    /**
     * Plays sound effect sound. The callers also pass the type of the object it comes from, 0 or
     * 1 and a flag; nothing tells what the sound player should do with them.
     */
    public static void playSound(int sound, int source, int count, boolean flag) {
        Assets.playSound(sound);
    }

    // ---- view ----

    /** The size of the world in pixels. */
    public static void setWorldSize(int width, int height) {
        LoveGame.instance.worldWidth = width * Coords.ONE;
        LoveGame.instance.worldHeight = height * Coords.ONE;
    }

    /** The colour (ARGB) painted where the world shows nothing. */
    public static void setBackgroundColor(int color) {
        LoveGame.instance.clearColor = color;
    }

    /** Scrolls the view to x units from the world's left edge. */
    public static void setScrollX(GameContext world, int x) {
        world.setViewXAndNotify(x);
    }

    public static void setScrollY(GameContext world, int y) {
        world.setViewYAndNotify(y);
    }

    // ---- social service and saved values ----

    /** Reports achievement id (e.g. "Stars_1") to the social service. */
    public static void mark(String id) {
        request(REPORT, new Object[] {id});
    }

    /** Has the social service show text to the player. */
    public static void showMessage(String text) {
        request(MESSAGE, new Object[] {text});
    }

    /** Tells the social service that the player confirmed. */
    public static void confirm() {
        request(CONFIRM, new Object[0]);
    }

    /** The answer comes back into stateData and stateFlag. Nothing is sent while the services are down. */
    private static void request(int code, Object[] params) {
        if (ServiceGateway.isInitialized()) {
            ServiceGateway.sendRequest(0, code, params, new StateSetter(), false);
        }
    }

    /** Registers persistent value index at a version; GameData keeps the values under their own "@1" keys. */
    public static void register(int index, int version) {
    }
}
