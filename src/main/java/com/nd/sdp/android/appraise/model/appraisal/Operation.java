/*
 * Holds a permission template read from JSON and answers whether an operation is allowed for a
 * given viewing context. The JSON gives four lists of operation names: `write`, `mine`, `tome` and
 * `others`. Each `is...Able` method passes a context number and one of the fixed operation names
 * to `isOperationAble`. That method uses `findOperations` to pick one list for the number and then
 * searches it for the name. Praise and comment checks switch to the `mine` list when the current
 * user id from `UCManagerUtil` equals the given uid. Modify, delete and additional always check
 * `mine`, and no check reads `write`.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 *     操作权限
 * </br>
 * <li>操作主体分为四种（num：0~3,根据规划顺序）</li>
 * <li>操作方式一共有七种</li>
 * <p>分别是统计（stat），点赞（praise），评论（comment），投诉（complaint），修改（modify），删除（delete），点评（additional）</p>
 * <li>修改只有自己能修改自己的点评</li>
 * <br/>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Operation implements Serializable {
    /**
     * These are the exact strings searched for in the lists, matched with case-sensitive `equals`,
     * so a list entry "Stat" would not grant "stat".
     */
    private static final String STAT = "stat";
    private static final String PRAISE = "praise";
    private static final String COMMENT = "comment";
    private static final String COMPLAINT = "complaint";
    private static final String MODIFY = "modify";
    private static final String DELETE = "delete";
    private static final String ADDITIONAL = "additional";

    /** 模板id */
    @JsonProperty("id")
    public String id;
    /** 写点评人权限 */
    @JsonProperty("write")
    public List<String> write;
    /** 自己点评的权限 */
    @JsonProperty("mine")
    public List<String> mine;
    /** 点评到我的权限 */
    @JsonProperty("tome")
    public List<String> tome;
    /** 其他人权限 */
    @JsonProperty("others")
    public List<String> others;


    /**
     * 获取id
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 获取写点评人权限
     * @return
     */
    public List<String> getWrite() {
        return write;
    }

    /**
     * 获取其他人权限
     * @return
     */
    public List<String> getOthers() {
        return others;
    }

    /**
     * 获取自己点评权限
     * @return
     */
    public List<String> getMine() {
        return mine;
    }

    /**
     * 获取点评到我的权限
     * @return
     */
    public List<String> getTome() {
        return tome;
    }

    /**
     * 是否拥有统计权限
     * @param fragment
     * @return
     */
    public boolean isStatAble(int fragment) {
        // Uses `fragment` as given; for example, fragment 2 looks for "stat" in the `tome` list.
        return isOperationAble(fragment, STAT);
    }

    /**
     * 是否拥有点赞权限
     * @param uid 帖子作者id
     * @param fragment
     * @return
     */
    public boolean isPraiseAble(String uid, int fragment) {
        // When the current user id equals `uid`, fragment 1 (the `mine` list) replaces the passed
        // value. For example, with user "42" and `uid` "42", a fragment of 0 checks `mine` instead
        // of `others`. A null `uid` is never equal, so the passed fragment is kept.
        return isOperationAble(UCManagerUtil.getUserId().equals(uid) ? 1 : fragment, PRAISE);
    }

    /**
     * 是否拥有评论权限
     * @param uid 帖子作者id
     * @param fragment
     * @return
     */
    public boolean isCommentAble(String uid, int fragment) {
        // Same switch as praise: the user's own appraisal is checked against `mine`, and any other
        // appraisal against the list for `fragment`.
        return isOperationAble(UCManagerUtil.getUserId().equals(uid) ? 1 : fragment, COMMENT);
    }

    /**
     * 是否拥有投诉权限
     * @param fragment
     * @return
     */
    public boolean isComplaintAble(int fragment) {
        // Complaint gets no own-appraisal switch, so it is checked only against the list chosen by
        // `fragment`.
        return isOperationAble(fragment, COMPLAINT);
    }

    /**
     * 是否拥有修改权限
     * @return
     */
    public boolean isModifyAble() {
        // Fixed at 1, so only a "modify" entry in `mine` can grant it; a "modify" entry in
        // `others` or `tome` is never consulted.
        return isOperationAble(1, MODIFY);
    }

    /**
     * 是否拥有删除权限
     * @return
     */
    public boolean isDeleteAble() {
        // Like modify, delete is decided only by the `mine` list.
        return isOperationAble(1, DELETE);
    }

    /**
     * 是否拥有点评权限
     * @return
     */
    public boolean isAdditionalAble() {
        // Additional appraisal is also decided only by the `mine` list.
        return isOperationAble(1, ADDITIONAL);
    }

    /**
     * 是否拥有对应权限
     * @param fragment
     * @param operation
     * @return
     */
    private boolean isOperationAble(int fragment, String operation) {
        // A null operation name is denied before any list lookup.
        if (operation == null){
            return false;
        }
        // A fragment outside 0–3 gives null here, so unknown contexts are denied.
        List<String> list = findOperations(fragment);
        // A list missing from the JSON stays null and also denies, so absent permission data never
        // grants anything.
        if (list == null) {
            return false;
        }
        // Linear scan; duplicate entries do no harm, and a null entry just fails to match because
        // `operation` is known non-null.
        for (String s : list) {
            if (operation.equals(s)) {
                return true;
            }
        }
        return false;
    }

    // 0、3：其他人；1：自己；2：点评到我
    private List<String> findOperations(int fragment) {
        // Fragments 0 and 3 both map to `others`, 1 to `mine` and 2 to `tome`; any other value
        // falls to the default.
        switch (fragment) {
            case 1:
                return mine;
            case 0:
            case 3:
                return others;
            case 2:
                return tome;
            default:
                return null;
        }
    }
}
