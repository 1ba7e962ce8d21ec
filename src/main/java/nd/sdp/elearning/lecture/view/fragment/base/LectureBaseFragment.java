/*
 * Base for the module's fragments, giving them a log hook and a toast helper.
 */
package nd.sdp.elearning.lecture.view.fragment.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import nd.sdp.elearning.lecture.util.ToastUtil;

/**
 * 所有fragment的基类
 */
public class LectureBaseFragment extends Fragment{

    /**
     * Uses the base class name, so all subclasses log under one tag.
     */
    protected final String TAG = LectureBaseFragment.class.getName();

    public LectureBaseFragment() {
        // Required empty public constructor
    }

    /**
     * 显示fragment
     */
    public void showFragment() {
        Log.i(TAG, this + "showFragment调用");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showMessage(CharSequence message) {
        // Null or empty messages produce no toast.
        if (TextUtils.isEmpty(message)){
            return;
        }
        ToastUtil.showShort(message);
    }
}
