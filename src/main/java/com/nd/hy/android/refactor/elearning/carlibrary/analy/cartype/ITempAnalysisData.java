/*
 * Contract for a template handler: the codes it answers to, its view-type id, and turning a data
 * object plus template description into a view model or builder.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.List;

public interface ITempAnalysisData {
    List<String> getTempCodes();

    int genTempId();

    TempViewModel getViewTempModel(Object data, TempData tempData);

    TempAModel.Builder getViewTempModel(TempAModel.Builder builder, Object data, TempData tempData);
}
