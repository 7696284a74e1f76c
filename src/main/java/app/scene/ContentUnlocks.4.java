package app.scene;

import app.core.GameData;
import app.core.Geometry;
import app.core.IndexList;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.value.Asset;
import platforms.sound.Assets;

public final class ContentUnlocks {
    private SpriteManager world;
    private LoveGame controller;

/**
 * Repaints region index: the index itself, each set entry of its overlayVars and inputVars lists,
 * and every live member of groups 407 and 410. Then it advances one frame.
 */
public static final void refreshRegion(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        // Every method here saves levelIndex, starTotal and currentScene on entry and restores
        // them last, because the callees read these statics as implicit arguments. A caller's
        // values survive the call only if the method runs to its end, since there is no finally
        // block.
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        Painter.paint(sprites, GameData.levelIndex, true);
        int restore = GameData.starTotal;
        IndexList overlays = (IndexList) GameData.overlayVars.get(GameData.levelIndex);
        // Reads are bracketed by open and close, and entries that are not set are skipped.
        overlays.open();
        for(int i = 0; i < overlays.size(); i++) {
            if(overlays.isSet(i)) {
                GameData.starTotal = overlays.valueAt(i);
                Painter.paint(sprites, GameData.starTotal, true);
            }
        }
        overlays.close();
        GameData.starTotal = restore;
        int restore1 = GameData.starTotal;
        IndexList children = (IndexList) GameData.inputVars.get(GameData.levelIndex);
        children.open();
        for(int i = 0; i < children.size(); i++) {
            if(children.isSet(i)) {
                GameData.starTotal = children.valueAt(i);
                Painter.paint(sprites, GameData.starTotal, true);
            }
        }
        children.close();
        GameData.starTotal = restore1;
        IntList coloredSprites = SpriteManager.groups[407];
        // The group count stays raised while the group is walked and is lowered afterwards. It is
        // clamped at zero so an unbalanced decrement never leaves it negative. Slots holding -1
        // are empty and are skipped.
        SpriteManager.groupCounts[407]++;
        for(int i = 0; i < coloredSprites.size; i++) if(coloredSprites.items[i] != -1) {
            GameData.starTotal = coloredSprites.items[i];
            Painter.paint(sprites, GameData.starTotal, true);
        }
        SpriteManager.groupCounts[407]--;
        if(SpriteManager.groupCounts[407] < 0) SpriteManager.groupCounts[407] = 0;
        IntList incubators = SpriteManager.groups[410];
        SpriteManager.groupCounts[410]++;
        for(int i = 0; i < incubators.size; i++) if(incubators.items[i] != -1) {
            GameData.starTotal = incubators.items[i];
            Painter.paint(sprites, GameData.starTotal, true);
        }
        SpriteManager.groupCounts[410]--;
        if(SpriteManager.groupCounts[410] < 0) SpriteManager.groupCounts[410] = 0;
        // Advances one frame past the current one, after every paint above has run.
        LoveGame.instance.advance(LoveGame.instance.frame + 1, false, false);
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Adds a sprite from spriteData[7], centers it horizontally at the fixed y 915840, and then builds
 * a platform row owned by that sprite.
 */
public static final void placeObjectAt(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        int item = sprites.addSprite(MapTile.obtainPositioned(GameData.spriteData[7], 417, 6, 405, 18, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, null, false));
        int x = GameData.levelIndex;
        int y = GameData.candyTotal;
        int z = GameData.starTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        GameData.starTotal = item;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        // x = width/2 - timeOffset/2. Multiplying in long before dividing keeps 2880 times a large
        // value from overflowing int. For example, a width of 57600 and an offset of 5760 give
        // 25920.
        Painter.moveTo(GameData.store, (int)(2880L * Geometry.width(LoveGame.instance) / 5760L - 2880L * Geometry.timeOffset(sprites, GameData.levelIndex) / 5760L),
                915840);
        // This runs while levelIndex holds the new sprite, so that sprite becomes the row's owner.
        buildPlatformRow(GameData.levelIndex);
        // The inner x, y, z saves are undone first and the entry backups last, so the entry values
        // win.
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        GameData.starTotal = z;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Builds a row under owner index: two sprites of kind 415, then eight children from spriteData[6]
 * laid out left to right, and finally a paint of group 411.
 */
public static final void buildPlatformRow(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        int temp = LevelBuilder.instance.loadSprite(415, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, false, 215, true);
        int item = temp;
        int x = GameData.levelIndex;
        int y = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        // The y value lines up midlines as tileY(owner) + scale(owner)/2 - scale(child)/2. An
        // owner scale of 400 and a child scale of 200 give tileY + 100.
        Painter.moveTo(GameData.store, Geometry.tileX(sprites, GameData.candyTotal),
                (int)(Geometry.tileY(sprites, GameData.candyTotal) + 2880L * Geometry.scale(sprites, GameData.candyTotal) / 5760L - 2880L * Geometry.scale(sprites, GameData.levelIndex) / 5760L));
        // put hands back the previous value, which goes back to the pool
        Assets.recycler.release((Asset) GameData.miscVars.put(GameData.candyTotal, Assets.factory().create((int)(Geometry.timeOffset(sprites, GameData.levelIndex) - 2880L))));
        Assets.recycler.release((Asset) GameData.miscVars.put(GameData.levelIndex, Assets.factory().create(28800)));
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        temp = LevelBuilder.instance.loadSprite(415, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, false, 215, true);
        item = temp;
        x = GameData.levelIndex;
        y = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        // The second sprite starts at the owner's tileX shifted by timeOffset(owner) -
        // timeOffset(second), so its far edge matches the owner's.
        Painter.moveTo(GameData.store, (int)((long)Geometry.tileX(sprites, GameData.candyTotal) + Geometry.timeOffset(sprites, GameData.candyTotal) - Geometry.timeOffset(sprites, GameData.levelIndex)),
                (int)(Geometry.tileY(sprites, GameData.candyTotal) + 2880L * Geometry.scale(sprites, GameData.candyTotal) / 5760L - 2880L * Geometry.scale(sprites, GameData.levelIndex) / 5760L));
        Painter.paint(sprites, GameData.store, 216);
        Assets.recycler.release((Asset) GameData.miscVars.put(GameData.levelIndex, Assets.factory().create(288000)));
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        // This counter belongs to the owner and is reset to 0 before the loop. The eight children
        // share it.
        Assets.recycler.release((Asset) GameData.animVars.put(GameData.levelIndex, Assets.factory().create(0)));
        for(int i = 0; i < 8; i++) {
            item = sprites.addSprite(MapTile.obtainPositioned(GameData.spriteData[6], 416, 6, 41, 18, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, null, false));
            x = GameData.levelIndex;
            y = GameData.candyTotal;
            int z = GameData.starTotal;
            GameData.candyTotal = GameData.levelIndex;
            GameData.levelIndex = item;
            GameData.starTotal = item;
            GameData.store = sprites.getSprite(GameData.levelIndex);
            Painter.moveTo(GameData.store,
                    (int)((long)Geometry.tileX(sprites, GameData.candyTotal) + ((Asset) GameData.miscVars.get(GameData.candyTotal)).value
                    + (long)Geometry.timeOffset(sprites, GameData.levelIndex) * ((Asset) GameData.animVars.get(GameData.candyTotal)).value / 2880L),
                    (int)(Geometry.tileY(sprites, GameData.candyTotal) + 2880L * Geometry.scale(sprites, GameData.candyTotal) / 5760L
                    - 2880L * Geometry.scale(sprites, GameData.levelIndex) / 5760L));
            Assets.recycler.release((Asset) GameData.miscVars.put(GameData.levelIndex,
                    Assets.factory().create((int)((((Asset) GameData.animVars.get(GameData.candyTotal)).value + 5760L) * 28800L / 2880L))));
            GameData.levelIndex = x;
            GameData.candyTotal = y;
            GameData.starTotal = z;
            // This runs after levelIndex is back on the owner, so it advances the owner's counter,
            // not the child's.
            Assets.recycler.release((Asset) GameData.animVars.put(GameData.levelIndex, Assets.factory().create(((Asset) GameData.animVars.get(GameData.levelIndex)).value + 2880)));
        }
        IntList rows = SpriteManager.groups[411];
        SpriteManager.groupCounts[411]++;
        for(int i = 0; i < rows.size; i++) if(rows.items[i] != -1) {
            GameData.starTotal = rows.items[i];
            GameData.store = sprites.getSprite(GameData.starTotal);
            Painter.paint(GameData.store, false);
        }
        SpriteManager.groupCounts[411]--;
        if(SpriteManager.groupCounts[411] < 0) SpriteManager.groupCounts[411] = 0;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Loads a 424 sprite, runs its script and registers it in the owner's audioVars list. It places
 * that sprite, then moves the owner 72000 to its right. Last, it loads a 422 sprite at the
 * recorded spot and registers it in tileVars.
 */
public static final void buildTrack(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        int temp = LevelBuilder.instance.loadSprite(424, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, false, true);
        int item = temp;
        int x = GameData.levelIndex;
        int y = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        LevelBuilder.runScript(item);
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(sprites, GameData.store, 5760, true);
        IndexList builders = (IndexList) GameData.audioVars.get(GameData.candyTotal);
        // a shared list is copied before it is changed
        if(builders.count > 0) {
            GameData.audioVars.put(GameData.candyTotal, builders.clone());
            builders = (IndexList) GameData.audioVars.get(GameData.candyTotal);
        }
        builders.add(GameData.levelIndex);
        // x = width(sprites) + (width(instance) - timeOffset)/2, using long math; y = height +
        // 72000.
        Painter.moveTo(GameData.store, (int)(Geometry.width(sprites) + 2880L * ((long)Geometry.width(LoveGame.instance) - Geometry.timeOffset(sprites, GameData.levelIndex)) / 5760L),
                (int)(Geometry.height(sprites) + 72000L));
        Assets.recycler.release((Asset) GameData.uiVars.put(GameData.candyTotal, Assets.factory().create(Geometry.tileX(sprites, GameData.levelIndex))));
        Assets.recycler.release((Asset) GameData.cacheVars.put(GameData.candyTotal, Assets.factory().create(Geometry.tileY(sprites, GameData.levelIndex))));
        GameData.store = sprites.getSprite(GameData.candyTotal);
        Painter.moveTo(GameData.store, (int)(Geometry.tileX(sprites, GameData.levelIndex) + 72000L),
                (int)(Geometry.tileY(sprites, GameData.levelIndex) + 2880L * Geometry.scale(sprites, GameData.levelIndex) / 5760L - 2880L * Geometry.scale(sprites, GameData.candyTotal) / 5760L));
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(GameData.store, false);
        // The child's playerVars gets a copy of the owner's timerVars value.
        Assets.recycler.release((Asset) GameData.playerVars.put(GameData.levelIndex, Assets.factory().create((int)(long)((Asset) GameData.timerVars.get(GameData.candyTotal)).value)));
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        temp = LevelBuilder.instance.loadSprite(422, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, false, true);
        item = temp;
        x = GameData.levelIndex;
        y = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.moveTo(GameData.store, (int)(long)((Asset) GameData.uiVars.get(GameData.candyTotal)).value,
                (int)(long)((Asset) GameData.cacheVars.get(GameData.candyTotal)).value);
        IndexList facets = (IndexList) GameData.tileVars.get(GameData.candyTotal);
        // Same copy-before-add rule as audioVars above.
        if(facets.count > 0) {
            GameData.tileVars.put(GameData.candyTotal, facets.clone());
            facets = (IndexList) GameData.tileVars.get(GameData.candyTotal);
        }
        facets.add(GameData.levelIndex);
        Painter.paint(sprites, GameData.store, 17280, true);
        Painter.paint(GameData.store, false);
        Assets.recycler.release((Asset) GameData.playerVars.put(GameData.levelIndex, Assets.factory().create((int)(long)((Asset) GameData.timerVars.get(GameData.candyTotal)).value)));
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Calls applyLinkedValue for each set entry of index's inputVars with index's timerVars value,
 * which is read again on every pass.
 */
public static final void updateLinkedEntities(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        IndexList siblings = (IndexList) GameData.inputVars.get(GameData.levelIndex);
        siblings.open();
        for(int i = 0; i < siblings.size(); i++) {
            if(siblings.isSet(i)) {
                GameData.starTotal = siblings.valueAt(i);
                applyLinkedValue(GameData.starTotal, (int)(long)((Asset) GameData.timerVars.get(GameData.levelIndex)).value);
            }
        }
        siblings.close();
        GameData.starTotal = starBackup;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Paints the entity, then gives every live member of group 422 the entity's playerVars value.
 */
public static final void refreshLinkedState(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(GameData.store, true);
        Painter.paintAt(sprites, GameData.store, 195, true);
        IntList overlaps = SpriteManager.groups[422];
        SpriteManager.groupCounts[422]++;
        for(int i = 0; i < overlaps.size; i++) if(overlaps.items[i] != -1) {
            GameData.starTotal = overlaps.items[i];
            pushLinkedValue(GameData.starTotal, (int)(long)((Asset) GameData.playerVars.get(GameData.levelIndex)).value);
        }
        SpriteManager.groupCounts[422]--;
        if(SpriteManager.groupCounts[422] < 0) SpriteManager.groupCounts[422] = 0;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

public static final void markEntity(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(GameData.store, true);
        Painter.paint(54, GameData.levelIndex, GameData.store.handle, 50, false);
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

public static final void activateEntity(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(GameData.store, true);
        Painter.paintAt(sprites, GameData.store, 195, true);
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

public static final void applyDefaultState(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        sprites.getSpriteShape(GameData.levelIndex).appendAssets(0, Assets.resources().load(Assets.ids[86]), false);
        int backup = GameData.levelIndex;
        // The old value is copied out before put hands its Asset to the recycler.
        int prev = ((Asset) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.recycler.release((Asset) GameData.overlayVars.put(GameData.levelIndex, Assets.factory().create(2880)));
        // The screen opens only when the value actually changed to 2880, so a repeated call does
        // not open it again.
        if(prev != 2880) {
            LoveGame.instance.showScreen(6, backup);
        }
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Runs the same overlay step as applyDefaultState with ids[87]. It then moves groups 54 and 263 to
 * fixed points, paints, aligns group 263, repaints group 375 and places one new 375 sprite.
 */
public static final void applyTimedEffects(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        sprites.getSpriteShape(GameData.levelIndex).appendAssets(0, Assets.resources().load(Assets.ids[87]), false);
        int backup = GameData.levelIndex;
        int prev = ((Asset) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.recycler.release((Asset) GameData.overlayVars.put(GameData.levelIndex, Assets.factory().create(2880)));
        if(prev != 2880) {
            LoveGame.instance.showScreen(6, backup);
        }
        IntList list = SpriteManager.groups[54];
        SpriteManager.groupCounts[54]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            GameData.store = sprites.getSprite(GameData.starTotal);
            Painter.moveTo(GameData.store, 1728000, 864000);
        }
        SpriteManager.groupCounts[54]--;
        if(SpriteManager.groupCounts[54] < 0) SpriteManager.groupCounts[54] = 0;
        list = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            GameData.store = sprites.getSprite(GameData.starTotal);
            Painter.moveTo(GameData.store, 1728000, 720000);
        }
        SpriteManager.groupCounts[263]--;
        if(SpriteManager.groupCounts[263] < 0) SpriteManager.groupCounts[263] = 0;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(38, GameData.levelIndex, GameData.store.handle, 50, true);
        list = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            alignTilesToGrid(GameData.starTotal);
        }
        SpriteManager.groupCounts[263]--;
        if(SpriteManager.groupCounts[263] < 0) SpriteManager.groupCounts[263] = 0;
        list = SpriteManager.groups[375];
        SpriteManager.groupCounts[375]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            Painter.paint(sprites, GameData.starTotal, true);
        }
        SpriteManager.groupCounts[375]--;
        if(SpriteManager.groupCounts[375] < 0) SpriteManager.groupCounts[375] = 0;
        int temp = LevelBuilder.instance.loadSprite(375, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, false, 3, true);
        int item = temp;
        int x = GameData.levelIndex;
        int y = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        LevelBuilder.runScript(item);
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.moveTo(GameData.store, 1445760, 676800);
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

/**
 * Performs the same steps as applyTimedEffects, using ids[88] and other fixed coordinates.
 */
public static final void applyExtendedTimedEffects(int index) {
        SpriteManager sprites = LoveGame.instance.spriteManager;
        int levelBackup = GameData.levelIndex;
        int starBackup = GameData.starTotal;
        IntList sceneBackup = GameData.currentScene;
        GameData.levelIndex = index;
        sprites.getSpriteShape(GameData.levelIndex).appendAssets(0, Assets.resources().load(Assets.ids[88]), false);
        int backup = GameData.levelIndex;
        int prev = ((Asset) GameData.overlayVars.get(GameData.levelIndex)).value;
        Assets.recycler.release((Asset) GameData.overlayVars.put(GameData.levelIndex, Assets.factory().create(2880)));
        if(prev != 2880) {
            LoveGame.instance.showScreen(6, backup);
        }
        IntList list = SpriteManager.groups[54];
        SpriteManager.groupCounts[54]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            GameData.store = sprites.getSprite(GameData.starTotal);
            Painter.moveTo(GameData.store, 1152000, 345600);
        }
        SpriteManager.groupCounts[54]--;
        if(SpriteManager.groupCounts[54] < 0) SpriteManager.groupCounts[54] = 0;
        list = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            GameData.store = sprites.getSprite(GameData.starTotal);
            Painter.moveTo(GameData.store, 1152000, 432000);
        }
        SpriteManager.groupCounts[263]--;
        if(SpriteManager.groupCounts[263] < 0) SpriteManager.groupCounts[263] = 0;
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.paint(38, GameData.levelIndex, GameData.store.handle, 50, true);
        list = SpriteManager.groups[263];
        SpriteManager.groupCounts[263]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            alignTilesToGrid(GameData.starTotal);
        }
        SpriteManager.groupCounts[263]--;
        if(SpriteManager.groupCounts[263] < 0) SpriteManager.groupCounts[263] = 0;
        list = SpriteManager.groups[375];
        SpriteManager.groupCounts[375]++;
        for(int i = 0; i < list.size; i++) if(list.items[i] != -1) {
            GameData.starTotal = list.items[i];
            Painter.paint(sprites, GameData.starTotal, true);
        }
        SpriteManager.groupCounts[375]--;
        if(SpriteManager.groupCounts[375] < 0) SpriteManager.groupCounts[375] = 0;
        int temp = LevelBuilder.instance.loadSprite(375, Geometry.width(sprites), Geometry.height(sprites), Integer.MAX_VALUE, false, 3, true);
        int item = temp;
        int x = GameData.levelIndex;
        int y = GameData.candyTotal;
        GameData.candyTotal = GameData.levelIndex;
        GameData.levelIndex = item;
        LevelBuilder.runScript(item);
        GameData.store = sprites.getSprite(GameData.levelIndex);
        Painter.moveTo(GameData.store, 967680, 221760);
        GameData.levelIndex = x;
        GameData.candyTotal = y;
        GameData.levelIndex = levelBackup;
        GameData.starTotal = starBackup;
        GameData.currentScene = sceneBackup;
    }

}
