package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 阅后即焚消息项上的图标和倒计时
 */
public interface IBurnTipViewCreator {
    ImageView getBurnIconView();

    TextView getBurnCountDownView();

    int getTime();
}
