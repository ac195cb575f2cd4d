/*
 * Callback of id and label that forwards both values unchanged to the activity's
 * openDetailedCategoryFragment.
 */
package app.phone.navigation

import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class DetailedCategoryOpenerFunction(private val activity: MainPhoneActivity) : (Long, String) -> Unit {

    override fun invoke(mainId: Long, label: String) {
        activity.openDetailedCategoryFragment(mainId, label)
    }

}
