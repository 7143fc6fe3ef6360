/*
 * A Material Slider with the two-argument constructor that layout inflation needs, and no added
 * behavior.
 */
package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

class VodSlider(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs)
