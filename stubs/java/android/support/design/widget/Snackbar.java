/* Stand-in for the design library's Snackbar: a short message in a bar at the bottom of the screen. */
package android.support.design.widget;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar extends BaseTransientBottomBar {

    private Snackbar(ViewGroup parent, View bar, int duration) {
        super(parent, bar, duration);
    }

    /** A bar with the text, shown in the nearest CoordinatorLayout or frame holding the view. */
    public static Snackbar a(View view, CharSequence text, int duration) {
        View parent = view;
        while (!(parent instanceof CoordinatorLayout) && parent.getParent() instanceof View
                && !(parent instanceof FrameLayout && parent.getId() == android.R.id.content)) {
            parent = (View) parent.getParent();
        }
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                view.getResources().getDisplayMetrics()));
        bar.setPadding(padding, padding, padding, padding);
        return new Snackbar((ViewGroup) parent, bar, duration);
    }
}
