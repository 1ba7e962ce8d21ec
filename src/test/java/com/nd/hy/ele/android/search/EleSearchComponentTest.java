package com.nd.hy.ele.android.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import com.nd.hy.android.commons.ui.CustomEditText;
import com.nd.hy.ele.android.search.view.EleKeywordSearchActivity;
import com.nd.hy.ele.android.search.view.channel.EleChannelResourceSearchActivity;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchRevisionActivity;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.XCustomEditText;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EleSearchComponent (com.nd.sdp.component.elsearch.ele-search) as the container creates it from the app's config.
 */
@RunWith(RobolectricTestRunner.class)
public class EleSearchComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elsearch.ele-search";

    private final String mChannel = EleSearchAppHelper.getInstance().getEvChannelName();
    private final String mSearchType = EleSearchAppHelper.getInstance().getSearchType();
    private Map<String, Object> mProviders;
    private Map<String, Object> mPortals;
    private boolean mConfigLoaded;

    /**
     * The search keeps its channel, and the search widget its providers and portals, for the process;
     * the widget parses its config once, so whether it has is kept with the maps it fills.
     */
    @Before
    public void keepTheSearchState() throws Exception {
        mProviders = new HashMap<>(searchManagerMap("mSearchProviderMap"));
        mPortals = new HashMap<>(searchManagerMap("mLocalSearchPortalProviders"));
        mConfigLoaded = ReflectionHelpers.getField(SearchManager.INSTANCE, "mConfigLoaded");
    }

    @After
    public void restoreTheSearchState() throws Exception {
        EleSearchAppHelper.getInstance().setEvChannelName(mChannel);
        EleSearchAppHelper.getInstance().setSearchType(mSearchType);
        searchManagerMap("mSearchProviderMap").clear();
        searchManagerMap("mSearchProviderMap").putAll(mProviders);
        searchManagerMap("mLocalSearchPortalProviders").clear();
        searchManagerMap("mLocalSearchPortalProviders").putAll(mPortals);
        ReflectionHelpers.setField(SearchManager.INSTANCE, "mConfigLoaded", mConfigLoaded);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> searchManagerMap(String name) throws Exception {
        Field field = SearchManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, Object>) field.get(SearchManager.INSTANCE);
    }

    private Intent open(Activity host, String page) {
        components().goPage(host, new PageUri("cmp://" + ID + "/" + page));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theKeywordSearchPageOpensForItsChannel() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Intent started = open(host, "el_search?channel=ecourse");
        assertEquals(EleKeywordSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ecourse", EleSearchAppHelper.getInstance().getEvChannelName());

        EleKeywordSearchActivity page = Robolectric.buildActivity(EleKeywordSearchActivity.class, started).setup().get();
        idle();
        assertFalse(page.isFinishing());
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theNewSearchPageOpensWithItsDecodedSettingsAndTheAggregateChannelOpensTheSearchPortal() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Intent started = open(host, "edu_x_search_simple?tab_property=%5B%5D&is_show_guide=1&right_area_click_event=ev");
        assertEquals(XSearchRevisionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("[]", started.getStringExtra("tab_property"));
        assertTrue(started.getBooleanExtra("is_show_guide", false));
        assertEquals("ev", started.getStringExtra("right_area_click_event"));
        assertNull(started.getStringExtra("right_area_data_provider_name"));
        XSearchRevisionActivity page = Robolectric.buildActivity(XSearchRevisionActivity.class, started).setup().get();
        idle();
        assertFalse(page.isFinishing());

        Intent aggregate = open(host, "search");
        assertFalse(EleKeywordSearchActivity.class.getName().equals(aggregate.getComponent().getClassName()));
        assertEquals(EleKeywordSearchActivity.EVN_CHANNEL, EleSearchAppHelper.getInstance().getEvChannelName());

        assertNull(open(host, "other"));
    }

    @Test
    public void theSearchPortalShowsTheRecommendedKeywordsItsServerGives() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/keywords/recommend")
                ? "[{\"value\":\"Java\"},{\"value\":\"Fire safety\",\"is_key\":true}]" : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("erecommendkeyword_host", server.url().substring(0, server.url().length() - 1));
            // the component builds its services from the settings when it inits
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            Intent started = open(host, "search");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> portal = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(portal, started).setup().get();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 200 && !shown.contains("Fire safety"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Java"));
            assertTrue(shown.toString(), shown.contains("Fire safety"));
        } finally {
            serviceSettings().get(ID).remove("erecommendkeyword_host");
        }
    }

    @Test
    public void aKeywordSearchListsTheCoursesAndTrainsItsServerFinds() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/mine/resources/search?key=Java")
                ? "[{\"custom_type\":\"auxo-open-course\",\"page\":{\"count\":1,\"items\":[{\"id\":\"c1\",\"name\":\"Java basics\","
                + "\"custom_type\":\"auxo-open-course\",\"study_hour\":2,\"user_count\":5}]}},"
                + "{\"custom_type\":\"auxo-train\",\"page\":{\"count\":1,\"items\":[{\"id\":\"t1\",\"name\":\"Java train\","
                + "\"custom_type\":\"auxo-train\",\"course_count\":3,\"user_count\":8}]}},"
                + "{\"custom_type\":\"auxo-exam\",\"page\":{\"count\":1,\"items\":[{\"id\":\"e1\",\"name\":\"Java exam\","
                + "\"custom_type\":\"auxo-exam\",\"user_count\":9}]}}]" : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            EleKeywordSearchActivity page = Robolectric.buildActivity(EleKeywordSearchActivity.class, open(host, "el_search?channel=ecourse"))
                    .setup().get();
            idle();
            TextView keyword = ((CustomEditText) page.findViewById(R.id.ele_et_keyword)).getEditText();
            keyword.setText("Java");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 200 && !shown.contains("Java exam"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.getWindow().getDecorView());
            }
            // a course row, a train row and an exam row (its name, then its examinee count), under their kinds
            assertTrue(shown.toString(), shown.contains("Java basics"));
            assertTrue(shown.toString(), shown.contains("Java train"));
            int exam = shown.indexOf("Java exam");
            assertTrue(shown.toString(), exam > 0 && shown.subList(exam, shown.size()).containsAll(java.util.Arrays.asList("9", "人参加")));

            // a keyword with no match: the empty view fills the results' place (the last results stay under it)
            keyword.setText("Nothing");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View empty = page.findViewById(R.id.state_empty);
            for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            idleFor(100);
            assertEquals(page.findViewById(R.id.ele_srl).getHeight(), empty.getHeight());
            assertTrue(texts(empty).toString(), texts(empty).contains("暂无搜索结果"));
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    @Test
    public void aKeywordSearchTheServerRefusesWithAnErrorShowsTheLoadFailure() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/mine/resources/search")
                ? "{\"code\":500,\"message\":\"服务繁忙\"}" : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            EleKeywordSearchActivity page = Robolectric.buildActivity(EleKeywordSearchActivity.class, open(host, "el_search?channel=ecourse"))
                    .setup().get();
            idle();
            // the server answers the search with 500 and its error body
            server.status = 500;
            TextView keyword = ((CustomEditText) page.findViewById(R.id.ele_et_keyword)).getEditText();
            keyword.setText("Java");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View failed = page.findViewById(R.id.state_load_fail);
            for (int i = 0; i < 200 && failed.getVisibility() != View.VISIBLE; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            assertEquals(View.VISIBLE, failed.getVisibility());
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    @Test
    public void aChannelWhoseHitsAllShowOffersNoSeeMore() throws Exception {
        StringBuilder hits = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            hits.append(i > 1 ? "," : "").append("{\"resource_id\":\"c").append(i)
                    .append("\",\"type\":\"auxo-open-course\",\"title\":\"Java ").append(i).append("\",\"user_count\":5,\"extra\":{}}");
        }
        String answer = "[{\"channel_id\":\"ch1\",\"channel_name\":\"Safety\",\"item\":{\"total\":5,\"items\":[" + hits + "]}}]";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/resources/search") ? answer : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            EleKeywordSearchActivity page = Robolectric.buildActivity(EleKeywordSearchActivity.class, open(host, "el_search?channel=echannel"))
                    .setup().get();
            idle();
            TextView keyword = ((CustomEditText) page.findViewById(R.id.ele_et_keyword)).getEditText();
            keyword.setText("Java");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Activity results = Robolectric.buildActivity(EleChannelResourceSearchActivity.class, shadowOf(page).getNextStartedActivity())
                    .setup().get();
            View content = results.getWindow().getDecorView();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 200 && !shown.contains("Java 5"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown = texts(content);
            }
            // the channel's five hits are all on the page: nothing more to see
            assertTrue(shown.toString(), shown.contains("Java 1") && shown.contains("Java 5"));
            assertFalse(shown.toString(), shown.contains("查看更多"));
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    @Test
    public void aRecommendedKeywordTapShowsItsResults() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/keywords/recommend")
                ? "[{\"value\":\"Java\"},{\"value\":\"Fire safety\",\"is_key\":true}]"
                : target.startsWith("/v1/resources/actions/search")
                ? "{\"total\":1,\"items\":[{\"title\":\"Java basics\",\"type\":\"auxo-open-course\",\"user_count\":5}]}" : "[]")) {
            String url = server.url().substring(0, server.url().length() - 1);
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("erecommendkeyword_host", url);
            serviceSettings().get(ID).put("echannelgateway_host", url);
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            Intent started = open(host, "search");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> portal = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(portal, started).setup().get();
            View keyword = null;
            for (int i = 0; i < 200 && keyword == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                keyword = find(page.getWindow().getDecorView(), "Java");
            }
            // the keywords' list spans the page and each tag is as wide as its word
            assertEquals(page.getWindow().getDecorView().getWidth(), page.findViewById(R.id.rv_list).getWidth());
            assertTrue(keyword.getWidth() > 0);

            keyword.performClick();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 200 && !shown.contains("Java basics"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Java basics"));
        } finally {
            serviceSettings().get(ID).remove("erecommendkeyword_host");
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    @Test
    public void theResultsGroupsShowAsTabsAndTheArrowOpensThemAll() throws Exception {
        StringBuilder groups = new StringBuilder("[");
        for (int i = 1; i <= 7; i++) {
            groups.append(i > 1 ? "," : "").append("{\"group_name\":\"g").append(i).append("\",\"text\":\"分组").append(i).append("\"}");
        }
        String groupsJson = groups.append("]").toString();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/keywords/recommend") ? "[{\"value\":\"Java\"}]"
                : target.startsWith("/v1/resources/actions/search_groups") ? groupsJson
                : target.startsWith("/v1/resources/actions/search")
                ? "{\"total\":1,\"items\":[{\"title\":\"Java basics\",\"type\":\"auxo-open-course\",\"user_count\":5}]}" : "[]")) {
            String url = server.url().substring(0, server.url().length() - 1);
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("erecommendkeyword_host", url);
            serviceSettings().get(ID).put("echannelgateway_host", url);
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            Intent started = open(host, "search");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> portal = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(portal, started).setup().get();
            View keyword = null;
            for (int i = 0; i < 200 && keyword == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                keyword = find(page.getWindow().getDecorView(), "Java");
            }
            keyword.performClick();
            View arrow = null;
            for (int i = 0; i < 200 && (arrow == null || !arrow.isShown()); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                arrow = page.findViewById(com.nd.sdp.android.common.ui.tablayout.R.id.iv_arrow);
            }
            // the bar shows the groups after 全部, the arrow beside them
            List<String> shown = texts(page.findViewById(com.nd.sdp.android.common.ui.tablayout.R.id.tab_layout));
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("全部", "分组1", "分组7")));
            assertTrue(arrow.getWidth() > 0);

            arrow.performClick();
            idle();
            android.widget.PopupWindow grid = shadowOf(page.getApplication()).getLatestPopupWindow();
            assertTrue(grid.isShowing());
            idleFor(100);
            List<String> tabs = texts(grid.getContentView());
            assertEquals(tabs.toString(), 8, tabs.size());
            assertEquals("全部", tabs.get(0));
            assertEquals("分组7", tabs.get(7));
            assertTrue(page.findViewById(com.nd.sdp.android.common.ui.tablayout.R.id.tv_title).isShown());
        } finally {
            serviceSettings().get(ID).remove("erecommendkeyword_host");
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theNewSearchPageAsTheAppOpensItShowsTheGroupsAndResultsOfAKeyword() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/search/actions/group")
                ? "[{\"group_name\":\"global_ue_course\",\"text\":\"Courses\",\"resource_count\":1},"
                + "{\"group_name\":\"global_lecturer_new\",\"text\":\"Lecturers\",\"resource_count\":2}]"
                : target.startsWith("/v1/app/search/actions/query")
                ? "{\"total\":1,\"items\":[{\"unit_id\":\"c1\",\"title\":\"Java basics\",\"resource_type\":\"open-course\"}]}" : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            Activity host = Robolectric.setupActivity(Activity.class);
            // no tab_property: one group request covers every group
            XSearchRevisionActivity page = Robolectric.buildActivity(XSearchRevisionActivity.class, open(host, "edu_x_search_simple")).setup().get();
            idle();
            View box = page.findViewById(R.id.ele_et_keyword);
            TextView keyword = ((XCustomEditText) box).getEditText();
            keyword.setText("Java");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            List<String> shown = new ArrayList<>();
            // the tabs show 300 ms after the groups arrive, then the first tab asks for its results
            for (int i = 0; i < 200 && !shown.contains("Java basics"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(50);
                shown = texts(page.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Courses · 1"));
            assertTrue(shown.toString(), shown.contains("Lecturers · 2"));
            assertTrue(shown.toString(), shown.contains("Java basics"));
            // the search box keeps its place over the results
            assertTrue(box.getHeight() > 0);
            assertTrue(keyword.getWidth() > 0);
            // the groups' tab bar, then the results filling the page under it
            View content = page.getWindow().getDecorView();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            int[] tabs = new int[2];
            int[] results = new int[2];
            View bar = page.findViewById(R.id.tab_app);
            View pages = page.findViewById(R.id.vp_app);
            bar.getLocationInWindow(tabs);
            pages.getLocationInWindow(results);
            assertTrue(bar.getHeight() > 0);
            assertTrue(results[1] >= tabs[1] + bar.getHeight());
            assertEquals(1920, results[1] + pages.getHeight());
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    @Test
    public void aChannelSearchListsEachChannelsResourcesUnderItsName() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/resources/search")
                ? "[{\"channel_id\":\"ch1\",\"channel_name\":\"Safety\",\"item\":{\"total\":6,\"items\":["
                + "{\"resource_id\":\"c1\",\"type\":\"auxo-open-course\",\"title\":\"Java basics\",\"user_count\":5,\"extra\":{}},"
                + "{\"resource_id\":\"e1\",\"type\":\"online_exam\",\"title\":\"Java exam\",\"user_count\":9,\"extra\":{}}]}}]" : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            // the channels' search: a keyword opens the channel results page
            EleKeywordSearchActivity page = Robolectric.buildActivity(EleKeywordSearchActivity.class, open(host, "el_search?channel=echannel"))
                    .setup().get();
            idle();
            TextView keyword = ((CustomEditText) page.findViewById(R.id.ele_et_keyword)).getEditText();
            keyword.setText("Java");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent started = shadowOf(page).getNextStartedActivity();
            Activity results = Robolectric.buildActivity(EleChannelResourceSearchActivity.class, started).setup().get();
            View content = results.getWindow().getDecorView();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 200 && !shown.contains("Java basics"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown = texts(content);
            }
            // the channel's name, its resource, then "see more" (it has more than the page shows)
            assertTrue(shown.toString(), shown.indexOf("Safety") >= 0 && shown.indexOf("Safety") < shown.indexOf("Java basics"));
            assertTrue(shown.toString(), shown.indexOf("Java basics") < shown.indexOf("查看更多"));
            // an exam row: its name right of its cover, its examinees below
            assertTrue(shown.toString(), shown.contains("9人参加"));
            assertExamRow(content);
            // the list under the search bar fills the page
            View list = results.findViewById(R.id.rv_channel_source_all_show);
            int[] at = new int[2];
            list.getLocationInWindow(at);
            assertTrue(at[1] >= results.findViewById(R.id.ele_et_keyword).getBottom());
            assertEquals(1920, at[1] + list.getHeight());

            // "see more" opens the channel's own results: its resources under the search bar, then the list's foot
            results.findViewById(R.id.layout_channel_search_more).performClick();
            Activity channel = Robolectric.buildActivity(com.nd.hy.ele.android.search.view.channel.EleSingleChannelResourceActivity.class,
                    shadowOf(results).getNextStartedActivity()).setup().get();
            View all = channel.getWindow().getDecorView();
            shown = new ArrayList<>();
            for (int i = 0; i < 200 && !shown.contains("Java basics"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                all.layout(0, 0, 1080, 1920);
                shown = texts(all);
            }
            assertTrue(shown.toString(), shown.contains("Java basics"));
            assertExamRow(all);
            View rows = channel.findViewById(R.id.rv_single_channel_search_result);
            rows.getLocationInWindow(at);
            assertTrue(at[1] >= channel.findViewById(R.id.et_keyword).getBottom());
            assertEquals(1920, at[1] + rows.getHeight());
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    @Test
    public void aChannelResourceTapOpensThatResourceWhenAnEarlierOneCannotBeShown() throws Exception {
        // the channel's first hit, a course, comes without its details, so no row can be made for it
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/channels/resources/search")
                ? "[{\"channel_id\":\"ch1\",\"channel_name\":\"Safety\",\"item\":{\"total\":2,\"items\":["
                + "{\"resource_id\":\"c1\",\"type\":\"auxo-open-course\",\"title\":\"Java basics\",\"user_count\":5},"
                + "{\"resource_id\":\"t1\",\"type\":\"auxo-train\",\"title\":\"Java train\",\"user_count\":8,\"extra\":{}}]}}]" : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            components().getComponent(ID).onInit();
            Activity host = Robolectric.setupActivity(Activity.class);
            EleKeywordSearchActivity page = Robolectric.buildActivity(EleKeywordSearchActivity.class, open(host, "el_search?channel=echannel"))
                    .setup().get();
            idle();
            TextView keyword = ((CustomEditText) page.findViewById(R.id.ele_et_keyword)).getEditText();
            keyword.setText("Java");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Activity results = Robolectric.buildActivity(EleChannelResourceSearchActivity.class, shadowOf(page).getNextStartedActivity())
                    .setup().get();
            View content = results.getWindow().getDecorView();
            View row = null;
            for (int i = 0; i < 200 && row == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                row = find(content, "Java train");
            }
            assertNotNull(texts(content).toString(), row);
            while (!(row.getParent() instanceof SimpleListView)) {
                row = (View) row.getParent();
            }
            // the train's row opens the train
            row.performClick();
            Intent opened = shadowOf(results).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals("t1", opened.getStringExtra("train_id"));
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }

    /** The exam row under root: its name right of its cover and its examinee count below the name. */
    private static void assertExamRow(View root) {
        View name = find(root, "Java exam");
        assertNotNull(texts(root).toString(), name);
        View row = name;
        while (row.getId() != R.id.rl_job_job) {
            row = (View) row.getParent();
        }
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        View logo = row.findViewById(R.id.iv_exam_search_logo);
        View count = row.findViewById(R.id.tv_examinee_count);
        int[] nameAt = new int[2];
        int[] logoAt = new int[2];
        int[] countAt = new int[2];
        name.getLocationInWindow(nameAt);
        logo.getLocationInWindow(logoAt);
        count.getLocationInWindow(countAt);
        assertTrue(logo.getWidth() > 0 && nameAt[0] >= logoAt[0] + logo.getWidth());
        assertTrue(countAt[1] >= nameAt[1] + name.getHeight());
    }

    /** The texts of the shown text views under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aKeywordWithAnAmpersandFindsItsGroupsOnTheNewSearchPage() throws Exception {
        // the server knows the group of the whole keyword only; its results are asked for by group
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/app/search/actions/group")
                && target.contains("keyword=Fire%20%26%20safety")
                ? "[{\"group_name\":\"global_ue_course\",\"text\":\"Courses\",\"resource_count\":1}]"
                : target.startsWith("/v1/app/search/actions/query")
                ? "{\"total\":1,\"items\":[{\"unit_id\":\"c1\",\"title\":\"Fire drills\",\"resource_type\":\"open-course\"}]}" : "[]")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("echannelgateway_host", server.url().substring(0, server.url().length() - 1));
            Activity host = Robolectric.setupActivity(Activity.class);
            XSearchRevisionActivity page = Robolectric.buildActivity(XSearchRevisionActivity.class, open(host, "edu_x_search_simple")).setup().get();
            idle();
            TextView keyword = ((XCustomEditText) page.findViewById(R.id.ele_et_keyword)).getEditText();
            keyword.setText("Fire & safety");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 100 && !shown.contains("Fire drills"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(50);
                shown = texts(page.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Fire drills"));
        } finally {
            serviceSettings().get(ID).remove("echannelgateway_host");
        }
    }
}
