/*
 * Builds a playback speed picker with one radio button per rate. The original engine without
 * media-player speed support gets only 1x; every other case uses getRates(), falling back to 1x
 * when it returns nothing. Each button id is its rate's array index, which a selection maps back
 * to a speed that is then stored globally, applied and reported.
 */
package com.nd.sdp.ele.android.video.plugins.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.common.util.VideoSpeedUtil;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

public class VideoRatePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {
    /**
     * Fallback holding only the 1x rate.
     */
    private static final IRate[] ONE_RATE = new IRate[]{
            new Rate100X(),
    };
    private static final IRate[] DEFAULT_RATE = new IRate[]{
            new Rate100X(),
            new Rate125X(),
            new Rate150X(),
    };

    /**
     * Rates currently offered; button id i stands for mRates[i]. Stays null when there is no
     * player or engine.
     */
    protected IRate[] mRates;

    public VideoRatePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getVideoPlayer() == null || getVideoPlayer().getVideoEngine() == null) {
            return;
        }
        // Only the original engine is gated by the media-player speed check; other engines always
        // get the configurable rates.
        if (EngineType.ORIGINAL == getVideoPlayer().getVideoEngine().getEngineType()) {
            if (!VideoSpeedUtil.isMpSupportSpeed()) {
                mRates = ONE_RATE;
            } else {
                mRates = getRates();
            }
        } else {
            mRates = getRates();
        }
        // A subclass returning null or an empty array still ends up with the 1x option.
        if (mRates == null || mRates.length == 0) {
            mRates = ONE_RATE;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView textView = (TextView) findViewById(R.id.tv_content);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        for (int i = 0; i < mRates.length; i++) {
            IRate rate = mRates[i];
            View view = inflater.inflate(getRadioBtnLayout(), radioGroup, true);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
            radioButton.setText(rate.getStrId());
            // Ids are the indexes 0 to length minus 1, matching onCheckedChanged's range check.
            radioButton.setId(i);
            // The current rate is normalised first, so a stored 1.01 checks the 1x button; the
            // match uses exact float equality.
            if (fixSpeed(getRate()) == rate.getSpeed()) {
                radioButton.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(this);

        textView.setText(R.string.plt_vd_settings_rate);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An out-of-range id, or no rates at all, falls back to speed 1.
        float speed = 1;
        if (mRates != null && i >= 0 && i < mRates.length) {
            speed = mRates[i].getSpeed();
        }
        VideoSpeedUtil.speed = speed;
        setRate(speed);
        BehaviorCollectionUtil.INSTANCE.onVideoRate("e101_video_play_speed", speed);
    }

    protected IRate[] getRates() {
        return DEFAULT_RATE;
    }

    protected int getRadioBtnLayout() {
        return R.layout.plt_vd_setting_common_item;
    }

    /**
     * Maps exactly 1.01f to 1 and returns every other speed unchanged.
     */
    protected float fixSpeed(float speed) {
        if (1.01f == speed) {
            speed = 1;
        }
        return speed;
    }

}
