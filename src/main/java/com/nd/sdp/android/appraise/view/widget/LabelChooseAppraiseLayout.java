/*
 * Shows a titled label row for a word appraisal and, when the row is tapped, opens a label picker
 * fragment over the activity's content area. The picker gets a fresh list of copied labels, so
 * choices made inside it leave the model alone until its confirm callback clears the model's label
 * list and fills it with the selected labels. setChooseLabels merges preselected labels into the
 * model beforehand, and the stored ContentLabelVo is only kept for callers. onFinishInflate must
 * have run before setWordAppraiseModel or setTitleStr, since both use the views it looks up.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.fragment.LabelMultiChooseFragment;
import com.nd.sdp.android.appraise.fragment.LabelSingleChooseFragment;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelChooseAppraiseLayout extends AppraiseLinearLayout {

    private TextView mTitleTv;
    private TableRow mContentTr;
    private WordAppraiseModel mWordAppraiseModel;
    /**
     * Filled by casting the constructor's context, so this view must be inflated from an
     * AppCompatActivity or construction throws ClassCastException; its support fragment manager
     * hosts the pickers.
     */
    private AppCompatActivity mContext;
    private String mTitleStr;
    private ContentLabelVo mContentLabelVo;

    public LabelChooseAppraiseLayout(Context context) {
        this(context, null);
    }

    public LabelChooseAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelChooseAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = (AppCompatActivity) context;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;

        // The listener reads style at tap time, not when it is set: style 2 opens the
        // single-choice picker and any other value opens the multi-choice one.
        mContentTr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWordAppraiseModel.style == 2) {
                    toSingleLabelChooseFragment();
                } else {
                    toMultiLabelChooseFragment();
                }
            }
        });
    }

    public void setTitleStr(final String titleStr) {
        mTitleStr = titleStr;
        mTitleTv.setText(titleStr);
    }

    public void showTitle(boolean isShow) {
        mTitleTv.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mContentTr = (TableRow) findViewById(R.id.tr_content);

        if(CommonUtils.isInkDisplay(mContext)) {
            findViewById(R.id.view_divider_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each label is rebuilt field by field into a new list so the picker edits its own objects;
     * only the confirm callback writes back to mWordAppraiseModel.labels.
     */
    private void toSingleLabelChooseFragment() {
        final LabelSingleChooseFragment labelSingleChooseFragment = new LabelSingleChooseFragment();

        final List<Label> labels = new ArrayList<>();
        for(Label label : mWordAppraiseModel.labels) {
            Label newLabel = new Label();
            newLabel.id = label.id;
            newLabel.title = label.title;
            newLabel.isAddLabel = label.isAddLabel;
            newLabel.isChoose = label.isChoose;
            labels.add(newLabel);
        }

        labelSingleChooseFragment.setWordAppraiseModel(mWordAppraiseModel);
        labelSingleChooseFragment.setLabelList(labels);
        labelSingleChooseFragment.setOnConfirmCallback(new LabelSingleChooseFragment.OnConfirmCallback() {
            @Override
            public void callback(List<Label> selectedLabels) {
                mWordAppraiseModel.labels.clear();
                mWordAppraiseModel.labels.addAll(selectedLabels);
            }
        });

        // Pops the current top back-stack entry before adding, so an open picker is replaced
        // rather than stacked. The new one is added over android.R.id.content under the back-stack
        // name "add", so Back removes it.
        mContext.getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, labelSingleChooseFragment);
        transaction.addToBackStack("add");
        transaction.commit();
    }

    /**
     * Same steps as toSingleLabelChooseFragment, with the multi-choice fragment and its own
     * callback type.
     */
    private void toMultiLabelChooseFragment() {
        final LabelMultiChooseFragment labelMultiChooseFragment = new LabelMultiChooseFragment();

        final List<Label> labels = new ArrayList<>();
        for(Label label : mWordAppraiseModel.labels) {
            Label newLabel = new Label();
            newLabel.id = label.id;
            newLabel.title = label.title;
            newLabel.isAddLabel = label.isAddLabel;
            newLabel.isChoose = label.isChoose;
            labels.add(newLabel);
        }

        labelMultiChooseFragment.setWordAppraiseModel(mWordAppraiseModel);
        labelMultiChooseFragment.setLabelList(labels);
        labelMultiChooseFragment.setOnConfirmCallback(new LabelMultiChooseFragment.OnConfirmCallback() {
            @Override
            public void callback(List<Label> selectedLabels) {
                mWordAppraiseModel.labels.clear();
                mWordAppraiseModel.labels.addAll(selectedLabels);
            }
        });

        mContext.getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, labelMultiChooseFragment);
        transaction.addToBackStack("add");
        transaction.commit();
    }

    /**
     * Merges preselected labels into the model by id. Every model label with a matching id is
     * marked chosen, because the inner loop does not stop at the first match. Ids with no match
     * become new chosen, deletable labels inserted at index 0. Example: model [a, b] and input [b,
     * c] gives [c, a, b] with b and c chosen. Null or empty input changes nothing, and each
     * tmpLabel.id must be non-null because equals is called on it.
     */
    public void setChooseLabels(List<ContentLabelVo.Label> chooseLabels) {
        if(chooseLabels != null && !chooseLabels.isEmpty()) {
            for(ContentLabelVo.Label tmpLabel : chooseLabels) {
                boolean isContained = false;
                for (Label label : mWordAppraiseModel.labels) {
                    if (tmpLabel.id.equals(label.id)) {
                        label.isChoose = true;
                        isContained = true;
                    }
                }

                if(!isContained) {
                    Label newLabel = new Label();
                    newLabel.id = tmpLabel.id;
                    newLabel.title = tmpLabel.name;
                    newLabel.isChoose = true;
                    newLabel.canDelete = true;
                    newLabel.isAddLabel = false;

                    mWordAppraiseModel.labels.add(0, newLabel);
                }
            }
        }
    }

    public ContentLabelVo getContentLabelVo() {
        return mContentLabelVo;
    }

    public void setContentLabelVo(ContentLabelVo contentLabelVo) {
        mContentLabelVo = contentLabelVo;
    }
}
