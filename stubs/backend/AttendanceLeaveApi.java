/*
 * Part of the backend stand-in (see Backend): attendance, leave, weekend-request, shift and
 * special-day calls. Leave requests, attendance and weekend requests belong to the user the app
 * sends, or else to the signed-in user (Backend.Request.user) when added; a subordinate's record is
 * one whose user reports to the signed-in user (UsersApi.reportsToSignedIn). Approving records the
 * decision and the signed-in user who made it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class AttendanceLeaveApi {

    static void register(Backend backend) {
        Resource users = backend.resource("user");
        // The leave list's day range is the days the leaves were requested on (createdAt); the
        // attendance report asks for the leaves that cover its days (daysFrom..daysTo).
        Resource leaves = active(people(backend.resource("userLeave")))
                .filter("fromDate", (r, v) -> day(r.get("createdAt")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> day(r.get("createdAt")).compareTo(day(v)) <= 0)
                .filter("daysFrom", (r, v) -> day(r.get("toDate")).compareTo(day(v)) >= 0)
                .filter("daysTo", (r, v) -> day(r.get("fromDate")).compareTo(day(v)) <= 0);
        Resource specialDays = active(backend.resource("specialDay"))
                .filter("fromDate", (r, v) -> day(r.get("date")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> day(r.get("date")).compareTo(day(v)) <= 0);
        Resource leaveTypes = active(backend.resource("leaveType"));
        Resource leaveAccounts = active(backend.resource("leaveAccount")).filter("userId", (r, v) -> v.equals(idOf(r, "user")));

        backend.post("api/user-leave/list", r -> leaves.list(r.body));
        backend.get("api/user-leave/{id}", r -> Map.of("userLeave", leaves.get(r.id())));
        backend.post("api/user-leave/add", r -> {
            JsonObject leave = r.body.deepCopy();
            leave.remove("id");
            if (!leave.has("user") || leave.get("user").isJsonNull()) leave.add("user", UsersApi.signedIn(users, r));
            leave.addProperty("createdAt", now());
            leave.add("isApproved", JsonNull.INSTANCE);
            return Map.of("id", leaves.add(leave));
        });
        backend.post("api/user-leave/update", r -> {
            JsonObject fields = new JsonObject();
            for (String field : new String[]{"leaveType", "fromDate", "toDate", "note"}) fields.add(field, r.body.get(field));
            return Map.of("id", leaves.save(r.body.get("id").getAsLong(), fields).get("id"));
        });
        backend.post("api/user-leave/approve", r -> decide(leaves, r, users));
        Resource attendances = active(backend.resource("attendance"))
                .filter("userId", (r, v) -> v.equals(idOf(r, "createdBy")))
                .filter("notUserId", (r, v) -> !v.equals(idOf(r, "createdBy")))
                .filter("approveFilter", (r, v) -> approvalMatches(r.get("isApproved"), v.getAsString()))
                .filter("userRoleId", (r, v) -> r.has("createdBy") && r.get("createdBy").isJsonObject() && v.equals(idOf(r.getAsJsonObject("createdBy"), "userRole")))
                .filter("marketIdList", (r, v) -> v.getAsJsonArray().contains(idOf(r, "market")))
                .filter("fromDate", (r, v) -> day(r.get("attendanceTime")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> day(r.get("attendanceTime")).compareTo(day(v)) <= 0);
        attendances.filter("shiftId", (r, v) -> v.equals(idOf(r, "shift")))
                .filter("fromDateTime", (r, v) -> r.has("attendanceTime") && r.get("attendanceTime").getAsString().compareTo(moment(v)) >= 0)
                .filter("toDateTime", (r, v) -> r.has("attendanceTime") && r.get("attendanceTime").getAsString().compareTo(moment(v)) <= 0)
                .filter("showAllUsers", (r, v) -> true);
        backend.post("api/attendance/list", r -> attendances.list(r.body));
        backend.post("api/attendance/user-list", r -> {
            Map<JsonElement, JsonObject> attended = new LinkedHashMap<>();
            for (JsonObject a : attendances.find(r.body)) {
                JsonElement id = idOf(a, "createdBy");
                if (id != null) attended.computeIfAbsent(id, k -> users.get(k.getAsLong()));
            }
            JsonObject page = new JsonObject();
            page.add("content", Backend.array(new ArrayList<>(attended.values())));
            page.addProperty("last", true);
            return page;
        });
        backend.post("api/attendance/submit-approval", r -> {
            JsonObject fields = new JsonObject();
            for (String field : new String[]{"forwarded", "isApproved"}) fields.add(field, r.body.has(field) ? r.body.get(field) : JsonNull.INSTANCE);
            return Map.of("id", attendances.save(r.body.get("id").getAsLong(), fields).get("id"));
        });
        backend.post("api/attendance/add", r -> {
            JsonObject attendance = r.body.deepCopy();
            attendance.remove("id");
            if (!attendance.has("createdBy") || attendance.get("createdBy").isJsonNull()) attendance.add("createdBy", UsersApi.signedIn(users, r));
            if (!attendance.has("attendanceTime") || attendance.get("attendanceTime").isJsonNull()) attendance.addProperty("attendanceTime", now());
            attendance.add("isApproved", JsonNull.INSTANCE);
            attendance.addProperty("createdAt", now());
            return Map.of("id", attendances.add(attendance));
        });
        backend.post("api/attendance/approve", r -> decide(attendances, r, users));
        backend.post("api/attendance/summary-by-market", r -> {
            JsonObject inRange = new JsonObject();
            inRange.add("fromDate", r.body.get("fromDate"));
            inRange.add("toDate", r.body.get("toDate"));
            Map<JsonElement, JsonObject> markets = new LinkedHashMap<>();
            for (JsonObject user : users.find(new JsonObject())) {
                if (!user.has("userMarketList") || !user.get("userMarketList").isJsonArray()) continue;
                boolean attended = false;
                JsonObject mine = inRange.deepCopy();
                mine.add("userId", user.get("id"));
                attended = !attendances.find(mine).isEmpty();
                for (JsonElement m : user.getAsJsonArray("userMarketList")) {
                    JsonObject market = m.getAsJsonObject().getAsJsonObject("market");
                    if (r.body.has("marketIdList") && r.body.get("marketIdList").isJsonArray() && !r.body.getAsJsonArray("marketIdList").contains(market.get("id"))) continue;
                    JsonObject row = markets.computeIfAbsent(market.get("id"), id -> {
                        JsonObject summary = new JsonObject();
                        summary.add("id", id);
                        summary.add("market", market);
                        summary.addProperty("userCount", 0);
                        summary.addProperty("attendedCount", 0);
                        return summary;
                    });
                    row.addProperty("userCount", row.get("userCount").getAsInt() + 1);
                    if (attended) row.addProperty("attendedCount", row.get("attendedCount").getAsInt() + 1);
                }
            }
            JsonObject page = new JsonObject();
            page.add("content", Backend.array(new ArrayList<>(markets.values())));
            page.addProperty("last", true);
            return page;
        });
        backend.post("api/attendance/user-report", r -> {
            JsonObject mine = new JsonObject();
            mine.add("userId", r.body.get("userId"));
            mine.add("fromDate", r.body.get("fromDate"));
            mine.add("toDate", r.body.get("toDate"));
            Set<String> present = new HashSet<>();
            Set<String> late = new HashSet<>();
            Set<String> shortLeave = new HashSet<>();
            for (JsonObject a : attendances.find(mine)) {
                if (!"IN".equals(text(a.get("attendanceType")))) continue;
                present.add(day(a.get("attendanceTime")));
                if ("LATE".equals(text(a.get("status")))) late.add(day(a.get("attendanceTime")));
                if ("SHORT_LEAVE".equals(text(a.get("status")))) shortLeave.add(day(a.get("attendanceTime")));
            }
            mine.addProperty("approveFilter", "APPROVED");
            Set<String> onLeave = new HashSet<>();
            Set<String> holidays = new HashSet<>();
            Set<String> absent = new HashSet<>();
            for (String d = day(r.body.get("fromDate")); d.compareTo(day(r.body.get("toDate"))) <= 0; d = next(d)) {
                JsonObject that = new JsonObject();
                that.add("userId", r.body.get("userId"));
                that.addProperty("approveFilter", "APPROVED");
                that.addProperty("daysFrom", d);
                that.addProperty("daysTo", d);
                if (!leaves.find(that).isEmpty()) onLeave.add(d);
                JsonObject special = new JsonObject();
                special.addProperty("fromDate", d);
                special.addProperty("toDate", d);
                if (!specialDays.find(special).isEmpty()) holidays.add(d);
                if (!present.contains(d) && !onLeave.contains(d) && !holidays.contains(d)) absent.add(d);
            }
            JsonObject report = new JsonObject();
            report.addProperty("present", present.size());
            report.addProperty("late", late.size());
            report.addProperty("shortLeave", shortLeave.size());
            report.addProperty("absent", absent.size());
            report.addProperty("leave", onLeave.size());
            report.addProperty("holiday", holidays.size());
            return Map.of("report", report);
        });

        Resource shifts = active(backend.resource("shift"));
        backend.post("api/shift/list", r -> shifts.list(r.body));
        Resource weekendRequests = active(people(backend.resource("weekendRequest")))
                .filter("year", (r, v) -> day(r.get("effectiveFrom")).startsWith(v.getAsString()));
        backend.post("api/weekend-request/list", r -> weekendRequests.list(r.body));
        backend.post("api/weekend-request/add", r -> {
            JsonObject request = r.body.deepCopy();
            request.remove("id");
            if (!request.has("user") || request.get("user").isJsonNull()) request.add("user", UsersApi.signedIn(users, r));
            request.add("isApproved", JsonNull.INSTANCE);
            return Map.of("id", weekendRequests.add(request));
        });
        Resource monthlyWeekends = active(backend.resource("monthlyWeekend"))
                .filter("approveFilter", (r, v) -> approvalMatches(r.get("isApproved"), v.getAsString()))
                .filter("year", (r, v) -> r.get("yearMonth").getAsString().startsWith(v.getAsString() + "-"))
                .filter("month", (r, v) -> r.get("yearMonth").getAsString().endsWith(String.format("-%02d", v.getAsInt())));
        backend.post("api/weekend-request/monthly-list", r -> monthlyWeekends.list(r.body));
        backend.post("api/special-day/list", r -> specialDays.list(r.body));
        backend.post("api/leave-type/list", r -> leaveTypes.list(r.body));
        backend.post("api/leave-account/list", r -> leaveAccounts.list(r.body));
    }

    /** The criteria the people's records share: user, approval, role, subordinates. */
    private static Resource people(Resource resource) {
        return resource
                .filter("userId", (r, v) -> v.equals(idOf(r, "user")))
                .filter("approveFilter", (r, v) -> approvalMatches(r.get("isApproved"), v.getAsString()))
                .filter("userRoleId", (r, v) -> r.has("user") && r.get("user").isJsonObject() && v.equals(idOf(r.getAsJsonObject("user"), "userRole")))
                .filter("subOrdinatesOnly", (r, v) -> !v.getAsBoolean() || UsersApi.reportsToSignedIn(r.get("user")));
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

    /** Records the decision of an {id, isApproved} body on the record and in its approval list, made by the signed-in user. */
    static Map<String, Object> decide(Resource resource, Backend.Request request, Resource users) {
        JsonObject body = request.body;
        JsonObject record = resource.get(body.get("id").getAsLong());
        JsonObject approval = new JsonObject();
        approval.add("approvedBy", UsersApi.signedIn(users, request));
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

    /** A moment as yyyy-MM-dd'T'HH:mm:ss, from that form or the app's dd-MM-yyyy hh:mm a. */
    private static String moment(JsonElement value) {
        String text = value.getAsString();
        try {
            if (text.length() >= 10 && text.charAt(2) == '-') {
                return new SimpleDateFormat(Backend.DATE_FORMAT).format(new SimpleDateFormat("dd-MM-yyyy hh:mm a", java.util.Locale.US).parse(text));
            }
        } catch (java.text.ParseException e) {
            return day(value);
        }
        return text;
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

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The day after a yyyy-MM-dd day. */
    private static String next(String day) {
        return LocalDate.parse(day).plusDays(1).toString();
    }

    static String now() {
        return new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date());
    }
}
