package platforms.Android;

/**
 * The drawing pass that the text and sprite painters are handed; the GL it draws through is
 * GameContext.gl.
 */
public final class Engine {
}
