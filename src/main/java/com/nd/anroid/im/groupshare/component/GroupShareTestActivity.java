package com.nd.anroid.im.groupshare.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.anroid.im.groupshare.GroupShareManager;

/**
 * 群文件测试页（开发调试用）：输入群ID打开该群的群文件
 */
public class GroupShareTestActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupShareTestActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EditText mEtGid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mEtGid = new EditText(this);
        mEtGid.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtGid.setHint("gid");
        Button btnOpen = new Button(this);
        btnOpen.setText("open");
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupShare();
            }
        });
        layout.addView(mEtGid);
        layout.addView(btnOpen);
        setContentView(layout);
    }

    private void openGroupShare() {
        long gid;
        try {
            gid = Long.parseLong(mEtGid.getText().toString().trim());
        } catch (NumberFormatException e) {
            toast("gid error");
            return;
        }
        GroupShareManager.getInstance().jumpToRootDir(this, gid);
    }
}
