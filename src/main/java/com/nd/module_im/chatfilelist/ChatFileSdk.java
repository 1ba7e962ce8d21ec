/*
 * Lazily created singleton that gives out the file-list service and picks an IUpload for each
 * contact type. The constructor registers the handlers: contact types 1, 2 and 4 share one Upload
 * instance, and type 3, the type the CNF launchers write into their intents, gets Upload_Cnf.
 */
package com.nd.module_im.chatfilelist;

import com.nd.module_im.chatfilelist.interfaces.IFileList;
import com.nd.module_im.chatfilelist.interfaces.IUpload;
import com.nd.module_im.chatfilelist.interfaces.impl.FileList;
import com.nd.module_im.chatfilelist.interfaces.impl.Upload;
import com.nd.module_im.chatfilelist.interfaces.impl.Upload_Cnf;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ChatFileSdk {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ChatFileSdk instance ;
    private Map<Integer, IUpload> mUploadMap = new HashMap<>();

    public static ChatFileSdk getInstance(){
        if(null == instance){
            synchronized (ChatFileSdk.class){
                if (null == instance) {
                    instance = new ChatFileSdk();
                }
            }
        }
        return instance;
    }

    private ChatFileSdk() {
        registerUpload();
    }

    private void registerUpload() {
        Upload upload = new Upload();
        mUploadMap.put(2, upload);
        mUploadMap.put(1, upload);
        mUploadMap.put(4, upload);
        mUploadMap.put(3, new Upload_Cnf());
    }
    
    public IFileList getFileList(){
        return FileList.getInstance();
    }

    /**
     * An unregistered type is logged and given a new Upload, which is cached in the map so later
     * calls for that type reuse the same object.
     */
    public IUpload getUpload(final int contactType) {
        IUpload upload = mUploadMap.get(contactType);


        if (null == upload) {
            Logger.w("getUpload error", "contactType " + contactType);
            upload = new Upload();
            mUploadMap.put(contactType, upload);
        }

        return upload;
    }
}
