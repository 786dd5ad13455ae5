/*
 * Part of the backend stand-in (see Backend): distributor and customer invoices and their delivery
 * challans. An invoice can be canceled (disapproved). The delivery advice for some invoices lists
 * what of their products is left to deliver; adding a challan records those quantities as
 * delivered on the invoices, which become partially delivered or completed. A challan starts in
 * progress and is then received (delivered) or canceled. A challan that replaces product returns
 * lowers what of each return is still to be replaced. List dates come as dd-MM-yyyy or
 * yyyy-MM-dd.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class DeliveryApi {

    static void register(Backend backend) {
        side(backend, "distributor", "invoiceDetailList");
        side(backend, "customer", "customerInvoiceDetailList");
    }

    /** The endpoints of one side: its invoices (with their detail list field) and its deliveries. */
    private static void side(Backend backend, String side, String details) {
        Resource invoices = dated(backend.resource(side + "Invoice"));
        backend.post("api/" + side + "-invoice/search", r -> invoices.list(r.body));
        backend.get("api/" + side + "-invoice/{id}", r -> Map.of(side + "Invoice", invoices.get(r.id())));
        backend.post("api/" + side + "-invoice/approve-or-disapprove", r -> {
            JsonObject fields = new JsonObject();
            fields.addProperty("status", r.body.get("isApproved").getAsBoolean() ? "CREATED" : "CANCELED");
            invoices.save(r.body.get("id").getAsLong(), fields);
            return Map.of("success", true);
        });

        Resource deliveries = dated(backend.resource(side + "Delivery"))
                .filter("deliveryStatus", (r, v) -> "ALL".equals(v.getAsString()) || v.equals(r.get("deliveryStatus")));
        String challan = side + "DeliveryChallan";
        backend.post("api/" + side + "-delivery/list", r -> deliveries.list(r.body));
        backend.get("api/" + side + "-delivery/{id}", r -> Map.of(challan, deliveries.get(r.id())));
        backend.post("api/" + side + "-delivery/advice", r -> {
            JsonObject advice = r.body.deepCopy();
            advice.add("detailList", leftToDeliver(invoices, r.body.getAsJsonArray("invoiceList"), details));
            return Map.of(challan, advice);
        });
        backend.post("api/" + side + "-delivery/add", r -> {
            if (r.body.has("invoiceList")) deliver(invoices, r.body.getAsJsonArray("invoiceList"), r.body.getAsJsonArray("detailList"), details);
            if (r.body.has("returnList")) replace(backend.resource(side + "Return"), r.body.getAsJsonArray("returnList"), r.body.getAsJsonArray("detailList"));
            JsonObject record = r.body.deepCopy();
            record.addProperty("deliveryStatus", "IN_PROGRESS");
            record.addProperty("createdAt", new java.text.SimpleDateFormat(Backend.DATE_FORMAT).format(new java.util.Date()));
            return Map.of("id", deliveries.add(record));
        });
        backend.post("api/" + side + "-delivery/receive", r -> status(deliveries, r.body.get("id").getAsLong(), "DELIVERED"));
        backend.post("api/" + side + "-delivery/cancel/{id}", r -> status(deliveries, r.id(), "CANCELED"));
    }

    private static Resource dated(Resource resource) {
        return resource
                .filter("fromDate", (r, v) -> r.has("createdAt") && day(r.get("createdAt")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> r.has("createdAt") && day(r.get("createdAt")).compareTo(day(v)) <= 0);
    }

    /** A day as yyyy-MM-dd, from yyyy-MM-dd[...] or dd-MM-yyyy. */
    private static String day(JsonElement date) {
        String text = date.getAsString();
        if (text.length() >= 10 && text.charAt(2) == '-') {
            return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2);
        }
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    private static Map<String, Object> status(Resource deliveries, long id, String status) {
        JsonObject fields = new JsonObject();
        fields.addProperty("deliveryStatus", status);
        deliveries.save(id, fields);
        return Map.of("success", true);
    }

    private static double number(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsDouble() : 0;
    }

    /** Per product, what the invoices ordered less what was delivered already. */
    private static JsonArray leftToDeliver(Resource invoices, JsonArray invoiceList, String details) {
        Map<Long, JsonObject> left = new LinkedHashMap<>();
        for (JsonElement ref : invoiceList) {
            JsonObject invoice = invoices.get(ref.getAsJsonObject().get("id").getAsLong());
            if (!invoice.has(details)) continue;
            for (JsonElement element : invoice.getAsJsonArray(details)) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = item.getAsJsonObject("product");
                JsonObject row = left.computeIfAbsent(product.get("id").getAsLong(), id -> {
                    JsonObject detail = new JsonObject();
                    detail.add("product", product);
                    detail.addProperty("quantity", 0.0);
                    return detail;
                });
                row.addProperty("quantity", number(row, "quantity") + number(item, "quantity") - number(item, "deliveredQuantity"));
            }
        }
        JsonArray rows = new JsonArray();
        left.values().stream().filter(row -> number(row, "quantity") > 0).forEach(rows::add);
        return rows;
    }

    /** Records the challan's quantities as delivered on the invoices' items, in invoice order. */
    /** A replacement challan for returns: each return's product still to be replaced goes down by what the challan sends. */
    private static void replace(Resource returns, JsonArray returnList, JsonArray detailList) {
        for (JsonElement ref : returnList) {
            JsonObject record = returns.get(ref.getAsJsonObject().get("id").getAsLong());
            double remaining = number(record, "remainingQuantity");
            for (JsonElement element : detailList) {
                JsonObject detail = element.getAsJsonObject();
                if (detail.getAsJsonObject("product").get("id").equals(record.getAsJsonObject("product").get("id"))) {
                    remaining -= number(detail, "quantity");
                }
            }
            record.addProperty("remainingQuantity", Math.max(remaining, 0));
            if (remaining <= 0) record.addProperty("status", "REPLACED");
        }
    }

    private static void deliver(Resource invoices, JsonArray invoiceList, JsonArray detailList, String details) {
        Map<Long, Double> toDeliver = new LinkedHashMap<>();
        if (detailList != null) {
            for (JsonElement element : detailList) {
                JsonObject detail = element.getAsJsonObject();
                toDeliver.merge(detail.getAsJsonObject("product").get("id").getAsLong(), number(detail, "quantity"), Double::sum);
            }
        }
        for (JsonElement ref : invoiceList) {
            JsonObject invoice = invoices.get(ref.getAsJsonObject().get("id").getAsLong());
            boolean complete = true;
            for (JsonElement element : invoice.has(details) ? invoice.getAsJsonArray(details) : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                long productId = item.getAsJsonObject("product").get("id").getAsLong();
                double open = number(item, "quantity") - number(item, "deliveredQuantity");
                double now = Math.min(open, toDeliver.getOrDefault(productId, 0.0));
                item.addProperty("deliveredQuantity", number(item, "deliveredQuantity") + now);
                toDeliver.put(productId, toDeliver.getOrDefault(productId, 0.0) - now);
                complete &= now >= open;
            }
            invoice.addProperty("status", complete ? "COMPLETED" : "PARTIALLY_DELIVERED");
        }
    }
}
