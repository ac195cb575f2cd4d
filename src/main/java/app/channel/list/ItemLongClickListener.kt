package app.channel.list

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Observer
import app.db.entity.Channel
import app.util.dialog.CancelDismissListener
import app.viewmodel.SharedViewModel
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

/**
 * Long click brings up the menu.
 */

class ItemLongClickListener(
    val item: Channel,
    val adapter: ChannelAdapter,
    val position: Int,
    holder: ChannelAdapter.ItemViewHolder
) : View.OnLongClickListener {

	override fun onLongClick(v: View): Boolean {
		// Which is the row index in R.array.menu_items; rows 0 to 2 start an action, any row then
		// hides the menu.
		val onMenuItemClickListener = AdapterView.OnItemClickListener { parent, view, which, id ->
			val dismiss = CancelDismissListener
			when (which) {
				0 -> AdFuncCall(
					adapter.viewModel,
					adapter.activity,
					FavoriteRewardAdStarter(adapter.viewModel),
					ToggleFavoriteAction(adapter, item, position),
					dismiss)
				1 -> {
					AdFuncCall(
						adapter.viewModel,
						adapter.activity,
						ParentRewardAdStarter(adapter.viewModel),
						ParentPasswordPrompt(adapter, item, position),
						dismiss)
				}
				2 -> {
					AdFuncCall(
						adapter.viewModel,
						adapter.activity,
						BlockRewardAdStarter(adapter.viewModel),
						BlockPasswordPrompt(adapter, item),
						dismiss)
				}
			}
			// Looked up again and null-checked, so a row without a menuList is skipped.
			val menuList = v.findViewById<ListView>(R.id.menuList)
			menuList?.let {
				it.visibility = View.GONE
			}
		}

		// Add menu items
		val menuList = v.findViewById<ListView>(R.id.menuList)
		// Entries are reset on each long click from R.array.menu_items.
		menuList.adapter = ArrayAdapter(
			adapter.activity,
			android.R.layout.simple_list_item_1,
			adapter.activity.resources.getStringArray(R.array.menu_items)
		)

		menuList.onItemClickListener = onMenuItemClickListener

		// Moving focus away hides the menu again.
		menuList.onFocusChangeListener = MenuFocusListener(adapter, menuList)
		menuList.visibility = View.VISIBLE

		// True consumes the long press so no ordinary click follows it.
		return true
	}

	/**
	 * Offers a reward ad and runs [afterAdFinished] once it has finished,
	 * or runs it right away when no ad is to be shown.
	 */
	private fun AdFuncCall(
		viewModel: SharedViewModel,
		activity: MainPhoneActivity,
		showRewardAd: () -> Unit,
		afterAdFinished: () -> Unit,
		dismiss: DialogInterface.OnClickListener
	) {
		val rewardAdFinished = viewModel.rewardFinished
		// With no ad available the action runs at once and no dialog appears.
		if (!viewModel.isRewardAdLoaded()) {
			afterAdFinished()
		} else {
			val dialog = AlertDialog.Builder(activity)
				.setTitle(R.string.reward_ad_dialog_title)
				.setMessage(R.string.reward_ad_dialog_body)
				.setCancelable(true)
				.create()
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok_button)) { _, _ ->
				showRewardAd()
			}
			// Cancel runs only the shared dismiss listener.
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel_button), dismiss)
			dialog.show()
			// Tied to the activity lifecycle; on the first true value all of this activity's
			// observers on rewardAdFinished are removed, so afterAdFinished runs once. An observer
			// left by a cancelled dialog is removed first, so only this action runs.
			rewardAdFinished.removeObservers(activity)
			rewardAdFinished.observe(activity, Observer<Boolean> { finished ->
				if (finished == true) {
					rewardAdFinished.removeObservers(activity)
					afterAdFinished()
				}
			})
		}
	}
}
