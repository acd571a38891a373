/*
 * Drives the login, third-party sign-in, registration, profile and password-reset screens under
 * Robolectric against the test server from VoteTestSupport, checking both the toasts shown to the
 * user and what the server then stores. Shared helpers such as click, type, waitFor, nextStarted,
 * call and register come from VoteTestSupport; choose opens an ActionSheet row and taps one of its
 * titles. A logged-in user is read back through AppConfig.getUser.
 */
package com.bralazo.vote;

import static com.bralazo.vote.VoteTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.bralazo.vote.entity.user.User;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.DBUtils;
import com.zalvania.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        VoteTestSupport.setUp();
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        NutMap user = register("secret");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The empty-form toast is checked at once with no waitFor, so it must be raised before any
        // request is sent.
        click(login, R.id.login_btn_login);
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_et_acount, user.getString("userAccount"));
        type(login, R.id.login_et_pwd, "wrong");
        click(login, R.id.login_btn_login);
        // A wrong password is only reported once the server answers, hence the wait for the toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.login_et_pwd, "secret");
        click(login, R.id.login_btn_login);
        // Success finishes the login screen, starts LeftOverlayActivity and saves the user whose
        // id the server gave at registration.
        waitFor(login::isFinishing);
        assertEquals(LeftOverlayActivity.class.getName(), nextStarted(login));
        assertEquals(user.getInt("userId"), (int) AppConfig.getUser(login).getUserId());
    }

    @Test
    public void signsInThroughEachPlatform() throws Exception {
        server();
        Map<SHARE_MEDIA, Integer> buttons = Map.of(SHARE_MEDIA.WEIXIN, R.id.login_iv_wechat,
                SHARE_MEDIA.SINA, R.id.login_iv_sina, SHARE_MEDIA.QQ, R.id.login_iv_qq);
        for (SHARE_MEDIA platform : buttons.keySet()) {
            // Sina names its nickname key screen_name, while the other platforms use nickname.
            String name = platform == SHARE_MEDIA.SINA ? "screen_name" : "nickname";
            // Each platform gets a distinct uid and name built from its enum name, so the nickname
            // read back proves which platform's account was used.
            UMShareAPI.setAccount(platform, Map.of("uid", "id-" + platform, name, "name-" + platform));
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            click(login, buttons.get(platform));
            waitFor(login::isFinishing);
            assertEquals("name-" + platform, AppConfig.getUser(login).getNickName());
            // Deletes the saved user so the next platform's login is not mixed up with this one's.
            new DBUtils(login).getDbUtils().deleteAll(User.class);
        }
    }

    @Test
    public void browsesWithoutLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_tv_in);
        // Browsing anonymously opens the main screen and saves no user.
        assertEquals(LeftOverlayActivity.class.getName(), nextStarted(login));
        assertNull(AppConfig.getUser(login));
    }

    @Test
    public void registersWithSmsCodeThenCompletesProfile() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.login_et_acount, "13700000001");
        // The password and code section stays hidden until a code is requested.
        assertEquals(View.GONE, register.findViewById(R.id.register_layout).getVisibility());
        click(register, R.id.login_btn_getcode);
        waitFor(() -> register.findViewById(R.id.register_layout).getVisibility() == View.VISIBLE);
        type(register, R.id.login_et_pwd, "secret");
        // server().codes holds the code the test server sent to each phone, so the test types it
        // in the way a person reading the SMS would.
        type(register, R.id.login_et_code, server().codes.get("13700000001"));
        click(register, R.id.login_btn_register);
        waitFor(register::isFinishing);
        assertEquals(ProfileActivity.class.getName(), nextStarted(register));
        assertEquals("13700000001", AppConfig.getUser(register).getUserAccount());

        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        click(profile, R.id.login_btn_register);
        // Saving with sex and age unset is refused at once.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        choose(profile, R.id.login_et_code, "女");
        choose(profile, R.id.login_et_pwd, "90后");
        // Choosing an age copies its title into the description view.
        assertEquals("90后", ((android.widget.TextView) profile.findViewById(R.id.login_tv_age_desc)).getText().toString());

        // a picker that ignores the crop extras only names the picked image: it goes to the crop
        choose(profile, R.id.profile_iv_avatar, "相册");
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The result goes back to the intent the activity last started for a result, as Android
        // would deliver it.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());

        // the gallery hands back its crop in headPictureFile
        choose(profile, R.id.profile_iv_avatar, "相册");
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Writes a 180 by 180 JPEG to headPicture.jpg in the app's external files folder before
        // the empty success result arrives.
        try (OutputStream out = new FileOutputStream(new File(StorageUtils.getExternalFileDir(profile), "headPicture.jpg"))) {
            Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, null);
        // The upload runs in the background, so the test polls the server until this account's
        // login answer carries an avatar.
        waitFor(() -> call("user/login.do", "userAccount", "13700000001", "userPassword", "secret")
                .getAs("data", NutMap.class).get("userAvatar") != null);

        type(profile, R.id.login_et_acount, "小红");
        click(profile, R.id.login_btn_register);
        waitFor(profile::isFinishing);
        // Finishing the profile returns to the login screen; the nickname is checked in the
        // server's login answer, not in the local copy.
        assertEquals(LoginActivity.class.getName(), nextStarted(profile));
        User saved = Lang.map2Object(call("user/login.do", "userAccount", "13700000001", "userPassword", "secret")
                .getAs("data", NutMap.class), User.class);
        assertEquals("小红", saved.getNickName());
    }

    /** Opens the ActionSheet of the row and taps the title. */
    static void choose(Activity activity, int row, String title) throws Exception {
        click(activity, row);
        // The sheet is added by a fragment transaction, so its button appears only later; it is
        // found by its title text anywhere in the decor view.
        waitFor(() -> withText(activity.getWindow().getDecorView(), title) != null);
        View button = withText(activity.getWindow().getDecorView(), title);
        click(button);
        // Waiting for detachment makes sure the sheet's removal has run before the caller goes on.
        waitFor(() -> !button.isAttachedToWindow());
    }

    @Test
    public void resetsForgottenPassword() throws Exception {
        String phone = register("old").getString("userAccount");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_tv_forget);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // On this screen the phone number goes into the login_et_pwd field.
        type(forget, R.id.login_et_pwd, phone);
        click(forget, R.id.login_et_code_get);
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.login_et_code, server().codes.get(phone));
        type(forget, R.id.login_et_pwd_now, "new");
        click(forget, R.id.login_btn_register);
        waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Code 0 marks a successful login answer; after the reset the old password must no longer
        // work.
        assertEquals(0, call("user/login.do", "userAccount", phone, "userPassword", "new").getInt("code"));
        assertNotEquals(0, call("user/login.do", "userAccount", phone, "userPassword", "old").getInt("code"));
    }

    @Test
    public void refusesWhatTheAccountRulesForbid() throws Exception {
        String phone = register("pw").getString("userAccount");
        // Server rules: a registered phone can get no registration code and cannot register again,
        // and an unknown phone gets no reset code.
        assertEquals("该手机号已注册", call("sms/sendRegCode.do", "phone", phone).getString("desc"));
        assertEquals("该手机号已注册", call("user/reg.do", "userAccount", phone, "userPassword", "x", "code", "1").getString("desc"));
        assertEquals("该手机号未注册", call("sms/sendRePwdCode.do", "phone", "10000000000").getString("desc"));
        call("sms/sendRegCode.do", "phone", "13600000009");
        String code = server().codes.get("13600000009");
        // Picks a code that differs from the real one, whatever the server generated.
        String wrong = code.equals("000000") ? "000001" : "000000";
        assertEquals("验证码错误", call("user/reg.do", "userAccount", "13600000009", "userPassword", "x", "code", wrong).getString("desc"));
        call("sms/sendRePwdCode.do", "phone", phone);
        // If wrong happens to equal the phone's reset code, the registration code is sent instead;
        // since code and wrong always differ, the submitted code never matches.
        assertEquals("验证码错误", call("user/rePwd.do", "userAccount", phone, "code", wrong.equals(server().codes.get(phone)) ? code : wrong,
                "userPassword", "y").getString("desc"));
        assertEquals("账号或密码错误", call("user/login.do", "userAccount", phone, "userPassword", "nope").getString("desc"));
    }
}
