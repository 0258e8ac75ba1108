package com.selvoro.inapp.matchsimilar;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Match similar: a plain screen that names itself and its extras.
 */
public class CategoryActivity extends StandInActivity {}
