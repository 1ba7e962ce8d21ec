/*
 * Installs one component's staged update and records it. run takes the LightUpdatingComponent
 * queued under the component id and renames <data>/<createTime>.tmp to <data>/<createTime>. It
 * then registers a DATA-located LightComponent, writes one verification row per fingerprint entry,
 * and removes the item from the updating list. If the staging directory is missing or the rename
 * fails, nothing is registered and the item stays queued.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;
import android.util.JsonReader;
import android.util.Log;

import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;

public class RenameTask implements Runnable {

    private static final String TAG = "RenameTask";
    private static final String REACT_WIDGET_COMPONENT_ID = "com.nd.apf.react.native.widget";
    private String componentId;
    private int type;
    private WeakReference<Context> mWeakReference;

    RenameTask(WeakReference<Context> contextWeakReference,String componentId, int type) {
        this.componentId = componentId;
        this.type = type;
        this.mWeakReference = contextWeakReference;
    }


    @Override
    public void run() {
        // Nothing is queued under this id, for example after a failed download step, so there is
        // nothing to install.
        LightUpdatingComponent lightUpdatingComponent = LightAppFactory.getInstance().getLightUpdatingComponentList().get(componentId);
        if (lightUpdatingComponent == null) {
            return;
        }

        try {
            String path = rename(lightUpdatingComponent);
            if (path != null) {
                // 更新或添加组件
                LightComponent lightComponent = new LightComponent(componentId, type, lightUpdatingComponent.getCreateTime(), LightComponent.Location.DATA, lightUpdatingComponent.getHost());
                // Updates the entry with the same id if one exists, otherwise adds a new one.
                if (LightAppFactory.getInstance().getLightComponentList().queryForId(lightComponent.getId()) != null) {
                    LightAppFactory.getInstance().getLightComponentList().updateWithItem(lightComponent);
                } else {
                    LightAppFactory.getInstance().getLightComponentList().add(lightComponent);
                }
                // Verification rows are written before the item leaves the updating list; an
                // exception here leaves it queued.
                updateVerifyInfo(lightUpdatingComponent, path);
                LightAppFactory.getInstance().getLightUpdatingComponentList().remove(componentId);

                Context context = mWeakReference.get();
                if (context == null) {
                    Logger.w(TAG, "context is null...");
                    return;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 重命名文件
     * @param item
     * @return 返回成功重命名之后的地址
     * @return null表示重命名失败
     */
    private String rename(LightUpdatingComponent item) throws IOException {
        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return null;
        }

        // Same directory and createTime as the .tmp name built by the download task, so both sides
        // must use the same version time.
        String componentPath = Path.getComponentPath(context, componentId, item.getType(), LightComponent.Location.DATA);
        String componentTmpPath = componentPath + File.separator + String.valueOf(item.getCreateTime()) + ".tmp";
        File componentTmpFile = new File(componentTmpPath);
        if (!componentTmpFile.exists()) {
            Log.w(TAG, componentTmpPath + " is not exists");
            return null;
        }

        File componentFile = new File(componentPath, String.valueOf(item.getCreateTime()));
        // An existing final directory for this version is deleted first so the rename has a free
        // target.
        if (componentFile.exists()) {
            FileUtils.forceDelete(componentFile);
        }

        boolean ret = componentTmpFile.renameTo(componentFile);
        if (ret) {
            return componentFile.getPath();
        }
        return null;
    }


    /**
     * Reads the fingerprint JSON, e.g. {"js/a.js": value}, and stores each entry as a row keyed by
     * <path>/js/a.js, the same absolute names the verify task compares; existing rows are updated
     * and the others inserted.
     */
    private void updateVerifyInfo(LightUpdatingComponent item, String path) throws JSONException, IOException {
        LightVerificationInfo lightVerificationInfo;
        JsonReader jsonReader = new JsonReader(new StringReader(item.getFileMd5()));
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // Values are read as strings, matching the fingerprints the download task put into the
            // JSON.
            String value = jsonReader.nextString();
            lightVerificationInfo = new LightVerificationInfo();
            lightVerificationInfo.setComponentId(componentId);
            lightVerificationInfo.setType(type);
            lightVerificationInfo.setFileName(path + File.separator + key);
            lightVerificationInfo.setMd5(value);

            if (LightComponentVerificationDao.getInstance().queryForId(lightVerificationInfo.getFileName()) != null) {
                LightComponentVerificationDao.getInstance().update(lightVerificationInfo);
            } else {
                LightComponentVerificationDao.getInstance().insert(lightVerificationInfo);
            }
        }
    }
}
