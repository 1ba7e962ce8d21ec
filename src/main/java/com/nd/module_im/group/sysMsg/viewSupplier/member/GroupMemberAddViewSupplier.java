/*
 * Builds the text for a new-members-joined group system message as an Observable of a pair:
 * whether all names are resolved, and the text. getActualContentObservable hands the stored JSON
 * to getContentObservable_groupMemberAdd. That method reads the group id, message type, operator
 * and member uids and resolves the member names through GroupMemberNickHelperProxy. It resolves
 * the inviter's name through that helper or through ContactCacheManager, then combines both into
 * one sentence. The message type and who the operator is decide between a plain join, a
 * first-person invite and an invite naming the inviter.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.sysMsg.viewSupplier.BaseGroupSysMsgViewSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 群成员-新成员加入。
 */
public class GroupMemberAddViewSupplier extends BaseGroupSysMsgViewSupplier {

    public GroupMemberAddViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getActualContentObservable(Context context, JSONObject content) {
        // Reads the inherited mContext and mJSONObject fields rather than the parameters passed
        // in.
        return getContentObservable_groupMemberAdd(mContext, mJSONObject);
    }

    /**
     * 获取一条群组消息，有新的成员加群。
     *
     * @param context     Context.
     * @param jsonContent 系统消息内容。
     * @return 元组，返回名称是否都已获取，以及该条消息对应的显示内容。
     */
    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupMemberAdd(final Context context, final JSONObject jsonContent) {
        // The top-level gid is tried first, then info.gid; a missing info object is tolerated
        // here.
        String gid = jsonContent.optString("gid");
        if (TextUtils.isEmpty(gid)) {
            JSONObject info = jsonContent.optJSONObject("info");
            if (info != null) {
                gid = info.optString("gid");
            }
        }

        // 前置判断
        if (TextUtils.isEmpty(gid)) {
            // No group id means no group to resolve names in, so null is returned instead of an
            // Observable.
            return null;
        }
        // optInt gives 0 for a missing type, so such a message takes the plain-join branch below;
        // a missing operator becomes empty text.
        final int type = jsonContent.optInt("type");
        final String operatorId = jsonContent.optString("operator");

        // 获取被邀请加群的Uid
        final ArrayList<String> uids = getUidsFromJson(jsonContent);

        // 邀请人的显示
        ContactCacheType operatorType = CommonUtils.getContactCacheTypeFromUri(operatorId);
        Observable<NameValue> inviterObs;
        // Only a USER-type operator is looked up as a group member nickname; any other contact
        // type is resolved through the contact cache by that type.
        if (operatorType == ContactCacheType.USER) {
            inviterObs = GroupMemberNickHelperProxy.getGroupMemberNameValueObs(gid, operatorId);
        } else {
            inviterObs = ContactCacheManager.getInstance().getDisplayNameValue(operatorType, operatorId);
        }

        // 合并查询被邀请人的名字和邀请人的名字
        return Observable.combineLatest(
                GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, uids).map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
                    @Override
                    public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
                        List<NameValue> names = new ArrayList<>();
                        for (Pair<String, NameValue> item : pairs) {
                            names.add(item.second);
                        }
                        return names;
                    }
                }),
                inviterObs,
                new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(List<NameValue> members, NameValue inviterObjNameValue) {
                        CharSequence memberNames = getConcatName(members);
                        String inviterName = inviterObjNameValue.second.toString();
                        // Computed before "..." is appended: true only when the inviter's flag and
                        // every member's flag are true.
                        boolean hasAllName = inviterObjNameValue.first && isHasAllName(members);

                        // 是否有更多群成员
                        boolean hasMore = jsonContent.optInt("has_more") == 1;
                        if (hasMore) {
                            StringBuilder sb = new StringBuilder(memberNames);
                            sb.append("...");
                            memberNames = sb;
                        }

                        // Type 1 is the only type that can name an inviter. For example, members
                        // ["u1"] with operator "u1" still shows the plain join text, as does
                        // operator "0".
                        if (type == 1) {
                            // 新成员加入邀请（包括自己主动加群的情况）
                            if ((uids.size() == 1 && uids.get(0).equals(operatorId)) || "0".equals(operatorId)) {
                                // 某些情况下，邀请者就是自己；某些情况下为默认值的0
                                return Pair.create(hasAllName, context.getString(R.string.im_chat_group_member_added, memberNames));
                            } else {
                                // When the operator is the current user, the first-person invite
                                // string is used, which takes only the member names.
                                if (operatorId != null && operatorId.equals(IMGlobalVariable.getCurrentUri())) {
                                    // 您邀请小某加群
                                    return Pair.create(hasAllName, context.getString(R.string.im_chat_group_member_added_invite_me,
                                            memberNames));
                                } else {
                                    // “小某”邀请某某加群
                                    return Pair.create(hasAllName, context.getString(R.string.im_chat_group_member_added_invite, inviterName,
                                            memberNames));
                                }
                            }
                        } else {
                            // 其他类型：只显示新成员加入
                            return Pair
                                    .create(hasAllName, context.getString(R.string.im_chat_group_member_added, memberNames));
                        }
                    }
                });
    }

    /**
     * Reads the members array. A missing or non-array value throws JSONException, which is printed
     * and leaves an empty list, so the name lookup gets no uids. Elements become text through
     * String.valueOf.
     */
    private ArrayList<String> getUidsFromJson(JSONObject jsonContent) {
        ArrayList<String> uids = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = jsonContent.getJSONArray("members");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    uids.add(String.valueOf(jsonArray.get(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uids;
    }

    /**
     * Joins names with commas and no spaces, e.g. [A, B] gives "A,B"; an empty list gives an empty
     * builder.
     */
    public CharSequence getConcatName(List<NameValue> nameValues) {
        StringBuilder sb = new StringBuilder();
        int size = nameValues.size();
        for (int i = 0; i < size; i++) {
            sb.append(nameValues.get(i).second);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb;
    }

    /**
     * Returns false at the first unresolved name, otherwise true, including for an empty list.
     */
    public boolean isHasAllName(List<NameValue> nameValues) {
        int size = nameValues.size();
        for (int i = 0; i < size; i++) {
            if (!nameValues.get(i).first) {
                return false;
            }
        }
        return true;
    }
}
