package app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.home.HomeBindingInflater
import app.livetv.actions.GroupCardInflater
import app.livetv.adapters.HorizontalExplorerInflater
import app.settings.SettingsSplitButtonInflater
import app.ui.bindings.*
import com.knock.market.R
import filter.FilterCategoriesInflater
import livetv.AdaptiveChannelCardInflater
import livetv.RegularChannelCardInflaterAlt
import livetv.RootTvBindingInflater
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.VodPlayerInflater
import ui.binders.*
import ui.binding.actor.ActorHeaderBindingInflater
import ui.binding.actor.FragmentActorBindingInflater
import ui.binding.card.*

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Program)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val inflaters = listOf<Function<ViewBinding>>(
            ActorCardInflater, EpisodeCardInflater, RelatedVodCardInflater, SeasonCardInflater, SimpleRowViewInflater,
            VodDetailsFooterInflater, VodDetailsHeaderInflater, VodHeaderActionInflater, ActorCardBindingInflater,
            PendingVodCardBindingInflater, PlaceholderVodCardBindingInflater, RankedVodCardBindingInflater,
            RegularVodCardBindingInflater, SimpleRowViewBindingInflater, ActorHeaderBindingInflater,
            FragmentActorBindingInflater, HomeBindingInflater, GroupCardInflater, HorizontalExplorerInflater,
            app.livetv.adapters.RegularChannelCardInflater, livetv.RegularChannelCardInflater,
            RegularChannelCardInflaterAlt, AdaptiveChannelCardInflater, RootTvBindingInflater,
            FilterCategoriesInflater::inflate, VodPlayerInflater::inflate, SettingsSplitButtonInflater,
            SettingsBinding::inflate, SettingsHeaderBinding::inflate, ElevatedButtonBinding::inflate,
            CaptionCardBinding::inflate, DetailCardBase::inflate, ErrorRowBase::inflate, PlayerOverlayBase::inflate,
            PosterCardBase::inflate, TextViewBase::inflate, VerticalGridBase::inflate, ZappingOverlayBase::inflate,
            MultiViewTextBase::inflate, { i, p, a -> HeroBannerBinding.bind(i.inflate(R.layout.hero_banner, p, a)) },
        )
        @Suppress("UNCHECKED_CAST")
        for (inflate in inflaters) {
            val binding = (inflate as (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding)(inflater, parent, false)
            for (field in binding.javaClass.fields) if (View::class.java.isAssignableFrom(field.type)) {
                assertNotNull("${binding.javaClass.simpleName}.${field.name}", field.get(binding))
            }
        }
    }

    @Test
    fun multiViewTextBindingTagsEveryRoot() {
        val binding = MultiViewTextBase.inflate(inflater, parent, false)
        assertEquals(2, parent.childCount)
        assertSame(parent.getChildAt(1), binding.label)
        for (i in 0 until parent.childCount) assertSame(binding, parent.getChildAt(i).getTag(R.id.dataBinding))
    }

    @Test
    fun heroBannerBindNamesTheFirstMissingView() {
        val view = inflater.inflate(R.layout.hero_banner, parent, false)
        for (id in listOf(R.id.title, R.id.logo)) view.findViewById<View>(id).let { (it.parent as ViewGroup).removeView(it) }
        val error = assertThrows(NullPointerException::class.java) { HeroBannerBinding.bind(view) }
        assertEquals("Missing required view with ID: com.knock.market:id/logo", error.message)
    }

    @Test
    fun settingsHeaderInflateAttachesTheTextToTheParent() {
        val binding = SettingsHeaderBinding.inflate(inflater, parent, true)
        assertSame(binding.root, parent.getChildAt(0))
        assertSame(binding.headerText, binding.headerLabel)
    }
}
