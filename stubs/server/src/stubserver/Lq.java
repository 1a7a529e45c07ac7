/*
 * Part of the stand-in server: the asphalt (lq) mixing stations. A station's setting; its records of a day, each judged
 * against its formula's limits; one record's gradation; the output statistics; the alarms and their handling
 * (appAlarmWarning/*: stationType 1 here, 2 from Sw's records); the pictures of a handling; a message's read status;
 * the cars of a tender.
 *
 * Seeded moments are relative to the day the server answers: a record or a seeded handling step holds "daysAgo" and
 * "time" (HH:mm:ss) and happened at that time, daysAgo days before today. So the records of "today" are the ones the
 * screens ask for by default, and every day, range, list and sum below is worked out from the moments as they fall.
 *
 * Limits: a formula holds a target per sieve (sieves[0..12] = 0.075 .. 31.5 mm, sent as sieve1..sieve13), its design
 * oil-stone ratio and temperatures, and three bands per kind. A value within the first band of its target passes
 * (level 0); beyond it, within the second band it is level 1, within the third level 2, further out level 3. The first
 * band gives the limits shown (firstLow, firstHigh). The oil-stone ratio of a batch is its asphalt weight over its
 * aggregate and powder weight, and its weight is the sum of all of them (kg).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Core.byId;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.paged;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Lq {

    static final String[] SIEVES = {"0.075", "0.15", "0.3", "0.6", "1.18", "2.36", "4.75", "9.5", "13.2", "16", "19",
            "26.5", "31.5"};
    private static final DateTimeFormatter MOMENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register() {
        route("appAsphalt/getAsphaltInfo", Lq::setting);
        route("appAsphalt/getSieveList", Lq::sieveList);
        route("appAsphalt/getWeightList", Lq::weightList);
        route("appAsphalt/getGradationInfo", Lq::gradation);
        route("appAsphalt/productionStatistic", Lq::statistic);
        route("appAlarmWarning/warningList", Lq::alarmList);
        route("appAlarmWarning/getDataByType", Lq::alarmDetails);
        route("appAlarmWarning/uploadFiles", Lq::uploadFiles);
        route("appAlarmWarning/removeFiles", Lq::removeFile);
        route("appAlarmWarning/addDealInfo", Lq::addDeal);
        route("appMessageRecord/updateReadStatus", Lq::readMessage);
        route("appCar/selectCarList", Lq::cars);
    }

    /** A seeded moment, "yyyy-MM-dd HH:mm:ss": its time of day, daysAgo days before today. */
    static String moment(JsonObject o) {
        return LocalDate.now().minusDays(o.get("daysAgo").getAsLong()) + " " + o.get("time").getAsString();
    }

    static JsonObject find(String table, String key, long value) {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }


    static BigDecimal round(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    static double sum(JsonArray values) {
        double sum = 0;
        for (JsonElement e : values) {
            sum += e.getAsDouble();
        }
        return sum;
    }

    /** 0 within the first band of the target, 1 or 2 within the second or third, 3 beyond; null without a value. */
    static Integer level(Double value, double target, JsonArray bands) {
        if (value == null) {
            return null;
        }
        double off = Math.abs(value - target);
        for (int i = 0; i < 3; i++) {
            if (off <= bands.get(i).getAsDouble() + 1e-9) {
                return i;
            }
        }
        return 3;
    }

    /** The first band's limits, kept within [min, max]. */
    static double[] limits(double target, JsonArray bands, double min, double max) {
        double band = bands.get(0).getAsDouble();
        return new double[]{Math.max(min, target - band), Math.min(max, target + band)};
    }

    /** Judges one value: puts it, its level and (when exceeded) its message under the given names. */
    static void judge(JsonObject out, String valueKey, String msgKey, String levelKey, String label, String unit,
                      Double value, Double target, JsonArray bands, double max, StringBuilder all) {
        out.addProperty(valueKey, value == null ? null : round(value));
        Integer level = value == null || target == null ? null : level(value, target, bands);
        out.addProperty(levelKey, level);
        String msg = null;
        if (level != null && level > 0) {
            double[] limit = limits(target, bands, 0, max);
            msg = label + fmt(value, unit) + (value > target ? "超出上限" + fmt(limit[1], unit) : "低于下限" + fmt(limit[0], unit)) + ";";
            all.append(msg);
        }
        out.addProperty(msgKey, msg);
    }

    private static String fmt(double value, String unit) {
        return "℃".equals(unit) ? Math.round(value) + unit : round(value) + unit;
    }

    private static Double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : null;
    }

    static JsonObject formulaOf(JsonObject record) {
        JsonElement id = record.get("formulaId");
        return id == null || id.isJsonNull() ? null : find("asphaltFormulas", "id", id.getAsLong());
    }

    static double weight(JsonObject record) {
        return record.get("asphalt").getAsDouble() + sum(record.getAsJsonArray("g")) + sum(record.getAsJsonArray("f"));
    }

    /**
     * One record as the gradation list and chart read it (the fields of LqLevelModel), each value judged against the
     * record's formula, plus allLevel and sieveLevel (the highest levels), sieveMsg and excessMsg (the messages joined).
     * Without a formula nothing is judged.
     */
    static JsonObject judged(JsonObject record) {
        JsonObject formula = formulaOf(record);
        JsonObject out = new JsonObject();
        out.add("dataId", record.get("id"));
        out.addProperty("time", moment(record));
        out.addProperty("formulaName", formula == null ? null : formula.get("name").getAsString());
        out.addProperty("formulaCode", formula == null ? null : formula.get("code").getAsString());
        out.addProperty("weight", round(weight(record)));
        double aggregate = sum(record.getAsJsonArray("g")) + sum(record.getAsJsonArray("f"));
        StringBuilder all = new StringBuilder();
        judge(out, "oilStoneProportion", "oilStoneMsg", "oilStoneLevel", "油石比", "%",
                record.get("asphalt").getAsDouble() / aggregate * 100, formula == null ? null : number(formula, "oilStone"),
                formula == null ? null : formula.getAsJsonArray("oilStoneBands"), 100, all);
        StringBuilder sieveMsg = new StringBuilder();
        for (int i = 0; i < SIEVES.length; i++) {
            String n = "sieve" + (i + 1);
            judge(out, n, n + "Msg", n + "State", SIEVES[i] + "筛孔通过率", "%",
                    record.getAsJsonArray("sieves").get(i).getAsDouble(),
                    formula == null ? null : formula.getAsJsonArray("sieves").get(i).getAsDouble(),
                    formula == null ? null : formula.getAsJsonArray("sieveBands"), 100, sieveMsg);
        }
        all.append(sieveMsg);
        String[][] temps = {{"temperature", "tempMsg", "tempLevel", "出料温度", "temperature"},
                {"asphaltTemperature", "asphaltTempMsg", "asphaltTempLevel", "沥青温度", "asphaltTemp"},
                {"aggTemperature", "aggTempMsg", "aggTempLevel", "集料温度", "aggTemp"},
                {"mixingTemperature", "mixingTempMsg", "mixingTempLevel", "拌合温度", "mixingTemp"}};
        for (String[] t : temps) {
            judge(out, t[0], t[1], t[2], t[3], "℃", number(record, t[0]), formula == null ? null : number(formula, t[4]),
                    formula == null ? null : formula.getAsJsonArray("tempBands"), 1000, all);
        }
        Integer sieveLevel = null;
        for (int i = 1; i <= SIEVES.length; i++) {
            sieveLevel = max(sieveLevel, out.get("sieve" + i + "State"));
        }
        Integer allLevel = sieveLevel;
        for (String key : new String[]{"oilStoneLevel", "tempLevel", "asphaltTempLevel", "aggTempLevel", "mixingTempLevel"}) {
            allLevel = max(allLevel, out.get(key));
        }
        out.addProperty("sieveLevel", sieveLevel);
        out.addProperty("allLevel", allLevel);
        out.addProperty("sieveMsg", sieveMsg.length() == 0 ? null : sieveMsg.toString());
        out.addProperty("excessMsg", all.toString());
        return out;
    }

    static Integer max(Integer level, JsonElement other) {
        if (other == null || other.isJsonNull()) {
            return level;
        }
        return level == null ? other.getAsInt() : Math.max(level, other.getAsInt());
    }

    static boolean exceeded(JsonObject judged, String levelKey) {
        JsonElement level = judged.get(levelKey);
        return level != null && !level.isJsonNull() && level.getAsInt() > 0;
    }

    /** The station's records in the given table, newest first. */
    static List<JsonObject> records(String table, long stationId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get("stationId").getAsLong() == stationId) {
                records.add(e.getAsJsonObject());
            }
        }
        records.sort(Comparator.comparing(Lq::moment).reversed());
        return records;
    }

    private static Object setting(StubServer.Request r) {
        JsonObject setting = find("asphaltSettings", "stationId", r.longParam("id", 0));
        return setting == null ? fail("拌合站不存在") : ok(setting);
    }

    /** The station's records of a formula over [startTime, endTime], newest first. */
    static List<JsonObject> batches(String table, long stationId, JsonObject formula, StubServer.Request r) {
        List<JsonObject> batches = new ArrayList<>();
        for (JsonObject record : records(table, stationId)) {
            String at = moment(record);
            if (formula.get("id").equals(record.get("formulaId"))
                    && at.compareTo(r.param("startTime")) >= 0 && at.compareTo(r.param("endTime")) <= 0) {
                batches.add(record);
            }
        }
        return batches;
    }

    /** The station's records of the day searchTime names that have a formula to judge their gradation by. */
    private static Object sieveList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records("asphaltRecords", r.longParam("asphaltId", 0))) {
            if (moment(record).startsWith(r.param("searchTime") + " ") && formulaOf(record) != null) {
                rows.add(judged(record));
            }
        }
        return ok(paged(rows, r));
    }

    /** Every record of the day with its weights: asphalt, g1..gN (aggregates), f1..fM (powders), weight (total). */
    private static Object weightList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records("asphaltRecords", r.longParam("asphaltId", 0))) {
            if (!moment(record).startsWith(r.param("searchTime") + " ")) {
                continue;
            }
            JsonObject judged = judged(record);
            JsonObject row = new JsonObject();
            row.add("id", record.get("id"));
            row.add("time", judged.get("time"));
            row.add("formulaName", judged.get("formulaName"));
            row.addProperty("isPass", judged.get("allLevel").isJsonNull() ? null : exceeded(judged, "allLevel") ? 1 : 0);
            row.add("asphalt", record.get("asphalt"));
            for (String kind : new String[]{"g", "f"}) {
                JsonArray weights = record.getAsJsonArray(kind);
                for (int i = 0; i < weights.size(); i++) {
                    row.add(kind + (i + 1), weights.get(i));
                }
            }
            row.addProperty("weight", round(weight(record)));
            rows.add(row);
        }
        return ok(paged(rows, r));
    }

    /** One record judged, with the first-band limits of each sieve (settingModels, in sieve order). */
    private static Object gradation(StubServer.Request r) {
        JsonObject record = find("asphaltRecords", "id", r.longParam("id", 0));
        if (record == null) {
            return fail("记录不存在");
        }
        JsonObject formula = formulaOf(record);
        if (formula == null) {
            return fail("该记录没有配方");
        }
        JsonObject out = judged(record);
        out.add("settingModels", sieveLimits(formula));
        return ok(out);
    }

    /** The first-band limits of each sieve of a formula's gradation, in sieve order: firstLow, formulaValue, firstHigh. */
    static JsonArray sieveLimits(JsonObject formula) {
        JsonArray settings = new JsonArray();
        for (JsonElement target : formula.getAsJsonArray("sieves")) {
            double[] limit = limits(target.getAsDouble(), formula.getAsJsonArray("sieveBands"), 0, 100);
            JsonObject setting = new JsonObject();
            setting.addProperty("firstLow", round(limit[0]));
            setting.addProperty("formulaValue", target.getAsBigDecimal());
            setting.addProperty("firstHigh", round(limit[1]));
            settings.add(setting);
        }
        return settings;
    }

    /**
     * Per formula of the station, over [startTime, endTime]: its batches and weight, the average oil-stone ratio and
     * outlet temperature against the design, and the batches out of limits (any value; oil-stone; gradation; asphalt
     * temperature). Formulas without a batch in the range are left out. The screen's "type" (4) selects nothing here.
     */
    private static Object statistic(StubServer.Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement f : table("asphaltFormulas")) {
            JsonObject formula = f.getAsJsonObject();
            int batches = 0, unqualified = 0, oilStone = 0, gradation = 0, temperature = 0;
            double weight = 0, unqualifiedWeight = 0, oilStoneSum = 0, temperatureSum = 0;
            for (JsonObject record : batches("asphaltRecords", r.longParam("asphaltId", 0), formula, r)) {
                JsonObject judged = judged(record);
                batches++;
                weight += weight(record);
                oilStoneSum += judged.get("oilStoneProportion").getAsDouble();
                temperatureSum += judged.get("temperature").getAsDouble();
                if (exceeded(judged, "allLevel")) {
                    unqualified++;
                    unqualifiedWeight += weight(record);
                }
                oilStone += exceeded(judged, "oilStoneLevel") ? 1 : 0;
                gradation += exceeded(judged, "sieveLevel") ? 1 : 0;
                temperature += exceeded(judged, "asphaltTempLevel") ? 1 : 0;
            }
            if (batches == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("formulaName", formula.get("name"));
            row.addProperty("productionBatch", batches);
            row.addProperty("productionWeight", round(weight));
            row.addProperty("averageOilStone", round(oilStoneSum / batches));
            row.add("designOilStone", formula.get("oilStone"));
            row.addProperty("averageTemperature", round(temperatureSum / batches));
            row.add("designTemperature", formula.get("temperature"));
            row.addProperty("unqualifiedWeight", round(unqualifiedWeight));
            row.addProperty("unqualifiedBatch", unqualified);
            row.addProperty("oilStoneExceed", oilStone);
            row.addProperty("gradationExceed", gradation);
            row.addProperty("temperatureExceed", temperature);
            rows.add(row);
        }
        return ok(rows);
    }

    /**
     * An asphalt alarm as the list reads it (LqAlarmModel): the levels and messages of the record that raised it, which
     * it was raised at. Water alarms (stationType 2) are worked out from their own records.
     */
    static JsonObject asphaltAlarm(JsonObject alarm) {
        JsonObject judged = judged(find("asphaltRecords", "id", alarm.get("dataId").getAsLong()));
        JsonObject row = new JsonObject();
        row.add("id", alarm.get("id"));
        row.add("dataId", alarm.get("dataId"));
        row.add("createTime", judged.get("time"));
        row.add("productionTime", judged.get("time"));
        row.add("formulaCode", judged.get("formulaCode"));
        row.add("allLevel", judged.get("allLevel"));
        String[][] keys = {{"oilStoneResult", "oilStoneLevel", "oilStoneMsg"}, {"sieveResult", "sieveLevel", "sieveMsg"},
                {"tempResult", "tempLevel", "tempMsg"}, {"asphaltTempResult", "asphaltTempLevel", "asphaltTempMsg"},
                {"aggTempResult", "aggTempLevel", "aggTempMsg"}, {"mixingTempResult", "mixingTempLevel", "mixingTempMsg"}};
        for (String[] k : keys) {
            row.add(k[0], judged.get(k[1]));
            row.add(k[2], judged.get(k[2]));
        }
        row.add("dealStatus", alarm.get("dealStatus"));
        row.add("excessMsg", judged.get("excessMsg"));
        return row;
    }

    /** The alarms of a station and type, newest first; level (0 all), dealStatus (-1 all) and the range filter them. */
    private static Object alarmList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        int level = r.intParam("level", 0);
        int dealStatus = r.intParam("dealStatus", -1);
        for (JsonElement e : table("alarms")) {
            JsonObject alarm = e.getAsJsonObject();
            if (alarm.get("stationType").getAsInt() != r.intParam("stationType", 0)
                    || alarm.get("stationId").getAsLong() != r.longParam("id", 0)) {
                continue;
            }
            boolean water = alarm.get("stationType").getAsInt() == 2;
            JsonObject row = water ? Sw.alarm(alarm) : asphaltAlarm(alarm);
            String at = row.get("createTime").getAsString();
            if ((level == 0 || row.get(water ? "excessLevel" : "allLevel").getAsInt() == level)
                    && (dealStatus == -1 || alarm.get("dealStatus").getAsInt() == dealStatus)
                    && at.compareTo(r.param("start")) >= 0 && at.compareTo(r.param("end")) <= 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("createTime").getAsString()).reversed());
        return ok(paged(rows, r));
    }

    private static JsonObject alarm(long id, int stationType) {
        JsonObject alarm = find("alarms", "id", id);
        return alarm == null || alarm.get("stationType").getAsInt() != stationType ? null : alarm;
    }

    /**
     * The details of an alarm: its level, its time (for an asphalt alarm in milliseconds, for a water alarm in brackets,
     * as each screen reads it), its messages in brackets, and the handling steps so far.
     */
    private static Object alarmDetails(StubServer.Request r) {
        JsonObject alarm = alarm(r.longParam("id", 0), r.intParam("stationType", 0));
        if (alarm == null) {
            return fail("报警不存在");
        }
        JsonObject details = new JsonObject();
        if (alarm.get("stationType").getAsInt() == 2) {
            JsonObject row = Sw.alarm(alarm);
            details.add("alarmLevel", row.get("excessLevel"));
            details.addProperty("alarmTime", "[" + row.get("createTime").getAsString() + "]");
            details.addProperty("alarmContent", "[" + row.get("content").getAsString() + "]");
        } else {
            JsonObject row = asphaltAlarm(alarm);
            details.add("alarmLevel", row.get("allLevel"));
            long millis = LocalDateTime.parse(row.get("createTime").getAsString(), MOMENT)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            details.addProperty("alarmTime", String.valueOf(millis));
            details.addProperty("alarmContent", "[" + row.get("excessMsg").getAsString() + "]");
        }
        JsonArray history = new JsonArray();
        for (JsonElement s : alarm.getAsJsonArray("history")) {
            JsonObject step = s.getAsJsonObject().deepCopy();
            if (!step.has("dealTime")) {
                step.addProperty("dealTime", moment(step));
            }
            history.add(step);
        }
        details.add("history", history);
        return ok(details);
    }

    /** Keeps each uploaded picture, served back at annex/<fileName>, and answers them with their new ids. */
    private static Object uploadFiles(StubServer.Request r) {
        JsonArray files = table("alarmFiles");
        JsonArray uploaded = new JsonArray();
        for (Map.Entry<String, StubServer.Raw> part : r.fileParts.entrySet()) {
            long id = 1;
            for (JsonElement e : files) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            }
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("fileName", id + "_" + r.fileNames.get(part.getKey()));
            StubServer.store("annex/" + file.get("fileName").getAsString(), "image/png", part.getValue().body);
            files.add(file);
            uploaded.add(file);
        }
        return uploaded.size() == 0 ? fail("没有上传文件") : ok(uploaded);
    }

    private static Object removeFile(StubServer.Request r) {
        JsonObject file = find("alarmFiles", "id", r.longParam("id", 0));
        if (file == null) {
            return fail("文件不存在");
        }
        table("alarmFiles").remove(file);
        return ok(null);
    }

    /**
     * A handling step (1 处理, 2 审核, 3 审批) by the given person: it must be the alarm's next step. It is added to the
     * history with its pictures (annexIds) and the alarm's deal status becomes it (1 待审核, 2 待审批, 3 已结束).
     */
    private static Object addDeal(StubServer.Request r) {
        JsonObject body = r.json.getAsJsonObject();
        JsonObject alarm = alarm(body.get("msgId").getAsLong(), body.get("msgType").getAsInt());
        if (alarm == null) {
            return fail("报警不存在");
        }
        int status = body.get("status").getAsInt();
        if (status != alarm.get("dealStatus").getAsInt() + 1) {
            return fail("该报警已处理,请刷新后重试");
        }
        JsonObject person = byId("users", body.get("dealPersonId").getAsLong());
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.add("suggestion", body.get("suggestion"));
        step.add("remark", body.get("remark"));
        step.add("dealPersonId", body.get("dealPersonId"));
        step.add("dealPersonName", person == null ? JsonNull.INSTANCE : person.get("name"));
        step.addProperty("dealTime", LocalDateTime.now().format(MOMENT));
        step.add("annexIds", body.has("annexIds") ? body.get("annexIds") : JsonNull.INSTANCE);
        alarm.getAsJsonArray("history").add(step);
        alarm.addProperty("dealStatus", status);
        return ok(null);
    }

    private static Object readMessage(StubServer.Request r) {
        JsonObject message = find("messageRecords", "id", r.longParam("id", 0));
        if (message == null) {
            return fail("消息不存在");
        }
        message.addProperty("isRead", 1);
        return ok(true);
    }

    /** The cars of an organization, {id, carNumber}. */
    private static Object cars(StubServer.Request r) {
        JsonArray cars = new JsonArray();
        for (JsonElement e : table("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (car.get("orgId").getAsLong() == r.longParam("orgId", 0)) {
                JsonObject row = new JsonObject();
                row.add("id", car.get("id"));
                row.add("carNumber", car.get("carNumber"));
                cars.add(row);
            }
        }
        return ok(cars);
    }
}
