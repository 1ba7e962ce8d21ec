/*
 * Checks components installed in the data area for tampering. For each one it loads the stored
 * verification rows for its id and type, lists the verify files under its install path, and
 * compares each file's getFileMd5ByTimeAndSize value with the row of the same name. The first file
 * without a matching row marks the component dirty. The component is then written back, either by
 * updating the existing entry or by adding it as a dirty item.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;
import com.nd.smartcan.appfactory.script.security.SecurityUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class LightVerifyComponentAsyncListTask extends NotifyableAsyncListTask<LightComponent, Boolean> {

    private static final String TAG = LightVerifyComponentAsyncListTask.class.getSimpleName();
    private WeakReference<Context> mWeakReference;

    public LightVerifyComponentAsyncListTask(Context context,List<LightComponent> itemList) {
        super(itemList);
        mWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Boolean doInBackground(LightComponent item) {
        // Components from assets or online have no local files to check and count as passed.
        if (item.getLocation() == LightComponent.Location.ASSET || item.getLocation() == LightComponent.Location.ONLINE) {
            return true;
        }

        final LightComponent lightComponent = item;
        HashMap<String, Object> params = new HashMap<String, Object>(){
            {
                put("componentId",lightComponent.getComponentId());
                put("type",lightComponent.getType());
            }
        };
        // These rows are written by RenameTask, one per fingerprinted file, keyed by the full file
        // path.
        List<LightVerificationInfo> verificationInfoList = LightComponentVerificationDao.getInstance().query(params);

        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return false;
        }
        List<String> fileList = Path.searchVerifyFile(Path.getPath(context, item.getComponentId(), item.getType(), item.getLocation(), item.getCreateTime()));

        // Example: a file whose row is missing, or whose stored value differs, keeps needRenew
        // true; one such file is enough, and checking stops there.
        for (String fileName:fileList) {
            boolean needRenew = true;
            for (LightVerificationInfo iter:verificationInfoList) {
                if (!iter.getFileName().equals(fileName)) {
                    continue;
                }

                String md5 = SecurityUtils.getFileMd5ByTimeAndSize(fileName);
                if (md5.equals(iter.getMd5())) {
                    //匹配成功
                    needRenew = false;
                    break;
                }
            }

            if (needRenew) {
                item.setDirty(true);
                Log.w("LightVerifyComponentAsyncListTask",item.getComponentId() + "组件被篡改,更新时间:" + item.getCreateTime());
                //已存在该组件则更新,否则加入脏组件
                if (LightAppFactory.getInstance().getLightComponentList().queryForId(item.getId()) != null) {
                    LightAppFactory.getInstance().getLightComponentList().updateWithItem(item);
                } else {
                    LightAppFactory.getInstance().getLightComponentList().addDirtyItem(item);
                }
                // A tampered component still reports true; only a collected Context gives false.
                return true;
            }
        }

        return true;
    }

    @Override
    public void finish(LightComponent item, Boolean result) {

    }
}
