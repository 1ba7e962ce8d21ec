package com.nd.appfont.component;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.appfont.component.im.activity.FontSizeSetActivity;
import com.nd.sdp.android.appfont.R;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FontSizeComponent, as the container creates it at start: its font size page lets the user pick one of five
 * sizes on a snapping bar; the pick is saved at once and previewed, and leaving the page with a new size restarts
 * the app's main page so every screen takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.appfontcomponent";

    @Test
    public void theUserPicksTheLargestSizeAndTheAppRestartsWithIt() {
        assertTrue(components().getComponent(ID) instanceof FontSizeComponent);
        FontSizeSetActivity page = openPage();
        SeekBar bar = page.findViewById(R.id.sb_section_seekbar);
        TextView preview = page.findViewById(R.id.tv_sample_send);
        // the chat preview shows above the size bar, both with height
        assertTrue(preview.getHeight() > 0 && bar.getHeight() > 0);
        int[] previewAt = new int[2];
        int[] barAt = new int[2];
        preview.getLocationInWindow(previewAt);
        bar.getLocationInWindow(barAt);
        assertTrue(previewAt[1] + preview.getHeight() <= barAt[1]);
        float before = preview.getTextSize();

        slideTo(bar, 1200);

        assertEquals(R.style.FontStyle_XXLarge, FontPref.getFontStyle());
        // its name comes from the font names service list (this component's FontNameProvider)
        assertEquals("超大", FontPref.getFontStyleName(page.getResources()));
        float largest = FontPref.getSizeByLevel(app(), R.style.FontStyle_XXLarge, R.styleable.FontSize_font_medium);
        assertEquals(largest, preview.getTextSize(), 0.1f);
        assertTrue(largest > before);
        page.finish();
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertNotNull(restart);
    }

    @Test
    public void theBarSnapsToTheNearestSizeAndLeavingWithoutAPickRestartsNothing() {
        FontSizeSetActivity page = openPage();
        SeekBar bar = page.findViewById(R.id.sb_section_seekbar);
        // five sizes at 0, 300, 600, 900, 1200: 500 is nearest to the third
        slideTo(bar, 500);
        assertEquals(600, bar.getProgress());
        assertEquals(R.style.FontStyle_Large, FontPref.getFontStyle());

        FontSizeSetActivity untouched = openPage();
        untouched.finish();
        assertNull(shadowOf(untouched).getNextStartedActivity());
    }

    @Test
    public void aSlideEndingRightOnASizesMarkPicksThatSize() {
        FontSizeSetActivity page = openPage();
        SeekBar bar = page.findViewById(R.id.sb_section_seekbar);
        // 900 is the fourth size's own mark
        slideTo(bar, 900);
        assertEquals(900, bar.getProgress());
        assertEquals(R.style.FontStyle_XLarge, FontPref.getFontStyle());
    }

    private FontSizeSetActivity openPage() {
        components().getComponent(ID).goPage(app(), new PageUri("cmp://" + ID + "/" + FontSizeSetActivity.FONT_SIZE_SETTING_CMP));
        Intent intent = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(FontSizeSetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FontPref.getFontStyle(), intent.getIntExtra(FontSizeSetActivity.KEY_FONT_SIZE_RES_ID, 0));
        ActivityController<FontSizeSetActivity> controller = Robolectric.buildActivity(FontSizeSetActivity.class, intent);
        return controller.setup().get();
    }

    private static void slideTo(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }
}
