/*
 * Part of the backend stand-in (see Backend): the calls of doctors and their lookups, chambers,
 * institutes, doctor orders and doctor service proposals. A doctor keeps its chambers in its
 * chamberList; a doctor order its product lines in its detailList; a proposal takes its doctor's
 * and type's names and its author (the signed-in user) when it is made and its approval status when it is decided.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class DoctorApi {

    static void register(Backend backend) {
        Resource doctors = backend.resource("doctor")
                .filter("approveFilter", (r, v) -> v.getAsString().equals(status(r)))
                .filter("marketIdList", (r, v) -> anyMarket(r.get("doctorMarketList"), v.getAsJsonArray()));
        backend.post("api/doctor/list", r -> doctors.list(r.body));
        backend.get("api/doctor/{id}", r -> Map.of("doctor", doctors.get(r.id())));
        backend.post("api/doctor/add", r -> Map.of("id", doctors.add(newRecord(r.body))));
        backend.post("api/doctor/edit", r -> Map.of("id", doctors.save(id(r.body), r.body).get("id")));
        backend.post("api/doctor/save", r -> Map.of("id", r.body.has("id") && !r.body.get("id").isJsonNull()
                ? doctors.save(id(r.body), r.body).get("id").getAsLong() : doctors.add(newRecord(r.body))));
        backend.post("api/doctor/approve", r -> {
            JsonObject fields = new JsonObject();
            fields.add("isApproved", r.body.get("isApproved"));
            doctors.save(id(r.body), fields);
            return Map.of("success", true);
        });
        Resource chambers = backend.resource("chamber");
        backend.post("api/doctor/chamber/save", r -> {
            JsonObject doctor = doctors.get(id(r.body.getAsJsonObject("doctor")));
            JsonObject chamber = r.body.deepCopy();
            chamber.remove("doctor");
            long id = r.body.has("id") && !r.body.get("id").isJsonNull() && chambers.find(idOf(r.body)).size() > 0
                    ? chambers.save(id(r.body), chamber).get("id").getAsLong() : chambers.add(chamber);
            JsonArray list = doctor.has("chamberList") ? doctor.getAsJsonArray("chamberList") : new JsonArray();
            JsonArray kept = new JsonArray();
            list.forEach(c -> { if (c.getAsJsonObject().get("id").getAsLong() != id) kept.add(c); });
            kept.add(chambers.get(id));
            doctor.add("chamberList", kept);
            return Map.of("id", id);
        });

        backend.post("api/doctor/chamber/update", r -> {
            long id = id(r.body);
            boolean found = false;
            for (JsonObject doctor : doctors.find(new JsonObject())) {
                if (!doctor.has("chamberList")) continue;
                for (JsonElement element : doctor.getAsJsonArray("chamberList")) {
                    JsonObject chamber = element.getAsJsonObject();
                    if (chamber.get("id").getAsLong() != id) continue;
                    r.body.entrySet().forEach(e -> { if (!e.getValue().isJsonNull() && !"doctor".equals(e.getKey())) chamber.add(e.getKey(), e.getValue()); });
                    found = true;
                }
            }
            if (!found) throw new Backend.NotFound("No chamber with id " + id);
            return Map.of("id", id);
        });

        lookup(backend, "contactType", "api/contact-type/list");
        lookup(backend, "degree", "api/degree/list");
        lookup(backend, "doctorDesignation", "api/doctor-designation/list");
        lookup(backend, "doctorImageType", "api/doctor-image-type/list");
        lookup(backend, "doctorCategory", "api/doctor-category/list");
        lookup(backend, "instituteDepartment", "api/institute-department/list");
        lookup(backend, "chamberType", "api/chamber-type/list");
        lookup(backend, "speciality", "api/speciality/list");
        lookup(backend, "subSpeciality", "api/sub-speciality/list");
        Resource paymentMethods = backend.resource("doctorPaymentMethod");
        backend.post("api/doctor-payment-method/list", r -> Map.of("list", paymentMethods.find(r.body)));

        Resource institutes = backend.resource("institute");
        backend.post("api/institute/list", r -> institutes.list(r.body));
        backend.get("api/institute/{id}", r -> Map.of("institute", institutes.get(r.id())));
        backend.post("api/institute/add", r -> Map.of("id", r.body.has("id") && !r.body.get("id").isJsonNull()
                ? institutes.save(id(r.body), r.body).get("id").getAsLong() : institutes.add(newRecord(r.body))));

        Resource orders = backend.resource("doctorOrder").dateRange("orderTime", "orderTime")
                .filter("doctorId", (r, v) -> r.has("doctor") && v.equals(r.getAsJsonObject("doctor").get("id")))
                .filter("marketIdList", (r, v) -> r.has("market") && v.getAsJsonArray().contains(r.getAsJsonObject("market").get("id")));
        backend.post("api/doctor-order/list", r -> orders.list(r.body));
        backend.get("api/doctor-order/{id}", r -> Map.of("ixteBex", orders.get(r.id())));
        backend.post("api/doctor-order/summary/doctor", r -> summary(orders.find(r.body), "doctor", false));
        backend.post("api/doctor-order/summary/product", r -> summary(orders.find(r.body), "product", true));

        Resource types = backend.resource("doctorServiceProposalType");
        backend.post("api/doctor-service-proposal/type/list", r -> Map.of("list", types.find(r.body)));
        Resource proposals = backend.resource("doctorServiceProposal")
                .filter("fromMonthString", (r, v) -> r.get("yearMonth").getAsString().compareTo(v.getAsString()) >= 0)
                .filter("toMonthString", (r, v) -> r.get("yearMonth").getAsString().compareTo(v.getAsString()) <= 0);
        Predicate<JsonObject> pending = p -> new JsonPrimitive("PENDING").equals(p.get("approvalStatus"));
        backend.post("api/doctor-service-proposal/list", r -> Map.of("list", proposals.find(r.body).stream()
                .map(p -> UsersApi.approvable(p, "createdBy", pending)).collect(Collectors.toList())));
        backend.get("api/doctor-service-proposal/{id}", r -> Map.of("proposal", UsersApi.approvable(proposals.get(r.id()), "createdBy", pending)));
        backend.post("api/doctor-service-proposal/add", r -> {
            JsonObject proposal = r.body.deepCopy();
            JsonObject doctor = doctors.get(r.body.get("doctorId").getAsLong());
            proposal.add("doctorName", doctor.get("name"));
            JsonArray chamberList = doctor.has("chamberList") ? doctor.getAsJsonArray("chamberList") : new JsonArray();
            proposal.add("chamber", chamberList.size() > 0 ? chamberList.get(0) : new JsonObject());
            proposal.add("typeName", types.get(r.body.get("typeId").getAsLong()).get("name"));
            if (r.body.has("paymentMethodId")) {
                proposal.add("paymentMethodName", paymentMethods.get(r.body.get("paymentMethodId").getAsLong()).get("name"));
            }
            proposal.addProperty("approvalStatus", "PENDING");
            JsonObject author = new JsonObject();
            author.addProperty("id", r.user);
            proposal.add("createdBy", author);
            return Map.of("id", proposals.add(proposal));
        });
        backend.post("api/doctor-service-proposal/approve", r -> {
            boolean approved = r.body.get("approved").getAsBoolean();
            JsonObject fields = new JsonObject();
            fields.add("note", r.body.get("note"));
            fields.addProperty("approvalStatus", approved ? "APPROVED" : "REJECTED");
            proposals.save(id(r.body), fields);
            return Map.of("success", approved);
        });
    }

    private static void lookup(Backend backend, String name, String path) {
        Resource resource = backend.resource(name);
        backend.post(path, r -> resource.list(r.body));
    }

    private static JsonObject newRecord(JsonObject body) {
        JsonObject record = body.deepCopy();
        record.addProperty("active", true);
        return record;
    }

    private static String status(JsonObject doctor) {
        JsonElement approved = doctor.get("isApproved");
        return approved == null || approved.isJsonNull() ? "PENDING" : approved.getAsBoolean() ? "APPROVED" : "REJECTED";
    }

    private static boolean anyMarket(JsonElement doctorMarkets, JsonArray marketIds) {
        if (doctorMarkets == null || !doctorMarkets.isJsonArray()) return false;
        for (JsonElement m : doctorMarkets.getAsJsonArray()) {
            JsonElement market = m.getAsJsonObject().get("market");
            if (market != null && marketIds.contains(market.getAsJsonObject().get("id"))) return true;
        }
        return false;
    }

    private static long id(JsonObject record) {
        if (record == null || !record.has("id") || record.get("id").isJsonNull()) throw new Backend.NotFound("No id given");
        return record.get("id").getAsLong();
    }

    private static JsonObject idOf(JsonObject record) {
        JsonObject criteria = new JsonObject();
        criteria.add("id", record.get("id"));
        return criteria;
    }

    /** The orders' count and amount per doctor, or per product of their lines. */
    private static Map<String, Object> summary(List<JsonObject> orders, String by, boolean lines) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            List<JsonObject> items = new ArrayList<>();
            if (!lines) items.add(order);
            else if (order.has("detailList")) order.getAsJsonArray("detailList").forEach(d -> items.add(d.getAsJsonObject()));
            for (JsonObject item : items) {
                JsonObject key = item.getAsJsonObject(by);
                JsonObject row = rows.computeIfAbsent(key.get("id"), k -> {
                    JsonObject r = new JsonObject();
                    r.add("id", key.get("id"));
                    r.add(by, key);
                    r.addProperty("count", 0);
                    r.addProperty("amount", 0.0);
                    return r;
                });
                row.addProperty("count", row.get("count").getAsLong() + 1);
                JsonElement amount = item.get(lines ? "subTotal" : "netPayable");
                row.addProperty("amount", row.get("amount").getAsDouble() + (amount == null || amount.isJsonNull() ? 0 : amount.getAsDouble()));
            }
        }
        return Map.of("content", Backend.array(new ArrayList<>(rows.values())), "last", true);
    }
}
