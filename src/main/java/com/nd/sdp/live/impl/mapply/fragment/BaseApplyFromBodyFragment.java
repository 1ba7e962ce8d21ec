/*
 * Renders a live-session application form and collects its values for submission. A subclass
 * supplies four decisions: whether the form is editable, whether images can be added, whether the
 * audit area shows, and how the remind-user and watch-permission pickers start. The form is filled
 * from a serialized ApplyForm in the arguments when one is present. Otherwise it starts blank and
 * asks the presenter for base data and push products. Picker screens report back through
 * onActivityResult by request code and update shared fields such as beginCalendar, duration,
 * hostUid, remindUsers and orgList, which getApplySubmitRequest later reads. User and org labels
 * first show raw ids, then are swapped for names resolved in the background.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialogFragment;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.bean.RegionalOptions;
import com.nd.sdp.live.core.list.bean.SlotTimeBean;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IApplyFormBodyContract;
import com.nd.sdp.live.core.mapply.presenter.imp.ApplyFormBodyPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.uploadbar.ImageEntity;
import com.nd.sdp.live.impl.base.uploadbar.ImageUploadBar;
import com.nd.sdp.live.impl.mapply.RemindTimeGen;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;
import com.nd.sdp.live.impl.mapply.ui.PushTypeSelActivity;
import com.nd.sdp.live.impl.mapply.ui.RegionalOptionsActivity;
import com.nd.sdp.live.impl.mapply.ui.RemindTimeSelActivity;
import com.nd.sdp.live.impl.mapply.ui.SlotTimeSelActivity;
import com.nd.sdp.live.impl.mapply.widget.ApplyIntervalDialog;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.social3.org.Org;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 * Description
 *      申请表单基类fragment，包含所有申请表单项
 *      派生出的子类根据需求显示不同的表单项
 */
public abstract class BaseApplyFromBodyFragment extends BaseFragment implements View.OnClickListener,
        IApplyFormBodyContract.View, OnResultListener {

    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    /**
     * Argument keys read in configComponent. The first holds a Serializable ApplyForm, the second
     * a Serializable OrgConfigResp; either may be absent.
     */
    protected static final String BUNDLE_FROM_KEY = "BUNDLE_FROM_KEY";
    protected static final String BUNDLE_ORG_CONFIG_KEY = "BUNDLE_ORG_CONFIG_KEY";

    public static final String KYE_FORM = "KYE_FORM";
    public static final String KYE_ORG_CONFIG = "KYE_ORG_CONFIG";

    public static final String KYE_AID = "KYE_AID";
    /**
     * Activity results with this code are passed to imageUploadBar.onRcvImageResult and not
     * handled here.
     */
    public static final int REQUEST_CHOOSE_IMAGE_CODE = 8001;

    /**
     * Request code given to queryUser in selectProposer; the matching result carries the chosen id
     * in the "uid" extra.
     */
    protected final int REQUEST_CHOOSE_USER_CODE = 8000;
    protected final int CODE_CHOOSE_PERSON = 1800;//选择提醒人
    protected final int CODE_SELECT_REMIND_TIME = 1801;//选择提醒时间
    protected final int CODE_SELECT_PUSH_TYPE = 1802;//选择推流分辨率
    protected final int CODE_SELECT_LIVE_SESSION = 1803;//选择时段
    /**
     * The result for this code carries a string list under "nodeIds", which replaces orgList.
     */
    protected final int CODE_CHOOSE_ORG = 1804;//选择成员
    protected final int CODE_SELECT_REGIONAL_OPTIONS = 1805; //选择适用范围


    //申请人姓名
    protected TextView tvProposer;
    //申请标题
    protected EditText etTitle;
    //开课人
    protected TextView tvHost;
    /**
     * Each arrow ImageView marks its row as tappable; enableEdit hides these arrows when the form
     * is read-only.
     */
    protected ImageView ivHostArrow;
    //开始日期
    protected TextView tvBeginDate;
    protected ImageView ivBeginDateArrow;
    //开始时间
    protected TextView tvBeginTime;
    protected ImageView ivBeginTimeArrow;
    //时长
    protected TextView tvDuring;
    protected ImageView ivDuringArrow;
    //推流设置
    protected TextView tvPushType;
    protected ImageView ivPushTypeArrow;

    /**
     * 提醒人
     */
    protected TextView tvRemindList;
    protected ImageView ivRemindListArrow;

    /**
     * 提前到达提醒
     */
    protected TextView tvRemindTime;
    protected ImageView ivRemindTimeArrow;

    //申请理由
    protected EditText etReason;
    //图片上传控件
    protected ImageUploadBar imageUploadBar;

    //审核区域
    protected LinearLayout layoutAudit;
    //审核标题
    protected TextView tvAuditTitle;

    /**
     * Shows the review summary from the loaded form, or text pushed in through setAuditText.
     */
    protected TextView tvAudit;

    //时段
    protected TextView tvSlotTime;
    /**
     * Row container for the slot picker; configComponent hides it, together with tvSlotTimeTip,
     * when the org config live_limit is -1.
     */
    protected LinearLayout llSlotTime;
    protected ImageView ivSlottimeArrow;

    /**
     * Free-text watch limit, prefilled from the form or the org config; getApplySubmitRequest
     * parses it into the submitted watch_limit.
     */
    protected EditText etWatchLimit;

    //考试提示
    protected TextView tvSlotTimeTip;
    //选择观看权限
    protected TextView tvWatchPermission;
    protected ImageView ivWatchPermissionArrow;

    /**
     * Shown only when GetOrgConfigDao.OrgConfig.PRODUCT_TYPE is 3, the same condition under which
     * scope_type is submitted.
     */
    protected LinearLayout llRegionalOptions;
    protected TextView tvRegionalOptions;
    protected ImageView ivRegionalOptionsArrow;
    /**
     * 选择的提醒时间
     * 可以为自选和提前X分钟
     * {@link ApplyRemindTimeData.RemindTimeType}
     */
    protected ApplyRemindTimeData remindTimeObj;
    //选择的推流类型
    protected Product anchorTypeObj;
    //开始时间
    protected Calendar beginCalendar;
    //开课时长
    protected long duration;
    //开课人id
    protected String hostUid;

    //选择的提醒人
    protected ArrayList<String> remindUsers = new ArrayList<>();

    /**
     * Org node ids kept as strings for display; getApplySubmitRequest converts each one to Long,
     * so every entry must parse as a long.
     */
    protected ArrayList<String> orgList = new ArrayList<>();

    //推流分辨率列表
    protected List<Product> products = new ArrayList<>();

    //课程体系考试面授时段
    protected SlotTimeBean slotTimeBean = null;

    //行政主管部门配置信息
    OrgConfigResp orgConfigResp = null;
    //适用范围(普通不需要选择)
    protected RegionalOptions regionalOptionsObj;

    /**
     * Created in configComponent before setPageData, which needs it for a blank form, and
     * destroyed in onDestroy.
     */
    private IApplyFormBodyContract.Presenter presenter;
    /**
     * Source of the push product list used to match the form's anchor_type to a product.
     */
    private ProductDao productDao = new ProductDao();
    /**
     * Holds only the product-list load started in setPageData; it is cancelled before a new load
     * and in onDestroy.
     */
    private Subscription subscription;
    /**
     * Maps a stored remind type and time back to an ApplyRemindTimeData; constructData must run
     * before a lookup.
     */
    private RemindTimeGen remindTimeGen = new RemindTimeGen();


    /**
     * Routes clicks by view id. Listeners are attached in enableEdit, so a read-only form only
     * ever dispatches the remind-list and watch-permission taps.
     */
    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.tv_host) {
            selectProposer();
        } else if (vID == R.id.tv_begin_date || vID == R.id.tv_begin_time) {
            selectTime();
        } else if (vID == R.id.tv_begin_date || vID == R.id.tv_begin_time) {
            selectTime();
        } else if (vID == R.id.tv_during) {
            selectDuring();
        } else if (vID == R.id.tv_push_type) {
            selectPushType();
        } else if (vID == R.id.tv_remind_list) {
            selectRemindList();
        } else if (vID == R.id.tv_remind_time) {
            selectRemindTime();
        } else if (vID == R.id.tv_slottime) {
            selectSlotTime();
        } else if (vID == R.id.tv_watch_permission) {
            selectWatchPermission();
        } else if (vID == R.id.tv_regional_options) {
            selectRegionalOptions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so it is not attached to container; the
        // fragment framework attaches the returned view.
        return inflater.inflate(R.layout.live_malpply_fragment_apply_form_body, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every view must be bound before configComponent runs at the end, because its setters
        // write to these fields straight away.
        super.onViewCreated(view, savedInstanceState);
        tvProposer = (TextView) view.findViewById(R.id.tv_proposer);
        etTitle = (EditText) view.findViewById(R.id.et_title);
        tvHost = (TextView) view.findViewById(R.id.tv_host);
        ivHostArrow = (ImageView) view.findViewById(R.id.iv_host_arrow);
        tvBeginDate = (TextView) view.findViewById(R.id.tv_begin_date);
        ivBeginDateArrow = (ImageView) view.findViewById(R.id.iv_begin_date_arrow);
        tvBeginTime = (TextView) view.findViewById(R.id.tv_begin_time);
        ivBeginTimeArrow = (ImageView) view.findViewById(R.id.iv_begin_time_arrow);
        tvDuring = (TextView) view.findViewById(R.id.tv_during);
        ivDuringArrow = (ImageView) view.findViewById(R.id.iv_during_arrow);
        tvPushType = (TextView) view.findViewById(R.id.tv_push_type);
        ivPushTypeArrow = (ImageView) view.findViewById(R.id.iv_push_type_arrow);
        tvRemindList = (TextView) view.findViewById(R.id.tv_remind_list);
        ivRemindListArrow = (ImageView) view.findViewById(R.id.iv_remind_list_arrow);
        tvRemindTime = (TextView) view.findViewById(R.id.tv_remind_time);
        ivRemindTimeArrow = (ImageView) view.findViewById(R.id.iv_remind_time_arrow);
        imageUploadBar = (ImageUploadBar) view.findViewById(R.id.imageUploadBar);
        // Asks the subclass at bind time whether the upload bar accepts new images.
        imageUploadBar.setAddImageEnable(isImageAddable());
        etReason = (EditText) view.findViewById(R.id.et_reason);
        layoutAudit = (LinearLayout) view.findViewById(R.id.layout_audit);
        tvAuditTitle = (TextView) view.findViewById(R.id.tv_audit_title);
        tvAudit = (TextView) view.findViewById(R.id.tv_audit);
        tvSlotTime = (TextView) view.findViewById(R.id.tv_slottime);
        llSlotTime = (LinearLayout) view.findViewById(R.id.ll_slottime);
        ivSlottimeArrow = (ImageView) view.findViewById(R.id.iv_slottime_arrow);
        etWatchLimit = (EditText) view.findViewById(R.id.et_watchlimit);
        // The watcher restores the hint whenever the field is emptied.
        etWatchLimit.addTextChangedListener(mTextWatcher);
        tvSlotTimeTip = (TextView) view.findViewById(R.id.tv_slottime_tip);
        tvWatchPermission = (TextView) view.findViewById(R.id.tv_watch_permission);
        ivWatchPermissionArrow = (ImageView) view.findViewById(R.id.iv_watch_permission_arrow);

        llRegionalOptions = (LinearLayout) view.findViewById(R.id.ll_regional_options);
        tvRegionalOptions = (TextView) view.findViewById(R.id.tv_regional_options);
        ivRegionalOptionsArrow = (ImageView) view.findViewById(R.id.iv_regional_options_arrow);

        configComponent();
    }

    /**
     * Order matters here. The presenter must exist before setPageData, because the blank-form path
     * calls it. orgConfigResp must be read before setPageData, because that path copies its watch
     * limit. enableEdit must come before setPageData, because setUidList and setOrgList may then
     * hide the arrows that enableEdit made visible.
     */
    private void configComponent() {
        presenter = new ApplyFormBodyPresenter(this);

        ApplyForm applyForm = null;
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // with an arguments Bundle, even an empty one.
        if (getArguments().containsKey(BUNDLE_FROM_KEY)) {
            applyForm = (ApplyForm) getArguments().getSerializable(BUNDLE_FROM_KEY);
        }

        if (getArguments().containsKey(BUNDLE_ORG_CONFIG_KEY)) {
            orgConfigResp = (OrgConfigResp) getArguments().getSerializable(BUNDLE_ORG_CONFIG_KEY);
        }

        enableEdit();
        enableAudit();
        setPageData(applyForm);

        // A live_limit of -1 hides both the slot row and its tip; any other value, or no config at
        // all, leaves them visible.
        if (orgConfigResp != null && orgConfigResp.getLive_limit() == -1) {
            llSlotTime.setVisibility(View.GONE);
            tvSlotTimeTip.setVisibility(View.GONE);
        }

        // Checks the static product type; only type 3 shows the regional options row.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3) {
            llRegionalOptions.setVisibility(View.VISIBLE);
        } else {
            llRegionalOptions.setVisibility(View.GONE);
        }

    }


    public void enableEdit() {
        ivRemindListArrow.setVisibility(View.VISIBLE);
        tvRemindList.setOnClickListener(this);
        ivWatchPermissionArrow.setVisibility(View.VISIBLE);
        tvWatchPermission.setOnClickListener(this);
        // Read-only mode hides every row arrow and makes the three text fields unfocusable. Tap
        // listeners remain only on the remind list and watch permission, and the watch-permission
        // arrow, made visible just above, is hidden again.
        if (isApplyEditable() == false) {
            ivHostArrow.setVisibility(View.INVISIBLE);
            ivBeginDateArrow.setVisibility(View.INVISIBLE);
            ivBeginTimeArrow.setVisibility(View.INVISIBLE);
            ivDuringArrow.setVisibility(View.INVISIBLE);
            ivPushTypeArrow.setVisibility(View.INVISIBLE);
            ivSlottimeArrow.setVisibility(View.INVISIBLE);
            ivRemindTimeArrow.setVisibility(View.INVISIBLE);
            ivWatchPermissionArrow.setVisibility(View.INVISIBLE);
            ivRegionalOptionsArrow.setVisibility(View.INVISIBLE);
            etTitle.setFocusable(false);
            etTitle.setFocusableInTouchMode(false);
            etReason.setFocusable(false);
            etReason.setFocusableInTouchMode(false);
            etWatchLimit.setFocusable(false);
            etWatchLimit.setFocusableInTouchMode(false);
        } else {
            tvHost.setOnClickListener(this);
            tvBeginDate.setOnClickListener(this);
            tvBeginTime.setOnClickListener(this);
            tvDuring.setOnClickListener(this);
            tvPushType.setOnClickListener(this);
            tvRemindTime.setOnClickListener(this);
            tvSlotTime.setOnClickListener(this);
            tvRegionalOptions.setOnClickListener(this);
        }
    }

    /**
     * When audit is closed, the whole layoutAudit container is hidden, which also hides its
     * children; the open branch forces all three views visible.
     */
    private void enableAudit() {
        if (isAuditOpen()) {
            layoutAudit.setVisibility(View.VISIBLE);
            tvAudit.setVisibility(View.VISIBLE);
            tvAuditTitle.setVisibility(View.VISIBLE);
        } else {
            layoutAudit.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the raw proposer and host ids first and stores hostUid as the raw id for submission.
     * It then looks up the proposer name and, inside flatMap, the host name, so the host lookup
     * only starts after the proposer name arrives. An error in either lookup is swallowed, and
     * from then on the labels keep whatever they hold.
     */
    private void setPHNameTextView(String phUid, final String hostID) {
        tvProposer.setText(phUid);
        tvHost.setText(hostID);
        this.hostUid = hostID;
        NameCache.instance.getUserNameObservable(phUid).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                tvProposer.setText(s);
                return NameCache.instance.getUserNameObservable(hostID);
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                tvHost.setText(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Fills every field from an existing form, or with a non-null orgConfigResp seeds the watch
     * limit, then starts presenter loads and sets a default scope for a blank one.
     */
    private void setPageData(final ApplyForm applyForm) {
        if (applyForm != null) {
            setPHNameTextView(applyForm.getProposer_id(), applyForm.getOwner_id());
            // The label uses the hour value from getDuration4Hour, while the duration field keeps
            // the raw getDuration value that is submitted unchanged.
            setDuration(String.valueOf(applyForm.getDuration4Hour()));
            //设置申请时时长
            duration = applyForm.getDuration();

            // Parses begin_time with a pattern that includes milliseconds and a zone. On a
            // ParseException, beginCalendar keeps its previous value, null on a fresh fragment,
            // and selectRemindTime then only shows a toast.
            try {
                Date date = TimeUtils.stringToDate(applyForm.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                beginCalendar = Calendar.getInstance();
                beginCalendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            etTitle.setText(applyForm.getName());
            etReason.setText(applyForm.getSummary());
            // A second parse drives the date and time labels and is skipped when begin_time is
            // empty. Both formatters use the device's default time zone, so the labels show local
            // time.
            try {
                String beginTimeStr = applyForm.getBegin_time();
                if (!TextUtils.isEmpty(beginTimeStr)) {
                    Date date = TimeUtils.stringToDate(beginTimeStr, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                    SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
                    String dateString = formatterDate.format(date);
                    String timeString = formatterTime.format(date);
                    tvBeginDate.setText(dateString);
                    tvBeginTime.setText(timeString);
                }
            } catch (ParseException e) {
                AppDebugUtils.get().loges(getClass().getSimpleName(), e);
                e.printStackTrace();
            }

            List<String> images = applyForm.getImage();
            List<ImageEntity> list = new ArrayList<ImageEntity>();
            // Each image URL fills both fields of an ImageEntity, so existing images are shown by
            // URL.
            for (String tmpUrl : images) {
                list.add(new ImageEntity(tmpUrl, tmpUrl));
            }
            imageUploadBar.setData(list);

            // The review summary is shown only when the review exists and has a non-empty
            // audit_id.
            if (applyForm.getReview() != null && !TextUtils.isEmpty(applyForm.getReview().getAudit_id())) {
                tvAudit.setText(applyForm.getReview().getSummary());
            }

            //拿到推流列表，用于根据id找到对应的名称和宽高
            if (subscription != null) subscription.unsubscribe();
            // Loads products on the io scheduler and handles them on the main thread. The whole
            // list is stored in products, and the first product whose pid equals anchor_type
            // becomes anchorTypeObj. With no match, anchorTypeObj stays unset and selectPushType
            // does nothing. Load errors are ignored.
            subscription = productDao.get()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Product>>() {
                        @Override
                        public void call(List<Product> data) {
                            products = data;
                            for (Product p : data) {
                                if (applyForm.getAnchor_type() == p.pid) {
                                    anchorTypeObj = p;
                                    setPushType(anchorTypeObj);
                                    break;
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
            // An empty or null remind list leaves a blank label and hides the remind arrow.
            setUidList(applyForm.getRemind_users());
            // Numeric node ids are turned into strings for setOrgList; an empty or null list
            // results in the all-org label.
            ArrayList<String> nodeList = new ArrayList<>();;
            if (applyForm.getNode_id() != null && applyForm.getNode_id().size() > 0){
                for (int i =0; i < applyForm.getNode_id().size(); i++){
                    nodeList.add(String.valueOf(applyForm.getNode_id().get(i)));
                }
            }
            setOrgList(nodeList);

            //根据type拿到提醒条件详情对象
            remindTimeGen.constructData(act.getApplicationContext());
            remindTimeObj = remindTimeGen.getNesApplyRemindTimeData(
                    act.getApplicationContext(), applyForm.getRemind_type(), applyForm.getRemind_time());
            tvRemindTime.setText(remindTimeObj.getType().equals(ApplyRemindTimeData.RemindTimeType.CUSTOM.getValue())
                    ? remindTimeObj.getSubTitle() : remindTimeObj.getTitle());

            // A stored limit of -1 or 0 puts the unlimited label text into the field. That text is
            // not a number, so on submit it falls back to LIVE_WATCH_LIMIT + 1, as traced in
            // getApplySubmitRequest.
            if (applyForm.getWatch_limit() != -1 && applyForm.getWatch_limit() != 0) {
                etWatchLimit.setText(String.valueOf(applyForm.getWatch_limit()));
            } else {
                etWatchLimit.setText(R.string.live_watch_unlimit);
            }

            // The slot value is cast to int. The values 0, 1 and 2 map to all-day, morning and
            // afternoon, each keeping the label resource id as the bean name. Any other value
            // leaves slotTimeBean null, so -1 is submitted.
            int slot_time = (int) applyForm.getSlot_time();

            switch (slot_time) {
                case 0:
                    tvSlotTime.setText(R.string.ndl_apply_form_session_all);
                    slotTimeBean = new SlotTimeBean(0L, R.string.ndl_apply_form_session_all);
                    break;
                case 1:
                    tvSlotTime.setText(R.string.ndl_apply_form_session_am);
                    slotTimeBean = new SlotTimeBean(1L, R.string.ndl_apply_form_session_am);
                    break;
                case 2:
                    tvSlotTime.setText(R.string.ndl_apply_form_session_pm);
                    slotTimeBean = new SlotTimeBean(2L, R.string.ndl_apply_form_session_pm);
                    break;
            }

            // Only scope types 1 and 0 are named. Any other value is kept, with an empty label.
            if (applyForm.getScope_type() == 1){
                regionalOptionsObj = new RegionalOptions(1L, getString(R.string.ndl_apply_form_regional_options_common));
            }else if (applyForm.getScope_type() == 0){
                regionalOptionsObj = new RegionalOptions(0L, getString(R.string.ndl_apply_form_regional_options_school));
            }else {
                regionalOptionsObj = new RegionalOptions(applyForm.getScope_type(), "");
            }
            // setRegionalOptions shows only the name, so an unrecognised scope type shows an empty
            // label.
            setRegionalOptions(regionalOptionsObj);

        } else {
            // A blank form copies the org's default watch limit into the field, but only when an
            // org config was passed in.
            if (orgConfigResp != null) {
                etWatchLimit.setText(String.valueOf(orgConfigResp.getLive_watch_limit()));
            }

            //申请表单信息
            presenter.requestPageBaseData();
            //推流的选项数据
            presenter.requestProduct();

            // A new application defaults to scope type 0 with the school label.
            regionalOptionsObj = new RegionalOptions(0L, getString(R.string.ndl_apply_form_regional_options_school));
            setRegionalOptions(regionalOptionsObj);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the product load and releases the presenter; both are null-checked because
        // onDestroy can run without configComponent having run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request code, including the image code.
        // Otherwise results are handled whatever resultCode says, except where the unzipData
        // helpers check it.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_USER_CODE:
                // Shows the raw uid at once, then replaces it with the user name when the lookup
                // succeeds; lookup errors leave the uid on screen.
                hostUid = data.getStringExtra("uid");
                tvHost.setText(hostUid);
                NameCache.instance.getUserNameObservable(hostUid).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        tvHost.setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
                break;

            case CODE_CHOOSE_PERSON: {
                // Replaces the remind list; setUidList assigns it again when the list is not
                // empty.
                remindUsers = data.getStringArrayListExtra("uids");
                setUidList(remindUsers);
            }
            break;

            case CODE_SELECT_REMIND_TIME: {
                // The label changes only when unzipData returns an object, but remindTimeObj is
                // assigned either way.
                remindTimeObj = RemindTimeSelActivity.unzipData(requestCode, resultCode, data);
                if (remindTimeObj != null) {
                    tvRemindTime.setText(remindTimeObj.getType().equals(ApplyRemindTimeData.RemindTimeType.CUSTOM.getValue())
                            ? remindTimeObj.getSubTitle() : remindTimeObj.getTitle());
                }
            }
            break;

            case CODE_SELECT_PUSH_TYPE: {
                anchorTypeObj = PushTypeSelActivity.unzipData(requestCode, resultCode, data);
                // setPushType ignores null, so an empty result leaves the old label while
                // anchorTypeObj is replaced.
                setPushType(anchorTypeObj);
            }
            break;

            case CODE_SELECT_LIVE_SESSION: {
                slotTimeBean = SlotTimeSelActivity.unzipData(requestCode, resultCode, data);
                // Choosing slot id 0 also shows a toast, from setSlotTime.
                setSlotTime(slotTimeBean);
            }
            break;


            case CODE_CHOOSE_ORG: {
                // Reads the list from the Intent extras, so data must carry an extras Bundle.
                orgList = data.getExtras().getStringArrayList("nodeIds");
                setOrgList(orgList);
            }
            break;
            case CODE_SELECT_REGIONAL_OPTIONS:{
                regionalOptionsObj = RegionalOptionsActivity.unzipData(requestCode, resultCode, data);
                setRegionalOptions(regionalOptionsObj);

            }
            break;
            case REQUEST_CHOOSE_IMAGE_CODE:
                imageUploadBar.onRcvImageResult(requestCode, resultCode, data);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the label as name(width*height); for example, a product named HD with width 1280 and
     * height 720 shows "HD(1280*720)". A null product leaves the label as it was.
     */
    private void setPushType(Product anchorTypeObj) {
        if (anchorTypeObj != null) {
            StringBuffer sb = new StringBuffer();

            sb.append(anchorTypeObj.name)
                    .append("(").append(anchorTypeObj.width)
                    .append("*").append(anchorTypeObj.height)
                    .append(")");
            tvPushType.setText(sb.toString());
        }
    }

    /**
     * Shows only the option name; a null option leaves the label as it was.
     */
    private void setRegionalOptions(RegionalOptions options){
        if (options != null){
            StringBuffer sb = new StringBuffer();
            sb.append(options.name);
            tvRegionalOptions.setText(sb.toString());
        }
    }

    /**
     * The bean name holds a string resource id, so it is cast to int for setText. A slot id of 0
     * also shows the all-day toast.
     */
    private void setSlotTime(SlotTimeBean slotTimeBean) {
        if (slotTimeBean != null) {
            tvSlotTime.setText((int) slotTimeBean.name);
            if (slotTimeBean.sid == 0) {
                RemindUtils.instance.showMessage(act, R.string.ndl_apply_form_session_all_toast);
            }
        }
    }

    /**
     * An empty or null list shows a single space, hides the arrow and leaves remindUsers as it
     * was. Otherwise the label shows the raw ids first, then is replaced by nicknames looked up
     * synchronously on the io scheduler and delivered on the main thread. Lookup errors are
     * ignored.
     */
    private void setUidList(final ArrayList<String> uids) {
        if (uids == null || uids.size() == 0) {
            tvRemindList.setText(" ");
            ivRemindListArrow.setVisibility(View.INVISIBLE);
            return;
        }
        remindUsers = uids;
        tvRemindList.setText(zipUidString(uids, false));
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(zipUidString(uids, true).toString());
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        tvRemindList.setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * An empty or null list shows the all-org label, hides the arrow and leaves orgList as it was.
     * Otherwise the arrow is shown, raw node ids are displayed, and node names resolved on the io
     * scheduler replace them on the main thread.
     */
    private void setOrgList(final ArrayList<String> nodeIds) {
        if (nodeIds == null || nodeIds.size() == 0) {

            tvWatchPermission.setText(R.string.ndl_apply_form_watch_permission_all_org);
            ivWatchPermissionArrow.setVisibility(View.INVISIBLE);
            return;
        }
        ivWatchPermissionArrow.setVisibility(View.VISIBLE);
        orgList = nodeIds;
        tvWatchPermission.setText(zipOrgIdString(nodeIds, false));

        // 转换组织机构名称
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(zipOrgIdString(nodeIds, true).toString());
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        tvWatchPermission.setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 上下文activity是否alive
     */
    @Override
    public boolean canOperateView() {
        // True until the fragment is detached; the detached state is the only thing checked.
        return !isDetached();
    }

    /**
     * For two or more uids, each entry is followed by "、" and then the count text from the
     * resource pattern; three uids give "a、b、c、" plus the text formatted with 3. A single uid is
     * returned alone. When isName is set, a failed nickname lookup skips just that user. An empty
     * list throws inside the try and returns an empty buffer.
     */
    private StringBuffer zipUidString(ArrayList<String> uids, boolean isName) {
        StringBuffer sb = new StringBuffer();
        if (uids.size() > 1) {
            for (String uid : uids) {
                try {
                    if (isName) {
                        uid = NameCache.instance.getUserNickNameSync(uid);
                    }
                    sb.append(uid).append("、");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sb.append(String.format(getResources().getString(R.string.ndl_apply_form_remind_person_trix), uids.size()));
        } else {
            try {
                sb.append(isName ? NameCache.instance.getUserNickNameSync(uids.get(0)) : uids.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb;
    }

    /**
     * Joins the node ids, or their names when isName is set, with commas and drops the last comma;
     * for example, "12" and "34" give "12,34". Any failure, such as an id that does not parse as a
     * long or a missing node, stops the loop. The text built so far is returned, trailing comma
     * included.
     */
    private StringBuffer zipOrgIdString(ArrayList<String> nodeList, boolean isName) {
        StringBuffer sb = new StringBuffer();
        try {
            if (nodeList != null && nodeList.size() > 0) {
                for (String nodeId : nodeList) {
                    if (isName) {
                        nodeId = Org.getIOrgManager().getNode(Long.valueOf(nodeId)).getNodeName();
                    }
                    sb.append(nodeId).append(",");
                }
                sb = sb.deleteCharAt(sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    private void selectTime() {
        // The picker allows dates from now until ten years ahead and opens at the current moment;
        // choosing a past start is not possible here.
        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();

        max.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 10);

        TimePickerDialogFragment fragment = Builder.withDateAndTime()
                .setUnlimited(false)
                .setMinCalendar(min)
                .setMaxCalendar(max)
                .setCurrentDate(Calendar.getInstance())
                .buildDialogFragment();

        fragment.show(getChildFragmentManager(), "TimePickerDialogFragment");
        // The fragment is wrapped in a soft-reference listener so the dialog does not strongly
        // hold it; a result that arrives after it is collected is dropped.
        fragment.setOnResultListener(new OnTimePickerResultListener(this));
    }

    @Override
    public void onResult(TimePickerResult... results) {
        // Only the first result is used, and an empty result changes nothing.
        if (results.length == 0) {
            return;
        }
        Calendar calendar = results[0].getSonarCalendar();
        Date date = calendar.getTime();

        beginCalendar = calendar;
        // Calendar months are zero-based, hence the +1. Month, day and hour are not zero-padded,
        // but minutes are; hour 9 and minute 5 show as "9:05".
        tvBeginDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
        tvBeginTime.setText(date.getHours() + ":" + (date.getMinutes() > 9 ? date.getMinutes() : "0" + date.getMinutes()));
    }

    /**
     * Stores the chosen duration in minutes, truncated; "1.5" hours becomes 90. An empty result is
     * ignored, and text that is not a number is logged and leaves both duration and the label
     * unchanged.
     */
    private void selectDuring() {
        IntervalScrollDialogFragment dialogFragment =
                IntervalScrollDialogFragment.newInstance(0f, 24, 0.5f);
        dialogFragment.show(getChildFragmentManager(), "IntervalScrollDialogFragment");
        dialogFragment.setListener(new ApplyIntervalDialog.IClickListener() {
            @Override
            public void onResult(String target) {
                if (TextUtils.isEmpty(target)) {
                    return;
                }
                try {
                    float hour = Float.parseFloat(target);
                    duration = (int) (60 * hour);
                    setDuration(target);
                } catch (NumberFormatException e) {
                    Log.v(BaseApplyFromBodyFragment.this.getClass().getSimpleName(), e.getMessage());
                }
            }
        });
    }

    private void setDuration(String time) {
        // Fills the chosen hour value into the localized duration pattern.
        tvDuring.setText(String.format(getResources().getString(R.string.ndl_apply_add_duration_hour_exp), time));
    }

    /**
     * Starts the user query with REQUEST_CHOOSE_USER_CODE, so the chosen uid comes back through
     * onActivityResult.
     */
    public void selectProposer() {
        SmartLiveSDPManager.instance.queryUser(getResources().getString(R.string.ndl_apply_add_user),
                1, 1, new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return getActivity();
                    }

                    @Override
                    public int getRequestCode() {
                        return REQUEST_CHOOSE_USER_CODE;
                    }
                });
    }

    /**
     * Sends the current remind type and value, or "" and 0 when none is set, along with the start
     * time in milliseconds. Without a start time it only shows a toast, because the picker needs
     * the start time.
     */
    protected void selectRemindTime() {
        String selectType = "";
        long selectValue = 0;
        if (remindTimeObj != null) {
            selectType = remindTimeObj.getType();
            selectValue = remindTimeObj.getValue();
        }
        if (beginCalendar == null) {
            RemindUtils.instance.showMessage(act, R.string.ndl_apply_form_remind_time_toast);
        } else {
            RemindTimeSelActivity.startThisActivityForResult(act, CODE_SELECT_REMIND_TIME, selectType, selectValue, beginCalendar.getTimeInMillis());
        }
    }

    /**
     * Does nothing until a product has been matched or set, because the picker needs the current
     * pid.
     */
    protected void selectPushType() {
        if (anchorTypeObj != null) {
            PushTypeSelActivity.startThisActivityForResult(act, CODE_SELECT_PUSH_TYPE, anchorTypeObj.pid);
        }
    }

    protected void selectRegionalOptions(){
        // Passes the current scope type so the picker can mark it; regionalOptionsObj must be
        // non-null here.
        RegionalOptionsActivity.startThisActivityForResult(act, CODE_SELECT_REGIONAL_OPTIONS, regionalOptionsObj.scope_type);
    }

    protected void selectSlotTime() {
        // -1 means no previous slot, and -1 as max_limit is sent when no org config was provided.
        long oldId = slotTimeBean == null ? -1 : slotTimeBean.sid;
        long max_limit = orgConfigResp == null ? -1 : orgConfigResp.getLive_limit();
        SlotTimeSelActivity.startThisActivityForResult(act, CODE_SELECT_LIVE_SESSION, oldId, max_limit);
    }

    /**
     * Subclasses start their own picker; the built-in handling in onActivityResult applies when it
     * uses CODE_CHOOSE_PERSON.
     */
    protected abstract void selectRemindList();

    /**
     * Subclasses start their own picker; the built-in handling in onActivityResult applies when it
     * uses CODE_CHOOSE_ORG.
     */
    protected abstract void selectWatchPermission();

    /**
     * 是否可以添加图片
     *
     * @return true 可以添加
     */
    public abstract boolean isImageAddable();

    /**
     * 申请表单是否可编辑
     *
     * @return true：可编辑
     */
    public abstract boolean isApplyEditable();

    /**
     * 审核结果是否打开
     *
     * @return true：结果可见
     */
    public abstract boolean isAuditOpen();

    public String getTitleTxt() {
        return etTitle.getText().toString();
    }

    public void setTitleTxt(SpannableString title) {
        etTitle.setText(title);
    }

    public String getReasonTxt() {
        return etReason.getText().toString();
    }

    public void setReasonTxt(SpannableString reason) {
        etReason.setText(reason);
    }

    /**
     * Builds the submission from the fields that the setters and picker results maintain.
     */
    @Override
    public ApplySubmitRequest getApplySubmitRequest() {
        ApplySubmitRequest request = new ApplySubmitRequest();
        request.setName(etTitle.getText().toString());
        request.setSummary(etReason.getText().toString());
        request.setBeginCalendar(beginCalendar);
        request.setDuration(duration);
        request.setOwner_id(hostUid);
        request.setImageArray(imageUploadBar.getImageEntityArray());
        // 0 is sent when no push product is selected.
        request.setAnchor_type(anchorTypeObj == null ? 0 : anchorTypeObj.pid);
        request.setRemindMsg(remindTimeObj);
        request.setRemind_users(remindUsers);

        // Node ids go back from strings to Long; an empty or null orgList sends an empty list.
        ArrayList<Long> nodeIds = new ArrayList<>();
        if (orgList != null && orgList.size() > 0) {
            for (int i = 0; i < orgList.size(); i++) {
                nodeIds.add(Long.valueOf(orgList.get(i)));
            }
        }
        request.setNode_id(nodeIds);

        // Three outcomes for watch_limit: empty text sends -1; numeric text such as "50" sends 50;
        // any other text, such as the unlimited label, keeps this default of LIVE_WATCH_LIMIT + 1.
        long tmp = GetOrgConfigDao.OrgConfig.LIVE_WATCH_LIMIT + 1;

        if (etWatchLimit.getText().toString().length() > 0) {
            try {
                tmp = Long.parseLong(etWatchLimit.getText().toString());
            } catch (Exception e) {

            }
        }

        request.setWatch_limit(etWatchLimit.getText().toString().length() > 0 ? tmp : -1);

        // -1 is sent when no slot was chosen or the stored value was not 0, 1 or 2.
        request.setSlot_time(slotTimeBean != null ? slotTimeBean.sid : -1);

        // Scope is added only for product type 3, matching the visibility rule in configComponent;
        // regionalOptionsObj must then be non-null.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3){
            request.setScope_type(regionalOptionsObj.scope_type);
        }
        return request;
    }

    @Override
    public OrgConfigResp getOrgConfig() {
        return orgConfigResp;
    }


    /**
     * Forces the audit area visible even when isAuditOpen returned false.
     */
    public void setAuditText(String checkAdvice) {
        tvAudit.setText(checkAdvice);
        layoutAudit.setVisibility(View.VISIBLE);
        tvAudit.setVisibility(View.VISIBLE);
        tvAuditTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProposerName(String name) {
        tvProposer.setText(name);
    }

    /**
     * Writes only the host label; hostUid is left as it was, so the submitted owner id comes from
     * the form or the user picker.
     */
    @Override
    public void setPresenterData(String data) {
        tvHost.setText(data);
    }

    @Override
    public void setProduct(Product product) {
        // Replaces the selected product and refreshes its label; a null product clears the
        // selection but keeps the old label.
        anchorTypeObj = product;
        setPushType(anchorTypeObj);
    }


    /**
     * Restores the maximum-number hint whenever the watch limit field becomes empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // temp is set by onTextChanged, which runs before afterTextChanged for every edit, so
            // it is never null here.
            if (temp.length() == 0) {
                etWatchLimit.setHint(R.string.ndl_apply_form_maximum_number_hint);
            }

        }
    };

    /**
     * 以软引用持有结果监听
     */
    static class OnTimePickerResultListener implements OnResultListener {
        /**
         * Held softly so the picker dialog does not keep the fragment alive; once the referent is
         * collected, results are silently dropped.
         */
        private SoftReference<OnResultListener> softListener;

        OnTimePickerResultListener(OnResultListener listener) {
            this.softListener = new SoftReference<>(listener);
        }

        @Override
        public void onResult(TimePickerResult... results) {
            // The referent is read again for each result, so a listener that is collected between
            // results stops receiving them.
            OnResultListener listener = softListener.get();
            if (listener != null) {
                listener.onResult(results);
            }
        }
    }
}
