/*
 * Builds the chat-list text for a group-created system message as an Observable of a pair: whether
 * all names are resolved, and the text. getActualContentObservable passes the message JSON to
 * getContentObservable_groupCreated, which reads the group id, creator and member uids and looks
 * up their names through GroupMemberNickHelperProxy. With no members the text names only the
 * creator. With members it combines member names and creator name into an invite sentence.
 * getUidsFromJson, getConcatName and isHasAllName feed and finish that combination.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.info;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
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
 * 群组-群组创建。
 */
public class GroupCreatedViewSupplier extends BaseGroupSysMsgViewSupplier {

    public GroupCreatedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getActualContentObservable(Context context, JSONObject content) {
        return getContentObservable_groupCreated(context, content);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return super.getContentObservable();
    }

    /**
     * 获取一条群组消息，该群组被创建。
     *
     * @param context Context.
     * @param content 系统消息的JSONObject形式。
     * @return Pair.first表示名称是否都已获取，Pair.second表示需要显示的内容。
     */
    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupCreated(final Context context, final JSONObject content) {

        // 前置判断
        String gid = content.optString("gid");
        // The info object is required: without it null is returned instead of an Observable, so
        // callers must handle a null result.
        JSONObject info = content.optJSONObject("info");
        if (info == null) {
            return null;
        }

        // A non-empty top-level gid wins; info.gid is only the fallback.
        if (TextUtils.isEmpty(gid)) {
            gid = info.optString("gid");
        }

        // Still empty after both lookups means there is no group to resolve names in, so null is
        // returned.
        if (TextUtils.isEmpty(gid)) {
            return null;
        }

        // 获取被邀请加群的Uid
        final ArrayList<String> uids = getUidsFromJson(content);

        // The creator is taken from info.owner_uri, not from a top-level operator field.
        final String operatorId = info.optString("owner_uri");

        final String groupName = info.optString("gname");

        // An empty uid list, whether from a missing, malformed or zero-length members array, takes
        // the creator-only branch, so no member lookup is made.
        if (uids.isEmpty()) {
            return GroupMemberNickHelperProxy.getGroupMemberNameValueObs(gid, operatorId)
                    .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                        @Override
                        public Pair<Boolean, CharSequence> call(NameValue operatorNameValue) {
                            String operatorName = operatorNameValue.second.toString();
                            // A creator equal to the current user's URI picks the first-person
                            // string, which takes only the group name; any other creator gets the
                            // variant with the creator's name.
                            if (operatorId != null && operatorId.equals(IMGlobalVariable.getCurrentUri())) {
                                return Pair.create(operatorNameValue.first, context.getString(R.string.im_chat_group_created_me, groupName));
                            } else {
                                return Pair.create(operatorNameValue.first,
                                        context.getString(R.string.im_chat_group_created, operatorName, groupName));
                            }
                        }
                    });
        }

        // combineLatest emits only after both the member-name and creator-name streams have
        // emitted, then again whenever either emits a new value.
        return Observable.combineLatest(
                GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, uids).map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
                    @Override
                    public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
                        // Drops the uid half of each pair, keeping names in the order the helper
                        // returned them.
                        List<NameValue> names = new ArrayList<>();
                        for (Pair<String, NameValue> item : pairs) {
                            names.add(item.second);
                        }
                        return names;
                    }
                }),
                GroupMemberNickHelperProxy.getGroupMemberNameValueObs(gid, operatorId),
                new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(List<NameValue> memberNameValues, NameValue operatorNameValue) {
                        CharSequence memberNames = getConcatName(memberNameValues);

                        // 是否有更多群成员
                        boolean hasMore = content.optInt("has_more") == 1;
                        if (hasMore) {
                            StringBuilder sb = new StringBuilder(memberNames);
                            sb.append("...");
                            memberNames = sb;
                        }

                        String operatorName = operatorNameValue.second.toString();
                        // True only when the creator's flag and every member's flag are true; an
                        // empty member list counts as all resolved.
                        boolean hasAllName = operatorNameValue.first && isHasAllName(memberNameValues);

                        if (operatorId != null && operatorId.equals(IMGlobalVariable.getCurrentUri())) {
                            return Pair.create(hasAllName, context.getString(R.string.im_chat_group_member_added_invite_me,
                                    memberNames.toString()));
                        } else {
                            return Pair.create(hasAllName, context.getString(R.string.im_chat_group_member_added_invite, operatorName,
                                    memberNames.toString()));
                        }
                    }
                });
    }

    /**
     * getJSONArray throws when members is missing or not an array; the exception is printed and an
     * empty list returned. Each element becomes text through String.valueOf, so a numeric 1234
     * becomes "1234".
     */
    private ArrayList<String> getUidsFromJson(JSONObject content) {
        ArrayList<String> uris = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = content.getJSONArray("members");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    uris.add(String.valueOf(jsonArray.get(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uris;
    }

    /**
     * Joins names with commas and no spaces: [A, B, C] gives "A,B,C", one name gives just that
     * name, and an empty list gives an empty builder.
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
