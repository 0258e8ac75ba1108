package com.selvoro.inapp.reaction;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Reaction: a plain screen that names itself and its extras.
 */
public class LevelActivity extends StandInActivity {}
