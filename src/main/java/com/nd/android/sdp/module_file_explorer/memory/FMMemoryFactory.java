/*
 * Builds the list of storage entries shown to the user. Under scoped storage the list holds only
 * the document-picker entry. Otherwise it lists the primary SD card if one is found, then each
 * other readable volume, and always ends with the local-file entry.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public enum FMMemoryFactory {
    INSTANCE;

    public List<IFMMemory> create(Context ctx) {
        List<IFMMemory> memoryList = new ArrayList<>();
        if (AndroidBuild.isScopedStorage(ctx)) {
            IFMMemory androidQ = new AndroidQMemory();
            memoryList.add(androidQ);
        } else {
            String sdcardPath = FileUtil.getSdCardPath();
            if (!TextUtils.isEmpty(sdcardPath)) {
                IFMMemory memory = new SdMemory();
                memoryList.add(memory);
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
                    // getVolumePaths is reached by reflection. If it cannot be found or invoked,
                    // the catch below skips the extra volumes and the local-file entry is still
                    // appended.
                    String[] vstr2 = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
                    if (vstr2 != null) {
                        int index = 0;
                        // Empty paths, unreadable paths and the primary SD path are skipped. For
                        // example, volumes {sdcardPath, /a, /b} with both extras readable yield
                        // two entries, labelled with the numbers 1 and 2.
                        for (int i = 0; i < vstr2.length; i++)
                            if (!TextUtils.isEmpty(vstr2[i])
                                    && new File(vstr2[i]).canRead()
                                    && !vstr2[i].equals(sdcardPath)) {
                                // index grows only for accepted volumes, so the label numbers stay
                                // consecutive even when some paths are skipped.
                                String _sdName = String.format(ctx.getString(R.string.file_explorer_exsd_memory), ++index);
                                IFMMemory memory = new ExSdMemory(_sdName, vstr2[i]);
                                memoryList.add(memory);
                            }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // 将"本地文件"作为终端路径
            IFMMemory phone = new LocalFileExplorerMemory();
            memoryList.add(phone);
        }
        return memoryList;

    }
}
