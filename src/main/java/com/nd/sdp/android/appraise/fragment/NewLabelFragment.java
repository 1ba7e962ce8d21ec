/*
 * Collects one new label title in a censor-aware text editor and hands it back through a listener.
 * Confirm trims the text and rejects empty or over-six-character input with a toast. Depending on
 * a config flag, it then either waits for an asynchronous censor check or goes straight to the
 * duplicate check against the list from setLabelList. A duplicate title shows a toast and keeps
 * the screen open; otherwise the confirm listener and then the dismiss listener run, and the
 * fragment leaves through the activity's back press. Cancel runs only the dismiss listener before
 * going back.
 */
package com.nd.sdp.android.appraise.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.censor.GlobalCensorDelegate;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class NewLabelFragment extends Fragment {
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private CensorTextEditor mNewLabelEt;
    private LinearLayout mLlParent;
    private OnNewLabelConfirmListener mOnNewLabelConfirmListener;
    private List<Label> mLabelList;
    private OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apc_fragment_new_label, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // The empty click listener makes the root consume taps, so touches don't fall through to
        // views beneath this fragment, which is added over the content area.
        view.setOnClickListener(v -> {});
        mLlParent = view.findViewById(R.id.ll_parent);
        mNewLabelEt = view.findViewById(R.id.et_new_label);
        GlobalCensorDelegate globalCensorDelegate = GlobalCensorDelegate.INSTANCE();
        // Censor actions come from the default delegate of the GlobalCensorDelegate singleton.
        mNewLabelEt.setCensorActionDelegate(globalCensorDelegate.getDefault());
        // censor check strategy flags
        mNewLabelEt.setCheckStragtegy(17);
        mNewLabelEt.setCensorHighlightTextColor(SdpConfigUtil.getCensorHighlightColor());
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mConfirmTv = view.findViewById(R.id.tv_confirm);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnDismissListener != null) {
                    mOnDismissListener.OnDismiss();
                }
                getActivity().onBackPressed();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming happens before both checks, and length counts UTF-16 chars; "  abcdefg
                // " trims to seven and is rejected, while "abcdef" passes.
                String label = mNewLabelEt.getText().toString().trim();
                if (TextUtils.isEmpty(label)) {
                    Toast.makeText(getActivity(), "未输入标签", Toast.LENGTH_SHORT).show();
                } else if (label.length() > 6) {
                    Toast.makeText(getActivity(), "请输入不超过6个字的标签", Toast.LENGTH_SHORT).show();
                } else {
                    censorHandler(label);
                }
            }
        });

        // getContext can be null when the fragment is detached, so the application context stands
        // in and isInkDisplay always gets a context.
        Context context = getContext();
        if (context == null) {
            context = AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        if (CommonUtils.isInkDisplay(context)) {
            mLlParent.setBackgroundResource(R.drawable.apc_bg_dialog_with_border);
        }
    }

    private void censorHandler (final String label) {
        // With censoring on, confirmation waits for the async result. An intercepted result shows
        // an error, as does onCensorFailure, and the fragment stays open either way.
        if (SdpConfigUtil.isCensorCheckEnable()) {
            mNewLabelEt.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {
                }

                @Override
                public void onCensorResult(final CensorResult censorResult) {
                    if (!censorResult.isShouldIntercept()) {
                        // A clean censor result still has to pass the duplicate check, so an
                        // allowed title can be rejected there.
                        onNewLabelConfirm(label);
                    } else {
                        ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                    }
                }

                @Override
                public void onCensorFailure(final Throwable throwable) {
                    ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                }
            });
        } else {
            // With censoring off, the duplicate check is the only gate after the empty and length
            // checks.
            onNewLabelConfirm(label);
        }
    }

    private void onNewLabelConfirm(String label) {
        if (checkLabel(label)) {
            ToastUtils.display(getContext(), getResources().getString(R.string.apc_label_exist));
            return;
        }

        if (mOnNewLabelConfirmListener != null) {
            mOnNewLabelConfirmListener.onNewLabelConfirm(label);
        }

        if (mOnDismissListener != null) {
            mOnDismissListener.OnDismiss();
        }

        // Both listeners run before the back press, so the caller's list is already updated when
        // this fragment is popped.
        getActivity().onBackPressed();
    }

    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }

    /**
     * Returns true when any label's title equals the given title exactly and case-sensitively; a
     * null or empty list, or an empty title, gives false. The list from LabelSingleChooseFragment
     * can include its add entry, so typing that entry's text also counts as a duplicate.
     */
    private boolean checkLabel(String title) {
        if (mLabelList == null || mLabelList.isEmpty() || TextUtils.isEmpty(title)) {
            return false;
        }

        for (Label label : mLabelList) {
            if (title.equals(label.title)) {
                return true;
            }
        }

        return false;
    }

    public void setOnNewLabelConfirmListener(OnNewLabelConfirmListener listener) {
        mOnNewLabelConfirmListener = listener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Gets the trimmed title, after it has passed the length, censor and duplicate checks.
     */
    public interface OnNewLabelConfirmListener {
        void onNewLabelConfirm(String label);
    }

    /**
     * Runs on cancel and after a successful confirm, each time before the back press.
     */
    public interface OnDismissListener {
        void OnDismiss();
    }
}
