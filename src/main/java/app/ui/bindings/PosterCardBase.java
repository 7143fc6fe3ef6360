/*
 * Exposes the images, texts and progress indicator of the poster card layout as final fields
 * supplied by a data-binding subclass. inflate builds the binding through
 * ViewDataBinding.inflateInternal for poster_card and casts the result.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public abstract class PosterCardBase extends ViewDataBinding {
	public final AppCompatImageView cover;
	public final MaterialTextView fallbackText;
	public final AppCompatImageView logo;
	public final LinearProgressIndicator progress;
	public final MaterialTextView title;

	public PosterCardBase(Object component, View view, AppCompatImageView cover, MaterialTextView fallbackText,
			AppCompatImageView logo, LinearProgressIndicator progress, MaterialTextView title) {
		// Zero means this binding registers no observable fields.
		super(component, view, 0);
		this.cover = cover;
		this.fallbackText = fallbackText;
		this.logo = logo;
		this.progress = progress;
		this.title = title;
	}

	/**
	 * With flag false, the layout comes back unattached, and root only supplies layout params.
	 */
	public static PosterCardBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (PosterCardBase) inflateInternal(inflater, R.layout.poster_card, root, flag, null);
	}
}
