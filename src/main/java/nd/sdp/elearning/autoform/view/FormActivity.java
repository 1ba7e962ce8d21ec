/*
 * Loads a server-defined form, fills it and submits it as a new or updated record. onCreate reads
 * the intent extras, sets up the header, tip and submit button, and then starts a chain of steps.
 * requestForm flattens the layout's fields into bizFields, and requestDict fills select options
 * from the dict cache or the network. requestData loads saved values when a dataId is given, and
 * refresh merges in the extra data and builds one FormFieldView per field. submit validates every
 * field, then posts a new record or puts an existing one and returns formId and dataId with result
 * code 1. AGREE fields control whether the submit button is enabled, and onActivityResult hands
 * results to whichever field FormService marks as focused.
 */
package nd.sdp.elearning.autoform.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.base.ErrorMessage;
import nd.sdp.common.leaf.core.base.ResultResponse;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.BizField;
import nd.sdp.elearning.autoform.model.BizForm;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.service.DictService;
import nd.sdp.elearning.autoform.service.FormService;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.RoundProgress;
import nd.sdp.elearning.autoform.widget.SimpleHeader;
import nd.sdp.elearning.autoform.widget.form.FormField;
import nd.sdp.elearning.autoform.widget.form.FormFieldView;
import nd.sdp.elearning.autoform.widget.form.FormFieldViewAgree;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

/**
 * 自动表单显示界面
 */
public class FormActivity extends BaseRxActivity implements FormFieldViewAgree.IAgreeCallback, FormFieldView.IFormFieldViewCallback {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String KEY_FROM_ID   = "KEY_FROM_ID";
    private static final String KEY_DATA_ID   = "KEY_DATA_ID";
    private static final String KEY_FROM_TITLE   = "KEY_FROM_TITLE";
    private static final String KEY_TIP   = "KEY_TIP";
    private static final String KEY_DATA   = "KEY_DATA";
    private static final String KEY_BUTTON_STYLE   = "KEY_BUTTON_STYLE";

    /**
     * Values of the button style extra: only BUTTON_FIX selects the fixed button container, and
     * any other value, null included, selects the scrolling one.
     */
    private static final String BUTTON_SCORLL   = "0";
    private static final String BUTTON_FIX   = "1";

    String formId;
    String dataId;
    String formTitle;
    String tip;
    String buttonStyle = "0";

    SimpleHeader header;
    RelativeLayout rlTip;
    TextView tvTip;
    LinearLayout llForm;
    LinearLayout llBtnScrollContainer;
    LinearLayout llBtnFixedContainer;
    Button btnSubmit;

    //加载动画
    Dialog loading;

    /**
     * bizFields holds the field configs in display order, each followed by its extend field if it
     * has one; views and validation both follow this order.
     */
    BizForm bizForm = new BizForm();
    List<BizField> bizFields = new ArrayList<>();
    /**
     * Saved values keyed by field name, from getData with existData laid over them, and passed to
     * FormService.setData in refresh.
     */
    Map<String, Object> data = new HashMap<>();

    /**
     * Rebuilt in refresh with one FormField per BizField, and entries may be null; agreeFields is
     * the AGREE-typed subset that controls the submit button.
     */
    List<FormField> fields = new ArrayList<>();
    List<FormField> agreeFields = new ArrayList<>();

    /**
     * Extra values parsed from the KEY_DATA JSON extra, which win over server values with the same
     * key.
     */
    Map<String, String> existData = new HashMap<>();

    /**
     * 布局中所有formFiedView的Map
     */
    Map<String, FormFieldView> mViewMap = new HashMap<>();
    /**
     * 打开表单详情
     *
     * @param context
     * @param formId
     * @param dataId  已存在的数据ID
     */
    public static void start(Context context, String formId, String dataId, String formTitle, String tip, String data, String buttonStyle, int requestCode) {
        // requestCode only matters when context is an Activity, because only then is the form
        // started for a result.
        Intent i = new Intent(context, FormActivity.class);
        i.putExtra(KEY_FROM_ID, formId);
        i.putExtra(KEY_DATA_ID, dataId);
        i.putExtra(KEY_FROM_TITLE, formTitle);
        i.putExtra(KEY_TIP, tip);
        i.putExtra(KEY_DATA, data);
        i.putExtra(KEY_BUTTON_STYLE, buttonStyle);

        // Only an Activity caller receives the formId and dataId that submit returns with
        // setResult.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i,requestCode );
        } else {
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        formId = getIntent().getStringExtra(KEY_FROM_ID);
        dataId = getIntent().getStringExtra(KEY_DATA_ID);
        formTitle = getIntent().getStringExtra(KEY_FROM_TITLE);
        tip = getIntent().getStringExtra(KEY_TIP);

        // Parsed before the layout is built, but merged into data only after the form and its data
        // have loaded.
        getExistData(getIntent().getStringExtra(KEY_DATA));

        buttonStyle = getIntent().getStringExtra(KEY_BUTTON_STYLE);

        setContentView(R.layout.autoform_activity_form);

        header = (SimpleHeader) findViewById(R.id.header);
        header.bindLeftView(R.drawable.general_top_icon_back_transparent_android, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        rlTip = (RelativeLayout)findViewById(R.id.rl_tip);
        tvTip = (TextView)findViewById(R.id.tv_tip);
        if(!TextUtils.isEmpty(tip)){
            tvTip.setText(tip);
            rlTip.setVisibility(View.VISIBLE);
        }

        llForm = (LinearLayout) findViewById(R.id.ll_form);
        llBtnScrollContainer =  (LinearLayout) findViewById(R.id.ll_scroll);
        llBtnFixedContainer =  (LinearLayout) findViewById(R.id.ll_scroll_fix);

        // btnSubmit points to whichever button is visible, so later setText and setEnabled calls
        // reach the right one.
        if(BUTTON_FIX.equals(buttonStyle)){
            llBtnFixedContainer.setVisibility(View.VISIBLE);
            llBtnScrollContainer.setVisibility(View.GONE);
            btnSubmit = (Button) findViewById(R.id.btn_submit_fix);
        }else{
            llBtnScrollContainer.setVisibility(View.VISIBLE);
            llBtnFixedContainer.setVisibility(View.GONE);
            btnSubmit = (Button) findViewById(R.id.btn_submit);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fields stays empty until refresh has run, so taps made while the form is still
                // loading, or on a form with no fields, do nothing.
                if (fields.isEmpty()) {
                    return;
                }

                submit();
            }
        });
        //请求表单配置
        requestForm();
    }

    /**
     * 获取已存在的扩展数据
     */
    void getExistData(String result){
        // Null or empty input keeps the current map, and a parse error is only logged;
        // combineExistData accepts a null result too.
        try{
            if(TextUtils.isEmpty(result)){
                return;
            }
            Gson gson = new Gson();
            existData = gson.fromJson(result, new TypeToken<Map<String, Object>>() {}.getType());
        }catch (Exception e){
            String errDesc = "：" + e.getMessage();
            Log.i("form", "解析传入扩展数据出错" + errDesc );
        }
    }

    /**
     * 请求表单
     */
    void requestForm() {
        // This dialog stays up through requestDict and requestData and is dismissed by refresh or
        // by an error path.
        loading = RoundProgress.show(this);
        request(FormService.getForm(formId), new ResultResponse<BizForm>() {
            @Override
            public void onSuccess(BizForm result) {
                bizForm = result;
                bizFields.clear();

                // A null form or a missing layout leaves bizFields empty, so the chain still
                // continues and refresh shows an empty form.
                if (bizForm != null && bizForm.getLayoutSettings() != null && bizForm.getLayoutSettings().getBizFields() != null) {
                    for (BizField field : bizForm.getLayoutSettings().getBizFields()) {
                        bizFields.add(field);

                        // The extend field goes right after its parent, e.g. A (with extend A2)
                        // and B give A, A2, B.
                        if (field.getExtend() != null) {
                            bizFields.add(field.getExtend());
                        }
                    }
                }

                requestDict();
            }

            @Override
            public void onError(ErrorMessage error) {
                Log.e("form", error.getMsg() == null ? "" : error.getMsg());
                dismissLoading();
                ToastUtil.showShort(R.string.autoform_invalid_form);
                // The form can't be shown without its configuration, so the activity closes.
                FormActivity.this.exit();
            }
        });
    }

    /**
     * 如果有需要，请求字典
     */
    void requestDict() {
        // A set, so fields sharing one dictionary URL cause one request.
        final Set<String> urls = new HashSet<>();

        for (BizField field : bizFields) {
            // Region fields are skipped here and again when results arrive, so they never get
            // options from this step.
            if (field.isRegion()) {
                continue;
            }
            BizField.SelectData selectData = field.getSelectData();
            if (selectData == null) {
                continue;
            }
            String url = selectData.getExternalData();
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            // A cached list, even an empty one, is applied at once; only a null (a cache miss)
            // sends the URL to the network.
            List<DictData> datas = DictService.getDicts(url);
            if(datas == null) {
                urls.add(url);
            }else{
                selectData.setDatas(datas);
            }
        }

        // Nothing left to fetch, so the chain moves straight on to loading the record.
        if (urls.isEmpty()) {
            requestData();
            return;
        }

        // The set is copied to a list to fix one order, so index i in the zip result belongs to
        // sourceUrl.get(i).
        final List<String> sourceUrl = new ArrayList<String>();
        sourceUrl.addAll(urls);

        List<Observable<List<DictData>>> observables = new ArrayList<>(sourceUrl.size());
        for (String url : sourceUrl) {
            observables.add(DictService.agentData(url));
        }

        // zip emits once every request has emitted, with args in the same order as observables; a
        // single failure goes to onError and closes the form.
        Observable<List<List<DictData>>> observable = Observable.zip(observables, new FuncN<List<List<DictData>>>() {
            @Override
            public List<List<DictData>> call(Object... args) {
                List<List<DictData>> results = new ArrayList<>(args.length);

                for (Object arg : args) {
                    //noinspection unchecked
                    results.add((List<DictData>) arg);
                }

                return results;
            }
        });
        bind(observable).subscribe(new Subscriber<List<List<DictData>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("form", "Request dict fail.", e);
                dismissLoading();
                ToastUtil.showShort(R.string.autoform_request_data_fail);
                FormActivity.this.exit();
            }

            @Override
            public void onNext(List<List<DictData>> result) {
                // Each list is cached and then applied to every non-region field whose external
                // data URL matches, so fields sharing a URL get the same list.
                for (int i = 0; i < sourceUrl.size(); i++){
                    DictService.putDicts(sourceUrl.get(i), result.get(i));
                    for(BizField field : bizFields){
                        BizField.SelectData selectData = field.getSelectData();
                        if(selectData == null || field.isRegion()){
                            continue;
                        }
                        if(sourceUrl.get(i).equals(selectData.getExternalData())){
                            selectData.setDatas(result.get(i));
                        }
                    }
                }

                requestData();
            }
        });
    }

    /**
     * 请求表单数据
     */
    void requestData() {
        // Without a dataId this is a new record, so there are no saved values to fetch.
        if (TextUtils.isEmpty(dataId)) {
            judgeDateAndRefresh();
            return;
        }

        request(FormService.getData(formId, dataId), new ResultResponse<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                data = result;
                judgeDateAndRefresh();
            }

            @Override
            public void onError(ErrorMessage error) {
                Log.e("form", error.getMsg() == null ? "" : error.getMsg());
                ToastUtil.showShort(R.string.autoform_request_data_error);

                //数据加载出错，继续显示空白表单
                judgeDateAndRefresh();
            }
        });
    }

    /**
     * 组装扩展数据数据
     */
    private void combineExistData(){
        // Extra values override server values, e.g. server {name:a} plus extra {name:b, x:1} gives
        // {name:b, x:1}.
        if(existData == null || existData.size() == 0){
            return;
        }

        // getData may have returned null, so a fresh map is made to hold the extra values.
        if(data == null){
            data = new HashMap<>();
        }
        for ( String key : existData.keySet() ){
            data.put(key, existData.get(key));
        }
    }

    /**
     * 判断是否合并数据并刷新表单布局
     */
    private void judgeDateAndRefresh(){
        //组装扩展数据
        combineExistData();
        refresh();
    }
    /**
     * 显示表单
     */
    void refresh() {
        // A title passed in the intent takes priority over the form's own title.
        if (!TextUtils.isEmpty(formTitle)) {
            header.setCenterText(formTitle);
        } else if (bizForm != null) {
            header.setCenterText(bizForm.getTitle());
        }

        if (bizForm != null && !TextUtils.isEmpty(bizForm.getButton())) {
            btnSubmit.setText(bizForm.getButton());
        } else {
            btnSubmit.setText(getString(R.string.autoform_submit));
        }

        // Everything is cleared before rebuilding, so refresh can run again without duplicate
        // views or list entries.
        llForm.removeAllViews();
        agreeFields.clear();
        fields.clear();
        mViewMap.clear();

        // The old FormField objects are thrown away, so any field still marked as focused in
        // FormService is cleared too.
        FormService.clearFocusFormField();

        for (BizField field : bizFields) {
            fields.add(FormService.of(field, this));
        }

        // Only the last entry gets no separator line.
        if (!fields.isEmpty()) {
            fields.get(fields.size() - 1).setDrawLine(false);
        }

        for (FormField field : fields) {
            // Null entries get no view, and getFormField and checkAllAgreeItem skip them as well.
            if (field == null) {
                continue;
            }

            if(FormField.FieldType.AGREE.equals(field.getType())){
                agreeFields.add(field);
            }

            // Saved values are set on the field before its view is created from it.
            FormService.setData(field, data);
            FormFieldView v = FormFieldView.of(this, field);
            llForm.addView(v);

            //放入FormFiledView的View
            if (!TextUtils.isEmpty(field.getName()) ){
                // Views are keyed by field name, so duplicate names keep only the last view.
                mViewMap.put(field.getName(), v);
            }
        }

        dismissLoading();

        //第一次刷新页面之后检测所有的同意校验类字段，进行底部按钮的可点判断
        setSubmitButtonEnable(checkAllAgreeItem());
    }

    /**
     * Linear search that returns the first field with this name, or null when the name is null or
     * not found.
     */
    FormField getFormField(String name) {
        if (name == null) {
            return null;
        }

        for (FormField field : fields) {
            if (field != null && name.equals(field.getName())) {
                return field;
            }
        }

        return null;
    }

    /**
     * 格式校验
     * @return
     */
    boolean invalid() {
        // Runs in layout order and stops at the first failing field, showing its message;
        // "CHECK_SUCCESS" is the only passing result, and fields with no FormField match are
        // skipped.
        for (BizField BizField : bizFields) {
            FormField field = getFormField(BizField.getName());
            if (field == null) {
                continue;
            }

            String error = FormService.check(field, BizField.getValidators());
            if (!"CHECK_SUCCESS".equals(error)) {
                ToastUtil.showShort(error);
                return true;
            }
        }

        return false;
    }

    /**
     * 提交所有数据
     */
    void submit() {
        // The dialog is shown before validation, so the failure path must dismiss it.
        loading = RoundProgress.show(this);

        if (invalid()) {

            dismissLoading();
            return;
        }

        Map<String, Object> postData = new HashMap<>();

        // Nameless fields are left out, and if two fields share a name the later value wins.
        for (FormField field : fields) {
            if (TextUtils.isEmpty(field.getName())) {
                continue;
            }

            postData.put(field.getName(), field.getValue());
        }

        // No dataId means create with POST; otherwise the existing record is updated with PUT.
        if (TextUtils.isEmpty(dataId)) {
            request(FormService.postData(formId, postData), new ResultResponse<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> result) {
                    // The new id is kept as text; a response without an id key gives the string
                    // "null".
                    dataId = String.valueOf(result.get("id"));

                    Intent intent = new Intent();
                    intent.putExtra("formId", formId);
                    intent.putExtra("dataId", dataId);
                    // Result code 1 with formId and dataId is what the caller sees after a save;
                    // the update branch returns the same.
                    FormActivity.this.setResult(1, intent);

                    dismissLoading();
                    FormActivity.this.exit();
                }

                // On failure the activity stays open with the user's input, so submitting again is
                // possible.
                @Override
                public void onError(ErrorMessage error) {
                    dismissLoading();
                    ToastUtil.showShort(error.getMsg());
                }
            });
        } else {
            request(FormService.putData(formId, dataId, postData), new ResultResponse<Void>() {
                @Override
                public void onSuccess(Void result) {

                    Intent intent = new Intent();
                    intent.putExtra("formId", formId);
                    intent.putExtra("dataId", dataId);
                    FormActivity.this.setResult(1, intent);

                    dismissLoading();
                    FormActivity.this.exit();
                }

                @Override
                public void onError(ErrorMessage error) {
                    dismissLoading();
                    ToastUtil.showShort(error.getMsg());
                }
            });
        }
    }

    /**
     * Setting loading to null makes repeated calls do nothing.
     */
    void dismissLoading(){
        if(loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * checkChange's result is only logged; the keyboard is hidden before finish so it doesn't stay
     * on screen after the form closes.
     */
    void exit() {
        boolean flag = checkChange();
        if(flag){
            Log.i("form", "checkChange true---------------------");
        }
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to the field FormService marks as focused, and the mark is cleared so a
        // later result can't reach the same field.
        FormField field = FormService.getFocusFormField();
        if (field == null || field.getView() == null) {
            return;
        }

        field.getView().onResult(requestCode, resultCode, data);
        FormService.clearFocusFormField();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    /**
     * 校验同意字段勾选情况的接口回调
     * @param isChecked
     */
    @Override
    public void checkAgree(boolean isChecked) {
        // Unchecking one box disables the button at once, but checking one needs a full scan
        // because other boxes may still be unchecked.
        if(!isChecked){
            setSubmitButtonEnable(false);
        }else{
            setSubmitButtonEnable(checkAllAgreeItem());
        }
    }

    /**
     * 校验所有校验字段是否全勾选
     * @return
     */
    private boolean checkAllAgreeItem(){
        // With no AGREE fields this returns true; a value counts as checked when it is non-null
        // and not Boolean false, so null counts as unchecked.
        if(agreeFields != null && !agreeFields.isEmpty()) {
            for (FormField field : agreeFields) {
                if (field == null) {
                    continue;
                }

                if (field.getValue() != null && !field.getValue().equals(false)) {
                    //true 表示勾选了
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The one place that enables or disables the submit button chosen in onCreate.
     */
    public void setSubmitButtonEnable(boolean canEnable){
        btnSubmit.setEnabled(canEnable);
    };

    /**
     * 检测所有字段，如果有任意字段发生改变，返回true
     * @return
     */
    private boolean checkChange() {
        // Returns true at the first non-null field that reports a change, and false when fields is
        // empty.
        if(this.fields != null && !this.fields.isEmpty() ) {
            for (FormField field : this.fields) {
                if (field == null) {
                    continue;
                }
               if(field.checkIfChanged()){
                   return true;
               }

            }
        }

        return false;
    }

    /**
     * 可由外界推送数据更新进某个表单项
     * @param filedName 字段唯一标识，用于指定唯一要刷新的项
     * @param updateObject 要推送的实体
     */
    @Override
    public void push(String filedName, Object updateObject){
        // Sets the value on the first field with this name; null or unknown names are ignored.
        FormField formField = getFormField(filedName);
        if(formField != null){
            formField.setValue(updateObject);
            FormFieldView formFieldView = mViewMap.get(filedName);
        }

    }
}
