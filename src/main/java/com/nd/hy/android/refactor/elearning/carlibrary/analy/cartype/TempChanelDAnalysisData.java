/*
 * Builds a TempAModel view model for items whose template code is TempD or TempDx.
 * getViewTempModel reads four images and sixteen labels from the item's content map through
 * AnalyUtils.getValue, each lookup also receiving the source entity. It then fills in URLs, ids
 * and template codes from the item and stamps the model with genTempId. Finally it hands the
 * builder to the base class overload and builds.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelDViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 课程频道的模板数据解析类
 */

public class TempChanelDAnalysisData extends AbaseTempAnalysisData {
	public static final String TAG = TempChanelDAnalysisData.class.getName();
	public static final String TEMP_CODE_D = "TempD";
	public static final String TEMP_CODE_Dx = "TempDx";

	/**
	 * Arrays.asList returns a fixed-size list, so callers cannot add or remove codes through the
	 * returned value; both codes resolve to the one view type from genTempId.
	 */
	@Override
	public List<String> getTempCodes() {
		return Arrays.asList(TEMP_CODE_D,TEMP_CODE_Dx);
	}

	/**
	 * This value is also written to mTypeId, so an item coded TempDx still gets the channel-D view
	 * type while mTemp keeps the item's own template code.
	 */
	@Override
	public int genTempId() {
		return TempChanelDViewBuilder.VIEW_TYPE_TEMP_CHANEL_D;
	}

	/**
	 * item must be non-null because its content is read first; with null or empty content every
	 * field step is skipped, so mTypeId and mObject are not set by this method on that path.
	 */
	@Override
	public TempViewModel getViewTempModel(Object sourceEntity, TempData item) {
		TempAModel.Builder builder = new TempAModel.Builder();
		Map<String, Object> content = item.getContent();
		if (content != null && !content.isEmpty()) {
			// Each content key matches its builder slot by name: image01 fills mImage01, and
			// label16 fills mLabel16.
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

			// URLs, project id and unit id go through getObjectValue with the source entity, while
			// template codes, scene code and resource type are copied from the item as they are.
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
		// Runs on both paths, after the fields above are set, so the base class works on the same
		// builder before build().
		getViewTempModel(builder, sourceEntity, item);
		return builder.build();
	}
}
