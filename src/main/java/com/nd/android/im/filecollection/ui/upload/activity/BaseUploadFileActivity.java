package com.nd.android.im.filecollection.ui.upload.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件界面基类：选本地文件（系统文件选择器），可切换目标目录，点上传把所选文件传到目标目录
 */
public abstract class BaseUploadFileActivity extends BaseUploadCommonActivity {

    /**
     * 选本地文件的RequestCode（子类选目录用4097）
     */
    protected static final int REQUEST_CODE_PICK_FILE = 4098;

    protected Toolbar mToolbar;
    protected TextView mTvTargetDir;
    protected Button mBtnSelectDir;
    protected ListView mLvFiles;
    protected Button mBtnPick;
    protected Button mBtnUpload;

    /**
     * 已选的本地文件路径
     */
    protected ArrayList<String> mLocalPathList = new ArrayList<>();
    protected ArrayAdapter<String> mFileNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter取不到群空间时已要求结束
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_base_upload);
        initView();
        showTargetDir();
        // 进入界面即打开文件选择器
        if (savedInstanceState == null) {
            pickFiles();
        }
    }

    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getDefaultTitle());
        }
        mTvTargetDir = (TextView) findViewById(R.id.tv_target_dir);
        mBtnSelectDir = (Button) findViewById(R.id.btn_select_dir);
        mLvFiles = (ListView) findViewById(R.id.lv_files);
        mBtnPick = (Button) findViewById(R.id.btn_pick);
        mBtnUpload = (Button) findViewById(R.id.btn_upload);

        mFileNameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mLvFiles.setAdapter(mFileNameAdapter);

        mBtnSelectDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSelectActivity();
            }
        });
        mBtnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFiles();
            }
        });
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocalPathList.isEmpty()) {
                    toast(R.string.cscollection_tips_select_upload_file);
                    return;
                }
                upload(mLocalPathList);
            }
        });
    }

    protected String getDefaultTitle() {
        return getString(R.string.cscollection_title_upload_file);
    }

    /**
     * 选择器可选的文件类型
     */
    protected String getMimeType() {
        return "*/*";
    }

    /**
     * 打开系统文件选择器，可多选
     */
    protected void pickFiles() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(getMimeType());
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK_FILE || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = getLocalPath(uri);
            // 取不到本地路径的（如云端文件）和已选过的不再加入
            if (!TextUtils.isEmpty(path) && !mLocalPathList.contains(path)) {
                mLocalPathList.add(path);
            }
        }
        showLocalFiles();
    }

    /**
     * file://直接取路径，content://从媒体库取本地路径
     */
    protected String getLocalPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    protected void showLocalFiles() {
        mFileNameAdapter.clear();
        for (String path : mLocalPathList) {
            mFileNameAdapter.add(new File(path).getName() + "  " + FileUiUtils.getSize(new File(path).length()));
        }
        mFileNameAdapter.notifyDataSetChanged();
    }

    protected void showTargetDir() {
        // 目标目录可能在界面建好前就取到
        if (mTvTargetDir != null) {
            mTvTargetDir.setText(getString(R.string.cscollection_label_upload_to, getTargetDirName()));
        }
    }

    @Override
    public void getDataSuccess(ICSEntity entity) {
        super.getDataSuccess(entity);
        showTargetDir();
    }
}
