package com.nd.sdp.livepush;


import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live push component as the container creates it from the app's config (videolivepush).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLivePushComponentTest extends AppTestSupport {

    private static final String PUSH = "com.nd.sdp.component.videolivepush";

    private static SmartLivePushComponent push() {
        ComponentBase component = components().getComponent(PUSH);
        assertTrue(component instanceof SmartLivePushComponent);
        return (SmartLivePushComponent) component;
    }

    @Test
    public void startSetsUpTheChatRoomAndThePublishLiveMenu() {
        push();

        // the gift animation limits come from the component's integer resources
        assertEquals(app().getResources().getInteger(R.integer.push_big_limit), VLC_Config.BIG_LIMIT);
        assertEquals(app().getResources().getInteger(R.integer.push_small_limit), VLC_Config.SMALL_LIMIT);
        assertTrue(SmartLiveChatRoomEngine.getMaxChatInput() > 0);

        // "publish live" for the action menus: the provider is there and contributes no item
        IKvDataProvider menu = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider(PUSH + ".provider_inject_menu");
        assertNotNull(menu);
        assertEquals("[]", menu.getString("any"));
    }

    @Test
    public void startPushAndEditPagesNeedABroadcastId() {
        SmartLivePushComponent push = push();
        push.goPage(app(), new PageUri("cmp://" + PUSH + "/live_push_start"));
        push.goPage(app(), new PageUri("cmp://" + PUSH + "/live_push_editinfo"));
        idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePushKitIsMadeOnceAndSharedWithTheLiveScreens() {
        push();
        final List<Boolean> ready = new ArrayList<>();
        Action1<Boolean> onReady = new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
                ready.add(ok);
            }
        };
        SmartLivePushComponent.initKitObservable(app()).subscribe(onReady, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ready.add(false);
            }
        });
        idle();
        VideoLivePushKit kit = SmartLivePushComponent.getKit();
        assertNotNull(kit);

        SmartLivePushComponent.initKitObservable(app()).subscribe(onReady);
        assertSame(kit, SmartLivePushComponent.getKit());
        assertEquals(true, ready.get(ready.size() - 1));
    }
}
