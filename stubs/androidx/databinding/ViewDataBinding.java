// Stand-in for databinding-runtime's ViewDataBinding: only what the app's bindings call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.*;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
	private final View mRoot;

	/**
	 * bindingComponent and localFieldCount are dropped in this stub; the library's ViewDataBinding
	 * keeps the component and sizes its array of field observers from the count.
	 */
	protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
		mRoot = root;
	}

	@Override
	public View getRoot() {
		return mRoot;
	}

	public abstract void executeBindings();

	public abstract boolean hasPendingBindings();

	public abstract void invalidateAll();

	/**
	 * This stub posts a new check on every call, while the library sets a pending flag so that
	 * repeated requests before the next frame lead to a single rebind.
	 */
	protected void requestRebind() {
		mRoot.post(() -> {
			if (hasPendingBindings()) executeBindings();
		});
	}

	public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
			boolean attachToParent, Object bindingComponent) {
		View view = inflater.inflate(layoutId, parent, attachToParent);
		if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
		return DataBindingUtil.sMapper.getDataBinder(bindingComponent, view, layoutId);
	}

	public static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
		Object[] bindings = new Object[numBindings];
		mapBindings(root, bindings, includes, viewsWithIds, true);
		return bindings;
	}

	/**
	 * includes is ignored here, so views inside included layouts get no binding of their own,
	 * unlike the library, which binds each included layout.
	 */
	public static void mapBindings(View view, Object[] bindings, Object includes, SparseIntArray viewsWithIds, boolean isRoot) {
		Object tag = view.getTag();
		int index = -1;
		if (tag instanceof String && ((String) tag).startsWith("binding_")) {
			index = Integer.parseInt(((String) tag).substring("binding_".length()));
		} else if (isRoot) {
			index = 0;
		} else if (viewsWithIds != null && view.getId() != View.NO_ID) {
			index = viewsWithIds.get(view.getId(), -1);
		}
		if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				mapBindings(group.getChildAt(i), bindings, includes, viewsWithIds, false);
			}
		}
	}
}
