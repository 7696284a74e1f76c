package app.scene;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.model.Sprite;
import platforms.sound.Assets;

/**
 * Each method sets the shared GameData.levelIndex to its argument for the duration of the call and
 * puts levelIndex, starTotal and currentScene back before returning, so the caller's context
 * survives. Any new early return must restore them too.
 */
public final class ContentUnlocks {
    private SpriteManager world;

    public static final void refreshPlayerView(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        // Save the script context; it is restored before returning
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        IntList group = SpriteManager.groups[389];
        SpriteManager.groupCounts[389]++;
        // Group walk pattern used throughout: the group's counter is raised for the length of the
        // loop and lowered afterwards, clamped so it never goes below zero. Slots holding -1 are
        // skipped. GameData.starTotal is left holding the last member visited until the final
        // restore.
        for (int i = 0; i < group.size; i++) {
            if (group.items[i] != -1) {
                GameData.starTotal = group.items[i];
                
                Painter.paintSprite(sprites, GameData.starTotal, true);
            }
        }
        SpriteManager.groupCounts[389]--;
        if (SpriteManager.groupCounts[389] < 0) SpriteManager.groupCounts[389] = 0;
        int spriteId = sprites.addSprite(MapTile.obtainPositioned(
            GameData.spriteData[29],
            390, 6, 74, 85,
            Geometry.viewX(sprites), Geometry.viewY(sprites),
            0x7FFFFFFF, null, false
        ));
        int tempLevel = GameData.levelIndex;
        int tempCandy = GameData.candyTotal;
        int tempStar = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spriteId;
        GameData.starTotal = spriteId;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.setPosition(GameData.store, 800640, 446400);
        
        drawPileAt(GameData.levelIndex);
        GameData.levelIndex = tempLevel;
        GameData.candyTotal = tempCandy;
        GameData.starTotal = tempStar;

        IntList group3 = SpriteManager.groups[264];
        SpriteManager.groupCounts[264]++;
        for (int i = 0; i < group3.size; i++) {
            if (group3.items[i] != -1) {
                GameData.starTotal = group3.items[i];
                
                // Whatever put returns is queued on Assets.spriteQueue, so the entry is replaced
                // rather than dropped.
                Assets.spriteQueue.add((Sprite) GameData.menuVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
            }
        }
        SpriteManager.groupCounts[264]--;
        if (SpriteManager.groupCounts[264] < 0) SpriteManager.groupCounts[264] = 0;

        sprites.getSpriteShape(GameData.levelIndex).setImage(0, Assets.images().get(Assets.ids[51]), false);
        int currentLevel = GameData.levelIndex;
        // The old overlay value must be read before the put on the next line replaces it. The
        // screen change below depends on that earlier value.
        int overlayValue = ((Sprite) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.spriteQueue.add((Sprite) GameData.overlayVars.put(GameData.levelIndex, Assets.spriteFactory().create(2880)));
        if (overlayValue != 2880) {
            // Uses the level captured before the overlay update. It fires only when the overlay
            // was not already 2880, so a repeat call does not change screen again.
            LoveGame.instance.changeScreen(9, currentLevel);
        }

        IntList group4 = SpriteManager.groups[54];
        SpriteManager.groupCounts[54]++;
        for (int i = 0; i < group4.size; i++) {
            if (group4.items[i] != -1) {
                GameData.starTotal = group4.items[i];
                GameData.store = sprites.getSprite(GameData.starTotal);
                Painter.setPosition(GameData.store, 921600, 576000);
            }
        }
        SpriteManager.groupCounts[54]--;
        if (SpriteManager.groupCounts[54] < 0) SpriteManager.groupCounts[54] = 0;

        GameData.store = sprites.getSprite(GameData.levelIndex);
        // GameData.store is reloaded from the argument sprite because the loop above left it
        // pointing at the last group member.
        Painter.paintLayer(31, GameData.levelIndex, GameData.store.useStamp, 50, true);
        IntList group5 = SpriteManager.groups[97];
        SpriteManager.groupCounts[97]++;
        for (int i = 0; i < group5.size; i++) {
            if (group5.items[i] != -1) {
                GameData.starTotal = group5.items[i];
                
                GameData.store = sprites.getSprite(GameData.starTotal);
                Painter.paintTile(GameData.store, true);
            }
        }
        SpriteManager.groupCounts[97]--;
        if (SpriteManager.groupCounts[97] < 0) SpriteManager.groupCounts[97] = 0;
        IntList group6 = SpriteManager.groups[95];
        SpriteManager.groupCounts[95]++;
        for (int i = 0; i < group6.size; i++) {
            if (group6.items[i] != -1) {
                GameData.starTotal = group6.items[i];
                
                GameData.store = sprites.getSprite(GameData.starTotal);
                Painter.paintTile(GameData.store, true);
            }
        }
        SpriteManager.groupCounts[95]--;
        if (SpriteManager.groupCounts[95] < 0) SpriteManager.groupCounts[95] = 0;

        // Cleared on every call, after all the painting above.
        GameData.badgeCounters[9] = 0;

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    public static final void updateRegionOffsets(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        int spriteSlot = 124;
        int x = Geometry.viewX(sprites);
        int y = Geometry.viewY(sprites);
        int layer = 0x7FFFFFFF;
        LevelBuilder instance = LevelBuilder.instance;
        // The new sprite's script runs with levelIndex pointing at it, and candyTotal holding the
        // owner, before it is positioned.
        int spriteId = LevelBuilder.loadSprite(spriteSlot, x, y, layer, false, 3, true);
        int tempLevel = GameData.levelIndex;
        int tempCandy = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spriteId;
        LevelBuilder.runScript(spriteId);
        GameData.store = sprites.getSprite(GameData.levelIndex);
        // Places the new sprite at the owning sprite's position, which is read through candyTotal.
        Painter.setPosition(GameData.store, Geometry.spriteX(sprites, GameData.candyTotal), Geometry.spriteY(sprites, GameData.candyTotal));
        
        // Runs before the restore on the next line, so the zero is stored under the new sprite's
        // id, not the argument's.
        Assets.spriteQueue.add((Sprite) GameData.menuVars.put(GameData.levelIndex, Assets.spriteFactory().create(0)));
        GameData.levelIndex = tempLevel;
        GameData.candyTotal = tempCandy;
        int spriteId2 = sprites.addSprite(MapTile.obtainPositioned(
            GameData.spriteData[28],
            389, 6, 53, 72,
            Geometry.viewX(sprites), Geometry.viewY(sprites),
            0x7FFFFFFF, null, false
        ));
        int tempLevel2 = GameData.levelIndex;
        int tempCandy2 = GameData.candyTotal;
        int tempStar2 = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spriteId2;
        GameData.starTotal = spriteId2;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        // Same anchor as above, shifted by 43200 on both axes. The sum is done in long and then
        // cast, so a result past the int range wraps.
        Painter.setPosition(GameData.store, (int) (Geometry.spriteX(sprites, GameData.candyTotal) + 43200L), (int) (Geometry.spriteY(sprites, GameData.candyTotal) + 43200L));
        
        GameData.levelIndex = tempLevel2;
        GameData.candyTotal = tempCandy2;
        GameData.starTotal = tempStar2;

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /** Adds the pending counters into the totals and moves to a fixed stage. */
    public static final void applyPendingTicks(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
        GameData.variableValues[2] = GameData.badgeCounters[4] + GameData.variableValues[2];
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[1] = 0;
        LoveGame.instance.goToStage(Coords.ofTicks(11520L), false, false);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Folds the pending counters into the totals exactly as applyPendingTicks does, then always
     * adds 2880 to variableValues[6]. Only one of the three branches below runs.
     */
    public static final void advanceDayCycle(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
        GameData.variableValues[2] = GameData.badgeCounters[4] + GameData.variableValues[2];
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[1] = 0;
        GameData.variableValues[6] = GameData.variableValues[6] + 2880;
        // Only an exact value of 2880 takes this branch. It is reset to 0, so the branch cannot
        // fire twice in a row.
        if (GameData.variableValues[22] == 2880L) {
            GameData.variableValues[22] = 0;
            LoveGame.instance.goToStage(Coords.ofTicks(23040L), false, false);
        } else if (GameData.variableValues[24] % 11520L == 0L && GameData.variableValues[23] == 0L) {
            Painter.paintSprite(sprites, GameData.levelIndex, true);
            int spriteId = sprites.addSprite(MapTile.obtainPositioned(
                GameData.spriteData[25],
                406, 3, 465, 372,
                Geometry.viewX(sprites), Geometry.viewY(sprites),
                0x7FFFFFFF, GameData.pathData[4], false
            ));
            int tempLevel = GameData.levelIndex;
            int tempCandy = GameData.candyTotal;
            int tempStar = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = spriteId;
            GameData.starTotal = spriteId;
            sprites.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[9]);
            LevelBuilder.runScript(spriteId);
            GameData.levelIndex = tempLevel;
            GameData.candyTotal = tempCandy;
            GameData.starTotal = tempStar;
        } else {
            // Fallback: step to the stage after the current one.
            LoveGame.instance.goToStage(LoveGame.instance.currentStage + 1, false, false);
        }
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /** Adds the pending counters into the totals and re-enters the current stage. */
    public static final void applyPlainProgress(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        GameData.variableValues[1] = GameData.badgeCounters[1] + GameData.variableValues[1];
        GameData.variableValues[2] = GameData.badgeCounters[4] + GameData.variableValues[2];
        GameData.badgeCounters[4] = 0;
        GameData.badgeCounters[1] = 0;
        LoveGame.instance.goToStage(LoveGame.instance.currentStage, false, false);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Both images are swapped on every call. The group update runs only when the threshold is met,
     * and it is met with equality, for example exactly 432000.
     */
    public static final void applyLongProgress(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        sprites.getSpriteShape(GameData.levelIndex).setImage(1, Assets.images().get(Assets.ids[62]), false);
        sprites.getSpriteShape(GameData.levelIndex).setImage(0, Assets.images().get(Assets.ids[63]), false);
        // This variant checks variableValues[2] and stores the threshold in miscVars with animVars
        // at 0. The short and daily variants check variableValues[1] and store it in animVars
        // instead.
        if (GameData.variableValues[2] >= 432000L) {
            IntList group = SpriteManager.groups[41];
            SpriteManager.groupCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    GameData.store = sprites.getSprite(GameData.starTotal);
                    Painter.paintTile(GameData.store, true);
                                        // Every live member of group 41 gets the same three
                                        // values. The entries that put returns are queued on
                                        // Assets.spriteQueue.
                                        Assets.spriteQueue.add((Sprite) GameData.miscVars.put(GameData.starTotal, Assets.spriteFactory().create(432000)));
                    Assets.spriteQueue.add((Sprite) GameData.animVars.put(GameData.starTotal, Assets.spriteFactory().create(0)));
                    Assets.spriteQueue.add((Sprite) GameData.overlayVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
                }
            }
            SpriteManager.groupCounts[41]--;
            if (SpriteManager.groupCounts[41] < 0) SpriteManager.groupCounts[41] = 0;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Threshold 43200 on variableValues[1]. The value goes to animVars and miscVars is set to 0.
     */
    public static final void applyShortProgress(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        sprites.getSpriteShape(GameData.levelIndex).setImage(1, Assets.images().get(Assets.ids[64]), false);
        sprites.getSpriteShape(GameData.levelIndex).setImage(0, Assets.images().get(Assets.ids[65]), false);
        if (GameData.variableValues[1] >= 43200L) {
            IntList group = SpriteManager.groups[41];
            SpriteManager.groupCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    GameData.store = sprites.getSprite(GameData.starTotal);
                    Painter.paintTile(GameData.store, true);
                                        Assets.spriteQueue.add((Sprite) GameData.miscVars.put(GameData.starTotal, Assets.spriteFactory().create(0)));
                    Assets.spriteQueue.add((Sprite) GameData.animVars.put(GameData.starTotal, Assets.spriteFactory().create(43200)));
                    Assets.spriteQueue.add((Sprite) GameData.overlayVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
                }
            }
            SpriteManager.groupCounts[41]--;
            if (SpriteManager.groupCounts[41] < 0) SpriteManager.groupCounts[41] = 0;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Threshold 1440000 on variableValues[2]. The value goes to miscVars and animVars is set to 0.
     */
    public static final void applyExtendedProgress(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        sprites.getSpriteShape(GameData.levelIndex).setImage(1, Assets.images().get(Assets.ids[66]), false);
        sprites.getSpriteShape(GameData.levelIndex).setImage(0, Assets.images().get(Assets.ids[67]), false);
        if (GameData.variableValues[2] >= 1440000L) {
            IntList group = SpriteManager.groups[41];
            SpriteManager.groupCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    GameData.store = sprites.getSprite(GameData.starTotal);
                    Painter.paintTile(GameData.store, true);
                                        Assets.spriteQueue.add((Sprite) GameData.miscVars.put(GameData.starTotal, Assets.spriteFactory().create(1440000)));
                    Assets.spriteQueue.add((Sprite) GameData.animVars.put(GameData.starTotal, Assets.spriteFactory().create(0)));
                    Assets.spriteQueue.add((Sprite) GameData.overlayVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
                }
            }
            SpriteManager.groupCounts[41]--;
            if (SpriteManager.groupCounts[41] < 0) SpriteManager.groupCounts[41] = 0;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Threshold 72000 on variableValues[1]. The value goes to animVars and miscVars is set to 0.
     */
    public static final void applyDailyProgress(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        sprites.getSpriteShape(GameData.levelIndex).setImage(1, Assets.images().get(Assets.ids[68]), false);
        sprites.getSpriteShape(GameData.levelIndex).setImage(0, Assets.images().get(Assets.ids[69]), false);
        if (GameData.variableValues[1] >= 72000L) {
            IntList group = SpriteManager.groups[41];
            SpriteManager.groupCounts[41]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    GameData.store = sprites.getSprite(GameData.starTotal);
                    Painter.paintTile(GameData.store, true);
                                        Assets.spriteQueue.add((Sprite) GameData.miscVars.put(GameData.starTotal, Assets.spriteFactory().create(0)));
                    Assets.spriteQueue.add((Sprite) GameData.animVars.put(GameData.starTotal, Assets.spriteFactory().create(72000)));
                    Assets.spriteQueue.add((Sprite) GameData.overlayVars.put(GameData.starTotal, Assets.spriteFactory().create(2880)));
                }
            }
            SpriteManager.groupCounts[41]--;
            if (SpriteManager.groupCounts[41] < 0) SpriteManager.groupCounts[41] = 0;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    /**
     * Creates a sprite, centres it and runs its script. Then group 348's image is chosen from the
     * argument sprite's miscVars value.
     */
    public static final void updateDurationIcons(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        int spriteId = sprites.addSprite(MapTile.obtainPositioned(
            GameData.spriteData[24],
            348, 3, 600, 200,
            Geometry.viewX(sprites), Geometry.viewY(sprites),
            0x7FFFFFFF, GameData.pathData[4], false
        ));
        int tempLevel = GameData.levelIndex;
        int tempCandy = GameData.candyTotal;
        int tempStar = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = spriteId;
        GameData.starTotal = spriteId;
        sprites.getSpriteShape(GameData.starTotal).setShape(GameData.mapData[8]);
        LevelBuilder.runScript(spriteId);
        GameData.store = sprites.getSprite(GameData.levelIndex);
        // Centre the new sprite horizontally on the screen
        Painter.setPosition(GameData.store, (int) (Geometry.viewX(sprites) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.spriteWidth(sprites, GameData.levelIndex) / 5760L), Geometry.viewY(sprites));
        
        GameData.levelIndex = tempLevel;
        GameData.candyTotal = tempCandy;
        GameData.starTotal = tempStar;
        // Runs after the restore, so miscVars is read for the argument sprite, not the new one.
        // Values 0, 2880, 5760, ... 17280 (steps of 2880) map in order to Assets.ids[70] through
        // [76]. The checks are exclusive, so at most one image is applied. Any other value leaves
        // the group's images unchanged.
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 0L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[70]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 2880L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[71]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 5760L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[72]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 8640L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[73]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 11520L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[74]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 14400L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[75]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }
        if (((Sprite) GameData.miscVars.get(GameData.levelIndex)).value == 17280L) {
            IntList group = SpriteManager.groups[348];
            SpriteManager.groupCounts[348]++;
            for (int i = 0; i < group.size; i++) {
                if (group.items[i] != -1) {
                    GameData.starTotal = group.items[i];
                    
                    sprites.getSpriteShape(GameData.starTotal).setImage(0, Assets.images().get(Assets.ids[76]), false);
                }
            }
            SpriteManager.groupCounts[348]--;
            if (SpriteManager.groupCounts[348] < 0) SpriteManager.groupCounts[348] = 0;
        }

        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }

    public static final void resetTimer(int levelIndex) {
        SpriteManager sprites = LoveGame.instance.sprites;
        int savedLevel = GameData.levelIndex;
        int savedStar = GameData.starTotal;
        IntList savedScene = GameData.currentScene;
        
        GameData.levelIndex = levelIndex;

        // Sets the value before the stage change, so the new stage sees 2880.
        GameData.variableValues[0] = 2880;
        LoveGame.instance.goToStage(Coords.ofTicks(17280L), false, false);
        GameData.levelIndex = savedLevel;
        GameData.starTotal = savedStar;
        GameData.currentScene = savedScene;
    }
} // end ContentUnlocks
