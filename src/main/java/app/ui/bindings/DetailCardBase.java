/*
 * Exposes the views of the detail card layout as final fields that a data-binding subclass passes
 * into the constructor. inflate goes through ViewDataBinding.inflateInternal and returns whichever
 * binding the data-binding mapper has registered for detail_card.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public abstract class DetailCardBase extends ViewDataBinding {
	public final AppCompatImageView cover;
	public final MaterialTextView headline;
	public final LinearProgressIndicator progress;
	public final ConstraintLayout root;
	public final MaterialTextView synopsis;
	public final MaterialTextView title;

	public DetailCardBase(Object component, View view, AppCompatImageView cover, MaterialTextView headline,
			LinearProgressIndicator progress, ConstraintLayout root, MaterialTextView synopsis, MaterialTextView title) {
		// Zero tells ViewDataBinding that this binding tracks no observable fields.
		super(component, view, 0);
		this.cover = cover;
		this.headline = headline;
		this.progress = progress;
		this.root = root;
		this.synopsis = synopsis;
		this.title = title;
	}

	/**
	 * flag is passed on as attach-to-parent and no binding component is supplied. The cast throws
	 * ClassCastException if the mapper returns a binding of another type.
	 */
	public static DetailCardBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (DetailCardBase) inflateInternal(inflater, R.layout.detail_card, root, flag, null);
	}
}
