package nd.sdp.android.im.sdk.group.sysMsg;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群系统消息json的解析工具
 */
public class SysMsgJsonHelper {

    /**
     * 取出系统消息中 "members" 数组里的成员uid，空项跳过
     *
     * @param json 系统消息内容
     * @return uid列表，没有members时为空列表
     */
    public static List<String> getUidsFromJson(JSONObject json) {
        List<String> uids = new ArrayList<>();
        if (json == null) {
            return uids;
        }
        JSONArray members = json.optJSONArray("members");
        if (members == null) {
            return uids;
        }
        for (int i = 0; i < members.length(); i++) {
            String uid = members.optString(i);
            if (!TextUtils.isEmpty(uid)) {
                uids.add(uid);
            }
        }
        return uids;
    }
}
