package com.selvoro.inapp.textviewer;

import com.selvoro.util.StandInActivity;

/**
 * Stand-in for the maker's in-app game Text viewer: a plain screen that names itself and its extras.
 */
public class TextViewerMenuActivity extends StandInActivity {}
