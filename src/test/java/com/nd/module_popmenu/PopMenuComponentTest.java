package com.nd.module_popmenu;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nd.module_popmenu.test.ModulePopMenuTestActivity;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * PopMenuComponent is not in the app's config (the IM and live screens open BlurPopMenu themselves): its page, the
 * pop-menu demo screen, opens a blurred menu of 16 items where it is pressed; a tapped item runs and closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PopMenuComponentTest extends AppTestSupport {

    @Before
    public void menuWorkOnTheTestThread() {
        // the menu builds its blur and its items on a new thread, then hands them to the main looper
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void theDemoScreenOpensTheMenuWhereItIsPressedAndAnItemRunsAndCloses() {
        PageWrapper page = new PopMenuComponent().getPage(app(), new PageUri("cmp://com.nd.module_popmenu/test_page"));
        assertEquals(ModulePopMenuTestActivity.class.getName(), page.getClassName());

        ModulePopMenuTestActivity demo = Robolectric.buildActivity(ModulePopMenuTestActivity.class).setup().get();
        View root = demo.findViewById(R.id.root_layout);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 60, 0));
        idle();

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BlurPopMenu);
        assertTrue(menu.isShowing());
        AnimScrollableMenuGridView grid = menu.findViewById(R.id.menu_grid);
        assertEquals(16, grid.getChildCount());

        grid.getChildAt(3).performClick();
        assertEquals("Title [ 3 ]", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void onlyTheDemoPageIsServedWhateverItsCase() {
        PopMenuComponent component = new PopMenuComponent();
        assertEquals(ModulePopMenuTestActivity.class.getName(),
                component.getPage(app(), new PageUri("cmp://com.nd.module_popmenu/TEST_PAGE")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://com.nd.module_popmenu/other")));
    }

    @Test
    public void inARightToLeftLocaleTheMenuPutsItsSecondPageBesideTheFirst() {
        Locale given = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            ModulePopMenuTestActivity demo = Robolectric.buildActivity(ModulePopMenuTestActivity.class).setup().get();
            View root = demo.findViewById(R.id.root_layout);
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 60, 0));
            idle();

            // 3 by 3 items a page: items 9 to 15 make the second page, one page width to the right
            AnimScrollableMenuGridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.menu_grid);
            int pageWidth = grid.getPageWidth();
            for (int i = 9; i < 16; i++) {
                View item = grid.getChildAt(i);
                assertTrue("item " + i + " at " + item.getLeft(), item.getLeft() >= pageWidth && item.getRight() <= 2 * pageWidth);
            }
        } finally {
            Locale.setDefault(given);
        }
    }
}
