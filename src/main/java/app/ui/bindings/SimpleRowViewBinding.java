/*
 * Binding for the simple row layout. Its root must be a LinearLayout, exposed as rowContainer, and
 * the title and horizontal grid are found beneath it. VodDetailsFooterBinding inflates the same
 * layout without typing the root.
 */
package app.ui.bindings;

import android.view.*;
import android.widget.LinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import fr.nextv.atv.ui.views.HorizontalGrid;

public final class SimpleRowViewBinding extends LayoutBinding {
	public final LinearLayout rowContainer = root();
	public final MaterialTextView title = find(R.id.title);
	public final HorizontalGrid grid = find(R.id.grid);

	private SimpleRowViewBinding(View root) { super(root); }

	public static SimpleRowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new SimpleRowViewBinding(layout(inflater, R.layout.simple_row_view, parent, attach));
	}
}
