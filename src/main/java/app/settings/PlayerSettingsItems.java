package app.settings;

import cf.Continuation;
import com.knock.market.R;
import df.CoroutineSingletons;
import ef.SuspendLambda;
import fr.nextv.atv.scenes.settings.RootPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v2.SettingsSection;
import yh.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class PlayerSettingsItems extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RootPage rootPage;

    public PlayerSettingsItems(RootPage rootPage, Continuation continuation) {
        super(2, continuation);
        this.rootPage = rootPage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerSettingsItems(this.rootPage, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PlayerSettingsItems) create((Object) coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ic.z_2.throwOnFailure(obj);
        List arrayList = new ArrayList();
        RootPage rootPage = this.rootPage;
        String string = rootPage.getString(R.string.player_options);
        ic.z_2.checkNotNullExpressionValue(string, "getString(R.string.player_options)");
        arrayList.add(new HeaderItem(string));
        String string2 = rootPage.getString(R.string.live_tv);
        ic.z_2.checkNotNullExpressionValue(string2, "getString(R.string.live_tv)");
        arrayList.add(new OptionItem(string2, SettingsSection.PLAYER_LIVE_TV));
        string2 = rootPage.getString(R.string.vod);
        ic.z_2.checkNotNullExpressionValue(string2, "getString(R.string.vod)");
        arrayList.add(new OptionItem(string2, SettingsSection.PLAYER_VOD));
        rootPage.playerItems.l(arrayList);
        return Unit.INSTANCE;
    }
}
