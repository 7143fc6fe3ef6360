/*
 * Routes content, view lookup, titles, menu invalidation and lifecycle through a lazily created
 * AppCompatDelegate, so AppCompat views and theming work inside a ComponentDialog. The theme id is
 * resolved for the superclass constructor and again in init for the delegate. A zero id falls back
 * to the context theme's dialogTheme attribute. Key events pass through KeyEventDispatcher, and
 * keyHelper calls back into superDispatchKeyEvent to reach the platform dispatch.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import com.knock.market.R
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.core.view.KeyEventDispatcher

abstract class BaseThemedDialog(
    context: Context,
    themeResId: Int
) : ComponentDialog(context, resolveThemeId(context, themeResId)), AppCompatCallback {

    /**
     * Gives KeyEventDispatcher a fallback that calls ComponentDialog's dispatch rather than this
     * class's override, which would loop back here.
     */
    val keyHelper = KeyEventDispatcher.Component { superDispatchKeyEvent(it) }
    
    var delegateImpl: AppCompatDelegate? = null

    /**
     * Runs after the field initializers, so the delegate created here is kept; it gets the same
     * resolved theme as the superclass and an early onCreate with no saved state.
     */
    init {
        val resolved = resolveThemeId(context, themeResId)
        getDelegate().setTheme(resolved)
        getDelegate().onCreate(null)
    }

    final override fun onSupportActionModeStarted(mode: ActionMode) {}

    final override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
        getDelegate().addContentView(view, params)
    }

    final override fun onSupportActionModeFinished(mode: ActionMode) {}

    /**
     * Returning null lets the delegate start its own action mode; the started and finished
     * callbacks above do nothing.
     */
    final override fun onWindowStartingSupportActionMode(callback: ActionMode.Callback): ActionMode? = null

    final override fun dismiss() {
        super.dismiss()
        // The delegate is torn down only after the platform dismiss has run.
        getDelegate().onDestroy()
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Throws if the dialog has no window; passing the decor view lets its unhandled-key
        // listeners see the event before keyHelper does.
        val decorView = window!!.decorView
        return KeyEventDispatcher.dispatchKeyEvent(keyHelper, decorView, this, event)
    }

    fun getDelegate(): AppCompatDelegate {
        if (delegateImpl == null) {
            delegateImpl = AppCompatDelegate.create(this, this)
        }
        return delegateImpl!!
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T : View> findViewById(id: Int): T? {
        // Lookups go through the delegate, whose view hierarchy holds the content set by the
        // setContentView overloads.
        return getDelegate().findViewById<T>(id)
    }

    internal fun superDispatchKeyEvent(event: KeyEvent): Boolean = super.dispatchKeyEvent(event)

    final override fun invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu()
    }

    /**
     * The delegate's installViewFactory runs before super.onCreate, and its onCreate runs after
     * with the saved state.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        getDelegate().installViewFactory()
        super.onCreate(savedInstanceState)
        getDelegate().onCreate(savedInstanceState)
    }

    public final override fun onStop() {
        super.onStop()
        getDelegate().onStop()
    }

    final override fun setContentView(layoutResID: Int) {
        getDelegate().setContentView(layoutResID)
    }

    final override fun setContentView(view: View) {
        getDelegate().setContentView(view)
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        getDelegate().setContentView(view, params)
    }

    override fun setTitle(title: CharSequence?) {
        // Both the dialog's own title and the delegate's title are set; the int overload below
        // resolves the string first because the delegate takes text.
        super.setTitle(title)
        getDelegate().setTitle(title)
    }

    final override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        getDelegate().setTitle(context.getString(titleId))
    }
}

/**
 * A nonzero id is returned unchanged; 0 resolves R.attr.dialogTheme from the context theme, and
 * the result stays 0 if the attribute is absent.
 */
private fun resolveThemeId(context: Context, themeResId: Int): Int {
    if (themeResId != 0) return themeResId
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.dialogTheme, typedValue, true)
    return typedValue.resourceId
}
