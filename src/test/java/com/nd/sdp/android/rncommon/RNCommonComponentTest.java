package com.nd.sdp.android.rncommon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.sdp.android.rncommon.module.TimePicker.TimePicker;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The React Native common component ("com.nd.sdp.component.demo-rn"): the config names it, the container
 * creates it at the app's start and runs its (empty) init; it offers no pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RNCommonComponentTest extends AppTestSupport {

    static final String ID = "com.nd.sdp.component.demo-rn";

    @Test
    public void theContainerCreatesAndInitsItFromTheConfig() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof RNCommonComponent);
        assertSame(app(), component.getContext());
        assertTrue(initLogged(ID));
        assertNull(component.getPage(app(), new PageUri("cmp://" + ID + "/main")));
    }

    @Test
    public void theTimePickerDrawsItsLabelsAtTheGivenFontSize() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        INativeContext script = mock(INativeContext.class);
        when(script.getContext()).thenReturn(page);
        TimePicker picker = new TimePicker();
        picker.initialize(script, new JSONObject("{\"display_type\":\"time_hour_minute\",\"timer_label_font_size\":40}"));
        picker.show(script, new JSONObject());
        idle();
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        // the hour wheel draws its label beside its rows
        String hour = page.getString(R.string.nd_picker_hour);
        List<Float> sizes = new ArrayList<>();
        window.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals(hour)) {
                    sizes.add(paint.getTextSize());
                }
            }
        });
        assertEquals("[40.0]", sizes.toString());
    }

    @Test
    public void theTimePickerMovesItsFirstTimeOffAnInvalidDay() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        INativeContext script = mock(INativeContext.class);
        when(script.getContext()).thenReturn(page);
        Calendar invalid = Calendar.getInstance();
        invalid.set(Calendar.HOUR_OF_DAY, 10);
        invalid.set(Calendar.MINUTE, 30);
        invalid.set(Calendar.SECOND, 0);
        invalid.set(Calendar.MILLISECOND, 0);
        TimePicker picker = new TimePicker();
        picker.initialize(script, new JSONObject().put("display_type", "time_hour_minute")
                .put("timer_initial_time", invalid.getTimeInMillis())
                .put("timer_invalid_day_list", new JSONArray().put(invalid.getTimeInMillis())));
        picker.show(script, new JSONObject());
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nd_sure).performClick();
        ArgumentCaptor<JSONObject> answer = ArgumentCaptor.forClass(JSONObject.class);
        verify(script).success(answer.capture());
        assertNotEquals(invalid.getTimeInMillis(), answer.getValue().getJSONObject("data").getLong("startTime"));
    }

    static boolean initLogged(String id) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ComponentManager")) {
            if (item.msg.startsWith(id + "  ") && item.msg.contains("onInit end")) {
                return true;
            }
        }
        return false;
    }
}
