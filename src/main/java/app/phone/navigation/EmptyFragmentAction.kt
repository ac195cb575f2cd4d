package app.phone.navigation

import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class EmptyFragmentAction(private val activity : MainPhoneActivity) : () -> Unit {

    override fun invoke() {
        with(activity) {
            // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every back stack entry.
            supportFragmentManager.popBackStack(null, 1)
            showInputFragment()
        }
    }

}
