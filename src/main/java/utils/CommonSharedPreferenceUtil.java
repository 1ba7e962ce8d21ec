package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用来SharedPreferences操作；
 */
public class CommonSharedPreferenceUtil {
    private SharedPreferences mSp;

    public CommonSharedPreferenceUtil(Context context, String name) {
        // One private preferences file per name.
        mSp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存或者更新
     *
     * @param k key
     * @param v value
     */
    public void saveItem(String k, String v) {
        // commit writes synchronously, blocking the caller. Its success flag is ignored.
        mSp.edit().putString(k, v).commit();
    }

    /**
     * 获取value
     *
     * @param k key
     * @return value | ""
     */
    public String getItem(String k) {
        // A missing key and a stored "" both return "".
        return mSp.getString(k, "");
    }

    /**
     * 删除一项
     *
     * @param k key
     */
    public void removeItem(String k) {
        mSp.edit().remove(k).commit();
    }
}
