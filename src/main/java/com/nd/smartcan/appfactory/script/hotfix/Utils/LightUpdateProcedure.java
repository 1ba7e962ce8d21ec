/*
 * Fetches the list of light-app components that need updating from a configured server and drives
 * the download, rename and verify tasks one after another. The nested enum builds the request URL,
 * calls the service and parses the component list it points to. `update` hands that list to a
 * download task. It then runs a rename task over the updating-component list and a verify task
 * over the full component list, all on the shared light task executor. `clean` runs only the
 * rename and verify steps. Each step blocks the calling thread until its task finishes, so these
 * methods must not run on a thread the tasks themselves need.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVersionInfo;
import com.nd.smartcan.appfactory.script.hotfix.task.LightDownloadAsyncListTask;
import com.nd.smartcan.appfactory.script.hotfix.task.LightRenameAsyncListTask;
import com.nd.smartcan.appfactory.script.hotfix.task.LightVerifyComponentAsyncListTask;
import com.nd.smartcan.appfactory.script.security.SecurityUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LightUpdateProcedure {
    private static final String TAG="LightUpdateProcedure";
    /**
     * SUB queries the sub-app management service with a POST; COMMON queries the light-app host
     * with a GET, or its CDN variant. The constant is picked by `update` from its `isSubApp` flag.
     */
    private enum LightAppVersionInfo{
        SUB,
        COMMON;
        private static final String REQUEIST_COMPONENT_KEY = "component";
        private static final String UPDATE_SERVER_URL = "%s/v0.1/app/%s/android/%d/coms?userId=%d";
        private static final String SUB_APP_UPDATE_SERVER_URL = "%s/v0.1/apps/%s/%d/android/liteapps?userId=%d";
        private static final String UPDATE_CDN_SERVER_URL = "%s/v0.1/app/%s/android/%d/coms";
        private static final String SUPPORT_CDN = "support_cdn";
        private static final String LITE_APP_HOST_KEY = "lite_app_host";
        private static final String SUB_APP_HOST_KEY = "sub_app_manage";
        private static final String LITE_APP_HOST_CDN_KEY = "lite_app_host_cdn";
        /**
         * Reads the `support_cdn` environment flag to choose the host key. For example, host "h",
         * package "p", versionCode 5 and userId 7 give "h/v0.1/app/p/android/5/coms?userId=7"
         * without CDN. The CDN form drops the userId query. Returns null when the chosen host is
         * empty, which the caller turns into an empty list.
         */
        private String getLightAppServerUrl(String packageName,int versionCode,long userId){
            String result = null;
            boolean isSupportCdn = Boolean.parseBoolean(AppFactory.instance().getEnvironment(SUPPORT_CDN));
        if (isSupportCdn){
            String liteAppHostCdn = AppFactory.instance().getConfigManager().getEnvironment(LITE_APP_HOST_CDN_KEY);
                if(TextUtils.isEmpty(liteAppHostCdn))
                {
                    return null;
                }
                else{
                    result = String.format(UPDATE_CDN_SERVER_URL,liteAppHostCdn,packageName,versionCode);
                }
            } else{
                String liteAppHost = AppFactory.instance().getConfigManager().getEnvironment(LITE_APP_HOST_KEY);
                if (TextUtils.isEmpty(liteAppHost)) {
                    return null;
                } else{
                    result = String.format(UPDATE_SERVER_URL, liteAppHost,packageName,versionCode,userId);
                }
            }

            return result;
        }
        /**
         * Same idea for sub apps, always using the `sub_app_manage` host and putting the
         * versionCode in the path before "android". Returns null when that host is not configured.
         */
        private String getSubAppUpdateServerUrl(String packageName,int versionCode,long userId){
            String result = null;
            String subAppHostCdn = AppFactory.instance().getConfigManager().getEnvironment(SUB_APP_HOST_KEY);
            if(TextUtils.isEmpty(subAppHostCdn))
            {
                return null;
            }
            else{
                result = String.format(SUB_APP_UPDATE_SERVER_URL,subAppHostCdn,packageName,versionCode, userId);
            }
            return result;
        }
        /**
         * Keeps one entry per componentId, preferring the larger updateTime; on a tie the later
         * element in the list wins. Null or single-element input is returned as the same object.
         * Otherwise a new list is built whose order follows the HashMap, not the input.
         */
        public List<LightVersionInfo> removeDuplicates(List<LightVersionInfo> versionInfoList){
            if(null==versionInfoList||versionInfoList.size()<=1){
                return versionInfoList;
            }
            Map<String,LightVersionInfo> itemMap = new HashMap<String,LightVersionInfo>();
            for (LightVersionInfo versionInfo :versionInfoList) {
                String componetId = versionInfo.getComponentId();
                if(!itemMap.containsKey(componetId)){
                    itemMap.put(componetId,versionInfo);
                }else{
                    LightVersionInfo oldInfo = itemMap.get(componetId);
                    if(versionInfo.getUpdateTime()>=oldInfo.getUpdateTime()){
                        itemMap.put(componetId,versionInfo);
                    }
                }

            }
            return new ArrayList<LightVersionInfo> (itemMap.values());
        }

        /**
         * Needs the installed app's own versionCode, so a missing package info raises
         * NameNotFoundException. Network and JSON errors propagate to `update` as exceptions
         * rather than as an empty result.
         */
        public List<LightVersionInfo> getVersionInfoList(String componentId,long userId) throws PackageManager.NameNotFoundException, ResourceException, JSONException {
            String packageName = AppFactory.instance().getIApfApplication().getApplicationContext().getPackageName();
            int versionCode = AppFactory.instance().getIApfApplication().getApplicationContext().getPackageManager().getPackageInfo(packageName,0).versionCode;
            String _uri = null;
            if (this == SUB) {
                _uri = getSubAppUpdateServerUrl(packageName,versionCode,userId);
            }else{
                _uri = getLightAppServerUrl(packageName,versionCode,userId);
            }
            List<LightVersionInfo> versionInfoList = new ArrayList<LightVersionInfo>();
            // An empty list here, not null, is what `update` reports as "no update data".
            if (TextUtils.isEmpty(_uri)) {
                return versionInfoList;
            }
            // The `_maf_no_authorization` option is set on every request from this method.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("_maf_no_authorization",true );
            ClientResource resource = new ClientResource(_uri);
            resource.setOptions(map);
            // A non-empty componentId narrows the server request as well as the local filtering
            // below; an empty one asks for all components.
            if(!TextUtils.isEmpty(componentId)){
                resource.addField(REQUEIST_COMPONENT_KEY,componentId);
            }
            String response;
            if (SUB==this){
                response = resource.post();
            } else{
                response = resource.get();
            }
            JSONObject object = new JSONObject(response);
            // The response only carries `cs_url`; the actual component array is loaded from that
            // address through SecurityUtils.loadJson.
            String cs_url = object.getString("cs_url");
            String json = SecurityUtils.loadJson(cs_url);
            JSONArray jsonArray = new JSONArray(json);
            // Walks the array from last to first. Combined with the tie rule in removeDuplicates,
            // the earlier of two equal-updateTime entries in the JSON wins. For example, [A at
            // t=5, A' at t=5] becomes list [A', A], and A is kept.
            for(int i=jsonArray.length(); i>0; i--) {
                LightVersionInfo versionInfo = new LightVersionInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i-1);
                String namespace = jsonObject.getString("namespace");
                String bizName = jsonObject.getString("bizName");
                String componentId_ = ProtocolUtils.getComId(namespace, bizName);
                // The id is rebuilt from namespace and bizName with ProtocolUtils.getComId, and
                // only entries matching the requested componentId are kept when one is given.
                if(TextUtils.isEmpty(componentId)||componentId.equals(componentId_)){
                    versionInfo.setComponentId(componentId_);
                    versionInfo.setVersionType(jsonObject.getString("version"));
                    versionInfo.setType(jsonObject.getString("componentType"));
                    versionInfo.setHost(jsonObject.getString("host"));
                    versionInfo.setUpdateTime(jsonObject.getLong("updateTime"));
                    versionInfo.setVersionUrl(jsonObject.getString("versionUrl"));
                    versionInfoList.add(versionInfo);
                }

            }
            return removeDuplicates(versionInfoList);
        }
    }
    public LightUpdateProcedure(){}
    /**
     *
     * @param context
     * @param componentId
     * @param userId
     * @param isSubApp
     * @return false: failed. otherwise: success.
     * @throws ResourceException
     * @throws JSONException
     * @throws PackageManager.NameNotFoundException
     */
    public boolean update(Context context,String componentId,long userId,boolean isSubApp) throws ResourceException, JSONException, PackageManager.NameNotFoundException {
        //1.调用web服务获取所有组件详情信息，保存进列表
        List<LightVersionInfo> updateInfos;
        // Any exception from fetching the list leaves this method before any task has started.
        if(isSubApp){
             updateInfos = LightAppVersionInfo.SUB.getVersionInfoList(componentId,userId);
        }else{
             updateInfos = LightAppVersionInfo.COMMON.getVersionInfoList(componentId,userId);
        }


        // Returns false without starting any task when nothing came back, including when no host
        // is configured.
        if(null==updateInfos||updateInfos.size()==0){
            Logger.w(TAG, "获取更新数据失败,退出");
            return false;
        }
        //2.获取列表中所有组件详情和版本信息，下载更新包
        Logger.i(TAG, "启动下载任务");
        LightDownloadAsyncListTask downloadAsyncTask = new LightDownloadAsyncListTask(context,updateInfos);
        downloadAsyncTask.executeOnExecutor(LightAppFactory.getInstance().getLightTaskExecutor());
        try{
            // Checks isAllFinish while holding the task's monitor, so a task that already finished
            // is not waited on. The single `if` means one notification on that monitor releases
            // the wait.
            synchronized (downloadAsyncTask){
                if(!downloadAsyncTask.isAllFinish()){
                    downloadAsyncTask.wait();
                }
            }

        }catch (InterruptedException e){
            Logger.e(TAG,"下载出错:"+e.getMessage());
            return false;
        }
        Logger.i(TAG, "下载任务完成");
        //3.启动组件重命名任务
        Logger.i(TAG, "启动重命名任务");
        LightAppFactory lightAppFactory = LightAppFactory.getInstance();
        // Rename works on a copy of the updating-component list taken after downloads finish, so
        // entries added later are not seen by this run.
        LightRenameAsyncListTask renameAsyncTask = new LightRenameAsyncListTask(context,lightAppFactory.getLightUpdatingComponentList().getRaw());
        renameAsyncTask.executeOnExecutor(lightAppFactory.getLightTaskExecutor());
        try{
            synchronized (renameAsyncTask){
                if(!renameAsyncTask.isAllFinish()){
                    renameAsyncTask.wait();
                }
            }

        }catch (InterruptedException e){
            Logger.e(TAG,"重命名出错:"+e.getMessage());
            return false;
        }
        Logger.i(TAG, "重命名任务结束");
        //4.启动组件校验任务
        Logger.i(TAG, "启动校验任务");
        // Verification covers the whole component list from LightAppFactory, not just the
        // components downloaded in this run.
        LightVerifyComponentAsyncListTask verifyComponentAsyncTask = new LightVerifyComponentAsyncListTask(context,lightAppFactory.getLightComponentList().getRaw());
        verifyComponentAsyncTask.executeOnExecutor(lightAppFactory.getLightTaskExecutor());
        try{
            synchronized (verifyComponentAsyncTask){
                if(!verifyComponentAsyncTask.isAllFinish()){
                    verifyComponentAsyncTask.wait();
                }
            }
        }catch (InterruptedException e){
            Logger.e(TAG,"校验任务出错:"+e.getMessage());
            return false;
        }
        Logger.i(TAG, "校验任务完成");
        return true;
    }
    /**
     * 启动重命名和校验任务，不进行下载
     * @param context
     * @return false: failed. otherwise: success.
     */
    public boolean clean(Context context) {
        //1.启动组件重命名任务
        Logger.i(TAG, "启动重命名任务");
        // Same rename-then-verify sequence as the end of `update`, for components already recorded
        // as updating, without any fetch or download.
        LightAppFactory lightAppFactory = LightAppFactory.getInstance();
        LightRenameAsyncListTask renameAsyncTask = new LightRenameAsyncListTask(context,lightAppFactory.getLightUpdatingComponentList().getRaw());
        renameAsyncTask.executeOnExecutor(lightAppFactory.getLightTaskExecutor());
        try{
            synchronized (renameAsyncTask){
                if(!renameAsyncTask.isAllFinish()){
                    renameAsyncTask.wait();
                }
            }

        }catch (InterruptedException e){
            Logger.e(TAG,"重命名出错:"+e.getMessage());
            return false;
        }
        Logger.i(TAG, "重命名任务结束");
        //2.启动组件校验任务
        Logger.i(TAG, "启动校验任务");
        LightVerifyComponentAsyncListTask verifyComponentAsyncListTask = new LightVerifyComponentAsyncListTask(context, lightAppFactory.getLightComponentList().getRaw());
        verifyComponentAsyncListTask.executeOnExecutor(lightAppFactory.getLightTaskExecutor());
        try{
            synchronized (verifyComponentAsyncListTask){
                if(!verifyComponentAsyncListTask.isAllFinish()){
                    verifyComponentAsyncListTask.wait();
                }
            }
        }catch (InterruptedException e){
            Logger.e(TAG,"校验任务出错:"+e.getMessage());
            return false;
        }
        Logger.i(TAG, "校验任务完成");
        return true;
    }
}
