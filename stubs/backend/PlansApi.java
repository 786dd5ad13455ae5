/*
 * Part of the backend stand-in (see Backend): tour plans and doctor visit plans, the tour types
 * and purposes their entries pick from, and the markets the entries name. A plan belongs to a
 * user and a day; saving a month's plans sends them for approval again, approving or rejecting
 * sets the plans of the month (tour plans) or of the chosen days (visit plans), resetting sends
 * them back to waiting.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class PlansApi {

    static void register(Backend backend) {
        Resource tourPlans = plans(backend.resource("tourPlan"), "tourDate");
        Resource approvals = backend.resource("tourPlanApproval");
        backend.post("api/tour-plan/list", r -> tourPlans.list(r.body));
        backend.post("api/tour-plan/list-v2", r -> {
            JsonObject info = new JsonObject();
            info.add("zaltaRoList", Backend.array(tourPlans.find(r.body)));
            info.add("accompanyWithList", new JsonArray());
            info.add("startEndPointList", new JsonArray());
            JsonObject month = new JsonObject();
            month.add("userId", r.body.get("userId"));
            month.add("month", r.body.get("month"));
            month.add("year", r.body.get("year"));
            JsonObject others = new JsonObject();
            others.add("approvalList", Backend.array(approvals.find(month)));
            return Map.of("zaltaRoInfo", info, "others", others);
        });
        backend.post("api/tour-plan/save", r -> {
            JsonArray list = r.body.has("zaltaRoList") ? r.body.getAsJsonArray("zaltaRoList") : new JsonArray();
            for (JsonElement plan : list) {
                JsonObject record = plan.getAsJsonObject().deepCopy();
                record.addProperty("active", true);
                record.add("isApproved", JsonNull.INSTANCE);
                if (record.has("id") && !record.get("id").isJsonNull()) tourPlans.save(record.get("id").getAsLong(), record);
                else tourPlans.add(record);
            }
            return success(true);
        });
        backend.post("api/tour-plan/status", r -> {
            List<JsonObject> month = tourPlans.find(monthOf(r.body));
            month.forEach(plan -> plan.add("isApproved", r.body.get("approved")));
            if (!month.isEmpty()) {
                JsonObject approval = monthOf(r.body);
                approval.addProperty("approvalNote", r.body.get("approved").getAsBoolean() ? "Approved" : "Rejected");
                approval.addProperty("createdAt", java.time.LocalDate.now().toString());
                approvals.add(approval);
            }
            return success(!month.isEmpty());
        });
        backend.post("api/tour-plan/reset", r -> {
            List<JsonObject> month = tourPlans.find(monthOf(r.body));
            month.forEach(plan -> plan.add("isApproved", JsonNull.INSTANCE));
            return success(!month.isEmpty());
        });
        backend.post("api/tour-type/list", r -> backend.resource("tourType").list(r.body));
        backend.post("api/tour-purpose/list", r -> backend.resource("tourPurpose").list(r.body));

        Resource visitPlans = plans(backend.resource("doctorVisitPlan"), "scheduleDate")
                .filter("doctorId", (p, v) -> v.equals(field(p, "doctor")))
                .filter("approveFilter", (p, v) -> !"APPROVED".equals(v.getAsString()) || p.has("isApproved") && p.get("isApproved").equals(new com.google.gson.JsonPrimitive(true)));
        backend.post("api/doctor-visit-plan/list", r -> visitPlans.list(r.body));
        backend.post("api/doctor-visit-plan/save", r -> {
            JsonArray list = r.body.has("planList") ? r.body.getAsJsonArray("planList") : new JsonArray();
            for (JsonElement plan : list) {
                JsonObject record = plan.getAsJsonObject().deepCopy();
                record.addProperty("active", true);
                if (record.has("id") && !record.get("id").isJsonNull()) visitPlans.save(record.get("id").getAsLong(), record);
                else visitPlans.add(record);
            }
            return success(true);
        });
        backend.post("api/doctor-visit-plan/approve", r -> {
            int changed = 0;
            for (JsonElement day : r.body.getAsJsonArray("dateList")) {
                JsonObject criteria = new JsonObject();
                criteria.add("userId", field(r.body, "user"));
                criteria.add("fromDate", day);
                criteria.add("toDate", day);
                for (JsonObject plan : visitPlans.find(criteria)) {
                    plan.add("isApproved", r.body.get("approved"));
                    changed++;
                }
            }
            return success(changed > 0);
        });
    }

    /** Plans of a user (userId), a month (month, year) or days (fromDate..toDate), by their day field. */
    private static Resource plans(Resource resource, String day) {
        return resource.dateRange(day, day)
                .filter("userId", (p, v) -> v.equals(field(p, "user")))
                .filter("month", (p, v) -> p.has(day) && Integer.parseInt(p.get(day).getAsString().substring(5, 7)) == v.getAsInt())
                .filter("year", (p, v) -> p.has(day) && Integer.parseInt(p.get(day).getAsString().substring(0, 4)) == v.getAsInt());
    }

    /** The criteria of an approval's month: whose plan, which month and year. */
    private static JsonObject monthOf(JsonObject approvePlan) {
        JsonObject criteria = new JsonObject();
        criteria.add("userId", field(approvePlan, "user"));
        criteria.add("month", approvePlan.get("month"));
        criteria.add("year", approvePlan.get("year"));
        return criteria;
    }

    /** The id of the record's nested object (user, doctor), or null. */
    private static JsonElement field(JsonObject record, String name) {
        JsonElement nested = record.get(name);
        return nested != null && nested.isJsonObject() && nested.getAsJsonObject().has("id") ? nested.getAsJsonObject().get("id") : JsonNull.INSTANCE;
    }

    private static Map<String, Boolean> success(boolean success) {
        return Map.of("success", success);
    }
}
