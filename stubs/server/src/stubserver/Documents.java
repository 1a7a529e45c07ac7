/*
 * Part of the stand-in server: the received documents (公文) the document screen handles. A document (documents)
 * carries the fields of the app's FileBrowseModule and moves through the steps the screen's rules describe: 1 the
 * leader's instruction, 2 the circulation, then in the normal flow 3 the undertaking department and 4 its person, 5
 * the result; the simple flow goes from 2 straight to 5, and past 5 it is done (6). Each organisation has its people
 * tree (documentPeople: departments type 0, people type 1), which the app takes as JSON text. The PDF of a document is
 * served at the path the screen asks for, its prefix "203.0.113.//" and fileName resolved against the base address.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.Core.byId;
import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.table;

class Documents {

    /** The fields each step (1 to 5) stores from what the screen sends. */
    private static final String[][] STEP_FIELDS = {
            {"instructions", "secondHandleLeaderId", "spreadPersonIds"},
            {"spread", "spreadPersonIds", "isSimpleFlow", "handlePersonId", "udTakePersonId"},
            {"udTakeManId", "deptSuggest"},
            {"deptManSuggest", "handlePersonId"},
            {"result"}};

    static void register() {
        route("appReceiveDoc/getPersonTree", Documents::tree);
        route("appReceiveDoc/commit", Documents::commit);
        route("appReceiveDoc/read", Documents::read);
        for (JsonElement e : table("documents")) {
            String pdf = e.getAsJsonObject().get("filePath").getAsString();
            route("203.0.113./" + e.getAsJsonObject().get("fileName").getAsString(), r -> StubServer.file(pdf));
        }
    }

    /** The people tree of the organisation (orgId), as JSON text. */
    private static Object tree(StubServer.Request r) {
        JsonArray tree = new JsonArray();
        for (JsonElement e : table("documentPeople")) {
            if (e.getAsJsonObject().get("orgId").getAsLong() == r.longParam("orgId", 0)) {
                tree.add(e);
            }
        }
        return ok(GSON.toJson(tree));
    }

    /** Stores the fields of the step the document is at from the module sent (requestString) and moves it on. */
    private static Object commit(StubServer.Request r) {
        JsonObject sent = new JsonParser().parse(r.param("requestString")).getAsJsonObject();
        JsonObject document = byId("documents", sent.get("id").getAsLong());
        if (document == null) {
            return fail("公文不存在");
        }
        int step = document.get("currStep").getAsInt();
        if (step > STEP_FIELDS.length) {
            return fail("公文已办结");
        }
        for (String field : STEP_FIELDS[step - 1]) {
            if (sent.has(field)) {
                document.add(field, sent.get(field));
            }
        }
        document.addProperty("currStep", step == 2 && document.get("isSimpleFlow").getAsBoolean() ? 5 : step + 1);
        return ok(null);
    }

    /** Records the user (userId) as having read the document (docId). */
    private static Object read(StubServer.Request r) {
        JsonObject document = byId("documents", r.longParam("docId", 0));
        if (document == null) {
            return fail("公文不存在");
        }
        JsonArray readers = document.getAsJsonArray("readers");
        JsonElement userId = GSON.toJsonTree(r.longParam("userId", 0));
        if (!readers.contains(userId)) {
            readers.add(userId);
        }
        return ok(null);
    }
}
