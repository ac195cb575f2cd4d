/*
 * Hides the menu list once it loses focus; gaining focus leaves the list as it is.
 */
package app.channel.list

import android.view.View
import android.widget.ListView

class MenuFocusListener(val adapter: ChannelAdapter,
						val menuList: ListView) : View.OnFocusChangeListener {

	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		if (!hasFocus) {
			menuList.visibility = View.GONE
		}
	}
}
