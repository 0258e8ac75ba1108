package com.selvoro.inapp.imagefaker;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Image faker: a plain screen that names itself and its extras.
 */
public class StartActivity extends StandInActivity {}
