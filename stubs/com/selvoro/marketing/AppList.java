package com.selvoro.marketing;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's AppList screen: a plain screen that names itself.
 */
public class AppList extends StandInActivity {}
