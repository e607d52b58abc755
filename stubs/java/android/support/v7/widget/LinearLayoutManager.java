/* Stand-in for the support library's LinearLayoutManager: the list stand-in always lays rows out vertically. */
package android.support.v7.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
