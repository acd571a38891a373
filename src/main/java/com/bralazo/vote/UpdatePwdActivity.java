/*
 * Lets the signed-in user change the password by sending the old and new values with the user's
 * id, and can also request an SMS code to the account's phone. Both requests report the outcome by
 * toast, and the screen stays open after either.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.utils.ToastUtil;

import org.nutz.lang.util.NutMap;

/**
 * 修改密码
 *
 */
public class UpdatePwdActivity extends Activity {

    private EditText mEditTextNewPwd;
    private EditText mEditTextOldPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoteApplication.getInstance().putActivity(this);
        setContentView(R.layout.activity_update_pwd);
        initView();
    }

    private void initView() {
        mEditTextNewPwd = (EditText) findViewById(R.id.login_et_pwd_now);
        mEditTextOldPwd = (EditText) findViewById(R.id.login_et_pwd);

        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.login_et_code_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });

        findViewById(R.id.login_btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; otherwise only a prompt toast is shown and
                // nothing is sent.
                if (mEditTextOldPwd.getText().toString().length() > 0 && mEditTextNewPwd.getText().toString().length() > 0) {
                    updateUserInfo(mEditTextOldPwd.getText().toString(), mEditTextNewPwd.getText().toString());
                } else {
                    ToastUtil.show(UpdatePwdActivity.this, "请输入完整信息");
                }
            }
        });
    }

    /**
     * Posts the user id with both passwords to user/updateUserInfo.do; success only shows a toast
     * and leaves the fields as typed.
     */
    private void updateUserInfo(String oldPwd, String newPwd) {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(this).getUserId());
        params.put("oldUserPassword", oldPwd);
        params.put("userPassword", newPwd);
        new HttpAsyncTask(this, "user/updateUserInfo.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                ToastUtil.show(UpdatePwdActivity.this, "修改密码成功");
            }

            // A refused change shows the server's reason, such as a wrong old password.
            @Override
            public void onError(int code, String error) {
                ToastUtil.show(UpdatePwdActivity.this, error);
            }
        }).execute();
    }

    /**
     * Sends the stored account value as the phone number to sms/sendRePwdCode.do; the toast shows
     * either the sent notice or the server's error text.
     */
    private void sendCode() {
        NutMap params = new NutMap();
        params.put("phone", AppConfig.getUser(this).getUserAccount());
        new HttpAsyncTask(this, "sms/sendRePwdCode.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                ToastUtil.show(UpdatePwdActivity.this, "验证码已经发送");
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.show(UpdatePwdActivity.this, error);
            }
        }).execute();
    }
}
