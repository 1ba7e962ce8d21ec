/*
 * Turns wrong-question book data into flat lists and view models for the filter and statistics
 * screens. Chapter and knowledge trees are flattened depth first into items that carry an indent
 * level, and nodes with no wrong questions are dropped. The create*Tags builders each produce a
 * FilterTag section: a title, usually an All tag, then one tag per value, with selection taken
 * from the user's current choices. createFilterTags joins the sections in display order, and the
 * setSelected* and setTimeFilterTag methods later update selection and time text in place.
 * Null-tolerant equality helpers drive that matching and the index lookups, and
 * tagCounts2CompositeReasonInfo turns reason counts into pie slices coloured from DEFAULT_COLORS.
 */
package com.nd.ele.android.exp.wq.utils;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.ChapterItem;
import com.nd.ele.android.exp.wq.model.CompositeReasonInfo;
import com.nd.ele.android.exp.wq.model.FilterTag;
import com.nd.ele.android.exp.wq.model.KnowledgeInfo;
import com.nd.ele.android.exp.wq.model.KnowledgeItem;
import com.nd.ele.android.exp.wq.model.Legend;
import com.nd.ele.android.exp.wq.model.PieData;
import com.nd.ele.android.exp.wq.randomcolor.RandomColor;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本数据转换工具
 *
 */
public class WqDataConvertUtil {

    /**
     * Log tag for the warnings and debug lines written when a reason count cannot be parsed in
     * tagCounts2CompositeReasonInfo.
     */
    private static final String TAG = WqDataConvertUtil.class.getName();

    /**
     * Public sort keys and a direction value; isSortParamEqual compares such strings
     * case-sensitively by exact equality.
     */
    public static final String SORT_PROPERTY_LATEST_INCLUDE_TIME = "latestIncludeTime";
    public static final String SORT_PROPERTY_UPDATE_TIME = "update_time";
    public static final String SORT_PROPERTY_WRONG_TIMES = "wrong_times";
    public static final String SORT_PROPERTY_TIMES = "times";
    public static final String SORT_DIRECTION_DESC = "desc";

    //default wrong reason id
    public static final String DEFAULT_WRONG_REASON_ID = "f0000000-0000-0000-0000-000000000001";

    /**
     * Resolved once, when the class is initialised, so the application context from AppContextUtil
     * must already be available before any member of this class is first touched. It holds ten
     * colours: the first ten pie slices take them in this order, and later slices get generated
     * colours.
     */
    public static final int[] DEFAULT_COLORS = {
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color20),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color15),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color17),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color16),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color14),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color18),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color19),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color6),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color26),
            AppContextUtil.getContext().getResources().getColor(R.color
                    .ele_exp_color25),
    };

    /**
     * Depth-first, pre-order flattening: each chapter is emitted before its children, and children
     * get level + 1. A null chapter or one with a wrong count of zero yields an empty list, which
     * also drops its whole subtree. For example, root(level 0) with children A(wrong 2, child A1
     * wrong 1) and B(wrong 0) gives [root@0, A@1, A1@2]. B and anything under B are omitted.
     */
    public static List<ChapterItem> chapter2ChapterList(Chapter chapter, int level) {
        List<ChapterItem> sortedChapterList = new ArrayList<>();

        if (chapter == null
                || chapter.getWrongCount() == 0) {
            return sortedChapterList;
        }

        sortedChapterList.add(new ChapterItem(level, chapter));

        List<Chapter> items = chapter.getItems();
        if (items != null && !items.isEmpty()) {
            int levelPlusOne = level + 1;
            for (Chapter item : items) {
                // Recursion returns an empty list, never null, so addAll is always safe here.
                sortedChapterList.addAll(chapter2ChapterList(item, levelPlusOne));
            }
        }

        return sortedChapterList;
    }

    /**
     * The root knowledge becomes level 0. Its items arrive as one flat list linked by parent ids,
     * and a tree is rebuilt from that list. Items with no wrong questions are removed first. Each
     * remaining item whose parent is not in that filtered list is emitted at level 1, followed by
     * its descendants from level 2 down. A root with a wrong count of zero, or a null root, yields
     * an empty list.
     */
    public static List<KnowledgeItem> knowledge2KnowledgeList(Knowledge totalKnowledge) {
        List<KnowledgeItem> knowledgeItemList = new ArrayList<>();

        if (totalKnowledge == null
                || totalKnowledge.getWrongCount() == 0) {
            return knowledgeItemList;
        }

        KnowledgeInfo totalKnowledgeInfo =
                new KnowledgeInfo(
                        totalKnowledge.getWrongCount(),
                        totalKnowledge.getId(),
                        totalKnowledge.getTitle()
                );

        KnowledgeItem totalKnowledgeItem = new KnowledgeItem(totalKnowledgeInfo, 0);

        knowledgeItemList.add(totalKnowledgeItem);

        // The filtered list is the only one used from here on, so a parent with zero wrong
        // questions no longer counts when deciding top level.
        List<Knowledge.Item> knowledgeChildItems =
                filterEmptyKnowledgeItem(totalKnowledge.getItems());

        if (knowledgeChildItems != null) {
            for (Knowledge.Item knowledgeItem : knowledgeChildItems) {
                // Example: items P(wrong 0), C(parent P, wrong 3). P is filtered out, so C has no
                // parent in the list and is shown at level 1.
                boolean isTopLevel = isTopLevelKnowledge(knowledgeItem, knowledgeChildItems);

                if (knowledgeItem.getWrongCount() <= 0
                        || !isTopLevel) {
                    continue;
                }

                KnowledgeInfo knowledgeInfo = new KnowledgeInfo(
                        knowledgeItem.getWrongCount(),
                        knowledgeItem.getKnowledgeId(),
                        knowledgeItem.getTitle(),
                        knowledgeItem.getLessonId()
                );
                KnowledgeItem item = new KnowledgeItem(knowledgeInfo, 1);

                knowledgeItemList.add(item);
                // Descendants are appended right after their top-level item, so the list reads as
                // an indented outline.
                knowledgeItemList.addAll(findChildKnowledgeTree(knowledgeItem, knowledgeChildItems, 2));
            }
        }

        return knowledgeItemList;
    }

    /**
     * Keeps only non-null items with a positive wrong count, in their original order. The list
     * passed in is iterated directly, so it must not be null.
     */
    private static List<Knowledge.Item> filterEmptyKnowledgeItem(List<Knowledge.Item> items) {
        List<Knowledge.Item> childItems = new ArrayList<>();

        for (Knowledge.Item item : items) {
            if (item == null
                    || item.getWrongCount() <= 0) {
                continue;
            }
            childItems.add(item);
        }

        return childItems;
    }

    /**
     * An item is top level when its parent id is null or matches no knowledge id in childItems.
     * Null inputs return false, so such an item is never emitted as a root.
     */
    private static boolean isTopLevelKnowledge(Knowledge.Item targetKnowledge, List<Knowledge.Item> childItems) {
        if (targetKnowledge == null
                || childItems == null) {
            return false;
        }

        // 父知识点也在列表中时不是顶层
        for (Knowledge.Item childItem : childItems) {
            String parentKnowledgeId = targetKnowledge.getParentKnowledgeId();
            if (parentKnowledgeId == null
                    || !parentKnowledgeId.equals(childItem.getKnowledgeId())) {
                continue;
            }

            return false;
        }
        return true;
    }

    /**
     * For the given parent, scans the whole flat list for items whose parent id equals the
     * parent's knowledge id. Each match is emitted at the given level and followed at once by its
     * own subtree at level + 1. A parent with a null knowledge id has no children. Every nested
     * call rescans the full list, so the work grows with items times tree depth.
     */
    private static List<KnowledgeItem> findChildKnowledgeTree(Knowledge.Item parent, List<Knowledge.Item>
            knowledgeChildItems, int level) {
        if (parent == null
                || knowledgeChildItems == null) {
            return null;
        }

        List<KnowledgeItem> knowledgeItems = new ArrayList<>();

        for (Knowledge.Item item : knowledgeChildItems) {
            String parentKnowledgeId = parent.getKnowledgeId();
            if (parentKnowledgeId == null
                    || !parentKnowledgeId.equals(item.getParentKnowledgeId())
                    || item.getWrongCount() <= 0) {
                continue;
            }

            KnowledgeInfo info =
                    new KnowledgeInfo(
                            item.getWrongCount(),
                            item.getKnowledgeId(),
                            item.getTitle(),
                            item.getLessonId()
                    );

            KnowledgeItem kItem = new KnowledgeItem(info, level);

            knowledgeItems.add(kItem);

            int levelPlusOne = level + 1;
            knowledgeItems.addAll(findChildKnowledgeTree(item, knowledgeChildItems, levelPlusOne));
        }

        return knowledgeItems;
    }

    /**
     * Concatenates the sections in fixed display order: question set, question type, wrong reason,
     * mastery, custom, then time. The question set, type, reason and time lists are added directly
     * and must be non-null. The mastery section appears only when wrongPracticeIsGone is true, and
     * the custom section only when it is non-empty.
     */
    public static List<FilterTag> createFilterTags(List<FilterTag> questionSetTags,
                                                   List<FilterTag> questionTypeTags,
                                                   List<FilterTag> wrongReasonTags,
                                                   List<FilterTag> masteredTags,
                                                   List<FilterTag> customTags,
                                                   List<FilterTag> timeTags,
                                                   boolean wrongPracticeIsGone) {
        List<FilterTag> filterTags = new ArrayList<>();
        filterTags.addAll(questionSetTags);
        filterTags.addAll(questionTypeTags);
        filterTags.addAll(wrongReasonTags);

        if (wrongPracticeIsGone) {
            filterTags.addAll(masteredTags);
        }

        if (customTags != null
                && !customTags.isEmpty()) {
            filterTags.addAll(customTags);
        }

        filterTags.addAll(timeTags);
        return filterTags;
    }

    /**
     * 根据当前的QuestionSetType创建集合Type的标签（如错题、收藏）
     *
     * @param questionSetType 集合的类型
     * @return 集合类型的标签List
     */
    public static List<FilterTag> createQuestionSetTypeTags(String questionSetType) {
        // Title, then one tag each for wrong and collected questions; each tag's data is the key
        // string it matches. A questionSetType that equals neither key, including null, leaves
        // both unselected.
        List<FilterTag> filterTags = new ArrayList<>();

        //题集标题
        FilterTag questionSetTitle = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_title_question_set_type),
                FilterTag.FilterTagType.QUESTION_SET_TYPE_TITLE,
                null,
                false);

        filterTags.add(questionSetTitle);
        //错题
        FilterTag wrongQuestionTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_question_set_type_wrong_questions),
                FilterTag.FilterTagType.QUESTION_SET_TYPE_TAG,
                "wrong_questions",
                "wrong_questions".equals(questionSetType));

        filterTags.add(wrongQuestionTag);

        //收藏
        FilterTag collectTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_question_set_type_collect_questions),
                FilterTag.FilterTagType.QUESTION_SET_TYPE_TAG,
                "collect_questions",
                "collect_questions".equals(questionSetType));

        filterTags.add(collectTag);
        return filterTags;
    }

    /**
     * 根据当前的类型和数据创建掌握程度的标签
     *
     * @param isMastered 是否掌握
     * @return 是否掌握的标签List
     */
    public static List<FilterTag> createMasterDegreeTags(Boolean isMastered, Boolean isMarkKey) {
        // Order is title, All, not mastered, mark key, mastered. All is selected when isMastered
        // is null and isMarkKey is null or FALSE. Not mastered and mastered follow isMastered, and
        // mark key follows isMarkKey, so two tags can be selected together. Example:
        // isMastered=FALSE, isMarkKey=TRUE selects not mastered and mark key, but not All.
        List<FilterTag> filterTags = new ArrayList<>();

        FilterTag traceTitle = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_title_master_degree),
                FilterTag.FilterTagType.MASTER_DEGREE_TITLE,
                null,
                false);

        filterTags.add(traceTitle);
        //全部
        FilterTag allTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_all),
                FilterTag.FilterTagType.MASTER_DEGREE_TAG,
                null,
                false);
        allTag.setAllTag(true);

        if ((isMastered == null)
                && (isMarkKey == null || !isMarkKey)) {
            allTag.setSelected(true);
        }
        filterTags.add(allTag);
        //未掌握
        FilterTag unMasterTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_not_master),
                FilterTag.FilterTagType.MASTER_DEGREE_TAG,
                Boolean.FALSE,
                false);
        if (isMastered != null && !isMastered) {
            unMasterTag.setSelected(true);
        }
        filterTags.add(unMasterTag);

        // Uses its own MARK_KEY_TAG type so setSelectedMastered can treat it apart from the
        // mastery tags, which are told apart by their Boolean data.
        FilterTag markKeyTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_mark_key),
                FilterTag.FilterTagType.MARK_KEY_TAG,
                Boolean.FALSE,
                false);
        if (isMarkKey != null && isMarkKey) {
            markKeyTag.setSelected(true);
        }
        filterTags.add(markKeyTag);

        //已掌握
        FilterTag masterTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_mastered),
                FilterTag.FilterTagType.MASTER_DEGREE_TAG,
                Boolean.TRUE,
                false);
        if (isMastered != null && isMastered) {
            masterTag.setSelected(true);
        }
        filterTags.add(masterTag);
        return filterTags;
    }

    /**
     * 根据当前的QuestionTags（题型）和所选的TagStats生成新的FilterTag集合
     *
     * @param questionTags         所有的QuestionTags
     * @param questionTypeTagStats 用户所选的TagStats
     * @param isNotModification    筛选器是否不能修改，true为不能，false能
     * @return FilterTag集合
     */
    public static List<FilterTag> createQuestionTypeTags(QuestionTags questionTags,
                                                         List<TagStat> questionTypeTagStats,
                                                         boolean isNotModification) {
        // The title and All tag appear when there is at least one question type, or when
        // isNotModification is true, so a locked filter still shows its header with no values
        // under it. All is selected when the user has chosen no type.
        List<FilterTag> filterTags = new ArrayList<>();
        if ((questionTags != null
                && questionTags.getQuestionTypes() != null && !questionTags.getQuestionTypes().isEmpty())
                || isNotModification) {
            //题型标题
            FilterTag questionTypeTitle = new FilterTag(
                    AppContextUtil.getString(R.string.ele_exp_wq_tag_title_question_type),
                    FilterTag.FilterTagType.QUESTION_TYPE_TITLE,
                    null,
                    false);
            filterTags.add(questionTypeTitle);
            //全部题型
            FilterTag allTag = new FilterTag(
                    AppContextUtil.getString(R.string.ele_exp_wq_tag_all),
                    FilterTag.FilterTagType.QUESTION_TYPE_TAG,
                    null,
                    false);

            allTag.setAllTag(true);

            if (questionTypeTagStats == null
                    || questionTypeTagStats.isEmpty()) {
                allTag.setSelected(true);
            }

            filterTags.add(allTag);
        }

        if (questionTags != null) {
            List<TagStat> questionTypes = questionTags.getQuestionTypes();
            if (questionTypes != null) {
                for (TagStat questionTypeStat : questionTypes) {

                    // The label is the stat's tag name, and the TagStat itself is kept as data so
                    // later selection updates can match against it.
                    FilterTag questionTypeTag = new FilterTag(
                            questionTypeStat.getTagName(),
                            FilterTag.FilterTagType.QUESTION_TYPE_TAG,
                            questionTypeStat,
                            false
                    );

                    if (questionTypeTagStats != null) {
                        //判断之前是否有选中的
                        for (TagStat selectedStat : questionTypeTagStats) {
                            // Matching uses isTagStatEqual, which also compares the count. A saved
                            // choice whose count has since changed therefore no longer re-selects
                            // its tag.
                            if (WqDataConvertUtil.isTagStatEqual(selectedStat, questionTypeStat)) {
                                questionTypeTag.setSelected(true);
                            }
                        }
                    }

                    filterTags.add(questionTypeTag);
                }
            }
        }

        return filterTags;
    }

    /**
     * 根据当前的QuestionTags和所选的TagStats生成新的FilterTag集合
     *
     * @param questionTags   所有的QuestionTags
     * @param reasonTagStats 用户所选的TagStats
     * @return FilterTag集合
     */
    public static List<FilterTag> createWrongReasonTags(QuestionTags questionTags,
                                                        List<TagStat> reasonTagStats,
                                                        boolean isNotModification) {
        // Same layout and rules as createQuestionTypeTags, except that each reason tag is labelled
        // with the stat's tag value rather than its tag name.
        List<FilterTag> filterTags = new ArrayList<>();
        if ((questionTags != null
                && questionTags.getReasonTags() != null && !questionTags.getReasonTags().isEmpty())
                || isNotModification) {
            //所有错因标题
            FilterTag reasonTagTitle = new FilterTag(
                    AppContextUtil.getString(R.string.ele_exp_wq_tag_title_wrong_reason),
                    FilterTag.FilterTagType.WRONG_REASON_TITLE,
                    null,
                    false);
            filterTags.add(reasonTagTitle);

            //全部错因
            FilterTag allTag = new FilterTag(
                    AppContextUtil.getString(R.string.ele_exp_wq_tag_all),
                    FilterTag.FilterTagType.WRONG_REASON_TAG,
                    null,
                    false);

            allTag.setAllTag(true);

            if (reasonTagStats == null
                    || reasonTagStats.isEmpty()) {
                allTag.setSelected(true);
            }
            filterTags.add(allTag);
        }

        if (questionTags != null) {
            List<TagStat> reasonTags = questionTags.getReasonTags();
            if (reasonTags != null) {
                for (TagStat reasonStat : reasonTags) {
                    FilterTag reasonTag = new FilterTag(
                            reasonStat.getTagValue(),
                            FilterTag.FilterTagType.WRONG_REASON_TAG,
                            reasonStat,
                            false
                    );

                    if (reasonTagStats != null) {
                        for (TagStat selectedStat : reasonTagStats) {
                            if (WqDataConvertUtil.isTagStatEqual(selectedStat, reasonStat)) {
                                reasonTag.setSelected(true);
                            }
                        }
                    }

                    filterTags.add(reasonTag);
                }
            }
        }

        return filterTags;
    }

    /**
     * Builds the custom section only when questionTags has at least one custom tag; otherwise the
     * result is empty and createFilterTags skips it. Unlike the other sections, selection matches
     * on tag id alone, so a saved choice stays selected even when its count or label changes.
     * Every available stat's tag id must be non-null.
     */
    public static List<FilterTag> createCustomTags(QuestionTags questionTags,
                                                   List<TagStat> customTagStats,
                                                   boolean isNotModification) {
        List<FilterTag> filterTags = new ArrayList<>();
        if (questionTags == null) {
            return filterTags;
        }

        List<TagStat> tags = questionTags.getCustomTags();
        if (tags != null && !tags.isEmpty()) {

            //自定义错因标题
            FilterTag title = new FilterTag(
                    AppContextUtil.getString(R.string.ele_exp_wq_custom_tag),
                    FilterTag.FilterTagType.CUSTOM_TAG_TITLE,
                    null,
                    false);
            filterTags.add(title);

            //全部自定义
            FilterTag allTag = new FilterTag(
                    AppContextUtil.getString(R.string.ele_exp_wq_tag_all),
                    FilterTag.FilterTagType.CUSTOM_TAG,
                    null,
                    false);
            allTag.setAllTag(true);
            if (customTagStats == null
                    || customTagStats.isEmpty()) {
                allTag.setSelected(true);
            }
            filterTags.add(allTag);

            for (TagStat stat : tags) {
                FilterTag tag = new FilterTag(
                        stat.getTagValue(),
                        FilterTag.FilterTagType.CUSTOM_TAG,
                        stat,
                        false);
                if (customTagStats != null) {
                    for (TagStat selectedStat : customTagStats) {
                        if (stat.getTagId().equals(selectedStat.getTagId())) {
                            tag.setSelected(true);
                        }
                    }
                }

                filterTags.add(tag);
            }
        }

        return filterTags;
    }

    /**
     * Always returns three tags: title, start and end. Each time tag keeps the raw time string as
     * its data and shows a formatted value. A null or empty time leaves the shown value null but
     * still keeps the raw string.
     */
    public static List<FilterTag> createTimeTags(String startTime, String endTime) {
        List<FilterTag> filterTags = new ArrayList<>();
        //时间段标题
        FilterTag timeTitle = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_title_time),
                FilterTag.FilterTagType.TIME_TITLE,
                null,
                false);
        filterTags.add(timeTitle);

        //起始日期
        String startTimeValue = null;
        if (!TextUtils.isEmpty(startTime)) {
            startTimeValue = TimeUtils.dateToYMDhhmmString(startTime);
        }

        FilterTag startTimeTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_start_time),
                startTimeValue,
                FilterTag.FilterTagType.START_TIME_TAG,
                startTime,
                false
        );
        filterTags.add(startTimeTag);

        //结束日期
        String endTimeValue = null;
        if (!TextUtils.isEmpty(endTime)) {
            endTimeValue = TimeUtils.dateToYMDhhmmString(endTime);
        }

        FilterTag endTimeTag = new FilterTag(
                AppContextUtil.getString(R.string.ele_exp_wq_tag_end_time),
                endTimeValue,
                FilterTag.FilterTagType.END_TIME_TAG,
                endTime,
                false
        );
        filterTags.add(endTimeTag);

        return filterTags;
    }

    /**
     * 设置标签筛选器中的选中项
     *
     * @param filterTags 标签集合
     * @param isMastered 是否掌握
     * @param isMarkKey  是否标记重点
     */
    public static void setSelectedMastered(List<FilterTag> filterTags, Boolean isMastered, Boolean isMarkKey) {
        if (filterTags != null) {
            for (FilterTag filterTag : filterTags) {
                if ((filterTag.getFilterTagType() == FilterTag.FilterTagType.MASTER_DEGREE_TAG) ||
                        (filterTag.getFilterTagType() == FilterTag.FilterTagType.MARK_KEY_TAG)) {
                    if (filterTag.isAllTag()) {
                        if (isMastered == null && isMarkKey == null) {
                            filterTag.setSelected(true);
                        } else {
                            filterTag.setSelected(false);
                        }
                    } else {
                        if (filterTag.getFilterTagType() == FilterTag.FilterTagType.MASTER_DEGREE_TAG) {
                            if (isMastered == null) {
                                filterTag.setSelected(false);
                                continue;
                            }

                            Object data = filterTag.getData();
                            // A mastery tag whose data is not a Boolean keeps its previous
                            // selection.
                            if (data instanceof Boolean) {
                                boolean tagIsMastered = (Boolean) data;
                                if (tagIsMastered) {
                                    if (isMastered) {
                                        filterTag.setSelected(true);
                                    } else {
                                        filterTag.setSelected(false);
                                    }
                                } else {
                                    if (!isMastered) {
                                        filterTag.setSelected(true);
                                    } else {
                                        filterTag.setSelected(false);
                                    }
                                }
                            }
                        } else {
                            if (isMarkKey != null && isMarkKey) {
                                filterTag.setSelected(true);
                            } else {
                                filterTag.setSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 设置某一类型标签筛选器中的选中项
     *
     * @param filterTags 标签类别
     * @param tagStats   所选的标签
     */
    public static void setSelectedTagStatsFilterTag(List<FilterTag> filterTags, List<TagStat> tagStats) {
        if (filterTags != null) {
            for (FilterTag filterTag : filterTags) {
                if (filterTag.isAllTag()) {
                    if (tagStats != null
                            && !tagStats.isEmpty()) {
                        filterTag.setSelected(false);
                    } else {
                        filterTag.setSelected(true);
                    }
                } else {
                    Object data = filterTag.getData();
                    if (data instanceof TagStat) {
                        TagStat stat = (TagStat) data;
                        filterTag.setSelected(false);
                        if (tagStats != null) {
                            for (TagStat selectedTag : tagStats) {
                                if (WqDataConvertUtil.isTagStatEqual(selectedTag, stat)) {
                                    filterTag.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置FilterTag中的时间
     *
     * @param filterTags 原始FilterTag集合
     * @param time       更新后的时间
     * @param timeType   更新后的时间类型，开始时间或结束时间
     */
    public static void setTimeFilterTag(List<FilterTag> filterTags, String time, FilterTag.FilterTagType timeType) {
        if (filterTags == null
                || filterTags.isEmpty()) {
            return;
        }

        for (FilterTag tag : filterTags) {
            if (tag.getFilterTagType() == timeType) {
                String timeString = TimeUtils.dateToYMDhhmmString(time);
                tag.setTagValue(timeString);
            }
        }

    }

    /**
     * Two nulls are equal and one null is not. Otherwise type, value, name and count must all
     * match, with strings compared by isStringEqual, so stats differing only in count count as
     * different.
     */
    public static boolean isTagStatEqual(TagStat stat1, TagStat stat2) {
        if (stat1 == null
                && stat2 == null) {
            return true;
        }

        if (stat1 == null) {
            return false;
        }

        if (stat2 == null) {
            return false;
        }

        boolean isTagTypeEqual = WqDataConvertUtil.isStringEqual(stat1.getTagType(), stat2.getTagType());
        boolean isTagValueEqual = WqDataConvertUtil.isStringEqual(stat1.getTagValue(), stat2.getTagValue());
        boolean isNameEqual = WqDataConvertUtil.isStringEqual(stat1.getTagName(), stat2.getTagName());
        boolean isNumberEqual = stat1.getNumber() == stat2.getNumber();

        return isTagTypeEqual &&
                isTagValueEqual &&
                isNameEqual &&
                isNumberEqual;

    }

    /**
     * Null-safe equality: two nulls are equal. In the else branch str1 is null and str2 is not, so
     * str2.equals(null) returns false.
     */
    public static boolean isStringEqual(String str1, String str2) {
        if (str1 == null
                && str2 == null) {
            return true;
        }

        if (str1 != null) {
            return str1.equals(str2);
        } else {
            return str2.equals(str1);
        }
    }

    /**
     * Null handling matches isTagStatEqual; otherwise property and direction must both be equal.
     */
    public static boolean isSortParamEqual(SortParam sortParam1, SortParam sortParam2) {
        if (sortParam1 == null
                && sortParam2 == null) {
            return true;
        }

        if (sortParam1 == null) {
            return false;
        }

        if (sortParam2 == null) {
            return false;
        }

        boolean isPropertyEqual = WqDataConvertUtil.isStringEqual(sortParam1.getProperty(), sortParam2.getProperty());
        boolean isDirectionEqual = WqDataConvertUtil.isStringEqual(sortParam1.getDirection(), sortParam2.getDirection());

        return isPropertyEqual && isDirectionEqual;

    }

    /**
     * Two passes over the counts. The first parses each number, with unparsable values, including
     * null, counted as 0, and sums a total while tracking the first strictly largest count. The
     * second turns each count into a percentage of that total with a legend colour. Returns null
     * when the list is empty or the total is 0. Example: numbers "3", "1", "x" give total 4,
     * slices 75, 25 and 0 percent, max reason the first tag's value and max percent 75.
     */
    public static CompositeReasonInfo tagCounts2CompositeReasonInfo(List<TagCount> tagCounts) {
        if (tagCounts == null
                || tagCounts.isEmpty()) {
            return null;
        }

        String maxReason = null;
        int maxNumber = 0;
        int total = 0;
        for (TagCount tagCount : tagCounts) {
            int number;
            try {
                number = Integer.valueOf(tagCount.getNumber());
            } catch (NumberFormatException e) {
                ExpLog.w(TAG, e.toString());
                number = 0;
            }
            total += number;
            // Strict comparison keeps the earliest tag on ties, and maxReason stays null unless
            // some count is positive.
            if (number > maxNumber) {
                maxReason = tagCount.getTagValue();
                maxNumber = number;
            }
        }

        if (total == 0) {
            return null;
        }

        CompositeReasonInfo compositeReasonInfo = new CompositeReasonInfo();

        List<PieData> pieDatas = new ArrayList<>(tagCounts.size());

        RandomColor randomColor = null;
        int[] extendColors = new int[0];
        // Random colours are generated only for slices beyond the ten defaults. With 12 counts,
        // two extra colours are made and used for indexes 10 and 11.
        if (tagCounts.size() > DEFAULT_COLORS.length) {
            randomColor = new RandomColor();
            extendColors = randomColor.randomColor(tagCounts.size() - DEFAULT_COLORS.length);
        }

        for (int i = 0; i < tagCounts.size(); i++) {
            TagCount tagCount = tagCounts.get(i);

            int number;
            try {
                number = Integer.valueOf(tagCount.getNumber());
            } catch (NumberFormatException e) {
                ExpLog.d(TAG, e.toString());
                number = 0;
            }
            // The number is parsed again rather than stored from the first pass, so bad values
            // fall back to 0 in the same way and the percentages still sum to the total used.
            float percent = ((float) number / total) * (float) 100;

            int currentColor;
            if (i < DEFAULT_COLORS.length) {
                currentColor = DEFAULT_COLORS[i];
            } else {
                currentColor = extendColors[i - DEFAULT_COLORS.length];
            }
            Legend legend = new Legend(currentColor, tagCount.getTagValue());
            PieData pieData = new PieData(percent, legend);
            pieDatas.add(pieData);
        }

        float maxReasonPercent = ((float) maxNumber / total) * (float) 100;
        compositeReasonInfo.setMaxReasonPercent(maxReasonPercent);
        compositeReasonInfo.setMaxReason(maxReason);
        compositeReasonInfo.setPieDatas(pieDatas);

        return compositeReasonInfo;
    }

    /**
     * 返回TagStat在List中的位置，未找到返回-1
     *
     * @param tagStats 需要查找的List
     * @param tagStat  需要查找的TagStat
     * @return TagStat在List中的位置，未找到返回-1
     */
    public static int findTagStat(List<TagStat> tagStats, TagStat tagStat) {
        if (tagStats == null
                || tagStats.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < tagStats.size(); i++) {
            if (isTagStatEqual(tagStats.get(i), tagStat)) {
                return i;
            }
        }

        return -1;
    }


    /**
     * 返回SortParam在List中的位置，未找到返回-1
     *
     * @param sortParams 需要查找的List
     * @param sortParam  需要查找的SortParam
     * @return sortParam在List中的位置，未找到返回-1
     */
    public static int findSortParam(List<SortParam> sortParams, SortParam sortParam) {
        if (sortParams == null
                || sortParams.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < sortParams.size(); i++) {
            if (isSortParamEqual(sortParams.get(i), sortParam)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 两个用户标签是否相同
     */
    public static boolean userTagIsEqual(UserTag tag1, UserTag tag2) {

        if (tag1 == null && tag2 == null) {
            return true;
        }

        if (tag1 == null || tag2 == null) {
            return false;
        }

        String userTagId1 = tag1.getUserTagId();
        String userTagId2 = tag2.getUserTagId();

        if (userTagId1 == null

                && userTagId2 == null) {
            return true;
        }

        if (userTagId1 == null || userTagId2 == null) {
            return false;
        }

        return userTagId1.equals(userTagId2);
    }
}
