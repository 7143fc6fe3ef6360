/*
 * Fades each newly set drawable in. Alpha drops to zero after every set and animates back to one.
 */
package fr.nextv.atv.scenes.root

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FadingImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        alpha = 0f
        animate().alpha(1f)
    }
}
