package com.nd.sdp.android.lottiewrapper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationWrapperView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.nd.sdp.android.lottiewrapper.event.LottieClickEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The lottie wrapper view's per-layer clicks: once drawn, a touch inside an image layer's drawn rect reaches the
 * listener of that image's id; a touch outside it reaches none and is left to other handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class LottieAnimationWrapperViewTest {

    /** 100x100 composition with one 40x40 image layer placed at (50, 50). */
    private static final String JSON = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"nm\":\"t\","
            + "\"ddd\":0,\"assets\":[{\"id\":\"image_0\",\"w\":40,\"h\":40,\"u\":\"images/\",\"p\":\"img_0.png\",\"e\":0}],"
            + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":2,\"nm\":\"img\",\"refId\":\"image_0\",\"sr\":1,\"ks\":{"
            + "\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},"
            + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}";

    @Test
    public void aTouchOnAnImageLayerReachesThatLayersListener() {
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(JSON, "wrapper-test").getValue();
        LottieAnimationWrapperView view = new LottieAnimationWrapperView(RuntimeEnvironment.getApplication());
        view.setImageAssetDelegate(asset -> Bitmap.createBitmap(asset.getWidth(), asset.getHeight(), Bitmap.Config.ARGB_8888));
        view.setComposition(composition);
        final List<String> clicked = new ArrayList<>();
        view.addOnSpecificLayerClickListener(new LottieClickEventListener("image_0") {
            @Override
            public void dealWithClickEvent(View v, String layerId) {
                clicked.add(layerId);
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // the composition layer draws its children only inside its clip, which Robolectric's legacy canvas
        // answers as empty: this canvas keeps every clip
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipRect(RectF rect) {
                return true;
            }
        });

        assertFalse(view.dispatchTouchEvent(down(10, 10)));
        assertTrue(clicked.isEmpty());
        assertTrue(view.dispatchTouchEvent(down(60, 70)));
        assertEquals("image_0", clicked.get(0));
    }

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
