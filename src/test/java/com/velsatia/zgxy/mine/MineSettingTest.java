/*
 * Robolectric tests for the settings screen, logging out and the password screen, each run against
 * a StandInServer that setUp starts and tearDown stops. A test logs in through TestSupport, builds
 * activities with Robolectric, taps views, and then checks three things: toasts, the next started
 * intent taken with TestSupport.next, and the server's stored records. The password helper reads a
 * user's stored password from the server's "users" records, and the tests compare it with
 * Des3.encode of the plain text. tearDown also resets the static AppConstants.isSchemeLogin,
 * because one test switches it off and the flag outlives each test.
 */
package com.velsatia.zgxy.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.LoginActivity;
import com.velsatia.zgxy.model.api.MineDetailApiResponse;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.Des3;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.velsatia.zgxy.TestSupport.next;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and about, logging out, and changing the password (also on the first login).
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    /**
     * A new server is started for every test, so its records only ever hold the seed data plus
     * what the current test caused.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // AppConstants fields are static and persist across tests in the same process, so the
        // first-login test's false value would otherwise carry into every later test.
        AppConstants.isSchemeLogin = true;
        server.stop();
    }

    /**
     * Resolves the text through the Robolectric application, so assertions compare against exactly
     * the string the app puts in its toasts.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Scans the "users" records linearly and returns the password field as the server stores it
     * (the Des3-encoded form, as the tests show), or null when no login name matches; a record
     * without "loginName" would throw a NullPointerException at getAsString.
     */
    private String password(String loginName) {
        for (JsonObject u : server.records("users")) {
            if (loginName.equals(u.get("loginName").getAsString())) {
                return u.get("password").getAsString();
            }
        }
        return null;
    }

    /**
     * The order matters: all three fields must hold their text before the tap, because validation
     * and submission only run when the OK view is tapped.
     */
    private static void type(Activity activity, String original, String fresh, String again) {
        ((EditText) activity.findViewById(R.id.et_input_original)).setText(original);
        ((EditText) activity.findViewById(R.id.et_input_new)).setText(fresh);
        ((EditText) activity.findViewById(R.id.et_input_again_new)).setText(again);
        tap(activity.findViewById(R.id.tv_modified_ok));
    }

    @Test
    public void settingsKeepTheSwitchesClearTheCacheCheckTheVersionAndSendFeedback() {
        TestSupport.loginAs("zhangsan");
        Activity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        Switch wifi = setting.findViewById(R.id.mine_setting_wifi_sw);
        Switch voice = setting.findViewById(R.id.mine_setting_voice_sw);
        // These are the defaults after a login: Wi-Fi-only download on and voice off.
        assertTrue(wifi.isChecked());
        assertFalse(voice.isChecked());
        wifi.performClick();
        voice.performClick();
        // The wifi switch writes through to the static AppConstants.isWifiUseDownload as soon as
        // it is clicked.
        assertFalse(AppConstants.isWifiUseDownload);
        // A second, fresh instance reads the switches back, which shows both values were persisted
        // rather than held only in the first activity's views.
        Activity again = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.mine_setting_wifi_sw)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.mine_setting_voice_sw)).isChecked());

        TextView cache = setting.findViewById(R.id.mine_setting_cache_tv);
        // The cache size is filled in asynchronously, so the test waits for a non-empty label
        // before clearing; only then does the "0 B" check show the clear's effect.
        assertTrue(TestSupport.idleUntil(() -> cache.getText().length() > 0));
        tap(setting.findViewById(R.id.mine_setting_cache_ll));
        assertEquals("0 B", cache.getText().toString());
        assertEquals(string(R.string.mine_setting_cache_cleared), ShadowToast.getTextOfLatestToast());

        // the stand-in offers 1.0.1, newer than this 1.0
        tap(setting.findViewById(R.id.mine_setting_version_ll));
        // The update dialog only appears after the version reply arrives, so the test polls until
        // one exists and is showing.
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog title joins the app name with the offered version.
        assertEquals("学习平台 1.0.1", ((TextView) update.findViewById(R.id.tv_title_dialog)).getText().toString());
        update.dismiss();

        tap(setting.findViewById(R.id.mine_setting_feedback_ll));
        // The same intent is reused at the receiveResult call below, so the delivered result
        // matches the request the settings screen made.
        Intent editIntent = next();
        Activity editor = Robolectric.buildActivity(PublicEditActivity.class, editIntent).setup().get();
        ((EditText) editor.findViewById(R.id.et_input_public)).setText("  希望增加夜间模式  ");
        tap(editor.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(editor::isFinishing));
        assertEquals("希望增加夜间模式", server.records("feedbacks").get(0).get("content").getAsString());
        // Robolectric does not pass results back by itself, so the editor's result code and intent
        // are delivered by hand, and that delivery triggers the success toast.
        shadowOf(setting).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(string(R.string.mine_setting_feedback_success), ShadowToast.getTextOfLatestToast());

        tap(setting.findViewById(R.id.mine_setting_about_ll));
        Activity about = Robolectric.buildActivity(MineWithAppActivity.class, next()).setup().get();
        assertTrue(TestSupport.texts(about).contains("版本：1.0"));
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToTheLoginScreen() {
        TestSupport.loginAs("zhangsan");
        Activity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.mine_setting_logout_tv));
        // Logging out starts the login screen and finishes settings.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The token stored in shared preferences is now empty.
        assertTrue(StrUtil.isEmpty(SharedpreferencesUtil.readString(setting, "SP_TOKEN", "SP_TOKEN_NAME")));

        // the old token no longer names a user on the stand-in
        final MineDetailApiResponse[] reply = new MineDetailApiResponse[1];
        // The API layer is called directly, with the now-finishing settings activity as its
        // context.
        new IMineActionImpl(setting).getMineDetail(0, new IApiCallbackListener<MineDetailApiResponse>() {
            @Override
            public void onSuccess(MineDetailApiResponse response) {
                reply[0] = response;
            }

            // onFailure leaves reply[0] null, so a failure callback makes the wait below time out;
            // the test passes only when onSuccess delivers code -2.
            @Override
            public void onFailure(String code, String message) {
            }
        });
        assertTrue(TestSupport.idleUntil(() -> reply[0] != null));
        assertEquals(-2, reply[0].getCode());
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewOneIsStored() throws Exception {
        TestSupport.loginAs("zhangsan");
        Activity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.mine_setting_password_ll));
        Activity change = Robolectric.buildActivity(ModifiedPasswordActivity.class, next()).setup().get();
        // On an ordinary change the back control is shown; the first-login test asserts the
        // opposite.
        assertTrue(change.findViewById(R.id.topbar_tv_left).isShown());
        type(change, "123456", "654321", "654321");
        assertTrue(TestSupport.idleUntil(change::isFinishing));
        // The server holds exactly the Des3 encoding of the new password.
        assertEquals(Des3.encode("654321"), password("zhangsan"));
        // A successful change sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(change.isFinishing());
        assertEquals(string(R.string.hint_modified_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstLoginMustChangeThePassword() throws Exception {
        // With this flag off the test drives the login form itself.
        AppConstants.isSchemeLogin = false;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText("wangwu");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("111111");
        tap(login.findViewById(R.id.login_bt_login));
        // Login finishes and, for this seeded user, opens the password screen rather than the
        // menu.
        assertTrue(TestSupport.idleUntil(login::isFinishing));
        Intent first = next();
        assertEquals(ModifiedPasswordActivity.class.getName(), first.getComponent().getClassName());

        Activity change = Robolectric.buildActivity(ModifiedPasswordActivity.class, first).setup().get();
        assertEquals("首次登陆必须修改密码", ShadowToast.getTextOfLatestToast());
        // The back control is hidden, so the first-login change cannot be skipped.
        assertFalse(change.findViewById(R.id.topbar_tv_left).isShown());
        type(change, "111111", "wang2025", "wang2025");
        assertTrue(TestSupport.idleUntil(change::isFinishing));
        assertEquals(Des3.encode("wang2025"), password("wangwu"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The server has cleared this user's firstLogin flag to 0.
        for (JsonObject u : server.records("users")) {
            if ("wangwu".equals(u.get("loginName").getAsString())) {
                assertEquals(0, u.get("firstLogin").getAsInt());
            }
        }
    }

    @Test
    public void aPasswordChangeIsRefusedUntilBothNewFieldsMatchAndTheOldOneIsRight() throws Exception {
        TestSupport.loginAs("zhangsan");
        // Built without an intent, this takes the ordinary change path, not the first-login one.
        Activity change = Robolectric.buildActivity(ModifiedPasswordActivity.class).setup().get();
        // The stored password is captured first, so the test can show a refused change leaves it
        // untouched.
        String stored = password("zhangsan");
        // Drains one pending started intent, so the later next() only sees what the screen starts
        // after the wrong password.
        next();

        // The local checks fail at once with a toast, in order: a blank old password (whitespace
        // counts as empty), an empty new one, then a mismatched confirmation; none of them needs
        // waiting.
        type(change, "  ", "654321", "654321");
        assertEquals(string(R.string.hint_input_password_null), ShadowToast.getTextOfLatestToast());
        type(change, "123456", "", "");
        assertEquals(string(R.string.hint_input_new_password_null), ShadowToast.getTextOfLatestToast());
        type(change, "123456", "654321", "654320");
        assertEquals(string(R.string.hint_input_sure_password), ShadowToast.getTextOfLatestToast());

        // a wrong old password: the stand-in refuses, the user stays here and reads why
        type(change, "000000", "654321", "654321");
        // A wrong old password is refused only by the server, so the test waits for that reply's
        // toast.
        assertTrue(TestSupport.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(stored, password("zhangsan"));
        // Nothing was started, the screen stays open and the user is still logged in.
        assertNull(next());
        assertFalse(change.isFinishing());
        assertNotNull(AppConstants.loginUserEntity);
    }
}
