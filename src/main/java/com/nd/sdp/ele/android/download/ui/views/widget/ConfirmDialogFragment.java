/*
 * Confirmation dialog with a title, a message and positive and negative buttons, inflated from a
 * caller-chosen layout. show reuses or replaces the fragment found under TAG in the given
 * FragmentManager and adds it with a commit that tolerates state loss. The click listeners live
 * only in fields set by the constructor. An instance rebuilt by the system from saved state
 * therefore closes itself at once instead of showing buttons with no action. Either button runs
 * its listener, if any, and then dismisses.
 */
package com.nd.sdp.ele.android.download.ui.views.widget;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.ele.android.download.ui.R;

public class ConfirmDialogFragment extends DialogFragment {
    public final static String TAG = "EleDlConfirmDialog";
    private static final String KEY_LAYOUT_ID = "layout_id";

    TextView mTvTitle;
    TextView mTvMessage;
    Button mBtnPositive;
    Button mBtnNegative;

    int mLayoutId;
    View.OnClickListener mOnPositiveClickListener;
    View.OnClickListener mOnNegativeClickListener;

    /**
     * Uses the default layout and no negative listener.
     */
    public static void show(FragmentManager fragmentManager,
                            View.OnClickListener onPositiveClickListener) {
        show(fragmentManager, R.layout.ele_dl_dialog_confirm, onPositiveClickListener, null);
    }

    public static void show(FragmentManager fragmentManager,
                     final int layoutId,
                     final View.OnClickListener onPositiveClickListener,
                     final View.OnClickListener onNegativeClickListener) {

        // A visible dialog under TAG is left as is and the call does nothing. One that is added
        // but not visible is dismissed and replaced by a fresh instance. One found but not added
        // is re-added as found, with the listeners it was built with.
        DialogFragment dialog = (DialogFragment) fragmentManager
                .findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new ConfirmDialogFragment(layoutId,
                    onPositiveClickListener, onNegativeClickListener);
        } else if (dialog.isVisible()) {
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismiss();
            dialog = new ConfirmDialogFragment(layoutId,
                    onPositiveClickListener, onNegativeClickListener);
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, TAG);
            // commitAllowingStateLoss lets the call run after the activity has saved its state;
            // any exception from the transaction is swallowed, so a failed show is silent.
            ft.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Used by the framework to re-create the fragment; such an instance has no listeners and a
     * layout id of 0 until onCreate restores it.
     */
    public ConfirmDialogFragment() {
    }

    public ConfirmDialogFragment(int layoutId, View.OnClickListener onPositiveClickListener, View.OnClickListener onNegativeClickListener) {
        mLayoutId = layoutId;
        mOnPositiveClickListener = onPositiveClickListener;
        mOnNegativeClickListener = onNegativeClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EleDlDialogCustom);
        if (savedInstanceState != null) {
            // A re-created instance has lost its listeners, so it restores its layout and closes.
            mLayoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, R.layout.ele_dl_dialog_confirm);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the layout id; listeners are not saved.
        outState.putInt(KEY_LAYOUT_ID, mLayoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied; the
        // window width is set in onActivityCreated instead.
        return inflater.inflate(mLayoutId, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        // Back can cancel the dialog but a touch outside cannot.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the screen width minus 60dp in total; on a 1080px-wide screen at density 3
        // that is 1080 - 180 = 900px.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        p.width = (int) (dm.widthPixels - margin);
        getDialog().getWindow().setAttributes(p);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mBtnPositive = (Button) view.findViewById(R.id.btn_positive);
        mBtnNegative = (Button) view.findViewById(R.id.btn_negative);

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });

        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
