/*
 * Binding whose layout root is a single MaterialButton, cast by root() while the object is built.
 * A root of any other type throws ClassCastException.
 */
package app.ui.bindings;

import android.view.*;
import com.google.android.material.button.MaterialButton;
import com.knock.market.R;

public final class VodHeaderActionBinding extends LayoutBinding {
	public final MaterialButton button = root();

	private VodHeaderActionBinding(View root) { super(root); }

	public static VodHeaderActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new VodHeaderActionBinding(layout(inflater, R.layout.vod_header_action, parent, attach));
	}
}
