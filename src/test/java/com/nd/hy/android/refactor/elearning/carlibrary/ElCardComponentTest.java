package com.nd.hy.android.refactor.elearning.carlibrary;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadRemoteVersionCache;
import com.nd.hy.android.refactor.elearning.carlibrary.service.ResourceConfigServiceManger;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempFactoty;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ElCardComponent (el-rescard in the app's config): the container creates it at start; it loads the card templates
 * from the resource config service its settings name (here a server on this machine), and other components' lists
 * render their items through LearningCard with those templates. A language change loads them again; a logout
 * forgets what was loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ElCardComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.el-rescard";
    private static final String SCENE = "Scenes01";

    private String mVersion = "1";
    private String mLabelField = "title";
    private String mTemplate = "Temp03";
    private String mUiConfigs = "";

    @org.junit.BeforeClass
    public static void noLoadYet() throws Exception {
        // another test class's start may have left its load marked done: the start must load again (the rest of
        // forget() needs an Application, which a first class in the JVM has not yet)
        LearningCardComponentHelper.LAisInit = null;
    }

    @Before
    public void startDone() throws Exception {
        // the start loaded the templates from the config's host, which doesn't answer here: wait until it gave up
        long end = System.currentTimeMillis() + 10_000;
        while (!Boolean.FALSE.equals(loaded()) && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(Boolean.FALSE, loaded());
        forget();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() throws Exception {
        RxJavaHooks.reset();
        forget();
    }

    private static Boolean loaded() {
        return LearningCardComponentHelper.LAisInit == null ? null : LearningCardComponentHelper.LAisInit.get(SdpConfigUtil.getLanguage());
    }

    /** What a load keeps is a process's: each test is a new start. */
    private static void forget() throws Exception {
        LearningCardComponentHelper.LAisInit = null;
        TempFactoty.INSTANCE.clearTempData();
        ReadRemoteVersionCache.clear();
        TempUrl.INSTANCE.setHasInit(false);
        Field api = ResourceConfigServiceManger.class.getDeclaredField("mResourceConfigClientApi");
        api.setAccessible(true);
        api.set(null, null);
    }

    private LocalServer server() throws Exception {
        LocalServer server = new LocalServer(target -> {
            if (target.startsWith("/v1/resource_configs/version")) {
                return "{\"property_name\":\"card_template_version\",\"property_value\":\"" + mVersion + "\"}";
            }
            if (!target.startsWith("/v1/resource_configs?type=elearning-channel")) {
                return "[]";
            }
            String temp = "{\"template_code\":\"" + mTemplate + "\",\"scenes_code\":\"" + SCENE + "\",\"res_type\":\"course\","
                    + "\"content\":{\"label01\":\"function GetValue(json){return JSON.parse(json)." + mLabelField + ";}\"}}";
            return "[{\"type\":\"card\",\"component_name\":\"elearning-channel\",\"ui_config\":[" + mUiConfigs + "{\"component_name\":"
                    + "\"elearning-channel\",\"template_items\":{\"course\":{\"android\":" + quote(temp) + "}}}]}]";
        });
        Map<String, Object> settings = new HashMap<>();
        settings.put("resource_config_host", server.url().substring(0, server.url().length() - 1));
        serviceSettings().put(ID, settings);
        return server;
    }

    private static String quote(String json) {
        return "\"" + json.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The card a list shows for the item: its template's view builder and the text of its first label. */
    private static String cardOf(Map<String, Object> item) {
        FrameLayout list = new FrameLayout(app());
        int viewType = LearningCard.getViewTypeByUnit(item, SCENE);
        RecyclerView.ViewHolder holder = LearningCard.createViewHolder(list, viewType);
        LearningCard.bindViewHolder(item, SCENE, holder);
        return holder.getClass().getEnclosingClass().getSimpleName() + ":" + ((TextView) holder.itemView.findViewById(R.id.label01)).getText();
    }

    /** The templates come back on the REST client's own thread: runs the main looper until they are in (at most 10 s). */
    private static void awaitTemplate(String labelField) {
        long end = System.currentTimeMillis() + 10_000;
        while (!templateReads(labelField) && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(templateReads(labelField));
        idle();
    }

    private static boolean templateReads(String labelField) {
        TempData template = TempFactoty.INSTANCE.getTempData("course" + SCENE);
        return "Temp03".equals(template.getTemplateCode())
                && String.valueOf(template.getContent().get("label01")).contains("." + labelField + ";");
    }

    private static Map<String, Object> course() {
        Map<String, Object> item = new HashMap<>();
        item.put("resource_type", "course");
        item.put("title", "Java basics");
        item.put("name", "Course 42");
        return item;
    }

    private static List<String> seen(LocalServer server) {
        return server.requests.stream().map(r -> r.split("\\?")[0]).collect(Collectors.toList());
    }

    @Test
    public void aListRendersItsItemsAsTheLoadedTemplateCards() throws Exception {
        try (LocalServer server = server()) {
            ElCardComponent component = (ElCardComponent) components().getComponent(ID);
            component.afterInit();
            awaitTemplate("title");
            assertEquals("TempAViewBuilder:Java basics", cardOf(course()));
            assertTrue(seen(server).contains("GET /v1/resource_configs"));
        }
    }

    @Test
    public void aLanguageChangeLoadsTheTemplatesAgainAndALogoutForgetsThem() throws Exception {
        try (LocalServer server = server()) {
            components().getComponent(ID).afterInit();
            awaitTemplate("title");
            assertEquals("TempAViewBuilder:Java basics", cardOf(course()));

            mVersion = "2";
            mLabelField = "name";
            AppFactory.instance().getIApfEvent().triggerEvent(app(), "event_app_language_changed", null);
            awaitTemplate("name");
            assertEquals("TempAViewBuilder:Course 42", cardOf(course()));

            AppFactory.instance().getIApfEvent().triggerEvent(app(), "uc_on_logout", null);
            idle();
            assertNull(LearningCardComponentHelper.LAisInit);
        }
    }

    @Test
    public void itsTestPageOpensFromItsCmpPageAndListsItsEntries() {
        android.app.Activity host = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        components().goPage(host, new com.nd.smartcan.appfactory.vm.PageUri("cmp://" + ID + "/test"));
        android.content.Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        // the manifest declares the page, so the system starts it
        assertTrue(String.valueOf(started), app().getPackageManager().resolveActivity(started, 0) != null);
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(
                com.nd.hy.android.refactor.elearning.carlibrary.test.TestActivity.class, started).setup().get();
        for (int id : new int[]{R.id.tv_action, R.id.tv_action2}) {
            TextView entry = page.findViewById(id);
            assertTrue(entry.isShown() && entry.getHeight() > 0);
        }
        assertEquals("打开卡片示例", ((TextView) page.findViewById(R.id.tv_action)).getText().toString());
        assertEquals("清除卡片模板", ((TextView) page.findViewById(R.id.tv_action2)).getText().toString());
    }

    @Test
    public void anItemOfATypeWithNoTemplateShowsAsTheUnknownCardWithItsTitle() throws Exception {
        Map<String, Object> exam = new HashMap<>();
        exam.put("resource_type", "exam");
        exam.put("title", "Final exam");
        assertEquals("UnknownViewBuilder:Final exam", cardOf(exam));
    }

    @Test
    public void aConfigEntryWithoutTemplatesDoesNotKeepTheOthersFromLoading() throws Exception {
        mUiConfigs = "{\"component_name\":\"elearning-channel\"},";
        try (LocalServer server = server()) {
            components().getComponent(ID).afterInit();
            awaitTemplate("title");
            assertEquals("TempAViewBuilder:Java basics", cardOf(course()));
        }
    }

    @Test
    public void aStarCardOfAnItemWithoutARatingShowsItsTitle() throws Exception {
        mTemplate = "Temp14";
        try (LocalServer server = server()) {
            components().getComponent(ID).afterInit();
            long end = System.currentTimeMillis() + 10_000;
            while (!mTemplate.equals(TempFactoty.INSTANCE.getTempData("course" + SCENE).getTemplateCode()) && System.currentTimeMillis() < end) {
                idle();
            }
            assertEquals("TempVViewBuilder:Java basics", cardOf(course()));
        }
    }
}
