/*
 * Builds the text for a member-refused-to-join system message from the names of the refusing
 * members. getActualContentObservable passes the stored context and JSON to
 * getContentObservable_groupMemberRefuse. That method reads uids from the uris array, resolves
 * them through GroupMemberNickHelperProxy and maps each emitted list to a pair of all-resolved
 * flag and text. The private helpers join the names and check their flags.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.im.contactscache.NameValue;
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

/**
 * 群成员-成员拒绝入群。
 */
public class GroupMemberRefuseViewSupplier extends BaseGroupSysMsgViewSupplier {

    public GroupMemberRefuseViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getActualContentObservable(Context context, JSONObject content) {
        // Reads the inherited mContext and mJSONObject fields rather than the parameters.
        return getContentObservable_groupMemberRefuse(mContext, mJSONObject);
    }

    /**
     * 获取一条群组消息，有成员拒绝入群。
     *
     * @param context     Context.
     * @param jsonContent 系统消息内容。
     * @return 元组，返回名称是否都已获取，以及该条消息对应的显示内容。
     */
    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupMemberRefuse(final Context context, final JSONObject jsonContent) {
        // Unlike the other group messages, the gid is not checked here and null is never returned;
        // an empty gid goes to the lookup as is.
        String gid = jsonContent.optString("gid");

        // 获取拒绝入群的Uid
        final ArrayList<String> uids = getUidsFromJson(jsonContent);

        // Each list the helper emits is mapped to its own pair; the resolved flag comes from the
        // member names alone, since no operator is looked up.
        return GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, uids).map(new Func1<List<Pair<String, NameValue>>, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(List<Pair<String, NameValue>> pairs) {
                List<NameValue> names = new ArrayList<>();
                for (Pair<String, NameValue> item : pairs) {
                    names.add(item.second);
                }

                CharSequence memberNames = getConcatName(names);
                return Pair.create(isHasAllName(names), context.getString(R.string.im_chat_group_member_refuse, memberNames));
            }
        });
    }

    /**
     * Uids come from the uris array, not members. A missing or non-array value is caught and
     * yields an empty list, which joins to empty text and counts as all resolved.
     */
    private ArrayList<String> getUidsFromJson(JSONObject jsonContent) {
        ArrayList<String> uids = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = jsonContent.getJSONArray("uris");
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
     * Comma-joined without spaces, e.g. [A, B, C] gives "A,B,C".
     */
    private CharSequence getConcatName(List<NameValue> nameValues) {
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
     * Returns false at the first entry whose flag equals Boolean.FALSE, otherwise true, including
     * for an empty list.
     */
    private boolean isHasAllName(List<NameValue> nameValues) {
        int size = nameValues.size();
        for (int i = 0; i < size; i++) {
            if (nameValues.get(i).first == Boolean.FALSE) {
                return false;
            }
        }
        return true;
    }
}
