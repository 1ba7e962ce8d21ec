/*
 * Fetches a channel's section layout from remote client APIs and saves each result as one row
 * keyed by the current user id, sometimes a role, and the channel id. Every fetch method saves
 * inside doOnNext, and a null section list is thrown as EmptyDataException there, which ends the
 * stream with an error before anything is written. getChannelSectionsWithCard first copies mobile
 * URLs and tag names from converted card models into each section's items, so the saved row holds
 * the enriched data. Reads go through getDbQuery, its deferred wrapper getDbQueryOb, or a
 * DbflowBrite Observable built from the same where clause.
 */
package com.nd.hy.ele.channel.service.store;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo_Table;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.request.exception.EmptyDataException;
import com.nd.hy.ele.channel.service.EleChannelServiceManager;
import com.nd.hy.ele.channel.util.DbflowBriteUtil;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 频道 section 本地拉取 ，本地记载
 */
public class GetChannelSectionsStore {

    /**
     * New instance on each call; the class has no fields, so nothing is shared between instances.
     */
    public static GetChannelSectionsStore get(){
        return new GetChannelSectionsStore();
    }

    /**
     * 另加 bizType
     *
     * @param channelId
     * @return
     */
    public Observable<List<ChannelSectionVo>> getChannelSectionsByBiz(final String  channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApiAddBiz().getChannelSections( channelId)
                .doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        // Throwing inside doOnNext turns a null body into onError with
                        // EmptyDataException, and no row is written.
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            // Saved under user id + channelId, the same key getDbQuery(channelId)
                            // reads.
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }

    public Observable<List<ChannelSectionVo>> getChannelSectionsByBiz(final String  channelRole, final String  channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApiAddBiz().getChannelSections( channelRole, channelId)
                .doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            // The role is part of the key here, e.g. user "42", role "t" and
                            // channel "c1" give "42tc1", which getDbQuery finds only when passed
                            // role + channelId ("tc1").
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() +channelRole+ channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }


    /**
     * 数据复制工具
     * */
    public void copySectionData(List<SectionDataList> sectionDataList,List<TempAModel>dataCardConversion ){
        // Copies by index only when both lists exist and have the same length, so each section
        // item is paired with the card converted from it; otherwise nothing changes.
        if(sectionDataList!=null && dataCardConversion !=null && sectionDataList.size()==dataCardConversion.size()) {

            for (int i = 0; i < sectionDataList.size(); i++) {
                TempAModel oneModel= dataCardConversion.get(i);
                // The mobile URL prefers getMobileUrl2 when it is non-blank, else getMobileUrl,
                // e.g. "" and "u1" give "u1"; the tag name is written only for a non-blank
                // label10, so an existing name is otherwise kept.
                sectionDataList.get(i).setcMobileUrl(StringUtil.isNotBlank(oneModel.getMobileUrl2())?oneModel.getMobileUrl2():oneModel.getMobileUrl());
                if(!StringUtil.isBlank(oneModel.getLabel10()))
                    sectionDataList.get(i).setcTagName(oneModel.getLabel10().toString());
            }
        }
    }
    /**
     * Same index-paired copy as copySectionData, applied to window data items.
     */
    public void copyData(List<WindowData> windowDataList,List<TempAModel>dataCardConversion ){
        if(windowDataList!=null && dataCardConversion !=null && windowDataList.size()==dataCardConversion.size()) {

            for (int i = 0; i < windowDataList.size(); i++) {
                TempAModel oneModel= dataCardConversion.get(i);
                windowDataList.get(i).setcMobileUrl(StringUtil.isNotBlank(oneModel.getMobileUrl2())?oneModel.getMobileUrl2():oneModel.getMobileUrl());
                if(!StringUtil.isBlank(oneModel.getLabel10()))
                    windowDataList.get(i).setcTagName(oneModel.getLabel10().toString());
            }
        }
    }

    /**
     * 获取  频道  section 门户结构
     *
     * @param channelId     channelId 固定的，是一个多级的
     * @return
     *
     */
    public Observable<List<ChannelSectionVo>> getChannelSectionsWithCard(final String channelId,final boolean isResourceLibrary) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSections(channelId)
                .flatMap(new Func1<List<ChannelSectionVo>, Observable<List<ChannelSectionVo>>>() {
                    @Override
                    public Observable<List<ChannelSectionVo>> call(List<ChannelSectionVo> channelSectionVos) {
                        // For resource libraries, or a null list, sections pass through unchanged.
                        if(!isResourceLibrary && channelSectionVos!=null)
                        for (ChannelSectionVo channelSectionVo :channelSectionVos)
                        {
                            // Types 1, 11, 3 and 13 hold their items in the section data list and
                            // types 12 and 2 in the window data list; sections of other types are
                            // left as they are.
                            if( channelSectionVo.getType()==1 || channelSectionVo.getType()==11||channelSectionVo.getType()==3 || channelSectionVo.getType()==13){
                                List<SectionDataList> d = channelSectionVo.getSectionDataList();
                                if(d!=null && d.size()>0) {
                                  // The converted cards are used only when their count equals the
                                  // source list's count, the same check copySectionData repeats.
                                  List<TempAModel> dataCardConversion = LearningCard.getDataCardConversionNew(d, "Scenes30");
                                    if (dataCardConversion != null&& d.size() == dataCardConversion.size())
                                        copySectionData(d, dataCardConversion);
                                    }

                            }
                            else if( channelSectionVo.getType()==12 || channelSectionVo.getType()==2 ){
                               List<WindowData> d = channelSectionVo.getWindowDataList();
                             {


                                 if(d!=null && d.size()>0) {
                                     List<TempAModel> dataCardConversion = LearningCard.getDataCardConversionNew(d, "Scenes30");
                                     if (dataCardConversion != null&& d.size() == dataCardConversion.size())
                                        copyData(d, dataCardConversion);
                                 }
                             }

                            }
                        }
                        // Emits the very list it received, now modified in place, so the save
                        // below stores the copied fields.
                        return Observable.just(channelSectionVos);
                    }
                }).
                doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        // The null check runs after flatMap, so a null response still ends in
                        // EmptyDataException.
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }



    /**
     * 获取  频道  section 门户结构
     *
     * @param channelId     channelId 固定的，是一个多级的
     * @return
     */
    public Observable<List<ChannelSectionVo>> getChannelSections(final String channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSections(channelId)
                .doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }

    public Observable<List<ChannelSectionVo>> getChannelSections(final String channelRole,final String channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSections(channelRole,channelId)
                .doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            // Unlike the role overloads at getChannelSectionsByBiz and
                            // getChannelSectionsAddBizType, this key leaves out the role, so
                            // results for different roles of one channel share a single row, read
                            // by getDbQuery(channelId).
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }


    /**
     * 另加 bizType
     *
     * @param bizType
     * @param channelId
     * @return
     */
    public Observable<List<ChannelSectionVo>> getChannelSectionsAddBizType(final String bizType, final String  channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSectionsBizType(bizType, channelId)
                .doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            // The bizType is not part of the key, so this result shares its row
                            // with getChannelSections for the same channel.
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }

    public Observable<List<ChannelSectionVo>> getChannelSectionsAddBizType(final String bizType, final String channelRole, final String  channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSectionsBizType(bizType, channelRole, channelId)
                .doOnNext(new Action1<List<ChannelSectionVo>>() {
                    @Override
                    public void call(List<ChannelSectionVo> sections) {
                        if(sections==null)
                            throw new EmptyDataException();
                        else {
                            ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
                            channelSectionsListVo.setItems(sections);
                            // Role is part of the key, as in the role overload of
                            // getChannelSectionsByBiz.
                            channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelRole  + channelId);
                            GetChannelSectionsStore.this.save(channelSectionsListVo);
                        }

                    }
                });
    }

    public void save(ChannelSectionsListVo channelSectionsListVo) {
        DbflowBriteUtil.save(channelSectionsListVo);
    }


    /**
     * 获取本地数据并且赋值
     * */
    public Observable<List<ChannelSectionVo>> getDbQueryOb(final String channelId) {

        // defer runs the query at subscription on the subscribing thread, not when this method is
        // called; a missing row emits a null item.
        return Observable.defer(new Func0<Observable<List<ChannelSectionVo>>>() {
            @Override
            public Observable<List<ChannelSectionVo>> call() {
                return Observable.just(getDbQuery(channelId));
            }
        });
    }
    /**
     * Synchronous lookup that returns null when no row matches and otherwise the stored section
     * list.
     */
    public List<ChannelSectionVo> getDbQuery(String channelId) {

        ChannelSectionsListVo itemListVo =
                new Select().from(ChannelSectionsListVo.class)
                        .where(ChannelSectionsListVo_Table.key.eq(UCManagerUtil.getCurrentUserId() + channelId))
                        .querySingle();
        if (null == itemListVo) {
            return null;
        }
        return itemListVo.getItems();
    }

    /**
     * Returns the query unexecuted so bindChannelSectionsListVo can reuse its SQL text.
     */
    public  BaseModelQueriable<ChannelSectionsListVo> getDbQueryDetail(String channelId) {
        return new Select().from(ChannelSectionsListVo.class)
                .where(ChannelSectionsListVo_Table.key.eq(UCManagerUtil.getCurrentUserId() + channelId));
    }

    public Observable<ChannelSectionsListVo> bindChannelSectionsListVo(String channelId) {

        // Uses getDbQueryDetail's SQL, so it matches the same user id + channelId key as
        // getDbQuery; the database and table are named here directly as strings.
        return DbflowBrite.Query.from("eleChannelDatabaseNew", "ChannelSectionsListVo", ChannelSectionsListVo.class)
                .sql(getDbQueryDetail(channelId).getQuery())
                .querySingle();

    }

}
