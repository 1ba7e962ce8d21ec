/*
 * Static entry points for showing learning items as RecyclerView cards from registered templates.
 * A raw item's resource type, picked from its fields, is joined with a scene code to form a key.
 * TempFactoty maps that key to TempData, whose template code and expand codes select an
 * ITempAnalysisData from TempAnalysisDataFactory. That analyser yields either a view type id or a
 * TempViewModel, which ViewTemplate uses to create and bind holders. Templates and analysers must
 * be registered before items are looked up.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.TempAnalysisDataFactory;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.ITempAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempFactoty;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.BindExtraViewListener;
import com.nd.hy.android.refactor.elearning.template.ViewTemplate;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class LearningCard {
    /**
     * 需要先进行启动业务组件再进行初始化
     *
     * @param context
     * @param componentId
     */
    public static void init(Context context, String componentId) {
        // Runs the same setup that ElCardComponent runs in afterInit and on reinit events.
        LearningCardComponentHelper.onInit(context, componentId);
    }

    /**
     * 模版注册
     *
     * @param list 模版数据管理的
     */
    public static void registerTempData(List<TempData> list) {
        // A null or empty list is ignored rather than passed on.
        if (list != null && list.size() > 0) {
            TempFactoty.INSTANCE.registerTempData(list);
        }
    }

    /**
     * 模版注册
     *
     * @param key 与getViewTypeByUnit 中的key逻辑一致（资源类型+场景code）
     * @param tempData
     */
    public static void registerTempData(String key, TempData tempData) {
        // Lookups join resource type and scene code with no separator. For example, "course" and
        // "home" give the key "coursehome".
        TempFactoty.INSTANCE.registerTempData(key, tempData);
    }

    /**
     * 类注册
     *
     * @param templateCode
     * @param iTempAnalysisData
     */
    public static void registerTempAnalysisData(String templateCode, ITempAnalysisData iTempAnalysisData) {
        // Analysers are later fetched by a template's code together with its expand codes.
        TempAnalysisDataFactory.INSTANCE.registerTempAnalysisData(templateCode, iTempAnalysisData);
    }

    /**
     * 根据类型生成模版数据模型
     *
     * @param data
     * @return
     */
    private static TempViewModel getTempViewModel(Object data, String scenesCode) {
        // Looks up the template for type + scenesCode and has its analyser build the view model. A
        // template must be registered for that key.
        String type = getResType(data);
        TempData tempData = TempFactoty.INSTANCE.getTempData(type + scenesCode);
        return TempAnalysisDataFactory.INSTANCE.getTempAnalysisData(tempData.getTemplateCode(), tempData.getTemplateExpandCodes()).getViewTempModel(data, tempData);
    }

    private static String getResType(Object data) {
        String result = "";
        // All three paths are read before choosing. resource_type wins, then
        // unit_info.extra.business_type, then unit_type. Example: blank resource_type,
        // business_type "x" and unit_type "y" give "x". unit_type is used whatever its value.
        String type = AnalyUtils.doAnalysis(data, "unit_type");
        String type2 = AnalyUtils.doAnalysis(data, "unit_info.extra.business_type");
        String type3 = AnalyUtils.doAnalysis(data, "resource_type");

        if (StringUtil.isNotBlank(type3)) {
            result = type3;
        } else if (StringUtil.isNotBlank(type2)) {
            result = type2;
        } else {
            result = type;
        }
        return result;
    }

    /**
     * 获取viewtype(已知unitinfo)
     *
     * @param data       unitinfo
     * @param scenesCode 场景code
     * @return
     */
    public static int getViewTypeByUnit(Object data, String scenesCode) {
        String type;
        if (data instanceof TempViewModel) {
            TempViewModel tempViewModel = (TempViewModel) data;
            // A positive type id is returned without any lookup. A value of 0 or below falls
            // through to a key built from the model's own resType and scenesCode, and the
            // scenesCode argument is ignored.
            if (tempViewModel.getTypeId() > 0) {
                return tempViewModel.getTypeId();
            }
            type = tempViewModel.getResType() + tempViewModel.getScenesCode();
        } else {
            // Raw items build the key from getResType and the passed scene code.
            type = getResType(data) + scenesCode;
        }

        TempData tempData = TempFactoty.INSTANCE.getTempData(type);
        if (tempData == null) {
            // Logs the key that has no template, to trace unregistered type and scene pairs.
            Ln.d("templatetype:"+type);
        }
        // genTempId gives the view type that createViewHolder later turns into a holder.
        return TempAnalysisDataFactory.INSTANCE.getTempAnalysisData(tempData.getTemplateCode(), tempData.getTemplateExpandCodes()).genTempId();
    }

    /**
     * 根据viewtype，生成holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Expects a viewType produced by getViewTypeByUnit, so the holder matches the item's
        // template.
        return ViewTemplate.createViewHolderByType(parent, viewType);
    }

    /**
     * 统一模版生成器
     *
     * @param data
     * @param holder
     */
    public static void bindViewHolder(Object data, String scenesCode, RecyclerView.ViewHolder holder) {
        TempViewModel tempViewModel = null;
        // A ready TempViewModel is bound as it is, leaving scenesCode unused; raw data is
        // converted first.
        if (data instanceof TempViewModel) {
            tempViewModel = (TempViewModel) data;
        } else {
            tempViewModel = getTempViewModel(data, scenesCode);
        }
        ViewTemplate.bindViewHolder(holder, tempViewModel);
    }

    /**
     * 根据viewtype，生成holder
     *
     * @param parent
     * @param viewType
     * @param view 扩展点view
     * @return
     */
    public static RecyclerView.ViewHolder createViewHolderWithExtra(ViewGroup parent, int viewType, View view) {
        // The extra view is handed to the template as its extension point.
        return ViewTemplate.createViewHolderWithExtraByType(parent, viewType, view);
    }

    /**
     * 统一模版生成器
     *
     * @param data
     * @param holder
     * @param listener
     */
    public static void bindViewHolder(Object data, String scenesCode, RecyclerView.ViewHolder holder, BindExtraViewListener listener) {
        TempViewModel tempViewModel = null;
        // Same conversion as the other bindViewHolder; the listener goes along to bind the extra
        // view.
        if (data instanceof TempViewModel) {
            tempViewModel = (TempViewModel) data;
        } else {
            tempViewModel = getTempViewModel(data, scenesCode);
        }
        ViewTemplate.bindViewHolder(holder, tempViewModel, listener);
    }

    /**
     * 数据转化
     *
     * @param object 列表数据
     * @return
     */
    @Deprecated
    public static List<? extends Object> getDataCardConversion(List<? extends Object> object, String scenesCode) {
        // Null or empty input is returned as the same reference, so callers can get null back.
        if (object == null || object.size() == 0) {
            return object;
        }
        List<Object> result = new ArrayList<>();

        for (Object tempInfo : object)
        {
            // Items are converted in input order, one model per item.
            TempViewModel tempViewModel = getTempViewModel(tempInfo, scenesCode);
            result.add(tempViewModel);
        }

        return result;
    }

    /**
     * 数据转化
     *
     * @param object 列表数据
     * @return
     */
    public static List<TempAModel> getDataCardConversionNew(List<? extends Object> object, String scenesCode) {
        // Unlike the deprecated version, null or empty input gives a new empty list.
        if (object == null || object.size() == 0) {
            return new ArrayList<>();
        }
        List<TempAModel> result = new ArrayList<>();

        for (Object tempInfo : object)
        {
            TempViewModel tempViewModel = getTempViewModel(tempInfo, scenesCode);
            // The check is false only for a null model, so null results are skipped and the list
            // can be shorter than the input.
            if (tempViewModel instanceof TempViewModel) {
                TempAModel tempAModel = (TempAModel) tempViewModel;
                result.add(tempAModel);
            }
        }

        return result;
    }

    /**
     * 重新初始化卡片数据
     * @param context
     */
    public static void reInitCardData(Context context) {
        // Fires the event that ElCardComponent.receiveEvent handles by rerunning setup when isInit
        // is set. The event carries no data.
        AppFactory.instance().getIApfEvent().triggerEvent(context, ElCardComponent.EVENT_ELE_REINIT_CARD_DATA, null);
    }
}
