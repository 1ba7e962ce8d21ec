package nd.sdp.elearning.lecture.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import nd.sdp.elearning.lecture.util.ToastUtil;

/**
 * 所有activity的基类：设置布局后依次读取intent、初始化视图、数据和监听
 */
public abstract class LectureBaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setViewResId());
        initIntent();
        initView();
        initData();
        initListener();
    }

    protected abstract int setViewResId();

    protected abstract void initIntent();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 统计用的页面id，不统计时返回null
     */
    protected abstract String getStatisticPageId();

    public void showMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.showShort(message);
    }
}
