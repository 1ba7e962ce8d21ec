package com.nd.module_im.im.adapter;

import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * 聊天记录搜索的时间范围下拉框，选项由界面提供
 */
public abstract class ChatHistoryMsgSearchSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
}
