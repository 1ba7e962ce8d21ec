package com.nd.android.socialshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.controller.impl.SocialService;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.utils.OauthHelper;
import com.nd.sdp.android.common.res.LocalServer;
import com.tencent.tauth.Tencent;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import androidx.fragment.app.Fragment;

import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.activity.ShareFragment;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.js.ShareJsInterface;
import com.nd.android.socialshare.provider.ShareModulesEnableGetProvider;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.app.factory.vlabeduyunapp.wxapi.WXEntryActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share component ("com.nd.social.socialShare") as the container creates it from the app's config: the share
 * panel, direct shares to a platform (WeChat, Weibo, copy link), registered share menus, whether sharing is on
 * (event and data provider), the Weibo/WeChat answers, and the JS share module.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social.socialShare";

    @Before
    public void componentOfThisContainer() throws Exception {
        // CmpProperty keeps the first component it found: this test's container has a new one
        Field component = CmpProperty.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(null, null);
    }

    private static ShareComponent component() {
        return (ShareComponent) components().getComponent(ID);
    }

    /** Sets properties of the component's config and has it read them again, as at the app's start. */
    private static void configure(String... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            component().getComponentConfigBean().setProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        component().afterInit();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "9.0.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Idles the main looper until the work a share hands to a background thread has come back. */
    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        idle();
    }

    private static MapScriptable<String, Object> share(String title, String url) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("shareTitle", title);
        param.put("shareContent", "content of " + title);
        param.put("shareJumpWebURL", url);
        param.put("share_auto_add_appid", false);
        return param;
    }

    @Test
    public void theContainerCreatesTheShareComponent() {
        assertTrue(component() instanceof ShareComponent);
    }

    @Test
    public void aPostShareEventOpensTheSharePanelWithTheConfiguredPlatforms() {
        configure("weixin_app_id_android", "wx-app", "weixin_app_secret_android", "wx-secret");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("share_activity_inst", from);
        param.put("share_title", "Course 1");
        param.put("share_content", "a course");
        param.put("share_target_url", "http://courses.example/1");
        AppFactory.instance().triggerEvent(from, "event_post_share", param);

        Intent panel = shadowOf(from).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, panel).setup().visible().get();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.panel_layout).getVisibility());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.panel_layout);
        assertTrue(shown instanceof ShareFragment);
        List<String> keywords = new ArrayList<>();
        for (SnsPlatform platform : SocializeConfig.getSocializeConfig().getPlatforms()) {
            keywords.add(platform.mKeyword);
        }
        assertEquals("[weixin, weixin_circle]", keywords.toString());
        // the bottom panel's cell: the platform's icon (narrower than the cell) over its name
        GridView grid = page.findViewById(R.id.grid_view);
        View cell = grid.getChildAt(0);
        View icon = cell.findViewById(R.id.umeng_socialize_shareboard_image);
        TextView name = cell.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
        assertTrue(icon.getWidth() > 0 && icon.getWidth() < cell.getWidth());
        assertEquals(((SnsPlatform) grid.getAdapter().getItem(0)).mShowWord, name.getText().toString());
        assertTrue(name.isShown() && name.getTop() >= icon.getBottom() && name.getBottom() <= cell.getHeight());
    }

    @Test
    public void aDirectShareToWeChatSendsTheLinkToTheWeChatClientAndItsAnswerComesBackThroughWXEntryActivity() {
        install("com.tencent.mm");
        configure("weixin_app_id_android", "wx-app", "weixin_app_secret_android", "wx-secret");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = share("Lesson 2", "http://courses.example/2");
        param.put("shareType", "shareWeChat");
        Object before = WXAPIFactory.getLastReq();
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share", param);
        idleUntil(() -> WXAPIFactory.getLastReq() != before);

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Lesson 2", req.message.title);
        assertEquals("http://courses.example/2", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        Intent answer = new Intent(app(), WXEntryActivity.class);
        answer.putExtra("_wxapi_command_type", 2);
        answer.putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals(app().getString(R.string.umeng_share_finished), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRegisteredMenuIsOfferedAndMakesSharingEnabled() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        configure("showCmpShareItem", "true");
        // the IM component registers its chat menu in its async init at the app's start: this test starts from no menu
        awaitAsyncInits();
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(ShareComponent.class, "mShareMenuMap").clear();
        assertNull(AppFactory.instance().triggerEventSync(from, "event_socialshare_able", new MapScriptable())[0].get("result"));

        MapScriptable<String, Object> menu = new MapScriptable<>();
        menu.put("menu_id", "toChat");
        menu.put("menu_title", "Send to chat");
        menu.put("menu_click_event_name", "event_share_to_chat");
        AppFactory.instance().triggerEvent(from, "event_socialshare_register_menu", menu);

        List<SocialShareMenu> menus = ShareComponent.getSocialShareMenuList();
        assertEquals(1, menus.size());
        assertEquals("event_share_to_chat", menus.get(0).getClickEventName());
        assertEquals(Boolean.TRUE, AppFactory.instance().triggerEventSync(from, "event_socialshare_able", new MapScriptable())[0].get("result"));
    }

    @Test
    public void aRegisteredMenuWithoutAnIconShowsTheShareIconAndATapOpensItsRemarkDialog() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        awaitAsyncInits();
        signInAs(7);
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(ShareComponent.class, "mShareMenuMap").clear();
        MapScriptable<String, Object> menu = new MapScriptable<>();
        menu.put("menu_id", "toNotes");
        menu.put("menu_title", "Save to notes");
        menu.put("menu_click_event_name", "event_share_to_notes");
        AppFactory.instance().triggerEvent(from, "event_socialshare_register_menu", menu);
        AppFactory.instance().triggerEvent(from, "event_socialshare_present_component_menu", share("Lesson 10", "http://courses.example/10"));
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        idle();

        GridView grid = page.findViewById(R.id.grid_view);
        View cell = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.umeng_socialize_shareboard_pltform_name);
            if ("Save to notes".equals(name.getText().toString())) {
                cell = grid.getChildAt(i);
            }
        }
        assertNotNull(cell);
        android.widget.ImageView icon = cell.findViewById(R.id.umeng_socialize_shareboard_image);
        assertNotNull(icon.getDrawable());
        assertEquals(R.drawable.share_share, shadowOf(icon.getDrawable()).getCreatedFromResId());
        cell.performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.nd.android.socialshare.view.ShareDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.nd.android.socialshare.view.ShareDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCopyLinkShareCopiesTitleAndLinkAndTheMenuEventWithBothMenusOffOpensNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = share("Notes", "http://courses.example/4");
        param.put("shareType", "copyLink");
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share", param);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        idleUntil(() -> clipboard.hasPrimaryClip());
        assertEquals("\u3010Notes\u3011http://courses.example/4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.share_copy_successd), ShadowToast.getTextOfLatestToast());

        // the config turns neither the social nor the component menu on
        AppFactory.instance().triggerEvent(from, "event_socialshare_present_menu", share("Notes", "http://courses.example/4"));
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void withoutTheWeChatClientADirectShareSendsNothingAndSaysSo() {
        configure("weixin_app_id_android", "wx-app", "weixin_app_secret_android", "wx-secret");
        Object before = WXAPIFactory.getLastReq();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = share("Lesson 5", "http://courses.example/5");
        param.put("shareType", "shareWXFriend");
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share", param);
        String notInstalled = app().getString(R.string.umeng_socialize_text_weixin_no_install);
        idleUntil(() -> notInstalled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());
        assertTrue(before == WXAPIFactory.getLastReq());
    }

    @Test
    public void aQQShareGoesToTheQQClientAndItsResultClosesTheShareScreen() throws Exception {
        install("com.tencent.mobileqq");
        configure("qq_app_id_android", "qq-app", "qq_app_key_android", "qq-key");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = share("Lesson 6", "http://courses.example/6");
        param.put("shareType", "shareQQ");
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share", param);
        idleUntil(() -> Tencent.getLastShare() != null && "Lesson 6".equals(Tencent.getLastShare().getString("title")));
        assertEquals("http://courses.example/6", Tencent.getLastShare().getString("targetUrl"));
        assertEquals("com.tencent.mobileqq", shadowOf(from).getNextStartedActivity().getPackage());

        ShareActivity.start(from, new ShareObject("Lesson 6", "", "http://courses.example/6", null, null, null), true, false);
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Method result = ShareActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(page, Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent().putExtra("key_error_code", 0));
        assertEquals(app().getString(R.string.umeng_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWeiboShareHandsTitleContentAndLinkToTheWeiboClient() {
        install("com.sina.weibo");
        configure("sina_app_key_android", "wb-key");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = share("Lesson 7", "http://courses.example/7");
        param.put("shareType", "shareWeibo");
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share", param);
        idleUntil(() -> WbShareHandler.getLastMessage() != null && WbShareHandler.getLastMessage().textObject != null
                && "Lesson 7".equals(WbShareHandler.getLastMessage().textObject.title));
        String text = WbShareHandler.getLastMessage().textObject.text;
        assertTrue(text, text.contains("Lesson 7") && text.contains("http://courses.example/7"));
        assertEquals("com.sina.weibo", shadowOf(from).getNextStartedActivity().getPackage());
    }

    @Test
    public void aWeiboShareWithoutALinkHandsOnlyTitleAndContent() {
        install("com.sina.weibo");
        configure("sina_app_key_android", "wb-key");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("shareTitle", "Lesson 11");
        param.put("shareContent", "content of Lesson 11");
        param.put("shareType", "shareWeibo");
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share", param);
        idleUntil(() -> WbShareHandler.getLastMessage() != null && WbShareHandler.getLastMessage().textObject != null
                && "Lesson 11".equals(WbShareHandler.getLastMessage().textObject.title));
        assertEquals("\u3010Lesson 11\u3011content of Lesson 11", WbShareHandler.getLastMessage().textObject.text);
    }

    @Test
    public void aWeiboAuthorisationIsCompletedByTheActivityResultEventAndKept() throws Exception {
        install("com.sina.weibo");
        configure("sina_app_key_android", "wb-key");
        try (LocalServer server = new LocalServer(request -> request.contains("/share/keysecret/")
                ? "{\"st\":200,\"data\":{\"sina\":{\"key\":\"k\",\"secret\":\"s\"}}}" : "{\"st\":200}")) {
            serviceSettings().get(ID).put("socialize_url", server.url() + "socialize");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ShareActivity.start(from, new ShareObject("Lesson 8", "", "http://courses.example/8", null, null, null), true, false);
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            BlockingQueue<Bundle> done = new LinkedBlockingQueue<>();
            ((SocialService) ShareBox.getInstance().getUMSocialService()).doOauthVerify(page, SHARE_MEDIA.SINA,
                    new SocializeListeners.UMAuthListener() {
                        public void onStart(SHARE_MEDIA platform) { }
                        public void onError(SocializeException e, SHARE_MEDIA platform) { }
                        public void onComplete(Bundle value, SHARE_MEDIA platform) { done.add(value); }
                        public void onCancel(SHARE_MEDIA platform) { }
                    });
            // the entity is inited with the socialize service first, then the platforms' keys are fetched
            idleUntil(() -> server.requests.size() > 1);
            assertTrue(server.requests.poll().contains("/socialize/bar/get/"));
            assertTrue(server.requests.poll().contains("/socialize/share/keysecret/"));
            // the keys are kept, then the Weibo handler is asked to authorise
            idleUntil(() -> app().getSharedPreferences("umeng_socialize_key", 0).contains("sina"));

            MapScriptable<String, Object> result = new MapScriptable<>();
            result.put("share_request_code", 5668);
            result.put("share_result_code", Activity.RESULT_OK);
            result.put("share_data", new Intent().putExtra("uid", "u1").putExtra("access_token", "t1").putExtra("expires_in", "3600"));
            AppFactory.instance().triggerEvent(page, "event_authorize_callback", result);
            idleUntil(() -> !done.isEmpty());
            assertEquals("u1", done.poll().getString("uid"));
            assertTrue(OauthHelper.isAuthenticatedAndTokenNotExpired(app(), SHARE_MEDIA.SINA));
            assertEquals("u1", OauthHelper.getUsid(app(), SHARE_MEDIA.SINA));
        }
    }

    @Test
    public void theModulesProviderTellsWhichPlatformsCanShare() {
        configure("weixin_app_id_android", "wx-app", "weixin_app_secret_android", "wx-secret", "sina_app_key_android", "");
        String answer = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(ShareModulesEnableGetProvider.PROVIDER_NAME)
                .getString("[\"shareWeChat\",\"shareQQ\",\"shareWeibo\",\"unknown\"]");
        assertEquals("[true,false,false,false]", answer);
    }

    @Test
    public void weiboAnswersReachTheShareScreenAndTheComponent() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent shared = new Intent();
        shared.putExtra(WbShareHandler.KEY_ERRCODE, 0);
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("intent", shared);
        AppFactory.instance().triggerEvent(from, "event_socialshare_direct_share_on_new_intent", param);
        assertEquals(app().getString(R.string.umeng_share_success), ShadowToast.getTextOfLatestToast());

        // the share screen hears a cancelled or failed Weibo share as its new intent, says so and closes
        ShareActivity.start(from, new ShareObject("Lesson 9", "", "http://courses.example/9", null, null, null), true, false);
        ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        screen.newIntent(new Intent().putExtra(WbShareHandler.KEY_ERRCODE, 1));
        assertEquals(app().getString(R.string.umeng_share_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
        ShareActivity.start(from, new ShareObject("Lesson 9", "", "http://courses.example/9", null, null, null), true, false);
        screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        screen.newIntent(new Intent().putExtra(WbShareHandler.KEY_ERRCODE, 2));
        assertEquals(app().getString(R.string.umeng_share_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theJsShareModuleOpensTheSharePanelAndRefusesAShareWithoutALink() throws Exception {
        configure("showSocialShareItem", "true", "weixin_app_id_android", "wx-app", "weixin_app_secret_android", "wx-secret");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        IActivityProxy proxy = mock(IActivityProxy.class);
        when(proxy.getContext()).thenReturn(page);
        INativeContext js = mock(INativeContext.class);
        when(js.getActivity()).thenReturn(proxy);
        ShareJsInterface module = new ShareJsInterface();
        assertEquals("sdp.share", module.getEntryName());

        module.startShare(js, new JSONObject("{\"title\":\"Lesson 3\"}"));
        verify(js).fail(any(JSONObject.class));

        module.startShare(js, new JSONObject("{\"title\":\"Lesson 3\",\"link\":\"http://courses.example/3\"}"));
        idle();
        Intent panel = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());
    }
}
