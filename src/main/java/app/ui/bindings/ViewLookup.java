package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

/** What the plain bindings share: inflating a layout's root and finding its required views. */
public final class ViewLookup {

	/** Inflates layout, adds it to parent when attach, and returns the layout's root. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attach) {
		View view = inflater.inflate(layout, parent, false);
		if (attach) parent.addView(view);
		return (T) view;
	}

	/** The view with id under root; a missing one throws, naming it. */
	public static <T extends View> T find(View root, int id) {
		T view = ViewBindings.findChildViewById(root, id);
		if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
		return view;
	}
}
