/*
 * Part of the backend stand-in (see Backend): the calls of the activity-based orders. Primary
 * (distributor) and secondary (customer) orders are added, listed, read back by id, approved or
 * rejected and closed; a
 * distributor's current stock of the order's products is listed; campaigns valid on a day (and
 * for a chemist) are listed on the current and the legacy path; special campaigns are listed.
 * Also the legacy customer and distributor screens' calls: a customer's or a distributor's
 * location and shop photo are saved, a new customer is requested, the customers and the
 * distributors (of a market) are listed, a customer or a distributor is read by id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class OrdersPsApi {

    static void register(Backend backend) {
        Resource primaryOrders = orders(backend.resource("primaryOrder"));
        backend.post("api/primary-order/list", r -> withTotal(primaryOrders, r.body));
        backend.post("api/primary-order/add", r -> Map.of("id", primaryOrders.add(priced(backend, r.body, "primaryOrderDetailList"))));
        // An order with an id is read back; an order not yet placed (the order form's) comes back with its campaign preview.
        backend.post("api/primary-order/details", r -> Map.of("primaryOrder", r.body.has("id")
                ? primaryOrders.get(r.body.get("id").getAsLong()) : preview(backend.resource("campaign"), r.body, "primaryOrderDetailList")));
        Resource secondaryOrders = orders(backend.resource("fenroBex"))
                .filter("customerId", (r, v) -> r.has("customer") && v.equals(r.getAsJsonObject("customer").get("id")));
        backend.post("api/secondary-order/list", r -> withTotal(secondaryOrders, r.body));
        backend.post("api/secondary-order/submit", r -> Map.of("id", secondaryOrders.add(priced(backend, r.body, "fenroBexDetailList"))));
        backend.post("api/secondary-order/details", r -> Map.of("fenroBex", r.body.has("id")
                ? secondaryOrders.get(r.body.get("id").getAsLong()) : preview(backend.resource("campaign"), r.body, "fenroBexDetailList")));
        backend.get("api/primary-order/{id}", r -> Map.of("primaryOrder", primaryOrders.get(r.id())));
        backend.get("api/secondary-order/{id}", r -> Map.of("fenroBex", secondaryOrders.get(r.id())));
        backend.post("api/primary-order/approve", r -> approve(primaryOrders, r.body));
        backend.post("api/secondary-order/approve", r -> approve(secondaryOrders, r.body));
        backend.post("api/secondary-order/close/{id}", r -> {
            JsonObject complete = new JsonObject();
            complete.addProperty("isComplete", true);
            return Map.of("id", secondaryOrders.save(r.id(), complete).get("id"));
        });
        // The invoices' search (DeliveryApi) also takes an order's id.
        backend.resource("distributorInvoice")
                .filter("orderId", (r, v) -> r.has("primaryOrder") && v.equals(r.getAsJsonObject("primaryOrder").get("id")));
        backend.resource("customerInvoice")
                .filter("orderId", (r, v) -> r.has("fenroBex") && v.equals(r.getAsJsonObject("fenroBex").get("id")));
        backend.post("api/primary-order/update", r -> Map.of("id", primaryOrders.save(r.body.get("id").getAsLong(), priced(backend, r.body, "primaryOrderDetailList")).get("id")));
        backend.post("api/secondary-order/update", r -> Map.of("id", secondaryOrders.save(r.body.get("id").getAsLong(), priced(backend, r.body, "fenroBexDetailList")).get("id")));

        Resource distributorStock = backend.resource("distributorStock")
                .filter("productIdList", (r, v) -> r.has("product") && v.getAsJsonArray().contains(r.getAsJsonObject("product").get("id")));
        backend.post("api/distributor-stock/current", r -> distributorStock.list(r.body));

        // The campaign list sends its day as the app shows it (dd-MM-yyyy).
        Resource campaigns = backend.resource("campaign")
                .filter("fromDate", (r, v) -> r.has("validTo") && day(r.get("validTo")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> r.has("validFrom") && day(r.get("validFrom")).compareTo(day(v)) <= 0)
                .filter("chemistId", (r, v) -> !r.has("chemistIdList") || r.getAsJsonArray("chemistIdList").contains(v));
        backend.post("api/campaign/list", r -> campaigns.list(r.body));
        // The legacy list names a campaign's period startDate and endDate, as its screen reads them.
        backend.post("api/legacy/campaign/list", r -> {
            JsonObject page = campaigns.list(r.body);
            JsonArray named = new JsonArray();
            for (JsonElement campaign : page.getAsJsonArray("content")) {
                JsonObject copy = campaign.getAsJsonObject().deepCopy();
                copy.add("startDate", copy.get("validFrom"));
                copy.add("endDate", copy.get("validTo"));
                named.add(copy);
            }
            page.add("content", named);
            return page;
        });
        backend.post("api/primary-order/campaign-preview", r -> Map.of("primaryOrder", preview(campaigns, r.body, "primaryOrderDetailList")));
        backend.post("api/secondary-order/campaign-preview", r -> Map.of("fenroBex", preview(campaigns, r.body, "fenroBexDetailList")));
        Resource specialCampaigns = backend.resource("specialCampaign");
        backend.get("api/special-campaign/available/{id}/{isOptional}", r -> {
            JsonObject criteria = new JsonObject();
            criteria.addProperty("isOptional", Long.parseLong(r.path.get("isOptional")) == 1);
            return specialCampaigns.list(criteria);
        });

        Resource customers = backend.resource("customer");
        backend.post("api/customer/update-location-and-image", r -> Map.of("id", customers.save(r.body.get("id").getAsLong(), r.body).get("id")));
        backend.post("api/customer/request", r -> Map.of("id", customers.add(r.body)));
        backend.post("api/customer/list", r -> customers.list(r.body));
        backend.get("api/customer/{id}", r -> Map.of("customer", customers.get(r.id())));
        Resource distributors = backend.resource("distributor").filter("only", (r, v) -> true)
                .filter("marketIdList", (r, v) -> r.has("marketList") && r.getAsJsonArray("marketList").asList().stream()
                        .anyMatch(m -> v.getAsJsonArray().contains(m.getAsJsonObject().get("id"))));
        backend.post("api/distributor/list", r -> distributors.list(r.body));
        backend.get("api/distributor/{id}", r -> Map.of("distributor", distributors.get(r.id())));
        backend.post("api/distributor/update-location-and-image", r -> Map.of("id", distributors.save(r.body.get("id").getAsLong(), r.body).get("id")));
    }

    /**
     * The order as the server keeps it, priced: each line without a price takes its product's
     * catalogue price; a line's subtotal is price times quantity, its discount a percentage of
     * the subtotal (as the app takes it), its total the subtotal less that discount; the order's
     * total is the sum of its lines'.
     */
    private static JsonObject priced(Backend backend, JsonObject order, String linesField) {
        if (!order.has(linesField) || !order.get(linesField).isJsonArray()) return order;
        double total = 0;
        for (JsonElement element : order.getAsJsonArray(linesField)) {
            JsonObject line = element.getAsJsonObject();
            if (!line.has("price") || line.get("price").isJsonNull()) {
                JsonObject product = null;
                try {
                    product = backend.resource("product").get(line.getAsJsonObject("product").get("id").getAsLong());
                } catch (RuntimeException notInCatalogue) {
                    // priced at 0
                }
                line.addProperty("price", product != null && product.has("price") ? product.get("price").getAsDouble() : 0);
            }
            double quantity = line.has("quantity") && !line.get("quantity").isJsonNull() ? line.get("quantity").getAsDouble() : 0;
            double discount = line.has("discount") && !line.get("discount").isJsonNull() ? line.get("discount").getAsDouble() : 0;
            double subTotal = line.get("price").getAsDouble() * quantity;
            double discountTotal = subTotal * discount / 100;
            line.addProperty("subTotal", subTotal);
            line.addProperty("discountTotal", discountTotal);
            line.addProperty("totalAmount", subTotal - discountTotal);
            total += subTotal - discountTotal;
        }
        order.addProperty("totalAmount", total);
        return order;
    }

    /** Records the approval or rejection the app sends (id, isApproved) on the order. */
    private static Map<String, Object> approve(Resource orders, JsonObject approval) {
        JsonObject fields = new JsonObject();
        fields.add("isApproved", approval.get("isApproved"));
        orders.save(approval.get("id").getAsLong(), fields);
        return Map.of("success", true);
    }

    /** An order list's criteria: approval status, distributor, kind (ALL for any), completion, and the days the orders were made in. */
    private static Resource orders(Resource orders) {
        return orders
                .filter("approveFilter", (r, v) -> {
                    JsonElement approved = r.get("isApproved");
                    switch (v.getAsString()) {
                        case "PENDING": return approved == null || approved.isJsonNull();
                        case "APPROVED": return approved != null && !approved.isJsonNull() && approved.getAsBoolean();
                        case "REJECTED": return approved != null && !approved.isJsonNull() && !approved.getAsBoolean();
                        case "APPROVED_AND_REJECTED": return approved != null && !approved.isJsonNull();
                        default: return true;
                    }
                })
                .filter("distributorId", (r, v) -> r.has("distributor") && v.equals(r.getAsJsonObject("distributor").get("id")))
                .filter("orderType", (r, v) -> "ALL".equals(v.getAsString()) || v.equals(r.get("orderType")))
                .filter("isComplete", (r, v) -> v.getAsBoolean() == (r.has("isComplete") && r.get("isComplete").getAsBoolean()))
                .filter("fromDate", (r, v) -> !r.has("createdAt") || day(r.get("createdAt")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> !r.has("createdAt") || day(r.get("createdAt")).compareTo(day(v)) <= 0);
    }

    /** A page of orders with the count and the amount of all the orders the criteria keep. */
    private static JsonObject withTotal(Resource orders, JsonObject criteria) {
        JsonObject page = orders.list(criteria);
        page.addProperty("totalAmount", orders.find(criteria).stream()
                .mapToDouble(o -> o.has("totalAmount") && !o.get("totalAmount").isJsonNull() ? o.get("totalAmount").getAsDouble() : 0).sum());
        return page;
    }

    /**
     * The order with its campaign preview: for each line, the active campaigns on its product whose
     * quantity the line reaches, each applicable as many times as the line holds its quantity.
     */
    private static JsonObject preview(Resource campaigns, JsonObject order, String linesField) {
        JsonObject active = new JsonObject();
        active.addProperty("active", true);
        JsonArray groups = new JsonArray();
        if (order.has(linesField)) {
            for (JsonElement line : order.getAsJsonArray(linesField)) {
                if (line.getAsJsonObject().has("deleted") && !line.getAsJsonObject().get("deleted").isJsonNull() && line.getAsJsonObject().get("deleted").getAsBoolean()) continue;
                JsonElement product = line.getAsJsonObject().getAsJsonObject("product").get("id");
                double quantity = line.getAsJsonObject().get("quantity").getAsDouble();
                JsonArray group = new JsonArray();
                for (JsonObject campaign : campaigns.find(active)) {
                    if (!campaign.has("product") || !campaign.getAsJsonObject("product").get("id").equals(product)) continue;
                    double needed = campaign.get("quantity").getAsDouble();
                    if (needed <= 0 || quantity < needed) continue;
                    JsonObject applicable = campaign.deepCopy();
                    applicable.addProperty("applicableQuantity", Math.floor(quantity / needed));
                    group.add(applicable);
                }
                if (group.size() > 0) groups.add(group);
            }
        }
        JsonObject result = order.deepCopy();
        result.add("campaignPreview", groups);
        return result;
    }

    /** A day as yyyy-MM-dd, from either yyyy-MM-dd[...] or dd-MM-yyyy. */
    private static String day(JsonElement value) {
        String text = value.getAsString();
        if (text.matches("\\d{2}-\\d{2}-\\d{4}.*")) return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }
}
