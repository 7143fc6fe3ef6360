/*
 * Exposes the constraint-layout root and tabs view of the tabs layout as fields that a
 * data-binding subclass passes in. inflate builds the binding through
 * ViewDataBinding.inflateInternal without a binding component and casts the result.
 */
package app.ui.bindings;

import android.view.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.knock.market.R;
import fr.nextv.atv.ui.views.TabsView;

public abstract class TabsBase extends ViewDataBinding {
	public final ConstraintLayout root;
	public final TabsView tabs;

	public TabsBase(Object component, View view, ConstraintLayout root, TabsView tabs) {
		super(component, view, 0);
		this.root = root;
		this.tabs = tabs;
	}

	public static TabsBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (TabsBase) inflateInternal(inflater, R.layout.tabs, root, flag, null);
	}
}
