/*
 * Manual test screen reached through the "playVideoTest" page. One button appends test breakpoints
 * read from an asset, a fixed assistParams value and experienceMaxPos=10 to the typed page URI and
 * opens it. A second button opens a typed URI unchanged, and a third clears that URI field.
 */
package com.nd.sdp.android.efv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.base.BaseActivity;
import com.nd.sdp.android.efv.utils.AssetsUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.net.URLEncoder;

public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        final EditText etCmp = (EditText) findViewById(R.id.et_cmp);
        // The asset is read once, when the screen is created, and reused on every click.
        final String testBreakpoints = AssetsUtil.getStringFromFile(this, "test_breakpoints.json");
        findViewById(R.id.go_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text must already be a page URI with a query part, because the
                // parameters are appended with "&" rather than "?".
                StringBuilder builder = new StringBuilder(etCmp.getText().toString());
                // Breakpoints are URL-encoded because goPage reads them back through the
                // URL-decoding accessor.
                builder.append("&breakpoints=" + URLEncoder.encode(testBreakpoints));
                // This value is appended without encoding, matching goPage, which reads
                // assistParams raw.
                builder.append("&assistParams=" + "W3siY29kZSI6ImVsZWFybmluZ19xYSIsIm5hbWUiOiLpl67nrZQiLCJpY29uIjoiaHR0cDovL2JldGFjcy4xMDEuY29tL3YwLjEvc3RhdGljL3ByZXByb2R1Y3Rpb25fY29udGVudF9wbHVnaW4vYXNzaXN0X3Rvb2wvZWxlYXJuaW5nX3FhX25hdGl2ZS5wbmc/c2VydmljZU5hbWU9cHJlcHJvZHVjdGlvbl9jb250ZW50X3BsdWdpbiZhdHRhY2htZW50PXRydWUiLCJ1cmwiOiJodHRwczovL2NvdXNldjUueS4xMDEuY29tL3BvcnRhbC9tL2VsZWFybmluZ3FhcGx1Z2luL2NvdXJzZVF1ZXN0aW9uUGFnZT90YXJnZXRfaWQ9YTM2NjAyYjYtZDA1Mi00YWFiLWI5MDktMWU4ZDExMGNkYjU4JnRhcmdldF9uYW1lPSVFOSU5QiVBQSVFNCVCOSU4QiVFNiVBMiVBNiZjdXN0b21faWQ9MzQwNzFlMTctYmQwMS00OTJjLTg4YmMtOWZjOTNlZmVlZGY0JmN1c3RvbV90eXBlPWVsX2FjdGl2aXR5X2ZyYW1lJmNvbnRleHRfaWQ9bGlicmFyeTo3MGM4YmViYy0xY2I3LTRjZGYtYmUyMS1lMWM5N2NiYTI3NmEuYml6X2NvdXJzZTplYWQ1NTUzMy1jMjUyLTQzYjQtYTJlYS0yZTc5ZDUyOTU5OWUuYWN0aXZpdHlfc2V0X2luc3RhbmNlOjM0MDcxZTE3LWJkMDEtNDkyYy04OGJjLTlmYzkzZWZlZWRmNCZiaXpfdmlldz1lbF9hY3Rpdml0eV9mcmFtZSZzaG93X2Fza19idXR0b249dHJ1ZSZoaWRlX25hdl9iYXI9dHJ1ZSZoaWRlX2NoYXB0ZXJfY29udGVudD10cnVlIn0seyJjb2RlIjoiZWxlYXJuaW5nX25vdGUiLCJuYW1lIjoi56yU6K6wIiwiaWNvbiI6Imh0dHA6Ly9iZXRhY3MuMTAxLmNvbS92MC4xL2E2OWVlMzdlLWY4NGYtNDhkYS1hYTIwLTFjNTQ0NzEwOWQyZi9zdGF0aWMvcHJlcHJvZHVjdGlvbl9jb250ZW50X3BsdWdpbi9hc3Npc3RfdG9vbC9lbGVhcm5pbmdfbm90ZS5wbmciLCJ1cmwiOiJjbXA6Ly9jb20ubmQuc2RwLmNvbXBvbmVudC5lbGUtbm90ZS9ub3RlX2xpc3Q/dGFyZ2V0X2lkPWFjdGl2aXR5X2luc3RhbmNlOmEzNjYwMmI2LWQwNTItNGFhYi1iOTA5LTFlOGQxMTBjZGI1OCZ0YXJnZXRfbmFtZT0lRTklOUIlQUElRTQlQjklOEIlRTYlQTIlQTYmaXNfc2lnbl91cD0xJmlzX2hpZGVfY29tbWl0X2J0bj0wJmNvbnRleHRfaWQ9YWN0aXZpdHlfc2V0X2luc3RhbmNlOjM0MDcxZTE3LWJkMDEtNDkyYy04OGJjLTlmYzkzZWZlZWRmNC5hY3Rpdml0eV9pbnN0YW5jZTphMzY2MDJiNi1kMDUyLTRhYWItYjkwOS0xZThkMTEwY2RiNTgmYml6X3ZpZXc9YWN0aXZpdHlfaW5zdGFuY2UmZnJvbT1hY3Rpdml0eV9pbnN0YW5jZSJ9XQ==");
                // goPage parses this with Integer.parseInt, so only an integer may go here.
                builder.append("&experienceMaxPos=" + 10);
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, builder.toString());
            }
        });
        final EditText etUrl = (EditText) findViewById(R.id.et_cmpurl);
        findViewById(R.id.go_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed URI is opened as it stands, with no test parameters added.
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, etUrl.getText().toString());
            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the URI field is cleared; the first input keeps its text.
                etUrl.setText("");
            }
        });
    }
}
