/*
 * Debug screen that fills a button list with one entry per toast-modal dialog variant and shows
 * that variant when its button is tapped. launch opens the screen from any Context, and setupViews
 * registers the buttons. The first button builds an NDToastModalDialog directly from a layout
 * resource. Every other button builds a four-item Award list and passes it through
 * NDToastModalDialogBuilder, changing the style number, header, title and duration. The last
 * button shows two dialogs from a single tap, one right after the other.
 */
package com.nd.module_popup.debug.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.nd.module_popup.R;
import com.nd.module_popup.debug.base.BtnListTestActivity;
import com.nd.module_popup.util.ColorUtil;
import com.nd.module_popup.widget.dialog.toast_modal.NDToastModalDialog;
import com.nd.module_popup.widget.dialog.toast_modal.NDToastModalDialogBuilder;
import com.nd.module_popup.widget.dialog.toast_modal.exts.social.Award;
import com.nd.module_popup.widget.dialog.toast_modal.exts.social.SocialAwardDialog;

import java.util.ArrayList;
import java.util.List;

public class NDToastModalDialogTestActivity extends BtnListTestActivity {

    /**
     * Builds an explicit intent for this class and starts it with the given context; no extras are
     * added, so the screen needs nothing from the caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NDToastModalDialogTestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each createButton call yields a view whose click listener builds and shows a new dialog, so
     * dialogs are created on every tap and nothing is kept between taps.
     */
    @Override
    public void setupViews() {
        // Held in a final local so the anonymous listeners below can pass the activity to the
        // dialogs as their context.
        final Context context = this;
        createButton(this, "NDToastModalDialog").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built without the builder: the content layout, animation style and duration are
                // all set before show, so the dialog appears already configured.
                NDToastModalDialog dialog = new NDToastModalDialog(context);
                dialog.setContentView(R.layout.common_popup_dialog_todo_item);
                dialog.setAnimationStyle(1);
                dialog.setDuration(2000);
                dialog.show();
            }
        });
        createButton(this, "NDToastModalDialog -- Social奖励 大").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four awards, each an image URI, a label and an amount given as a string; the
                // fourth repeats the first label with a larger amount, so the list also covers a
                // repeated label and a five-digit value.
                List<Award> awards = new ArrayList<>();
                awards.add(new Award("dentry://d4592ef4-2ec3-44bb-b82a-4ff548f22f63", "积分", "100"));
                awards.add(new Award("dentry://96944a77-88b6-48f9-ab95-9c3df334f10d", "鲜花", "5"));
                awards.add(new Award("dentry://551718dc-05ab-4889-9f38-2364a509b3f2", "经验", "300"));
                awards.add(new Award("dentry://0b119ee8-4b51-400f-adda-37e04032f9f7", "积分", "50000"));
                // The builder's show result is cast to SocialAwardDialog, which relies on style 17
                // producing that class; any other runtime type would throw ClassCastException.
                // This variant sets every header option: a centre icon, a header background from
                // an eight-digit ARGB hex string, a title and a white title colour.
                SocialAwardDialog dialog = (SocialAwardDialog) new NDToastModalDialogBuilder(context)
                        .style(17)
                        .headCenterIcon("http://cs.content.example/v0.1/static/production_pbl_user/481036337156/userReward/specialDailytask@2x.png")
                        .headBgColor(ColorUtil.getColorInHex("ffffb822"))
                        .title("签到成功")
                        .titleColor(Color.WHITE)
                        .awards(awards)
                        .duration(2000)
                        .show();
            }
        });
        createButton(this, "NDToastModalDialog -- Social奖励 大 2").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Award> awards = new ArrayList<>();
                awards.add(new Award("dentry://d4592ef4-2ec3-44bb-b82a-4ff548f22f63", "积分", "100"));
                awards.add(new Award("dentry://96944a77-88b6-48f9-ab95-9c3df334f10d", "鲜花", "5"));
                awards.add(new Award("dentry://551718dc-05ab-4889-9f38-2364a509b3f2", "经验", "300"));
                awards.add(new Award("dentry://0b119ee8-4b51-400f-adda-37e04032f9f7", "积分", "50000"));
                // Same style and awards but no header, title or colour calls, so the dialog's own
                // defaults for those fields are what appears.
                SocialAwardDialog dialog = (SocialAwardDialog) new NDToastModalDialogBuilder(context)
                        .style(17)
                        .awards(awards)
                        .duration(2000)
                        .show();
            }
        });
        createButton(this, "NDToastModalDialog -- Social奖励 大 3").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Award> awards = new ArrayList<>();
                awards.add(new Award("dentry://d4592ef4-2ec3-44bb-b82a-4ff548f22f63", "积分", "100"));
                awards.add(new Award("dentry://96944a77-88b6-48f9-ab95-9c3df334f10d", "鲜花", "5"));
                awards.add(new Award("dentry://551718dc-05ab-4889-9f38-2364a509b3f2", "经验", "300"));
                awards.add(new Award("dentry://0b119ee8-4b51-400f-adda-37e04032f9f7", "积分", "50000"));
                // Keeps the header icon and background but drops the title, and uses duration 500
                // instead of 2000.
                SocialAwardDialog dialog = (SocialAwardDialog) new NDToastModalDialogBuilder(context)
                        .style(17)
                        .headCenterIcon("http://cs.content.example/v0.1/static/production_pbl_user/481036337156/userReward/specialDailytask@2x.png")
                        .headBgColor(ColorUtil.getColorInHex("ffffb822"))
                        .awards(awards)
                        .duration(500)
                        .show();
            }
        });
        createButton(this, "NDToastModalDialog -- Social奖励 小").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Award> awards = new ArrayList<>();
                awards.add(new Award("dentry://d4592ef4-2ec3-44bb-b82a-4ff548f22f63", "积分", "100"));
                awards.add(new Award("dentry://96944a77-88b6-48f9-ab95-9c3df334f10d", "鲜花", "5"));
                awards.add(new Award("dentry://551718dc-05ab-4889-9f38-2364a509b3f2", "经验", "300"));
                awards.add(new Award("dentry://0b119ee8-4b51-400f-adda-37e04032f9f7", "积分", "50000"));
                // Style 18 takes a headImage URI instead of a centre icon and background colour,
                // and leaves the title colour at its default.
                SocialAwardDialog dialog = (SocialAwardDialog) new NDToastModalDialogBuilder(context)
                        .style(18)
                        .headImage("dentry://42f68d4f-8bd0-4263-8c31-e2077b28588d")
                        .title("签到成功")
                        .awards(awards)
                        .duration(2000)
                        .show();
            }
        });
        createButton(this, "NDToastModalDialog -- 队列显示").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Award> awards = new ArrayList<>();
                awards.add(new Award("dentry://d4592ef4-2ec3-44bb-b82a-4ff548f22f63", "积分", "100"));
                awards.add(new Award("dentry://96944a77-88b6-48f9-ab95-9c3df334f10d", "鲜花", "5"));
                awards.add(new Award("dentry://551718dc-05ab-4889-9f38-2364a509b3f2", "经验", "300"));
                awards.add(new Award("dentry://0b119ee8-4b51-400f-adda-37e04032f9f7", "积分", "50000"));
                // First of two dialogs shown from one tap; both show calls run back to back, so
                // how the second waits for the first is left to the dialog classes.
                SocialAwardDialog dialog = (SocialAwardDialog) new NDToastModalDialogBuilder(context)
                        .style(17)
                        .title("签到成功")
                        .titleColor(Color.WHITE)
                        .headCenterIcon("http://cs.content.example/v0.1/static/production_pbl_user/481036337156/userReward/specialDailytask@2x.png")
                        .headBgColor(ColorUtil.getColorInHex("ffffb822"))
                        .awards(awards)
                        .duration(2000)
                        .show();
                // The second dialog reuses the same awards list object, and its show result is
                // neither cast nor stored.
                new NDToastModalDialogBuilder(context)
                        .style(18)
                        .headImage("dentry://42f68d4f-8bd0-4263-8c31-e2077b28588d")
                        .title("签到成功")
                        .awards(awards)
                        .duration(2000)
                        .show();
            }
        });
    }
}
