package app.core;

import app.scene.GameContext;
import app.scene.LoveGame;

import java.util.Random;

/**
 * What the scripts read from the scene: the position, size, velocity, gravity, depth, state and
 * type of an object (by its id in the GameContext), the view's position and size, and random
 * values. Everything is in units, 2880 to a pixel.
 */
public final class Geometry {

    private static final Random generator = new Random();

    private Geometry() {
    }

    /** Left edge of the object. */
    public static int getX(GameContext context, int id) {
        return context.getSprite(id).drawer.getLogicalX();
    }

    /** Top edge of the object. */
    public static int getY(GameContext context, int id) {
        return context.getSprite(id).drawer.getLogicalY();
    }

    public static int getWidth(GameContext context, int id) {
        return context.getSprite(id).drawer.getLogicalWidth();
    }

    public static int getHeight(GameContext context, int id) {
        return context.getSprite(id).drawer.getLogicalHeight();
    }

    public static int getVelocityX(GameContext context, int id) {
        return context.getSprite(id).drawer.getVelocityX();
    }

    public static int getVelocityY(GameContext context, int id) {
        return context.getSprite(id).drawer.getVelocityY();
    }

    /** Draw order: objects of greater depth paint over the others. */
    public static int getDepth(GameContext context, int id) {
        return context.getSprite(id).drawer.getFrame();
    }

    /** The vertical acceleration (gravity), in units per second per second. */
    public static int getAccelerationY(GameContext context, int id) {
        return context.getSprite(id).drawer.getAccelerationY();
    }

    /** The picture the object shows (Painter.setAnimation): the sound and music buttons compare it with 5, "on". */
    public static int getState(GameContext context, int id) {
        return context.getSprite(id).drawer.view.getShown();
    }

    /** The type the object was created as. */
    public static int getKind(GameContext context, int id) {
        return context.getSprite(id).type;
    }

    /** Distance between the centres of two objects. */
    public static int distance(GameContext context, int first, int second) {
        long dx = (2L * getX(context, first) + getWidth(context, first)
                - 2L * getX(context, second) - getWidth(context, second)) / 2;
        long dy = (2L * getY(context, first) + getHeight(context, first)
                - 2L * getY(context, second) - getHeight(context, second)) / 2;
        return HashUtil.distance(dx, dy);
    }

    /** Left edge of the view in the world. */
    public static int viewX(GameContext context) {
        return GameContext.viewX;
    }

    /** Top edge of the view in the world. */
    public static int viewY(GameContext context) {
        return GameContext.viewY;
    }

    public static int screenWidth(LoveGame game) {
        return game.screenWidth;
    }

    public static int screenHeight(LoveGame game) {
        return game.screenHeight;
    }

    /**
     * The random part of a value between low and high: from 0 up to but not including
     * high - low, or 0 when that range is empty. The scripts add randomBase(low) to it.
     */
    public static int random(int low, long high) {
        if (high <= low) {
            return 0;
        }
        return (int) ((generator.nextLong() >>> 1) % (high - low));
    }

    /** The fixed part of a value between low and high: low. */
    public static int randomBase(int low) {
        return low;
    }
}
