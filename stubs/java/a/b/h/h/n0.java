/* Stand-in for the support library's default item animator: the list stand-in shows rows unanimated. */
package a.b.h.h;

public class n0 {
}
