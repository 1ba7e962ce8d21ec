package com.nd.hy.android.refactor.elearning.template.view;

import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

/**
 * 模板卡片的 ViewHolder: 用模板数据填充视图
 */
public interface ITempViewHolder {

    void populateView(TempViewModel model);
}
