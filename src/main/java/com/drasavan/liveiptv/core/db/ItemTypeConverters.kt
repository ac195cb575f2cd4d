package com.drasavan.liveiptv.core.db

/**
 * Named by AppDatabase's @TypeConverters; every column is a TEXT or INTEGER Room stores directly,
 * so there is nothing to convert.
 */
class ItemTypeConverters
