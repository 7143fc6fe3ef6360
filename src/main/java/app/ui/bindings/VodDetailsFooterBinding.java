/*
 * Reads the title and horizontal grid out of simple_row_view, the same layout SimpleRowViewBinding
 * uses. Because it never casts the root, its construction does not depend on the root's view type.
 */
package app.ui.bindings;

import android.view.*;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import fr.nextv.atv.ui.views.HorizontalGrid;

public final class VodDetailsFooterBinding extends LayoutBinding {
	public final MaterialTextView title = find(R.id.title);
	public final HorizontalGrid grid = find(R.id.grid);

	private VodDetailsFooterBinding(View root) { super(root); }

	public static VodDetailsFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new VodDetailsFooterBinding(layout(inflater, R.layout.simple_row_view, parent, attach));
	}
}
