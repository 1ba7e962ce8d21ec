/*
 * Shows one join condition of a group join policy as a row with a label, a checkbox and parameter
 * input views placed beside or below the label. setData binds the condition, builds one input view
 * per parameter through ParamViewFactory and keeps those views so checkInputValid and setEnabled
 * can reach them. setChecked keeps the checkbox, the visibility of both parameter containers and
 * the condition's selected flag in step, and it needs setData to have run first.
 */
package com.nd.module_im.group.views.groupJoin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.ParamViewFactory;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 加群策略里的加群条件—对应项View
 *
 */
public class JoinConditionView extends LinearLayout {

    private Context mContext;
    private IJoinCondition mJoinCondition;

    private RelativeLayout mRlItem;
    private TextView mTvLabel;
    private CheckBox mCbChoose;

    private LinearLayout mLlRight;
    private LinearLayout mLlDown;



    /**
     * Holds only the parameter views that were placed in a container; validation and enabling loop
     * over this list.
     */
    private List<ParamBaseView> mParamViewList = new ArrayList<>();

    public JoinConditionView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    private void initView(){

        //设置背景颜色
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.im_chat_white));
        //设置排列方向为垂直排列；默认为水平排列
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        // Inflating with attach set to true makes the layout's children children of this
        // LinearLayout, so the findViewById calls below find them here.
        inflater.inflate(R.layout.im_chat_list_item_group_join_condition, this, true);

        mRlItem = (RelativeLayout)findViewById(R.id.rl_item);
        //右边横向布局的LinearLayout
        mLlRight = (LinearLayout)findViewById(R.id.ll_right);
        //下边纵向布局的LinearLayout
        mLlDown = (LinearLayout)findViewById(R.id.ll_down);

        //选择框
        mCbChoose = (CheckBox)findViewById(R.id.cb_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);

    }

    public void setData(IJoinCondition joinCondition){

        mJoinCondition = joinCondition;
        mTvLabel.setText(getStringByJoinConditionType(joinCondition.getType()));

        // Clearing the list and both containers first lets setData be called again for another
        // condition without keeping the previous condition's views.
        this.mParamViewList.clear();
        mLlDown.removeAllViews();
        mLlRight.removeAllViews();

        for(IParam param : joinCondition.getParam()){

            ParamBaseView paramBaseView = ParamViewFactory.INSTANCE.getView(mContext, param, joinCondition.getType());
            // A parameter whose orientation is neither DOWN nor RIGHT still has a view built, but
            // that view is neither shown nor validated.
            if(ParamOrientationType.DOWN.equals(param.getOritention())){
                mLlDown.addView(paramBaseView);
                mParamViewList.add(paramBaseView);
            }else if(ParamOrientationType.RIGHT.equals(param.getOritention())){
                mLlRight.addView(paramBaseView);
                mParamViewList.add(paramBaseView);
            }
        }

        // Restores the checkbox and container visibility from the selection already stored in the
        // condition.
        setChecked(mJoinCondition.isSelected());
        // Re-applies the enabled state so the parameter views just created are enabled along with
        // the checkbox.
        this.setEnabled(true);
    }

    /**
     * 校验输入控件输入是否有效
     * @return 输入控件输入是否有效;true:有效
     */
    public boolean checkInputValid() {

        // Returns false at the first invalid parameter view; with no parameter views the result is
        // true.
        for(ParamBaseView paramBaseView : mParamViewList){
            if(!paramBaseView.isValid())
                return false;
        }

        return true;
    }

    public IJoinCondition getData(){
        return mJoinCondition;
    }

    public void setChecked(boolean check){

        mCbChoose.setChecked(check);
        mLlDown.setVisibility(check ? VISIBLE : GONE);
        mLlRight.setVisibility(check ? VISIBLE : GONE);
        // Writes the choice back into the bound condition so getData reflects it; mJoinCondition
        // is null until setData runs.
        mJoinCondition.setSelected(check);
    }

    public boolean getChecked(){
        return mCbChoose.isChecked();
    }

    public void setEnabled(boolean enabled){

        super.setEnabled(enabled);
        mCbChoose.setEnabled(enabled);
        for(ParamBaseView paramBaseView : mParamViewList){
            paramBaseView.setEnabled(enabled);
        }
    }

    public boolean isEnabled(){
        // Reports the checkbox's enabled state, not the flag set on this layout by
        // super.setEnabled.
        return mCbChoose.isEnabled();
    }

    private String getStringByJoinConditionType(JoinConditionType joinConditionType){

        // -1 means no label was found: LEVEL_GT, for example, picks the level string, while any
        // type not listed falls to default and gives an empty label.
        int stringId = -1;

        switch (joinConditionType){

            case ORGNODE_EQ : stringId = R.string.im_chat_group_join_department;break;
            case LEVEL_GT : stringId = R.string.im_chat_group_join_level;break;
            case JOIN_YEAR_GT : stringId = R.string.im_chat_group_join_working_age;break;
            case GLEVEL_GT : stringId = R.string.im_chat_group_join_game_star;break;
            default:
        }

        if(stringId != -1){
            return getResources().getString(stringId);
        }

        return "";
    }

}
