/*
 * Name decorator that appends a group's level marker after its name, reporting type 1 and priority
 * 2. decorate finds the local group by the conversation id parsed as a long. It returns null when
 * the group is unknown, when the ENABLE_GROUP_GRADE business is not valid for the group's tag,
 * when there is no current level, or when the options map is null. Otherwise it builds the marker
 * from padding, height and name-visibility options through GroupLevelHelper.
 */
package nd.sdp.android.im.group_level.imple;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.INameDecorator;
import com.nd.module_im.group.level.GroupLevelHelper;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

/**
 * 群名称后的群等级装饰器
 * 
 */
public class GroupLevelDecorator implements INameDecorator {
	private static final String TAG = "GroupLevelDecorator";
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public CharSequence decorate(Context context, String conversationId,
			Map<String, Object> value) {
		Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(conversationId));
		if (group == null) {
			return null;
		}
		if (!GroupCore.isBusinessValid(group.getTag(),
                "ENABLE_GROUP_GRADE")) {
            return null;
        }
		
		GroupLevelInfo currentLevel = GroupLevelFunction.getInstance().getCurrentLevel(group);
		if (currentLevel == null){
			return null;
		}
		
		// The map is checked only after the level lookup, so the error is logged only for groups
		// that would otherwise be decorated.
		if (value == null){
			LogProxy.e(TAG, "im-group-android:param is null");
			return null;
		}
		Object leftPadding = value.get("drawableLeftPadding");
		int leftPaddingInt = getInt(leftPadding);
		Object drawableHeight = value.get("drawableHeight");
		int drawableHeightInt = getInt(drawableHeight);
		boolean isShowLevelName = StringUtils.getBoolean(value.get("isShowLevelName"));
		return GroupLevelHelper.getInstance().getGroupLevel(context, currentLevel, drawableHeightInt,leftPaddingInt,isShowLevelName);
	}
	
    /**
     * 转换为整数，缺失或无法解析时返回0
     */
    private int getInt(Object value) {
    	if (value == null) {
    		return 0;
    	}
    	try {
    		// Parses the value's string form: an Integer 8 or the string "8" both give 8, while
    		// "8.5" throws and falls back to 0.
    		return Integer.parseInt(value.toString());
    	} catch (NumberFormatException e) {
    		e.printStackTrace();
    	}
    	return 0;
    }
	@Override
	public int getPriority() {
		return 2;
	}

}
