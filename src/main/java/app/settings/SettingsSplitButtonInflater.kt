/*
 * Exposes SettingsSplitButtonBinding.inflate as one shared function object for callers that take
 * an (inflater, parent, attach) factory, passing all three arguments through unchanged.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.SettingsSplitButtonBinding

object SettingsSplitButtonInflater : (LayoutInflater, ViewGroup?, Boolean) -> SettingsSplitButtonBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): SettingsSplitButtonBinding {
        return SettingsSplitButtonBinding.inflate(inflater, container, attachToRoot)
    }
}
