/*
 * Defines integer IDs for the character's animations, the frame image file names behind them, and
 * two lookup helpers. dumpAnimsMain appends one fixed-size list of PNG names per animation, so
 * when it starts from an empty list, each entry's position equals the ID that uses it: index 4
 * holds the a4 frames for ANIMATION_SALTO, and index 33 holds the a33 frames for
 * ANIMATION_TREASURE_OPEN. The pool arrays group IDs so that isInPool can test membership, and
 * isPianoAnimation marks the contiguous block of piano key IDs. IDs 96 to 99 lie past the 46 frame
 * lists, so they name no frames here.
 */
package com.selvoro.talking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Animations {
	
	/**
	 * Nothing in this class reads these two string keys, so their values only have to agree with
	 * the code that does.
	 */
	public static final String EXTRA_ANIMATION = "Animation";
	public static final String ANIMATION_ID = "a";
	/**
	 * -1 is never a valid list position, so it cannot collide with any ID that indexes
	 * dumpAnimsMain's entries.
	 */
	public static final int NO_ANIMATION = -1;
	/**
	 * The IDs are not declared in numeric order. What matters is that each one equals the position
	 * of its frames in dumpAnimsMain; for example, 8 selects a8_00 to a8_19, which is 20 frames.
	 */
	public static final int ANIMATION_TONGUE_SHOW = 8;
	public static final int ANIMATION_SALTO = 4;
	/**
	 * There are no a5 images. Entry 5 reuses a3_08 through a3_34, 27 frames, and four of those
	 * (a3_31 to a3_34) are not part of the 31-frame entry at index 3.
	 */
	public static final int ANIMATION_SWIMMING_IN = 5;
	public static final int ANIMATION_SWIMMING_OUT = 3;
	public static final int ANIMATION_FISH = 6;
	public static final int ANIMATION_FISH_WAIT = 7;
	public static final int ANIMATION_FISH_TALKS = 45;
	public static final int ANIMATION_OFFSCREEN = 9;
	
	//delay from one frame to the next one
	public static final int ANIMATION_INTERVAL = 100;
	
	/**
	 * 10 sits just below the piano key block and outside it, so isPianoAnimation(10) is false. Its
	 * entry has 11 frames, a10_00 to a10_10.
	 */
	public static final int ANIMATION_PIANO_AFTER = 10;
	public static final int ANIMATION_PIANO_START = 11;
	
	/**
	 * 99, like the other IDs in the 90s, has no frame list in dumpAnimsMain, whose last index is
	 * 45.
	 */
	public static final int ANIMATION_TALK_EXTENDED = 99;
	/**
	 * ANIMATION_SHOW_HEART and ANIMATION_START below both equal 25. Code comparing an ID therefore
	 * cannot tell them apart, and a switch cannot use both as case labels.
	 */
	public static final int ANIMATION_SHOW_HEART = 25;
	public static final int ANIMATION_SMILE = 44;
	public static final int ANIMATION_BUBBLES = 42;
	public static final int ANIMATION_DOLPHIN = 43;
	
	public static final int ANIMATION_START = 25;
	public static final int ANIMATION_WAIT_SHORT = 26;
	
	/**
	 * These are single-element arrays rather than plain ints, so they can be passed as the pool
	 * argument of isInPool, like the longer pools below.
	 */
	public static final int[] ANIMATION_WAIT = {0};
	public static final int[] ANIMATION_LISTEN = {1};
	public static final int[] ANIMATION_TALK = {2};
	/**
	 * This must list the same values as ANIMATION_TREASURE_ITEM1 to ITEM5 below. Each of those IDs
	 * maps to a three-frame entry, from a37_00 up to a41_02.
	 */
	public static final int[] ANIMATION_TREASURE_ITEMS = {37,38,39,40,41};
	public static final int ANIMATION_TREASURE_OPEN = 33;
	public static final int ANIMATION_TREASURE_SWIM = 34;
	public static final int ANIMATION_TREASURE_LOOP = 35;
	public static final int ANIMATION_TREASURE_STARS = 36;
	public static final int ANIMATION_TREASURE_ITEM1 = 37;
	public static final int ANIMATION_TREASURE_ITEM2 = 38;
	public static final int ANIMATION_TREASURE_ITEM3 = 39;
	public static final int ANIMATION_TREASURE_ITEM4 = 40;
	public static final int ANIMATION_TREASURE_ITEM5 = 41;
	
	/**
	 * This must hold the same values as ANIMATION_DANCE1 to DANCE6. Each dance entry has 20
	 * frames; for example, 30 selects a30_00 to a30_19.
	 */
	public static final int[] ANIMATION_DANCE = {27, 28, 29, 30, 31, 32};
	public static final int ANIMATION_DANCE1 = 27;
	public static final int ANIMATION_DANCE2 = 28;
	public static final int ANIMATION_DANCE3 = 29;
	public static final int ANIMATION_DANCE4 = 30;
	public static final int ANIMATION_DANCE5 = 31;
	public static final int ANIMATION_DANCE6 = 32;
	
	/**
	 * 96 has no frame list here. Its pairing with the name "dance" comes only from ANIMATION_MUSIC
	 * and ANIMATION_MUSIC_ID below.
	 */
	public static final int DANCE = 96;
	/**
	 * Parallel to ANIMATION_MUSIC_ID: position 0 pairs 96 with "dance" and position 1 pairs 99
	 * with "teLANGUAGE" (te0, te_de0, ...), so both arrays need the same length and order.
	 */
	public static final int[] ANIMATION_MUSIC = {DANCE, ANIMATION_TALK_EXTENDED};
	public static final String[] ANIMATION_MUSIC_ID = {"dance","teLANGUAGE"};
	/**
	 * 97 and 98 also fall outside the frame indices, and they appear in no pool in this class.
	 */
	public static final int CRUSH = 97;
	public static final int TUBE_CHANNELS = 98;
	
	/**
	 * This pool holds seven IDs. 99 has no entry in the main frame list, while the other six map
	 * to entries 8, 7, 25, 42, 33 and 3.
	 */
	public static final int[] ANIMATION_RANDOM = {ANIMATION_TALK_EXTENDED, ANIMATION_TONGUE_SHOW,ANIMATION_FISH_WAIT,ANIMATION_SHOW_HEART,ANIMATION_BUBBLES,ANIMATION_TREASURE_OPEN,ANIMATION_SWIMMING_OUT};
	
	//piano key animations are a11 to a24
	static boolean isPianoAnimation(int animation){
		// Both ends are inclusive: 11 and 24 return true, 10 and 25 return false, giving 14 key
		// IDs that match the 14 three-frame entries a11 to a24. The upper bound is a literal, so
		// adding a key means changing it here as well as in dumpAnimsMain.
		if(animation >= ANIMATION_PIANO_START && animation <= 24){
			return true;
		}
		return false;
	}
	
	/**
	 * The scan is linear and stops at the first match. An empty pool gives false, duplicates make
	 * no difference, and a null pool throws NullPointerException from the for-each loop. Example:
	 * card 29 with ANIMATION_DANCE matches at the third element and returns true, while card 33
	 * checks all six elements and returns false.
	 */
	static boolean isInPool(int card, int[] pool){
		boolean inPool = false;
		for(int i : pool){
			if(i == card){
				inPool = true;
				break;
			}
		}
		return inPool;
	}
	
	/**
	 * Adds one 20-frame list, s0_00 to s0_19. Calling it before dumpAnimsMain on the same list
	 * would shift every main entry by one, so ID 4 would find the a3 frames instead of a4.
	 */
	static void dumpAnimsStart(ArrayList<List<String>> imgPaths){
		imgPaths.add(Arrays.asList("s0_00.png","s0_01.png","s0_02.png","s0_03.png","s0_04.png","s0_05.png","s0_06.png","s0_07.png","s0_08.png","s0_09.png"
				,"s0_10.png","s0_11.png","s0_12.png","s0_13.png","s0_14.png","s0_15.png","s0_16.png","s0_17.png","s0_18.png","s0_19.png"));
	}
	
	/**
	 * Order is the contract: each add must stay at the position equal to its ID, counted from an
	 * empty list. Inserting, removing or reordering a line moves every later animation onto the
	 * wrong frames. Arrays.asList gives fixed-size lists, so frames can be replaced with set but
	 * not added or removed.
	 */
	static void dumpAnimsMain(ArrayList<List<String>> imgPaths){

		// Index 0 (ANIMATION_WAIT) has 20 frames; at ANIMATION_INTERVAL 100 per frame, one pass
		// takes 20 × 100 = 2000 of those units.
		imgPaths.add(Arrays.asList("a0_00.png","a0_01.png","a0_02.png","a0_03.png","a0_04.png","a0_05.png","a0_06.png","a0_07.png","a0_08.png","a0_09.png"
				,"a0_10.png","a0_11.png","a0_12.png","a0_13.png","a0_14.png","a0_15.png","a0_16.png","a0_17.png","a0_18.png","a0_19.png"));
		// Index 1, the listen ID, is a single still frame.
		imgPaths.add(Arrays.asList("a1_00.png"));
		// Index 2, the talk ID, has 24 frames.
		imgPaths.add(Arrays.asList("a2_00.png","a2_01.png","a2_02.png","a2_03.png","a2_04.png","a2_05.png","a2_06.png","a2_07.png","a2_08.png","a2_09.png"
				,"a2_10.png","a2_11.png","a2_12.png","a2_13.png","a2_14.png","a2_15.png","a2_16.png","a2_17.png","a2_18.png","a2_19.png"
				,"a2_20.png","a2_21.png","a2_22.png","a2_23.png"));
		// Index 3 (ANIMATION_SWIMMING_OUT) has 31 frames, a3_00 to a3_30.
		imgPaths.add(Arrays.asList("a3_00.png","a3_01.png","a3_02.png","a3_03.png","a3_04.png","a3_05.png","a3_06.png","a3_07.png","a3_08.png","a3_09.png"
				,"a3_10.png","a3_11.png","a3_12.png","a3_13.png","a3_14.png","a3_15.png","a3_16.png","a3_17.png","a3_18.png","a3_19.png"
				,"a3_20.png","a3_21.png","a3_22.png","a3_23.png","a3_24.png","a3_25.png","a3_26.png","a3_27.png","a3_28.png","a3_29.png","a3_30.png"));
		// Index 4 (ANIMATION_SALTO) has 40 frames.
		imgPaths.add(Arrays.asList("a4_00.png","a4_01.png","a4_02.png","a4_03.png","a4_04.png","a4_05.png","a4_06.png","a4_07.png","a4_08.png","a4_09.png"
				,"a4_10.png","a4_11.png","a4_12.png","a4_13.png","a4_14.png","a4_15.png","a4_16.png","a4_17.png","a4_18.png","a4_19.png"
				,"a4_20.png","a4_21.png","a4_22.png","a4_23.png","a4_24.png","a4_25.png","a4_26.png","a4_27.png","a4_28.png","a4_29.png"
				,"a4_30.png","a4_31.png","a4_32.png","a4_33.png","a4_34.png","a4_35.png","a4_36.png","a4_37.png","a4_38.png","a4_39.png"));
		// Index 5 (ANIMATION_SWIMMING_IN) is a slice of the a3 set starting at frame 08.
		imgPaths.add(Arrays.asList("a3_08.png","a3_09.png","a3_10.png",
				"a3_11.png","a3_12.png","a3_13.png","a3_14.png","a3_15.png"
				,"a3_16.png","a3_17.png","a3_18.png","a3_19.png","a3_20.png"
				,"a3_21.png","a3_22.png","a3_23.png","a3_24.png","a3_25.png"
				,"a3_26.png","a3_27.png","a3_28.png","a3_29.png","a3_30.png"
				,"a3_31.png","a3_32.png","a3_33.png","a3_34.png"));
		imgPaths.add(Arrays.asList("a6_00.png","a6_01.png","a6_02.png","a6_03.png","a6_04.png","a6_05.png","a6_06.png","a6_07.png","a6_08.png","a6_09.png"
				,"a6_10.png","a6_11.png","a6_12.png","a6_13.png","a6_14.png","a6_15.png","a6_16.png","a6_17.png","a6_18.png","a6_19.png"
				));
		imgPaths.add(Arrays.asList("a7_00.png","a7_01.png","a7_02.png","a7_03.png","a7_04.png","a7_05.png","a7_06.png","a7_07.png","a7_08.png","a7_09.png"
				,"a7_10.png","a7_11.png","a7_12.png","a7_13.png","a7_14.png","a7_15.png","a7_16.png","a7_17.png","a7_18.png","a7_19.png"
				,"a7_20.png","a7_21.png","a7_22.png","a7_23.png","a7_24.png","a7_25.png","a7_26.png","a7_27.png","a7_28.png","a7_29.png"
				,"a7_30.png","a7_31.png","a7_32.png","a7_33.png","a7_34.png","a7_35.png","a7_36.png","a7_37.png","a7_38.png","a7_39.png"));
		imgPaths.add(Arrays.asList("a8_00.png","a8_01.png","a8_02.png","a8_03.png","a8_04.png","a8_05.png","a8_06.png","a8_07.png","a8_08.png","a8_09.png"
				,"a8_10.png","a8_11.png","a8_12.png","a8_13.png","a8_14.png","a8_15.png","a8_16.png","a8_17.png","a8_18.png","a8_19.png"
				));
		imgPaths.add(Arrays.asList("a9_00.png","a9_01.png","a9_02.png","a9_03.png","a9_04.png","a9_05.png","a9_06.png","a9_07.png","a9_08.png","a9_09.png"
				,"a9_10.png","a9_11.png","a9_12.png","a9_13.png","a9_14.png","a9_15.png","a9_16.png","a9_17.png","a9_18.png","a9_19.png"
				,"a9_20.png","a9_21.png","a9_22.png","a9_23.png"));
		// Index 10 has 11 frames, a10_00 to a10_10.
		imgPaths.add(Arrays.asList("a10_00.png","a10_01.png","a10_02.png",
				"a10_03.png","a10_04.png","a10_05.png","a10_06.png","a10_07.png"
				,"a10_08.png","a10_09.png","a10_10.png"
				));
		// Indices 11 to 24 are the piano keys. Their names use one-digit frame numbers (a11_0),
		// unlike the two-digit ones elsewhere (a10_00), so each name must match its asset file
		// exactly.
		imgPaths.add(Arrays.asList("a11_0.png","a11_1.png","a11_2.png"));
		imgPaths.add(Arrays.asList("a12_0.png","a12_1.png","a12_2.png"));
		imgPaths.add(Arrays.asList("a13_0.png","a13_1.png","a13_2.png"));
		imgPaths.add(Arrays.asList("a14_0.png","a14_1.png","a14_2.png"));
		imgPaths.add(Arrays.asList("a15_0.png","a15_1.png","a15_2.png"));
		imgPaths.add(Arrays.asList("a16_0.png","a16_1.png","a16_2.png"));
		imgPaths.add(Arrays.asList("a17_0.png","a17_1.png","a17_2.png"));
		imgPaths.add(Arrays.asList("a18_0.png","a18_1.png","a18_2.png"));
		imgPaths.add(Arrays.asList("a19_0.png","a19_1.png","a19_2.png"));
		imgPaths.add(Arrays.asList("a20_0.png","a20_1.png","a20_2.png"));
		imgPaths.add(Arrays.asList("a21_0.png","a21_1.png","a21_2.png"));
		imgPaths.add(Arrays.asList("a22_0.png","a22_1.png","a22_2.png"));
		imgPaths.add(Arrays.asList("a23_0.png","a23_1.png","a23_2.png"));
		imgPaths.add(Arrays.asList("a24_0.png","a24_1.png","a24_2.png"));
		// Index 25 is shared by ANIMATION_SHOW_HEART and ANIMATION_START.
		imgPaths.add(Arrays.asList("a25_00.png","a25_01.png","a25_02.png","a25_03.png","a25_04.png","a25_05.png","a25_06.png","a25_07.png","a25_08.png","a25_09.png"
				,"a25_10.png","a25_11.png","a25_12.png","a25_13.png","a25_14.png","a25_15.png","a25_16.png","a25_17.png","a25_18.png","a25_19.png"
				));
		imgPaths.add(Arrays.asList("a26_00.png","a26_01.png","a26_02.png","a26_03.png","a26_04.png","a26_05.png","a26_06.png","a26_07.png","a26_08.png","a26_09.png"
				));
		// Indices 27 to 32 are the six dance entries listed in ANIMATION_DANCE.
		imgPaths.add(Arrays.asList("a27_00.png","a27_01.png","a27_02.png","a27_03.png","a27_04.png","a27_05.png","a27_06.png","a27_07.png","a27_08.png","a27_09.png"
				,"a27_10.png","a27_11.png","a27_12.png","a27_13.png","a27_14.png","a27_15.png","a27_16.png","a27_17.png","a27_18.png","a27_19.png"
				));
		imgPaths.add(Arrays.asList("a28_00.png","a28_01.png","a28_02.png","a28_03.png","a28_04.png","a28_05.png","a28_06.png","a28_07.png","a28_08.png","a28_09.png"
				,"a28_10.png","a28_11.png","a28_12.png","a28_13.png","a28_14.png","a28_15.png","a28_16.png","a28_17.png","a28_18.png","a28_19.png"
				));
		imgPaths.add(Arrays.asList("a29_00.png","a29_01.png","a29_02.png","a29_03.png","a29_04.png","a29_05.png","a29_06.png","a29_07.png","a29_08.png","a29_09.png"
				,"a29_10.png","a29_11.png","a29_12.png","a29_13.png","a29_14.png","a29_15.png","a29_16.png","a29_17.png","a29_18.png","a29_19.png"
				));
		imgPaths.add(Arrays.asList("a30_00.png","a30_01.png","a30_02.png","a30_03.png","a30_04.png","a30_05.png","a30_06.png","a30_07.png","a30_08.png","a30_09.png"
				,"a30_10.png","a30_11.png","a30_12.png","a30_13.png","a30_14.png","a30_15.png","a30_16.png","a30_17.png","a30_18.png","a30_19.png"
				));
		imgPaths.add(Arrays.asList("a31_00.png","a31_01.png","a31_02.png","a31_03.png","a31_04.png","a31_05.png","a31_06.png","a31_07.png","a31_08.png","a31_09.png"
				,"a31_10.png","a31_11.png","a31_12.png","a31_13.png","a31_14.png","a31_15.png","a31_16.png","a31_17.png","a31_18.png","a31_19.png"
				));
		imgPaths.add(Arrays.asList("a32_00.png","a32_01.png","a32_02.png","a32_03.png","a32_04.png","a32_05.png","a32_06.png","a32_07.png","a32_08.png","a32_09.png"
				,"a32_10.png","a32_11.png","a32_12.png","a32_13.png","a32_14.png","a32_15.png","a32_16.png","a32_17.png","a32_18.png","a32_19.png"
				));
		// Indices 33 to 36 are treasure open (21 frames), swim (15), loop (5) and stars (10).
		imgPaths.add(Arrays.asList("a33_00.png","a33_01.png","a33_02.png","a33_03.png","a33_04.png","a33_05.png","a33_06.png","a33_07.png","a33_08.png","a33_09.png"
				,"a33_10.png","a33_11.png","a33_12.png","a33_13.png","a33_14.png","a33_15.png","a33_16.png","a33_17.png","a33_18.png","a33_19.png"
				,"a33_20.png"));
		imgPaths.add(Arrays.asList("a34_00.png","a34_01.png","a34_02.png","a34_03.png","a34_04.png","a34_05.png","a34_06.png","a34_07.png","a34_08.png","a34_09.png"
				,"a34_10.png","a34_11.png","a34_12.png","a34_13.png","a34_14.png"
				));
		imgPaths.add(Arrays.asList("a35_00.png","a35_01.png","a35_02.png","a35_03.png","a35_04.png"
				));
		imgPaths.add(Arrays.asList("a36_00.png","a36_01.png","a36_02.png","a36_03.png","a36_04.png","a36_05.png","a36_06.png","a36_07.png","a36_08.png","a36_09.png"
				));
		// Indices 37 to 41 are the five treasure items, three frames each.
		imgPaths.add(Arrays.asList("a37_00.png","a37_01.png","a37_02.png"));
		imgPaths.add(Arrays.asList("a38_00.png","a38_01.png","a38_02.png"));
		imgPaths.add(Arrays.asList("a39_00.png","a39_01.png","a39_02.png"));
		imgPaths.add(Arrays.asList("a40_00.png","a40_01.png","a40_02.png"));
		imgPaths.add(Arrays.asList("a41_00.png","a41_01.png","a41_02.png"));
		// Index 42 (ANIMATION_BUBBLES) has 35 frames.
		imgPaths.add(Arrays.asList("a42_00.png","a42_01.png","a42_02.png",
				"a42_03.png","a42_04.png","a42_05.png","a42_06.png","a42_07.png"
				,"a42_08.png","a42_09.png","a42_10.png","a42_11.png","a42_12.png"
				,"a42_13.png","a42_14.png","a42_15.png","a42_16.png","a42_17.png"
				,"a42_18.png","a42_19.png","a42_20.png","a42_21.png","a42_22.png"
				,"a42_23.png","a42_24.png","a42_25.png","a42_26.png","a42_27.png"
				,"a42_28.png","a42_29.png","a42_30.png","a42_31.png","a42_32.png"
				,"a42_33.png","a42_34.png"));
		// Index 43 (ANIMATION_DOLPHIN) has 51 frames, the longest list.
		imgPaths.add(Arrays.asList("a43_00.png","a43_01.png","a43_02.png",
				"a43_03.png","a43_04.png","a43_05.png","a43_06.png","a43_07.png"
				,"a43_08.png","a43_09.png","a43_10.png","a43_11.png","a43_12.png"
				,"a43_13.png","a43_14.png","a43_15.png","a43_16.png","a43_17.png"
				,"a43_18.png","a43_19.png","a43_20.png","a43_21.png","a43_22.png"
				,"a43_23.png","a43_24.png","a43_25.png","a43_26.png","a43_27.png"
				,"a43_28.png","a43_29.png","a43_30.png","a43_31.png","a43_32.png"
				,"a43_33.png","a43_34.png","a43_35.png","a43_36.png","a43_37.png"
				,"a43_38.png","a43_39.png","a43_40.png","a43_41.png","a43_42.png"
				,"a43_43.png","a43_44.png","a43_45.png","a43_46.png","a43_47.png"
				,"a43_48.png","a43_49.png","a43_50.png"));
		// Index 44 (ANIMATION_SMILE) has 21 frames.
		imgPaths.add(Arrays.asList("a44_00.png","a44_01.png","a44_02.png",
				"a44_03.png","a44_04.png","a44_05.png","a44_06.png","a44_07.png"
				,"a44_08.png","a44_09.png","a44_10.png","a44_11.png","a44_12.png"
				,"a44_13.png","a44_14.png","a44_15.png","a44_16.png","a44_17.png"
				,"a44_18.png","a44_19.png","a44_20.png"
				));
		// Index 45 (ANIMATION_FISH_TALKS) is the last entry, so a list that started empty holds 46
		// entries after this call.
		imgPaths.add(Arrays.asList("a45_00.png","a45_01.png","a45_02.png",
				"a45_03.png","a45_04.png","a45_05.png","a45_06.png","a45_07.png"
				,"a45_08.png","a45_09.png","a45_10.png","a45_11.png","a45_12.png"
				,"a45_13.png","a45_14.png","a45_15.png","a45_16.png","a45_17.png"
				,"a45_18.png","a45_19.png","a45_20.png"
				));
	}
}
