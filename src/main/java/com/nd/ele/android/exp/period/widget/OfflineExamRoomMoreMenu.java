/*
 * Popup menu with a single quit entry. The constructor inflates the layout, wires the quit text
 * and sets the window to wrap its content, take focus and close on outside touches. A tap
 * dismisses the popup first and then notifies the listener given to setOnQuitClickListener, which
 * can be set at any time before the tap.
 */
package com.nd.ele.android.exp.period.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.ele.android.exp.period.R;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class OfflineExamRoomMoreMenu extends PopupWindow {

    private OnQuitClickListener mListener;

    public interface OnQuitClickListener {
        void onQuitClick();
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        this.mListener = listener;
    }

    public OfflineExamRoomMoreMenu(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.ele_exp_ped_pw_offline_screening_more, null);
        TextView tvQuitExamRoom = (TextView) v.findViewById(R.id.tv_quit);
        tvQuitExamRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps inside the fast-click window are dropped, so the quit callback
                // cannot fire twice for one burst of taps.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                dismiss();
                if (mListener != null) {
                    mListener.onQuitClick();
                }
            }
        });
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background means the window draws nothing beyond the inflated layout
        // itself.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

    }
}
