package com.nd.module_popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_popup.debug.TestMainActivity;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.exts.NDAchievementDialog;
import com.nd.module_popup.widget.dialog.toast_modal.NDToastModalDialog;
import com.nd.module_popup.widget.dialog.toast_modal.exts.social.SocialAwardDialog;
import com.nd.module_popup.widget.toast.smart.core.NDSmartToastFramework;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CommonPopupComponent, as the container creates it at start: it sets up the app-wide smart toasts with the
 * Application, and its "test" page opens the popup debug screen, whose buttons show the module's dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPopupComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.ui-universal-popup";

    @Test
    public void theContainerCreatesItAndItSetsUpTheSmartToastsWithTheApplication() throws Exception {
        CommonPopupComponent component = (CommonPopupComponent) components().getComponent(ID);
        assertNotNull(component);
        // the framework keeps the first Application of the test process: forget it, as a new process would
        Field application = NDSmartToastFramework.class.getDeclaredField("sApplication");
        application.setAccessible(true);
        application.set(null, null);

        component.onInit();
        assertSame(app(), NDSmartToastFramework.getApplication());
    }

    @Test
    public void theTestPageOpensTheDebugScreenWhoseButtonShowsAStandardDialog() {
        components().getComponent(ID).goPage(app(), new PageUri("cmp://" + ID + "/test"));
        Intent intent = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(TestMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity debug = Robolectric.buildActivity(TestMainActivity.class, intent).setup().get();
        LinearLayout buttons = (LinearLayout) ((ViewGroup) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if ("测试".equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NDStandardDialog);
        assertTrue(dialog.isShowing());
        assertEquals("提醒", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        LinearLayout dialogButtons = dialog.findViewById(R.id.dialog_button_container);
        assertEquals(2, dialogButtons.getChildCount());

        // OK closes the whole debug screen
        dialogButtons.getChildAt(0).performClick();
        assertTrue(debug.isFinishing());
    }

    @Test
    public void theAchievementDialogShowsTheAchievementAndItsButtonsInItsCard() {
        Activity standard = debugScreen("NDDialog", "NDStandardDialog Test");
        click(standard, "NDAchievementDialog - 成就类型弹窗");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NDAchievementDialog);
        assertEquals("恭喜获得新成就", ((TextView) dialog.findViewById(R.id.dialog_head_label1)).getText().toString());
        assertEquals("第3名获得该成就！", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        LinearLayout buttons = dialog.findViewById(R.id.dialog_button_container);
        assertEquals("前往领取奖励", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertTrue(buttons.getChildAt(1).getWidth() > 0);
    }

    @Test
    public void theSocialAwardDialogListsTheAwardsUnderItsColouredHead() {
        Activity modal = debugScreen("NDDialog", "NDModalToastDialog Test");
        click(modal, "NDToastModalDialog -- Social奖励 大");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SocialAwardDialog);
        idleFor(500);
        RecyclerView awards = dialog.findViewById(R.id.list);
        assertEquals("积分", ((TextView) awards.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("100", ((TextView) awards.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertTrue(dialog.findViewById(R.id.head_bg_view).getHeight() > 0);
    }

    /** Opens the test page, then the debug screens behind the buttons of the given texts, one after the other. */
    private static Activity debugScreen(String... buttons) {
        components().getComponent(ID).goPage(app(), new PageUri("cmp://" + ID + "/test"));
        Intent intent = shadowOf((android.app.Application) app()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(TestMainActivity.class, intent).setup().get();
        for (String text : buttons) {
            click(screen, text);
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = Robolectric.buildActivity(activityOf(next), next).setup().visible().get();
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void click(Activity screen, String text) {
        LinearLayout buttons = (LinearLayout) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void onlyTheTestPageIsServed() {
        CommonPopupComponent component = new CommonPopupComponent();
        assertEquals(TestMainActivity.class.getCanonicalName(),
                component.getPage(app(), new PageUri("cmp://" + ID + "/TEST")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://" + ID + "/other")));
    }

    @Test
    public void aToastDialogStillShowsAfterAScreenWasLeftWithToastDialogsWaiting() {
        // a new process starts with no toast dialog in the queue
        NDToastModalDialog.mQueue.clear();
        Activity menu = debugScreen("NDDialog");
        click(menu, "NDModalToastDialog Test");
        Intent modal = shadowOf(menu).getNextStartedActivity();
        ActivityController<Activity> left = Robolectric.buildActivity(activityOf(modal), modal).setup().visible();
        // two dialogs: the first shows, the second waits in the queue; the user leaves the screen meanwhile
        click(left.get(), "NDToastModalDialog -- 队列显示");
        left.pause().stop().destroy();
        idleFor(2500);

        Activity again = Robolectric.buildActivity(activityOf(modal), modal).setup().visible().get();
        click(again, "NDToastModalDialog");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_title));
        idleFor(2500);
    }
}
