/*
 * Data-binding base for the text_view layout, holding a single text view. inflate passes flag as
 * attach-to-parent and casts the mapper's binding to this type.
 */
package app.ui.bindings;

import android.view.*;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public abstract class TextViewBase extends ViewDataBinding {
	public final MaterialTextView text;

	public TextViewBase(Object component, View view, MaterialTextView text) {
		super(component, view, 0);
		this.text = text;
	}

	public static TextViewBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (TextViewBase) inflateInternal(inflater, R.layout.text_view, root, flag, null);
	}
}
