/*
 * Fetches card template configuration from the server and stores it locally per language. A caller
 * first gets a Configversion from getResourceConfigversion, which tags it with the language, then
 * passes it to GetResourceConfigList. That method combines the channel and my-study config
 * requests through zip, merges their lists, records the remote version in ReadRemoteVersionCache
 * and passes the list to doAction. doAction parses each template's Android JSON into TempData,
 * registers the items with LearningCard and saves them as one TempDataVo, which getDbTempDataVo
 * and bindTempDataVo read back by language.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.store;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadRemoteVersionCache;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.Configversion;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.ResourceConfigVo;
import com.nd.hy.android.refactor.elearning.carlibrary.service.ResourceConfigServiceManger;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo_Table;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AppFactoryConfWrapper;
import com.nd.hy.android.refactor.elearning.carlibrary.util.DbflowBriteUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.util.JacksonUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 描述：获取卡片相关数据库操作和接口操作
 */
public class GetResourceConfig {
    /**
     * Resource names of the two configurations that GetResourceConfigList requests and merges.
     */
    public static final String elearning_channel = "elearning-channel";
    public static final String elearning_mystudy = "elearning-mystudy";

    /**
     * Returns a new instance on every call; the class has no instance fields, so any instance
     * behaves the same.
     */
    public static GetResourceConfig get() {
        return new GetResourceConfig();
    }

    /**
     * 平台
     */
    public static final String PLATFORM = "android";

    /**
     * 获取卡片模板列表
     */
    public Observable<List<ResourceConfigVo>> GetResourceConfigList(final Configversion configversion) {
        AppFactoryConfWrapper appFactoryConfWrapper = AppFactoryConfWrapper.get();
        // The platform comes from the component config; a blank or missing value falls back to
        // PLATFORM.
        String platform = appFactoryConfWrapper.readComponentConfigString("platform", "");
        if (StringUtil.isBlank(platform))
            platform = PLATFORM;
        Observable<List<ResourceConfigVo>> ePublicOb = ResourceConfigServiceManger.INSTANCE.getResourceConfigClientApi().getResourceConfigList(elearning_channel, platform);
        Observable<List<ResourceConfigVo>> eStudyOb = ResourceConfigServiceManger.INSTANCE.getResourceConfigClientApi().getResourceConfigList(elearning_mystudy, platform);
        // zip emits only after both requests have emitted, pairing their lists; if either request
        // fails, the combined stream fails too, and nothing is merged, cached or saved.
        Observable<List<ResourceConfigVo>> zip = Observable.zip(ePublicOb, eStudyOb, new Func2<List<ResourceConfigVo>, List<ResourceConfigVo>, List<ResourceConfigVo>>() {
            @Override
            public List<ResourceConfigVo> call(List<ResourceConfigVo> t1, List<ResourceConfigVo> t2) {
                // Channel entries come before my-study entries, and a null or empty list from
                // either side adds nothing, so the merged result is a new list even when both
                // sides are empty.
                List<ResourceConfigVo> allList = new ArrayList<ResourceConfigVo>();
                if (t1 != null && t1.size() > 0)
                    allList.addAll(t1);
                if (t2 != null && t2.size() > 0)
                    allList.addAll(t2);
                return allList;
            }

        });
        return zip.doOnNext(new Action1<List<ResourceConfigVo>>() {
            @Override
            public void call(List<ResourceConfigVo> resourceConfigVos) {
                if (resourceConfigVos != null) {
                    // The version is stored before the templates are parsed, so it is recorded
                    // even when doAction finds no usable template.
                    ReadRemoteVersionCache.setCacheVersion(configversion.getvLanguage(),configversion.getPropertyValue());
                }
                // This runs as a side effect in the stream, so parsing and the database write
                // happen on whichever thread emits the merged list.
                doAction(resourceConfigVos, configversion.getvLanguage());
            }
        });
    }


    /**
     * 判断卡片模板是否有更新
     *
     * @param language
     */
    public Observable<Configversion> getResourceConfigversion(final String language) {
        // The language is not sent to the server; it is attached to the returned Configversion so
        // that GetResourceConfigList knows which cache entry and TempDataVo to use.
        return ResourceConfigServiceManger.INSTANCE.getResourceConfigClientApi().getResourceConfigversion()
                .doOnNext(new Action1<Configversion>() {
                    @Override
                    public void call(Configversion configversion) {
                        configversion.setvLanguage(language);
                    }
                });
    }


    /**
     * 卡片模堆处理
     *
     * @param vos
     */
    public void doAction(List<ResourceConfigVo> vos, String language) {
        // Every template goes under the one key language, so the map holds at most one entry. For
        // example, two configs with three parsable templates between them produce one TempDataVo
        // with three items.
        Map<String, TempDataVo> map = new HashMap<>();
        if (vos != null && vos.size() > 0) {
            for (ResourceConfigVo vo : vos) {
                List<ResourceConfigVo.UiConfig> uiConfigs = vo.getUiConfig();
                if (uiConfigs != null && uiConfigs.size() > 0) {
                    for (ResourceConfigVo.UiConfig config : uiConfigs) {
                        Map<String, ResourceConfigVo.CardTemplate> cardTemplateMap = config.getIemplateItems();//单个模板集合
                        if (cardTemplateMap == null) {
                            continue;
                        }
                        // A null template is skipped, as is a ui_config with no template map.
                        for (ResourceConfigVo.CardTemplate cardTemplate : cardTemplateMap.values()) {//模板
                            if (cardTemplate == null) {
                                continue;
                            }

                            // The android string takes priority, pad_android is used only when
                            // android is blank, and a template with both blank is skipped.
                            String json = cardTemplate.getAndroid();
                            if (StringUtil.isBlank(json)) {
                                json = cardTemplate.getPadAndroid();
                            }
                            if (StringUtil.isNotBlank(json)) {
                                // A template whose JSON fails to parse has its stack trace printed
                                // and is skipped, so one bad template does not stop the rest from
                                // loading.
                                try {
                                    TempData tempData = JacksonUtil.json2pojo(json, TempData.class);
                                    // Reuses the TempDataVo built for earlier templates so items
                                    // accumulate instead of being replaced.
                                    TempDataVo tempDataVo = map.get(language);
                                    if (tempDataVo == null)
                                        tempDataVo = new TempDataVo();
                                    tempDataVo.setLanguage(language);
                                    List<TempData> tempDataList = tempDataVo.getItems();
                                    if (tempDataList == null)
                                        tempDataList = new ArrayList<>();
                                    tempDataList.add(tempData);
                                    tempDataVo.setItems(tempDataList);
                                    map.put(language, tempDataVo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            }
        }
        //保存数据库和更新
        for (Map.Entry<String, TempDataVo> entry : map.entrySet()) {
            TempDataVo vo = entry.getValue();
            if (vo != null) {
                // Registration happens whatever the item list holds, but the save below needs at
                // least one item, so an empty list is never written.
                LearningCard.registerTempData(vo.getItems());
                if (vo.getItems() != null && vo.getItems().size() > 0) {
                    DbflowBriteUtil.save(vo);
                }
            }
        }
    }


    /**
     * 根据语言查询
     */
    public BaseModelQueriable<TempDataVo> getDbTempDataVo(String language) {
        // Builds the query without running it; bindTempDataVo takes its SQL text.
        return new Select().from(TempDataVo.class).where(TempDataVo_Table.language.eq(language));
    }


    /**
     * 根据语言去，查询
     */
    public Observable<TempDataVo> bindTempDataVo(String language) {
        // Runs the lookup by language against the TempDataVo table of eleCardTempDatabase through
        // DbflowBrite and exposes the single-row result as an Observable.
        return DbflowBrite.Query.from("eleCardTempDatabase", "TempDataVo", TempDataVo.class).sql(getDbTempDataVo(language).getQuery()).querySingle();
    }
}
