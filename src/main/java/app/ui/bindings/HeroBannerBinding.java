/*
 * View binding for the hero banner layout that looks up each required child view by id and fails
 * with the first id it cannot find. The root must be a ConstraintLayout; bind casts it without
 * checking. A guideline is required to exist but is not kept.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

import fr.nextv.atv.scenes.root.FadingImageView;
import fr.nextv.atv.ui.views.HorizontalGrid;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// @formatter:off
public final class HeroBannerBinding implements ViewBinding {

	public HeroBannerBinding(ConstraintLayout rootLayout, FadingImageView background, HorizontalGrid items, AppCompatImageView logo, MaterialTextView subtitle,
			MaterialTextView title) {
		this.rootLayout = rootLayout;
		this.background = background;
		this.items = items;
		this.logo = logo;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	public final View getRoot() {
		return rootLayout;
	}

	/**
	 * Each lookup runs only if the previous one succeeded, and id always holds the id being looked
	 * for. For example, if background and items are found but logo is not, id is R.id.logo when
	 * the loop of checks falls through.
	 */
	public static HeroBannerBinding bind(View element) {
		int id = R.id.background;
		FadingImageView background = (FadingImageView) ViewBindings.findChildViewById(element, R.id.background);
		if (background != null) {
			id = R.id.items;
			HorizontalGrid items = (HorizontalGrid) ViewBindings.findChildViewById(element, R.id.items);
			if (items != null) {
				id = R.id.logo;
				AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(element, R.id.logo);
				if (logo != null) {
					// maxBottom must be present for binding to succeed, even though it is not
					// stored in a field.
					id = R.id.maxBottom;
					Guideline maxBottom = (Guideline) ViewBindings.findChildViewById(element, R.id.maxBottom);
					if (maxBottom != null) {
						id = R.id.subtitle;
						MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(element, R.id.subtitle);
						if (subtitle != null) {
							id = R.id.title;
							MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(element, R.id.title);
							if (title != null) {
								// Throws ClassCastException rather than the missing-view error if
								// element is not a ConstraintLayout.
								return new HeroBannerBinding((ConstraintLayout) element, background, items, logo, subtitle, title);
							}
						}
					}
				}
			}
		}
		// getResourceName gives the full package:type/entry name of the id that was missing.
		String message = element.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(message));
	}

	public final FadingImageView background;
	public final HorizontalGrid items;
	public final AppCompatImageView logo;
	public final MaterialTextView subtitle;
	public final MaterialTextView title;
	public final ConstraintLayout rootLayout;
}
//@formatter:on
