/*
 * Queued database action that saves the picture key of one IM message. execute converts the
 * IMMessage with MessageTransfer.translate and passes it to
 * PictureKeyTableOperator.savePictureKey. combine does nothing. Two actions count as equal when
 * they wrap equal messages or messages that share a non-empty replaceId.
 */
package nd.sdp.android.im.core.orm.messageDb;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;

/**
 * 保存PictureKey操作
 */
public class SavePictureKeyAction implements IDbAction {
    private IMMessage mMessage;

    public SavePictureKeyAction(IMMessage message) {
        mMessage = message;
    }

    @Override
    public void execute() throws DbException {
        PictureKeyTableOperator.savePictureKey(MessageTransfer.translate(mMessage));
    }

    @Override
    public void combine(IDbAction iDbAction) {
        // ignore
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SavePictureKeyAction that = (SavePictureKeyAction) o;

        // Equal wrapped messages match at once; otherwise the replaceId decides.
        if (mMessage.equals(that.mMessage)) {
            return true;
        }

        // An empty replaceId on this message ends the comparison as unequal, so only a real
        // replaceId can link two different messages.
        if (TextUtils.isEmpty(mMessage.getReplaceId())) {
            return false;
        }

        return mMessage.getReplaceId().equals(that.mMessage.getReplaceId());

    }

    @Override
    public int hashCode() {
        // equals() can match actions with different messages through a shared replaceId, so
        // the hash uses no field and stays the same for every equal pair.
        return SavePictureKeyAction.class.hashCode();
    }
}
