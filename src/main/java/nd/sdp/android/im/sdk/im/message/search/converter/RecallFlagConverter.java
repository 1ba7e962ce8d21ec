/*
 * Turns a RecallFlag into its int value for the database query builder, and gives 0 when the flag
 * is null.
 */
package nd.sdp.android.im.sdk.im.message.search.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;

public class RecallFlagConverter implements IValueConverter<RecallFlag, Integer> {
    @Override
    public Integer convert(RecallFlag flag) {
        if (null == flag){
            return 0;
        }
        return flag.getValue();
    }
}
