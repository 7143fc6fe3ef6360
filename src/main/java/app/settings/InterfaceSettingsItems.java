/*
 * Builds the interface section of a settings list on a coroutine and hands it to the page. invoke
 * gets a fresh instance bound to the same RootPage through create, then runs invokeSuspend once.
 * That body never suspends, so it finishes in a single pass. It assembles one header and three
 * option rows (home, live TV, VOD), each carrying the SettingsSection it opens, and stores the
 * list in rootPage.interfaceItems.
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
        // Each call works on a new instance, so each run keeps its own continuation; the scope
        // argument is not kept.
        return ((InterfaceSettingsItems) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in on resumption is rethrown here, before any item is built.
        ResultKt.throwOnFailure(obj);
        List arrayList = new ArrayList();
        arrayList.add(new HeaderItem(rootPage.getString(R.string.interface_options)));
        arrayList.add(new OptionItem(rootPage.getString(R.string.home), SettingsSection.INTERFACE_HOME));
        arrayList.add(new OptionItem(rootPage.getString(R.string.live_tv), SettingsSection.INTERFACE_LIVE_TV));
        arrayList.add(new OptionItem(rootPage.getString(R.string.vod), SettingsSection.INTERFACE_VOD));
        // The whole list is handed over in one call, with the header first.
        rootPage.interfaceItems.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
