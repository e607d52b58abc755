/*
 * Displays the about_activity layout, set as its content view in onCreate.
 */
package com.syvonor;

import a.b.h.a.l;

import android.os.Bundle;

public class About extends l {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
    }
}
