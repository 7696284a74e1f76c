package platforms.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.core.VarSet;
import app.core.sprite.Sprite;
import org.junit.Test;

/** The scripts' put-and-release idiom on a per-object variable, through Assets.valuePool. */
public class ValuePoolTest {

    @Test
    public void replacedBoxGoesBackToThePoolAndIsHandedOutAgain() {
        VarSet vars = new VarSet();
        // A first put replaces nothing: releasing its null result must be harmless.
        Assets.valuePool.release(vars.put(7, Assets.valuePool.obtain(2880)));
        Sprite first = (Sprite) vars.get(7);
        assertEquals(2880, first.value);

        Assets.valuePool.release(vars.put(7, Assets.valuePool.obtain(5760)));
        assertEquals(5760, ((Sprite) vars.get(7)).value);

        Sprite reused = Assets.valuePool.obtain(0);
        assertSame(first, reused);
        assertEquals(0, reused.value);
        assertNull(vars.get(8));
    }
}
