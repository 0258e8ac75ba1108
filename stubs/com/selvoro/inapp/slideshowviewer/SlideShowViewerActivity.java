package com.selvoro.inapp.slideshowviewer;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Slide show viewer: a plain screen that names itself and its extras.
 */
public class SlideShowViewerActivity extends StandInActivity {}
