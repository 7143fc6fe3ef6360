/*
 * View binding for the settings header layout, whose root is a single MaterialTextView. Both
 * fields refer to that one view.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

import androidx.viewbinding.ViewBinding;

// @formatter:off
public final class SettingsHeaderBinding implements ViewBinding {

	/**
	 * Both arguments receive the same view from inflate, so the crossed assignment leaves both
	 * fields on the root.
	 */
	public SettingsHeaderBinding(MaterialTextView headerText, MaterialTextView headerLabel) {
		this.headerLabel = headerText;
		this.headerText = headerLabel;
	}

	@Override
	public final View getRoot() {
		return headerLabel;
	}

	public static SettingsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		// Inflates without attaching, then adds the view itself when flag is true. A null root
		// with flag true throws NullPointerException at addView.
		View view = inflater.inflate(R.layout.settings_header, root, false);
		if (flag) {
			root.addView(view);
		}
		if (view == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the layout's root is not a MaterialTextView.
		MaterialTextView text = (MaterialTextView) view;
		return new SettingsHeaderBinding(text, text);
	}

	public final MaterialTextView headerText;
	public final MaterialTextView headerLabel;
}
//@formatter:on
