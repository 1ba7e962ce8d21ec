package com.nd.hy.ele.channel;

import android.content.Intent;
import com.nd.hy.ele.channel.R;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.ele.channel.view.base.CommonDialog;
import com.nd.hy.ele.channel.view.base.CommonViewBinder;
import com.nd.hy.ele.channel.view.main.ChannelActivity;
import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.channel.view.main.plate.ChannelPlateFragment;
import com.nd.hy.ele.channel.view.main.plate.sticky.ChannelPlateStickyFragment;
import com.nd.hy.ele.channel.view.zrefactor.CptAbsAllChannelFragmet;
import com.nd.hy.ele.channel.view.zrefactor.CptAllChannelActivity;
import com.nd.hy.ele.channel.view.zrefactor.CptAllChannelFragmet;
import com.nd.hy.ele.channel.view.zrefactor.CptChannelFragmet;
import com.nd.hy.ele.channel.view.zrefactor.CptSingleChannelActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;
import com.nd.hy.ele.channel.service.EleChannelServiceManager;
import com.nd.sdp.android.common.res.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel space component as the container creates it from the config: its pages open the all-channels and
 * single-channel screens, the host's events reach the channel screens through the event bus, and sign-in changes
 * refresh them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSpaceComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.ele-channel";
    private static final String CMP = "cmp://" + ID + "/";

    private static ChannelSpaceComponent channel() {
        return (ChannelSpaceComponent) components().getComponent(ID);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Events the channel screens would receive from the bus under the given names. */
    private static List<String> listen(String... names) {
        final List<String> got = new ArrayList<>();
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String name, Object data) {
                got.add(name);
            }
        }, names);
        return got;
    }

    @Test
    public void theTestPagesPlateAndChannelButtonsOpenPagesWhoseListsFillThem() {
        channel().goPage(app(), new PageUri(CMP + "test"));
        ActivityController<com.nd.hy.ele.channel.view.test.TestActivity> test = Robolectric.buildActivity(
                com.nd.hy.ele.channel.view.test.TestActivity.class, started()).setup();
        idle();

        // the multi-plate test: the plate fills the page under its pull to refresh, its list filling the plate
        test.get().findViewById(R.id.bt_plate).performClick();
        Intent plate = started();
        assertEquals(com.nd.hy.ele.channel.view.test.MultiPlateActivity.class.getName(), plate.getComponent().getClassName());
        ActivityController<com.nd.hy.ele.channel.view.test.MultiPlateActivity> plates = Robolectric.buildActivity(
                com.nd.hy.ele.channel.view.test.MultiPlateActivity.class, plate).setup();
        idle();
        android.view.View gl = plates.get().findViewById(R.id.gl);
        RecyclerView sections = plates.get().findViewById(R.id.rv_channel_list);
        assertTrue(gl.getHeight() > 0);
        assertEquals(gl.getHeight(), sections.getHeight());
        // the plate's head, the list's header, holds the container of the head fragment
        assertNotNull(sections.findViewById(R.id.fl_head_view));

        // a channel: its plates' list fills the page
        test.get().findViewById(R.id.bt_channel).performClick();
        Intent opened = started();
        assertEquals(com.nd.hy.ele.channel.view.main.ChannelActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<com.nd.hy.ele.channel.view.main.ChannelActivity> page = Robolectric.buildActivity(
                com.nd.hy.ele.channel.view.main.ChannelActivity.class, opened).setup();
        idle();
        android.view.View list = page.get().findViewById(R.id.rv_channel_list_initer);
        assertTrue(list.getHeight() > page.get().getWindow().getDecorView().getHeight() / 2);
    }

    @Test
    public void indexPageOpensAllChannels() throws Exception {
        channel().goPage(app(), new PageUri(CMP + "index?role_tag=teacher"));

        Intent intent = started();
        assertEquals(CptAllChannelActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CptAllChannelActivity> page = Robolectric.buildActivity(CptAllChannelActivity.class, intent).setup();
        idle();
        Fragment fragment = page.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof CptAllChannelFragmet);
        assertNotNull(fragment.getView());
        // The page's presenter has no channel model until its config request answers, and its destroy needs one;
        // only the page's bus receiver is dropped, so later sign-ins in this JVM don't reach it.
        Field receiver = CptAbsAllChannelFragmet.class.getDeclaredField("mEventReceiver");
        receiver.setAccessible(true);
        EventBus.unregisterReceiver((EventReceiver) receiver.get(fragment));
    }

    @Test
    public void theAllChannelsPageLeftBeforeItsChannelSwitchesAreReadCloses() throws Exception {
        // the channel screens' three background threads are busy, so the switches are not read before the page is left
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            SchedulerFactory.getIoScheduler().createWorker().schedule(() -> {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        try {
            channel().goPage(app(), new PageUri(CMP + "index?role_tag=teacher"));
            ActivityController<CptAllChannelActivity> page = Robolectric.buildActivity(CptAllChannelActivity.class, started()).setup();

            page.pause().stop().destroy();

            assertTrue(page.get().isDestroyed());
        } finally {
            busy.countDown();
        }
    }

    @Test
    public void indexPageLoadsItsChannelsFromTheServer() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels")
                ? "[{\"id\":\"c1\",\"title\":\"Java\",\"mobile_enabled\":true},"
                + "{\"id\":\"c2\",\"title\":\"Go\",\"mobile_enabled\":true}]" : "{}")) {
            Map<String, Map<String, Object>> settings = serviceSettings();
            Map<String, Object> mine = settings.get(ID);
            if (mine == null) {
                mine = new HashMap<>();
                settings.put(ID, mine);
            }
            String url = server.url();
            mine.put("echannel_new_host", url.substring(0, url.length() - 1));
            ChannelUrl.INSTANCE.setChannelUrl(null);
            ChannelUrl.INSTANCE.setHasInit(false);
            Field api = EleChannelServiceManager.class.getDeclaredField("api");
            api.setAccessible(true);
            api.set(EleChannelServiceManager.INSTANCE, null);

            channel().goPage(app(), new PageUri(CMP + "index?role_tag=teacher"));
            ActivityController<CptAllChannelActivity> page =
                    Robolectric.buildActivity(CptAllChannelActivity.class, started()).setup();
            Fragment fragment = page.get().getSupportFragmentManager().getFragments().get(0);
            Field list = CptAbsAllChannelFragmet.class.getDeclaredField("mList");
            list.setAccessible(true);
            String request = null;
            for (int i = 0; i < 300 && (list.get(fragment) == null || ((List<?>) list.get(fragment)).isEmpty()); i++) {
                idle();
                String seen = server.requests.poll(20, TimeUnit.MILLISECONDS);
                if (request == null && seen != null && seen.startsWith("GET /v1/app/channels?")) {
                    request = seen;
                }
            }

            assertNotNull(request);
            assertTrue(request, request.contains("role_tag=teacher"));
            List<?> channels = (List<?>) list.get(fragment);
            assertEquals(2, channels.size());
            assertEquals("Java", ((ChannelItemVo) channels.get(0)).getTitle());
            assertEquals("c2", ((ChannelItemVo) channels.get(1)).getId());
            Field receiver = CptAbsAllChannelFragmet.class.getDeclaredField("mEventReceiver");
            receiver.setAccessible(true);
            EventBus.unregisterReceiver((EventReceiver) receiver.get(fragment));
            api.set(EleChannelServiceManager.INSTANCE, null);
        }
    }

    @Test
    public void indexFragmentIsEmbeddableAsATab() {
        Fragment fragment = channel().getFragment(app(), new PageUri(CMP + "index"));

        assertTrue(fragment instanceof CptAllChannelFragmet);
    }

    @Test
    public void channelPageOpensOneChannelsContentList() {
        channel().goPage(app(), new PageUri(CMP + "channel?channel_id=c1&title=Java&toolbar=true"));

        Intent intent = started();
        assertEquals(CptSingleChannelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getSerializableExtra("channel_id"));
        assertEquals("false", intent.getSerializableExtra("resourceMode"));
        ActivityController<CptSingleChannelActivity> page = Robolectric.buildActivity(CptSingleChannelActivity.class, intent).setup();
        idle();
        Fragment fragment = page.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof CptChannelFragmet);
        assertNotNull(fragment.getView());
        page.pause().stop().destroy();
    }

    @Test
    public void resourcesPageOpensTheChannelsResourceLibrary() {
        channel().goPage(app(), new PageUri(CMP + "resources?channel_id=c1&library_id=lib9&toolbar=false"));

        Intent intent = started();
        assertEquals(CptSingleChannelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lib9", intent.getSerializableExtra("library_id"));
        assertEquals("true", intent.getSerializableExtra("resourceMode"));
        assertEquals("false", intent.getSerializableExtra("toolbar"));
    }

    @Test
    public void hostEventsReachTheChannelScreens() {
        List<String> got = listen("PD_CHANNEL_LOAD", "EL_CHANNEL_SWITCH_TAB");
        MapScriptable params = new MapScriptable();
        params.put("visible", true);

        AppFactory.instance().triggerEventSync(app(), "CHANNEL_LOAD", params);
        AppFactory.instance().triggerEventSync(app(), "EL_CHANNEL_SWITCH_TAB", params);

        assertEquals(2, got.size());
        assertEquals("PD_CHANNEL_LOAD", got.get(0));
        assertEquals("EL_CHANNEL_SWITCH_TAB", got.get(1));
    }

    @Test
    public void signInChangesRefreshTheChannels() {
        List<String> got = listen("event_bus_el_channel_refresh");

        channel().loginEvent(new MapScriptable());
        channel().logOutEvent(new MapScriptable());
        SmcContext context = new SmcContext(app(), ID);
        context.setEventName("userinfo_event_refresh_data_source");
        channel().receiveEvent(context, "", new MapScriptable());

        assertEquals(3, got.size());
    }

    @Test
    public void aHiddenTabStaysForChannelScreensThatOpenLater() {
        SmcContext context = new SmcContext(app(), ID);
        context.setEventName("EL_CHANNEL_SWITCH_TAB");
        MapScriptable hidden = new MapScriptable();
        hidden.put("visible", false);
        MapScriptable shown = new MapScriptable();
        shown.put("visible", true);

        channel().receiveEvent(context, "", null);
        assertEquals(0, listen("EL_CHANNEL_SWITCH_TAB").size());
        channel().receiveEvent(context, "", shown);
        assertEquals(0, listen("EL_CHANNEL_SWITCH_TAB").size());
        channel().receiveEvent(context, "", hidden);
        assertEquals(1, listen("EL_CHANNEL_SWITCH_TAB").size());
        EventBus.clearStickyEvents("EL_CHANNEL_SWITCH_TAB");
    }

    @Test
    public void aLibraryWithoutAChannelListsTheItemsItsServerGives() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/libraries/lib9/contents/actions/search")
                ? "{\"total\":2,\"items\":[{\"title\":\"Fire drill\",\"unit_id\":\"u1\"},{\"title\":\"First aid\",\"unit_id\":\"u2\"}]}"
                : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("econtent_host", url.substring(0, url.length() - 1));
            Field content = ChannelUrl.class.getDeclaredField("ContentUrl");
            content.setAccessible(true);
            content.set(ChannelUrl.INSTANCE, null);
            Field api = EleChannelServiceManager.class.getDeclaredField("api");
            api.setAccessible(true);
            api.set(EleChannelServiceManager.INSTANCE, null);

            channel().goPage(app(), new PageUri(CMP + "resources?library_id=lib9&toolbar=false"));
            ActivityController<CptSingleChannelActivity> page = Robolectric.buildActivity(CptSingleChannelActivity.class, started()).setup();
            // the library's plate is a list plate: its list holds the library's items
            RecyclerView items = null;
            for (int i = 0; i < 300 && (items == null || items.getAdapter() == null || items.getAdapter().getItemCount() < 2); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                items = page.get().findViewById(R.id.list_view);
            }
            assertNotNull(items);
            assertEquals(2, items.getAdapter().getItemCount());
            // each item is a card of the channel's default template: its cover on the left, its title beside it
            android.view.View shown = page.get().getWindow().getDecorView();
            shown.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 1080, 1920);
            for (int i = 0; i < 2; i++) {
                android.view.View card = items.getChildAt(i);
                android.view.View cover = card.findViewById(R.id.image01);
                android.widget.TextView title = card.findViewById(R.id.label01);
                assertEquals(i == 0 ? "Fire drill" : "First aid", title.getText().toString());
                assertTrue(cover.getWidth() > 0 && title.getHeight() > 0 && title.getLeft() + ((android.view.View) title.getParent()).getLeft()
                        >= cover.getRight());
            }
            content.set(ChannelUrl.INSTANCE, null);
            api.set(EleChannelServiceManager.INSTANCE, null);
        } finally {
            serviceSettings().get(ID).remove("econtent_host");
        }
    }

    @Test
    public void aRecommendedPlateShowsTheWindowsItsServerGives() throws Exception {
        // a type 2 plate: its windows in a grid of two columns
        String plate = "[{\"id\":\"s1\",\"channel_id\":\"c1\",\"type\":2,\"setting\":{\"display\":{\"is_title_show\":true,\"title\":\"Picked for you\","
                + "\"mobile\":{\"display_type\":2,\"row_num\":1,\"column_num\":2}}},\"window_data_list\":["
                + "{\"unit_id\":\"u1\",\"title\":\"Fire drill\",\"user_count\":12},{\"unit_id\":\"u2\",\"title\":\"First aid\",\"user_count\":3}]}]";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/c1/sections") ? plate : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("echannel_new_host", url.substring(0, url.length() - 1));
            ChannelUrl.INSTANCE.setChannelUrl(null);
            ChannelUrl.INSTANCE.setHasInit(false);
            Field api = EleChannelServiceManager.class.getDeclaredField("api");
            api.setAccessible(true);
            api.set(EleChannelServiceManager.INSTANCE, null);

            channel().goPage(app(), new PageUri(CMP + "channel?channel_id=c1&title=Java&toolbar=true"));
            ActivityController<CptSingleChannelActivity> page = Robolectric.buildActivity(CptSingleChannelActivity.class, started()).setup();
            ArrayList<android.view.View> found = new ArrayList<>();
            for (int i = 0; i < 300 && found.isEmpty(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                page.get().getWindow().getDecorView().findViewsWithText(found, "First aid", android.view.View.FIND_VIEWS_WITH_TEXT);
            }
            idleFor(100);
            // each window is a card: its cover, title and people count
            for (String shown : new String[]{"Picked for you", "Fire drill", "First aid", "12人"}) {
                found.clear();
                page.get().getWindow().getDecorView().findViewsWithText(found, shown, android.view.View.FIND_VIEWS_WITH_TEXT);
                assertEquals(shown, 1, found.size());
                assertTrue(shown, found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0);
            }
            assertTrue(page.get().findViewById(R.id.iv_icon).getHeight() > 0);
            api.set(EleChannelServiceManager.INSTANCE, null);
        } finally {
            serviceSettings().get(ID).remove("echannel_new_host");
        }
    }

    @Test
    public void aRecommendedGridPlateWithoutAColumnCountShowsItsTitle() throws Exception {
        // a type 2 plate in grid mode whose settings give no column count
        String plate = "[{\"id\":\"s1\",\"channel_id\":\"c1\",\"type\":2,\"setting\":{\"display\":{\"is_title_show\":true,\"title\":\"Picked for you\","
                + "\"mobile\":{\"display_type\":2,\"row_num\":1}}},\"window_data_list\":[{\"unit_id\":\"u1\",\"title\":\"Fire drill\",\"user_count\":12}]}]";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/c1/sections") ? plate : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("echannel_new_host", url.substring(0, url.length() - 1));
            ChannelUrl.INSTANCE.setChannelUrl(null);
            ChannelUrl.INSTANCE.setHasInit(false);
            Field api = EleChannelServiceManager.class.getDeclaredField("api");
            api.setAccessible(true);
            api.set(EleChannelServiceManager.INSTANCE, null);

            channel().goPage(app(), new PageUri(CMP + "channel?channel_id=c1&title=Java&toolbar=true"));
            ActivityController<CptSingleChannelActivity> page = Robolectric.buildActivity(CptSingleChannelActivity.class, started()).setup();
            ArrayList<android.view.View> found = new ArrayList<>();
            for (int i = 0; i < 300 && found.isEmpty(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                page.get().getWindow().getDecorView().findViewsWithText(found, "Picked for you", android.view.View.FIND_VIEWS_WITH_TEXT);
            }
            idleFor(100);
            assertEquals(1, found.size());
            assertTrue(found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0);
            api.set(EleChannelServiceManager.INSTANCE, null);
        } finally {
            serviceSettings().get(ID).remove("echannel_new_host");
        }
    }

    @Test
    public void anIconPlateHoldingOnlyItsTopRightLinkShowsItsTitle() throws Exception {
        // a type 3 plate (icons) with a shown title whose one entry is the link for the title's right
        String plate = "[{\"id\":\"s1\",\"channel_id\":\"c1\",\"type\":3,\"setting\":{\"display\":{\"is_title_show\":true,\"title\":\"Tools\","
                + "\"show_type\":1,\"column_num\":4}},\"section_data_list\":[{\"id\":\"d1\",\"title\":\"More\","
                + "\"mobile_url\":\"cmp://com.nd.sdp.component.ele-channel/index?isTopRightItem=true\"}]}]";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/c1/sections") ? plate : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("echannel_new_host", url.substring(0, url.length() - 1));
            ChannelUrl.INSTANCE.setChannelUrl(null);
            ChannelUrl.INSTANCE.setHasInit(false);
            Field api = EleChannelServiceManager.class.getDeclaredField("api");
            api.setAccessible(true);
            api.set(EleChannelServiceManager.INSTANCE, null);

            channel().goPage(app(), new PageUri(CMP + "channel?channel_id=c1&title=Java&toolbar=true"));
            ActivityController<CptSingleChannelActivity> page = Robolectric.buildActivity(CptSingleChannelActivity.class, started()).setup();
            ArrayList<android.view.View> found = new ArrayList<>();
            for (int i = 0; i < 300 && found.isEmpty(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                page.get().getWindow().getDecorView().findViewsWithText(found, "Tools", android.view.View.FIND_VIEWS_WITH_TEXT);
            }
            idleFor(100);
            assertEquals(1, found.size());
            assertTrue(found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0);
            api.set(EleChannelServiceManager.INSTANCE, null);
        } finally {
            serviceSettings().get(ID).remove("echannel_new_host");
        }
    }

    @Test
    public void anXStudyBannerPlateShowsItsSlidesOverTheirDots() throws Exception {
        // a type 1 plate (banner) of two slides, in the page's xstudy look
        String plate = "[{\"id\":\"s1\",\"channel_id\":\"c1\",\"type\":1,\"setting\":{\"display\":{\"banner_width\":\"center\"}},"
                + "\"section_data_list\":[{\"id\":\"b1\",\"title\":\"Fire drill\",\"mobile_picture_url\":\"http://127.0.0.1:9/b1.png\"},"
                + "{\"id\":\"b2\",\"title\":\"First aid\",\"mobile_picture_url\":\"http://127.0.0.1:9/b2.png\"}]}]";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/c1/sections") ? plate : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("echannel_new_host", url.substring(0, url.length() - 1));
            ChannelUrl.INSTANCE.setChannelUrl(null);
            ChannelUrl.INSTANCE.setHasInit(false);
            Field api = EleChannelServiceManager.class.getDeclaredField("api");
            api.setAccessible(true);
            api.set(EleChannelServiceManager.INSTANCE, null);

            channel().goPage(app(), new PageUri(CMP + "channel?channel_id=c1&title=Java&toolbar=true&ui_type=xstudy"));
            ActivityController<CptSingleChannelActivity> page = Robolectric.buildActivity(CptSingleChannelActivity.class, started()).setup();
            android.view.View content = page.get().getWindow().getDecorView();
            for (int i = 0; i < 300 && page.get().findViewById(R.id.ll_dot) == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            idleFor(100);
            content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            android.view.View banner = page.get().findViewById(R.id.banner);
            android.view.ViewGroup dots = page.get().findViewById(R.id.ll_dot);
            // the slides fill the plate's width at its ratio; a dot a slide, side by side over the slides' foot
            assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);
            assertEquals(2, dots.getChildCount());
            assertEquals(dots.getChildAt(0).getTop(), dots.getChildAt(1).getTop());
            int[] slides = new int[2];
            int[] under = new int[2];
            banner.getLocationInWindow(slides);
            dots.getLocationInWindow(under);
            assertTrue(under[1] > slides[1] && under[1] + dots.getHeight() <= slides[1] + banner.getHeight());
            api.set(EleChannelServiceManager.INSTANCE, null);
        } finally {
            serviceSettings().get(ID).remove("echannel_new_host");
        }
    }

    @Test
    public void aChannelPageOpenedWithoutAConfigDoesNotCrash() {
        // what would crash the app on the main thread
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ChannelActivity.start(app(), null);
            ActivityController<ChannelActivity> page = Robolectric.buildActivity(ChannelActivity.class, started()).setup();
            idle();

            assertEquals(new ArrayList<Throwable>(), crashes);
            assertNotNull(page.get().findViewById(R.id.rv_channel_list_initer));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    /** Two plates: icons, then a list plate shown on mobile, which the plate page's own list renders. */
    private static ChannelConfig iconsThenAList() {
        ChannelSectionVo icons = new ChannelSectionVo();
        icons.setType(3);
        ChannelSectionVo list = new ChannelSectionVo();
        list.setType(17);
        Display display = new Display();
        display.setMobileShow(true);
        Setting setting = new Setting();
        setting.setDisplay(display);
        list.setSetting(setting);
        return ChannelConfig.createConfig().setChannelSectionVos(new ArrayList<>(Arrays.asList(icons, list))).build();
    }

    @Test
    public void aPlatePageGivenItsConfigAgainKeepsItsListPlate() {
        ActivityController<com.nd.hy.ele.channel.view.test.MultiPlateActivity> page = Robolectric.buildActivity(
                com.nd.hy.ele.channel.view.test.MultiPlateActivity.class).setup();
        idle();
        ChannelPlateFragment plate = (ChannelPlateFragment) page.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("showChannelBannerFragment");
        ChannelConfig config = iconsThenAList();

        plate.upDataChannelConfig(config);
        plate.upDataChannelConfig(config);

        assertEquals(17, plate.mLastDateType);
        assertEquals(2, config.mChannelSectionVos.size());
    }

    @Test
    public void aStickyPlatePageGivenItsConfigAgainKeepsItsListPlate() {
        ActivityController<com.nd.hy.ele.channel.view.test.MultiPlateStickyActivity> page = Robolectric.buildActivity(
                com.nd.hy.ele.channel.view.test.MultiPlateStickyActivity.class).setup();
        idle();
        ChannelPlateStickyFragment plate = (ChannelPlateStickyFragment) page.get().getSupportFragmentManager().getFragments()
                .get(0).getChildFragmentManager().findFragmentByTag("showChannelBannerFragment");
        ChannelConfig config = iconsThenAList();

        plate.upDataChannelConfig(config);
        plate.upDataChannelConfig(config);

        assertEquals(17, plate.mLastDateType);
        assertEquals(2, config.mChannelSectionVos.size());
    }

    @Test
    public void aDialogOverAChannelPageClosesWhenThePageIsRecreated() {
        ChannelActivity.start(app(), ChannelConfig.createConfig().build());
        ActivityController<ChannelActivity> page = Robolectric.buildActivity(ChannelActivity.class, started()).setup();
        CommonDialog<String> dialog = CommonDialog.newInstance("Saved");
        dialog.setCommonViewBinder(new CommonViewBinder<String, CommonDialog.ViewHolder>() {
            public int getLayoutId() { return R.layout.el_channel_head_fragment; }
            public CommonDialog.ViewHolder onCreateViewHolder(android.view.View view) { return new CommonDialog.ViewHolder(view); }
            public void onBindViewHolder(CommonDialog.ViewHolder holder, String data, com.nd.hy.ele.channel.view.base.BaseDialogFragment fragment) { }
            public int getStyle() { return 0; }
            public int getTheme() { return 0; }
            public int getAnimStyle() { return 0; }
        });
        dialog.show(page.get().getSupportFragmentManager(), CommonDialog.TAG);
        idle();
        assertNotNull(dialog.getView());

        page.recreate();
        idle();

        assertNull(page.get().getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
    }
}
