package nd.sdp.android.im.core.search;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IConnectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IWhereBuilder;

/**
 * 根据IConversation或ISDPMessage的方法，生成selector
 */
abstract class BaseSelector {
    /**
     * All where overloads forward to this builder, so it has to be assigned before any of them is
     * called or they throw NullPointerException.
     */
    IWhereBuilder mSelectBuilder;

    /**
     * 获取一个条件选择构造
     *
     * @param column    指定列的名称
     * @param operation 指定选择条件的操作符
     * @param value     指定操作符后面的值
     * @return IConnectBuilder
     */
    public IConnectBuilder where(Object column, String operation, Object value) {
        return mSelectBuilder.where(column, operation, value);
    }

    /**
     * 获取一个条件选择构造,比较简单,其实可直接用于sql where之后的部分
     * 例如： " id = 7 and name like 'we'"
     *
     * @param condition 指定选择条件
     * @return IConnectBuilder
     */
    public IConnectBuilder where(String condition) {
        return mSelectBuilder.where(condition);
    }

    /**
     * Takes a prebuilt condition tree instead of a raw column, operator and value.
     */
    public IConnectBuilder where(IConditionBuilder condition) {
        return mSelectBuilder.where(condition);
    }

}
