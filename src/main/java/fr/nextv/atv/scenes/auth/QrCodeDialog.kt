package fr.nextv.atv.scenes.auth

import androidx.fragment.app.DialogFragment

/** Shows the sign-in code (issue 10). */
class QrCodeDialog : DialogFragment()
