/*
 * Collects the ids of resources named name0, name1 and so on in one resource folder, stopping at
 * the first missing index or after index 98, and hands them out one at a time in a cycle. With
 * shuffle set, the order is randomized at construction and again each time the cycle wraps.
 */
package com.selvoro.talking;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;

public class Resource {

	private boolean shuffle 						= false;
	private Activity activity 						= null;
	private String name 							= null;
	private String folder 							= null;
	private int sequence 							= 0;
	private int limit 								= 0;
	private ArrayList<Integer> pool 				= new ArrayList<Integer>();

	public Resource(Activity activity, String name, String folder, boolean shuffle) {
		this.activity 		= activity;
		this.name 			= name;
		this.folder 		= folder;
		this.shuffle 		= shuffle;
		read();
		shuffle();
	}

	private void read() {
		int id;
		for (int i = 0; i < 99; i++) {
			id = activity.getResources().getIdentifier(name + i, folder, activity.getPackageName());
			if (id == 0) break;
			pool.add(id);	
		}
		limit = pool.size();	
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
	 * For example, with three ids sequence runs 0, 1, 2, then wraps to 0 and reshuffles.
	 */
	void increase() {
		sequence++;
		if (sequence >= limit) {
			sequence = 0;
			shuffle();
		}
	}

	String getName() {
		return name;
	}

	int getSize() {
		return pool.size();
	}

	void reset() {
		sequence = 0;
	}
}
