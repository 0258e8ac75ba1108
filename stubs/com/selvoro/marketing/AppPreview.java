package com.selvoro.marketing;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's AppPreview screen: a plain screen that names itself.
 */
public class AppPreview extends StandInActivity {}
