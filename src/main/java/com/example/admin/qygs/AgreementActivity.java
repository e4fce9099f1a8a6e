/*
 * Shows one web page: the toolbar text and the address the WebView loads both come from the
 * starting Intent, under the "title" and "url" extras.
 */
package com.example.admin.qygs;

import android.webkit.WebView;
import android.widget.TextView;

public class AgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.toolbar_text);
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
