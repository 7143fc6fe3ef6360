/*
 * Base for view bindings built by hand. It stores the inflated root, and subclasses resolve their
 * views in field initializers, which run after this constructor has stored the root.
 */
package app.ui.bindings;

import android.view.*;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public abstract class LayoutBinding implements ViewBinding {
	private final View root;

	protected LayoutBinding(View root) {
		this.root = root;
	}

	@Override
	public View getRoot() {
		return root;
	}

	@SuppressWarnings("unchecked")
	protected final <T extends View> T root() {
		return (T) root;
	}

	protected final <T extends View> T find(int id) {
		// Only the root's descendants are searched, so a subclass reaches the root itself through
		// root(). A view of the wrong type fails with ClassCastException at the subclass field.
		T view = ViewBindings.findChildViewById(root, id);
		if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
		return view;
	}

	protected static View layout(LayoutInflater inflater, int layout, ViewGroup parent, boolean attach) {
		// With attach false, parent still supplies layout params. When attach is true, parent must
		// not be null.
		View view = inflater.inflate(layout, parent, false);
		if (attach) parent.addView(view);
		return view;
	}
}
