/*
 * A StyledPlayerView that can be built in code with just a context or from layout XML with
 * attributes.
 */
package fr.nextv.atv.exo_player

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView

class MyExoPlayerView(context: Context, attrs: AttributeSet? = null) : StyledPlayerView(context, attrs)
