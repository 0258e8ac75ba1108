package com.selvoro.talking;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Hands out a fixed set of values in turn, optionally shuffled at the start and on every wrap.
 */
public class Sequence {

	private boolean shuffle 						= false;
	private int sequence 							= 0;
	private ArrayList<Integer> pool 				= new ArrayList<Integer>();

	/**
	 * The id names the animation the values belong to; nothing reads it back.
	 */
	public Sequence(int id, int[] values, boolean shuffle) {
		this.shuffle 		= shuffle;
		for (int value : values) pool.add(value);
		shuffle();
	}

	private void shuffle() {
		if (shuffle) {
			Collections.shuffle(pool);
		}
	}

	int getValue() {
		return pool.get(sequence);
	}

	/**
	 * After the last value it wraps to the first and reshuffles, so each value comes up once per
	 * pass.
	 */
	void increase() {
		sequence++;
		if (sequence >= pool.size()) {
			sequence = 0;
			shuffle();
		}
	}
}
