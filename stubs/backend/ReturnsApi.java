/*
 * Part of the backend stand-in (see Backend): the calls of returns — DMS sales returns (list by
 * chemist, dates, markets and approval; details; add and update, with or without an invoice), the
 * invoices of a chemist's day that a return may refer to, the return reasons; and customers' and
 * distributors' product returns (add several at once, list, details, approve, refund). A new
 * sales return waits for approval.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class ReturnsApi {

    static void register(Backend backend) {
        Resource returns = backend.resource("salesReturn")
                .filter("chemistId", (r, v) -> r.has("chemist") && v.equals(r.getAsJsonObject("chemist").get("id")))
                .filter("fromDate", (r, v) -> day(r.get("createdAt")).compareTo(day(v)) >= 0)
                .filter("toDate", (r, v) -> day(r.get("createdAt")).compareTo(day(v)) <= 0)
                .filter("marketIdList", (r, v) -> r.has("marketId") && v.getAsJsonArray().contains(r.get("marketId")))
                .filter("approveFilter", (r, v) -> "ALL".equals(v.getAsString()) || v.equals(r.get("approvalStatus")));
        backend.post("api/sales-return/list", r -> named(returns.list(r.body)));
        backend.get("api/sales-return/{id}", r -> returns.get(r.id()));
        for (String path : new String[]{"add", "add-with-invoice"}) {
            backend.post("api/sales-return/" + path, r -> Map.of("id", returns.add(newReturn(backend, r))));
        }
        for (String path : new String[]{"update", "update-with-invoice"}) {
            backend.post("api/sales-return/" + path, r -> Map.of("id", returns.save(r.body.get("id").getAsLong(), r.body).get("id").getAsLong()));
        }

        Resource invoices = backend.resource("invoice")
                .filter("invoiceDate", (r, v) -> r.has("invoiceDate") && day(r.get("invoiceDate")).equals(day(v)));
        backend.post("api/sales-return/invoice/list", r -> {
            JsonObject page = invoices.list(r.body);
            JsonObject ids = page.deepCopy();
            ids.add("content", new com.google.gson.JsonArray());
            page.getAsJsonArray("content").forEach(i -> ids.getAsJsonArray("content").add(i.getAsJsonObject().get("id")));
            return ids;
        });
        backend.get("api/sales-return/invoice/{id}", r -> invoices.get(r.id()));

        Resource reasons = backend.resource("returnReason");
        backend.post("api/return-reason/list", r -> named(reasons.list(r.body)));

        Resource customerReturns = backend.resource("customerReturn");
        backend.post("api/customer-return/approve", r -> {
            JsonObject fields = new JsonObject();
            fields.add("isApproved", r.body.get("isApproved"));
            fields.add("addToMainStock", r.body.get("addToMainStock"));
            customerReturns.save(r.body.get("id").getAsLong(), fields);
            return Map.of("success", true);
        });
        Resource distributorReturns = backend.resource("distributorReturn");
        backend.post("api/distributor-return/approve", r -> {
            JsonObject fields = new JsonObject();
            fields.add("isApproved", r.body.get("isApproved"));
            distributorReturns.save(r.body.get("id").getAsLong(), fields);
            return Map.of("success", true);
        });
        for (String side : new String[]{"customer", "distributor"}) {
            Resource productReturns = backend.resource(side + "Return");
            backend.post("api/" + side + "-return/list", r -> productReturns.list(r.body));
            backend.get("api/" + side + "-return/{id}", r -> Map.of(side + "Return", productReturns.get(r.id())));
            backend.post("api/" + side + "-return/add", r -> {
                JsonArray ids = new JsonArray();
                r.body.getAsJsonArray("list").forEach(item -> ids.add(productReturns.add(newProductReturn(item.getAsJsonObject()))));
                return Map.of("idList", ids);
            });
            backend.post("api/" + side + "-return/refund", r -> {
                JsonObject fields = new JsonObject();
                fields.add("refundAmount", r.body.get("refundAmount"));
                fields.addProperty("status", "REFUNDED");
                JsonArray ids = new JsonArray();
                ids.add(productReturns.save(r.body.get("id").getAsLong(), fields).get("id"));
                return Map.of("idList", ids);
            });
        }
    }

    /** A product return as the server keeps it: the goods are back, awaiting approval, all of them still to be replaced. */
    private static JsonObject newProductReturn(JsonObject item) {
        JsonObject record = item.deepCopy();
        record.addProperty("status", "RETURNED");
        record.add("isApproved", null);
        record.add("remainingQuantity", item.get("quantity"));
        record.addProperty("createdAt", new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
        return record;
    }

    /** The microservice's page: its records under "list". */
    private static JsonObject named(JsonObject page) {
        page.add("list", page.get("content"));
        return page;
    }

    /** A new sales return, the signed-in user's: its chemist's record, and each line's product and return reason records, bonus (0 when not sent) and value (the product's trade price times the quantity, to cents). */
    private static JsonObject newReturn(Backend backend, Backend.Request request) {
        JsonObject body = request.body;
        JsonObject record = body.deepCopy();
        record.addProperty("createdAt", new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
        record.addProperty("approvalStatus", "PENDING");
        record.add("user", UsersApi.signedIn(backend.resource("user"), request));
        if (body.has("chemistId")) {
            record.add("chemist", backend.resource("chemist").get(body.get("chemistId").getAsLong()));
        }
        if (record.has("products")) {
            for (JsonElement line : record.getAsJsonArray("products")) {
                JsonObject item = line.getAsJsonObject();
                item.add("product", backend.resource("product").get(item.get("productId").getAsLong()));
                item.add("returnReason", backend.resource("returnReason").get(item.get("returnReasonId").getAsLong()));
                if (!item.has("bonus")) item.addProperty("bonus", 0);
                item.addProperty("itemValue", Math.round(OrdersApi.number(item.getAsJsonObject("product"), "tradePrice") * OrdersApi.number(item, "qty") * 100) / 100.0);
            }
        }
        return record;
    }

    /** A day as yyyy-MM-dd, from the app's dd-MM-yyyy or a server date (with or without a time). */
    static String day(JsonElement date) {
        String text = date == null || date.isJsonNull() ? "" : date.getAsString();
        if (text.matches("\\d{2}-\\d{2}-\\d{4}.*")) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(text.substring(0, 10)));
            } catch (ParseException e) {
                throw new IllegalArgumentException("Not a day: " + text);
            }
        }
        return text.length() > 10 ? text.substring(0, 10) : text;
    }
}
