/*
 * Binding for the settings layout. Once inflate has built the layout, it resolves the web view,
 * the title and message texts, and the options container by id. If any of the four is missing, it
 * throws NullPointerException naming that id.
 */
package app.ui.bindings;

import android.view.*;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class SettingsBinding extends LayoutBinding {
	public final WebView webView = find(R.id.webView);
	public final MaterialTextView titleView = find(R.id.titleView);
	public final MaterialTextView messageView = find(R.id.messageView);
	public final LinearLayout options = find(R.id.options);

	private SettingsBinding(View root) { super(root); }

	public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new SettingsBinding(layout(inflater, R.layout.settings, parent, attach));
	}
}
