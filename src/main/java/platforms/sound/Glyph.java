package platforms.sound;

/**
 * One character of a bitmap font: where it sits from the pen (offsetX), how far it moves the pen
 * (advance), its size, and its rectangle in the font image, in image pixels.
 */
public final class Glyph {
    public final int offsetX;
    public final int advance;
    public final int width;
    public final int height;
    /** Kept from the glyph row; word meshes place every quad at y 0. */
    public final int offsetY;
    public final short texLeft;
    public final short texRight;
    public final short texTop;
    public final short texBottom;

    public Glyph(int offsetX, int advance, int width, int height, int offsetY,
            short texLeft, short texRight, short texTop, short texBottom) {
        this.offsetX = offsetX;
        this.advance = advance;
        this.width = width;
        this.height = height;
        this.offsetY = offsetY;
        this.texLeft = texLeft;
        this.texRight = texRight;
        this.texTop = texTop;
        this.texBottom = texBottom;
    }
}
