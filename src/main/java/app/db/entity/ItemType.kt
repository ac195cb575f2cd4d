/*
 * Pairs a numeric type id with the name of one item type.
 */
package app.db.entity

class ItemType(
    val typeId: Int,

    val itemTypeName: String,
)
