/*
 * Holds the display data of one learning item: ids, type, texts, times, extra strings, commands,
 * status, progress and flags, plus an optional ILearningExtra that supplies its view model.
 * Instances are assembled through the nested Builder, which collects fields one at a time and
 * hands them to the all-argument constructor. The unit type selects the painter in LearningCard,
 * while getViewModel delegates to the extra data and passes the unit itself, so the extra can read
 * its fields. A few flags, the project id and the extra data can still be changed after
 * construction.
 */
package com.nd.sdp.android.learning.card.model;

import android.content.Context;

import com.nd.sdp.android.view.template.view.UnknownViewBuilder;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.util.ArrayList;

/**
 * 学习轨迹项信息
 *
 */
public class LearningUnit {

    /**
     * 待学习
     */
    public static final int STATUS_WAITING = 0;
    /**
     * 学习中
     */
    public static final int STATUS_LEARNING = 1;
    /**
     * 学习结束
     */
    public static final int STATUS_FINISHED = 2;
    /**
     * 待审核
     */
    public static final int STATUS_PENDING_AUDIT = 3;

    /**
     * 缺省，当前 UnitType 没有对应的人显示类型时返回此值
     */
    public static final int VIEW_TYPE_UNKNOWN = UnknownViewBuilder.VIEW_TYPE_UNKNOWN;

    /**
     * Most fields are package-private, so other classes in the model package can read them
     * directly without the getters.
     */
    String mUnitId;
    String mUnitType;
    String mTitle;
    String mCover;
    String mDescription;
    String mBeginTime;
    String mEndTime;
    /**
     * Stored as given, not copied: a list built by the Builder is the same instance the unit
     * holds.
     */
    ArrayList<String> mExtra;
    ILearningExtra mExtraData;
    ArrayList<String> mCmd;
    int mProgress;
    /**
     * Meant to hold one of the STATUS_ constants, but any int is accepted.
     */
    int mStatus;
    String mHadPeriod;
    String mCustomType;
    String mTopRightText;
    boolean isTagBgInvisible;
    boolean mIsNewUi;
    private boolean isShouldSwitchProject;
    private String mProjectId;

    /**
     * Arguments are positional and must match the call in Builder.createLearningUnit; note that
     * status comes before progress here, unlike the field order.
     */
    public LearningUnit(String mUnitId, String mUnitType, String mTitle,
                        String mCover, String mDescription, String mBeginTime, String mEndTime,
                        ArrayList<String> mExtra, ILearningExtra mExtraData, ArrayList<String> mCmd,
                        int mStatus, String mHadPeriod, String mCustomType,
                        int mProgress,
                        String topRightText, boolean isTagBgInvisible,
                        boolean isNewUI, boolean isShouldSwitchProject, String projectId) {
        this.mUnitId = mUnitId;
        this.mUnitType = mUnitType;
        this.mTitle = mTitle;
        this.mCover = mCover;
        this.mDescription = mDescription;
        this.mBeginTime = mBeginTime;
        this.mEndTime = mEndTime;
        this.mExtra = mExtra;
        this.mExtraData = mExtraData;
        this.mCmd = mCmd;
        this.mProgress = mProgress;
        this.mStatus = mStatus;
        this.mHadPeriod = mHadPeriod;
        this.mCustomType = mCustomType;
        this.mTopRightText = topRightText;
        this.isTagBgInvisible = isTagBgInvisible;
        this.mIsNewUi = isNewUI;
        this.isShouldSwitchProject = isShouldSwitchProject;
        this.mProjectId = projectId;
    }

    public boolean isNewUi() {
        return mIsNewUi;
    }

    public boolean isShouldSwitchProject() {
        return isShouldSwitchProject;
    }

    public void setShouldSwitchProject(boolean shouldSwitchProject) {
        isShouldSwitchProject = shouldSwitchProject;
    }

    public boolean isTagBgInvisible() {
        return isTagBgInvisible;
    }

    public void setTagBgInvisible(boolean tagBgInvisible) {
        isTagBgInvisible = tagBgInvisible;
    }

    public String getTopRightText() {
        return mTopRightText;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public String getUnitType() {
        return mUnitType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCover() {
        return mCover;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public ArrayList<String> getExtra() {
        return mExtra;
    }

    /**
     * Typed by the caller: each extra reads back its own type from the unit it was bound to.
     */
    @SuppressWarnings("unchecked")
    public <T extends ILearningExtra> T getExtraData() {
        // The cast is unchecked, so a wrong T only fails with ClassCastException at the caller's
        // assignment.
        return (T) mExtraData;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getHadPeriod() {
        return mHadPeriod;
    }

    public ArrayList<String> getCmd() {
        return mCmd;
    }

    public String getCustomType() {
        return mCustomType;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setExtraData(ILearningExtra extraData) {
        this.mExtraData = extraData;
    }

    public String getmProjectId() {
        return mProjectId;
    }

    public void setmProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
    }

    /**
     * Returns null when no extra data is set; otherwise it returns the extra's model, which that
     * extra caches after the first call.
     */
    public TempViewModel getViewModel(Context context) {
        ILearningExtra extraData = getExtraData();
        if (extraData == null) {
            return null;
        }

        return extraData.getViewModel(context, this);
    }

    /**
     * Unset fields keep their defaults of null, 0 and false; an unset status is 0, which equals
     * STATUS_WAITING. The setters return the raw Builder type.
     */
    public static class Builder<T extends ILearningExtra> {
        private String mUnitId;
        private String mUnitType;
        private String mTitle;
        private String mCover;
        private String mDescription;
        private String mBeginTime;
        private String mEndTime;
        private ArrayList<String> mExtra;
        private T mExtraData;
        private ArrayList<String> mCmd;
        private int mProgress;
        int mStatus;
        String mHadPeriod;
        private String mCustomType;
        String mTopRightText;
        boolean isTagBgInvisible;
        private boolean mIsNewUi;
        private boolean isShouldSwitchProject; //是否在跳转课程页面的时候是否需要切换项目
        private String mProjectId; // 课程要切换的项目id

        public Builder setNewUi(boolean newUi) {
            mIsNewUi = newUi;
            return this;
        }

        public Builder setTagBgInvisible(boolean flag) {
            isTagBgInvisible = flag;
            return this;
        }

        public Builder setTopRightText(String text) {
            this.mTopRightText = text;
            return this;
        }

        public Builder setUnitId(String unitId) {
            mUnitId = unitId;
            return this;
        }

        public Builder setUnitType(String unitType) {
            mUnitType = unitType;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCover(String cover) {
            mCover = cover;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setBeginTime(String beginTime) {
            mBeginTime = beginTime;
            return this;
        }

        public Builder setEndTime(String endTime) {
            mEndTime = endTime;
            return this;
        }

        /**
         * The list is created on the first add. If setExtra ran earlier, the string is appended to
         * the caller's own list.
         */
        public Builder addExtra(String extra) {
            if (mExtra == null) {
                mExtra = new ArrayList<>();
            }
            mExtra.add(extra);
            return this;
        }

        /**
         * Replaces any list built up by addExtra; passing null drops it.
         */
        public Builder setExtra(ArrayList<String> extra) {
            mExtra = extra;
            return this;
        }

        /**
         * Same lazy creation as addExtra; after setCmd it appends to the supplied list.
         */
        public Builder addCmd(String cmd) {
            if (mCmd == null) {
                mCmd = new ArrayList<>();
            }
            mCmd.add(cmd);
            return this;
        }

        public Builder setCmd(ArrayList<String> cmd) {
            mCmd = cmd;
            return this;
        }

        public Builder setExtraData(T extraData) {
            mExtraData = extraData;
            return this;
        }

        public Builder setStatus(int status) {
            mStatus = status;
            return this;
        }

        public Builder setHadPeriod(String hadPeriod) {
            mHadPeriod = hadPeriod;
            return this;
        }

        public Builder setCustomType(String customType) {
            mCustomType = customType;
            return this;
        }

        public Builder setProgress(int progress) {
            mProgress = progress;
            return this;
        }

        public Builder setIsShouldSwitchProject(boolean isShouldSwitchProject) {
            this.isShouldSwitchProject = isShouldSwitchProject;
            return this;
        }

        public Builder setmProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        /**
         * Can be called more than once. Each unit shares the builder's list instances, so later
         * addExtra or addCmd calls also change units already created.
         */
        public LearningUnit createLearningUnit() {
            return new LearningUnit(mUnitId, mUnitType, mTitle, mCover, mDescription,
                    mBeginTime, mEndTime, mExtra, mExtraData, mCmd,
                    mStatus, mHadPeriod, mCustomType,
                    mProgress, mTopRightText, isTagBgInvisible,
                    mIsNewUi, isShouldSwitchProject, mProjectId);
        }
    }
}
