/*
 * Part of the stand-in server: vehicles, material transport and attendance. The car alarms; the car types and the
 * paged car list; the transports and the mixing batches of one; the map pages (appView/*.html) that list the positions
 * held for a car, a transport or the cars a user manages; the attendance records of a day and the punch.
 *
 * Seeded moments are relative to the day the server answers, as in Lq: "daysAgo" and a time of day (a transport has
 * four: receiveStart, receiveEnd, outputStart, outputEnd; null while not reached). Moments are "yyyy-MM-dd HH:mm:ss",
 * so they compare as strings. A car's organization is the tender it belongs to; alarms and transports go by their car.
 * Punching is open while the server's clock is within "atteWindow" (start and end times of day).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Core.byId;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Car {

    private static final DateTimeFormatter MOMENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register() {
        route("appCarAlarm/alarmList", Car::alarmList);
        route("appCar/getCarType", r -> ok(table("carTypes")));
        route("appCar/carPagingList", Car::carList);
        route("appTransport/transportList", Car::transportList);
        route("appTransport/getTransportDetails", Car::transportDetails);
        route("AppAtteInfo/selectCurrentUserAtteRecord", Car::atteRecords);
        route("AppAtteInfo/workAtteByAtteInfo", Car::punch);
        route("appView/location.html", Car::locationPage);
        route("appView/locus.html", Car::locusPage);
        route("appView/transportLocus.html", Car::transportLocusPage);
        route("appView/currentPosition.html", Car::currentPositionPage);
    }

    /** The moment of a seeded time-of-day field, on the row's day; null when the field is null. */
    private static String at(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) {
            return null;
        }
        return LocalDate.now().minusDays(o.get("daysAgo").getAsLong()) + " " + o.get(field).getAsString();
    }

    private static boolean within(String moment, StubServer.Request r) {
        String start = r.param("startTime");
        String end = r.param("endTime");
        return (start == null || moment.compareTo(start) >= 0) && (end == null || moment.compareTo(end) <= 0);
    }

    private static long orgOf(long carId) {
        return byId("cars", carId).get("orgId").getAsLong();
    }

    /** Newest first: the rows sorted by a moment they hold, descending. */
    private static void newestFirst(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject o) -> o.get(field).getAsString()).reversed());
    }

    /** The alarms of the tender's cars of one type within the range, newest first; a car number matches in part. */
    private static Object alarmList(StubServer.Request r) {
        String carNumber = r.param("carNumber");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("carAlarms")) {
            JsonObject alarm = e.getAsJsonObject();
            JsonObject car = byId("cars", alarm.get("carId").getAsLong());
            String time = at(alarm, "time");
            if (car.get("orgId").getAsLong() == r.longParam("orgId", 0)
                    && alarm.get("alamType").getAsInt() == r.intParam("alamType", 0) && within(time, r)
                    && (carNumber == null || car.get("carNumber").getAsString().contains(carNumber))) {
                JsonObject row = new JsonObject();
                row.add("alamType", alarm.get("alamType"));
                row.add("carNumber", car.get("carNumber"));
                row.addProperty("alamTime", time);
                row.add("speed", alarm.get("speed"));
                row.add("load", alarm.get("load"));
                row.add("contact", car.get("contact"));
                row.add("contactPhone", car.get("contactPhone"));
                rows.add(row);
            }
        }
        newestFirst(rows, "alamTime");
        return ok(StubServer.paged(rows, r));
    }

    /** The cars of a tender, of a type (0 for all), whose number holds the text given ("" for all). */
    private static Object carList(StubServer.Request r) {
        String carNumber = r.param("carNumber");
        int carType = r.intParam("carType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (car.get("orgId").getAsLong() == r.longParam("orgId", 0)
                    && (carType == 0 || car.get("carType").getAsInt() == carType)
                    && (carNumber == null || car.get("carNumber").getAsString().contains(carNumber))) {
                rows.add(car);
            }
        }
        return ok(StubServer.paged(rows, r));
    }

    /** Seconds from one moment to another; null until both are reached. */
    private static JsonElement seconds(String from, String to) {
        if (from == null || to == null) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(Duration.between(LocalDateTime.parse(from, MOMENT),
                LocalDateTime.parse(to, MOMENT)).getSeconds());
    }

    /** The transports of the tender's cars (or of one car, carId 0 for all) received within the range, newest first. */
    private static Object transportList(StubServer.Request r) {
        long carId = r.longParam("carId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("transports")) {
            JsonObject t = e.getAsJsonObject();
            long car = t.get("carId").getAsLong();
            String receiveStart = at(t, "receiveStart");
            if (orgOf(car) == r.longParam("orgId", 0) && (carId == 0 || car == carId) && within(receiveStart, r)) {
                JsonObject carModel = new JsonObject();
                carModel.add("carNumber", byId("cars", car).get("carNumber"));
                String receiveEnd = at(t, "receiveEnd");
                String outputStart = at(t, "outputStart");
                String outputEnd = at(t, "outputEnd");
                JsonObject row = new JsonObject();
                row.add("id", t.get("id"));
                row.add("carId", t.get("carId"));
                row.add("carVehicleManagementModel", carModel);
                row.add("mixingName", t.get("mixingName"));
                row.add("weight", t.get("weight"));
                row.add("mixingType", t.get("mixingType"));
                row.addProperty("receiveStartTime", receiveStart);
                row.addProperty("receiveEndTime", receiveEnd);
                row.add("receiveTime", seconds(receiveStart, receiveEnd));
                row.add("status", t.get("status"));
                row.add("pavingCarName", t.get("pavingCarName"));
                row.addProperty("outputStartTime", outputStart);
                row.addProperty("outputEndTime", outputEnd);
                row.add("outputTime", seconds(outputStart, outputEnd));
                row.add("transportTime", seconds(receiveEnd, outputStart));
                rows.add(row);
            }
        }
        newestFirst(rows, "receiveStartTime");
        return ok(StubServer.paged(rows, r));
    }

    /** The mixing batches a transport received, in time order. */
    private static Object transportDetails(StubServer.Request r) {
        JsonObject transport = byId("transports", r.longParam("id", 0));
        if (transport == null) {
            return fail("运料记录不存在");
        }
        JsonArray batches = new JsonArray();
        for (JsonElement e : table("transportBatches")) {
            JsonObject batch = e.getAsJsonObject();
            if (batch.get("transportId").getAsLong() == transport.get("id").getAsLong()) {
                JsonObject row = batch.deepCopy();
                row.addProperty("time", LocalDate.now().minusDays(transport.get("daysAgo").getAsLong()) + " "
                        + batch.get("time").getAsString());
                batches.add(row);
            }
        }
        return ok(batches);
    }

    private static boolean punchingOpen() {
        JsonObject window = StubServer.db().getAsJsonObject("atteWindow");
        LocalTime now = LocalTime.now();
        return !now.isBefore(LocalTime.parse(window.get("start").getAsString()))
                && !now.isAfter(LocalTime.parse(window.get("end").getAsString()));
    }

    /** A punch record as the app reads it, its moment as atteTime. */
    private static JsonObject record(JsonObject o) {
        JsonObject row = o.deepCopy();
        if (!row.has("atteTime")) {
            row.addProperty("atteTime", at(o, "time"));
            row.remove("daysAgo");
            row.remove("time");
        }
        return row;
    }

    /** The session user's work number, whether punching is open now (timeStatus 0) and the records of the day asked for, newest first. */
    private static Object atteRecords(StubServer.Request r) {
        String day = r.param("atteTime").substring(0, 10);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("atteRecords")) {
            JsonObject row = record(e.getAsJsonObject());
            if (row.get("userId").getAsString().equals(r.user.get("loginName").getAsString())
                    && row.get("atteTime").getAsString().startsWith(day)) {
                rows.add(row);
            }
        }
        newestFirst(rows, "atteTime");
        JsonObject data = new JsonObject();
        data.add("workNumber", r.user.get("workNumber"));
        data.addProperty("timeStatus", punchingOpen() ? 0 : 1);
        data.add("atteLog", StubServer.GSON.toJsonTree(rows));
        return ok(data);
    }

    /** Stores the punch (refused while punching is closed) and answers it as the first of a list. */
    private static Object punch(StubServer.Request r) {
        if (!punchingOpen()) {
            return fail("当前不能考勤打卡");
        }
        long id = 0;
        for (JsonElement e : table("atteRecords")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        JsonObject row = r.json.getAsJsonObject().deepCopy();
        row.addProperty("id", id + 1);
        table("atteRecords").add(row);
        JsonArray data = new JsonArray();
        data.add(row);
        return ok(data);
    }

    /** The positions of a car, in time order, those between the moments given when given. */
    private static List<JsonObject> positions(long carId, String from, String to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("carPositions")) {
            JsonObject p = e.getAsJsonObject();
            String time = at(p, "time");
            if (p.get("carId").getAsLong() == carId && (from == null || time.compareTo(from) >= 0)
                    && (to == null || time.compareTo(to) <= 0)) {
                JsonObject row = p.deepCopy();
                row.addProperty("time", time);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()));
        return rows;
    }

    private static String item(JsonObject car, JsonObject p) {
        return "<li>" + car.get("carNumber").getAsString() + " " + p.get("time").getAsString() + " "
                + p.get("longitude").getAsString() + "," + p.get("latitude").getAsString() + " "
                + p.get("speed").getAsString() + "km/h</li>";
    }

    private static StubServer.Raw page(String title, String heading, List<String> items) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(heading).append("</h3><ul>");
        for (String item : items) {
            html.append(item);
        }
        if (items.isEmpty()) {
            html.append("<li>暂无位置</li>");
        }
        html.append("</ul></body></html>");
        return new StubServer.Raw(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String heading(JsonObject car, int carType) {
        return car.get("carNumber").getAsString() + " " + (carType == 1 ? "运输车辆" : "作业车辆");
    }

    /** The car's latest position. */
    private static Object locationPage(StubServer.Request r) {
        JsonObject car = byId("cars", r.longParam("carId", 0));
        List<JsonObject> all = positions(car.get("id").getAsLong(), null, null);
        List<String> items = new ArrayList<>();
        if (!all.isEmpty()) {
            items.add(item(car, all.get(all.size() - 1)));
        }
        return page("车辆定位", heading(car, r.intParam("carType", 1)), items);
    }

    /** Every position held for the car, in time order. */
    private static Object locusPage(StubServer.Request r) {
        JsonObject car = byId("cars", r.longParam("carId", 0));
        List<String> items = new ArrayList<>();
        for (JsonObject p : positions(car.get("id").getAsLong(), null, null)) {
            items.add(item(car, p));
        }
        return page("轨迹回放", heading(car, r.intParam("carType", 1)), items);
    }

    /** The car's positions during a transport, from the start of receiving to the end of output. */
    private static Object transportLocusPage(StubServer.Request r) {
        JsonObject car = byId("cars", r.longParam("carId", 0));
        List<String> items = new ArrayList<>();
        for (JsonObject p : positions(car.get("id").getAsLong(), r.param("startTime"), r.param("endTime"))) {
            items.add(item(car, p));
        }
        return page("轨迹回放", car.get("carNumber").getAsString() + " " + r.param("startTime") + " 至 "
                + r.param("endTime"), items);
    }

    /** The latest position of each car of the tenders the user manages (the user's organization or those under it). */
    private static Object currentPositionPage(StubServer.Request r) {
        long orgId = byId("users", r.longParam("userId", 0)).get("orgId").getAsLong();
        List<String> items = new ArrayList<>();
        for (JsonElement e : table("cars")) {
            JsonObject car = e.getAsJsonObject();
            long carOrg = car.get("orgId").getAsLong();
            if (carOrg == orgId || byId("organizations", carOrg).get("parentId").getAsLong() == orgId) {
                List<JsonObject> all = positions(car.get("id").getAsLong(), null, null);
                if (!all.isEmpty()) {
                    items.add(item(car, all.get(all.size() - 1)));
                }
            }
        }
        return page("实时位置", "实时位置", items);
    }
}
