/*
 * Part of the backend stand-in (see Backend): doctor visits (DCR) with their summaries, and
 * chemist/site visits, with the lookups their forms use (visit types, doctor visit types,
 * promotion types). A visit's isApproved is null while it waits for a decision. The
 * subordinates-only criterion keeps the visits of users who report to the signed-in user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class VisitsApi {

    static void register(Backend backend) {
        Resource users = backend.resource("user");
        Resource doctorVisits = visitFilters(backend.resource("doctorVisit").dateRange("visitedAt", "visitedAt"))
                .filter("doctorId", (r, v) -> v.equals(idOf(r, "doctor")))
                .filter("withAccompany", (r, v) -> v.getAsBoolean() == (r.has("accompanyWithList")
                        && r.get("accompanyWithList").isJsonArray() && r.getAsJsonArray("accompanyWithList").size() > 0));
        backend.post("api/doctor-visit/list", r -> doctorVisits.list(r.body));
        backend.get("api/doctor-visit/{id}", r -> Map.of("doctorVisit", doctorVisits.get(r.id())));
        backend.post("api/doctor-visit/add", r -> Map.of("id", doctorVisits.add(stamped(r, users, "visitedAt"))));
        backend.post("api/doctor-visit/approve", r -> decide(doctorVisits, r.body));
        backend.post("api/doctor-visit/approve-list", r -> {
            for (JsonElement item : r.body.getAsJsonArray("list")) decide(doctorVisits, item.getAsJsonObject());
            return Map.of("success", true);
        });
        backend.post("api/doctor-visit/summary-by-doctor", r -> summary(doctorVisits.find(r.body), r.body,
                visit -> single(visit.get("doctor")), "doctor", "visitCount", (row, visit) -> 1));
        backend.post("api/doctor-visit/summary-by-product", r -> summary(details(doctorVisits.find(r.body)), r.body,
                detail -> single(detail.get("product")), "product", "quantity",
                (row, detail) -> detail.has("quantity") && !detail.get("quantity").isJsonNull() ? detail.get("quantity").getAsDouble() : 0));
        backend.post("api/doctor-visit/product-brand-calendar", r -> summary(brandsPerVisit(doctorVisits.find(r.body)), r.body,
                brand -> single(brand), "productBrand", "count", (row, brand) -> 1));

        Resource visits = visitFilters(backend.resource("visit").dateRange("createdAt", "createdAt"))
                .filter("chemistId", (r, v) -> v.equals(idOf(r, "chemist")))
                .filter("siteId", (r, v) -> v.equals(idOf(r, "site")))
                .filter("customerRequired", (r, v) -> !v.getAsBoolean() || idOf(r, "chemist") != null)
                .filter("siteRequired", (r, v) -> !v.getAsBoolean() || idOf(r, "site") != null);
        backend.post("api/visit/list", r -> visits.list(r.body));
        backend.get("api/visit/{id}", r -> Map.of("visit", visits.get(r.id())));
        backend.post("api/visit/add", r -> Map.of("id", visits.add(stamped(r, users, "createdAt"))));
        backend.post("api/visit/save", r -> Map.of("id", visits.save(r.body.get("id").getAsLong(), r.body).get("id").getAsLong()));
        backend.post("api/visit/approve", r -> decide(visits, r.body));

        lookup(backend, "api/visit-type/list", "visitType");
        lookup(backend, "api/doctor-visit-type/list", "galraTo");
        lookup(backend, "api/promotion-type/list", "promotionType");
    }

    /** The criteria that doctor visits and visits share: user, approval, market, role, subordinates, active. */
    private static Resource visitFilters(Resource resource) {
        return resource
                .filter("active", (r, v) -> !r.has("active") || v.equals(r.get("active")))
                .filter("userId", (r, v) -> v.equals(idOf(r, "user")))
                .filter("approveFilter", (r, v) -> approvalMatches(r.get("isApproved"), v.getAsString()))
                .filter("marketIdList", (r, v) -> v.getAsJsonArray().contains(idOf(r, "market")))
                .filter("userRoleId", (r, v) -> r.has("user") && r.get("user").isJsonObject() && v.equals(idOf(r.getAsJsonObject("user"), "userRole")))
                .filter("subOrdinatesOnly", (r, v) -> !v.getAsBoolean() || UsersApi.reportsToSignedIn(r.get("user")));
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

    private static JsonElement idOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().get("id") : null;
    }

    /** Records the decision of an {id, isApproved} body on the record. */
    private static Map<String, Object> decide(Resource resource, JsonObject body) {
        JsonObject fields = new JsonObject();
        fields.add("isApproved", body.has("isApproved") ? body.get("isApproved") : JsonNull.INSTANCE);
        resource.save(body.get("id").getAsLong(), fields);
        return Map.of("success", true);
    }

    /** The record with the given date field set to now when the app sent none, and the signed-in user when it names none. */
    private static JsonObject stamped(Backend.Request request, Resource users, String dateField) {
        JsonObject record = request.body;
        if (!record.has("user") || record.get("user").isJsonNull()) record.add("user", UsersApi.signedIn(users, request));
        if (!record.has(dateField) || record.get(dateField).isJsonNull()) {
            record.addProperty(dateField, new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
        }
        return record;
    }

    private static JsonObject single(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static JsonArray details(List<JsonObject> visits) {
        JsonArray all = new JsonArray();
        for (JsonObject visit : visits) {
            if (visit.has("detailList") && visit.get("detailList").isJsonArray()) all.addAll(visit.getAsJsonArray("detailList"));
        }
        return all;
    }

    /** Each brand once per visit that promoted it. */
    private static JsonArray brandsPerVisit(List<JsonObject> visits) {
        JsonArray brands = new JsonArray();
        for (JsonObject visit : visits) {
            Map<JsonElement, JsonObject> seen = new LinkedHashMap<>();
            for (JsonElement detail : visit.has("detailList") && visit.get("detailList").isJsonArray() ? visit.getAsJsonArray("detailList") : new JsonArray()) {
                JsonObject brand = single(detail.getAsJsonObject().get("brand"));
                if (brand != null && brand.has("id")) seen.putIfAbsent(brand.get("id"), brand);
            }
            seen.values().forEach(brands::add);
        }
        return brands;
    }

    /** Rows grouped by the key object's id, each with the sum of the values, as one page. */
    private static JsonObject summary(Iterable<? extends JsonElement> items, JsonObject criteria,
                                      Function<JsonObject, JsonObject> key, String keyName, String valueName,
                                      ValueOf value) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement item : items) {
            JsonObject keyObject = key.apply(item.getAsJsonObject());
            if (keyObject == null || !keyObject.has("id")) continue;
            JsonObject row = rows.computeIfAbsent(keyObject.get("id"), id -> {
                JsonObject created = new JsonObject();
                created.add(keyName, keyObject);
                created.addProperty(valueName, 0);
                return created;
            });
            double sum = row.get(valueName).getAsDouble() + value.of(row, item.getAsJsonObject());
            row.addProperty(valueName, sum == Math.rint(sum) ? (Number) (long) sum : sum);
        }
        Resource page = new Resource();
        rows.values().forEach(page::add);
        JsonObject paging = new JsonObject();
        for (String name : new String[]{"pageNumber", "recordsPerPage"}) {
            if (criteria.has(name) && !criteria.get(name).isJsonNull()) paging.add(name, criteria.get(name));
        }
        return page.list(paging);
    }

    private interface ValueOf {
        double of(JsonObject row, JsonObject item);
    }

    private static void lookup(Backend backend, String path, String name) {
        Resource items = backend.resource(name).filter("active", (r, v) -> !r.has("active") || v.equals(r.get("active")));
        backend.post(path, r -> items.list(r.body));
    }
}
