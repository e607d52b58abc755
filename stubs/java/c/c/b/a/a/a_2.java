/*
 * Stand-in for the ads SDK's ad listener under its compiled name. Not rebuilt: no ad service can
 * be had here. a(int) hears that a load failed, d() that an ad loaded.
 */
package c.c.b.a.a;

public abstract class a_2 {
    /** The error code for a load that found no ad to fill. */
    public static final int NO_FILL = 3;

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
