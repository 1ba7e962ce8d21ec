package com.nd.sdp.android.appraise.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentIconVo;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseGroup;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseIconModel;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseModel;
import com.nd.sdp.android.appraise.view.adapter.IconAppraiseGroupAdapter;

import java.util.List;

/**
 * 图标评价：按分组列出图标，点选的图标 isChoose 为 true，提交时读取
 */
public class IconAppraiseLayout extends AppraiseLinearLayout {

    private TextView mTitleTv;
    private RecyclerView mIconGroupRv;
    private IconAppraiseModel mIconAppraiseModel;
    private IconAppraiseGroupAdapter mIconAppraiseGroupAdapter;

    public IconAppraiseLayout(Context context) {
        this(context, null);
    }

    public IconAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mIconGroupRv = (RecyclerView) findViewById(R.id.rv_icons);
    }

    /**
     * 布局 inflate 之后调用
     */
    public void setIconAppraiseModel(IconAppraiseModel iconAppraiseModel) {
        mIconAppraiseModel = iconAppraiseModel;
        mIconGroupRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mIconAppraiseGroupAdapter = new IconAppraiseGroupAdapter((Activity) getContext(), iconAppraiseModel.iconAppraiseGroupList);
        mIconGroupRv.setAdapter(mIconAppraiseGroupAdapter);
    }

    public IconAppraiseModel getIconAppraiseModel() {
        return mIconAppraiseModel;
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 编辑评价时，把已有评价里的图标标为选中
     */
    public void setContentIconVoList(List<ContentIconVo> contentIconVoList) {
        if (mIconAppraiseModel == null || mIconAppraiseModel.iconAppraiseGroupList == null) {
            return;
        }
        for (ContentIconVo contentIconVo : contentIconVoList) {
            if (contentIconVo == null) {
                continue;
            }
            for (IconAppraiseGroup group : mIconAppraiseModel.iconAppraiseGroupList) {
                for (IconAppraiseIconModel icon : group.iconList) {
                    if (icon.iconId != null && icon.iconId.equals(contentIconVo.iconId)) {
                        icon.isChoose = true;
                    }
                }
            }
        }
        if (mIconAppraiseGroupAdapter != null) {
            mIconAppraiseGroupAdapter.notifyDataSetChanged();
        }
    }
}
