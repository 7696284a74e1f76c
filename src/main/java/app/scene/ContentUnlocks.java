package app.scene;

import app.core.GameData;
import app.core.IntList;
import app.core.Painter;
import app.core.model.Sprite;
import platforms.sound.Assets;

/**
 * Static stage handlers for one cell's unlock sequence. Each method points GameData.levelIndex at
 * the given cell and does its work. It then puts levelIndex, starTotal and currentScene back, so
 * handlers can call each other without moving the caller off its cell. GameData.store is not in
 * that saved set and is left on whichever sprite was fetched last.
 */
public final class ContentUnlocks {
    private static ContentUnlocks instance = null;
    private SpriteManager world;
    private LoveGame controller;

    public ContentUnlocks(LoveGame controller, SpriteManager world) {
        this.world = world;
        this.controller = controller;
        // A second construction throws. instance is private and assigned only here, so once one
        // object exists no further one can be built.
        if (instance != null) {
            throw new RuntimeException("Only one instance is allowed");
        }
        instance = this;
    }

    /**
     * Turns on the layer of the given cell's sprite. Every other global is left as it was, except
     * GameData.store.
     */
    public static final void redrawCell(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        GameData.store = spriteManager.getSprite(GameData.levelIndex);
        Painter.setLayer(GameData.store, true);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    // Runs only while the overlay flag is set: clears it, moves the stage counter on by 2880
    // and runs the handler of the stage reached.
    public static final void advanceStage(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        if (((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value == 2880) {
            int cell = GameData.levelIndex;
            int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
            Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(0)));
            if (value != 0) {
                LoveGame.instance.postEvent(9, cell);
            }
            // Stages are multiples of 2880, from 2880 up to 40320 (14 × 2880). The checks below
            // are separate ifs, not else-if, and each rereads the counter. So a handler that moves
            // the counter on lets a later check in this same call match as well.
            Assets.spriteCache.register((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.spriteFactory().create(((Sprite) GameData.animVars.get(GameData.levelIndex)).value + 2880)));
            // settleStage1, settleStage2, applyDoubleSettle, settleStage3 and settleStage4 raise
            // the flag back to 2880 and call advanceStage themselves, so the next stage runs at
            // once. The other handlers return and the sequence waits for the next call.
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 2880) {
                settleStage1(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 5760) {
                settleStage2(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 8640) {
                applyTileEffectA(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 11520) {
                refreshAllLayers(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 14400) {
                processLayers(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 17280) {
                applyDoubleSettle(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 20160) {
                settleStage3(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 23040) {
                settleStage4(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 25920) {
                applyTileEffectB(GameData.levelIndex);
            }
            // 28800 and 31680 have no handler. Reaching 28800 moves the counter to 31680, the next
            // check sees that and moves it to 34560, and renderLayers then runs in this same call.
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 28800) {
                Assets.spriteCache.register((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.spriteFactory().create(((Sprite) GameData.animVars.get(GameData.levelIndex)).value + 2880)));
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 31680) {
                Assets.spriteCache.register((Sprite) GameData.animVars.put(GameData.levelIndex, Assets.spriteFactory().create(((Sprite) GameData.animVars.get(GameData.levelIndex)).value + 2880)));
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 34560) {
                renderLayers(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 37440) {
                applyTileEffectC(GameData.levelIndex);
            }
            if (((Sprite) GameData.animVars.get(GameData.levelIndex)).value == 40320) {
                refreshPlayerView(GameData.levelIndex);
            }
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Raises the flag to 2880 and advances straight on, so from 2880 the sequence runs on to 5760
     * without waiting.
     */
    public static final void settleStage1(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        // Event 9 marks a change of this cell's flag, so it is skipped when the flag already held
        // 2880.
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        advanceStage(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Same steps as settleStage1; reached at 5760, it advances straight to 8640.
     */
    public static final void settleStage2(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        advanceStage(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Adds label 39 and raises the flag without advancing. The next advanceStage call moves on to
     * 11520.
     */
    public static final void applyTileEffectA(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[39]), false);
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Adds two messages, turns the group-95 layers on and sets badgeCounters[9] to 0. It leaves
     * the overlay flag alone. When reached from advanceStage, the flag was just cleared and stays
     * 0, so the sequence stops until the flag is raised elsewhere.
     */
    public static final void refreshAllLayers(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        // Both go to index 0, so label 41 ends up ahead of label 40.
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[40]), false);
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[41]), false);
        // miscVars holds 2880 while the group-95 layers are on and 0 while they are off.
        // processLayers and applyTileEffectB keep the same pairing.
        Assets.spriteCache.register((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        // groupCounts[95] stays raised for the length of the loop and is lowered after, never
        // below 0. Slots holding -1 are skipped. starTotal serves as the loop cursor, which is why
        // every method saves and restores it.
        IntList list = SpriteManager.groups[95];
        SpriteManager.groupCounts[95]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.starTotal = list.items[k];
                GameData.store = spriteManager.getSprite(GameData.starTotal);
                Painter.setLayer(GameData.store, true);
            }
        }
        SpriteManager.groupCounts[95]--;
        if (SpriteManager.groupCounts[95] < 0) {
            SpriteManager.groupCounts[95] = 0;
        }
        GameData.badgeCounters[9] = 0;
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Turns the cell's own layer and the group-95 layers off and the group-291 layers on. Group
     * 263 gets scoreVars 0 and menuVars 2880. It ends with the flag raised, so the next advance
     * goes to 17280.
     */
    public static final void processLayers(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        GameData.store = spriteManager.getSprite(GameData.levelIndex);
        Painter.setLayer(GameData.store, false);
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[42]), false);
        IntList list = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.starTotal = list.items[k];
                Assets.spriteCache.register((Sprite) GameData.scoreVars.put(GameData.starTotal, Assets.spriteFactory().create(0)));
            }
        }
        SpriteManager.groupCounts[263]--;
        if (SpriteManager.groupCounts[263] < 0) {
            SpriteManager.groupCounts[263] = 0;
        }
        IntList list2 = SpriteManager.groups[291];
        SpriteManager.groupCounts[291]++;
        for (int k = 0; k < list2.size; k++) {
            if (list2.items[k] != -1) {
                GameData.starTotal = list2.items[k];
                Painter.setLayerOf(spriteManager, GameData.starTotal, true);
            }
        }
        SpriteManager.groupCounts[291]--;
        if (SpriteManager.groupCounts[291] < 0) {
            SpriteManager.groupCounts[291] = 0;
        }
        IntList list3 = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for (int k = 0; k < list3.size; k++) {
            if (list3.items[k] != -1) {
                GameData.starTotal = list3.items[k];
                Assets.spriteCache.register((Sprite) GameData.menuVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
            }
        }
        SpriteManager.groupCounts[263]--;
        if (SpriteManager.groupCounts[263] < 0) {
            SpriteManager.groupCounts[263] = 0;
        }
        Assets.spriteCache.register((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.spriteFactory().create(0)));
        IntList list4 = SpriteManager.groups[95];
        SpriteManager.groupCounts[95]++;
        for (int k = 0; k < list4.size; k++) {
            if (list4.items[k] != -1) {
                GameData.starTotal = list4.items[k];
                GameData.store = spriteManager.getSprite(GameData.starTotal);
                Painter.setLayer(GameData.store, false);
            }
        }
        SpriteManager.groupCounts[95]--;
        if (SpriteManager.groupCounts[95] < 0) {
            SpriteManager.groupCounts[95] = 0;
        }
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Turns the cell's layer off, adds label 43, raises the flag and advances straight to 20160.
     */
    public static final void applyDoubleSettle(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        GameData.store = spriteManager.getSprite(GameData.levelIndex);
        Painter.setLayer(GameData.store, false);
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[43]), false);
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        int cell2 = GameData.levelIndex;
        int value2 = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value2 != 2880) {
            LoveGame.instance.postEvent(9, cell2);
        }
        advanceStage(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Same steps as settleStage1; reached at 20160, it advances straight to 23040.
     */
    public static final void settleStage3(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        advanceStage(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Same steps as settleStage1; reached at 23040, it advances straight to 25920.
     */
    public static final void settleStage4(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        advanceStage(GameData.levelIndex);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Turns the cell's layer and the group-95 layers on and sets group-263 scoreVars to 2880,
     * reversing processLayers. Unlike the other handlers it clears the flag to 0. A later
     * advanceStage therefore does nothing until the flag is raised again.
     */
    public static final void applyTileEffectB(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        GameData.store = spriteManager.getSprite(GameData.levelIndex);
        Painter.setLayer(GameData.store, true);
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[44]), false);
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[45]), false);
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(0)));
        // Posted only if the flag was not already 0.
        if (value != 0) {
            LoveGame.instance.postEvent(9, cell);
        }
        IntList list = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.starTotal = list.items[k];
                Assets.spriteCache.register((Sprite) GameData.scoreVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
            }
        }
        SpriteManager.groupCounts[263]--;
        if (SpriteManager.groupCounts[263] < 0) {
            SpriteManager.groupCounts[263] = 0;
        }
        Assets.spriteCache.register((Sprite) GameData.miscVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        IntList list2 = SpriteManager.groups[95];
        SpriteManager.groupCounts[95]++;
        for (int k = 0; k < list2.size; k++) {
            if (list2.items[k] != -1) {
                GameData.starTotal = list2.items[k];
                GameData.store = spriteManager.getSprite(GameData.starTotal);
                Painter.setLayer(GameData.store, true);
            }
        }
        SpriteManager.groupCounts[95]--;
        if (SpriteManager.groupCounts[95] < 0) {
            SpriteManager.groupCounts[95] = 0;
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Updates region offsets for group 90 and places groups 54 and 263 at fixed positions. It then
     * adds an effect on the cell, turns the group-95 layers off and sets badgeCounters[9] to 2880,
     * against the 0 set by refreshAllLayers. The flag is left raised, so the next advance reaches
     * 37440.
     */
    public static final void renderLayers(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[48]), false);
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        IntList list = SpriteManager.groups[90];
        SpriteManager.groupCounts[90]++;
        for (int k = 0; k < list.size; k++) {
            if (list.items[k] != -1) {
                GameData.starTotal = list.items[k];
                updateRegionOffsets(GameData.starTotal);
            }
        }
        SpriteManager.groupCounts[90]--;
        if (SpriteManager.groupCounts[90] < 0) {
            SpriteManager.groupCounts[90] = 0;
        }
        IntList list2 = SpriteManager.groups[54];
        SpriteManager.groupCounts[54]++;
        for (int k = 0; k < list2.size; k++) {
            if (list2.items[k] != -1) {
                GameData.starTotal = list2.items[k];
                GameData.store = spriteManager.getSprite(GameData.starTotal);
                // 737280 = 256 × 2880 and 552960 = 192 × 2880; the pair below is 268 × 2880 and
                // 188 × 2880.
                Painter.setPosition(GameData.store, 737280, 552960);
            }
        }
        SpriteManager.groupCounts[54]--;
        if (SpriteManager.groupCounts[54] < 0) {
            SpriteManager.groupCounts[54] = 0;
        }
        IntList list3 = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for (int k = 0; k < list3.size; k++) {
            if (list3.items[k] != -1) {
                GameData.starTotal = list3.items[k];
                GameData.store = spriteManager.getSprite(GameData.starTotal);
                Painter.setPosition(GameData.store, 771840, 541440);
            }
        }
        SpriteManager.groupCounts[263]--;
        if (SpriteManager.groupCounts[263] < 0) {
            SpriteManager.groupCounts[263] = 0;
        }
        // The loop above left store on the last group-263 sprite, so it is fetched again for this
        // cell before its yOffset is read.
        GameData.store = spriteManager.getSprite(GameData.levelIndex);
        Painter.setEffect(31, GameData.levelIndex, GameData.store.yOffset, 50, true);
        IntList list4 = SpriteManager.groups[95];
        SpriteManager.groupCounts[95]++;
        for (int k = 0; k < list4.size; k++) {
            if (list4.items[k] != -1) {
                GameData.starTotal = list4.items[k];
                GameData.store = spriteManager.getSprite(GameData.starTotal);
                Painter.setLayer(GameData.store, false);
            }
        }
        SpriteManager.groupCounts[95]--;
        if (SpriteManager.groupCounts[95] < 0) {
            SpriteManager.groupCounts[95] = 0;
        }
        GameData.badgeCounters[9] = 2880;
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

    /**
     * Adds label 50 and raises the flag. The next advance reaches 40320 and refreshPlayerView.
     */
    public static final void applyTileEffectC(int level) {
        SpriteManager spriteManager = LoveGame.instance.spriteManager;
        int savedLevel = GameData.levelIndex, savedStars = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        GameData.levelIndex = level;
        spriteManager.getMessageList(GameData.levelIndex).insert(0, Assets.textFactory().create(Assets.labels[50]), false);
        int cell = GameData.levelIndex;
        int value = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteCache.register((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (value != 2880) {
            LoveGame.instance.postEvent(9, cell);
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStars;
        GameData.currentScene = savedScene;
    }

}
