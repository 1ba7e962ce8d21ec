package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

/**
 * my-study's BaseMockData (the asset helpers the mock APIs use)
 */
public class BaseMockData extends com.nd.hy.android.elearning.mystudy.request.mock.BaseMockData {

    public BaseMockData(Context context) {
        super(context);
    }
}
