/*
 * Callback of id and label that opens the detailed category fragment for that id and label.
 */
package app.phone.navigation

import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class DetailedCategoryOpenerCopy(private val activity: MainPhoneActivity) : (Long, String) -> Unit {

    override fun invoke(mainId: Long, label: String) {
        activity.openDetailedCategoryFragment(mainId, label)
    }

}
