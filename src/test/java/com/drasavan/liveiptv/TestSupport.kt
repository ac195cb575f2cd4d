/*
 * Shared base and fixtures for the app tests. PlaylistServer answers local HTTP requests from a
 * per-path table of bodies, redirects and 404s, counting every request. AppTest then builds on it:
 * before each test it drops the database singleton, resets the grouping LiveData, and registers
 * two playlists. Its helpers drive MainPhoneActivity by running the paused main looper with idle,
 * and by polling with waitFor while background work runs on real threads. The server is stopped
 * after each test.
 */
package com.drasavan.liveiptv

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.data.favorites.DataRepository
import com.drasavan.liveiptv.core.db.AppDatabase
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Serves playlists on 127.0.0.1 and counts the requests per path. */
class PlaylistServer : AutoCloseable {
    /**
     * Path to (status, Location header or null, body); serve and redirect overwrite the entry, so
     * the last call for a path wins.
     */
    private val routes = ConcurrentHashMap<String, Triple<Int, String?, ByteArray>>()
    /**
     * Counts every request, including those for unknown paths that get a 404.
     */
    val hits = ConcurrentHashMap<String, AtomicInteger>()
    /**
     * Set only when serve gets a content type; later serve or redirect calls for the path keep it.
     */
    private val types = ConcurrentHashMap<String, String>()
    /**
     * Port 0 lets the system choose a free port, which url reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The "/" context matches every path, and the handler runs on the server's own thread,
        // hence the concurrent maps.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
            val (status, location, body) = routes[path] ?: Triple(404, null, "not found".toByteArray())
            location?.let { exchange.responseHeaders.add("Location", it) }
            types[path]?.let { exchange.responseHeaders.add("Content-Type", it) }
            // A length of -1 sends no body, used for the empty body of a redirect; otherwise the
            // length is the exact body size.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"
    fun serve(path: String, playlist: String, contentType: String? = null) = serve(path, playlist.toByteArray(Charsets.UTF_8), contentType)
    fun serve(path: String, body: ByteArray, contentType: String? = null) {
        routes[path] = Triple(200, null, body)
        contentType?.let { types[path] = it }
    }
    /**
     * Answers with the given status and a Location of to, and no body.
     */
    fun redirect(path: String, status: Int, to: String) { routes[path] = Triple(status, to, ByteArray(0)) }
    /**
     * Returns 0 for a path never requested.
     */
    fun hitCount(path: String) = hits[path]?.get() ?: 0
    override fun close() = server.stop(0)
}

fun entry(group: String, name: String, url: String) = "#EXTINF:-1 group-title=\"$group\",$name\n$url\n"

/** Fresh database and groupings for each test, and a playlist server; helpers drive the app as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = PlaylistServer()
    val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the file is looked up on each use.
     */
    val prefs: SharedPreferences get() = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    // Channels: Alpha News, Beta News (News), Gamma Sport (Sports); a video and an audio.
    val firstList = entry("News", "Alpha News", server.url("/s/alpha.m3u8")) + entry("News", "Beta News", server.url("/s/beta.m3u8")) +
        entry("Movies", "Cinema One", server.url("/s/cinema.mp4")) + entry("Music", "Song One", server.url("/s/song.mp3"))
    val secondList = entry("Sports", "Gamma Sport", server.url("/s/gamma.m3u8"))

    @Before
    fun freshApp() {
        // Closes and clears AppDatabase's private static INSTANCE by reflection, so the next use
        // builds a new database; a renamed field makes getDeclaredField throw.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply {
            isAccessible = true
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
        // A post whose delivery the last test's looper reset dropped would leave its value pending and
        // stop every later post, so the pending value is cleared too.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        // LiveData's static NOT_SET sentinel, written into mPendingData to mark no post as
        // waiting.
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        // Each listed grouping gets its pending value reset and its value set to null before the
        // activity starts.
        with(DataRepository) {
            listOf(groupsCategory1, groupsCategory2, groupsCategory3, groupsCategory6, groupsCategory7, groupsCategory8,
                groupsCategory9, groupsCategory10, groupsCategory11, groupsCategory12, groupsCategory13, groupsCategory14)
                .forEach { pending.set(it, notSet); it.value = null }
        }
        server.serve("/first.m3u", firstList)
        server.serve("/second.m3u", secondList)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Runs main-looper tasks due within the next 100 ms of the paused clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Sleeps 5 ms of real time between checks so background threads progress, and idles so their
     * posted results reach the main thread; fails after 20 s of real time.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            Thread.sleep(5)
            idle()
        }
    }

    fun startMain(): MainPhoneActivity {
        // commit writes synchronously, so the value is stored before the activity is created.
        prefs.edit().putBoolean("PREFERENCE_ON_BOARDING", false).commit()
        return Robolectric.buildActivity(MainPhoneActivity::class.java).setup().get().also { idle() }
    }

    /** Enters the URLs on the input screen and waits for the Channels groups. */
    fun MainPhoneActivity.enterUrls(urls: String) {
        // Returns after one idle without waiting for the load; callers wait with waitFor.
        findViewById<EditText>(R.id.remote_m3u_url_edit_text).setText(urls)
        findViewById<View>(R.id.continue_button).performClick()
        idle()
    }

    fun loadedMain(): MainPhoneActivity = startMain().apply {
        // Both URLs go into the one field, separated by a space.
        enterUrls("${server.url("/first.m3u")} ${server.url("/second.m3u")}")
        waitFor("channel groups") { groups() == listOf("A", "B", "G") }
    }

    fun MainPhoneActivity.list(): ListView? = findViewById(R.id.categoriesListView)

    /**
     * Null when the list view or its adapter is absent; labels come from each item's toString.
     */
    fun MainPhoneActivity.groups(): List<String>? =
        list()?.adapter?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it).toString() } }

    fun MainPhoneActivity.tab(id: Int) {
        // Setting selectedItemId fires the navigation listener as a tap would.
        binding.bottomNavigation.selectedItemId = id
        idle()
    }

    fun MainPhoneActivity.clickRow(label: String) {
        waitFor("row $label") { groups()?.contains(label) == true }
        val list = list()!!
        val position = groups()!!.indexOf(label)
        // The clicked view is a new row built by the adapter, not an attached one; the id passed
        // equals the position.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    fun MainPhoneActivity.grid(): RecyclerView? = findViewById(R.id.detailsGridView)

    /**
     * Reads only the grid's attached children, so items not laid out are missing; empty when there
     * is no grid.
     */
    fun MainPhoneActivity.gridTitles(): List<String> = grid()?.let { grid ->
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    } ?: emptyList()

    fun MainPhoneActivity.cell(name: String): View {
        waitFor("cell $name") { gridTitles().contains(name) }
        // The child index matches the title index because both walk the same children in order.
        return grid()!!.getChildAt(gridTitles().indexOf(name))
    }

    /** Long-presses the item and picks a row of its menu: 0 favourite, 1 parental control, 2 block. */
    fun MainPhoneActivity.menu(name: String, row: Int) {
        val cell = cell(name)
        cell.performLongClick()
        // The menu list is looked up inside the long-pressed cell.
        val menu = cell.findViewById<ListView>(R.id.menuList)
        menu.performItemClick(menu.adapter.getView(row, null, menu), row, row.toLong())
        idle()
    }

    /**
     * The cast fails if no dialog has been shown.
     */
    fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        idle()
    }

    /** Types into the latest password prompt and confirms it. */
    fun enterPassword(password: String) {
        (shadowOf(dialog()).view as EditText).setText(password)
        // The dialog's custom view itself must be the EditText, or the cast above throws.
        dialog().press(AlertDialog.BUTTON_POSITIVE)
    }
}
