package com.selvoro.inapp.fishing;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Fishing: a plain screen that names itself and its extras.
 */
public class LevelsActivity extends StandInActivity {}
