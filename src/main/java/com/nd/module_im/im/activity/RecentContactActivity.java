package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.fragment.RecentContactFragment;

/**
 * 最近会话列表界面（组件页 chat_list）
 */
public class RecentContactActivity extends BaseIMCompatActivity {
    private static final String TAG_RECENT = "recent";
    public static final String KEY_CHANNEL = "channel";

    public static void start(Context context, int channel) {
        Intent intent = new Intent(context, RecentContactActivity.class);
        intent.putExtra(KEY_CHANNEL, channel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_RECENT);
        // 重建时由FragmentManager恢复
        if (fragment == null) {
            fragment = new RecentContactFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, TAG_RECENT)
                    .commit();
        }
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.im_chat_IMModuleTheme_Normal);
    }
}
