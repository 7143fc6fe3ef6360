/*
 * Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding, which no registry here
 * serves. It holds only what the app's bindings call: the root view, collecting a layout's views
 * into binding slots, inflating a layout into its binding through the app's DataBinderMapperImpl,
 * and running a pending rebind.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.*;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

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

    /** Runs the pending bindings on the root's next frame. */
    protected void requestRebind() {
        mRoot.post(() -> {
            if (hasPendingBindings()) executeBindings();
        });
    }

    /** Inflates the layout and hands it to the app's mapper, which builds the layout's binding. */
    public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return DataBindingUtil.sMapper.getDataBinder(bindingComponent, view, layoutId);
    }

    /** Collects the views under root into numBindings slots: the root at 0, the mapped ids at theirs. */
    public static Object[] l0(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        k0(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * Puts view and its descendants into their slots: a view tagged "binding_N" goes to slot N, a
     * root otherwise to slot 0, and any other view by its id's entry in viewsWithIds.
     */
    public static void k0(View view, Object[] bindings, Object includes, SparseIntArray viewsWithIds, boolean isRoot) {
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
                k0(group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }
}
