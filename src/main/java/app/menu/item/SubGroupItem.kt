/*
 * Immutable pairing of a menu label with an optional click callback.
 */
package app.menu.item

data class SubGroupItem(val label: String, val action: (() -> Unit)?)
