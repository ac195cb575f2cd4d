package app.phone.navigation

import androidx.fragment.app.FragmentManager
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class EmptyFragmentAction(private val activity : MainPhoneActivity) : () -> Unit {

    override fun invoke() {
        with(activity) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            showInputFragment()
        }
    }

}
