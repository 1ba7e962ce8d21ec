/*
 * A dialog in which the user sets a star rating and may write up to 300 characters, then posts an
 * evaluation for the target id. The arguments set by newInstance come back into fields through
 * @Restore. afterCreate pushes the custom id and type into the shared EleEvaluationConfig
 * singleton before the base setup runs. On submit the request is built from the target id, the
 * text, the star count and the custom values read back from that singleton, then sent through the
 * data layer's evaluation service. Success closes the dialog, tells the listener and posts a bus
 * event; failure brings back the send button and shows the error.
 */
package com.nd.hy.android.ele.evaluation.view.evaluation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.config.IConfig;
import com.nd.hy.android.ele.evaluation.listener.OnWriteEvaluationListener;
import com.nd.hy.android.ele.evaluation.model.CreateEvaulationContent;
import com.nd.hy.android.ele.evaluation.view.common.CommonReplyDialogFragment;
import com.nd.hy.android.ele.evaluation.view.widget.RatingBarView;

import rx.functions.Action1;

/**
 * 写评论对话框
 * 
 */
public class WriteEvaluationDialogFragment extends CommonReplyDialogFragment {
    public static final String TAG = WriteEvaluationDialogFragment.class.getSimpleName();

    private static final String TARGET_ID = "target_id";
    private static final int MAX_LENGTH = 300;// 最大数
    private static final String CUSTOM_ID = "custom_id";
    private static final String CUSTOM_TYPE = "custom_type";
    @Restore(TARGET_ID)
    private String targetId;
    private TextView tvRatingText;
    private RatingBarView rbvEvaluation;
    private OnWriteEvaluationListener mListener;

    @Restore(CUSTOM_ID)
    private String customId;

    @Restore(CUSTOM_TYPE)
    private String customType;

    /**
     * 
     * @param targetId 需要评分的目标Id, 比如资源Id
     * @return WriteEvaluationDialogFragment
     */
    public static WriteEvaluationDialogFragment newInstance(String targetId) {
        // With null custom values initConfig does nothing, so submit uses whatever config the
        // singleton already holds.
        return newInstance(targetId, null, null);
    }

    /**
     * 
     * @param targetId 需要评分的目标Id, 比如资源Id
     * @param customId 业务标识
     * @param customType 客户自定义类型
     * @return WriteEvaluationDialogFragment
     */
    public static WriteEvaluationDialogFragment newInstance(String targetId, String customId, String customType) {
        WriteEvaluationDialogFragment fragment = new WriteEvaluationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TARGET_ID, targetId);
        bundle.putString(CUSTOM_ID, customId);
        bundle.putString(CUSTOM_TYPE, customType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_evaluation_dialog_write_evaluation;
    }

    public void setListener(OnWriteEvaluationListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initConfig();
        // initConfig reads customId and customType, so it relies on the restored arguments being
        // in place by now.
        super.afterCreate(savedInstanceState);
    }

    private void initConfig() {
        // Both values must be non-empty. Otherwise the singleton keeps its earlier config, which
        // may have been set by another screen.
        if (!TextUtils.isEmpty(customId) && !TextUtils.isEmpty(customType)) {
            IConfig config = new IConfig();
            config.setCustomId(customId);
            config.setCustomType(customType);
            EleEvaluationConfig.getInstance().initConfig(config);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvRatingText = (TextView) getViewWithoutButterKnife(R.id.ele_training_rating_add_rating_rating_summary);
        rbvEvaluation = (RatingBarView) getViewWithoutButterKnife(R.id.rbv_evaluation);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        rbvEvaluation.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object view, int ratingCount) {
                // Only counts 1 to 5 change the summary; any other count, such as 0, leaves the
                // previous text as it is.
                if (ratingCount == 5) {
                    tvRatingText.setText(getString(R.string.ele_evaluation_great));
                } else if (ratingCount == 4) {
                    tvRatingText.setText(getString(R.string.ele_evaluation_very_good));
                } else if (ratingCount == 3) {
                    tvRatingText.setText(getString(R.string.ele_evaluation_good));
                } else if (ratingCount == 2) {
                    tvRatingText.setText(getString(R.string.ele_evaluation_ok));
                } else if (ratingCount == 1) {
                    tvRatingText.setText(getString(R.string.ele_evaluation_no_good));
                }
            }
        });
    }

    /**
     * 标题文字的字符串资源
     */
    @Override
    protected int getStringResourceId() {
        return R.string.ele_evaluation_evaluation;
    }

    /**
     * 发表评论
     */
    @Override
    protected void doSubmit(String content) {
        final CreateEvaulationContent evaluationContent = new CreateEvaulationContent();
        evaluationContent.setTargetId(targetId);
        evaluationContent.setContent(content);
        // The star count is taken from the rating view at submit time, not from the last rating
        // callback.
        evaluationContent.setStar(rbvEvaluation.getStarCount());

        // The custom values come from the singleton, not from this dialog's fields. So a later
        // initConfig from elsewhere changes what this dialog sends.
        IConfig config = EleEvaluationConfig.getInstance().getConfig();
        String tmpCustomId = null, tmpCustomType = null;
        if (config != null) {
            tmpCustomId = config.getCustomId();
            tmpCustomType = config.getCustomType();
        }
        evaluationContent.setCustomId(tmpCustomId);
        evaluationContent.setCustomType(tmpCustomType);

        bindLifecycle(getDataLayer().getEvaluationService().createEvaluation(evaluationContent)).subscribe(new Action1<Void>() {

            @Override
            public void call(Void t) {
                onDismiss(false);
                if (mListener != null) {
                    mListener.onCreateEvaluationSuccess(evaluationContent);
                }
                // Subscribers match on this exact string, so renaming it breaks them.
                EventBus.postEvent("submit_evaluation_success");
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable e) {
                // Swaps the progress indicator back for the send button so the user can try again.
                mPbSending.setVisibility(View.GONE);
                mTvSend.setVisibility(View.VISIBLE);
                showMessage(e.getMessage());
            }
        });
    }

    @Override
    protected int getMaxLength() {
        return MAX_LENGTH;
    }

    @Override
    protected boolean canContentEmpty() {
        // Empty text is allowed, so an evaluation can be sent with a star rating alone.
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told on every dismissal, whether or not anything was submitted.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDialogDismiss();
        }
    }
}
