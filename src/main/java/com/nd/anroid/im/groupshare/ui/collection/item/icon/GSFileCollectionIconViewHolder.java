/*
 * Icon-mode file item that changes two behaviours for secret files and keeps the inherited
 * behaviour for all others. setupTag shows a secret label, or a combined secret-and-top label when
 * the item is pinned. openFile sends the file to an encryption component page instead of opening
 * it directly. Both methods branch on isSecret, which casts the bound data to CSBaseFile.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.icon;

import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon.FileCollectionIconViewHolder;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.base.GSCommonUiUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件icon Holder
 */

public class GSFileCollectionIconViewHolder  extends FileCollectionIconViewHolder{


    public GSFileCollectionIconViewHolder(View itemView){
        super(itemView);
    }



    @Override
    protected void setupTag() {
        if(!isSecret()){
            super.setupTag();
            return;
        }

        // The pinned case must be checked before the plain secret tag, because a secret pinned
        // item shows both states in one label.
        if(mData.isTop()){
            mTvTag.setText( GSCommonUiUtils.generateSecretAndTopTag(itemView.getContext()));
            mTvTag.setVisibility(View.VISIBLE);
            return;
        }

        mTvTag.setText( GSCommonUiUtils.generateSecretTag(itemView.getContext()));
        mTvTag.setVisibility(View.VISIBLE);
    }

    @Override
    protected void openFile(String key) {
        if (!isSecret()) {
            super.openFile(key);
            return;
        }

        // Builds the query for the encryption component from the group id of the file's tenant,
        // the local file path, the dentry id and a data provider class name.
        Map<String, String> map = new HashMap<>();
        // This line requires secret items to be GroupShareFile instances; any other data type
        // throws ClassCastException here.
        map.put("group_id", String.valueOf(((GroupShareFile)mData).getTenant().getTenantID()));
        map.put("file_path", key);
        map.put("dentry_id", mData.getBeanData().getDentryID());
        map.put("provider_name", "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider");
        String urlParams = UrlUtils.getUrlParamsByMap(map);
        try {
            // The joined query string is encoded once more as a whole, so it follows the question
            // mark as a single encoded value. If UTF-8 encoding fails, the stack trace is printed
            // and no page opens.
            urlParams = URLEncoder.encode(urlParams, "UTF-8");
            String urlValue = "cmp://com.nd.sdp.component.encryptionservice/encrypt_file_open_file?" + urlParams;
            AppFactory.instance().goPage(itemView.getContext(), urlValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private boolean isSecret() {
        return ((CSBaseFile) mData).isSecret();
    }
}
