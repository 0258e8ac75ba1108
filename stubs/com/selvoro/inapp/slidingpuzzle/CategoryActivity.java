package com.selvoro.inapp.slidingpuzzle;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Sliding puzzle: a plain screen that names itself and its extras.
 */
public class CategoryActivity extends StandInActivity {}
