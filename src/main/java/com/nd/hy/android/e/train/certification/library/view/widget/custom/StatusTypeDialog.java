/*
 * A frameless, cancelable dialog for picking one of four status filters or cancelling, with the
 * filter rows mapped to indexes 0 to 3 in onClick. The caller sets the current type and a listener
 * before showing it. The type is stored until the views exist, and onActivityCreated then applies
 * it as the selected highlight. Tapping a filter stores its index, reports it to the listener and
 * dismisses the dialog, while cancel only dismisses.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.e.train.certification.brary.R;

public class StatusTypeDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "StatusTypeDialog";
    TextView                   mTvStatusAll;
    TextView                   mTvStatusOpen;
    TextView                   mTvStatusWait;
    TextView                   mTvStatusFinish;
    TextView                   mTvCancel;

    /**
     * Selected filter index, kept even while no views are bound so that it can be applied once
     * they are.
     */
    int                       mCurrentStatusType;
    /**
     * Needed before a filter row is tapped, because onClick calls it without a null check.
     */
    OnTypeClickListener        mOnTypeClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Theme 0 keeps the default dialog theme while dropping the frame, so the inflated layout
        // supplies the whole look.
        setStyle(STYLE_NO_FRAME, 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container, and the window size is set in onActivityCreated instead.
        View view = inflater.inflate(R.layout.ele_etc_dl_status_type, null);

        mTvStatusAll = (TextView) view.findViewById(R.id.tv_all);
        mTvStatusOpen = (TextView) view.findViewById(R.id.tv_opening);
        mTvStatusWait = (TextView) view.findViewById(R.id.tv_waiting);
        mTvStatusFinish = (TextView) view.findViewById(R.id.tv_finish);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvStatusAll.setOnClickListener(this);
        mTvStatusOpen.setOnClickListener(this);
        mTvStatusWait.setOnClickListener(this);
        mTvStatusFinish.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // Re-applies a type given before onCreateView, when updateStatusTypeItem could only store
        // it because the views were still null.
        updateStatusTypeItem(mCurrentStatusType);
        // 动态设置对话框宽度，高度
        Context context = getContext();
        int   modifyWidth     = ResourceUtils.dpToPx(context, 250);
        int   currentWidth    = AndroidUtil.getScreenDimention(context)[0] - ResourceUtils.dpToPx(getContext(), 25) * 2;
        // The width is the smaller of 250dp and the screen width minus a 25dp margin on each side.
        // For example, a 360dp screen gives 310dp, which is capped to 250dp, and a 280dp screen
        // gives 230dp.
        int   modifyMetaWidth = currentWidth > modifyWidth ? modifyWidth : currentWidth;
        Window window         = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = modifyMetaWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * All four rows are bound together, so the one null check on mTvStatusAll covers them all. A
     * value outside 0..3 leaves every row unselected.
     */
    void updateStatusTypeItem(int statusType) {
        mCurrentStatusType = statusType;
        if (mTvStatusAll != null) {
            mTvStatusAll.setSelected(statusType == 0);
            mTvStatusOpen.setSelected(statusType == 1);
            mTvStatusWait.setSelected(statusType == 2);
            mTvStatusFinish.setSelected(statusType == 3);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel returns before the listener call, so the stored type stays as it was and nothing
        // is reported.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        } else if (v.getId() == R.id.tv_all) {
            mCurrentStatusType = 0;
        } else if (v.getId() == R.id.tv_opening) {
            mCurrentStatusType = 1;
        } else if (v.getId() == R.id.tv_waiting) {
            mCurrentStatusType = 2;
        } else if (v.getId() == R.id.tv_finish) {
            mCurrentStatusType = 3;
        }
        // The highlight is not refreshed here because the dialog is dismissed right after
        // reporting.
        mOnTypeClickListener.onClick(v, mCurrentStatusType);
        dismiss();
    }

    /**
     * This can be called before or after the views exist, since updateStatusTypeItem checks for
     * them and assigns the field again itself.
     */
    public void setCurrentStatusType(int statusType) {
        this.mCurrentStatusType = statusType;
        updateStatusTypeItem(mCurrentStatusType);
    }

    public void setOnTypeClickListener(OnTypeClickListener statusTypeListener) {
        mOnTypeClickListener = statusTypeListener;
    }


    public interface OnTypeClickListener {
        void onClick(View v, int statusType);
    }
}
