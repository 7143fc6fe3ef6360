/*
 * Data-binding base for the vertical_grid layout, holding one VerticalGrid. inflate creates it
 * through ViewDataBinding.inflateInternal with no binding component, and throws ClassCastException
 * if another binding type comes back.
 */
package app.ui.bindings;

import android.view.*;
import androidx.databinding.ViewDataBinding;
import com.knock.market.R;
import fr.nextv.atv.ui.views.VerticalGrid;

public abstract class VerticalGridBase extends ViewDataBinding {
	public final VerticalGrid grid;

	public VerticalGridBase(Object component, View view, VerticalGrid grid) {
		super(component, view, 0);
		this.grid = grid;
	}

	public static VerticalGridBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (VerticalGridBase) inflateInternal(inflater, R.layout.vertical_grid, root, flag, null);
	}
}
