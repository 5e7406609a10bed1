/*
 * Data-binding adapters that map layout attributes onto visibility, Glide image loading, a left
 * compound drawable, and an enabled state shown as dimmed opacity.
 */
package net.zenvevik.skinsilo.ui.util

import android.databinding.BindingAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

object BindingAdapters {

    @BindingAdapter("visible")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        // Null counts as false, so an unset binding hides the view and frees its layout space.
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun setImageUrl(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView.context)
            .load(imageUrl)
            .into(imageView)
    }

    @BindingAdapter("drawableLeft")
    @JvmStatic
    fun setDrawableLeft(textView: TextView, drawableLeft: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0)
    }

    @BindingAdapter("opacityDisable")
    @JvmStatic
    fun setOpacityDisable(view: View, disabled: Boolean) {
        view.isEnabled = disabled.not()
        // Disabled views drop to 20% opacity.
        view.alpha = if (disabled) .2f else 1f
    }
}
