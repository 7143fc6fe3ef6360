/*
 * Image and display helpers: loadImage hands a URL to Glide for this ImageView and reports to an
 * optional callback whether the image loaded or failed. ROW_DIFF is one shared item diff callback,
 * and screenMetrics returns the context's display metrics.
 */
package ui.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import diff.ItemDiffCallback

val ROW_DIFF = ItemDiffCallback(0)

fun Context.screenMetrics() = resources.displayMetrics

fun ImageView.loadImage(url: String?, callback: ((Boolean) -> Unit)? = null) {
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        // Both handlers return false so Glide carries on with its own handling of the target after
        // the callback hears the outcome, true on success and false on failure.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, first: Boolean) = false.also { callback?.invoke(false) }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, source: DataSource, first: Boolean) =
            false.also { callback?.invoke(true) }
    }).into(this)
}
