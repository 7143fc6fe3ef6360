/*
 * Maps a layout resource id to the binding class that wraps a view inflated from it. The
 * single-view method picks from a fixed switch of ten layouts, and the array method serves the one
 * layout that inflates to several root views. Both ignore the component argument and throw for a
 * layout they do not know.
 */
package androidx.databinding;

import android.view.View;
import com.knock.market.R;
import app.ui.bindings.*;

public class DataBinderMapperImpl {
	public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
		switch (layoutId) {
			case R.layout.tabs: return new TabsBinding(view);
			case R.layout.caption_card: return new CaptionCardContentBinding(view);
			case R.layout.elevated_button: return new ListItemCardBinding(view);
			case R.layout.detail_card: return new DetailCardBinding(view);
			case R.layout.error_row: return new ErrorRowBinding(view);
			case R.layout.player_overlay: return new PlayerOverlayBinding(view);
			case R.layout.poster_card: return new PosterCardBinding(view);
			case R.layout.text_view: return new TextViewBinding(view);
			case R.layout.vertical_grid: return new VerticalGridBinding(view);
			case R.layout.zapping_overlay: return new ZappingOverlayBinding(view);
		}
		// The message gives the resource name rather than the numeric id, so the failing layout
		// can be read in a crash.
		throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
	}

	// For layouts with several roots (a merge).
	public ViewDataBinding getDataBinder(Object component, View[] views, int layoutId) {
		if (layoutId == R.layout.multi_view_text) return new MultiViewTextBinding(views);
		throw new IllegalArgumentException("No binding for layout " + views[0].getResources().getResourceName(layoutId));
	}
}
