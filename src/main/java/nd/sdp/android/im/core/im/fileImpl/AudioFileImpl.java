/*
 * Audio attachment that adds a duration to the base file and chooses its own download location in
 * the audio cache. The download file name is derived from the URL or MD5 rather than the
 * attachment name, and is computed once and then reused.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IAudioFile;

public class AudioFileImpl extends SDPFileImpl implements IAudioFile {
    private int mDuration;

    public AudioFileImpl(AudioBody fileBody) {
        super(fileBody);
        mDuration = fileBody.getDuration();
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    /**
     * 获取要下载到的文件对象
     */
    @Override
    public File getDownloadFile() throws IMException {
        // The file is cached in mDownloadFile, so later changes to the URL or MD5 do not change
        // the name.
        if (mDownloadFile == null) {
            if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mMd5)){
                throw new IMException(13,"file url not set correctly");
            }

            String name = null;
            if (!TextUtils.isEmpty(mUrl)){
                // Example: URL "abc" has hashCode 96354, giving "96354"; a negative hash keeps its
                // minus sign.
                name = mUrl.hashCode()+"";
            }

            if (TextUtils.isEmpty(name)) {
                name = mMd5;
            }

            // With no mime type the name becomes, for example, "96354.amr"; otherwise the stored
            // mime type string is appended to the name as it is.
            if (TextUtils.isEmpty(mMimeType)){
                name +=".amr";
            }else {
                name +=mMimeType;
            }
            mDownloadFile = FilePathManager.getAudioCacheFile(IMSDKGlobalVariable.getContext(), toFileName(name), false);
        }

        return mDownloadFile;
    }

    /**
     * Replaces both path separators with underscores, and turns a name of exactly "." or ".." into
     * "_" or "__", so the result stays one file name inside the cache folder.
     */
    private static String toFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (".".equals(fileName) || "..".equals(fileName)) {
            return fileName.replace('.', '_');
        }
        return fileName;
    }
}
