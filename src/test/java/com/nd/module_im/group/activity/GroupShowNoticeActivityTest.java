package com.nd.module_im.group.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.nd.module_im.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group notice page (group settings' notice row, the chat's notice menu and IMComponent's group_notice page open
 * it): it opens editable by default with a save item, read-only without one, and tells the user when the notice of a
 * group that is not on this device can't be read or saved.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShowNoticeActivityTest extends AppTestSupport {

    private static final long GID = 42;

    private Object mNet;

    @Before
    public void netInPlace() throws Exception {
        // the presenters read and post on the IM net scheduler: it runs in place here
        Field net = ImComExecutor.class.getDeclaredField("mNetScheduler");
        net.setAccessible(true);
        mNet = net.get(ImComExecutor.getInstance());
        net.set(ImComExecutor.getInstance(), Schedulers.immediate());
    }

    @org.junit.After
    public void netBack() throws Exception {
        // the process-wide IM scheduler is the other tests' again
        Field net = ImComExecutor.class.getDeclaredField("mNetScheduler");
        net.setAccessible(true);
        net.set(ImComExecutor.getInstance(), mNet);
    }

    @Test
    public void noticePageOpensEditableAndReportsAGroupThatIsNotHere() {
        GroupShowNoticeActivity.start(app(), GID);
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(GroupShowNoticeActivity.class.getName(), started.getComponent().getClassName());
        // started from the application, so in a new task
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        GroupShowNoticeActivity page = Robolectric.buildActivity(GroupShowNoticeActivity.class, started).setup().get();
        idle();
        assertEquals(app().getString(R.string.im_chat_group_notice), page.getTitle().toString());
        assertTrue(page.mEtContent.isEnabled());
        // no local group 42: reading its notice fails with a toast
        assertNotNull(ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // the page's bar, above the notice, holds 保存
        ArrayList<View> save = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(save, app().getString(R.string.im_chat_save), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(save.get(0) instanceof ActionMenuItemView && save.get(0).isShown());
        assertTrue(top(page.mEtContent) >= top(save.get(0)) + save.get(0).getHeight());
        page.mEtContent.setText("Meeting at nine");
        save.get(0).performClick();
        idle();
        // nor can its notice be posted: the page stays open
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void readOnlyNoticeHasNoSaveItem() {
        Intent intent = new Intent(app(), GroupShowNoticeActivity.class);
        intent.putExtra("groupId", GID);
        intent.putExtra("editable", false);
        GroupShowNoticeActivity page = Robolectric.buildActivity(GroupShowNoticeActivity.class, intent).setup().get();
        idle();
        assertFalse(page.mEtContent.isEnabled());
        RoboMenu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.chat_menu_confirm));
    }
}
