package com.nd.android.im.remind.ui.view.widget.alarmDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;

/**
 * 提醒对话框中一条闹钟的页面：子类给出布局并取出其中的控件
 */
public abstract class AlarmPagerItemView_Base extends FrameLayout {

    protected BaseReceiveAlarm mAlarm;
    protected int mPage;
    protected int mTotalPage;

    public AlarmPagerItemView_Base(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * @param page      第几条（从 1 开始）
     * @param totalPage 共几条
     */
    public void setData(BaseReceiveAlarm alarm, int page, int totalPage) {
        mAlarm = alarm;
        mPage = page;
        mTotalPage = totalPage;
    }

    public BaseReceiveAlarm getAlarm() {
        return mAlarm;
    }

    /**
     * 隐藏本页：闹钟从对话框移除，对话框换下一条或关闭
     */
    protected void doHide() {
        setVisibility(View.GONE);
        AlarmDialogManager.INSTANCE.removeAlarm(mAlarm);
    }
}
