/*
 * Builds the player view in code at creation, then on each start reads the serialized Channel from
 * the intent and streams its URL, and releases the player again on stop.
 */
package com.drasavan.liveiptv.phone.view.main.videoplayer

import android.app.Activity
import android.os.Bundle
import app.db.entity.Channel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the item under ITEM_KEY full screen; the player lives from onStart to onStop.
 */
class ExoVideoPlayerActivity : Activity() {
    private lateinit var playerView: PlayerView
    var player: SimpleExoPlayer? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = PlayerView(this)
        setContentView(playerView)
    }

    override fun onStart() {
        super.onStart()
        // A missing or non-Channel extra returns early, leaving player null and the view empty.
        val item = intent.getSerializableExtra("ITEM_KEY") as? Channel ?: return
        player = SimpleExoPlayer.Builder(this).build().also {
            playerView.player = it
            it.setMediaItem(MediaItem.fromUri(item.itemUrl))
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching the view before release keeps it from holding a released player; nulling
        // player lets callers see that it is gone.
        playerView.player = null
        player?.release()
        player = null
    }
}
