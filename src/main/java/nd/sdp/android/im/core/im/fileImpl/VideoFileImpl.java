/*
 * Video attachment that adds duration, width, height and a video type to the base file and
 * downloads into the video cache. The download name starts from getName, so it may already carry
 * the shortened mime type, and it is computed once and then reused.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoBody;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.VideoType;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

public class VideoFileImpl extends SDPFileImpl implements IVideoFile {
    private int mDuration;
    private int mWidth;
    private int mHeight;
    private boolean mIsNeedCompress;
    private String mVideoType;

    public VideoFileImpl(VideoBody fileBody) {
        super(fileBody);
        mDuration = fileBody.getDuration();
        mWidth = fileBody.getWidth();
        mHeight = fileBody.getHeight();
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public VideoType getVideoType() {
        return VideoType.getType(mVideoType);
    }

    /**
     * 获取要下载到的文件对象
     */
    @Override
    public File getDownloadFile() throws IMException {
        if (mDownloadFile == null) {
            if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mMd5)){
                throw new IMException(13,"file url and md5 not set correctly");
            }

            // getName may already append the shortened mime type; with name "clip" and mime "mp4"
            // it returns "clip.mp4", which ends with the mime type, so nothing more is appended
            // below.
            String name = getName();
            if (TextUtils.isEmpty(name)) {
                if (TextUtils.isEmpty(mMd5)){
                    name = mUrl.hashCode()+ "";
                }else{
                    name = mMd5;
                }
            }

            // A name that does not yet end with the raw mime type gets "." and the mime type
            // appended.
            if (!TextUtils.isEmpty(mMimeType) && !name.endsWith(mMimeType)){
                name += "."+mMimeType;
            }

            mDownloadFile = FilePathManager.getVideoCacheFile(IMSDKGlobalVariable.getContext(), toFileName(name), false);
        }

        return mDownloadFile;
    }

    private static String toFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (".".equals(fileName) || "..".equals(fileName)) {
            return fileName.replace('.', '_');
        }
        return fileName;
    }
}
