/*
 * Part of the stand-in server: snapshots (随手拍) with their pictures, served at snapshot/<imgName>, and the tree of
 * locations they are posted at. isPublic: 0 everyone sees the post, 1 only its author, 2 its author and the units
 * whose ids checkOrgId lists ("1,3"). A post keeps its location's id and the ids of the units; their names are
 * looked up when it is answered.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Photos {

    private static long lastPicture = 0;

    static void register() {
        route("snapshot/getSnapshotApp", Photos::list);
        route("snapshot/selectByIdApp", Photos::details);
        route("snapshot/insertApp", Photos::save);
        route("snapshot/deleteApp", Photos::delete);
        route("snapshot/deleteImg", Photos::deleteImg);
        route("snapshot/locationTreeApp", r -> ok(table("snapshotLocations")));
    }

    /** One page of the posts the user may see, at locations whose name holds the search text, the newest first. */
    private static Object list(StubServer.Request r) {
        String location = r.param("locationName") == null ? "" : r.param("locationName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table("snapshots")) {
            JsonObject post = view(e.getAsJsonObject());
            if (visible(post, r.user) && post.get("locationName").getAsString().contains(location)) {
                found.add(post);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return ok(StubServer.paged(found, r));
    }

    private static Object details(StubServer.Request r) {
        JsonObject post = Core.byId("snapshots", r.longParam("id", 0));
        return post == null ? fail("随手拍不存在") : ok(view(post));
    }

    /**
     * The "data" part is the post's JSON: without an id (0) it is a new post of the session's user, with one it
     * edits that post, the author's only. Each "file" part is a picture added to the post.
     */
    private static Object save(StubServer.Request r) {
        JsonObject form = new JsonParser().parse(r.param("data")).getAsJsonObject();
        long id = form.has("id") ? form.get("id").getAsLong() : 0;
        JsonObject post;
        if (id == 0) {
            post = new JsonObject();
            post.addProperty("id", nextId());
            post.add("userId", r.user.get("id"));
            post.add("releasePerson", r.user.get("name"));
            post.addProperty("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            post.add("picsList", new JsonArray());
            table("snapshots").add(post);
        } else {
            post = Core.byId("snapshots", id);
            if (post == null) {
                return fail("随手拍不存在");
            }
            if (!own(post, r)) {
                return fail("只能修改自己的随手拍");
            }
        }
        post.add("title", form.get("title"));
        post.add("content", form.get("content"));
        post.add("locationOrgId", form.get("locationOrgId"));
        post.add("isPublic", form.get("isPublic"));
        post.addProperty("checkOrgId", post.get("isPublic").getAsInt() == 2 ? form.get("checkOrgId").getAsString() : "");
        for (Map.Entry<String, StubServer.Raw> part : r.fileParts.entrySet()) {
            String imgName = "snap_" + (++lastPicture) + "_" + r.fileNames.get(part.getKey());
            StubServer.store("snapshot/" + imgName, "image/png", part.getValue().body);
            JsonObject picture = new JsonObject();
            picture.addProperty("imgName", imgName);
            post.getAsJsonArray("picsList").add(picture);
        }
        return ok(post.get("id"));
    }

    private static Object delete(StubServer.Request r) {
        JsonObject post = Core.byId("snapshots", r.longParam("id", 0));
        if (post == null) {
            return fail("随手拍不存在");
        }
        if (!own(post, r)) {
            return fail("只能删除自己的随手拍");
        }
        table("snapshots").remove(post);
        return ok(null);
    }

    /** Takes the picture of that file name off the author's post. */
    private static Object deleteImg(StubServer.Request r) {
        JsonObject post = Core.byId("snapshots", r.longParam("id", 0));
        if (post == null || !own(post, r)) {
            return fail("只能删除自己的随手拍图片");
        }
        JsonArray pictures = post.getAsJsonArray("picsList");
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getAsJsonObject().get("imgName").getAsString().equals(r.param("fileName"))) {
                pictures.remove(i);
                return ok(null);
            }
        }
        return fail("图片不存在");
    }

    private static boolean own(JsonObject post, StubServer.Request r) {
        return post.get("userId").getAsLong() == r.user.get("id").getAsLong();
    }

    private static boolean visible(JsonObject post, JsonObject user) {
        int isPublic = post.get("isPublic").getAsInt();
        return isPublic == 0 || post.get("userId").getAsLong() == user.get("id").getAsLong()
                || isPublic == 2 && Arrays.asList(post.get("checkOrgId").getAsString().split(","))
                .contains(user.get("orgId").getAsString());
    }

    /** A copy of the post with its location's name and, for a partly visible one, the names of its units. */
    private static JsonObject view(JsonObject post) {
        JsonObject shown = post.deepCopy();
        JsonObject location = Core.byId("snapshotLocations", post.get("locationOrgId").getAsLong());
        shown.addProperty("locationName", location == null ? "" : location.get("name").getAsString());
        List<String> names = new ArrayList<>();
        if (post.get("isPublic").getAsInt() == 2) {
            for (String unit : post.get("checkOrgId").getAsString().split(",")) {
                JsonObject org = Core.byId("organizations", Long.parseLong(unit));
                if (org != null) {
                    names.add(org.get("units").getAsString());
                }
            }
        }
        shown.addProperty("checkOrgIdStr", String.join(",", names));
        return shown;
    }

    private static long nextId() {
        long max = 0;
        for (JsonElement e : table("snapshots")) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }
}
