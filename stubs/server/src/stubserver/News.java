/*
 * Part of the stand-in server: announcements (公告) with their recipient units, author and PDF attachments, the units
 * they may be sent to, and the project news of four types. A news item keeps the paths of its picture and page
 * under files/news/; they are answered as full addresses on the host the request named, which the app fetches
 * back from here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class News {

    /** The fields a new announcement must have. */
    private static final String[] REQUIRED = {"title", "issuedNo", "content", "receiveUnits"};

    /** The newest first: by creation time, then by id. */
    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> o.get("createTime").getAsString())
            .thenComparing(o -> o.get("id").getAsLong()).reversed();

    static void register() {
        route("announcement/getAnnouncementList", News::announcements);
        route("announcement/getAnnouncementDetail", News::announcement);
        route("announcement/insertFromApp", News::insert);
        route("org/getReceivesUnit", Quality::unitsTree);
        route("news/showTitleByPage", News::news);
    }

    /** One page of the announcements, the newest first. */
    private static Object announcements(StubServer.Request r) {
        JsonArray page = new JsonArray();
        for (JsonElement row : StubServer.paged(newestFirst(table("announcements")), r).getAsJsonArray("list")) {
            page.add(view(row.getAsJsonObject()));
        }
        return ok(page);
    }

    private static Object announcement(StubServer.Request r) {
        JsonObject row = Core.byId("announcements", r.longParam("id", 0));
        return row == null ? fail("公告不存在") : ok(view(row));
    }

    /**
     * A new announcement from the JSON body: its text, its recipient units ("2,3") and its author. Each user of those
     * units gets an unread message of it.
     */
    private static Object insert(StubServer.Request r) {
        JsonObject body = r.json.getAsJsonObject();
        for (String field : REQUIRED) {
            if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().trim().isEmpty()) {
                return fail("公告信息不完整");
            }
        }
        List<Long> units = new ArrayList<>();
        for (String unit : body.get("receiveUnits").getAsString().split(",")) {
            long id = Long.parseLong(unit.trim());
            units.add(id);
            if (Core.byId("organizations", id) == null) {
                return fail("通知单位不存在");
            }
        }
        if (!body.has("createUserId") || Core.byId("users", body.get("createUserId").getAsLong()) == null) {
            return fail("发布人不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", Quality.nextId(table("announcements")));
        for (String field : REQUIRED) {
            row.add(field, body.get(field));
        }
        row.add("createUserId", body.get("createUserId"));
        Date now = new Date();
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        row.add("pdfList", new JsonArray());
        table("announcements").add(row);
        for (JsonElement e : table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (units.contains(user.get("orgId").getAsLong())) {
                JsonObject message = new JsonObject();
                message.addProperty("id", Quality.nextId(table("messageRecords")));
                message.add("userId", user.get("id"));
                message.addProperty("key", "notifiction");
                message.add("dataId", row.get("id"));
                message.addProperty("isRead", 0);
                message.addProperty("daysAgo", 0);
                message.addProperty("time", new SimpleDateFormat("HH:mm:ss").format(now));
                message.addProperty("sendType", "新公告");
                message.add("content", row.get("title"));
                table("messageRecords").add(message);
            }
        }
        return ok(view(row));
    }

    /** One page of the news of a type (of all types when none is named), the newest first. */
    private static Object news(StubServer.Request r) {
        int type = r.intParam("newsType", 0);
        List<JsonObject> found = newestFirst(table("news"));
        found.removeIf(row -> type != 0 && row.get("newsType").getAsInt() != type);
        String base = "http://" + r.host() + "/";
        JsonArray page = new JsonArray();
        for (JsonElement e : StubServer.paged(found, r).getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("newsType", row.get("newsType"));
            item.add("title", row.get("title"));
            item.add("subtitle", row.get("subtitle"));
            item.add("createTime", row.get("createTime"));
            item.addProperty("titlePicUrl", row.get("titlePic").isJsonNull() ? null : base + row.get("titlePic").getAsString());
            item.addProperty("url", base + row.get("page").getAsString());
            page.add(item);
        }
        return ok(page);
    }

    /** An announcement as the app reads it: with its author's name. */
    private static JsonObject view(JsonObject row) {
        JsonObject shown = row.deepCopy();
        JsonObject author = Core.byId("users", row.get("createUserId").getAsLong());
        shown.addProperty("createUserName", author == null ? "" : author.get("name").getAsString());
        return shown;
    }

    private static List<JsonObject> newestFirst(JsonArray rows) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : rows) {
            all.add(e.getAsJsonObject());
        }
        all.sort(NEWEST);
        return all;
    }
}
