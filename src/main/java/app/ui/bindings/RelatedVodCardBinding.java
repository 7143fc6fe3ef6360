package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class RelatedVodCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final AppCompatImageView cover = find(R.id.cover);
	public final MaterialTextView title = find(R.id.title);

	private RelatedVodCardBinding(View root) { super(root); }

	public static RelatedVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new RelatedVodCardBinding(layout(inflater, R.layout.vod_card, parent, attach));
	}
}
