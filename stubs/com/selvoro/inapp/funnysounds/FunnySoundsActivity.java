package com.selvoro.inapp.funnysounds;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Funny sounds: a plain screen that names itself and its extras.
 */
public class FunnySoundsActivity extends StandInActivity {}
