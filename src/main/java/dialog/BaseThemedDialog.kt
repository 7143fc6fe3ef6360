package dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import com.knock.market.R
import dialog.h0_2
import dialog.i0_2
import dialog.k_2
import dialog.n_2
import dialog.r_2
import kotlin.jvm.internal.j_2

/**
 * The theme id is resolved before the superclass constructor runs; zero falls back to the context
 * theme's dialogTheme attribute.
 */
abstract class BaseThemedDialog(
    context: Context,
    themeResId: Int
) : ComponentDialog(context, resolveThemeId(context, themeResId)), n_2 {

    val keyHelper = i0_2(this as k_2)
    
    var delegateImpl: h0_2? = null

    /**
     * Repeats the resolution so the delegate gets the same theme id as the superclass.
     */
    init {
        val resolved = resolveThemeId(context, themeResId)
        (getDelegate() as h0_2).p0 = resolved
        getDelegate().g(null)
    }

    final override fun a() {}

    final override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
        getDelegate().a(view, params)
    }

    final override fun b() {}

    final override fun c() {}

    final override fun dismiss() {
        super.dismiss()
        getDelegate().h()
    }

    /**
     * Requires a window, and throws if there is none. Events go through keyHelper with the decor
     * view; superDispatchKeyEvent keeps the default path reachable.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView = window!!.decorView
        return j_2.x(keyHelper, decorView, this, event)
    }

    /**
     * Created on first use and reused afterwards; init calls it, so it exists before onCreate.
     */
    fun getDelegate(): r_2 {
        if (delegateImpl == null) {
            val t = r_2.a
            delegateImpl = h0_2(context, window, this, this)
        }
        return delegateImpl!!
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T : View> findViewById(id: Int): T? {
        val delegate = getDelegate() as h0_2
        delegate.x()
        return delegate.H.findViewById(id) as T?
    }

    internal fun superDispatchKeyEvent(event: KeyEvent): Boolean = super.dispatchKeyEvent(event)

    final override fun invalidateOptionsMenu() {
        getDelegate().d()
    }

    /**
     * The delegate's b runs before super.onCreate, and g runs after with the saved state.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        getDelegate().b()
        super.onCreate(savedInstanceState)
        getDelegate().g(savedInstanceState)
    }

    public final override fun onStop() {
        super.onStop()
        with(getDelegate() as h0_2) {
            D()
            K?.apply {
                B = false
                A?.a()
            }
        }
    }

    final override fun setContentView(layoutResID: Int) {
        getDelegate().k(layoutResID)
    }

    final override fun setContentView(view: View) {
        getDelegate().l(view)
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        getDelegate().m(view, params)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        getDelegate().n(title)
    }

    /**
     * Resolves the string so the delegate gets the same title text as the superclass.
     */
    final override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        getDelegate().n(context.getString(titleId))
    }
}

/**
 * Nonzero ids pass through unchanged; an unresolved attribute leaves resourceId at 0.
 */
private fun resolveThemeId(context: Context, themeResId: Int): Int {
    if (themeResId != 0) return themeResId
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.dialogTheme, typedValue, true)
    return typedValue.resourceId
}
