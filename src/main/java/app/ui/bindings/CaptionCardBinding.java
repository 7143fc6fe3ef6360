/*
 * Abstract data-binding holder for the caption_card layout, keeping typed references to a text
 * view, a card and an image view. A concrete subclass fills them from the inflated views, and
 * inflate builds that subclass through the data-binding library.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public abstract class CaptionCardBinding extends ViewDataBinding {

	public final MaterialTextView leading;
	public final MaterialCardView card;
	public final AppCompatImageView trailing;

	/**
	 * Views arrive as trailing, card, leading, which is not the field order, so subclasses must
	 * pass them in this order. The component goes to the base with zero observable fields.
	 */
	public CaptionCardBinding(View root, AppCompatImageView trailing, MaterialCardView card, MaterialTextView leading, Object component) {
		super(component, root, 0);
		this.leading = leading;
		this.card = card;
		this.trailing = trailing;
	}

	public static CaptionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		DataBinderMapperImpl component = DataBindingUtil.sMapper;
		// The cast relies on the library returning the binding registered for
		// R.layout.caption_card. The flag decides whether the inflated view is attached to root.
		return (CaptionCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.caption_card, root, flag, null);
	}

}
