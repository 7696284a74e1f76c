package app.scene;

/** The game root: the world, the screens and the view. */
public final class LoveGame {

    public static LoveGame instance;
}
