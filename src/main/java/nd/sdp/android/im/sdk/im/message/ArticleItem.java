/*
 * Wraps one entry of a mixed text-and-image message from the core SDK in a serializable object.
 * The constructor copies the text fields and the link. When the entry has an image, it also wraps
 * that image as a picture file, copies its video-cover flag and reads a duration from the image's
 * extension JSON.
 */
package nd.sdp.android.im.sdk.im.message;

import android.text.TextUtils;

import java.io.Serializable;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文混排为一条，每一条消息体对象
 */
public class ArticleItem implements Serializable {
    public String title;
    public String subTitle;
    public String summary;//简述
    public String href;
    public boolean videoCover=false;
    public long duration;
    private PictureFileImpl mImageBody;
    private com.nd.android.coresdk.message.body.impl.ArticleItem mItem;

    public ArticleItem(com.nd.android.coresdk.message.body.impl.ArticleItem item) {
        mItem = item;
        title = item.title;
        subTitle = item.subTitle;
        summary = item.summary;
        href = item.href;
        if (item.getImg() != null) {
            mImageBody = new PictureFileImpl(item.getImg());
            videoCover=item.getImg().isVideoCover();
            // Duration stays 0 when the extension text is null or empty, or when the JSON has no
            // numeric "duration" key. A parse failure is only printed, so bad JSON never makes
            // construction fail.
            if (!TextUtils.isEmpty(item.getImg().getDataExtBody())) {
                try {
                    JSONObject jsonObject=new JSONObject(item.getImg().getDataExtBody());
                    duration=jsonObject.getLong("duration");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the wrapped item had no image.
     */
    public IPictureFile getImg() {
        return mImageBody;
    }
}
