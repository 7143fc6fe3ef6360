/*
 * Builds the player settings list on a coroutine and publishes it to the page. invoke obtains a
 * new instance for the same RootPage through create and runs invokeSuspend once, which never
 * suspends. The list holds a header and two option rows, live TV and VOD, each tied to the
 * SettingsSection it opens. The finished list is stored in rootPage.playerItems.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import com.knock.market.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fr.nextv.atv.scenes.settings.RootPage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import settings.SettingsSection;
import kotlinx.coroutines.CoroutineScope;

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
        return ((PlayerSettingsItems) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failure passed in on resumption instead of building the list.
        ResultKt.throwOnFailure(obj);
        List arrayList = new ArrayList();
        arrayList.add(new HeaderItem(rootPage.getString(R.string.player_options)));
        arrayList.add(new OptionItem(rootPage.getString(R.string.live_tv), SettingsSection.PLAYER_LIVE_TV));
        arrayList.add(new OptionItem(rootPage.getString(R.string.vod), SettingsSection.PLAYER_VOD));
        // The three items are handed over together, header first.
        rootPage.playerItems.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
