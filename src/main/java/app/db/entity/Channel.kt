/*
 * Holds one parsed playlist entry: its tags, group, name, URL and numeric media type, plus mutable
 * favorite, blocked and parent flags. Entries sort by name.
 */
package app.db.entity

import java.io.Serializable

class Channel(
    val channelNumber: String? = null,
    val tvgId: String? = null,
    val tvgName: String? = null,
    val tvgLogo: String? = null,
    val groupTitle: String = "",
    val itemName: String = "",
    val itemUrl: String = "",
    val type: Int = -1, // 0 = channel, 1 = video, 2 = audio
    var isFavorite: Boolean = false,
    var isBlocked: Boolean = false,
    var isParent: Boolean = false,
): Serializable, Comparable<Channel> {

    override fun compareTo(other: Channel): Int {
        return this.itemName.compareTo(other.itemName)
    }
}
