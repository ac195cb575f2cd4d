// Stand-in for a library internal that the first commit holds a copy of; only what that copy needs to compile.
package f.d.b.d.d.b;

import com.google.android.gms.internal.base.zam;

/** The default zal.a, built as {@code new a(null)}; it keeps nothing. */
public class a implements zam {
    public a(Object unused) {
    }
}
