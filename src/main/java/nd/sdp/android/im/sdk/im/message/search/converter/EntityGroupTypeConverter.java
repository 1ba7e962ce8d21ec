/*
 * Turns an EntityGroupType into the int value that the database query builder compares against,
 * using the enum's getValue and mapping null to 0.
 */
package nd.sdp.android.im.sdk.im.message.search.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class EntityGroupTypeConverter implements IValueConverter<EntityGroupType, Integer> {
    @Override
    public Integer convert(EntityGroupType entityGroupType) {
        if (null == entityGroupType){
            return 0;
        }
        return entityGroupType.getValue();
    }
}
