package com.nd.im.friend.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 好友模块界面的基类：各界面使用 Toolbar 作为 ActionBar（应用主题无 ActionBar）
 */
public class BaseFriendCompatActivity extends AppCompatActivity {
}
