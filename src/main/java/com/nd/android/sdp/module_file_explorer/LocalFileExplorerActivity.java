package com.nd.android.sdp.module_file_explorer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.sdp.module_file_explorer.adapter.FMLocalFileAdapter;
import com.nd.android.sdp.module_file_explorer.helper.ContentUriUtil;
import com.nd.android.sdp.module_file_explorer.memory.FMMemoryFactory;
import com.nd.android.sdp.module_file_explorer.memory.IFMMemory;
import com.nd.android.sdp.module_file_explorer.memory.LocalFileExplorerMemory;
import com.nd.android.sdp.module_file_explorer.presenter.IUri2FilePresenter;
import com.nd.android.sdp.module_file_explorer.presenter.impl.IView;
import com.nd.android.sdp.module_file_explorer.presenter.impl.Uri2FilePresenter;
import com.nd.android.sdp.module_file_explorer.saf.AndroidSafResponse;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地文件选择：列出文件来源（手机存储、SD 卡、系统文件管理器；分区存储下为系统文件选择页），
 * 只有一个来源时直接打开它。选好的文件以 {@link FileExplorerConst#RESULT_KEY} 返回路径列表。
 */
public class LocalFileExplorerActivity extends AppCompatActivity implements IView {

    /** 按目录浏览（FileExplorerActivity） */
    private static final int REQUEST_BROWSE = 4112;
    /** 系统文件选择页（分区存储） */
    private static final int REQUEST_SAF = 4114;
    /** 网盘 */
    private static final int REQUEST_NET_DISK = 4115;

    /** 文件来源 */
    protected List<IFMMemory> mMemories;

    private IUri2FilePresenter mUri2FilePresenter;
    private ProgressDialog mPendingDialog;
    /** 待复制成文件的 Uri 与已得到的路径 */
    private final List<Uri> mPendingUris = new ArrayList<>();
    private final ArrayList<String> mCopiedPaths = new ArrayList<>();

    public static void startSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LocalFileExplorerActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_explorer_activity_local_file_explorer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.file_explorer_action_bar_title_file_pick);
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

        mUri2FilePresenter = new Uri2FilePresenter(this);
        mMemories = FMMemoryFactory.INSTANCE.create(this);
        ListView listView = (ListView) findViewById(R.id.lvMemories);
        listView.setAdapter(new FMLocalFileAdapter(this, mMemories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMemories.get(position).onClick(LocalFileExplorerActivity.this);
            }
        });
        // 只有一个来源时不必再选，直接打开
        if (savedInstanceState == null && mMemories.size() == 1) {
            mMemories.get(0).onClick(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BROWSE || requestCode == REQUEST_NET_DISK) {
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            if (requestCode == LocalFileExplorerMemory.REQUEST_CODE && data != null && data.getData() != null) {
                String path = ContentUriUtil.getPath(this, data.getData());
                if (path != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(path);
                    finishWithPaths(list);
                } else {
                    copyUris(Collections.singletonList(data.getData().toString()));
                }
                return;
            }
            if (requestCode == REQUEST_SAF) {
                List<String> uris = AndroidSafResponse.newAndroidSafResponse()
                        .requestCode(REQUEST_SAF)
                        .onActivityResultRequestCode(requestCode)
                        .onActivityResultResultCode(resultCode)
                        .resultData(data)
                        .build()
                        .getUris();
                if (!uris.isEmpty()) {
                    copyUris(uris);
                    return;
                }
            }
        }
        // 只有一个来源时，它被取消即结束选择
        if (mMemories == null || mMemories.size() == 1) {
            finish();
        }
    }

    /**
     * 逐个把 Uri 复制成本地文件，全部完成后返回
     */
    private void copyUris(List<String> uris) {
        mPendingUris.clear();
        mCopiedPaths.clear();
        for (String uri : uris) {
            mPendingUris.add(Uri.parse(uri));
        }
        copyNext();
    }

    private void copyNext() {
        if (mPendingUris.isEmpty()) {
            finishWithPaths(new ArrayList<>(mCopiedPaths));
            return;
        }
        mUri2FilePresenter.uri2File(getApplicationContext(), mPendingUris.remove(0));
    }

    private void finishWithPaths(ArrayList<String> paths) {
        Intent result = new Intent();
        result.putStringArrayListExtra(FileExplorerConst.RESULT_KEY, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void pending() {
        if (mPendingDialog == null) {
            mPendingDialog = new ProgressDialog(this);
            mPendingDialog.setMessage(getString(R.string.file_explorer_loading));
            mPendingDialog.setCancelable(false);
        }
        mPendingDialog.show();
    }

    @Override
    public void dimissPending() {
        if (mPendingDialog != null && mPendingDialog.isShowing()) {
            mPendingDialog.dismiss();
        }
        // 一个 Uri 复制结束（成功或失败）后接着复制下一个；等本次回调结束再开始
        if (!isFinishing()) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        copyNext();
                    }
                }
            });
        }
    }

    @Override
    public void onUri2FileSucs(String path) {
        mCopiedPaths.add(path);
    }

    @Override
    public void onUri2FileFaild(Throwable throwable) {
        ToastUtils.display(this, R.string.file_explorer_file_ext_error);
    }

    @Override
    protected void onDestroy() {
        if (mUri2FilePresenter != null) {
            mUri2FilePresenter.quit();
        }
        if (mPendingDialog != null && mPendingDialog.isShowing()) {
            mPendingDialog.dismiss();
        }
        super.onDestroy();
    }
}
