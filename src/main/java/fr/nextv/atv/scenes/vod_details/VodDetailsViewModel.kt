package fr.nextv.atv.scenes.vod_details

import android.content.Context
import androidx.lifecycle.ViewModel

/** Loads a VOD's details (issue 9). */
class VodDetailsViewModel(val context: Context) : ViewModel()
