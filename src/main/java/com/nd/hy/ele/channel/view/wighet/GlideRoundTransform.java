package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;

/**
 * 四个角都圆的 Glide 变换，圆角半径为 px
 */
public class GlideRoundTransform extends GlideRoundTransformation {

    public GlideRoundTransform(Context context, int radius) {
        super(context, radius);
    }
}
