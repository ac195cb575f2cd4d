/*
 * Inflates the title_view layout into this ConstraintLayout to serve as a Leanback title area. It
 * also exposes a CustomTitlePresenter built on this view as its TitleViewAdapter.
 */
package com.drasavan.liveiptv.tv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.TitleViewAdapter
import app.tv.presenter.CustomTitlePresenter
import com.drasavan.liveiptv.R

class CustomTitleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private lateinit var searchOrb: View
    /**
     * Runs before the init block, so this view has no inflated children when the presenter is
     * created.
     */
    val titleViewAdapter: TitleViewAdapter = CustomTitlePresenter(this)

    init {
        LayoutInflater.from(context).inflate(R.layout.title_view, this).run {
            // inflate attaches the layout to this view and returns this view, so the lookup
            // searches the inflated children.
            searchOrb = findViewById(R.id.search_orb)
        }
    }
}
