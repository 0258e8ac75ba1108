package com.selvoro.marketing;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's Rating screen: a plain screen that names itself.
 */
public class Rating extends StandInActivity {}
