package com.nd.sdp.uc;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.android.im.orgtree_ui.activity.SelectNodesActivity;
import com.nd.android.im.orgtree_ui.activity.SelectUsersActivity;
import com.nd.android.mycontact.OrgTreeManager;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.VOrgTreeManager;
import com.nd.android.mycontact.activity.MyContactActivity;
import com.nd.android.mycontact.activity.SelOrgNodesActivity;
import com.nd.android.mycontact.activity.SelVOrgActivity;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * The organisation tree component as the container creates it (lazily, from the config's im-orgtree-plugin):
 * its pages reach the org tree adapter, which the IM org tree UI (P10) supplies by name; here a recording
 * adapter stands in its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgTreeComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.im-orgtree-plugin";
    /** The adapter calls: method name followed by its arguments. */
    private final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<>();
    private OrgTreeComponent component;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        IOrgTreeAdapter adapter = (IOrgTreeAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IOrgTreeAdapter.class}, (proxy, method, args) -> {
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    calls.add(Arrays.asList(call));
                    return null;
                });
        adapterSlot().set(OrgTreeAdapterManager.getInstances(), adapter);
        component = (OrgTreeComponent) AppFactory.instance().getLazyComponentBase(ID);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clearAdapter() throws Exception {
        adapterSlot().set(OrgTreeAdapterManager.getInstances(), null);
        dropSignIn();
    }

    @Test
    public void browseTheOrgTree() {
        component.goPage(app(), new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/org_tree?expandNodeId=12&rootOrgId=9"));
        assertEquals(Arrays.asList("startOrgTree", app(), 12L, Collections.singletonMap("rootOrgId", 9L)), calls.poll());
    }

    @Test
    public void pickOneOrSeveralUsers() {
        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/choose_user_single"), listener(7));
        assertEquals(Arrays.asList("startSelectUser", activity, 7, null), calls.poll());

        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/choose_user_multi"
                + "?limitSize=5&selUids=1,2&checkUids=3&rootMyOrg=1&title=Pick"), listener(8));
        assertEquals(Arrays.asList("startSelUsersActivity", activity, 8, 5, Arrays.asList("1", "2"), Collections.singletonList("3"),
                "", true, "Pick", null), calls.poll());
    }

    @Test
    public void pickAnOrganisationAndOneOrSeveralNodes() {
        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/choose_org_single?selNodeId=4&title=Org"), listener(1));
        assertEquals(Arrays.asList("startSelOrgNodeActivity", activity, 1, 4L, null, "Org", true, null), calls.poll());

        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/choose_node_single?selNodeId=6"), listener(2));
        assertEquals(Arrays.asList("startSelOrgNodeActivity", activity, 2, 6L, null, null, false, null), calls.poll());

        // only positive ids are passed on; an unparseable limit falls back to 20
        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/choose_node_multi"
                + "?selNodeIds=12,abc,-3,7&limitSize=x&aliasNameProvider=p"), listener(3));
        assertEquals(Arrays.asList("startSelOrgNodesActivity", activity, 3, Arrays.asList(12L, 7L), null, "p", 20, null), calls.poll());
    }

    @Test
    public void rulesOfTheParameters() {
        // a rootOrgId that is not a number gives an empty map, a missing expandNodeId gives 0
        component.goPage(app(), new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/org_tree?rootOrgId=abc"));
        assertEquals(Arrays.asList("startOrgTree", app(), 0L, Collections.emptyMap()), calls.poll());
        // other protocols, other pages and requests without a listener are dropped
        component.goPage(app(), new PageUri("http://example.invalid/org_tree"));
        component.goPage(app(), new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/other"));
        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/choose_user_single"), (ICallBackListener) null);
        assertNull(calls.poll());
        assertNull(component.getPage(app(), new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/org_tree")));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void theUserPickerShowsTheOrganisationsTheUcServerGives() throws Exception {
        try (LocalServer uc = ucServer()) {
            Activity picker = openWithTheOrgTreeUi("choose_user_multi?limitSize=5", SelectUsersActivity.class);
            await(() -> shows(picker.findViewById(com.nd.android.im.orgtree_ui.R.id.rv_org_tree), "北京分校"));
        }
    }

    @Test
    public void theOrgTreesTopRowsSitInsideTheScreen() throws Exception {
        try (LocalServer uc = ucServer()) {
            signInAs(1001L);
            adapterSlot().set(OrgTreeAdapterManager.getInstances(), null);
            component.goPage(app(), new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/org_tree?expandNodeId=0&rootOrgId=5"));
            Activity tree = Robolectric.buildActivity(OrgTreeActivity.class, shadowOf((Application) app()).getNextStartedActivity()).setup().get();
            ViewGroup rows = tree.findViewById(com.nd.android.im.orgtree_ui.R.id.rv_org_tree);
            await(() -> shows(rows, "北京分校"));

            // the top row's expand arrow and name sit inside the screen
            View row = rows.getChildAt(0);
            assertTrue(left(row.findViewById(com.nd.android.im.orgtree_ui.R.id.iv_node_expand)) >= 0);
            View name = row.findViewById(com.nd.android.im.orgtree_ui.R.id.id_node_label);
            assertTrue(left(name) > 0 && left(name) + name.getWidth() <= rows.getWidth());
        }
    }

    /** Where the view's left edge stands on the screen. */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    @Test
    public void theNodePickerShowsTheOrganisationsTheUcServerGives() throws Exception {
        try (LocalServer uc = ucServer()) {
            Activity picker = openWithTheOrgTreeUi("choose_node_multi?selNodeIds=12", SelectNodesActivity.class);
            await(() -> shows(picker.findViewById(com.nd.android.im.orgtree_ui.R.id.ll_node_tree), "北京分校"));
            // its top row's check box sits inside the screen
            View row = ((ViewGroup) picker.findViewById(com.nd.android.im.orgtree_ui.R.id.ll_node_tree)).getChildAt(0);
            assertTrue(left(row.findViewById(com.nd.android.im.orgtree_ui.R.id.cb_sel)) >= 0);
        }
    }

    @Test
    public void myContactPageShowsTheOrgTreeTheUcServerGives() throws Exception {
        try (LocalServer uc = orgServer()) {
            signInAs(1001L);
            OrgTreeManager.getInstance().openOrgTree(activity, 9L, "学校");
            Activity page = Robolectric.buildActivity(MyContactActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            await(() -> listed(page.findViewById(R.id.id_tree), "教务处"));
        }
    }

    @Test
    public void aSearchInTheOrgNodePickerListsTheDepartmentsItMatches() throws Exception {
        try (LocalServer uc = orgServer()) {
            inOrganisation9();
            SelOrgNodesActivity.start(activity, 4);
            Activity picker = Robolectric.buildActivity(SelOrgNodesActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
            await(() -> listed(picker.findViewById(R.id.ll_vorg), "教务处"));
            search(picker, "教务");
            await(() -> listed(picker.findViewById(R.id.ll_search_vorg), "教务一科"));
        }
    }

    /** The org node picker, limited to one department, says so when two are picked and confirmed. */
    @Test
    public void theOrgNodePickerSaysWhenMoreDepartmentsArePickedThanItsLimit() throws Exception {
        try (LocalServer uc = orgServer()) {
            inOrganisation9();
            SelOrgNodesActivity.start(activity, 4, null, null, null, 1);
            Activity picker = Robolectric.buildActivity(SelOrgNodesActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
            ListView rows = picker.findViewById(R.id.ll_vorg);
            await(() -> listed(rows, "教务处") && listed(rows, "总务处"));
            rows.getChildAt(0).findViewById(R.id.cb_sel).performClick();
            rows.getChildAt(1).findViewById(R.id.cb_sel).performClick();

            ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.orgtree_menu_confirm, 0);
            assertEquals("选择的部门已超过上限", ShadowToast.getTextOfLatestToast());
            assertFalse(picker.isFinishing());
        }
    }

    @Test
    public void aSearchInTheVirtualOrgPickerListsTheOrganisationsItMatches() throws Exception {
        try (LocalServer uc = orgServer()) {
            inOrganisation9();
            VOrgTreeManager.getInstance().startSelVOrg(activity, VOrgTreeManager.SEL_VORG_REQUEST_CODE, VOrgTreeManager.SEL_VORG_MODE_SEL_SINGLE, null);
            Activity picker = Robolectric.buildActivity(SelVOrgActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
            await(() -> listed(picker.findViewById(R.id.ll_vorg), "学校"));
            search(picker, "分校");
            await(() -> listed(picker.findViewById(R.id.ll_search_vorg), "上海分校"));
        }
    }

    /** The UC server of the org tree pages: organisation 9 with one department, and what its searches match. */
    private static LocalServer orgServer() throws Exception {
        LocalServer uc = new LocalServer(path -> path.contains("/childnodes")
                ? "{\"items\":[{\"node_id\":11,\"node_name\":\"教务处\",\"parent_id\":0,\"org_id\":9},"
                + "{\"node_id\":13,\"node_name\":\"总务处\",\"parent_id\":0,\"org_id\":9}],\"count\":2}"
                : path.contains("/orgnodes/0/actions/search") ? "{\"items\":[{\"node_id\":12,\"node_name\":\"教务一科\",\"parent_id\":11,\"org_id\":9}]}"
                : path.contains("/organizations/actions/search") ? "{\"items\":[{\"org_id\":6,\"org_name\":\"上海分校\"}],\"count\":1}"
                : path.startsWith("/institutions/actions/search") ? "{\"inst_id\":1,\"inst_name\":\"学校\"}"
                : path.startsWith("/organizations/9?") ? "{\"org_id\":9,\"org_name\":\"学校\"}" : "{}");
        GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
        return uc;
    }

    /** Signs in a user of organisation 9. */
    private static void inOrganisation9() throws Exception {
        User user = new User();
        user.getOrgExInfo().put("org_id", 9L);
        signInAs(1001L, account -> when(account.getCurrentUser().getUser()).thenReturn(user));
    }

    /** Types the text into the search of the page's toolbar. */
    private static void search(Activity page, String text) {
        idle();
        SearchView search = (SearchView) ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.orgtree_menu_search).getActionView();
        search.setQuery(text, false);
    }

    /** Whether a laid-out row of the list, inside the list's height, shows the text. */
    private static boolean listed(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (list.isShown() && row.getHeight() > 0 && row.getBottom() <= list.getHeight() && shows(row, text)) {
                return true;
            }
        }
        return false;
    }

    /** The UC server, on this machine: one institution holding one organisation. */
    private static LocalServer ucServer() throws Exception {
        LocalServer uc = new LocalServer(path -> path.contains("/childorgs")
                ? "{\"items\":[{\"org_id\":5,\"org_name\":\"北京分校\"}],\"count\":1}"
                : path.startsWith("/organizations/5?") ? "{\"org_id\":5,\"org_name\":\"北京分校\"}"
                : path.startsWith("/institutions/actions/search") ? "{\"inst_id\":1,\"inst_name\":\"学校\"}" : "{}");
        GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
        return uc;
    }

    /** Opens the page, signed in, through the org tree UI's own adapter (found by name, as the app does). */
    private Activity openWithTheOrgTreeUi(String page, Class<? extends Activity> screen) throws Exception {
        signInAs(1001L);
        adapterSlot().set(OrgTreeAdapterManager.getInstances(), null);
        component.goPageForResult(new PageUri("cmp://com.nd.sdp.component.im-orgtree-plugin/" + page), listener(9));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Whether a text view in the view's tree shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits (up to 15 s) for the UC SDK's io work, running the main looper meanwhile. */
    private static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.yield();
        }
    }

    private ICallBackListener listener(int requestCode) {
        return new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }
        };
    }

    private static Field adapterSlot() throws Exception {
        Field f = OrgTreeAdapterManager.class.getDeclaredField("mUcOrgAdapter");
        f.setAccessible(true);
        return f;
    }
}
