/*
 * Robolectric tests that view bindings inflate their layouts in the app theme and find their
 * views. Every inflater is called through the three-argument inflate signature without attaching
 * to a shared FrameLayout parent, and reflection then asserts each public View-typed field is
 * non-null, naming the binding and field on failure. The other tests cover a binding that adds two
 * roots to its parent, the message a binding gives for a missing view, and an inflate that
 * attaches its root.
 */
package app

import android.view.*
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.home.HomeBindingInflater
import app.livetv.actions.GroupCardInflater
import app.livetv.adapters.HorizontalExplorerInflater
import app.settings.SettingsSplitButtonInflater
import app.ui.bindings.*
import com.knock.market.R
import filter.FilterCategoriesInflater
import livetv.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import player.VodPlayerInflater
import ui.binders.*
import ui.binding.actor.*
import ui.binding.card.*

class BindingsTest : Robo() {
  // Layouts resolve theme attributes, so inflation needs the app theme around the application
  // context.
  private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Program)
  private val inflater = LayoutInflater.from(context)
  private val parent = FrameLayout(context)

  @Test fun everyBindingInflatesItsLayoutAndFindsItsViews() {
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
    for (inflate in inflaters) {
      // Entries of another shape fail this cast with a ClassCastException.
      val binding = (inflate as (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding)(inflater, parent, false)
      // Only fields whose type is View or a subclass are checked.
      for (f in binding.javaClass.fields) if (View::class.java.isAssignableFrom(f.type)) assertNotNull("${binding.javaClass.simpleName}.${f.name}", f.get(binding))
    }
  }

  @Test fun multiViewTextBindingTagsEveryRoot() {
    val binding = MultiViewTextBase.inflate(inflater, parent, false)
    // Both roots land in the parent even with attach false, and the label is the second.
    assertEquals(2, parent.childCount)
    assertSame(parent.getChildAt(1), binding.label)
    // Each root carries the binding under the dataBinding tag id.
    for (i in 0 until parent.childCount) assertSame(binding, parent.getChildAt(i).getTag(R.id.dataBinding))
  }

  @Test fun heroBannerBindNamesTheFirstMissingView() {
    val view = inflater.inflate(R.layout.hero_banner, parent, false)
    // Both title and logo are removed, and the message names only logo, so bind checks logo first
    // and stops at it.
    for (id in listOf(R.id.title, R.id.logo)) view.findViewById<View>(id).let { (it.parent as ViewGroup).removeView(it) }
    val error = assertThrows(NullPointerException::class.java) { HeroBannerBinding.bind(view) }
    assertEquals("Missing required view with ID: com.knock.market:id/logo", error.message)
  }

  @Test fun settingsHeaderInflateAttachesTheTextToTheParent() {
    // With attach true the root becomes the parent's first child; headerText and headerLabel refer
    // to the same view.
    val binding = SettingsHeaderBinding.inflate(inflater, parent, true)
    assertSame(binding.root, parent.getChildAt(0))
    assertSame(binding.headerText, binding.headerLabel)
  }
}
