package app.scene;

import app.core.GameData;
import app.core.Painter;
import app.core.TileGrid;
import app.core.sprites.Sprite;
import platforms.sound.Assets;

/**
 * Static builders, one per level. They all overwrite GameData.store, starTotal and levelIndex, so
 * after a builder returns those fields hold the last object it touched.
 */
public final class LevelBuilder {
    private static LoveGame game;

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
        g.setScene(TileGrid.create(44));

        Painter.setSize(1253, 669);

        Painter.setBackgroundColor(0xff8080c0);

        // Min and max are equal, so this level's time range has zero width.
        Painter.setMinTime(g, 31680);
        Painter.setMaxTime(g, 31680);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 44 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[44]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            // Both statics hold the same definition value for the whole iteration. That is why
            // getObject(levelIndex) in the second pass reaches the same object as
            // getObject(starTotal) here. Both are overwritten on every iteration.
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Java rejects duplicate case labels, so each index gets at most one setup action in
            // this pass. To move an index to another layer or action, move its label rather than
            // adding a second one.
            switch(idx_ref) {
                case 7:
                case 17:
                case 18:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 5, false);
                    break;
                case 58:
                    // Sprites are appended to the shared Assets.spriteList in layout order, each
                    // with the clock offset of its case.
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(25920)));
                    break;
                case 53:
                case 64:
                case 131:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(20160)));
                    break;
                case 56:
                case 62:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(17280)));
                    break;
                case 61:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(14400)));
                    break;
                case 11:
                case 96:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 6, false);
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
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 2, false);
                    break;
                case 47:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[20]);
                    break;
                case 43:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[22]);
                    break;
                case 46:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[23]);
                    break;
                case 67:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[38]);
                    break;
                case 100:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[29]);
                    break;
                case 126:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[37]);
                    break;
                case 98:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 1, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Every index from 0 through 135 runs its script exactly once, in ascending order.
            // Indices 0–1 run here, 3–71 in the outer else, 73–94 and 99–133 further in, and 2,
            // 72, 95–98, 134 and 135 in the switches. idx_ref starts at 0, so the < 0 test never
            // holds and only the upper bounds decide. Layout entries past 135 get no script.
            if (idx_ref < 0 || idx_ref > 1) {
                if (idx_ref < 3 || idx_ref > 71) {
                    if (idx_ref < 73 || idx_ref > 94) {
                        if (idx_ref >= 99 && idx_ref <= 133) {
                            runScript(GameData.starTotal);
                        }
                        switch(idx_ref) {
                            case 72:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 134:
                                runScript(GameData.starTotal);
                                GameData.store = g.getObject(GameData.levelIndex);
                                // In every shifted case the script runs before the shift; keep
                                // that order when adding an index here.
                                Painter.shiftTime(g, GameData.store, -432000, false);
                                break;
                        }
                    } else {
                        runScript(GameData.starTotal);
                    }
                } else {
                    runScript(GameData.starTotal);
                }
            } else {
                runScript(GameData.starTotal);
            }
            // Index 2 passes every range test above without a match, so this case is its only
            // script run. Index 135 lies past 99–133 and is not in the inner switch, so it also
            // runs only here.
            switch(idx_ref) {
                case 2:
                    runScript(GameData.starTotal);
                    GameData.store = g.getObject(GameData.levelIndex);
                    // This shift is two thirds of the -432000 used for the other shifted objects.
                    Painter.shiftTime(g, GameData.store, -288000, false);
                    break;

                case 135:
                    runScript(GameData.starTotal);
                    break;
            }
        }

        // Called only after both passes, so every script and time shift for the level has already
        // been applied.
        LoveGame.instance.onLevelLoaded();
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
        g.setScene(TileGrid.create(43));

        Painter.setSize(1067, 791);

        Painter.setBackgroundColor(0xff8080c0);

        Painter.setMinTime(g, 757440);
        Painter.setMaxTime(g, 866880);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 43 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[43]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            switch(idx_ref) {
                case 1:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[37]);
                    break;
                case 57:
                case 64:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(23040)));
                    break;
                case 68:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(25920)));
                    break;
                case 61:
                case 65:
                case 113:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(17280)));
                    break;
                case 62:
                case 66:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(14400)));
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
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 2, false);
                    break;
                case 55:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[20]);
                    break;
                case 30:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[22]);
                    break;
                case 31:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[23]);
                    break;
                case 69:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[38]);
                    break;
                case 95:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[29]);
                    break;
                case 14:
                case 87:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 5, false);
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 86:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 1, false);
                    break;
                case 13:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 6, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Every index from 0 through 124 runs its script exactly once. Indices 0–5 run here,
            // 13–85 in the else, and 88–124 inside. Indices 6, 12, 86 and 87 run and then shift,
            // and 7–11 run in the trailing switch. Entries past 124 get no script.
            if (idx_ref < 0 || idx_ref > 5) {
                if (idx_ref < 13 || idx_ref > 85) {
                    if (idx_ref >= 88 && idx_ref <= 124) {
                        runScript(GameData.starTotal);
                    }
                    switch(idx_ref) {
                        case 6:
                        case 12:
                        case 86:
                        case 87:
                            runScript(GameData.starTotal);
                            GameData.store = g.getObject(GameData.levelIndex);
                            Painter.shiftTime(g, GameData.store, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.starTotal);
                }
            } else {
                runScript(GameData.starTotal);
            }
            // Indices 7–11 fall in the band below 13 but are not in the inner switch, so this is
            // their only run.
            switch(idx_ref) {
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    runScript(GameData.starTotal);
                    break;
            }
        }

        // Runs after both passes, as in every builder here.
        LoveGame.instance.onLevelLoaded();
    }

    /**
     * Same two-pass build for level 42, with a time range of 14400 to 20160.
     */
    public static final void buildLevel42() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setScene(TileGrid.create(42));

        Painter.setSize(1235, 698);

        Painter.setBackgroundColor(0xff8080c0);

        Painter.setMinTime(g, 14400);
        Painter.setMaxTime(g, 20160);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 42 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[42]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            switch(idx_ref) {
                case 48:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(5760)));
                    break;
                case 49:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(11520)));
                    break;
                case 52:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(20160)));
                    break;
                case 54:
                case 108:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(17280)));
                    break;
                case 51:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(14400)));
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
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 2, false);
                    break;
                case 28:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[23]);
                    break;
                case 27:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[22]);
                    break;
                case 32:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[20]);
                    break;
                case 57:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[38]);
                    break;
                case 88:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[29]);
                    break;
                case 102:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[37]);
                    break;
                case 66:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 1, false);
                    break;
                case 68:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 3, false);
                    break;
                case 74:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 6, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Every index from 0 through 109 runs once. Indices 0–10 run here, 12–72 in the else,
            // and 76–109 inside. Indices 73–75 run and then shift by -432000, and 11 runs in the
            // switch below with a -288000 shift. Entries past 109 get no script.
            if (idx_ref < 0 || idx_ref > 10) {
                if (idx_ref < 12 || idx_ref > 72) {
                    if (idx_ref >= 76 && idx_ref <= 109) {
                        runScript(GameData.starTotal);
                    }
                    switch(idx_ref) {
                        case 73:
                        case 74:
                        case 75:
                            runScript(GameData.starTotal);
                            GameData.store = g.getObject(GameData.levelIndex);
                            Painter.shiftTime(g, GameData.store, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.starTotal);
                }
            } else {
                runScript(GameData.starTotal);
            }
            // Index 11 matches no range above, so this is its only run.
            switch(idx_ref) {
                case 11:
                    runScript(GameData.starTotal);
                    GameData.store = g.getObject(GameData.levelIndex);
                    Painter.shiftTime(g, GameData.store, -288000, false);
                    break;
            }
        }

        LoveGame.instance.onLevelLoaded();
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
        g.setScene(TileGrid.create(41));

        Painter.setSize(1153, 640);

        Painter.setBackgroundColor(0xff006262);

        Painter.setMinTime(g, 5760);
        Painter.setMaxTime(g, 388800);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 41 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[41]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            switch(idx_ref) {
                case 44:
                case 58:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(11520)));
                    break;
                case 45:
                case 56:
                case 121:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(17280)));
                    break;
                case 95:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(20160)));
                    break;
                case 52:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(5760)));
                    break;
                case 57:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(25920)));
                    break;
                case 60:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(8640)));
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
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 2, false);
                    break;
                case 41:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[23]);
                    break;
                case 40:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[22]);
                    break;
                case 38:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[20]);
                    break;
                case 61:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[38]);
                    break;
                case 98:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[29]);
                    break;
                case 104:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[37]);
                    break;
                case 9:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 6, false);
                    break;
                case 10:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 5, false);
                    break;
                case 12:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 1, false);
                    break;
                case 69:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 4, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Every index from 0 through 121 runs once. Indices 0–4 run here, 6–66 in the else,
            // and 70–121 inside. Indices 5 and 67–69 run and then shift by -432000. Entries past
            // 121 get no script.
            if (idx_ref < 0 || idx_ref > 4) {
                if (idx_ref < 6 || idx_ref > 66) {
                    if (idx_ref >= 70 && idx_ref <= 121) {
                        runScript(GameData.starTotal);
                    }
                    switch(idx_ref) {
                        case 5:
                        case 67:
                        case 68:
                        case 69:
                            runScript(GameData.starTotal);
                            GameData.store = g.getObject(GameData.levelIndex);
                            Painter.shiftTime(g, GameData.store, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.starTotal);
                }
            } else {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.onLevelLoaded();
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
        g.setScene(TileGrid.create(40));

        Painter.setSize(1083, 671);

        Painter.setBackgroundColor(0xff5b5bff);

        Painter.setMinTime(g, 31680);
        Painter.setMaxTime(g, 103680);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 40 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[40]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            switch(idx_ref) {
                case 60:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(14400)));
                    break;
                case 66:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(23040)));
                    break;
                case 58:
                case 62:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(17280)));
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
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 2, false);
                    break;
                case 18:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[23]);
                    break;
                case 17:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[22]);
                    break;
                case 67:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[38]);
                    break;
                case 121:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[37]);
                    break;
                case 102:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[29]);
                    break;
                // Index 6 also gets the -432000 time shift in the second pass, so it is both
                // layered and shifted.
                case 6:
                case 11:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 5, false);
                    break;
                case 52:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[20]);
                    break;
                case 78:
                case 10:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 1, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Every index from 0 through 125 runs once. Indices 0–4, 7–78 and 80–125 run plainly,
            // and 5, 6 and 79 run and then shift by -432000. Entries past 125 get no script.
            if (idx_ref < 0 || idx_ref > 4) {
                if (idx_ref < 7 || idx_ref > 78) {
                    if (idx_ref >= 80 && idx_ref <= 125) {
                        runScript(GameData.starTotal);
                    }
                    switch(idx_ref) {
                        case 5:
                        case 6:
                        case 79:
                            runScript(GameData.starTotal);
                            GameData.store = g.getObject(GameData.levelIndex);
                            Painter.shiftTime(g, GameData.store, -432000, false);
                            break;
                    }
                } else {
                    runScript(GameData.starTotal);
                }
            } else {
                runScript(GameData.starTotal);
            }
        }

        LoveGame.instance.onLevelLoaded();
    }

    /**
     * Same two-pass build for level 39. Its second pass has one split fewer than the other levels.
     */
    public static final void buildLevel39() {
        int idx_ref;

        // Alias for game engine context
        GameContext g = LoveGame.instance.context;

        // Set up the scene
        g.setScene(TileGrid.create(39));

        Painter.setSize(1130, 836);

        Painter.setBackgroundColor(0xff7171ff);

        Painter.setMinTime(g, 8640);
        Painter.setMaxTime(g, 17280);

        int[] definitions;
        // The layout index must match the TileGrid number above; both are 39 here.
        definitions = parseSpriteDefs(GameData.levelLayouts[39]);
        // Configure single objects by their position in the layout
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            switch(idx_ref) {
                case 61:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(11520)));
                    break;
                case 67:
                case 69:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(17280)));
                    break;
                case 68:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(14400)));
                    break;
                case 62:
                case 66:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(5760)));
                    break;
                case 64:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(8640)));
                    break;
                case 72:
                case 74:
                case 65:
                    Assets.spriteList.add((Sprite)GameData.animVars.create(GameData.starTotal, Assets.clock().offset(20160)));
                    break;
                case 75:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[38]);
                    break;
                case 109:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[29]);
                    break;
                case 110:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[37]);
                    break;
                case 8:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 6, false);
                    break;
                case 11:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 5, false);
                    break;
                case 23:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[20]);
                    break;
                case 26:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[23]);
                    break;
                case 25:
                    g.getNode(GameData.starTotal).apply(GameData.mapData[22]);
                    break;
                // Indices 1, 8 and 10 all end on layer 6, through two separate case groups.
                case 1:
                case 10:
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 6, false);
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
                    GameData.store = g.getObject(GameData.starTotal);
                    Painter.setLayer(GameData.store, 2, false);
                    break;
            }
        }
        // Run each object's script; some also get their time shifted
        for (idx_ref=0; idx_ref < definitions.length; idx_ref++)
        {
            GameData.starTotal = definitions[idx_ref];
            GameData.levelIndex = GameData.starTotal;
            // Indices 0–101 run here, 102–104 run and then shift by -432000, and 105–135 run
            // inside. Entries past 135 get no script, and idx_ref is never below 0.
            if (idx_ref < 0 || idx_ref > 101) {
                if (idx_ref >= 105 && idx_ref <= 135) {
                    runScript(GameData.starTotal);
                }
                switch(idx_ref) {
                    case 104:
                    case 103:
                    case 102:
                        runScript(GameData.starTotal);
                        GameData.store = g.getObject(GameData.levelIndex);
                        Painter.shiftTime(g, GameData.store, -432000, false);
                        break;
                }
            } else {
                runScript(GameData.starTotal);
            }
        }

        // Runs only after both passes have finished for every layout entry.
        LoveGame.instance.onLevelLoaded();
    }
}
