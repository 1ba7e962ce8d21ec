/*
 * Shows a PK's rule text on its own page. launch puts the text in the "pk_rule" extra and the
 * @Restore field reads it back. afterCreate then sets the header title and back action and renders
 * the text as HTML in a RichTextView.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.vp.base.PkBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.velsavan.android.rt.RichTextView;

/**
 *
 * PK规则活动
 *
 */
public class PkRuleActivity extends PkBaseCompatActivity {

    /**
     * Filled from the "pk_rule" extra written by launch, so the two keys must match.
     */
    @Restore("pk_rule")
    private String pkRule;

    /**
     * 跳转到PK规则页
     */
    public static void launch(Context context, String rule) {
        Intent intent = new Intent(context, PkRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pk_rule", rule);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        RichTextView rtvRule = (RichTextView)findView(R.id.rtv_description);
        ExpComSimpleHeader header = (ExpComSimpleHeader) findView(R.id.sh_header);
        header.setCenterText(R.string.ele_exp_pk_rules);
        header.bindBackAction(this);
        // A null or empty rule leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(pkRule)) {
            rtvRule.setHtmlFromString(pkRule);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_activity_rule;
    }
}
