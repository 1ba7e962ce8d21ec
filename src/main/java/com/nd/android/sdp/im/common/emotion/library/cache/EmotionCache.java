/*
 * Holds system emotion groups for the whole process in one eagerly created instance, keyed by
 * directory name in a concurrent map. injectResDiSystemEmotion loads groups from assets on its
 * first call only, stores each one, and snapshots the map's keys as the smiley array that
 * getSystemSmileys returns. Groups can be looked up by map key or by scanning for a group id, and
 * hasEmoInGroup checks whether a group contains an emotion key.
 */
package com.nd.android.sdp.im.common.emotion.library.cache;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsEmotionHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 系统表情分组缓存
 */
public class EmotionCache
{

	// 系统表情分组, 以目录名为键
	private Map<String, Group> mSystemEmotionMap      = new ConcurrentHashMap<String,Group>();

	/**
	 * @return the sInstance
	 */
	public static EmotionCache INSTANCE()
    {
		return sInstance;
	}

	public static EmotionCache sInstance = new EmotionCache();

	private EmotionCache()
	{
	}


    private String[] mSmileys;

	/**
	 * Marks that asset injection has already run, so later calls return null.
	 */
	private AtomicBoolean mInjectResDiSystemEmotion = new AtomicBoolean(false);

    /**
     * 注入 assets 中的自定义系统表情, 只执行一次, 之后返回 null
     */
    public String[] injectResDiSystemEmotion(){
		if(mInjectResDiSystemEmotion.get()){
			return null;
		}
		mInjectResDiSystemEmotion.set(true);

        long time=System.currentTimeMillis();

		List<Group> addGroups = DiAssetsEmotionHelper.loadAssetsEmotionGroup();

        // If assets yield no groups, mSmileys stays as it was, either null or whatever
        // setSystemSmileys stored.
        if(addGroups!=null&&!addGroups.isEmpty()){
            for(Group gr:addGroups){
                saveSystemEmotion(gr.getDirName(), gr);
            }
            // The snapshot also holds keys saved earlier through saveSystemEmotion, in the map's
            // iteration order.
            mSmileys = mSystemEmotionMap.keySet().toArray(new String[mSystemEmotionMap.size()]);
        }

		Log.i("EmotionCache", "EmotionCache :: injectResDiSystemEmotion :: loadDiEmotion :: size-->"
                +(addGroups==null?0:addGroups.size())
                +" :: time-->"+(System.currentTimeMillis()-time));

        return mSmileys;
    }

	/**
	 * 获取系统smileys
	 */
	public String[] getSystemSmileys() {
		return mSmileys;
	}

	public void setSystemSmileys(String[] smileys) {
		this.mSmileys = smileys;
	}

	public void saveSystemEmotion(String key, Group emotion)
	{
		// Null or empty keys are dropped; a repeated key replaces the earlier group, and a null
		// group makes ConcurrentHashMap throw.
		if(TextUtils.isEmpty(key))
		{
			return;
		}
		mSystemEmotionMap.put(key, emotion);
	}

	public Group getCachedSystemEmotion(String key)
	{
		if(mSystemEmotionMap == null || TextUtils.isEmpty(key) ) return null;
		Group smiley =  null;
		if (mSystemEmotionMap.containsKey(key))
		{
			smiley = mSystemEmotionMap.get(key);
		}
		return smiley;
	}

	public Group getSystemEmotionGroup(String groupId) {
		if(TextUtils.isEmpty(groupId)) return null;
		if (mSystemEmotionMap != null && mSystemEmotionMap.size() > 0) {
			Group emotionGroup = null;
			// Matches on the group's own id rather than the map key, returning the first match in
			// iteration order.
			for (String emotionGroupId : mSystemEmotionMap.keySet()) {
				if (TextUtils.isEmpty(emotionGroupId)) continue;
				emotionGroup = mSystemEmotionMap.get(emotionGroupId);
				if (emotionGroup!= null && groupId.equals(emotionGroup.getId())) {
					return emotionGroup;
				}
			}
		}
		return null;
	}

	public static boolean hasEmoInGroup(Group group, String value)
	{
		boolean flag = false;
		// False for a null group, a null or empty value, or a group whose emotion map is null.
		if (!TextUtils.isEmpty(value) && group != null) {
			Map<String, Emotion> emotions = group.getEmotions();
			if(emotions != null){
				flag = emotions.containsKey(value) ;
			}
		}
		return flag;
	}
}
