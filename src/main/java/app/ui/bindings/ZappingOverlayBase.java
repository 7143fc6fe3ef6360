/*
 * Exposes the views of the zapping overlay layout as final fields that a data-binding subclass
 * passes in. These are the player view, the interceptor root, and the zapping card with its logo,
 * title, EPG texts and progress indicator. The constructor only stores the references and checks
 * none of them. inflate creates the binding through ViewDataBinding.inflateInternal for
 * zapping_overlay without a binding component and casts the result to this type.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import fr.nextv.atv.exo_player.MyExoPlayerView;
import fr.nextv.atv.ui.views.InterceptorConstraintLayout;

public abstract class ZappingOverlayBase extends ViewDataBinding {
	public final MyExoPlayerView playerView;
	public final InterceptorConstraintLayout root;
	public final MaterialCardView zappingCard;
	public final MaterialTextView zappingEpgBegin;
	public final MaterialTextView zappingEpgTitle;
	public final AppCompatImageView zappingLogo;
	public final LinearProgressIndicator zappingProgress;
	public final MaterialTextView zappingTitle;

	public ZappingOverlayBase(Object component, View view, MyExoPlayerView playerView,
			InterceptorConstraintLayout root, MaterialCardView zappingCard, MaterialTextView zappingEpgBegin,
			MaterialTextView zappingEpgTitle, AppCompatImageView zappingLogo, LinearProgressIndicator zappingProgress,
			MaterialTextView zappingTitle) {
		// Zero means no observable fields are tracked by this binding.
		super(component, view, 0);
		this.playerView = playerView;
		this.root = root;
		this.zappingCard = zappingCard;
		this.zappingEpgBegin = zappingEpgBegin;
		this.zappingEpgTitle = zappingEpgTitle;
		this.zappingLogo = zappingLogo;
		this.zappingProgress = zappingProgress;
		this.zappingTitle = zappingTitle;
	}

	public static ZappingOverlayBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (ZappingOverlayBase) inflateInternal(inflater, R.layout.zapping_overlay, root, flag, null);
	}
}
