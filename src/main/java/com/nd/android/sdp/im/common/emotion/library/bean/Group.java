package com.nd.android.sdp.im.common.emotion.library.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.ImageUtils;
import com.nd.android.sdp.im.common.emotion.library.view.OnEmotionLongClickListener;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 表情组：一套表情及其在表情面板中的分页方式。表情按 id 存在 {@link #mEmotions} 中，
 * 按显示顺序存在 {@link #mEmotionArrays} 中，两者应包含相同的表情。
 */
public abstract class Group {

    protected String mId;
    protected String groupName;
    protected String mNormalImg;
    protected String mSelectedImg;
    protected int mType;
    protected String mExt;
    protected String mThumbExt;
    protected String mDirName;
    protected int mOrder;
    protected String mGroupTag;
    protected IFileStragedy mFileStragedy;
    protected Map<String, Emotion> mEmotions = new LinkedHashMap<String, Emotion>();
    protected Emotion[] mEmotionArrays;

    public Group(IFileStragedy fileStragedy) {
        mFileStragedy = fileStragedy;
    }

    /**
     * @return 每页列数
     */
    public abstract int getColumn();

    /**
     * @return 每页行数
     */
    public abstract int getRow();

    /**
     * 没有表情时为一页；列数或行数为 0 时也为一页
     */
    public int getPageCount() {
        int perPage = getColumn() * getRow();
        if (mEmotionArrays == null || perPage <= 0) {
            return 1;
        }
        return (int) Math.ceil((float) mEmotionArrays.length / perPage);
    }

    /**
     * @return 第 pageIndex 页的表情数
     */
    public int getEmotionCount(int pageIndex) {
        int perPage = getColumn() * getRow();
        int count = mEmotionArrays == null ? 0 : mEmotionArrays.length;
        if ((pageIndex + 1) * perPage <= count) {
            return perPage;
        }
        return Math.max(0, count - pageIndex * perPage);
    }

    public Emotion getEmotion(int pageIndex, int index) {
        return mEmotionArrays[pageIndex * (getColumn() * getRow()) + index];
    }

    /**
     * 一页表情的网格：每格的 tag 为其表情，点击交给 onClickListener
     */
    public View getGridView(Context context, int page, int width, View.OnClickListener onClickListener,
                            final OnEmotionLongClickListener onEmotionLongClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.emotion_lib_pager_emotion, null);
        TableLayout table = (TableLayout) layout.getChildAt(0);
        int count = getEmotionCount(page);
        int column = Math.max(1, getColumn());
        if (count <= 0) {
            layout.getChildAt(1).setVisibility(View.VISIBLE);
            return layout;
        }
        int rowCount = (count - 1) / column + 1;
        for (int i = 0; i < rowCount; i++) {
            TableRow tableRow = new TableRow(context);
            int size = i < rowCount - 1 ? column : (count - 1) % column + 1;
            for (int j = 0; j < size; j++) {
                final Emotion emotion = getEmotion(page, i * column + j);
                LinearLayout cell = (LinearLayout) inflater.inflate(R.layout.emotion_lib_view_item_pic_emotion, null);
                final ImageView emotionView = (ImageView) cell.getChildAt(0);
                emotionView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtils.displayImage(emotionView, emotion.getThumbFileName());
                String desc = emotion.getLangText(Locale.getDefault());
                emotionView.setContentDescription(!TextUtils.isEmpty(desc) ? desc : emotion.encode());
                cell.setOnClickListener(onClickListener);
                if (onEmotionLongClickListener != null) {
                    final boolean[] longClicking = new boolean[1];
                    cell.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            longClicking[0] = true;
                            onEmotionLongClickListener.onLongClickStart(v);
                            return true;
                        }
                    });
                    cell.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longClicking[0]) {
                                onEmotionLongClickListener.onLongClickEnd(v);
                                longClicking[0] = false;
                            }
                            return false;
                        }
                    });
                }
                tableRow.addView(cell);
                TableRow.LayoutParams params = (TableRow.LayoutParams) cell.getLayoutParams();
                params.width = width / column;
                cell.setLayoutParams(params);
                cell.setTag(emotion);
            }
            table.addView(tableRow);
        }
        return layout;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @return 组图标（未选中）地址
     */
    public String getNormalImg() {
        return resolveImage(mNormalImg);
    }

    public void setNormalImg(String normalImg) {
        mNormalImg = normalImg;
    }

    /**
     * @return 组图标（选中）地址
     */
    public String getSelectedImg() {
        return resolveImage(mSelectedImg);
    }

    public void setSelectedImg(String selectedImg) {
        mSelectedImg = selectedImg;
    }

    /**
     * 已带协议头（drawable://、assets://、file://、http...）的原样返回；是应用图片资源名时换成
     * drawable://资源 id；否则按文件位置取组目录下的图标
     */
    protected String resolveImage(String image) {
        if (TextUtils.isEmpty(image) || image.contains("://")) {
            return image;
        }
        Context context = AppContextUtils.getContext();
        if (context != null) {
            int resId = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
            if (resId != 0) {
                return "drawable://" + resId;
            }
        }
        if (mFileStragedy == null) {
            return image;
        }
        return mFileStragedy.getIconPath(mDirName, image, mThumbExt == null ? "png" : mThumbExt);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getExt() {
        return mExt;
    }

    public void setExt(String ext) {
        mExt = ext;
    }

    public String getThumbExt() {
        return mThumbExt;
    }

    public void setThumbExt(String thumbExt) {
        mThumbExt = thumbExt;
    }

    public String getDirName() {
        return mDirName;
    }

    public void setDirName(String dirName) {
        mDirName = dirName;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public String getGroupTag() {
        return mGroupTag;
    }

    public void setGroupTag(String groupTag) {
        mGroupTag = groupTag;
    }

    public IFileStragedy getFileStragedy() {
        return mFileStragedy;
    }

    public Map<String, Emotion> getEmotions() {
        return mEmotions;
    }

    public void addEmotion(String key, Emotion emotion) {
        mEmotions.put(key, emotion);
    }

    public Emotion[] getEmotionArrays() {
        return mEmotionArrays;
    }

    public void setEmotionArrays(Emotion[] emotionArrays) {
        mEmotionArrays = emotionArrays;
    }
}
