package com.nd.sdp.livepush;


import android.app.Activity;
import android.content.Intent;

import android.Manifest;
import android.content.pm.PackageManager;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.live.SmartLiveComponentTest;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.impl.base.PermissionObservable;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.dao.GetProductDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Product;
import com.nd.sdp.livepush.imp.liveinfo.ui.EntertainmentEditLiveInfoActivity;
import com.nd.sdp.livepush.imp.mlivepush.ui.EntertainmentLivePushActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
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
    public void aDestroyedComponentMakesANewPushKit() {
        SmartLivePushComponent push = push();
        SmartLivePushComponent.initKitObservable(app()).subscribe(ok -> { }, e -> { });
        VideoLivePushKit kit = SmartLivePushComponent.getKit();
        assertNotNull(kit);

        push.onDestroy();
        SmartLivePushComponent.initKitObservable(app()).subscribe(ok -> { }, e -> { });

        assertNotNull(SmartLivePushComponent.getKit());
        assertNotSame(kit, SmartLivePushComponent.getKit());
    }

    @Test
    public void theComponentClosesAfterAPushScreenDestroyedTheKit() {
        SmartLivePushComponent push = push();
        SmartLivePushComponent.initKitObservable(app()).subscribe(ok -> { }, e -> { });
        VideoLivePushKit kit = SmartLivePushComponent.getKit();
        // a push screen inits the shared kit and destroys it when it closes
        kit.initKit(app());
        kit.destroyKit();

        push.onDestroy();
    }

    @Test
    public void theEditInfoScreenOpenedWithoutABroadcastClosesInsteadOfCrashing() {
        push();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EntertainmentEditLiveInfoActivity.startThisActivityForResult(caller, null, 10236);
        Intent started = shadowOf(caller).getNextStartedActivity();

        EntertainmentEditLiveInfoActivity screen = Robolectric.buildActivity(EntertainmentEditLiveInfoActivity.class, started).setup().get();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theProductListServedFromTheCacheCompletes() throws Exception {
        LocalServer server = new LocalServer(target -> target.startsWith("/api/login")
                ? "{\"token\":\"t-1-4102444800000\",\"server_time\":1700000000000}"
                : target.startsWith("/api/broadcasts/product") ? "[]" : "{}");
        try {
            push();
            Map<String, Object> settings = new HashMap<>(serviceSettings().get(PUSH));
            settings.put("VIDEO_LIVE_SER_URL", server.url().substring(0, server.url().length() - 1));
            serviceSettings().put(PUSH, settings);
            SmartLivePushEnvironment.setBaseURL(PUSH);
            StarComponentTest.signIn();
            new GetProductDao().get().toBlocking().first();

            // the second subscription is answered from the cache and, like the first, completes
            TestSubscriber<List<Product>> cached = new TestSubscriber<>();
            new GetProductDao().get().subscribe(cached);
            cached.assertValueCount(1);
            cached.assertCompleted();
        } finally {
            server.close();
            MemberWrapper.instance().setImplement(null);
        }
    }

    @Test
    public void thePushScreenWaitsForTheUsersAnswerToTheCameraAndMicrophoneAndShowsTheServersBroadcast() throws Exception {
        // the live server answers the broadcast, the org's config (live time granted, entertainment product), its products
        // and clock: the broadcast begins later than the server's time, so the screen offers a rehearsal first
        LocalServer server = new LocalServer(target -> target.startsWith("/api/login")
                ? "{\"token\":\"t-1-4102444800000\",\"server_time\":1700000000000}"
                : target.startsWith("/api/broadcasts/b1")
                ? "{\"bid\":\"b1\",\"gid\":\"g1\",\"name\":\"周五公开课\",\"begin_time\":\"2099-01-01T10:00:00.000+0800\"}"
                : target.startsWith("/api/configs/") ? "{\"live_limit\":5,\"product_type\":2,\"chatroom\":{},\"extend_info\":{},\"live_slot_times\":[]}"
                : target.startsWith("/api/server_time") ? "{\"server_time\":1700000000000}"
                : target.startsWith("/api/broadcasts/product") ? "[]" : "{}");
        try {
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            SmartLivePushComponent push = push();
            Map<String, Object> settings = new HashMap<>(serviceSettings().get(PUSH));
            settings.put("VIDEO_LIVE_SER_URL", server.url().substring(0, server.url().length() - 1));
            serviceSettings().put(PUSH, settings);
            SmartLivePushEnvironment.setBaseURL(PUSH);
            // the container opens the live component's pages only for a signed-in user; the org is the user's
            StarComponentTest.signIn();
            com.nd.smartcan.accountclient.core.User user = new com.nd.smartcan.accountclient.core.User(1001L);
            user.getOrgExInfo().put("org_id", 9L);
            signInAs(1001L, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(user));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

            push.goPage(caller, new PageUri("cmp://" + PUSH + "/live_push_start?bid=b1"));
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(server.requests.toString(), started);
            assertEquals(EntertainmentLivePushActivity.class.getName(), started.getComponent().getClassName());
            EntertainmentLivePushActivity screen = Robolectric.buildActivity(EntertainmentLivePushActivity.class, started).setup().get();
            idle();

            // camera and microphone are not granted yet: the screen stays while the system asks the user
            assertFalse(screen.isFinishing());
            PermissionObservable.RequestFragment ask = (PermissionObservable.RequestFragment)
                    screen.getFragmentManager().findFragmentByTag("PermissionObservable");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            ask.onRequestPermissionsResult(PermissionObservable.REQUEST_CODE,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            idle();

            assertFalse(screen.isFinishing());
            List<String> shown = SmartLiveComponentTest.texts(screen.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains(screen.getString(R.string.sl_push_start_debug)));

            // a gift a viewer sends runs as a row: the sender, "送出了" the gift, and the count beside its pill
            com.torsavio.chatroom.impl.liverewardgift.LPAnimationManager.addAnimalMessage(
                    new com.torsavio.chatroom.impl.liverewardgift.AnimMessage("1002", 3, "玫瑰", "", 1));
            idle();
            android.view.ViewGroup gifts = screen.findViewById(R.id.ll_gift_container);
            assertEquals(1, gifts.getChildCount());
            android.view.View row = gifts.getChildAt(0);
            row.measure(0, 0);
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            android.widget.TextView name = row.findViewById(R.id.gift_name);
            assertEquals("送出了玫瑰", name.getText().toString());
            assertTrue(((android.widget.TextView) row.findViewById(R.id.send_user)).getText().length() > 0);
            android.view.View pill = row.findViewById(R.id.rlparent);
            assertTrue(name.getHeight() > 0 && row.findViewById(R.id.giftNum).getLeft() >= pill.getRight());
        } finally {
            server.close();
            RxJavaHooks.reset();
            MemberWrapper.instance().setImplement(null);
            com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 1;
        }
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

    @Test
    public void aReadableApplicationShowsTheFormTheServerGave() throws Exception {
        // the live server answers the login (the org's config, the server time) and the application form
        LocalServer server = new LocalServer(target -> target.startsWith("/api/login")
                ? "{\"config\":{\"live_limit\":5,\"chatroom\":{},\"extend_info\":{},\"live_slot_times\":[]},\"server_time\":1700000000000}"
                : target.startsWith("/api/forms/12") ? "{\"aid\":12,\"name\":\"周五公开课\",\"summary\":\"讲讲直播的用法\",\"image\":[],"
                + "\"begin_time\":\"2099-01-01T10:00:00.000+0800\",\"duration\":3600,\"status\":1,\"proposer_id\":\"1002\",\"owner_id\":\"1002\"}"
                : target.startsWith("/api/broadcasts/product") ? "[]" : "{}");
        try {
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            SmartLivePushComponent push = push();
            String live = "com.nd.sdp.component.videolive";
            Map<String, Object> settings = new HashMap<>(serviceSettings().get(live));
            settings.put("VIDEO_LIVE_SER_URL", server.url().substring(0, server.url().length() - 1));
            serviceSettings().put(live, settings);
            for (String field : new String[]{"liveServerHost", "liveSecondServerHost"}) {
                Field f = com.nd.sdp.live.host.core.base.SmartLiveEnvironment.class.getDeclaredField(field);
                f.setAccessible(true);
                f.set(null, "");
            }
            LoginDataManager.clearLoginData();
            // the container opens the live component's pages only for a signed-in user
            StarComponentTest.signIn();
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

            push.goPage(caller, new PageUri("cmp://" + PUSH + "/live_apply_detail_readable?aid=12"));
            Intent readable = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ApplyFormDetailActivity page = Robolectric.buildActivity(ApplyFormDetailActivity.class, readable).setup().get();
            idle();

            // the form's body lays out the server's form under its labels, the passed state at the bottom
            List<String> shown = SmartLiveComponentTest.texts(page.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("周五公开课"));
            assertTrue(shown.toString(), shown.contains("讲讲直播的用法"));
            assertTrue(shown.toString(), shown.contains(page.getString(R.string.live_apply_label_name)));
            assertTrue(shown.toString(), shown.contains(page.getString(R.string.ndl_apply_state_pass)));
        } finally {
            server.close();
            LoginDataManager.clearLoginData();
            MemberWrapper.instance().setImplement(null);
        }
    }
}
