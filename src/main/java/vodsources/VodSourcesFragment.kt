package vodsources

import androidx.fragment.app.Fragment

/** The other sources of a movie at the provider (issue 9). */
class VodSourcesFragment : Fragment()
