/*
 * Exposes the views of the error row layout, a card root with three text views, as final fields
 * that a data-binding subclass supplies. inflate creates the binding through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.ui.bindings;

import android.view.*;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public abstract class ErrorRowBase extends ViewDataBinding {
	public final MaterialTextView error;
	public final MaterialTextView leading;
	public final MaterialCardView root;
	public final MaterialTextView trailing;

	public ErrorRowBase(Object component, View view, MaterialTextView error, MaterialTextView leading,
			MaterialCardView root, MaterialTextView trailing) {
		// Zero means no observable fields are tracked by this binding.
		super(component, view, 0);
		this.error = error;
		this.leading = leading;
		this.root = root;
		this.trailing = trailing;
	}

	public static ErrorRowBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (ErrorRowBase) inflateInternal(inflater, R.layout.error_row, root, flag, null);
	}
}
