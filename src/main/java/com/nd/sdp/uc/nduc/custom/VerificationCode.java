/*
 * Six-slot verification code entry. Whatever is typed into et_code is moved at once into the codes
 * list and the field is cleared; the delete key removes the last entry. After each change showCode
 * fills the six TextViews, highlights the bar under the next empty slot and notifies the listener.
 * The listener gets onSucess with the joined code once six entries exist, and onInput otherwise.
 * showSoftInput opens the keyboard on et_code after a short delay.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信验证模块
 *
 */

public class VerificationCode extends RelativeLayout {
    /**
     * One entry per non-empty text change, in input order, capped at six by the watcher. An entry
     * is the whole text et_code held at that moment, so pasted text becomes a single entry.
     */
    private List<String> codes = new ArrayList<>();
    private TextView tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6;
    private EditText et_code;
    private InputMethodManager imm;
    private View v1, v2, v3, v4, v5, v6;

    private VerificationCode.OnVerificationCodeListener onVerificationCodeListener;

    /**
     * Kept because loadView runs from both constructors and needs it for the input service and the
     * inflater.
     */
    private final Context context;

    public VerificationCode(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public VerificationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflates with this layout as root, so the inflated children are attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.nduc_include_verification_code, this);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        tvCode1 = (TextView) view.findViewById(R.id.tv_code1);
        tvCode2 = (TextView) view.findViewById(R.id.tv_code2);
        tvCode3 = (TextView) view.findViewById(R.id.tv_code3);
        tvCode4 = (TextView) view.findViewById(R.id.tv_code4);
        tvCode5 = (TextView) view.findViewById(R.id.tv_code5);
        tvCode6 = (TextView) view.findViewById(R.id.tv_code6);
        et_code = (EditText) view.findViewById(R.id.et_code);

        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4= view.findViewById(R.id.v4);
        v5 = view.findViewById(R.id.v5);
        v6 = view.findViewById(R.id.v6);
}

    /**
     * 每次输入后清空输入框，把输入内容逐位存入codes
     */
    private void initEvent() {

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("") fires afterTextChanged again with empty text, and the length check
                // makes that nested call do nothing. Input after six entries is still cleared but
                // not stored.
                if (null != s && s.length() > 0) {
                    et_code.setText("");
                    if(codes.size()<6){
                        codes.add(s.toString());
                        showCode();
                    }
                }
            }
        });
        //按下删除键的时候触发
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ACTION_DOWN of the delete key is counted, so one press removes one
                // entry. With no entries it returns false and the key gets default handling.
                if(KeyEvent.KEYCODE_DEL ==i&&keyEvent.getAction()==KeyEvent.ACTION_DOWN){
                    //删除数据
                    if(codes.size()>0) {
                        codes.remove(codes.size() - 1);
                        showCode();
                        return true;
                    }
                }

                return false;
            }
        });

    }


    /**
     * 根据大小显示验证码
     */
    private void showCode(){
        // Slots past the current size get "" so a removed entry disappears from its TextView.
        String ch1="", ch2="", ch3="", ch4="", ch5="", ch6="";
        if(codes.size()>=1)
            ch1=codes.get(0);
        if(codes.size()>=2)
            ch2=codes.get(1);
        if(codes.size()>=3)
            ch3=codes.get(2);
        if(codes.size()>=4)
            ch4=codes.get(3);
        if(codes.size()>=5)
            ch5=codes.get(4);
        if(codes.size()>=6)
            ch6=codes.get(5);

        tvCode1.setText(ch1);
        tvCode2.setText(ch2);
        tvCode3.setText(ch3);
        tvCode4.setText(ch4);
        tvCode5.setText(ch5);
        tvCode6.setText(ch6);
        setColor();
        //回调数据
        callBack();
    }

    /**
     * 做个边框的颜色变化
     */
    private void setColor() {
        int colorDef= ResourceUtil.getColor(R.color.color4);
        int colorOn= ResourceUtil.getColor(R.color.nduc_base_blue);
        v1.setBackgroundColor(colorDef);
        v2.setBackgroundColor(colorDef);
        v3.setBackgroundColor(colorDef);
        v4.setBackgroundColor(colorDef);
        v5.setBackgroundColor(colorDef);
        v6.setBackgroundColor(colorDef);
        // The bar at index codes.size() is highlighted as the next slot. Example: two entries
        // highlight v3. With five or six entries, v6 stays highlighted.
        if(codes.size()==0){
            v1.setBackgroundColor(colorOn);
        }
        if(codes.size()==1){
            v2.setBackgroundColor(colorOn);
        }
        if(codes.size()==2){
            v3.setBackgroundColor(colorOn);
        }
        if(codes.size()==3){
            v4.setBackgroundColor(colorOn);
        }
        if(codes.size()==4){
            v5.setBackgroundColor(colorOn);
        }
        if(codes.size()>=5){
            v6.setBackgroundColor(colorOn);
        }
    }

    /**
     * 同步数据
     */
    private void callBack() {
        if (onVerificationCodeListener == null)
            return;
        // Example: after the sixth entry the listener gets onSucess with all six joined. A delete
        // at that point drops back to five entries and triggers onInput.
        if (codes.size() == 6) {
            onVerificationCodeListener.onSucess(getIdentificationCode());
        } else {
            onVerificationCodeListener.onInput();
        }
    }

    public void setOnVerificationCodeListener(OnVerificationCodeListener onVerificationCodeListener) {
        this.onVerificationCodeListener = onVerificationCodeListener;
    }

    public void showSoftInput() {
        if (imm != null && et_code != null) {
            // The showSoftInput request runs 200 ms later on et_code's message queue, and only if
            // both imm and et_code were set.
            et_code.postDelayed(new Runnable() {

                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            }, 200);
        }
    }

    /**
     * Joins the entries in order. Example: "1", "2", "3" gives "123". With no entries it returns
     * an empty string.
     */
    public String getIdentificationCode() {
        StringBuilder code = new StringBuilder();
        for (String cha : codes) {
            code.append(cha);
        }
        return code.toString();
    }

    /**
     * Callback for code changes: onInput for each change that leaves fewer than six entries,
     * onSucess with the full code once there are six.
     */
    public interface OnVerificationCodeListener {
        void onInput();

        void onSucess(String code);
    }
}
