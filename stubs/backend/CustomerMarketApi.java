/*
 * Part of the backend stand-in (see Backend): the calls of customers and markets — chemists
 * (list, details, balance, add, submit, approve, location), chemist types, markets and their
 * levels, distribution routes and sites. A chemist that is added waits as a draft; submitted, it
 * waits for approval until someone approves or rejects it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class CustomerMarketApi {

    static void register(Backend backend) {
        Resource chemists = backend.resource("chemist")
                .filter("marketIdList", (r, v) -> r.has("marketId") && v.getAsJsonArray().contains(r.get("marketId")))
                .filter("chemistTypeId", (r, v) -> r.has("chemistType") && v.equals(r.getAsJsonObject("chemistType").get("id")))
                .filter("approveFilter", (r, v) -> v.getAsString().equals(approval(r)));
        backend.post("api/chemist/list", r -> chemists.list(r.body));
        backend.get("api/chemist/{id}", r -> Map.of("chemist", chemists.get(r.id())));
        backend.get("api/v2/chemist/{id}", r -> chemists.get(r.id()));
        backend.get("api/chemist/balance/{id}", r -> {
            JsonObject chemist = chemists.get(r.id());
            JsonObject dto = new JsonObject();
            dto.addProperty("chemistId", r.id());
            dto.add("balance", chemist.has("balance") ? chemist.get("balance") : new JsonPrimitive(0));
            dto.add("creditLimit", chemist.get("creditLimit"));
            return Map.of("dto", dto);
        });
        backend.post("api/chemist/add", r -> Map.of("id", chemists.add(chemist(r.body, false))));
        backend.post("api/chemist/submit", r -> Map.of("id", r.body.has("id") && !r.body.get("id").isJsonNull()
                ? chemists.save(r.body.get("id").getAsLong(), chemist(r.body, true)).get("id").getAsLong()
                : chemists.add(chemist(r.body, true))));
        backend.post("api/chemist/approve-disapprove", r -> {
            approve(chemists, r.body.get("id").getAsLong(), r.body.get("isApproved"));
            return Map.of("success", true);
        });
        backend.post("api/v2/chemist/waiting-for-approval", r -> {
            JsonObject criteria = r.body.deepCopy();
            criteria.addProperty("approveFilter", "Waiting for approval");
            return chemists.list(criteria);
        });
        backend.post("api/v2/chemist/approve", r -> {
            for (JsonElement id : r.body.getAsJsonArray("chemistIdList")) {
                approve(chemists, id.getAsLong(), r.body.get("approved"));
            }
            return Map.of("success", true);
        });
        backend.get("chemist/list/full-sync", r -> new Backend.Lines(chemists.find(new JsonObject())));
        backend.post("api/chemist/location/update", r -> {
            JsonObject fields = r.body.deepCopy();
            long id = fields.remove("chemistId").getAsLong();
            return Map.of("id", chemists.save(id, fields).get("id").getAsLong());
        });

        Resource chemistTypes = backend.resource("chemistType");
        backend.post("api/chemist-type/list", r -> chemistTypes.list(r.body));

        Resource levels = backend.resource("marketLevel");
        backend.get("api/market-level/list", r -> Map.of("list", Backend.array(levels.find(new JsonObject()))));
        Resource markets = backend.resource("market");
        backend.post("api/market/list", r -> markets.list(r.body));
        backend.get("api/market/{id}", r -> Map.of("market", markets.get(r.id())));
        backend.post("api/market/save", r -> Map.of("id", save(markets, r.body)));

        Resource routes = backend.resource("distributionRoute");
        backend.post("api/distribution-route/list", r -> routes.list(r.body));

        Resource sites = backend.resource("site");
        backend.post("api/site/list", r -> sites.list(r.body));
        backend.get("api/site/{id}", r -> Map.of("site", sites.get(r.id())));
        backend.post("api/site/add", r -> Map.of("id", sites.add(active(r.body))));
        backend.post("api/site/save", r -> Map.of("id", sites.save(r.body.get("id").getAsLong(), r.body).get("id").getAsLong()));
        Resource siteTypes = backend.resource("siteType");
        backend.post("api/site-type/list", r -> siteTypes.list(r.body));
        Resource ownerTypes = backend.resource("ownerType");
        backend.post("api/owner-type/list", r -> ownerTypes.list(r.body));
        Resource productLines = backend.resource("productLine");
        backend.post("api/product-line/list", r -> productLines.list(r.body));
    }

    /** Approved, rejected, or waiting for approval once submitted (pending while a draft). */
    private static String approval(JsonObject chemist) {
        if (chemist.has("isApproved") && !chemist.get("isApproved").isJsonNull()) {
            return chemist.get("isApproved").getAsBoolean() ? "Approved" : "Rejected";
        }
        return chemist.has("submitted") && chemist.get("submitted").getAsBoolean() ? "Waiting for approval" : "Pending";
    }

    private static void approve(Resource chemists, long id, JsonElement approved) {
        JsonObject fields = new JsonObject();
        fields.add("isApproved", approved);
        chemists.save(id, fields);
    }

    private static JsonObject chemist(JsonObject body, boolean submitted) {
        JsonObject chemist = active(body);
        chemist.addProperty("submitted", submitted);
        return chemist;
    }

    private static JsonObject active(JsonObject body) {
        JsonObject record = body.deepCopy();
        if (!record.has("active")) record.addProperty("active", true);
        return record;
    }

    private static long save(Resource resource, JsonObject body) {
        if (body.has("id") && !body.get("id").isJsonNull()) {
            return resource.save(body.get("id").getAsLong(), body).get("id").getAsLong();
        }
        return resource.add(active(body));
    }
}
