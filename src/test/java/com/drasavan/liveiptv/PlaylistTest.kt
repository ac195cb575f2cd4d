/*
 * Exercises the phone playlist flow under Robolectric against a local HTTP server: URL entry and
 * validation, fetching and parsing M3U lists, grouping items by tab, logos, playback and replay
 * after a restart, search and help. server.serve and redirect set up the responses, and hitCount
 * counts requests per path. loadedMain starts with first.m3u and second.m3u already fetched once,
 * while startMain leaves the URL entry to each test.
 */
package com.drasavan.liveiptv

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import app.channel.list.ChannelAdapter
import app.db.entity.Channel
import app.network.api.ApiManager
import com.android.volley.NetworkDispatcher
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import com.drasavan.liveiptv.phone.view.main.videoplayer.ExoVideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class PlaylistTest : AppTest() {

    @Test
    fun loadingTwoUrlsListsTheirChannelGroups() {
        val main = loadedMain()
        assertEquals(1, server.hitCount("/first.m3u"))
        assertEquals(1, server.hitCount("/second.m3u"))
        assertEquals(View.VISIBLE, main.binding.bottomNavigation.visibility)
        // URLs are stored joined by spaces with a trailing one, so each URL is followed by a
        // single space.
        assertEquals("${server.url("/first.m3u")} ${server.url("/second.m3u")} ", prefs.getString("REMOTE_M3U_URL", null))
    }

    @Test
    fun threeUrlsLeaveNoLoadingDialogOnceTheGroupsShow() {
        // A third list adds the D group, so all three lists must merge before the groups read A,
        // B, D, G.
        server.serve("/third.m3u", entry("Weather", "Delta Weather", server.url("/s/delta.m3u8")))
        val main = startMain()
        main.enterUrls(listOf("/first.m3u", "/second.m3u", "/third.m3u").joinToString(" ") { server.url(it) })
        waitFor("channel groups") { main.groups() == listOf("A", "B", "D", "G") }
        // An extra idle lets the removal of the loading fragment run after the groups appear.
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("LOADING_FRAGMENT"))
    }

    @Test
    fun aTextThatIsNoUrlIsRefusedAndNothingIsFetched() {
        val main = startMain()
        // One bad token refuses the whole input: even the valid first URL is never fetched, and
        // nothing is stored.
        main.enterUrls("${server.url("/first.m3u")} not-a-url")
        assertEquals(context.getString(R.string.invalid_url, ""), ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.hitCount("/first.m3u"))
        assertNull(prefs.getString("REMOTE_M3U_URL", null))
    }

    @Test
    fun aFailedDownloadSaysSo() {
        val main = startMain()
        // Nothing serves this path, so the download fails, and the loading fragment must still be
        // removed.
        main.enterUrls(server.url("/missing.m3u"))
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.load_remote_list_fail, ""), ShadowToast.getTextOfLatestToast())
        assertNull(main.supportFragmentManager.findFragmentByTag("LOADING_FRAGMENT"))
    }

    @Test
    fun tabsListTheGroupsOfTheirItemsAndAGroupOpensItsItems() {
        val main = loadedMain()
        // Each tab lists only the groups of its own item type.
        main.tab(R.id.videos_menu)
        waitFor("video groups") { main.groups() == listOf("C") }
        main.tab(R.id.audios_menu)
        waitFor("audio groups") { main.groups() == listOf("S") }
        main.tab(R.id.channels_meun)
        main.clickRow("B")
        waitFor("items of B") { main.gridTitles() == listOf("Beta News") }
    }

    @Test
    fun aRowReboundToAnItemWithoutALogoShowsTheBundledLogo() {
        // A 40 by 10 PNG is wider than tall, which lets fetchedLogo tell the downloaded bitmap
        // apart from the bundled logo.
        server.serve("/logo.png", ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 10, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
        // Only Alpha News carries a tvg-logo; Avocado shares group A and has none.
        server.serve("/logos.m3u", "#EXTINF:-1 tvg-logo=\"${server.url("/logo.png")}\" group-title=\"News\",Alpha News\n${server.url("/s/alpha.m3u8")}\n" +
            entry("News", "Avocado", server.url("/s/avocado.m3u8")))
        val main = startMain()
        main.enterUrls(server.url("/logos.m3u"))
        main.clickRow("A")
        val cell = main.cell("Alpha News")
        val logo = cell.findViewById<ImageView>(R.id.logoIcon)
        val fetchedLogo = { (logo.drawable as? BitmapDrawable)?.bitmap?.let { it.width > it.height } == true }
        waitFor("fetched logo") { fetchedLogo() }
        val grid = main.grid()!!
        (grid.adapter as ChannelAdapter).bindViewHolder(grid.getChildViewHolder(cell) as ChannelAdapter.ItemViewHolder, main.gridTitles().indexOf("Avocado"))
        idle()
        assertFalse(fetchedLogo())
    }

    @Test
    fun tappingAnItemPlaysItAndARestartOffersItAgain() {
        val main = loadedMain()
        main.clickRow("A")
        main.cell("Alpha News").performClick()
        val play = shadowOf(main).nextStartedActivity
        assertEquals(ExoVideoPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("Alpha News", (play.getSerializableExtra("ITEM_KEY") as Channel).itemName)
        // Playing stores the item URL as LAST_VIEWED_ITEM, which the restart below offers again.
        assertEquals(server.url("/s/alpha.m3u8"), prefs.getString("LAST_VIEWED_ITEM", null))

        val playerController = Robolectric.buildActivity(ExoVideoPlayerActivity::class.java, play).setup()
        // The player was built in onStart with the Channel's URL as its media item.
        assertEquals(server.url("/s/alpha.m3u8"), playerController.get().player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Pausing and stopping releases the player and clears the field.
        assertNull(playerController.pause().stop().get().player)

        val restarted = Robolectric.buildActivity(MainPhoneActivity::class.java).setup().get()
        // A new main activity reads the stored URLs and fetches both lists again, so each hit
        // count reaches two.
        waitFor("lists fetched again") { server.hitCount("/first.m3u") == 2 && server.hitCount("/second.m3u") == 2 }
        waitFor("channel groups") { restarted.groups() == listOf("A", "B", "G") }
        // With URLs already stored, no URL entry field is shown.
        assertNull(restarted.findViewById<EditText>(R.id.remote_m3u_url_edit_text))
        // The stored URLs end in a space: no blank token is fetched, reported or logged as a failed parse.
        assertFalse(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg.trimEnd() == "custom key M3U_URL=" })
        assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "IS_PARSING_SUCCEED=false" in it.msg })
        // The restart asks whether to replay the last viewed item, and accepting starts the player
        // with its URL.
        assertEquals(context.getString(R.string.last_viewed_item), shadowOf(dialog()).message.toString())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        val replay = shadowOf(restarted).nextStartedActivity
        assertEquals(server.url("/s/alpha.m3u8"), (replay.getSerializableExtra("ITEM_KEY") as Channel).itemUrl)
    }

    @Test
    fun searchFiltersTheCurrentCategoryAndRefinesInPlace() {
        val main = loadedMain()
        // Search applies to the category on screen; both News items of the channel lists match
        // news regardless of case.
        main.binding.searchEditText.setText("news")
        idle()
        waitFor("results") { main.gridTitles() == listOf("Alpha News", "Beta News") }
        val results = main.supportFragmentManager.fragments.last()
        main.binding.searchEditText.setText("beta")
        idle()
        waitFor("refined") { main.gridTitles() == listOf("Beta News") }
        // Refining keeps the same results fragment on top instead of adding a new one.
        assertEquals(results, main.supportFragmentManager.fragments.last())
    }

    @Test
    fun helpShowsTheInfoDialog() {
        val main = startMain()
        main.binding.help.performClick()
        assertEquals(context.getString(R.string.info_message), shadowOf(dialog()).message.toString())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(false, dialog().isShowing)
    }

    /**
     * Calls the fetch-and-parse entry point directly and waits for its callback; an error maps to
     * an empty list, so the wait ends either way.
     */
    private fun parse(path: String): List<Channel> {
        var result: List<Channel>? = null
        ApiManager.fetchRemoteList(server.url(path), context, object : ApiManager.ListCallback {
            override fun onSuccess(channels: List<Channel>) { result = channels }
            override fun onError(err: String) { result = emptyList() }
        }, true)
        waitFor("parse of $path") { result != null }
        return result!!
    }

    @Test
    fun theParserKeepsEntriesWithAUrlAndFallsBack() {
        // A blank line and another directive between entries start no entry.
        val rules = """
            |#EXTM3U header text
            |#EXTINF:-1 tvg-ID="id1" tvg-name="Named" tvg-country="FR",
            |http://h/live.m3u8
            |
            |#EXTINF:-1 tvg-language="German" tvg-logo="http://h/l.png",Café Música
            |http://h/clip.MP4
            |#EXTVLCOPT:http-user-agent=Player
            |#EXTINF:-1 tvg-ID="only-id",Radio
            |http://h/radio.Mp3
            |#EXTINF:5,Bare
            |http://h/bare.ts
            |#EXTINF:-1 group-title="G",No Url
            |""".trimMargin()
        server.serve("/rules.m3u", rules)
        server.serve("/declared.m3u", rules, "audio/x-mpegurl; charset=UTF-8")
        val items = parse("/rules.m3u")
        // No Url has no link line after it, so only four entries survive, and Café Música checks
        // that non-ASCII names pass through.
        assertEquals(listOf("Named", "Café Música", "Radio", "Bare"), items.map { it.itemName })
        // With no group-title, the group comes from another tag: tvg-country wins over tvg-ID for
        // the first entry, Café Música takes its tvg-language, Radio its tvg-ID, and Bare, which
        // has none, gets No Group.
        assertEquals(listOf("FR", "German", "only-id", "No Group"), items.map { it.groupTitle })
        // Types follow the URL's extension regardless of case: .MP4 gives 1 and .Mp3 gives 2,
        // while .m3u8 and .ts give 0.
        assertEquals(listOf(0, 1, 2, 0), items.map { it.type })
        assertEquals("http://h/l.png", items[1].tvgLogo)
        // The number after #EXTINF:, 5 for Bare, becomes its channelNumber.
        assertEquals("5", items[3].channelNumber)
        // A body that declares UTF-8 reads the same as one that declares no charset.
        assertEquals(items.map { it.itemName }, parse("/declared.m3u").map { it.itemName })
    }

    @Test
    fun aRedirectIsFollowedOnceAndEachFetchStopsItsQueue() {
        // Counts live Volley network dispatcher threads; each started request queue runs its own,
        // so the count falls back once the queues stop.
        val dispatchers = { Thread.getAllStackTraces().keys.count { it is NetworkDispatcher } }
        val before = dispatchers()
        server.redirect("/moved.m3u", 308, server.url("/first.m3u"))
        // The 308 to first.m3u is followed once, yielding that list's four entries.
        assertEquals(4, parse("/moved.m3u").size)
        server.redirect("/twice.m3u", 308, server.url("/moved.m3u"))
        // A second redirect in a row is not followed, so the parse fails and yields an empty list.
        assertEquals(emptyList<Channel>(), parse("/twice.m3u"))
        assertEquals(1, server.hitCount("/twice.m3u"))
        // The moved path counts two hits: one from the first parse, and one reached through the
        // redirect from twice.m3u.
        assertEquals(2, server.hitCount("/moved.m3u"))
        // Dispatcher threads stop asynchronously, so the count is polled until it is back at or
        // below the starting value.
        waitFor("request queues stopped") { dispatchers() <= before }
    }
}
