package com.nd.module_popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.nd.module_popup.debug.TestMainActivity;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.toast.smart.core.NDSmartToastFramework;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    public void onlyTheTestPageIsServed() {
        CommonPopupComponent component = new CommonPopupComponent();
        assertEquals(TestMainActivity.class.getCanonicalName(),
                component.getPage(app(), new PageUri("cmp://" + ID + "/TEST")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://" + ID + "/other")));
    }
}
