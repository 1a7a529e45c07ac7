/*
 * Exercises the login screen and session handling against the stub server. A successful login
 * opens Main, stores the user's flags and session cookie in preferences, and binds the push alias
 * and tags. Refusals are checked in the order the screen tests them: empty fields, then server
 * credentials, then the phone-state permission. Remembered credentials are refilled, a stored
 * logged-in flag skips straight to Main, and a call on an expired session clears the flag and
 * returns to login in a new task.
 */
package com.fenmevio.pps.ui;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.utils.PreferencesUtils;

import org.junit.Test;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, and session expiry. */
public class LoginTest extends ServerCase {

    @Test
    public void loginOpensMainStoresFlagsAndBindsPush() throws Exception {
        // The login helper returns the intent the login screen started next.
        Intent next = login("zhangsan", "123456");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferencesUtils.getBoolean(app, "logined"));
        assertEquals(7, PreferencesUtils.getLong(app, "userId"));
        assertEquals("路面一标段", PreferencesUtils.getString(app, "units"));
        // The device id reported by the stub phone is stored as the login's id.
        assertEquals(IMEI, PreferencesUtils.getString(app, "imei"));
        // These two flags show that per-feature settings from the server are stored as booleans,
        // both true and false.
        assertTrue(PreferencesUtils.getBoolean(app, "asphaltMetadata_today"));
        assertFalse(PreferencesUtils.getBoolean(app, "asphaltWarning_review"));
        assertTrue(PreferencesUtils.getString(app, "sessionId").startsWith("JSESSIONID="));
        // Push binding is asynchronous; the alias is the user id 7 as text.
        waitFor(() -> "7".equals(JPushInterface.getAlias(app)));
        // The tag set holds the single value 2.
        assertEquals(Collections.singleton("2"), JPushInterface.getTags(app));
    }

    @Test
    public void refusalsShowTheirMessages() throws Exception {
        LoginActivity activity = launch(LoginActivity.class, intent(LoginActivity.class));
        EditText name = activity.findViewById(R.id.username);
        EditText password = activity.findViewById(R.id.password);

        // With only the name filled, the empty check answers at once with no server call, so no
        // wait is needed.
        name.setText("zhangsan");
        click(activity.findViewById(R.id.loginBtn));
        assertEquals("用户名密码不能为空", lastToast());

        password.setText("wrong");
        click(activity.findViewById(R.id.loginBtn));
        // A wrong password is refused by the server, so its toast arrives later and nothing is
        // stored or started.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(PreferencesUtils.getBoolean(app, "logined"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The permission is checked after the fields are filled, so removing it now is the only
        // reason for this refusal.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        click(activity.findViewById(R.id.loginBtn));
        assertEquals("请打开手机状态权限，以保证登录唯一性", lastToast());
    }

    @Test
    public void rememberedNameIsFilledAndLoggedInSkipsToMain() throws Exception {
        LoginActivity first = launch(LoginActivity.class, intent(LoginActivity.class));
        ((EditText) first.findViewById(R.id.username)).setText("lisi");
        ((EditText) first.findViewById(R.id.password)).setText("654321");
        ((CheckBox) first.findViewById(R.id.remember)).setChecked(true);
        // Remember is checked, so the screen stores the name and password for its next start.
        click(first.findViewById(R.id.loginBtn));
        waitFor(() -> PreferencesUtils.getBoolean(app, "logined"));

        // Clearing the flag keeps the next login screen open, so its prefilled fields can be read.
        PreferencesUtils.putBoolean(app, "logined", false);
        LoginActivity again = launch(LoginActivity.class, intent(LoginActivity.class));
        assertEquals("lisi", text(again, R.id.username));
        assertEquals("654321", text(again, R.id.password));
        assertFalse(again.isFinishing());

        PreferencesUtils.putBoolean(app, "logined", true);
        // With the flag set, the screen starts Main and finishes itself without waiting for input.
        LoginActivity skipped = launch(LoginActivity.class, intent(LoginActivity.class));
        assertStarted(skipped, MainActivity.class);
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void callWithoutLiveSessionReturnsToLogin() throws Exception {
        login("zhangsan", "123456");
        // Every live session on the stub server ends, while the app still holds its cookie.
        stubserver.StubServer.expireSessions();
        ChangePsdActivity activity = launch(ChangePsdActivity.class, intent(ChangePsdActivity.class));
        ((EditText) activity.findViewById(R.id.oldPsw)).setText("123456");
        ((EditText) activity.findViewById(R.id.newPsw)).setText("abc123");
        ((EditText) activity.findViewById(R.id.confirmPsw)).setText("abc123");
        click(activity.findViewById(R.id.changePsw_btn));

        // The password change meets the dead session and ends the screen.
        waitFor(() -> activity.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(app, "logined"));
        // Login is started from the application context, which is why the new-task flag is needed
        // and checked.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
