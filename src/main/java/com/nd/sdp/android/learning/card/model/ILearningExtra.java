package com.nd.sdp.android.learning.card.model;

import android.content.Context;

import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * The type-specific data of a learning unit and the template it is shown with.
 */
public interface ILearningExtra<T1, T2> {
    int getViewType();

    TempViewModel getViewModel(Context context, LearningUnit learningUnit);

    T1 getData();

    T2 getSecondData();
}
