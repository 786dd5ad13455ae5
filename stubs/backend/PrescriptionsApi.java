/*
 * Part of the backend stand-in (see Backend): prescriptions (Rx) with their approval and the
 * reports built on them (by market, product, Rx source, doctor and brand), Rx surveys and seen-Rx
 * records, with the lookups their forms use (prescription types, Rx survey types). A record's
 * isApproved is null while it waits for a decision.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class PrescriptionsApi {

    static void register(Backend backend) {
        Resource prescriptions = common(backend.resource("prescription").dateRange("capturedAt", "capturedAt"))
                .filter("doctorId", (r, v) -> v.equals(idOf(r, "doctor")))
                .filter("prescriptionTypeId", (r, v) -> v.equals(idOf(r, "prescriptionType")))
                .filter("marketLevelId", (r, v) -> r.has("market") && r.get("market").isJsonObject()
                        && v.equals(idOf(r.getAsJsonObject("market"), "marketLevel")))
                .filter("brandIdList", (r, v) -> brands(r).keySet().stream().anyMatch(v.getAsJsonArray()::contains))
                .filter("degreeIdList", (r, v) -> degreeIds(r).stream().anyMatch(v.getAsJsonArray()::contains))
                .filter("showAll", (r, v) -> true);
        Predicate<JsonObject> pending = rx -> approvalMatches(rx.get("isApproved"), "PENDING");
        backend.post("api/prescription/list", r -> UsersApi.approvablePage(prescriptions.list(r.body), "user", pending));
        backend.get("api/prescription/{id}", r -> Map.of("prescription", UsersApi.approvable(prescriptions.get(r.id()), "user", pending)));
        backend.post("api/prescription/add", r -> Map.of("id", prescriptions.add(stamped(r.body, "capturedAt"))));
        backend.post("api/prescription/add-multiple", r -> {
            long id = 0;
            for (JsonElement item : r.body.getAsJsonArray("list")) id = prescriptions.add(stamped(item.getAsJsonObject(), "capturedAt"));
            return Map.of("id", id);
        });
        backend.post("api/prescription/approve", r -> decide(prescriptions, r.body));
        backend.post("api/prescription/market-calendar", r -> page(byMarket(prescriptions.find(r.body), true), r.body));
        backend.post("api/prescription/market-chamber-count", r -> page(byMarket(prescriptions.find(r.body).stream()
                .filter(rx -> object(rx, "chamber") != null).collect(Collectors.toList()), false), r.body));
        backend.post("api/prescription/market-report-by-rx-from", r -> page(byRxFrom(prescriptions.find(r.body)), r.body));
        backend.post("api/prescription/product-calendar", r -> page(byProduct(prescriptions.find(r.body)), r.body));
        backend.post("api/prescription/doctor-brand-report", r -> page(byDoctorAndBrand(prescriptions.find(r.body)), r.body));

        Resource surveys = common(backend.resource("rxSurvey").dateRange("createdAt", "createdAt"))
                .filter("doctorId", (r, v) -> v.equals(idOf(r, "doctor")));
        backend.post("api/rx-survey/list", r -> surveys.list(r.body));
        backend.get("api/rx-survey/{id}", r -> Map.of("quavoLor", surveys.get(r.id())));
        backend.post("api/rx-survey/add", r -> Map.of("id", surveys.add(stamped(r.body, "createdAt"))));
        backend.post("api/rx-survey/save", r -> Map.of("id", surveys.save(r.body.get("id").getAsLong(), r.body).get("id").getAsLong()));
        backend.post("api/rx-survey/approve", r -> decide(surveys, r.body));

        Resource seenRx = common(backend.resource("seenRx").dateRange("createdAt", "createdAt"))
                .filter("doctorId", (r, v) -> v.equals(idOf(r, "doctor")));
        backend.post("api/seen-rx/list", r -> UsersApi.approvablePage(seenRx.list(r.body), "user", pending));
        backend.get("api/seen-rx/{id}", r -> Map.of("synoRio", UsersApi.approvable(seenRx.get(r.id()), "user", pending)));
        backend.post("api/seen-rx/add", r -> Map.of("id", seenRx.add(stamped(TravelApi.owned(backend, r), "createdAt"))));
        backend.post("api/seen-rx/approve", r -> decide(seenRx, r.body));

        lookup(backend, "api/prescription-type/list", "prescriptionType");
        lookup(backend, "api/rx-survey-type/list", "rxSurveyType");
    }

    /** The criteria the three kinds share: user, approval, market, role, subordinates, active. */
    private static Resource common(Resource resource) {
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

    private static JsonObject object(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** Records the decision of an {id, isApproved} body on the record. */
    private static Map<String, Object> decide(Resource resource, JsonObject body) {
        JsonObject fields = new JsonObject();
        fields.add("isApproved", body.has("isApproved") ? body.get("isApproved") : JsonNull.INSTANCE);
        resource.save(body.get("id").getAsLong(), fields);
        return Map.of("success", true);
    }

    private static JsonObject stamped(JsonObject record, String dateField) {
        if (!record.has(dateField) || record.get(dateField).isJsonNull()) {
            record.addProperty(dateField, new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
        }
        return record;
    }

    /** The brands a prescription names through its products, by id. */
    private static Map<JsonElement, JsonObject> brands(JsonObject prescription) {
        Map<JsonElement, JsonObject> brands = new LinkedHashMap<>();
        for (JsonElement detail : array(prescription, "detailList")) {
            JsonObject product = detail.isJsonObject() ? object(detail.getAsJsonObject(), "product") : null;
            JsonObject brand = product == null ? null : object(product, "brand");
            if (brand != null && brand.has("id")) brands.putIfAbsent(brand.get("id"), brand);
        }
        return brands;
    }

    private static Set<JsonElement> degreeIds(JsonObject prescription) {
        Set<JsonElement> ids = new HashSet<>();
        for (JsonElement item : array(object(prescription, "doctor"), "doctorDegreeList")) {
            JsonElement id = item.isJsonObject() ? idOf(item.getAsJsonObject(), "degree") : null;
            if (id != null) ids.add(id);
        }
        return ids;
    }

    /** Per market: its Rx count (of the chamber Rx, for the chamber count) and, for the calendar, how many doctors prescribed. */
    private static Resource byMarket(List<JsonObject> found, boolean prescribers) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        Map<JsonElement, Set<JsonElement>> doctors = new LinkedHashMap<>();
        for (JsonObject rx : found) {
            JsonObject market = object(rx, "market");
            if (market == null || !market.has("id")) continue;
            JsonObject row = rows.computeIfAbsent(market.get("id"), id -> row("market", market, "totalRxCount"));
            row.addProperty("totalRxCount", row.get("totalRxCount").getAsInt() + 1);
            if (prescribers) {
                Set<JsonElement> seen = doctors.computeIfAbsent(market.get("id"), id -> new HashSet<>());
                if (idOf(rx, "doctor") != null) seen.add(idOf(rx, "doctor"));
                row.addProperty("totalPrescriberCount", seen.size());
            }
        }
        return resourceOf(rows);
    }

    /** Per market: the count of each Rx source (prescription type) and the total. */
    private static Resource byRxFrom(List<JsonObject> found) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject rx : found) {
            JsonObject market = object(rx, "market");
            if (market == null || !market.has("id")) continue;
            JsonObject row = rows.computeIfAbsent(market.get("id"), id -> {
                JsonObject created = row("market", market, "totalRxCount");
                created.add("rxFromList", new JsonArray());
                return created;
            });
            row.addProperty("totalRxCount", row.get("totalRxCount").getAsInt() + 1);
            JsonObject type = object(rx, "prescriptionType");
            if (type == null) continue;
            JsonObject entry = null;
            for (JsonElement e : row.getAsJsonArray("rxFromList")) {
                if (type.get("id").equals(idOf(e.getAsJsonObject(), "rxFrom"))) entry = e.getAsJsonObject();
            }
            if (entry == null) {
                entry = row("rxFrom", type, "count");
                row.getAsJsonArray("rxFromList").add(entry);
            }
            entry.addProperty("count", entry.get("count").getAsInt() + 1);
        }
        return resourceOf(rows);
    }

    /** Per product: in how many prescriptions it stands. */
    private static Resource byProduct(List<JsonObject> found) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject rx : found) {
            for (JsonElement detail : array(rx, "detailList")) {
                JsonObject product = detail.isJsonObject() ? object(detail.getAsJsonObject(), "product") : null;
                if (product == null || !product.has("id")) continue;
                JsonObject row = rows.computeIfAbsent(product.get("id"), id -> row("product", product, "count"));
                row.addProperty("count", row.get("count").getAsInt() + 1);
            }
        }
        return resourceOf(rows);
    }

    /** Per doctor: the prescriptions, the count per brand named in them and the brand total. */
    private static Resource byDoctorAndBrand(List<JsonObject> found) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject rx : found) {
            JsonObject doctor = object(rx, "doctor");
            if (doctor == null || !doctor.has("id")) continue;
            JsonObject row = rows.computeIfAbsent(doctor.get("id"), id -> {
                JsonObject created = row("doctor", doctor, "rxCount");
                created.addProperty("totalCount", 0);
                created.add("countByBrandList", new JsonArray());
                return created;
            });
            row.addProperty("rxCount", row.get("rxCount").getAsInt() + 1);
            for (JsonObject brand : brands(rx).values()) {
                JsonObject entry = null;
                for (JsonElement e : row.getAsJsonArray("countByBrandList")) {
                    if (brand.get("id").equals(e.getAsJsonObject().get("brandId"))) entry = e.getAsJsonObject();
                }
                if (entry == null) {
                    entry = new JsonObject();
                    entry.add("brandId", brand.get("id"));
                    entry.add("brandName", brand.get("name"));
                    entry.addProperty("count", 0);
                    row.getAsJsonArray("countByBrandList").add(entry);
                }
                entry.addProperty("count", entry.get("count").getAsInt() + 1);
                row.addProperty("totalCount", row.get("totalCount").getAsInt() + 1);
            }
        }
        return resourceOf(rows);
    }

    private static JsonObject row(String keyName, JsonObject key, String countName) {
        JsonObject row = new JsonObject();
        row.add(keyName, key);
        row.addProperty(countName, 0);
        return row;
    }

    private static Resource resourceOf(Map<JsonElement, JsonObject> rows) {
        Resource resource = new Resource();
        rows.values().forEach(resource::add);
        return resource;
    }

    /** The rows as one page, paged as the criteria ask. */
    private static JsonObject page(Resource rows, JsonObject criteria) {
        JsonObject paging = new JsonObject();
        for (String name : new String[]{"pageNumber", "recordsPerPage"}) {
            if (criteria.has(name) && !criteria.get(name).isJsonNull()) paging.add(name, criteria.get(name));
        }
        return rows.list(paging);
    }

    private static void lookup(Backend backend, String path, String name) {
        Resource items = backend.resource(name).filter("active", (r, v) -> !r.has("active") || v.equals(r.get("active")));
        backend.post(path, r -> items.list(r.body));
    }
}
