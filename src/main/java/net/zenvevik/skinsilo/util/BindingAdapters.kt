/*
 * Data-binding adapters that resolve a color resource id against the view's context and apply it
 * as text color or CircleImageView border color.
 */
package net.zenvevik.skinsilo.util

import android.databinding.BindingAdapter
import android.support.v4.content.ContextCompat
import android.widget.TextView
import net.zenvevik.ui.views.CircleImageView

object BindingAdapters {

    @BindingAdapter("textColorId")
    @JvmStatic
    fun setTextColor(textView: TextView, colorId: Int) {
        // colorId must be a color resource id, not a raw color value.
        val color = ContextCompat.getColor(textView.context, colorId)
        textView.setTextColor(color)
    }

    @BindingAdapter("borderColorId")
    @JvmStatic
    fun setBorderColor(circleImageView: CircleImageView, colorId: Int) {
        val color = ContextCompat.getColor(circleImageView.context, colorId)
        circleImageView.setBorderColor(color)
    }
}
