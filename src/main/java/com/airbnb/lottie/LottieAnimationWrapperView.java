/*
 * Extends LottieAnimationView in three ways: it can replace an image asset with a bitmap drawn
 * from an Android View, it swaps the drawable's composition layer for a TrailCompositionLayer
 * before each draw, and it routes taps on named layers to listeners. It reads and writes the
 * parent's private fields composition, lottieDrawable and compositionLayer by reflection, so those
 * field names must match the parent class.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.model.layer.TrailCompositionLayer;
import com.airbnb.lottie.parser.LayerParser;
import com.nd.sdp.android.lottiewrapper.common.LayerNotFoundException;
import com.nd.sdp.android.lottiewrapper.event.LottieClickEventListener;
import com.nd.sdp.android.lottiewrapper.internal.LottieTouchWrapperHelper;
import com.nd.sdp.android.lottiewrapper.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.Map;

public class LottieAnimationWrapperView extends LottieAnimationView {
    /**
     * Installed as the view's touch listener; its map holds one click listener per layer id.
     */
    private LottieTouchWrapperHelper touchWrapperHelper = new LottieTouchWrapperHelper();
    /**
     * Set on the first successful lookup and never refreshed, so a composition loaded afterwards
     * is not seen by updateLayerUsingView.
     */
    private LottieComposition compositionWrapper;
    private LottieDrawable mLottieDrawable;

    public LottieAnimationWrapperView(Context context) {
        super(context);
    }

    public LottieAnimationWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Throws for an empty id, a null view or an unknown image id; returns false when reflection
     * fails or no composition is loaded yet.
     */
    public boolean updateLayerUsingView(String layerId, View targetView) throws LayerNotFoundException {
        if (TextUtils.isEmpty(layerId) || null == targetView) {
            throw new LayerNotFoundException("invalid parameter layerId or targetView");
        }
        //通过反射获取到LottieAnimationView父类成员变量composition
        Class<? extends LottieAnimationWrapperView> aClass = this.getClass();
        // The superclass comes from the runtime class, so the field lookup works only when this
        // exact class is instantiated; in a further subclass getDeclaredField fails and the method
        // returns false.
        Class<?> superclass = aClass.getSuperclass();
        if (compositionWrapper == null) {
            Field composition = null;
            try {
                composition = superclass.getDeclaredField("composition");
                composition.setAccessible(true);
                compositionWrapper = (LottieComposition) composition.get(this);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                return false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            }
            if (compositionWrapper == null) {
                return false;
            }
        }
        // layerId is looked up among the composition's image assets, not among layer names.
        LottieImageAsset layer = compositionWrapper.getImages().get(layerId);
        if (null == layer) throw new LayerNotFoundException("cannot find layer with name " + layerId);
        int width = layer.getWidth();
        int height = layer.getHeight();
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        targetView.layout(0, 0, width, height);
        // Measuring with EXACTLY specs and laying out again at the measured size makes the view
        // draw at the asset's pixel size; a 200x100 asset gives a 200x100 bitmap.
        targetView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        targetView.layout(
                0, 0,
                targetView.getMeasuredWidth(), targetView.getMeasuredHeight());

        Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        targetView.draw(canvas);
        canvas.save();
        canvas.restore();
        // Replaces the image asset's bitmap through the inherited updateBitmap.
        updateBitmap(layerId, targetBitmap);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if(mLottieDrawable == null){
                // The drawable is cached after the first lookup, but the composition is read again
                // on every draw because it can change.
                mLottieDrawable = (LottieDrawable) ReflectionUtils.getFieldValue(this, "lottieDrawable");
            }
            LottieComposition composition = (LottieComposition) ReflectionUtils.getFieldValue(this, "composition");
            if (composition != null && mLottieDrawable != null) {
                CompositionLayer compositionLayer = (CompositionLayer) ReflectionUtils.getFieldValue(mLottieDrawable, "compositionLayer");
                // The swap happens only while the layer is not yet a TrailCompositionLayer, so a
                // plain layer rebuilt by the drawable is replaced again on the next draw.
                if (!(compositionLayer instanceof TrailCompositionLayer)) {
                    compositionLayer = new TrailCompositionLayer(mLottieDrawable,LayerParser.parse(composition),
                            composition.getLayers(), composition);
                    ReflectionUtils.setFieldValue(mLottieDrawable, "compositionLayer", compositionLayer);
                }
            }
        } catch (Throwable t){
            // Any reflection failure is only printed, and drawing continues with whatever layer is
            // in place.
            t.printStackTrace();
        }
        super.onDraw(canvas);
    }

    /**
     * 添加某个层的点击事件
     */
    public void addOnSpecificLayerClickListener(LottieClickEventListener listener) {
        // The helper becomes the touch listener even when the listener is null, replacing any
        // OnTouchListener set before.
        setOnTouchListener(touchWrapperHelper);
        if (listener == null || TextUtils.isEmpty(listener.getLayerId())) {
            return;
        }
        Map<String, LottieClickEventListener> layerClickList = touchWrapperHelper.getLayerClickList();
        String layerId = listener.getLayerId();
        if (layerClickList.containsKey(layerId)) {
            layerClickList.remove(layerId);
        }
        // Only one listener is kept per layer id; a newer one replaces the older.
        layerClickList.put(layerId, listener);
    }

    /**
     * 该行为会移除指定的特定层点击监听
     */
    public void resetOnSpecificLayerClickListener() {
        // Removes every layer listener but leaves the helper installed as the touch listener.
        touchWrapperHelper.getLayerClickList().clear();
    }
}
