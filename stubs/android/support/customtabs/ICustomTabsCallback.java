// Stand-in for a library internal that the first commit holds a copy of; only what that copy needs to compile.
package android.support.customtabs;

import android.os.Binder;
import android.os.IInterface;

/** The callback type ICustomTabsService passes on; its proxy casts it to {@link Stub} and writes it as a binder. */
public interface ICustomTabsCallback extends IInterface {
    abstract class Stub extends Binder implements ICustomTabsCallback {
    }
}
