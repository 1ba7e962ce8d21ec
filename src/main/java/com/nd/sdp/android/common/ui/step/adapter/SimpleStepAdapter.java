/*
 * Step adapter backed by caller-supplied text lists and by per-index records of status, progress
 * and image paths for each status. The step count comes from the main text list. getStatus narrows
 * stored codes to 0–4, and getPicWhenStatusAndIndex uses that code to choose one of five path maps
 * keyed by step index. onCreatePointView combines both, giving an ImageView only when the current
 * status has a path for that step.
 */
package com.nd.sdp.android.common.ui.step.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import java.util.List;

/**
 * 状态: 0 未开始, 1 进行中, 2 完成, 3 出错, 4 禁用
 */
public class SimpleStepAdapter extends AbsStepAdapter {
    /**
     * The lists are kept by reference, not copied, so later changes by the caller show up here.
     */
    private List<String> mTextList;
    private List<String> mSubtextList;

    /**
     * Keyed by step index. A missing index reads as status 0 or progress -1 through the defaults
     * passed to get.
     */
    private final SparseIntArray mStatusForStepIndex = new SparseIntArray();
    private final SparseIntArray mProgressForStepIndex = new SparseIntArray();
    /**
     * Integer keys are boxed, and get(index) boxes the int the same way, so lookups by step index
     * match.
     */
    private final ArrayMap<Integer, String> mPicsNotStart = new ArrayMap<>();
    private final ArrayMap<Integer, String> mPicsIng = new ArrayMap<>();
    private final ArrayMap<Integer, String> mPicsDone = new ArrayMap<>();
    private final ArrayMap<Integer, String> mPicsError = new ArrayMap<>();
    private final ArrayMap<Integer, String> mPicsDisabled = new ArrayMap<>();

    public SimpleStepAdapter(Context context) {
        super(context);
    }

    /**
     * 清除所有资源
     */
    public void clear(){
        if(mTextList != null){
            // This empties the caller's own list before the reference is dropped, after which
            // getCount returns 0.
            mTextList.clear();
        }
        mTextList = null;

        if(mSubtextList != null){
            mSubtextList.clear();
        }
        mSubtextList = null;

        mStatusForStepIndex.clear();
        mProgressForStepIndex.clear();
        mPicsNotStart.clear();
        mPicsIng.clear();
        mPicsDone.clear();
        mPicsError.clear();
        mPicsDisabled.clear();
    }

    public SimpleStepAdapter setTextList(List<String> textList) {
        this.mTextList = textList;
        return this;
    }

    public SimpleStepAdapter setSubtextList(List<String> subtextList) {
        this.mSubtextList = subtextList;
        return this;
    }

    @Override
    public int getCount() {
        // Only the main text list sets the count; subtext entries beyond its size are not counted.
        return mTextList != null ? mTextList.size() : 0;
    }

    @Override
    public String getText(int index) {
        // An out-of-range index returns null instead of throwing; for example, with 3 texts, index
        // 3 or -1 gives null.
        return mTextList != null && mTextList.size() > index && index >= 0 ? mTextList.get(index) : null;
    }

    @Override
    public String getSubtext(int index) {
        return mSubtextList != null && mSubtextList.size() > index && index >= 0 ? mSubtextList.get(index) : null;
    }

    public SimpleStepAdapter setStatusNotStartAt(int index) {
        mStatusForStepIndex.put(index, 0);
        return this;
    }

    public SimpleStepAdapter setStatusIngAt(int index){
        mStatusForStepIndex.put(index, 1);
        // -1 marks the step as in progress with no value, matching the default that getProgress
        // returns.
        mProgressForStepIndex.put(index, -1);
        return this;
    }
    public SimpleStepAdapter setStatusIngAt(int index, int progress){
        // Only the upper bound is capped: 150 becomes 100, while a negative value is stored
        // unchanged.
        progress = Math.min(100, progress);
        mStatusForStepIndex.put(index, 1);
        mProgressForStepIndex.put(index, progress);
        return this;
    }

    @Override
    public int getProgress(int index) {
        // Progress is read whatever the current status is. After setStatusIngAt(2, 40) and then
        // setStatusDoneAt(2), getProgress(2) still returns 40.
        return mProgressForStepIndex.get(index, -1);
    }

    public SimpleStepAdapter setStatusDoneAt(int index) {
        mStatusForStepIndex.put(index, 2);
        return this;
    }

    public SimpleStepAdapter setStatusErrorAt(int index) {
        mStatusForStepIndex.put(index, 3);
        return this;
    }

    public SimpleStepAdapter setStatusDisabledAt(int index) {
        mStatusForStepIndex.put(index, 4);
        return this;
    }

    public SimpleStepAdapter setStatusAt(int index, int status) {
        // The stored code is not range-checked here; getStatus turns anything outside 0–4 into 0.
        mStatusForStepIndex.put(index, status);
        return this;
    }

    @Override
    public int getStatus(int index) {
        // For example, after setStatusAt(1, 9), this returns 0 (not started).
        int status = mStatusForStepIndex.get(index, 0);
        if(status < 0 || status > 4){
            status = 0;
        }
        return status;
    }

    @Override
    public String getPicWhenStatusAndIndex(int status, int index) {
        // Code 0 and unknown codes share the not-started map, in the same way setPicWhen stores
        // them, so a path set for a status is read back for that status.
        switch (status){
            case 1:{
                return getPicWhenIng(index);
            }
            case 2:{
                return getPicWhenDone(index);
            }
            case 4:{
                return getPicWhenDisabled(index);
            }
            case 3:{
                return getPicWhenError(index);
            }
            case 0:
            default:
                return getPicWhenNotStart(index);
        }
    }

    @Override
    public String getPicWhenNotStart(int index) {
        return mPicsNotStart.get(index);
    }

    public SimpleStepAdapter setPicWhenNotStart(int index, String path) {
        mPicsNotStart.put(index, path);
        return this;
    }

    @Override
    public String getPicWhenIng(int index) {
        return mPicsIng.get(index);
    }

    public SimpleStepAdapter setPicWhenIng(int index, String mPicWhenIng) {
        this.mPicsIng.put(index, mPicWhenIng);
        return this;
    }

    @Override
    public String getPicWhenDone(int index) {
        return mPicsDone.get(index);
    }

    public SimpleStepAdapter setPicWhenDone(int index, String mPicWhenDone) {
        this.mPicsDone.put(index, mPicWhenDone);
        return this;
    }

    /**
     * An unknown status code stores the path in the not-started map.
     */
    public SimpleStepAdapter setPicWhen(int index, int status, String path){
        switch (status){
            case 1:{
                setPicWhenIng(index, path);
                break;
            }
            case 2:{
                setPicWhenDone(index, path);
                break;
            }
            case 4:{
                setPicWhenDisabled(index, path);
                break;
            }
            case 3:{
                setPicWhenError(index, path);
                break;
            }
            case 0:
            default:
                setPicWhenNotStart(index, path);
                break;
        }
        return this;
    }

    @Override
    public String getPicWhenError(int index) {
        return mPicsError.get(index);
    }

    public SimpleStepAdapter setPicWhenError(int index, String mPicWhenError) {
        this.mPicsError.put(index, mPicWhenError);
        return this;
    }

    @Override
    public String getPicWhenDisabled(int index) {
        return mPicsDisabled.get(index);
    }

    public SimpleStepAdapter setPicWhenDisabled(int index, String mPicWhenDisabled) {
        this.mPicsDisabled.put(index, mPicWhenDisabled);
        return this;
    }

    @Override
    public View onCreatePointView(int index) {
        // The narrowed status is used, so an out-of-range stored code looks up the not-started
        // path.
        String res = getPicWhenStatusAndIndex(getStatus(index), index);
        if(!TextUtils.isEmpty(res)) {
            // A null or empty path gives null. Otherwise a bare ImageView is returned; no image is
            // loaded into it here.
            return new ImageView(mContext);
        }
        return null;
    }
}
