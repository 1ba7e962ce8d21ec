package nd.sdp.elearning.autoform.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import nd.sdp.common.leaf.core.base.ErrorMessage;
import nd.sdp.common.leaf.core.base.ResultResponse;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.BizField;
import nd.sdp.elearning.autoform.model.BizField.SelectData;
import nd.sdp.elearning.autoform.model.BizForm;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.service.DictService;
import nd.sdp.elearning.autoform.service.FormService;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.CommonDialog;
import nd.sdp.elearning.autoform.widget.CommonDialog.ButtonClickListener;
import nd.sdp.elearning.autoform.widget.RoundProgress;
import nd.sdp.elearning.autoform.widget.SimpleHeader;
import nd.sdp.elearning.autoform.widget.form.FormField;
import nd.sdp.elearning.autoform.widget.form.FormField.FieldType;
import nd.sdp.elearning.autoform.widget.form.FormFieldView;
import nd.sdp.elearning.autoform.widget.form.FormFieldViewAgree;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

/**
 * Loads a form model, its dictionaries and any stored data, then renders the fields and submits
 * their values, to a new record or to an existing one.
 */
public class FormFragment extends BackHandledFragment implements FormFieldViewAgree.IAgreeCallback{

    SimpleHeader header;
    RelativeLayout rlTip;
    TextView tvTip;
    LinearLayout llForm;
    LinearLayout llBtnScrollContainer,llBtnFixedContainer;
    Button btnSubmit;
    IFormCallBack mCallBack;

    String formId;
    String dataId;
    String formTitle;
    String tip;
    String buttonStyle = BUTTON_SCORLL;

    BizForm bizForm = new BizForm();
    List<BizField> bizFields = new ArrayList<BizField>();
    Map<String, Object> data = new HashMap<>();
    List<FormField> fields = new ArrayList<>();
    List<FormField> aggreeFields = new ArrayList<FormField>();
    /**
     * This index is returned with the data id through IFormCallBack.updateDataId.
     */
    int mIndex ;//表单布局的Index

    Map<String, String> existData = new HashMap<>();

    private static final String KEY_INDEX = "KEY_INDEX";
    private static final String KEY_FROM_ID = "KEY_FROM_ID";
    private static final String KEY_FROM_TITLE = "KEY_FROM_TITLE";
    private static final String KEY_TIP = "KEY_TIP";
    private static final String KEY_DATA = "KEY_DATA";
    private static final String KEY_DATA_ID = "KEY_DATA_ID";
    private static final String KEY_BUTTON_STYLE = "KEY_BUTTON_STYLE";

    // 提交按钮固定显示
    private static final String BUTTON_FIX = "1";

    // 提交按钮需要滚动到最后
    private static final String BUTTON_SCORLL = "0";

    Dialog loading;

    /**
     * @param fromId
     *            表单模型 ID
     * @param dataId
     *            表单数据 ID (可能为空)
     */
    public static FormFragment getInstance(int index, String fromId, String dataId, String formTitle, String tip,
                                           String data, String buttonStyle) {

        FormFragment fragment = new FormFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        bundle.putString(KEY_FROM_ID, fromId);
        bundle.putString(KEY_DATA_ID, dataId);
        bundle.putString(KEY_FROM_TITLE, formTitle);
        bundle.putString(KEY_TIP, tip);
        bundle.putString(KEY_DATA, data);
        bundle.putString(KEY_BUTTON_STYLE, buttonStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.autoform_frgment_form, null);
        // Returning true consumes every touch on the root view, so touches that no child handles
        // are not passed any further.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Arguments must be read before initView, which uses tip and buttonStyle. requestForm runs
        // last because its callbacks use header and btnSubmit.
        initArgument();
        initView(view);
        requestForm();
        return view;
    }

    private void initView(View view) {
        header = (SimpleHeader) view.findViewById(R.id.header);
        header.bindLeftView(R.drawable.general_top_icon_back_transparent_android, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(false);
            }
        });

        rlTip= (RelativeLayout) view.findViewById(R.id.rl_tip);
        tvTip= (TextView) view.findViewById(R.id.tv_tip);
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
            rlTip.setVisibility(View.VISIBLE);
        }

        llForm = (LinearLayout) view.findViewById(R.id.ll_form);
        llBtnScrollContainer = (LinearLayout) view.findViewById(R.id.ll_scroll);
        llBtnFixedContainer  = (LinearLayout) view.findViewById(R.id.ll_scroll_fix);

        // 根据按钮样式选择提交按钮所在的容器
        if (BUTTON_FIX.equals(buttonStyle)) {
            llBtnFixedContainer.setVisibility(View.VISIBLE);
            llBtnScrollContainer.setVisibility(View.GONE);
            btnSubmit = (Button) view.findViewById(R.id.btn_submit_fix);
        } else {
            llBtnScrollContainer.setVisibility(View.VISIBLE);
            llBtnFixedContainer.setVisibility(View.GONE);
            btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        }

        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does nothing until refresh has built the fields.
                if (fields.isEmpty()) {
                    return;
                }
                submit();
            }
        });
    }

    public int getIndex() {
        return mIndex;
    }

    private void initArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIndex = bundle.getInt(KEY_INDEX);
            formId = bundle.getString(KEY_FROM_ID);
            dataId = bundle.getString(KEY_DATA_ID);
            formTitle = bundle.getString(KEY_FROM_TITLE);
            tip = bundle.getString(KEY_TIP);
            // If the JSON fails to parse, existData keeps its earlier value and the error is only
            // logged.
            getExistData(bundle.getString(KEY_DATA));
            // A missing style gives null, which selects the scrolling button because only "1"
            // means fixed.
            buttonStyle = bundle.getString(KEY_BUTTON_STYLE);
        }
    }

    void getExistData(String inData) {
        if (TextUtils.isEmpty(inData)) {
            return;
        }

        try {
            Gson gson = new Gson();
            existData = gson.fromJson(inData, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            String message = "：" + e.getMessage();
            Log.i("form", "解析传入扩展数据出错" + message);
        }
    }

    void requestForm() {
        loading = RoundProgress.show(getActivity());
        request(FormService.getForm(formId), new ResultResponse<BizForm>() {

            @Override
            public void onSuccess(BizForm result) {

                // bizFields is a flat list in which each extend field follows its parent.
                // Dictionary loading and validation both walk this list.
                bizForm = result;
                bizFields.clear();
                if (bizForm != null && bizForm.getLayoutSettings() != null
                        && bizForm.getLayoutSettings().getBizFields() != null) {
                    for (BizField bizField : bizForm.getLayoutSettings().getBizFields()) {
                        bizFields.add(bizField);
                        BizField extend = bizField.getExtend();
                        if (extend != null) {
                            bizFields.add(extend);
                        }
                    }
                }
                requestDict();
            }

            @Override
            public void onError(ErrorMessage error) {

                Log.e("form", error.getMsg() == null ? "" : error.getMsg());
                dismissLoading();
                ToastUtil.showShort(error.getMsg() == null ? getString(R.string.autoform_invalid_form)
                        : error.getMsg());
                exit(true);
            }
        });
    }

    @SuppressWarnings("unchecked")
    void requestDict() {

        Set<String> urls = new HashSet<>();
        for (final BizField field : bizFields) {
            // Region fields are left out when dictionaries are requested here.
            if (field.isRegion()) {
                // 过滤 level
                continue;
            }

            SelectData data = field.getSelectData();
            if (data == null) {
                continue;
            }

            String url = data.getExternalData();
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            // A cached dictionary is used directly. Only URLs with no cached entry are fetched,
            // and the set requests a URL shared by several fields only once.
            List<DictData> dicts = DictService.getDicts(url);
            if (dicts == null) {
                urls.add(url);
            } else {
                data.setDatas(dicts);
            }
        }

        // When no dictionary needs fetching, the form goes straight on to loading its data.
        if (urls.isEmpty()) {
            requestData();
            return;
        }

        // Copying the set into a list fixes an order, so the i-th zip result belongs to
        // tmpUrls.get(i).
        final List<String> tmpUrls = new ArrayList<>();
        tmpUrls.addAll(urls);

        List<Observable<List<DictData>>> list = new ArrayList<Observable<List<DictData>>>(tmpUrls.size());
        for (String url : tmpUrls) {

            list.add(DictService.agentData(url));
        }

        // zip emits once, after every dictionary request has produced a value, and passes the
        // results in the same order as list. Any single failure goes to onError and the form is
        // closed.
        Observable<List<List<DictData>>> obs = Observable.zip(list, new FuncN<List<List<DictData>>>() {

            @Override
            public List<List<DictData>> call(Object... args) {

                List<List<DictData>> values = new ArrayList<List<DictData>>(args.length);
                for (Object data : args) {

                    values.add((List<DictData>) data);
                }
                return values;
            }
        });

        Subscriber<List<List<DictData>>> subscriber = new Subscriber<List<List<DictData>>>() {

            @Override
            public void onNext(List<List<DictData>> datas) {

                // Each fetched dictionary is cached under its URL and given to every non-region
                // field whose external data is that URL, so fields sharing a URL are served by one
                // request.
                for (int i = 0; i < tmpUrls.size(); i++) {

                    DictService.putDicts(tmpUrls.get(i), datas.get(i));
                    for (final BizField field : bizFields) {
                        SelectData data = field.getSelectData();
                        if (data != null && !field.isRegion() && tmpUrls.get(i).equals(data.getExternalData())) {
                            data.setDatas(datas.get(i));
                        }
                    }
                }
                requestData();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                Log.e("form", "Request dict fail.", e);
                dismissLoading();
                ToastUtil.showShort(R.string.autoform_request_data_fail);
                exit(true);
            }
        };
        bind(obs).subscribe(subscriber);
    }

    void requestData() {
        if (TextUtils.isEmpty(dataId)) {
            // 没有数据意味着是新建一张表，新建的话要看看有没有扩展数据需要填充
            judgeDateAndRefresh();
            return;
        }

        request(FormService.getData(this.formId, dataId), new ResultResponse<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> result) {
                data = result;
                judgeDateAndRefresh();

            }

            // A failed data load still renders the form, without the stored values, after the
            // toast.
            @Override
            public void onError(ErrorMessage error) {

                ToastUtil.showShort(R.string.autoform_request_data_error);
                judgeDateAndRefresh();

            }
        });
    }

    /**
     * Passed-in data overrides loaded data key by key. For example, loaded {a:1} merged with {a:2,
     * b:3} gives {a:2, b:3}.
     */
    private void combineExistData() {
        if (existData == null || existData.size() == 0) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        }
        for (String key : existData.keySet()) {
            data.put(key, existData.get(key));
        }
    }

    private void judgeDateAndRefresh() {
        combineExistData();
        refresh();
    }

    void refresh() {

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
        // Views, fields and focus are cleared first so that another refresh does not add duplicate
        // rows.
        llForm.removeAllViews();
        fields.clear();
        FormService.clearFocusFormField();
        if (bizForm != null && bizForm.getLayoutSettings() != null
                && bizForm.getLayoutSettings().getBizFields() != null) {
            for (BizField bizField : bizForm.getLayoutSettings().getBizFields()) {
                // An extend field is placed right after its parent and linked to it as the
                // parent's child.
                FormField field = FormService.of(bizField, this);
                fields.add(field);
                BizField extend = bizField.getExtend();
                if (extend != null) {
                    FormField extendField = FormService.of(extend, this);
                    fields.add(extendField);
                    field.setChild(extendField);
                }
            }
        }
        // 最后一个字段不显示分割线
        if (!fields.isEmpty()) {
            // The last field is drawn without a divider line.
            fields.get(fields.size() - 1).setDrawLine(false);
        }
        // 如果“阅读并同意相关协议”为未选中,则提交按钮不给与响应
        if (this.aggreeFields == null) {
            aggreeFields = new ArrayList<FormField>();
        } else {
            aggreeFields.clear();
        }
        for (FormField field : this.fields) {
            if(field == null) {
                continue;
            }
            if(FieldType.AGREE.equals(field.getType())) {
                aggreeFields.add(field);
            }
            // Values are filled from data before each view is built from its field.
            FormService.setData(field, data);
            FormFieldView view = FormFieldView.of(getActivity(), field);
            llForm.addView(view);
        }
        dismissLoading();
        // 设置提交按钮是否可用
        setSubmitButtonEnable(checkAllAgreeItem());
    }

    FormField getFormField(String name) {
        if (name == null) {
            return null;
        }
        for (FormField field : fields) {
            if (field == null || !name.equals(field.getName())) {
                continue;
            }
            return field;
        }
        return null;
    }

    /**
     * Returns true at the first field that fails its validators, showing only that field's
     * message. Any result other than "CHECK_SUCCESS" counts as a failure. Names with no matching
     * FormField are skipped.
     */
    boolean invalid() {
        for (BizField bizField : bizFields) {
            FormField field = getFormField(bizField.getName());
            if (field == null) {
                continue;
            }

            String message = FormService.check(field, bizField.getValidators());
            if (!"CHECK_SUCCESS".equals(message)) {
                ToastUtil.showShort(message);
                return true;
            }
        }
        return false;
    }

    void submit() {
        // The progress dialog is shown before validation, so a validation failure must dismiss it
        // again.
        loading = RoundProgress.show(getActivity());
        if (invalid()) {
            dismissLoading();
            return;
        }

        Map<String, Object> submit = new HashMap<String, Object>();
        for (FormField field : fields) {
            // Unnamed fields are not submitted. If two fields share a name, the later one's value
            // wins.
            if (TextUtils.isEmpty(field.getName())) {
                continue;
            }
            submit.put(field.getName(), field.getValue());
        }

        // With no dataId the data is created by POST and the returned "id" is kept. Later submits
        // then update it with PUT.
        if (TextUtils.isEmpty(dataId)) {
            request(FormService.postData(formId, submit), new ResultResponse<Map<String, Object>>() {

                @Override
                public void onSuccess(Map<String, Object> result) {
                    dismissLoading();
                    dataId = String.valueOf(result.get("id"));
                    // Resetting the origin values makes the saved state the new baseline, so going
                    // back afterwards does not ask about unsaved changes.
                    saveValue();
                    if (mCallBack != null) {
                        mCallBack.updateDataId(dataId, mIndex);
                    }
                }

                @Override
                public void onError(ErrorMessage error) {
                    dismissLoading();
                    ToastUtil.showShort(error.getMsg());
                }
            });

        } else {
            request(FormService.putData(formId, dataId, submit), new ResultResponse<Void>() {

                @Override
                public void onSuccess(Void result) {
                    dismissLoading();
                    saveValue();
                    if (mCallBack != null) {
                        mCallBack.updateDataId(dataId, mIndex);
                    }

                }

                @Override
                public void onError(ErrorMessage error) {
                    dismissLoading();
                    ToastUtil.showShort(error.getMsg());
                }
            });
        }
    }

    void dismissLoading() {

        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * When re is false, this goes through the activity's normal back handling. When re is true, it
     * calls doBack directly, but only if the host is a MultFormActivity; otherwise it does
     * nothing.
     */
    void exit(boolean re) {
        if (!re) {
            getActivity().onBackPressed();
        } else {
            if (getActivity() instanceof MultFormActivity) {
                ((MultFormActivity) getActivity()).doBack();
            }
        }
    }

    /**
     * Returns true, consuming the back press, only when some field has changed. Leaving then
     * happens only on confirming the dialog. With no fields, or no changes, it returns false.
     */
    @Override
    protected boolean onBackPressed() {

        if (checkChange()) {
            CommonDialog dialog = CommonDialog.get(getActivity(), null, getActivity().getResources().getString(R.string.autoform_result_change),
                    new ButtonClickListener() {

                        @Override
                        public void onConfirm(Dialog dialog) {
                            if (getActivity() instanceof MultFormActivity) {
                                ((MultFormActivity) getActivity()).doBack();
                            }
                        }
                    });
            dialog.show();
            return true;
        }
        return false;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // mCallBack stays null unless the activity implements IFormCallBack, so submit results are
        // then not reported.
        if (activity instanceof IFormCallBack) {
            mCallBack = (IFormCallBack) activity;
        }
    }

    public interface IFormCallBack {
        public void updateDataId(String dataId, int index);
    }

    /**
     * Unchecking one agreement disables submit immediately. Checking one enables submit only if
     * all the others are checked as well.
     */
    @Override
    public void checkAgree(boolean checked) {
        // 如果“阅读并同意相关协议”为未选中,则提交按钮不给与响应
        if (!checked) {
            setSubmitButtonEnable(false);
        } else {
            //如果这里选中之后，则检测是否可以启用提交按钮
            setSubmitButtonEnable(checkAllAgreeItem());
        }
    }

    /**
     * 设置提交按钮是否可用
     * @param enable （true代表可用、false代表不可用）
     */
    public void setSubmitButtonEnable(boolean enable) {
        btnSubmit.setEnabled(enable);
    }

    /**
     * 检测阅读协议项是否全部选中
     * @return 选中返回true,否则返回false
     */
    private boolean checkAllAgreeItem() {
        boolean result = true;
        if(this.aggreeFields == null || this.aggreeFields.isEmpty()) {
            return true;
        }
        for(FormField formField : this.aggreeFields) {
            if(formField == null) {
                continue;
            }
            // A null value or false counts as unchecked. Any other value counts as checked.
            if(formField.getValue() == null || formField.getValue().equals(false)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 当输入框有变化时检测
     */
    private boolean checkChange() {
        boolean result = false;
        if(this.fields == null || this.fields.isEmpty()) {
            return result;
        }
        for(FormField formField : this.fields) {
            if(formField == null) {
                continue;
            }
            if(formField.checkIfChanged()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 当表单提交数据保存成功时候，将原始数据重置
     */
    private void saveValue() {
        if(this.fields == null || this.fields.isEmpty()) {
            return;
        }
        for(FormField formField : this.fields) {
            if(formField == null){
                continue;
            }
            formField.setOriginValue(formField.getValue());
        }
    }
}
