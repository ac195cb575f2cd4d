package app.db.dao

import androidx.room.Dao

/**
 * Declares no queries, so it adds no database operations.
 */
@Dao
interface ChannelDao
