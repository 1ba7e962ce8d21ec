/*
 * Shows the same user twice: one group view for template A01 in ll_group, and the single views for
 * template A02 in ll_single. Both are built in onCreate from managers taken from the Dagger
 * components.
 */
package com.nd.sdp.userinfoview.group.list_demo;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;

public class MultiActivity extends AppCompatActivity {

    LinearLayout llGroup, llSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_view_group_multi_demo);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        llSingle = (LinearLayout) findViewById(R.id.ll_single);

        IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        IUserInfoViewManager managerSingle = UserInfoViewDagger.instance.getUserInfoViewCmp().manager();


        IUserInfoGroupView view =
                manager.getGroupView(MultiActivity.this, "A01",
                        2079466994L,
                        Const.getExtraParams("A01"),
                        0, null);

        llGroup.addView(view.getView());


        // getExtraParams clears and refills the same shared map that was returned for the group
        // view above, so that map now holds the A02 parameters. Each returned UserInfoView is
        // added in order.
        for (UserInfoView userInfoView : managerSingle.getUserInfoView("A02", 2079466994L, Const.getExtraParams("A02"),
                4, getLayoutInflater())) {
            llSingle.addView(userInfoView.getView());
        }

    }


}
