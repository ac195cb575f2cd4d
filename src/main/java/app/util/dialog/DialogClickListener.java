/*
 * Adapts a Kotlin function to an Android dialog click listener, calling the stored target with no
 * arguments or with the clicked dialog, chosen by type; the button index is ignored.
 */
package app.util.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0: invoke target without arguments; 1: invoke target with the dialog
    public final int type;
    /**
     * Cast only when a click arrives, so a target that does not match type fails then with
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {

            case 0:

                ((Function0<Unit>) this.target).invoke();
                return;

            case 1:

                Function1<DialogInterface, Unit> callback = (Function1<DialogInterface, Unit>) this.target;
                // Throws if dialog is null, before the callback runs.
                Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
                callback.invoke(dialog);
                return;

            default:
                // Any type other than 0 or 1 ends in a NullPointerException.
                throw null;
        }
    }
}
