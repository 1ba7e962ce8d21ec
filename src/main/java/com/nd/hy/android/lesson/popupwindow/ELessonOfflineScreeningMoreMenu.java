/*
 * Small popup menu with a single quit entry. A tap closes the popup and then tells the listener
 * set through setOnQuitClickListener, if one is set.
 */
package com.nd.hy.android.lesson.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class ELessonOfflineScreeningMoreMenu extends PopupWindow {

    private OnQuitClickListener mListener;

    public ELessonOfflineScreeningMoreMenu(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.e_lesson_pw_offline_screening_more, null);
        TextView tvQuit = (TextView) view.findViewById(R.id.tv_quit);

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtils reports as fast clicks are dropped: the popup stays
                // open and the listener is not called.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The popup is closed before the callback, so the listener runs with the menu
                // already gone.
                dismiss();
                if (mListener != null) {
                    mListener.onQuitClick();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        mListener = listener;
    }

    public interface OnQuitClickListener {
        void onQuitClick();
    }

}
