package app.scene;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.IndexList;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

/**
 * Each routine works on the globally selected object index and restores the
 * previous selection before returning.
 */
public final class ContentUnlocks {

    private SpriteManager world;
    private LoveGame controller;

    /**
     * The order of these steps matters: both shape parts are set before the animation value and
     * before the four placement tests.
     */
    public static final void refreshTileBorders(int index) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // Both shape parts use the same image, looked up from the scaled misc value.
        manager.getSpriteShape(GameData.levelIndex)
                .setPart(0, Assets.images().get(Coords.scale((long) ((Sprite) GameData.miscVars.get(
                        GameData.levelIndex)).value)), true);
        manager.getSpriteShape(GameData.levelIndex)
                .setPart(1, Assets.images().get(Coords.scale((long) ((Sprite) GameData.miscVars.get(
                        GameData.levelIndex)).value)), true);
        final int changedIndex = GameData.levelIndex;
        final int previousAnim = ((Sprite) GameData.animVars.get(GameData.levelIndex)).value;
        // set returns the entry it replaced, and that entry goes back to the recycler, so the old
        // value object must not be used after this line.
        Assets.valueRecycler.recycle((Sprite) GameData.animVars.set(GameData.levelIndex,
                Assets.valuePool().obtain(2880)));
        // The change is reported only when the stored value actually differs, so calling this
        // twice sends one notification.
        if (previousAnim != 2880) {
            LoveGame.instance.onValueChanged(4, changedIndex);
        }
        // Rounding down to a multiple of 28800 only holds for a non-negative value; for example,
        // 61000 - 61000 % 28800 = 57600. The misc value of the current object is then added before
        // comparing.
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value
                        < GameData.variableValues[14]) {
            final int created = LevelBuilder.instance.GameState_Load(374,
                    Geometry.originX(manager), Geometry.originY(manager),
                    Integer.MAX_VALUE, false, 11, true);
            // Inside this block candyTotal names the parent and levelIndex names the new object,
            // so the Geometry calls below read the parent with one and the child with the other.
            // Both are put back before the next test, which reads the parent again.
            final int outerIndex = GameData.levelIndex;
            final int outerCandyTotal = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = created;
            LevelBuilder.runScript(created);
            GameData.store = manager.getSprite(GameData.levelIndex);
            // The child is centred 28800 inside the parent's right edge. For example, a parent at
            // x 100000 with width 46080 and a child of width 11520 gives 100000 + 46080 - 5760 -
            // 28800 = 111520. Halving with a long division truncates an odd width.
            Painter.setPosition(
                    GameData.store,
                    (int) (Geometry.getX(manager, GameData.candyTotal)
                            + Geometry.getWidth(manager, GameData.candyTotal)
                            - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L
                            - 28800L),
                    (int) (Geometry.getY(manager, GameData.candyTotal)
                            - 2880L * Geometry.getHeight(manager, GameData.levelIndex) / 5760L
                            + 28800L)
            );
            Painter.setState(manager, GameData.store, 11);
            GameData.levelIndex = outerIndex;
            GameData.candyTotal = outerCandyTotal;
        }
        // The object's misc value is read again in each test. Tests one and two cannot both pass,
        // and tests three and four cannot both pass, but one of each pair may run in the same
        // call.
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value
                        > GameData.variableValues[14]) {
            final int resetIndex = GameData.levelIndex;
            final int previousValue = ((Sprite) GameData.animVars.get(
                    GameData.levelIndex)).value;
            Assets.valueRecycler.recycle((Sprite) GameData.animVars.set(
                    GameData.levelIndex,
                    Assets.valuePool().obtain(
                            0)));
            if (previousValue != 0) {
                LoveGame.instance.onValueChanged(4, resetIndex);
            }
            final int created = LevelBuilder.instance.GameState_Load(374,
                    Geometry.originX(manager), Geometry.originY(manager),
                    Integer.MAX_VALUE, false, 11, true);
            final int outerIndex = GameData.levelIndex;
            final int outerCandyTotal = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = created;
            LevelBuilder.runScript(created);
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setPosition(
                    GameData.store,
                    (int) (Geometry.getX(manager, GameData.candyTotal)
                            + Geometry.getWidth(manager, GameData.candyTotal)
                            - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L
                            - 28800L),
                    (int) (Geometry.getY(manager, GameData.candyTotal)
                            - 2880L * Geometry.getHeight(manager, GameData.levelIndex) / 5760L
                            + 28800L)
            );
            Painter.setState(manager, GameData.store, 194);
            GameData.levelIndex = outerIndex;
            GameData.candyTotal = outerCandyTotal;
        }
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value
                        < GameData.variableValues[20]) {
            final int created = LevelBuilder.instance.GameState_Load(388,
                    Geometry.originX(manager), Geometry.originY(manager),
                    Integer.MAX_VALUE, false, 208, true);
            final int outerIndex = GameData.levelIndex;
            final int outerCandyTotal = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = created;
            LevelBuilder.runScript(created);
            GameData.store = manager.getSprite(GameData.levelIndex);
            // This placement mirrors the blocks above: 28800 in from the parent's left edge and
            // 28800 up from its bottom edge, with the child centred on that point.
            Painter.setPosition(
                    GameData.store,
                    (int) (Geometry.getX(manager, GameData.candyTotal)
                            - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L
                            + 28800L),
                    (int) (Geometry.getY(manager, GameData.candyTotal)
                            + Geometry.getHeight(manager, GameData.candyTotal)
                            - 2880L * Geometry.getHeight(manager, GameData.levelIndex) / 5760L
                            - 28800L)
            );
            Painter.setState(manager, GameData.store, 208);
            GameData.levelIndex = outerIndex;
            GameData.candyTotal = outerCandyTotal;
        }
        if (GameData.variableValues[6]
                - GameData.variableValues[6] % 28800L
                + ((Sprite) GameData.miscVars.get(GameData.levelIndex)).value
                        == GameData.variableValues[20]) {
            final int created = LevelBuilder.instance.GameState_Load(388,
                    Geometry.originX(manager), Geometry.originY(manager),
                    Integer.MAX_VALUE, false, 208, true);
            final int outerIndex = GameData.levelIndex;
            final int outerCandyTotal = GameData.candyTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = created;
            LevelBuilder.runScript(created);
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setPosition(
                    GameData.store,
                    (int) (Geometry.getX(manager, GameData.candyTotal)
                            - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L
                            + 28800L),
                    (int) (Geometry.getY(manager, GameData.candyTotal)
                            + Geometry.getHeight(manager, GameData.candyTotal)
                            - 2880L * Geometry.getHeight(manager, GameData.levelIndex) / 5760L
                            - 28800L)
            );
            Painter.setState(manager, GameData.store, 209);
            GameData.levelIndex = outerIndex;
            GameData.candyTotal = outerCandyTotal;
        }
        // candyTotal is not saved here; each inner block restores it itself.
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void addRouteMarkers(int index) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        manager.getSpriteShape(GameData.levelIndex)
                .setPart(0, Assets.images().get(Assets.imageKeys[212]), false);
        // Each marker is centred horizontally on the parent: px + pw/2 - cw/2. For example, a
        // parent at 0 with width 46080 and a marker of width 11520 gives 23040 - 5760 = 17280.
        int spawned = manager.add(MapTile.obtainPositioned(
                GameData.spriteData[10], 387,
                3, 300,
                75, Geometry.originX(manager), Geometry.originY(manager),
                Integer.MAX_VALUE, null, false));
        final int firstIndex = GameData.levelIndex;
        final int firstCandyTotal = GameData.candyTotal;
        final int firstStarTotal = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spawned;
        // starTotal also points at the new marker while it is placed, and is put back with the
        // other two right after.
        GameData.starTotal = spawned;
        GameData.store = manager.getSprite(GameData.levelIndex);
        Painter.setPosition(
                GameData.store,
                (int) (Geometry.getX(manager, GameData.candyTotal)
                        + 2880L * Geometry.getWidth(manager, GameData.candyTotal) / 5760L
                        - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L),
                (int) (Geometry.getY(manager, GameData.candyTotal) + 345600L)
        );
        GameData.levelIndex = firstIndex;
        GameData.candyTotal = firstCandyTotal;
        GameData.starTotal = firstStarTotal;
        spawned = manager.add(MapTile.obtainPositioned(
                GameData.spriteData[11], 399,
                3, 300,
                75, Geometry.originX(manager), Geometry.originY(manager),
                Integer.MAX_VALUE, null, false));
        final int secondIndex = GameData.levelIndex;
        final int secondCandyTotal = GameData.candyTotal;
        final int secondStarTotal = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spawned;
        GameData.starTotal = spawned;
        GameData.store = manager.getSprite(GameData.levelIndex);
        // The second marker sits below the first. If both have height h, its top is 345600 + h +
        // 57600, which leaves a gap of 57600.
        Painter.setPosition(
                GameData.store,
                (int) (Geometry.getX(manager, GameData.candyTotal)
                        + 2880L * Geometry.getWidth(manager, GameData.candyTotal) / 5760L
                        - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L),
                (int) (Geometry.getY(manager, GameData.candyTotal) + 345600L
                        + Geometry.getHeight(manager, GameData.levelIndex) + 57600L)
        );
        GameData.levelIndex = secondIndex;
        GameData.candyTotal = secondCandyTotal;
        GameData.starTotal = secondStarTotal;
        spawned = manager.add(MapTile.obtainPositioned(
                GameData.spriteData[12], 400,
                3, 300,
                75, Geometry.originX(manager), Geometry.originY(manager),
                Integer.MAX_VALUE, null, false));
        final int thirdIndex = GameData.levelIndex;
        final int thirdCandyTotal = GameData.candyTotal;
        final int thirdStarTotal = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spawned;
        GameData.starTotal = spawned;
        GameData.store = manager.getSprite(GameData.levelIndex);
        // The factor 5760/2880 is 2, so the top is 345600 + 2h + 115200. With equal heights this
        // puts a 57600 gap between each pair of the three markers.
        Painter.setPosition(
                GameData.store,
                (int) (Geometry.getX(manager, GameData.candyTotal)
                        + 2880L * Geometry.getWidth(manager, GameData.candyTotal) / 5760L
                        - 2880L * Geometry.getWidth(manager, GameData.levelIndex) / 5760L),
                (int) (Geometry.getY(manager, GameData.candyTotal) + 345600L
                        + Geometry.getHeight(manager, GameData.levelIndex) * 5760L / 2880L
                        + 115200L)
        );
        GameData.levelIndex = thirdIndex;
        GameData.candyTotal = thirdCandyTotal;
        GameData.starTotal = thirdStarTotal;
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void refreshOverlay(int index) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        Assets.valueRecycler.recycle((Sprite) GameData.inputVars.set(GameData.levelIndex,
                Assets.valuePool().obtain(2880)));
        // The input value is set first, so the state change depends only on the path value. The
        // sprite is hidden whether or not that test passes.
        if (((Sprite) GameData.pathVars.get(GameData.levelIndex)).value == 2880L) {
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setState(manager, GameData.store, 152);
        }
        GameData.store = manager.getSprite(GameData.levelIndex);
        Painter.setVisible(GameData.store, false);
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void markIfValueEquals(int index, long expected) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // On a match the instance is removed, and nothing after this touches it.
        if (((Sprite) GameData.playerVars.get(GameData.levelIndex)).value == expected) {
            Painter.removeInstance(manager, GameData.levelIndex, true);
        }
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void placeMarkerIfFull(int index, long x, long y) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // Clearing the flag after moving means a second call leaves the object where it is until
        // the flag is set to 2880 again.
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 2880L) {
            GameData.store = manager.getSprite(GameData.levelIndex);
            // Both axes are offset by the same 11520 from the given point.
            Painter.setPosition(GameData.store,
                    (int) (x + 11520L),
                    (int) (y + 11520L)
            );
            Assets.valueRecycler.recycle((Sprite) GameData.miscVars.set(
                    GameData.levelIndex,
                    Assets.valuePool().obtain(
                            0)));
        }
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    /**
     * The grid test uses Java's %, so a position below 23040 gives a negative remainder and takes
     * the first branch. For example, x = 0 gives r = -23040 and x stays 0. x = 30000 gives r =
     * 6960 and moves to 0. x = 50000 gives r = 26960 and moves to 46080. A position where r is 0
     * is left alone.
     */
    public static final void alignTilesToGrid(int index) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // Snap each axis to the nearest cell centre of the 46080-wide grid.
        if ((Geometry.getX(manager, GameData.levelIndex) - 23040L) % 46080L <= 20160L
                && (Geometry.getX(manager, GameData.levelIndex) - 23040L) % 46080L != 0L) {
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setX(
                    GameData.store,
                    (int) (Geometry.getX(manager, GameData.levelIndex)
                            - (Geometry.getX(manager, GameData.levelIndex) - 23040L) % 46080L
                            - 23040L));
        }
        // This reads the position again after the block above may have moved it. With k ≥ 1, a
        // moved value k*46080 gives r = 23040, so it lands here and is rewritten to the same
        // k*46080.
        if ((Geometry.getX(manager, GameData.levelIndex) - 23040L) % 46080L > 20160L) {
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setX(
                    GameData.store,
                    (int) (Geometry.getX(manager, GameData.levelIndex)
                            - (Geometry.getX(manager, GameData.levelIndex) - 23040L) % 46080L
                            + 23040L));
        }
        if ((Geometry.getY(manager, GameData.levelIndex) - 23040L) % 46080L <= 20160L
                && (Geometry.getY(manager, GameData.levelIndex) - 23040L) % 46080L != 0L) {
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setY(
                    GameData.store,
                    (int) (Geometry.getY(manager, GameData.levelIndex)
                            - (Geometry.getY(manager, GameData.levelIndex) - 23040L) % 46080L
                            - 23040L));
        }
        if ((Geometry.getY(manager, GameData.levelIndex) - 23040L) % 46080L > 20160L) {
            GameData.store = manager.getSprite(GameData.levelIndex);
            Painter.setY(
                    GameData.store,
                    (int) (Geometry.getY(manager, GameData.levelIndex)
                            - (Geometry.getY(manager, GameData.levelIndex) - 23040L) % 46080L
                            + 23040L));
        }
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void flagCompletedTiles(int index, long expected) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // beginIteration and endIteration must bracket the walk. Slots that are not set are
        // skipped, and every marker found is made visible.
        if (((Sprite) GameData.levelVars.get(GameData.levelIndex)).value == expected) {
            final int outerStarTotal = GameData.starTotal;
            final IndexList markers = (IndexList) GameData.tileVars.get(
                    GameData.levelIndex);
            markers.beginIteration();
            for (int i = 0; i < markers.size(); ++i) {
                if (markers.isSet(i)) {
                    // starTotal is borrowed as the cursor here and restored right after the loop.
                    GameData.starTotal = markers.get(i);
                    GameData.store = manager.getSprite(GameData.starTotal);
                    Painter.setVisible(GameData.store, true);
                }
            }
            markers.endIteration();
            GameData.starTotal = outerStarTotal;
        }
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void placeWaypoints(int index, long x, long y) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        GameData.store = manager.getSprite(GameData.levelIndex);
        // The angle is x shifted by 288000. Property 4 gets y plus 576000, while 5 and 6 get y
        // unchanged. All three are scaled by Coords.scale.
        Painter.setAngle(
                GameData.store,
                (int) (288000L + x)
        );
        Painter.setProperty(6, GameData.levelIndex,
                GameData.store.id, Coords.scale(y), true);
        Painter.setProperty(4, GameData.levelIndex,
                GameData.store.id, Coords.scale(576000L + y), true);
        Painter.setProperty(5, GameData.levelIndex,
                GameData.store.id, Coords.scale(y), true);
        Painter.setDirection(GameData.store, 0, false);
        Painter.setState(manager, GameData.store, 155);
        final int created = LevelBuilder.instance.GameState_Load(305,
                Geometry.originX(manager), Geometry.originY(manager),
                Integer.MAX_VALUE, false, 3, true);
        final int outerIndex = GameData.levelIndex;
        final int outerCandyTotal = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = created;
        LevelBuilder.runScript(created);
        GameData.store = manager.getSprite(GameData.levelIndex);
        // The new object takes the parent's position and the negation of the parent's angle.
        Painter.setPosition(
                GameData.store,
                Geometry.getX(manager, GameData.candyTotal),
                Geometry.getY(manager, GameData.candyTotal)
        );
        Painter.setAngle(
                GameData.store,
                (int) (0L - Geometry.getAngle(manager, GameData.candyTotal))
        );
        GameData.levelIndex = outerIndex;
        GameData.candyTotal = outerCandyTotal;
        // levelIndex was restored just above, so this flag lands on the original object, not on
        // the one just created.
        Assets.valueRecycler.recycle((Sprite) GameData.menuVars.set(GameData.levelIndex,
                Assets.valuePool().obtain(2880)));
        Painter.sendEvent(15, 257, 0, false);
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void flushPendingActions(int index) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        if (Geometry.getKind(manager, GameData.levelIndex) == 152) {
            Assets.valueRecycler.recycle((Sprite) GameData.inputVars.set(GameData.levelIndex,
                    Assets.valuePool().obtain(
                            0)));
            // The group count is raised only for the length of the loop. On the way down it is
            // clamped so it never stays below 0.
            final IntList group = SpriteManager.groups[264];
            SpriteManager.groupCounts[264]
                    = SpriteManager.groupCounts[264 + 0]
                            + 1;
            for (int i = 0; i < group.size; ++i) {
                // A slot holding -1 is empty and is skipped. starTotal is used as the loop cursor
                // and is restored when the method returns.
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    Assets.valueRecycler.recycle((Sprite) GameData.miscVars.set(
                            GameData.starTotal,
                            Assets.valuePool().obtain(
                                    0)));
                }
            }
            SpriteManager.groupCounts[264]
                    = SpriteManager.groupCounts[264 + 0]
                            - 1;
            if (SpriteManager.groupCounts[264 + 0] < 0) {
                SpriteManager.groupCounts[264]
                        = 0;
            }
            GameData.badgeCounters[2 + 0] = 0;
        }
        // This repeats the reset for objects of kind 3. Kind is read again here after the block
        // above has run.
        if (Geometry.getKind(manager, GameData.levelIndex) == 3) {
            Assets.valueRecycler.recycle((Sprite) GameData.inputVars.set(GameData.levelIndex,
                    Assets.valuePool().obtain(
                            0)));
            final IntList group = SpriteManager.groups[264];
            SpriteManager.groupCounts[264]
                    = SpriteManager.groupCounts[264 + 0]
                            + 1;
            for (int i = 0; i < group.size; ++i) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    Assets.valueRecycler.recycle((Sprite) GameData.miscVars.set(
                            GameData.starTotal,
                            Assets.valuePool().obtain(
                                    0)));
                }
            }
            SpriteManager.groupCounts[264]
                    = SpriteManager.groupCounts[264 + 0]
                            - 1;
            if (SpriteManager.groupCounts[264 + 0] < 0) {
                SpriteManager.groupCounts[264]
                        = 0;
            }
            GameData.badgeCounters[2 + 0] = 0;
        }
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void updateIfGreater(int index, long candidate) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        // The stored value only ever grows; an equal candidate leaves it as it is. The (int) cast
        // keeps only the low 32 bits of a candidate outside the int range.
        if (candidate > ((Sprite) GameData.levelVars.get(GameData.levelIndex)).value) {
            Assets.valueRecycler.recycle((Sprite) GameData.levelVars.set(GameData.levelIndex,
                    Assets.valuePool().obtain(
                            (int) candidate)));
        }
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

    public static final void placeRouteMarkers(int index, long x, long y) {
        final SpriteManager manager = LoveGame.instance.spriteManager;
        final int savedIndex = GameData.levelIndex;
        final int savedStarTotal = GameData.starTotal;
        final IntList savedScene = GameData.currentScene;
        GameData.levelIndex = index;
        GameData.store = manager.getSprite(GameData.levelIndex);
        // This differs from placeWaypoints in two ways: the angle is negated, and the direction is
        // 2 instead of 0.
        Painter.setAngle(
                GameData.store,
                (int) (0L - (288000L + x))
        );
        Painter.setProperty(6, GameData.levelIndex,
                GameData.store.id, Coords.scale(y), true);
        Painter.setProperty(4, GameData.levelIndex,
                GameData.store.id, Coords.scale(576000L + y), true);
        Painter.setProperty(5, GameData.levelIndex,
                GameData.store.id, Coords.scale(y), true);
        Painter.setDirection(GameData.store, 2, false);
        Painter.setState(manager, GameData.store, 155);
        final int created = LevelBuilder.instance.GameState_Load(305,
                Geometry.originX(manager), Geometry.originY(manager),
                Integer.MAX_VALUE, false, 3, true);
        final int outerIndex = GameData.levelIndex;
        final int outerCandyTotal = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = created;
        LevelBuilder.runScript(created);
        GameData.store = manager.getSprite(GameData.levelIndex);
        Painter.setPosition(
                GameData.store,
                Geometry.getX(manager, GameData.candyTotal),
                Geometry.getY(manager, GameData.candyTotal)
        );
        Painter.setAngle(
                GameData.store,
                (int) (0L - Geometry.getAngle(manager, GameData.candyTotal))
        );
        GameData.levelIndex = outerIndex;
        GameData.candyTotal = outerCandyTotal;
        Assets.valueRecycler.recycle((Sprite) GameData.menuVars.set(GameData.levelIndex,
                Assets.valuePool().obtain(2880)));
        Painter.sendEvent(15, 257, 0, false);
        GameData.levelIndex = savedIndex;
        GameData.starTotal = savedStarTotal;
        GameData.currentScene = savedScene;
    }

}
