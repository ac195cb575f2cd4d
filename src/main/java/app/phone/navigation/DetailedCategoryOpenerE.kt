/*
 * Forwards each (Long, String) call to the activity's openDetailedCategoryFragment, bound at
 * construction.
 */
package app.phone.navigation

import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class DetailedCategoryOpenerE(activity: MainPhoneActivity) : (Long, String) -> Unit by activity::openDetailedCategoryFragment
