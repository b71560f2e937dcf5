/*
 * Robolectric tests of the login, register, user info, change-password and sign-out flows against
 * TestBackend, which is started before each test. Helpers type values into fields by id and click
 * a button. Replies arrive asynchronously, so the tests waitFor a toast text or for the activity
 * to finish. Some tests call DataServer methods directly through call to set up or check server
 * state. One test repoints DataServer.URL_BASE0 to capture the raw login request.
 */
package com.mirivan.jiayoulanqiu;

import static com.mirivan.jiayoulanqiu.TestBackend.call;
import static com.mirivan.jiayoulanqiu.TestBackend.click;
import static com.mirivan.jiayoulanqiu.TestBackend.fill;
import static com.mirivan.jiayoulanqiu.TestBackend.loginAs;
import static com.mirivan.jiayoulanqiu.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.activity.ChangePswActivity;
import com.mirivan.jiayoulanqiu.activity.LoginActivity;
import com.mirivan.jiayoulanqiu.activity.RegistActivity;
import com.mirivan.jiayoulanqiu.activity.UserInfoActivity;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.RegexValidateUtil;
import com.mirivan.jiayoulanqiu.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The application context, used to read the stored preferences the screens write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before every test. Each test then creates its own users (player1,
        // player2 and so on) instead of depending on another test.
        TestBackend.start();
    }

    /**
     * ShadowToast keeps only the latest toast text, so an earlier toast shown in between is never
     * checked.
     */
    private static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pairs ids with values by index, so values must have at least as many entries as ids. Every
     * field is filled before the click, so the activity reads the new text.
     */
    private static void submit(Activity activity, int button, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            fill(activity, ids[i], values[i]);
        }
        click(activity, button);
    }

    /**
     * Builds a new LoginActivity each time; setup() takes it through create, start and resume.
     */
    private static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, R.id.btnLogin, new int[]{R.id.metAccount, R.id.metPassword}, account, password);
        return login;
    }

    /**
     * The empty default stands for a key that was never stored.
     */
    private String pref(String key) {
        return SharedPreferencesUtils.getPrefString(app, key, "");
    }

    @Test
    public void loginRefusesEmptyOrMalformedInputWithoutSendingAndLinksToRegister() {
        // Each attempt breaks one rule in order: an empty account, an empty password, a
        // 2-character account (under 4), and a 5-character password (under 6).
        login("", "secret1");
        assertToast("账号不能为空");
        login("user1", "");
        assertToast("密码不能为空");
        login("u1", "secret1");
        assertToast("账号格式错误");
        LoginActivity login = login("user1", "12345");
        assertToast("密码格式错误");
        // No dialog was ever shown, so none of these attempts got as far as a loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(login, R.id.tvRegist);
        // getNextStartedActivity returns the intent that the register link fired.
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoodLoginStoresTheSessionNotThePasswordAndAWrongPasswordStays() throws Exception {
        // Creates the account directly through DataServer, without going through the register
        // screen.
        call(cb -> DataServer.regist0("player1", "secret1", "secret1", "13800000001", cb));
        LoginActivity wrong = login("player1", "secret2");
        waitFor(() -> "登录失败！！！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        // A refused login stores no rnd value, so pref falls back to the empty string.
        assertEquals("", pref("rnd"));

        LoginActivity good = login("player1", "secret1");
        waitFor(good::isFinishing);
        assertEquals("player1", pref("username"));
        assertEquals("1", pref("userid"));
        assertEquals("13800000001", pref("phone"));
        // A successful login stores a 20-character rnd alongside the profile fields.
        assertEquals(20, pref("rnd").length());
        // Searches every stored value to make sure the plain password is not among them.
        assertFalse(app.getSharedPreferences(DataServer.SHARED_PREFERENCE, Context.MODE_PRIVATE).getAll().containsValue("secret1"));

        StringBuffer request = new StringBuffer();
        // notHttp records the raw request text into the buffer. The assertions then check that the
        // password goes in the body of a POST to doaction.php.
        DataServer.URL_BASE0 = TestBackend.notHttp(request);
        login("player1", "secret1");
        // Waits until something was recorded and the loading dialog has closed again.
        waitFor(() -> request.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(request.toString(), request.toString().startsWith("POST /e/member/doaction.php HTTP/1.1\n"));
        assertTrue(request.toString(), request.toString().contains("password=secret1"));
    }

    @Test
    public void registerChecksInOrderThenRegistersOrShowsTheServersRefusal() throws Exception {
        int[] ids = {R.id.metAccount, R.id.metPassword, R.id.metRePassword, R.id.metPhone};
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // With every field empty, the account check fires first.
        submit(regist, R.id.btnRegist, ids, "", "", "", "");
        assertToast("账号不能为空");
        // A missing repeat password is reported even though the phone is also empty, so the repeat
        // check comes before any phone check.
        submit(regist, R.id.btnRegist, ids, "newbie", "secret1", "", "");
        assertToast("请再次输入密码");
        submit(regist, R.id.btnRegist, ids, "newbie", "secret1", "sec", "");
        assertToast("确认密码格式错误");
        // Valid input reaches the server, and the screen closes after the success toast.
        submit(regist, R.id.btnRegist, ids, "newbie", "secret1", "secret1", "13800000002");
        waitFor(regist::isFinishing);
        assertToast("注册成功");

        RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // An empty phone gets past the local checks here. The server's duplicate-name refusal is
        // toasted, and the screen stays open.
        submit(again, R.id.btnRegist, ids, "newbie", "secret1", "secret1", "");
        waitFor(() -> "此用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void userInfoShowsTheProfileAndSavesCheckedEdits() throws Exception {
        loginAs("player2", "secret1");
        int[] ids = {R.id.metTrueName, R.id.metPhone, R.id.metSayText};
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The screen is filled in from the logged-in profile, with a prefix before the user name.
        assertEquals("用户名: player2", ((TextView) info.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("13800000000", ((TextView) info.findViewById(R.id.metPhone)).getText().toString());
        // An 11-character name is rejected by the local check.
        submit(info, R.id.btnSave, ids, "一二三四五六七八九十一", "", "");
        assertToast("姓名格式不正确");
        // A 10-digit phone number starting with 2 is rejected.
        submit(info, R.id.btnSave, ids, "", "2380000000", "");
        assertToast("电话号码格式不正确");
        // 26 characters exceed the 25-character limit.
        submit(info, R.id.btnSave, ids, "", "", "12345678901234567890123456");
        assertToast("长度不能超过25个字符");

        submit(info, R.id.btnSave, ids, "王小明", "13900000009", "天天练球");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // saytext is stored locally as soon as the save succeeds.
        assertEquals("天天练球", pref("saytext"));
        // Logging in again reloads truename and phone from the server, which proves the server
        // saved them.
        loginAs("player2", "secret1");
        assertEquals("王小明", pref("truename"));
        assertEquals("13900000009", pref("phone"));
    }

    @Test
    public void changingThePasswordNeedsTheRightOldOne() throws Exception {
        loginAs("player3", "secret1");
        int[] ids = {R.id.metOldPassword, R.id.metPassword, R.id.metRePassword};
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        // The mismatch is caught locally before any request is sent.
        submit(change, R.id.btnSave, ids, "secret1", "secret2", "secret3");
        assertToast("两次输入的密码不一致");
        // A correctly formatted but wrong old password reaches the server, and its refusal keeps
        // the screen open.
        submit(change, R.id.btnSave, ids, "wrong99", "secret2", "secret2");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        submit(change, R.id.btnSave, ids, "secret1", "secret2", "secret2");
        waitFor(change::isFinishing);

        // After the change the old password fails (zt 0) and the new one works (zt 1).
        assertTrue(call(cb -> DataServer.login0("player3", "secret1", cb)).contains("\"zt\":0"));
        assertTrue(call(cb -> DataServer.login0("player3", "secret2", cb)).contains("\"zt\":1"));
    }

    @Test
    public void signingOutEndsTheStoredSession() throws Exception {
        loginAs("player4", "secret1");
        // signOut0 reads the stored session through app.
        assertTrue(call(cb -> DataServer.signOut0(app, cb)).contains("\"zt\":1"));
        // Afterwards, a profile change that uses the stored session gets back exactly the
        // not-logged-in reply.
        String reply = call(cb -> DataServer.changeInfo(app, null, "名字", "13800000000", "", cb));
        assertEquals("{\"zt\":0,\"text\":\"您还未登录\"}", reply);
    }

    @Test
    public void formatRules() {
        assertTrue(RegexValidateUtil.checkAccount("user_01"));
        assertFalse(RegexValidateUtil.checkAccount("user-01"));
        // 18 characters, which is over the limit of 16.
        assertFalse(RegexValidateUtil.checkAccount("u12345678901234567"));
        assertTrue(RegexValidateUtil.checkPassWord("p@ss!w0rd"));
        assertFalse(RegexValidateUtil.checkPassWord("pass word"));
        // 17 characters, which is over the limit of 16.
        assertFalse(RegexValidateUtil.checkPassWord("p123456789012345x"));
        assertTrue(RegexValidateUtil.checkMobileNumber("13912345678"));
        assertFalse(RegexValidateUtil.checkMobileNumber("1391234567"));
    }
}
