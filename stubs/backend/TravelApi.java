/*
 * Part of the backend stand-in (see Backend): travel claims. TA/DA claims (also made from a
 * completed tour plan, with the TA and DA of the user's distance-wise rule), daily TA/DA claims
 * of the legacy API, distance-wise TA/DA rules, expense claims with their types and monthly
 * TA/DA and mileage summary, mileage claims with the means of transport (an expense or mileage
 * claim added without a user is the signed-in user's), and a user's visit,
 * prescription and order counts of a day. A claim's isApproved is null while it waits for a
 * decision; subordinates' claims are those of users who report to the signed-in user. The app sends
 * days as yyyy-MM-dd or dd-MM-yyyy; they are compared as yyyy-MM-dd.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class TravelApi {

    static void register(Backend backend) {
        Resource taDa = claims(backend.resource("taDaClaim"));
        Resource tourPlans = backend.resource("tourPlan");
        Resource rules = backend.resource("distanceWiseTaDaRule");
        Predicate<JsonObject> pending = c -> approvalMatches(c.get("isApproved"), "PENDING");
        backend.post("api/ta-da-claim/list", r -> UsersApi.approvablePage(taDa.list(r.body), "user", pending));
        backend.post("api/ta-da-claim/approve", r -> decide(taDa, r.body));
        backend.post("api/ta-da-claim/claim-by-tour-plan", r -> {
            JsonObject same = sameGuid(taDa, r.body);
            if (same != null) return Map.of("id", same.get("id").getAsLong());
            JsonObject plan = tourPlans.get(r.body.get("zaltaRoId").getAsLong());
            JsonObject claim = new JsonObject();
            claim.add("guid", r.body.get("guid"));
            claim.add("zaltaRoId", r.body.get("zaltaRoId"));
            claim.add("note", r.body.get("note"));
            claim.add("user", plan.get("user"));
            claim.add("market", plan.get("market"));
            claim.add("tourType", plan.get("tourType"));
            claim.addProperty("claimDate", day(plan.get("tourDate")));
            JsonObject rule = latest(rules.find(new JsonObject()));
            claim.addProperty("ta", rule != null && rule.has("ta") ? rule.get("ta").getAsDouble() : 0);
            claim.addProperty("da", rule != null && rule.has("da") ? rule.get("da").getAsDouble() : 0);
            return Map.of("id", taDa.add(claim));
        });

        Resource daily = claims(backend.resource("dailyTaDaClaim"));
        backend.post("api/daily-ta-da/list", r -> daily.list(r.body));
        // A body with an id records the approver's decision (approve, reject or forward) on that claim.
        backend.post("api/daily-ta-da/add", r -> {
            if (r.body.has("id") && !r.body.get("id").isJsonNull()) {
                JsonObject fields = new JsonObject();
                fields.add("isApproved", r.body.has("isApproved") ? r.body.get("isApproved") : JsonNull.INSTANCE);
                fields.add("forwarded", r.body.has("forwarded") ? r.body.get("forwarded") : JsonNull.INSTANCE);
                return Map.of("id", daily.save(r.body.get("id").getAsLong(), fields).get("id").getAsLong());
            }
            return Map.of("id", daily.add(r.body));
        });

        // The app runs as one user here: that user's rule is the latest one added.
        backend.get("api/distance-wise-ta-da-rule/my-location", r -> {
            JsonObject rule = latest(rules.find(new JsonObject()));
            JsonObject data = new JsonObject();
            data.add("myLocation", rule == null ? JsonNull.INSTANCE : rule);
            return data;
        });
        backend.post("api/distance-wise-ta-da-rule/add", r -> Map.of("id", rules.add(r.body)));

        Resource expenses = claims(backend.resource("expenseClaim"));
        backend.post("api/expense-claim/list", r -> {
            JsonObject page = UsersApi.approvablePage(expenses.list(r.body), "user", pending);
            double total = 0;
            List<JsonObject> all = expenses.find(r.body);
            for (JsonObject claim : all) total += number(claim, "expense");
            JsonObject stat = new JsonObject();
            stat.addProperty("count", all.size());
            stat.addProperty("totalExpense", total);
            page.add("stat", stat);
            return page;
        });
        backend.get("api/expense-claim/{id}", r -> Map.of("lanteRix", UsersApi.approvable(expenses.get(r.id()), "user", pending)));
        backend.post("api/expense-claim/add", r -> {
            JsonObject same = sameGuid(expenses, r.body);
            return Map.of("id", same != null ? same.get("id").getAsLong() : expenses.add(owned(backend, r)));
        });
        backend.post("api/expense-claim/save", r -> Map.of("id", expenses.save(r.body.get("id").getAsLong(), r.body).get("id").getAsLong()));
        backend.post("api/expense-claim/approve", r -> decide(expenses, r.body));
        backend.post("api/expense-type/list", r -> lookup(backend.resource("expenseType")).list(r.body));

        Resource mileage = claims(backend.resource("mileageClaim"));
        backend.post("api/mileage-claim/list", r -> UsersApi.approvablePage(mileage.list(r.body), "user", pending));
        backend.post("api/mileage-claim/add", r -> {
            JsonObject same = sameGuid(mileage, r.body);
            return Map.of("id", same != null ? same.get("id").getAsLong() : mileage.add(owned(backend, r)));
        });
        backend.post("api/mileage-claim/approve", r -> decide(mileage, r.body));
        backend.post("api/transport/list", r -> lookup(backend.resource("transport")).list(r.body));

        // A user's month: the TA and DA of the TA/DA claims, the expense of the mileage claims.
        backend.post("api/expense-claim/monthly-summary", r -> {
            JsonObject criteria = new JsonObject();
            criteria.add("userId", r.body.get("userId"));
            if (r.body.has("approveFilter")) criteria.add("approveFilter", r.body.get("approveFilter"));
            String month = r.body.has("year") && r.body.has("month")
                    ? String.format("%04d-%02d", r.body.get("year").getAsInt(), r.body.get("month").getAsInt()) : null;
            double ta = 0, da = 0, miles = 0;
            for (JsonObject claim : taDa.find(criteria)) {
                if (month != null && !day(claim.get("claimDate")).startsWith(month)) continue;
                ta += number(claim, "ta");
                da += number(claim, "da");
            }
            for (JsonObject claim : mileage.find(criteria)) {
                if (month != null && !day(claim.get("claimDate")).startsWith(month)) continue;
                miles += number(claim, "expense");
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("totalTa", ta);
            summary.addProperty("totalDa", da);
            summary.addProperty("totalMileageExpense", miles);
            summary.addProperty("totalAmount", ta + da + miles);
            return Map.of("monthlyTaDaAndMileageOfUser", summary);
        });

        // The counts of the user's doctor visits, prescriptions and doctor orders on the day.
        backend.post("api/visit-prescription-order-count/summary", r -> {
            String from = day(r.body.get("fromDate"));
            JsonElement user = r.body.get("userId");
            JsonObject summary = new JsonObject();
            summary.addProperty("doctorVisitCount", countOn(backend.resource("doctorVisit"), user, "visitedAt", from));
            summary.addProperty("prescriptionCount", countOn(backend.resource("prescription"), user, "createdAt", from));
            int orders = 0;
            double amount = 0;
            for (JsonObject order : backend.resource("doctorOrder").find(new JsonObject())) {
                if (!user.equals(idOf(order, "user")) || !from.equals(day(order.get("orderTime")))) continue;
                orders++;
                amount += number(order, "totalAmount");
            }
            summary.addProperty("orderCount", orders);
            summary.addProperty("orderAmount", amount);
            return Map.of("summary", summary);
        });
    }

    /** The criteria that the claim lists share: user, approval, days, market, subordinates, active. */
    private static Resource claims(Resource resource) {
        return resource
                .filter("active", (r, v) -> !r.has("active") || v.equals(r.get("active")))
                .filter("userId", (r, v) -> v.equals(idOf(r, "user")) || v.equals(r.get("userId")))
                .filter("approveFilter", (r, v) -> approvalMatches(r.get("isApproved"), v.getAsString()))
                .filter("fromDate", (r, v) -> day(r.get("claimDate")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> day(r.get("claimDate")).compareTo(day(v)) <= 0)
                .filter("marketIdList", (r, v) -> v.getAsJsonArray().contains(idOf(r, "market")))
                .filter("subOrdinatesOnly", (r, v) -> !v.getAsBoolean() || UsersApi.reportsToSignedIn(r.get("user")));
    }

    /** A list of choices: a record without an active flag is active. */
    private static Resource lookup(Resource resource) {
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

    /** Records the decision of an {id, isApproved} body on the claim. */
    private static Map<String, Object> decide(Resource resource, JsonObject body) {
        JsonObject fields = new JsonObject();
        fields.add("isApproved", body.has("isApproved") ? body.get("isApproved") : JsonNull.INSTANCE);
        resource.save(body.get("id").getAsLong(), fields);
        return Map.of("success", true);
    }

    /** The claim (or seen Rx) as the app sent it, the signed-in user's when it names no user. */
    static JsonObject owned(Backend backend, Backend.Request request) {
        JsonObject claim = request.body.deepCopy();
        if (!claim.has("user") || claim.get("user").isJsonNull()) claim.add("user", UsersApi.signedIn(backend.resource("user"), request));
        return claim;
    }

    /** The claim sent before with the same guid, so that a resend makes no second claim. */
    private static JsonObject sameGuid(Resource resource, JsonObject body) {
        if (!body.has("guid") || body.get("guid").isJsonNull()) return null;
        JsonObject criteria = new JsonObject();
        criteria.add("guid", body.get("guid"));
        List<JsonObject> found = resource.find(criteria);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject latest(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    private static int countOn(Resource resource, JsonElement user, String dayField, String day) {
        int count = 0;
        for (JsonObject record : resource.find(new JsonObject())) {
            if (user != null && user.equals(idOf(record, "user")) && day.equals(day(record.get(dayField)))) count++;
        }
        return count;
    }

    /** A day as yyyy-MM-dd, from yyyy-MM-dd (with or without a time) or dd-MM-yyyy; "" when none. */
    static String day(JsonElement date) {
        if (date == null || date.isJsonNull()) return "";
        String text = date.getAsString();
        if (text.matches("\\d{2}-\\d{2}-\\d{4}.*")) return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    private static double number(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static JsonElement idOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().get("id") : null;
    }
}
