package androidx.databinding;

import android.view.View;

import com.knock.market.R;

import app.ui.bindings.*;

public class DataBinderMapperImpl {

	public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
		if (layoutId == R.layout.tabs) return new TabsBinding(view);
		if (layoutId == R.layout.caption_card) return new CaptionCardContentBinding(view);
		if (layoutId == R.layout.elevated_button) return new ListItemCardBinding(view);
		if (layoutId == R.layout.detail_card) return new DetailCardBinding(view);
		if (layoutId == R.layout.error_row) return new ErrorRowBinding(view);
		if (layoutId == R.layout.player_overlay) return new PlayerOverlayBinding(view);
		if (layoutId == R.layout.poster_card) return new PosterCardBinding(view);
		if (layoutId == R.layout.text_view) return new TextViewBinding(view);
		if (layoutId == R.layout.vertical_grid) return new VerticalGridBinding(view);
		if (layoutId == R.layout.zapping_overlay) return new ZappingOverlayBinding(view);
		throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
	}

	// For layouts with several roots (a merge).
	public ViewDataBinding getDataBinder(Object component, View[] views, int layoutId) {
		if (layoutId == R.layout.multi_view_text) return new MultiViewTextBinding(views);
		throw new IllegalArgumentException("No binding for layout " + views[0].getResources().getResourceName(layoutId));
	}
}
