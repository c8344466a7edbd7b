/*
 * Checks that both an account and a password were typed, then sets the stored boolean isLogin to
 * true and closes with a 登录成功 toast. Only the first missing field is reported, the account before
 * the password. Tapping the title bar's left text closes the screen without changing the flag.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.belsaza.sq.jzb.utils.ToastUtils;

/**
 * Login with an account and a password. There is no account server: logging in sets the local
 * flag isLogin.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEtAccount;
    private EditText mEtPassword;
    private TextView mTvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mTvTitleLeft.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("登录");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_login:
                // Trimmed, so an account of only spaces counts as missing; return keeps the screen
                // open for another try.
                if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
                    ToastUtils.showMyToast(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtils.showMyToast(this, "请输入密码");
                    return;
                }
                // The account and password themselves are not stored or checked against anything;
                // any two non-empty values set the flag the same way.
                RxSPTool.putBoolean(this, "isLogin", true);
                ToastUtils.showMyToast(this, "登录成功");
                // finish runs after the toast is shown, and the toast stays visible after the
                // screen closes.
                finish();
                break;
        }
    }
}
