/* Stand-in for the design library's bottom bar: a bar shown at the bottom of its parent. */
package android.support.design.widget;

import a.b.d.t.u;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseTransientBottomBar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final int duration;

    /** Shows and hides the bar; handed to the snackbar manager. */
    public final u.Callback i_2;

    protected BaseTransientBottomBar(final ViewGroup parent, final View bar, int duration) {
        this.duration = duration;
        i_2 = new u.Callback() {
            @Override
            public void show() {
                parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            @Override
            public void dismiss() {
                parent.removeView(bar);
            }
        };
    }

    /** The duration. */
    public int c() {
        return duration;
    }
}
