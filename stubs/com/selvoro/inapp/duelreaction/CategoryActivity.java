package com.selvoro.inapp.duelreaction;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Duel reaction: a plain screen that names itself and its extras.
 */
public class CategoryActivity extends StandInActivity {}
