package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

/** A settings row split in two: the toggle (title, state) and the drag handle (its icon). */
public final class SettingsSplitButtonBinding implements ViewBinding {

	private final View rootView;
	public final View toggleArea;
	public final View dragArea;
	public final MaterialTextView title;
	public final MaterialTextView state;
	public final AppCompatImageView dragIcon;

	private SettingsSplitButtonBinding(View rootView) {
		this.rootView = rootView;
		toggleArea = ViewLookup.find(rootView, R.id.toggleArea);
		dragArea = ViewLookup.find(rootView, R.id.dragArea);
		title = ViewLookup.find(rootView, R.id.title);
		state = ViewLookup.find(rootView, R.id.state);
		dragIcon = ViewLookup.find(rootView, R.id.dragIcon);
	}

	@Override
	public View getRoot() {
		return rootView;
	}

	public static SettingsSplitButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new SettingsSplitButtonBinding(ViewLookup.inflate(inflater, R.layout.settings_split_button, parent, attach));
	}
}
