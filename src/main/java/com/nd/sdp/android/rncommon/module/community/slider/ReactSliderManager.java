package com.nd.sdp.android.rncommon.module.community.slider;

/**
 * The slider of @react-native-community/slider ("RNCSlider"), served by React Native's own
 * slider view, shadow node and events.
 */
public class ReactSliderManager extends com.facebook.react.views.slider.ReactSliderManager {

    public static final String REACT_CLASS = "RNCSlider";

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
