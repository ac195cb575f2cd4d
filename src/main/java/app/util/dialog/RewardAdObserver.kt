package app.util.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * On the first true value removes the owner's observers of liveData, so afterAdFinished runs once.
 */
class RewardAdObserver(
    private val afterAdFinished: () -> Unit,
    private val liveData: LiveData<Boolean>,
    private val owner: LifecycleOwner
) : Observer<Boolean> {
    override fun onChanged(finished: Boolean?) {
        if (finished == true) {
            liveData.removeObservers(owner)
            afterAdFinished()
        }
    }
}
