package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.fragment.NewLabelFragment;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.utils.DimenUtils;
import com.nd.sdp.android.appraise.view.adapter.WriteAppraisalLabelAdapter;
import com.nd.sdp.android.appraise.view.adapter.config.WriteAppraisalLabelAdapterConfig;

import java.util.List;
import java.util.UUID;

/**
 * 自定义标签评价：标签平铺，点选即选中；允许自定义（isDiy 为 1）时最后一个是“添加标签”，点它打开新标签页
 */
public class CustomLabelAppraiseLayout extends AppraiseLinearLayout {

    private TextView mTitleTv;
    private RecyclerView mLabelRv;
    private AppCompatActivity mContext;
    private WordAppraiseModel mWordAppraiseModel;
    private WriteAppraisalLabelAdapter mAdapter;
    private WriteAppraisalLabelAdapterConfig mAdapterConfig = new WriteAppraisalLabelAdapterConfig();
    private ContentLabelVo mContentLabelVo;
    private OnDismissListener mOnDismissListener;

    public CustomLabelAppraiseLayout(Context context) {
        this(context, null);
    }

    public CustomLabelAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLabelAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (AppCompatActivity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mLabelRv = (RecyclerView) findViewById(R.id.rv_label);
    }

    /**
     * 在 setWordAppraiseModel 之前调用才生效；null 忽略
     */
    public void setAdapterConfig(WriteAppraisalLabelAdapterConfig adapterConfig) {
        if (adapterConfig != null) {
            mAdapterConfig = adapterConfig;
        }
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;
        final List<Label> labels = wordAppraiseModel.labels;
        if (wordAppraiseModel.isDiy == 1) {
            Label addLabel = new Label();
            addLabel.isAddLabel = true;
            addLabel.title = mContext.getString(R.string.apc_add_new_label);
            labels.add(addLabel);
        }

        // 与推荐语一样按文字估算每个标签占的宽度：span 总数为屏幕宽度（像素）
        final int spanSum = DimenUtils.getScreenWidth(mContext);
        final int offset = mAdapterConfig.item_span_calc_offset >= 0
                ? mAdapterConfig.item_span_calc_offset : DimenUtils.dip2px(mContext, 20);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanSum, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                String title = labels.get(position).title;
                int len = title == null ? 0 : title.length();
                int spanSize = offset + len * DimenUtils.sp2px(mContext, 14);
                return Math.min(spanSize, spanSum);
            }
        });
        mLabelRv.setLayoutManager(layoutManager);

        mAdapter = new WriteAppraisalLabelAdapter(mContext, labels, wordAppraiseModel);
        mAdapter.setAdapterConfig(mAdapterConfig);
        mAdapter.setOnNewLabelClickListener(new WriteAppraisalLabelAdapter.OnNewLabelClickListener() {
            @Override
            public void onNewLabel() {
                toNewLabelFragment();
            }
        });
        mLabelRv.setAdapter(mAdapter);
    }

    private void toNewLabelFragment() {
        final List<Label> labels = mWordAppraiseModel.labels;
        NewLabelFragment newLabelFragment = new NewLabelFragment();
        newLabelFragment.setLabelList(labels);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            @Override
            public void onNewLabelConfirm(String labelTxt) {
                Label newLabel = new Label();
                newLabel.isChoose = true;
                newLabel.isAddLabel = false;
                newLabel.title = labelTxt;
                newLabel.id = UUID.randomUUID().toString();
                newLabel.canDelete = true;
                // 新标签插在“添加标签”之前
                labels.add(Math.max(labels.size() - 1, 0), newLabel);
                mAdapter.notifyDataSetChanged();
            }
        });

        newLabelFragment.setOnDismissListener(new NewLabelFragment.OnDismissListener() {
            @Override
            public void OnDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.OnDismiss();
                }
            }
        });

        FragmentManager fm = mContext.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(android.R.id.content, newLabelFragment);
        transaction.addToBackStack("add");
        transaction.commit();
    }

    public void showTitle(boolean isShow) {
        mTitleTv.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 编辑评价时标出已选的标签；模型里没有的（用户自定义的）插到最前
     */
    public void setChooseLabels(List<ContentLabelVo.Label> chooseLabels) {
        if (chooseLabels == null || chooseLabels.isEmpty()) {
            return;
        }
        for (ContentLabelVo.Label tmpLabel : chooseLabels) {
            boolean isContained = false;
            for (Label label : mWordAppraiseModel.labels) {
                if (tmpLabel.id != null && tmpLabel.id.equals(label.id)) {
                    label.isChoose = true;
                    isContained = true;
                }
            }
            if (!isContained) {
                Label newLabel = new Label();
                newLabel.id = tmpLabel.id;
                newLabel.title = tmpLabel.name;
                newLabel.isChoose = true;
                newLabel.canDelete = true;
                mWordAppraiseModel.labels.add(0, newLabel);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public ContentLabelVo getContentLabelVo() {
        return mContentLabelVo;
    }

    public void setContentLabelVo(ContentLabelVo contentLabelVo) {
        mContentLabelVo = contentLabelVo;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * 新标签页关闭
     */
    public interface OnDismissListener {
        void OnDismiss();
    }
}
