package app.model

/**
 * The ordinal is what items.item_type stores and the id of the seeded item_type row.
 */
enum class MediaType { CHANNEL, VIDEO, AUDIO }
