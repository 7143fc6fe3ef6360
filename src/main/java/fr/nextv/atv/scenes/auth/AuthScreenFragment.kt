package fr.nextv.atv.scenes.auth

import androidx.fragment.app.Fragment

/** The sign-in screen (issue 10). */
class AuthScreenFragment : Fragment()
