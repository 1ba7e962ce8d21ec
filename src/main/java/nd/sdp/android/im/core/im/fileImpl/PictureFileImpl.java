/*
 * Picture attachment that adds width, height and a full-image flag to the base file. It resolves
 * the file to transmit from the local path when that file exists, or otherwise from an image cache
 * file named by the MD5.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.file.IMFileUtils;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

public class PictureFileImpl extends SDPFileImpl implements IPictureFile {
    private int mWidth;
    private int mHeight;
    private String mIsFullImage = null;

    public PictureFileImpl(ImageBody fileBody) {
        super(fileBody);
        mWidth = fileBody.getWidth();
        mHeight = fileBody.getHeight();
        mIsFullImage = fileBody.isFullImage();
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
    public File getTransmitFile()  throws IMException {
        if(!TextUtils.isEmpty(mPath)) {
            // The local path is parsed as a URI, so both file paths and content-style URIs go
            // through IMFileUtils.
            File file = IMFileUtils.uriToFile(Uri.parse(mPath));
            if(file != null && file.exists()) {
                return file;
            }
        }
        String tempName = mMd5;
        if (TextUtils.isEmpty(tempName)){
            // Without an MD5 each call draws a new random UUID, so repeated calls return different
            // files; nothing here caches the result.
            tempName = UUID.randomUUID().toString();
        }
        return FilePathManager.getImageFile(IMSDKGlobalVariable.getContext(), toFileName(tempName), false);
    }

    private static String toFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (".".equals(fileName) || "..".equals(fileName)) {
            return fileName.replace('.', '_');
        }
        return fileName;
    }

    public static final String TRUE = "true";
    @Override
    public boolean isFullImage() {
        // Case-insensitive match, so "TRUE" counts as full image while null or any other text does
        // not.
        return TRUE.equalsIgnoreCase(mIsFullImage);
    }
}
