/*
 * Part of the backend stand-in (see Backend): attendance, leave, weekend-request, shift and
 * special-day calls. Leave requests belong to the signed-in user when added; a subordinate's
 * record is one whose user has a supervisor. Approving records the decision and who made it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class AttendanceLeaveApi {

    static void register(Backend backend) {
        Resource users = backend.resource("user");
        Resource leaves = active(people(backend.resource("userLeave")))
                .filter("fromDate", (r, v) -> day(r.get("toDate")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> day(r.get("fromDate")).compareTo(day(v)) <= 0);
        Resource leaveTypes = active(backend.resource("leaveType"));
        Resource leaveAccounts = active(backend.resource("leaveAccount")).filter("userId", (r, v) -> v.equals(idOf(r, "user")));

        backend.post("api/user-leave/list", r -> leaves.list(r.body));
        backend.get("api/user-leave/{id}", r -> Map.of("userLeave", leaves.get(r.id())));
        backend.post("api/user-leave/add", r -> {
            JsonObject leave = r.body.deepCopy();
            leave.remove("id");
            leave.add("user", users.get(UsersApi.SIGNED_IN));
            leave.addProperty("createdAt", now());
            leave.add("isApproved", JsonNull.INSTANCE);
            return Map.of("id", leaves.add(leave));
        });
        backend.post("api/user-leave/update", r -> {
            JsonObject fields = new JsonObject();
            for (String field : new String[]{"leaveType", "fromDate", "toDate", "note"}) fields.add(field, r.body.get(field));
            return Map.of("id", leaves.save(r.body.get("id").getAsLong(), fields).get("id"));
        });
        backend.post("api/user-leave/approve", r -> decide(leaves, r.body, users));
        backend.post("api/leave-type/list", r -> leaveTypes.list(r.body));
        backend.post("api/leave-account/list", r -> leaveAccounts.list(r.body));
    }

    /** The criteria the people's records share: user, approval, role, subordinates. */
    private static Resource people(Resource resource) {
        return resource
                .filter("userId", (r, v) -> v.equals(idOf(r, "user")))
                .filter("approveFilter", (r, v) -> approvalMatches(r.get("isApproved"), v.getAsString()))
                .filter("userRoleId", (r, v) -> r.has("user") && r.get("user").isJsonObject() && v.equals(idOf(r.getAsJsonObject("user"), "userRole")))
                .filter("subOrdinatesOnly", (r, v) -> !v.getAsBoolean()
                        || (r.has("user") && r.get("user").isJsonObject() && idOf(r.getAsJsonObject("user"), "supervisor") != null));
    }

    private static Resource active(Resource resource) {
        return resource.filter("active", (r, v) -> !r.has("active") || v.equals(r.get("active")));
    }

    private static boolean approvalMatches(JsonElement approved, String status) {
        boolean pending = approved == null || approved.isJsonNull();
        switch (status) {
            case "PENDING":
            case "WAITING_FOR_APPROVAL":
                return pending;
            case "APPROVED":
                return !pending && approved.getAsBoolean();
            case "REJECTED":
                return !pending && !approved.getAsBoolean();
            default:
                return true;
        }
    }

    /** Records the decision of an {id, isApproved} body on the record and in its approval list. */
    static Map<String, Object> decide(Resource resource, JsonObject body, Resource users) {
        JsonObject record = resource.get(body.get("id").getAsLong());
        JsonObject approval = new JsonObject();
        approval.add("approvedBy", users.get(UsersApi.SIGNED_IN));
        approval.add("isApproved", body.get("isApproved"));
        approval.addProperty("createdAt", now());
        JsonArray approvals = record.has("approvalList") && record.get("approvalList").isJsonArray()
                ? record.getAsJsonArray("approvalList") : new JsonArray();
        approvals.add(approval);
        JsonObject fields = new JsonObject();
        fields.add("isApproved", body.has("isApproved") ? body.get("isApproved") : JsonNull.INSTANCE);
        fields.add("approvalList", approvals);
        resource.save(record.get("id").getAsLong(), fields);
        return Map.of("success", true);
    }

    static JsonElement idOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().get("id") : null;
    }

    /** A day as yyyy-MM-dd, from yyyy-MM-dd[...] or dd-MM-yyyy. */
    static String day(JsonElement date) {
        if (date == null || date.isJsonNull()) return "";
        String text = date.getAsString();
        if (text.length() >= 10 && text.charAt(2) == '-') return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    static String now() {
        return new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date());
    }
}
