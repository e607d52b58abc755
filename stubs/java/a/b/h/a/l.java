/*
 * Stand-in for the support library's compat Activity base (no registry serves it under this
 * name): the platform Activity with the toolbar and action bar calls the app makes.
 */
package a.b.h.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class l extends Activity {

    /** Sets the toolbar as this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the screen has none. */
    public Bar j() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new Bar(actionBar);
    }

    public static class Bar {
        private final android.app.ActionBar actionBar;

        Bar(android.app.ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the home button as up. */
        public void c(boolean homeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void a(CharSequence title) {
            actionBar.setTitle(title);
        }
    }
}
