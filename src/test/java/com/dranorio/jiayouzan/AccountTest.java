/*
 * Drives the account screens end to end against the per-test back-end from AppTest: login,
 * password reset, registration, feedback and phone change. Each test types into fields, clicks the
 * screen's button, then lets the network thread answer and the main looper deliver the result with
 * settle or waitFor. It then reads toasts, SharedPreferences values and the next started Intent.
 * The login helper is reused to check what the server now holds, so later steps in a test depend
 * on the state that earlier steps left on that back-end.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dranorio.jiayouzan.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Replaces the field's text; the cast assumes id names an EditText on that screen, so any
     * other view fails the test with an exception.
     */
    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Logs in through LoginActivity; true when it took the user on to MainActivity. */
    private static boolean login(String account, String password) {
        // Each call builds a fresh LoginActivity, so login can be repeated within one test without
        // leftover input.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.mima6, account);
        type(login, R.id.mima5, password);
        login.findViewById(R.id.btn).performClick();
        // settle rather than waitFor, because a failed login shows nothing that a condition could
        // wait on.
        settle();
        Intent main = next(login);
        // Ties finishing to navigating: a login that does neither returns false, but one that
        // finishes without starting anything fails here.
        assertEquals(login.isFinishing(), main != null);
        // Only a start of MainActivity counts; getComponent is dereferenced, so an implicit Intent
        // would throw.
        return main != null && main.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void loginChecksThePasswordAndKeepsTheUser() {
        // The wrong password must leave islogin at its default false, and this is checked before
        // any successful login can set it.
        assertFalse(login("13800000000", "654321"));
        assertEquals("账号或密码错误", toast());
        assertEquals(false, SPUtils.get(RuntimeEnvironment.getApplication(), "islogin", false));

        assertTrue(login("13800000000", "123456"));
        assertEquals("登陆成功", toast());
        assertEquals(true, SPUtils.get(RuntimeEnvironment.getApplication(), "islogin", false));
        // The stored data is only checked for containing 2478, not parsed.
        assertTrue(((String) SPUtils.get(RuntimeEnvironment.getApplication(), "data", "")).contains("2478"));
        // id5 holds the user id as a string; for this account the server gives 1.
        assertEquals("1", SPUtils.get(RuntimeEnvironment.getApplication(), "id5", ""));

        LoginActivity login = start(LoginActivity.class);
        // A new LoginActivity is started because the one used by login has already moved on to
        // MainActivity.
        login.findViewById(R.id.wangji).performClick();
        assertEquals(mimaActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordCountsDownAndResets() {
        mimaActivity mima = start(mimaActivity.class);
        Button btn2 = mima.findViewById(R.id.btn2);
        btn2.performClick();
        // One virtual second of looper time lets the countdown's first tick change the label, with
        // no real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(btn2.getText().toString().endsWith("秒后重发"));
        assertFalse(btn2.isEnabled());
        // Sixty more virtual seconds, 61 in total, run the countdown out, which must re-enable the
        // button with its resend text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重发验证码", btn2.getText().toString());
        assertTrue(btn2.isEnabled());

        type(mima, R.id.editor2, "13800000076");
        type(mima, R.id.dito2, "654321");
        type(mima, R.id.yanzhengma2, "11111");
        mima.findViewById(R.id.queding).performClick();
        settle();
        // login starts its own LoginActivity, so this screen stays open and keeps its phone and
        // new-password text for the next try.
        assertTrue(login("13800000076", "123456")); // a wrong code changes nothing
        // Only the code field changes; the two logins after this show that 66688 is the code the
        // back-end accepts.
        type(mima, R.id.yanzhengma2, "66688");
        mima.findViewById(R.id.queding).performClick();
        settle();
        assertTrue(login("13800000076", "654321"));
        // The old password is refused, so the reset replaced the password rather than adding a
        // second one.
        assertFalse(login("13800000076", "123456"));
    }

    @Test
    public void registrationChecksTheCodeAndCreatesTheAccount() {
        RegistActivity regist = start(RegistActivity.class);
        type(regist, R.id.editor2, "13900000001");
        type(regist, R.id.dito2, "abcdef");
        Button btn = regist.findViewById(R.id.btn);
        btn.performClick();
        // waitFor polls the latest toast, so it passes only once the send answer arrives; by then
        // the label must already be counting down.
        waitFor(() -> "验证码已发送".equals(toast()));
        assertTrue(btn.getText().toString().endsWith("秒后重发"));

        type(regist, R.id.yanzhengma, "11111");
        regist.findViewById(R.id.button).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        // next removes the queued Intent, so it must be null here for the later next to see only
        // the success navigation.
        assertNull(next(regist));

        type(regist, R.id.yanzhengma, "66688");
        regist.findViewById(R.id.button).performClick();
        // peekNextStartedActivity does not remove the Intent, so next below still returns it.
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent intent = next(regist);
        assertEquals(gerenxinxiActivity.class.getName(), intent.getComponent().getClassName());

        // The registration Intent is passed on, so gerenxinxiActivity receives whatever extras
        // registration put into it.
        gerenxinxiActivity geren = start(gerenxinxiActivity.class, intent);
        type(geren, R.id.nickname, "新司机");
        geren.findViewById(R.id.wancheng).performClick();
        waitFor(geren::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(geren).getComponent().getClassName());
        assertTrue(login("13900000001", "abcdef"));
    }

    @Test
    public void feedbackIsKept() {
        assertTrue(login("13800002483", "123456"));
        yijianfankui fankui = start(yijianfankui.class);
        type(fankui, R.id.editor, "希望增加夜间加油站");
        fankui.findViewById(R.id.btn2).performClick();
        waitFor(() -> "成功".equals(toast()));
        // AppTest starts a new back-end for each test, so feedbacks starts empty and index 0 is
        // this submission.
        JsonObject kept = backend.table("feedbacks").get(0).getAsJsonObject();
        // The uid comes from the logged-in user, not from the form, so the login above must
        // succeed first.
        assertEquals("2483", kept.get("uid").getAsString());
        assertEquals("希望增加夜间加油站", kept.get("content").getAsString());

        bangzhuActivity bangzhu = start(bangzhuActivity.class);
        type(bangzhu, R.id.editor, "加油站营业时间");
        bangzhu.findViewById(R.id.btn).performClick();
        // No toast is checked for the help screen, so the row count on the back-end is polled
        // instead.
        waitFor(() -> backend.table("feedbacks").size() == 2);
        assertEquals("2483", backend.table("feedbacks").get(1).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void phoneChangeIsForTheLoggedInUserAndChecksTheCode() {
        // Phone change acts on the logged-in account: the old number logs in first, and afterwards
        // the new number works with the same password.
        assertTrue(login("13800000076", "123456"));
        shoujihao p = start(shoujihao.class);
        type(p, R.id.editor, "13900000076");
        type(p, R.id.editor2, "11111");
        p.findViewById(R.id.btn).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        type(p, R.id.editor2, "66688");
        p.findViewById(R.id.btn).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        assertTrue(login("13900000076", "123456"));
    }
}
