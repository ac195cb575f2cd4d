/*
 * The activity is the phone app's main screen. onCreate wires the search field, help button and
 * ads, points DataRepository at the shared Room database, then chooses one of three paths:
 * onboarding, the input fragment, or the main bottom-navigation screen. Bottom-navigation tabs
 * swap fragments into one container, and each fragment gets helper objects that call back into
 * this activity to open detailed categories, dialogs or the player. Choosing a channel saves its
 * URL as the last viewed item, which the next start offers to reopen. showAfterRewardAd puts an
 * action behind a rewarded ad when one is loaded and otherwise runs it at once.
 */
package com.drasavan.liveiptv.phone.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.ad.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.playlist.BaseParserActivity
import app.playlist.RewardAdFlowAction
import app.viewmodel.SharedViewModel
import app.viewmodel.SharedViewModelFactory
import app.data.favorites.DataRepository
import app.data.favorites.HasDataCoroutine
import app.db.entity.Channel
import app.phone.navigation.*
import com.drasavan.liveiptv.core.db.AppDatabase
import app.network.api.ApiManager
import app.prefs.PreferenceStore
import com.drasavan.liveiptv.databinding.ActivityMainPhoneBinding
import com.drasavan.liveiptv.phone.view.main.videoplayer.ExoVideoPlayerActivity
import app.settings.list.FavoriteItemsFragment
import app.settings.list.SettingsFragment
import app.channel.list.DetailedCategoryFragment
import app.settings.list.content.AudiosFragment
import app.settings.list.content.ChannelsFragment
import app.settings.list.content.VideosFragment
import com.drasavan.liveiptv.phone.view.onboarding.OnboardingPhoneActivity
import app.util.dialog.CancelDismissListener
import app.util.dialog.DefaultDialogCancelAction
import app.util.dialog.OkClickListener
import app.util.dialog.RewardAdObserver
import kotlinx.coroutines.runBlocking
import java.util.TreeSet

class MainPhoneActivity : BaseParserActivity() {

    companion object {
        /**
         * Request code used when the onboarding activity is started for a result.
         */
        const val DEFAULT_ID = 0
    }

    lateinit var binding: ActivityMainPhoneBinding

    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Hides the action bar and bottom navigation so the input fragment fills the screen. The
     * fragment gets showMainFragment as its callback, and that call shows both again. No back
     * stack entry is added.
     */
    override fun showInputFragment() {
        actionBar?.hide()
        binding.bottomNavigation.visibility = View.GONE
        //now show input fragment
        addFragment(PhoneInputFragment(this::showMainFragment), null)

    }

    /**
     * Clears the search text and focus before the default back handling, so a filter typed on one
     * screen is not kept on the next.
     */
    override fun onBackPressed() {
        binding.searchEditText.text.clear()
        binding.searchEditText.clearFocus()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBar(binding.toolbar)
        binding.help.setOnClickListener(InfoDialogClickListener(this))
        binding.container.setOnTouchListener(ClearFocusTouchListener(this))
        binding.searchEditText.onFocusChangeListener = RewardAdFocusListener(this)
        binding.searchEditText.addTextChangedListener(ChannelFilterWatcher(this))
        val viewModelFactory = SharedViewModelFactory.instance
        // The view model is scoped to this activity and holds the ad managers set just below.
        viewModel = ViewModelProvider(this, viewModelFactory)[SharedViewModel::class.java]
        preferenceHelper = PreferenceStore(this)
        viewModel.interstitialAd = InterstitialAdManager(this)
        viewModel.rewardAd = RewardedAdManager(this)
        appOpenAdManager = AppOpenAdManager(this)
        appOpenAdManager.fetchAd()
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        // Assigned before the onboarding check, so the repository has its database on every path,
        // including the early return.
        DataRepository.mDatabase = AppDatabase.getInstance(this)
        //start with onboarding screen if needed
        if (preferenceHelper.preferences.getBoolean("PREFERENCE_ON_BOARDING", true)) {
            startActivityForResult(Intent(this, OnboardingPhoneActivity::class.java), DEFAULT_ID)
            return
        }

        // runBlocking holds the main thread until the coroutine answers. Both checks must pass.
        // For example, stored data with an empty URL string still leads to the input fragment.
        val hasData = runBlocking { HasDataCoroutine()() } && preferenceHelper.remoteM3uUrl.isNotEmpty()
        if (hasData) {
            //load data and show main menu
            DataRepository.loadAll()
            showMainFragment()
            val remoteUrls = preferenceHelper.remoteM3uUrl
            //Load more items; the stored string ends in a space, so blank tokens are dropped
            remoteUrls.split(" ").filter { it.isNotBlank() }.forEach {
                ApiManager.fetchRemoteList(it, this, parseCallback, true)
            }
            //Offer to open the last viewed item
            val lastViewedItem = preferenceHelper.preferences.getString("LAST_VIEWED_ITEM", null)
            // The missing key gives null and an empty string is skipped too, so the dialog only
            // appears for a saved URL.
            if (lastViewedItem != null && lastViewedItem.isNotEmpty()) {
                val okClickListener = RewardAdFlowAction(this, lastViewedItem)
                val closeClickListener = DefaultDialogCancelAction
                val dialog = AlertDialog.Builder(this)
                        .setTitle(R.string.alert_info_title)
                        .setMessage(R.string.last_viewed_item)
                        .setCancelable(true)
                        .create()
                        .apply {
                            // OK runs RewardAdFlowAction with the saved URL, and Cancel runs the
                            // default cancel action. Back or an outside tap dismisses the dialog
                            // because it is cancelable.
                            setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_button)) { _, _ -> okClickListener() }
                            setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button)) { _, _ -> closeClickListener() }
                        }
                dialog.show()

            }
        } else {
            showInputFragment()
        }
    }

    // An app-open ad that loaded since the last start shows now.
    override fun onStart() {
        super.onStart()
        appOpenAdManager.showAdIfAvailable(this)
    }

    /**
     * Saves the channel's URL under the key that onCreate reads on the next start. The saved value
     * is only changed when both the channel and its URL are non-null. The player activity is
     * started even when channelItem is null, with null as the extra.
     */
    override fun showVideoPlayerFragment(channelItem: Channel?) {
        channelItem?.itemUrl?.let {
            preferenceHelper.preferences.edit().putString("LAST_VIEWED_ITEM", it).apply()
        }
        Intent(this, ExoVideoPlayerActivity::class.java).let {
            val bundle = Bundle()
            bundle.putSerializable("ITEM_KEY", channelItem)
            it.putExtras(bundle)
            startActivity(it)
        }
    }

    /**
     * Always returns true. If a rewarded ad is loaded, a dialog offers it, and afterAdFinished is
     * left to RewardAdObserver, which watches rewardFinished. Otherwise afterAdFinished runs right
     * away.
     */
    fun showAfterRewardAd(afterAdFinished: () -> Unit): Boolean {
        val okAction = viewModel::showRewardAd
        val rewardAdFinished = viewModel.rewardFinished
        if (viewModel.isRewardAdLoaded()) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.reward_ad_dialog_title)
                    .setMessage(R.string.reward_ad_dialog_body)
                    .setCancelable(true)
                    .create()
                    .apply {
                        // OK runs viewModel.showRewardAd through OkClickListener, and Cancel only
                        // dismisses.
                        setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_button), OkClickListener(okAction))
                        setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button), CancelDismissListener)
                        show()
                    }
            // The observer is registered whether or not the user presses OK in the dialog; one
            // left by a cancelled dialog is removed first.
            rewardAdFinished.removeObservers(this)
            rewardAdFinished.observe(this, RewardAdObserver(afterAdFinished, rewardAdFinished, this))
        } else {
            afterAdFinished()
        }
        return true

    }

    /**
     * Replaces the container and adds a back stack entry, so Back returns to the list that opened
     * it. groupName is stored under the "CLICKED_ITEM_POSITION" key. fullList is serialized into
     * the arguments only when it is given.
     */
    fun openDetailedCategoryFragment(menuId: Long, groupName: String, fullList: TreeSet<Channel>? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        val detailedCategoryFragment = DetailedCategoryFragment(this::showVideoPlayerFragment)
        val bundle = Bundle()
        bundle.putLong("CURRENT_FRAGMENT_ID", menuId)
        bundle.putString("CLICKED_ITEM_POSITION", groupName)
        if (fullList != null) {
            bundle.putSerializable("FULL_LIST", fullList)
        }
        detailedCategoryFragment.arguments = bundle
        transaction.replace(R.id.container, detailedCategoryFragment)
        transaction.addToBackStack("DETAILED_CATEGORY_FRAGMENT")
        transaction.commit()
    }

    /**
     * A null backStackName adds no back stack entry, so Back skips this fragment. The top-level
     * tabs and the input fragment are added this way.
     */
    fun addFragment(fragment: Fragment, backStackName: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        backStackName?.let { transaction.addToBackStack(backStackName) }
        transaction.commit()
    }

    //show main fragment
    fun showMainFragment() {
        binding.bottomNavigation.visibility = View.VISIBLE
        actionBar?.show()
        // The listener is set before the selection, so setting selectedItemId runs it and loads
        // the channels tab.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener)
        binding.bottomNavigation.selectedItemId = R.id.channels_meun
    }

    /**
     * Each tab builds a new fragment, with helper objects that call back into this activity, and
     * replaces the container without a back stack entry. An unknown id is only logged. The lambda
     * returns true so the tapped tab is shown as selected.
     */
    val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener {
        when (it.itemId) {
            R.id.channels_meun -> this.addFragment(ChannelsFragment(DetailedCategoryOpenerE(this)), null)
            R.id.audios_menu -> this.addFragment(AudiosFragment(DetailedCategoryOpenerI(this)), null)
            R.id.videos_menu -> this.addFragment(VideosFragment(DetailedCategoryOpener(this)), null)
            R.id.favorites_menu -> this.addFragment(FavoriteItemsFragment(ShowFavoriteChannelsAction(this), ShowFavoriteVideosAction(this), ShowFavoriteAudiosAction(this)), null)
            R.id.settings_menu -> this.addFragment(SettingsFragment(ParentFragmentShower(this), BlockedFragmentShower(this), ChangePasswordDialogShower(this), AddM3uUrlDialogShower(this), ClearDataDialogShower(this)), null)
            else -> Log.e("Jorin", "else")
        }
        // Runs for every tab, including an unknown id, so an old search filter is never applied to
        // the newly shown list.
        binding.searchEditText.text.clear()
        true
    }

}
