/* Stand-in for the ads SDK's ad request and its builder under their compiled names. Not rebuilt. */
package c.c.b.a.a;

import android.os.Bundle;

public class c_2 {
    /** The request's parameters. */
    public final Bundle a = new Bundle();

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
