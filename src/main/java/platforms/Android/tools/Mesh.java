package platforms.Android.tools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import platforms.Android.GameContext;

/**
 * Textured quads drawn together: each quad has a pixel rectangle and the pixel rectangle of the
 * texture it shows. The quads go to GL buffers on the first draw; release() frees them.
 */
public final class Mesh {
    public Texture texture;
    private final short[] vertices;
    private final short[] texCoords;
    private int quads;
    private int x;
    private int y;
    /** GL names of the vertex, texture coordinate and index buffers; null until drawn. */
    private int[] buffers;

    public Mesh(int capacity, Texture texture) {
        this.texture = texture;
        this.vertices = new short[capacity * 8];
        this.texCoords = new short[capacity * 8];
    }

    /** Adds a quad at (x, y), width by height, and returns its number. */
    public int addQuad(int x, int y, int width, int height) {
        int v = quads * 8;
        vertices[v] = (short) x;
        vertices[v + 1] = (short) y;
        vertices[v + 2] = (short) (x + width);
        vertices[v + 3] = (short) y;
        vertices[v + 4] = (short) x;
        vertices[v + 5] = (short) (y + height);
        vertices[v + 6] = (short) (x + width);
        vertices[v + 7] = (short) (y + height);
        return quads++;
    }

    /** The texture rectangle of a quad, in texture pixels. */
    public void setTexCoords(int quad, int left, int right, int top, int bottom) {
        int v = quad * 8;
        texCoords[v] = (short) left;
        texCoords[v + 1] = (short) top;
        texCoords[v + 2] = (short) right;
        texCoords[v + 3] = (short) top;
        texCoords[v + 4] = (short) left;
        texCoords[v + 5] = (short) bottom;
        texCoords[v + 6] = (short) right;
        texCoords[v + 7] = (short) bottom;
    }

    /** Where the mesh's origin is drawn, in pixels. */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void draw() {
        GL11 gl = GameContext.gl;
        if (buffers == null) {
            upload(gl);
        }
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.id);
        // Texture coordinates are in pixels: the texture matrix scales them to 0..1.
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        gl.glScalef(1f / texture.width, 1f / texture.height, 1f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, buffers[0]);
        gl.glVertexPointer(2, GL10.GL_SHORT, 0, 0);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, buffers[1]);
        gl.glTexCoordPointer(2, GL10.GL_SHORT, 0, 0);
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, buffers[2]);
        gl.glDrawElements(GL10.GL_TRIANGLES, quads * 6, GL10.GL_UNSIGNED_SHORT, 0);
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
        gl.glPopMatrix();
    }

    private void upload(GL11 gl) {
        short[] indices = new short[quads * 6];
        for (int q = 0; q < quads; q++) {
            int v = q * 4;
            indices[q * 6] = (short) v;
            indices[q * 6 + 1] = (short) (v + 1);
            indices[q * 6 + 2] = (short) (v + 2);
            indices[q * 6 + 3] = (short) (v + 1);
            indices[q * 6 + 4] = (short) (v + 3);
            indices[q * 6 + 5] = (short) (v + 2);
        }
        buffers = new int[3];
        gl.glGenBuffers(3, buffers, 0);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, buffers[0]);
        gl.glBufferData(GL11.GL_ARRAY_BUFFER, quads * 16, shorts(vertices, quads * 8), GL11.GL_STATIC_DRAW);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, buffers[1]);
        gl.glBufferData(GL11.GL_ARRAY_BUFFER, quads * 16, shorts(texCoords, quads * 8), GL11.GL_STATIC_DRAW);
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, buffers[2]);
        gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, quads * 12, shorts(indices, quads * 6), GL11.GL_STATIC_DRAW);
    }

    private static ShortBuffer shorts(short[] values, int count) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(count * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(values, 0, count).position(0);
        return buffer;
    }

    /** Frees the mesh's GL buffers. */
    public void release() {
        if (buffers != null) {
            GameContext.gl.glDeleteBuffers(3, buffers, 0);
            buffers = null;
        }
    }
}
