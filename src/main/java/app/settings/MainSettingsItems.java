/*
 * Builds the main settings list, a history block, on a coroutine and publishes it to the page.
 * invoke makes a fresh instance for the same RootPage through create and runs invokeSuspend once,
 * without suspending. The body adds a header and three option rows for live TV, movies and series
 * history. It then reads a flag from the page's AppPreferences and appends a toggle row, storing
 * all five items in rootPage.mainItems.
 */
package app.settings;

import app.data.AppPreferences;
import kotlin.coroutines.Continuation;
import com.knock.market.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fr.nextv.atv.scenes.settings.RootPage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import settings.SettingsSection;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class MainSettingsItems extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RootPage rootPage;

    public MainSettingsItems(RootPage rootPage, Continuation continuation) {
        super(2, continuation);
        this.rootPage = rootPage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainSettingsItems(this.rootPage, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MainSettingsItems) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value instead of building the list.
        ResultKt.throwOnFailure(obj);
        List arrayList = new ArrayList();
        arrayList.add(new HeaderItem(rootPage.getString(R.string.history)));
        arrayList.add(new OptionItem(rootPage.getString(R.string.live_tv), SettingsSection.HISTORY_LIVE_TV));
        arrayList.add(new OptionItem(rootPage.getString(R.string.movies), SettingsSection.HISTORY_MOVIES));
        arrayList.add(new OptionItem(rootPage.getString(R.string.series), SettingsSection.HISTORY_SERIES));
        AppPreferences preferences = rootPage.preferences.getValue();
        // The delegate getter needs the owning preferences object plus the KProperty descriptor at
        // index 6 of delegatedProperties.
        KProperty property = AppPreferences.delegatedProperties[6];
        boolean historyDisabled = preferences.historyDisabledDelegate.getValue(preferences, property);
        // The flag is read each time this list is built, so the toggle row gets the value current
        // at that moment. ToggleClickListener receives the page and 0.
        arrayList.add(new ToggleItem(rootPage.getString(R.string.history), new ToggleClickListener(rootPage, 0), historyDisabled));
        rootPage.mainItems.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
