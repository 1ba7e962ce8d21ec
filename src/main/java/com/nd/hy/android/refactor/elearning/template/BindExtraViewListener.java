package com.nd.hy.android.refactor.elearning.template;

import android.view.View;

/**
 * 扩展绑定 View 的接口
 */
public interface BindExtraViewListener {

    /**
     * 扩展View 数据绑定实现
     * @param extraView 扩展布局的view
     * @param obj 领域对象
     */
    void bindExtraView(View extraView, Object obj);
}
