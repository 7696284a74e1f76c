package app.core;

import app.scene.GameContext;

/**
 * Something placed in the world: a logical position and size in units (2880 units are one
 * pixel), a draw order (its frame), a display offset and scale, and a velocity (units per second)
 * and acceleration (units per second per second) that tick applies. Its position against the view
 * follows GameContext.viewX/viewY.
 */
public class Entity {

    /** Display offset in units: drawn and handed pointer events this far from the position. */
    protected int offsetX;
    protected int offsetY;
    private int x;
    private int y;
    private int width;
    private int height;
    private int velocityX;
    private int velocityY;
    private int accelerationX;
    private int accelerationY;
    private int frame;
    private int scaleX;
    private int scaleY;

    public Entity(boolean clamped) {
    }

    public int getLogicalX() {
        return this.x;
    }

    public int getLogicalY() {
        return this.y;
    }

    public void setLogicalX(int x) {
        this.x = x;
    }

    public void setLogicalY(int y) {
        this.y = y;
    }

    public int getLogicalWidth() {
        return this.width;
    }

    public int getLogicalHeight() {
        return this.height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Position against the view, in units. */
    public int getPosX() {
        return this.x - GameContext.viewX;
    }

    public int getPosY() {
        return this.y - GameContext.viewY;
    }

    /** The draw order: a higher frame paints later (Integer.MAX_VALUE paints last). */
    public int getFrame() {
        return this.frame;
    }

    protected void setFrame(int frame) {
        this.frame = frame;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public int getScaleX() {
        return this.scaleX;
    }

    public int getScaleY() {
        return this.scaleY;
    }

    public void setScale(int scaleX, int scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public int getVelocityX() {
        return this.velocityX;
    }

    public int getVelocityY() {
        return this.velocityY;
    }

    public void setVelocityX(int velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(int velocityY) {
        this.velocityY = velocityY;
    }

    public void setAccelerationX(int accelerationX) {
        this.accelerationX = accelerationX;
    }

    public void setAccelerationY(int accelerationY) {
        this.accelerationY = accelerationY;
    }

    public int getAccelerationY() {
        return accelerationY;
    }

    public void setClamped(boolean clamped) {
    }

    public void translate(int deltaX, int deltaY) {
        this.setLogicalX(this.x + deltaX);
        this.setLogicalY(this.y + deltaY);
        this.onMoved();
    }

    /** Places the entity against the view again (the view has moved), shifted by the deltas. */
    public void updateViewport(int deltaX, int deltaY) {
        this.translate(deltaX, deltaY);
    }

    /** Brings everything derived from the position up to date. */
    public void refreshBounds() {
        this.translate(0, 0);
    }

    /** Over the elapsed milliseconds: the acceleration changes the velocity, which moves the entity. */
    public void tick(long elapsed) {
        this.velocityX += (int) (this.accelerationX * elapsed / 1000L);
        this.velocityY += (int) (this.accelerationY * elapsed / 1000L);
        if(this.velocityX != 0 || this.velocityY != 0) {
            this.translate((int) (this.velocityX * elapsed / 1000L), (int) (this.velocityY * elapsed / 1000L));
        }
    }

    /** Called after a real move; subclasses that follow movement override it. */
    protected void onMoved() {
    }
}
