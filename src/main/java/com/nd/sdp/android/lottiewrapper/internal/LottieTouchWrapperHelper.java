/*
 * Hit-tests Lottie image layers on touch. onTouch reads the top-level layer list out of a
 * LottieAnimationView's drawable by reflection and hands it to dealOnclick. dealOnclick walks
 * nested compositions and fires the listener registered for a tapped layer's refId. Listeners are
 * keyed by refId in the map returned by getLayerClickList, which callers fill directly. Only
 * ACTION_DOWN is examined.
 */
package com.nd.sdp.android.lottiewrapper.internal;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.TrailImageLayer;
import com.nd.sdp.android.lottiewrapper.event.LottieClickEventListener;
import com.nd.sdp.android.lottiewrapper.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LottieTouchWrapperHelper implements View.OnTouchListener {

    /**
     * Keyed by image refId; a second listener put under the same refId replaces the first.
     */
    private Map<String,LottieClickEventListener> layerClickList = new HashMap<>();

    public Map<String, LottieClickEventListener> getLayerClickList() {
        return layerClickList;
    }

    /**
     * Returns true if any listener fired. Every matching image layer in one list is notified, but
     * a hit inside a nested composition returns at once and skips that list's remaining siblings.
     */
    private boolean dealOnclick(View view, List<BaseLayer> items, float x, float y) throws Exception {
        if(items == null || items.isEmpty()){
            return false;
        }
        boolean found = false;
        for (BaseLayer baseLayer : items) {

            if(baseLayer instanceof CompositionLayer){
                // Recurses into the children held in the composition's private layers field; a
                // null or empty child list yields false.
                List<BaseLayer> itms = (List<BaseLayer>) ReflectionUtils.getFieldValue((CompositionLayer) baseLayer, "layers");
                boolean innerFound = dealOnclick(view, itms, x, y);
                if(innerFound){
                    return true;
                }
            }

            // Only TrailImageLayer instances are tested; one with no draw rectangle yet, no layer
            // model or no refId is skipped.
            if(!(baseLayer instanceof TrailImageLayer)){
                continue;
            }
            TrailImageLayer imageLayer = (TrailImageLayer) baseLayer;
            if(imageLayer.getTargetDrawRect() == null){
                continue;
            }
            Layer layer = (Layer) ReflectionUtils.getFieldValue(imageLayer, "layerModel");
            if(layer == null){
                continue;
            }
            String refId = (String) ReflectionUtils.getFieldValue(layer, "refId");
            if(refId == null){
                continue;
            }
            LottieClickEventListener clickListener = layerClickList.get(refId);
            if(clickListener == null){
                continue;
            }
            RectF rect = new RectF(imageLayer.getTargetDrawRect());

            float[] points = new float[2];
            points[0] = x;
            points[1] = y;
            // Coordinates are cast to int before the test, so a tap at x 10.9 is checked as 10.
            if(rect.contains((int)points[0], (int)points[1])){
                clickListener.dealWithClickEvent(view, refId);
                found = true;
            }
        }
        return found;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no listeners registered, the event is left unconsumed and no reflection runs.
        if(layerClickList.size() == 0){
            return false;
        }
        boolean consume = false;
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX();
                    float y = event.getY();

                    try {
                        // The view must be a LottieAnimationView. Any other view, a missing field,
                        // or a null drawable or composition throws here, and the exception is
                        // printed with the event left unconsumed.
                        Field filed = LottieAnimationView.class.getDeclaredField("lottieDrawable");
                        filed.setAccessible(true);
                        LottieDrawable lottieDrawable = (LottieDrawable) filed.get(v);
                        Field field1 = lottieDrawable.getClass().getDeclaredField("compositionLayer");
                        field1.setAccessible(true);
                        CompositionLayer layer = (CompositionLayer) field1.get(lottieDrawable);
                        Field field2 = layer.getClass().getDeclaredField("layers");
                        field2.setAccessible(true);
                        List<BaseLayer> baseLayers = (List<BaseLayer>) field2.get(layer);
                        consume = dealOnclick(v, baseLayers, x, y);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                default:break;
            }
        return consume;
    }
}
