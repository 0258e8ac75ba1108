package com.selvoro.marketing;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's Postad screen: a plain screen that names itself.
 */
public class Postad extends StandInActivity {}
