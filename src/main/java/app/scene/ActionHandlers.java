/*
 * Reacts to input events on the game scene by changing shared game state: counters in
 * variableValues and badgeCounters, per-object values in animVars, miscVars, menuVars and
 * overlayVars, the text lines of labels, and which screen LoveGame shows. Most handlers walk a
 * numbered group from GameContext.lists, skipping -1 slots and raising that group's entryCounts
 * until the walk ends. The largest family rewrites both lines of each label in group 53 from a
 * caption string and a counter that other handlers here advance, such as variableValues[19] and
 * variableValues[14]. Handlers that open a window make it the current object for its script, then
 * put the caller's ids back.
 */
package app.scene;

import app.core.Coords;
import app.core.IntList;
import app.core.sprite.Sprite;

import static app.core.Coords.toInt;
import static app.core.GameData.animVars;
import static app.core.GameData.badgeCounters;
import static app.core.GameData.otherId;
import static app.core.GameData.selfId;
import static app.core.GameData.mapData;
import static app.core.GameData.menuVars;
import static app.core.GameData.miscVars;
import static app.core.GameData.overlayVars;
import static app.core.GameData.pathData;
import static app.core.GameData.spriteData;
import static app.core.GameData.targetId;
import static app.core.GameData.tile;
import static app.core.GameData.variableValues;
import static app.core.Geometry.getHeight;
import static app.core.Geometry.getState;
import static app.core.Geometry.viewX;
import static app.core.Geometry.viewY;
import static app.core.Geometry.getWidth;
import static app.core.Geometry.getX;
import static app.core.Geometry.getY;
import static app.core.Counters.setPrimary;
import static app.core.Counters.setSecondary;
import static app.core.MapTile.obtainPositioned;
import static app.core.Painter.setAnimation;
import static app.core.Painter.confirm;
import static app.core.Painter.removeObject;
import static app.core.Painter.setVelocityX;
import static app.core.Painter.showMessage;
import static app.core.Painter.scheduleTimer;
import static app.core.Painter.playSound;
import static app.scene.LevelBuilder.loadSprite;
import static app.scene.LevelBuilder.applyCommand;
import static app.scene.LevelBuilder.runScript;
import static app.scene.GameContext.entryCounts;
import static app.scene.GameContext.lists;
import static app.scene.GameContext.dirtyIndexes;
import static app.scene.ContentUnlocks.advanceDayCycle;
import static app.scene.ContentUnlocks.drawCell;
import static app.scene.ContentUnlocks.refreshTileBorders;
import static app.scene.ContentUnlocks.drawCaptions;
import static app.scene.ContentUnlocks.activateEntity;
import static app.scene.ContentUnlocks.applyPlainProgress;
import static app.scene.ContentUnlocks.redrawCell;
import static app.scene.ContentUnlocks.applyPendingTicks;
import static app.scene.ContentUnlocks.advanceStage;
import static app.scene.ContentUnlocks.showCharacterUnlocks;
import static app.scene.ContentUnlocks.showNodeUnlocks;
import static app.scene.ContentUnlocks.triggerMilestoneEvents;
import static app.scene.ContentUnlocks.updateDurationIcons;
import static platforms.sound.Assets.strings;
import static platforms.sound.Assets.textFactory;
import static platforms.sound.Assets.valuePool;

/**
 * Every handler takes (start, count, sourceScreenX, sourceScreenY, event), and most act only when
 * event is 2880. Handlers pass state through the shared static fields selfId, targetId,
 * otherId and tile, so each one can change what the next handler sees as current.
 */
public class ActionHandlers {
    /**
     * On event 2880 asks LoveGame.instance to refresh; this method changes no shared id, counter
     * or per-object value.
     */
    public static final void refreshView(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            LoveGame.instance.refresh();
        }
    }

    public static final void applyIndicatorsA(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            // targetId is a shared field. The loop leaves it on the last non-empty member of
            // group 53 instead of restoring its earlier value.
            IntList igroup = lists[53];
            // Raised for the length of the walk and lowered after it; the floor at zero below
            // keeps the count from going negative if it was lowered during the walk as well.
            entryCounts[53]++;
            // The bound igroup.size is read again on every pass, so the loop follows the list's
            // current size rather than its size on entry.
            for (int i = 0; i < igroup.size; i++) {
                // A slot holding -1 is empty and is skipped, so a group made only of empty slots
                // writes no label and leaves targetId as it was.
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[216]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[13])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Same walk as applyIndicatorsA with caption strings[215] over variableValues[11], the counter
     * that applyIndicatorsC and applyIndicatorsD also show.
     */
    public static final void applyIndicatorsB(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[215]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[11])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Calls removeObject on every member of group 274, then runs the script returned by
     * applyCommand(54, ...) at the current viewX and viewY; advanceOrSubmit repeats these two
     * steps in its else branch.
     */
    public static final void refreshGroupAndOpenMenu(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[274];
            entryCounts[274]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                // Every removeObject call in this file passes true as its last argument.
                removeObject(ctx, targetId, true);
            }
            entryCounts[274]--;
            if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
            }
            // Runs only after removeObject has been called on all of group 274, so the script
            // starts once that walk is finished.
            runScript(applyCommand(54, viewX(ctx), viewY(ctx), Integer.MAX_VALUE, false, true));
        }
    }

    /**
     * Caption strings[210] over variableValues[11], the same counter as applyIndicatorsB and
     * applyIndicatorsD.
     */
    public static final void applyIndicatorsC(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[210]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[11])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * On event 2880, and only when selfId's animVars value is 2880, snaps variableValues[6] down
     * to a multiple of 28800, adds selfId's miscVars value, and picks the next screen from the
     * result.
     */
    public static final void advanceClock(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            // toggleHitItems and toggleItemPlatform are the handlers in this file that write 2880
            // into animVars.
            if (((Sprite) animVars.get(selfId)).value == 2880L) {
                // Keeps the whole multiples of 28800 in variableValues[6] and swaps the remainder
                // for the miscVars value: 60000 gives 57600, and with a value of 2880 the result
                // is 60480. Java's % keeps the sign, so -30000 rounds toward zero to -28800.
                variableValues[6] =
                        (int) ((variableValues[6] - variableValues[6] % 28800L + ((Sprite) miscVars.get(selfId)).value));
                // The new value is exactly 2880 when the old one lay strictly between -28800 and
                // 28800 and miscVars is 2880; together with variableValues[3] at 0 this picks the
                // fixed screen and then sets variableValues[22] to 2880.
                if (variableValues[6] == 2880L && variableValues[3] == 0L) {
                    LoveGame.instance.showScreen(toInt(17280L), false, false);
                    variableValues[22] = 2880;
                } else {
                    // The target is 20160 past the new value, so 28800 pushes toInt(48960).
                    LoveGame.instance.showScreen(toInt(14400L + variableValues[6] + 5760L), false, false);
                }
            }
        }
    }

    /**
     * Caption strings[197] over variableValues[11]; with applyIndicatorsB and applyIndicatorsC,
     * one of three handlers that print that counter.
     */
    public static final void applyIndicatorsD(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[197]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[11])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * selfId is rewritten for each non-dirtyIndexes member even when event is not 2880.
     * showScreen(toInt(5760)) is called once per such member, not once per call.
     */
    public static final void queueTimedAction(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[255];
        entryCounts[255]++;
        for (int i = 0; i < igroup.size; i++) {
            // Members listed in dirtyIndexes are skipped along with empty slots, so they never
            // become selfId here.
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            if (event == 2880) {
                LoveGame.instance.showScreen(toInt(5760L), false, false);
            }
        }
        // selfId is not restored after the loop, so the next handler sees the last eligible member
        // of group 255, or the earlier selfId if no member was eligible.
        entryCounts[255]--;
        if (entryCounts[255] < 0) {
            entryCounts[255] = 0;
        }
    }

    /**
     * Runs advanceDayCycle on every member of group 330, dirtyIndexes or not; processGroup330B walks
     * the same group with applyPendingTicks.
     */
    public static final void processGroup330(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[330];
            // Group 330 is also walked by processGroup330Items, processGroupsIfIdle and
            // processGroup330B, and each of them raises entryCounts[330] the same way.
            entryCounts[330]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                // targetId is written before the call, so while advanceDayCycle runs, targetId and
                // its argument name the same member.
                advanceDayCycle(targetId);
            }
            entryCounts[330]--;
            if (entryCounts[330] < 0) {
                entryCounts[330] = 0;
            }
        }
    }

    /**
     * screenId + 1 is pushed once for each non-dirtyIndexes member of group 4 while variableValues[21]
     * is 2880. selfId is rewritten regardless of event.
     */
    public static final void advanceDayIfReady(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[4];
        entryCounts[4]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            // Both variableValues[21] and currentScreen are read again on each iteration, not once
            // before the loop.
            if (event == 2880 && variableValues[21] == 2880L) {
                LoveGame.instance.showScreen(LoveGame.instance.currentScreen + 1, false, false);
            }
        }
        entryCounts[4]--;
        if (entryCounts[4] < 0) {
            entryCounts[4] = 0;
        }
    }

    /**
     * Caption strings[192] over variableValues[10], the counter that applyIndicatorsF and
     * applyIndicatorsG also show.
     */
    public static final void applyIndicatorsE(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[192]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[10])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[191] over variableValues[10].
     */
    public static final void applyIndicatorsF(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[191]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[10])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[190] over variableValues[10], the third handler for that counter.
     */
    public static final void applyIndicatorsG(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[190]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[10])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[189] over variableValues[12], the counter that applyIndicatorsI and
     * applyIndicatorsJ also show.
     */
    public static final void applyIndicatorsH(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[189]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[12])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[188] over variableValues[12].
     */
    public static final void applyIndicatorsI(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[188]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[12])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[187] over variableValues[12], the third handler for that counter.
     */
    public static final void applyIndicatorsJ(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[187]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[12])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[186] over variableValues[9], the counter that applyRouteChange and
     * applyIndicatorsM also show.
     */
    public static final void applyIndicatorsK(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[186]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[9])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Writes group 53's labels in the same way as the applyIndicators handlers: caption
     * strings[185] over variableValues[9].
     */
    public static final void applyRouteChange(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[185]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[9])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[184] over variableValues[9].
     */
    public static final void applyIndicatorsM(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[184]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[9])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[183] over variableValues[8], the counter that applyIndicatorsO and
     * applyIndicatorsP also show.
     */
    public static final void applyIndicatorsN(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[183]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[8])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[182] over variableValues[8].
     */
    public static final void applyIndicatorsO(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[182]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[8])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * On event 2880, for a selfId whose overlayVars value is 2880, subtracts its animVars value
     * from variableValues[1] and its miscVars value from variableValues[2], runs at most one
     * threshold block keyed on variableValues[0], then walks groups 29 and 48 and adds 2880 to
     * variableValues[19].
     */
    public static final void processPeriodicUpdate(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            // applyZeroCostItems and processGroup330Items set overlayVars to 0 for group 263, so a
            // current object from that group does not pass this check after either has run.
            if (((Sprite) overlayVars.get(selfId)).value == 2880L) {
                // Written as 0 minus the value plus the total, this is plain subtraction:
                // variableValues[2] at 10000 with a miscVars value of 2880 becomes 7120. The
                // result may be negative.
                variableValues[1] = (int) (0L - ((Sprite) animVars.get(selfId)).value) + variableValues[1];
                variableValues[2] = (int) (0L - ((Sprite) miscVars.get(selfId)).value) + variableValues[2];
                // The four thresholds on variableValues[0] (8640, 11520, 14400, 17280) are exact
                // matches, so at most one block runs per call. Each block sets its own flag in
                // variableValues[15] to [18] and spawns the same two effects on lists 35 and 33.
                if (variableValues[0] == 8640L) {
                    variableValues[15] = 2880;
                    IntList igroup = lists[35];
                    entryCounts[35]++;
                    for (int i = 0; i < igroup.size; i++) {
                        if (igroup.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup.items[i];
                        tile = ctx.getSprite(targetId);
                        // Timer 28 goes to every member of group 35, with that member's useStamp
                        // and 50; tile is reassigned for each member and ends on the last one
                        // scheduled.
                        scheduleTimer(28, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[35]--;
                    if (entryCounts[35] < 0) {
                        entryCounts[35] = 0;
                    }
                    IntList igroup1 = lists[33];
                    entryCounts[33]++;
                    for (int i = 0; i < igroup1.size; i++) {
                        if (igroup1.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup1.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(35, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[33]--;
                    if (entryCounts[33] < 0) {
                        entryCounts[33] = 0;
                    }
                }
                if (variableValues[0] == 11520L) {
                    variableValues[16] = 2880;
                    IntList igroup = lists[35];
                    entryCounts[35]++;
                    for (int i = 0; i < igroup.size; i++) {
                        if (igroup.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(28, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[35]--;
                    if (entryCounts[35] < 0) {
                        entryCounts[35] = 0;
                    }
                    IntList igroup1 = lists[33];
                    entryCounts[33]++;
                    for (int i = 0; i < igroup1.size; i++) {
                        if (igroup1.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup1.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(35, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[33]--;
                    if (entryCounts[33] < 0) {
                        entryCounts[33] = 0;
                    }
                }
                if (variableValues[0] == 14400L) {
                    variableValues[17] = 2880;
                    IntList igroup = lists[35];
                    entryCounts[35]++;
                    for (int i = 0; i < igroup.size; i++) {
                        if (igroup.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(28, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[35]--;
                    if (entryCounts[35] < 0) {
                        entryCounts[35] = 0;
                    }
                    IntList igroup1 = lists[33];
                    entryCounts[33]++;
                    for (int i = 0; i < igroup1.size; i++) {
                        if (igroup1.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup1.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(35, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[33]--;
                    if (entryCounts[33] < 0) {
                        entryCounts[33] = 0;
                    }
                }
                if (variableValues[0] == 17280L) {
                    variableValues[18] = 2880;
                    IntList igroup = lists[35];
                    entryCounts[35]++;
                    for (int i = 0; i < igroup.size; i++) {
                        if (igroup.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(28, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[35]--;
                    if (entryCounts[35] < 0) {
                        entryCounts[35] = 0;
                    }
                    IntList igroup1 = lists[33];
                    entryCounts[33]++;
                    for (int i = 0; i < igroup1.size; i++) {
                        if (igroup1.items[i] == -1) {
                            continue;
                        }
                        targetId = igroup1.items[i];
                        tile = ctx.getSprite(targetId);
                        scheduleTimer(35, targetId, tile.useStamp, 50, true);
                    }
                    entryCounts[33]--;
                    if (entryCounts[33] < 0) {
                        entryCounts[33] = 0;
                    }
                }
                // Runs whether or not a threshold matched, and after any timers above have been
                // scheduled.
                IntList igroup = lists[29];
                entryCounts[29]++;
                for (int i = 0; i < igroup.size; i++) {
                    if (igroup.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup.items[i];
                    triggerMilestoneEvents(targetId);
                }
                entryCounts[29]--;
                if (entryCounts[29] < 0) {
                    entryCounts[29] = 0;
                }
                // Rises by 2880 on each qualifying call, so three calls starting from 0 leave it
                // at 8640; applyIndicatorsQ, R, S and T print this counter.
                variableValues[19] = variableValues[19] + 2880;
                IntList igroup1 = lists[48];
                entryCounts[48]++;
                for (int i = 0; i < igroup1.size; i++) {
                    if (igroup1.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup1.items[i];
                    // Runs after the increment above, so any read of variableValues[19] made
                    // during this walk sees the raised value.
                    showCharacterUnlocks(targetId);
                }
                entryCounts[48]--;
                if (entryCounts[48] < 0) {
                    entryCounts[48] = 0;
                }
            }
        }
    }

    /**
     * Applies effect 3 to each non-dirtyIndexes member of group 41 whose overlayVars value is 2880.
     * selfId ends on the last non-dirtyIndexes member whatever the event.
     */
    public static final void chargeSelectedUnits(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[41];
        entryCounts[41]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            // The && short-circuits, so overlayVars is read only on event 2880; on other events
            // the loop only moves selfId.
            if (event == 2880 && ((Sprite) overlayVars.get(selfId)).value == 2880L) {
                tile = ctx.getSprite(selfId);
                // tile is left holding the sprite of the last member that received the effect.
                setAnimation(ctx, tile, 3);
            }
        }
        entryCounts[41]--;
        if (entryCounts[41] < 0) {
            entryCounts[41] = 0;
        }
    }

    /**
     * Acts only when the current item's overlayVars value is 2880. Effect 159 is applied before
     * playSound runs. onSelectV applies effect 159 without this check.
     */
    public static final void handleCost(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (((Sprite) overlayVars.get(selfId)).value == 2880L) {
                // tile keeps selfId's sprite after return, for whichever handler reads it next.
                tile = ctx.getSprite(selfId);
                setAnimation(ctx, tile, 159);
                playSound(1, 41, 0, false);
            }
        }
    }

    /**
     * Caption strings[181] over variableValues[8], the third handler for that counter after N and
     * O.
     */
    public static final void applyIndicatorsP(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[181]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[8])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Sets the x velocity of every member of group 13 to 4320000 through setVelocityX;
     * subtractTimeFromItems passes the exact negative.
     */
    public static final void addTimeToItems(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[13];
            entryCounts[13]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                tile = ctx.getSprite(targetId);
                setVelocityX(tile, 4320000);
            }
            entryCounts[13]--;
            if (entryCounts[13] < 0) {
                entryCounts[13] = 0;
            }
        }
    }

    /**
     * Chooses effect 214 and variableValues[26] = 0 when selfId's state is 5, otherwise effect 5
     * and 288000, then passes variableValues[26] / 2880 to setSecondary. updateStatusB follows the
     * same pattern with slot 25 and setPrimary.
     */
    public static final void updateStatusA(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (getState(ctx, selfId) == 5) {
                variableValues[26] = 0;
                tile = ctx.getSprite(selfId);
                setAnimation(ctx, tile, 214);
            } else {
                variableValues[26] = 288000;
                tile = ctx.getSprite(selfId);
                setAnimation(ctx, tile, 5);
            }
            // The cast binds before the division, so this is int division of the stored value:
            // 288000 / 2880 = 100 and 0 / 2880 = 0.
            setSecondary((int) variableValues[26] / 2880);
        }
    }

    /**
     * When variableValues[2] is at least selfId's miscVars value, calls redrawCell on group 97,
     * deducts that value, calls removeObject on selfId and on group 347, sets badgeCounters[5] to
     * 2880 and shows the current screen again.
     */
    public static final void collectRentAndRefresh(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            // The test is inclusive: with variableValues[2] at 5760 and a value of 5760 it passes
            // and leaves 0; at 5759 nothing in the method runs.
            if (variableValues[2] >= ((Sprite) miscVars.get(selfId)).value) {
                IntList igroup = lists[97];
                entryCounts[97]++;
                for (int i = 0; i < igroup.size; i++) {
                    if (igroup.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup.items[i];
                    redrawCell(targetId);
                }
                entryCounts[97]--;
                if (entryCounts[97] < 0) {
                    entryCounts[97] = 0;
                }
                // The value is read here, before removeObject is called on selfId, so the
                // deduction does not depend on what that call does to selfId's entries.
                variableValues[2] = (int) (0L - ((Sprite) miscVars.get(selfId)).value) + variableValues[2];
                removeObject(ctx, selfId, true);
                IntList igroup1 = lists[347];
                entryCounts[347]++;
                for (int i = 0; i < igroup1.size; i++) {
                    if (igroup1.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup1.items[i];
                    removeObject(ctx, targetId, true);
                }
                entryCounts[347]--;
                if (entryCounts[347] < 0) {
                    entryCounts[347] = 0;
                }
                badgeCounters[5] = 2880;
                // showScreen gets currentScreen itself, not currentScreen + 1 as in advanceOneDay.
                LoveGame.instance.showScreen(LoveGame.instance.currentScreen, false, false);
            }
        }
    }

    /**
     * Schedules timer 40 on selfId with its sprite's useStamp and 50; the last argument is false
     * here, while processPeriodicUpdate passes true.
     */
    public static final void showDetails(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            tile = ctx.getSprite(selfId);
            scheduleTimer(40, selfId, tile.useStamp, 50, false);
        }
    }

    /**
     * Adds a sprite built by obtainPositioned from spriteData[367] at the current viewX and viewY
     * and runs the script for the id that addSprite returns. Unlike refreshAllLists and
     * openSubwindow, it leaves selfId and otherId unchanged around runScript.
     */
    public static final void openDialog(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            runScript(ctx.addSprite(obtainPositioned(spriteData[367], 357, 3, 800, 480, viewX(ctx), viewY(ctx),
                    Integer.MAX_VALUE, null, false)));
            // The window is opened first. selfId is refreshed afterwards, and only when its
            // miscVars value is 2880.
            if (((Sprite) miscVars.get(selfId)).value == 2880L) {
                removeObject(ctx, selfId, true);
            }
        }
    }

    /**
     * Moves variableValues[7] by 5760 across zero: 2880 becomes -2880 and -2880 becomes 2880. Zero
     * is treated as not positive and becomes 5760, and 5760 becomes 0.
     */
    public static final void decrementOffset(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (variableValues[7] > 0L) {
                variableValues[7] = variableValues[7] - 5760;
            } else {
                variableValues[7] = variableValues[7] + 5760;
            }
        }
    }

    /**
     * Steps variableValues[7] through two separate pairs. 2880 goes to 5760, and any other
     * positive value goes to 2880, so 5760 returns to 2880. 0 goes to -2880, and any negative
     * value goes back to 0. Values never cross between the signs here; in this file only
     * decrementOffset does that.
     */
    public static final void cycleOffsetState(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (variableValues[7] > 0L) {
                if (variableValues[7] == 2880L) {
                    variableValues[7] = 5760;
                } else {
                    variableValues[7] = 2880;
                }
            } else if (variableValues[7] == 0L) {
                variableValues[7] = -2880;
            } else {
                variableValues[7] = 0;
            }
        }
    }

    /**
     * variableValues[5] switches between 2880 and 0; any other starting value, such as 5760,
     * counts as not set and becomes 2880.
     */
    public static final void toggleFlagFive(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (variableValues[5] == 2880L) {
                variableValues[5] = 0;
            } else {
                variableValues[5] = 2880;
            }
        }
    }

    /**
     * Counterpart of addTimeToItems: every member of group 13 gets -4320000 as its x velocity.
     */
    public static final void subtractTimeFromItems(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[13];
            entryCounts[13]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                tile = ctx.getSprite(targetId);
                setVelocityX(tile, -4320000);
            }
            entryCounts[13]--;
            if (entryCounts[13] < 0) {
                entryCounts[13] = 0;
            }
        }
    }

    /**
     * Moves to currentScreen + 1 on event 2880 with no other condition; advanceDayIfReady and
     * advanceOrSubmit guard the same call with checks.
     */
    public static final void advanceOneDay(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            LoveGame.instance.showScreen(LoveGame.instance.currentScreen + 1, false, false);
        }
    }

    /**
     * Refreshes each non-dirtyIndexes member of group 348 on event 2880. The walk and the selfId
     * rewrite happen for every event.
     */
    public static final void updateList348(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[348];
        entryCounts[348]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            if (event == 2880) {
                // removeObject runs while the walk is still in progress, and igroup.size is read
                // again on each pass, so later iterations see any change that call makes to
                // lists[348].
                removeObject(ctx, selfId, true);
            }
        }
        entryCounts[348]--;
        if (entryCounts[348] < 0) {
            entryCounts[348] = 0;
        }
    }

    /**
     * Calls removeObject on selfId alone; refreshSelected and refreshSelectedB have the same body.
     */
    public static final void updateSelected(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            removeObject(ctx, selfId, true);
        }
    }

    /**
     * Order of work: duration icons for group 263, sprite refreshes for lists 54, 274 and 347,
     * then layered window 386 opens with node unlocks shown for it.
     */
    public static final void refreshAllLists(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[263];
            entryCounts[263]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                updateDurationIcons(targetId);
            }
            entryCounts[263]--;
            if (entryCounts[263] < 0) {
                entryCounts[263] = 0;
            }
            IntList igroup1 = lists[54];
            entryCounts[54]++;
            for (int i = 0; i < igroup1.size; i++) {
                if (igroup1.items[i] == -1) {
                    continue;
                }
                targetId = igroup1.items[i];
                removeObject(ctx, targetId, true);
            }
            entryCounts[54]--;
            if (entryCounts[54] < 0) {
                entryCounts[54] = 0;
            }
            IntList igroup2 = lists[274];
            entryCounts[274]++;
            for (int i = 0; i < igroup2.size; i++) {
                if (igroup2.items[i] == -1) {
                    continue;
                }
                targetId = igroup2.items[i];
                removeObject(ctx, targetId, true);
            }
            entryCounts[274]--;
            if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
            }
            IntList igroup3 = lists[347];
            entryCounts[347]++;
            for (int i = 0; i < igroup3.size; i++) {
                if (igroup3.items[i] == -1) {
                    continue;
                }
                targetId = igroup3.items[i];
                removeObject(ctx, targetId, true);
            }
            entryCounts[347]--;
            if (entryCounts[347] < 0) {
                entryCounts[347] = 0;
            }
            // loadSprite returns the new window's id, which is used both for runScript and as
            // selfId.
            int candyTot = loadSprite(386, viewX(ctx), viewY(ctx), Integer.MAX_VALUE, false, 3, true);
            // The new window is the current object while it opens; the previous ones are restored afterwards.
            int savedSelf = selfId;
            int savedOther = otherId;
            // otherId takes the caller's selfId, so during the script otherId names the object
            // that was current on entry.
            otherId = selfId;
            selfId = candyTot;
            runScript(candyTot);
            // selfId holds the new window id at this point, so showNodeUnlocks works on that
            // window, not on the object that was current on entry.
            showNodeUnlocks(selfId);
            // Restoring has to follow both runScript and showNodeUnlocks. Moving it earlier would
            // hand them the caller's object instead of the new window.
            selfId = savedSelf;
            otherId = savedOther;
        }
    }

    /**
     * Sets each non-dirtyIndexes member's menuVars to 2880 when badgeCounters[3] is 2880, and to 0
     * otherwise. Event 5 is recorded only for members whose value changed. selfId is rewritten
     * for every non-dirtyIndexes member even when event is not 2880.
     */
    public static final void toggleItemState110(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[110];
        entryCounts[110]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            if (event == 2880) {
                if (badgeCounters[3] == 2880L) {
                    int old = selfId;
                    // The old value is read before put, so the check compares with what was
                    // stored: 2880 staying 2880 records nothing, while 0 becoming 2880 records
                    // event 5.
                    int val = ((Sprite) menuVars.get(selfId)).value;
                    // put hands back the object it replaced, which goes straight to
                    // valuePool.release, while obtain supplies the new one; every per-object write
                    // in this file uses this release/obtain pairing.
                    valuePool.release(menuVars.put(selfId, valuePool.obtain((int) (2880L))));
                    if (val != 2880L) {
                        LoveGame.instance.notifyChanged(5, old);
                    }
                } else {
                    int old = selfId;
                    int val = ((Sprite) menuVars.get(selfId)).value;
                    valuePool.release(menuVars.put(selfId, valuePool.obtain((int) (0L))));
                    if (val != 0L) {
                        LoveGame.instance.notifyChanged(5, old);
                    }
                }
            }
        }
        entryCounts[110]--;
        if (entryCounts[110] < 0) {
            entryCounts[110] = 0;
        }
    }

    /**
     * The outer walk rewrites selfId for every non-dirtyIndexes member of group 110, even when
     * event is not 2880. Afterwards selfId is the last such member.
     */
    public static final void applyZeroCostItems(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[110];
        entryCounts[110]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            // Only members whose miscVars value is 0 trigger the reset; with two such members
            // group 263 is walked and zeroed twice, and targetId ends on its last non-empty
            // member.
            if (event == 2880 && ((Sprite) miscVars.get(selfId)).value == 0L) {
                IntList igroup1 = lists[263];
                entryCounts[263]++;
                for (int j = 0; j < igroup1.size; j++) {
                    if (igroup1.items[j] == -1) {
                        continue;
                    }
                    targetId = igroup1.items[j];
                    // Each overlayVars slot in group 263 becomes 0 without a notifyChanged call,
                    // unlike the menuVars, animVars and miscVars writes in this file.
                    valuePool.release(overlayVars.put(targetId, valuePool.obtain((int) (0L))));
                }
                entryCounts[263]--;
                if (entryCounts[263] < 0) {
                    entryCounts[263] = 0;
                }
            }
        }
        entryCounts[110]--;
        if (entryCounts[110] < 0) {
            entryCounts[110] = 0;
        }
    }

    /**
     * Passes selfId to drawCaptions on event 2880; the method itself changes no shared id.
     */
    public static final void onSelectX(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            drawCaptions(selfId);
        }
    }

    /**
     * Effect 3 is applied to the current sprite before refreshTileBorders runs for the same item.
     */
    public static final void onSelectW(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            // tile is left holding selfId's sprite after return.
            tile = ctx.getSprite(selfId);
            setAnimation(ctx, tile, 3);
            refreshTileBorders(selfId);
        }
    }

    /**
     * On event 2880 sets tile to selfId's sprite and applies effect 159 to it; no sound is played
     * and no per-object value is checked.
     */
    public static final void onSelectV(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            tile = ctx.getSprite(selfId);
            setAnimation(ctx, tile, 159);
        }
    }

    /**
     * Any non-dirtyIndexes member of group 330 triggers a full reset of group 263's overlayVars to 0,
     * and the reset repeats once per such member. selfId is rewritten for every non-dirtyIndexes
     * member whatever the event.
     */
    public static final void processGroup330Items(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[330];
        entryCounts[330]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            // The inner walk does not depend on the member, so a second or later eligible member
            // only writes 0 over slots that are already 0, walking group 263 again each time.
            if (event == 2880) {
                IntList igroup1 = lists[263];
                entryCounts[263]++;
                for (int j = 0; j < igroup1.size; j++) {
                    if (igroup1.items[j] == -1) {
                        continue;
                    }
                    targetId = igroup1.items[j];
                    valuePool.release(overlayVars.put(targetId, valuePool.obtain((int) (0L))));
                }
                entryCounts[263]--;
                if (entryCounts[263] < 0) {
                    entryCounts[263] = 0;
                }
            }
        }
        entryCounts[330]--;
        if (entryCounts[330] < 0) {
            entryCounts[330] = 0;
        }
    }

    /**
     * Calls advanceStage on every member of group 84, then drawCell on every member of group 110,
     * then applies effect 3 to selfId's sprite. Unlike toggleItemState110 and applyZeroCostItems,
     * the group 110 walk here does not skip dirtyIndexes members.
     */
    public static final void updateGroup84(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[84];
            entryCounts[84]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                advanceStage(targetId);
            }
            entryCounts[84]--;
            if (entryCounts[84] < 0) {
                entryCounts[84] = 0;
            }
            IntList igroup1 = lists[110];
            entryCounts[110]++;
            for (int i = 0; i < igroup1.size; i++) {
                if (igroup1.items[i] == -1) {
                    continue;
                }
                targetId = igroup1.items[i];
                drawCell(targetId);
            }
            entryCounts[110]--;
            if (entryCounts[110] < 0) {
                entryCounts[110] = 0;
            }
            // The two walks only touch targetId, so this effect goes to the object that was
            // current on entry.
            tile = ctx.getSprite(selfId);
            setAnimation(ctx, tile, 3);
        }
    }

    /**
     * Same choice as updateStatusA, but it records into variableValues[25] and calls setPrimary:
     * state 5 gives 0, and any other state gives 288000 / 2880 = 100.
     */
    public static final void updateStatusB(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (getState(ctx, selfId) == 5) {
                variableValues[25] = 0;
                tile = ctx.getSprite(selfId);
                setAnimation(ctx, tile, 214);
            } else {
                variableValues[25] = 288000;
                tile = ctx.getSprite(selfId);
                setAnimation(ctx, tile, 5);
            }
            setPrimary((int) variableValues[25] / 2880);
        }
    }

    /**
     * The group walk runs for every event and rewrites selfId for each member that is not
     * dirtyIndexes; only the flag write waits for event 2880. Each member's animVars slot becomes 2880
     * when the source point lies inside it and 0 otherwise. Event 3 is recorded only for members
     * whose value actually changed.
     */
    public static final void toggleHitItems(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        IntList igroup = lists[405];
        entryCounts[405]++;
        for (int i = 0; i < igroup.size; i++) {
            if (igroup.items[i] == -1 || dirtyIndexes.contains(igroup.items[i])) {
                continue;
            }
            selfId = igroup.items[i];
            if (event == 2880) {
                // (long) on the right and bottom edges keeps x + width and y + height from
                // overflowing int. Every edge is inclusive: an item at x 100 with width 50 takes a
                // source x from 100 through 150, but not 151.
                if (sourceScreenX >= getX(ctx, selfId) && sourceScreenX <= (long) getX(ctx, selfId) +
                        getWidth(ctx, selfId) && sourceScreenY >= getY(ctx, selfId) &&
                        sourceScreenY <= (long) getY(ctx, selfId) + getHeight(ctx, selfId)) {
                    int old = selfId;
                    int val = ((Sprite) animVars.get(selfId)).value;
                    valuePool.release(animVars.put(selfId, valuePool.obtain((int) (2880L))));
                    if (val != 2880L) {
                        LoveGame.instance.notifyChanged(3, old);
                    }
                } else {
                    int old = selfId;
                    int val = ((Sprite) animVars.get(selfId)).value;
                    valuePool.release(animVars.put(selfId, valuePool.obtain((int) (0L))));
                    if (val != 0L) {
                        LoveGame.instance.notifyChanged(3, old);
                    }
                }
            }
        }
        entryCounts[405]--;
        if (entryCounts[405] < 0) {
            entryCounts[405] = 0;
        }
    }

    /**
     * Only ever sets selfId's animVars to 2880, recording event 3 on change. The clearing to 0
     * happens in toggleHitItems.
     */
    public static final void toggleItemPlatform(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            int old = selfId;
            // val is taken before put: starting from 0 the write records event 3, starting from
            // 2880 it records nothing.
            int val = ((Sprite) animVars.get(selfId)).value;
            valuePool.release(animVars.put(selfId, valuePool.obtain((int) (2880L))));
            if (val != 2880L) {
                LoveGame.instance.notifyChanged(3, old);
            }
        }
    }

    /**
     * Advances selfId's miscVars value by 2880 modulo 5760: 0 becomes 2880, 2880 becomes 0 and
     * 5760 becomes 2880, while -2880 becomes 0 because Java's % keeps the sign. Event 2 is
     * recorded only when the value changes.
     */
    public static final void cycleSchedule(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            int old = selfId;
            int val = ((Sprite) miscVars.get(selfId)).value;
            // Both reads of miscVars happen before put, so val and the base of next come from the
            // same stored value.
            int next = (int) ((((Sprite) miscVars.get(selfId)).value + 2880L) % 5760L);
            valuePool.release(miscVars.put(selfId,
                    valuePool.obtain(next)));
            if (val != next) {
                LoveGame.instance.notifyChanged(2, old);
            }
        }
    }

    /**
     * Only selfId is affected; no group is walked and targetId is left as it was.
     */
    public static final void refreshSelected(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            removeObject(ctx, selfId, true);
        }
    }

    /**
     * Shows the screen toInt(8640L) regardless of currentScreen; advanceMonth does the same with
     * toInt(167040L).
     */
    public static final void advanceWeek(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            LoveGame.instance.showScreen(toInt(8640L), false, false);
        }
    }

    /**
     * Calls removeObject on group 274, adds a sprite from spriteData[368] with pathData[98], sets
     * its data to mapData[62] and runs its script, with selfId, otherId and targetId all switched
     * to the new sprite in the meantime.
     */
    public static final void openSubwindow(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[274];
            entryCounts[274]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                removeObject(ctx, targetId, true);
            }
            entryCounts[274]--;
            if (entryCounts[274] < 0) {
                entryCounts[274] = 0;
            }
            int candyTot = ctx.addSprite(obtainPositioned(spriteData[368], 347, 3, 640, 480, viewX(ctx),
                    viewY(ctx), Integer.MAX_VALUE, pathData[98], false));
            // The new window is the current object while it is set up; the previous ones are restored afterwards.
            int savedSelf = selfId;
            int savedOther = otherId;
            // candyTot1 saves targetId after the group 274 walk above has moved it to that group's
            // last non-empty member, if the group had one, so that member is the value restored.
            int candyTot1 = targetId;
            otherId = selfId;
            selfId = candyTot;
            targetId = candyTot;
            // targetId is pointed at the new sprite too, so the content lands on the window just
            // created. The caller's targetId is put back after runScript.
            ctx.getSpriteShape(targetId).setData(mapData[62]);
            runScript(candyTot);
            selfId = savedSelf;
            otherId = savedOther;
            targetId = candyTot1;
        }
    }

    /**
     * Same body as refreshSelected: removeObject on selfId on event 2880.
     */
    public static final void refreshSelectedB(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            removeObject(ctx, selfId, true);
        }
    }

    /**
     * Jumps to toInt(167040L) regardless of currentScreen.
     */
    public static final void advanceMonth(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            LoveGame.instance.showScreen(toInt(167040L), false, false);
        }
    }

    /**
     * Acts only when badgeCounters[9] is 0: calls applyPlainProgress on each member of group 330,
     * then activateEntity on each member of group 347, in that order.
     */
    public static final void processGroupsIfIdle(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            // Any non-zero value, 2880 or another, blocks both walks.
            if (badgeCounters[9] == 0L) {
                IntList igroup = lists[330];
                entryCounts[330]++;
                for (int i = 0; i < igroup.size; i++) {
                    if (igroup.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup.items[i];
                    applyPlainProgress(targetId);
                }
                entryCounts[330]--;
                if (entryCounts[330] < 0) {
                    entryCounts[330] = 0;
                }
                IntList igroup1 = lists[347];
                entryCounts[347]++;
                for (int i = 0; i < igroup1.size; i++) {
                    if (igroup1.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup1.items[i];
                    activateEntity(targetId);
                }
                entryCounts[347]--;
                if (entryCounts[347] < 0) {
                    entryCounts[347] = 0;
                }
            }
        }
    }

    /**
     * The fourth walk of group 330 in this file: calls applyPendingTicks on each non-empty member
     * with no dirtyIndexes check and no condition beyond the event.
     */
    public static final void processGroup330B(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[330];
            entryCounts[330]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                applyPendingTicks(targetId);
            }
            entryCounts[330]--;
            if (entryCounts[330] < 0) {
                entryCounts[330] = 0;
            }
        }
    }

    /**
     * Writes two fixed strings, strings[235] and strings[234], to each label in group 53, passing
     * false for both lines, so no counter is shown.
     */
    public static final void applyPairLabelsA(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[235]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(strings[234]), false);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    public static final void applyPairLabelsB(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[233]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(strings[234]), false);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[232] over variableValues[19], the counter that processPeriodicUpdate raises
     * by 2880; applyIndicatorsR, S and T show the same counter.
     */
    public static final void applyIndicatorsQ(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[232]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[19])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * On event 2880 branches on selfId's miscVars value: 2880 adds 2880 to variableValues[14] and
     * [6] and moves one screen forward, while any other value runs the same two steps as
     * refreshGroupAndOpenMenu.
     */
    public static final void advanceOrSubmit(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (((Sprite) miscVars.get(selfId)).value == 2880L) {
                // variableValues[14] is the counter that applyIndicatorsU, V and W print, and
                // variableValues[6] is the value advanceClock rounds to a multiple of 28800; three
                // such calls starting from 0 leave both at 8640.
                variableValues[14] = variableValues[14] + 2880;
                variableValues[6] = variableValues[6] + 2880;
                LoveGame.instance.showScreen(LoveGame.instance.currentScreen + 1, false, false);
            } else {
                IntList igroup = lists[274];
                entryCounts[274]++;
                for (int i = 0; i < igroup.size; i++) {
                    if (igroup.items[i] == -1) {
                        continue;
                    }
                    targetId = igroup.items[i];
                    removeObject(ctx, targetId, true);
                }
                entryCounts[274]--;
                if (entryCounts[274] < 0) {
                    entryCounts[274] = 0;
                }
                runScript(applyCommand(54, viewX(ctx), viewY(ctx), Integer.MAX_VALUE, false, true));
            }
        }
    }

    /**
     * Calls confirm only when both Coords.horizontal and Coords.vertical are 2880; if either
     * differs, strings[374] goes to showMessage instead.
     */
    public static final void checkReady(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            if (Coords.horizontal == 2880L && Coords.vertical == 2880L) {
                confirm();
            } else {
                showMessage(strings[374]);
            }
        }
    }

    /**
     * Caption strings[226] over variableValues[19].
     */
    public static final void applyIndicatorsR(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[226]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[19])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[225] over variableValues[19].
     */
    public static final void applyIndicatorsS(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[225]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[19])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[224] over variableValues[19], the last of the four handlers for that
     * counter.
     */
    public static final void applyIndicatorsT(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[224]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[19])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[223] over variableValues[14], the counter advanceOrSubmit raises by 2880;
     * applyIndicatorsV and W show it too.
     */
    public static final void applyIndicatorsU(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[223]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[14])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[222] over variableValues[14].
     */
    public static final void applyIndicatorsV(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[222]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[14])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[221] over variableValues[14], the third handler for that counter.
     */
    public static final void applyIndicatorsW(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[221]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[14])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Calls drawCell on selfId only; updateGroup84 calls it on every member of group 110.
     */
    public static final void onSelectY(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            drawCell(selfId);
        }
    }

    /**
     * Caption strings[220] over variableValues[13], the counter that applyIndicatorsA and
     * applyIndicatorsY also show.
     */
    public static final void applyIndicatorsX(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[220]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[13])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }

    /**
     * Caption strings[219] over variableValues[13], the third handler for that counter.
     */
    public static final void applyIndicatorsY(int start, int count, int sourceScreenX, int sourceScreenY, int event) {
        GameContext ctx = LoveGame.instance.context;
        if (event == 2880) {
            int eventX = sourceScreenX - getX(ctx, selfId);
            int eventY = sourceScreenY - getY(ctx, selfId);
            IntList igroup = lists[53];
            entryCounts[53]++;
            for (int i = 0; i < igroup.size; i++) {
                if (igroup.items[i] == -1) {
                    continue;
                }
                targetId = igroup.items[i];
                ctx.getSpriteShape(targetId).setLine(0, textFactory().text(strings[219]), false);
                ctx.getSpriteShape(targetId).setLine(1, textFactory().text(toInt(variableValues[13])),
                        true);
            }
            entryCounts[53]--;
            if (entryCounts[53] < 0) {
                entryCounts[53] = 0;
            }
        }
    }
}
