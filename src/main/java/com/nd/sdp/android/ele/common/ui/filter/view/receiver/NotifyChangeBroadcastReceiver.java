/*
 * Routes filter broadcasts to a compound filter view. The close-panel action goes to the optional
 * close listener. Every other action refreshes the view and then reports two flags from the
 * extras: whether the value changed and whether the reset button was clicked.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.ele.common.ui.filter.view.AbsCompoundFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.panel.OnClosePanelListener;

/**
 * 描述: 关闭面板或刷新筛选控件的receiver
 * <p>
 */

public class NotifyChangeBroadcastReceiver extends BroadcastReceiver {
    private AbsCompoundFilterView filterView;
    private OnClosePanelListener closePanelListener;
    /**
     * filterView is needed for every non-close action; closePanelListener may be null, in which
     * case close broadcasts do nothing.
     */
    public NotifyChangeBroadcastReceiver(AbsCompoundFilterView view,OnClosePanelListener closePanelListener){
        filterView=view;
        this.closePanelListener=closePanelListener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
    	if(intent==null){
            Log.w("ChangeBroadcastReceiver", "onReceive intent is null");
        	return;
        }
        Log.d("ChangeBroadcastReceiver", "onReceive ");
        if (intent.getAction().equals("com.nd.sdp.android.sort.filter.CLOSEPANEL")) {
            if(closePanelListener != null){
                closePanelListener.onClosePanel();
            }
        } else {
            // Any action other than close-panel lands here, so unknown actions also trigger a
            // refresh and a change notification.
            filterView.refresh();

            // Absent extras count as false, so a bare broadcast reports no value change and no
            // reset.
            boolean isValueChanged = (intent == null)?false:intent.getBooleanExtra("value_changed", false);
            boolean isClickResetBtn = (intent == null)?false:intent.getBooleanExtra("click_reset_btn", false);
            filterView.notityFilterChangedByCompoundFilterView(isValueChanged, isClickResetBtn);
        }

    }

}
