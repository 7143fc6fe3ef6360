package app.settings;

import ab.AppPreferences;
import cf.Continuation;
import com.knock.market.R;
import df.CoroutineSingletons;
import ef.SuspendLambda;
import fr.nextv.atv.scenes.settings.RootPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import of.KProperty;
import v2.SettingsSection;
import yh.CoroutineScope;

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
        return ((MainSettingsItems) create((Object) coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ic.z_2.throwOnFailure(obj);
        List arrayList = new ArrayList();
        RootPage rootPage = this.rootPage;
        String string = rootPage.getString(R.string.history);
        ic.z_2.checkNotNullExpressionValue(string, "getString(R.string.history)");
        arrayList.add(new HeaderItem(string));
        String string2 = rootPage.getString(R.string.live_tv);
        ic.z_2.checkNotNullExpressionValue(string2, "getString(R.string.live_tv)");
        arrayList.add(new OptionItem(string2, SettingsSection.HISTORY_LIVE_TV));
        string2 = rootPage.getString(R.string.movies);
        ic.z_2.checkNotNullExpressionValue(string2, "getString(R.string.movies)");
        arrayList.add(new OptionItem(string2, SettingsSection.HISTORY_MOVIES));
        string2 = rootPage.getString(R.string.series);
        ic.z_2.checkNotNullExpressionValue(string2, "getString(R.string.series)");
        arrayList.add(new OptionItem(string2, SettingsSection.HISTORY_SERIES));
        string2 = rootPage.getString(R.string.history);
        ic.z_2.checkNotNullExpressionValue(string2, "getString(R.string.history)");
        AppPreferences preferences = (AppPreferences) rootPage.preferences$delegate.getValue();
        KProperty property = AppPreferences.delegatedProperties[6];
        boolean historyDisabled = (Boolean) preferences.historyDisabledDelegate.getValue(preferences, property);
        arrayList.add(new ToggleItem(string2, new ToggleClickListener(rootPage, 0), historyDisabled));
        rootPage.mainItems.l(arrayList);
        return Unit.INSTANCE;
    }
}
