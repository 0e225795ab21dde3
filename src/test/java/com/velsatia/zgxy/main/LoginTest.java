/*
 * Drives the login, register and password-help screens under Robolectric against a server that
 * TestSupport.startServer starts for each test and tearDown stops. Each test builds its activity,
 * fills EditText fields through type or fillRegister, taps a button, and then polls with
 * TestSupport.idleUntil until the server's reply shows up. That reply can be a dialog, a toast, a
 * finishing activity or a started intent. Dialog text is read back by dialogTexts, which walks the
 * latest dialog's view tree through collect. AppConstants.isSchemeLogin is static and shared, so
 * tests that set it false rely on tearDown to put it back to true.
 */
package com.velsatia.zgxy.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.mine.ModifiedPasswordActivity;
import com.velsatia.zgxy.photopicker.PhotoPagerActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by scheme URI and by password, registering, and the password-recovery help.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Assigned anew in each setUp and stopped in tearDown, so no test reuses another test's server
     * or its records.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Put back to true after every test, because three tests set this static flag to false and
        // it would otherwise carry into the next test in the same run.
        AppConstants.isSchemeLogin = true;
        server.stop();
    }

    @Test
    public void schemeLoginOfAnUnknownNameShowsTheServersMessage() {
        // The link carries a loginName the server does not know, so SchemeActivity has to stay on
        // screen with the server's error instead of moving on.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dggdjt-elearning://sigle?loginName=nobody"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        // The boolean from idleUntil is asserted, so a timeout fails the test instead of passing
        // unnoticed. Only after the message is shown do the next two lines check that the activity
        // neither finished nor started anything.
        assertTrue(TestSupport.idleUntil(() -> dialogTexts().contains("用户不存在")));
        assertFalse(scheme.isFinishing());
        assertNull(shadowOf(scheme).getNextStartedActivity());
    }

    @Test
    public void passwordLoginCallsTheTypedAddressAndOpensTheMainMenu() {
        // With the flag false, LoginActivity is driven through its form; tearDown restores it.
        AppConstants.isSchemeLogin = false;
        // API_URL is preset before the activity is built, so the next assert can show that the IP
        // field is filled from it.
        ApiConstants.API_URL = "http://127.0.0.1:1/";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText ip = login.findViewById(R.id.login_et_ip);
        assertEquals("http://127.0.0.1:1/", ip.getText().toString());
        // Typing the running server's base URL and confirming with login_tv_sure must write it
        // into ApiConstants.API_URL, which the login request that follows is sent to.
        ip.setText(server.getBaseUrl());
        login.findViewById(R.id.login_tv_sure).performClick();
        assertEquals(server.getBaseUrl(), ApiConstants.API_URL);

        type(login, R.id.login_et_username, "zhangsan");
        type(login, R.id.login_et_password, "123456");
        tap(login.findViewById(R.id.login_bt_login));
        // A successful login finishes LoginActivity and starts MainMenuActivity.
        assertTrue(TestSupport.idleUntil(login::isFinishing));
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // loginUserEntity and selectProjectEntity are static AppConstants fields that the login
        // fills, so they must now hold the account zhangsan and project id 1.
        assertEquals("zhangsan", AppConstants.loginUserEntity.getUserAccount());
        assertEquals(1, AppConstants.selectProjectEntity.getId());
    }

    @Test
    public void aFirstLoginGoesToThePasswordChangeAndAWrongPasswordShowsTheError() {
        AppConstants.isSchemeLogin = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong password keeps the activity open with the server's error in a dialog. The same
        // activity and its fields are then reused for the second login without closing that
        // dialog.
        type(login, R.id.login_et_username, "zhangsan");
        type(login, R.id.login_et_password, "654321");
        tap(login.findViewById(R.id.login_bt_login));
        assertTrue(TestSupport.idleUntil(() -> dialogTexts().contains("用户名或密码错误")));
        assertFalse(login.isFinishing());

        // wangwu's login succeeds but is treated as a first login, so ModifiedPasswordActivity is
        // started instead of the main menu, with firstLogin set to 1. Passing 0 as the default to
        // getIntExtra makes a missing extra fail the assert.
        type(login, R.id.login_et_username, "wangwu");
        type(login, R.id.login_et_password, "111111");
        tap(login.findViewById(R.id.login_bt_login));
        assertTrue(TestSupport.idleUntil(login::isFinishing));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ModifiedPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("firstLogin", 0));
    }

    @Test
    public void registerChecksTheFieldsThenShowsTheServersAnswer() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View go = register.findViewById(R.id.register_bt_toregister);
        // The user count before any attempt must stay the same through the three invalid forms.
        // Afterwards it is also the index of the record that the successful registration appends.
        int users = server.records("users").size();
        // The invalid forms are a two-letter name, then a mail without an @, then passwords that
        // differ (123456 against 1234567). Each is answered with a toast, and the unchanged user
        // count shows none added a record.
        fillRegister(register, "ab", "ab@example.com", "123456", "123456");
        tap(go);
        assertEquals("用户名为3到20位字母、数字或下划线", ShadowToast.getTextOfLatestToast());
        fillRegister(register, "newuser", "newuser", "123456", "123456");
        tap(go);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        fillRegister(register, "newuser", "new@example.com", "123456", "1234567");
        tap(go);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(users, server.records("users").size());

        // lisi is already taken, so this form passes the local checks but the server refuses it
        // with a message shown in a dialog.
        fillRegister(register, "lisi", "lisi2@example.com", "123456", "123456");
        tap(go);
        assertTrue(TestSupport.idleUntil(() -> dialogTexts().contains("该用户名已被注册")));

        fillRegister(register, "newuser", "new@example.com", "123456", "123456");
        tap(go);
        // A valid new name finishes the activity with a success toast. get(users) then reads the
        // first record added after the earlier count.
        assertTrue(TestSupport.idleUntil(register::isFinishing));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = server.records("users").get(users);
        assertEquals("newuser", added.get("loginName").getAsString());
        assertEquals("new@example.com", added.get("email").getAsString());
    }

    @Test
    public void passwordHelpOpensThePreviewAtTheTappedImage() throws Exception {
        AppConstants.isSchemeLogin = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // login_tv_finder starts CheckPasswordActivity, and the recorded intent is used to build
        // that activity as the next screen.
        tap(login.findViewById(R.id.login_tv_finder));
        Intent helpIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(CheckPasswordActivity.class.getName(), helpIntent.getComponent().getClassName());

        CheckPasswordActivity help = Robolectric.buildActivity(CheckPasswordActivity.class, helpIntent).setup().get();
        // Tapping checklogin_Iv_two opens the preview on the second of the three images, which the
        // index label shows as 2/3.
        tap(help.findViewById(R.id.checklogin_Iv_two));
        Intent previewIntent = shadowOf(help).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), previewIntent.getComponent().getClassName());

        PhotoPagerActivity preview = Robolectric.buildActivity(PhotoPagerActivity.class, previewIntent).setup().get();
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.photopicker_tv_index)).getText().toString());
        ViewGroup pager = preview.findViewById(R.id.photopicker_vp_photos);
        ArrayList<String> photos = previewIntent.getStringArrayListExtra("PHOTOS");
        assertEquals(3, photos.size());
        for (String photo : photos) {
            // Each path names an asset the app ships, in the form the image loader reads assets by.
            Uri uri = Uri.parse(photo);
            assertEquals("file", uri.getScheme());
            assertTrue(uri.getPath().startsWith("/android_asset/"));
            preview.getAssets().open(uri.getPath().substring("/android_asset/".length())).close();
        }
        // The pager must have built at least one page, and its first child must be an ImageView.
        assertTrue(pager.getChildCount() > 0 && pager.getChildAt(0) instanceof ImageView);
    }

    /**
     * Overwrites all four fields on every call, so no value from an earlier attempt is left
     * behind.
     */
    private static void fillRegister(RegisterActivity a, String name, String mail, String pwd, String again) {
        type(a, R.id.register_et_username, name);
        type(a, R.id.register_et_mail, mail);
        type(a, R.id.register_et_pwd, pwd);
        type(a, R.id.register_et_pwdreply, again);
    }

    /**
     * Sets the text directly, without focus or key events. Any TextWatcher on the field still runs
     * because setText changes the Editable.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The texts of the dialog on screen, if one is showing. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // Only the latest dialog is read, and only while it is showing, so a dismissed earlier
        // dialog gives an empty list instead of old text.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped together with all its
     * children, and a TextView with empty text adds nothing.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
