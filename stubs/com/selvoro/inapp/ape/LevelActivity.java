package com.selvoro.inapp.ape;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Ape: a plain screen that names itself and its extras.
 */
public class LevelActivity extends StandInActivity {}
