package nd.sdp.android.im.core.search;

import com.nd.sdp.im.common.utils.db.sqlBuilder.SelectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IConnectBuilder;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 提供针对ISDPMessage发现和搜索特别的方法
 */
public class MessageSelector{

	    /**
	     * 获取一个条件选择构造
	     * @param column 指定列的名称
	     * @param operation 指定选择条件的操作符
	     * @param value 指定操作符后面的值
	     * @return IConnectBuilder
	     */
	    public static IConnectBuilder where(String column, String operation, Object value) {
	        // The built SQL must start with "select * from messages where" for
	        // DataBusinessImpl.findMessages to strip it.
	        return SelectBuilder.from(SDPMessageImpl.class)
	        		.where(column, operation, value);
	    }
	    
	    /**
	     * 获取一个条件选择构造,比较简单,其实可直接用于sql where之后的部分
	     * 例如： " id = 7 and name like 'we'"
	     * @param condition 指定选择条件
	     * @return IConnectBuilder
	     */
	    public static IConnectBuilder where(String condition) {
	        // The condition string is used verbatim as the text after where.
	        return SelectBuilder.from(SDPMessageImpl.class)
	        		.where(condition);
	    }

	    /**
	     * 构造一个过滤条件生成器
		 * @param condition 搜索条件
	     * @return IConnectBuilder
	     */
	    public static IConnectBuilder where(IConditionBuilder condition) {
	        return SelectBuilder.from(SDPMessageImpl.class)
	                .where(condition);
	    }


		/**
		 * This helper is typed as ISDPMessage, while the where methods build from SDPMessageImpl.
		 * Column names come from whichever class SelectBuilder is given.
		 */
		public static ISDPMessage getHelper() {
			return SelectBuilder.getHelper(ISDPMessage.class);
		}

}
