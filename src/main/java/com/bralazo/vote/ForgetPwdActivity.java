/*
 * Resets a forgotten password through two server calls. The code button sends sms/sendRePwdCode.do
 * with the account field's text as phone, and the submit button sends user/rePwd.do with the
 * account, code and new password. Before calling, both buttons check only that the needed fields
 * are non-empty. Leaving through the title bar's left view or through Back starts LoginActivity
 * and finishes this activity.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.utils.ToastUtil;

import org.nutz.lang.util.NutMap;

public class ForgetPwdActivity extends Activity {

    /**
     * account is bound to the view with id login_et_pwd and pwd to login_et_pwd_now. All three
     * fields are read again each time a button is pressed.
     */
    private EditText account, pwd, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VoteApplication.getInstance().putActivity(this);
        setContentView(R.layout.activity_forget_pwd);
        initView();

    }

    private void initView() {
        account = (EditText) findViewById(R.id.login_et_pwd);
        pwd = (EditText) findViewById(R.id.login_et_pwd_now);
        code = (EditText) findViewById(R.id.login_et_code);
        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                finish();
            }
        });
        findViewById(R.id.login_et_code_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (account.getText().toString().length() > 0) {
                    sendCode();
                } else {
                    ToastUtil.show(ForgetPwdActivity.this, "请输入手机号码");
                }
            }
        });

        findViewById(R.id.login_btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.getText().toString().length() > 0 && pwd.getText().toString().length() > 0 && code.getText().toString().length() > 0) {
                    rePwd(account.getText().toString(), code.getText().toString(), pwd.getText().toString());
                } else {
                    ToastUtil.show(ForgetPwdActivity.this, "请输入完整信息");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The login screen is started before finish, so the user lands on it rather than on
        // whatever activity was below this one.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        super.onBackPressed();
    }

    private void sendCode() {
        NutMap params = new NutMap();
        params.put("phone", account.getText().toString());
        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "sms/sendRePwdCode.do",
                params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                ToastUtil.show(ForgetPwdActivity.this, "验证码已经发送");
            }

            // The error callback is empty, so a failed code request shows no message from this
            // class.
            @Override
            public void onError(int i, String s) {

            }
        });
        asyncTask.execute();
    }

    /**
     * The parameters shadow the EditText fields of the same names. The caller passes them in
     * account, code, password order, matching the keys below.
     */
    private void rePwd(String account, String code, String pwd) {
        NutMap params = new NutMap();
        params.put("userAccount", account);
        params.put("code", code);
        params.put("userPassword", pwd);

        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "user/rePwd.do",
                params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // Success only shows a toast; the activity stays open until the user leaves it.
                ToastUtil.show(ForgetPwdActivity.this, "修改密码成功");
            }

            // The error callback is empty, so a failed reset shows no message from this class.
            @Override
            public void onError(int i, String s) {

            }
        });
        asyncTask.execute();
    }
}
