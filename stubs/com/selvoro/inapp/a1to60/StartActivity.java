package com.selvoro.inapp.a1to60;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game 1 to 60: a plain screen that names itself and its extras.
 */
public class StartActivity extends StandInActivity {}
