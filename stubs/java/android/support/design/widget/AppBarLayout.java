/*
 * Stand-in for the design library's AppBarLayout: the bar at the top of a scrolling article. As
 * the ScrollView holding it scrolls it away, it tells its listeners its offset: 0 at the top, minus
 * its scroll range when gone.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface d {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<d> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void a(d listener) {
        listeners.add(listener);
    }

    public int getTotalScrollRange() {
        return getHeight();
    }

    /** Scrolls the article so that the bar is whole (expanded) or gone. */
    public void setExpanded(boolean expanded) {
        ScrollView scroller = scroller();
        if (scroller != null) {
            scroller.scrollTo(0, expanded ? 0 : getTop() + getTotalScrollRange());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScrollView scroller = scroller();
        if (scroller != null) {
            scroller.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    int newOffset = -Math.max(0, Math.min(y - getTop(), getTotalScrollRange()));
                    if (newOffset != offset) {
                        offset = newOffset;
                        for (d listener : new ArrayList<>(listeners)) {
                            listener.a(AppBarLayout.this, offset);
                        }
                    }
                }
            });
        }
    }

    private ScrollView scroller() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        return (ScrollView) parent;
    }
}
