/*
 * Login screen: one button takes the trimmed phone number, rejects it when empty, stores it, then
 * replaces itself with MainActivity.
 */
package com.example.admin.qygs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps the phone number under "phone" in the "data" file, which SplashActivity reads as a login.
 */
public class LoginActivity extends BaseActivity {
    private EditText etPhone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; "  138 " is stored as "138".
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // commit writes synchronously, so the number is saved before MainActivity starts.
                getSharedPreferences("data", MODE_PRIVATE).edit().putString("phone", phone).commit();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing takes login off the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        });
    }
}
