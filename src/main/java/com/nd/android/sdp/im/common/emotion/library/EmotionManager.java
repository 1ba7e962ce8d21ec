package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.cache.EmotionCache;
import com.nd.android.sdp.im.common.emotion.library.decode.DefaultDecoder;
import com.nd.android.sdp.im.common.emotion.library.decode.DefaultPictureDecoder;
import com.nd.android.sdp.im.common.emotion.library.decode.EmojiDecoder;
import com.nd.android.sdp.im.common.emotion.library.decode.IDecoder;
import com.nd.android.sdp.im.common.emotion.library.decode.IPicDecorder;
import com.nd.android.sdp.im.common.emotion.library.exception.DecodeException;
import com.nd.android.sdp.im.common.emotion.library.getter.CollectionEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.getter.HistoryEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.getter.IEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.getter.PresetEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.getter.SdcardEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.AssetsEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.stragedy.IAssetsStragedyFactory;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.AssetConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.AssetsConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.AssetsFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情入口：加载各来源的表情组，把文本中的表情编码解成表情、文字说明或图片地址。
 * 表情编码为 [组id:表情id]，图片表情消息的地址为 smiley://[组id:表情id]。
 */
public final class EmotionManager {

    private static final String TAG = "EmotionManager";
    private static final String SMILEY_PREFIX = "smiley://";
    private static final Pattern EMOTION_CODE = Pattern.compile("\\[(\\w*):(\\w*)\\]");

    private static final EmotionManager INSTANCE = new EmotionManager();

    /**
     * 按组 id 排好序的全部表情组；实例不变，解码器持有它
     */
    private final LinkedHashMap<String, Group> mGroups = new LinkedHashMap<String, Group>();
    private final List<IDecoder> mDecoders = new ArrayList<IDecoder>();
    private final IPicDecorder mPicDecoder = new DefaultPictureDecoder();
    private volatile boolean mInited;
    private IAssetsStragedyFactory mAssetsStragedyFactory = new IAssetsStragedyFactory() {
        private final IFileStragedy mFileStragedy = new AssetsFileStragedy();

        @Override
        public IFileStragedy getFileStragedy() {
            return mFileStragedy;
        }

        @Override
        public IConfigsStragedy getAssetsConfigs() {
            return new AssetsConfigsStragedy();
        }

        @Override
        public IConfigFileStragedy getConfigFileStragedy(Context context, String groupId) {
            return new AssetConfigFileStragedy(context, groupId);
        }
    };

    private EmotionManager() {
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public IAssetsStragedyFactory getAssetsStragedyFactory() {
        return mAssetsStragedyFactory;
    }

    public void setAssetsStragedyFactory(IAssetsStragedyFactory factory) {
        if (factory != null) {
            mAssetsStragedyFactory = factory;
        }
    }

    /**
     * 加载表情组：内置、预置、已下载、最近使用，以及（开启表情商城时）收藏。只加载一次，
     * 换了用户时重新加载。
     */
    public synchronized void initData(Context context) {
        if (context == null) {
            return;
        }
        boolean userChanged = EmotionGlobalParams.isUserChanged();
        if (mInited && !userChanged) {
            return;
        }
        List<IEmotionGetter> getters = new ArrayList<IEmotionGetter>();
        getters.add(new HistoryEmotionGetter());
        getters.add(new AssetsEmotionGetter());
        getters.add(new PresetEmotionGetter());
        getters.add(new SdcardEmotionGetter());
        if (EmotionGlobalParams.isNeedEmotionMall()) {
            getters.add(new CollectionEmotionGetter());
        }
        List<Group> all = new ArrayList<Group>();
        for (IEmotionGetter getter : getters) {
            try {
                List<Group> groups = getter.getEmotionGroups(context);
                if (groups != null) {
                    for (Group group : groups) {
                        if (group != null && group.getId() != null) {
                            all.add(group);
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "load emotions failed: " + getter.getClass().getSimpleName(), e);
            }
        }
        Collections.sort(all, new Comparator<Group>() {
            @Override
            public int compare(Group g1, Group g2) {
                return g1.getOrder() - g2.getOrder();
            }
        });
        mGroups.clear();
        for (Group group : all) {
            if (!mGroups.containsKey(group.getId())) {
                mGroups.put(group.getId(), group);
            }
        }
        mDecoders.clear();
        mDecoders.add(new DefaultDecoder());
        mDecoders.add(new EmojiDecoder());
        mInited = true;
    }

    private void ensureInited() {
        if (!mInited) {
            initData(AppContextUtils.getContext());
        }
    }

    public LinkedHashMap<String, Group> getGroups() {
        return mGroups;
    }

    /**
     * 把文本中的表情编码解成表情图片。Spannable 在原对象上设置表情 span 并返回它，
     * 其他文本返回新的 SpannableString；null 得空串。
     */
    public synchronized CharSequence decode(CharSequence text, int width, int height) {
        if (text == null) {
            return new SpannableString("");
        }
        ensureInited();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        for (IDecoder decoder : new ArrayList<IDecoder>(mDecoders)) {
            decoder.decode(spannable, width, height);
        }
        return spannable;
    }

    /**
     * 把文本中的表情编码换成表情的文字说明
     */
    public synchronized String decodeToText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        ensureInited();
        String result = text;
        for (IDecoder decoder : new ArrayList<IDecoder>(mDecoders)) {
            result = decoder.decodeToText(context, result);
        }
        return result;
    }

    /**
     * 图片表情（[组id:表情id]，可带 smiley:// 前缀）的图片地址，解不出时为空串
     */
    public synchronized String decodePic(String emotionRaw) {
        if (TextUtils.isEmpty(emotionRaw)) {
            return "";
        }
        ensureInited();
        String code = emotionRaw.startsWith(SMILEY_PREFIX) ? emotionRaw.substring(SMILEY_PREFIX.length()) : emotionRaw;
        try {
            return mPicDecoder.decode(code);
        } catch (DecodeException e) {
            Log.w(TAG, "decodePic failed: " + emotionRaw);
            return "";
        }
    }

    /**
     * @return 文本中第一个表情编码的起始位置，没有时为 -1
     */
    public int getFirstEmotionPosition(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        Matcher matcher = EMOTION_CODE.matcher(text);
        return matcher.find() ? matcher.start() : -1;
    }

    /**
     * 在 index 处截断文本时不切开表情编码：index 落在某个表情编码中间时返回该编码的起始位置，
     * 否则返回 index
     *
     * @throws StringIndexOutOfBoundsException index 超出文本
     */
    public int getExactTextIndex(String text, int index) {
        if (index < 0 || index > text.length()) {
            throw new StringIndexOutOfBoundsException(index);
        }
        Matcher matcher = EMOTION_CODE.matcher(text);
        while (matcher.find()) {
            if (matcher.start() >= index) {
                break;
            }
            if (index < matcher.end()) {
                return matcher.start();
            }
        }
        return index;
    }

    /**
     * 表情是否来自表情商城（不是内置或预置的表情）
     *
     * @param emotionId [组id:表情id]
     */
    public synchronized boolean isEmotionFromMall(String emotionId) {
        String groupId = getGroupId(emotionId);
        if (groupId == null) {
            return false;
        }
        ensureInited();
        if (EmotionCache.INSTANCE().getSystemEmotionGroup(groupId) != null) {
            return false;
        }
        Group group = mGroups.get(groupId);
        return group == null || !"preset".equals(group.getGroupTag());
    }

    /**
     * 表情能否收藏：只有表情商城的图片表情可以
     */
    public boolean isEmotionCollectable(String emotionId) {
        return isEmotionFromMall(emotionId);
    }

    /**
     * 播放互动表情；互动表情由表情商城提供，这里只在表情能解出图片时记录
     */
    public void startPlayingInteraction(Context context, String emotionRaw) {
        String picture = decodePic(emotionRaw);
        Log.i(TAG, "interaction emotion " + emotionRaw + " -> " + picture);
    }

    private static String getGroupId(String emotionId) {
        if (TextUtils.isEmpty(emotionId)) {
            return null;
        }
        String code = emotionId.startsWith(SMILEY_PREFIX) ? emotionId.substring(SMILEY_PREFIX.length()) : emotionId;
        Matcher matcher = EMOTION_CODE.matcher(code);
        return matcher.find() ? matcher.group(1) : null;
    }
}
