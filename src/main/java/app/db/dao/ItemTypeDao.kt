package app.db.dao

import androidx.room.Dao

/**
 * Declares no queries; item types are inserted through playlistDao.
 */
@Dao
interface ItemTypeDao
