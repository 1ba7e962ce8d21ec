package nd.sdp.android.im.core.noDisturb;

import com.nd.android.coresdk.business.disturb.NoDisturbCoreRequestImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应rest接口免打扰管理
 */
public class NoDisturbCom {
    private static final String TAG = "NoDisturbCom";

    /**
     * 设置免打扰
     * @param cid 单聊会话CID
     * @return 始终返回null
     */
    public static NoDisturbDetail setNoDisturb(String cid, boolean disturb) {
		//设置接口
    	new NoDisturbCoreRequestImpl().setUserNoDisturb(cid, disturb);
        return null;
    }

    /**
     * 查询会话的免打扰状态
     *
     * @param cid 查询的会话CID
     * @return cid为null时返回null，否则返回空列表
     */
	public static NoDisturbDetailList queryNoDisturbInfo(List<String> cid) {
		//查询接口
		if(cid == null){
			return null;
		}
		// Each call builds a new request object, and its outcome is not read here.
		new NoDisturbCoreRequestImpl().getUserNoDisturbByConv(cid);
		NoDisturbDetailList list = new NoDisturbDetailList();
       	// Because entities is initialised, callers can iterate the result without a null check.
       	list.entities = new ArrayList<NoDisturbDetail>();
        return list;
    }

    /**
     * 获取免打扰列表，增量更新接口
     *
     * @param time  查询起始时间
     * @param count 查询记录条数
     * @param pos   查询起始偏移
     * @return 始终返回null
     * @throws Throwable
     */
		public static NoDisturbDetailList getIncrement(long time, int count, int pos) throws Throwable {
			//增量更新接口
			new NoDisturbCoreRequestImpl().getUserNoDisturbByTime(time, count, pos);
			return null;
		}
	
	
}
