package com.selvoro.inapp.quickmatch;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Quick match: a plain screen that names itself and its extras.
 */
public class LevelsActivity extends StandInActivity {}
