package app.settings;

import kotlin.coroutines.Continuation;
import com.knock.market.R;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fr.nextv.atv.scenes.settings.RootPage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import v2.SettingsSection;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class InterfaceSettingsItems extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RootPage rootPage;

    public InterfaceSettingsItems(RootPage rootPage, Continuation continuation) {
        super(2, continuation);
        this.rootPage = rootPage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterfaceSettingsItems(this.rootPage, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((InterfaceSettingsItems) create((Object) coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List arrayList = new ArrayList();
        RootPage rootPage = this.rootPage;
        String string = rootPage.getString(R.string.interface_options);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.interface_options)");
        arrayList.add(new HeaderItem(string));
        String string2 = rootPage.getString(R.string.home);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.home)");
        arrayList.add(new OptionItem(string2, SettingsSection.INTERFACE_HOME));
        string2 = rootPage.getString(R.string.live_tv);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.live_tv)");
        arrayList.add(new OptionItem(string2, SettingsSection.INTERFACE_LIVE_TV));
        string2 = rootPage.getString(R.string.vod);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.vod)");
        arrayList.add(new OptionItem(string2, SettingsSection.INTERFACE_VOD));
        rootPage.interfaceItems.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
