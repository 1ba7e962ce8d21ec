package nd.sdp.android.im.core.search;

import com.nd.sdp.im.common.utils.db.sqlBuilder.SelectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IConnectBuilder;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 根据IConversation的方法，生成selector
 */
public class ConversationSelector {

    /**
     * 获取一个条件选择构造
     *
     * @param column    指定列的名称
     * @param operation 指定选择条件的操作符
     * @param value     指定操作符后面的值
     * @return IConnectBuilder
     */
    public static IConnectBuilder where(String column, String operation, Object value) {
        // The built SQL has to start with "select * from conversation where", because
        // DataBusinessImpl.findConversations strips exactly that prefix and keeps the rest as the
        // filter expression.
        return SelectBuilder.from(IConversation.class)
                .where(column, operation, value);
    }


    /**
     * 获取一个条件选择构造,比较简单,其实可直接用于sql where之后的部分
     * 例如： " id = 7 and name like 'we'"
     *
     * @param condition 指定选择条件
     * @return IConnectBuilder
     */
    public static IConnectBuilder where(String condition) {
        // The condition string is used as written, so it must already be valid SQL after where.
        return SelectBuilder.from(IConversation.class)
                .where(condition);
    }

    /**
     * 构造一个过滤条件生成器
     * @param condition 搜索条件
     * @return IConnectBuilder
     */
    public static IConnectBuilder where(IConditionBuilder condition) {
        return SelectBuilder.from(IConversation.class)
                .where(condition);
    }


    /**
     * The helper is typed as IConversation so callers can refer to columns through its methods, as
     * the class comment describes.
     */
    public static IConversation getHelper() {
        return SelectBuilder.getHelper(IConversation.class);
    }

}
