package platforms.Android;

import javax.microedition.khronos.opengles.GL11;

/** What the platform's drawing code reaches: the OpenGL ES 1.1 interface of the game's surface. */
public final class GameContext {

    /**
     * Set by the start (SolonGame), as the device's renderer sets it once its surface exists; the
     * meshes and textures draw through it.
     */
    public static GL11 gl;

    private GameContext() {
    }
}
