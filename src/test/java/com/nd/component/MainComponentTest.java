package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.datalayer.interfaces.IMember;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.datatransfer.DataTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main component as the container creates it from the app's config: the home tab container and its jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MainComponentTest extends AppTestSupport {

    static final String MAIN = "com.nd.smartcan.appfactory.demo.main_component";
    static final String MAIN_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab";
    /** The components of the config's tabs other parts bring: stand-ins answer their pages here. */
    static final String[] TAB_COMPONENTS = {"com.nd.hy.elearning", "com.nd.sdp.component.videolive",
            "com.nd.social.im", "com.nd.pbl.pblcomponent"};

    @Test
    public void theMainPageOpensTheTabContainerWithTheConfigsTabs() throws Exception {
        assertTrue(components().getComponent(MAIN) instanceof MainComponent);
        assertTrue(DataTransfer.getInstance().isInited());

        MainContainerActivity container = openMainPage();

        assertEquals(Arrays.asList("课程", "直播", "新闻", "消息", "我的"), tabTexts(container));
        // each tab shows its config's icon above its name, on the bar's 9-patch background
        for (int i = 0; i < 5; i++) {
            assertNotNull(((android.widget.ImageView) tab(container, i).findViewById(R.id.main_foot_icon)).getDrawable());
        }
        assertTrue(container.findViewById(R.id.main_foot_layout).getBackground() instanceof android.graphics.drawable.NinePatchDrawable);
        assertEquals("forcestudy", currentPage(container));

        // the message tab needs a signed-in user: the container asks the sign-in component first
        TabPages uc = new TabPages();
        components().registerComponent("com.nd.sdp.test_login", uc);
        AppFactory.instance().registerEvent(app(), "uc_start_page_login", "com.nd.sdp.test_login", "onLoginAsked");
        tab(container, 3).performClick();
        idle();
        assertEquals("forcestudy", currentPage(container));
        ApfCommand afterLogin = (ApfCommand) uc.loginAsked.poll(5, TimeUnit.SECONDS).get("key_command");
        signIn();
        afterLogin.execute();
        idle();
        assertEquals("chat_list", currentPage(container));
    }

    @Test
    public void badgesReachTheirTabFromTheTabsComponentAndFromTheBadgeEvent() {
        TabPages im = registerTabComponents().get(2);
        MainContainerActivity container = openMainPage();

        im.listener.onChange("chat_list", badge("5"));
        idle();
        assertEquals("5", tipOf(container, 3).getText().toString());
        assertEquals(View.VISIBLE, tipOf(container, 3).getVisibility());

        MapScriptable event = new MapScriptable();
        event.put("key_handler_badget_change_event_param", badge("2"));
        event.put("key_handler_badget_change_event_param_page_name", "me");
        AppFactory.instance().triggerEvent(app(), "handler_badget_change_event", event);
        idle();
        assertEquals("2", tipOf(container, 4).getText().toString());
    }

    @Test
    public void anotherPageIdOpensInASecondaryContainer() {
        AppFactory.instance().goPage(app(), MAIN_PAGE);
        idle();
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra("KeyIsSubMainPage"));
        AppFactory.instance().goPage(app(), MAIN_PAGE.replace("pageid=tab", "pageid=discover"));
        idle();
        Intent sub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("discover", sub.getStringExtra("pageid"));
        assertTrue(sub.getBooleanExtra("KeyIsSubMainPage", false));
    }

    @Test
    public void aPageHidesTheTabBarAndATagChangeReachesTheContainers() {
        registerTabComponents();
        MainContainerActivity container = openMainPage();
        Activity page = container.getLocalActivityManager().getCurrentActivity();
        MapScriptable hide = new MapScriptable();
        hide.put("hidden", true);
        // Android's LocalActivityManager makes the container the parent of its pages; Robolectric's launch leaves it out
        shadowOf(page).setParent(container);
        AppFactory.instance().triggerEventSync(page, "event_hidden_tab", hide);
        idle();
        assertEquals(View.GONE, container.findViewById(R.id.main_foot_layout).getVisibility());
        hide.put("hidden", false);
        AppFactory.instance().triggerEventSync(page, "event_hidden_tab", hide);
        idle();
        assertEquals(View.VISIBLE, container.findViewById(R.id.main_foot_layout).getVisibility());

        List<String> reset = new ArrayList<>();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reset.add(intent.getStringExtra("source_uri"));
            }
        }, new android.content.IntentFilter("reset.tag.when.change"));
        MapScriptable tags = new MapScriptable();
        tags.put("source_uri", "cmp://com.nd.social.im/chat_list");
        AppFactory.instance().triggerEventSync(app(), "cmp://com.nd.smartcan.appfactory.demo.main_component/tags_is_modified", tags);
        idle();
        assertEquals(Arrays.asList("cmp://com.nd.social.im/chat_list"), reset);
    }

    @Test
    public void aHandlerRegisteringAnotherWhileAKeyIsInvokedLeavesTheOtherHandlersReached() {
        MainComponent main = (MainComponent) components().getComponent(MAIN);
        List<KeyHandler> reached = new ArrayList<>();
        KeyHandler first = new KeyHandler(reached);
        KeyHandler second = new KeyHandler(reached);
        main.registerEventHandler(first, "test_key", "onKey", null);
        main.registerEventHandler(second, "test_key", "onKey", null);

        assertTrue(main.invokeEvent(app(), "test_key", new MapScriptable()));
        assertEquals(Arrays.asList(first, second), reached);
    }

    // ---- helpers ----

    static MainContainerActivity openMainPage() {
        if (tabs == null) {
            registerTabComponents();
        }
        AppFactory.instance().goPage(app(), MAIN_PAGE);
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tab", started.getStringExtra("pageid"));
        // LocalActivityManager starts the tab pages through the system context
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        MainContainerActivity container = Robolectric.buildActivity(MainContainerActivity.class, started).setup().get();
        idle();
        return container;
    }

    private static List<TabPages> tabs;

    @SuppressWarnings("unchecked")
    static List<TabPages> registerTabComponents() {
        ActivityInfo info = new ActivityInfo();
        info.name = TabPage.class.getName();
        info.packageName = app().getPackageName();
        shadowOf(app().getPackageManager()).addOrUpdateActivity(info);
        tabs = new ArrayList<>();
        // components of these tabs that are in the build (P14's MutualComponent) give way to the stand-ins
        Map<String, ?> registered;
        try {
            java.lang.reflect.Field f = ComponentManager.class.getDeclaredField("mComponents");
            f.setAccessible(true);
            registered = (Map<String, ?>) f.get(components());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String id : TAB_COMPONENTS) {
            registered.remove(id);
            TabPages pages = new TabPages();
            components().registerComponent(id, pages);
            tabs.add(pages);
        }
        components().initialize(Arrays.asList(TAB_COMPONENTS));
        return tabs;
    }

    @org.junit.After
    public void forgetTabsAndSignOut() {
        tabs = null;
        MemberWrapper.instance().setImplement(null);
    }

    /** The sign-in stand-in: a member that is signed in. */
    static void signIn() {
        MemberWrapper.instance().setImplement(new IMember() {
            @Override
            public boolean isLogin() {
                return true;
            }

            @Override
            public String memberSeq() {
                return "1";
            }

            @Override
            public String getId() {
                return "1001";
            }
        });
    }

    static BadgetStatus badge(String message) {
        BadgetStatus status = new BadgetStatus();
        status.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
        status.setMessage(message);
        status.setIsVisible(true);
        return status;
    }

    static View tab(MainContainerActivity container, int index) {
        return ((ViewGroup) container.findViewById(R.id.main_foot_layout)).getChildAt(index);
    }

    static TextView tipOf(MainContainerActivity container, int index) {
        return tab(container, index).findViewById(R.id.main_foot_count_msg);
    }

    static List<String> tabTexts(MainContainerActivity container) {
        ViewGroup foot = container.findViewById(R.id.main_foot_layout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < foot.getChildCount(); i++) {
            texts.add(((TextView) foot.getChildAt(i).findViewById(R.id.main_foot_text)).getText().toString());
        }
        return texts;
    }

    static String currentPage(MainContainerActivity container) {
        Activity page = container.getLocalActivityManager().getCurrentActivity();
        assertTrue(page instanceof TabPage);
        return page.getIntent().getStringExtra("page");
    }

    /** A tab's page: an empty screen that knows its URL. */
    public static class TabPage extends Activity {
    }

    /** A handler of the main component's keys: the first one reached registers one more for the same key. */
    public static class KeyHandler {
        final List<KeyHandler> reached;

        KeyHandler(List<KeyHandler> reached) {
            this.reached = reached;
        }

        public void onKey(Context context, MapScriptable params) {
            if (reached.isEmpty()) {
                ((MainComponent) components().getComponent(MAIN)).registerEventHandler(new KeyHandler(reached), "test_key", "onKey", null);
            }
            reached.add(this);
        }
    }

    /** Stand-in of a tab's component: answers its page with TabPage and serves badges. */
    public static class TabPages extends ComponentBase implements IBadget {
        IBadgetChangeListener listener;
        final BlockingQueue<MapScriptable> loginAsked = new LinkedBlockingQueue<>();

        public void onLoginAsked(Context context, MapScriptable params) {
            loginAsked.add(params);
        }

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            PageWrapper page = new PageWrapper(TabPage.class.getName(), pageUri);
            page.setIntent(new Intent().putExtra("page", pageUri.getPageName()));
            return page;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        }

        @Override
        public BadgetStatus queryBadget(String name) {
            return null;
        }

        @Override
        public void registerBadgetChange(String name, IBadgetChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void unRegisterBadgetChange(String name, IBadgetChangeListener listener) {
        }
    }
}
