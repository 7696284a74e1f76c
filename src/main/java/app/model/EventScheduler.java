/*
 * Runs delayed per-object actions for the game. Callers hand Config timers to scheduleTimer, which
 * keeps them in a Stack ordered by remaining time. On each tick, the scheduler first drops timers
 * listed as cancelled, then counts the rest down. It then pops each due timer and dispatches it,
 * by its primary code, to one of the private handlers. A timer fires only if the object named by
 * its secondary id still carries the useStamp saved in tertiary. Handlers work through the
 * GameData globals selfId, otherId and targetId, setting and restoring them around each call, and
 * many of them schedule follow-up timers through Painter; the one shared instance comes from
 * create and is read back with getInstance.
 */
package app.model;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.HashUtil;
import app.core.IntList;
import app.core.MapTile;
import app.core.Painter;
import app.core.TickListener;
import app.core.sprite.Sprite;
import app.scene.ContentUnlocks;
import app.scene.LevelBuilder;
import app.scene.LoveGame;
import app.scene.GameContext;
import platforms.sound.Assets;

import java.util.Stack;

/**
 * Keeps pending timers sorted so that the one due first sits on top of the stack.
 */
public final class EventScheduler implements TickListener {
   /**
    * Shared scheduler; it stays null until create first runs, so getInstance returns null before
    * that.
    */
   private static EventScheduler instance = null;
   /**
    * Raw Stack of Config timers. Index 0 is the bottom and holds the largest remaining time, and
    * the last index is the top and holds the smallest, so peek and pop always see the timer due
    * next.
    */
   private Stack pending = new Stack();
   /**
    * Scene the handlers use to look up, add, move and remove objects by id.
    */
   private GameContext world;
   private LoveGame state;

   /**
    * Private so that instances come only from create.
    */
   private EventScheduler(GameContext world, LoveGame state) {
      this.world = world;
      this.state = state;
   }

   /**
    * Every handler points GameData.selfId at the timer's object for the length of the call and
    * restores the caller's value on exit, since the code addresses the current object through that
    * global.
    */
   private final void destroySelf(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Removes the timer's own object. destroySelf (code 26), removeSelf (code 40) and deleteSelf
      // (code 49) have identical bodies.
      Painter.removeObject(this.world, GameData.selfId, true);
      GameData.selfId = previous;
   }

   private final void spawnMapTile(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Builds a tile from spriteData[30] and pathData[5], starting at the view origin, and adds
      // it to the scene; the id returned by addSprite is used for the new object from here on.
      int tileId = this.world.addSprite(MapTile.obtainPositioned(GameData.spriteData[30], 330, 3, 400, 400, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, GameData.pathData[5], false));
      // These saves run after selfId already holds the timer's object, so they restore that id.
      // previous then restores the caller's id at the end.
      int savedSelf = GameData.selfId;
      int savedOther = GameData.otherId;
      int savedTarget = GameData.targetId;
      // While a child object is set up, otherId holds the parent's id and selfId the
      // child's, so expressions can reach both. All saved globals are restored afterwards.
      GameData.otherId = GameData.selfId;
      GameData.selfId = tileId;
      GameData.targetId = tileId;
      // The shape data is set from mapData[11] before the tile's script runs, and the position is
      // set only after it.
      this.world.getSpriteShape(GameData.targetId).setData(GameData.mapData[11]);
      LevelBuilder.runScript(tileId);
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Centres the tile in the view, because 2880L * n / 5760L is n / 2. So x = viewX +
      // screenWidth/2 - width/2. For viewX 0, screenWidth 2304000 and tile width 1152000, x =
      // 1152000 - 576000 = 576000. The y axis uses the same formula. The math is done in long and
      // then cast to int.
      Painter.setPosition(GameData.tile, (int)(Geometry.viewX(this.world) + 2880L * Geometry.screenWidth(LoveGame.instance) / 5760L - 2880L * Geometry.getWidth(this.world, GameData.selfId) / 5760L),
            (int)(Geometry.viewY(this.world) + 2880L * Geometry.screenHeight(LoveGame.instance) / 5760L - 2880L * Geometry.getHeight(this.world, GameData.selfId) / 5760L));
      GameData.selfId = savedSelf;
      GameData.otherId = savedOther;
      GameData.targetId = savedTarget;
      GameData.selfId = previous;
   }

   private final void swapImagesAndShift(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // With animVars at 0, slots 0 and 2 both show the number badgeCounters[4] and the object
      // moves 112320 right of the view origin. Otherwise they show variableValues[2] and the
      // position stays as it is.
      if(((Sprite)GameData.animVars.get(GameData.selfId)).value == 0L) {
         // Slot 2 is written before slot 0, and both get the same text, built from the counter
         // value through Coords.toInt.
         this.world.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(GameData.badgeCounters[4])), true);
         this.world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Coords.toInt(GameData.badgeCounters[4])), true);
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.setPosition(GameData.tile, (int)(Geometry.viewX(this.world) + 112320L), Geometry.viewY(this.world));
      } else {
         this.world.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(GameData.variableValues[2])), true);
         this.world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Coords.toInt(GameData.variableValues[2])), true);
      }

      GameData.selfId = previous;
   }

   private final void incrementAndReset(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Adds 2880 to variableValues[10] on every firing, with no upper bound, so repeated firings
      // keep raising it.
      GameData.variableValues[10] = GameData.variableValues[10] + 2880;
      // group is fetched once, but group.size is read again on each pass. Members appended while
      // the loop runs are therefore visited too.
      IntList group = GameContext.lists[48];
      // the counter marks the group as being iterated
      GameContext.entryCounts[48]++;
      // Slots holding -1 are skipped. targetId is left holding the last member visited.
      for(int index = 0; index < group.size; index++) {
         if(group.items[index] != -1) {
            GameData.targetId = group.items[index];
            ContentUnlocks.reportLevelStarted(GameData.targetId);
         }
      }
      // Undoes the increment made before the loop. The clamp keeps the count at zero or above if
      // it was lowered while the loop ran. Every group loop in this class follows the same
      // increment, loop, decrement and clamp steps.
      GameContext.entryCounts[48]--;
      if(GameContext.entryCounts[48] < 0) {
         GameContext.entryCounts[48] = 0;
      }

      GameData.selfId = previous;
   }

   private final void hideGroupAndFlag(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Runs only while the object's miscVars value is 0. Any other value makes this firing do
      // nothing, and badgeCounters[9] is left alone too.
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
         IntList group = GameContext.lists[95];
         GameContext.entryCounts[95]++;
         for(int index = 0; index < group.size; index++) {
            if(group.items[index] != -1) {
               GameData.targetId = group.items[index];
               GameData.tile = this.world.getSprite(GameData.targetId);
               Painter.setVisible(GameData.tile, false);
            }
         }
         GameContext.entryCounts[95]--;
         if(GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
         }
         // Set only after every live member of list 95 has been hidden. hideGroup (code 37) does
         // the same hiding without setting this counter.
         GameData.badgeCounters[9] = 2880;
      }

      GameData.selfId = previous;
   }

   private final void stopGroup(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      IntList group = GameContext.lists[54];
      GameContext.entryCounts[54]++;
      for(int index = 0; index < group.size; index++) {
         if(group.items[index] != -1) {
            GameData.targetId = group.items[index];
            GameData.tile = this.world.getSprite(GameData.targetId);
            // Zeroes both acceleration and velocity for each live member of list 54. haltGroup
            // (code 38) has the same body.
            Painter.setAcceleration(GameData.tile, 0, 0);
            Painter.setVelocity(GameData.tile, 0, 0);
         }
      }
      GameContext.entryCounts[54]--;
      if(GameContext.entryCounts[54] < 0) {
         GameContext.entryCounts[54] = 0;
      }

      GameData.selfId = previous;
   }

   private final void spawnBurst(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Picks a random point at least 144000 in from the view's left and top edges, so x runs from
      // viewX + 144000 up to about viewX + screenWidth. It is stored in animVars and overlayVars
      // so the loop can read it through otherId once selfId points at each new piece. The
      // Sprite that put returns goes back to the pool, so replaced boxes are reused.
      Assets.valuePool.release(GameData.animVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, Geometry.screenWidth(LoveGame.instance) - 144000L) + Geometry.viewX(this.world) + Geometry.randomBase(0) + 144000L))));
      Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain((int)((long)Geometry.random(0, Geometry.screenHeight(LoveGame.instance) - 144000L) + Geometry.viewY(this.world) + Geometry.randomBase(0) + 144000L))));

      // Makes 18 pieces of type 328 with applyCommand, runs each piece's script, and then moves
      // the piece onto the point stored above. All 18 pieces share that one point.
      for(int count = 0; count < 18; count++) {
         int objectId = LevelBuilder.applyCommand(328, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, true);
         int savedSelf = GameData.selfId;
         int savedOther = GameData.otherId;
         GameData.otherId = GameData.selfId;
         GameData.selfId = objectId;
         LevelBuilder.runScript(objectId);
         GameData.tile = this.world.getSprite(GameData.selfId);
         // The point is read through otherId, which holds the timer's object while selfId is the
         // new piece. The position is set after runScript, so it replaces any placement the script
         // made.
         Painter.setPosition(GameData.tile, ((Sprite)GameData.animVars.get(GameData.otherId)).value, ((Sprite)GameData.overlayVars.get(GameData.otherId)).value);
         GameData.selfId = savedSelf;
         GameData.otherId = savedOther;
      }

      GameData.tile = this.world.getSprite(GameData.selfId);
      // Re-arms code 32 on this object after 1000, so a new burst at a new random point follows as
      // long as the object keeps the same useStamp.
      Painter.scheduleTimer(32, GameData.selfId, GameData.tile.useStamp, 1000, true);
      GameData.selfId = previous;
   }

   private final void placeNearView(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Guarded by the miscVars value being 0, as are placeFarRight, hideGroupAndFlag, hideGroup
      // and spawnCentered. Any other value makes the timer do nothing.
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.setPosition(GameData.tile, (int)(Geometry.viewX(this.world) + 14400L), (int)(Geometry.viewY(this.world) + 28800L));
      }

      GameData.selfId = previous;
   }

   private final void placeFarRight(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Same guard as placeNearView, but the position is viewX + 331200, viewY + 23040.
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.setPosition(GameData.tile, (int)(Geometry.viewX(this.world) + 331200L), (int)(Geometry.viewY(this.world) + 23040L));
      }

      GameData.selfId = previous;
   }

   private final void swapImagesAndShiftFar(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Same pattern as swapImagesAndShift, but with badgeCounters[1] or variableValues[1] and an
      // x offset of 432000 instead of 112320.
      if(((Sprite)GameData.animVars.get(GameData.selfId)).value == 0L) {
         this.world.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(GameData.badgeCounters[1])), true);
         this.world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Coords.toInt(GameData.badgeCounters[1])), true);
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.setPosition(GameData.tile, (int)(Geometry.viewX(this.world) + 432000L), Geometry.viewY(this.world));
      } else {
         this.world.getSpriteShape(GameData.selfId).setLine(2, Assets.textFactory().text(Coords.toInt(GameData.variableValues[1])), true);
         this.world.getSpriteShape(GameData.selfId).setLine(0, Assets.textFactory().text(Coords.toInt(GameData.variableValues[1])), true);
      }

      GameData.selfId = previous;
   }

   private final void flipVerticalRepeating(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Negates the vertical speed with 0 - vy, so 5000 becomes -5000. The trailing + 0 changes
      // nothing.
      Painter.setVelocityY(GameData.tile, (int)(0L - Geometry.getVelocityY(this.world, GameData.selfId)) + 0);
      // Re-arms its own code 36 after 250, so the object keeps reversing until its useStamp
      // changes and the stamp check in tick stops the chain.
      Painter.scheduleTimer(36, GameData.selfId, GameData.tile.useStamp, 250, true);
      GameData.selfId = previous;
   }

   private final void hideGroup(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Same hiding of list 95 as hideGroupAndFlag, but it never touches badgeCounters[9].
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
         IntList group = GameContext.lists[95];
         GameContext.entryCounts[95]++;
         for(int index = 0; index < group.size; index++) {
            if(group.items[index] != -1) {
               GameData.targetId = group.items[index];
               GameData.tile = this.world.getSprite(GameData.targetId);
               Painter.setVisible(GameData.tile, false);
            }
         }
         GameContext.entryCounts[95]--;
         if(GameContext.entryCounts[95] < 0) {
            GameContext.entryCounts[95] = 0;
         }
      }

      GameData.selfId = previous;
   }

   private final void haltGroup(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Same body as stopGroup, reached through code 38 instead of code 31.
      IntList group = GameContext.lists[54];
      GameContext.entryCounts[54]++;
      for(int index = 0; index < group.size; index++) {
         if(group.items[index] != -1) {
            GameData.targetId = group.items[index];
            GameData.tile = this.world.getSprite(GameData.targetId);
            Painter.setAcceleration(GameData.tile, 0, 0);
            Painter.setVelocity(GameData.tile, 0, 0);
         }
      }
      GameContext.entryCounts[54]--;
      if(GameContext.entryCounts[54] < 0) {
         GameContext.entryCounts[54] = 0;
      }

      GameData.selfId = previous;
   }

   private final void resetSceneAndSpawn(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // The first pass only calls updateDurationIcons on each member of list 263. Objects are
      // removed only in the three later passes.
      IntList firstGroup = GameContext.lists[263];
      GameContext.entryCounts[263]++;
      for(int index = 0; index < firstGroup.size; index++) {
         if(firstGroup.items[index] != -1) {
            GameData.targetId = firstGroup.items[index];
            ContentUnlocks.updateDurationIcons(GameData.targetId);
         }
      }
      GameContext.entryCounts[263]--;
      if(GameContext.entryCounts[263] < 0) {
         GameContext.entryCounts[263] = 0;
      }

      // The next three passes remove every live object listed in 54, then 274, then 347, in that
      // order.
      IntList secondGroup = GameContext.lists[54];
      GameContext.entryCounts[54]++;
      for(int index = 0; index < secondGroup.size; index++) {
         if(secondGroup.items[index] != -1) {
            GameData.targetId = secondGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[54]--;
      if(GameContext.entryCounts[54] < 0) {
         GameContext.entryCounts[54] = 0;
      }

      IntList thirdGroup = GameContext.lists[274];
      GameContext.entryCounts[274]++;
      for(int index = 0; index < thirdGroup.size; index++) {
         if(thirdGroup.items[index] != -1) {
            GameData.targetId = thirdGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[274]--;
      if(GameContext.entryCounts[274] < 0) {
         GameContext.entryCounts[274] = 0;
      }

      IntList fourthGroup = GameContext.lists[347];
      GameContext.entryCounts[347]++;
      for(int index = 0; index < fourthGroup.size; index++) {
         if(fourthGroup.items[index] != -1) {
            GameData.targetId = fourthGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[347]--;
      if(GameContext.entryCounts[347] < 0) {
         GameContext.entryCounts[347] = 0;
      }

      // Created only after the four group passes, so none of those loops reach the new object. It
      // goes in on layer 3 and is started with selfId pointing at it.
      int objectId = LevelBuilder.loadSprite(386, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, 3, true);
      int savedSelf = GameData.selfId;
      int savedOther = GameData.otherId;
      GameData.otherId = GameData.selfId;
      GameData.selfId = objectId;
      LevelBuilder.runScript(objectId);
      // showNodeUnlocks runs with selfId on the new object and otherId on the timer's object. Both
      // are restored right after.
      ContentUnlocks.showNodeUnlocks(GameData.selfId);
      GameData.selfId = savedSelf;
      GameData.otherId = savedOther;
      GameData.selfId = previous;
   }

   private final void removeSelf(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Same removal as destroySelf and deleteSelf, but reached through code 40.
      Painter.removeObject(this.world, GameData.selfId, true);
      GameData.selfId = previous;
   }

   private final void triggerSelf(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Hands the timer's object id to advanceSchedule.
      ContentUnlocks.advanceSchedule(GameData.selfId);
      GameData.selfId = previous;
   }

   private final void spawnShower(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Starts animation 200 on the timer's object before any pieces are made.
      Painter.playAnimation(this.world, GameData.tile, 200, false);

      // Makes 40 pieces of type 376, runs each piece's script, and scatters the pieces over the
      // box of the timer's object.
      for(int count = 0; count < 40; count++) {
         int objectId = LevelBuilder.applyCommand(376, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, true);
         int savedSelf = GameData.selfId;
         int savedOther = GameData.otherId;
         GameData.otherId = GameData.selfId;
         GameData.selfId = objectId;
         LevelBuilder.runScript(objectId);
         GameData.tile = this.world.getSprite(GameData.selfId);
         // x = parent x + random(0, parent width) + randomBase(0). y = parent y + random(0, parent
         // height) + randomBase(0)/2 + height/3, because 2880/8640 is one third. For a parent at y
         // 1000 with height 900, y falls between about 1300 and 2200, plus half the random base.
         Painter.setPosition(GameData.tile, (int)((long)Geometry.random(0, Geometry.getWidth(this.world, GameData.otherId)) + Geometry.getX(this.world, GameData.otherId) + Geometry.randomBase(0)),
               (int)(Geometry.random(0, Geometry.getHeight(this.world, GameData.otherId)) + Geometry.getY(this.world, GameData.otherId) + 2880L * Geometry.randomBase(0) / 5760L + 2880L * Geometry.getHeight(this.world, GameData.otherId) / 8640L));
         // Every piece gets the same depth, 141120.
         Painter.setDepth(this.world, GameData.tile, 141120, false);
         GameData.selfId = savedSelf;
         GameData.otherId = savedOther;
      }

      GameData.tile = this.world.getSprite(GameData.selfId);
      // Code 45 (spawnCompanion) is armed after 3000 and code 44 (spawnOverlayTile) after 4000, so
      // the companion comes before the overlay tile.
      Painter.scheduleTimer(44, GameData.selfId, GameData.tile.useStamp, 4000, false);
      Painter.scheduleTimer(45, GameData.selfId, GameData.tile.useStamp, 3000, false);
      // After the pieces, every live member of list 5 is made visible and starts animation 201.
      IntList group = GameContext.lists[5];
      GameContext.entryCounts[5]++;
      for(int index = 0; index < group.size; index++) {
         if(group.items[index] != -1) {
            GameData.targetId = group.items[index];
            GameData.tile = this.world.getSprite(GameData.targetId);
            Painter.setVisible(GameData.tile, true);
            Painter.playAnimation(this.world, GameData.tile, 201, true);
         }
      }
      GameContext.entryCounts[5]--;
      if(GameContext.entryCounts[5] < 0) {
         GameContext.entryCounts[5] = 0;
      }

      GameData.selfId = previous;
   }

   private final void spawnOverlayTile(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Adds a tile built from spriteData[19] with no path data and runs its script at once.
      // Unlike spawnMapTile, selfId stays on the timer's object while the script runs.
      LevelBuilder.runScript(this.world.addSprite(MapTile.obtainPositioned(GameData.spriteData[19], 385, 3, 800, 480, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, null, false)));
      GameData.selfId = previous;
   }

   private final void scheduleAndFlag(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Arms code 43 (spawnShower) after 700. badgeCounters[7] is set right away, before the
      // shower runs.
      Painter.scheduleTimer(43, GameData.selfId, GameData.tile.useStamp, 700, false);
      GameData.badgeCounters[7] = 2880;
      GameData.selfId = previous;
   }

   private final void playEndAnimation(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Plays animation 204 on the timer's object.
      Painter.playAnimation(this.world, GameData.tile, 204, false);
      GameData.selfId = previous;
   }

   private final void spawnCompanion(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Creates an object of type 21 and runs its script. As in spawnOverlayTile, selfId and
      // otherId are not switched to the new object.
      LevelBuilder.runScript(LevelBuilder.applyCommand(21, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, true));
      GameData.selfId = previous;
   }

   private final void restoreIdleAnimation(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Same body as setIdleAnimation (code 5), reached through code 47.
      Painter.setAnimation(this.world, GameData.tile, 3);
      GameData.selfId = previous;
   }

   private final void spawnAtBottom(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      int objectId = LevelBuilder.applyCommand(381, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, true);
      int savedSelf = GameData.selfId;
      int savedOther = GameData.otherId;
      GameData.otherId = GameData.selfId;
      GameData.selfId = objectId;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Uses screen coordinates with no view offset, and no script is run for this object. x =
      // screenWidth/2 - width/2 and y = screenHeight - height - 14400. With screenWidth 2304000
      // and width 288000, x = 1152000 - 144000 = 1008000.
      Painter.setPosition(GameData.tile, (int)(Geometry.screenWidth(LoveGame.instance) * 2880L / 5760L - Geometry.getWidth(this.world, GameData.selfId) * 2880L / 5760L),
            (int)((long)Geometry.screenHeight(LoveGame.instance) - Geometry.getHeight(this.world, GameData.selfId) - 14400L));
      GameData.selfId = savedSelf;
      GameData.otherId = savedOther;
      // Set after the new object has been placed, while selfId is back on the timer's object.
      GameData.variableValues[21] = 2880;
      GameData.selfId = previous;
   }

   private final void deleteSelf(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      Painter.removeObject(this.world, GameData.selfId, true);
      GameData.selfId = previous;
   }

   private final void resetBadgeCounter(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Sets badgeCounters[8] to 0.
      GameData.badgeCounters[8] = 0;
      GameData.selfId = previous;
   }

   private final void setFinalAnimation(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Sets animation 213 on the timer's object.
      Painter.setAnimation(this.world, GameData.tile, 213);
      GameData.selfId = previous;
   }

   public static EventScheduler getInstance() {
      // Returns null until create has run once.
      return instance;
   }

   public static EventScheduler create(GameContext world, LoveGame state) {
      // Builds the instance only on the first call. Later calls return that same instance and
      // ignore their arguments.
      if(instance == null) {
         instance = new EventScheduler(world, state);
      }

      return instance;
   }

   private final void showNextScreen(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Moves one screen forward from currentScreen. showPreviousScreen (code 25) moves one screen
      // back.
      LoveGame.instance.showScreen(LoveGame.instance.currentScreen + 1, false, false);
      GameData.selfId = previous;
   }

   private final void growValue(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Adds 14400 to the object's miscVars value. The Sprite box that put replaces goes back to
      // the pool.
      Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite)GameData.miscVars.get(GameData.selfId)).value + 14400)));
      // dispatchEvents receives the value after it has been increased.
      ContentUnlocks.dispatchEvents(GameData.selfId, ((Sprite)GameData.miscVars.get(GameData.selfId)).value, 0L);
      // Re-arms code 52 every 300 while the value is at most 288000. Starting from 0, the firings
      // see 14400, 28800, up to 288000, which still re-arms, and then 302400, which does not. That
      // is 21 firings in all.
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value <= 288000L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.scheduleTimer(52, GameData.selfId, GameData.tile.useStamp, 300, false);
      }

      GameData.selfId = previous;
   }

   private final void releaseAndResumeGroups(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Calls activateEntity on every live member of list 426 first, then on every live member of
      // list 423.
      IntList firstGroup = GameContext.lists[426];
      GameContext.entryCounts[426]++;
      for(int index = 0; index < firstGroup.size; index++) {
         if(firstGroup.items[index] != -1) {
            GameData.targetId = firstGroup.items[index];
            ContentUnlocks.activateEntity(GameData.targetId);
         }
      }
      GameContext.entryCounts[426]--;
      if(GameContext.entryCounts[426] < 0) {
         GameContext.entryCounts[426] = 0;
      }

      IntList secondGroup = GameContext.lists[423];
      GameContext.entryCounts[423]++;
      for(int index = 0; index < secondGroup.size; index++) {
         if(secondGroup.items[index] != -1) {
            GameData.targetId = secondGroup.items[index];
            ContentUnlocks.activateEntity(GameData.targetId);
         }
      }
      GameContext.entryCounts[423]--;
      if(GameContext.entryCounts[423] < 0) {
         GameContext.entryCounts[423] = 0;
      }

      GameData.selfId = previous;
   }

   private final void advanceSequence(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Runs only while miscVars is below 43200, and each run adds 2880. Starting from 0, it runs
      // at 0, 2880, up to 40320, which is 15 runs. The next firing sees 43200 and does nothing.
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value < 43200L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         // The timer is armed before the increment, so the last active run still schedules one
         // more firing, which then finds 43200.
         Painter.scheduleTimer(54, GameData.selfId, GameData.tile.useStamp, Coords.toInt(124800L), false);
         Assets.valuePool.release(GameData.miscVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite)GameData.miscVars.get(GameData.selfId)).value + 2880)));
         // applyTimeSpan receives the value after it has been increased.
         ContentUnlocks.applyTimeSpan(GameData.selfId, ((Sprite)GameData.miscVars.get(GameData.selfId)).value);
         // Shape parameter 1 becomes width/2 - animVars/2, parameter 2 becomes 0 and parameter 3
         // becomes the animVars value. With width 288000 and animVars 100000, parameter 1 is
         // 144000 - 50000 = 94000.
         this.world.getSpriteShape(GameData.selfId).setParam(0, 1, (int)(2880L * Geometry.getWidth(this.world, GameData.selfId) / 5760L - 2880L * ((Sprite)GameData.animVars.get(GameData.selfId)).value / 5760L), false);
         this.world.getSpriteShape(GameData.selfId).setParam(0, 2, 0, false);
         this.world.getSpriteShape(GameData.selfId).setParam(0, 3, ((Sprite)GameData.animVars.get(GameData.selfId)).value, false);
         // The value equals 40320 exactly once, on the run that started at 37440. Only that run
         // flags tiles and makes the two extra tiles.
         if(((Sprite)GameData.miscVars.get(GameData.selfId)).value == 40320L) {
            IntList group = GameContext.lists[421];
            GameContext.entryCounts[421]++;
            for(int index = 0; index < group.size; index++) {
               if(group.items[index] != -1) {
                  GameData.targetId = group.items[index];
                  // Each member of list 421 is passed the spriteVars value of the timer's object,
                  // not its own.
                  ContentUnlocks.flagCompletedTiles(GameData.targetId, ((Sprite)GameData.spriteVars.get(GameData.selfId)).value);
               }
            }
            GameContext.entryCounts[421]--;
            if(GameContext.entryCounts[421] < 0) {
               GameContext.entryCounts[421] = 0;
            }

            // First tile, from spriteData[1]. It is placed 74880 left of the parent's x, centred
            // on the parent vertically and raised by 8640, at depth 11520.
            int firstTileId = this.world.addSprite(MapTile.obtainPositioned(GameData.spriteData[1], 425, 6, 145, 145, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, null, false));
            int savedSelf = GameData.selfId;
            int savedOther = GameData.otherId;
            int savedTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = firstTileId;
            GameData.targetId = firstTileId;
            LevelBuilder.runScript(firstTileId);
            GameData.tile = this.world.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int)(Geometry.getX(this.world, GameData.otherId) - 74880L),
                  (int)(Geometry.getY(this.world, GameData.otherId) + 2880L * Geometry.getHeight(this.world, GameData.otherId) / 5760L - 2880L * Geometry.getHeight(this.world, GameData.selfId) / 5760L - 8640L));
            Painter.setDepth(this.world, GameData.tile, 11520, true);
            // Each tile copies the parent's groupVars value. otherId still holds the parent id
            // here.
            Assets.valuePool.release(GameData.spriteVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite)GameData.spriteVars.get(GameData.otherId)).value)));
            GameData.selfId = savedSelf;
            GameData.otherId = savedOther;
            GameData.targetId = savedTarget;

            // Second tile, from spriteData[2]. It is placed inside the parent's right edge, 57600
            // in: x = parentX + parentW - selfW - 57600. It is vertically centred, at depth 20160.
            int secondTileId = this.world.addSprite(MapTile.obtainPositioned(GameData.spriteData[2], 423, 6, 277, 63, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, null, false));
            // These saves are taken after the first tile's globals were restored, so they hold the
            // timer's object again.
            int secondSavedSelf = GameData.selfId;
            int secondSavedOther = GameData.otherId;
            int secondSavedTarget = GameData.targetId;
            GameData.otherId = GameData.selfId;
            GameData.selfId = secondTileId;
            GameData.targetId = secondTileId;
            LevelBuilder.runScript(secondTileId);
            GameData.tile = this.world.getSprite(GameData.selfId);
            Painter.setPosition(GameData.tile, (int)((long)Geometry.getX(this.world, GameData.otherId) + Geometry.getWidth(this.world, GameData.otherId) - Geometry.getWidth(this.world, GameData.selfId) - 57600L),
                  (int)(Geometry.getY(this.world, GameData.otherId) + 2880L * Geometry.getHeight(this.world, GameData.otherId) / 5760L - 2880L * Geometry.getHeight(this.world, GameData.selfId) / 5760L));
            Painter.setDepth(this.world, GameData.tile, 20160, true);
            Assets.valuePool.release(GameData.spriteVars.put(GameData.selfId, Assets.valuePool.obtain(((Sprite)GameData.spriteVars.get(GameData.otherId)).value)));
            GameData.selfId = secondSavedSelf;
            GameData.otherId = secondSavedOther;
            GameData.targetId = secondSavedTarget;
         }
      }

      GameData.selfId = previous;
   }

   private final void spawnCentered(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      if(((Sprite)GameData.miscVars.get(GameData.selfId)).value == 0L) {
         int objectId = LevelBuilder.applyCommand(54, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, true);
         int savedSelf = GameData.selfId;
         int savedOther = GameData.otherId;
         GameData.otherId = GameData.selfId;
         GameData.selfId = objectId;
         LevelBuilder.runScript(objectId);
         GameData.tile = this.world.getSprite(GameData.selfId);
         // Puts the new object's x,y at the view centre without subtracting half its size, unlike
         // spawnMapTile. Its own width and height therefore extend from the centre point.
         Painter.setPosition(GameData.tile, (int)(Geometry.screenWidth(LoveGame.instance) * 2880L / 5760L + Geometry.viewX(this.world)), (int)(Geometry.screenHeight(LoveGame.instance) * 2880L / 5760L + Geometry.viewY(this.world)));
         GameData.selfId = savedSelf;
         GameData.otherId = savedOther;
      }

      GameData.selfId = previous;
   }

   private final void updateSelf(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      ContentUnlocks.redrawSpriteLayers(GameData.selfId);
      GameData.selfId = previous;
   }

   private final void resetOverlay(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Sets overlayVars to 0. The replaced box goes back to the pool.
      Assets.valuePool.release(GameData.overlayVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
      GameData.selfId = previous;
   }

   private final void centerAndSetBounds(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setPosition(GameData.tile, (int)(Geometry.viewX(this.world) + Geometry.screenWidth(LoveGame.instance) * 2880L / 5760L), (int)(Geometry.viewY(this.world) + Geometry.screenHeight(LoveGame.instance) * 2880L / 5760L));
      // The focus box is given relative to the view. Just after the move above, x - viewX and y -
      // viewY equal screenWidth/2 and screenHeight/2. The object's own width and height are passed
      // as the size.
      Painter.setFocus(this.world, GameData.tile, false, Geometry.getX(this.world, GameData.selfId) - Geometry.viewX(this.world), Geometry.getY(this.world, GameData.selfId) - Geometry.viewY(this.world), Geometry.getWidth(this.world, GameData.selfId), Geometry.getHeight(this.world, GameData.selfId));
      GameData.selfId = previous;
   }

   private final void setIdleAnimation(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Animation 3. This is also the end of startAnimationSequence, which arms this code.
      Painter.setAnimation(this.world, GameData.tile, 3);
      GameData.selfId = previous;
   }

   private final void startAnimationSequence(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setAnimation(this.world, GameData.tile, 154);
      // Arms code 5 after 150, which switches the object back to animation 3.
      Painter.scheduleTimer(5, GameData.selfId, GameData.tile.useStamp, 150, true);
      GameData.selfId = previous;
   }

   private final void checkFallAnimation(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Switches to animation 156 only while the vertical speed is above 72000.
      if(Geometry.getVelocityY(this.world, GameData.selfId) > 72000L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.setAnimation(this.world, GameData.tile, 156);
      }

      GameData.tile = this.world.getSprite(GameData.selfId);
      // Re-arms code 4 every 200 whether or not the animation changed, so the check keeps polling
      // while the stamp stays the same.
      Painter.scheduleTimer(4, GameData.selfId, GameData.tile.useStamp, 200, true);
      GameData.selfId = previous;
   }

   private final void resetSpeed(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // When timerVars is 2880, sets the horizontal speed to 288000 in its current direction, so
      // vx 1000 becomes 288000 and -5 becomes -288000. A speed of exactly 0 passes neither test
      // and stays 0. The second test reads the speed after the first may have set it, and a
      // positive result still fails that test.
      if(((Sprite)GameData.timerVars.get(GameData.selfId)).value == 2880L) {
         if(Geometry.getVelocityX(this.world, GameData.selfId) > 0L) {
            GameData.tile = this.world.getSprite(GameData.selfId);
            Painter.setVelocityX(GameData.tile, 288000);
         }

         if(Geometry.getVelocityX(this.world, GameData.selfId) < 0L) {
            GameData.tile = this.world.getSprite(GameData.selfId);
            Painter.setVelocityX(GameData.tile, -288000);
         }
      }

      GameData.tile = this.world.getSprite(GameData.selfId);
      // On every firing, the animation goes back to 3 and menuVars is zeroed, whichever branch
      // ran.
      Painter.setAnimation(this.world, GameData.tile, 3);
      Assets.valuePool.release(GameData.menuVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
      GameData.selfId = previous;
   }

   private final void resetCounter(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Sets inputVars to 0 and returns the old box to the pool.
      Assets.valuePool.release(GameData.inputVars.put(GameData.selfId, Assets.valuePool.obtain(0)));
      GameData.selfId = previous;
   }

   private final void applyBoost(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      if(((Sprite)GameData.timerVars.get(GameData.selfId)).value == 2880L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         // Sets vertical acceleration to 432000, but only when timerVars is 2880.
         Painter.setAccelerationY(GameData.tile, 432000);
      }

      GameData.selfId = previous;
   }

   private final void spawnFollower(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Loads type 350 with the same layer argument as resetSceneAndSpawn. No script is run for
      // it.
      int objectId = LevelBuilder.loadSprite(350, Geometry.viewX(this.world), Geometry.viewY(this.world), Integer.MAX_VALUE, false, 3, true);
      int savedSelf = GameData.selfId;
      int savedOther = GameData.otherId;
      GameData.otherId = GameData.selfId;
      GameData.selfId = objectId;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setDepth(this.world, GameData.tile, 115200, false);
      // Centres the follower on the timer's object: x = parentX + parentW/2 - selfW/2, and the
      // same for y. For a parent at x 1000 with width 400 and a follower 100 wide, x = 1000 + 200
      // - 50 = 1150.
      Painter.setPosition(GameData.tile, (int)(Geometry.getX(this.world, GameData.otherId) + Geometry.getWidth(this.world, GameData.otherId) * 2880L / 5760L - Geometry.getWidth(this.world, GameData.selfId) * 2880L / 5760L),
            (int)(Geometry.getY(this.world, GameData.otherId) + Geometry.getHeight(this.world, GameData.otherId) * 2880L / 5760L - Geometry.getHeight(this.world, GameData.selfId) * 2880L / 5760L));
      GameData.selfId = savedSelf;
      GameData.otherId = savedOther;
      // Tested after selfId is back on the timer's object, so both the flag and the new timer
      // belong to that object, not to the follower. Code 10 is this handler.
      if(GameData.variableValues[7] == 2880L && ((Sprite)GameData.timerVars.get(GameData.selfId)).value == 2880L) {
         GameData.tile = this.world.getSprite(GameData.selfId);
         Painter.scheduleTimer(10, GameData.selfId, GameData.tile.useStamp, 300, true);
      }

      GameData.selfId = previous;
   }

   private final void moveTowardTarget(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // speed is half the distance to the target point
      Assets.valuePool.release(GameData.menuVars.put(GameData.selfId,
            Assets.valuePool.obtain((int)(HashUtil.distance((long)((Sprite)GameData.animVars.get(GameData.selfId)).value - Geometry.getX(this.world, GameData.selfId),
            (long)((Sprite)GameData.overlayVars.get(GameData.selfId)).value - Geometry.getY(this.world, GameData.selfId)) * 2880L / 5760L))));
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Splits the speed S stored above along the direction to the point held in animVars and
      // overlayVars. The divisor is |dx| + |dy| + 2880, and the added 2880 keeps it above zero
      // when the object is already on the point. Each component is S * 2880 * d / divisor / 2880.
      // For dx 3000, dy 4000 and S 2500, vx = 759 and vy = 1012 after integer division.
      Painter.setVelocity(GameData.tile, (int)(((Sprite)GameData.menuVars.get(GameData.selfId)).value * 2880L * ((long)((Sprite)GameData.animVars.get(GameData.selfId)).value - Geometry.getX(this.world, GameData.selfId))
            / (Math.abs((long)((Sprite)GameData.overlayVars.get(GameData.selfId)).value - Geometry.getY(this.world, GameData.selfId))
            + Math.abs((long)((Sprite)GameData.animVars.get(GameData.selfId)).value - Geometry.getX(this.world, GameData.selfId)) + 2880L) / 2880L) + 0,
            (int)(((Sprite)GameData.menuVars.get(GameData.selfId)).value * 2880L * ((long)((Sprite)GameData.overlayVars.get(GameData.selfId)).value - Geometry.getY(this.world, GameData.selfId))
            / (Math.abs((long)((Sprite)GameData.overlayVars.get(GameData.selfId)).value - Geometry.getY(this.world, GameData.selfId))
            + Math.abs((long)((Sprite)GameData.animVars.get(GameData.selfId)).value - Geometry.getX(this.world, GameData.selfId)) + 2880L) / 2880L) + 0);
      GameData.selfId = previous;
   }

   private final void cycleStepOne(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // The four cycle steps form a loop: 13 arms 14, 14 arms 15, 15 arms 16, and 16 arms 13
      // again, each step setting its own state. The delay comes from the object's miscVars through
      // Coords.toInt, so changing that value changes the period.
      Painter.scheduleTimer(14, GameData.selfId, GameData.tile.useStamp, Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value), true);
      // Step 13 sets state 5. Steps 14, 15 and 16 set states 3, 6 and 0.
      Painter.setState(GameData.tile, 5, false);
      GameData.selfId = previous;
   }

   private final void cycleStepTwo(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.scheduleTimer(15, GameData.selfId, GameData.tile.useStamp, Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value), true);
      Painter.setState(GameData.tile, 3, false);
      GameData.selfId = previous;
   }

   private final void cycleStepThree(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.scheduleTimer(16, GameData.selfId, GameData.tile.useStamp, Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value), true);
      Painter.setState(GameData.tile, 6, false);
      GameData.selfId = previous;
   }

   private final void cycleStepFour(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Closes the loop by arming step 13 again with the same miscVars delay.
      Painter.scheduleTimer(13, GameData.selfId, GameData.tile.useStamp, Coords.toInt(((Sprite)GameData.miscVars.get(GameData.selfId)).value), true);
      Painter.setState(GameData.tile, 0, false);
      GameData.selfId = previous;
   }

   private final void clearGroupsAndFinish(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Removes every live object in list 263, then every one in list 54. This is the same pair
      // that resetSceneAndSpawn touches, but here list 263 members are removed instead of updated.
      IntList firstGroup = GameContext.lists[263];
      GameContext.entryCounts[263]++;
      for(int index = 0; index < firstGroup.size; index++) {
         if(firstGroup.items[index] != -1) {
            GameData.targetId = firstGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[263]--;
      if(GameContext.entryCounts[263] < 0) {
         GameContext.entryCounts[263] = 0;
      }

      IntList secondGroup = GameContext.lists[54];
      GameContext.entryCounts[54]++;
      for(int index = 0; index < secondGroup.size; index++) {
         if(secondGroup.items[index] != -1) {
            GameData.targetId = secondGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[54]--;
      if(GameContext.entryCounts[54] < 0) {
         GameContext.entryCounts[54] = 0;
      }

      // Called after both lists are cleared, with selfId still on the timer's object.
      ContentUnlocks.triggerMilestoneEvents(GameData.selfId);
      GameData.selfId = previous;
   }

   private final void clearGroupsAndActivate(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Removes the objects in list 374, then those in list 388, and finally calls
      // refreshTileBorders on each live member of list 47.
      IntList firstGroup = GameContext.lists[374];
      GameContext.entryCounts[374]++;
      for(int index = 0; index < firstGroup.size; index++) {
         if(firstGroup.items[index] != -1) {
            GameData.targetId = firstGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[374]--;
      if(GameContext.entryCounts[374] < 0) {
         GameContext.entryCounts[374] = 0;
      }

      IntList secondGroup = GameContext.lists[388];
      GameContext.entryCounts[388]++;
      for(int index = 0; index < secondGroup.size; index++) {
         if(secondGroup.items[index] != -1) {
            GameData.targetId = secondGroup.items[index];
            Painter.removeObject(this.world, GameData.targetId, true);
         }
      }
      GameContext.entryCounts[388]--;
      if(GameContext.entryCounts[388] < 0) {
         GameContext.entryCounts[388] = 0;
      }

      IntList thirdGroup = GameContext.lists[47];
      GameContext.entryCounts[47]++;
      for(int index = 0; index < thirdGroup.size; index++) {
         if(thirdGroup.items[index] != -1) {
            GameData.targetId = thirdGroup.items[index];
            ContentUnlocks.refreshTileBorders(GameData.targetId);
         }
      }
      GameContext.entryCounts[47]--;
      if(GameContext.entryCounts[47] < 0) {
         GameContext.entryCounts[47] = 0;
      }

      GameData.selfId = previous;
   }

   private final void reverseHorizontalRepeating(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      // Negates the horizontal speed. Each horizontal reverser (codes 19, 20, 21 and 22) re-arms
      // its own code after 250, and they differ only in the final boolean passed to scheduleTimer.
      Painter.setVelocityX(GameData.tile, (int)(0L - Geometry.getVelocityX(this.world, GameData.selfId)) + 0);
      Painter.scheduleTimer(19, GameData.selfId, GameData.tile.useStamp, 250, true);
      GameData.selfId = previous;
   }

   private final void reverseHorizontal(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setVelocityX(GameData.tile, (int)(0L - Geometry.getVelocityX(this.world, GameData.selfId)) + 0);
      // Code 20 re-arms itself like code 19, but passes false as the last argument.
      Painter.scheduleTimer(20, GameData.selfId, GameData.tile.useStamp, 250, false);
      GameData.selfId = previous;
   }

   private final void bounceHorizontal(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setVelocityX(GameData.tile, (int)(0L - Geometry.getVelocityX(this.world, GameData.selfId)) + 0);
      // Same as reverseHorizontal, but under code 21.
      Painter.scheduleTimer(21, GameData.selfId, GameData.tile.useStamp, 250, false);
      GameData.selfId = previous;
   }

   private final void flipHorizontalRepeating(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setVelocityX(GameData.tile, (int)(0L - Geometry.getVelocityX(this.world, GameData.selfId)) + 0);
      Painter.scheduleTimer(22, GameData.selfId, GameData.tile.useStamp, 250, true);
      GameData.selfId = previous;
   }

   private final void reverseVerticalRepeating(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setVelocityY(GameData.tile, (int)(0L - Geometry.getVelocityY(this.world, GameData.selfId)) + 0);
      // The vertical reversers re-arm their own code at different periods: code 23 every 350, code
      // 24 every 150 and code 36 every 250.
      Painter.scheduleTimer(23, GameData.selfId, GameData.tile.useStamp, 350, true);
      GameData.selfId = previous;
   }

   private final void bounceVerticalRepeating(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      GameData.tile = this.world.getSprite(GameData.selfId);
      Painter.setVelocityY(GameData.tile, (int)(0L - Geometry.getVelocityY(this.world, GameData.selfId)) + 0);
      Painter.scheduleTimer(24, GameData.selfId, GameData.tile.useStamp, 150, true);
      GameData.selfId = previous;
   }

   private final void showPreviousScreen(int id) {
      int previous = GameData.selfId;
      GameData.selfId = id;
      // Moves one screen back from currentScreen.
      LoveGame.instance.showScreen(LoveGame.instance.currentScreen - 1, false, false);
      GameData.selfId = previous;
   }

   public void removeTimersOfType(int id) {
      // Matches on secondary, the object id, so every pending timer for that object is removed and
      // recycled whatever its code. The --i re-checks the slot that the next element shifts into,
      // so back-to-back matches are all caught.
      for(int i = 0; i < this.pending.size(); ++i) {
         Config timer = (Config)this.pending.elementAt(i);

         if(timer.secondary == id) {
            this.pending.removeElementAt(i);
            Assets.recycle(timer, 4);
            --i;
         }
      }

   }

   @Override
   public void tick(long elapsed) {
      // drop timers that the game has cancelled
      int cancelledCount = LoveGame.instance.screenStack.size();

      // Each Config in screenStack names a cancelled timer. Entries are matched against pending
      // timers, but screenStack itself is not emptied here.
      for(int i = 0; i < cancelledCount; ++i) {
         Config cancelled = (Config)LoveGame.instance.screenStack.elementAt(i);
         int pendingCount = this.pending.size();

         for(int j = 0; j < pendingCount; ++j) {
            Config timer = (Config)this.pending.elementAt(j);

            // A match needs primary, secondary and tertiary to agree. The break removes at most
            // one pending timer per cancelled entry, which also means the removal never leaves j
            // past the shrunken stack.
            if(timer.secondary == cancelled.secondary && timer.primary == cancelled.primary && timer.tertiary == cancelled.tertiary) {
               this.pending.removeElementAt(j);
               Assets.recycle(timer, 4);
               break;
            }
         }
      }

      // Timestamps hold time remaining, not absolute time. Before firing, every timer still pending
      // moves closer by elapsed, so a timer with 300 left after a 100 tick has 200 left. Timers
      // scheduled by the handlers below keep their full delay and wait for a later tick.
      for(int i = 0; i < this.pending.size(); ++i) {
         ((Config)this.pending.elementAt(i)).timestamp -= elapsed;
      }

      // A timer is due when its remaining time is at most zero. peekTime returns Long.MAX_VALUE
      // on an empty stack, which ends the loop.
      while(this.peekTime() <= 0L) {
         // pop takes the top, which the ordering makes the smallest remaining time. Several timers
         // can become due in one tick, and this loop drains them all.
         Config timer = (Config)this.pending.pop();
         MapTile target = this.world.getSprite(timer.secondary);

         // only fire while the target still carries the stamp it was scheduled with
         if(target != null && target.useStamp == timer.tertiary) {
            // Dispatches on primary, and each handler receives the object id. A handler that arms
            // a timer with delay 0 or less puts a timer on top that this same loop then pops.
            switch(timer.primary) {
            case 0:
               this.resetBadgeCounter(timer.secondary);
               break;
            case 1:
               this.updateSelf(timer.secondary);
               break;
            case 2:
               this.resetOverlay(timer.secondary);
               break;
            case 3:
               this.centerAndSetBounds(timer.secondary);
               break;
            case 4:
               this.checkFallAnimation(timer.secondary);
               break;
            case 5:
               this.setIdleAnimation(timer.secondary);
               break;
            case 6:
               this.resetSpeed(timer.secondary);
               break;
            case 7:
               this.resetCounter(timer.secondary);
               break;
            case 8:
               this.applyBoost(timer.secondary);
               break;
            case 9:
               this.startAnimationSequence(timer.secondary);
               break;
            case 10:
               this.spawnFollower(timer.secondary);
               break;
            case 11:
               this.moveTowardTarget(timer.secondary);
               break;
            case 12:
               this.spawnCentered(timer.secondary);
               break;
            case 13:
               this.cycleStepOne(timer.secondary);
               break;
            case 14:
               this.cycleStepTwo(timer.secondary);
               break;
            case 15:
               this.cycleStepThree(timer.secondary);
               break;
            case 16:
               this.cycleStepFour(timer.secondary);
               break;
            case 17:
               this.clearGroupsAndFinish(timer.secondary);
               break;
            case 18:
               this.clearGroupsAndActivate(timer.secondary);
               break;
            case 19:
               this.reverseHorizontalRepeating(timer.secondary);
               break;
            case 20:
               this.reverseHorizontal(timer.secondary);
               break;
            case 21:
               this.bounceHorizontal(timer.secondary);
               break;
            case 22:
               this.flipHorizontalRepeating(timer.secondary);
               break;
            case 23:
               this.reverseVerticalRepeating(timer.secondary);
               break;
            case 24:
               this.bounceVerticalRepeating(timer.secondary);
               break;
            case 25:
               this.showPreviousScreen(timer.secondary);
               break;
            case 26:
               this.destroySelf(timer.secondary);
               break;
            case 27:
               this.spawnMapTile(timer.secondary);
               break;
            case 28:
               this.swapImagesAndShift(timer.secondary);
               break;
            case 29:
               this.incrementAndReset(timer.secondary);
               break;
            case 30:
               this.hideGroupAndFlag(timer.secondary);
               break;
            case 31:
               this.stopGroup(timer.secondary);
               break;
            case 32:
               this.spawnBurst(timer.secondary);
               break;
            case 33:
               this.placeNearView(timer.secondary);
               break;
            case 34:
               this.placeFarRight(timer.secondary);
               break;
            case 35:
               this.swapImagesAndShiftFar(timer.secondary);
               break;
            case 36:
               this.flipVerticalRepeating(timer.secondary);
               break;
            case 37:
               this.hideGroup(timer.secondary);
               break;
            case 38:
               this.haltGroup(timer.secondary);
               break;
            case 39:
               this.resetSceneAndSpawn(timer.secondary);
               break;
            case 40:
               this.removeSelf(timer.secondary);
               break;
            case 41:
               this.triggerSelf(timer.secondary);
               break;
            case 42:
               this.scheduleAndFlag(timer.secondary);
               break;
            case 43:
               this.spawnShower(timer.secondary);
               break;
            case 44:
               this.spawnOverlayTile(timer.secondary);
               break;
            case 45:
               this.spawnCompanion(timer.secondary);
               break;
            case 46:
               this.playEndAnimation(timer.secondary);
               break;
            case 47:
               this.restoreIdleAnimation(timer.secondary);
               break;
            case 48:
               this.spawnAtBottom(timer.secondary);
               break;
            case 49:
               this.deleteSelf(timer.secondary);
               break;
            case 50:
               this.setFinalAnimation(timer.secondary);
               break;
            case 51:
               this.showNextScreen(timer.secondary);
               break;
            case 52:
               this.growValue(timer.secondary);
               break;
            case 53:
               this.releaseAndResumeGroups(timer.secondary);
               break;
            case 54:
               this.advanceSequence(timer.secondary);
               break;
            default:
               // Codes outside 0 to 54 end the tick with a RuntimeException, but only when the
               // target check has passed.
               throw new RuntimeException("Invalid timer exception - no such timer" + timer.primary);
            }
         }

         // Recycled under tag 4 once the handler has returned. A timer that failed the stamp check
         // is recycled here without running.
         Assets.recycle(timer, 4);
      }

   }

   public void scheduleTimer(Config timer) {
      int insertAt = 0;
      int count = this.pending.size();

      // Drops an existing timer with the same primary, secondary and tertiary, so re-arming a
      // handler for the same object and stamp replaces the old deadline. count shrinks with each
      // removal so the loop stays inside the stack.
      for(int i = 0; i < count; ++i) {
         Config existing = (Config)this.pending.elementAt(i);

         if(existing.primary == timer.primary && existing.secondary == timer.secondary && existing.tertiary == timer.tertiary) {
            this.pending.removeElementAt(i);
            Assets.recycle(existing, 4);
            --count;
         }
      }

      // later timers stay toward the bottom, the earliest ends up on top
      for(; insertAt < count; ++insertAt) {
         // Scans from the bottom and inserts at the first slot whose timestamp is at most the new
         // one. For bottom-to-top [500, 300, 100], a new 300 goes in at index 1, below the old
         // 300. The earlier timer therefore fires first on a tie.
         if(timer.timestamp >= ((Config)this.pending.elementAt(insertAt)).timestamp) {
            this.pending.insertElementAt(timer, insertAt);
            return;
         }
      }

      // Reached when the stack is empty or the new timer is due sooner than every pending one;
      // push puts it on top.
      this.pending.push(timer);
   }

   public void clearAll() {
      // Drops every pending timer at once. Unlike removeTimersOfType, it does not hand the Config
      // objects to Assets.recycle.
      this.pending.removeAllElements();
   }

   public long nextEnabledTime() {
      // Returns Long.MAX_VALUE for an empty stack, the same value peekTime gives.
      if(this.pending.size() == 0) {
         return Long.MAX_VALUE;
      } else {
         // Walks from the top down, which is from the soonest timer to the latest. Returns the
         // remaining time of the first timer whose enabled flag is set, or Long.MAX_VALUE if none
         // is set.
         for(int i = this.pending.size() - 1; i >= 0; --i) {
            Config timer = (Config)this.pending.elementAt(i);
            if(timer.enabled) {
               return timer.timestamp;
            }
         }

         return Long.MAX_VALUE;
      }
   }

   public long peekTime() {
      // Reads only the top, so it relies on the descending order kept by scheduleTimer. The
      // per-tick subtraction moves every timer by the same amount and keeps that order.
      return this.pending.size() == 0?Long.MAX_VALUE:((Config)this.pending.peek()).timestamp;
   }
}
