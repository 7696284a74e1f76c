/*
 * A game object that pairs a logical box (position and size kept by Entity) with cached pixel
 * values from Coords.toPixels, an optional SpriteView that draws and positions it, and an optional
 * Mode controller that takes events and state. moveTo and translate change the logical position,
 * refresh the pixel cache and the view, and stamp lastUpdate with GameContext.changeCount. Pointer
 * hit tests use the pixel cache, while sprite collisions use the logical box. Setup goes through
 * configure or initWithView, and update() puts this class's fields back to their starting values
 * so an instance can be reused.
 */
package app.core;

import app.scene.GameContext;
import platforms.Android.Graphics;
import platforms.Android.PointerEvent;
import platforms.Android.SpriteView;
import platforms.sound.Updatable;

public final class Sprite extends Entity implements Updatable {

    public SpriteView view;
    private int width;
    private int height;
    private Mode controller;
    private int state;
    /**
     * True while dispatchEvent holds the sprite at its offset position; moveTo skips onMoved
     * during that time.
     */
    boolean moving = false;
    private int x = 0;
    private int y = 0;
    private boolean enabled = true;
    /**
     * GameContext.changeCount recorded at the last move or translate; update() sets it back to 0.
     */
    public int lastUpdate = 0;

    public Sprite() {
        super(false);
    }

    /**
     * Fixed lookup: 0→2, 1→3, 3→1, 4→6, 5→7, 6→2, 7→5; 2 and any other value give 0.
     */
    public static final int mapIndex(int index) {
        byte result = 0;
        switch (index) {
            case 0:
                result = 2;
                break;
            case 1:
                result = 3;
                break;
            case 2:
            default:
                break;
            case 3:
                result = 1;
                break;
            case 4:
                result = 6;
                break;
            case 5:
                result = 7;
                break;
            case 6:
                result = 2;
                break;
            case 7:
                result = 5;
        }

        return result;
    }

    /**
     * Applies the mapping 0→5→3→6→0 and 1→4→2→7→1, steps times. Both cycles have length 4, so for
     * inputs 0–7, steps and steps+4 give the same result; for example cycleIndex(1, 2) goes 1→4→2
     * and returns 2. Any other input becomes 0 after one step, and steps ≤ 0 returns index
     * unchanged.
     */
    public static final int cycleIndex(int index, int steps) {
        for(int step = 0; step < steps; ++step) {
            byte next;
            switch (index) {
                case 0:
                    next = 5;
                    break;
                case 1:
                    next = 4;
                    break;
                case 2:
                    next = 7;
                    break;
                case 3:
                    next = 6;
                    break;
                case 4:
                    next = 2;
                    break;
                case 5:
                    next = 3;
                    break;
                case 6:
                    next = 0;
                    break;
                case 7:
                    next = 1;
                    break;
                default:
                    next = 0;
                    break;
            }

            index = next;
        }

        return index;
    }

    /**
     * Must run after setSize so the cached pixel width and height match the logical size;
     * getWidth, getHeight and intersectsRect read these values.
     */
    private void updateBounds() {
        this.width = Coords.toPixels(this.getLogicalWidth(), true);
        this.height = Coords.toPixels(this.getLogicalHeight(), true);
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    protected void setFrame(int frame) {
        // Calls the superclass only on a real change, so setting the current frame again has no
        // effect.
        if(frame != this.getFrame()) {
            super.setFrame(frame);
        }

    }

    @Override
    public final void translate(int deltaX, int deltaY) {
        // Unlike moveTo, this never calls onMoved and ignores the moving flag. The pixel position
        // comes from getPosX/getPosY rather than from the logical values directly.
        this.setLogicalX(this.getLogicalX() + deltaX);
        this.setLogicalY(this.getLogicalY() + deltaY);
        int pixelX = Coords.toPixels(this.getPosX(), false);
        int pixelY = Coords.toPixels(this.getPosY(), false);
        this.x = pixelX;
        this.y = pixelY;
        if(this.hasView()) {
            this.view.setPosition(pixelX, pixelY);
        }

        this.lastUpdate = GameContext.changeCount;
    }

    /**
     * Does the same as initWithView but leaves the current view in place.
     */
    public void configure(int first, int second, Mode controller, boolean clamped) {
        this.setClamped(clamped);
        this.controller = controller;
        this.setSize(first, second);
        this.updateBounds();
    }

    public void dispatchEvent(PointerEvent event) {
        // The hit test uses pixel coordinates, and a disabled sprite never matches, so it gets no
        // events. The view sees each event before the controller does.
        if(this.intersectsRect(event.getX(), event.getY(), event.getWidth(), event.getHeight())) {
            if(offsetX == 0 && offsetY == 0) {
                if(this.view != null) {
                    this.view.handleEvent(event);
                }

                if(this.controller != null) {
                    this.controller.handleEvent(event);
                }
            } else {
                // temporarily shift by the offset while the event is handled
                this.moving = true;
                // Both moves happen while moving is set, so onMoved does not fire, though
                // lastUpdate is still stamped; handlers see the offset position before the
                // original position is restored.
                int originalX = this.getLogicalX();
                int originalY = this.getLogicalY();
                this.moveTo(offsetX + originalX, offsetY + originalY);
                if(this.view != null) {
                    this.view.handleEvent(event);
                }

                if(this.controller != null) {
                    this.controller.handleEvent(event);
                }

                this.moveTo(originalX, originalY);
                this.moving = false;
            }
        }

    }

    public void initWithView(SpriteView view, int first, int second, Mode controller, boolean clamped) {
        this.setClamped(clamped);
        this.view = view;
        this.controller = controller;
        this.setSize(first, second);
        this.updateBounds();
    }


    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean intersectsRect(int rectX, int rectY, int rectWidth, int rectHeight) {
        // The comparisons are strict, so touching edges don't count: a sprite at pixel x 10 with
        // width 20 covers 10–29 and misses a rect that starts at x 30.
        return !this.isEnabled()?false:this.getY() + this.getHeight() > rectY && this.getY() < rectY + rectHeight && this.getX() + this.getWidth() > rectX && this.getX() < rectX + rectWidth;
    }

    public final boolean collidesWith(Sprite other) {
        if(this.enabled && other.enabled) {
            int otherX = other.getLogicalX();
            int otherY = other.getLogicalY();
            int otherWidth = other.getLogicalWidth();
            int otherHeight = other.getLogicalHeight();
            int ownX = this.getLogicalX();
            int ownY = this.getLogicalY();
            int ownWidth = this.getLogicalWidth();
            int ownHeight = this.getLogicalHeight();
            // The same strict edge test on logical values; if either sprite is disabled, there is
            // no collision.
            if(ownY + ownHeight <= otherY || ownY >= otherY + otherHeight || ownX + ownWidth <= otherX || ownX >= otherX + otherWidth) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean collidesWithMode(Sprite other, boolean precise) {
        if(!precise) {
            return this.collidesWith(other);
        } else if(this.enabled && other.enabled) {
            // Precise mode needs both views; the box test runs first, and view.overlaps decides
            // only when the boxes meet.
            return this.view != null && other.view != null?(!this.collidesWith(other)?false:this.view.overlaps(other.view)):false;
        } else {
            return false;
        }
    }

    @Override
    public void update() {
        // Returns every field of this class to its constructor value; of the Entity state, only
        // the clamp flag is reset here.
        this.setClamped(false);
        this.controller = null;
        this.height = 0;
        this.width = 0;
        this.enabled = true;
        this.view = null;
        this.x = 0;
        this.y = 0;
        this.state = 0;
        this.lastUpdate = 0;
        this.moving = false;
    }

    public final void moveTo(int targetX, int targetY) {
        // Compared before the setters run. onMoved fires only for a real change outside
        // dispatchEvent's shift, but the view, pixel cache and lastUpdate are updated even when
        // the position is unchanged.
        boolean unchanged = targetX == this.getLogicalX() && targetY == this.getLogicalY();
        this.setLogicalX(targetX);
        this.setLogicalY(targetY);
        int pixelX = Coords.toPixels(this.getPosX(), false);
        int pixelY = Coords.toPixels(this.getPosY(), false);
        if(this.hasView()) {
            this.view.setPosition(pixelX, pixelY);
        }

        this.x = pixelX;
        this.y = pixelY;
        this.lastUpdate = GameContext.changeCount;
        if(!this.moving) {
            if(!unchanged) {
                this.onMoved();
            }

        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public int getState() {
        return this.state;
    }

    public final boolean hasView() {
        return this.view != null;
    }

    public final boolean hasController() {
        return this.controller != null;
    }

    /**
     * Paints the view at the sprite's position plus its offset. A shape with no view (the objects
     * applyCommand makes) paints as a placeholder of its size, coloured by that size.
     */
    public void paint(Graphics g) {
        if(this.enabled && this.view != null) {
            this.view.paint(g, Coords.toPixels(offsetX, false), Coords.toPixels(offsetY, false));
        } else if(this.enabled && this.controller != null) {
            // Example: width 10 and height 4 give colour key 314. A disabled sprite, or one with
            // neither view nor controller, draws nothing.
            g.setColor(SpriteView.placeholderColor(this.width * 31 + this.height));
            g.fillRect(this.x + Coords.toPixels(offsetX, false), this.y + Coords.toPixels(offsetY, false), this.width, this.height);
        }
    }

    public void updateView() {
        if(this.view != null) {
            this.view.refresh();
        }
    }

    public void setState(int state) {
        // The view and controller receive the new state first; this.state keeps the old value
        // until the end, so the test below compares the old state with the new one.
        if(this.hasView()) {
            this.view.setState(state);
        }

        if(this.hasController()) {
            this.controller.setState(state);
        }

        // When Mode.stateOf changes, setSize is given the logical height and width in reverse
        // order, and the pixel bounds are then recomputed.
        if(Mode.stateOf(state) != Mode.stateOf(this.state)) {
            this.setSize(this.getLogicalHeight(), this.getLogicalWidth());
            this.updateBounds();
        }

        this.state = state;
    }
}
