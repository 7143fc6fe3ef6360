package androidx.databinding;

import android.view.View;

import com.knock.market.R;

import app.ui.bindings.CaptionCardContentBinding;
import app.ui.bindings.ListItemCardBinding;
import app.ui.bindings.TabsBinding;

/**
 * The app's map from each data-binding layout to the binding class that holds its views.
 */
public class DataBinderMapperImpl {

	public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
		if (layoutId == R.layout.tabs) return new TabsBinding(view);
		if (layoutId == R.layout.caption_card) return new CaptionCardContentBinding(view);
		if (layoutId == R.layout.elevated_button) return new ListItemCardBinding(view);
		throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
	}
}
