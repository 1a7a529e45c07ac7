/*
 * Covers the Mine tab, the user-info screen and the password change against the stub server. The
 * Mine tab shows the user's name and version, and its logout clears the stored login. A picked
 * avatar is uploaded, the server's stored path is saved in preferences, and Glide loads the
 * picture from that path into the head view. The password change checks the screen's refusal
 * toasts one by one. It then confirms that the change logs the user out, that the old password now
 * fails and that the new one works.
 */
package com.fenmevio.pps.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, the avatar, user info and the password change. */
public class MineTest extends ServerCase {

    @Test
    public void mineTabShowsNameAndVersionAndLogsOut() throws Exception {
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));

        // Shows the display name followed by the login name.
        assertEquals("张三 zhangsan", text(main, R.id.setting_head_name));
        assertEquals("1.0", text(main, R.id.setting_versionCode));
        // the default avatar has a size, so that it draws
        assertTrue(((ImageView) main.findViewById(R.id.setting_head_iv)).getDrawable().getIntrinsicWidth() > 0);

        // Logout starts login, finishes Main, and clears both the flag and the stored user id,
        // which reads back as 0.
        click(main.findViewById(R.id.outLoginBtn));
        assertStarted(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(app, "logined"));
        assertEquals(0, PreferencesUtils.getLong(app, "userId"));
    }

    @Test
    public void pickedAvatarIsUploadedStoredAndShown() throws Exception {
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        click(main.findViewById(R.id.setting_head_iv));
        // The avatar tap opens the image picker for a result, so the test plays the picker's part.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Request code 4 is what the screen matches when the picked paths come back.
        assertEquals(4, picker.requestCode);

        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("head.png"));
        // The picker answers with its paths under the result key; one picture from the test
        // resources is picked.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));

        JsonObject user = StubServer.table("users").get(0).getAsJsonObject();
        // The upload is done when the first users row of the stub server gets a non-empty photo
        // path.
        waitFor(() -> !user.get("photo").getAsString().isEmpty());
        String photo = user.get("photo").getAsString();
        // The same path is then stored under the protrait key, spelled as the app spells it.
        waitFor(() -> photo.equals(PreferencesUtils.getString(app, "protrait")));
        // the head shows what Glide fetched from the uploaded picture's address, not the layout's default
        ImageView head = main.findViewById(R.id.setting_head_iv);
        // Glide keeps its Request as the view's tag, so the load is done when that request is
        // complete.
        waitFor(() -> head.getTag() instanceof Request && ((Request) head.getTag()).isComplete());
        // The request's private model field holds the GlideUrl, which must be the base URL
        // followed by the stored photo path.
        assertEquals(ApiStores.BASE_URL + photo, ((GlideUrl) ReflectionHelpers.getField(head.getTag(), "model")).toStringUrl());
        assertFalse(head.getDrawable() instanceof GradientDrawable);
    }

    @Test
    public void userInfoAndPasswordChecksThenNewPasswordLogsIn() throws Exception {
        login("zhangsan", "123456");
        UserInfoActivity info = launch(UserInfoActivity.class, intent(UserInfoActivity.class));
        assertEquals("张三", text(info, R.id.username));
        assertEquals("路面一标段", text(info, R.id.dept));
        click(info.findViewById(R.id.changePsw));
        assertStarted(info, ChangePsdActivity.class);

        ChangePsdActivity change = launch(ChangePsdActivity.class, intent(ChangePsdActivity.class));
        // Each row gives the old, new and confirm passwords and the toast the screen must show for
        // them.
        String[][] refusals = {
                {"123456", "", "abc123", "请完整填写密码信息"},
                {"111111", "abc123", "abc123", "原密码填写不正确"},
                {"123456", "abc123", "abc124", "两次新密码输入不相同"},
                {"123456", "123456", "123456", "新密码不能与原密码相同"},
                {"123456", "密码abc", "密码abc", "密码不能包含中文符号"},
        };
        // The refusals are decided on the screen itself, so each toast is present right after the
        // tap.
        for (String[] refusal : refusals) {
            fill(change, refusal[0], refusal[1], refusal[2]);
            assertEquals(refusal[3], lastToast());
        }
        fill(change, "123456", "abc123", "abc123");
        // The accepted change toasts asynchronously, then ends the session: the screen finishes
        // and login is started.
        waitFor(() -> "修改密码成功,请重新登录".equals(lastToast()));
        assertTrue(change.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(app, "logined"));
        assertStarted(change, LoginActivity.class);

        // The old password is refused, and the new one logs in and opens Main.
        submitLogin("zhangsan", "123456");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertEquals(MainActivity.class.getName(), login("zhangsan", "abc123").getComponent().getClassName());
    }

    /**
     * Fills the three password fields and taps the change button.
     */
    private static void fill(ChangePsdActivity activity, String old, String fresh, String confirm) {
        ((EditText) activity.findViewById(R.id.oldPsw)).setText(old);
        ((EditText) activity.findViewById(R.id.newPsw)).setText(fresh);
        ((EditText) activity.findViewById(R.id.confirmPsw)).setText(confirm);
        click(activity.findViewById(R.id.changePsw_btn));
    }
}
