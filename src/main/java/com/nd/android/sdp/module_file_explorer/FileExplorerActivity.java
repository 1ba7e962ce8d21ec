package com.nd.android.sdp.module_file_explorer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * 按目录浏览并选择文件（起始目录为 extra CUR_PATH）；选好后以 "paths" 返回文件路径
 */
public class FileExplorerActivity extends AppCompatActivity implements FileExplorerFragment.FileExplorerInterface {

    private static final String TAG_FRAGMENT = "file_explorer";

    private FileExplorerFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_explorer_activity_file_explorer);
        mFragment = (FileExplorerFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (mFragment == null) {
            mFragment = new FileExplorerFragment();
            mFragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.file_explorer_container, mFragment, TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回键先交给页面（收起路径列表、回到上一级目录），页面不处理时关闭
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.onBack()) {
            return;
        }
        super.onBackPressed();
    }
}
