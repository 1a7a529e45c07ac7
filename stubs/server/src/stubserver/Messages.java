/*
 * Part of the stand-in server: the message centre and the app's version. A message (messageRecords) is sent to one
 * user at a seeded moment (daysAgo, time) and points by its key and dataId at a record of the other areas: an alarm,
 * a station (its output statistics), a car alarm, an announcement, a rectification order, a snapshot. Its key puts it
 * in a module (messageModules), which is either a pending kind (note 1, 待办) or a notice (note 2, 通知). Reading a
 * message (appMessageRecord/updateReadStatus) is Lq's.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Core.byId;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Messages {

    /** The newest first: by the moment sent, then by id. */
    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing(Lq::moment).thenComparing(o -> o.get("id").getAsLong()).reversed();

    static void register() {
        route("appMessageRecord/getWarningType", Messages::types);
        route("appMessageRecord/getMsgDatas", Messages::messages);
        route("appMessageRecord/getNoReadCount", Messages::unread);
        route("appVersion/selectNewVersion", Messages::newVersion);
    }

    /** The modules of a kind (note 1 pending, 2 notices), as {text, value}. */
    private static Object types(StubServer.Request r) {
        JsonArray types = new JsonArray();
        for (JsonElement e : table("messageModules")) {
            JsonObject module = e.getAsJsonObject();
            if (module.get("note").getAsInt() == r.intParam("note", 0)) {
                JsonObject type = new JsonObject();
                type.add("text", module.get("text"));
                type.add("value", module.get("value"));
                types.add(type);
            }
        }
        return ok(types);
    }

    /** One page of a user's messages of a kind (msgType), of one module (moduleType, empty for all), newest first. */
    private static Object messages(StubServer.Request r) {
        long userId = r.longParam("userId", 0);
        int moduleType = r.intParam("moduleType", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table("messageRecords")) {
            JsonObject message = e.getAsJsonObject();
            JsonObject module = module(message.get("key").getAsString());
            if (module != null && message.get("userId").getAsLong() == userId
                    && module.get("note").getAsInt() == r.intParam("msgType", 0)
                    && (moduleType == 0 || module.get("value").getAsInt() == moduleType)) {
                found.add(message);
            }
        }
        found.sort(NEWEST);
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.paged(found, r).getAsJsonArray("list")) {
            list.add(view(e.getAsJsonObject()));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return ok(page);
    }

    /** How many of the session user's messages are unread. */
    private static Object unread(StubServer.Request r) {
        int count = 0;
        for (JsonElement e : table("messageRecords")) {
            JsonObject message = e.getAsJsonObject();
            if (message.get("userId").getAsLong() == r.user.get("id").getAsLong() && message.get("isRead").getAsInt() == 0) {
                count++;
            }
        }
        return ok(count);
    }

    /**
     * The newest version offered for the platform when it is newer than the version sent (versions are numbers, as
     * the app reads its own), with the full address of its apk; nothing when the sent one is current.
     */
    private static Object newVersion(StubServer.Request r) {
        JsonObject newest = null;
        for (JsonElement e : table("appVersions")) {
            JsonObject version = e.getAsJsonObject();
            if (version.get("platform").getAsInt() == r.intParam("platform", 0) && (newest == null
                    || version.get("version").getAsDouble() > newest.get("version").getAsDouble())) {
                newest = version;
            }
        }
        if (newest == null || newest.get("version").getAsDouble() <= Double.parseDouble(r.param("version"))) {
            return ok(null);
        }
        JsonObject offer = new JsonObject();
        offer.add("version", newest.get("version"));
        offer.addProperty("downloadPath", "http://" + r.host() + "/" + newest.get("downloadPath").getAsString());
        offer.add("versionInfo", newest.get("versionInfo"));
        return ok(offer);
    }

    private static JsonObject module(String key) {
        for (JsonElement e : table("messageModules")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("keys")) {
                if (k.getAsString().equals(key)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A message as the app lists it. The statistics and car messages also name the organization, the station and
     * the range of time they are about: the day of the statistics up to the moment sent, the moment of the car alarm.
     */
    private static JsonObject view(JsonObject message) {
        String key = message.get("key").getAsString();
        JsonObject module = module(key);
        String sent = Lq.moment(message);
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "key", "dataId", "isRead", "sendType", "content"}) {
            item.add(field, message.get(field));
        }
        item.add("type", module.get("note"));
        item.add("moduleName", module.get("text"));
        item.addProperty("sendTime", sent);
        long orgId = 0;
        if (key.endsWith("AlarmCount")) {
            JsonObject station = byId("stations", message.get("dataId").getAsLong());
            orgId = station.get("tenderId").getAsLong();
            item.add("mixName", station.get("name"));
            item.addProperty("starTime", sent.substring(0, 10) + " 00:00:00");
            item.addProperty("endTime", sent);
        } else if (key.startsWith("carAlarm")) {
            JsonObject alarm = byId("carAlarms", message.get("dataId").getAsLong());
            orgId = byId("cars", alarm.get("carId").getAsLong()).get("orgId").getAsLong();
            item.addProperty("starTime", Lq.moment(alarm));
            item.addProperty("endTime", Lq.moment(alarm));
        }
        if (orgId != 0) {
            item.addProperty("orgId", orgId);
            item.add("orgName", byId("organizations", orgId).get("units"));
        }
        return item;
    }
}
