package setting.core.module.language.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elnerel.nd.social.settingui.R;
import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 语言选择页: 列出"跟随系统"及应用支持的语言, 当前语言为选中项
 */
public class LanguagePresenter extends BasePresenter<IListView<LanguageBean>> {

    public static final String TYPE_DEFAULT = "default";

    public void loadLanguages() {
        if (mView == null) {
            return;
        }
        Context context = AppFactory.instance().getApplicationContext();
        String current = AppFactory.instance().getAppLanguageType();
        boolean followSystem = TextUtils.isEmpty(current) || TYPE_DEFAULT.equals(current);

        List<LanguageBean> list = new ArrayList<>();
        String auto = context.getString(R.string.setting_language_auto);
        list.add(new LanguageBean(TYPE_DEFAULT, auto, auto, 0, followSystem));

        JSONObject supports = AppFactory.instance().getAppSupportedLanguages();
        if (supports != null) {
            Iterator<String> keys = supports.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                if (TYPE_DEFAULT.equals(type)) {
                    continue;
                }
                String name = supports.optString(type);
                list.add(new LanguageBean(type, name, type, 0, !followSystem && type.equals(current)));
            }
        }
        mView.setList(list);
    }
}
