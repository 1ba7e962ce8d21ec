/*
 * Builds one composite beauty filter by chaining up to three GL texture filters in a fixed order.
 * The grind stage is always present; the special-effects stage and then the ruddy stage are added
 * only if their constructors do not throw. Frames enter through the grind filter's sink pin and
 * leave through the source pin of the last stage that exists. The ratio setters record each value
 * on the base class and forward it to whichever stages exist, and the support queries report which
 * stages loaded.
 */
package com.quanorio.media.live.filter.beauty.imgtex;

import android.content.Context;
import android.util.Log;

import com.quanorio.media.live.base.ImgTextureFrame;
import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.opengl.GLRender;

public class ImgBeautySimpleFilter extends ImgFilterBase {

    private static final String TAG = "ImgBeautySimpleFilter";

    private ImgBeautyGrindFilter    grindFilter;
    private ImgBeautySpecialEffectsFilter    specialEffectsFilter;
    private ImgBeautyRuddyFilter    ruddyFilter;

    public ImgBeautySimpleFilter(GLRender glRender, Context appContext) {
        grindFilter = new ImgBeautyGrindFilter(glRender);

        try {
            // If this asset fails to load, the exception is only logged and the field stays null,
            // which every later method treats as this stage being absent.
            specialEffectsFilter = new ImgBeautySpecialEffectsFilter(glRender, appContext, "13_nature.png");
        }catch (Exception e){
            Log.e(TAG, "Resource missing!");
        }

        // chain: grind -> special effects (if loaded) -> ruddy (if loaded)
        if (specialEffectsFilter != null) {
            grindFilter.getSrcPin().connect(specialEffectsFilter.getSinkPin());
        }

        try {
            ruddyFilter = new ImgBeautyRuddyFilter(glRender, appContext,
                    "assets://jdc_resources/0_pink.png",
                    "assets://jdc_resources/0_ruddy2.png");
        } catch (Exception e) {
            Log.e(TAG, "Resource missing!");
        }

        // Ruddy attaches to the last stage that exists: with special effects missing the chain
        // becomes grind then ruddy.
        if (null != ruddyFilter) {
            if (specialEffectsFilter != null) {
                specialEffectsFilter.getSrcPin().connect(ruddyFilter.getSinkPin());
            } else {
                grindFilter.getSrcPin().connect(ruddyFilter.getSinkPin());
            }
        }

        // Defaults are applied after wiring so they reach only the stages that loaded; for
        // example, whiten 0.3 becomes the special-effects intensity.
        setWhitenRatio(0.3f);
        setGrindRatio(0.5f);
        setRuddyRatio(-0.3f);
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        super.setOnErrorListener(onErrorListener);
        // The inherited errorListener is read after the base call, so each stage gets the listener
        // as the base class stored it.
        grindFilter.setOnErrorListener(errorListener);

        if (specialEffectsFilter != null) {
            specialEffectsFilter.setOnErrorListener(errorListener);
        }

        if(null != ruddyFilter){
            ruddyFilter.setOnErrorListener(errorListener);
        }
    }

    @Override
    public boolean isGrindRatioSupported() {
        return true;
    }

    @Override
    public boolean isWhitenRatioSupported() {
        // Whitening is carried out as the special-effects intensity, so it is supported only when
        // that stage loaded.
        return specialEffectsFilter != null;
    }

    @Override
    public boolean isRuddyRatioSupported() {
        return ruddyFilter != null;
    }

    @Override
    public void setGrindRatio(float ratio) {
        super.setGrindRatio(ratio);
        grindFilter.setGrindRatio(ratio);
    }

    @Override
    public void setWhitenRatio(float ratio) {
        super.setWhitenRatio(ratio);
        if (specialEffectsFilter != null) {
            specialEffectsFilter.setIntensity(ratio);
        }
    }

    @Override
    public void setRuddyRatio(float ratio) {
        super.setRuddyRatio(ratio);
        if(null != ruddyFilter){
            ruddyFilter.setRuddyRatio(ratio);
        }
    }

    @Override
    public int getSinkPinNum() {
        return 1;
    }

    @Override
    public TargetPipeline <ImgTextureFrame> getSinkPin(int id) {
        // The id is ignored because the composite has a single input, the head of the chain.
        return grindFilter.getSinkPin();
    }

    @Override
    public SourcePipeline <ImgTextureFrame> getSrcPin() {
        // The checks follow the wiring order, so callers always connect downstream of the last
        // stage in the chain.
        if(null != ruddyFilter){
            return ruddyFilter.getSrcPin();
        }else{
            if(specialEffectsFilter != null) {
                return specialEffectsFilter.getSrcPin();
            }
            return grindFilter.getSrcPin();
        }
    }

    /**
     * Rebinds each existing stage to the given render context; this method does not rebind the
     * composite's own base state.
     */
    public void setGLRenderAll(final GLRender glRender){
        grindFilter.setGLRender(glRender);
        if(null != ruddyFilter){
            ruddyFilter.setGLRender(glRender);
        }
        if (specialEffectsFilter != null) {
            specialEffectsFilter.setGLRender(glRender);
        }
    }

    public void setSmoothFactor(float smoothFactor){
        // Only the grind stage receives this value; unlike the ratio setters, it is not recorded
        // on the base class.
        this.grindFilter.setSmoothFactor(smoothFactor);
    }
}
