/*
 * Launches the three favourites loaders as separate coroutines in the receiver scope, without
 * awaiting them.
 */
package app.data.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadFavorites() {
    launch { loadFavoriteChannels() }
    launch { loadFavoriteVideos() }
    launch { loadFavoriteAudios() }
}
