/*
 * Registers an account by phone number in two requests. Asking for a code posts the phone number
 * to sms/sendRegCode.do, and its success relabels the code button and makes mLayout visible;
 * submitting posts the phone, password and code to user/reg.do. A successful reply is mapped to a
 * User, saved to the local database and followed by ProfileActivity. Both the title's back view
 * and the Back key go to LoginActivity instead of only closing this screen.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.DBUtils;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.entity.user.User;
import com.lidroid.xutils.exception.DbException;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class RegisterActivity extends Activity {

    private EditText mEditTextAccount;
    private EditText mEditTextPwd;
    private EditText mEditTextCode;
    private Button mButtonCode;
    private Button mButtonCommit;
    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView(){

        mEditTextAccount = (EditText)findViewById(R.id.login_et_acount);
        mEditTextPwd = (EditText)findViewById(R.id.login_et_pwd);
        mEditTextCode  = (EditText)findViewById(R.id.login_et_code);
        mButtonCode = (Button)findViewById(R.id.login_btn_getcode);
        mButtonCommit = (Button)findViewById(R.id.login_btn_register);
        mLayout = (LinearLayout)findViewById(R.id.register_layout);

        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });
        findViewById(R.id.login_btn_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the number's format is left to the server.
                if(mEditTextAccount.getText().toString().length()>0){
                    sendCode(mEditTextAccount.getText().toString());
                }else{
                    ToastUtil.show(RegisterActivity.this,"请输入手机号");
                }

            }
        });
        mButtonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field is checked only for being non-empty; whether the code matches is left
                // to user/reg.do.
                if(mEditTextAccount.getText().toString().length()>0&&
                        mEditTextPwd.getText().toString().length()>0&&
                        mEditTextCode.getText().toString().length()>0){
                    register(mEditTextAccount.getText().toString(),
                            mEditTextPwd.getText().toString(),
                            mEditTextCode.getText().toString());
                }else{
                    ToastUtil.show(RegisterActivity.this,"请输入手机号,验证码，密码");
                }
            }
        });
    }

    private void sendCode(String account){

        NutMap params = new NutMap();
        params.put("phone", account);
        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "sms/sendRegCode.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                ToastUtil.show(RegisterActivity.this,"验证码已经发送");
                mButtonCode.setText("重新发送");
                // mLayout becomes visible only once a code has been sent; pressing the button
                // again sends another request.
                mLayout.setVisibility(View.VISIBLE);
            }

            // A failed send shows nothing and leaves the button label and layout as they were.
            @Override
            public void onError(int code, String error) {

            }
        });
        asyncTask.execute();

    }
    private void register(String account ,String pwd , String code){

        NutMap params = new NutMap();
        params.put("userAccount", account);
        params.put("userPassword", pwd);
        params.put("code", code);
        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "user/reg.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {

                // Lang.map2Object copies the reply's keys into a User by field name.
                User user= Lang.map2Object(result, User.class);
                try {
                    // replace writes the user, overwriting a saved row with the same key, and
                    // ProfileActivity opens only after that write succeeds.
                    new DBUtils(RegisterActivity.this).getDbUtils().replace(user);
                    startActivity(new Intent(RegisterActivity.this, ProfileActivity.class));
                    finish();
                } catch (DbException e) {
                    // If storing fails, the screen stays open with a message.
                    e.printStackTrace();
                    ToastUtil.show(RegisterActivity.this, "保存用户失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.show(RegisterActivity.this,error);
            }
        });
        asyncTask.execute();
    }
    @Override
    public void onBackPressed() {
        // Back opens LoginActivity and finishes here; super.onBackPressed also finishes by
        // default, so the user lands on the login screen instead of whatever was below.
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
        super.onBackPressed();
    }
}
