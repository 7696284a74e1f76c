package app.scene;

import app.core.GameData;
import app.core.MapTile;
import app.core.sprite.Sprite;
import platforms.sound.Assets;

/**
 * Creates sprites by their type <code>index</code> and adds them to the sprite manager.
 */
public final class LevelBuilder
{
	private static LoveGame game;
	/**
	 * Every listed case calls canvas, so it has to hold a sprite manager before loadSprite is
	 * called with any listed type. If it is null, a NullPointerException is thrown from inside the
	 * switch.
	 */
	private static SpriteManager canvas;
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
		int stars = GameData.starTotal;
		// Starting from -1 means a path that leaves the switch without an addSprite assignment,
		// which here is only type -2, ends with -1 as the result. The value saved in stars goes
		// back into GameData.starTotal once the switch is done.
		GameData.starTotal = -1;
		// Every type number may appear as a label only once. Java rejects a duplicate case label
		// at compile time, so a type number reused when adding a line is caught before it runs.
		switch(index)
		{
			// Type -2 is accepted but adds nothing. It breaks out with GameData.starTotal still at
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
			case 4: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[71], 4, power, 393, 225, x, y, Layer, null, flipped)); break;
			// The slot is not the type plus a fixed offset. 4 uses 71 and 53 uses 120 (offset 67),
			// but 22 uses 88 and 55 uses 121 (offset 66). Look the slot up for a new type rather
			// than computing it from its neighbours.
			case 5: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[72], 5, power, 493, 60, x, y, Layer, null, flipped)); break;
			case 6: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[73], 6, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 7: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[74], 7, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 8: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[75], 8, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 9: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[76], 9, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 10: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[77], 10, power, 120, 50, x, y, Layer, null, flipped)); break;
			case 11: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[78], 11, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 12: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[79], 12, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 14: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[81], 14, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 15: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[82], 15, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 16: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[83], 16, power, 300, 100, x, y, Layer, null, flipped)); break;
			case 17: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[84], 17, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 18: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[85], 18, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 20: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[87], 20, power, 65, 64, x, y, Layer, null, flipped)); break;
			case 22: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[88], 22, power, 65, 64, x, y, Layer, null, flipped)); break;	
			case 23: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[89], 23, power, 65, 64, x, y, Layer, null, flipped)); break;
			case 24: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[90], 24, power, 486, 366, x, y, Layer, null, flipped)); break;
			case 25: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[91], 25, power, 380, 330, x, y, Layer, null, flipped)); break;
			case 26: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[92], 26, power, 150, 160, x, y, Layer, null, flipped)); break;					
			case 27: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[93], 27, power, 99, 79, x, y, Layer, null, flipped)); break;
			case 28: 
				// The addSprite result has to be stored in GameData.starTotal before the force
				// step below. getSpriteShape is looked up with that same field, so swapping the
				// two statements would look up index -1 instead of the new sprite. Types with a
				// moving shape pass a pathData slot here instead of null. With force false, that
				// slot is still passed on, but setMovement is never called.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[94], 28, power, 44, 44, x, y, Layer, GameData.pathData[4], flipped)); 
				// with force set, the new sprite also gets its movement data
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[20]); break;
			case 29: 
				// pathData[2] is passed both here and by type 263. They take mapData 21 and 45 in
				// their force steps.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[95], 29, power, 50, 50, x, y, Layer,  GameData.pathData[2], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[21]); break;
			// force has no effect on a type whose case has no if(force) step, such as this one.
			// The flag is simply not read on that path.
			case 30: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[96], 30, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 31: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[97], 31, power, 100, 100, x, y, Layer, null, flipped)); break;					
			case 32: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[98], 32, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 34: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[100], 34, power, 34, 34, x, y, Layer, null, flipped)); break;
			case 38: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[104], 38, power, 150, 50, x, y, Layer, null, flipped)); break;							
			case 39: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[105], 39, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 40: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[106], 40, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 41: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[107], 41, power, 225, 75, x, y, Layer, null, flipped)); break;
			case 43: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[109], 43, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 44: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[110], 44, power, 75, 200, x, y, Layer, null, flipped)); break;
			case 45: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[111], 45, power, 121, 160, x, y, Layer, null, flipped)); break;
			case 47: 
				// pathData[1] is passed both here and by type 394. They take mapData 28 and 3 in
				// their force steps.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[113], 47, power, 75, 75, x, y, Layer,  GameData.pathData[1], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[28]); break;
			case 48: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[114], 48, power, 200, 100, x, y, Layer,  GameData.pathData[10], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[29]); break;
			case 51: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[117], 51, power, 182, 43, x, y, Layer, null, flipped)); break;
			case 52: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[118], 52, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 53: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[120], 53, power, 442, 148, x, y, Layer,  GameData.pathData[13], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[32]); break;
			case 55: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[121], 55, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 56: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[122], 56, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 57: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[123], 57, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 58: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[124], 58, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 59: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[125], 59, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 60: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[126], 60, power, 100, 100, x, y, Layer, null, flipped)); break;					
			case 61: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[127], 61, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 62: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[128], 62, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 63: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[129], 63, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 64: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[130], 64, power, 100, 100, x, y, Layer, null, flipped)); break;					
			case 65: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[131], 65, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 66: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[132], 66, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 67: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[133], 67, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 68: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[134], 68, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 69: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[135], 69, power, 100, 100, x, y, Layer, null, flipped)); break;	
			case 70: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[136], 70, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 71: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[137], 71, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 72: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[138], 72, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 73: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[139], 73, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 74: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[140], 74, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 75: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[141], 75, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 76: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[142], 76, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 77: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[143], 77, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 78: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[144], 78, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 79: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[145], 79, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 80: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[146], 80, power, 100, 100, x, y, Layer, null, flipped)); break;						
			case 81: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[147], 81, power, 100, 100, x, y, Layer, null, flipped)); break;
			case 82: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[148], 82, power,  31, 40, x, y, Layer, null, flipped)); break;
			case 83: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[149], 83, power, 43, 40, x, y, Layer, null, flipped)); break;
			case 84: 
				// pathData[4] is passed by several types: 28, 84, 110, 146, 152, 348, 386, 406,
				// 408 and 409. Each of them takes a different mapData slot in its force step, so
				// the path slot alone does not identify the type.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[150], 84, power, 600, 200, x, y, Layer,  GameData.pathData[4], flipped)); 
				// Only the mapData slot changes between moving types that share pathData[4]. Here
				// it is 33.
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[33]); break;
			case 86: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[152], 86, power, 36, 35, x, y, Layer, null, flipped)); break;
			case 87: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[153], 87, power, 31, 13, x, y, Layer, null, flipped)); break;
			case 88: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[154], 88, power, 132, 60, x, y, Layer, null, flipped)); break;
			case 89: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[155], 89, power, 152, 180, x, y, Layer, null, flipped)); break;
			case 91: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[157], 91, power, 44, 36, x, y, Layer, null, flipped)); break;
			case 92: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[158], 92, power, 50, 66, x, y, Layer, null, flipped)); break;
			case 93: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[159], 93, power, 113, 18, x, y, Layer, null, flipped)); break;
			// The pair passed for type 94 is the pair of type 93 in reverse order. Types 120 and
			// 121 show the same reversal. Each pair is kept in the order shown.
			case 94: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[160], 94, power, 18, 113, x, y, Layer, null, flipped)); break;	
			case 95: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[161], 95, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 96: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[162], 96, power, 28, 28, x, y, Layer, null, flipped)); break;
			case 97: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[163], 97, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 98: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[164], 98, power, 33, 85, x, y, Layer, null, flipped)); break;
			case 99: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[165], 99, power, 160, 65, x, y, Layer, null, flipped)); break;
			case 100: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[166], 100, power, 93, 90, x, y, Layer, null, flipped)); break;	
			case 101: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[167], 101, power, 41, 45, x, y, Layer, null, flipped)); break;
			case 102: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[168], 102, power,  40, 40, x, y, Layer, null, flipped)); break;
			case 103: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[169], 103, power,  12, 75, x, y, Layer, null, flipped)); break;
			case 104: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[170], 104, power,  32, 32, x, y, Layer, null, flipped)); break;
			case 105: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[171], 105, power, 22, 10, x, y, Layer, null, flipped)); break;
			case 106: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[172], 106, power, 24, 15, x, y, Layer, null, flipped)); break;
			case 107: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[173], 107, power, 30, 26, x, y, Layer, null, flipped)); break;
			case 108: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[174], 108, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 109: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[176], 109, power, 110, 16, x, y, Layer, null, flipped)); break;
			case 110: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[177], 110, power, 600, 200, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[36]); break;
			case 111: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[178], 111, power, 44, 48, x, y, Layer,  GameData.pathData[0], flipped));
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[37]); break;
			case 112: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[179], 112, power, 34, 44, x, y, Layer, null, flipped)); break;
			case 113: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[180], 113, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 114: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[181], 114, power, 103, 65, x, y, Layer, null, flipped)); break;
			case 115: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[182], 115, power, 87, 60, x, y, Layer, null, flipped)); break;
			case 116: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[183], 116, power, 152, 180, x, y, Layer, null, flipped)); break;
			case 117: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[184], 117, power, 35, 45, x, y, Layer, null, flipped)); break;
			case 118: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[185], 118, power, 43, 45, x, y, Layer, null, flipped)); break;
			case 119: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[186], 119, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 120: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[187], 120, power, 18, 113, x, y, Layer, null, flipped)); break;
			case 121: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[188], 121, power, 113, 18, x, y, Layer, null, flipped)); break;
			case 122: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[189], 122, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 123: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[190], 123, power, 45, 49, x, y, Layer, null, flipped)); break;
			// Type 124 takes spriteData[27], far below its neighbours, which use 190 and 191. The
			// run of slots for types 123 and 125 continues without a gap around it.
			case 124: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[27], 124, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 125:
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[191], 125, power, 32, 32, x, y, Layer, null, flipped));	
				// With force set, an object from Assets.instance().create is attached through
				// GameData.animVars under the new sprite index. The result, cast to Sprite, is
				// appended to Assets.spriteList. A result that is not a Sprite throws
				// ClassCastException at the cast. The number passed to create differs per type, so
				// it stays tied to this case when lines are moved.
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(5760))); break;
			case 126: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[192], 126, power, 32, 32, x, y, Layer, null, flipped));
				// Same attach step as type 125, with this type's own create argument. It too reads
				// GameData.starTotal, so it must stay after the addSprite assignment on the line
				// above.
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(20160))); break;
			case 127: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[193], 127, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(14400))); break;
			case 128: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[194], 128, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(17280 ))); break;	
			case 129: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[195], 129, power, 57, 35, x, y, Layer, null, flipped)); break;
			case 130: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[196], 130, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 131: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[197], 131, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 133: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[200], 133, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 134: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[201], 134, power, 61, 22, x, y, Layer, null, flipped)); break;
			case 135: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[202], 135, power, 115, 22, x, y, Layer, null, flipped)); break;
			case 136: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[203], 136, power, 21, 114, x, y, Layer, null, flipped)); break;
			case 137: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[204], 137, power, 22, 18, x, y, Layer, null, flipped)); break;
			case 138: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[205], 138, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 139: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[206], 139, power, 34, 19, x, y, Layer, null, flipped)); break;
			case 140: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[207], 140, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 141: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[208], 141, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 143: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[210], 143, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 144: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[211], 144, power, 83, 55, x, y, Layer, null, flipped)); break;
			case 145: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[212], 145, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 146: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[213], 146, power, 299, 198, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[39]); break;
			case 147: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[215], 147, power, 23, 25, x, y, Layer, null, flipped)); break;
			case 148: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[216], 148, power, 25, 20, x, y, Layer, null, flipped)); break;
			case 149: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[217], 149, power, 105, 15, x, y, Layer, null, flipped)); break;
			case 150: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[218], 150, power, 104, 25, x, y, Layer, null, flipped)); break;	
			case 151: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[219], 151, power, 104, 60, x, y, Layer, null, flipped)); break;
			case 152: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[220], 152, power, 300, 100, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[40]); break;
			case 153: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[221], 153, power, 22, 15, x, y, Layer, null, flipped)); break;
			case 154: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[222], 154, power, 92, 50, x, y, Layer, null, flipped)); break;
			case 155: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[224], 155, power, 32, 32, x, y, Layer, null, flipped));
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(8640))); break;
			case 156: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[225], 156, power, 43, 55, x, y, Layer, null, flipped)); break;
			case 157: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[226], 157, power, 80, 68, x, y, Layer, null, flipped)); break;
			case 158: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[228], 158, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 159: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[229], 159, power, 9, 9, x, y, Layer, null, flipped)); break;
			case 160: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[230], 160, power, 39, 44, x, y, Layer, null, flipped)); break;
			case 161: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[231], 161, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(25920))); break;
			case 162: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[232], 162, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 163: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[233], 163, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 164: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[234], 164, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 165: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[235], 165, power, 34, 18, x, y, Layer, null, flipped)); break;
			case 166: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[236], 166, power, 30, 25, x, y, Layer, null, flipped)); break;
			case 167: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[237], 167, power, 24, 45, x, y, Layer, null, flipped)); break;
			case 168: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[238], 168, power, 53, 12, x, y, Layer, null, flipped)); break;
			case 169: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[239], 169, power, 36, 45, x, y, Layer, null, flipped)); break;
			case 170: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[240], 170, power, 31, 43, x, y, Layer, null, flipped)); break;
			case 171: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[241], 171, power, 32, 40, x, y, Layer, null, flipped)); break;
			case 172: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[242], 172, power, 104, 60, x, y, Layer, null, flipped)); break;
			case 173: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[243], 173, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(11520))); break;
			case 174: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[244], 174, power, 86, 65, x, y, Layer, null, flipped)); break;
			case 175: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[245], 175, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 176: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[246], 176, power, 74, 75, x, y, Layer, null, flipped)); break;
			case 177: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[249], 177, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 178: 
				// Although written over two lines, this case only adds the sprite. force is not
				// read for type 178.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[250], 178, power, 76, 25, x, y, Layer, null, flipped));
				break;
			case 179: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[251], 179, power, 40, 28, x, y, Layer, null, flipped)); break;
			case 180: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[252], 180, power, 27, 20, x, y, Layer, null, flipped)); break;
			case 181: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[253], 181, power, 105, 15, x, y, Layer, null, flipped)); break;
			case 182: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[254], 182, power, 108, 100, x, y, Layer, null, flipped));
				break;
			case 183: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[255], 183, power, 10, 9, x, y, Layer, null, flipped)); break;
			case 184: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[256], 184, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 185: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[257], 185, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 186: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[258], 186, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 187: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[259], 187, power, 17, 31, x, y, Layer, null, flipped)); break;
			case 188: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[260], 188, power, 108, 100, x, y, Layer, null, flipped)); break;
			case 189: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[261], 189, power, 40, 35, x, y, Layer, null, flipped)); break;
			case 190: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[262], 190, power, 23, 20, x, y, Layer, null, flipped)); break;
			case 191: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[263], 191, power, 10, 9, x, y, Layer, null, flipped)); break;
			case 192: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[264], 192, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 193: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[265], 193, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 194: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[266], 194, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 195: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[267], 195, power, 32, 32, x, y, Layer, null, flipped)); 
				if(force) Assets.spriteList.add((Sprite)GameData.animVars.attach(GameData.starTotal, Assets.instance().create(23040))); break;
			case 196: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[268], 196, power, 44, 55, x, y, Layer, null, flipped)); break;
			case 198: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[270], 198, power, 90, 165, x, y, Layer, null, flipped)); break;
			case 199: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[271], 199, power, 18, 112, x, y, Layer, null, flipped)); break;
			case 200: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[272], 200, power, 143, 143, x, y, Layer, null, flipped)); break;
			case 201: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[273], 201, power, 147, 148, x, y, Layer, null, flipped)); break;
			case 202: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[274], 202, power, 29, 55, x, y, Layer, null, flipped)); break;
			case 203: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[275], 203, power, 154, 170, x, y, Layer, null, flipped)); break;
			case 204: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[276], 204, power, 91, 165, x, y, Layer, null, flipped)); break;
			case 205: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[277], 205, power, 30, 40, x, y, Layer, null, flipped)); break;
			case 206: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[278], 206, power, 113, 18, x, y, Layer, null, flipped)); break;
			case 207: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[279], 207, power, 37, 55, x, y, Layer, null, flipped)); break;
			case 208: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[280], 208, power, 27, 26, x, y, Layer, null, flipped)); break;
			case 209: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[281], 209, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 210: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[282], 210, power, 71, 53, x, y, Layer, null, flipped)); break;
			case 211: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[283], 211, power, 32, 40, x, y, Layer, null, flipped)); break;
			case 212: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[284], 212, power, 154, 170, x, y, Layer, null, flipped)); break;
			case 213: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[285], 213, power, 29, 55, x, y, Layer, null, flipped)); break;
			case 214: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[286], 214, power, 29, 120, x, y, Layer, null, flipped)); break;
			case 215: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[287], 215, power, 22, 50, x, y, Layer, null, flipped)); break;
			case 216: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[288], 216, power, 29, 120, x, y, Layer, null, flipped)); break;
			case 217: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[289], 217, power, 43, 45, x, y, Layer, null, flipped)); break;
			case 218: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[290], 218, power, 133, 131, x, y, Layer, null, flipped)); break;
			case 219: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[291], 219, power, 145, 148, x, y, Layer, null, flipped)); break;
			case 220: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[292], 220, power, 49, 70, x, y, Layer, null, flipped)); break;
			case 221: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[293], 221, power, 40, 40, x, y, Layer, null, flipped)); break;
			case 222: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[294], 222, power, 62, 30, x, y, Layer, null, flipped)); break;
			case 223: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[295], 223, power, 43, 75, x, y, Layer, null, flipped)); break;
			case 224: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[296], 224, power, 41, 65, x, y, Layer, null, flipped)); break;
			case 226: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[298], 226, power, 97, 165, x, y, Layer, null, flipped)); break;
			case 227: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[299], 227, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 228: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[300], 228, power, 28, 95, x, y, Layer, null, flipped)); break;
			case 229: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[301], 229, power, 52, 26, x, y, Layer, null, flipped)); break;
			case 230: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[302], 230, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 231: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[303], 231, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 232: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[304], 232, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 233: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[305], 233, power, 17, 111, x, y, Layer, null, flipped)); break;
			case 234: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[306], 234, power, 18, 111, x, y, Layer, null, flipped)); break;
			case 235: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[307], 235, power, 18, 111, x, y, Layer, null, flipped)); break;
			case 236: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[308], 236, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 237: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[309], 237, power, 17, 111, x, y, Layer, null, flipped)); break;
			case 238: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[310], 238, power, 21, 27, x, y, Layer, null, flipped)); break;
			case 239: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[311], 239, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 240: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[312], 240, power, 97, 165, x, y, Layer, null, flipped)); break;
			case 241: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[313], 241, power, 23, 32, x, y, Layer, null, flipped)); break;
			case 242: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[314], 242, power, 27, 60, x, y, Layer, null, flipped)); break;
			case 243: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[315], 243, power, 111, 17, x, y, Layer, null, flipped)); break;
			case 244: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[316], 244, power, 17, 111, x, y, Layer, null, flipped)); break;
			case 245: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[317], 245, power, 38, 40, x, y, Layer, null, flipped)); break;
			case 246: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[318], 246, power, 27, 70, x, y, Layer, null, flipped)); break;
			case 247: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[319], 247, power, 44, 100, x, y, Layer, null, flipped)); break;
			case 248: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[320], 248, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 249: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[321], 249, power, 39, 40, x, y, Layer, null, flipped)); break;
			case 250: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[323], 250, power, 19, 29, x, y, Layer, null, flipped)); break;
			case 251: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[324], 251, power, 27, 30, x, y, Layer, null, flipped)); break;	
			case 252: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[326], 252, power, 22, 25, x, y, Layer, null, flipped)); break;
			case 253: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[327], 253, power, 23, 25, x, y, Layer, null, flipped)); break;
			// Types 254, 357, 379 and 385 all pass the pair 800, 480, but each takes a different
			// spriteData slot: 329, 367, 342 and 19.
			case 254: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[329], 254, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 263: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[352], 263, power, 16, 16, x, y, Layer,  GameData.pathData[2], flipped));	
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[45]); break;
			case 266: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[361], 266, power, 32, 32, x, y, Layer, null, flipped)); break;	
			// From here on the slots no longer follow the type order: 282 uses 35, 283 uses 37 and
			// 286 uses 36. Each line's slot stands on its own.
			case 282: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[35], 282, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 283: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[37], 283, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 286: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[36], 286, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 292: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[57], 292, power, 100, 50, x, y, Layer, null, flipped)); break;
			case 295: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[39], 295, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 298: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[40], 298, power, 31, 31, x, y, Layer, null, flipped)); break;
			case 300: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[42], 300, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 301: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[62], 301, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 302: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[51], 302, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 303: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[63], 303, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 304: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[56], 304, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 305: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[58], 305, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 306: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[64], 306, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 307: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[65], 307, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 319: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[355], 319, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 321: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[360], 321, power, 25, 40, x, y, Layer, null, flipped)); break;
			case 323: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[67], 323, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 324: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[66], 324, power, 44, 44, x, y, Layer, null, flipped)); break;
			case 325: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[43], 325, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 330: 
				// Type 330 is the only case that passes pathData[5]. Its force step takes
				// mapData[11].
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[30], 330, power, 400, 400, x, y, Layer,  GameData.pathData[5], flipped));
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[11]); break;
			case 331: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[46], 331, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 332: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[44], 332, power, 21, 21, x, y, Layer, null, flipped)); break;
			case 333: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[47], 333, power, 24, 24, x, y, Layer, null, flipped)); break;
			case 334: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[59], 334, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 335: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[49], 335, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 336: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[50], 336, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 337: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[52], 337, power, 31, 31, x, y, Layer, null, flipped)); break;
			case 338: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[54], 338, power, 12, 12, x, y, Layer, null, flipped)); break;
			case 339: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[55], 339, power, 31, 31, x, y, Layer, null, flipped)); break;
			case 342: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[362], 342, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 343: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[343], 343, power, 225, 75, x, y, Layer, null, flipped)); break;
			case 347: 
				// This case reads pathData[98] and spriteData[368], the highest slots of those two
				// arrays used here, and mapData[62], the highest mapData slot. pathData needs at
				// least 99 entries, spriteData at least 369 and mapData at least 63. Shorter
				// arrays make this case throw ArrayIndexOutOfBoundsException.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[368], 347, power, 640, 480, x, y, Layer,  GameData.pathData[98], flipped));
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[62]); break;
			case 348: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[24], 348, power, 600, 200, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[8]); break;
			case 350: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[31], 350, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 351: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[34], 351, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 353: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[344], 353, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 357: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[367], 357, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 359: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[358], 359, power, 44, 48, x, y, Layer, null, flipped)); break;
			case 362: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[345], 362, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 363: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[356], 363, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 364: 
				// Types 364 and 365 pass the same pathData[3] slot and the same pair 5, 5. They
				// take spriteData 33 and 32 and mapData 13 and 12, in the reverse order of their
				// type numbers.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[33], 364, power, 5, 5, x, y, Layer,  GameData.pathData[3], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[13]); break;
			case 365: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[32], 365, power, 5, 5, x, y, Layer,  GameData.pathData[3], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[12]); break;
			case 366: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[48], 366, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 367: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[38], 367, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 368: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[41], 368, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 369: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[53], 369, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 370: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[45], 370, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 371: 
				// Type 371 also passes pathData[3], with its own spriteData 363 and mapData 48
				// slots.
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[363], 371, power, 4, 4, x, y, Layer,  GameData.pathData[3], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[48]); break;
			case 372: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[346], 372, power, 150, 50, x, y, Layer, null, flipped)); break;
			case 374: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[13], 374, power, 35, 35, x, y, Layer, null, flipped)); break;
			case 375: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[23], 375, power, 150, 150, x, y, Layer, null, flipped)); break;
			case 378: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[16], 378, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 379: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[342], 379, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 380: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[17], 380, power, 60, 60, x, y, Layer, null, flipped)); break;
			case 382: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[347], 382, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 383: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[341], 383, power, 400, 250, x, y, Layer, null, flipped)); break;
			case 384: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[353], 384, power, 50, 30, x, y, Layer, null, flipped)); break;
			case 385: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[19], 385, power, 800, 480, x, y, Layer, null, flipped)); break;
			case 386: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[22], 386, power, 400, 400, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[7]); break;
			case 387: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[10], 387, power, 300, 75, x, y, Layer, null, flipped)); break;
			case 388: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[14], 388, power, 35, 35, x, y, Layer, null, flipped)); break;
			case 389: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[28], 389, power, 53, 72, x, y, Layer, null, flipped)); break;
			case 390: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[29], 390, power, 74, 85, x, y, Layer, null, flipped)); break;
			case 392: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[350], 392, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 394: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[9], 394, power, 150, 50, x, y, Layer,  GameData.pathData[1], flipped));	
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[3]); break;
			case 395: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[348], 395, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 396: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[349], 396, power, 64, 64, x, y, Layer, null, flipped)); break;
			case 398: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[340], 398, power, 5, 5, x, y, Layer, null, flipped)); break;
			case 399: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[11], 399, power, 300, 75, x, y, Layer, null, flipped)); break;
			case 400: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[12], 400, power, 300, 75, x, y, Layer, null, flipped)); break;
			case 401: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[331], 401, power, 28, 28, x, y, Layer, null, flipped)); break;
			case 402: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[332], 402, power, 38, 38, x, y, Layer, null, flipped)); break;
			case 403: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[333], 403, power, 57, 57, x, y, Layer, null, flipped)); break;
			case 404: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[339], 404, power, 32, 32, x, y, Layer, null, flipped)); break;
			case 406: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[25], 406, power, 465, 372, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[9]); break;
			case 407: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[335], 407, power, 44, 42, x, y, Layer, null, flipped)); break;
			case 408: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[336], 408, power, 215, 58, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[42]); break;
			case 409: 
				GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[337], 409, power, 215, 58, x, y, Layer,  GameData.pathData[4], flipped)); 
				if(force) canvas.getSpriteShape(GameData.starTotal).setMovement(GameData.mapData[43]); break;
			case 410: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[338], 410, power, 90, 90, x, y, Layer, null, flipped)); break;
			case 415: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[5], 415, power, 41, 18, x, y, Layer, null, flipped)); break;
			case 416: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[6], 416, power, 41, 18, x, y, Layer, null, flipped)); break;
			case 417: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[7], 417, power, 405, 18, x, y, Layer, null, flipped)); break;
			case 418: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[334], 418, power, 400, 112, x, y, Layer, null, flipped)); break;
			case 421: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[21], 421, power, 50, 50, x, y, Layer, null, flipped)); break;
			case 423: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[2], 423, power, 277, 63, x, y, Layer, null, flipped)); break;
			case 425: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[1], 425, power, 145, 145, x, y, Layer, null, flipped)); break;
			case 426: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[354], 426, power, 52, 52, x, y, Layer, null, flipped)); break;
			case 427: GameData.starTotal = canvas.addSprite(MapTile.obtainPositioned(GameData.spriteData[0], 427, power, 391, 91, x, y, Layer, null, flipped)); break;
		}
		// The new index is copied out before the next line, because that line writes the saved
		// value back over GameData.starTotal and the index would otherwise be lost.
		int spIdx = GameData.starTotal;
		// This puts back the value held in stars. A caller that keeps its own number in
		// GameData.starTotal finds it unchanged after the switch, whichever listed type was added.
		GameData.starTotal = stars;
		// For a listed type this is the value canvas.addSprite returned for the new sprite. For
		// type -2 it is -1.
		return spIdx;
	}
}
