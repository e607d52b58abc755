package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.syvonor.Visitus;

/**
 * Keeps drags on the browser's page from moving it sideways: each move is held at the x where the
 * touch began. The WebView handles the rest.
 */
public class BrowserTouchListener implements View.OnTouchListener {
    public final Visitus visitus;
    private float downX;

    public BrowserTouchListener(Visitus visitus) {
        this.visitus = visitus;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // downX stays 0 until the first ACTION_DOWN arrives; every later move is pinned to the x
        // of the latest down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Rewrites x on the event object itself before the WebView sees it, so only the
            // vertical part of a drag survives.
            event.setLocation(downX, event.getY());
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // taps.
        return false;
    }
}
