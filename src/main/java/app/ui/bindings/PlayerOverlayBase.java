/*
 * Exposes the views of the player overlay layout as final fields that a data-binding subclass
 * passes into the constructor. These include the player view, the seek slider, the playback
 * buttons, the time labels, the captions card and the error text. The constructor only stores the
 * references and checks none of them, so a null argument stays null in its field. inflate goes
 * through ViewDataBinding.inflateInternal with no binding component, then casts whatever binding
 * the mapper has registered for player_overlay to this type.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import fr.nextv.atv.exo_player.MyExoPlayerView;
import fr.nextv.atv.ui.views.*;

public abstract class PlayerOverlayBase extends ViewDataBinding {
	public final LinearLayoutCompat actions;
	public final MaterialButton aspectRatio;
	public final MaterialButton audio;
	public final ConstraintLayout bottomUi;
	public final MaterialCardView captionsCard;
	public final VerticalGrid captionsGrid;
	public final MaterialTextView cardTitle;
	public final MaterialTextView currentPosition;
	public final MaterialTextView duration;
	public final HorizontalGrid info;
	public final View mask;
	public final MaterialButton nextEpisode;
	public final MaterialButton playPause;
	public final MaterialTextView playerError;
	public final MyExoPlayerView playerView;
	public final InterceptorConstraintLayout root;
	public final VodSlider slider;
	public final MaterialTextView subtitle;
	public final MaterialButton subtitles;
	public final MaterialTextView title;

	public PlayerOverlayBase(Object component, View view, LinearLayoutCompat actions, MaterialButton aspectRatio,
			MaterialButton audio, ConstraintLayout bottomUi, MaterialCardView captionsCard, VerticalGrid captionsGrid,
			MaterialTextView cardTitle, MaterialTextView currentPosition, MaterialTextView duration, HorizontalGrid info,
			View mask, MaterialButton nextEpisode, MaterialButton playPause, MaterialTextView playerError,
			MyExoPlayerView playerView, InterceptorConstraintLayout root, VodSlider slider, MaterialTextView subtitle,
			MaterialButton subtitles, MaterialTextView title) {
		// Zero tells ViewDataBinding to track no observable fields for this binding.
		super(component, view, 0);
		this.actions = actions;
		this.aspectRatio = aspectRatio;
		this.audio = audio;
		this.bottomUi = bottomUi;
		this.captionsCard = captionsCard;
		this.captionsGrid = captionsGrid;
		this.cardTitle = cardTitle;
		this.currentPosition = currentPosition;
		this.duration = duration;
		this.info = info;
		this.mask = mask;
		this.nextEpisode = nextEpisode;
		this.playPause = playPause;
		this.playerError = playerError;
		this.playerView = playerView;
		this.root = root;
		this.slider = slider;
		this.subtitle = subtitle;
		this.subtitles = subtitles;
		this.title = title;
	}

	/**
	 * flag goes through as attach-to-parent, so with true the overlay is added to root. The cast
	 * throws ClassCastException if the mapper yields another binding type.
	 */
	public static PlayerOverlayBase inflate(LayoutInflater inflater, ViewGroup root, boolean flag) {
		return (PlayerOverlayBase) inflateInternal(inflater, R.layout.player_overlay, root, flag, null);
	}
}
