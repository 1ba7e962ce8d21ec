/*
 * Shows the users passed in the "userids" argument as a selectable list and, on confirm, hands the
 * chosen ids to ChatHistoryMsgFilterActivity. The select-all checkbox selects or clears everyone
 * through the adapter, which in turn keeps that checkbox in step with row changes. The adapter is
 * created only when the host activity implements IChatFilterMainPage, and that conversation's
 * chatter URI is the group id used for nickname lookups.
 */
package com.nd.module_im.extbusiness.chatmsgfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.nd.module_im.R;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatFragment_HistoryFilterMember extends CommonBaseFragment implements View.OnClickListener {

    private ListView listView;
    private CheckBox cbMainSelect;
    private ChatFilterMemberAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_chat_activity_chat_filter_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.confirm).setOnClickListener(this);

        cbMainSelect = (CheckBox) view.findViewById(R.id.cb_select_all);
        cbMainSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only to taps, so the adapter's own setChecked calls on this box do not
                // select or clear every member.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        adapter.notifyDataAllSelect();
                    } else {
                        adapter.notifyDataAllUnSelect();
                    }
                }
            }
        });

        initUserList(view);
    }

    private void initUserList(View view) {
        listView = (ListView) view.findViewById(R.id.lv_message_history);

        String message_users = getArguments().getString("userids");
        // The argument is a comma-separated id list, so "a,b" gives two rows.
        String[] USs = message_users.split(",");

        List<String> mUserUsMembers = Arrays.asList(USs);
        if (getActivity() instanceof IChatFilterMainPage) {
            String gid = ((IChatFilterMainPage) getActivity()).getConversation().getChatterURI();
            // The fixed-size Arrays.asList view is copied into an ArrayList before it goes to the
            // adapter.
            adapter = new ChatFilterMemberAdapter(gid, cbMainSelect, new ArrayList<String>(mUserUsMembers));
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.confirm) {
            // The selected ids are sent only when the host is ChatHistoryMsgFilterActivity;
            // otherwise confirm does nothing.
            if (getActivity() instanceof ChatHistoryMsgFilterActivity) {
                ((ChatHistoryMsgFilterActivity) getActivity()).postSelectMembers(adapter.getSelectMember());
            }
        }
    }
}
