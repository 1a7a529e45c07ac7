/*
 * Part of the stand-in server: the account endpoints (log in, change password, upload the avatar) and the help: the
 * paths of the user's manual and the FAQ, served under files/help/, and the notes text.
 */
package stubserver;

import com.google.gson.JsonArray;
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
        route("app/getManagedTender", Core::managedTenders);
        route("app/getManagedSite", Core::managedSites);
        route("appHelp/getHelpFile", r -> ok(StubServer.db().getAsJsonObject("help")
                .get(r.intParam("type", 0) == 0 ? "manual" : "faq")));
        route("appHelp/getHelpNotice", r -> ok(StubServer.db().getAsJsonObject("help").get("notice")));
    }

    static JsonObject byId(String table, long id) {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A spinner entry: {value, name}. */
    static JsonObject option(long value, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        return o;
    }

    /** The tenders (the organizations whose parent is the project) that are the user's organization or lie under it. */
    private static Object managedTenders(StubServer.Request r) {
        long orgId = byId("users", r.longParam("userId", 0)).get("orgId").getAsLong();
        JsonArray tenders = new JsonArray();
        for (JsonElement e : table("organizations")) {
            JsonObject org = e.getAsJsonObject();
            long id = org.get("id").getAsLong();
            long parentId = org.get("parentId").getAsLong();
            JsonObject parent = byId("organizations", parentId);
            if (parent != null && parent.get("parentId").getAsLong() == 0 && (id == orgId || parentId == orgId)) {
                tenders.add(option(id, org.get("units").getAsString()));
            }
        }
        return ok(tenders);
    }

    /** The mixing stations of a tender, of the given type (1 asphalt, 2 water). */
    private static Object managedSites(StubServer.Request r) {
        JsonArray sites = new JsonArray();
        for (JsonElement e : table("stations")) {
            JsonObject station = e.getAsJsonObject();
            if (station.get("tenderId").getAsLong() == r.longParam("tenderId", 0)
                    && station.get("type").getAsInt() == r.intParam("type", 0)) {
                sites.add(option(station.get("id").getAsLong(), station.get("name").getAsString()));
            }
        }
        return ok(sites);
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
