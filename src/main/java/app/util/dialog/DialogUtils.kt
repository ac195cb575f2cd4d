package app.util.dialog

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.db.entity.Channel
import com.drasavan.liveiptv.R
import java.util.TreeMap
import java.util.TreeSet

object DialogUtils {

    val instance: DialogUtils get() = this

    /**
     * Asks for the password; action runs only when the entry equals requiredCode.
     */
    fun showPasswordDialog(activity: Activity, titleRes: Int, requiredCode: String, action: () -> Unit) {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(input)
            .setCancelable(true)
            .create()
            .apply {
                setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok_button)) { _, _ ->
                    if (input.text.toString() == requiredCode) {
                        action()
                    } else {
                        Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_LONG).show()
                    }
                }
                setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel_button), CancelDismissListener)
                show()
            }
    }

    /**
     * Without a reward ad afterAdFinished runs at once; otherwise the reward dialog is shown and
     * afterAdFinished runs once rewardFinished turns true.
     */
    fun showRewardAdDialog(
        activity: Activity,
        owner: LifecycleOwner,
        showRewardAd: () -> Unit,
        isRewardAdAvailable: () -> Boolean,
        rewardFinished: MutableLiveData<Boolean>,
        afterAdFinished: () -> Unit
    ) {
        if (!isRewardAdAvailable()) {
            afterAdFinished()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.reward_ad_dialog_title)
            .setMessage(R.string.reward_ad_dialog_body)
            .setCancelable(true)
            .create()
            .apply {
                setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok_button), OkClickListener(showRewardAd))
                setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel_button), CancelDismissListener)
                show()
            }
        // An observer left by a cancelled dialog is removed, so only this afterAdFinished runs.
        rewardFinished.removeObservers(owner)
        rewardFinished.observe(owner, RewardAdObserver(afterAdFinished, rewardFinished, owner))
    }

    /**
     * Groups items by the upper-cased first letter of their name.
     */
    fun groupByFirstLetter(items: List<Channel>): TreeMap<String, TreeSet<Channel>> {
        val groups = TreeMap<String, TreeSet<Channel>>()
        items.forEach { groups.getOrPut(it.itemName.take(1).uppercase()) { TreeSet() }.add(it) }
        return groups
    }

    /**
     * Groups items by their group title.
     */
    fun groupByTitle(items: List<Channel>): TreeMap<String, TreeSet<Channel>> {
        val groups = TreeMap<String, TreeSet<Channel>>()
        items.forEach { groups.getOrPut(it.groupTitle) { TreeSet() }.add(it) }
        return groups
    }
}
