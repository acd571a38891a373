/*
 * The login screen, offering account and password login and login through three third-party
 * platforms. Both paths post to the server, map the reply onto User and save it to the local
 * database with replace, then close this screen. The LOGIN extra decides whether the main screen
 * is opened after login or this screen just returns to its caller. Third-party login runs
 * doOauthVerify, then umAuthListener.onComplete, then loginTo3Platform; onActivityResult must
 * forward results to the share API for that flow to finish.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.DBUtils;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.entity.user.User;
import com.lidroid.xutils.exception.DbException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class LoginActivity extends Activity {

    /**
     * 手机
     */
    private EditText mEditTextAccount;

    /**
     * 密码
     */
    private EditText mEditTextPwd;

    private UMShareAPI mShareAPI = null;
    /**
     * True when opened from the main screen with LOGIN set; then a successful login only finishes
     * this screen instead of starting LeftOverlayActivity.
     */
    private boolean returnAfterLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        VoteApplication.getInstance().putActivity(LoginActivity.this);
        // Defaults to false when the extra is absent, for example when LogoActivity opens this
        // screen.
        returnAfterLogin = getIntent().getBooleanExtra("LOGIN", false);
        initView();
    }

    private void initView() {
        // Obtained before the buttons are wired, because the platform buttons and onActivityResult
        // both use it.
        mShareAPI = UMShareAPI.get(this);
        mEditTextAccount = (EditText) findViewById(R.id.login_et_acount);
        mEditTextPwd = (EditText) findViewById(R.id.login_et_pwd);

        findViewById(R.id.login_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; the text is not trimmed, so a single space counts
                // as input.
                if (mEditTextAccount.getText().toString().length() > 0 && mEditTextPwd.getText().toString().length() > 0) {
                    login(mEditTextAccount.getText().toString(), mEditTextPwd.getText().toString());
                } else {
                    ToastUtil.show(LoginActivity.this, "请输入手机号和密码");
                }
            }
        });

        findViewById(R.id.login_tv_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters without logging in: the main screen is started only when this screen was
                // not opened from it, then VoteApplication's exit() is called.
                if (!returnAfterLogin) {
                    startActivity(new Intent(LoginActivity.this, LeftOverlayActivity.class));
                }
                VoteApplication.getInstance().exit();
            }
        });

        findViewById(R.id.login_tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register screen is started before exit() is called.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                VoteApplication.getInstance().exit();
            }
        });

        findViewById(R.id.login_tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
            }
        });

        findViewById(R.id.login_iv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives in umAuthListener; the WeChat, Weibo and QQ buttons differ
                // only in the platform passed.
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });

        findViewById(R.id.login_iv_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
            }
        });

        findViewById(R.id.login_iv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so it can complete the authorization that
        // doOauthVerify started.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the account and password; on success the reply becomes a User, which replace saves
     * into the local database. LogoActivity later finds this row and skips the login screen.
     */
    private void login(String userAccount, String userPassword) {
        NutMap params = new NutMap();
        params.put("userAccount", userAccount);
        params.put("userPassword", userPassword);
        HttpAsyncTask task = new HttpAsyncTask(LoginActivity.this, "user/login.do", params, new HttpAsyncTask.HttpCallBack() {
            public void onSuccess(NutMap result) {
                User user = Lang.map2Object(result, User.class);
                DBUtils dbUtils = null;
                try {
                    dbUtils = new DBUtils(LoginActivity.this);
                    dbUtils.getDbUtils().replace(user);
                    if (!returnAfterLogin) {
                        startActivity(new Intent(LoginActivity.this, LeftOverlayActivity.class));
                    }
                    LoginActivity.this.finish();
                } catch (DbException e) {
                    e.printStackTrace();
                    ToastUtil.show(LoginActivity.this, "保存用户失败");
                }

            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.show(LoginActivity.this, error);
            }
        }
        );
        task.execute();
    }

    /**
     * Logs in with a platform's uid as the account, a fixed platform name and the nickname the
     * platform returned; the rest of the handling matches login.
     */
    private void loginTo3Platform(String account, String platform, String nickName) {
        NutMap params = new NutMap();
        params.put("userAccount", account);
        params.put("platform", platform);
        params.put("nickName", nickName);
        HttpAsyncTask task = new HttpAsyncTask(LoginActivity.this, "user/loginTo3Platform.do", params, new HttpAsyncTask.HttpCallBack() {
            public void onSuccess(NutMap result) {
                User user = Lang.map2Object(result, User.class);
                DBUtils dbUtils = null;
                try {
                    dbUtils = new DBUtils(LoginActivity.this);
                    dbUtils.getDbUtils().replace(user);
                    if (!returnAfterLogin) {
                        startActivity(new Intent(LoginActivity.this, LeftOverlayActivity.class));
                    }
                    LoginActivity.this.finish();
                } catch (DbException e) {
                    e.printStackTrace();
                    ToastUtil.show(LoginActivity.this, "保存用户失败");
                }

            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.show(LoginActivity.this, error);
            }
        }
        );
        task.execute();
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
            // Without a uid, nothing is sent to the server and only the success toast appears.
            String userAccount = data.get("uid");
            if (!TextUtils.isEmpty(userAccount)) {
                // Platforms are matched by their toString values; Weibo supplies its nickname
                // under "screen_name", while the other two use "nickname".
                if (platform.toString().equals(SHARE_MEDIA.WEIXIN.toString())) {
                    loginTo3Platform(userAccount, "WeiXin", data.get("nickname"));
                } else if (platform.toString().equals(SHARE_MEDIA.SINA.toString())) {
                    loginTo3Platform(userAccount, "XinLangWB", data.get("screen_name"));
                } else if (platform.toString().equals(SHARE_MEDIA.QQ.toString())) {
                    loginTo3Platform(userAccount, "QQ", data.get("nickname"));
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

}
