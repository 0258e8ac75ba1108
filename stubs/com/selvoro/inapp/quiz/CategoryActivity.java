package com.selvoro.inapp.quiz;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Quiz: a plain screen that names itself and its extras.
 */
public class CategoryActivity extends StandInActivity {}
