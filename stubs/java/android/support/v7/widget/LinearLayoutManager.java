/* Stand-in for the support library's LinearLayoutManager: the list stand-in always lays rows out vertically. */
package android.support.v7.widget;

public class LinearLayoutManager {

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
