package com.nd.hy.android.ele.evaluation.view.glide;

import android.content.Context;

/**
 * Glide 圆形裁剪：the e-learning template's circle crop (the middle square drawn as its inscribed circle).
 */
public class GlideCircleTransform extends com.nd.hy.android.refactor.elearning.template.widget.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
