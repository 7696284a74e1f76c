package app.scene;

import app.core.GameData;
import app.core.MapTile;
import app.core.Painter;
import app.core.TileGrid;

/**
 * Static helpers that add map objects to the canvas by numeric type id. GameData.starTotal holds
 * the current object handle and is swapped in and out around each insertion.
 */
public final class LevelBuilder {
   /**
    * applyCommand and selectCommand add to this field, while drawScene works on
    * Client.instance.context instead.
    */
   private static GameContext canvas;

   // Adds the object for the given type id to the canvas and returns its handle; the current handle is restored afterwards.
public static int applyCommand(int typeId, int posX, int posY, int posZ, boolean tileFlag, boolean applyMapData) {
      int savedHandle = GameData.starTotal;
      // Cleared to -1 so that case -2, which adds nothing, returns -1 while the caller's handle is
      // still restored.
      GameData.starTotal = -1;
        switch (typeId) {
            case -2:
                break;
            case 2:
                // The new handle must be stored in starTotal before the map data step, because
                // that step looks the object up through starTotal.
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[69], 232, 33, posX, posY, posZ, GameData.pathData[1], tileFlag));
                // When applyMapData is false, the object is added without map data and still
                // returns a valid handle.
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[16]);
                }
                break;
            case 3:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[70], 10, 11, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[17]);
                }
                break;
            case 13:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[80], 10, 10, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[18]);
                }
                break;
            case 19:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[86], 271, 44, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[19]);
                }
                break;
            case 21:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[18], 50, 50, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[5]);
                }
                break;
            case 33:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[99], 79, 46, posX, posY, posZ, GameData.pathData[10], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[22]);
                }
                break;
            case 35:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[101], 120, 44, posX, posY, posZ, GameData.pathData[10], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[23]);
                }
                break;
            case 36:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[102], 320, 100, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[24]);
                }
                break;
            case 37:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[103], 222, 100, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[25]);
                }
                break;
            case 42:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[108], 32, 16, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[26]);
                }
                break;
            case 46:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[112], 10, 10, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[27]);
                }
                break;
            case 49:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[115], 563, 70, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[30]);
                }
                break;
            case 50:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[116], 563, 70, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[31]);
                }
                break;
            case 54:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[61], 4, 4, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[15]);
                }
                break;
            case 85:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[151], 50, 64, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[34]);
                }
                break;
            case 90:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[156], 16, 16, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[35]);
                }
                break;
            case 142:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[209], 174, 44, posX, posY, posZ, GameData.pathData[10], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[38]);
                }
                break;
            case 255:
                // This is the same map data index, 41, that drawScene assigns to the second parsed
                // handle.
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[330], 449, 1000, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[41]);
                }
                break;
            case 265:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[351], 12, 12, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[44]);
                }
                break;
            case 291:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[60], 4, 4, posX, posY, posZ, GameData.pathData[2], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[14]);
                }
                break;
            case 320:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[359], 69, 23, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[47]);
                }
                break;
            case 326:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[365], 128, 128, posX, posY, posZ, GameData.pathData[97], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[60]);
                }
                break;
            case 328:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[26], 4, 4, posX, posY, posZ, GameData.pathData[3], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[10]);
                }
                break;
            case 361:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[366], 110, 110, posX, posY, posZ, GameData.pathData[0], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[61]);
                }
                break;
            case 376:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[20], 3, 3, posX, posY, posZ, GameData.pathData[3], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[6]);
                }
                break;
            case 381:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[15], 220, 40, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[4]);
                }
                break;
            case 391:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[8], 211, 54, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[2]);
                }
                break;
            case 393:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[357], 148, 44, posX, posY, posZ, GameData.pathData[4], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[46]);
                }
                break;
            case 422:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[4], 390, 90, posX, posY, posZ, GameData.pathData[1], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[1]);
                }
                break;
            case 424:
                GameData.starTotal = canvas.add(MapTile.obtainScaled(GameData.spriteData[3], 390, 94, posX, posY, posZ, GameData.pathData[0], tileFlag));
                if (applyMapData) {
                    canvas.get(GameData.starTotal).assign(GameData.mapData[0]);
                }
                break;
            default:
                return -1;
        }

        // The handle is read before starTotal is put back, otherwise the caller's saved handle
        // would be returned instead.
        int createdHandle = GameData.starTotal;
        GameData.starTotal = savedHandle;
        return createdHandle;
   }

   /**
    * Adds an unscaled, unpositioned object for the type id and returns its handle, or -1 for type
    * -2 and unknown ids. Unlike applyCommand, no map data is ever assigned here.
    */
   public static int selectCommand(int typeId, boolean flag) {
      // Starts at -1 so the default branch returns -1.
      int createdHandle = -1;
      int savedHandle = GameData.starTotal;
      GameData.starTotal = -1;
        switch (typeId) {
            case -2:
                break;
            case 1:
                GameData.starTotal = canvas.add(MapTile.obtain(GameData.spriteData[68]));
                break;
            case 132:
                GameData.starTotal = canvas.add(MapTile.obtain(GameData.spriteData[199]));
                break;
            case 197:
                GameData.starTotal = canvas.add(MapTile.obtain(GameData.spriteData[269]));
                break;
            case 225:
                GameData.starTotal = canvas.add(MapTile.obtain(GameData.spriteData[297]));
                break;
            default:
                return createdHandle;
        }

        // This is the same capture-then-restore order as applyCommand, so the outer handle
        // survives the call.
        createdHandle = GameData.starTotal;
        GameData.starTotal = savedHandle;
        return createdHandle;
   }


   /**
    * Builds layout 58 on the client's context: grid, bounds and colour are set up first, then
    * objects are parsed from the layout, then their data and scripts are applied.
    */
   public static final void drawScene() {
      GameContext context = Client.instance.context;
      context.load(TileGrid.create(58));
      // Bounds and colour are set before applyTo and drawTo, so both calls on layer 0 use them.
      Painter.setBounds(1600, 480);
      Painter.setColor(-9989647);
      Painter.applyTo(context, 0);
      Painter.drawTo(context, 0);
      // The parsed handles are in layout order, and the loops below act on their positions, not
      // their values.
      int[] handles = parseSpriteDefs(GameData.levelLayouts[58]);

       // This is the position in the handle list, reused by both passes.
       int level_mode_sandbox;
      for(level_mode_sandbox = 0; level_mode_sandbox < handles.length; ++level_mode_sandbox) {
         // starTotal and levelIndex always move together. After the loops they are left at the
         // last handle, and with an empty list they keep their earlier values.
         GameData.starTotal = handles[level_mode_sandbox];
         GameData.levelIndex = GameData.starTotal;
         // Only position 1 receives map data (index 41). Other positions just become the current
         // handle.
         switch( level_mode_sandbox ) {
         case 1:
            context.get(GameData.starTotal).assign(GameData.mapData[41]);
            break;
         case 0:
         default:
            break;
         }
      }

      // This is a separate pass, so every map data assignment above is done before any script
      // runs. The script for position 0 therefore already sees position 1's data.
      for(level_mode_sandbox = 0; level_mode_sandbox < handles.length; ++level_mode_sandbox) {
         GameData.starTotal = handles[level_mode_sandbox];
         GameData.levelIndex = GameData.starTotal;
         // Scripts run only for the first two handles. If the list has fewer entries, the missing
         // positions are simply skipped.
         switch(level_mode_sandbox) {
         case 0:
         case 1:
            runScript(GameData.starTotal);
            break;
         default:
            break;
         }
      }

      // Called once, after all scripts have run, rather than once per object.
      Client.instance.refresh();
   }
}
