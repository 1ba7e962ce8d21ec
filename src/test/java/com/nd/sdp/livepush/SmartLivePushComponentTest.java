package com.nd.sdp.livepush;


import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.impl.mapply.ui.ApplyFormDetailActivity;
import com.nd.sdp.live.impl.mapply.ui.AuditApplyFormActivity;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.star.starmodule.util.StarComponentTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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

    @Test
    public void applicationScreensAreReachedThroughTheLiveComponent() throws Exception {
        SmartLivePushComponent push = push();
        // the audit page opens only when the org's cached config grants live time
        OrgConfigResp config = new OrgConfigResp();
        config.setLive_limit(5);
        LoginResp login = new LoginResp();
        login.setConfig(config);
        Field cached = LoginDataManager.class.getDeclaredField("loginResp");
        cached.setAccessible(true);
        cached.set(null, login);
        // the container opens the live component's pages only for a signed-in user
        StarComponentTest.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        try {
            push.goPage(caller, new PageUri("cmp://" + PUSH + "/live_apply_detail_readable?aid=12"));
            Intent readable = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ApplyFormDetailActivity.class.getName(), readable.getComponent().getClassName());
            assertEquals("12", readable.getStringExtra("KYE_AID"));

            push.goPage(caller, new PageUri("cmp://" + PUSH + "/live_apply_detail_auditable?aid=12"));
            idle();
            Intent audit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AuditApplyFormActivity.class.getName(), audit.getComponent().getClassName());
        } finally {
            cached.set(null, null);
            MemberWrapper.instance().setImplement(null);
        }
    }
}
