/*
 * Updates a settings screen's web view and texts on a coroutine, carrying a page id and an HTML
 * string. invoke creates a new instance with the same fragment, id and text, then runs
 * invokeSuspend once. That body acts only when the fragment's binding exists. It runs a script
 * call with the id in the web view, sets the title to a fixed string and renders the HTML into the
 * message view.
 */
package app.settings;

import android.text.Html;

import kotlin.coroutines.Continuation;
import com.knock.market.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.bindings.SettingsBinding;
import kotlinx.coroutines.CoroutineScope;

public final class ZeroPageLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String htmlText;
    public final String zeroPageId;
    public final ScreenFragment fragment;

    public ZeroPageLoader(ScreenFragment screenFragment, String zeroPageId, String htmlText, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
        this.zeroPageId = zeroPageId;
        this.htmlText = htmlText;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ZeroPageLoader(this.fragment, this.zeroPageId, this.htmlText, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ZeroPageLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        SettingsBinding binding = (SettingsBinding) fragment.binding;
        if (binding != null) {
            // No callback is given, so the script's result is discarded.
            binding.webView.evaluateJavascript("loadZer('" + zeroPageId + "');", null);
            binding.titleView.setText(fragment.getString(R.string.add_a_playlist));
            binding.messageView.setText(Html.fromHtml(htmlText));
        }
        // Returns the binding rather than Unit; when the binding is null, nothing is touched and
        // null comes back.
        return binding;
    }
}
