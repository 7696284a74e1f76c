package platforms.Android;

/**
 * What a Sprite shows: a list of frames that advance cycles through, a screen position in pixels
 * and a transform state. The art is a placeholder: one solid rectangle, its colour chosen by the
 * picture and the current frame.
 */
public abstract class SpriteView {

    /** Placeholder colours, told apart at a glance. */
    private static final int[] COLORS = {
        0xFFE6194B, 0xFF3CB44B, 0xFFFFE119, 0xFF4363D8, 0xFFF58231, 0xFF911EB4,
        0xFF42D4F4, 0xFFF032E6, 0xFFBFEF45, 0xFFFABED4, 0xFF469990, 0xFF9A6324
    };
    /** Milliseconds each frame shows while the view animates. */
    private static final long FRAME_TIME = 100L;

    /** A frame added with wait set shows from the next advance; until then the view counts as animated. */
    public boolean pending;
    protected boolean active;
    private int[] frames = new int[4];
    private int frameCount;
    private int current;
    private long shown;
    private int x;
    private int y;
    private int state;
    private PointerEvent lastEvent;

    /** The placeholder colour of picture n. */
    public static int placeholderColor(int n) {
        return COLORS[(n & 0x7FFFFFFF) % COLORS.length];
    }

    /** The picture shown; its frames vary it. */
    protected abstract int picture();

    /** Width in pixels. */
    public abstract int getWidth();

    /** Height in pixels. */
    public abstract int getHeight();

    /**
     * Starts the view afresh: its picture's own frame 0 only (an added frame makes it animate, as
     * GameContext.setGroupState counts), nothing pending, at 0,0, state 0.
     */
    protected void reset() {
        this.pending = false;
        this.frames[0] = 0;
        this.frameCount = 1;
        this.current = 0;
        this.shown = 0L;
        this.x = 0;
        this.y = 0;
        this.state = 0;
        this.lastEvent = null;
    }

    public boolean isActive() {
        return this.active;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    /** Adds a frame; it shows at once, or with wait set from the next advance. */
    public void addFrame(int frame, boolean wait) {
        if(this.frameCount == this.frames.length) {
            int[] grown = new int[this.frames.length * 2];
            System.arraycopy(this.frames, 0, grown, 0, this.frameCount);
            this.frames = grown;
        }
        this.frames[this.frameCount++] = frame;
        if(wait) {
            this.pending = true;
        } else {
            this.current = this.frameCount - 1;
            this.shown = 0L;
        }
    }

    /** The frame shown now. */
    public int getShown() {
        return this.frameCount > 0 ? this.frames[this.current] : 0;
    }

    /** Shows the one frame, ending any animation. */
    public void show(int frame) {
        this.frameCount = 0;
        this.pending = false;
        this.addFrame(frame, false);
    }

    public void removeFrame(int frame) {
        for(int i = 0; i < this.frameCount; i++) {
            if(this.frames[i] == frame) {
                System.arraycopy(this.frames, i + 1, this.frames, i, this.frameCount - i - 1);
                this.frameCount--;
                if(this.current >= this.frameCount) {
                    this.current = 0;
                }
                return;
            }
        }
    }

    /**
     * Advances the animation by the elapsed milliseconds. A pending frame shows first. Returns
     * whether the view still animates (more than one frame).
     */
    public boolean advance(long elapsed) {
        if(this.pending) {
            this.pending = false;
            this.current = this.frameCount - 1;
            this.shown = 0L;
        } else if(this.frameCount > 1) {
            this.shown += elapsed;
            while(this.shown >= FRAME_TIME) {
                this.shown -= FRAME_TIME;
                this.current = (this.current + 1) % this.frameCount;
            }
        }
        return this.frameCount > 1;
    }

    /** Shows the first frame again. */
    public void refresh() {
        this.current = 0;
        this.shown = 0L;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The transform state (0 to 7). */
    public void setState(int state) {
        this.state = state;
    }

    public void handleEvent(PointerEvent event) {
        this.lastEvent = event;
    }

    /** Whether the two views' drawn rectangles share a pixel. */
    public boolean overlaps(SpriteView other) {
        return this.x < other.x + other.getWidth() && other.x < this.x + this.getWidth()
                && this.y < other.y + other.getHeight() && other.y < this.y + this.getHeight();
    }

    /** Paints the current frame's placeholder, shifted by dx, dy pixels. */
    public void paint(Graphics g, int dx, int dy) {
        int frame = this.frameCount > 0 ? this.frames[this.current] : 0;
        g.setColor(placeholderColor(this.picture() + frame));
        g.fillRect(this.x + dx, this.y + dy, this.getWidth(), this.getHeight());
    }
}
