/*
 * Part of the backend stand-in (see Backend): daily allowance (DA) claims and monthly
 * allowances. A day's claim gets the daily, holiday and DCR allowances of the latest allowance
 * rule, and the rule's allowance per kilometre for the distance travelled. The calls carry no
 * user of their own (the server knows it from the sign-in, a stand-in here): what the app adds
 * is the signed-in user's, and a record without a user is too. Subordinates' records are those
 * of users who report to the signed-in user (UsersApi.reportsToSignedIn). A record's
 * approvalStatus (as the app shows it) is Pending until an approver decides: Approved or Rejected.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class AllowancesApi {

    static void register(Backend backend) {
        Resource rules = backend.resource("daAllowanceRule");
        Resource claims = backend.resource("daClaim")
                .filter("userId", (r, v) -> !r.has("user") || v.equals(idOf(r, "user")))
                .filter("own", (r, v) -> !r.has("user") || v.equals(idOf(r, "user")))
                .filter("approvalStatus", (r, v) -> v.equals(r.get("approvalStatus")))
                .filter("fromDate", (r, v) -> TravelApi.day(r.get("claimDate")).compareTo(TravelApi.day(v)) >= 0)
                .filter("toDate", (r, v) -> TravelApi.day(r.get("claimDate")).compareTo(TravelApi.day(v)) <= 0);
        backend.post("api/da-claim/suggestions", r -> {
            JsonObject suggestion = allowances(rules);
            suggestion.add("date", r.body.get("date"));
            JsonObject day = new JsonObject();
            day.add("fromDate", r.body.get("date"));
            day.add("toDate", r.body.get("date"));
            day.addProperty("own", r.user);
            List<JsonObject> made = claims.find(day);
            if (!made.isEmpty()) suggestion.add("pelreRaId", made.get(0).get("id"));
            return suggestion;
        });
        backend.post("api/da-claim/add", r -> {
            JsonObject claim = allowances(rules);
            double perKilo = claim.get("allowancePerKilo").getAsDouble();
            claim.remove("allowancePerKilo");
            double mileage = r.body.has("travelMileage") && !r.body.get("travelMileage").isJsonNull() ? r.body.get("travelMileage").getAsDouble() : 0;
            claim.addProperty("claimDate", TravelApi.day(r.body.get("date")));
            claim.addProperty("travelMileage", mileage);
            claim.addProperty("mileageExpense", perKilo * mileage);
            claim.addProperty("totalAmount", claim.get("dailyAllowance").getAsDouble() + claim.get("holidayAllowance").getAsDouble()
                    + claim.get("dcrAllowance").getAsDouble() + perKilo * mileage);
            claim.addProperty("approvalStatus", "Pending");
            claim.add("user", UsersApi.signedIn(backend.resource("user"), r));
            return Map.of("id", claims.add(claim));
        });
        backend.post("api/da-claim/approve", r -> decide(claims, r.body));
        backend.get("api/da-claim/{id}", r -> flat(claims.get(r.id())));
        backend.post("api/da-claim/self-list", r -> {
            JsonObject own = r.body.deepCopy();
            own.addProperty("own", own.has("userId") && !own.get("userId").isJsonNull() ? own.get("userId").getAsLong() : r.user);
            return claims.list(own);
        });
        backend.post("api/da-claim/subordinate-list", r -> subordinates(claims, r.body));
        backend.post("api/da-claim/subordinate-page", r -> subordinates(claims, r.body));

        Resource allowances = backend.resource("monthlyAllowance")
                .filter("userId", (r, v) -> v.equals(idOf(r, "user")))
                .filter("marketId", (r, v) -> v.equals(idOf(r, "market")))
                .filter("roleId", (r, v) -> r.has("user") && r.get("user").isJsonObject() && v.equals(idOf(r.getAsJsonObject("user"), "userRole")));
        backend.get("api/monthly-allowance/{id}", r -> flat(allowances.get(r.id())));
        backend.get("api/monthly-allowance/by-month/{year}/{month}", r -> {
            for (JsonObject allowance : allowances.find(new JsonObject())) {
                if (!allowance.has("user") && r.path.get("year").equals(allowance.get("year").getAsString())
                        && r.path.get("month").equals(allowance.get("month").getAsString())) return flat(allowance);
            }
            throw new Backend.NotFound("No allowance of that month");
        });
        backend.post("api/monthly-allowance/subordinate-list", r -> subordinates(allowances, r.body));
        backend.post("api/monthly-allowance/subordinate-list-v2", r -> subordinates(allowances, r.body));
        backend.post("api/monthly-allowance/approve", r -> decide(allowances, r.body));
    }

    /** The latest rule's allowances, none when there is no rule. */
    private static JsonObject allowances(Resource rules) {
        List<JsonObject> all = rules.find(new JsonObject());
        JsonObject rule = all.isEmpty() ? new JsonObject() : all.get(all.size() - 1);
        JsonObject allowances = new JsonObject();
        for (String name : new String[]{"dailyAllowance", "holidayAllowance", "dcrAllowance", "allowancePerKilo"}) {
            allowances.addProperty(name, rule.has(name) ? rule.get(name).getAsDouble() : 0);
        }
        return allowances;
    }

    /** The page of the records of users who report to the signed-in user that the criteria keep, with the user's name and code (and the record's id as pelreRaId, the claim's id in the DA claim rows). */
    private static JsonObject subordinates(Resource resource, JsonObject criteria) {
        JsonObject page = resource.list(criteria);
        JsonObject kept = new JsonObject();
        com.google.gson.JsonArray content = new com.google.gson.JsonArray();
        for (JsonElement record : page.getAsJsonArray("content")) {
            if (!UsersApi.reportsToSignedIn(record.getAsJsonObject().get("user"))) continue;
            JsonObject row = flat(record.getAsJsonObject());
            row.add("pelreRaId", row.get("id"));
            content.add(row);
        }
        page.entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
        kept.add("content", content);
        return kept;
    }

    /** The record with its user as userId, userName and userCode, as the allowance replies carry it. */
    private static JsonObject flat(JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (copy.has("user") && copy.get("user").isJsonObject()) {
            JsonObject user = copy.getAsJsonObject("user");
            copy.add("userId", user.get("id"));
            copy.add("userName", user.get("name"));
            copy.add("userCode", user.get("code"));
        }
        return copy;
    }

    /** Records the decision of an {id, approved} body on the record. */
    private static Map<String, Object> decide(Resource resource, JsonObject body) {
        JsonObject fields = new JsonObject();
        fields.addProperty("approvalStatus", body.get("approved").getAsBoolean() ? "Approved" : "Rejected");
        resource.save(body.get("id").getAsLong(), fields);
        return Map.of("success", true);
    }

    private static JsonElement idOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().get("id") : null;
    }
}
