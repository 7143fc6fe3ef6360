/*
 * Data-binding base for the multi_view_text layout, holding a card and two text views. Its inflate
 * collects every root view the layout adds to the parent and hands them all to the data-binding
 * mapper together.
 */
package app.ui.bindings;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public abstract class MultiViewTextBase extends ViewDataBinding {
	public final MaterialCardView card;
	public final MaterialTextView label;
	public final MaterialTextView text;

	public MultiViewTextBase(View root, MaterialCardView card, MaterialTextView label, MaterialTextView text, Object component) {
		super(component, root, 0);
		this.card = card;
		this.label = label;
		this.text = text;
	}

	// The layout is a merge, so its roots are always added to root; flag is not used.
	public static MultiViewTextBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		// For example, with 2 existing children and 3 added roots, roots has length 3 and takes
		// children 2 to 4. root must not be null.
		int first = root.getChildCount();
		inflater.inflate(R.layout.multi_view_text, root, true);
		View[] roots = new View[root.getChildCount() - first];
		for (int i = 0; i < roots.length; i++) roots[i] = root.getChildAt(first + i);
		return (MultiViewTextBase) DataBindingUtil.sMapper.getDataBinder(null, roots, R.layout.multi_view_text);
	}
}
