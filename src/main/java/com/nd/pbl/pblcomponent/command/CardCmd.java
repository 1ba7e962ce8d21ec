/*
 * Static entry points that fetch the data behind a user's card screen: header, level, ERP info,
 * functions, dynamics, flower package count, badges, the mascot, and a VIP icon. Each request
 * starts from the global parameters in `URLParam`, usually adds `_userId`, and wraps the call in a
 * `BaseRequest` or `BaseCacheRequest`. It then hands that to `doHttpCommand` or
 * `doCacheHttpCommand` together with the caller's `StarCallBack`. Cached variants pass
 * `bIsRefresh` on to the cache DAO. The VIP icon does not use HTTP: it reads a key-value provider
 * and registers a one-shot observer that is kept in the ImageView's tag.
 */
package com.nd.pbl.pblcomponent.command;

import android.widget.ImageView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseCacheRequest;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderErpInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderLevelInfo;
import com.nd.pbl.pblcomponent.home.domain.CardInfo;
import com.nd.pbl.pblcomponent.home.domain.DynamicInfo;
import com.nd.pbl.pblcomponent.home.domain.FlowerCountOfPackage;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.pbl.pblcomponent.home.domain.MascotInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardCmd extends BaseCmd {
    
    /**
     * 加载名片数据
     * @param callBack Callback
     * @param lUserId 用户ID
     * */
    public static void loadCardData(final StarCallBack<CardInfo> callBack, final long lUserId, final boolean bIsOtherUser, boolean bIsRefresh) {
        // The whole card load is delegated to `CardHeaderGatherCmd`, which receives the refresh
        // flag.
        new CardHeaderGatherCmd(callBack,lUserId,bIsOtherUser).request(bIsRefresh);
        
    }
    
    /**
     * 加载名片头像下等级数据
     * @param callBack Callback
     * @param lUserId 用户ID
     * */
    public static void loadCardHeaderLevelData(StarCallBack<CardHeaderLevelInfo> callBack, final long lUserId) {
        doHttpCommand(new BaseRequest<CardHeaderLevelInfo>() {
            @Override
            public CardHeaderLevelInfo execute() throws Exception {
                // The body carries the user id as `uid`, `level_type` 0, and `bizid` as a
                // one-element array holding the same id.
                Map<String, Object> mapRequestBody = new HashMap<String, Object>();
                mapRequestBody.put("uid", lUserId);
                mapRequestBody.put("level_type", 0);
                mapRequestBody.put("bizid", new Long[] {lUserId});
                Map<String, Object> mapUrl = URLParam.getGlobalParam();
                mapUrl.put("_userId", lUserId);
                String strRet = getDao().doPost("${_cultureUrl}/v0.1/levels/actions/other_query", mapRequestBody, mapUrl, String.class);
                JSONObject dataJsonObject = new JSONObject(strRet);
                // The response is keyed by the user id as a string; for example, user 1234 is read
                // from key "1234", and a missing key makes `execute` return null.
                JSONObject cardHeaderLevelJsonObj = dataJsonObject.optJSONObject(Long.toString(lUserId));
                if (cardHeaderLevelJsonObj == null) {
                    return null;
                }
                // The sub-object is turned back into a string so that `stringToObj` can map it
                // onto `CardHeaderLevelInfo`.
                return ClientResourceUtils.stringToObj(cardHeaderLevelJsonObj.toString(), CardHeaderLevelInfo.class);
            }
        }, callBack);
    }
    
    /**
     * 加载名片头像下ERP数据
     * @param callBack Callback
     * @param lUserId 用户ID
     * */
    public static void loadCardHeaderErpData(final StarCallBack<CardHeaderErpInfo> callBack, final long lUserId, final boolean bIsRefresh) {
        doCacheHttpCommand(new BaseCacheRequest<CardHeaderErpInfo>() {

            @Override
            public CardHeaderErpInfo execute() throws Exception {
                Map<String, Object> mapUrl = URLParam.getGlobalParam();
                mapUrl.put("_userId", lUserId);
                // A cached GET; `bIsRefresh` goes to the cache DAO together with the URL pattern
                // and parameters.
                return getCacheDao().doGet("${_personalUrl}/v0.1/c/erp/query?uid=${_userId}",mapUrl,bIsRefresh, CardHeaderErpInfo.class);
            }
        }, callBack);
                
    }
    
    /**
     * 加载名片头像数据
     * @param callBack Callback
     * @param lUserId 用户ID
     * @param bIsOtherUser 是否是其他用户(用户ID不是当前用户ID)
     * */
    public static void loadCardHeaderData(final StarCallBack<CardHeaderInfo> callBack, final long lUserId, final boolean bIsOtherUser, final boolean bIsRefresh) {
        doCacheHttpCommand(new BaseCacheRequest<CardHeaderInfo>() {
            @Override
            public CardHeaderInfo execute() throws Exception {
                Map<String, Object> mapUrl = URLParam.getGlobalParam();
                mapUrl.put("_userId", lUserId);
                String sPatternUir;
                // Only the current, non-guest user is queried without `uid`; other users and
                // guests send `uid=${_userId}`.
                if ((!bIsOtherUser) && (!UCManager.getInstance().isGuest())){
                    sPatternUir = "${_personalUrl}/v0.1/c/cards/query";
                }else{
                    sPatternUir = "${_personalUrl}/v0.1/c/cards/query?uid=${_userId}";
                }
                // `sPackage` is null for the user's own card and the uid URL pattern for another
                // user's card; it selects which cache DAO `getCacheDao` returns.
                String sPackage = !bIsOtherUser ? null : "${_personalUrl}/v0.1/c/cards/query?uid=${_userId}";
                return getCacheDao(sPackage).doGet(sPatternUir,mapUrl,bIsRefresh, CardHeaderInfo.class);
            }
        }, callBack);
                
    }
    
    /**
     * 加载功能数据
     * @param callBack Callback
     * @param lUserId 用户ID
     * @param bIsOtherUser 是否是其他用户(用户ID不是当前用户ID)
     * */
    public static void loadFuncData(StarCallBack<FunctionInfo> callBack, final long lUserId, final boolean bIsOtherUser) {
        // This overload always passes `bIsRefresh` as false.
        loadFuncData(callBack, lUserId, bIsOtherUser, false);
    }

    /**
     * 加载功能数据
     *
     * @param callBack   Callback
     * @param lUserId    用户ID
     * @param bIsOtherUser 是否是其他用户(用户ID不是当前用户ID)
     * @param bIsRefresh   是否刷新
     */
    public static void loadFuncData(StarCallBack<FunctionInfo> callBack, final long lUserId, final boolean bIsOtherUser,final boolean bIsRefresh) {
        doCacheHttpCommand(new BaseCacheRequest<FunctionInfo>() {

            @Override
            public FunctionInfo execute() throws Exception {
                Map<String, Object> mapUrl = URLParam.getGlobalParam();
                mapUrl.put("_userId", lUserId);
                String sPatternUir;
                if((!bIsOtherUser) && (!UCManager.getInstance().isGuest())) {
                    sPatternUir = "${_personalUrl}/v0.1/c/funcs/query";
                }else{
                    sPatternUir = "${_personalUrl}/v0.1/c/funcs/query?uid=${_userId}";
                }
                // Chosen the same way as in `loadCardHeaderData`: null for the own user, the uid
                // pattern otherwise.
                String sPackage = !bIsOtherUser ? null : "${_personalUrl}/v0.1/c/funcs/query?uid=${_userId}";
                return getCacheDao(sPackage).doGet(sPatternUir,mapUrl,bIsRefresh,FunctionInfo.class);
            }
        }, callBack);
    }
    
    /**
     * 加载动态数据
     * @param callBack Callback
     * @param lUserId 用户ID
     * */
    public static void loadDynamicData(StarCallBack<DynamicInfo> callBack, final long lUserId) {
        doHttpCommand(new BaseRequest<DynamicInfo>() {

            @Override
            public DynamicInfo execute() throws Exception {
                Map<String, Object> mapUrl = URLParam.getGlobalParam();
                mapUrl.put("_userId", lUserId);
                // Uses `getDao`, not the cache DAO, so no refresh flag applies to this request.
                return getDao().doGet("${_personalUrl}/v0.1/c/dynamics/query?uid=${_userId}", mapUrl, DynamicInfo.class);
            }
        }, callBack);
    }
    
    public static void loadFlowerCountOfPackage(StarCallBack<FlowerCountOfPackage> callBack, final long lUserId){
        doHttpCommand(new BaseRequest<FlowerCountOfPackage>() {

            @Override
            public FlowerCountOfPackage execute() throws Exception {
                Map<String, Object> mapUrl = URLParam.getGlobalParam();
                mapUrl.put("_userId", lUserId);
                return getDao().doGet("${_personalUrl}/v0.1/c/pack/query?uid=${_userId}", mapUrl, FlowerCountOfPackage.class);
            }
        }, callBack);
    }
    
    /** 
     * 获取后台传过来小红点的数据 
     */  
    public static void requestHttpBadge(StarCallBack<HashMap> callBack, final String sUrl) {
        // The URL comes from the caller and the result is an untyped `HashMap`.
        doHttpCommand(new BaseRequest<HashMap>() {  
            @Override  
            public HashMap execute() throws Exception {  
                // Only the global parameters are sent here; no `_userId` is added, unlike most of
                // the other requests.
                URLParam localURLParam = URLParam.getGlobalParam();
                return getDao().doGet(sUrl, localURLParam, HashMap.class);  
             }  
        }, callBack);  
    } 

    /**
     * An observer meant to fire once: on its first change it unregisters itself from the VIP icon
     * provider and then applies the new value. It holds the ImageView only weakly, so a registered
     * observer does not keep a discarded view alive.
     */
    private static class OnceIconObserver implements IKvDataObserver {
        private final WeakReference<ImageView> view;

        private OnceIconObserver(ImageView aView) {
            this.view = new WeakReference<ImageView>(aView);
        }

        @Override
        public void onChange(KvDataProviderBase provider, String key, String value) {
            IKvDataProvider iKvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:vip-icon-provider");
            if(iKvDataProvider != null )
                iKvDataProvider.removeObserver(this);

            // The provider lookup and removal happen before the icon is applied; if the provider
            // is missing, the icon is still set.
            setIcon(value);
        }

        public void setIcon(String image) {
            ImageView aView = view.get();
            if(aView != null) {
                if(image != null) {
                    // Only values shaped like "[drawable/name]" are handled; "[drawable/" is 10
                    // characters, so "[drawable/vip_gold]" yields "vip_gold". Any other value, and
                    // null, leaves the view unchanged.
                    if(image.startsWith("[drawable/") && image.endsWith("]")) {
                        int res = AppContextUtils.getContext().getResources().getIdentifier(image.substring(10, image.length()-1), "drawable", AppContextUtils.getContext().getPackageName());
                        if(res != 0) {
                            aView.setImageResource(res);
                        } else {
                            // An unknown drawable name clears the image.
                            aView.setImageBitmap(null);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 加载VIP图标，user为0表示当前用户，否则根据具体用户id加载
     * 如果由于网络问题等原因导致在第一次没有请求到，会在数据回来以后抽空更新图标
     * @param imageView 用于接收新图标的View
     * @param user 0-当前用户，其它为具体id
     */
    public static void loadVipIcon(final ImageView imageView, long user) {
        IKvDataProvider iKvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:vip-icon-provider");
        // Without the provider, the view is left untouched and no observer is registered.
        if(iKvDataProvider == null)
            return;

        // The observer previously stored on this view is removed first, so a reused ImageView does
        // not later receive an earlier user's icon.
        OnceIconObserver lastObserver = (OnceIconObserver)imageView.getTag(R.id.starapp_life_vip_observe);
        if(lastObserver != null)
            iKvDataProvider.removeObserver(lastObserver);
        
        OnceIconObserver observer = new OnceIconObserver(imageView);
        imageView.setTag(R.id.starapp_life_vip_observe, observer);

        // A user of 0 or less means the current user; for example, 0 gives `URLParam.getUserId()`
        // as the key, while 42 gives "42".
        String key = String.valueOf(user <= 0?URLParam.getUserId():user);
        iKvDataProvider.addObserver(key, observer);
        // The current value is applied immediately, and the observer stays registered until the
        // provider reports its first change for this key.
        observer.setIcon(iKvDataProvider.getString(key));
    }
    
    public static void getMascot(StarCallBack<MascotInfo> startCallback){
        doHttpCommand(new BaseRequest<MascotInfo>() {  
            @Override  
            public MascotInfo execute() throws Exception {  
                URLParam localURLParam = URLParam.getGlobalParam();
                // Uses the `${_url}` base and `${_userId}`, but no `_userId` is put into the
                // parameter map here.
                return getDao().doGet("${_url}/v0.8/0/data/mascot?uid=${_userId}", localURLParam, MascotInfo.class);
             }  
        }, startCallback);
    }
    
    
}
