package com.selvoro.inapp.house;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game House: a plain screen that names itself and its extras.
 */
public class HouseActivity extends StandInActivity {}
