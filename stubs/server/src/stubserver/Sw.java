/*
 * Part of the stand-in server: the cement-stabilised (water, sw) mixing stations. A station's setting; its records of a
 * day as gradation, weights and shares, each judged against its formula; one record's gradation; the output statistics;
 * and the water alarms (stationType 2), which Lq's appAlarmWarning/* endpoints take from alarm() here.
 *
 * Seeded moments, levels, bands and messages work as in Lq. A record holds its measured sieve passings
 * (sieves[0..12] = 0.075 .. 31.5 mm) and its weights in kg: cement, water and g (one per aggregate bin). Its shares are
 * percentages of its aggregate weight: the cement (水泥剂量), the water (含水量) and each bin. A formula sets a target
 * for each share (shares) and three bands for each kind (bands: cement, water, g), and may set a gradation (sieves,
 * sieveBands); without one the sieves are not judged.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Lq.SIEVES;
import static stubserver.Lq.batches;
import static stubserver.Lq.exceeded;
import static stubserver.Lq.find;
import static stubserver.Lq.judge;
import static stubserver.Lq.max;
import static stubserver.Lq.moment;
import static stubserver.Lq.records;
import static stubserver.Lq.round;
import static stubserver.Lq.sum;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.paged;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Sw {

    static void register() {
        route("appWater/getWaterInfo", Sw::setting);
        route("appWater/getSieveList", Sw::sieveList);
        route("appWater/getWeightList", Sw::weightList);
        route("appWater/getAggregateList", Sw::aggregateList);
        route("appWater/getWaterGradationInfo", Sw::gradation);
        route("appWater/productionStatistic", Sw::statistic);
    }

    private static JsonObject formulaOf(JsonObject record) {
        JsonElement id = record.get("formulaId");
        return id == null || id.isJsonNull() ? null : find("waterFormulas", "id", id.getAsLong());
    }

    /** Whether a formula sets a gradation to judge the sieves by. */
    private static boolean graded(JsonObject formula) {
        return formula != null && formula.has("sieves");
    }

    private static double weight(JsonObject record) {
        return record.get("cement").getAsDouble() + record.get("water").getAsDouble() + sum(record.getAsJsonArray("g"));
    }

    /** Judges a weight as a share of the aggregate weight against the formula's target and bands (none without one). */
    private static void share(JsonObject out, String key, String label, double kg, double aggregate, JsonObject formula,
                              String bands, StringBuilder all) {
        judge(out, key, key + "Msg", key + "Level", label, "%", kg / aggregate * 100,
                formula == null ? null : formula.getAsJsonObject("shares").get(key).getAsDouble(),
                formula == null ? null : formula.getAsJsonObject("bands").getAsJsonArray(bands), 100, all);
    }

    /**
     * One record as the gradation and share lists and the chart read it (the fields of SwLevelModel and
     * SwAggregateModel): sieve1..13 with their Msg and State, the shares cement, water and g1..gN with their Msg and
     * Level; plus sieveLevel, aggregateLevel and excessLevel (the highest levels) and excessMsg (the messages joined).
     */
    static JsonObject judged(JsonObject record) {
        JsonObject formula = formulaOf(record);
        boolean graded = graded(formula);
        JsonObject out = new JsonObject();
        out.add("dataId", record.get("id"));
        out.addProperty("time", moment(record));
        JsonObject name = new JsonObject();
        if (formula != null) {
            name.add("name", formula.get("name"));
        }
        out.add("formulaModel", formula == null ? JsonNull.INSTANCE : name);
        out.add("formulaCode", formula == null ? JsonNull.INSTANCE : formula.get("code"));
        out.addProperty("weight", round(weight(record)));
        StringBuilder all = new StringBuilder();
        Integer sieveLevel = null;
        for (int i = 0; i < SIEVES.length; i++) {
            String n = "sieve" + (i + 1);
            judge(out, n, n + "Msg", n + "State", SIEVES[i] + "筛孔通过率", "%",
                    record.getAsJsonArray("sieves").get(i).getAsDouble(),
                    graded ? formula.getAsJsonArray("sieves").get(i).getAsDouble() : null,
                    graded ? formula.getAsJsonArray("sieveBands") : null, 100, all);
            sieveLevel = max(sieveLevel, out.get(n + "State"));
        }
        JsonArray g = record.getAsJsonArray("g");
        double aggregate = sum(g);
        share(out, "cement", "水泥剂量", record.get("cement").getAsDouble(), aggregate, formula, "cement", all);
        share(out, "water", "含水量", record.get("water").getAsDouble(), aggregate, formula, "water", all);
        Integer aggregateLevel = null;
        for (int i = 0; i < g.size(); i++) {
            String n = "g" + (i + 1);
            share(out, n, "骨料" + (i + 1) + "占比", g.get(i).getAsDouble(), aggregate, formula, "g", all);
            aggregateLevel = max(aggregateLevel, out.get(n + "Level"));
        }
        out.addProperty("sieveLevel", sieveLevel);
        out.addProperty("aggregateLevel", aggregateLevel);
        out.addProperty("excessLevel", max(max(max(sieveLevel, out.get("cementLevel")), out.get("waterLevel")),
                out.get("aggregateLevel")));
        out.addProperty("excessMsg", all.toString());
        return out;
    }

    private static Object setting(StubServer.Request r) {
        JsonObject setting = find("waterSettings", "stationId", r.longParam("id", 0));
        return setting == null ? fail("拌合站不存在") : ok(setting);
    }

    /** The station's records of the day searchTime names, newest first. */
    private static List<JsonObject> day(StubServer.Request r) {
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject record : records("waterRecords", r.longParam("stationId", 0))) {
            if (moment(record).startsWith(r.param("searchTime") + " ")) {
                day.add(record);
            }
        }
        return day;
    }

    /** The day's records whose formula sets a gradation to judge them by. */
    private static Object sieveList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : day(r)) {
            if (graded(formulaOf(record))) {
                rows.add(judged(record));
            }
        }
        return ok(paged(rows, r));
    }

    /** Every record of the day with its weights (kg): cement, water, g1..gN, weight (total); isPass 0 within limits. */
    private static Object weightList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : day(r)) {
            JsonObject judged = judged(record);
            JsonObject row = new JsonObject();
            row.add("id", record.get("id"));
            row.add("time", judged.get("time"));
            row.add("formulaModel", judged.get("formulaModel"));
            boolean unjudged = judged.get("excessLevel").isJsonNull();
            row.addProperty("isPass", unjudged ? null : exceeded(judged, "excessLevel") ? 1 : 0);
            row.add("cement", record.get("cement"));
            row.add("water", record.get("water"));
            JsonArray g = record.getAsJsonArray("g");
            for (int i = 0; i < g.size(); i++) {
                row.add("g" + (i + 1), g.get(i));
            }
            row.addProperty("weight", round(weight(record)));
            rows.add(row);
        }
        return ok(paged(rows, r));
    }

    /** Every record of the day with its shares judged. */
    private static Object aggregateList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : day(r)) {
            rows.add(judged(record));
        }
        return ok(paged(rows, r));
    }

    /** One record judged, with the first-band limits of each sieve (sieves, in sieve order). */
    private static Object gradation(StubServer.Request r) {
        JsonObject record = find("waterRecords", "id", r.longParam("id", 0));
        if (record == null) {
            return fail("记录不存在");
        }
        JsonObject formula = formulaOf(record);
        if (!graded(formula)) {
            return fail("该记录的配方未配置级配");
        }
        JsonObject out = judged(record);
        out.add("sieves", Lq.sieveLimits(formula));
        return ok(out);
    }

    /**
     * Per formula of the station, over [startTime, endTime]: its batches and weight (kg), those out of limits (any
     * value) and the batches whose cement share is. Formulas without a batch in the range are left out.
     */
    private static Object statistic(StubServer.Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement f : table("waterFormulas")) {
            JsonObject formula = f.getAsJsonObject();
            int batches = 0, unqualified = 0, cement = 0;
            double weight = 0, unqualifiedWeight = 0;
            for (JsonObject record : batches("waterRecords", r.longParam("stationId", 0), formula, r)) {
                JsonObject judged = judged(record);
                batches++;
                weight += weight(record);
                if (exceeded(judged, "excessLevel")) {
                    unqualified++;
                    unqualifiedWeight += weight(record);
                }
                cement += exceeded(judged, "cementLevel") ? 1 : 0;
            }
            if (batches == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("formula", formula.get("name"));
            row.addProperty("productBatches", batches);
            row.addProperty("productWeight", round(weight));
            row.addProperty("unqualifiedBatches", unqualified);
            row.addProperty("unqualifiedWeight", round(unqualifiedWeight));
            row.addProperty("unqualifiedComentBatches", String.valueOf(cement));
            rows.add(row);
        }
        return ok(rows);
    }

    /**
     * A water alarm as the list reads it (SwAlarmModel): the levels and messages of the record that raised it, which it
     * was raised at. sieveResult is null when the record's formula sets no gradation.
     */
    static JsonObject alarm(JsonObject alarm) {
        JsonObject judged = judged(find("waterRecords", "id", alarm.get("dataId").getAsLong()));
        JsonObject row = new JsonObject();
        row.add("id", alarm.get("id"));
        row.add("dataId", alarm.get("dataId"));
        row.add("createTime", judged.get("time"));
        row.add("dataTime", judged.get("time"));
        JsonElement formula = judged.get("formulaModel");
        row.add("formulaName", formula.isJsonNull() ? JsonNull.INSTANCE : formula.getAsJsonObject().get("name"));
        row.add("dealStatus", alarm.get("dealStatus"));
        row.add("excessLevel", judged.get("excessLevel"));
        row.add("sieveResult", judged.get("sieveLevel"));
        row.add("cementResult", judged.get("cementLevel"));
        row.add("waterResult", judged.get("waterLevel"));
        row.add("aggregateResult", judged.get("aggregateLevel"));
        row.add("content", judged.get("excessMsg"));
        return row;
    }
}
