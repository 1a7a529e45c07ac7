/*
 * Part of the stand-in server: the account endpoints (log in, change password, upload the avatar).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Core {

    static void register() {
        route("app/login", Core::login);
        route("user/changePassword", Core::changePassword);
        route("app/uploadPhoto", Core::uploadPhoto);
    }

    static JsonObject byId(String table, long id) {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Checks the name and password; binds the phone on the first log-in and answers the user with its rights. */
    private static Object login(StubServer.Request r) {
        for (JsonElement e : table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("loginName").getAsString().equals(r.param("username"))) {
                if (!user.get("password").getAsString().equals(r.param("password"))) {
                    break;
                }
                if (user.get("imei").getAsString().isEmpty()) {
                    user.addProperty("imei", r.param("imei"));
                }
                r.setCookie = StubServer.login(user);
                JsonObject org = byId("organizations", user.get("orgId").getAsLong());
                JsonObject organization = new JsonObject();
                organization.add("id", org.get("id"));
                organization.add("units", org.get("units"));
                JsonObject permissions = new JsonObject();
                for (JsonElement flag : user.getAsJsonArray("permissions")) {
                    permissions.addProperty(flag.getAsString(), true);
                }
                JsonObject data = new JsonObject();
                data.add("id", user.get("id"));
                data.add("loginName", user.get("loginName"));
                data.add("name", user.get("name"));
                data.add("photo", user.get("photo"));
                data.add("imei", user.get("imei"));
                data.add("organizationModel", organization);
                data.add("permissionModel", permissions);
                return ok(data);
            }
        }
        return fail("用户名或密码错误");
    }

    private static Object changePassword(StubServer.Request r) {
        if (!r.user.get("password").getAsString().equals(r.param("oldPwd"))) {
            return fail("原密码错误");
        }
        r.user.addProperty("password", r.param("newPwd"));
        return ok("修改成功");
    }

    /** Stores the uploaded picture as the session user's avatar and answers its path, served back at that path. */
    private static Object uploadPhoto(StubServer.Request r) {
        String path = null;
        for (Map.Entry<String, StubServer.Raw> part : r.fileParts.entrySet()) {
            path = "upload/photo/" + r.user.get("id").getAsLong() + "_" + System.nanoTime() + "_"
                    + r.fileNames.get(part.getKey());
            StubServer.store(path, "image/png", part.getValue().body);
        }
        if (path == null) {
            return fail("没有上传图片");
        }
        r.user.addProperty("photo", path);
        return ok(path);
    }
}
