package com.selvoro.marketing;

/**
 * Stand-in for the maker's video ad network settings: the kids categories, empty.
 */
public class BrightRoll {

	public static final String[] KIDS_APPCATEGORIES = {};
	public static final String[] KIDS_SECTIONCATEGORIES = {};
	public static final String[] KIDS_PAGECATEGORIES = {};
}
