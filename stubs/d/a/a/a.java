// Stand-in for a library internal that the first commit holds a copy of; only what that copy needs to compile.
package d.a.a;

import android.os.Binder;
import android.os.IInterface;

/** The callback type d.a.a.b passes on; d.a.a.b casts it to {@link a_2} and writes it as a binder. */
public interface a extends IInterface {
    abstract class a_2 extends Binder implements a {
    }
}
