/*
 * Static helpers that get fragments from AppFactory key-value data providers, mount them with a
 * FragmentManager, build the tags that identify them, and send refresh and adsorb-status messages
 * to providers. createExpandFragment asks provider pvName for object pvKey, passing channel, plate
 * and extra parameters. It expects a Map back whose "code" is "success" and whose "result_value"
 * is a Fragment. Both show methods look up the tag first and create a fragment only when none
 * exists. They then commit allowing state loss and run pending transactions at once. Refresh and
 * status messages reuse getObject with the key suffixes "_refresh" and "_adsorb".
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentExpandUtil {


    private static final String TAG = FragmentExpandUtil.class.getSimpleName();

    /**
     * Returns true when data is null or when either the provider name or the object key is blank.
     * Callers use this to skip all provider work.
     */
    public static boolean isErrParam(Setting.Data data){
        if (data == null || StringUtil.isBlank(data.getProviderName()) || StringUtil.isBlank(data.getProviderObjectKey())){
            Ln.d(TAG + ":onViewDetachedFromWindow: kong");

            return true;
        }

        return false;
    }


    /**
     * Returns null on every failure: a blank name or key, no provider registered under pvName, a
     * null result, a code other than "success", or a result_value that is not a Fragment.
     */
    public static Fragment createExpandFragment(String pvName, String pvKey, String extParam, String channelId, String plateId){
        if(StringUtil.isBlank(pvName) || StringUtil.isBlank(pvKey)) {
            Ln.d(TAG + ":get createExpandFragment err: pvName null || pvKey is null" + pvName + ":" + pvKey);

            return null;
        }
        // The provider is cast to KvDataProviderBase. A provider of another type registered under
        // pvName would throw ClassCastException here.
        KvDataProviderBase kvProvider = (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter().getKvProvider(pvName);

       if (kvProvider == null) {
            Ln.d(TAG + ":get KvDataProviderBase err:" + pvName);
            return null;
        }
        // The provider receives the channel, the plate and the extra parameter only through these
        // three keys.
        Map<String, Object> paramMap = new HashMap<>();
       paramMap.put("EL_CHANNEL_CHANNEL_ID", channelId);
       paramMap.put("EL_CHANNEL_PLATE_ID", plateId);
        paramMap.put("EL_CHANNEL_EXTPARAM", extParam);
        Object fragobj = kvProvider.getObject(pvKey, paramMap);

        if (fragobj == null) {
            Ln.d(TAG + ":get fragment err--pvName:" + pvName + "---pvKey:" + pvKey);
            return null;
        }
        // The result is cast to Map without a check, so a non-Map object from the provider throws
        // ClassCastException.
        Map<String, Object> resultMap = (Map<String, Object>) fragobj;
        String code = (String) resultMap.get("code");
        // TextUtils.equals handles null, so a missing "code" entry counts as a failure.
        if (!TextUtils.equals(code, "success")) {
            Ln.d(TAG + ":get fragment err--pvName:" + pvName + "---pvKey:" + pvKey);
            return null;
        }

        Object fragment = resultMap.get("result_value");
        if (fragment instanceof Fragment){
            return (Fragment)fragment;
        }else{
            Ln.d(TAG + ":get fragment err--pvName:" + pvName + "---pvKey:" + pvKey);
            return null;
        }

    }


    /**
     * The result depends on which arguments are present. Data alone gives name+key, a section
     * alone gives its id, and both null give "". Two sections that share a provider pair therefore
     * get different tags only through their ids.
     */
    public static String getExpandFragmentTag(Setting.Data data, ChannelSectionVo channelSectionVo) {
        String result = "";
        if (data != null) {
            result = data.getProviderName() + data.getProviderObjectKey();
        }

        if (channelSectionVo != null){
            result = result + channelSectionVo.getId();
        }
        return result;
    }


    /**
     * This prefix marks adsorb fragments, so showAddExpandAdsorbFragment can find its siblings and
     * hide them.
     */
    public static final String ELE_CHANNEL_EXPAND_ADSORB = "ELE_CHANNEL_EXPAND_ADSORB";

    /**
     * For example, adsorb provider "ap", key "ak" and id "7" give ELE_CHANNEL_EXPAND_ADSORB +
     * "apak7". A blank id adds nothing, and null data leaves only the prefix.
     */
    public static String getExpandAdsorbFragmentTag(Setting.Data data, String  adsorbFromId) {

        String result = ELE_CHANNEL_EXPAND_ADSORB;
        if (data != null){
            result = ELE_CHANNEL_EXPAND_ADSORB + data.getAdsorbProviderName() + data.getAdsorbProviderObjectKey();

        }

        if (!StringUtil.isBlank(adsorbFromId)){
            result = result + adsorbFromId;
        }

        return result;
    }

    /**
     * 显示吸顶fragment，并隐藏其他吸顶fragment
     */
    public static void showAddExpandAdsorbFragment(int containerViewId, String pvName, String pvKey, String extParam, String tag, FragmentManager fm, String channelId, String plateId){

        if (StringUtil.isBlank(pvName) || StringUtil.isBlank(pvKey)){
            Ln.d(TAG + ":get showExpandFragment err: pvName null || pvKey is null" + pvName + ":" + pvKey);
            return;
        }

        Fragment frag = fm
                .findFragmentByTag(tag);

        FragmentTransaction ft = fm.beginTransaction();

        //获取 fm中 全的
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null){

            // Every other fragment in the manager whose tag starts with the prefix is hidden,
            // whatever container it sits in. The target fragment itself is excluded.
            for (Fragment fragment : fragments) {
                if (fragment.getTag() == null) {
                    continue;
                }

                String tag1 = fragment.getTag();
                //如果以ELE_CHANNEL_EXPAND_ADSORB 开头
                if (tag1.startsWith(ELE_CHANNEL_EXPAND_ADSORB) && fragment != frag) {
                    ft.hide(fragment);

                }
            }
        }

        // The method uses add, not replace, so the hidden sibling fragments stay in the manager
        // and can be shown again later.
        if (frag == null) {
            frag = createExpandFragment(pvName, pvKey, extParam, channelId, plateId);
            if (frag == null){
                // Returning here drops the transaction before commit, so the hide operations
                // queued above never take effect.
                return;
            }
            ft.add(containerViewId, frag, tag);
        }

        // show frag
        if (frag != null && frag.isHidden()) {
            ft.show(frag);
        }

        //执行
        ft.commitAllowingStateLoss();
        // Running the pending transaction at once means that a following findFragmentByTag with
        // the same tag finds this fragment, so a second call does not add it again.
        fm.executePendingTransactions();



    }


    /**
     * 防止重复添加
     */
    public static void showExpandFragment(int containerViewId, String pvName, String pvKey, String extParam, String tag, FragmentManager fm, String channelId, String plateId){

        if (StringUtil.isBlank(pvName) || StringUtil.isBlank(pvKey)){
            Ln.d(TAG + ":get showExpandFragment err: pvName null || pvKey is null" + pvName + ":" + pvKey);
            return;
        }


        Fragment frag = fm
                .findFragmentByTag(tag);

        FragmentTransaction ft = fm.beginTransaction();

        if (frag == null) {
            frag = createExpandFragment(pvName, pvKey, extParam, channelId, plateId);
            if (frag == null){
                return;
            }
            // replace removes any fragments already in the container view before adding the new
            // one under the tag.
            ft.replace(containerViewId, frag, tag);
        }

        // show frag
        if (frag != null && frag.isHidden()) {
            ft.show(frag);
        }

        //执行
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();

        // frag is non-null here, because a failed creation returned earlier. The fragment is
        // marked user-visible each time the method is called, including when it already existed.
        frag.setUserVisibleHint(true);
        frag.setMenuVisibility(true);

    }

    /**
     * Refreshes the main provider and then the adsorb provider. Only the main name and key are
     * checked for blanks; the adsorb pair goes straight to expandRefresh.
     */
    public static void expandRefreshBySdata(Setting.Data data, String plateId){

        if (isErrParam(data)){
            LogHandler.w(TAG, "expandRefreshBySdata: isErrParam");
            return;
        }
        expandRefresh(data.getProviderName(), data.getProviderObjectKey(), plateId);
        expandRefresh(data.getAdsorbProviderName(), data.getAdsorbProviderObjectKey(), plateId);

    }

    public static void expandRefresh(String providerName, String providerObjectKey, String plateId){
        KvDataProviderBase kvProvider = getDataProvider(providerName);
        LogHandler.w(TAG, "expandRefresh: providerName:" +providerName+"-->providerObjectKey:"+providerObjectKey);
        if (kvProvider == null){
            Ln.d(TAG + ":get expandRefresh providerBase" + "Adsorb" + " err:" + providerName);
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("EL_CHANNEL_PLATE_ID", plateId);
        // With key "k", the provider is asked for object "k_refresh", and the map carries
        // "k_refresh" = "channel_refresh" along with the plate id. The returned value is ignored.
        paramMap.put(providerObjectKey + "_refresh", "channel_refresh");

        kvProvider.getObject(providerObjectKey+"_refresh", paramMap);


    }

    /**
     * Returns whatever the data center holds under the name, cast to KvDataProviderBase.
     */
    public static KvDataProviderBase getDataProvider(String providerName) {
        return  (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter().getKvProvider(providerName);
    }



    /**
     * Sends the same status to the main provider and then to the adsorb provider. Only the main
     * pair is validated.
     */
    public static void expandAdsorbStatus(Setting.Data data, String plateId, String status ){
        System.out.println("plateId:" + plateId +":" + status);
        if (isErrParam(data)){
            LogHandler.w(TAG, "expandAdsorbStatus: isErrParam");
            return;
        }
        expandAdsorbStatus(data.getProviderName(), data.getProviderObjectKey(), plateId, status);
        expandAdsorbStatus(data.getAdsorbProviderName(), data.getAdsorbProviderObjectKey(), plateId, status);

    }

    /**
     * Works like expandRefresh, with the suffix "_adsorb". For key "k" and status s, it requests
     * "k_adsorb" with "k_adsorb" = s and the plate id, and ignores the result.
     */
    public static void expandAdsorbStatus(String providerName, String providerObjectKey, String plateId, String adsorbStatus){

        KvDataProviderBase kvProvider = getDataProvider(providerName);
        LogHandler.w(TAG, "expandRefresh: providerName:" +providerName+"-->providerObjectKey:"+providerObjectKey);
        if (kvProvider == null){
            Ln.d(TAG + ":get expandAdsorbStatus providerBase" + "Adsorb" + " err:" + providerName);
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("EL_CHANNEL_PLATE_ID", plateId);
        paramMap.put(providerObjectKey + "_adsorb", adsorbStatus);

        kvProvider.getObject(providerObjectKey+"_adsorb", paramMap);

    }
}
