package platforms.Android;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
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
 * GL surface. Set GameContext.gl = new GLRecorder().gl to draw through it. It draws nothing; it
 * records every call in order (name and arguments) and keeps GL's bookkeeping: it hands out
 * texture and buffer names and tracks which are live, which buffer is bound, and the shorts
 * uploaded into each buffer. Any other call that has to answer a value throws
 * UnsupportedOperationException, since this stand-in has no answer of its own.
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
            }
        } else if (name.equals("glBindBuffer")) {
            boundBuffers.put((Integer) args[0], (Integer) args[1]);
        } else if (name.equals("glBufferData") && args[2] instanceof ShortBuffer) {
            ShortBuffer data = ((ShortBuffer) args[2]).duplicate();
            short[] copy = new short[data.remaining()];
            data.get(copy);
            bufferData.put(boundBuffers.get((Integer) args[0]), copy);
        } else if (method.getReturnType() != void.class) {
            throw new UnsupportedOperationException(name + " has no stand-in answer");
        }
        return null;
    }
}
