/*
 * Stand-in for the ads SDK's banner. Not rebuilt: no ad service can be had here. The banner is a
 * plain box, and every load answers its listener, later on the main thread, that no ad was filled.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.a_2;
import c.c.b.a.a.c_2;

public class AdView extends View {
    private a_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        // Every load reports no fill; the real banner can fill.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(a_2.NO_FILL);
                }
            }
        });
    }
}
