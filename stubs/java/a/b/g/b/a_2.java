/* Stand-in for the support library's ContextCompat under its compiled name: drawable look-up. */
package a.b.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
