package app.util.dialog

/**
 * OK of an information dialog: the button closes the dialog and nothing else is needed.
 */
object DefaultOkAction : () -> Unit {
    override fun invoke() {}
}
