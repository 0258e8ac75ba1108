package com.selvoro.inapp.balloons;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Balloons: a plain screen that names itself and its extras.
 */
public class BalloonsActivity extends StandInActivity {}
