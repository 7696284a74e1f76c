package platforms.Android.tools;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import platforms.Android.GameContext;

/** An image uploaded to GL as a texture; id is its GL name, 0 once released. */
public final class Texture {
    public final int width;
    public final int height;
    public int id;

    /** Uploads width x height pixels, 4 bytes each (red, green, blue, alpha). */
    public Texture(int width, int height, ByteBuffer rgba) {
        this.width = width;
        this.height = height;
        GL11 gl = GameContext.gl;
        int[] names = new int[1];
        gl.glGenTextures(1, names, 0);
        this.id = names[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, rgba);
    }

    public void release() {
        if (id != 0) {
            GameContext.gl.glDeleteTextures(1, new int[] {id}, 0);
            id = 0;
        }
    }
}
