package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

/**
 * Sets up levels: loads the tile grid, view and background of a level, then
 * configures each placed object by its position in the level layout.
 */
public final class LevelBuilder {
    private static Client game;

    /**
     * Builds level 17. The grid, layout and level number are all 17. The object setup runs in two
     * passes over the same layout, and the second pass starts only after the first has finished.
     */
    public static final void applyStep17() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(17));
        Painter.setViewport(864, 500);
        Painter.setBackground(-13655843);

        Painter.paint(level, 23040);
        Painter.paintSprites(level, 20160);
        // Each entry is an object id. The switches below key on the entry's position i, not on the
        // id. Reordering the layout therefore changes which object gets which setup. Positions
        // past the end of the layout never reach their case. An empty layout leaves only the grid,
        // viewport, background, paint and refresh steps.
        int[] detail = parseSpriteDefs(GameData.levelLayouts[17]);
        for (int i = 0; i < detail.length; i++) {
            // Both globals hold the current object's id while its case runs. After the loops they
            // keep the last entry's id.
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {
                case 19:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 33:
                case 10:
                case 47:
                case 20:
                case 8:
                case 35:
                case 41:
                    // Every drawn object overwrites the shared GameData.store, so it holds only
                    // the most recent one.
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 12:
                    // The frame key 5760 * 3 = 17280 is the same key other levels pass as the
                    // literal 17280. The cast throws ClassCastException if the stored value is not
                    // a Sprite.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(5760 * 3)));
                    break;
                case 15:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 18:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 38:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 51:
                case 52:
                    // Positions 51 and 52 get the same shape data here. They differ only in the
                    // sound they receive in the second pass.
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[40]);
                    break;
                case 36:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
            }
        }
        // Scripts run only in this pass, after every object in the layout has been configured. A
        // script for one object can therefore see the others already set up.
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Positions 0 to 50 run their script here, and 51 and 52 run it in their own cases
            // below. Each position up to 52 runs its script exactly once, and later positions run
            // none.
            if (i >= 0 && i <= 50) {
                runScript(GameData.starTotal);
            }
            switch (i) {
                case 51:
                    runScript(GameData.starTotal);
                    // The sound is attached after the object's script has run. levelIndex equals
                    // starTotal at this point.
                    level.getSpriteShape(GameData.levelIndex).setSound(0, Assets
                                    .getSounds().get(Assets.soundIds[10]),
                            false);
                    break;
                case 52:
                    runScript(GameData.starTotal);
                    level.getSpriteShape(GameData.levelIndex).setSound(0, Assets
                                    .getSounds().get(Assets.soundIds[11]),
                            false);
                    break;
            }
        }
        // Refresh comes last, once both passes are done.
        Client.instance.refresh();
    }

    /**
     * Builds level 18 the same way, with grid, layout and level number 18.
     */
    public static final void applyStep18() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(18));
        Painter.setViewport(1045, 728);
        Painter.setBackground(-14966);

        Painter.paint(level, 11520);
        Painter.paintSprites(level, 273600);
        // The cases key on layout position. Any position not listed gets no first-pass setup.
        int[] detail = parseSpriteDefs(GameData.levelLayouts[18]);

        for (int index = 0; index < detail.length; index++) {
            GameData.starTotal = detail[index];
            GameData.levelIndex = GameData.starTotal;
            switch (index) {

                case 38:
                case 7:
                case 64:
                case 42:
                case 60:
                case 50:
                case 20:
                case 1:
                case 0:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 24:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 25:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 29:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 53:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 65:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[39]);
                    break;
                case 51:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
            }
        }
        for (int index = 0; index < detail.length; index++) {
            GameData.starTotal = detail[index];
            GameData.levelIndex = GameData.starTotal;
            // Positions 0 to 64 run their script here, and 65 runs it in its own case. Each
            // position up to 65 runs it once, and later positions run none.
            if (index >= 0 && index <= 64) {
                runScript(GameData.starTotal);
            }
            switch (index) {
                case 65:
                    runScript(GameData.starTotal);
                    // As in level 17, the sound is set only after the script for that position has
                    // run.
                    level.getSpriteShape(GameData.levelIndex).setSound(0, Assets
                                    .getSounds().get(Assets.soundIds[12]),
                            false);
                    break;
            }
        }
        Client.instance.refresh();
    }

  /**
   * Builds level 19, with grid, layout and level number 19. It has no sound step.
   */
  public static final void applyStep19() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(19));
        Painter.setViewport(888, 685);
        Painter.setBackground(-144013);

        Painter.paint(level, 233280);
        Painter.paintSprites(level, 14400);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[19]);

        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {
                case 68:
                case 67:
                case 74:
                case 45:
                case 64:
                case 58:
                case 52:
                case 50:
                case 49:
                case 48:
                case 39:
                case 36:
                case 24:
                case 0:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 59:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
                case 29:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 30:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 33:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 40:
                    // The frame key is 1440 * 6 = 8640.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 6)));
                    break;
                case 6:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;
                case 61:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
            }

        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 78 run a script. Entries after position 78 are configured in the
            // first pass but get no script.
            if (i >= 0 && i <= 78) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }

    /**
     * Builds level 20, with grid, layout and level number 20.
     */
    public static final void applyStep20() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(20));
        Painter.setViewport(991, 622);
        Painter.setBackground(-145289);

        Painter.paint(level, 336960);
        Painter.paintSprites(level, 305280);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[20]);

        for (int index = 0; index < detail.length; index++) {
            GameData.starTotal = detail[index];
            GameData.levelIndex = GameData.starTotal;
            switch (index) {

                // This group and the one at position 34's neighbours below do the same thing:
                // fetch the sprite and draw it with mode 2.
                case 79:
                case 78:
                case 82:
                case 81:
                case 83:
                case 80:
                case 0:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 34:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 58:
                case 49:
                case 40:
                case 31:
                case 74:
                case 73:
                case 70:
                case 61:
                case 60:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 48:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 1, false);
                    break;
                case 37:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 33:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 65:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
                case 67:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 1:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[37]);
                    break;
                case 45:
                    // The frame key is 1440 * 12 = 17280, the same key used as a literal in levels
                    // 21, 22 and 23.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 12)));
                    break;
                case 46:
                    // The frame key is 1440 * 4 = 5760, the same key level 21 passes as the
                    // literal 5760.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 4)));
                    break;
                case 42:
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(11520)));
                    break;

            }

        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 85 run a script.
            if (i >= 0 && i <= 85) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }

    /**
     * Builds level 22, with grid, layout and level number 22. It is placed before applyStep21 but
     * is independent of it.
     */
    public static final void applyStep22() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(22));
        Painter.setViewport(979, 787);
        Painter.setBackground(-145289);

        Painter.paint(level, 14400);
        Painter.paintSprites(level, 11520);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[22]);
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {

                case 78:
                    // The frame key 17280 matches 1440 * 12 and 5760 * 3 used elsewhere.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(17280)));
                    break;
                case 42:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 89:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
                case 40:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 98:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 79:
                    // The frame key is 1440 * 4 = 5760.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 4)));
                    break;
                case 74:
                case 56:
                case 22:
                case 1:
                case 100:
                case 102:
                case 108:
                case 110:
                case 112:
                case 106:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                // A Java switch matches labels regardless of where default sits. The cases after
                // default still run for their positions, and only unlisted positions land here and
                // do nothing.
                default:
                break;

                case 38:
                case 6:
                case 65:
                case 62:
                case 59:
                case 61:
                case 64:
                case 67:
                case 68:
                case 107:
                case 94:
                case 95:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 44:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 91:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 92:
                    level.getSpriteShape(GameData.starTotal)
                            .setData(
                                    GameData.mapData[37]);
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 115 run a script.
            if (i >= 0 && i <= 115) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }

    /**
     * Builds level 21, with grid, layout and level number 21.
     */
    public static final void applyStep21() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(21));
        Painter.setViewport(1307, 637);
        Painter.setBackground(-21931);

        Painter.paint(level, 14400);
        Painter.paintSprites(level, 437760);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[21]);

        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {

                case 58:
                    // The frame key 11520 equals 1440 * 8, which level 25 uses.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(11520)));
                    break;
                case 70:
                    level.getSpriteShape(GameData.starTotal)
                            .setData(
                                    GameData.mapData[38]);
                    break;
                case 50:
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(17280)));
                    break;
                case 52:
                    // The frame key 5760 equals 1440 * 4, which other levels use.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(5760)));
                    break;
                case 71:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 18:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 29:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 27:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 5:
                case 21:
                case 22:
                case 25:
                case 36:
                case 38:
                case 43:
                case 15:
                case 13:
                case 1:
                case 94:

                case 104:
                case 105:
                case 112:

                case 96:
                case 93:
                case 91:
                case 89:
                case 87:
                case 83:
                case 78:
                case 76:
                case 68:
                case 67:
                case 66:
                case 64:
                case 45:
                case 37:
                case 9:
                case 4:
                case 3:
                case 0:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 72:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[37]);
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 113 run a script.
            if (i >= 0 && i <= 113) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }

    /**
     * Builds level 23, with grid, layout and level number 23.
     */
    public static final void applyStep23() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(23));
        Painter.setViewport(1043, 669);
        Painter.setBackground(-479127);

        Painter.paint(level, 694080);
        Painter.paintSprites(level, 14400);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[23]);
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {
                case 38:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 77:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 52:
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(17280)));
                    break;
                case 46:
                    // The frame key 20160 is 1440 * 14.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(20160)));
                    break;
                case 75:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
                case 51:
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(11520)));
                    break;
                case 47:
                    // The frame key is 1440 * 6 = 8640, the same key level 19 uses.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 6)));
                    break;
                case 35:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 15:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;
                case 34:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 4:
                case 82:
                case 81:
                case 80:
                case 74:
                case 68:
                case 58:
                case 57:
                case 55:
                case 45:
                case 41:
                case 40:
                case 92:
                case 90:
                case 87:
                case 95:
                case 85:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 0:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[37]);
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 98 run a script, the same bound as level 24.
            if (i >= 0 && i <= 98) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }

    /**
     * Builds level 24, with grid, layout and level number 24.
     */
    public static final void applyStep24() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(24));
        Painter.setViewport(967, 831);
        Painter.setBackground(-735124);

        Painter.paint(level, 475200);
        Painter.paintSprites(level, 103680);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[24]);

        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {

                case 63:
                case 13:
                case 98:
                case 96:
                case 95:
                case 93:
                case 87:
                case 86:
                case 83:
                case 81:
                case 79:
                case 73:
                case 69:
                case 67:
                case 66:
                case 64:
                case 61:
                case 51:
                case 45:
                case 0:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 10:
                case 11:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 6, false);
                    break;
                case 1:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[37]);
                    break;
                case 38:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 40:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 77:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 55:
                    // The frame key is 1440 * 18 = 25920.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 18)));
                    break;
                case 57:
                case 59:
                    // Positions 57 and 59 both get frame key 1440 * 4 = 5760.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 4)));
                    break;
                case 6:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;
                case 8:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 1, false);
                    break;
                case 42:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 75:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
                case 60:
                    // The frame key is 1440 * 12 = 17280.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 12)));
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 98 run a script.
            if (i >= 0 && i <= 98) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }

    /**
     * Builds level 25, with grid, layout and level number 25. It lists the most setup positions
     * and has the widest script range.
     */
    public static final void applyStep25() {
        GameContext level = Client.instance.context;
        level.setGrid(TileGrid.create(25));
        Painter.setViewport(1125, 715);
        Painter.setBackground(-22705);

        Painter.paint(level, 924480);
        Painter.paintSprites(level, 521280);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[25]);
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            switch (i) {

                case 112:
                case 116:
                case 115:
                case 114:
                case 108:
                case 7:
                case 110:
                case 107:
                case 2:
                case 4:
                case 54:
                case 58:
                case 60:
                case 65:
                case 70:
                case 78:
                case 85:
                case 91:
                case 97:
                case 99:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;
                case 15:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 1, false);
                    break;
                case 16:
                    GameData.store = level.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 6, false);
                    break;
                case 41:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[20]);
                    break;
                case 48:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[23]);
                    break;
                case 49:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[22]);
                    break;
                case 86:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[38]);
                    break;
                case 88:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[29]);
                    break;
                case 44:
                    // The frame key is 1440 * 12 = 17280.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 12)));
                    break;
                case 45:
                    // The frame key is 1440 * 8 = 11520, the same key level 21 and level 23 pass
                    // as the literal 11520.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 8)));
                    break;
                case 3:
                    level.getSpriteShape(GameData.starTotal).setData(
                            GameData.mapData[37]);
                    break;
                case 51:
                case 53:
                    // Positions 51 and 53 both get frame key 1440 * 4 = 5760.
                    Assets.spriteLayer.add((Sprite) GameData.animVars.get(GameData.starTotal,
                            Assets.getFrames().get(1440 * 4)));
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.starTotal = detail[i];
            GameData.levelIndex = GameData.starTotal;
            // Only positions 0 to 119 run a script.
            if (i >= 0 && i <= 119) {
                runScript(GameData.starTotal);
            }
        }
        Client.instance.refresh();
    }
}
