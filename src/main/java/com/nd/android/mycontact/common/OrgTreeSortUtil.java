/*
 * Sorts lists of users, org nodes and organizations in place for the org tree. A sort strategy
 * string, taken from the current virtual org or else from the current user's organization under
 * seq_strategy, is parsed into SortInfos and cached for five minutes. When the strategy has rules
 * for the type, a SortOrgTreeComparator applies them through a getter that maps keys to fields or
 * extra-info maps, with a default name comparator to break ties. Otherwise the default comparator
 * is used alone, and organizations take the node rules.
 */
package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.mycontact.bean.SortInfos;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OrgTreeSortUtil {

    private static final String TAG = "OrgTreeSortUtil";

    /**
     * Cache shared by all three sorts.
     */
    private static SortInfos sSortInfos;
    private static long sLastUpdateTime;

    /**
     * sLastUpdateTime starts at 0, so the first call always reads. It is set before the read, so a
     * read that returns null early is not retried for five minutes, and calls in that window
     * return whatever sSortInfos held from an earlier success. Example: calls at t and t+4 min
     * share one result, and t+6 min reads again.
     */
    private static SortInfos getSortInfo() {
        // 5 分钟内直接返回上次解析的结果
        if (System.currentTimeMillis() - sLastUpdateTime < 1000 * 60 * 5) {
            return sSortInfos;
        }
        sLastUpdateTime = System.currentTimeMillis();

        String seqRegulation = "";
        if (CommonUtil.isVOrgAvaible()) {
            try {
                seqRegulation = MapHelper.getStringValueByKey(VORGManager.getInstance().getVOrganization()
                        .getOrgExinfo(), "seq_strategy", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Organization org = null;
            try {
                org = UCManager.getInstance().getCurrentUser().getUserInfo(true).getOrgNode().getOrgnization();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No current user or organization means no rules, so callers fall back to the default
            // comparators.
            if (null == org) {
                return null;
            }
            Map<String, Object> orgExinfo = org.getOrgExinfo();
            seqRegulation = MapHelper.getStringValueByKey(orgExinfo, "seq_strategy", "");
        }

        if (TextUtils.isEmpty(seqRegulation)) {
            return null;
        }

        try {
            // A parse failure leaves the earlier sSortInfos in place.
            sSortInfos = ClientResourceUtils.stringToObj(seqRegulation, SortInfos.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sSortInfos;
    }

    // jpinyin 1.1 declares PinyinException; the text is then compared as it is
    private static String toPinyin(String text) {
        try {
            // Drops the tones and joins the syllables with no separator, so Chinese names compare
            // in letter order.
            return PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            return text;
        }
    }

    private static Comparator<User> getOrgTreeUserComparator() {

        SortInfos sortInfos = getSortInfo();
        if (null != sortInfos && null != sortInfos.userSortInfos && !sortInfos.userSortInfos.isEmpty()) {
            // Known keys map to User fields; any other key is looked up in additionalProperties,
            // then in org ex info if that is empty.
            return new SortOrgTreeComparator<>(sortInfos.userSortInfos, new OrgTreeSortHelper.IValueGetter<User>() {
                @Override
                public String getVal(User user, String key) {
                    // Numeric fields come back as text, so a rule on them needs type INT to order
                    // by value; as STRING, "10" sorts before "9".
                    if ("user_id".equals(key)) {
                        return "" + user.getUid();
                    } else if ("user_name".equals(key)) {
                        return user.getUserName();
                    } else if ("nick_name".equals(key)) {
                        return user.getNickName();
                    } else if ("nick_name_full".equals(key)) {
                        return user.getNickNameFull();
                    } else if ("nick_name_short".equals(key)) {
                        return user.getNickNameShort();
                    }
                    String val = MapHelper.getStringValueByKey(user.getAdditionalProperties(), key, null);
                    if (TextUtils.isEmpty(val)) {
                        val = MapHelper.getStringValueByKey(user.getOrgExInfo(), key, null);
                    }
                    return val;
                }
            }, new SortOrgTreeUserInNormal());
        } else {
            return new SortOrgTreeUserInNormal();
        }
    }

    private static Comparator<OrgNode> getOrgTreeOrgNodeComparator() {
        SortInfos sortInfos = getSortInfo();
        if (null != sortInfos && null != sortInfos.nodeSortInfos && !sortInfos.nodeSortInfos.isEmpty()) {
            // Unknown node keys are searched in nodeExInfo, then additionalProperties, then
            // orgExinfo.
            return new SortOrgTreeComparator<>(sortInfos.nodeSortInfos, new OrgTreeSortHelper.IValueGetter<OrgNode>() {
                @Override
                public String getVal(OrgNode orgNode, String key) {
                    if ("node_id".equals(key)) {
                        return "" + orgNode.getNodeId();
                    } else if ("parent_id".equals(key)) {
                        return "" + orgNode.getParentId();
                    } else if ("org_id".equals(key)) {
                        return "" + orgNode.getOrgId();
                    } else if ("node_name".equals(key)) {
                        return orgNode.getNodeName();
                    } else if ("node_full_name".equals(key)) {
                        return orgNode.getNodeFullName();
                    } else if ("user_amount".equals(key)) {
                        return "" + orgNode.getUserAmount();
                    }
                    String val = MapHelper.getStringValueByKey(orgNode.getNodeExInfo(), key, null);
                    if (TextUtils.isEmpty(val)) {
                        val = MapHelper.getStringValueByKey(orgNode.getAdditionalProperties(), key, null);
                    }
                    if (TextUtils.isEmpty(val)) {
                        val = MapHelper.getStringValueByKey(orgNode.getOrgExinfo(),key,null);
                    }
                    return val;
                }
            }, new SortOrgNodeInNormal());
        } else {
            return new SortOrgNodeInNormal();
        }
    }

    private static Comparator<Organization> getOrgTreeOrgComparator() {
        SortInfos sortInfos = getSortInfo();
        // Organizations are ordered by the node rules; SortInfos has no separate list for them
        // here.
        if (null != sortInfos && null != sortInfos.nodeSortInfos && !sortInfos.nodeSortInfos.isEmpty()) {
            return new SortOrgTreeComparator<>(sortInfos.nodeSortInfos, new OrgTreeSortHelper.IValueGetter<Organization>() {
                @Override
                public String getVal(Organization orgNode, String key) {
                    if ("org_id".equals(key)) {
                        return "" + orgNode.getOrgId();
                    } else if ("org_name".equals(key)) {
                        // The org name is lower-cased and turned into pinyin, so it matches the
                        // order used by SortOrgInNormal.
                        return toPinyin(orgNode.getOrgName().toLowerCase());
                    }
                    // Non-String map values are compared by their string form.
                    String val = MapHelper.getStringValueByKey(orgNode.getAdditionalProperties(), key, null);
                    // 再尝试带 "org." 前缀的键
                    if(TextUtils.isEmpty(val)){
                        val = MapHelper.getStringValueByKey(orgNode.getAdditionalProperties(), "org." + key, null);
                    }
                    if (TextUtils.isEmpty(val)) {
                        val = MapHelper.getStringValueByKey(orgNode.getOrgExinfo(), key, null);
                    }
                    // org_full_name gets the same lower-case pinyin treatment, and other keys are
                    // returned as they are.
                    if ("org_full_name".equals(key) && val != null) {
                        return toPinyin(val.toLowerCase());
                    }else{
                        return val;
                    }
                }
            }, new SortOrgInNormal());
        } else {
            return new SortOrgInNormal();
        }
    }

    private static class SortOrgInNormal implements Comparator<Organization> {

        @Override
        public int compare(Organization lhs, Organization rhs) {
            int flag = 0;
            // A null object or an empty name counts as equal to the other object.
            if (null == lhs || null == rhs) {
                return flag;
            }
            String n1 = CommonUtil.getOrgName(lhs);
            String n2 = CommonUtil.getOrgName(rhs);
            if (TextUtils.isEmpty(n1) || TextUtils.isEmpty(n2)) {
                return flag;
            }
            String p1 = toPinyin(n1.toLowerCase());
            String p2 = toPinyin(n2.toLowerCase());
            flag = p1.compareTo(p2);
            return flag;
        }
    }

    private static class SortOrgNodeInNormal implements Comparator<OrgNode> {

        @Override
        public int compare(OrgNode lhs, OrgNode rhs) {
            int flag = 0;
            if (null == lhs || null == rhs) {
                return flag;
            }
            String n1 = lhs.getNodeName();
            String n2 = rhs.getNodeName();
            if (TextUtils.isEmpty(n1) || TextUtils.isEmpty(n2)) {
                return flag;
            }
            String fn1 = lhs.getNodeFullName();
            // A full name, when present, is compared as it is; only when it is missing is the
            // short name lower-cased and turned into pinyin.
            String p1 = TextUtils.isEmpty(fn1) ? toPinyin(n1.toLowerCase()) : fn1;
            String fn2 = rhs.getNodeFullName();
            String p2 = TextUtils.isEmpty(fn2) ? toPinyin(n2.toLowerCase()) : fn2;
            flag = p1.compareTo(p2);
            return flag;
        }
    }

    private static class SortOrgTreeUserInNormal implements Comparator<User> {
        // 优先按 org.real_name_full 比较，没有时按昵称全拼比较
        @Override
        public int compare(User lhs, User rhs) {
            int flag = 0;
            if (null == lhs || null == rhs) {
                return flag;
            }
            Map<String, Object> mapLhs = lhs.getAdditionalProperties();
            Map<String, Object> mapRhs = rhs.getAdditionalProperties();

            String l_real_name_full = "";
            String r_real_name_full = "";
            // containsKey followed by String.valueOf turns a stored null value into the text
            // "null" rather than falling back to the nickname.
            if (mapLhs != null && mapLhs.containsKey("org.real_name_full")) {
                l_real_name_full = String.valueOf(mapLhs.get("org.real_name_full"));
            }
            if (mapRhs != null && mapRhs.containsKey("org.real_name_full")) {
                r_real_name_full = String.valueOf(mapRhs.get("org.real_name_full"));
            }

            String p1 = TextUtils.isEmpty(l_real_name_full) ? lhs.getNickNameFull() : l_real_name_full;
            String p2 = TextUtils.isEmpty(r_real_name_full) ? rhs.getNickNameFull() : r_real_name_full;
            // If either name is null the users count as equal.
            if (p1 != null && p2 != null) {
                flag = p1.compareTo(p2);
            }
            return flag;
        }
    }

    public static void sortOrgTreeUser(List<User> list) {
        if (null != list && !list.isEmpty()) {
            try {
                // A new comparator is built on each call, which may refresh the cached rules. Only
                // this sort catches exceptions: they are logged as a warning and the method
                // returns normally.
                Collections.sort(list, getOrgTreeUserComparator());
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }

        }
    }

    public static void sortOrgTreeOrgNode(List<OrgNode> list) {
        if (null != list && !list.isEmpty()) {
            // Unlike the user sort, exceptions raised while comparing reach the caller.
            Collections.sort(list, getOrgTreeOrgNodeComparator());
        }
    }

    public static void sortOrgTreeOrg(List<Organization> list) {
        if (null != list && !list.isEmpty()) {
            Collections.sort(list, getOrgTreeOrgComparator());
        }
    }
}
