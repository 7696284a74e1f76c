package app.scene;

import app.core.GameData;
import app.core.MapTile;
import app.core.Painter;
import app.core.TileGrid;
import app.core.gfx.Sprite;
import platforms.sound.Assets;

/**
 * Builds stages 33 to 38 from GameData tables. Each method installs the stage grid and world
 * settings, then makes two passes over the ids parsed from that stage's layout. The first pass
 * gives chosen positions a kind, a map tile or a spawned sprite, and the second runs object
 * scripts. Every configuration step ends before the first script runs, so scripts run only after
 * all objects, including those later in the list, are configured. All working values live in
 * static GameData fields, so two builds running at once would overwrite each other. After a build
 * those fields hold the values of the last entry handled.
 */
public final class LevelBuilder {
    private static LoveGame game;

    /**
     * Stage 38. Every switch case keys on an entry's position in the parsed list, not on its id.
     * Inserting, removing or reordering entries in levelLayouts[38] therefore shifts the treatment
     * of every later entry. A shorter list leaves the higher cases unreached. An empty list
     * configures nothing but still reaches finishLevel.
     */
    public static final void layoutStage38() {
        GameContext ctx = LoveGame.instance.context;
        // The grid is installed before any getObject or getTile call in either pass.
        ctx.setGrid(TileGrid.create(38));
        Painter.setWorldSize(1309, 724);
        Painter.setBackgroundColor(-11446673);
        Painter.setStartX(ctx, 1460160);
        Painter.setStartY(ctx, 17280);
        // The index into levelLayouts must match the number passed to TileGrid.create above. Every
        // method here uses one stage number for both.
        int[] ids = parseSpriteDefs(GameData.levelLayouts[38]);
        // Declared outside the loop because the second pass reuses it; see the reset below.
        int index = 0;
        // First pass: configure the special objects of the stage.
        for (int count = ids.length; index < count; index++) {
            // Both fields are set to the current id before any case runs, and the calls below read
            // it from starTotal.
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            MapTile tile;
            Sprite sprite;
            switch (index) {
                case 1:
                case 4:
                    // store is one shared field that every configured object overwrites. It holds
                    // this object only from getObject until setKind.
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 4, false);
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
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 2, false);
                    break;
                case 6:
                case 82:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 5, false);
                    break;
                case 36:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[20]);
                    break;
                case 39:
                case 43:
                    // The cast throws ClassCastException if spawn returns anything other than a
                    // Sprite, and then nothing is added to spriteSink.
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(11520));
                    Assets.spriteSink.add(sprite);
                    break;
                case 55:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[23]);
                    break;
                case 57:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[22]);
                    break;
                case 67:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(14400));
                    Assets.spriteSink.add(sprite);
                    break;
                case 72:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(17280));
                    Assets.spriteSink.add(sprite);
                    break;
                case 77:
                case 95:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 1, false);
                    break;
                case 97:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[38]);
                    break;
                case 99:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[29]);
                    break;
                case 126:
                case 129:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[37]);
                    break;
                case 132:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(25920));
                    // Last case, so it needs no break. A case added after it, here or in any
                    // switch below, must add one to the case above.
                    Assets.spriteSink.add(sprite);
            }
        }

        // Needed because the counter is shared with the first loop. Without this reset it still
        // equals ids.length, the second loop's condition fails at once and no script runs.
        index = 0;

        // Second pass: run the script of each object.
        for (int count = ids.length; index < count; index++) {
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // With the switch below, every position from 0 to 133 runs its script exactly once.
            // These ranges leave out 12 to 16, 33 and 46, and the switch handles exactly those.
            // Editing a range or a case must keep the two disjoint and gap-free, or a script runs
            // twice or not at all. Positions past 133 never run a script. The index >= 0 test is
            // always true.
            if (index >= 0 && index <= 11) {
                runScript(GameData.starTotal);
            }

            if (index >= 17 && index <= 32) {
                runScript(GameData.starTotal);
            }

            if (index >= 34 && index <= 45) {
                runScript(GameData.starTotal);
            }

            if (index >= 47 && index <= 133) {
                runScript(GameData.starTotal);
            }

            // Positions 12, 16, 33 and 46 get a motion after their script; 13 to 15 only run the
            // script. The values are -432000 for 12, -288000 for 16 and 288000 for 33 and 46, so
            // 16 has the same magnitude as 33 and 46 with the opposite sign.
            switch (index) {
                case 12:
                    runScript(GameData.starTotal);
                    // Reads levelIndex rather than starTotal. Both were set to this entry's id at
                    // the top of the iteration, before runScript was called.
                    GameData.store = ctx.getObject(GameData.levelIndex);
                    // Comes after the object's script, so within this build it is the last setting
                    // made on this object.
                    Painter.setMotion(ctx, GameData.store, -432000, false);
                    break;
                case 13:
                case 14:
                case 15:
                    runScript(GameData.starTotal);
                    break;
                case 16:
                    runScript(GameData.starTotal);
                    GameData.store = ctx.getObject(GameData.levelIndex);
                    Painter.setMotion(ctx, GameData.store, -288000, false);
                    break;
                case 33:
                case 46:
                    runScript(GameData.starTotal);
                    GameData.store = ctx.getObject(GameData.levelIndex);
                    Painter.setMotion(ctx, GameData.store, 288000, false);
            }
        }

        // Reached after both passes, including when the parsed list is empty.
        LoveGame.instance.finishLevel();
    }

    /**
     * Stage 37, with the same two passes as stage 38 but a single script range.
     */
    public static final void layoutStage37() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setGrid(TileGrid.create(37));
        Painter.setWorldSize(1104, 721);
        Painter.setBackgroundColor(-16744256);
        Painter.setStartX(ctx, 869760);
        Painter.setStartY(ctx, 14400);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[37]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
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
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 2, false);
                    break;
                case 10:
                case 11:
                case 35:
                case 94:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 1, false);
                    break;
                case 12:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 5, false);
                    break;
                case 30:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[23]);
                    break;
                case 31:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[22]);
                    break;
                case 40:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[20]);
                    break;
                case 44:
                case 50:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(23040));
                    Assets.spriteSink.add(sprite);
                    break;
                case 46:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(25920));
                    Assets.spriteSink.add(sprite);
                    break;
                case 47:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(5760));
                    Assets.spriteSink.add(sprite);
                    break;
                case 52:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(17280));
                    Assets.spriteSink.add(sprite);
                    break;
                case 54:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(8640));
                    Assets.spriteSink.add(sprite);
                    break;
                case 60:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 4, false);
                    break;
                case 68:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 6, false);
                    break;
                case 91:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[38]);
                    break;
                case 93:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[29]);
            }
        }

        // Separate loop variable from the first pass, so no reset is needed here.
        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // The index >= 0 test is always true, so this only caps scripts at position 113. Later
            // entries are still configured in the first pass but never scripted.
            if (index >= 0 && index <= 113) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishLevel();
    }

    /**
     * Stage 36. Positions 0 and 1 take the mapData[37] tile, and the highest configured position
     * is 144.
     */
    public static final void layoutStage36() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setGrid(TileGrid.create(36));
        Painter.setWorldSize(1248, 701);
        Painter.setBackgroundColor(-16738923);
        Painter.setStartX(ctx, 17280);
        Painter.setStartY(ctx, 23040);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[36]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            switch (index) {
                case 0:
                case 1:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[37]);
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
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 2, false);
                    break;
                case 17:
                case 18:
                case 19:
                case 75:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 6, false);
                    break;
                case 42:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[23]);
                    break;
                case 43:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[22]);
                    break;
                case 46:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[20]);
                    break;
                case 49:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(25920));
                    Assets.spriteSink.add(sprite);
                    break;
                case 50:
                case 61:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(20160));
                    Assets.spriteSink.add(sprite);
                    break;
                case 58:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(14400));
                    Assets.spriteSink.add(sprite);
                    break;
                case 60:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(17280));
                    Assets.spriteSink.add(sprite);
                    break;
                case 63:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(8640));
                    Assets.spriteSink.add(sprite);
                    break;
                case 103:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[38]);
                    break;
                case 105:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[29]);
                    break;
                case 144:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 1, false);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // Only the upper bound matters: positions up to 144 run scripts. That is also the last
            // configured position, 144, with kind 1.
            if (index >= 0 && index <= 144) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishLevel();
    }

    /**
     * Stage 35. Position 38 is the only one here given kind 3.
     */
    public static final void layoutStage35() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setGrid(TileGrid.create(35));
        Painter.setWorldSize(1144, 727);
        Painter.setBackgroundColor(-5582350);
        Painter.setStartX(ctx, 11520);
        Painter.setStartY(ctx, 123840);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[35]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            switch (index) {
                case 0:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[37]);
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
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 2, false);
                    break;
                case 12:
                case 79:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 5, false);
                    break;
                case 15:
                case 99:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 1, false);
                    break;
                case 17:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 6, false);
                    break;
                case 19:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[20]);
                    break;
                case 38:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 3, false);
                    break;
                case 48:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[23]);
                    break;
                case 49:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[22]);
                    break;
                case 51:
                case 56:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(5760));
                    Assets.spriteSink.add(sprite);
                    break;
                case 52:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(23040));
                    Assets.spriteSink.add(sprite);
                    break;
                case 53:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(17280));
                    Assets.spriteSink.add(sprite);
                    break;
                case 57:
                case 59:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(20160));
                    Assets.spriteSink.add(sprite);
                    break;
                case 58:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(11520));
                    Assets.spriteSink.add(sprite);
                    break;
                case 62:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(14400));
                    Assets.spriteSink.add(sprite);
                    break;
                case 107:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[38]);
                    break;
                case 109:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[29]);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // Scripts stop at position 137, so the configured positions up to 134 are all
            // scripted.
            if (index >= 0 && index <= 137) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishLevel();
    }

    /**
     * Stage 34. Kind 2 is applied both through a range and through switch cases.
     */
    public static final void layoutStage34() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setGrid(TileGrid.create(34));
        Painter.setWorldSize(1231, 778);
        Painter.setBackgroundColor(-16744193);
        Painter.setStartX(ctx, 544320);
        Painter.setStartY(ctx, 14400);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[34]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // Positions 24 to 31 take kind 2 through this range instead of cases. None of them
            // appears in the switch below, so each gets exactly one setKind call. Adding one of
            // them as a case would apply a second kind after this one.
            if (index >= 24 && index <= 31) {
                GameData.store = ctx.getObject(GameData.starTotal);
                Painter.setKind(GameData.store, 2, false);
            }

            switch (index) {
                case 0:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 6, false);
                    break;
                case 1:
                case 2:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[37]);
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
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 2, false);
                    break;
                case 14:
                case 22:
                case 32:
                case 34:
                case 35:
                case 36:
                case 128:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 1, false);
                    break;
                case 16:
                case 17:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 4, false);
                    break;
                case 18:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 5, false);
                    break;
                case 23:
                case 33:
                case 37:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 3, false);
                    break;
                case 45:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[22]);
                    break;
                case 46:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[23]);
                    break;
                case 49:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[20]);
                    break;
                case 50:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(8640));
                    Assets.spriteSink.add(sprite);
                    break;
                case 51:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(20160));
                    Assets.spriteSink.add(sprite);
                    break;
                case 53:
                case 57:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(17280));
                    Assets.spriteSink.add(sprite);
                    break;
                case 56:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(5760));
                    Assets.spriteSink.add(sprite);
                    break;
                case 63:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(11520));
                    Assets.spriteSink.add(sprite);
                    break;
                case 104:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[38]);
                    break;
                case 106:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[29]);
                    break;
                case 131:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(25920));
                    Assets.spriteSink.add(sprite);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // Positions up to 134 run scripts. That includes position 134, the highest one given
            // kind 2.
            if (index >= 0 && index <= 134) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishLevel();
    }

    /**
     * Stage 33. Its list must hold at least 171 entries for case 170 to be reached.
     */
    public static final void layoutStage33() {
        GameContext ctx = LoveGame.instance.context;
        ctx.setGrid(TileGrid.create(33));
        Painter.setWorldSize(1364, 823);
        Painter.setBackgroundColor(-2949676);
        Painter.setStartX(ctx, 1612800);
        Painter.setStartY(ctx, 120960);
        int[] ids = parseSpriteDefs(GameData.levelLayouts[33]);
        for (int index = 0, count = ids.length; index < count; index++) {
            MapTile tile;
            Sprite sprite;
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            switch (index) {
                case 0:
                case 1:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[37]);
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
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 2, false);
                    break;
                case 10:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 3, false);
                    break;
                case 11:
                case 18:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 5, false);
                    break;
                case 16:
                case 70:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 1, false);
                    break;
                case 62:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[20]);
                    break;
                case 64:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[23]);
                    break;
                case 66:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[22]);
                    break;
                case 74:
                case 91:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(5760));
                    Assets.spriteSink.add(sprite);
                    break;
                case 77:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(17280));
                    Assets.spriteSink.add(sprite);
                    break;
                case 78:
                case 90:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(11520));
                    Assets.spriteSink.add(sprite);
                    break;
                case 79:
                case 94:
                    sprite = (Sprite)GameData.animVars.spawn(GameData.starTotal, Assets.getInstance().lookup(8640));
                    Assets.spriteSink.add(sprite);
                    break;
                case 93:
                    GameData.store = ctx.getObject(GameData.starTotal);
                    Painter.setKind(GameData.store, 4, false);
                    break;
                case 140:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[38]);
                    break;
                case 142:
                    tile = ctx.getTile(GameData.starTotal);
                    tile.apply(GameData.mapData[29]);
            }
        }

        for (int index = 0, count = ids.length; index < count; index++) {
            GameData.starTotal = ids[index];
            GameData.levelIndex = GameData.starTotal;
            // Positions up to 172 run scripts, two past the highest configured position, 170.
            if (index >= 0 && index <= 172) {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.finishLevel();
    }
}
