/*
 * Reads a link message's URL, title, summary, from value, display text, PC URL and video field
 * from the inherited LinkMessageBody for the SDK ILinkMessage interface.
 */
package nd.sdp.android.im.core.im.messageImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;

public class LinkMessageImpl extends SDPMessageImpl<LinkMessageBody> implements ILinkMessage {

    public LinkMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getUrl() {
        return mBody.getUrl();
    }

    @Override
    public String getTitle() {
        return mBody.getTitle();
    }

    @Override
    public IPictureFile getPictureFile() {
        // A missing image body gives null; otherwise a new PictureFileImpl is built on each call.
        if(mBody.getImageBody() == null){
            return  null;
        }
        return new PictureFileImpl(mBody.getImageBody());
    }

    @Override
    public String getSummary() {
        return mBody.getSummary();
    }

    @Override
    public String getFrom() {
        return mBody.getFrom();
    }

    @Override
    public String getDisplayText() {
        return mBody.getDisplayText();
    }

    @Override
    public String getPcUrl() {
        return mBody.getPcUrl();
    }

    public String getVideo(){
        // A null or empty video value is reported as the string false, so this method never
        // returns null.
        return TextUtils.isEmpty(mBody.getVideo())?"false":mBody.getVideo();
    }

}
