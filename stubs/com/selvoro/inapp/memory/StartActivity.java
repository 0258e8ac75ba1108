package com.selvoro.inapp.memory;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Memory: a plain screen that names itself and its extras.
 */
public class StartActivity extends StandInActivity {}
