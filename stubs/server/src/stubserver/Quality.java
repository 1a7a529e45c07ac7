/*
 * Part of the stand-in server: quality (checkType 2) and safety (checkType 1) rectification orders, their photos and
 * replies, and the units tree the copy-to chooser shows. flowStatus: 0 draft, 1 pending rectification,
 * 2 pending re-inspection, 3 closed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Quality {

    /** The fields of an order the add-or-edit form writes. */
    private static final String[] FORM = {"rectificationUnit", "rectificationUnitName", "stationAndLocation",
            "checkUserId", "checkUserName", "checkDate", "dateOfCompletion", "ccUnitIds", "ccUnitName", "problem",
            "rectificationRequirements", "checkType", "flowStatus", "createTime"};

    private static long lastFileId = 1000;

    static void register() {
        route("qualitySafetyRectification/qualitySafetyRectificationApp", Quality::list);
        route("qualitySafetyRectification/qualityrectificationDetails", Quality::details);
        route("qualitySafetyRectification/rectificationOrderAdditionOrEditing", Quality::save);
        route("qualitySafetyReply/correctionOrderReply", Quality::reply);
        route("upload/qualityAndSafetyRectificationPictureUpload", Quality::upload);
        route("files/qualityRectificationAttachmentDeleted", Quality::deleteFile);
        route("snapshot/recipientTreeApp", Quality::unitsTree);
    }

    /** One page of the orders of a tender and a check type, the newest first. */
    private static Object list(StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table("qualityOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("rectificationUnit").getAsLong() == r.longParam("orgId", 0)
                    && order.get("checkType").getAsInt() == r.intParam("checkType", 0)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return ok(StubServer.paged(found, r));
    }

    private static Object details(StubServer.Request r) {
        JsonObject order = Core.byId("qualityOrders", r.longParam("orderId", 0));
        return order == null ? fail("整改单不存在") : ok(order);
    }

    /**
     * A new order (no id) or an edit of a draft. flowStatus 0 keeps it a draft, 1 starts the rectification.
     * Photos uploaded with the form are added to those the order already has.
     */
    private static Object save(StubServer.Request r) {
        JsonObject form = r.json.getAsJsonObject();
        int flowStatus = form.get("flowStatus").getAsInt();
        if (flowStatus != 0 && flowStatus != 1) {
            return fail("状态错误");
        }
        JsonObject order;
        if (form.get("id") == null || form.get("id").isJsonNull()) {
            order = new JsonObject();
            order.addProperty("id", nextId(table("qualityOrders")));
            order.add("filesModels", new JsonArray());
            order.add("qualitySafetyReplyModels", new JsonArray());
            table("qualityOrders").add(order);
        } else {
            order = Core.byId("qualityOrders", form.get("id").getAsLong());
            if (order == null) {
                return fail("整改单不存在");
            }
            if (order.get("flowStatus").getAsInt() != 0) {
                return fail("整改单已发起，不能修改");
            }
        }
        for (String field : FORM) {
            order.add(field, form.get(field));
        }
        if (form.get("filesModels") != null && form.get("filesModels").isJsonArray()) {
            order.getAsJsonArray("filesModels").addAll(form.getAsJsonArray("filesModels"));
        }
        return ok(order.get("id"));
    }

    /**
     * A rectification reply (type 1) to an order pending rectification moves it to re-inspection; a re-inspection
     * (type 2) closes it when passed (ispass 0) and sends it back to rectification when not (ispass 1).
     */
    private static Object reply(StubServer.Request r) {
        JsonObject reply = r.json.getAsJsonObject();
        JsonObject order = Core.byId("qualityOrders", reply.get("orderId").getAsLong());
        if (order == null) {
            return fail("整改单不存在");
        }
        int status = order.get("flowStatus").getAsInt();
        int type = reply.get("replyType").getAsInt();
        if (type == 1 && status == 1) {
            order.addProperty("flowStatus", 2);
        } else if (type == 2 && status == 2 && reply.has("ispass") && !reply.get("ispass").isJsonNull()) {
            order.addProperty("flowStatus", reply.get("ispass").getAsInt() == 0 ? 3 : 1);
        } else {
            return fail("整改单当前状态不能回复");
        }
        if (!reply.has("filesModelList") || reply.get("filesModelList").isJsonNull()) {
            reply.add("filesModelList", new JsonArray());
        }
        reply.remove("orderId");
        order.getAsJsonArray("qualitySafetyReplyModels").add(reply);
        return ok(order.get("flowStatus"));
    }

    /** Stores each uploaded picture and answers their records {id, filePath}. */
    private static Object upload(StubServer.Request r) {
        JsonArray records = new JsonArray();
        for (Map.Entry<String, StubServer.Raw> part : r.fileParts.entrySet()) {
            long id = ++lastFileId;
            String path = "upload/quality/" + id + "_" + r.fileNames.get(part.getKey());
            StubServer.store(path, "image/png", part.getValue().body);
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("filePath", path);
            records.add(record);
        }
        return records.size() == 0 ? fail("没有上传图片") : ok(records);
    }

    /** Takes a photo off the order that holds it. */
    private static Object deleteFile(StubServer.Request r) {
        long id = r.longParam("dataId", 0);
        for (JsonElement e : table("qualityOrders")) {
            JsonArray files = e.getAsJsonObject().getAsJsonArray("filesModels");
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                    files.remove(i);
                    return ok(null);
                }
            }
        }
        return fail("附件不存在");
    }

    /** The units (organizations) as a flat tree: id, parentId, name. */
    static Object unitsTree(StubServer.Request r) {
        JsonArray tree = new JsonArray();
        for (JsonElement e : table("organizations")) {
            JsonObject org = e.getAsJsonObject();
            JsonObject node = new JsonObject();
            node.add("id", org.get("id"));
            node.add("parentId", org.get("parentId"));
            node.add("name", org.get("units"));
            tree.add(node);
        }
        return ok(tree);
    }

    static long nextId(JsonArray rows) {
        long max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }
}
