package app.settings;

import ab.AppPreferences;
import kotlin.coroutines.Continuation;
import com.knock.market.R;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fr.nextv.atv.scenes.settings.RootPage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import v2.SettingsSection;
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
        return ((MainSettingsItems) create((Object) coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List arrayList = new ArrayList();
        RootPage rootPage = this.rootPage;
        String string = rootPage.getString(R.string.history);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.history)");
        arrayList.add(new HeaderItem(string));
        String string2 = rootPage.getString(R.string.live_tv);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.live_tv)");
        arrayList.add(new OptionItem(string2, SettingsSection.HISTORY_LIVE_TV));
        string2 = rootPage.getString(R.string.movies);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.movies)");
        arrayList.add(new OptionItem(string2, SettingsSection.HISTORY_MOVIES));
        string2 = rootPage.getString(R.string.series);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.series)");
        arrayList.add(new OptionItem(string2, SettingsSection.HISTORY_SERIES));
        string2 = rootPage.getString(R.string.history);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.history)");
        AppPreferences preferences = (AppPreferences) rootPage.preferences.getValue();
        KProperty property = AppPreferences.delegatedProperties[6];
        boolean historyDisabled = (Boolean) preferences.historyDisabledDelegate.getValue(preferences, property);
        arrayList.add(new ToggleItem(string2, new ToggleClickListener(rootPage, 0), historyDisabled));
        rootPage.mainItems.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
