/*
 * Base step adapter that holds one color for each step status and maps a status code to its color.
 * The hard-coded defaults are replaced by resource colors whenever a context is given. It also
 * supplies fallbacks for subclasses: no progress value and no custom point or line views.
 */
package com.nd.sdp.android.common.ui.step.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.nd.sdp.android.common.ui.btn.R;

public abstract class AbsStepAdapter implements IStepAdapter {
    protected Context mContext;
    /**
     * These parsed defaults remain only when the adapter is built with a null context.
     */
    private int mColor4StutusNotStart = Color.parseColor("#999999");
    private int mColor4StutusIng = Color.parseColor("#38adff");
    private int mColor4StutusDone = Color.parseColor("#9bd6ff");
    private int mColor4StutusError = Color.parseColor("#ff6f6f");
    private int mColor4StutusDisabled = Color.parseColor("#cccccc");

    public AbsStepAdapter(Context context){
        this.mContext = context;

        if(this.mContext != null){
            // Each status color is overwritten from resources, so the hex values above apply only
            // without a context.
            mColor4StutusNotStart = mContext.getResources().getColor(R.color.common_list_item_sub_txt);
            mColor4StutusDone = mContext.getResources().getColor(R.color.com_nd_step_bar_done);
            mColor4StutusIng = mContext.getResources().getColor(R.color.general_button_bg_enable);
            mColor4StutusError = mContext.getResources().getColor(R.color.general_redbutton_bg_enable);
            mColor4StutusDisabled = mContext.getResources().getColor(R.color.general_button_text_color_gray);
        }
    }

    @Override
    public int getColor4StutusNotStart() {
        return mColor4StutusNotStart;
    }

    /**
     * Setters return AbsStepAdapter, so chaining from a subclass continues with this base type.
     */
    public AbsStepAdapter setColor4StutusNotStart(int mColor4StutusNotStart) {
        this.mColor4StutusNotStart = mColor4StutusNotStart;
        return this;
    }

    @Override
    public int getColor4StutusIng() {
        return mColor4StutusIng;
    }

    public AbsStepAdapter setColor4StutusIng(int mColor4StutusIng) {
        this.mColor4StutusIng = mColor4StutusIng;
        return this;
    }

    @Override
    public int getColor4StutusDone() {
        return mColor4StutusDone;
    }

    public AbsStepAdapter setColor4StutusDone(int mColor4StutusDone) {
        this.mColor4StutusDone = mColor4StutusDone;
        return this;
    }

    @Override
    public int getColor4StutusError() {
        return mColor4StutusError;
    }

    public AbsStepAdapter setColor4StutusError(int mColor4StutusError) {
        this.mColor4StutusError = mColor4StutusError;
        return this;
    }

    /**
     * 状态: 0 未开始, 1 进行中, 2 完成, 3 出错, 4 禁用
     */
    @Override
    public int getColor4Status(int status, int index) {
        // The index is not used here. For example, status 3 gives the error color, and an unknown
        // code such as 7 falls through to the not-started color.
        switch (status){
            case 0:{
                return mColor4StutusNotStart;
            }
            case 1:{
                return mColor4StutusIng;
            }
            case 3:{
                return mColor4StutusError;
            }
            case 2:{
                return mColor4StutusDone;
            }
            case 4:{
                return mColor4StutusDisabled;
            }
        }
        return mColor4StutusNotStart;
    }

    @Override
    public int getColor4StutusDisabled() {
        return mColor4StutusDisabled;
    }

    public AbsStepAdapter setColor4StutusDisabled(int mColor4StutusDisabled) {
        this.mColor4StutusDisabled = mColor4StutusDisabled;
        return this;
    }

    @Override
    public int getProgress(int index) {
        // -1 means the step has no progress value.
        return -1;
    }

    /**
     * 自行创建pointView。
     * 用户可以自定义pointView来实现完全自定义绘制用户的pointView
     * @param index point的index
     */
    @Override
    public View onCreatePointView(int index){
        // Returning null means no custom point view is created for this index.
        return null;
    }

    /**
     * 自行创建LineView
     * @param index line的index
     */
    @Override
    public View onCreateLineView(int index){
        return null;
    }
}
