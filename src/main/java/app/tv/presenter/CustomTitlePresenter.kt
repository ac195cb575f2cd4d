package app.tv.presenter

import android.view.View
import androidx.leanback.widget.TitleViewAdapter
import com.drasavan.liveiptv.R

/**
 * Title adapter whose search affordance is the view's search orb.
 */
class CustomTitlePresenter(private val view: View) : TitleViewAdapter() {
    override fun getSearchAffordanceView(): View = view.findViewById(R.id.search_orb)
}
