/*
 * Keeps one CSFileUploadManager per user id and creates it on the first request. The synchronized
 * getter stops two threads from building separate managers for the same user. ConcurrentHashMap
 * rejects a null userId with a NullPointerException.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import java.util.concurrent.ConcurrentHashMap;

public enum UploadManagerFactory {
    INSTANCE;

    private ConcurrentHashMap<String ,CSFileUploadManager> mManagerMap = new ConcurrentHashMap<>();

    public synchronized CSFileUploadManager getUploadManager(final String userId){
        CSFileUploadManager uploadManager = mManagerMap.get(userId);
        if (uploadManager == null){
            uploadManager = new CSFileUploadManager(userId);
            mManagerMap.put(userId,uploadManager);
        }
        return uploadManager;
    }


}
