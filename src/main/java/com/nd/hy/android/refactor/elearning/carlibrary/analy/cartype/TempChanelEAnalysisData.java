/*
 * Builds a TempAModel view model for items whose template code is TempE or TempEx.
 * getViewTempModel reads four images and sixteen labels from the item's content map through
 * AnalyUtils.getValue, each lookup also receiving the source entity. It then fills in the two
 * mobile URLs, project and unit ids, the template codes, and the view type from genTempId. The
 * base class overload then gets the builder before the model is built.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelEViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 课程频道的模板数据解析类
 */

public class TempChanelEAnalysisData extends AbaseTempAnalysisData {
	public static final String TAG = TempChanelEAnalysisData.class.getName();
	public static final String TEMP_CODE_E = "TempE";
	public static final String TEMP_CODE_Ex = "TempEx";

	/**
	 * The list from Arrays.asList has a fixed size, so adding to it throws
	 * UnsupportedOperationException; both codes share the view type returned by genTempId.
	 */
	@Override
	public List<String> getTempCodes() {
		return Arrays.asList(TEMP_CODE_E,TEMP_CODE_Ex);
	}

	/**
	 * Stored as mTypeId below, so an item coded TempEx is drawn by the channel-E view just like
	 * TempE, and only mTemp tells the two apart.
	 */
	@Override
	public int genTempId() {
		return TempChanelEViewBuilder.VIEW_TYPE_TEMP_CHANEL_E;
	}

	/**
	 * A null item fails at the first line; a null or empty content map skips all copying, so this
	 * method sets no field, not even mTypeId or mObject, before the base hook and build().
	 */
	@Override
	public TempViewModel getViewTempModel(Object sourceEntity, TempData item) {
		TempAModel.Builder builder = new TempAModel.Builder();
		Map<String, Object> content = item.getContent();
		if (content != null && !content.isEmpty()) {
			// Key names mirror the builder slots one to one, for example label07 to mLabel07.
			builder.mImage01(AnalyUtils.getValue(sourceEntity,"image01",content));
			builder.mImage02(AnalyUtils.getValue(sourceEntity,"image02",content));
			builder.mImage03(AnalyUtils.getValue(sourceEntity,"image03",content));
			builder.mImage04(AnalyUtils.getValue(sourceEntity,"image04",content));

			builder.mLabel01(AnalyUtils.getValue(sourceEntity,"label01",content));
			builder.mLabel02(AnalyUtils.getValue(sourceEntity,"label02",content));
			builder.mLabel03(AnalyUtils.getValue(sourceEntity,"label03",content));
			builder.mLabel04(AnalyUtils.getValue(sourceEntity,"label04",content));
			builder.mLabel05(AnalyUtils.getValue(sourceEntity,"label05",content));
			builder.mLabel06(AnalyUtils.getValue(sourceEntity,"label06",content));
			builder.mLabel07(AnalyUtils.getValue(sourceEntity,"label07",content));
			builder.mLabel08(AnalyUtils.getValue(sourceEntity,"label08",content));
			builder.mLabel09(AnalyUtils.getValue(sourceEntity,"label09",content));
			builder.mLabel10(AnalyUtils.getValue(sourceEntity,"label10",content));
			builder.mLabel11(AnalyUtils.getValue(sourceEntity,"label11",content));
			builder.mLabel12(AnalyUtils.getValue(sourceEntity,"label12",content));
			builder.mLabel13(AnalyUtils.getValue(sourceEntity,"label13",content));
			builder.mLabel14(AnalyUtils.getValue(sourceEntity,"label14",content));
			builder.mLabel15(AnalyUtils.getValue(sourceEntity,"label15",content));
			builder.mLabel16(AnalyUtils.getValue(sourceEntity,"label16",content));

			// Only the URLs and the two ids are resolved against the source entity; the other item
			// fields are passed through unchanged.
			String mobileUrl = AnalyUtils.getObjectValue(sourceEntity, item.getMobileUrl());
			String mobileUrl2 = AnalyUtils.getObjectValue(sourceEntity, item.getMobileUrl2());
			String resTemplate = item.getTemplateCode();
			ArrayList<String> templates = item.getTemplateExpandCodes();
			int tempType = genTempId();
			String courseId = AnalyUtils.getObjectValue(sourceEntity, item.getProjectId());
			String unitId = AnalyUtils.getObjectValue(sourceEntity, item.getUnitId());
			builder.scenesCode(item.getScenesCode());
			builder.resType(item.getResType());
			builder.mMobileUrl(mobileUrl);
			builder.mUnitId(unitId);
			builder.mMobileUrl2(mobileUrl2);
			builder.mTemp(resTemplate);
			builder.mExpandTemps(templates);
			builder.mTypeId(tempType);
			builder.mProjectId(courseId);
			builder.mObject(sourceEntity);
		}
		// Called whether or not content was present, and after all slots above, so the base class
		// sees the filled builder.
		getViewTempModel(builder, sourceEntity, item);
		return builder.build();
	}
}
