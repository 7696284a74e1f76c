package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.sprite.Sprite;
import platforms.sound.Assets;
import app.core.MapTile;
import app.core.Coords;
import app.core.Counters;
import app.core.Geometry;
import app.core.IndexList;
import app.core.IntList;
import static platforms.sound.Assets.valuePool;

// Builds the level scenes from their layout data.
public final class LevelBuilder {

    /**
     * The constructor sets these static fields, but the setup methods below never read them. Each
     * method takes its sprite manager from LoveGame.instance instead.
     */
    private static LoveGame game;
    private static GameContext canvas;
    /**
     * Holds the most recently constructed builder. A later construction replaces it, along with
     * the static game and canvas fields.
     */
    public static LevelBuilder instance = null;

    public LevelBuilder(LoveGame midlet, GameContext canvas)
    {
        LevelBuilder.game = midlet;
        LevelBuilder.canvas = canvas;
        LevelBuilder.instance = this;
    }

    /**
     * Builds layout 32; the hex suffix is the index, since 0x20 = 32. Order: set up the overlay
     * and painter, parse the layout, configure sprites by position, run each sprite's script, then
     * call refresh.
     */
    public static final void setupLevel0x20(){
        int i, j;
        // This local shadows the static canvas field. The method always uses
        // LoveGame.instance.context, so LoveGame.instance must be set before it is called,
        // whether or not a builder was constructed.
        GameContext canvas = LoveGame.instance.context;
        // The overlay index and the levelLayouts index below must be the same number. Both are 32
        // here.
        canvas.setOverlay(TileGrid.create(32));
        Painter.setWorldSize(1237, 851);
        Painter.setBackgroundColor(-2884140);
        // These values, like the animation delays, are whole multiples of 2880: 20160 = 7 × 2880
        // and 1025280 = 356 × 2880.
        Painter.setScrollX(canvas, 20160);
        Painter.setScrollY(canvas, 1025280);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[32]);

        // Cases are keyed on the position i in the parsed array, not on the sprite id. Inserting,
        // removing or reordering entries in levelLayouts[32] changes which sprite gets which
        // treatment. A position with no case gets nothing in this pass. A case label at or beyond
        // sprites.length never fires.
        for (i = 0; i < sprites.length; i++) {
            // Both globals hold the id of the sprite being handled and keep the last id after the
            // loop. An empty layout skips both loops and leaves them unchanged, and refresh
            // still runs.
            GameData.selfId = GameData.targetId = sprites[i];

            // Positions 42 through 48 are drawn with 2 before the switch. None of these positions
            // also has a case label, so each of those sprites is drawn exactly once.
            if ((i >= 42) && (i <= 48)) {
                GameData.tile = canvas.getSprite(GameData.targetId);
                // GameData.tile is overwritten by every draw in this class. After setup it holds
                // only the last sprite drawn.
                Painter.setState(GameData.tile, 2, false);
            }

            switch(i){
                case 0:
                case 120:
                    // Every level here takes its shapes from the same six mapData entries (20, 22,
                    // 23, 29, 37, 38). Only the positions that receive them differ.
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 12:
                case 20:
                case 22:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;

                case 19:
                case 21:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 7, false);
                    break;

                case 35:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 51:
                    // The cast throws ClassCastException if createSprite returns anything other
                    // than a Sprite. Every delay in this class is a whole multiple of 2880: 5760 =
                    // 2 × 2880 up to 25920 = 9 × 2880.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;

                case 70:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 71:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 76:
                case 84:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;

                case 80:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;

                case 86:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;

                case 87:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                    break;

                case 117:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 119:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
            }
        }

        // This second pass starts only after the first has finished. Every script therefore runs
        // with the whole level's draws, shapes and queued animations already in place.
        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // j >= 0 always holds, so the real limit is 157. Positions 158 onward are parsed but
            // get no script. The limit sits above the highest case label, 153.
            if ((j >= 0) && (j <= 157)) {
                runScript(GameData.targetId);
            }
        }

        // Reached even when the layout parses to no entries.
        LoveGame.instance.refresh();
    }

    /**
     * Builds layout 31 (0x1f = 31) in the same two passes. No range draw comes before the switch
     * here; every draw comes from a case label.
     */
    public static final void setupLevel0x1f(){
        int i, j;
        GameContext canvas = LoveGame.instance.context;
        // Overlay and layout both use index 31.
        canvas.setOverlay(TileGrid.create(31));
        Painter.setWorldSize(1399, 670);
        Painter.setBackgroundColor(-16744256);
        Painter.setScrollX(canvas, 1710720);
        // 1710720 = 594 × 2880 and 14400 = 5 × 2880.
        Painter.setScrollY(canvas, 14400);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[31]);

        for (i = 0; i < sprites.length; i++) {
            GameData.selfId = GameData.targetId = sprites[i];

            // Keyed on position, not sprite id, as in the other levels.
            switch(i){
                case 0:
                case 8:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 2:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;

                case 6:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;

                case 24:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 28:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 29:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 48:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 50:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;

                case 57:
                case 74:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;

                case 72:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;

                case 88:
                case 92:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // The script limit, 123, equals the highest case label. Positions 124 onward get no
            // script.
            if ((j >= 0) && (j <= 123)) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Builds layout 30 (0x1e = 30). There is no range draw; every draw comes from a case label.
     */
    public static final void setupLevel0x1e(){
        int i, j;
        GameContext canvas = LoveGame.instance.context;
        // Overlay and layout both use index 30.
        canvas.setOverlay(TileGrid.create(30));
        Painter.setWorldSize(1313, 797);
        Painter.setBackgroundColor(-16744256);
        Painter.setScrollX(canvas, 789120);
        // 789120 = 274 × 2880 and 169920 = 59 × 2880.
        Painter.setScrollY(canvas, 169920);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[30]);

        for (i = 0; i < sprites.length; i++) {
            GameData.selfId = GameData.targetId = sprites[i];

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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 2:
                case 3:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;

                case 5:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;

                case 12:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;

                case 31:
                case 32:
                case 34:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 7, false);
                    break;

                case 33:
                case 35:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;

                case 67:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 71:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 72:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 73:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;

                case 76:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                    break;

                case 81:
                case 85:
                case 88:
                case 91:
                case 166:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;

                case 133:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 135:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // Limit 170 covers the highest case label, 166. Positions 171 onward get no script.
            if ((j >= 0) && (j <= 170)) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Builds layout 29 (0x1d = 29). Like layout 32, it has a range draw ahead of the switch.
     */
    public static final void setupLevel0x1d(){
        int i, j;
        GameContext canvas = LoveGame.instance.context;
        // Overlay and layout both use index 29.
        canvas.setOverlay(TileGrid.create(29));
        Painter.setWorldSize(1179, 757);
        Painter.setBackgroundColor(-12292237);
        Painter.setScrollX(canvas, 192960);
        // 192960 = 67 × 2880 and 23040 = 8 × 2880.
        Painter.setScrollY(canvas, 23040);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[29]);

        for (i = 0; i < sprites.length; i++) {
            GameData.selfId = GameData.targetId = sprites[i];

            // Positions 34 through 45 are drawn with 2 before the switch. None of them also has a
            // case label, so each is drawn once.
            if ((i >= 34) && (i <= 45)) {
                GameData.tile = canvas.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
            }

            switch(i){
                case 0:
                case 23:
                case 24:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;

                // The only draw in this class that passes 1 as the second argument.
                case 1:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;

                case 5:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;

                case 12:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 53:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 56:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 60:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 61:
                case 62:
                case 73:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;

                case 63:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;

                case 65:
                case 72:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;

                case 103:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 105:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;

                case 123:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // Limit 130 sits above the highest case label, 123. Positions 131 onward get no
            // script.
            if ((j >= 0) && (j <= 130)) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Builds layout 28 (0x1c = 28), with every draw coming from a case label.
     */
    public static final void setupLevel0x1c(){
        int i, j;
        GameContext canvas = LoveGame.instance.context;
        // Overlay and layout both use index 28.
        canvas.setOverlay(TileGrid.create(28));
        Painter.setWorldSize(1343, 765);
        Painter.setBackgroundColor(-16682299);
        Painter.setScrollX(canvas, 1552320);
        // 1552320 = 539 × 2880 and 803520 = 279 × 2880.
        Painter.setScrollY(canvas, 803520);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[28]);

        for (i = 0; i < sprites.length; i++) {
            GameData.selfId = GameData.targetId = sprites[i];

            // Keyed on position, not sprite id.
            switch(i){
                case 1:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;

                case 2:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 7, false);
                    break;

                case 6:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 42:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 49:
                case 65:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;

                case 52:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 54:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 70:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                    break;

                case 72:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                    break;

                case 73:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;

                case 94:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 96:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // Limit 148 sits above the highest case label, 137. Positions 149 onward get no
            // script.
            if ((j >= 0) && (j <= 148)) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Builds layout 27 (0x1b = 27), with every draw coming from a case label.
     */
    public static final void setupLevel0x1b(){
        int i, j;
        GameContext canvas = LoveGame.instance.context;
        // Overlay and layout both use index 27.
        canvas.setOverlay(TileGrid.create(27));
        Painter.setWorldSize(1322, 796);
        Painter.setBackgroundColor(-32704);
        Painter.setScrollX(canvas, 14400);
        // 14400 = 5 × 2880 and 233280 = 81 × 2880.
        Painter.setScrollY(canvas, 233280);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[27]);

        for (i = 0; i < sprites.length; i++) {
            GameData.selfId = GameData.targetId = sprites[i];

            // Keyed on position, not sprite id.
            switch(i){
                case 0:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;

                case 2:
                case 4:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 3, false);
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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 17:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 27:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 29:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 45:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
                    break;

                case 47:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;

                case 50:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                    break;

                case 51:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;

                case 81:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 83:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // Limit 106 is one above the highest case label, 105. Positions 107 onward get no
            // script.
            if ((j >= 0) && (j <= 106)) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Builds layout 26 (0x1a = 26), with every draw coming from a case label.
     */
    public static final void setupLevel0x1a(){
        int i, j;
        GameContext canvas = LoveGame.instance.context;
        // Overlay and layout both use index 26.
        canvas.setOverlay(TileGrid.create(26));
        Painter.setWorldSize(1157, 790);
        Painter.setBackgroundColor(-1327263);
        Painter.setScrollX(canvas, 17280);
        // 17280 = 6 × 2880 and 25920 = 9 × 2880.
        Painter.setScrollY(canvas, 25920);
        final int[] sprites = parseSpriteDefs(GameData.levelLayouts[26]);

        for (i = 0; i < sprites.length; i++) {
            GameData.selfId = GameData.targetId = sprites[i];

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
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 3:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;

                case 29:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;

                case 37:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;

                case 40:
                    GameData.tile = canvas.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 3, false);
                    break;

                case 43:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;

                case 45:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;

                case 54:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;

                case 55:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                    break;

                case 56:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
                    break;

                case 57:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;

                case 85:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;

                case 87:
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
            }
        }

        for (j = 0; j < sprites.length; j++) {
            GameData.selfId = GameData.targetId = sprites[j];

            // Limit 119 sits above the highest case label, 117. Positions 120 onward get no
            // script.
            if ((j >= 0) && (j <= 119)) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

/**
 * Sets up levels: loads the tile grid, view and background of a level, then
 * configures each placed object by its position in the level layout.
 */

    /**
     * Builds level 17. The grid, layout and level number are all 17. The object setup runs in two
     * passes over the same layout, and the second pass starts only after the first has finished.
     */
    public static final void applyStep17() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(17));
        Painter.setWorldSize(864, 500);
        Painter.setBackgroundColor(-13655843);

        Painter.setScrollX(level, 23040);
        Painter.setScrollY(level, 20160);
        // Each entry is an object id. The switches below key on the entry's position i, not on the
        // id. Reordering the layout therefore changes which object gets which setup. Positions
        // past the end of the layout never reach their case. An empty layout leaves only the grid,
        // viewport, background, paint and refresh steps.
        int[] detail = parseSpriteDefs(GameData.levelLayouts[17]);
        for (int i = 0; i < detail.length; i++) {
            // Both globals hold the current object's id while its case runs. After the loops they
            // keep the last entry's id.
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            switch (i) {
                case 19:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 33:
                case 10:
                case 47:
                case 20:
                case 8:
                case 35:
                case 41:
                    // Every drawn object overwrites the shared GameData.tile, so it holds only
                    // the most recent one.
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 12:
                    // The frame key 5760 * 3 = 17280 is the same key other levels pass as the
                    // literal 17280. The cast throws ClassCastException if the stored value is not
                    // a Sprite.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(5760 * 3)));
                    break;
                case 15:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 18:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 38:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 51:
                case 52:
                    // Positions 51 and 52 get the same shape data here. They differ only in the
                    // sound they receive in the second pass.
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[40]);
                    break;
                case 36:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
            }
        }
        // Scripts run only in this pass, after every object in the layout has been configured. A
        // script for one object can therefore see the others already set up.
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Positions 0 to 50 run their script here, and 51 and 52 run it in their own cases
            // below. Each position up to 52 runs its script exactly once, and later positions run
            // none.
            if (i >= 0 && i <= 50) {
                runScript(GameData.targetId);
            }
            switch (i) {
                case 51:
                    runScript(GameData.targetId);
                    // The sound is attached after the object's script has run. selfId equals
                    // targetId at this point.
                    level.getSpriteShape(GameData.selfId).setLine(0, Assets
                                    .textFactory().text(Assets.strings[10]),
                            false);
                    break;
                case 52:
                    runScript(GameData.targetId);
                    level.getSpriteShape(GameData.selfId).setLine(0, Assets
                                    .textFactory().text(Assets.strings[11]),
                            false);
                    break;
            }
        }
        // Refresh comes last, once both passes are done.
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 18 the same way, with grid, layout and level number 18.
     */
    public static final void applyStep18() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(18));
        Painter.setWorldSize(1045, 728);
        Painter.setBackgroundColor(-14966);

        Painter.setScrollX(level, 11520);
        Painter.setScrollY(level, 273600);
        // The cases key on layout position. Any position not listed gets no first-pass setup.
        int[] detail = parseSpriteDefs(GameData.levelLayouts[18]);

        for (int index = 0; index < detail.length; index++) {
            GameData.targetId = detail[index];
            GameData.selfId = GameData.targetId;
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 24:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 25:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 29:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 53:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 65:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[39]);
                    break;
                case 51:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
            }
        }
        for (int index = 0; index < detail.length; index++) {
            GameData.targetId = detail[index];
            GameData.selfId = GameData.targetId;
            // Positions 0 to 64 run their script here, and 65 runs it in its own case. Each
            // position up to 65 runs it once, and later positions run none.
            if (index >= 0 && index <= 64) {
                runScript(GameData.targetId);
            }
            switch (index) {
                case 65:
                    runScript(GameData.targetId);
                    // As in level 17, the sound is set only after the script for that position has
                    // run.
                    level.getSpriteShape(GameData.selfId).setLine(0, Assets
                                    .textFactory().text(Assets.strings[12]),
                            false);
                    break;
            }
        }
        LoveGame.instance.refresh();
    }

  /**
   * Builds level 19, with grid, layout and level number 19. It has no sound step.
   */
  public static final void applyStep19() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(19));
        Painter.setWorldSize(888, 685);
        Painter.setBackgroundColor(-144013);

        Painter.setScrollX(level, 233280);
        Painter.setScrollY(level, 14400);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[19]);

        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 59:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
                case 29:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 30:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 33:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 40:
                    // The frame key is 1440 * 6 = 8640.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 6)));
                    break;
                case 6:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 61:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
            }

        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 78 run a script. Entries after position 78 are configured in the
            // first pass but get no script.
            if (i >= 0 && i <= 78) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 20, with grid, layout and level number 20.
     */
    public static final void applyStep20() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(20));
        Painter.setWorldSize(991, 622);
        Painter.setBackgroundColor(-145289);

        Painter.setScrollX(level, 336960);
        Painter.setScrollY(level, 305280);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[20]);

        for (int index = 0; index < detail.length; index++) {
            GameData.targetId = detail[index];
            GameData.selfId = GameData.targetId;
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 34:
                    level.getSpriteShape(GameData.targetId).setData(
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;

                case 48:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 37:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 33:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 65:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
                case 67:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 1:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[37]);
                    break;
                case 45:
                    // The frame key is 1440 * 12 = 17280, the same key used as a literal in levels
                    // 21, 22 and 23.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 12)));
                    break;
                case 46:
                    // The frame key is 1440 * 4 = 5760, the same key level 21 passes as the
                    // literal 5760.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 4)));
                    break;
                case 42:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(11520)));
                    break;

            }

        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 85 run a script.
            if (i >= 0 && i <= 85) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 22, with grid, layout and level number 22. It is placed before applyStep21 but
     * is independent of it.
     */
    public static final void applyStep22() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(22));
        Painter.setWorldSize(979, 787);
        Painter.setBackgroundColor(-145289);

        Painter.setScrollX(level, 14400);
        Painter.setScrollY(level, 11520);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[22]);
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            switch (i) {

                case 78:
                    // The frame key 17280 matches 1440 * 12 and 5760 * 3 used elsewhere.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(17280)));
                    break;
                case 42:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 89:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
                case 40:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 98:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 79:
                    // The frame key is 1440 * 4 = 5760.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 4)));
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 44:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 91:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 92:
                    level.getSpriteShape(GameData.targetId)
                            .setData(
                                    GameData.mapData[37]);
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 115 run a script.
            if (i >= 0 && i <= 115) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 21, with grid, layout and level number 21.
     */
    public static final void applyStep21() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(21));
        Painter.setWorldSize(1307, 637);
        Painter.setBackgroundColor(-21931);

        Painter.setScrollX(level, 14400);
        Painter.setScrollY(level, 437760);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[21]);

        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            switch (i) {

                case 58:
                    // The frame key 11520 equals 1440 * 8, which level 25 uses.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(11520)));
                    break;
                case 70:
                    level.getSpriteShape(GameData.targetId)
                            .setData(
                                    GameData.mapData[38]);
                    break;
                case 50:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(17280)));
                    break;
                case 52:
                    // The frame key 5760 equals 1440 * 4, which other levels use.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(5760)));
                    break;
                case 71:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 18:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 29:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 27:
                    level.getSpriteShape(GameData.targetId).setData(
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 72:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[37]);
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 113 run a script.
            if (i >= 0 && i <= 113) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 23, with grid, layout and level number 23.
     */
    public static final void applyStep23() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(23));
        Painter.setWorldSize(1043, 669);
        Painter.setBackgroundColor(-479127);

        Painter.setScrollX(level, 694080);
        Painter.setScrollY(level, 14400);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[23]);
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            switch (i) {
                case 38:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 77:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 52:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(17280)));
                    break;
                case 46:
                    // The frame key 20160 is 1440 * 14.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(20160)));
                    break;
                case 75:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
                case 51:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(11520)));
                    break;
                case 47:
                    // The frame key is 1440 * 6 = 8640, the same key level 19 uses.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 6)));
                    break;
                case 35:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 15:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 34:
                    level.getSpriteShape(GameData.targetId).setData(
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 0:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[37]);
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 98 run a script, the same bound as level 24.
            if (i >= 0 && i <= 98) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 24, with grid, layout and level number 24.
     */
    public static final void applyStep24() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(24));
        Painter.setWorldSize(967, 831);
        Painter.setBackgroundColor(-735124);

        Painter.setScrollX(level, 475200);
        Painter.setScrollY(level, 103680);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[24]);

        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 10:
                case 11:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 1:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[37]);
                    break;
                case 38:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 40:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 77:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 55:
                    // The frame key is 1440 * 18 = 25920.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 18)));
                    break;
                case 57:
                case 59:
                    // Positions 57 and 59 both get frame key 1440 * 4 = 5760.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 4)));
                    break;
                case 6:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 8:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 42:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 75:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
                case 60:
                    // The frame key is 1440 * 12 = 17280.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 12)));
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 98 run a script.
            if (i >= 0 && i <= 98) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

    /**
     * Builds level 25, with grid, layout and level number 25. It lists the most setup positions
     * and has the widest script range.
     */
    public static final void applyStep25() {
        GameContext level = LoveGame.instance.context;
        level.setOverlay(TileGrid.create(25));
        Painter.setWorldSize(1125, 715);
        Painter.setBackgroundColor(-22705);

        Painter.setScrollX(level, 924480);
        Painter.setScrollY(level, 521280);
        int[] detail = parseSpriteDefs(GameData.levelLayouts[25]);
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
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
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 15:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 16:
                    GameData.tile = level.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 41:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[20]);
                    break;
                case 48:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[23]);
                    break;
                case 49:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[22]);
                    break;
                case 86:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[38]);
                    break;
                case 88:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[29]);
                    break;
                case 44:
                    // The frame key is 1440 * 12 = 17280.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 12)));
                    break;
                case 45:
                    // The frame key is 1440 * 8 = 11520, the same key level 21 and level 23 pass
                    // as the literal 11520.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 8)));
                    break;
                case 3:
                    level.getSpriteShape(GameData.targetId).setData(
                            GameData.mapData[37]);
                    break;
                case 51:
                case 53:
                    // Positions 51 and 53 both get frame key 1440 * 4 = 5760.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId,
                            Assets.valuePool.obtain(1440 * 4)));
                    break;
            }
        }
        for (int i = 0; i < detail.length; i++) {
            GameData.targetId = detail[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 to 119 run a script.
            if (i >= 0 && i <= 119) {
                runScript(GameData.targetId);
            }
        }
        LoveGame.instance.refresh();
    }

/**
 * Builds level stages: canvas size, background color, sprite layout and scripted sprite setup.
 */


    /**
     * Every buildStageN follows the same order. It sets the overlay and canvas for stage N and
     * paints the background and sprites. A first pass over the parsed layout then attaches shape
     * data, effects and queued animations. A second pass runs each sprite's script, and
     * refresh comes last. The stage number must match both TileGrid.create and the
     * GameData.levelLayouts index.
     */
    public static final void buildStage16() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(16));
        Painter.setWorldSize(837, 512);
        Painter.setBackgroundColor(-11288067);
        Painter.setScrollX(w, 17280);
        Painter.setScrollY(w, 17280);
        // The cases below match an entry's position in the parsed layout, not the sprite id it
        // holds. Inserting or reordering layout entries moves every setup after that point onto a
        // different sprite.
        int[] spr = parseSpriteDefs(GameData.levelLayouts[16]);
        for (int idx = 0; idx < spr.length; ++idx) {
            // targetId and selfId are both overwritten on every iteration. After the loop
            // they hold the last entry of spr. With an empty layout they keep whatever the
            // previous stage left in them.
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 9: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 10: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 16: {
                // The created sprite is attached to the current id and queued before any script
                // runs. The cast throws ClassCastException if attach returns something other than
                // a Sprite.
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                break;
              }
              case 18:
              case 30:
              case 35:
              case 38:
              case 39:
              case 40: {
                // tile is overwritten for each sprite given an effect, so after this pass it
                // refers to the last one.
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 32: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 44: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
            }
        }
        // The second pass starts only after every position has its shape data and effects, so no
        // script runs against a half-prepared layout.
        int i = 0;
        // The outer loop runs exactly once; the break after the inner while ends it.
        do {
            while (i < spr.length) {
                GameData.targetId = spr[i];
                GameData.selfId = GameData.targetId;
                // Together with cases 44 and 45, this runs a script exactly once for every
                // position from 0 through 45. A position beyond 45 gets no script. Widening this
                // range to cover 44 or 45 would run those scripts twice.
                if (i >= 0 && i <= 43) {
                    LevelBuilder.runScript(GameData.targetId);
                }
                switch (i) {
                  case 44: {
                    LevelBuilder.runScript(GameData.targetId);
                    // The script runs before the frame is set. This position was given mapData[40]
                    // in the first pass, and its frame 0 is bound to the value returned by playing
                    // sounds[9].
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[9]), false);
                    break;
                  }
                  case 45: {
                    LevelBuilder.runScript(GameData.targetId);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        // Reached even when the layout is empty, and only after every script has run.
        LoveGame.instance.refresh();
    }

    public static final void buildStage15() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(15));
        Painter.setWorldSize(867, 591);
        Painter.setBackgroundColor(-5838849);
        Painter.setScrollX(w, 83520);
        Painter.setScrollY(w, 28800);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[15]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 1:
              case 14:
              case 18:
              case 21:
              case 27:
              case 29:
              case 31:
              case 39:
              case 41:
              case 42:
              case 43:
              case 45: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 49: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 10: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 17: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 36: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 16: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                break;
              }
            }
        }
        // Positions 0 through 48 run their script here and 49 runs it in its own case, so 0
        // through 49 each run once. Later positions get no script.
        int i = 0;
        while (i < spr.length) {
            GameData.targetId = spr[i];
            GameData.selfId = GameData.targetId;
            if (i >= 0 && i <= 48) {
                LevelBuilder.runScript(GameData.targetId);
            }
            switch (i) {
                case 49: {
                    LevelBuilder.runScript(GameData.targetId);
                    // Position 49 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[8] after its script has run.
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[8]), false);
                    break;
                }
                default:;
            }
            ++i;
        }
        LoveGame.instance.refresh();
    }

    public static final void buildStage14() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(14));
        Painter.setWorldSize(886, 510);
        Painter.setBackgroundColor(-11288833);
        Painter.setScrollX(w, 120960);
        Painter.setScrollY(w, 34560);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[14]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 16: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 8:
              case 19:
              case 31:
              case 38:
              case 39:
              case 40:
              case 42: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 37: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 46: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
              case 17: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 13: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 32: {
                GameData.tile = w.getSprite(GameData.targetId);
                // Position 32 gets effect 1, while the grouped positions above get effect 2.
                Painter.setState(GameData.tile, 1, false);
                break;
              }
            }
        }
        int i = 0;
        while (i < spr.length) {
            GameData.targetId = spr[i];
            GameData.selfId = GameData.targetId;
            // Positions 0 through 45 run here and 46 and 47 run in their own cases, so 0 through
            // 47 each run once. Overlapping the range with those cases would double their scripts.
            if (i >= 0 && i <= 45) {
                LevelBuilder.runScript(GameData.targetId);
            }
            switch (i) {
                case 46: {
                    LevelBuilder.runScript(GameData.targetId);
                    // Position 46 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[7] after the script.
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[7]), false);
                    break;
                }
                case 47: {
                    LevelBuilder.runScript(GameData.targetId);
                    break;
                }
            }
            ++i;
        }
        LoveGame.instance.refresh();
    }

    public static final void buildStage13() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(13));
        Painter.setWorldSize(888, 513);
        Painter.setBackgroundColor(-11288833);
        Painter.setScrollX(w, 135360);
        Painter.setScrollY(w, 31680);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[13]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 1: {
                GameData.tile = w.getSprite(GameData.targetId);
                // Position 1 is the only one in this stage given effect 6.
                Painter.setState(GameData.tile, 6, false);
                break;
              }
              case 2:
              case 4:
              case 12:
              case 28:
              case 29:
              case 38:
              case 39: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 31: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 44: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 18: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 17: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 13: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 5: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.targetId = spr[i];
                GameData.selfId = GameData.targetId;
                // Positions 0 through 43 run here and 44 and 45 in their own cases, so 0 through
                // 45 each run once.
                if (i >= 0 && i <= 43) {
                    LevelBuilder.runScript(GameData.targetId);
                }
                switch (i) {
                  case 44: {
                    LevelBuilder.runScript(GameData.targetId);
                    // Position 44 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[6] after the script.
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[6]), false);
                    break;
                  }
                  case 45: {
                    LevelBuilder.runScript(GameData.targetId);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.refresh();
    }

    public static final void buildStage12() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(12));
        Painter.setWorldSize(814, 496);
        Painter.setBackgroundColor(-83338);
        Painter.setScrollX(w, 14400);
        Painter.setScrollY(w, 14400);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[12]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 25: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 2:
              case 13:
              case 21:
              case 31:
              case 33:
              case 34:
              case 43: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 35: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 50: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
              case 37: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 16: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 19: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 15: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                break;
              }
              case 14: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.targetId = spr[i];
                GameData.selfId = GameData.targetId;
                // Positions 0 through 49 run here and 50 in its own case, so 0 through 50 each run
                // once.
                if (i >= 0 && i <= 49) {
                    LevelBuilder.runScript(GameData.targetId);
                }
                switch (i) {
                  case 50: {
                    LevelBuilder.runScript(GameData.targetId);
                    // Position 50 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[5] after the script.
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[5]), false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.refresh();
    }

    public static final void buildStage11() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(11));
        Painter.setWorldSize(818, 500);
        Painter.setBackgroundColor(-9049089);
        Painter.setScrollX(w, 8640);
        Painter.setScrollY(w, 8640);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[11]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 42:
              case 43: {
                // Both 42 and 43 get mapData[40]. In the second pass each also gets its own
                // sound-bound frame, sounds[3] and sounds[4] respectively.
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
              case 5:
              case 9:
              case 27: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 10: {
                GameData.tile = w.getSprite(GameData.targetId);
                // Position 10 gets effect 3 and position 2 gets effect 6; every other effect in
                // this stage is 2.
                Painter.setState(GameData.tile, 3, false);
                break;
              }
              case 33: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 29: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 21: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                break;
              }
              case 20: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 12: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 2: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 6, false);
                break;
              }
              case 32: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 36: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.targetId = spr[i];
                GameData.selfId = GameData.targetId;
                // Positions 0 through 41 run here and 42 and 43 in their own cases, so 0 through
                // 43 each run once.
                if (i >= 0 && i <= 41) {
                    LevelBuilder.runScript(GameData.targetId);
                }
                switch (i) {
                  case 42: {
                    LevelBuilder.runScript(GameData.targetId);
                    // Scripts run before the frames are set, and each of the two positions plays a
                    // different sound.
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[3]), false);
                    break;
                  }
                  case 43: {
                    LevelBuilder.runScript(GameData.targetId);
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[4]), false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.refresh();
    }

    /**
     * Unlike the other stages, no position here gets a queued animation, mapData[40] or a
     * sound-bound frame. Both passes share the same counter, reset to 0 between them.
     */
    public static final void buildStage10() {
        int i;
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(10));
        Painter.setWorldSize(891, 543);
        Painter.setBackgroundColor(-83338);
        Painter.setScrollX(w, 11520);
        Painter.setScrollY(w, 17280);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[10]);
        i = 0;
        while (i < spr.length) {
            GameData.targetId = spr[i];
            GameData.selfId = GameData.targetId;
            switch (i) {
              case 37:
              case 5:
              case 21:
              case 18:
              case 12:
              case 3:
              case 32:
              case 33:
              case 1:
              case 23:
              case 2:
              case 11:
              case 4:
              case 30: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 28: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 26: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 25: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 10: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 13: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
            }
            ++i;
        }
        i = 0;
        while (i < spr.length) {
            GameData.targetId = spr[i];
            GameData.selfId = GameData.targetId;
            // Only positions 0 through 39 run a script. A layout with more entries leaves the rest
            // without one.
            if (i >= 0 && i <= 39) {
                LevelBuilder.runScript(GameData.targetId);
            }
            ++i;
        }
        LoveGame.instance.refresh();
    }

    public static final void buildStage9() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(9));
        Painter.setWorldSize(816, 497);
        Painter.setBackgroundColor(-741877);
        Painter.setScrollX(w, 14400);
        Painter.setScrollY(w, 17280);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[9]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 5:
              case 14:
              case 22:
              case 34:
              case 35:
              case 37:
              case 41: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 42: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]);
                break;
              }
              case 31: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 29: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 28: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 19: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 16: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.targetId = spr[i];
                GameData.selfId = GameData.targetId;
                // Positions 0 through 41 run here and 42 in its own case, so 0 through 42 each run
                // once.
                if (i >= 0 && i <= 41) {
                    LevelBuilder.runScript(GameData.targetId);
                }
                switch (i) {
                  case 42: {
                    LevelBuilder.runScript(GameData.targetId);
                    // Position 42 received mapData[40] in the first pass. Its frame is bound to
                    // sounds[2] after the script.
                    w.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[2]), false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.refresh();
    }

    public static final void buildStage8() {
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(8));
        Painter.setWorldSize(908, 573);
        Painter.setBackgroundColor(-16744256);
        Painter.setScrollX(w, 169920);
        Painter.setScrollY(w, 100800);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[8]);
        for (int idx = 0; idx < spr.length; ++idx) {
            GameData.targetId = spr[idx];
            GameData.selfId = GameData.targetId;
            switch (idx) {
              case 19:
              case 20:
              case 42:
              case 22:
              case 3:
              case 29:
              case 27: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 46: {
                // Position 46 gets mapData[39] here, and the second pass binds no sound frame in
                // this stage.
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[39]);
                break;
              }
              case 36: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 34: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                break;
              }
              case 33: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 17: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 14: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
            }
        }
        int i = 0;
        do {
            while (i < spr.length) {
                GameData.targetId = spr[i];
                GameData.selfId = GameData.targetId;
                // The range starts at 1 because case 0 runs its own script. Starting it at 0 would
                // run position 0's script twice.
                if (i >= 1 && i <= 46) {
                    LevelBuilder.runScript(GameData.targetId);
                }
                switch (i) {
                  case 0: {
                    LevelBuilder.runScript(GameData.targetId);
                    // The counter is set only after position 0's script has run. The timing then
                    // reads the width of that same sprite, so it sees any change the script made.
                    // The same call leaves tile holding this sprite.
                    GameData.badgeCounters[8] = 2880;
                    GameData.tile = w.getSprite(GameData.selfId);
                    Painter.scheduleTimer(0, GameData.selfId, GameData.tile.useStamp, 50, false);
                    break;
                  }
                }
                ++i;
            }
            break;
        } while (true);
        LoveGame.instance.refresh();
    }

    public static final void buildStage7() {
        int i;
        GameContext w = LoveGame.instance.context;
        w.setOverlay(TileGrid.create(7));
        // This stage has the largest canvas and the longest layout handled here, positions 0
        // through 123. It passes 0 to both paint calls.
        Painter.setWorldSize(1201, 813);
        Painter.setBackgroundColor(-1);
        Painter.setScrollX(w, 0);
        Painter.setScrollY(w, 0);
        int[] spr = parseSpriteDefs(GameData.levelLayouts[7]);
        i = 0;
        while (i < spr.length) {
            GameData.targetId = spr[i];
            GameData.selfId = GameData.targetId;
            switch (i) {
              // Cases are listed in descending position order. Order inside a switch does not
              // change which case matches, so new cases can go anywhere.
              case 123: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 121: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 120: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 117: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                break;
              }
              case 114: {
                GameData.tile = w.getSprite(GameData.targetId);
                // Positions 114, 112, 41 and 31 get effect 1, 15 gets effect 3 and 50 gets effect
                // 5; all other effects in this stage are 2.
                Painter.setState(GameData.tile, 1, false);
                break;
              }
              case 115: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 112: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 1, false);
                break;
              }
              case 110:
              case 103: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 107: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                break;
              }
              case 105: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                break;
              }
              case 101:
              case 94:
              case 89: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 97: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 75: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 84:
              case 81:
              case 80:
              case 78:
              case 73: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 70: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 52: {
                // Four positions (49, 52, 58, 63) queue first-pass animations here, each with its
                // own factory value. All are queued before any script runs.
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                break;
              }
              case 63: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                break;
              }
              case 67:
              case 59:
              case 54: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 58: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                break;
              }
              case 50: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 5, false);
                break;
              }
              case 49: {
                Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                break;
              }
              case 47:
              case 39: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 42: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 41: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 1, false);
                break;
              }
              case 37: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 32: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                break;
              }
              case 31: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 1, false);
                break;
              }
              case 28: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 20: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 15: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 3, false);
                break;
              }
              case 7:
              case 3: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
              case 14: {
                // Positions 14, 6 and 2 use mapData[34], [37] and [36]. No other stage shown uses
                // these entries.
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[34]);
                break;
              }
              case 6: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                break;
              }
              case 2: {
                w.getSpriteShape(GameData.targetId).setData(GameData.mapData[36]);
                break;
              }
              case 1: {
                GameData.tile = w.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
                break;
              }
            }
            ++i;
        }
        i = 0;
        while (i < spr.length) {
            GameData.targetId = spr[i];
            GameData.selfId = GameData.targetId;
            // Positions 8 through 14 are left out of both ranges because each runs its script in
            // its own case below. Together, 0–7, 8–14 and 15–123 cover 0 through 123 exactly once,
            // and adding 8–14 to a range would run those scripts twice.
            if (i >= 0 && i <= 7) {
                LevelBuilder.runScript(GameData.targetId);
            }
            if (i >= 15 && i <= 123) {
                LevelBuilder.runScript(GameData.targetId);
            }
            switch (i) {
              case 8: {
                LevelBuilder.runScript(GameData.targetId);
                // These sprites go through miscVars.putValue rather than the animVars.attach used
                // in the first pass. Each is created and queued only after that position's script
                // has run. The cast fails at runtime if putValue returns something other than a
                // Sprite.
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(11520)));
                break;
              }
              case 9: {
                LevelBuilder.runScript(GameData.targetId);
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));
                break;
              }
              case 10: {
                LevelBuilder.runScript(GameData.targetId);
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
                break;
              }
              case 11: {
                LevelBuilder.runScript(GameData.targetId);
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(17280)));
                break;
              }
              case 12: {
                LevelBuilder.runScript(GameData.targetId);
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
                break;
              }
              case 13: {
                LevelBuilder.runScript(GameData.targetId);
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(14400)));
                break;
              }
              case 14: {
                LevelBuilder.runScript(GameData.targetId);
                Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
                break;
              }
            }
            ++i;
        }
        // Every stage ends here only after both passes, so committed state includes all queued
        // sprites and scripts.
        LoveGame.instance.refresh();
    }


/**
 * Creates sprites by their type <code>index</code> and adds them to the sprite manager.
 */
/**
 * Creates the {@link MapTile} for the given sprite type <code>index</code> and adds it as a sprite.
 * @param index			sprite type index
 * @param x				x-position for the {@linkplain Sprite}
 * @param y				y-position for the {@linkplain Sprite}
 * @param Layer			layer for the {@linkplain Sprite}
 * @param flipped		true if the sprite should be flipped horizontally.
 * @param power			sprite metadata based on the type of sprite passed.
 * @param force			true to also attach the sprite's movement or animation data.
 * @return				the index of the added sprite, or -1 for an unknown type.
 */
	public static int loadSprite(int index, int x, int y, int Layer, boolean flipped, int power, boolean force)
	{
		// The shared sprite index is saved here and restored before returning.
		int savedTarget = GameData.targetId;
		// Starting from -1 means a path that leaves the switch without an addSprite assignment,
		// which here is only type -2, ends with -1 as the result. The value saved in stars goes
		// back into GameData.targetId once the switch is done.
		GameData.targetId = -1;
		// Every type number may appear as a label only once. Java rejects a duplicate case label
		// at compile time, so a type number reused when adding a line is caught before it runs.
		switch(index)
		{
			// Type -2 is accepted but adds nothing. It breaks out with GameData.targetId still at
			// -1, so the caller gets -1, the same number an unlisted type returns.
			case -2: break;
			// Java matches case labels by value, so placing default ahead of the numbered cases
			// does not change which branch runs. Any index without a label returns -1 here and
			// adds no sprite. That covers other negatives and the gaps in the numbering, such as
			// 13, 19, 21 or 33.
			default: return -1;
			// Each case passes a spriteData slot, the type number again as the second argument,
			// and a fixed pair of ints for that type. All three must be changed together when a
			// line is copied. power, x, y, Layer and flipped pass through unchanged in every case.
			// A null last argument means no pathData slot is attached.
			case 4: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[71], 4, power, 393, 225, x, y, Layer, null, flipped)); break;
			// The slot is not the type plus a fixed offset. 4 uses 71 and 53 uses 120 (offset 67),
			// but 22 uses 88 and 55 uses 121 (offset 66). Look the slot up for a new type rather
			// than computing it from its neighbours.
			case 5: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[72], 5, power, 493, 60, x, y, Layer, null, flipped)); break;
			case 6: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[73], 6, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 7: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[74], 7, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 8: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[75], 8, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 9: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[76], 9, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 10: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[77], 10, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 11: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[78], 11, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 12: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[79], 12, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 14: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[81], 14, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 15: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[82], 15, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 16: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[83], 16, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 17: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[84], 17, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 18: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[85], 18, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 20: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[87], 20, power, 65, 64, x, y, Layer, null, flipped)); break;
			case 22: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[88], 22, power, 65, 64, x, y, Layer, null, flipped)); break;	
			case 23: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[89], 23, power, 65, 64, x, y, Layer, null, flipped)); break;
			case 24: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[90], 24, power, 486, 366, x, y, Layer, null, flipped)); break;
			case 25: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[91], 25, power, 380, 330, x, y, Layer, null, flipped)); break;
			case 26: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[92], 26, power, 150, 160, x, y, Layer, null, flipped)); break;					
			case 27: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[93], 27, power, 99, 79, x, y, Layer, null, flipped)); break;
			case 28: 
				// The addSprite result has to be stored in GameData.targetId before the force
				// step below. getSpriteShape is looked up with that same field, so swapping the
				// two statements would look up index -1 instead of the new sprite. Types with a
				// moving shape pass a pathData slot here instead of null. With force false, that
				// slot is still passed on, but setMovement is never called.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[94], 28, power, 44, 44, x, y, Layer, GameData.pathData[4], flipped)); 
				// with force set, the new sprite also gets its movement data
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]); break;
			case 29: 
				// pathData[2] is passed both here and by type 263. They take mapData 21 and 45 in
				// their force steps.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[95], 29, power, 50, 50, x, y, Layer,  GameData.pathData[2], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[21]); break;
			// force has no effect on a type whose case has no if(force) step, such as this one.
			// The flag is simply not read on that path.
			case 30: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[96], 30, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 31: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[97], 31, power, 100, 100, x, y, Layer, null, flipped)); break;					
			case 32: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[98], 32, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 34: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[100], 34, power, 34, 34, x, y, Layer, null, flipped)); break;
			case 38: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[104], 38, power, 150, 50, x, y, Layer, null, flipped)); break;							
			case 39: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[105], 39, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 40: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[106], 40, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 41: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[107], 41, power, 225, 75, x, y, Layer, null, flipped)); break;
			case 43: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[109], 43, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 44: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[110], 44, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 45: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[111], 45, power, 121, 160, x, y, Layer, null, flipped)); break;
			case 47: 
				// pathData[1] is passed both here and by type 394. They take mapData 28 and 3 in
				// their force steps.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[113], 47, power, 75, 75, x, y, Layer,  GameData.pathData[1], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[28]); break;
			case 48: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[114], 48, power, 200, 100, x, y, Layer,  GameData.pathData[10], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]); break;
			case 51: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[117], 51, power, 182, 43, x, y, Layer, null, flipped)); break;
			case 52: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[118], 52, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 53: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[120], 53, power, 442, 148, x, y, Layer,  GameData.pathData[13], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[32]); break;
			case 55: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[121], 55, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 56: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[122], 56, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 57: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[123], 57, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 58: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[124], 58, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 59: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[125], 59, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 60: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[126], 60, power, 100, 100, x, y, Layer, null, flipped)); break;					
			case 61: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[127], 61, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 62: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[128], 62, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 63: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[129], 63, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 64: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[130], 64, power, 100, 100, x, y, Layer, null, flipped)); break;					
			case 65: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[131], 65, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 66: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[132], 66, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 67: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[133], 67, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 68: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[134], 68, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 69: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[135], 69, power, 100, 100, x, y, Layer, null, flipped)); break;	
			case 70: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[136], 70, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 71: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[137], 71, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 72: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[138], 72, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 73: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[139], 73, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 74: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[140], 74, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 75: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[141], 75, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 76: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[142], 76, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 77: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[143], 77, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 78: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[144], 78, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 79: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[145], 79, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 80: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[146], 80, power, 100, 100, x, y, Layer, null, flipped)); break;						
			case 81: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[147], 81, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 82: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[148], 82, power,  31, 40, x, y, Layer, null, flipped)); break;
			case 83: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[149], 83, power, 43, 40, x, y, Layer, null, flipped)); break;
			case 84: 
				// pathData[4] is passed by several types: 28, 84, 110, 146, 152, 348, 386, 406,
				// 408 and 409. Each of them takes a different mapData slot in its force step, so
				// the path slot alone does not identify the type.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[150], 84, power, 600, 200, x, y, Layer,  GameData.pathData[4], flipped)); 
				// Only the mapData slot changes between moving types that share pathData[4]. Here
				// it is 33.
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[33]); break;
			case 86: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[152], 86, power, 36, 35, x, y, Layer, null, flipped)); break;
			case 87: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[153], 87, power, 31, 13, x, y, Layer, null, flipped)); break;
			case 88: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[154], 88, power, 132, 60, x, y, Layer, null, flipped)); break;
			case 89: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[155], 89, power, 152, 180, x, y, Layer, null, flipped)); break;
			case 91: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[157], 91, power, 44, 36, x, y, Layer, null, flipped)); break;
			case 92: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[158], 92, power, 50, 66, x, y, Layer, null, flipped)); break;
			case 93: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[159], 93, power, 113, 18, x, y, Layer, null, flipped)); break;
			// The pair passed for type 94 is the pair of type 93 in reverse order. Types 120 and
			// 121 show the same reversal. Each pair is kept in the order shown.
			case 94: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[160], 94, power, 18, 113, x, y, Layer, null, flipped)); break;	
			case 95: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[161], 95, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 96: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[162], 96, power, 28, 28, x, y, Layer, null, flipped)); break;
			case 97: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[163], 97, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 98: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[164], 98, power, 33, 85, x, y, Layer, null, flipped)); break;
			case 99: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[165], 99, power, 160, 65, x, y, Layer, null, flipped)); break;
			case 100: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[166], 100, power, 93, 90, x, y, Layer, null, flipped)); break;	
			case 101: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[167], 101, power, 41, 45, x, y, Layer, null, flipped)); break;
			case 102: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[168], 102, power,  40, 40, x, y, Layer, null, flipped)); break;
			case 103: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[169], 103, power,  12, 75, x, y, Layer, null, flipped)); break;
			case 104: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[170], 104, power,  32, 32, x, y, Layer, null, flipped)); break;
			case 105: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[171], 105, power, 22, 10, x, y, Layer, null, flipped)); break;
			case 106: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[172], 106, power, 24, 15, x, y, Layer, null, flipped)); break;
			case 107: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[173], 107, power, 30, 26, x, y, Layer, null, flipped)); break;
			case 108: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[174], 108, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 109: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[176], 109, power, 110, 16, x, y, Layer, null, flipped)); break;
			case 110: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[177], 110, power, 600, 200, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[36]); break;
			case 111: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[178], 111, power, 44, 48, x, y, Layer,  GameData.pathData[0], flipped));
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]); break;
			case 112: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[179], 112, power, 34, 44, x, y, Layer, null, flipped)); break;
			case 113: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[180], 113, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 114: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[181], 114, power, 103, 65, x, y, Layer, null, flipped)); break;
			case 115: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[182], 115, power, 87, 60, x, y, Layer, null, flipped)); break;
			case 116: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[183], 116, power, 152, 180, x, y, Layer, null, flipped)); break;
			case 117: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[184], 117, power, 35, 45, x, y, Layer, null, flipped)); break;
			case 118: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[185], 118, power, 43, 45, x, y, Layer, null, flipped)); break;
			case 119: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[186], 119, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 120: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[187], 120, power, 18, 113, x, y, Layer, null, flipped)); break;
			case 121: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[188], 121, power, 113, 18, x, y, Layer, null, flipped)); break;
			case 122: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[189], 122, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 123: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[190], 123, power, 45, 49, x, y, Layer, null, flipped)); break;
			// Type 124 takes spriteData[27], far below its neighbours, which use 190 and 191. The
			// run of slots for types 123 and 125 continues without a gap around it.
			case 124: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[27], 124, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 125:
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[191], 125, power, 32, 32, x, y, Layer, null, flipped));	
				// With force set, an object from Assets.instance().create is attached through
				// GameData.animVars under the new sprite index. The result, cast to Sprite, is
				// appended to Assets.valuePool. A result that is not a Sprite throws
				// ClassCastException at the cast. The number passed to create differs per type, so
				// it stays tied to this case when lines are moved.
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760))); break;
			case 126: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[192], 126, power, 32, 32, x, y, Layer, null, flipped));
				// Same attach step as type 125, with this type's own create argument. It too reads
				// GameData.targetId, so it must stay after the addSprite assignment on the line
				// above.
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160))); break;
			case 127: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[193], 127, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400))); break;
			case 128: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[194], 128, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280 ))); break;	
			case 129: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[195], 129, power, 57, 35, x, y, Layer, null, flipped)); break;
			case 130: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[196], 130, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 131: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[197], 131, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 133: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[200], 133, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 134: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[201], 134, power, 61, 22, x, y, Layer, null, flipped)); break;
			case 135: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[202], 135, power, 115, 22, x, y, Layer, null, flipped)); break;
			case 136: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[203], 136, power, 21, 114, x, y, Layer, null, flipped)); break;
			case 137: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[204], 137, power, 22, 18, x, y, Layer, null, flipped)); break;
			case 138: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[205], 138, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 139: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[206], 139, power, 34, 19, x, y, Layer, null, flipped)); break;
			case 140: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[207], 140, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 141: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[208], 141, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 143: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[210], 143, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 144: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[211], 144, power, 83, 55, x, y, Layer, null, flipped)); break;
			case 145: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[212], 145, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 146: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[213], 146, power, 299, 198, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[39]); break;
			case 147: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[215], 147, power, 23, 25, x, y, Layer, null, flipped)); break;
			case 148: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[216], 148, power, 25, 20, x, y, Layer, null, flipped)); break;
			case 149: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[217], 149, power, 105, 15, x, y, Layer, null, flipped)); break;
			case 150: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[218], 150, power, 104, 25, x, y, Layer, null, flipped)); break;	
			case 151: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[219], 151, power, 104, 60, x, y, Layer, null, flipped)); break;
			case 152: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[220], 152, power, 300, 100, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[40]); break;
			case 153: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[221], 153, power, 22, 15, x, y, Layer, null, flipped)); break;
			case 154: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[222], 154, power, 92, 50, x, y, Layer, null, flipped)); break;
			case 155: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[224], 155, power, 32, 32, x, y, Layer, null, flipped));
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640))); break;
			case 156: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[225], 156, power, 43, 55, x, y, Layer, null, flipped)); break;
			case 157: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[226], 157, power, 80, 68, x, y, Layer, null, flipped)); break;
			case 158: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[228], 158, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 159: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[229], 159, power, 9, 9, x, y, Layer, null, flipped)); break;
			case 160: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[230], 160, power, 39, 44, x, y, Layer, null, flipped)); break;
			case 161: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[231], 161, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920))); break;
			case 162: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[232], 162, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 163: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[233], 163, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 164: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[234], 164, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 165: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[235], 165, power, 34, 18, x, y, Layer, null, flipped)); break;
			case 166: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[236], 166, power, 30, 25, x, y, Layer, null, flipped)); break;
			case 167: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[237], 167, power, 24, 45, x, y, Layer, null, flipped)); break;
			case 168: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[238], 168, power, 53, 12, x, y, Layer, null, flipped)); break;
			case 169: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[239], 169, power, 36, 45, x, y, Layer, null, flipped)); break;
			case 170: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[240], 170, power, 31, 43, x, y, Layer, null, flipped)); break;
			case 171: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[241], 171, power, 32, 40, x, y, Layer, null, flipped)); break;
			case 172: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[242], 172, power, 104, 60, x, y, Layer, null, flipped)); break;
			case 173: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[243], 173, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520))); break;
			case 174: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[244], 174, power, 86, 65, x, y, Layer, null, flipped)); break;
			case 175: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[245], 175, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 176: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[246], 176, power, 74, 75, x, y, Layer, null, flipped)); break;
			case 177: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[249], 177, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 178: 
				// Although written over two lines, this case only adds the sprite. force is not
				// read for type 178.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[250], 178, power, 76, 25, x, y, Layer, null, flipped));
				break;
			case 179: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[251], 179, power, 40, 28, x, y, Layer, null, flipped)); break;
			case 180: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[252], 180, power, 27, 20, x, y, Layer, null, flipped)); break;
			case 181: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[253], 181, power, 105, 15, x, y, Layer, null, flipped)); break;
			case 182: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[254], 182, power, 108, 100, x, y, Layer, null, flipped));
				break;
			case 183: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[255], 183, power, 10, 9, x, y, Layer, null, flipped)); break;
			case 184: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[256], 184, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 185: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[257], 185, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 186: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[258], 186, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 187: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[259], 187, power, 17, 31, x, y, Layer, null, flipped)); break;
			case 188: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[260], 188, power, 108, 100, x, y, Layer, null, flipped)); break;
			case 189: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[261], 189, power, 40, 35, x, y, Layer, null, flipped)); break;
			case 190: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[262], 190, power, 23, 20, x, y, Layer, null, flipped)); break;
			case 191: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[263], 191, power, 10, 9, x, y, Layer, null, flipped)); break;
			case 192: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[264], 192, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 193: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[265], 193, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 194: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[266], 194, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 195: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[267], 195, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040))); break;
			case 196: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[268], 196, power, 44, 55, x, y, Layer, null, flipped)); break;
			case 198: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[270], 198, power, 90, 165, x, y, Layer, null, flipped)); break;
			case 199: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[271], 199, power, 18, 112, x, y, Layer, null, flipped)); break;
			case 200: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[272], 200, power, 143, 143, x, y, Layer, null, flipped)); break;
			case 201: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[273], 201, power, 147, 148, x, y, Layer, null, flipped)); break;
			case 202: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[274], 202, power, 29, 55, x, y, Layer, null, flipped)); break;
			case 203: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[275], 203, power, 154, 170, x, y, Layer, null, flipped)); break;
			case 204: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[276], 204, power, 91, 165, x, y, Layer, null, flipped)); break;
			case 205: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[277], 205, power, 30, 40, x, y, Layer, null, flipped)); break;
			case 206: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[278], 206, power, 113, 18, x, y, Layer, null, flipped)); break;
			case 207: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[279], 207, power, 37, 55, x, y, Layer, null, flipped)); break;
			case 208: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[280], 208, power, 27, 26, x, y, Layer, null, flipped)); break;
			case 209: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[281], 209, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 210: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[282], 210, power, 71, 53, x, y, Layer, null, flipped)); break;
			case 211: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[283], 211, power, 32, 40, x, y, Layer, null, flipped)); break;
			case 212: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[284], 212, power, 154, 170, x, y, Layer, null, flipped)); break;
			case 213: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[285], 213, power, 29, 55, x, y, Layer, null, flipped)); break;
			case 214: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[286], 214, power, 29, 120, x, y, Layer, null, flipped)); break;
			case 215: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[287], 215, power, 22, 50, x, y, Layer, null, flipped)); break;
			case 216: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[288], 216, power, 29, 120, x, y, Layer, null, flipped)); break;
			case 217: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[289], 217, power, 43, 45, x, y, Layer, null, flipped)); break;
			case 218: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[290], 218, power, 133, 131, x, y, Layer, null, flipped)); break;
			case 219: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[291], 219, power, 145, 148, x, y, Layer, null, flipped)); break;
			case 220: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[292], 220, power, 49, 70, x, y, Layer, null, flipped)); break;
			case 221: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[293], 221, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 222: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[294], 222, power, 62, 30, x, y, Layer, null, flipped)); break;
			case 223: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[295], 223, power, 43, 75, x, y, Layer, null, flipped)); break;
			case 224: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[296], 224, power, 41, 65, x, y, Layer, null, flipped)); break;
			case 226: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[298], 226, power, 97, 165, x, y, Layer, null, flipped)); break;
			case 227: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[299], 227, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 228: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[300], 228, power, 28, 95, x, y, Layer, null, flipped)); break;
			case 229: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[301], 229, power, 52, 26, x, y, Layer, null, flipped)); break;
			case 230: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[302], 230, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 231: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[303], 231, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 232: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[304], 232, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 233: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[305], 233, power, 17, 111, x, y, Layer, null, flipped)); break;
			case 234: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[306], 234, power, 18, 111, x, y, Layer, null, flipped)); break;
			case 235: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[307], 235, power, 18, 111, x, y, Layer, null, flipped)); break;
			case 236: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[308], 236, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 237: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[309], 237, power, 17, 111, x, y, Layer, null, flipped)); break;
			case 238: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[310], 238, power, 21, 27, x, y, Layer, null, flipped)); break;
			case 239: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[311], 239, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 240: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[312], 240, power, 97, 165, x, y, Layer, null, flipped)); break;
			case 241: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[313], 241, power, 23, 32, x, y, Layer, null, flipped)); break;
			case 242: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[314], 242, power, 27, 60, x, y, Layer, null, flipped)); break;
			case 243: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[315], 243, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 244: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[316], 244, power, 17, 111, x, y, Layer, null, flipped)); break;
			case 245: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[317], 245, power, 38, 40, x, y, Layer, null, flipped)); break;
			case 246: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[318], 246, power, 27, 70, x, y, Layer, null, flipped)); break;
			case 247: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[319], 247, power, 44, 100, x, y, Layer, null, flipped)); break;
			case 248: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[320], 248, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 249: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[321], 249, power, 39, 40, x, y, Layer, null, flipped)); break;
			case 250: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[323], 250, power, 19, 29, x, y, Layer, null, flipped)); break;
			case 251: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[324], 251, power, 27, 30, x, y, Layer, null, flipped)); break;	
			case 252: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[326], 252, power, 22, 25, x, y, Layer, null, flipped)); break;
			case 253: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[327], 253, power, 23, 25, x, y, Layer, null, flipped)); break;
			// Types 254, 357, 379 and 385 all pass the pair 800, 480, but each takes a different
			// spriteData slot: 329, 367, 342 and 19.
			case 254: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[329], 254, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 263: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[352], 263, power, 16, 16, x, y, Layer,  GameData.pathData[2], flipped));	
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[45]); break;
			case 266: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[361], 266, power, 32, 32, x, y, Layer, null, flipped)); break;	
			// From here on the slots no longer follow the type order: 282 uses 35, 283 uses 37 and
			// 286 uses 36. Each line's slot stands on its own.
			case 282: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[35], 282, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 283: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[37], 283, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 286: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[36], 286, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 292: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[57], 292, power, 100, 50, x, y, Layer, null, flipped)); break;
			case 295: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[39], 295, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 298: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[40], 298, power, 31, 31, x, y, Layer, null, flipped)); break;
			case 300: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[42], 300, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 301: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[62], 301, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 302: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[51], 302, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 303: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[63], 303, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 304: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[56], 304, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 305: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[58], 305, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 306: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[64], 306, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 307: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[65], 307, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 319: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[355], 319, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 321: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[360], 321, power, 25, 40, x, y, Layer, null, flipped)); break;
			case 323: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[67], 323, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 324: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[66], 324, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 325: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[43], 325, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 330: 
				// Type 330 is the only case that passes pathData[5]. Its force step takes
				// mapData[11].
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[30], 330, power, 400, 400, x, y, Layer,  GameData.pathData[5], flipped));
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[11]); break;
			case 331: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[46], 331, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 332: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[44], 332, power, 21, 21, x, y, Layer, null, flipped)); break;
			case 333: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[47], 333, power, 24, 24, x, y, Layer, null, flipped)); break;
			case 334: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[59], 334, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 335: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[49], 335, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 336: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[50], 336, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 337: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[52], 337, power, 31, 31, x, y, Layer, null, flipped)); break;
			case 338: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[54], 338, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 339: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[55], 339, power, 31, 31, x, y, Layer, null, flipped)); break;
			case 342: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[362], 342, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 343: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[343], 343, power, 225, 75, x, y, Layer, null, flipped)); break;
			case 347: 
				// This case reads pathData[98] and spriteData[368], the highest slots of those two
				// arrays used here, and mapData[62], the highest mapData slot. pathData needs at
				// least 99 entries, spriteData at least 369 and mapData at least 63. Shorter
				// arrays make this case throw ArrayIndexOutOfBoundsException.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[368], 347, power, 640, 480, x, y, Layer,  GameData.pathData[98], flipped));
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[62]); break;
			case 348: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[24], 348, power, 600, 200, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[8]); break;
			case 350: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[31], 350, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 351: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[34], 351, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 353: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[344], 353, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 357: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[367], 357, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 359: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[358], 359, power, 44, 48, x, y, Layer, null, flipped)); break;
			case 362: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[345], 362, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 363: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[356], 363, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 364: 
				// Types 364 and 365 pass the same pathData[3] slot and the same pair 5, 5. They
				// take spriteData 33 and 32 and mapData 13 and 12, in the reverse order of their
				// type numbers.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[33], 364, power, 5, 5, x, y, Layer,  GameData.pathData[3], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[13]); break;
			case 365: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[32], 365, power, 5, 5, x, y, Layer,  GameData.pathData[3], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[12]); break;
			case 366: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[48], 366, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 367: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[38], 367, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 368: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[41], 368, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 369: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[53], 369, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 370: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[45], 370, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 371: 
				// Type 371 also passes pathData[3], with its own spriteData 363 and mapData 48
				// slots.
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[363], 371, power, 4, 4, x, y, Layer,  GameData.pathData[3], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[48]); break;
			case 372: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[346], 372, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 374: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[13], 374, power, 35, 35, x, y, Layer, null, flipped)); break;
			case 375: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[23], 375, power, 150, 150, x, y, Layer, null, flipped)); break;
			case 378: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[16], 378, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 379: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[342], 379, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 380: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[17], 380, power, 60, 60, x, y, Layer, null, flipped)); break;
			case 382: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[347], 382, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 383: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[341], 383, power, 400, 250, x, y, Layer, null, flipped)); break;
			case 384: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[353], 384, power, 50, 30, x, y, Layer, null, flipped)); break;
			case 385: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[19], 385, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 386: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[22], 386, power, 400, 400, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[7]); break;
			case 387: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[10], 387, power, 300, 75, x, y, Layer, null, flipped)); break;
			case 388: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[14], 388, power, 35, 35, x, y, Layer, null, flipped)); break;
			case 389: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[28], 389, power, 53, 72, x, y, Layer, null, flipped)); break;
			case 390: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[29], 390, power, 74, 85, x, y, Layer, null, flipped)); break;
			case 392: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[350], 392, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 394: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[9], 394, power, 150, 50, x, y, Layer,  GameData.pathData[1], flipped));	
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[3]); break;
			case 395: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[348], 395, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 396: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[349], 396, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 398: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[340], 398, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 399: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[11], 399, power, 300, 75, x, y, Layer, null, flipped)); break;
			case 400: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[12], 400, power, 300, 75, x, y, Layer, null, flipped)); break;
			case 401: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[331], 401, power, 28, 28, x, y, Layer, null, flipped)); break;
			case 402: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[332], 402, power, 38, 38, x, y, Layer, null, flipped)); break;
			case 403: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[333], 403, power, 57, 57, x, y, Layer, null, flipped)); break;
			case 404: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[339], 404, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 406: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[25], 406, power, 465, 372, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[9]); break;
			case 407: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[335], 407, power, 44, 42, x, y, Layer, null, flipped)); break;
			case 408: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[336], 408, power, 215, 58, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[42]); break;
			case 409: 
				GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[337], 409, power, 215, 58, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[43]); break;
			case 410: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[338], 410, power, 90, 90, x, y, Layer, null, flipped)); break;
			case 415: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[5], 415, power, 41, 18, x, y, Layer, null, flipped)); break;
			case 416: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[6], 416, power, 41, 18, x, y, Layer, null, flipped)); break;
			case 417: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[7], 417, power, 405, 18, x, y, Layer, null, flipped)); break;
			case 418: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[334], 418, power, 400, 112, x, y, Layer, null, flipped)); break;
			case 421: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[21], 421, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 423: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[2], 423, power, 277, 63, x, y, Layer, null, flipped)); break;
			case 425: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[1], 425, power, 145, 145, x, y, Layer, null, flipped)); break;
			case 426: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[354], 426, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 427: GameData.targetId = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[0], 427, power, 391, 91, x, y, Layer, null, flipped)); break;
		}
		// The new index is copied out before the next line, because that line writes the saved
		// value back over GameData.targetId and the index would otherwise be lost.
		int spIdx = GameData.targetId;
		// This puts back the value held in stars. A caller that keeps its own number in
		// GameData.targetId finds it unchanged after the switch, whichever listed type was added.
		GameData.targetId = savedTarget;
		// For a listed type this is the value canvas.addSprite returned for the new sprite. For
		// type -2 it is -1.
		return spIdx;
	}

/**
 * Static helpers that add map objects to the canvas by numeric type id. GameData.targetId holds
 * the current object handle and is swapped in and out around each insertion.
 */

   // Adds the object for the given type id to the canvas and returns its handle; the current handle is restored afterwards.
public static int applyCommand(int typeId, int posX, int posY, int posZ, boolean tileFlag, boolean applyMapData) {
      int savedTarget = GameData.targetId;
      // Cleared to -1 so that case -2, which adds nothing, returns -1 while the caller's handle is
      // still restored.
      GameData.targetId = -1;
        switch (typeId) {
            case -2:
                break;
            case 2:
                // The new handle must be stored in targetId before the map data step, because
                // that step looks the object up through targetId.
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[69], 232, 33, posX, posY, posZ, GameData.pathData[1], tileFlag));
                // When applyMapData is false, the object is added without map data and still
                // returns a valid handle.
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[16]);
                }
                break;
            case 3:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[70], 10, 11, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[17]);
                }
                break;
            case 13:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[80], 10, 10, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[18]);
                }
                break;
            case 19:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[86], 271, 44, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[19]);
                }
                break;
            case 21:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[18], 50, 50, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[5]);
                }
                break;
            case 33:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[99], 79, 46, posX, posY, posZ, GameData.pathData[10], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                }
                break;
            case 35:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[101], 120, 44, posX, posY, posZ, GameData.pathData[10], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                }
                break;
            case 36:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[102], 320, 100, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[24]);
                }
                break;
            case 37:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[103], 222, 100, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[25]);
                }
                break;
            case 42:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[108], 32, 16, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[26]);
                }
                break;
            case 46:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[112], 10, 10, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[27]);
                }
                break;
            case 49:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[115], 563, 70, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[30]);
                }
                break;
            case 50:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[116], 563, 70, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[31]);
                }
                break;
            case 54:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[61], 4, 4, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[15]);
                }
                break;
            case 85:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[151], 50, 64, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[34]);
                }
                break;
            case 90:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[156], 16, 16, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[35]);
                }
                break;
            case 142:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[209], 174, 44, posX, posY, posZ, GameData.pathData[10], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                }
                break;
            case 255:
                // This is the same map data index, 41, that drawScene assigns to the second parsed
                // handle.
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[330], 449, 1000, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[41]);
                }
                break;
            case 265:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[351], 12, 12, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[44]);
                }
                break;
            case 291:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[60], 4, 4, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[14]);
                }
                break;
            case 320:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[359], 69, 23, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[47]);
                }
                break;
            case 326:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[365], 128, 128, posX, posY, posZ, GameData.pathData[97], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[60]);
                }
                break;
            case 328:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[26], 4, 4, posX, posY, posZ, GameData.pathData[3], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[10]);
                }
                break;
            case 361:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[366], 110, 110, posX, posY, posZ, GameData.pathData[0], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[61]);
                }
                break;
            case 376:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[20], 3, 3, posX, posY, posZ, GameData.pathData[3], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[6]);
                }
                break;
            case 381:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[15], 220, 40, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[4]);
                }
                break;
            case 391:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[8], 211, 54, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[2]);
                }
                break;
            case 393:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[357], 148, 44, posX, posY, posZ, GameData.pathData[4], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[46]);
                }
                break;
            case 422:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[4], 390, 90, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[1]);
                }
                break;
            case 424:
                GameData.targetId = canvas.addSprite(MapTile.obtainScaled(GameData.spriteData[3], 390, 94, posX, posY, posZ, GameData.pathData[0], tileFlag));
                if (applyMapData) {
                    canvas.getSpriteShape(GameData.targetId).setData(GameData.mapData[0]);
                }
                break;
            default:
                return -1;
        }

        // The handle is read before targetId is put back, otherwise the caller's saved handle
        // would be returned instead.
        int createdHandle = GameData.targetId;
        GameData.targetId = savedTarget;
        return createdHandle;
   }

   /**
    * Adds an unscaled, unpositioned object for the type id and returns its handle, or -1 for type
    * -2 and unknown ids. Unlike applyCommand, no map data is ever assigned here.
    */
   public static int selectCommand(int typeId, boolean flag) {
      // Starts at -1 so the default branch returns -1.
      int createdHandle = -1;
      int savedTarget = GameData.targetId;
      GameData.targetId = -1;
        switch (typeId) {
            case -2:
                break;
            case 1:
                GameData.targetId = canvas.addSprite(MapTile.obtain(GameData.spriteData[68]));
                break;
            case 132:
                GameData.targetId = canvas.addSprite(MapTile.obtain(GameData.spriteData[199]));
                break;
            case 197:
                GameData.targetId = canvas.addSprite(MapTile.obtain(GameData.spriteData[269]));
                break;
            case 225:
                GameData.targetId = canvas.addSprite(MapTile.obtain(GameData.spriteData[297]));
                break;
            default:
                return createdHandle;
        }

        // This is the same capture-then-restore order as applyCommand, so the outer handle
        // survives the call.
        createdHandle = GameData.targetId;
        GameData.targetId = savedTarget;
        return createdHandle;
   }


   /**
    * Builds layout 58 on the client's context: grid, bounds and colour are set up first, then
    * objects are parsed from the layout, then their data and scripts are applied.
    */
   public static final void drawScene() {
      GameContext context = LoveGame.instance.context;
      context.setOverlay(TileGrid.create(58));
      // Bounds and colour are set before applyTo and drawTo, so both calls on layer 0 use them.
      Painter.setWorldSize(1600, 480);
      Painter.setBackgroundColor(-9989647);
      Painter.setScrollX(context, 0);
      Painter.setScrollY(context, 0);
      // The parsed handles are in layout order, and the loops below act on their positions, not
      // their values.
      int[] handles = parseSpriteDefs(GameData.levelLayouts[58]);

       // This is the position in the handle list, reused by both passes.
       int level_mode_sandbox;
      for(level_mode_sandbox = 0; level_mode_sandbox < handles.length; ++level_mode_sandbox) {
         // targetId and selfId always move together. After the loops they are left at the
         // last handle, and with an empty list they keep their earlier values.
         GameData.targetId = handles[level_mode_sandbox];
         GameData.selfId = GameData.targetId;
         // Only position 1 receives map data (index 41). Other positions just become the current
         // handle.
         switch( level_mode_sandbox ) {
         case 1:
            context.getSpriteShape(GameData.targetId).setData(GameData.mapData[41]);
            break;
         case 0:
         default:
            break;
         }
      }

      // This is a separate pass, so every map data assignment above is done before any script
      // runs. The script for position 0 therefore already sees position 1's data.
      for(level_mode_sandbox = 0; level_mode_sandbox < handles.length; ++level_mode_sandbox) {
         GameData.targetId = handles[level_mode_sandbox];
         GameData.selfId = GameData.targetId;
         // Scripts run only for the first two handles. If the list has fewer entries, the missing
         // positions are simply skipped.
         switch(level_mode_sandbox) {
         case 0:
         case 1:
            runScript(GameData.targetId);
            break;
         default:
            break;
         }
      }

      // Called once, after all scripts have run, rather than once per object.
      LoveGame.instance.refresh();
   }

/**
 * Runs per-object setup scripts. State passes through GameData statics: selfId is the object
 * being set up, tile is its sprite as the Timeline target, and while a child is spawned
 * otherId holds the parent. Scaled values use 2880 as one step: counters move by 2880, and a *
 * 2880 / 5760 halves a.
 */
	
	
	// Runs the setup commands of the given object, last command first
	public static final void runScript(final int i) {
		final GameContext spriteManager = LoveGame.instance.context;
		
		// selfId, targetId and currentGroup are saved here and written back after the loop,
		// so a nested call made while a child is spawned hands the caller back its own values.
		// tile and otherId are not saved by this method; callers put those back or re-fetch
		// them.
		final int callerSelf = GameData.selfId;
		final int callerTarget = GameData.targetId;
		final IntList callerGroup = GameData.currentGroup;
		GameData.selfId = i;
		final MapTile scene = spriteManager.getSprite(i);
		boolean updateGrid = false;
		// Empty data runs no command and marks nothing dirty.
		for (int sci = scene.data.length - 1; sci >= 0; sci--) {
			final short command = scene.data[sci];
			// Only commands whose flags have bit 0x4 reach the switch. The dirty-marking step
			// below runs for every command, dispatched or not.
			if ((GameContext.tileFlags[command] & 0x4) == 0x0) {
			}
			else {
				// tile is set back to this object's scene sprite before every command. Cases that
				// spawn or script children leave tile pointing at a child, and a nested runScript
				// restores selfId and targetId but never tile, so any later Timeline call
				// for this object first re-fetches tile with getSprite(selfId).
				GameData.tile = scene;
				// A flagged command with no case here does nothing.
				switch (command) {
				case 1:
					// The new sprite's script runs at once, and runScript restores selfId
					// afterwards, so placeObjectAt receives this object, not the new one.
					runScript(spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[334], 418, 6, 400, 112, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false)));
					ContentUnlocks.placeObjectAt(GameData.selfId);
					break;
				case 3:
					Painter.scheduleTimer(51, GameData.selfId, GameData.tile.useStamp, 1660, true);
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 4:
					Painter.scheduleTimer(42, GameData.selfId, GameData.tile.useStamp, 50, false);
					Painter.playAnimation(spriteManager, GameData.tile, 2, true);
					break;
				case 5:
					Painter.setVisible(GameData.tile, false);
					break;
				case 11:
					GameData.badgeCounters[5] = 0;
					break;
				case 13:
					Painter.setPosition(GameData.tile, 0, 0);
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					// The clip rectangle is the object's own bounds, moved into view-relative
					// coordinates by subtracting the view origin.
					Painter.setFocus(spriteManager, GameData.tile, false, Geometry.getX(spriteManager, GameData.selfId) - Geometry.viewX(spriteManager), Geometry.getY(spriteManager, GameData.selfId) - Geometry.viewY(spriteManager), Geometry.getWidth(spriteManager, GameData.selfId), Geometry.getHeight(spriteManager, GameData.selfId));
					break;
				case 17:
					if (GameData.variableValues[5] == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 4);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 169);
					}
					break;
				case 18:
					// Image 4 for 0 or 5760, image 169 for every other value.
					if (GameData.variableValues[7] == 0L || GameData.variableValues[7] == 5760L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 4);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 169);
					}
					break;
				case 21:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					Painter.playSound(0, 21, 1, true);
					break;
				case 22:
					if (GameData.variableValues[25] == 0L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 214);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 5);
					}
					// Dividing after the cast turns the scaled value into a whole count,
					// truncating: 8640 gives 3 and 7000 gives 2. Image 214 marks a value of
					// exactly 0.
					Counters.setPrimary((int)GameData.variableValues[25] / 2880);
					break;
				case 23:
					if (GameData.variableValues[26] == 0L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 214);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 5);
					}
					Counters.setSecondary((int)GameData.variableValues[26] / 2880);
					break;
				case 24:
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					ContentUnlocks.showDailyRewards(GameData.selfId);
					break;
				case 29:
					spriteManager.getSpriteShape(GameData.selfId).setPaintMode(0, 5, GameData.pathData[86]);
					Painter.scheduleTimer(17, GameData.selfId, GameData.tile.useStamp, 50, false);
					Painter.setVisible(GameData.tile, false);
					Painter.setDepth(spriteManager, GameData.tile, 2882880, false);
					// Each check that holds stores a fresh 0 for this object. The box the put
					// replaces goes back to the pool, so a box fetched before a put is not read
					// after it.
					if (GameData.variableValues[2] > 432000L) {
						Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
					}
					if (GameData.variableValues[1] > 57600L) {
						Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
					}
					if (GameData.variableValues[3] == 2880L && GameData.variableValues[4] == 2880L) {
						Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
					}
					break;
				case 30:
					Painter.setVelocityX(GameData.tile, -86400);
					Painter.scheduleTimer(21, GameData.selfId, GameData.tile.useStamp, 250, true);
					break;
				// Timer 39 is scheduled only while variableValues[6] equals variableValues[14].
				case 32:
					// Children are spawned only while variableValues[5] is exactly 2880. The same
					// gate applies in cases 197 and 225.
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					Painter.scheduleTimer(34, GameData.selfId, GameData.tile.useStamp, 50, true);
					break;
				case 33:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					Painter.scheduleTimer(35, GameData.selfId, GameData.tile.useStamp, 50, true);
					break;
				case 34:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					Painter.scheduleTimer(33, GameData.selfId, GameData.tile.useStamp, 50, true);
					break;
				case 35:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					Painter.scheduleTimer(28, GameData.selfId, GameData.tile.useStamp, 50, true);
					break;
				case 36:
					Painter.setVisible(GameData.tile, false);
					break;
				case 37: {
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					spriteManager.getSpriteShape(GameData.selfId).setPaintMode(1, 6, GameData.pathData[86]);
					final int bowlNum = GameData.selfId;
					// The old value is copied into an int before the put below hands its box back
					// to the pool. Event 12 is posted only when the stored value actually changes.
					final int previousValue = ((Sprite)GameData.miscVars.get(GameData.selfId)).value;
					final int newValue = GameData.variableValues[6];
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(newValue)));
					if (previousValue != newValue) {
						LoveGame.instance.notifyChanged(12, bowlNum);
					}
					// tile is re-fetched for this object before the timer is scheduled, following
					// the event post above.
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.scheduleTimer(18, GameData.selfId, GameData.tile.useStamp, 75, false);
					break;
				}
				case 40:
					Painter.setVelocityX(GameData.tile, 86400);
					Painter.scheduleTimer(20, GameData.selfId, GameData.tile.useStamp, 250, false);
					break;
				case 41:
					Painter.setVisible(GameData.tile, false);
					break;
				case 42:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 43:
					Painter.setVelocityX(GameData.tile, 86400);
					Painter.scheduleTimer(22, GameData.selfId, GameData.tile.useStamp, 250, false);
					break;
				case 44:
					Painter.setVelocityX(GameData.tile, -86400);
					Painter.scheduleTimer(19, GameData.selfId, GameData.tile.useStamp, 250, false);
					break;
				case 46:
					Painter.setPosition(GameData.tile, 0, 0);
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setFocus(spriteManager, GameData.tile, false, Geometry.getX(spriteManager, GameData.selfId) - Geometry.viewX(spriteManager), Geometry.getY(spriteManager, GameData.selfId) - Geometry.viewY(spriteManager), Geometry.getWidth(spriteManager, GameData.selfId), Geometry.getHeight(spriteManager, GameData.selfId));
					break;
				case 48:
					Painter.setVisible(GameData.tile, false);
					// The object is right-aligned and its top edge sits on the bottom screen edge,
					// so it starts just below the visible area. The sum is taken in long before
					// the int cast, so the intermediate cannot overflow, but the cast still
					// narrows the result.
					Painter.setPosition(GameData.tile, (int)((long)Geometry.viewX(spriteManager) + Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(spriteManager, GameData.selfId)), (int)((long)Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance)));
					Painter.setDepth(spriteManager, GameData.tile, 2016000, false);
					break;
				case 52:
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVelocityY(GameData.tile, -43200);
					Painter.scheduleTimer(23, GameData.selfId, GameData.tile.useStamp, 350, true);
					break;
				case 54:
					// This places the object's top-left corner, not its centre, at the middle of
					// the screen. 2880 / 5760 halves the size, so a screen width of 2304000 adds
					// 1152000 to viewX.
					Painter.setPosition(GameData.tile, (int)(Geometry.screenWidth(LoveGame.instance) * 2880L / 5760L + Geometry.viewX(spriteManager)), (int)(Geometry.screenHeight(LoveGame.instance) * 2880L / 5760L + Geometry.viewY(spriteManager)));
					Painter.scheduleTimer(3, GameData.selfId, GameData.tile.useStamp, 50, true);
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 55:
					// Cases 55 to 79 share one shape: image 11 once the value has reached the
					// threshold, 194 below it. Each group of three on one variable uses rising
					// thresholds, and the four cases on variableValues[19] step by 2880. Cases 80
					// and 81 test for exactly 2880 instead.
					if (GameData.variableValues[8] >= 288000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 56:
					if (GameData.variableValues[8] >= 2160000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 57:
					if (GameData.variableValues[8] >= 4320000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 58:
					if (GameData.variableValues[9] >= 28800) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 59:
					if (GameData.variableValues[9] >= 86400) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 60:
					if (GameData.variableValues[9] >= 187200) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 61:
					if (GameData.variableValues[12] >= 43200) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 62:
					if (GameData.variableValues[12] >= 144000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 63:
					if (GameData.variableValues[12] >= 576000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 64:
					if (GameData.variableValues[10] >= 28800) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 65:
					if (GameData.variableValues[10] >= 129600) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 66:
					if (GameData.variableValues[10] >= 259200) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 67:
					if (GameData.variableValues[11] >= 43200) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 68:
					if (GameData.variableValues[11] >= 100800) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 69:
					if (GameData.variableValues[11] >= 187200) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 70:
					if (GameData.variableValues[13] >= 72000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 71:
					if (GameData.variableValues[13] >= 432000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 72:
					if (GameData.variableValues[13] >= 1440000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 73:
					if (GameData.variableValues[14] >= 43200) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 74:
					if (GameData.variableValues[14] >= 86400) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 75:
					if (GameData.variableValues[14] >= 144000) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 76:
					if (GameData.variableValues[19] >= 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 77:
					if (GameData.variableValues[19] >= 5760L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 78:
					if (GameData.variableValues[19] >= 8640L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 79:
					if (GameData.variableValues[19] >= 11520L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 80:
					if (GameData.variableValues[3] == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 81:
					if (GameData.variableValues[4] == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 11);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 194);
					}
					break;
				case 84:
					Painter.setDepth(spriteManager, GameData.tile, 1152000, false);
					spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[37]), false);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.scheduleTimer(30, GameData.selfId, GameData.tile.useStamp, 50, true);
					GameData.variableValues[6] = 0;
					break;
				case 85:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 90:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 95:
					// Right-aligned with a further 201600 gap from the right edge, and 5760 below
					// the top of the view.
					Painter.setPosition(GameData.tile, (int)((long)Geometry.viewX(spriteManager) + Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(spriteManager, GameData.selfId) - 201600L), (int)(Geometry.viewY(spriteManager) + 5760L));
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					Painter.scheduleTimer(29, GameData.selfId, GameData.tile.useStamp, 500, false);
					GameData.badgeCounters[3] = 0;
					// The five ranges are half-open and do not overlap, so at most one of events 5
					// to 9 fires. A value of 0 or less, or above 144000, fires none. Example:
					// 30000 lies in the second range and fires event 6.
					if (GameData.variableValues[6] > 0L && GameData.variableValues[6] <= 28800L) {
						Painter.playSound(5, 95, 1, true);
					}
					if (GameData.variableValues[6] > 28800L && GameData.variableValues[6] <= 57600L) {
						Painter.playSound(6, 95, 1, true);
					}
					if (GameData.variableValues[6] > 57600L && GameData.variableValues[6] <= 86400L) {
						Painter.playSound(7, 95, 1, true);
					}
					if (GameData.variableValues[6] > 86400L && GameData.variableValues[6] <= 115200L) {
						Painter.playSound(8, 95, 1, true);
					}
					if (GameData.variableValues[6] > 115200L && GameData.variableValues[6] <= 144000L) {
						Painter.playSound(9, 95, 1, true);
					}
					break;
				case 96:
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, 14400L) + Geometry.randomBase(0)))));
					// The value is read back after the put, so each check sees the new value. Only
					// exact multiples of 2880 from 0 to 14400 choose an image; any other value
					// leaves the current image unchanged.
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 9);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 161);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 5760L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 162);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 8640L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 163);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 11520L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 164);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 14400L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 165);
					}
					break;
				case 97:
					Painter.setDepth(spriteManager, GameData.tile, 115200, false);
					if (GameData.badgeCounters[5] == 0L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setVisible(GameData.tile, false);
						Painter.setDepth(spriteManager, GameData.tile, 14400, false);
					}
					break;
				case 108:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					break;
				case 110:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[84]), false);
					Painter.scheduleTimer(37, GameData.selfId, GameData.tile.useStamp, 50, false);
					GameData.variableValues[6] = 0;
					break;
				case 111:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setDepth(spriteManager, GameData.tile, 115200, false);
					break;
				case 119:
					Painter.setDepth(spriteManager, GameData.tile, 14400, false);
					break;
				case 130:
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(spriteManager, GameData.selfId))));
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(spriteManager, GameData.selfId))));
					break;
				case 131:
					Painter.setPosition(GameData.tile, (int)((long)Geometry.viewX(spriteManager) + Geometry.screenWidth(LoveGame.instance) - Geometry.getWidth(spriteManager, GameData.selfId)), (int)(Geometry.viewY(spriteManager) + 5760L));
					Painter.setDepth(spriteManager, GameData.tile, 2592000, false);
					GameData.badgeCounters[9] = 0;
					if (GameData.variableValues[6] == GameData.variableValues[14]) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.scheduleTimer(39, GameData.selfId, GameData.tile.useStamp, 300000, false);
					}
					break;
				case 132:
					if (GameData.variableValues[5] == 2880L) {
						// The spawn count scales with screen area. Each factor 2880 * size /
						// 864000 is truncated on its own, so a dimension below 300 makes its
						// factor zero and nothing spawns. For a width of 1728000 and a height of
						// 864000 the factors are 5760 and 2880, their product divided by 2880 is
						// 5760, and scaling by 11520 / 2880 gives 23040 before Coords.toInt. The
						// products are computed in long.
						final int iEnd = Coords.toInt(2880L * LoveGame.instance.worldWidth / 864000L * (2880L * LoveGame.instance.worldHeight / 864000L) / 2880L * 11520L / 2880L);
						for (int num = 0; num < iEnd; ++num) {
							final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[340], 398, 3, 5, 5, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
							// Spawn pattern used throughout. While the child is set up, the parent
							// index moves into otherId and the child index into selfId and
							// targetId. Geometry calls on otherId then read the parent and
							// calls on selfId read the child. All three are put back before
							// the next pass, so each loop pass spawns from this object again.
							final int savedSelf = GameData.selfId;
							final int savedOther = GameData.otherId;
							final int savedTarget = GameData.targetId;
							GameData.otherId = GameData.selfId;
							GameData.selfId = spawned;
							GameData.targetId = spawned;
							runScript(spawned);
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							// Velocity and position are set only after the child's own script has
							// run, so they replace whatever that script set for them.
							Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 72000L) + -57600L - 36000L + Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 72000L) + 172800L - 36000L + Geometry.randomBase(0)) + 0);
							Painter.setPosition(GameData.tile, (int)((long)Geometry.random(0, LoveGame.instance.worldWidth) + Geometry.randomBase(0)), (int)((long)Geometry.random(0, LoveGame.instance.worldHeight) + Geometry.randomBase(0)));
							GameData.selfId = savedSelf;
							GameData.otherId = savedOther;
							GameData.targetId = savedTarget;
						}
					}
					break;
				case 142:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					spriteManager.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(GameData.variableValues[6])), true);
					spriteManager.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Coords.toInt(GameData.variableValues[6])), true);
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 619200L), Geometry.viewY(spriteManager));
					break;
				case 143:
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(spriteManager, GameData.selfId))));
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(spriteManager, GameData.selfId))));
					if (GameData.variableValues[20] != GameData.variableValues[6]) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setVisible(GameData.tile, false);
						if (GameData.variableValues[20] < GameData.variableValues[6]) {
							final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[350], 392, 3, 32, 32, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
							// A child is spawned only when variableValues[20] is below
							// variableValues[6]. It is not scripted and takes the parent's
							// position.
							final int savedSelf = GameData.selfId;
							final int savedOther = GameData.otherId;
							final int savedTarget = GameData.targetId;
							GameData.otherId = GameData.selfId;
							GameData.selfId = spawned;
							GameData.targetId = spawned;
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(spriteManager, GameData.otherId), Geometry.getY(spriteManager, GameData.otherId));
							GameData.selfId = savedSelf;
							GameData.otherId = savedOther;
							GameData.targetId = savedTarget;
						}
					}
					break;
				case 146: {
					Painter.setDepth(spriteManager, GameData.tile, 2592000, false);
					final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[339], 404, 3, 32, 32, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf = GameData.selfId;
					final int savedOther = GameData.otherId;
					final int savedTarget = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned;
					GameData.targetId = spawned;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 2880L * Geometry.getWidth(spriteManager, GameData.otherId) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)(Geometry.getY(spriteManager, GameData.otherId) + 43200L));
					IndexList list = (IndexList) GameData.animVars.get(GameData.otherId);
					// IndexList is copy-on-write. While shareCount is above zero, the list is
					// cloned and the clone stored back before the add, so other holders of the old
					// list never see the new index. The add has to go to the re-read list, not the
					// one fetched first.
					if (list.shareCount > 0) {
						GameData.animVars.put(GameData.otherId, list.clone());
						list = (IndexList)GameData.animVars.get(GameData.otherId);
					}
					list.add(GameData.selfId);

					GameData.selfId = savedSelf;
					GameData.otherId = savedOther;
					GameData.targetId = savedTarget;
					break;
				}
				case 152:
					Painter.setDepth(spriteManager, GameData.tile, 2592000, false);
					break;
				case 197:
					if (GameData.variableValues[5] == 2880L) {
						// Same area-based count as case 132, with 8640 / 2880 as the last factor.
						// The example sizes there give 17280 here before Coords.toInt.
						final int iEnd2 = Coords.toInt(2880L * LoveGame.instance.worldWidth / 864000L * (2880L * LoveGame.instance.worldHeight / 864000L) / 2880L * 8640L / 2880L);
						for (int num = 0; num < iEnd2; ++num) {
							final int spawned = LevelBuilder.instance.loadSprite(383, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
							final int savedSelf = GameData.selfId;
							final int savedOther = GameData.otherId;
							GameData.otherId = GameData.selfId;
							GameData.selfId = spawned;
							runScript(spawned);
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setVelocityY(GameData.tile, (int)(Geometry.random(0, 1008000L) + 1440000L - 504000L + Geometry.randomBase(0)) + 0);
							Painter.setPosition(GameData.tile, (int)((long)Geometry.random(0, (long)LoveGame.instance.worldWidth - Geometry.getWidth(spriteManager, GameData.selfId)) + Geometry.randomBase(0)), (int)((long)Geometry.random(0, LoveGame.instance.worldHeight) + Geometry.randomBase(0)));
							GameData.selfId = savedSelf;
							GameData.otherId = savedOther;
						}
					}
					break;
				case 225:
					if (GameData.variableValues[5] == 2880L) {
						// Same area-based count as case 132, with 5760 / 2880 as the last factor.
						// The example sizes there give 11520 here before Coords.toInt.
						final int iEnd3 = Coords.toInt(2880L * LoveGame.instance.worldWidth / 864000L * (2880L * LoveGame.instance.worldHeight / 864000L) / 2880L * 5760L / 2880L);
						for (int num = 0; num < iEnd3; ++num) {
							final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[353], 384, 3, 50, 30, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
							final int savedSelf = GameData.selfId;
							final int savedOther = GameData.otherId;
							final int savedTarget = GameData.targetId;
							GameData.otherId = GameData.selfId;
							GameData.selfId = spawned;
							GameData.targetId = spawned;
							runScript(spawned);
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setVelocity(GameData.tile, 57600, (int)(Geometry.random(0, 72000L) + 86400L - 36000L + Geometry.randomBase(0)) + 0);
							Painter.setPosition(GameData.tile, (int)((long)Geometry.random(0, LoveGame.instance.worldWidth) + Geometry.randomBase(0)), (int)((long)Geometry.random(0, LoveGame.instance.worldHeight) + Geometry.randomBase(0)));
							GameData.selfId = savedSelf;
							GameData.otherId = savedOther;
							GameData.targetId = savedTarget;
						}
					}
					break;
				case 254:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 255:
					Painter.setVelocityY(GameData.tile, -115200);
					break;
				case 257:
					Painter.setDepth(spriteManager, GameData.tile, 144000, false);
					Painter.setAccelerationY(GameData.tile, 432000);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(spriteManager, GameData.selfId))));
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(spriteManager, GameData.selfId))));
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain((int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L))));
					Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L))));
					Painter.scheduleTimer(4, GameData.selfId, GameData.tile.useStamp, 150, true);
					Painter.setDepth(spriteManager, GameData.tile, 144000, false);
					break;
				case 262: {
					ContentUnlocks.drawBuildings(GameData.selfId);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
						final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[352], 263, 3, 16, 16, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, GameData.pathData[2], false));
						final int savedSelf = GameData.selfId;
						final int savedOther = GameData.otherId;
						final int savedTarget = GameData.targetId;
						GameData.otherId = GameData.selfId;
						GameData.selfId = spawned;
						GameData.targetId = spawned;
						spriteManager.getSpriteShape(GameData.targetId).setData(GameData.mapData[45]);
						runScript(spawned);
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						// The child's script has already run, so this placement, with its top-left
						// corner at the screen centre, replaces whatever the script set. The grid
						// alignment that follows acts on the child.
						Painter.setPosition(GameData.tile, (int)(2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + Geometry.viewX(spriteManager)), (int)(2880L * Geometry.screenHeight(LoveGame.instance) / 5760L + Geometry.viewY(spriteManager)));
						ContentUnlocks.alignTilesToGrid(GameData.selfId);
						GameData.selfId = savedSelf;
						GameData.otherId = savedOther;
						GameData.targetId = savedTarget;
					}
					// These calls swap only selfId and otherId. runScript restores
					// targetId itself, and nothing in this block reads it.
					final int spawned1 = LevelBuilder.instance.loadSprite(304, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedSelf1 = GameData.selfId;
					final int savedOther1 = GameData.otherId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned1;
					runScript(spawned1);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					GameData.selfId = savedSelf1;
					GameData.otherId = savedOther1;
					final int spawned2 = LevelBuilder.instance.loadSprite(292, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedSelf2 = GameData.selfId;
					final int savedOther2 = GameData.otherId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned2;
					runScript(spawned2);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					GameData.selfId = savedSelf2;
					GameData.otherId = savedOther2;
					final int spawned3 = LevelBuilder.instance.loadSprite(305, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedSelf3 = GameData.selfId;
					final int savedOther3 = GameData.otherId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned3;
					runScript(spawned3);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					GameData.selfId = savedSelf3;
					GameData.otherId = savedOther3;
					// The three children above leave tile on the last child, so it is re-fetched
					// for this object before the timer is scheduled.
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.scheduleTimer(12, GameData.selfId, GameData.tile.useStamp, 100, false);
					break;
				}
				case 263: {
					ContentUnlocks.alignTilesToGrid(GameData.selfId);
					final int spawned = LevelBuilder.instance.applyCommand(265, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, true);
					final int savedSelf = GameData.selfId;
					final int savedOther = GameData.otherId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned;
					runScript(spawned);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, Geometry.getX(spriteManager, GameData.otherId), Geometry.getY(spriteManager, GameData.otherId));
					GameData.selfId = savedSelf;
					GameData.otherId = savedOther;
					spriteManager.getSpriteShape(GameData.selfId).setPaintMode(0, 5, GameData.pathData[86]);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					break;
				}
				case 264:
					Painter.setDepth(spriteManager, GameData.tile, 288000, false);
					if (GameData.badgeCounters[8] == 0L) {
						if (GameData.badgeCounters[5] == 2880L) {
							final int spawned = LevelBuilder.instance.loadSprite(97, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
							final int savedSelf = GameData.selfId;
							final int savedOther = GameData.otherId;
							GameData.otherId = GameData.selfId;
							GameData.selfId = spawned;
							runScript(spawned);
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setPosition(GameData.tile, Geometry.getX(spriteManager, GameData.otherId), Geometry.getY(spriteManager, GameData.otherId));
							GameData.selfId = savedSelf;
							GameData.otherId = savedOther;
						}
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						// After the random offset, each axis is snapped to a multiple of 46080. A
						// remainder up to 20160 rounds down and anything above rounds up. Example:
						// x = 50000 has remainder 3920 and becomes 46080; x = 70000 has remainder
						// 23920 and becomes 92160.
						Painter.moveBy(GameData.tile, (int)(Geometry.random(0, 564480L) + -282240L + Geometry.randomBase(0)), (int)(Geometry.random(0, 564480L) + -282240L + Geometry.randomBase(0)));
						// Snap the position to the 46080 grid
						if (Geometry.getX(spriteManager, GameData.selfId) % 46080L <= 20160L && Geometry.getX(spriteManager, GameData.selfId) % 46080L != 0L) {
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setX(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.selfId) - Geometry.getX(spriteManager, GameData.selfId) % 46080L));
						}
						// This re-reads x after the first branch, and a snapped x has remainder 0,
						// so the two branches never both act on one axis. For a negative x, Java's
						// % is zero or negative, so only the first branch can apply and it moves x
						// to the grid line toward zero: -30000 becomes 0.
						if (Geometry.getX(spriteManager, GameData.selfId) % 46080L > 20160L) {
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setX(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.selfId) + (46080L - Geometry.getX(spriteManager, GameData.selfId) % 46080L)));
						}
						if (Geometry.getY(spriteManager, GameData.selfId) % 46080L <= 20160L && Geometry.getY(spriteManager, GameData.selfId) % 46080L != 0L) {
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setY(GameData.tile, (int)(Geometry.getY(spriteManager, GameData.selfId) - Geometry.getY(spriteManager, GameData.selfId) % 46080L));
						}
						if (Geometry.getY(spriteManager, GameData.selfId) % 46080L > 20160L) {
							GameData.tile = spriteManager.getSprite(GameData.selfId);
							Painter.setY(GameData.tile, (int)(Geometry.getY(spriteManager, GameData.selfId) + (46080L - Geometry.getY(spriteManager, GameData.selfId) % 46080L)));
						}
					}
					break;
				case 265:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 266:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 141120, false);
					break;
				case 267:
					Painter.setAccelerationY(GameData.tile, 576000);
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getY(spriteManager, GameData.selfId))));
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(Geometry.getX(spriteManager, GameData.selfId))));
					break;
				case 269:
					Painter.setAccelerationY(GameData.tile, 432000);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)(Geometry.random(0, 576000L) + 864000L - Geometry.randomBase(0)))));
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 460800L) + 230400L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 288000L) + -144000L - Geometry.randomBase(0)) + 0);
					break;
				case 272:
					Painter.setDepth(spriteManager, GameData.tile, -28800, false);
					Painter.setVelocityX(GameData.tile, (int)(Geometry.random(0, 28800L) + 14400L + Geometry.randomBase(0)) + 0);
					break;
				case 275:
					ContentUnlocks.refreshSlotForTime(GameData.selfId);
					break;
				case 276:
					Painter.setDepth(spriteManager, GameData.tile, 144000, false);
					break;
				case 278:
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, 8640L) + Geometry.randomBase(0)))));
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain((int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L))));
					Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L + 144000L))));
					Painter.scheduleTimer(11, GameData.selfId, GameData.tile.useStamp, 50, false);
					Painter.setDepth(spriteManager, GameData.tile, 1440000, false);
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					// Only 2880, 5760 and 8640 change the state. Any other value, 0 included,
					// leaves the state as it was.
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setState(GameData.tile, 2, false);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 5760L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setState(GameData.tile, 1, false);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 8640L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setState(GameData.tile, 6, false);
					}
					break;
				case 279:
					Painter.setDepth(spriteManager, GameData.tile, -57600, false);
					break;
				case 280:
					Painter.setVelocityY(GameData.tile, (int)(Geometry.random(0, 115200L) + -57600L - Geometry.randomBase(0)) + 0);
					break;
				case 282:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 291:
					spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[86], GameData.pathData[86]);
					break;
				case 292:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 28800, false);
					break;
				case 293:
					Painter.setAccelerationY(GameData.tile, 432000);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)(Geometry.random(0, 288000L) + 864000L - Geometry.randomBase(0)))));
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 691200L) + 345600L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 288000L) + -144000L - Geometry.randomBase(0)) + 0);
					// The timer delay is the random value stored into miscVars just above, so that
					// put has to come first.
					Painter.scheduleTimer(13, GameData.selfId, GameData.tile.useStamp, Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value), true);
					break;
				case 304:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					break;
				case 305:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					break;
				case 319:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					break;
				case 320:
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, 2880L) + Geometry.randomBase(0)))));
					// The texts are replaced only when the drawn value is exactly 2880.
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 2880L) {
						spriteManager.getSpriteShape(GameData.selfId).setLine(1, Assets.textFactory().text(Assets.strings[29]), false);
						spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[30]), false);
					}
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setAccelerationY(GameData.tile, 720000);
					Painter.setVelocityY(GameData.tile, -432000);
					Painter.scheduleTimer(26, GameData.selfId, GameData.tile.useStamp, 800, false);
					break;
				case 321:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.playSound(10, 321, 0, false);
					break;
				case 326:
					spriteManager.getSpriteShape(GameData.selfId).setPaintMode(0, 5, GameData.pathData[86]);
					spriteManager.getSpriteShape(GameData.selfId).setPaintMode(1, 5, GameData.pathData[86]);
					spriteManager.getSpriteShape(GameData.selfId).setPaintMode(2, 5, GameData.pathData[86]);
					break;
				case 328:
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, 8640L) + Geometry.randomBase(0)))));
					// Each of 2880, 5760 and 8640 selects its own pair of paths. Any other value
					// keeps the current paint.
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 2880L) {
						spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[87], GameData.pathData[88]);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 5760L) {
						spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[89], GameData.pathData[90]);
					}
					if (((Sprite)GameData.miscVars.get(GameData.selfId)).value == 8640L) {
						spriteManager.getSpriteShape(GameData.selfId).setPaint(0, GameData.pathData[91], GameData.pathData[92]);
					}
					break;
				case 329:
					Painter.setAccelerationY(GameData.tile, 576000);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 288000L) + 144000L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 345600L) + -172800L - Geometry.randomBase(0)) + 0);
					break;
				case 330: {
					GameData.variableValues[24] += 2880;
					Painter.playSound(3, 330, 0, false);
					// Centres the object on screen: view origin plus half the screen size minus
					// half the object size. For a screen width of 2304000 and an object width of
					// 576000, x = viewX + 864000.
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					spriteManager.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(GameData.badgeCounters[4])), true);
					spriteManager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Coords.toInt(GameData.badgeCounters[1])), true);
					// The stored total is |badgeCounters[6]| + badgeCounters[1]. For -144000 and
					// 5760 it is 149760. When badgeCounters[6] is exactly -144000 the total is not
					// shown, and fixed strings fill slots 3, 4, 0 and 5 instead.
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Math.abs(GameData.badgeCounters[6]) + GameData.badgeCounters[1]))));
					if (GameData.badgeCounters[6] == -144000L) {
						spriteManager.getSpriteShape(GameData.selfId).setLine(3, Assets.textFactory().text(Assets.strings[58]), false);
						spriteManager.getSpriteShape(GameData.selfId).setLine(4, Assets.textFactory().text(Assets.strings[58]), false);
						spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Assets.strings[59]), false);
						spriteManager.getSpriteShape(GameData.selfId).setLine(5, Assets.textFactory().text(Assets.strings[59]), false);
					}
					else {
						spriteManager.getSpriteShape(GameData.selfId).setLine(4, Assets.textFactory().text(Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value)), true);
					}
					GameData.badgeCounters[3] = 0;
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, Geometry.screenWidth(LoveGame.instance) - 144000L) + Geometry.viewX(spriteManager) + Geometry.randomBase(0) + 144000L))));
					Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, Geometry.screenHeight(LoveGame.instance) - 144000L) + Geometry.viewY(spriteManager) + Geometry.randomBase(0) + 144000L))));
					GameData.badgeCounters[5] = 0;
					// All 18 children land on the same point, read from this object's animVars and
					// overlayVars through otherId. The two puts above must therefore stay
					// before this loop.
					for (int num = 0; num < 18; ++num) {
						final int spawned = LevelBuilder.instance.applyCommand(328, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, true);
						final int savedSelf = GameData.selfId;
						final int savedOther = GameData.otherId;
						GameData.otherId = GameData.selfId;
						GameData.selfId = spawned;
						runScript(spawned);
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setPosition(GameData.tile, (int)((Sprite) GameData.animVars.get(GameData.otherId)).value, (int)((Sprite)GameData.overlayVars.get(GameData.otherId)).value);
						GameData.selfId = savedSelf;
						GameData.otherId = savedOther;
					}
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.scheduleTimer(32, GameData.selfId, GameData.tile.useStamp, 1000, false);
					final IntList group95 = GameContext.lists[95];
					// The group is walked by index with size read on every pass, because
					// removeObject runs inside the loop. Slots holding -1 are skipped. The group
					// count is raised for the length of the walk and lowered afterwards, never
					// below zero. Every group walk in this method follows the same pattern.
					GameContext.entryCounts[95]++;
					for (int k = 0; k < group95.size; ++k) {
						if (group95.items[k] != -1) {
							GameData.targetId = group95.items[k];
							Painter.removeObject(spriteManager, GameData.targetId, true);
						}
					}
					GameContext.entryCounts[95]--;
					if (GameContext.entryCounts[95] < 0) {
						GameContext.entryCounts[95] = 0;
					}
					final IntList group131 = GameContext.lists[131];
					GameContext.entryCounts[131]++;
					for (int k = 0; k < group131.size; ++k) {
						if (group131.items[k] != -1) {
							GameData.targetId = group131.items[k];
							Painter.removeObject(spriteManager, GameData.targetId, true);
						}
					}
					GameContext.entryCounts[131]--;
					if (GameContext.entryCounts[131] < 0) {
						GameContext.entryCounts[131] = 0;
					}
					final IntList group54 = GameContext.lists[54];
					GameContext.entryCounts[54]++;
					for (int k = 0; k < group54.size; ++k) {
						if (group54.items[k] != -1) {
							GameData.targetId = group54.items[k];
							Painter.removeObject(spriteManager, GameData.targetId, true);
						}
					}
					GameContext.entryCounts[54]--;
					if (GameContext.entryCounts[54] < 0) {
						GameContext.entryCounts[54] = 0;
					}
					final IntList group257 = GameContext.lists[257];
					GameContext.entryCounts[257]++;
					for (int k = 0; k < group257.size; ++k) {
						if (group257.items[k] != -1) {
							GameData.targetId = group257.items[k];
							Painter.removeObject(spriteManager, GameData.targetId, true);
						}
					}
					GameContext.entryCounts[257]--;
					if (GameContext.entryCounts[257] < 0) {
						GameContext.entryCounts[257] = 0;
					}
					GameData.variableValues[11] += 2880;
					// Group 48 is walked twice here. The second walk runs only when
					// variableValues[6] equals variableValues[14].
					final IntList levelGroup = GameContext.lists[48];
					GameContext.entryCounts[48]++;
					for (int k = 0; k < levelGroup.size; ++k) {
						if (levelGroup.items[k] != -1) {
							GameData.targetId = levelGroup.items[k];
							ContentUnlocks.reportLevelsCompleted(GameData.targetId);
						}
					}
					GameContext.entryCounts[48]--;
					if (GameContext.entryCounts[48] < 0) {
						GameContext.entryCounts[48] = 0;
					}
					// variableValues[14] is raised before showBonusRewards runs, so the callees
					// see the new value while the comparison above used the old one.
					if (GameData.variableValues[6] == GameData.variableValues[14]) {
						GameData.variableValues[14] += 2880;
						final IntList bonusGroup = GameContext.lists[48];
						GameContext.entryCounts[48]++;
						for (int k = 0; k < bonusGroup.size; ++k) {
							if (bonusGroup.items[k] != -1) {
								GameData.targetId = bonusGroup.items[k];
								ContentUnlocks.showBonusRewards(GameData.targetId);
							}
						}
						GameContext.entryCounts[48]--;
						if (GameContext.entryCounts[48] < 0) {
							GameContext.entryCounts[48] = 0;
						}
					}
					if (GameData.badgeCounters[6] == 0L && GameData.variableValues[6] == GameData.variableValues[20]) {
						GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
						GameData.variableValues[20] += 2880;
					}
					// badgeCounters[1] has already been read into the text, miscVars and
					// variableValues[1] above. It is cleared here whether or not it was added into
					// variableValues[1].
					GameData.badgeCounters[1] = 0;
					// These three children sit 28800 inside the parent's bottom edge: the first at
					// the right, the second at the left, the third centred. Each is added to the
					// parent's menuVars list copy-on-write.
					final int spawned1 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[347], 382, 3, 64, 64, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf1 = GameData.selfId;
					final int savedOther1 = GameData.otherId;
					final int savedTarget1 = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned1;
					GameData.targetId = spawned1;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)((long)Geometry.getX(spriteManager, GameData.otherId) + Geometry.getWidth(spriteManager, GameData.otherId) - Geometry.getWidth(spriteManager, GameData.selfId) - 28800L), (int)((long)Geometry.getY(spriteManager, GameData.otherId) + Geometry.getHeight(spriteManager, GameData.otherId) - Geometry.getHeight(spriteManager, GameData.selfId) - 28800L));
					IndexList list = (IndexList) GameData.inputVars.get(GameData.otherId);
					if (list.shareCount > 0) {
						GameData.inputVars.put(GameData.otherId, list.clone());
						list = (IndexList)GameData.inputVars.get(GameData.otherId);
					}
					list.add(GameData.selfId);
					GameData.selfId = savedSelf1;
					GameData.otherId = savedOther1;
					GameData.targetId = savedTarget1;
					final int spawned2 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[348], 395, 3, 64, 64, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf2 = GameData.selfId;
					final int savedOther2 = GameData.otherId;
					final int savedTarget2 = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned2;
					GameData.targetId = spawned2;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 28800L), (int)((long)Geometry.getY(spriteManager, GameData.otherId) + Geometry.getHeight(spriteManager, GameData.otherId) - Geometry.getHeight(spriteManager, GameData.selfId) - 28800L));
					list = (IndexList) GameData.inputVars.get(GameData.otherId);
					if (list.shareCount > 0) {
						GameData.inputVars.put(GameData.otherId, list.clone());
						list = (IndexList)GameData.inputVars.get(GameData.otherId);
					}
					list.add(GameData.selfId);
					GameData.selfId = savedSelf2;
					GameData.otherId = savedOther2;
					GameData.targetId = savedTarget2;
					final int spawned3 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[349], 396, 3, 64, 64, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf3 = GameData.selfId;
					final int savedOther3 = GameData.otherId;
					final int savedTarget3 = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned3;
					GameData.targetId = spawned3;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 2880L * Geometry.getWidth(spriteManager, GameData.otherId) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)((long)Geometry.getY(spriteManager, GameData.otherId) + Geometry.getHeight(spriteManager, GameData.otherId) - Geometry.getHeight(spriteManager, GameData.selfId) - 28800L));
					list = (IndexList) GameData.inputVars.get(GameData.otherId);
					if (list.shareCount > 0) {
						GameData.inputVars.put(GameData.otherId, list.clone());
						list = (IndexList)GameData.inputVars.get(GameData.otherId);
					}
					list.add(GameData.selfId);
					GameData.selfId = savedSelf3;
					GameData.otherId = savedOther3;
					GameData.targetId = savedTarget3;
					break;
				}
				case 334:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0);
					Painter.setDepth(spriteManager, GameData.tile, 259200, false);
					break;
				case 342:
					Painter.setDepth(spriteManager, GameData.tile, 138240, false);
					break;
				case 343:
					// The new depth is relative: the current depth plus 3024000.
					Painter.setDepth(spriteManager, GameData.tile, Geometry.getDepth(spriteManager, GameData.selfId) + 3024000, false);
					Painter.setVelocityY(GameData.tile, 28800);
					Painter.scheduleTimer(36, GameData.selfId, GameData.tile.useStamp, 250, true);
					break;
				case 347: {
					final IntList group54 = GameContext.lists[54];
					GameContext.entryCounts[54]++;
					for (int k = 0; k < group54.size; ++k) {
						if (group54.items[k] != -1) {
							GameData.targetId = group54.items[k];
							Painter.removeObject(spriteManager, GameData.targetId, true);
						}
					}
					GameContext.entryCounts[54]--;
					if (GameContext.entryCounts[54] < 0) {
						GameContext.entryCounts[54] = 0;
					}
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					runScript(spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[344], 353, 3, 150, 50, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false)));
					runScript(spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[345], 362, 168, 50, 50, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false)));
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					// tile is re-fetched because the two scripted children above left it on the
					// last child.
					Painter.setDepth(spriteManager, GameData.tile, 2882880, false);
					final int spawned = LevelBuilder.instance.loadSprite(38, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, false, 3, true);
					final int savedSelf = GameData.selfId;
					final int savedOther = GameData.otherId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned;
					// This child is not scripted. Its miscVars is set to 2880, then it is centred
					// on the parent with its bottom edge 14400 above the parent's bottom edge.
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 2880L * Geometry.getWidth(spriteManager, GameData.otherId) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)((long)Geometry.getY(spriteManager, GameData.otherId) + Geometry.getHeight(spriteManager, GameData.otherId) - Geometry.getHeight(spriteManager, GameData.selfId) - 14400L));
					GameData.selfId = savedSelf;
					GameData.otherId = savedOther;
					// The threshold is twice variableValues[6] plus 57600; for 8640 it is 74880.
					// The bonus child below is created only when variableValues[2] reaches the
					// threshold and badgeCounters[5] is 0. The text slots at the end show
					// variableValues[2] and this threshold.
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)(GameData.variableValues[6] * 5760L / 2880L + 57600L))));
					if (GameData.variableValues[2] >= ((Sprite)GameData.miscVars.get(GameData.selfId)).value && GameData.badgeCounters[5] == 0L) {
						final int spawnedBonus = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[346], 372, 3, 150, 50, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
						final int savedSelf2 = GameData.selfId;
						final int savedOther2 = GameData.otherId;
						final int savedTarget2 = GameData.targetId;
						GameData.otherId = GameData.selfId;
						GameData.selfId = spawnedBonus;
						GameData.targetId = spawnedBonus;
						runScript(spawnedBonus);
						// The bonus child copies the parent's threshold after its own script has
						// run, so this value replaces anything the script stored.
						Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain((int)((Sprite) GameData.miscVars.get(GameData.otherId)).value)));
						GameData.selfId = savedSelf2;
						GameData.otherId = savedOther2;
						GameData.targetId = savedTarget2;
					}
					final IntList group263 = GameContext.lists[263];
					GameContext.entryCounts[263]++;
					for (int k = 0; k < group263.size; ++k) {
						if (group263.items[k] != -1) {
							GameData.targetId = group263.items[k];
							ContentUnlocks.updateLinkedEntities(GameData.targetId);
						}
					}
					GameContext.entryCounts[263]--;
					if (GameContext.entryCounts[263] < 0) {
						GameContext.entryCounts[263] = 0;
					}
					spriteManager.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Coords.toInt(GameData.variableValues[2])), true);
					spriteManager.getSpriteShape(GameData.selfId).setLine(7, Assets.textFactory().text(Coords.toInt(GameData.variableValues[2])), true);
					spriteManager.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value)), true);
					spriteManager.getSpriteShape(GameData.selfId).setLine(5, Assets.textFactory().text(Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value)), true);
					break;
				}
				case 348:
					Painter.setDepth(spriteManager, GameData.tile, 2880000, false);
					break;
				case 351:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 118080, false);
					break;
				case 353:
					// The object's vertical centre sits 86400 above the bottom screen edge, and
					// its left edge is 288000 right of the screen centre.
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + 288000L), (int)(Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance) - 86400L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					Painter.setDepth(spriteManager, GameData.tile, 2885760, false);
					break;
				case 357: {
					Painter.setDepth(spriteManager, GameData.tile, 3024000, false);
					final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[343], 343, 3, 225, 75, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf = GameData.selfId;
					final int savedOther = GameData.otherId;
					final int savedTarget = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned;
					GameData.targetId = spawned;
					runScript(spawned);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					// The child gets a larger depth than this object's 3024000. Both end up at the
					// view origin.
					Painter.setPosition(GameData.tile, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager));
					Painter.setDepth(spriteManager, GameData.tile, 3168000, false);
					GameData.selfId = savedSelf;
					GameData.otherId = savedOther;
					GameData.targetId = savedTarget;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager));
					break;
				}
				case 362:
					// Same vertical rule as case 353, with the left edge 748800 right of the
					// screen centre.
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L + 748800L), (int)(Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance) - 86400L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					Painter.setDepth(spriteManager, GameData.tile, 2885760, false);
					// Image 168 for 2880 or 5760, image 167 for every other value.
					if (GameData.variableValues[7] == 2880L || GameData.variableValues[7] == 5760L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 168);
					}
					else {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 167);
					}
					break;
				case 363:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 1728000L) + 864000L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 1728000L) + 864000L - Geometry.randomBase(0)) + 0);
					break;
				case 364:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0);
					Painter.setDepth(spriteManager, GameData.tile, 259200, false);
					break;
				case 365:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 230400L) + 115200L - Geometry.randomBase(0)) + 0);
					Painter.setDepth(spriteManager, GameData.tile, 259200, false);
					break;
				case 366:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 367:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 368:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 369:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 370:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					break;
				case 371:
					Painter.playAnimation(spriteManager, GameData.tile, 3, true);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 115200L) + 57600L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 115200L) + 57600L - Geometry.randomBase(0)) + 0);
					Painter.setDepth(spriteManager, GameData.tile, 259200, false);
					break;
				case 372:
					// Same vertical rule as case 353, with the right edge 432000 left of the
					// screen centre.
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - Geometry.getWidth(spriteManager, GameData.selfId) - 432000L), (int)(Geometry.viewY(spriteManager) + Geometry.screenHeight(LoveGame.instance) - 86400L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					Painter.setDepth(spriteManager, GameData.tile, 2885760, false);
					break;
				case 374:
					Painter.setDepth(spriteManager, GameData.tile, 1728000, false);
					break;
				case 375:
					Painter.setDepth(spriteManager, GameData.tile, 2592000, false);
					break;
				case 377:
					Painter.setAccelerationY(GameData.tile, 1440000);
					Painter.setVelocity(GameData.tile, (int)(Geometry.random(0, 576000L) + 288000L - Geometry.randomBase(0)) + 0, (int)(Geometry.random(0, 576000L) + -316800L - Geometry.randomBase(0)) + 0);
					break;
				case 383:
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					break;
				case 384:
					Painter.scheduleTimer(47, GameData.selfId, GameData.tile.useStamp, Coords.toInt(Geometry.random(0, 2592000L) + 288000L + Geometry.randomBase(0)), false);
					Painter.setAnimation(spriteManager, GameData.tile, 207);
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					// The state changes only when the drawn value is exactly 2880.
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setState(GameData.tile, 2, false);
					}
					break;
				case 385: {
					Painter.setDepth(spriteManager, GameData.tile, 288000, false);
					final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[342], 379, 3, 800, 480, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf = GameData.selfId;
					final int savedOther = GameData.otherId;
					final int savedTarget = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned;
					GameData.targetId = spawned;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					// The child gets its own depth and the parent's position. tile is then
					// re-fetched for the parent before its timer is scheduled.
					Painter.setDepth(spriteManager, GameData.tile, 1728000, false);
					Painter.setPosition(GameData.tile, Geometry.getX(spriteManager, GameData.otherId), Geometry.getY(spriteManager, GameData.otherId));
					GameData.selfId = savedSelf;
					GameData.otherId = savedOther;
					GameData.targetId = savedTarget;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.scheduleTimer(48, GameData.selfId, GameData.tile.useStamp, 2000, false);
					break;
				}
				case 386:
					Painter.setDepth(spriteManager, GameData.tile, 2592000, false);
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					GameData.badgeCounters[9] = 2880;
					break;
				case 388:
					Painter.setDepth(spriteManager, GameData.tile, 1728000, false);
					break;
				case 393:
					Painter.scheduleTimer(49, GameData.selfId, GameData.tile.useStamp, 2500, false);
					break;
				case 398:
					Painter.setDepth(spriteManager, GameData.tile, 0, false);
					// Three independent draws. When both of the first two hit, state 5 replaces
					// state 2.
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setState(GameData.tile, 2, false);
					}
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setState(GameData.tile, 5, false);
					}
					if ((long)Geometry.random(0, 2880L) + Geometry.randomBase(0) == 2880L) {
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						Painter.setAnimation(spriteManager, GameData.tile, 211);
					}
					break;
				case 406: {
					Painter.setPosition(GameData.tile, (int)(Geometry.viewX(spriteManager) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), (int)(Geometry.viewY(spriteManager) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(spriteManager, GameData.selfId) / 5760L));
					for (int num = 0; num < 5; ++num) {
						// Each pass raises this object's miscVars by 2880 before spawning. The
						// child reads that value through otherId to pick its column.
						Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite)GameData.miscVars.get(GameData.selfId)).value + 2880)));
						final int spawned = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[335], 407, 213, 44, 42, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
						final int savedSelf = GameData.selfId;
						final int savedOther = GameData.otherId;
						final int savedTarget = GameData.targetId;
						GameData.otherId = GameData.selfId;
						GameData.selfId = spawned;
						GameData.targetId = spawned;
						runScript(spawned);
						GameData.tile = spriteManager.getSprite(GameData.selfId);
						// The row is centred on the parent. 2880 * (w * 14400 / 2880) / 5760 is
						// 2.5 child widths, and (value - 2880) * w / 2880 shifts by whole child
						// widths. If miscVars started at 0, the five children see 2880 to 14400
						// and get offsets of 0 to 4 widths. With a child width of 100, the row
						// spans from -250 to +250 around the parent centre.
						Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 2880L * Geometry.getWidth(spriteManager, GameData.otherId) / 5760L - 2880L * (Geometry.getWidth(spriteManager, GameData.selfId) * 14400L / 2880L) / 5760L + (((Sprite)GameData.miscVars.get(GameData.otherId)).value - 2880L) * Geometry.getWidth(spriteManager, GameData.selfId) / 2880L), (int)(Geometry.getY(spriteManager, GameData.otherId) + 374400L));
						GameData.selfId = savedSelf;
						GameData.otherId = savedOther;
						GameData.targetId = savedTarget;
					}
					// The next two children sit 48960 inside the parent's bottom corners, the
					// first at the right and the second at the left. The first goes into the
					// parent's overlayVars list and the second into its inputVars list, both
					// copy-on-write.
					final int spawned1 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[336], 408, 3, 215, 58, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, GameData.pathData[4], false));
					final int savedSelf1 = GameData.selfId;
					final int savedOther1 = GameData.otherId;
					final int savedTarget1 = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned1;
					GameData.targetId = spawned1;
					spriteManager.getSpriteShape(GameData.targetId).setData(GameData.mapData[42]);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)((long)Geometry.getX(spriteManager, GameData.otherId) + Geometry.getWidth(spriteManager, GameData.otherId) - Geometry.getWidth(spriteManager, GameData.selfId) - 48960L), (int)((long)Geometry.getY(spriteManager, GameData.otherId) + Geometry.getHeight(spriteManager, GameData.otherId) - Geometry.getHeight(spriteManager, GameData.selfId) - 48960L));
					IndexList list = (IndexList) GameData.overlayVars.get(GameData.otherId);
					if (list.shareCount > 0) {
						GameData.overlayVars.put(GameData.otherId, list.clone());
						list = (IndexList)GameData.overlayVars.get(GameData.otherId);
					}
					list.add(GameData.selfId);
					GameData.selfId = savedSelf1;
					GameData.otherId = savedOther1;
					GameData.targetId = savedTarget1;
					final int spawned2 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[337], 409, 3, 215, 58, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, GameData.pathData[4], false));
					final int savedSelf2 = GameData.selfId;
					final int savedOther2 = GameData.otherId;
					final int savedTarget2 = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned2;
					GameData.targetId = spawned2;
					spriteManager.getSpriteShape(GameData.targetId).setData(GameData.mapData[43]);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 48960L), (int)((long)Geometry.getY(spriteManager, GameData.otherId) + Geometry.getHeight(spriteManager, GameData.otherId) - Geometry.getHeight(spriteManager, GameData.selfId) - 48960L));
					list = (IndexList) GameData.inputVars.get(GameData.otherId);
					if (list.shareCount > 0) {
						GameData.inputVars.put(GameData.otherId, list.clone());
						list = (IndexList)GameData.inputVars.get(GameData.otherId);
					}
					list.add(GameData.selfId);
					GameData.selfId = savedSelf2;
					GameData.otherId = savedOther2;
					GameData.targetId = savedTarget2;
					final int spawned3 = spriteManager.addSprite(MapTile.obtainPositioned(GameData.spriteData[338], 410, 3, 90, 90, Geometry.viewX(spriteManager), Geometry.viewY(spriteManager), Integer.MAX_VALUE, null, false));
					final int savedSelf3 = GameData.selfId;
					final int savedOther3 = GameData.otherId;
					final int savedTarget3 = GameData.targetId;
					GameData.otherId = GameData.selfId;
					GameData.selfId = spawned3;
					GameData.targetId = spawned3;
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					// The third child is centred horizontally on the parent and placed 518400
					// below the parent's top.
					Painter.setPosition(GameData.tile, (int)(Geometry.getX(spriteManager, GameData.otherId) + 2880L * ((long)Geometry.getWidth(spriteManager, GameData.otherId) - Geometry.getWidth(spriteManager, GameData.selfId)) / 5760L), (int)(Geometry.getY(spriteManager, GameData.otherId) + 518400L));
					GameData.selfId = savedSelf3;
					GameData.otherId = savedOther3;
					GameData.targetId = savedTarget3;
					break;
				}
				case 407:
					Painter.scheduleTimer(50, GameData.selfId, GameData.tile.useStamp, Coords.toInt((long)Geometry.random(0, 576000L) + Geometry.randomBase(0)), false);
					break;
				case 418:
					// x centres the object on the screen without adding viewX; y is a fixed
					// 432000.
					Painter.setPosition(GameData.tile, (int)(2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L), 432000);
					break;
				case 421: {
					// The three passes over group 421 depend on their order. Every member's
					// inputVars list is emptied first, then this object is added to each list, then
					// each member is relinked, so refreshLinkedState sees lists that were just rebuilt
					// around this object.
					final IntList firstPass = GameContext.lists[421];
					GameContext.entryCounts[421]++;
					for (int k = 0; k < firstPass.size; ++k) {
						if (firstPass.items[k] != -1) {
							GameData.targetId = firstPass.items[k];
							IndexList list = (IndexList)GameData.inputVars.get(GameData.targetId);
							if (list.shareCount > 0) {
								GameData.inputVars.put(GameData.targetId, list.clone());
								list = (IndexList)GameData.inputVars.get(GameData.targetId);
							}
							list.clear();
						}
					}
					GameContext.entryCounts[421]--;
					if (GameContext.entryCounts[421] < 0) {
						GameContext.entryCounts[421] = 0;
					}
					final IntList secondPass = GameContext.lists[421];
					GameContext.entryCounts[421]++;
					for (int k = 0; k < secondPass.size; ++k) {
						if (secondPass.items[k] != -1) {
							GameData.targetId = secondPass.items[k];
							IndexList list = (IndexList)GameData.inputVars.get(GameData.targetId);
							if (list.shareCount > 0) {
								GameData.inputVars.put(GameData.targetId, list.clone());
								list = (IndexList)GameData.inputVars.get(GameData.targetId);
							}
							list.add(GameData.selfId);
						}
					}
					GameContext.entryCounts[421]--;
					if (GameContext.entryCounts[421] < 0) {
						GameContext.entryCounts[421] = 0;
					}
					final IntList thirdPass = GameContext.lists[421];
					GameContext.entryCounts[421]++;
					for (int k = 0; k < thirdPass.size; ++k) {
						if (thirdPass.items[k] != -1) {
							GameData.targetId = thirdPass.items[k];
							ContentUnlocks.refreshLinkedState(GameData.targetId);
						}
					}
					GameContext.entryCounts[421]--;
					if (GameContext.entryCounts[421] < 0) {
						GameContext.entryCounts[421] = 0;
					}
					// timerVars goes up by one step of 2880, and cacheVars receives the value read
					// after that put, so both hold the new count.
					Assets.valuePool.release(GameData.timerVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite)GameData.timerVars.get(GameData.selfId)).value + 2880)));
					Assets.valuePool.release(GameData.cacheVars.put(GameData.selfId, Assets.valuePool.obtain((int)((Sprite) GameData.timerVars.get(GameData.selfId)).value)));
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setDepth(spriteManager, GameData.tile, 8640, true);
					ContentUnlocks.buildTrack(GameData.selfId);
					GameData.tile = spriteManager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					// inputVars becomes 0 only when the count has just reached exactly 2880. That
					// is the first pass if timerVars started at 0; every later pass stores 2880.
					if (((Sprite)GameData.timerVars.get(GameData.selfId)).value == 2880L) {
						Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
					}
					else {
						Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
					}
					break;
				}
				case 423:
					Painter.setDepth(spriteManager, GameData.tile, 8640, true);
					Painter.playAnimation(spriteManager, GameData.tile, 6, true);
					break;
				case 424:
					// Parameter 1 is half the width minus half the animVars value, with each half
					// truncated on its own. For a width of 576000 and a value of 288000 it is
					// 144000.
					spriteManager.getSpriteShape(GameData.selfId).setParam(0, 1, (int)(2880L * Geometry.getWidth(spriteManager, GameData.selfId) / 5760L - 2880L * ((Sprite)GameData.animVars.get(GameData.selfId)).value / 5760L), false);
					spriteManager.getSpriteShape(GameData.selfId).setParam(0, 2, 0, false);
					spriteManager.getSpriteShape(GameData.selfId).setParam(0, 3, (int)((Sprite)GameData.animVars.get(GameData.selfId)).value, false);
					break;
				case 425:
					Painter.setDepth(spriteManager, GameData.tile, 11520, true);
					Painter.playAnimation(spriteManager, GameData.tile, 6, true);
					break;
				case 426:
					Painter.setDepth(spriteManager, GameData.tile, 17280, true);
					Painter.playAnimation(spriteManager, GameData.tile, 6, true);
					break;
				case 427:
					Painter.setDepth(spriteManager, GameData.tile, 2880, true);
					Painter.playAnimation(spriteManager, GameData.tile, 6, true);
					break;
				}
			}
			// The sector is marked dirty once, on the first command
			if (false == updateGrid) {
				CollisionMap.getInstance().markSectorDirty(i);
				updateGrid = true;
			}
		}
		// These are restored only after every command has run, including those that spawned and
		// scripted children.
		GameData.selfId = callerSelf;
		GameData.targetId = callerTarget;
		GameData.currentGroup = callerGroup;
	}

// Sets up per-object variable slots for level objects and builds the title and menu screens.

	// Gives the object at the given index fresh variable values for its type; replaced
	// values are handed back to the pool. The current level index is restored afterwards.
	public static final void drawLayer(short layerId, int index, MapTile tile) {
		// The level index points at the object only while the slots are replaced. A layer id with
		// no case changes nothing.
		int prevIndex = GameData.selfId;
		GameData.selfId = index;
		switch (layerId) {
			case 1 : {
				// put returns the value it displaces, and that value goes back to the pool. The
				// cast expects that value to be a Sprite.
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 29 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(2880)));
				break;
			}
			case 31 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 32 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 33 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 34 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 35 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 37 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 38 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 41 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 47 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(2880)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 52 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 54 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.inputVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.timerVars
						.put(index, valuePool.obtain(2880)));
				break;
			}
			case 84 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 85 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 96 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 110 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 113 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 130 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 143 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 146 : {
				// Slots filled with an IndexList are not passed through the pool. Whatever they
				// held before is simply overwritten.
				GameData.animVars.put(index, new IndexList(
						LoveGame.instance.context));
				break;
			}
			case 257 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.inputVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.timerVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.scoreVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.pathVars
						.put(index, valuePool.obtain(2880)));
				break;
			}
			case 262 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 263 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.inputVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.timerVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.scoreVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.pathVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 264 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(2880)));
				break;
			}
			case 267 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 269 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 278 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(691200)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 293 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 320 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 328 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 330 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				GameData.inputVars.put(index, new IndexList(
						LoveGame.instance.context));
				break;
			}
			case 347 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 372 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 385 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.menuVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.inputVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 390 : {
				GameData.animVars.put(index, new IndexList(
						LoveGame.instance.context));
				break;
			}
			case 394 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(2880)));
				break;
			}
			case 405 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 406 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				GameData.overlayVars.put(index, new IndexList(
						LoveGame.instance.context));
				GameData.inputVars.put(index, new IndexList(
						LoveGame.instance.context));
				break;
			}
			case 411 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				break;
			}
			case 417 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 420 : {
				valuePool.release(GameData.spriteVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 421 : {
				// This type fills twelve slots. Three of them get IndexLists, and four start at
				// -2880 where most types start at 0.
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(-2880)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(2880)));
				valuePool.release(GameData.overlayVars
						.put(index, valuePool.obtain(-2880)));
				GameData.inputVars.put(index, new IndexList(
						LoveGame.instance.context));
				valuePool.release(GameData.timerVars
						.put(index, valuePool.obtain(0)));
				valuePool.release(GameData.scoreVars
						.put(index, valuePool.obtain(-2880)));
				GameData.audioVars.put(index, new IndexList(
						LoveGame.instance.context));
				valuePool.release(GameData.uiVars.put(
						index, valuePool.obtain(0)));
				valuePool.release(GameData.cacheVars
						.put(index, valuePool.obtain(0)));
				GameData.tileVars.put(index, new IndexList(
						LoveGame.instance.context));
				valuePool.release(GameData.levelVars
						.put(index, valuePool.obtain(-2880)));
				break;
			}
			case 424 : {
				valuePool.release(GameData.miscVars.put(index, valuePool
						.obtain(0)));
				valuePool.release(GameData.animVars
						.put(index, valuePool.obtain(0)));
				break;
			}
			case 425 : {
				GameData.animVars.put(index, new IndexList(
						LoveGame.instance.context));
				break;
			}
		}
		// Restoring lets callers that are looping over their own objects keep their index.
		GameData.selfId = prevIndex;
	}
	// defs[0] is the entry count; each entry is a command code followed by its
	// arguments, with the three coordinates scaled by 2880.
	public static int[] parseSpriteDefs(short[] defs) {
		int[] sprites;
		// Any array shorter than 3 gives an empty result, whatever defs[0] says.
		if (defs.length < 3) {
			sprites = new int[0];
		} else {
			// The result size comes from defs[0] alone. More records than that throws
			// ArrayIndexOutOfBoundsException, fewer leave trailing zeros, and a negative count
			// throws NegativeArraySizeException.
			sprites = new int[defs[0]];
			int rawIndex = 0;
			// Records take 3, 7 or 8 shorts, counting the code. A record cut short by the end of
			// the array throws ArrayIndexOutOfBoundsException.
			for (int i = 1; i < defs.length;) {
				switch (defs[i]) {
					case 0 : {
						sprites[rawIndex++] = selectCommand(
								defs[i + 1], defs[i + 2] == 1);
						i += 3;
						break;
					}
					case 2 : {
						// For example the record 2, 7, 1, -2, 0, 1, 0 gives applyCommand(7, 2880,
						// -5760, 0, true, false).
						sprites[rawIndex++] = applyCommand(
								defs[i + 1],
								defs[i + 2] * 2880,
								defs[i + 3] * 2880,
								defs[i + 4] * 2880,
								defs[i + 5] == 1, defs[i + 6] == 1);
						i += 7;
						break;
					}
					case 3 : {
						sprites[rawIndex++] = loadSprite(
								defs[i + 1],
								defs[i + 2] * 2880,
								defs[i + 3] * 2880,
								defs[i + 4] * 2880,
								defs[i + 5] == 1, defs[i + 6],
								defs[i + 7] == 1);
						i += 8;
						break;
					}
					default : {
						// An unknown code aborts the whole parse, so no partial array is returned.
						throw new RuntimeException(
								"Error: Invalid sprite collection definition");
					}
				}
			}
		}
		return sprites;
	}
	public static final void initTitleScreen() {
		GameContext context = LoveGame.instance.context;
		// Grid 6 goes with layout 6 here, just as grid 5 goes with layout 5 in initMenuScreen.
		context.setOverlay(TileGrid.create(6));
		Painter.setWorldSize(873, 691);
		Painter.setBackgroundColor(-1);
		Painter.setScrollX(context, 25920);
		Painter.setScrollY(context, 285120);
		int[] sprites = parseSpriteDefs(GameData.levelLayouts[6]);
		for (int i = 0; i < sprites.length; i++) {
			// targetId and selfId both hold the current entry's handle. The case labels are
			// positions in the parsed layout, not handles.
			GameData.targetId = sprites[i];
			GameData.selfId = GameData.targetId;
			switch (i) {
				case 2 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[33]);
					break;
				}
				case 3 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[34]);
					break;
				}
				case 6 :
				case 14 :
				case 20 :
				case 30 :
				case 33 :
				case 35 :
				case 37 :
				case 41 : {
					// Each listed position gets the same configuration. GameData.tile is left
					// holding the layer of the last one present.
					GameData.tile = context
							.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				}
				case 9 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[35]);
					break;
				}
				case 11 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[20]);
					break;
				}
				case 26 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[23]);
					break;
				}
				case 67 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[29]);
					break;
				}
			}
		}
		// Scripts run in a second pass, so every attachment and layer setting from the first pass
		// is in place before the first script runs. Merging the loops would let early scripts see
		// later entries unattached.
		for (int i = 0; i < sprites.length; i++) {
			GameData.targetId = sprites[i];
			GameData.selfId = GameData.targetId;
			// Together with the switch below, positions 0 to 68 each run their script exactly
			// once. Later positions run none.
			if (i >= 4 && i <= 68) {
				runScript(GameData.targetId);
			}
			switch (i) {
				case 0 :
				case 1 :
				case 2 : {
					runScript(GameData.targetId);
					break;
				}
				case 3 : {
					runScript(GameData.targetId);
					// This runs after entry 3's script, so it replaces whatever misc value that
					// script left, returning it to the pool. selfId still equals entry 3's
					// handle here.
					valuePool.release(GameData.miscVars
							.put(GameData.selfId, valuePool
									.obtain(2880)));
					break;
				}
			}
		}
		// Unlike drawLayer, nothing restores selfId. It is left at the last entry's handle, or
		// unchanged if the layout is empty.
		LoveGame.instance.refresh();
	}
	public static final void initMenuScreen() {
		GameContext context = LoveGame.instance.context;
		context.setOverlay(TileGrid.create(5));
		Painter.setWorldSize(1034, 480);
		Painter.setBackgroundColor(-16777216);
		Painter.setScrollX(context, 0);
		Painter.setScrollY(context, 0);
		int[] sprites = parseSpriteDefs(GameData.levelLayouts[5]);
		for (int i = 0; i < sprites.length; i++) {
			GameData.targetId = sprites[i];
			GameData.selfId = GameData.targetId;
			switch (i) {
				case 5 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[32]);
					break;
				}
				case 7 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[15]);
					break;
				}
				case 35 : {
					context.getSpriteShape(GameData.targetId)
							.setData(GameData.mapData[5]);
					break;
				}
			}
		}
		for (int i = 0; i < sprites.length; i++) {
			GameData.targetId = sprites[i];
			GameData.selfId = GameData.targetId;
			// i is never negative, so only the upper bound matters. Positions 0 to 35 run a script
			// and any later ones do not.
			if (i >= 0 && i <= 35) {
				runScript(GameData.targetId);
			}
		}
		// As in initTitleScreen, selfId and targetId are left at the last entry's handle.
		LoveGame.instance.refresh();
	}

	
	/** Builds stage 4. */
	public static final void drawStage4()
	{
		GameContext manager = LoveGame.instance.context;
		
		manager.setOverlay(TileGrid.create(4));
		Painter.setWorldSize(1600,480);
		Painter.setBackgroundColor(-7885323);
		// Every stage sets both origins, so no stage depends on the origin left by the stage
		// before it.
		Painter.setScrollX(manager, 0);
		Painter.setScrollY(manager, 0);
		
		// The switch cases below key on the position i in this array, not on the value index[i].
		// Inserting or removing an entry in the layout shifts which entry gets each special
		// treatment. A case past the array's length never runs, and an empty array skips both
		// passes and goes straight to refresh.
		int[] index = parseSpriteDefs(GameData.levelLayouts[4]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			// Entries 24 to 33 all take mapData[28], and no switch case below covers them, so each
			// of them gets exactly that tile data. Entry 23 takes mapData[27], and entries 34 to
			// 36 take mapData[29] to mapData[31].
			if  ((i >= 24) && (i <= 33))
			{
				manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[28]);
			}
			switch (i)
			{
				case 22:
				case 3:
					// Cases 3 and 22 share this body. GameData.tile is overwritten by each object
					// handled this way and afterwards holds the last one.
					GameData.tile = manager.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 5:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 6:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[21]);
					break;
				case 10:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 12:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 13:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[24]);
					break;
				case 14:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[25]);
					break;
				case 19:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[26]);
					break;
				case 23:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[27]);
					break;
				case 34:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				case 35:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[30]);
					break;
				case 36:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[31]);
					break;
				case 37:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[5]);
					break;
			}
		}

		// This pass starts only after the first pass has finished, so every runScript call sees
		// the tile data and modes already set for all entries, not just for earlier ones.
		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			// Together with the range below and the switch cases, entries 0 to 39 each run their
			// script exactly once, because the ranges and the case labels do not overlap. Adding a
			// case label inside 13..18 or 34..39 would run that entry's script twice. Entries from
			// 40 on run no script.
			if  ((i >= 13) && (i <= 18))
			{
				runScript(GameData.targetId);
			}
			if  ((i >= 34) && (i <= 39))
			{
				runScript(GameData.targetId);
			}
			switch (i)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
				case 7:
				case 8:
				case 20:
				case 21:
				case 23:
					runScript(GameData.targetId);
					break;
				case 5:
				case 9:
				case 11:
					runScript(GameData.targetId);
					// The spawn reads selfId after runScript has returned, so it uses whatever
					// value that call leaves there, not necessarily index[i].
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
					break;
				case 10:
				case 12:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
					break;
				case 19:
					runScript(GameData.targetId);
					// This object is looked up only after its script has run, so the offset
					// applies to the object as the script left it.
					GameData.tile = manager.getSprite(GameData.selfId);
					Painter.setDepth(manager, GameData.tile, -460800, false);
					break;
				case 22:
					runScript(GameData.targetId);
					GameData.tile = manager.getSprite(GameData.selfId);
					Painter.setDepth(manager, GameData.tile, 141120, false);
					break;
				// Entries 24 to 33 pass multiples of 2880 to the factory: 24 uses 2880 (1×), 25
				// uses 5760 (2×), 26 uses 8640 (3×) and 27 uses 11520 (4×). Entry 28 uses 17280
				// (6×) while 29 uses 14400 (5×), and 30 and 31 swap 8× and 7× the same way. Each
				// value belongs to its case, not to i.
				case 27:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(11520)));
					break;
				case 28:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(17280)));
					break;
				case 30:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(23040)));
					break;
				case 29:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(14400)));
					break;
				case 32:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(25920)));
					break;
				case 31:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(20160)));
					break;
				case 33:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(28800)));
					break;
				case 25:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(5760)));
					break;
				case 24:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(2880)));
					break;
				case 26:
					runScript(GameData.targetId);
					Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(8640)));
					break;
			}
		}
		// refresh runs after both passes, and only if no call before it throws.
		LoveGame.instance.refresh();
	}
	
	/** Builds stage 3. */
	public static final void drawStage3()
	{
		GameContext manager = LoveGame.instance.context;
		
		manager.setOverlay(TileGrid.create(3));
		Painter.setWorldSize(1600,480);
		Painter.setBackgroundColor(-9989647);
		Painter.setScrollX(manager, 0);
		Painter.setScrollY(manager, 0);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[3]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 7:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[18]);
					break;
				case 13:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[19]);
					break;
				case 15:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[5]);
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			// Only entries 0 to 17 run a script. Entries from 18 on are parsed but get nothing
			// else here.
			if  ((i >= 0) && (i <= 17))
			{
				runScript(GameData.targetId);
			}
		}
		LoveGame.instance.refresh();
	}

	/** Builds stage 2. */
	public static final void drawStage2()
	{
		GameContext manager = LoveGame.instance.context;
		
		manager.setOverlay(TileGrid.create(2));
		Painter.setWorldSize(800, 480);
		Painter.setBackgroundColor(-16777216);
		Painter.setScrollX(manager, 0);
		Painter.setScrollY(manager, 0);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[2]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				// Only the first two entries run a script.
				case 0:
				case 1:
					runScript(GameData.targetId);
					break;
			}
		}
		LoveGame.instance.refresh();
	}

	/** Builds stage 1. */
	public static final void drawStage1()
	{
		GameContext manager = LoveGame.instance.context;
		
		manager.setOverlay(TileGrid.create(1));
		Painter.setWorldSize(800, 800);
		Painter.setBackgroundColor(-1);
		Painter.setScrollX(manager, 0);
		Painter.setScrollY(manager, 0);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[1]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 0:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[17]);
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 0:
					runScript(GameData.targetId);
					break;
			}
		}
		LoveGame.instance.refresh();
	}

	/** Builds stage 0; unlike the other stages it sets no tile grid. */
	public static final void drawStage0()
	{
		GameContext manager = LoveGame.instance.context;
		Painter.setWorldSize(800, 800);
		Painter.setBackgroundColor(-16777216);
		Painter.setScrollX(manager, 0);
		Painter.setScrollY(manager, 0);

		int[] index = parseSpriteDefs(GameData.levelLayouts[0]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 1:
					// No setGrid call comes before this in stage 0, so tileAt works on whatever
					// grid state the manager already holds.
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[16]);
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 0:
					runScript(GameData.targetId);
					break;
				case 1:
					runScript(GameData.targetId);
					GameData.tile = manager.getSprite(GameData.selfId);
					Painter.setVisible(GameData.tile, false);
					break;
			}
		}
		LoveGame.instance.refresh();
	}

	/** Builds stage 57. */
	public static final void drawStage57()
	{
		GameContext manager = LoveGame.instance.context;

		manager.setOverlay(TileGrid.create(57));
		Painter.setWorldSize(1359, 1096);
		Painter.setBackgroundColor(-12550016);
		Painter.setScrollX(manager, 1604160);
		Painter.setScrollY(manager, 1762560);
		
		int[] index = parseSpriteDefs(GameData.levelLayouts[57]);

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 5:
					GameData.tile = manager.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 5, false);
					break;
				// These 31 positions share mode 2. The labels are not in order, so check the whole
				// list before giving a position a different case.
				case 8:
				case 9:
				case 2:
				case 30:
				case 31:
				case 73:
				case 87:
				case 88:
				case 112:
				case 79:
				case 92:
				case 107:
				case 36:
				case 37:
				case 95:
				case 52:
				case 108:
				case 123:
				case 97:
				case 98:
				case 118:
				case 119:
				case 67:
				case 101:
				case 103:
				case 122:
				case 42:
				case 115:
				case 40:
				case 105:
				case 43:
					GameData.tile = manager.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 23:
					GameData.tile = manager.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 3, false);
					break;
				case 12:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 60:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				// Unlike stage 4, the spawns here happen in the first pass, before any script of
				// this stage has run, and they read targetId.
				case 53:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
					break;
				case 46:
				case 48:
				case 55:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 54:
				case 58:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
					break;
				case 63:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 64:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				case 65:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 38:
					manager.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				case 57:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
					break;
			}
		}

		for (int i = 0; i < index.length; i++)
		{
			GameData.targetId = index[i];
			GameData.selfId = GameData.targetId;
			// Entries 0 to 126 each run their script exactly once. Entry 90 is outside both
			// ranges, and its own case runs the script before applying the offset. Entries from
			// 127 on run no script.
			if ((i >= 0) && (i <= 89))
			{
				runScript(GameData.targetId);
			}
			if ((i >= 91) && (i <= 126))
			{
				runScript(GameData.targetId);
			}
			switch (i)
			{
				case 90:
					runScript(GameData.targetId);
					GameData.tile = manager.getSprite(GameData.selfId);
					Painter.setDepth(manager, GameData.tile, -432000, false);
					break;
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Queues the entries that an object of the given type needs; some entries
	 * are only fetched and not queued.
	 *
	 * @param prop - type id of the object
	 * @param level - id passed to each fetch
	 * @param tile - current tile
	 */
	public static final void addTileObjects(short prop, int level, MapTile tile)
	{
		// Within a case, entries are queued in line order. A prop id with no case falls to default
		// and queues nothing. The Sprite cast throws ClassCastException if a fetch returns another
		// type, while a null result passes the cast and is handed to enqueue.
		switch (prop)
		{
			case 1:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 29:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				break;
			case 31:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 32:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 33:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 34:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 35:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 37:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 38:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 41:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				break;
			case 47:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 52:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 54:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				Assets.valuePool.release(GameData.inputVars.fetch(level));
				Assets.valuePool.release(GameData.timerVars.fetch(level));
				break;
			case 84:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				break;
			case 85:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 96:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 110:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				break;
			case 113:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 130:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 143:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 146:
				// For 146, 390 and 425 the fetch is called but its result is discarded, so nothing
				// is queued.
				GameData.animVars.fetch(level);
				break;
			case 257:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				Assets.valuePool.release(GameData.inputVars.fetch(level));
				Assets.valuePool.release(GameData.timerVars.fetch(level));
				Assets.valuePool.release(GameData.scoreVars.fetch(level));
				Assets.valuePool.release(GameData.pathVars.fetch(level));
				break;
			case 262:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 263:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				Assets.valuePool.release(GameData.inputVars.fetch(level));
				Assets.valuePool.release(GameData.timerVars.fetch(level));
				Assets.valuePool.release(GameData.scoreVars.fetch(level));
				Assets.valuePool.release(GameData.pathVars.fetch(level));
				break;
			case 264:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				break;
			case 267:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 269:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 278:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				break;
			case 293:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 320:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 328:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 330:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				// inputVars is fetched but its result is not queued. Only the three results above
				// are queued.
				GameData.inputVars.fetch(level);
				break;
			case 347:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 372:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 385:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				Assets.valuePool.release(GameData.menuVars.fetch(level));
				Assets.valuePool.release(GameData.inputVars.fetch(level));
				break;
			case 390:
				GameData.animVars.fetch(level);
				break;
			case 394:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 405:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 406:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				// Only the miscVars result is queued. The overlayVars and inputVars results are
				// discarded.
				GameData.overlayVars.fetch(level);
				GameData.inputVars.fetch(level);
				break;
			case 411:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				break;
			case 417:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 420:
				Assets.valuePool.release(GameData.spriteVars.fetch(level));
				break;
			case 421:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				Assets.valuePool.release(GameData.overlayVars.fetch(level));
				// The inputVars, audioVars and tileVars results are discarded, and the other eight
				// are queued in the order shown.
				GameData.inputVars.fetch(level);
				Assets.valuePool.release(GameData.timerVars.fetch(level));
				Assets.valuePool.release(GameData.scoreVars.fetch(level));
				GameData.audioVars.fetch(level);
				Assets.valuePool.release(GameData.uiVars.fetch(level));
				Assets.valuePool.release(GameData.cacheVars.fetch(level));
				GameData.tileVars.fetch(level);
				Assets.valuePool.release(GameData.levelVars.fetch(level));
				break;
			case 424:
				Assets.valuePool.release(GameData.miscVars.fetch(level));
				Assets.valuePool.release(GameData.animVars.fetch(level));
				break;
			case 425:
				GameData.animVars.fetch(level);
				break;
			default:
				break;
		}
	}

// Stage builders that lay out the tiles and sprites of each level. Each one sets up the
// world, then makes two passes over the stage's sprite ids: the first sets sprite modes,
// shapes and timed animations, the second runs each sprite's script.


	/**
	 * Builds stage 56. In the second pass, positions 0 to 124 each run their script exactly once,
	 * and position 86 is also shifted. Positions past 124 get no script. An empty layout leaves
	 * both loops idle, but the refresh still runs.
	 */
	public static final void buildStage56()
	{
		int i;
		GameContext world;
		int j;
		world= LoveGame.instance.context;
		world.setOverlay(TileGrid.create(56));
		Painter.setWorldSize(1284, 1049);
		Painter.setBackgroundColor(-16760768);
		// The origin values here share the 2880 step used by the delays and shifts below: -2880 =
		// -1 × 2880 and 1370880 = 476 × 2880.
		Painter.setScrollX(world, -2880);
		Painter.setScrollY(world, 1370880);
		// dvals holds sprite ids in layout order. Every case below is keyed by position in this
		// array, not by id. Inserting or removing a layout entry moves every later case onto a
		// different sprite.
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[56]);
		int value ;
		for (i = 0; i < dvals.length; i++) {
			value= i;
			// Both globals hold the current id. After the loops they still hold the last id
			// processed, and tile still holds the last sprite fetched.
			GameData.targetId= dvals[value] ;
			GameData.selfId= GameData.targetId ;
			switch (value) {
				case 1:
				case 2:
				case 10:
				case 11:
				case 12:
				case 16:
				case 19:
				case 24:
				case 29:
				case 33:
				case 37:
				case 58:
				case 61:
				case 64:
				case 76:
				case 78:
				case 81:
				case 84:
				case 87:
				case 90:
				case 97:
				case 99:
				case 102:
				case 105:
				case 107:
				case 110:
				case 111:
				case 112:
				case 114:
				case 118:
				case 120:
				case 122:
				case 124:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 5:
				case 6:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 7, false);
					break;
				case 41:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 43:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				case 44:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 46:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				case 47:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 52:
				case 66:
					// The cast throws ClassCastException during the build if bind returns anything
					// other than a Sprite. Delays here are whole multiples of 2880, for example
					// 17280 = 6 × 2880 and 5760 = 2 × 2880.
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 60:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 1, false);
					break;
				case 63:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 3, false);
					break;
				case 68:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
					break;
				case 70:
				case 73:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
					break;
				case 71:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				default:
			}
		}
		// Scripts start only after the first pass has finished. So every sprite's mode, shape and
		// animation is already set before any script runs, including for sprites later in the
		// list.
		for (j = 0; j < dvals.length; j++) {
			value= j;
			GameData.targetId= dvals[value];
			GameData.selfId= GameData.targetId ;
			// Positions 0 to 85 run here. Below 87 the switch reaches only position 86, so none of
			// these runs twice.
			if (value >= 0 && value <= 85) {
				runScript(GameData.targetId);
			}
			if (value < 87 || value > 124) {
				switch (value) {
					case 86:
						runScript(GameData.targetId);
						// selfId equals targetId here, so this is the sprite whose script
						// just ran. The shift of -432000 (150 × 2880) comes after the script.
						// Putting it before runScript would change which of the two acts last.
						GameData.tile = world.getSprite(GameData.selfId);
						Painter.setDepth(world, GameData.tile, -432000, false);
						break;
					default:
				}
			} else {
				// Positions 87 to 124 run here. Extending this range would overlap nothing, but it
				// would add scripts for positions the first pass never configures.
				runScript(GameData.targetId);
			}
		}
		// Called once after both passes, even when dvals is empty.
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 55. In the second pass, positions 0 to 156 each run once, and 80 and 109 to 112
	 * are also shifted. The origin is 5 × 2880 by 6 × 2880.
	 */
	public static final void buildStage55()
	{
		GameContext world;
		int i;
		int j;
		world= LoveGame.instance.context;
		world.setOverlay(TileGrid.create(55));
		Painter.setWorldSize(1270, 887);
		Painter.setBackgroundColor(-16760768);
		Painter.setScrollX(world, 14400);
		Painter.setScrollY(world, 17280);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[55]);
		int value ;
		for (i = 0; i < dvals.length; i++) {
			value= i ;
			GameData.targetId= dvals[value]  ;
			GameData.selfId= GameData.targetId;
			switch (value) {
				case 2:
				case 3:
				case 30:
				case 32:
				case 33:
				case 39:
				case 40:
				case 41:
				case 42:
				case 46:
				case 48:
				case 49:
				case 50:
				case 53:
				case 54:
				case 56:
				case 57:
				case 58:
				case 60:
				case 61:
				case 81:
				case 82:
				case 88:
				case 91:
				case 92:
				case 105:
				case 106:
				case 112:
				case 114:
				case 117:
				case 120:
				case 121:
				case 123:
				case 125:
				case 126:
				case 134:
				case 136:
				case 137:
				case 141:
				case 142:
				case 145:
				case 147:
				case 152:
				case 154:
				case 156:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 5:
				case 108:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 6, false);
					break;
				case 8:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 7, false);
					break;
				case 9:
				case 10:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 1, false);
					break;
				case 17:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 20:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 21:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 44:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040)));
					break;
				case 64:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 66:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
					break;
				case 67:
				case 72:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
					break;
				case 69:
				case 77:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
					break;
				case 70:
				case 71:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				case 73:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
					break;
				case 95:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				case 96:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				case 110:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 5, false);
					break;
				default:
			}
		}
		for (j = 0; j < dvals.length; j++) {
			value= j;
			GameData.targetId= dvals[value];
			GameData.selfId= GameData.targetId ;
			if (value >= 0 && value <= 79) {
				runScript(GameData.targetId);
			}
			// The three ranges leave gaps at 80 and 109 to 112 for the switch below. Widening a
			// range over a gap would run that script twice.
			if (value >= 81 && value <= 108) {
				runScript(GameData.targetId);
			}
			if (value >= 113 && value <= 156) {
				runScript(GameData.targetId);
			}
			
			// Position 110 was given mode 5 in the first pass and is shifted here as well. The two
			// passes key on the same positions.
			switch (value) {
				case 80:
				case 109:
				case 110:
				case 111:
				case 112:
					runScript(GameData.targetId);
					GameData.tile = world.getSprite(GameData.selfId);
					Painter.setDepth(world, GameData.tile, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 54. Positions 0 to 130 each run their script once, and 1, 4 and 5 are shifted
	 * afterwards.
	 */
	public static final void buildStage54()
	{
		GameContext world;
		int i;
		int j;
		world= LoveGame.instance.context;
		world.setOverlay(TileGrid.create(54));
		Painter.setWorldSize(1278, 897);
		Painter.setBackgroundColor(-16760768);
		Painter.setScrollX(world, 1362240);
		Painter.setScrollY(world, 1180800);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[54]);
		int value ;
		for(i = 0; i < dvals.length; i ++)
		{
			value= i;
			GameData.targetId= dvals[value]  ;
			GameData.selfId= GameData.targetId;
			switch (value) {
				case 1:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 6, false);
					break;
				case 2:
				case 11:
				case 38:
				case 41:
				case 56:
				case 61:
				case 73:
				case 74:
				case 76:
				case 78:
				case 79:
				case 81:
				case 82:
				case 85:
				case 87:
				case 91:
				case 95:
				case 100:
				case 104:
				case 106:
				case 109:
				case 110:
				case 112:
				case 114:
				case 116:
				case 119:
				case 121:
				case 125:
				case 127:
				case 129:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 8:
				case 21:
				case 31:
				case 37:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 1, false);
					break;
				case 22:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 44:
				case 48:
				case 51:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 49:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
					break;
				case 55:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
					break;
				case 60:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				case 66:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				case 67:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 70:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 71:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				default:
			}
		}
		for(j = 0; j < dvals.length; j ++)
		{
			value=  j ;
			GameData.targetId= dvals[value];
			GameData.selfId= GameData.targetId ;
			// Positions 0 to 5 are left to the switch below. If this range started lower, those
			// scripts would run twice.
			if (value >= 6 && value <= 130) {
				runScript(GameData.targetId);
			}
			switch (value) {
				case 0:
				case 2:
				case 3:
					runScript(GameData.targetId);
					break;
				case 1:
				case 4:
				case 5:
					runScript(GameData.targetId);
					GameData.tile = world.getSprite(GameData.selfId);
					Painter.setDepth(world, GameData.tile, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 53. Positions 0 to 135 each run once, and 4 and 102 to 104 are shifted after
	 * their script.
	 */
	public static final void buildStage53()
	{
		int i;
		GameContext world;
		int j;
		world= LoveGame.instance.context;
		world.setOverlay(TileGrid.create(53));
		Painter.setWorldSize(1378, 964);
		Painter.setBackgroundColor(-16760768);
		Painter.setScrollX(world, 11520);
		Painter.setScrollY(world, 23040);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[53]);
		int value ;
		for (i = 0; i < dvals.length; i++) {
			value= i ;
			GameData.targetId= dvals[value];
			GameData.selfId= GameData.targetId ;
			switch (value) {
				case 1:
				case 6:
				case 11:
				case 13:
				case 83:
				case 86:
				case 87:
				case 88:
				case 90:
				case 91:
				case 94:
				case 95:
				case 99:
				case 107:
				case 110:
				case 111:
				case 114:
				case 115:
				case 118:
				case 120:
				case 122:
				case 123:
				case 124:
				case 126:
				case 131:
				case 134:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 2:
				case 14:
				case 15:
				case 16:
				case 18:
				case 20:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 7, false);
					break;
				case 3:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 5, false);
					break;
				case 17:
				case 19:
				case 21:
				case 23:
				case 24:
				case 101:
				case 103:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 6, false);
					break;
				case 33:
				case 39:
				case 40:
				case 43:
				case 47:
				case 49:
				case 54:
				case 77:
				case 105:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 1, false);
					break;
				case 50:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 58:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 60:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 61:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				case 63:
				case 64:
				case 65:
				case 74:
				case 80:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
					break;
				case 66:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				case 70:
				case 73:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 135:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				default:
			}
		}
		for (j = 0; j < dvals.length; j++) {
			value= j ;
			GameData.targetId= dvals[value] ;
			GameData.selfId= GameData.targetId;
			// The gaps at 0 to 4 and 102 to 104 belong to the switch below. Keep the ranges and
			// the cases disjoint so each position runs exactly once.
			if (value >= 5 && value <= 101) {
				runScript(GameData.targetId);
			} 
			if (value >= 105 && value <= 135) {
				runScript(GameData.targetId);
			}
			switch (value) {
				case 0:
				case 1:
				case 2:
				case 3:
					runScript(GameData.targetId);
					break;
				case 4:
				case 102:
				case 103:
				case 104:
					runScript(GameData.targetId);
					GameData.tile = world.getSprite(GameData.selfId);
					Painter.setDepth(world, GameData.tile, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 52. Positions 0 to 167 each run once, and 11 and 102 to 105 are shifted
	 * afterwards. The first pass lists positions only up to 162, so 163 to 167 run their script
	 * with no prior setup.
	 */
	public static final void buildStage52()
	{
		int i;
		GameContext world;
		int j;
		world= LoveGame.instance.context;
		world.setOverlay(TileGrid.create(52));
		Painter.setWorldSize(1203, 932);
		Painter.setBackgroundColor(-16760768);
		Painter.setScrollX(world, 1149120);
		Painter.setScrollY(world, 17280);
		int[] dvals= parseSpriteDefs(GameData.levelLayouts[52]);
		int value ;
		for (i = 0; i < dvals.length; i ++) {
			value =  i ;
			GameData.targetId= dvals[value];
			GameData.selfId= GameData.targetId;
			switch (value) {
				case 7:
				case 9:
				case 27:
				case 37:
				case 40:
				case 41:
				case 43:
				case 44:
				case 45:
				case 47:
				case 50:
				case 52:
				case 57:
				case 71:
				case 82:
				case 87:
				case 90:
				case 91:
				case 92:
				case 99:
				case 100:
				case 106:
				case 108:
				case 109:
				case 111:
				case 112:
				case 113:
				case 115:
				case 116:
				case 117:
				case 120:
				case 121:
				case 123:
				case 124:
				case 125:
				case 127:
				case 128:
				case 130:
				case 131:
				case 137:
				case 139:
				case 145:
				case 147:
				case 151:
				case 153:
				case 155:
				case 160:
				case 161:
				case 162:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 16:
				case 17:
				case 102:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 6, false);
					break;
				case 18:
				case 19:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 7, false);
					break;
				case 20:
				case 21:
				case 23:
				case 32:
				case 48:
				case 53:
				case 54:
				case 55:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 1, false);
					break;
				case 58:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 61:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 63:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				case 65:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 3, false);
					break;
				case 66:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 67:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040)));
					break;
				case 73:
				case 78:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
					break;
				case 74:
				case 79:
				case 85:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
					break;
				case 75:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 132:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				case 133:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				default:
			}
		}
		for (j = 0; j < dvals.length; j++) {
			value = j ;
			GameData.targetId= dvals[value];
			GameData.selfId= GameData.targetId ;
			// Position 11 and 102 to 105 are excluded from these ranges because the switch runs
			// and shifts them.
			if (value >= 0 && value <= 10) {
				runScript(GameData.targetId);
			}
			if (value >= 12 && value <= 101) {
				runScript(GameData.targetId);
			}
			if (value >= 106 && value <= 167) {
				runScript(GameData.targetId);
			}
			switch (value) {
				case 11:
				case 102:
				case 103:
				case 104:
				case 105:
					runScript(GameData.targetId);
					GameData.tile = world.getSprite(GameData.selfId);
					Painter.setDepth(world, GameData.tile, -432000, false);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}

	/**
	 * Builds stage 51. Its background value differs from the other stages here. Positions 0 to 140
	 * each run once, and 5 and 106 to 109 are shifted after their script.
	 */
	public static final void buildStage51()
	{
		int i;
		GameContext world;
		world = LoveGame.instance.context;
		world.setOverlay(TileGrid.create(51));
		Painter.setWorldSize(1215, 862);
		Painter.setBackgroundColor(-16758198);
		Painter.setScrollX(world, 5760);
		Painter.setScrollY(world, 1091520);
		// The layout is read once into dvals, and both passes use only dvals after this.
		short[] layout= GameData.levelLayouts[51] ;
		int[] dvals= parseSpriteDefs(layout);
		int j;
		int value ;
		for (j = 0; j < dvals.length; j ++) {
			value= j;
			GameData.targetId= dvals[value]  ;
			GameData.selfId= GameData.targetId;
			switch (value) {
				case 2:
				case 4:
				case 6:
				case 7:
				case 8:
				case 12:
				case 16:
				case 26:
				case 27:
				case 47:
				case 58:
				case 62:
				case 64:
				case 68:
				case 82:
				case 83:
				case 87:
				case 92:
				case 94:
				case 96:
				case 97:
				case 98:
				case 101:
				case 102:
				case 104:
				case 105:
				case 109:
				case 113:
				case 119:
				case 120:
				case 121:
				case 125:
				case 127:
				case 130:
				case 135:
				case 138:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 2, false);
					break;
				case 3:
				case 19:
				case 20:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 4, false);
					break;
				case 18:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 5, false);
					break;
				case 30:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
					break;
				case 32:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
					break;
				case 34:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
					break;
				case 39:
				case 56:
				case 80:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 1, false);
					break;
				case 60:
					GameData.tile = world.getSprite(GameData.targetId);
					Painter.setState(GameData.tile, 3, false);
					break;
				case 67:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
					break;
				case 71:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
					break;
				case 77:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
					break;
				case 79:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
					break;
				case 110:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
					break;
				case 117:
					world.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
					break;
				case 118:
					Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
					break;
				default:
			}
		}
		for (i = 0; i < dvals.length; i ++) {
			value= i ;
			GameData.targetId= dvals[value] ;
			GameData.selfId= GameData.targetId;
			// Positions 0 to 5 and 106 to 109 are left to the switch below. Overlapping the ranges
			// with its cases would run a script twice.
			if (value >= 6 && value <= 105) {
				runScript(GameData.targetId);
			}
			if (value >= 110 && value <= 140) {
				runScript(GameData.targetId);
			}
			switch (value) {
				case 5:
				case 106:
				case 107:
				case 108:
				case 109:
					runScript(GameData.targetId);
					GameData.tile = world.getSprite(GameData.selfId);
					Painter.setDepth(world, GameData.tile, -432000, false);
					break;
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					runScript(GameData.targetId);
					break;
				default:
			}
		}
		LoveGame.instance.refresh();
	}


/**
 * Builds individual levels from fixed per-level tables. Each method hard-codes which layout
 * positions get a depth, an actor attachment or a scheduled animation, and which positions also
 * get their bounds shifted after their script. A table only matches the layout data of its own
 * level.
 */
	
	/**
	 * Builds level 50 in a fixed order: load the layout, set the canvas, configure sprites by
	 * position, run the scripts, then notify the game. The other build methods follow the same
	 * order with their own tables.
	 */
	public static final void buildLevel50()
	{
		final GameContext sm = LoveGame.instance.context;
		
		sm.setOverlay(TileGrid.create(50));
		Painter.setWorldSize(1304, 810);
		Painter.setBackgroundColor(-16765137);
		Painter.setScrollX(sm, 1440000);
		Painter.setScrollY(sm, 118080);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[50]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			// Both shared fields are set for every entry, including those with no case, so after
			// the loop they hold the last entry's id.
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// The cases are layout positions, not sprite ids, because the switch is on i.
			// Reordering the entries in levelLayouts[50] moves these settings onto other sprites.
			// Positions with no case are left as loaded. A layout shorter than a case number
			// simply never reaches that case.
			switch (i)
			{
				case 1: case 15:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 5, false);
							break;
				case 2: case 5: case 9: case 10: case 12: case 27: case 32: case 33: case 35:
				case 37: case 39: case 41: case 42: case 43: case 44: case 45: case 58: case 72:
				case 73: case 75: case 77: case 79: case 85: case 87: case 89: case 90: case 92:
				case 94: case 101: case 102: case 105: case 109: case 111: case 114: case 116:
				case 125: case 126:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 2, false);
							break;
				case 29: case 84: case 98:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 1, false);
							break;
				case 51:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
							break;
				case 53:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
							break;
				case 55:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
							break;
				case 56:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
							break;
				case 62: case 69:
							// The result of bind is cast to Sprite before it joins
							// Assets.valuePool. A result of any other type throws
							// ClassCastException here, which stops the build partway through the
							// first pass and before refresh.
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
							break;
				case 68:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 3, false);
							break;
				// The delays in these tables are whole multiples of 2880: 5760 = 2 × 2880, 17280 =
				// 6 × 2880 and 20160 = 7 × 2880. The bounds shift of -432000 is -150 × 2880.
				case 70:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
							break;
				case 71:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
							break;
				case 81:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 4, false);
							break;
				case 83:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 6, false);
							break;
				case 96:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
							break;
				case 99:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			// This pass starts only after every entry has been given its depth, attachment or
			// animation, so each script sees the whole level configured, not just the entries
			// before it.
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// Together with the switch below, these two ranges run the script exactly once for
			// every position from 0 to 128. The ranges skip 74 to 84 because the switch handles
			// those. Widening a range over a switch case would run that script twice. Positions
			// past 128 get no script.
			if (i >= 0 && i <= 73) runScript(GameData.targetId);
			if (i >= 85 && i <= 128) runScript(GameData.targetId);
			switch (i)
			{
				// At these positions the script runs first, and the sprite's bounds are shifted by
				// -432000 afterwards, so the shift lands on top of whatever the script set up. The
				// sprite is looked up by selfId, which was set from this entry's id at the top
				// of the loop.
				case 74: case 80: case 81: case 82: case 83: case 84:
							runScript(GameData.targetId);
							GameData.tile = sm.getSprite(GameData.selfId);
							Painter.setDepth(sm, GameData.tile, -432000, false);
							break;
				case 75: case 76: case 77: case 78: case 79:
							runScript(GameData.targetId);
							break;
			}
		}
		
		// This runs only after both passes have finished. It is skipped entirely if a lookup, cast
		// or script throws earlier.
		LoveGame.instance.refresh();
	}
	
	/**
	 * Same build order as buildLevel50, using level 49's tables.
	 */
	public static final void buildLevel49()
	{
		final GameContext sm = LoveGame.instance.context;
		
		sm.setOverlay(TileGrid.create(49));
		Painter.setWorldSize(1174, 849);
		Painter.setBackgroundColor(-16764109);
		Painter.setScrollX(sm, 5760);
		Painter.setScrollY(sm, 11520);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[49]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 1: case 4: case 16: case 22: case 25: case 30: case 32: case 35: case 36:
				case 38: case 40: case 56: case 57: case 58: case 60: case 63: case 77: case 79:
				case 80: case 81: case 84: case 87: case 89: case 99: case 100: case 108: case 110:
				case 112: case 114: case 115: case 118: case 120: case 122: case 123: case 126:
				case 127: case 130: case 131: case 132: case 139: case 141: case 143: case 145:
				case 150:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 2, false);
							break;
				case 7: case 10: case 11:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 6, false);
							break;
				case 8: case 9: case 12:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 7, false);
							break;
				case 67:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
							break;
				case 71:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
							break;
				case 72:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
							break;
				case 73:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
							break;
				case 94: case 95:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
							break;
				case 96:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
							break;
				case 98: case 104:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
							break;
				case 102:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
							break;
				case 103:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
							break;
				case 133:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
							break;
				case 154:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// The two ranges plus case 75 cover positions 0 to 156 once each. Only position 75
			// gets the bounds shift.
			if (i >= 0 && i <= 74) runScript(GameData.targetId);
			if (i >= 76 && i <= 156) runScript(GameData.targetId);
			switch (i)
			{
				// This is the only position in this level whose bounds are shifted after its
				// script.
				case 75:
							runScript(GameData.targetId);
							GameData.tile = sm.getSprite(GameData.selfId);
							Painter.setDepth(sm, GameData.tile, -432000, false);
							break;
			}
		}
		
		LoveGame.instance.refresh();
	}
	
	/**
	 * Same build order as buildLevel50, using level 48's tables.
	 */
	public static final void buildLevel48()
	{
		final GameContext sm = LoveGame.instance.context;
		
		sm.setOverlay(TileGrid.create(48));
		Painter.setWorldSize(1292, 844);
		Painter.setBackgroundColor(-16764109);
		Painter.setScrollX(sm, 760320);
		Painter.setScrollY(sm, 1039680);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[48]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 1: case 9: case 25: case 26: case 28: case 32: case 33: case 34: case 42:
				case 44: case 46: case 50: case 51: case 52: case 53: case 59: case 62: case 72:
				case 73: case 75: case 76: case 81: case 88: case 90: case 99: case 105: case 107:
				case 109: case 110: case 115: case 117: case 118: case 121: case 122: case 125:
				case 130: case 134: case 135: case 137: case 139: case 141: case 145: case 146:
				case 147: case 149: case 150:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 2, false);
							break;
				case 2: case 4:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 6, false);
							break;
				case 6:		GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 5, false);
							break;
				case 11: case 89:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 1, false);
							break;
				case 57:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 3, false);
							break;
				case 64:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
							break;
				case 67:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
							break;
				case 68:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
							break;
				case 70:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
							break;
				case 79:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 7, false);
							break;
				case 85: case 94:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
							break;
				case 96: case 104:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
							break;
				case 97: case 101:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
							break;
				case 103:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
							break;
				case 131:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
							break;
				case 153:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// None of the ranges start at 0. Positions 0 to 5, 25, 78 and 79 run their script
			// through the switch instead, so ranges and cases together cover 0 to 154 once each.
			if (i >= 6 && i <= 24) runScript(GameData.targetId);
			if (i >= 26 && i <= 77) runScript(GameData.targetId);
			if (i >= 80 && i <= 154) runScript(GameData.targetId);
			switch (i)
			{
				// These positions lie outside every range, so this case is their only script call.
				case 0:	case 1: case 2: case 3: case 4:
							runScript(GameData.targetId);
							break;
				// These four positions are shifted after their script. Position 5 sits between the
				// first range and the leading cases.
				case 5:	case 25: case 78: case 79:
							runScript(GameData.targetId);
							GameData.tile = sm.getSprite(GameData.selfId);
							Painter.setDepth(sm, GameData.tile, -432000, false);
							break;
			}
		}
		
		LoveGame.instance.refresh();
	}
	
	/**
	 * Same build order as buildLevel50, using level 47's tables.
	 */
	public static final void buildLevel47()
	{
		final GameContext sm = LoveGame.instance.context;
		
		sm.setOverlay(TileGrid.create(47));
		Painter.setWorldSize(1289, 693);
		Painter.setBackgroundColor(-8355585);
		Painter.setScrollX(sm, 1402560);
		Painter.setScrollY(sm, 607680);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[47]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 2: case 7: case 15: case 17: case 18: case 20: case 22: case 30: case 38:
				case 44: case 50: case 59: case 64: case 65: case 67: case 68: case 70: case 72:
				case 73: case 75: case 77: case 78: case 84: case 86: case 90: case 94:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 2, false);
							break;
				case 32:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
							break;
				case 35:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
							break;
				case 36:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
							break;
				case 40:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
							break;
				case 41: case 52:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
							break;
				case 46: case 55:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
							break;
				case 53:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
							break;
				case 54:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
							break;
				case 56:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
							break;
				case 57:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
							break;
				case 61:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 6, false);
							break;
				case 81:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
							break;
				case 82:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// The ranges leave 6 and 59 to 66 to the switch. Together they cover 0 to 97 once
			// each.
			if (i >= 0 && i <= 5) runScript(GameData.targetId);
			if (i >= 7 && i <= 58) runScript(GameData.targetId);
			if (i >= 67 && i <= 97) runScript(GameData.targetId);
			switch (i)
			{
				case 6:	case 59: case 61: case 62: case 63: case 66:
							runScript(GameData.targetId);
							GameData.tile = sm.getSprite(GameData.selfId);
							Painter.setDepth(sm, GameData.tile, -432000, false);
							break;
				// These run the script without the shift, unlike their neighbours 59, 61 to 63 and
				// 66.
				case 60: case 64: case 65:
							runScript(GameData.targetId);
							break;
			}
		}
		
		LoveGame.instance.refresh();
	}
	
	/**
	 * Same build order as buildLevel50, using level 46's tables.
	 */
	public static final void buildLevel46()
	{
		final GameContext sm = LoveGame.instance.context;
		
		sm.setOverlay(TileGrid.create(46));
		Painter.setWorldSize(1167, 736);
		Painter.setBackgroundColor(-8355648);
		Painter.setScrollX(sm, 5760);
		Painter.setScrollY(sm, 728640);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[46]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 3: case 4: case 8: case 15: case 49: case 57: case 58: case 67: case 68:
				case 76: case 78: case 79: case 81: case 83: case 84: case 85: case 86: case 87:
				case 89: case 91: case 93: case 95: case 98: case 100: case 101: case 104: case 107:
				case 109: case 111: case 115:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 2, false);
							break;
				case 5: case 14:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 1, false);
							break;
				case 6: case 10:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 5, false);
							break;
				case 7: case 11: case 71: case 73:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 6, false);
							break;
				case 44:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
							break;
				case 47:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
							break;
				case 48:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
							break;
				case 50:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
							break;
				case 51: case 56:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
							break;
				case 55:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
							break;
				case 62:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040)));
							break;
				case 63:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
							break;
				case 65:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
							break;
				case 97:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// The switch fills the gaps at 9 and at 72 to 74, so positions 0 to 121 are covered
			// once each. All four switch positions are shifted.
			if (i >= 0 && i <= 8) runScript(GameData.targetId);
			if (i >= 10 && i <= 71) runScript(GameData.targetId);
			if (i >= 75 && i <= 121) runScript(GameData.targetId);
			switch (i)
			{
				case 9: case 72: case 73: case 74:
							runScript(GameData.targetId);
							GameData.tile = sm.getSprite(GameData.selfId);
							Painter.setDepth(sm, GameData.tile, -432000, false);
							break;
			}
		}
		
		LoveGame.instance.refresh();
	}
	
	/**
	 * Same build order as buildLevel50, using level 45's tables.
	 */
	public static final void buildLevel45()
	{
		final GameContext sm = LoveGame.instance.context;
		
		sm.setOverlay(TileGrid.create(45));
		Painter.setWorldSize(1195, 621);
		Painter.setBackgroundColor(-8355585);
		Painter.setScrollX(sm, 25920);
		Painter.setScrollY(sm, 132480);
		
		final int[] data = parseSpriteDefs(GameData.levelLayouts[45]);
		
		// first pass: configure the sprites by their position in the layout
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			switch (i)
			{
				case 2: case 5: case 8: case 10: case 14: case 15: case 16: case 18: case 19:
				case 20: case 29: case 33: case 37: case 41: case 46: case 51: case 58: case 63:
				case 68: case 77: case 78: case 81: case 83: case 87: case 90: case 94: case 95:
				case 96: case 97: case 98:
							GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 2, false);
							break;
				case 22:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
							break;
				case 25:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
							break;
				case 42:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
							break;
				case 54: case 64:
							Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
							break;
				case 60:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
							break;
				case 61:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
							break;
				case 62:	Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
							break;
				case 65:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
							break;
				case 71:	GameData.tile = sm.getSprite(GameData.targetId);
							Painter.setState(GameData.tile, 1, false);
							break;
				case 86:	sm.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
							break;
			}
		}
		
		// run level scripts
		for (int i = 0; i < data.length; i++)
		{
			GameData.targetId = data[i];
			GameData.selfId = GameData.targetId;
			// Positions 67 to 74 are left to the switch, so positions 0 to 99 are covered once
			// each.
			if (i >= 0 && i <= 66) runScript(GameData.targetId);
			if (i >= 75 && i <= 99) runScript(GameData.targetId);
			switch (i)
			{
				case 67: case 71: case 72: case 73: case 74:
							runScript(GameData.targetId);
							GameData.tile = sm.getSprite(GameData.selfId);
							Painter.setDepth(sm, GameData.tile, -432000, false);
							break;
				// Positions 68 to 70 run their script but are not shifted, although they sit
				// between shifted positions.
				case 68: case 69: case 70:
							runScript(GameData.targetId);
							break;
			}
		}
		
		LoveGame.instance.refresh();
	}

/**
 * Static builders, one per level. They all overwrite GameData.tile, targetId and selfId, so
 * after a builder returns those fields hold the last object it touched.
 */

    /**
     * Builds level 44 in two passes over the layout. The first pass sets layers, animated sprites
     * and node data. The second runs scripts and time shifts, so no script runs before every
     * object in the layout is configured.
     */
    public static final void buildLevel44() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setOverlay(TileGrid.create(44));

        Painter.setWorldSize(1253, 669);

        Painter.setBackgroundColor(0xff8080c0);

        // Min and max are equal, so this level's time range has zero width.
        Painter.setScrollX(g, 31680);
        Painter.setScrollY(g, 31680);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 44 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[44]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            // Both statics hold the same definition value for the whole iteration. That is why
            // getObject(selfId) in the second pass reaches the same object as
            // getObject(targetId) here. Both are overwritten on every iteration.
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Java rejects duplicate case labels, so each index gets at most one setup action in
            // this pass. To move an index to another layer or action, move its label rather than
            // adding a second one.
            switch(idx_ref) {
                case 7:
                case 17:
                case 18:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 58:
                    // Sprites are appended to the shared Assets.valuePool in layout order, each
                    // with the clock offset of its case.
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                    break;
                case 53:
                case 64:
                case 131:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;
                case 56:
                case 62:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;
                case 61:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;
                case 11:
                case 96:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 5:
                case 6:
                case 10:
                case 14:
                case 38:
                case 39:
                case 40:
                case 49:
                case 55:
                case 68:
                case 70:
                case 74:
                case 75:
                case 77:
                case 79:
                case 82:
                case 84:
                case 85:
                case 87:
                case 90:
                case 92:
                case 99:
                case 103:
                case 104:
                case 106:
                case 109:
                case 111:
                case 112:
                case 116:
                case 117:
                case 120:
                case 122:
                case 123:
                case 127:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 47:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;
                case 43:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;
                case 46:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;
                case 67:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;
                case 100:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
                case 126:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
                case 98:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Every index from 0 through 135 runs its script exactly once, in ascending order.
            // Indices 0–1 run here, 3–71 in the outer else, 73–94 and 99–133 further in, and 2,
            // 72, 95–98, 134 and 135 in the switches. idx_ref starts at 0, so the < 0 test never
            // holds and only the upper bounds decide. Layout entries past 135 get no script.
            if (idx_ref < 0 || idx_ref > 1) {
                if (idx_ref < 3 || idx_ref > 71) {
                    if (idx_ref < 73 || idx_ref > 94) {
                        if (idx_ref >= 99 && idx_ref <= 133) {
                            runScript(GameData.targetId);
                        }
                        switch(idx_ref) {
                            case 72:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 134:
                                runScript(GameData.targetId);
                                GameData.tile = g.getSprite(GameData.selfId);
                                // In every shifted case the script runs before the shift; keep
                                // that order when adding an index here.
                                Painter.setDepth(g, GameData.tile, -432000, false);
                                break;
                        }
                    } else {
                        runScript(GameData.targetId);
                    }
                } else {
                    runScript(GameData.targetId);
                }
            } else {
                runScript(GameData.targetId);
            }
            // Index 2 passes every range test above without a match, so this case is its only
            // script run. Index 135 lies past 99–133 and is not in the inner switch, so it also
            // runs only here.
            switch(idx_ref) {
                case 2:
                    runScript(GameData.targetId);
                    GameData.tile = g.getSprite(GameData.selfId);
                    // This shift is two thirds of the -432000 used for the other shifted objects.
                    Painter.setDepth(g, GameData.tile, -288000, false);
                    break;

                case 135:
                    runScript(GameData.targetId);
                    break;
            }
        }

        // Called only after both passes, so every script and time shift for the level has already
        // been applied.
        LoveGame.instance.refresh();
    }

    /**
     * Same two-pass build for level 43. Its time range runs from 757440 to 866880, and no object
     * gets the -288000 shift.
     */
    public static final void buildLevel43() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setOverlay(TileGrid.create(43));

        Painter.setWorldSize(1067, 791);

        Painter.setBackgroundColor(0xff8080c0);

        Painter.setScrollX(g, 757440);
        Painter.setScrollY(g, 866880);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 43 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[43]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            switch(idx_ref) {
                case 1:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
                case 57:
                case 64:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040)));
                    break;
                case 68:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                    break;
                case 61:
                case 65:
                case 113:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;
                case 62:
                case 66:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;
                case 2:
                case 5:
                case 8:
                case 10:
                case 44:
                case 45:
                case 53:
                case 54:
                case 58:
                case 72:
                case 73:
                case 74:
                case 76:
                case 78:
                case 81:
                case 83:
                case 85:
                case 88:
                case 89:
                case 91:
                case 93:
                case 94:
                case 97:
                case 99:
                case 102:
                case 107:
                case 110:
                case 115:
                case 117:
                case 119:
                case 123:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 55:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;
                case 30:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;
                case 31:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;
                case 69:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;
                case 95:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
                case 14:
                case 87:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 86:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 13:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Every index from 0 through 124 runs its script exactly once. Indices 0–5 run here,
            // 13–85 in the else, and 88–124 inside. Indices 6, 12, 86 and 87 run and then shift,
            // and 7–11 run in the trailing switch. Entries past 124 get no script.
            if (idx_ref < 0 || idx_ref > 5) {
                if (idx_ref < 13 || idx_ref > 85) {
                    if (idx_ref >= 88 && idx_ref <= 124) {
                        runScript(GameData.targetId);
                    }
                    switch(idx_ref) {
                        case 6:
                        case 12:
                        case 86:
                        case 87:
                            runScript(GameData.targetId);
                            GameData.tile = g.getSprite(GameData.selfId);
                            Painter.setDepth(g, GameData.tile, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.targetId);
                }
            } else {
                runScript(GameData.targetId);
            }
            // Indices 7–11 fall in the band below 13 but are not in the inner switch, so this is
            // their only run.
            switch(idx_ref) {
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    runScript(GameData.targetId);
                    break;
            }
        }

        // Runs after both passes, as in every builder here.
        LoveGame.instance.refresh();
    }

    /**
     * Same two-pass build for level 42, with a time range of 14400 to 20160.
     */
    public static final void buildLevel42() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setOverlay(TileGrid.create(42));

        Painter.setWorldSize(1235, 698);

        Painter.setBackgroundColor(0xff8080c0);

        Painter.setScrollX(g, 14400);
        Painter.setScrollY(g, 20160);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 42 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[42]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            switch(idx_ref) {
                case 48:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;
                case 49:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
                    break;
                case 52:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;
                case 54:
                case 108:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;
                case 51:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;
                case 1:
                case 8:
                case 12:
                case 21:
                case 22:
                case 31:
                case 55:
                case 62:
                case 63:
                case 65:
                case 67:
                case 70:
                case 76:
                case 77:
                case 78:
                case 80:
                case 81:
                case 83:
                case 84:
                case 86:
                case 96:
                case 98:
                case 100:
                case 103:
                case 104:
                case 107:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 28:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;
                case 27:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;
                case 32:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;
                case 57:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;
                case 88:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
                case 102:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
                case 66:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 68:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 3, false);
                    break;
                case 74:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Every index from 0 through 109 runs once. Indices 0–10 run here, 12–72 in the else,
            // and 76–109 inside. Indices 73–75 run and then shift by -432000, and 11 runs in the
            // switch below with a -288000 shift. Entries past 109 get no script.
            if (idx_ref < 0 || idx_ref > 10) {
                if (idx_ref < 12 || idx_ref > 72) {
                    if (idx_ref >= 76 && idx_ref <= 109) {
                        runScript(GameData.targetId);
                    }
                    switch(idx_ref) {
                        case 73:
                        case 74:
                        case 75:
                            runScript(GameData.targetId);
                            GameData.tile = g.getSprite(GameData.selfId);
                            Painter.setDepth(g, GameData.tile, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.targetId);
                }
            } else {
                runScript(GameData.targetId);
            }
            // Index 11 matches no range above, so this is its only run.
            switch(idx_ref) {
                case 11:
                    runScript(GameData.targetId);
                    GameData.tile = g.getSprite(GameData.selfId);
                    Painter.setDepth(g, GameData.tile, -288000, false);
                    break;
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Same two-pass build for level 41. It has no trailing switch, because every index is covered
     * by the nested tests.
     */
    public static final void buildLevel41() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setOverlay(TileGrid.create(41));

        Painter.setWorldSize(1153, 640);

        Painter.setBackgroundColor(0xff006262);

        Painter.setScrollX(g, 5760);
        Painter.setScrollY(g, 388800);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 41 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[41]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            switch(idx_ref) {
                case 44:
                case 58:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
                    break;
                case 45:
                case 56:
                case 121:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;
                case 95:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;
                case 52:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;
                case 57:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920)));
                    break;
                case 60:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                    break;
                case 3:
                case 4:
                case 7:
                case 13:
                case 14:
                case 19:
                case 20:
                case 32:
                case 33:
                case 63:
                case 65:
                case 71:
                case 74:
                case 77:
                case 79:
                case 82:
                case 83:
                case 85:
                case 87:
                case 88:
                case 89:
                case 90:
                case 92:
                case 96:
                case 106:
                case 108:
                case 112:
                case 115:
                case 117:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 41:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;
                case 40:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;
                case 38:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;
                case 61:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;
                case 98:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
                case 104:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
                case 9:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 10:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 12:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 69:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Every index from 0 through 121 runs once. Indices 0–4 run here, 6–66 in the else,
            // and 70–121 inside. Indices 5 and 67–69 run and then shift by -432000. Entries past
            // 121 get no script.
            if (idx_ref < 0 || idx_ref > 4) {
                if (idx_ref < 6 || idx_ref > 66) {
                    if (idx_ref >= 70 && idx_ref <= 121) {
                        runScript(GameData.targetId);
                    }
                    switch(idx_ref) {
                        case 5:
                        case 67:
                        case 68:
                        case 69:
                            runScript(GameData.targetId);
                            GameData.tile = g.getSprite(GameData.selfId);
                            Painter.setDepth(g, GameData.tile, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.targetId);
                }
            } else {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Same two-pass build for level 40. As in level 41, the nested tests alone cover every
     * scripted index.
     */
    public static final void buildLevel40() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setOverlay(TileGrid.create(40));

        Painter.setWorldSize(1083, 671);

        Painter.setBackgroundColor(0xff5b5bff);

        Painter.setScrollX(g, 31680);
        Painter.setScrollY(g, 103680);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 40 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[40]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            switch(idx_ref) {
                case 60:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;
                case 66:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040)));
                    break;
                case 58:
                case 62:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;
                case 14:
                case 7:
                case 9:
                case 12:
                case 1:
                case 3:
                case 20:
                case 51:
                case 50:
                case 33:
                case 49:
                case 96:
                case 75:
                case 93:
                case 98:
                case 94:
                case 79:
                case 100:
                case 77:
                case 72:
                case 89:
                case 90:
                case 91:
                case 87:
                case 71:
                case 80:
                case 55:
                case 82:
                case 114:
                case 113:
                case 106:
                case 108:
                case 105:
                case 117:
                case 85:
                case 101:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 18:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;
                case 17:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;
                case 67:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;
                case 121:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
                case 102:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
                // Index 6 also gets the -432000 time shift in the second pass, so it is both
                // layered and shifted.
                case 6:
                case 11:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 52:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;
                case 78:
                case 10:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Every index from 0 through 125 runs once. Indices 0–4, 7–78 and 80–125 run plainly,
            // and 5, 6 and 79 run and then shift by -432000. Entries past 125 get no script.
            if (idx_ref < 0 || idx_ref > 4) {
                if (idx_ref < 7 || idx_ref > 78) {
                    if (idx_ref >= 80 && idx_ref <= 125) {
                        runScript(GameData.targetId);
                    }
                    switch(idx_ref) {
                        case 5:
                        case 6:
                        case 79:
                            runScript(GameData.targetId);
                            GameData.tile = g.getSprite(GameData.selfId);
                            Painter.setDepth(g, GameData.tile, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.targetId);
                }
            } else {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Same two-pass build for level 39. Its second pass has one split fewer than the other levels.
     */
    public static final void buildLevel39() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setOverlay(TileGrid.create(39));

        Painter.setWorldSize(1130, 836);

        Painter.setBackgroundColor(0xff7171ff);

        Painter.setScrollX(g, 8640);
        Painter.setScrollY(g, 17280);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 39 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[39]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            switch(idx_ref) {
                case 61:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520)));
                    break;
                case 67:
                case 69:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280)));
                    break;
                case 68:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400)));
                    break;
                case 62:
                case 66:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760)));
                    break;
                case 64:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640)));
                    break;
                case 72:
                case 74:
                case 65:
                    Assets.valuePool.release(GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160)));
                    break;
                case 75:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[38]);
                    break;
                case 109:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[29]);
                    break;
                case 110:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[37]);
                    break;
                case 8:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 11:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 23:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[20]);
                    break;
                case 26:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[23]);
                    break;
                case 25:
                    g.getSpriteShape(GameData.targetId).setData(GameData.mapData[22]);
                    break;
                // Indices 1, 8 and 10 all end on layer 6, through two separate case groups.
                case 1:
                case 10:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 2:
                case 3:
                case 53:
                case 54:
                case 124:
                case 127:
                case 131:
                case 135:
                case 111:
                case 120:
                case 57:
                case 82:
                case 81:
                case 95:
                case 89:
                case 122:
                case 101:
                case 85:
                case 106:
                case 103:
                case 99:
                case 56:
                case 118:
                case 88:
                case 87:
                case 93:
                case 84:
                case 55:
                case 77:
                case 91:
                    GameData.tile = g.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.targetId = definitions[idx_ref];
            GameData.selfId = GameData.targetId;
            // Indices 0–101 run here, 102–104 run and then shift by -432000, and 105–135 run
            // inside. Entries past 135 get no script, and idx_ref is never below 0.
            if (idx_ref < 0 || idx_ref > 101) {
                if (idx_ref >= 105 && idx_ref <= 135) {
                    runScript(GameData.targetId);
                }
                switch(idx_ref) {
                    case 104:
                    case 103:
                    case 102:
                        runScript(GameData.targetId);
                        GameData.tile = g.getSprite(GameData.selfId);
                        Painter.setDepth(g, GameData.tile, -432000, false);
                        break;
                }
            } else {
                runScript(GameData.targetId);
            }
        }

        // Runs only after both passes have finished for every layout entry.
        LoveGame.instance.refresh();
    }

/**
 * Builds stages 33 to 38 from GameData tables. Each method installs the stage grid and world
 * settings, then makes two passes over the ids parsed from that stage's layout. The first pass
 * gives chosen positions a kind, a map tile or a spawned sprite, and the second runs object
 * scripts. Every configuration step ends before the first script runs, so scripts run only after
 * all objects, including those later in the list, are configured. All working values live in
 * static GameData fields, so two builds running at once would overwrite each other. After a build
 * those fields hold the values of the last entry handled.
 */

    /**
     * Stage 38. Every switch case keys on an entry's position in the parsed list, not on its id.
     * Inserting, removing or reordering entries in levelLayouts[38] therefore shifts the treatment
     * of every later entry. A shorter list leaves the higher cases unreached. An empty list
     * configures nothing but still reaches refresh.
     */
    public static final void layoutStage38() {
        GameContext ctx = LoveGame.instance.context;
        // The grid is installed before any getObject or getTile call in either pass.
        ctx.setOverlay(TileGrid.create(38));
        Painter.setWorldSize(1309, 724);
        Painter.setBackgroundColor(-11446673);
        Painter.setScrollX(ctx, 1460160);
        Painter.setScrollY(ctx, 17280);
        // The index into levelLayouts must match the number passed to TileGrid.create above. Every
        // method here uses one stage number for both.
        int[] ids = parseSpriteDefs(GameData.levelLayouts[38]);
        // Declared outside the loop because the second pass reuses it; see the reset below.
        int index = 0;
        // First pass: configure the special objects of the stage.
        for (int count = ids.length; index < count; index++) {
            // Both fields are set to the current id before any case runs, and the calls below read
            // it from targetId.
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            MapTile tile;
            Sprite sprite;
            switch (index) {
                case 1:
                case 4:
                    // tile is one shared field that every configured object overwrites. It holds
                    // this object only from getObject until setState.
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;
                case 2:
                case 10:
                case 15:
                case 16:
                case 33:
                case 37:
                case 44:
                case 53:
                case 70:
                case 74:
                case 78:
                case 79:
                case 83:
                case 85:
                case 88:
                case 91:
                case 92:
                case 94:
                case 100:
                case 101:
                case 102:
                case 105:
                case 109:
                case 111:
                case 113:
                case 114:
                case 119:
                case 121:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 6:
                case 82:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 36:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[20]);
                    break;
                case 39:
                case 43:
                    // The cast throws ClassCastException if spawn returns anything other than a
                    // Sprite, and then nothing is added to spriteSink.
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520));
                    Assets.valuePool.release(sprite);
                    break;
                case 55:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[23]);
                    break;
                case 57:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[22]);
                    break;
                case 67:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400));
                    Assets.valuePool.release(sprite);
                    break;
                case 72:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280));
                    Assets.valuePool.release(sprite);
                    break;
                case 77:
                case 95:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 97:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[38]);
                    break;
                case 99:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[29]);
                    break;
                case 126:
                case 129:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[37]);
                    break;
                case 132:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920));
                    // Last case, so it needs no break. A case added after it, here or in any
                    // switch below, must add one to the case above.
                    Assets.valuePool.release(sprite);
            }
        }

        // Needed because the counter is shared with the first loop. Without this reset it still
        // equals ids.length, the second loop's condition fails at once and no script runs.
        index = 0;

        // Second pass: run the script of each object.
        for (int count = ids.length; index < count; index++) {
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // With the switch below, every position from 0 to 133 runs its script exactly once.
            // These ranges leave out 12 to 16, 33 and 46, and the switch handles exactly those.
            // Editing a range or a case must keep the two disjoint and gap-free, or a script runs
            // twice or not at all. Positions past 133 never run a script. The index >= 0 test is
            // always true.
            if (index >= 0 && index <= 11) {
                runScript(GameData.targetId);
            }

            if (index >= 17 && index <= 32) {
                runScript(GameData.targetId);
            }

            if (index >= 34 && index <= 45) {
                runScript(GameData.targetId);
            }

            if (index >= 47 && index <= 133) {
                runScript(GameData.targetId);
            }

            // Positions 12, 16, 33 and 46 get a motion after their script; 13 to 15 only run the
            // script. The values are -432000 for 12, -288000 for 16 and 288000 for 33 and 46, so
            // 16 has the same magnitude as 33 and 46 with the opposite sign.
            switch (index) {
                case 12:
                    runScript(GameData.targetId);
                    // Reads selfId rather than targetId. Both were set to this entry's id at
                    // the top of the iteration, before runScript was called.
                    GameData.tile = ctx.getSprite(GameData.selfId);
                    // Comes after the object's script, so within this build it is the last setting
                    // made on this object.
                    Painter.setDepth(ctx, GameData.tile, -432000, false);
                    break;
                case 13:
                case 14:
                case 15:
                    runScript(GameData.targetId);
                    break;
                case 16:
                    runScript(GameData.targetId);
                    GameData.tile = ctx.getSprite(GameData.selfId);
                    Painter.setDepth(ctx, GameData.tile, -288000, false);
                    break;
                case 33:
                case 46:
                    runScript(GameData.targetId);
                    GameData.tile = ctx.getSprite(GameData.selfId);
                    Painter.setDepth(ctx, GameData.tile, 288000, false);
            }
        }

        // Reached after both passes, including when the parsed list is empty.
        LoveGame.instance.refresh();
    }

    /**
     * Stage 37, with the same two passes as stage 38 but a single script range.
     */
    public static final void layoutStage37() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setOverlay(TileGrid.create(37));
        Painter.setWorldSize(1104, 721);
        Painter.setBackgroundColor(-16744256);
        Painter.setScrollX(ctx, 869760);
        Painter.setScrollY(ctx, 14400);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[37]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            switch (index) {
                case 5:
                case 27:
                case 36:
                case 41:
                case 69:
                case 70:
                case 84:
                case 90:
                case 96:
                case 98:
                case 99:
                case 101:
                case 102:
                case 104:
                case 109:
                case 111:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 10:
                case 11:
                case 35:
                case 94:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 12:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 30:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[23]);
                    break;
                case 31:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[22]);
                    break;
                case 40:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[20]);
                    break;
                case 44:
                case 50:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040));
                    Assets.valuePool.release(sprite);
                    break;
                case 46:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920));
                    Assets.valuePool.release(sprite);
                    break;
                case 47:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760));
                    Assets.valuePool.release(sprite);
                    break;
                case 52:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280));
                    Assets.valuePool.release(sprite);
                    break;
                case 54:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640));
                    Assets.valuePool.release(sprite);
                    break;
                case 60:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;
                case 68:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 91:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[38]);
                    break;
                case 93:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[29]);
            }
        }

        // Separate loop variable from the first pass, so no reset is needed here.
        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // The index >= 0 test is always true, so this only caps scripts at position 113. Later
            // entries are still configured in the first pass but never scripted.
            if (index >= 0 && index <= 113) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Stage 36. Positions 0 and 1 take the mapData[37] tile, and the highest configured position
     * is 144.
     */
    public static final void layoutStage36() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setOverlay(TileGrid.create(36));
        Painter.setWorldSize(1248, 701);
        Painter.setBackgroundColor(-16738923);
        Painter.setScrollX(ctx, 17280);
        Painter.setScrollY(ctx, 23040);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[36]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            switch (index) {
                case 0:
                case 1:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[37]);
                    break;
                case 15:
                case 31:
                case 40:
                case 53:
                case 55:
                case 76:
                case 91:
                case 93:
                case 95:
                case 98:
                case 109:
                case 110:
                case 111:
                case 118:
                case 119:
                case 121:
                case 123:
                case 124:
                case 126:
                case 128:
                case 130:
                case 133:
                case 135:
                case 137:
                case 139:
                case 143:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 17:
                case 18:
                case 19:
                case 75:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 42:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[23]);
                    break;
                case 43:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[22]);
                    break;
                case 46:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[20]);
                    break;
                case 49:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920));
                    Assets.valuePool.release(sprite);
                    break;
                case 50:
                case 61:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160));
                    Assets.valuePool.release(sprite);
                    break;
                case 58:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400));
                    Assets.valuePool.release(sprite);
                    break;
                case 60:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280));
                    Assets.valuePool.release(sprite);
                    break;
                case 63:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640));
                    Assets.valuePool.release(sprite);
                    break;
                case 103:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[38]);
                    break;
                case 105:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[29]);
                    break;
                case 144:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // Only the upper bound matters: positions up to 144 run scripts. That is also the last
            // configured position, 144, with kind 1.
            if (index >= 0 && index <= 144) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Stage 35. Position 38 is the only one here given kind 3.
     */
    public static final void layoutStage35() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setOverlay(TileGrid.create(35));
        Painter.setWorldSize(1144, 727);
        Painter.setBackgroundColor(-5582350);
        Painter.setScrollX(ctx, 11520);
        Painter.setScrollY(ctx, 123840);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[35]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            switch (index) {
                case 0:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[37]);
                    break;
                case 2:
                case 6:
                case 13:
                case 31:
                case 36:
                case 37:
                case 39:
                case 40:
                case 50:
                case 83:
                case 90:
                case 91:
                case 92:
                case 96:
                case 111:
                case 115:
                case 117:
                case 119:
                case 123:
                case 124:
                case 125:
                case 126:
                case 131:
                case 132:
                case 134:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 12:
                case 79:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 15:
                case 99:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 17:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 19:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[20]);
                    break;
                case 38:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 3, false);
                    break;
                case 48:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[23]);
                    break;
                case 49:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[22]);
                    break;
                case 51:
                case 56:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760));
                    Assets.valuePool.release(sprite);
                    break;
                case 52:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(23040));
                    Assets.valuePool.release(sprite);
                    break;
                case 53:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280));
                    Assets.valuePool.release(sprite);
                    break;
                case 57:
                case 59:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160));
                    Assets.valuePool.release(sprite);
                    break;
                case 58:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520));
                    Assets.valuePool.release(sprite);
                    break;
                case 62:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(14400));
                    Assets.valuePool.release(sprite);
                    break;
                case 107:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[38]);
                    break;
                case 109:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[29]);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // Scripts stop at position 137, so the configured positions up to 134 are all
            // scripted.
            if (index >= 0 && index <= 137) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Stage 34. Kind 2 is applied both through a range and through switch cases.
     */
    public static final void layoutStage34() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setOverlay(TileGrid.create(34));
        Painter.setWorldSize(1231, 778);
        Painter.setBackgroundColor(-16744193);
        Painter.setScrollX(ctx, 544320);
        Painter.setScrollY(ctx, 14400);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[34]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // Positions 24 to 31 take kind 2 through this range instead of cases. None of them
            // appears in the switch below, so each gets exactly one setState call. Adding one of
            // them as a case would apply a second kind after this one.
            if (index >= 24 && index <= 31) {
                GameData.tile = ctx.getSprite(GameData.targetId);
                Painter.setState(GameData.tile, 2, false);
            }

            switch (index) {
                case 0:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 6, false);
                    break;
                case 1:
                case 2:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[37]);
                    break;
                case 5:
                case 11:
                case 20:
                case 41:
                case 55:
                case 60:
                case 61:
                case 82:
                case 91:
                case 95:
                case 96:
                case 99:
                case 101:
                case 107:
                case 108:
                case 110:
                case 113:
                case 114:
                case 115:
                case 117:
                case 119:
                case 120:
                case 123:
                case 130:
                case 134:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 14:
                case 22:
                case 32:
                case 34:
                case 35:
                case 36:
                case 128:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 16:
                case 17:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;
                case 18:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 23:
                case 33:
                case 37:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 3, false);
                    break;
                case 45:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[22]);
                    break;
                case 46:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[23]);
                    break;
                case 49:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[20]);
                    break;
                case 50:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640));
                    Assets.valuePool.release(sprite);
                    break;
                case 51:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(20160));
                    Assets.valuePool.release(sprite);
                    break;
                case 53:
                case 57:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280));
                    Assets.valuePool.release(sprite);
                    break;
                case 56:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760));
                    Assets.valuePool.release(sprite);
                    break;
                case 63:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520));
                    Assets.valuePool.release(sprite);
                    break;
                case 104:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[38]);
                    break;
                case 106:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[29]);
                    break;
                case 131:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(25920));
                    Assets.valuePool.release(sprite);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // Positions up to 134 run scripts. That includes position 134, the highest one given
            // kind 2.
            if (index >= 0 && index <= 134) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }

    /**
     * Stage 33. Its list must hold at least 171 entries for case 170 to be reached.
     */
    public static final void layoutStage33() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setOverlay(TileGrid.create(33));
        Painter.setWorldSize(1364, 823);
        Painter.setBackgroundColor(-2949676);
        Painter.setScrollX(ctx, 1612800);
        Painter.setScrollY(ctx, 120960);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[33]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            switch (index) {
                case 0:
                case 1:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[37]);
                    break;
                case 3:
                case 7:
                case 20:
                case 22:
                case 28:
                case 42:
                case 45:
                case 48:
                case 49:
                case 51:
                case 56:
                case 58:
                case 71:
                case 110:
                case 112:
                case 114:
                case 116:
                case 118:
                case 119:
                case 123:
                case 124:
                case 125:
                case 145:
                case 146:
                case 148:
                case 150:
                case 152:
                case 154:
                case 156:
                case 158:
                case 160:
                case 162:
                case 163:
                case 164:
                case 165:
                case 167:
                case 170:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 2, false);
                    break;
                case 10:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 3, false);
                    break;
                case 11:
                case 18:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 5, false);
                    break;
                case 16:
                case 70:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 1, false);
                    break;
                case 62:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[20]);
                    break;
                case 64:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[23]);
                    break;
                case 66:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[22]);
                    break;
                case 74:
                case 91:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(5760));
                    Assets.valuePool.release(sprite);
                    break;
                case 77:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(17280));
                    Assets.valuePool.release(sprite);
                    break;
                case 78:
                case 90:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(11520));
                    Assets.valuePool.release(sprite);
                    break;
                case 79:
                case 94:
                    sprite = (Sprite)GameData.animVars.put(GameData.targetId, Assets.valuePool.obtain(8640));
                    Assets.valuePool.release(sprite);
                    break;
                case 93:
                    GameData.tile = ctx.getSprite(GameData.targetId);
                    Painter.setState(GameData.tile, 4, false);
                    break;
                case 140:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[38]);
                    break;
                case 142:
                    tile = ctx.getSprite(GameData.targetId);
                    tile.indexes.setData(GameData.mapData[29]);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.targetId = ids[index];
            GameData.selfId = GameData.targetId;
            // Positions up to 172 run scripts, two past the highest configured position, 170.
            if (index >= 0 && index <= 172) {
                runScript(GameData.targetId);
            }
        }

        LoveGame.instance.refresh();
    }
}
