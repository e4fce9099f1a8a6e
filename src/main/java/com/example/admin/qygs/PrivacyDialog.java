/*
 * Shows the privacy notice as a dialog whose agreement text holds two tappable titles, each
 * opening AgreementActivity with a url and a title, and passes the user's choice to the host
 * through PrivacyCallback. Touching outside does not close it, and neither button closes it on its
 * own. Each button only calls the callback if one is set, so the host must set it and then dismiss
 * the dialog or act on the choice itself.
 */
package com.example.admin.qygs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.admin.qygs.http.CallUrls;
import com.example.admin.qygs.utils.SpanStrUtils;

/**
 * 隐私协议dialog
 *
 */
public class PrivacyDialog extends BaseDialogFragment {

    /**
     * Null until setPrivacyCallback runs; while null, both buttons do nothing.
     */
    private PrivacyCallback privacyCallback;

    /**
     * Attaches an empty Bundle as the arguments; the dialog reads no arguments of its own.
     */
    public static PrivacyDialog newInstance() {
        Bundle args = new Bundle();
        PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int fragmentLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected void initView(View view) {
        // An outside touch cannot dismiss the dialog, so the choice is left to the confirm and
        // cancel buttons.
        dialog.setCanceledOnTouchOutside(false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("营业执照代办隐私政策");
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        // Without LinkMovementMethod the ClickableSpans below would show but never get taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The chain appends text pieces and gives each a colour; only the two bracketed titles
        // also get a click span.
        CharSequence spannableStringBuilder = SpanStrUtils.createBuilder("点击")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("同意")
                .setForegroundColor(Color.parseColor("#666666"))
                .append("即表示您已阅读并同意我们的\n")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("《用户协议》")
                .setForegroundColor(Color.parseColor("#1974FF"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // AgreementActivity receives the page to show under the "url" extra and
                        // its heading under "title".
                        Intent intent = new Intent();
                        intent.putExtra("url", CallUrls.getUserAgreement());
                        intent.putExtra("title", "用户协议");
                        intent.setClass(getActivity(), AgreementActivity.class);
                        startActivity(intent);
                    }
                }).append("和").
                        setForegroundColor(Color.parseColor("#999999"))
                .append("《隐私政策》")
                .setForegroundColor(Color.parseColor("#1974FF"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // This follows the same key pattern as the user agreement link, with the
                        // privacy policy url instead.
                        Intent intent = new Intent();
                        intent.putExtra("url", CallUrls.getPrivacyPolicyUrl());
                        intent.putExtra("title", "隐私政策");
                        intent.setClass(getActivity(), AgreementActivity.class);
                        startActivity(intent);
                    }
                }).append("。我们将\n尽全力保护您的个人信息及合法权限,感谢您的信任。").setForegroundColor(Color.parseColor("#999999")).create();
        tvAgreement.setText(spannableStringBuilder);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so a callback set after show() still
                // works.
                if (privacyCallback != null) {
                    privacyCallback.onAgreement();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyCallback != null) {
                    privacyCallback.onDisAgreement();
                }
            }
        });
    }

    public void setPrivacyCallback(PrivacyCallback privacyCallback) {
        this.privacyCallback = privacyCallback;
    }

    public interface PrivacyCallback {
        void onAgreement();

        void onDisAgreement();
    }
}
