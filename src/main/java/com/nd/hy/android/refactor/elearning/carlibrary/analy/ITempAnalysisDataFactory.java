/*
 * Declares the lookup contract: given a template code and its expand codes, return the analysis
 * handler that should process the item.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy;

import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.ITempAnalysisData;

import java.util.List;

public interface ITempAnalysisDataFactory {

    ITempAnalysisData getTempAnalysisData(String tempCode, List<String> tempExpandCodes);
}
