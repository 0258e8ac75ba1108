package com.selvoro.talking;

import android.app.Activity;

import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.util.ArrayList;

/**
 * The start screen's menu map. Group 0 is the main map on the 640x960 design grid: three group
 * holders, whose names end with their group's digit, and three games, around the centre
 * animation. Groups 1 to 3 hold the other games of the Hub pools.
 */
public class StartMap {

	/**
	 * Hub pool indices of the games in each group.
	 */
	private static final int[][] GROUPS = {
		{2, 3, 4},
		{0, 1, 7, 12, 13, 14},
		{11, 15, 16, 17},
		{5, 6, 8, 9, 10}
	};
	private static final int[][] GAME_POSITIONS = {{10, 400}, {478, 400}, {478, 760}};

	private ArrayList<Item> items 					= new ArrayList<Item>();

	public StartMap(Activity activity) {
		items.add(new Item(0, "group1", R.drawable.start_group_games, 10, 30, true, null, null));
		items.add(new Item(0, "group2", R.drawable.start_group_fun, 478, 30, true, null, null));
		items.add(new Item(0, "group3", R.drawable.start_group_read, 10, 760, true, null, null));
		for (int group = 0; group < GROUPS.length; group++) {
			for (int i = 0; i < GROUPS[group].length; i++) {
				int index = GROUPS[group][i];
				// entries 8 and 11 only with ads, as in Hub
				if (!MyApplication.Ads && (index == 8 || index == 11)) continue;
				int[] position = group == 0 ? GAME_POSITIONS[i] : new int[2];
				items.add(new Item(group, activity.getResources().getResourceEntryName(Hub.IMAGE_POOL[index]),
						Hub.IMAGE_POOL[index], position[0], position[1], false, Hub.INTENT_POOL[index],
						Hub.INTENT_EXTRA_POOL[index].length == 2 ? Hub.INTENT_EXTRA_POOL[index] : null));
			}
		}
	}

	Item[] getOptionsByGroup(int group) {
		ArrayList<Item> options = new ArrayList<Item>();
		for (Item item : items) {
			if (item.group == group) options.add(item);
		}
		return options.toArray(new Item[options.size()]);
	}

	Item getOptionsByName(String name) {
		for (Item item : items) {
			if (item.name.equals(name)) return item;
		}
		return null;
	}

	static class Item {
		private int group;
		private String name;
		private int imageId;
		private int x;
		private int y;
		private boolean groupHolder;
		private String apk;
		private String[] params;

		Item(int group, String name, int imageId, int x, int y, boolean groupHolder, String apk, String[] params) {
			this.group 			= group;
			this.name 			= name;
			this.imageId 		= imageId;
			this.x 				= x;
			this.y 				= y;
			this.groupHolder 	= groupHolder;
			this.apk 			= apk;
			this.params 		= params;
		}

		String getName() {
			return name;
		}

		int getImageId() {
			return imageId;
		}

		int getX() {
			return x;
		}

		int getY() {
			return y;
		}

		boolean getGroupHolder() {
			return groupHolder;
		}

		String getApk() {
			return apk;
		}

		String[] getParams() {
			return params;
		}
	}
}
