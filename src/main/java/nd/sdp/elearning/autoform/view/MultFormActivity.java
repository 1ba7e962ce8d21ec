/*
 * Runs a sequence of forms one page at a time, where each page is a FormFragment built from the
 * same index of several parallel string lists passed in the launching Intent. The static start
 * methods pack those lists into extras, and onCreate reads them back through dealIntentData and
 * adds page 0. When a page reports through updateDataId, the activity either adds the next page
 * or, on the last page, finishes with result code 1 and the data id. The fragmentList stack
 * mirrors the fragment back stack: a back press goes first to the top page, then pops one page,
 * and on the first page finishes with result code 2 if a data id exists.
 */
package nd.sdp.elearning.autoform.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.util.ContextUtil;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.service.FormService;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.form.FormField;

/**
 * 多表单界面
 */
public class MultFormActivity extends BaseRxActivity implements FormFragment.IFormCallBack {

    /**
     * Intent extra keys shared by start and dealIntentData; each holds a list indexed by page,
     * except KEY_DATA_ID, which holds one id for all pages.
     */
    private static final String KEY_FROM_ID = "KEY_FROM_ID";
    private static final String KEY_DATA_ID = "KEY_DATA_ID";
    private static final String KEY_FROM_TITLE = "KEY_FROM_TITLE";
    private static final String KEY_TIP = "KEY_TIP";
    private static final String KEY_DATA = "KEY_DATA";
    private static final String KEY_BUTTON_STYLE = "KEY_BUTTON_STYLE";

    private static final String BUTTON_SCORLL = "0";
    private static final String BUTTON_FIX = "1";


    /**
     * Per-page lists read from the Intent; any list other than the id list may be null or shorter,
     * and getStringElement then gives null for that page.
     */
    List<String> mFormIdList;
    /**
     * Replaced each time a page reports through updateDataId, and returned to the caller when the
     * screen closes.
     */
    String mDataId;
    List<String> mFormTitleList;
    List<String> mFormTipList;
    List<String> mFormDataList;
    List<String> mFormButtonStyleList;

    /**
     * Pages in the order they were added, with the page that receives back presses on top; pushed
     * in showFormPage and in the onCreate restore path, popped only in doBack.
     */
    final Stack<FormFragment> fragmentList = new Stack<>();

    /**
     * 启动多表单
     *
     * @param context
     * @param formIds 表单ids 以逗号分隔 ,
     * @param dataId  数据id
     * @param title   表单标题 以逗号分隔 ,
     * @param tip     表单的提示 以逗号分隔 ,
     * @param data    表单的数据
     */
    public static void start(Context context, String formIds, String dataId, String title, String tip, String data, String buttonStyle, int requesCode) {
        if (context == null) {
            return;
        }

        // Comma lists become per-page lists, so "f1,f2" gives [f1, f2]; the data string is wrapped
        // whole instead of split, so only page 0 receives it.
        ArrayList<String> formIdList = convertListFromString(formIds);
        ArrayList<String> titleList = convertListFromString(title);
        ArrayList<String> tipList = convertListFromString(tip);

        ArrayList<String> buttonStyleList = convertListFromString(buttonStyle);
        start(context, formIdList, dataId, titleList, tipList, getList(data), buttonStyleList, requesCode);
    }

    /**
     * Returns null for null or empty input; String.split drops trailing empty pieces, so "a,,b,"
     * gives [a, "", b], three entries with an empty middle one.
     */
    private static ArrayList<String> convertListFromString(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] ids = value.split(",");
        if (ids.length > 0) {
            List<String> idList = new ArrayList<>();
            for (String item : ids) {
                item = item == null ? "" : item;
                idList.add(item);
            }
            return (ArrayList<String>) idList;
        } else {
            return null;
        }
    }

    /**
     * Wraps a non-empty value as a one-element list, otherwise returns null.
     */
    private static ArrayList<String> getList(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(value);
        return result;
    }

    /**
     * @param context
     * @param formIds     表单ids
     * @param dataId      数据id
     * @param title       表单标题
     * @param tip         表单的提示
     * @param data        表单的数据
     * @param buttonStyle 按钮的样式
     */

    public static void start(Context context, ArrayList<String> formIds, String dataId, ArrayList<String> title, ArrayList<String> tip, ArrayList<String> data, ArrayList<String> buttonStyle, int requestCode) {
        Intent intent = new Intent(context, MultFormActivity.class);
        intent.putStringArrayListExtra(KEY_FROM_ID, formIds);
        intent.putExtra(KEY_DATA_ID, dataId);
        intent.putStringArrayListExtra(KEY_FROM_TITLE, title);
        intent.putStringArrayListExtra(KEY_TIP, tip);
        intent.putStringArrayListExtra(KEY_DATA, data);
        intent.putStringArrayListExtra(KEY_BUTTON_STYLE, buttonStyle);
        // startActivityForResult exists only on Activity, so only an Activity caller gets the
        // result under requestCode; any other context starts the screen with no result coming
        // back.
        if (context instanceof Activity) {
            Activity activity = ContextUtil.getActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoform_activity_mul_form);
        // Must run before the page logic below, which reads mFormIdList.
        dealIntentData();
        // A fresh start adds page 0; after recreation the fragment manager has already restored
        // the pages, so they are found again by their index tags and pushed in index order,
        // leaving the highest restored page on top.
        if (savedInstanceState == null) {
            showFormPage(0);
        } else if (mFormIdList != null) {
            for (int i = 0; i < mFormIdList.size(); i++) {
                Object fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (fragment instanceof FormFragment) {
                    fragmentList.push((FormFragment) fragment);
                }
            }
        }
    }


    /**
     * Ignores positions outside the id list; each page is tagged with its index as a string for
     * the restore path in onCreate, and goes on the back stack so doBack can pop it.
     */
    private void showFormPage(int position) {
        if (mFormIdList != null && position >= 0 && position < mFormIdList.size()) {
            FormFragment formFragment = FormFragment.getInstance(position, getStringElement(mFormIdList, position), mDataId, getStringElement(mFormTitleList, position), getStringElement(mFormTipList, position),
                    getStringElement(mFormDataList, position), getStringElement(mFormButtonStyleList, position));
            // commitAllowingStateLoss lets the page be added even after the state has been saved,
            // for example when a page callback arrives late, at the cost that such a page may not
            // be restored.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.form_container, formFragment, String.valueOf(position))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            fragmentList.push(formFragment);
        }
    }

    private void dealIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            exit();
        }

        mFormIdList = intent.getStringArrayListExtra(KEY_FROM_ID);
        mDataId = intent.getStringExtra(KEY_DATA_ID);
        mFormTitleList = intent.getStringArrayListExtra(KEY_FROM_TITLE);
        mFormTipList = intent.getStringArrayListExtra(KEY_TIP);
        mFormDataList = intent.getStringArrayListExtra(KEY_DATA);
        mFormButtonStyleList = intent.getStringArrayListExtra(KEY_BUTTON_STYLE);

        // With no form id there is no page to show, so a message is shown and the screen closes.
        if (mFormIdList == null || mFormIdList.isEmpty()) {
            ToastUtil.showShort(R.string.autoform_invalid_form_id);
            exit();
        }
    }

    /**
     * Called by a page with its own index after it saves; with three form ids, pos 0 or 1 opens
     * the next page, while pos 2 finishes with result code 1 and the saved data id.
     */
    @Override
    public void updateDataId(String mDataId, int pos) {
        this.mDataId = mDataId;
        if (mFormIdList == null) {
            exit();
        } else if (pos == mFormIdList.size() - 1) {
            // 按下完成按钮    结束并且返回dataId
            int resultCode = 1;
            //表示修改或者保存并完成
            Intent data = new Intent();
            data.putExtra("dataId", mDataId);
            setResult(resultCode, data);
            exit();
        } else {
            showFormPage(pos + 1);
        }
    }

    /**
     * Bounds-checked lookup for the optional per-page lists; a null list or an out-of-range index
     * gives null.
     */
    private String getStringElement(List<String> list, int pos) {
        if (list == null) {
            return null;
        }
        if (pos >= 0 && pos < list.size()) {
            return list.get(pos);
        } else {
            return null;
        }
    }

    /**
     * Results from screens opened by a form field go to the field that FormService holds as
     * focused, and that focus is then cleared so a later result finds no field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FormField formField = FormService.getFocusFormField();
        if (formField != null && formField.getView() != null) {
            formField.getView().onResult(requestCode, resultCode, data);
            FormService.clearFocusFormField();
        }
    }

    /**
     * Does nothing when no page exists; otherwise the top page gets the first chance, and doBack
     * runs only if that page is null or returns false.
     */
    @Override
    public void onBackPressed() {
        if (fragmentList.empty()) {
            return;
        }
        BackHandledFragment selectedFragment = fragmentList.peek();

        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            // If selected fragment is not null and doesn't handle the back button
            // Handle back button for the manager, by default it's
            // handled by the activity
            doBack();
        }
    }

    /**
     * With more than one back stack entry, drops the top page and keeps fragmentList in step; on
     * the first page it closes the screen, setting result code 2 with the data id only if one has
     * been set, and no result otherwise.
     */
    public void doBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            fragmentList.pop();
        } else {
            if (!TextUtils.isEmpty(mDataId)) {
                //表示修改或者保存并完成
                int resultCode = 2;
                Intent data = new Intent();
                data.putExtra("dataId", mDataId);
                setResult(resultCode, data);
            }
            exit();
        }
    }

    /**
     * Hides the soft keyboard through the window's decor view token before finishing.
     */
    void exit() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }
}
