package platforms.sound;

/**
 * Static holder of the game's shared resources: the string table, fonts, images, sounds, tile-map
 * data and the object pools that the scene draws from.
 */
public final class Assets {

    // ---- text: string table, fonts, font images ----

    // ---- sound: players and their slots ----

    // ---- display: object pools, tile maps ----

    // ---- values: value pools and factories ----

    private Assets() {
    }
}
