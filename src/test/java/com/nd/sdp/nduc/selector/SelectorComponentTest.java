package com.nd.sdp.nduc.selector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.view.panel.PanelFilterActivity;
import com.nd.sdp.nduc.base.container.ContainerFragment;
import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithOrg;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorBinding;
import com.nd.sdp.nduc.selector.db.DbManager;
import com.nd.sdp.nduc.selector.db.dao.HistoryDao;
import com.nd.sdp.nduc.selector.db.entity.SelectedHistoryRecord;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.view.SelectorFragment;
import com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgAndNodeSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.UserSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodePublicSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodeSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgPublicSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.UserSelectorSingleViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.sdp.android.common.res.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The selector component as the container creates it (lazily, from the config's nduc-selector): each picker url
 * opens the selector container page with the fragment and view model of that picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorComponentTest extends AppTestSupport {

    private static final String CMP = "cmp://com.nd.sdp.component.nduc-selector/";
    private SelectorComponent component;
    private Activity activity;

    @Before
    public void setUp() {
        component = (SelectorComponent) AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduc-selector");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pickOneOrSeveralUsers() {
        Intent single = open("choose_user_single?title=Who", 1);
        assertEquals(UserSelectorSingleViewModel.class, single.getSerializableExtra("view_model_class"));
        assertEquals(SelectorFragment.class, single.getSerializableExtra("fragment_class"));
        assertEquals("Who", single.getStringExtra("title"));

        Intent multi = open("choose_user_multi?limit=3&selectedIds=1,2&rootOrgId=9", 2);
        assertEquals(UserSelectorMulViewModel.class, multi.getSerializableExtra("view_model_class"));
        assertEquals(3, multi.getIntExtra("limit", 0));
        assertEquals(Arrays.asList(1L, 2L), multi.getSerializableExtra("selectedIds"));
    }

    @After
    public void signOut() throws Exception {
        dropSignIn();
    }

    @Test
    public void theUserPickerPageBindsItsList() throws Exception {
        signInAs(7L);
        Intent intent = open("choose_user_single?title=Who", 16);
        NdUcContainerActivity page = Robolectric.buildActivity(NdUcContainerActivity.class, intent).setup().get();
        idle();
        Fragment fragment = null;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectorFragment) {
                fragment = f;
            }
        }
        assertNotNull(fragment);
        // the selector's data binding mapper binds the fragment's list layout, whose toolbar shows the page's title
        assertTrue(DataBindingUtil.getBinding(fragment.getView()) instanceof NducSelectorFragmentSelectorBinding);
        assertEquals("Who", ((androidx.appcompat.widget.Toolbar) fragment.getView().findViewById(com.nd.sdp.nduc.selector.R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void theOrgPickerListsBothOrganisationsTheUcServerGives() throws Exception {
        try (LocalServer uc = new LocalServer(path -> path.contains("/childorgs")
                ? "{\"items\":[{\"org_id\":5,\"org_name\":\"北京分校\"},{\"org_id\":6,\"org_name\":\"上海分校\"}],\"count\":2}"
                : path.startsWith("/institutions/actions/search") ? "{\"inst_id\":1,\"inst_name\":\"学校\"}" : "{}")) {
            GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
            signInAs(7L);
            NdUcContainerActivity page = Robolectric.buildActivity(NdUcContainerActivity.class, open("choose_org_single", 17)).setup().get();
            ViewGroup list = page.findViewById(com.nd.sdp.nduc.selector.R.id.rv_content);
            long end = System.currentTimeMillis() + 15000;
            while (!(shows(list, "北京分校") && shows(list, "上海分校")) && System.currentTimeMillis() < end) {
                idle();
                Thread.yield();
            }
            assertTrue(shows(list, "北京分校") && shows(list, "上海分校"));
        }
    }

    @Test
    public void theFilterPanelShowsTheConditionGroupsAndThePickedConditionIsWhatThePageGives() throws Exception {
        try (LocalServer uc = new LocalServer(path -> path.contains("/condition_groups/1/conditions")
                ? "{\"items\":[{\"condition_code\":\"g1\",\"condition_name\":\"一年级\",\"condition_type\":0,\"group_id\":1}]}"
                : path.contains("/condition_groups/2/conditions") ? "{\"items\":[{\"condition_code\":\"s1\",\"condition_name\":\"数学\",\"condition_type\":0,\"group_id\":2}]}"
                : path.contains("/condition_groups?") ? "{\"items\":[{\"group_id\":1,\"group_name\":\"年级\",\"group_type\":0},"
                + "{\"group_id\":2,\"group_name\":\"学科\",\"group_type\":0}]}"
                : path.startsWith("/institutions/actions/search") ? "{\"inst_id\":1,\"inst_name\":\"学校\"}" : "{}")) {
            GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
            signInAs(7L);
            ActivityController<NdUcContainerActivity> page = Robolectric.buildActivity(NdUcContainerActivity.class, open("choose_condition_multi", 18)).setup();
            // the groups come on an io thread, then the page opens the filter panel
            Intent opened = null;
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                    && (opened == null || !PanelFilterActivity.class.getName().equals(opened.getComponent().getClassName())); ) {
                idle();
                Intent next = shadowOf(page.get()).getNextStartedActivity();
                opened = next != null ? next : opened;
            }
            page.pause();
            PanelFilterActivity panel = Robolectric.buildActivity(PanelFilterActivity.class, opened).setup().get();
            idle();
            // the groups scroll above 重置 and 确定
            ViewGroup groups = panel.findViewById(R.id.scrollView);
            assertTrue(String.valueOf(opened), holds(groups, "年级") && holds(groups, "一年级") && holds(groups, "学科") && holds(groups, "数学"));
            TextView ok = panel.findViewById(R.id.tvOk);
            assertEquals("确定", ok.getText().toString());
            click(groups, "数学");
            ok.performClick();
            idle();
            page.resume();
            assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
            java.util.List<?> picked = (java.util.List<?>) shadowOf(page.get()).getResultIntent().getSerializableExtra("condition_list");
            assertEquals("s1", ((com.nd.uc.account.bean.Condition) picked.get(0)).getConditionCode());
            assertEquals(1, picked.size());
        }
    }

    @Test
    public void theOrgSearchByTagGivesTheOrgsOfEveryPage() throws Exception {
        String[] orgs = new String[130];
        for (int i = 0; i < orgs.length; i++) {
            orgs[i] = "{\"org_id\":" + (100 + i) + ",\"org_name\":\"分校" + i + "\"}";
        }
        try (LocalServer uc = new LocalServer(path -> path.contains("/organizations/actions/search")
                ? LocalServer.page(path, orgs) : "{}")) {
            GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
            signInAs(7L);
            assertEquals(130, RemoteDataHelper.searchOrgByConditions("grade").toBlocking().first().size());
        }
    }

    @Test
    public void aDepartmentSearchSendsAKeywordWithAnAmpersandWhole() throws Exception {
        try (LocalServer uc = new LocalServer(path -> path.contains("/nodes/actions/search")
                ? (Arrays.asList(path.substring(path.indexOf('?') + 1).split("&")).contains("keyword=R%26D")
                ? "{\"items\":[{\"node_id\":12,\"node_name\":\"R&D\",\"org_id\":9}]}" : "{\"items\":[]}")
                : path.startsWith("/institutions/actions/search") ? "{\"inst_id\":1,\"inst_name\":\"学校\"}" : "{}")) {
            GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
            signInAs(7L);
            assertEquals(1, RemoteDataHelper.searchOrgAndNodeWithinInst("R&D", 0, 20, 9, "", "", false, null)
                    .toBlocking().first().second.size());
        }
    }

    @Test
    public void thePickHistoryKeepsAPickMadeAgainAndDropsTheOldest() throws Exception {
        HistoryDao history = new HistoryDao(DbManager.getInstance(activity).createDao(SelectedHistoryRecord.class));
        history.deleteAll();
        for (long id = 1; id <= 21; id++) {
            history.updateHistory(record(id, id * 1000));
        }
        // the user first stored is picked again, so it is now the newest of the 21
        history.updateHistory(record(1, 99000));
        history.checkDbStorage(1, 20);
        java.util.List<Long> kept = new java.util.ArrayList<>();
        for (SelectedHistoryRecord row : history.getHistoryListByType(1)) {
            kept.add(row.getSelectedId());
        }
        assertEquals(20, kept.size());
        assertTrue(kept.contains(1L));
        assertFalse(kept.contains(2L));
    }

    private static SelectedHistoryRecord record(long id, long time) {
        SelectedHistoryRecord record = new SelectedHistoryRecord();
        record.setSelectedId(id);
        record.setSelectType(1);
        record.setUpdateTime(time);
        record.setSelectedData("{}");
        return record;
    }

    @Test
    public void aPathOfDeletablePicksCanBeDeletedOnceItsFixedPickIsGone() {
        ItemTreeNodeSelectedWithPath path = new ItemTreeNodeSelectedWithPath("学校/一年级");
        ItemTreeLeafSelectedWithOrg fixed = new ItemTreeLeafSelectedWithOrg();
        fixed.getCanDelete().set(false);
        path.addChild(fixed);
        path.addChild(new ItemTreeLeafSelectedWithOrg());
        path.removeChild(fixed);
        assertTrue(path.getCanDelete().get());
    }

    /** Taps the text view of the tree that shows the text. */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a text view of the list's laid-out rows, inside the list's height, shows the text. */
    private static boolean shows(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getBottom() <= list.getHeight() && holds(row, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pickOrganisations() {
        assertEquals(OrgSelectorSingleViewModel.class, open("choose_org_single", 3).getSerializableExtra("view_model_class"));
        assertEquals(OrgSelectorMulViewModel.class, open("choose_org_multi", 4).getSerializableExtra("view_model_class"));
    }

    @Test
    public void pickOrgNodes() {
        assertEquals(OrgAndNodeSelectorSingleViewModel.class, open("choose_node_single", 5).getSerializableExtra("view_model_class"));
        assertEquals(OrgAndNodeSelectorMulViewModel.class, open("choose_node_multi", 6).getSerializableExtra("view_model_class"));
        assertEquals(OrgAndNodeSelectorSingleViewModel.class, open("choose_org_or_node_single", 7).getSerializableExtra("view_model_class"));
        assertEquals(OrgAndNodeSelectorMulViewModel.class, open("choose_org_or_node_multi", 8).getSerializableExtra("view_model_class"));
    }

    @Test
    public void pickAnOrganisationBeforeLogin() {
        // the before-login urls contain the logged-in ones: they still open the public pickers
        assertEquals(OrgPublicSelectorSingleViewModel.class,
                open("choose_org_single_before_login", 9).getSerializableExtra("view_model_class"));
        assertEquals(OrgAndNodePublicSelectorSingleViewModel.class,
                open("choose_org_or_node_single_before_login", 10).getSerializableExtra("view_model_class"));
    }

    @Test
    public void pickFilterConditions() {
        Intent intent = open("choose_condition_multi", 11);
        assertEquals(ConditionSelectorViewModel.class, intent.getSerializableExtra("view_model_class"));
        assertEquals(ContainerFragment.class, intent.getSerializableExtra("fragment_class"));
    }

    @Test
    public void requestsThatOpenNothing() {
        ShadowActivity shadow = shadowOf(activity);
        // more preselected users than the limit: the overflow tip, no page
        component.goPageForResult(new PageUri(CMP + "choose_user_multi?limit=1&selectedIds=1,2&overflowTips=Full"), listener(12));
        assertNull(shadow.getNextStartedActivityForResult());
        // ids that can't be selected don't count against the limit
        assertEquals(UserSelectorMulViewModel.class,
                open("choose_user_multi?limit=1&selectedIds=1,2&selectedIdsType=3", 13).getSerializableExtra("view_model_class"));
        // other protocols, unknown pages and requests without a listener
        component.goPageForResult(new PageUri("http://example.invalid/choose_user_single"), listener(14));
        component.goPageForResult(new PageUri(CMP + "other"), listener(15));
        component.goPageForResult(new PageUri(CMP + "choose_user_single"), (ICallBackListener) null);
        component.goPage(activity, new PageUri(CMP + "choose_user_single"));
        assertNull(shadow.getNextStartedActivityForResult());
        assertNull(component.getPage(activity, new PageUri(CMP + "choose_user_single")));
    }

    private Intent open(String page, int requestCode) {
        component.goPageForResult(new PageUri(CMP + page), listener(requestCode));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NdUcContainerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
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
}
