package app.scene;

import app.core.MapTile;
import app.core.Sprite;

/**
 * What the pointer controllers share: the scene they dispatch into, the probe they hit-test with
 * and the platform side that may cover the game. The platform makes one Host with a controller
 * per pointer, hands it the view's touch events in display pixels and updates it every frame.
 */
public final class Host
{
    /** The platform side of the input. */
    public interface Ui
    {
        /** What is shown over the game now, or null. */
        Overlay getOverlay();
    }

    /** Something shown over the game, such as a dialog; while active it takes the input. */
    public interface Overlay
    {
        boolean isActive();
    }

    /**
     * Per object type from 11 (index type - 11): the events an object of that type takes, 1 press,
     * 4 release and 8 hold, as ScrollController.applyToItem handles them. The same bits in the high
     * half would ask for the probe test instead of the bounds test; none is set.
     */
    static final int[] weights = new int[395];

    static
    {
        // Pairs of type and events, read from applyToItem's cases.
        int[] events = {
            11, 4, 12, 4, 14, 4, 15, 4, 16, 4, 19, 4, 20, 1, 22, 4, 23, 4, 30, 4, 31, 4, 38, 4,
            39, 4, 40, 4, 41, 5, 43, 4, 44, 4, 47, 1, 51, 4, 52, 4, 55, 4, 56, 4, 57, 4, 58, 4,
            59, 4, 60, 4, 61, 4, 62, 4, 63, 4, 64, 4, 65, 4, 66, 4, 67, 4, 68, 4, 69, 4, 70, 4,
            71, 4, 72, 4, 73, 4, 74, 4, 75, 4, 76, 4, 77, 4, 78, 4, 79, 4, 80, 4, 81, 4, 95, 4,
            108, 5, 113, 5, 131, 4, 146, 1, 152, 1, 257, 4, 264, 9, 273, 1, 276, 4, 343, 1,
            347, 1, 353, 4, 357, 4, 372, 4, 382, 4, 387, 4, 394, 4, 395, 4, 396, 4, 399, 4,
            400, 4, 405, 5
        };
        for (int i = 0; i < events.length; i += 2)
        {
            weights[events[i] - 11] = events[i + 1];
        }
    }

    /** One controller per pointer, indexed by the pointer's number. */
    final ScrollController[] pointers;
    final Ui ui;
    final GameContext context;
    /** Half the probe's size, in units. */
    final int halfWidth;
    final int halfHeight;
    /** The touched area, centred on the pointer when a shape is hit-tested. */
    final Sprite probe;

    /**
     * pointerCount controllers are made; only the first one runs the group blocks and handlers,
     * and a long jump splits into release and press only when there is a single one.
     */
    public Host(GameContext context, Ui ui, int pointerCount)
    {
        this.context = context;
        this.ui = ui;
        // A fingertip: 10 pixels either side of the pointer.
        this.halfWidth = 28800;
        this.halfHeight = 28800;
        this.probe = new Sprite();
        this.probe.setSize(this.halfWidth * 2, this.halfHeight * 2);
        this.pointers = new ScrollController[pointerCount];
        for (int i = 0; i < pointerCount; ++i)
        {
            this.pointers[i] = new ScrollController(this, i);
        }
    }

    /** A touch event of pointer n at (x, y) in display pixels: kind 1 press, 2 move, 4 release. */
    public void onInput(int pointer, int x, int y, int kind)
    {
        if (pointer >= 0 && pointer < this.pointers.length)
        {
            this.pointers[pointer].onInput(x, y, kind);
        }
    }

    /** Dispatches the queued input; called once a frame with the milliseconds since the last. */
    public void update(long elapsed)
    {
        for (int i = 0; i < this.pointers.length; ++i)
        {
            this.pointers[i].update(elapsed);
        }
    }

    /** Whether a pointer already holds the item. */
    static boolean isBusy(Host host, MapTile item)
    {
        for (int i = 0; i < host.pointers.length; ++i)
        {
            if (host.pointers[i].pendingItem == item)
            {
                return true;
            }
        }
        return false;
    }
}
