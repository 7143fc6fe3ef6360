package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

/** The zero page: its web view, title, message and the list of choices it fills. */
public final class SettingsBinding implements ViewBinding {

	private final View rootView;
	public final WebView webView;
	public final MaterialTextView titleView;
	public final MaterialTextView messageView;
	public final LinearLayout options;

	private SettingsBinding(View rootView) {
		this.rootView = rootView;
		webView = ViewLookup.find(rootView, R.id.webView);
		titleView = ViewLookup.find(rootView, R.id.titleView);
		messageView = ViewLookup.find(rootView, R.id.messageView);
		options = ViewLookup.find(rootView, R.id.options);
	}

	@Override
	public View getRoot() {
		return rootView;
	}

	public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new SettingsBinding(ViewLookup.inflate(inflater, R.layout.settings, parent, attach));
	}
}
