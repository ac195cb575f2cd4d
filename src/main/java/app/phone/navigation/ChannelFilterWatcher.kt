/*
 * Text watcher that filters channels by name as the user types and shows the matches. Only
 * afterTextChanged does work. It collects the channels of the current category's groups whose
 * names contain the text, sorts them into a TreeSet, and puts them on screen. If a
 * DetailedCategoryFragment is on top, its adapter is refilled; otherwise a new detailed category
 * fragment is opened.
 */
package app.phone.navigation

import android.text.Editable
import android.text.TextWatcher
import app.data.favorites.DataRepository
import app.db.entity.Channel
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import app.channel.list.DetailedCategoryFragment
import java.util.TreeSet

class ChannelFilterWatcher constructor(private val activity: MainPhoneActivity) : TextWatcher {

    override fun afterTextChanged(filterText: Editable?) {
        filterText?.let {
            // Clearing the text returns early, so the last filtered list stays on screen.
            if (filterText.isEmpty()) {
                return@afterTextChanged
            }

            // Matching ignores case and looks for a substring, so "sport" matches "World SPORT 1".
            fun containsFilter(item: Channel) = item.itemName.contains(filterText.toString(), true)

            // Groups are chosen by the current category id. A null map yields an empty
            // result.
            val filterCategory = DataRepository
                .getGroupsByCategory(activity.viewModel.currentCategoryId.value)
                ?.let {
                    val result = mutableListOf<Channel>()
                    it.entries.forEach { entry ->
                        result.addAll(entry.value.filter(::containsFilter))
                    }
                    return@let result
                }

            // A TreeSet orders channels by their natural ordering. Channels that compare as equal
            // collapse into one entry. An empty set is still shown, which leaves the list blank
            // when nothing matches.
            val actualResult =
                if (filterCategory.isNullOrEmpty()) {
                    TreeSet<Channel>()
                } else {
                    TreeSet(filterCategory)
                }

            // Only the topmost fragment is checked, so a detailed list deeper in the back stack is
            // not reused.
            activity.supportFragmentManager.fragments.lastOrNull().run {
                if (this is DetailedCategoryFragment) {
                    detailedCategoryAdapter.items = actualResult
                    detailedCategoryAdapter.notifyDataSetChanged()
                } else {
                    activity.openDetailedCategoryFragment(-1, "-1", actualResult)
                }
            }

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }

}
