package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

// Builds the level scenes from their layout data.
public final class LevelBuilder {

    /**
     * The constructor sets these static fields, but the setup methods below never read them. Each
     * method takes its sprite manager from LoveGame.instance instead.
     */
    private static LoveGame game;
    private static SpriteManager canvas;
    /**
     * Holds the most recently constructed builder. A later construction replaces it, along with
     * the static game and canvas fields.
     */
    public static LevelBuilder instance = null;

    public LevelBuilder(LoveGame midlet, SpriteManager canvas)
    {
        LevelBuilder.game = midlet;
        LevelBuilder.canvas = canvas;
        LevelBuilder.instance = this;
    }

    /**
     * Builds layout 32; the hex suffix is the index, since 0x20 = 32. Order: set up the overlay
     * and painter, parse the layout, configure sprites by position, run each sprite's script, then
     * call finishSetup.
     */
    public static final void setupLevel0x20(){
        int i, j;
        // This local shadows the static canvas field. The method always uses
        // LoveGame.instance.spriteManager, so LoveGame.instance must be set before it is called,
        // whether or not a builder was constructed.
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // The overlay index and the levelLayouts index below must be the same number. Both are 32
        // here.
        canvas.setOverlay(TileGrid.create(32));
        Painter.setSize(1237, 851);
        Painter.setClearColor(-2884140);
        // These values, like the animation delays, are whole multiples of 2880: 20160 = 7 × 2880
        // and 1025280 = 356 × 2880.
        Painter.setPaintBounds(canvas, 20160);
        Painter.setPaintOffset(canvas, 1025280);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[32]);

        // Cases are keyed on the position i in the parsed array, not on the sprite id. Inserting,
        // removing or reordering entries in levelLayouts[32] changes which sprite gets which
        // treatment. A position with no case gets nothing in this pass. A case label at or beyond
        // sprites.length never fires.
        for (i = 0; i < sprites.length; i++) {
            // Both globals hold the id of the sprite being handled and keep the last id after the
            // loop. An empty layout skips both loops and leaves them unchanged, and finishSetup
            // still runs.
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Positions 42 through 48 are drawn with 2 before the switch. None of these positions
            // also has a case label, so each of those sprites is drawn exactly once.
            if ((i >= 42) && (i <= 48)) {
                GameData.store = canvas.getSprite(GameData.starTotal);
                // GameData.store is overwritten by every draw in this class. After setup it holds
                // only the last sprite drawn.
                Painter.drawSprite(GameData.store, 2, false);
            }

            switch(i){
                case 0:
                case 120:
                    // Every level here takes its shapes from the same six mapData entries (20, 22,
                    // 23, 29, 37, 38). Only the positions that receive them differ.
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;

                case 2:
                case 6:
                case 7:
                case 28:
                case 31:
                case 34:
                case 52:
                case 54:
                case 55:
                case 57:
                case 58:
                case 65:
                case 66:
                case 73:
                case 108:
                case 112:
                case 114:
                case 116:
                case 121:
                case 123:
                case 126:
                case 127:
                case 134:
                case 136:
                case 140:
                case 141:
                case 143:
                case 144:
                case 145:
                case 146:
                case 147:
                case 150:
                case 151:
                case 153:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 12:
                case 20:
                case 22:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 6, false);
                    break;

                case 19:
                case 21:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 7, false);
                    break;

                case 35:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 51:
                    // The cast throws ClassCastException if createSprite returns anything other
                    // than a Sprite. Every delay in this class is a whole multiple of 2880: 5760 =
                    // 2 × 2880 up to 25920 = 9 × 2880.
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(14400)));
                    break;

                case 70:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 71:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 76:
                case 84:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(17280)));
                    break;

                case 80:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(5760)));
                    break;

                case 86:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(20160)));
                    break;

                case 87:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(25920)));
                    break;

                case 117:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 119:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;
            }
        }

        // This second pass starts only after the first has finished. Every script therefore runs
        // with the whole level's draws, shapes and queued animations already in place.
        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // j >= 0 always holds, so the real limit is 157. Positions 158 onward are parsed but
            // get no script. The limit sits above the highest case label, 153.
            if ((j >= 0) && (j <= 157)) {
                runScript(GameData.starTotal);
            }
        }

        // Reached even when the layout parses to no entries.
        LoveGame.instance.finishSetup();
    }

    /**
     * Builds layout 31 (0x1f = 31) in the same two passes. No range draw comes before the switch
     * here; every draw comes from a case label.
     */
    public static final void setupLevel0x1f(){
        int i, j;
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // Overlay and layout both use index 31.
        canvas.setOverlay(TileGrid.create(31));
        Painter.setSize(1399, 670);
        Painter.setClearColor(-16744256);
        Painter.setPaintBounds(canvas, 1710720);
        // 1710720 = 594 × 2880 and 14400 = 5 × 2880.
        Painter.setPaintOffset(canvas, 14400);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[31]);

        for (i = 0; i < sprites.length; i++) {
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Keyed on position, not sprite id, as in the other levels.
            switch(i){
                case 0:
                case 8:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 4, false);
                    break;

                case 1:
                case 11:
                case 20:
                case 22:
                case 34:
                case 39:
                case 51:
                case 54:
                case 56:
                case 85:
                case 86:
                case 93:
                case 95:
                case 98:
                case 105:
                case 108:
                case 110:
                case 115:
                case 116:
                case 117:
                case 119:
                case 121:
                case 123:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 2:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;

                case 6:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;

                case 24:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 28:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 29:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 48:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 50:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;

                case 57:
                case 74:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(17280)));
                    break;

                case 72:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(20160)));
                    break;

                case 88:
                case 92:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(25920)));
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // The script limit, 123, equals the highest case label. Positions 124 onward get no
            // script.
            if ((j >= 0) && (j <= 123)) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishSetup();
    }

    /**
     * Builds layout 30 (0x1e = 30). There is no range draw; every draw comes from a case label.
     */
    public static final void setupLevel0x1e(){
        int i, j;
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // Overlay and layout both use index 30.
        canvas.setOverlay(TileGrid.create(30));
        Painter.setSize(1313, 797);
        Painter.setClearColor(-16744256);
        Painter.setPaintBounds(canvas, 789120);
        // 789120 = 274 × 2880 and 169920 = 59 × 2880.
        Painter.setPaintOffset(canvas, 169920);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[30]);

        for (i = 0; i < sprites.length; i++) {
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Keyed on position, not sprite id.
            switch(i){
                case 1:
                case 23:
                case 27:
                case 28:
                case 44:
                case 59:
                case 77:
                case 107:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                case 115:
                case 117:
                case 118:
                case 136:
                case 140:
                case 142:
                case 143:
                case 145:
                case 147:
                case 148:
                case 149:
                case 154:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 2:
                case 3:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;

                case 5:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;

                case 12:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 4, false);
                    break;

                case 31:
                case 32:
                case 34:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 7, false);
                    break;

                case 33:
                case 35:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 6, false);
                    break;

                case 67:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 71:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 72:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 73:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(14400)));
                    break;

                case 76:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(8640)));
                    break;

                case 81:
                case 85:
                case 88:
                case 91:
                case 166:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(17280)));
                    break;

                case 133:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 135:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // Limit 170 covers the highest case label, 166. Positions 171 onward get no script.
            if ((j >= 0) && (j <= 170)) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishSetup();
    }

    /**
     * Builds layout 29 (0x1d = 29). Like layout 32, it has a range draw ahead of the switch.
     */
    public static final void setupLevel0x1d(){
        int i, j;
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // Overlay and layout both use index 29.
        canvas.setOverlay(TileGrid.create(29));
        Painter.setSize(1179, 757);
        Painter.setClearColor(-12292237);
        Painter.setPaintBounds(canvas, 192960);
        // 192960 = 67 × 2880 and 23040 = 8 × 2880.
        Painter.setPaintOffset(canvas, 23040);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[29]);

        for (i = 0; i < sprites.length; i++) {
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Positions 34 through 45 are drawn with 2 before the switch. None of them also has a
            // case label, so each is drawn once.
            if ((i >= 34) && (i <= 45)) {
                GameData.store = canvas.getSprite(GameData.starTotal);
                Painter.drawSprite(GameData.store, 2, false);
            }

            switch(i){
                case 0:
                case 23:
                case 24:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;

                // The only draw in this class that passes 1 as the second argument.
                case 1:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 1, false);
                    break;

                case 5:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 4, false);
                    break;

                case 12:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 6, false);
                    break;

                case 20:
                case 50:
                case 51:
                case 66:
                case 84:
                case 86:
                case 87:
                case 88:
                case 90:
                case 91:
                case 96:
                case 108:
                case 113:
                case 120:
                case 121:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 53:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 56:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 60:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 61:
                case 62:
                case 73:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(20160)));
                    break;

                case 63:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(5760)));
                    break;

                case 65:
                case 72:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(17280)));
                    break;

                case 103:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 105:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;

                case 123:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // Limit 130 sits above the highest case label, 123. Positions 131 onward get no
            // script.
            if ((j >= 0) && (j <= 130)) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishSetup();
    }

    /**
     * Builds layout 28 (0x1c = 28), with every draw coming from a case label.
     */
    public static final void setupLevel0x1c(){
        int i, j;
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // Overlay and layout both use index 28.
        canvas.setOverlay(TileGrid.create(28));
        Painter.setSize(1343, 765);
        Painter.setClearColor(-16682299);
        Painter.setPaintBounds(canvas, 1552320);
        // 1552320 = 539 × 2880 and 803520 = 279 × 2880.
        Painter.setPaintOffset(canvas, 803520);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[28]);

        for (i = 0; i < sprites.length; i++) {
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Keyed on position, not sprite id.
            switch(i){
                case 1:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;

                case 2:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 7, false);
                    break;

                case 6:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 5, false);
                    break;

                case 10:
                case 17:
                case 18:
                case 28:
                case 33:
                case 34:
                case 39:
                case 40:
                case 45:
                case 58:
                case 59:
                case 60:
                case 61:
                case 64:
                case 68:
                case 69:
                case 80:
                case 82:
                case 83:
                case 84:
                case 86:
                case 87:
                case 99:
                case 100:
                case 105:
                case 108:
                case 110:
                case 111:
                case 113:
                case 114:
                case 116:
                case 118:
                case 119:
                case 122:
                case 124:
                case 136:
                case 137:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 42:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 49:
                case 65:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(17280)));
                    break;

                case 52:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 54:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 70:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(8640)));
                    break;

                case 72:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(25920)));
                    break;

                case 73:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(5760)));
                    break;

                case 94:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 96:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // Limit 148 sits above the highest case label, 137. Positions 149 onward get no
            // script.
            if ((j >= 0) && (j <= 148)) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishSetup();
    }

    /**
     * Builds layout 27 (0x1b = 27), with every draw coming from a case label.
     */
    public static final void setupLevel0x1b(){
        int i, j;
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // Overlay and layout both use index 27.
        canvas.setOverlay(TileGrid.create(27));
        Painter.setSize(1322, 796);
        Painter.setClearColor(-32704);
        Painter.setPaintBounds(canvas, 14400);
        // 14400 = 5 × 2880 and 233280 = 81 × 2880.
        Painter.setPaintOffset(canvas, 233280);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[27]);

        for (i = 0; i < sprites.length; i++) {
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Keyed on position, not sprite id.
            switch(i){
                case 0:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;

                case 2:
                case 4:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 3, false);
                    break;

                case 3:
                case 8:
                case 9:
                case 11:
                case 16:
                case 23:
                case 55:
                case 58:
                case 60:
                case 66:
                case 73:
                case 76:
                case 79:
                case 80:
                case 85:
                case 86:
                case 87:
                case 88:
                case 90:
                case 96:
                case 97:
                case 99:
                case 102:
                case 105:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 17:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 27:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 29:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 45:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(11520)));
                    break;

                case 47:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(5760)));
                    break;

                case 50:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(8640)));
                    break;

                case 51:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(20160)));
                    break;

                case 81:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 83:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // Limit 106 is one above the highest case label, 105. Positions 107 onward get no
            // script.
            if ((j >= 0) && (j <= 106)) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishSetup();
    }

    /**
     * Builds layout 26 (0x1a = 26), with every draw coming from a case label.
     */
    public static final void setupLevel0x1a(){
        int i, j;
        SpriteManager canvas = LoveGame.instance.spriteManager;
        // Overlay and layout both use index 26.
        canvas.setOverlay(TileGrid.create(26));
        Painter.setSize(1157, 790);
        Painter.setClearColor(-1327263);
        Painter.setPaintBounds(canvas, 17280);
        // 17280 = 6 × 2880 and 25920 = 9 × 2880.
        Painter.setPaintOffset(canvas, 25920);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[26]);

        for (i = 0; i < sprites.length; i++) {
            GameData.levelIndex = GameData.starTotal = sprites[i];

            // Keyed on position, not sprite id.
            switch(i){
                case 1:
                case 4:
                case 15:
                case 31:
                case 36:
                case 47:
                case 49:
                case 51:
                case 59:
                case 61:
                case 69:
                case 72:
                case 78:
                case 80:
                case 83:
                case 84:
                case 90:
                case 92:
                case 94:
                case 95:
                case 98:
                case 100:
                case 102:
                case 103:
                case 105:
                case 108:
                case 109:
                case 111:
                case 112:
                case 114:
                case 116:
                case 117:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 2, false);
                    break;

                case 3:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[37]);
                    break;

                case 29:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[20]);
                    break;

                case 37:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(20160)));
                    break;

                case 40:
                    GameData.store = canvas.getSprite(GameData.starTotal);
                    Painter.drawSprite(GameData.store, 3, false);
                    break;

                case 43:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[23]);
                    break;

                case 45:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[22]);
                    break;

                case 54:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(17280)));
                    break;

                case 55:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(8640)));
                    break;

                case 56:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(11520)));
                    break;

                case 57:
                    Assets.spriteQueue.add((Sprite) GameData.animVars.createSprite(GameData.starTotal, Assets.getTimer().delay(14400)));
                    break;

                case 85:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[38]);
                    break;

                case 87:
                    canvas.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.levelIndex = GameData.starTotal = sprites[j];

            // Limit 119 sits above the highest case label, 117. Positions 120 onward get no
            // script.
            if ((j >= 0) && (j <= 119)) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishSetup();
    }
}
