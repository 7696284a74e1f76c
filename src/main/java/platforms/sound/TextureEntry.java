/*
 * Pairs a texture with an index and the time in milliseconds the entry was created.
 */
package platforms.sound;

import platforms.Android.tools.Texture;

final class TextureEntry {
    public int index;
    public long timestamp = System.currentTimeMillis();
    public Texture texture;

    public TextureEntry(Texture tex, int idx) {
        this.index = idx;
        this.texture = tex;
    }
}
