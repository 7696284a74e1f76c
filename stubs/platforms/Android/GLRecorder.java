package platforms.Android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL11;

/**
 * STAND-IN for the device's OpenGL ES 1.1 (GL11), which cannot run under Robolectric: no GPU, no
 * GL surface. Set GameContext.gl = new GLRecorder().gl to draw through it. It records every call
 * in order (name and arguments) and keeps GL's bookkeeping: it hands out texture and buffer names
 * and tracks which are live, which buffer is bound, and the shorts uploaded into each buffer. It
 * draws only what the game's meshes draw, onto Screen.buffer: for each glDrawElements of
 * triangles, each quad's part of the bound texture (the pixels uploaded for it, with texture
 * coordinates in texture pixels) at the quad's place moved by the last glTranslatef. Any other
 * call that has to answer a value throws UnsupportedOperationException, since this stand-in has
 * no answer of its own.
 */
public final class GLRecorder implements InvocationHandler {

    /** One GL call: its name and arguments. */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args == null ? new Object[0] : args;
        }
    }

    public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
            new Class[] {GL11.class}, this);
    public final List<Call> calls = new ArrayList<Call>();
    public final Set<Integer> liveTextures = new HashSet<Integer>();
    public final Set<Integer> liveBuffers = new HashSet<Integer>();
    /** The shorts uploaded into each buffer, by buffer name. */
    public final Map<Integer, short[]> bufferData = new HashMap<Integer, short[]>();
    private final Map<Integer, Integer> boundBuffers = new HashMap<Integer, Integer>();
    /** The pixels uploaded for each texture, by texture name. */
    private final Map<Integer, Bitmap> textures = new HashMap<Integer, Bitmap>();
    private int boundTexture;
    private int vertexBuffer;
    private int texCoordBuffer;
    private float translateX;
    private float translateY;
    private int nextName = 1;

    /** The calls of one name, in order. */
    public List<Call> calls(String name) {
        List<Call> found = new ArrayList<Call>();
        for (Call call : calls) {
            if (call.name.equals(name)) {
                found.add(call);
            }
        }
        return found;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            return "GLRecorder";
        }
        calls.add(new Call(name, args));
        if (name.equals("glGenTextures") || name.equals("glGenBuffers")) {
            int n = (Integer) args[0];
            int[] names = (int[]) args[1];
            int offset = (Integer) args[2];
            for (int i = 0; i < n; i++) {
                names[offset + i] = nextName;
                (name.equals("glGenTextures") ? liveTextures : liveBuffers).add(nextName++);
            }
        } else if (name.equals("glDeleteTextures") || name.equals("glDeleteBuffers")) {
            int n = (Integer) args[0];
            int[] names = (int[]) args[1];
            int offset = (Integer) args[2];
            for (int i = 0; i < n; i++) {
                (name.equals("glDeleteTextures") ? liveTextures : liveBuffers).remove(names[offset + i]);
                bufferData.remove(names[offset + i]);
                textures.remove(names[offset + i]);
            }
        } else if (name.equals("glBindBuffer")) {
            boundBuffers.put((Integer) args[0], (Integer) args[1]);
        } else if (name.equals("glBufferData") && args[2] instanceof ShortBuffer) {
            ShortBuffer data = ((ShortBuffer) args[2]).duplicate();
            short[] copy = new short[data.remaining()];
            data.get(copy);
            bufferData.put(boundBuffers.get((Integer) args[0]), copy);
        } else if (name.equals("glBindTexture")) {
            boundTexture = (Integer) args[1];
        } else if (name.equals("glTexImage2D")) {
            Bitmap pixels = Bitmap.createBitmap((Integer) args[3], (Integer) args[4], Bitmap.Config.ARGB_8888);
            pixels.copyPixelsFromBuffer(((ByteBuffer) args[8]).duplicate());
            textures.put(boundTexture, pixels);
        } else if (name.equals("glVertexPointer")) {
            vertexBuffer = boundBuffers.get(GL11.GL_ARRAY_BUFFER);
        } else if (name.equals("glTexCoordPointer")) {
            texCoordBuffer = boundBuffers.get(GL11.GL_ARRAY_BUFFER);
        } else if (name.equals("glTranslatef")) {
            translateX = (Float) args[0];
            translateY = (Float) args[1];
        } else if (name.equals("glDrawElements")) {
            draw((Integer) args[1]);
        } else if (method.getReturnType() != void.class) {
            throw new UnsupportedOperationException(name + " has no stand-in answer");
        }
        return null;
    }

    /** Draws count indices of the bound element buffer, six to a quad, onto Screen.buffer. */
    private void draw(int count) {
        short[] indices = bufferData.get(boundBuffers.get(GL11.GL_ELEMENT_ARRAY_BUFFER));
        short[] xy = bufferData.get(vertexBuffer);
        short[] st = bufferData.get(texCoordBuffer);
        Canvas canvas = new Canvas(Screen.buffer.bitmap);
        Rect source = new Rect();
        Rect target = new Rect();
        for (int i = 0; i < count; i++) {
            int v = indices[i] * 2;
            if (i % 6 == 0) {
                source.set(st[v], st[v + 1], st[v], st[v + 1]);
                target.set(xy[v], xy[v + 1], xy[v], xy[v + 1]);
            }
            source.union(st[v], st[v + 1]);
            target.union(xy[v], xy[v + 1]);
            if (i % 6 == 5) {
                target.offset((int) translateX, (int) translateY);
                canvas.drawBitmap(textures.get(boundTexture), source, target, null);
            }
        }
    }
}
