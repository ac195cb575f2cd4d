package unnamed;

import android.content.DialogInterface;

import h.j.a.a;
import h.j.a.l;
import h.j.b.j_2;

/**
 * Target must match type, or the cast in onClick throws ClassCastException; which button was
 * pressed is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0: invoke target without arguments; 1: invoke target with the dialog
    public final int type;
    public final Object target;

    public DialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {

            case 0:

                ((a) this.target).a();
                return;

            case 1:

                l callback = (l) this.target;
                j_2.d(dialog, "dialog");
                callback.d(dialog);
                return;

            default:
                // Any other type throws NullPointerException, since throwing null does so.
                throw null;
        }
    }
}
