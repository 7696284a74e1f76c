/*
 * Declares a single no-argument update method.
 */
package platforms.sound;

public interface Updatable {
    void update();
}
