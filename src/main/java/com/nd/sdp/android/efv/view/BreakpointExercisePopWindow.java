/*
 * Shows a small popup for one breakpoint exercise, placed centred just above an anchor view, with
 * the remaining time, the title and an optional status text. The constructor inflates the layout
 * and looks up its views once, so showPopupWindow can fill them directly. Each showPopupWindow
 * call toggles the popup: it binds and shows when hidden, and dismisses when already showing. A
 * tap on the container hands the bound exercise back to the caller's listener.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.BreakpointExercise;

/**
 * 断点练习PopWindow
 */
public class BreakpointExercisePopWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private TextView tvTime, tvTitle, tvStatus;
    private RelativeLayout rlContainer;

    /**
     * Inflation runs here rather than on first show, so the text views exist before any
     * showPopupWindow call.
     */
    public BreakpointExercisePopWindow(Context context) {
        super(context);
        this.context = context;
        initPop();
    }

    public void initPop() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.efv_vd_pop_breakpoint_exercise, null);

        setContentView(contentView);// 设置布局文件
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the underlying window keeps input focus while the popup is open.
        setFocusable(false);
        setOutsideTouchable(true);
        update();
        // 设置背景，可以点击外面关闭
        setBackgroundDrawable(new ColorDrawable(0));

        rlContainer = contentView.findViewById(R.id.rl_container);
        tvTime = contentView.findViewById(R.id.tv_time);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvStatus = contentView.findViewById(R.id.tv_status);
    }

    /**
     * Acts as a toggle: a call while showing only dismisses, and the exercise and listener passed
     * on that call are ignored.
     */
    public void showPopupWindow(View parent, BreakpointExercise breakpointExercise, PopOnClickListener listener) {
        if (!this.isShowing()) {
            tvTime.setText(TimeUtils.formatRemainTimeMS(breakpointExercise.getSecond()));
            tvTitle.setText(breakpointExercise.getTitle());
            // With no content the status line is GONE rather than blank, so it takes no space and
            // the popup measures shorter.
            if (breakpointExercise.getContent() == null || TextUtils.isEmpty(breakpointExercise.getContent())) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(breakpointExercise.getContent());
            }

            int location[] = new int[2];
            // 获取Button在窗口的位置
            parent.getLocationInWindow(location);

            // The content view is not laid out yet, so an UNSPECIFIED measure is needed to get its
            // natural size for the offsets below.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // 测量popView的长宽
            contentView.measure(w, h);

            // The x offset centres the popup over the anchor and the y offset puts its bottom edge
            // at the anchor's top; e.g. anchor at x=100, width 200 and popup width 120 gives 100 -
            // 60 + 100 = 140.
            this.showAtLocation(parent, Gravity.TOP | Gravity.START, location[0] - contentView.getMeasuredWidth() / 2 + parent.getMeasuredWidth() / 2, location[1] - contentView.getMeasuredHeight());

            // The listener is replaced on every show, so a click always reports the exercise from
            // the latest call.
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(breakpointExercise);
                }
            });

        } else {
            this.dismiss();
        }
    }

    public interface PopOnClickListener {
        void onClick(BreakpointExercise breakpointExercise);
    }
}
