/*
 * Turns a MessageStatus into its int value for the database query builder; a null status becomes
 * 0.
 */
package nd.sdp.android.im.sdk.im.message.search.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

public class MessageStatusConverter implements IValueConverter<MessageStatus, Integer> {
    @Override
    public Integer convert(MessageStatus status){
        if (null == status){
            return 0;
        }
        return status.getValue();
    }
}
