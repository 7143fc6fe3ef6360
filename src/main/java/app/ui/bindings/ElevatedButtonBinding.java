/*
 * Abstract data-binding holder for the elevated_button layout, keeping two images, a card and two
 * text views. Subclasses map the inflated views into these fields, and inflate creates the
 * registered subclass.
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

public abstract class ElevatedButtonBinding extends ViewDataBinding {

	public final AppCompatImageView leadingImage;
	public final MaterialCardView card;
	public final MaterialTextView subtitle;
	public final MaterialTextView text;
	public final AppCompatImageView trailingImage;

	/**
	 * Parameter order is leadingImage, card, subtitle, text, trailingImage. A subclass such as
	 * ListItemCardBinding must pick its array slots to match this order.
	 */
	public ElevatedButtonBinding(Object component, View view, AppCompatImageView leadingImage, MaterialCardView card, MaterialTextView subtitle,
			MaterialTextView text, AppCompatImageView trailingImage) {
		super(component, view, 0);
		this.leadingImage = leadingImage;
		this.card = card;
		this.subtitle = subtitle;
		this.text = text;
		this.trailingImage = trailingImage;
	}

	public static ElevatedButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		DataBinderMapperImpl component = DataBindingUtil.sMapper;
		// The cast holds only if the library maps R.layout.elevated_button to a subclass of this
		// type. The flag controls attaching the result to root.
		return (ElevatedButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.elevated_button, root, flag, null);
	}

}
