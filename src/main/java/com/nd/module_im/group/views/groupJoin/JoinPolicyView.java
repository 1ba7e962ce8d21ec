/*
 * Shows one join policy option as a row with a label, a radio button and parameter inputs beside
 * or below the label. setData binds the policy, builds an input view for each parameter through
 * ParamViewFactory and records the views that checkInputValid later checks. setChecked ties the
 * radio button, the visibility of the parameter containers and the policy's selected flag
 * together, so it depends on setData having bound a policy.
 */
package com.nd.module_im.group.views.groupJoin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.ParamViewFactory;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 加群策略View
 *
 */
public class JoinPolicyView extends LinearLayout {

    private Context mContext;
    private IJoinPolicy mJoinPolicy;

    private RelativeLayout mRlItem;
    private TextView mTvLabel;
    private RadioButton mRbChoose;

    private LinearLayout mLlRight;
    private LinearLayout mLlDown;

    /**
     * Only the parameter views that were added to a container, in parameter order; checkInputValid
     * uses this list.
     */
    private List<ParamBaseView> mParamViewList = new ArrayList<>();

    public JoinPolicyView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    private void initView() {

        //设置背景颜色
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.im_chat_white));
        //设置排列方向为垂直排列；默认为水平排列
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        // Attaching the inflated layout to this view lets the following lookups find its children
        // directly under this row.
        inflater.inflate(R.layout.im_chat_list_item_group_join_policy, this, true);

        mRlItem = (RelativeLayout)findViewById(R.id.rl_item);
        //右边横向布局的LinearLayout
        mLlRight = (LinearLayout)findViewById(R.id.ll_right);
        //下边纵向布局的LinearLayout
        mLlDown = (LinearLayout)findViewById(R.id.ll_down);

        //选择框
        mRbChoose = (RadioButton)findViewById(R.id.rb_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);

    }

    public void setData(IJoinPolicy joinPolicy) {
        mJoinPolicy = joinPolicy;
        mTvLabel.setText(getStringByJoinPolicyType(joinPolicy.getType()));

        // Resetting the list and containers makes repeated setData calls rebuild the row instead
        // of adding to the old inputs.
        this.mParamViewList.clear();
        mLlDown.removeAllViews();
        mLlRight.removeAllViews();

        for (IParam param : joinPolicy.getParam()) {

            ParamBaseView paramBaseView = ParamViewFactory.INSTANCE.getView(mContext, param, joinPolicy.getType());
            // Parameters with any other orientation are skipped after their view is created, so
            // they are not displayed and never validated.
            if (ParamOrientationType.DOWN.equals(param.getOritention())) {
                mLlDown.addView(paramBaseView);
                mParamViewList.add(paramBaseView);
            } else if (ParamOrientationType.RIGHT.equals(param.getOritention())) {
                mLlRight.addView(paramBaseView);
                mParamViewList.add(paramBaseView);
            }
        }

        // The radio button and parameter containers start from the selection stored in the policy.
        setChecked(mJoinPolicy.isSelected());
    }

    /**
     * 校验输入控件输入是否有效
     * @return 输入控件输入是否有效;true:有效
     */
    public boolean checkInputValid() {

        // Stops at the first parameter view that reports invalid input; an empty list counts as
        // valid.
        for(ParamBaseView paramBaseView : mParamViewList){
            if(!paramBaseView.isValid())
                return false;
        }

        return true;
    }

    public IJoinPolicy getData(){
        return mJoinPolicy;
    }

    public void setChecked(boolean check){

        mRbChoose.setChecked(check);
        mLlDown.setVisibility(check ? VISIBLE : GONE);
        mLlRight.setVisibility(check ? VISIBLE : GONE);
        // Keeps the policy's selected flag matching the radio button, which is what callers read
        // back through getData.
        mJoinPolicy.setSelected(check);
    }

    public boolean getChecked(){
        return mRbChoose.isChecked();
    }

    private String getStringByJoinPolicyType(JoinPolicyType joinPolicyType){

        // The value -1 stands for no matching label; for example PASSWORD picks the password
        // string, and types outside this switch end with an empty label.
        int stringId = -1;

        switch (joinPolicyType){
            case ALLOW_ALL : stringId = R.string.im_chat_group_join_allow_anyone;break;
            case ADMIN_CONFIRM : stringId = R.string.im_chat_group_join_need_validation;break;
            case REFUSE_ALL : stringId = R.string.im_chat_group_join_not_allow_anyone;break;
            case ANSWER : stringId = R.string.im_chat_group_join_need_answer_question_and_validation;break;
            case ANSWER_RIGHT : stringId = R.string.im_chat_group_join_need_answer_question_correctly;break;
            case PASSWORD : stringId = R.string.im_chat_group_join_password;break;
            case PAY : stringId = R.string.im_chat_group_join_pay;break;
            case ATTACHMENT : stringId = R.string.im_chat_group_join_attachment;break;

            default:
        }

        if(stringId != -1){
            return getResources().getString(stringId);
        }

        return "";
    }
}
