/*
 * Presenter for a channel page that picks a data model from two remote switches, chooses an inner
 * or common page mode, then loads channel sections from local storage and then from remote. It
 * turns those sections into page rows and, for each section holding a list plate, fetches the
 * first page of items and the tag data. The rows live in mChanelPageDataList, which is rebuilt
 * through CptChannelUtil.advanceListDataToPage and sent to the view after each load.
 * loadDataMayInitModel must run, and its callback must finish, before any method that calls
 * checkModel; destroy releases the models, the scroll observers and the Rx subscriptions.
 */
package com.nd.hy.ele.channel.view.zrefactor.persenter;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.zrefactor.model.ChannelModelUtils;
import com.nd.hy.ele.channel.view.zrefactor.model.IChannelDetailConfigModel;
import com.nd.hy.ele.channel.view.zrefactor.model.IChannelDetailConfigModelImp;
import com.nd.hy.ele.channel.view.zrefactor.model.IChannelDetailModel;
import com.nd.hy.ele.channel.view.zrefactor.model.IChannelDetailModelImp;
import com.nd.hy.ele.channel.view.zrefactor.model.IRequestCallBack;
import com.nd.hy.ele.channel.view.zrefactor.model.IRequestCallBackOutList;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IChannelDetailModelCode;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IChannelDetailModelCodeDynamicImp;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IChannelDetailModelCodeDynamicStaticImp;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IChannelDetailModelCodeImp;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IContentResourcesDetailModelCode;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IContentResourcesDetailModelCodeImp;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IContentResourcesDetailModelCodeStaticImp;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.channel.view.zrefactor.page.CptChannelUtil;
import com.nd.hy.ele.channel.view.zrefactor.page.MoreLoadStatusModel;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ItemVbProviderFactory;
import com.nd.hy.ele.channel.view.zrefactor.pop.IItemClickItem;
import com.nd.hy.ele.channel.view.zrefactor.view.IcptChannelView;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * des:  数据 逻辑 缓存
 */
public class CptChannelPersenter extends IcptChannelPersenter<IcptChannelView> {
    public static final String TAG = CptChannelPersenter.class.getSimpleName();

    /**
     * Holds the Rx subscriptions for the default-section loads made when there is no channel id;
     * destroy clears them so pending results stop reaching the view.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Names of data providers registered by addObserverScrollTop for scroll-to-plate events;
     * removeObserver unregisters mDataObserver from the same list.
     */
    private final List<String> providerNameList = new ArrayList<>();

    /**
     * Rows currently shown by the view; null until the first local or remote section load reaches
     * updatePageUiByLocal or updatePageUi, after which item and tag loads walk it.
     */
    List<ChanelPageData>                    mChanelPageDataList;
    /**
     * Section most recently passed to geTagsList or geTagsDbList; with several list plates it ends
     * as the last one iterated, and getTagType reads it.
     */
    ChannelSectionVo                        mChannelSectionVo;
    /**
     * Set through setChannelTypeUiPoll and handed to CptChannelUtil whenever sections are turned
     * into rows, so it should be set before data is loaded.
     */
    ItemVbProviderFactory                   mItemVbProviderFactory;
    /**
     * Tag data from the latest successful tag request; the remote path stores whatever it
     * receives, the local path only non-null results.
     */
    TagVo                                   mTagVo;
    String mChannelId     = "";
    String title          = "";
    String mLibraryId     = "";
    /**
     * -1 means no sort was passed in; initParam copies it into mCptParameter.SORT_STATUS only
     * while that is still -1.
     */
    int    mSortStatus    = -1;
    boolean resourceMode = false;
    /**
     * Used as the page size of the first item request of each list plate and as the threshold
     * given to getMoreLoadStatus.
     */
    int     mPageSize    = 10;
    /**
     * Filter selection that setmSelectMap replaces as a whole; it goes into every item request
     * body built by CptChannelUtil.
     */
    private HashMap<String,ArrayList<TagVo>> mSelectMap    = new HashMap<>();
    /**
     * Sort, time, pay and selected-tag state shared with CptChannelUtil for requests, popups and
     * sticky headers.
     */
    CptParameter mCptParameter       = new CptParameter();
    ChannelItemVo mChannelItemVo;

    /**
     * Stays null until loadDataMayInitModel builds it, unless injected; checkModel guards every
     * use.
     */
    IChannelDetailModel                     mIChannelDetailModelImp;
    IChannelDetailConfigModel               mIChannelDetailConfigModel;

    public CptChannelPersenter(String channelId,String title,String libraryId,
                               int sortStatus,boolean oldInterface,
                               String selectTagId, ChannelItemVo channelItemVo,
                               int pageSize){
        // Passes null for both models, so the detail model is built later in loadDataMayInitModel
        // and the config model falls back to IChannelDetailConfigModelImp.
        this(channelId,title,libraryId,sortStatus,oldInterface,selectTagId,channelItemVo,pageSize,null,null);
    }
    /**
     * A non-null detail model makes loadDataMayInitModel skip the switch lookup; a null config
     * model is replaced so isUseNewSection can still be called.
     */
    public CptChannelPersenter(String channelId,String title,String libraryId,
                               int sortStatus,boolean oldInterface,
                               String selectTagId, ChannelItemVo channelItemVo,
                               int pageSize,
                               IChannelDetailModel channelDetailModelImp ,
                               IChannelDetailConfigModel channelDetailConfigModel){
        this.mChannelId = channelId;
        this.title = title;
        this.mLibraryId = libraryId;
        this.mSortStatus = sortStatus;
        this.resourceMode  = oldInterface;
        // A preselected tag id is kept in the shared parameters; initParam then marks the filter
        // button as selected when it is not blank.
        mCptParameter.mSelectTagId = selectTagId;
        this.mChannelItemVo = channelItemVo;
        this.mPageSize = pageSize;


        mIChannelDetailModelImp = channelDetailModelImp;
        mIChannelDetailConfigModel = channelDetailConfigModel;

        if(mIChannelDetailConfigModel == null){
            mIChannelDetailConfigModel = new IChannelDetailConfigModelImp();
        }
    }

    /**
     * Fails fast with IllegalStateException when the detail model has not been built yet, that is,
     * when a load runs before loadDataMayInitModel's callback has assigned it.
     */
    private void checkModel(){
         if(mIChannelDetailModelImp == null){
             throw new IllegalStateException("需要先初始化model，目前是要先确保 loadDataMayInitModel() 最先被调用");
         }
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void setView(IBaseView iBaseView) {

    }

    /**
     * Stores the factory that turns sections into view-binder rows; it is read only when rows are
     * built, not at this call.
     */
    @Override
    public void setChannelTypeUiPoll(ItemVbProviderFactory itemVbProviderFactory) {
        mItemVbProviderFactory = itemVbProviderFactory;
    }

    @Override
    public void initParam() {

        // Applies the passed sort once: with mSortStatus 2 and SORT_STATUS -1, SORT_STATUS becomes
        // 2 and the view is told; a second call sees 2 and does nothing. If mSortStatus is also -1
        // the view is not told.
        if (mCptParameter.SORT_STATUS==-1) {
            mCptParameter.SORT_STATUS = mSortStatus;
            if (mCptParameter.SORT_STATUS != -1) {
                getView()
                        .setListSortStatus(mCptParameter.SORT_STATUS);
            }
        }

        if (StringUtil.isNotBlank(mCptParameter.mSelectTagId)){
            getView().setFilterOnclickSelect(true);
        }
    }

    /**
     * 首次进入时候， 要先判断是否要使用新接口
     */
    @Override
    public void loadDataMayInitModel() {

        //mIChannelDetailModelImp需要初始化,需要先初始化model，目前是要先确保 loadDataMayInitModel() 最先被调用
        if(mIChannelDetailModelImp == null){
            // The config model reports two switches in a map, keyed by the dynamic-section and CDN
            // constants, and the callback builds the model from them.
            mIChannelDetailConfigModel.isUseNewSection(new IRequestCallBack<HashMap<String,Boolean>>() {
                @Override
                public void success(HashMap<String, Boolean> result) {
                    // On a null or empty map no model is built here, but the page mode is still
                    // chosen below.
                    if(result != null && result.size()>0){
                        // Both values are unboxed from the map by key.
                        boolean isUseNewSession = result.get(Constant.DYNAMIC_GET_SECTION);
                        boolean isOpenCdn = result.get(Constant.CHANNEL_OPEN_CDN);

                        // 按是否动态获取栏目、是否开启CDN选择model实现
                        IChannelDetailModelCode mChannelDetailModelCode;
                        IContentResourcesDetailModelCode mContentResourcesDetailModelCode;
                        // Dynamic with CDN gives the DynamicStatic section code with the Static
                        // resource code; dynamic without CDN gives the Dynamic section code with
                        // the plain resource code; when not dynamic the plain pair is used and the
                        // CDN switch is ignored.
                        if(isUseNewSession){
                            if(isOpenCdn){
                                mChannelDetailModelCode = new IChannelDetailModelCodeDynamicStaticImp();
                                mContentResourcesDetailModelCode = new IContentResourcesDetailModelCodeStaticImp();
                            }else{
                                mChannelDetailModelCode = new IChannelDetailModelCodeDynamicImp();
                                mContentResourcesDetailModelCode  = new IContentResourcesDetailModelCodeImp();
                            }
                        }else{
                            mChannelDetailModelCode = new IChannelDetailModelCodeImp();
                            mContentResourcesDetailModelCode  = new IContentResourcesDetailModelCodeImp();
                        }
                        mIChannelDetailModelImp = new IChannelDetailModelImp(mChannelDetailModelCode,mContentResourcesDetailModelCode);
                    }
                    // The page mode is chosen only after the model is assigned, so the loads that
                    // mode triggers pass checkModel.
                    loadInnerOrCommonMode();


                }

                // On error the plain implementations are used, as when both switches are off, and
                // the page mode is still chosen.
                @Override
                public void error(String errorCode, String des, Throwable e) {
                    mIChannelDetailModelImp = new IChannelDetailModelImp(new IChannelDetailModelCodeImp(), new IContentResourcesDetailModelCodeImp());
                    loadInnerOrCommonMode();
                }

            });
        }else{
            // An injected or earlier-built model skips the lookup and goes straight to the page
            // mode.
            loadInnerOrCommonMode();
        }
    }

    @Override
    public void loadInnerOrCommonMode() {
        // A third-party item with inner redirect shows the inner page with that item; a
        // third-party item with any other redirect mode makes neither view call; a null item or
        // any other source type shows the common page.
        if(mChannelItemVo !=null&&mChannelItemVo.getSourceType() == Constant.SOURCE_TYPE_THIRD_PARTY){
            if(mChannelItemVo.getUrlRedirectMode() == Constant.REDIRECT_MODE_INNER){
                getView().showPageInnerMode(mChannelItemVo);
            }
        }else{

            getView().showPageCommonMode();
        }

    }

    @Override
    public void doFindFirstVisibleItemPosition(int firstVisibleItemPosition) {
        // Sticky-header tracking is delegated to CptChannelUtil with the current parameters and
        // rows.
        CptChannelUtil.doFindFirstVisibleItemPosition(firstVisibleItemPosition,mCptParameter,mChanelPageDataList,getView());
    }

    @Override
    public ChanelPageData getIsSticklyData(int position) {
        return CptChannelUtil.getIsSticklyData(position,mChanelPageDataList);
    }

    @Override
    public void notifyExpandRefresh() {
       CptChannelUtil.notifyExpandRefresh(mChanelPageDataList);

    }
    @Override
    public void showChannelDetailData() {
        // Cached sections are requested first and remote ones second; both callbacks merge into
        // mChanelPageDataList, so whichever arrives later is merged last.
        loadDataFromLocal();
        refreshChannelSections();
    }

    /**
     * 刷新
     */
    @Override
    public void refreshChannelSections() {
        checkModel();
        // With a channel id the sections come from remote; without one, default sections are built
        // from mLibraryId.
        if (StringUtil.isNotBlank(mChannelId)) {
            mIChannelDetailModelImp.getChannelSectionsFromRemote(mChannelId, new IRequestCallBackOutList<ChannelSectionVo>() {
                @Override
                public void success(List<ChannelSectionVo> result) {

                    // Each result is converted into a fresh row list before it is merged with the
                    // current rows.
                    List<ChanelPageData> chanelPageData = getChanelPageData(result);

                    //databind data
                    updatePageUi(chanelPageData);

                }

                @Override
                public void error(String errorCode, String des, Throwable e) {

                    // Passes the current rows with the first-page flag so the view can decide what
                    // to keep on error.
                    getView().refreshPageStateErr(true, mChanelPageDataList, e);

                    Ln.d(TAG + e.getMessage());
                }

            });
        } else {
            // defer delays building the default sections until subscription, so that work runs on
            // the IO scheduler and the result is delivered on the main thread.
            Subscription subscription = Observable.defer(new Func0<Observable<List<ChanelPageData>>>() {
                @Override
                public Observable<List<ChanelPageData>> call() {
                  List<ChannelSectionVo> list =  CptChannelUtil.createDefautSection(mLibraryId);
                    return Observable.just(getChanelPageData(list));
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ChanelPageData>>() {
                                   @Override
                                   public void call(List<ChanelPageData> chanelPageDatas) {
                                       updatePageUi(chanelPageDatas);

                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    getView().refreshPageStateErr(true, mChanelPageDataList, throwable);
                                    Ln.d(TAG + throwable.getMessage());
                                }
                            });
            // Tracked so destroy can cancel a load that is still in flight.
            mCompositeSubscription.add(subscription);

        }
    }

    /**
     * Builds a new row list from the sections using the view-binder factory and channel id; the
     * caller gets whatever rows CptChannelUtil added, possibly none.
     */
    private List<ChanelPageData> getChanelPageData(List<ChannelSectionVo> list){
        List<ChanelPageData>  chanelPageData = new ArrayList<>();
        CptChannelUtil.getDataSessionBaseList(list, chanelPageData, mItemVbProviderFactory,mChannelId);
        return chanelPageData;
    }

    private void updatePageUi(List<ChanelPageData>  chanelPageData){
        // The rows must be assigned before the plate loads below, because those loops iterate
        // mChanelPageDataList.
        mChanelPageDataList = CptChannelUtil.advanceListDataToPage(chanelPageData, mChanelPageDataList);
        getView().setPageListData(mChanelPageDataList, true);


        MoreLoadStatusModel moreLoadStatusModel = CptChannelUtil.getMoreLoadStatus(mChanelPageDataList, true, mPageSize);
        getView().setMoreLoadStatus(moreLoadStatusModel.isHasMore, moreLoadStatusModel.isHasData, moreLoadStatusModel.isShowMore);
        getView().refreshPageState(true, mChanelPageDataList);

        // Each list plate then requests its first page of items and its tags; observers for
        // scroll-to-plate events are registered last, on the merged rows.
        getPlateListRemate();

        //获取标签信息
        getPlateTagsRemate();

        addObserverScrollTop(mChanelPageDataList);
    }

    public void addObserverScrollTop(List<ChanelPageData> mChanelPageDataList) {
        CptChannelUtil.addObserverScrollTop(mChanelPageDataList, providerNameList, mDataObserver);
    }

    /**
     * On a change with a non-blank provider name, finds the row index of that plate and scrolls
     * there; getView is checked because the event may arrive when no view is attached.
     */
    private final IKvDataObserver mDataObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String s, String providerName) {
            if (StringUtil.isNotBlank(providerName)) {
                int scrollPosition = CptChannelUtil.finidscrollPositionByPlateId(mChanelPageDataList, providerName);
                if (getView() != null) {
                    getView().scrollToPosition(scrollPosition);
                }
            }
        }
    };

    @Override
    public void getPlateListRemate() {


        // Only rows whose data is a ChannelSectionVo holding a list plate get an item request,
        // each starting at page index 0.
        if (mChanelPageDataList != null && mChanelPageDataList.size() > 0) {
            for (ChanelPageData basePageData : mChanelPageDataList) {
                if (basePageData.getData() instanceof ChannelSectionVo) {
                    ChannelSectionVo channelSectionVo = (ChannelSectionVo) basePageData.getData();
                    if (CptChannelUtil.isHasListPlate(channelSectionVo)) {
                        getItemList(0, mPageSize, channelSectionVo, basePageData);
                    }
                }

            }
        }
    }



    private void getItemList(int pageIndex, int pageSize, ChannelSectionVo channelSectionVo, ChanelPageData basePageData) {
        checkModel();

        // The request body is built before the type check, so it is built even for sections that
        // send no request.
        ChannelPostVo channelPostVo = getChannelPostVo(pageIndex, pageSize, channelSectionVo);

        // Only sections of type 9 issue a content-resources request; any other type makes no
        // request here.
        if (channelSectionVo.getType() == 9L) {

            mIChannelDetailModelImp.getContentResources(ChannelModelUtils.getLibraryId(channelSectionVo), channelPostVo,
                    new IRequestCallBack<ChannelResItemListVo>() {
                        @Override
                        public void success(ChannelResItemListVo result) {
                            getItemListSuccess(result, basePageData);
                        }

                        @Override
                        public void error(String errorCode, String des, Throwable e) {
                            getItemListError(e);
                        }

                    });
        }

    }

    /**
     * Shared by the remote and local first-page paths: writes the items into the plate's row,
     * recomputes the load-more state with the first-page flag and re-sends the rows.
     */
    private void getItemListSuccess(ChannelResItemListVo channelResItemListVo, ChanelPageData basePageData) {

        CptChannelUtil.setChanelPageData(mChanelPageDataList, basePageData, channelResItemListVo.getItems());
        MoreLoadStatusModel moreLoadStatusModel = CptChannelUtil.getMoreLoadStatus(mChanelPageDataList, true, mPageSize);
        getView().setMoreLoadStatus(moreLoadStatusModel.isHasMore, moreLoadStatusModel.isHasData, moreLoadStatusModel.isShowMore);
        getView().setPageListData(mChanelPageDataList, true);
    }

    private void getItemListError(Throwable e) {
        Ln.d(TAG + e.getMessage());
        // A failed first page of any plate puts the whole page into its error state.
        getView().refreshPageStateErr(true, mChanelPageDataList, e);
    }

    public void getPlateTagsRemate() {
        // Uses the same row filter as getPlateListRemate, so every list plate also requests its
        // tags.
        if (mChanelPageDataList != null && mChanelPageDataList.size() > 0) {
            for (ChanelPageData basePageData : mChanelPageDataList) {
                if (basePageData.getData() instanceof ChannelSectionVo) {
                    ChannelSectionVo channelSectionVo = (ChannelSectionVo) basePageData.getData();
                    if (CptChannelUtil.isHasListPlate(channelSectionVo)) {
                        geTagsList(0, mPageSize, channelSectionVo, basePageData);
                    }
                }

            }
        }
    }

    private void geTagsList(int pageIndex, int pageSize, ChannelSectionVo mChannelSectionVo, final ChanelPageData basePageData) {
        checkModel();
        // The section is stored before the type check, so getTagType reflects it even when no tag
        // request is sent.
        this.mChannelSectionVo = mChannelSectionVo;
        if (mChannelSectionVo.getType() == 9L) {
            mIChannelDetailModelImp.getContentResourcesTags(ChannelModelUtils.getLibraryId(mChannelSectionVo),
                    new IRequestCallBack<TagVo>() {
                        @Override
                        public void success(TagVo result) {
                            // Each success overwrites the previous tag data, so with several
                            // type-9 plates the last response to arrive wins.
                            mTagVo = result;
                        }
                        @Override
                        public void error(String errorCode, String des, Throwable e) {
                            Ln.d(TAG + e.getMessage());
                        }

                    });
        }
    }

    private ChannelPostVo getChannelPostVo(int next, int pageSize, ChannelSectionVo channelSectionVo) {
       // Builds the request body from page index, size, section, shared parameters, filter map and
       // view.
       return CptChannelUtil.getChannelPostVo(next,pageSize,channelSectionVo,mCptParameter,mSelectMap,getView());
    }

    @Override
    public void getListMoreDataByRemote(int next, int pageSize, Object obj) {
        checkModel();
        // Load-more for the section passed as Object; anything that is not a ChannelSectionVo,
        // including null, is ignored, and only type 9 sends a request.
        if (obj != null && obj instanceof ChannelSectionVo) {

            ChannelSectionVo channelSectionVo = (ChannelSectionVo) obj;

            ChannelPostVo channelPostVo = getChannelPostVo(next, pageSize, channelSectionVo);
            if (channelSectionVo.getType() == 9L) {
                mIChannelDetailModelImp.getContentResources(ChannelModelUtils.getLibraryId(channelSectionVo), channelPostVo,
                        new IRequestCallBack<ChannelResItemListVo>() {
                            @Override
                            public void success(ChannelResItemListVo result) {
                                getMoreListDataSuccess(result);
                            }

                            @Override
                            public void error(String errorCode, String des, Throwable e) {
                                getMoreListDataError(e);
                            }

                        });
            }


        }
    }


    /**
     * Marks the load-more footer as failed, then reports the error with the not-first-page flag.
     */
    private void getMoreListDataError(Throwable e) {
        getView().setMoreLoadStatusFail();
        getView().refreshPageStateErr(false, mChanelPageDataList, e);
        Ln.d(TAG + e.getMessage());
    }

    private void getMoreListDataSuccess(ChannelResItemListVo result) {
        // The new items are merged into the rows before the load-more state is computed from the
        // returned list with the not-first-page flag.
        MoreLoadStatusModel moreLoadStatusModel = CptChannelUtil.getMoreLoadStatus(getChanelPageDataList(result), false, mPageSize);
        getView().setPageListData(mChanelPageDataList, false);
        getView().refreshPageState(false, mChanelPageDataList);
        getView().setMoreLoadStatus(moreLoadStatusModel.isHasMore, moreLoadStatusModel.isHasData, moreLoadStatusModel.isShowMore);
    }

    private List<ChanelPageData> getChanelPageDataList(ChannelResItemListVo result) {
       // Merges the result and its items into the current rows through CptChannelUtil and returns
       // the list used for the load-more state.
       return CptChannelUtil.getChanelPageData(mChanelPageDataList,result,result.getItems());
    }

    /**
     * 初始化
     */
    private void loadDataFromLocal() {
        checkModel();
        // With a channel id cached sections are read; an empty result or an error leaves the page
        // untouched so the remote refresh decides what is shown.
        if (StringUtil.isNotBlank(mChannelId)) {
            mIChannelDetailModelImp.getChannelSectionsFromLocal(mChannelId, new IRequestCallBackOutList<ChannelSectionVo>() {
                @Override
                public void success(List<ChannelSectionVo> result) {
                    List<ChanelPageData> chanelPageData = getChanelPageData(result);
                    if (chanelPageData != null && chanelPageData.size() > 0) {
                        updatePageUiByLocal(chanelPageData);
                    }

                }

                @Override
                public void error(String errorCode, String des, Throwable e) {

                }

            });
        } else {
            // Without a channel id the same default sections as the refresh path are built on the
            // IO scheduler.
            Subscription subscription = Observable.defer(new Func0<Observable<List<ChanelPageData>>>() {
                @Override
                public Observable<List<ChanelPageData>> call() {
                    //初始化

                    List<ChanelPageData> mDataSessionBaseList = new ArrayList<>();

                    List<ChannelSectionVo> channelSectionVoList =CptChannelUtil.createDefautSection(mLibraryId);
                    CptChannelUtil. getDataSessionBaseList(channelSectionVoList, mDataSessionBaseList, mItemVbProviderFactory,mChannelId);

                    return Observable.just(mDataSessionBaseList);
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ChanelPageData>>() {
                                   @Override
                                   public void call(List<ChanelPageData> chanelPageDatas) {
                                       updatePageUiByLocal(chanelPageDatas);
                                   }
                               }
                            , new Action1<Throwable>() {
                                // Errors on this local default path are dropped; the remote
                                // refresh reports its own errors.
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
            mCompositeSubscription.add(subscription);

        }


    }

    private void updatePageUiByLocal(List<ChanelPageData> chanelPageData) {
        // Mirrors updatePageUi, but the page state is refreshed before the load-more state and the
        // plate items and tags come from local storage.
        mChanelPageDataList = CptChannelUtil.advanceListDataToPage(chanelPageData, mChanelPageDataList);
        getView().setPageListData(mChanelPageDataList, true);
        getView().refreshPageState(true, mChanelPageDataList);
        MoreLoadStatusModel moreLoadStatusModel = CptChannelUtil.getMoreLoadStatus(mChanelPageDataList, true, mPageSize);
        getView().setMoreLoadStatus(moreLoadStatusModel.isHasMore, moreLoadStatusModel.isHasData, moreLoadStatusModel.isShowMore);
        getPlateListFromLocal();
        getPlateTagsFromLocal();

        addObserverScrollTop(mChanelPageDataList);
    }


    public void getPlateTagsFromLocal() {
        // Same row filter as getPlateTagsRemate, reading tags from local storage instead.
        if (mChanelPageDataList != null && mChanelPageDataList.size() > 0) {
            for (ChanelPageData basePageData : mChanelPageDataList) {
                if (basePageData.getData() instanceof ChannelSectionVo) {
                    ChannelSectionVo channelSectionVo = (ChannelSectionVo) basePageData.getData();
                    if (CptChannelUtil.isHasListPlate(channelSectionVo)) {
                        geTagsDbList(0, mPageSize, channelSectionVo, basePageData);
                    }
                }

            }
        }

    }

    private void geTagsDbList(int pageIndex, int pageSize, ChannelSectionVo mChannelSectionVo, final ChanelPageData basePageData) {
        checkModel();
        // As in geTagsList, the section is stored before the type check so getTagType follows it.
        this.mChannelSectionVo = mChannelSectionVo;
        if (mChannelSectionVo.getType() == 9L) {

            mIChannelDetailModelImp.getContentResourcesTagsFromLocal(ChannelModelUtils.getLibraryId(mChannelSectionVo),
                    new IRequestCallBack<TagVo>() {
                        @Override
                        public void success(TagVo result) {
                            // A null local result keeps any tag data already held.
                            if (result != null) {
                                mTagVo = result;
                            }
                        }

                        @Override
                        public void error(String errorCode, String des, Throwable e) {
                            Ln.d(TAG + e.getMessage());
                        }

                    });
        }
    }

    public void getPlateListFromLocal() {
        // Same row filter as getPlateListRemate, reading the first page of each list plate from
        // local storage.
        if (mChanelPageDataList != null && mChanelPageDataList.size() > 0) {
            for (ChanelPageData basePageData : mChanelPageDataList) {
                if (basePageData.getData() instanceof ChannelSectionVo) {
                    ChannelSectionVo channelSectionVo = (ChannelSectionVo) basePageData.getData();
                    if (CptChannelUtil.isHasListPlate(channelSectionVo)) {
                        getLocalItemList(0, mPageSize, channelSectionVo, basePageData);
                    }
                }

            }
        }
    }



    private void getLocalItemList(int pageIndex, int pageSize, ChannelSectionVo channelSectionVo, ChanelPageData basePageData) {
        checkModel();
        // The local request uses the database form of the request body from getChannelDbPostVo.
        ChannelPostVo channelPostVo = getChannelDbPostVo(pageIndex, pageSize, channelSectionVo);

        if (channelSectionVo.getType() == 9L) {

            mIChannelDetailModelImp.getContentResourcesFromLocal(
                    ChannelModelUtils.getLibraryId(channelSectionVo), channelPostVo,
                    new IRequestCallBack<ChannelResItemListVo>() {
                        @Override
                        public void success(ChannelResItemListVo result) {
                            // Only a non-empty cached page is written into the row, so an empty
                            // cache does not blank a plate that remote data may fill.
                            if (result != null && result.getItems() != null && result.getItems().size() > 0) {
                                getItemListSuccess(result, basePageData);
                            }

                        }

                        @Override
                        public void error(String errorCode, String des, Throwable e) {
                            Ln.d(TAG + e.getMessage());
                        }

                    });
        }

    }

    private ChannelPostVo getChannelDbPostVo(int next, int pageSize, ChannelSectionVo channelSectionVo) {
        // Builds the local-query request body from the same inputs as getChannelPostVo.
        return CptChannelUtil.getChannelDbPostVo(next,pageSize,channelSectionVo,mCptParameter,mSelectMap,getView());
    }

    @Override
    public void setListHeadtatus(String headType) {
        // Header changes are applied to the shared parameters and the view by CptChannelUtil.
        CptChannelUtil.setListHeadtatus(headType,mCptParameter,getView());
    }

    @Override
    public void createPopData(int type) {
        // 这里设置筛选不同数据源
        List<IItemClickItem>  mList     = CptChannelUtil.createPopListData(type);
        // 选中那个位置  外加数据 装饰
        int index = CptChannelUtil.getPopDataSelectPosition(mList,type,mCptParameter.TIME_STATUS,mCptParameter.SORT_STATUS,mCptParameter.PAY_STATUS);


        getView().setPopupWindowDataList(mList, index);
    }

    @Override
    public int getTagType() {
        // Derived from the last section stored by a tag load; before any tag load that section is
        // null.
        return CptChannelUtil.getTagType(mChannelSectionVo);
    }

    @Override
    public TagVo getTagVo() {
        return mTagVo;
    }

    @Override
    public void setmSelectMap(HashMap<String,ArrayList<TagVo>> selectMap) {
        // Replaces the filter map and clears the three preselected tag forms, so later requests
        // are built from the map alone.
        mSelectMap = selectMap;
        mCptParameter.mSelectTagId = null;
        mCptParameter.mselectTagIdDb = null;
        mCptParameter.mRemoteSelectTagIds = null;


    }

    @Override
    public boolean isSelectFilter() {
        // Whether a filter is active is judged only from the selection map.
        return CptChannelUtil.isSelectFilter(mSelectMap);
    }


    @Override
    public List<String> getRemoteSelectTagIds() {
        return mCptParameter.mRemoteSelectTagIds;
    }

    @Override
    public String getSelectTagId() {
        // Returns the preselected tag id, which is null after setmSelectMap has run.
        if (StringUtil.isBlank(mCptParameter.mSelectTagId)) {
            String selectTagIdDb = mCptParameter. mselectTagIdDb;
        }
        return mCptParameter. mSelectTagId;
    }
    @Override
    public void destroy() {
        // Observers are removed first so no scroll events reach a view being torn down.
        removeObserver();

        // The detail model is released and nulled, so any later load fails in checkModel.
        if(mIChannelDetailModelImp!=null){
            mIChannelDetailModelImp.destroy();
            mIChannelDetailModelImp = null;
        }

        mIChannelDetailConfigModel.destroy();
        mIChannelDetailConfigModel = null;
        // clear unsubscribes pending default-section loads while leaving the composite reusable.
        mCompositeSubscription.clear();
        super.destroy();
    }

    public void removeObserver() {
        // Unregisters mDataObserver from every provider name recorded by addObserverScrollTop.
        CptChannelUtil.removeObserver(providerNameList, mDataObserver);
    }
}
