package com.selvoro.inapp.kidspaint;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Kids paint: a plain screen that names itself and its extras.
 */
public class KidsPaintActivity extends StandInActivity {}
