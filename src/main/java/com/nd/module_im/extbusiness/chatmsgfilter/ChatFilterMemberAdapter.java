/*
 * Backs a member list with one checkbox row per user id, tracks the selection in a map, and keeps
 * an external select-all checkbox consistent with that map. All members start selected. The
 * select-all box drives notifyDataAllSelect and notifyDataAllUnSelect, and a tap on a row checkbox
 * edits the map directly. Each row shows the member's avatar and a group nickname loaded on the
 * network scheduler and applied on the main thread.
 */
package com.nd.module_im.extbusiness.chatmsgfilter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatFilterMemberAdapter extends BaseAdapter {

    private final List<String> oriUsers;
    private String mGroupId;
    private CheckBox xcbMainSelect;
    /**
     * A user is selected exactly when present as a key. Values are only ever true, and unchecking
     * removes the key rather than storing false.
     */
    private Map<String, Boolean> selectUserMapping;

    public ChatFilterMemberAdapter(String mGroupId, CheckBox xcbMainSelect, List<String> groupUsers) {
        this.oriUsers = groupUsers;
        this.mGroupId = mGroupId;
        this.xcbMainSelect = xcbMainSelect;
        // Builds the map before the list is ever shown, so every member starts selected.
        notifyDataAllSelect();
    }

    @Override
    public int getCount() {
        return this.oriUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.oriUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String uid = this.oriUsers.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates with the select-all checkbox's context, the only context this adapter
            // holds.
            convertView = LayoutInflater.from(this.xcbMainSelect.getContext()).inflate(R.layout.im_chat_item_chat_filter_member, parent, false);
            holder = new ViewHolder();
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.headImage = (ImageView) convertView.findViewById(R.id.member_head_image);
            holder.memberName = (TextView) convertView.findViewById(R.id.member_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Boolean selected = this.selectUserMapping.get(uid);
        // Sets the checked state before installing this row's listener. The recycled view's old
        // listener may fire with the previous uid, but isPressed is false for programmatic
        // changes, so the map stays untouched.
        holder.checkbox.setChecked(selected != null ? true : false);
        holder.checkbox.setOnCheckedChangeListener(new MyOnCheckedChangeListener(this.xcbMainSelect, uid));

        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, uid, holder.headImage, true);

        // Cancels the name lookup started for the row's previous user, so a late result cannot
        // write a stale name into a recycled view.
        if ( holder.mGetNameSub != null ){
            holder.mGetNameSub.unsubscribe();
        }
        holder.mGetNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(mGroupId + "", uid)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupNameSubscriber(holder));
        return convertView;
    }

    public void notifyDataAllSelect() {
        // Replaces the map rather than clearing it, so the all-selected state is rebuilt from
        // oriUsers.
        this.selectUserMapping = new HashMap<String, Boolean>();

        for (String oriUser : oriUsers) {
            this.selectUserMapping.put(oriUser, true);
        }
        notifyDataSetChanged();
    }

    public void notifyDataAllUnSelect() {
        this.selectUserMapping.clear();
        notifyDataSetChanged();
    }

    public String[] getSelectMember() {
        List<String> mArr = new ArrayList<String>();
        // The result follows HashMap iteration order, not list order.
        for (Map.Entry<String, Boolean> entry : this.selectUserMapping.entrySet()) {
            String userid = entry.getKey();
            if (entry.getValue() == true) {
                mArr.add(userid);
            }
        }
        String[] res = new String[mArr.size()];
        mArr.toArray(res);
        return res;
    }

    class ViewHolder {
        CheckBox checkbox;
        ImageView headImage;
        TextView memberName;
        Subscription mGetNameSub;
    }

    private class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private String clickUserString;
        private CheckBox innerMainSelect;

        public MyOnCheckedChangeListener(CheckBox xcbMainSelect, String clickUserString) {
            super();
            this.clickUserString = clickUserString;
            this.innerMainSelect = xcbMainSelect;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only user taps change the selection; programmatic setChecked calls during binding
            // are ignored.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    selectUserMapping.put(clickUserString, true);
                } else {
                    selectUserMapping.remove(clickUserString);

                }
                // Keeps select-all in step. With 3 members, unchecking one leaves size 2, which
                // differs from 3, so select-all is unchecked; rechecking brings the size back to
                // 3. The fragment's select-all handler also requires isPressed, so this setChecked
                // does not select or clear everyone.
                if (selectUserMapping.size() == oriUsers.size()) {
                    innerMainSelect.setChecked(true);
                } else {
                    innerMainSelect.setChecked(false);
                }
            }
        }
    }

    public class GroupNameSubscriber extends Subscriber<CharSequence> {

        ViewHolder holder;

        public GroupNameSubscriber(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed lookup leaves the name blank instead of showing the previous row's name.
            holder.memberName.setText("");
        }

        @Override
        public void onNext(CharSequence gname) {
            // An empty name clears the current text.
            if ( !TextUtils.isEmpty(gname)){
                holder.memberName.setText(gname);
            } else {
                holder.memberName.setText("");
            }
        }
    }

}
