/*
 * Part of the backend stand-in (see Backend): the calls of chemist orders in their three
 * generations. "order" keeps the orders of the order screens (lines in detailList, approval in
 * isApproved/approvalStatus), "dmsOrder" the DMS orders and "alphaOrder" the Alpha orders (lines in
 * orderItems/items, a status). Lists filter on the criteria the app sends; the summaries group the
 * kept orders by chemist or product; a price preview prices each line at its product's tradePrice
 * less its defaultDiscount percent; the count tiles count a day's orders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class OrdersApi {

    static void register(Backend backend) {
        Resource orders = dated(backend.resource("order"))
                .filter("active", (r, v) -> true)
                .filter("byOthers", (r, v) -> true)
                .filter("approveFilter", (r, v) -> v.getAsString().equals(approval(r)))
                .filter("chemistId", (r, v) -> v.equals(idOf(r, "chemist")))
                .filter("userId", (r, v) -> v.equals(idOf(r, "createdBy")))
                .filter("marketIdList", (r, v) -> v.getAsJsonArray().contains(idOf(r, "market")));
        Predicate<JsonObject> pending = o -> "PENDING".equals(approval(o));
        backend.post("api/order/list", r -> UsersApi.approvablePage(orders.list(r.body), "createdBy", pending));
        backend.get("api/order/{id}", r -> Map.of("order", UsersApi.approvable(orders.get(r.id()), "createdBy", pending)));
        backend.post("api/order/details", r -> Map.of("order", UsersApi.approvable(orders.get(id(r.body)), "createdBy", pending)));
        backend.post("api/order/save", r -> Map.of("id", keep(orders, r.body, "DRAFT")));
        backend.post("api/order/submit", r -> Map.of("id", keep(orders, r.body, "PENDING")));
        backend.post("api/order/approve-disapprove", r -> {
            boolean approved = r.body.get("isApproved").getAsBoolean();
            JsonObject order = orders.approve(id(r.body), approved ? "APPROVED" : "REJECTED");
            order.addProperty("isApproved", approved);
            return Map.of("success", true);
        });
        backend.post("api/order/summary-by-chemist", r -> page(group(orders.find(r.body), o -> List.of(o), "chemist", "orderCount"), r.body));
        backend.post("api/order/summary-by-product", r -> page(group(orders.find(r.body), OrdersApi::lines, "product", "orderQuantity"), r.body));

        Resource dmsOrders = listed(dated(backend.resource("dmsOrder")));
        backend.post("api/dms/order/list", r -> dmsOrders.list(r.body));
        backend.get("api/dms/order/{id}", r -> dmsOrders.get(r.id()));
        backend.post("api/dms/order/approve", r -> decide(dmsOrders, r.body));
        backend.post("api/dms/order/add", r -> Map.of("id", dmsOrders.add(placed(backend, r, "orderItems"))));
        backend.post("api/dms/order/calculate-price", r -> totals(priced(backend, r.body.getAsJsonArray("lineItems"))));
        backend.get("api/dms/order/pending-count-amount/{date}", r -> countAndAmount(dmsOrders, r.path.get("date"), true));
        backend.get("api/dms/order/average-count-amount/{date}", r -> countAndAmount(dmsOrders, r.path.get("date"), false));
        backend.post("api/dms/order/summary", r -> Map.of("list", tiles(dmsOrders.find(r.body))));

        Resource alphaOrders = listed(dated(backend.resource("alphaOrder")))
                .filter("forwardedByRoleId", (r, v) -> v.equals(idOf(r, "forwardedByRole")));
        backend.post("api/alpha/order/list", r -> alphaOrders.list(r.body));
        backend.post("api/alpha/order/waiting-for-approval", r -> {
            JsonObject criteria = r.body.deepCopy();
            criteria.addProperty("statusFilter", "PENDING");
            JsonObject page = alphaOrders.list(criteria);
            for (JsonElement order : page.getAsJsonArray("content")) {
                order.getAsJsonObject().add("createdBy", order.getAsJsonObject().get("user"));
            }
            return page;
        });
        backend.get("api/alpha/order/{id}", r -> alphaOrders.get(r.id()));
        backend.post("api/alpha/order/add", r -> Map.of("id", alphaOrders.add(placed(backend, r, "items"))));
        backend.post("api/alpha/order/approve", r -> decide(alphaOrders, r.body));
        backend.post("api/alpha/order/preview", r -> {
            JsonObject preview = new JsonObject();
            preview.add("lineItems", priced(backend, r.body.getAsJsonArray("lineItems")));
            preview.add("generalDiscounts", new JsonArray());
            return preview;
        });
    }

    /** The criteria's days (yyyy-MM-dd or dd-MM-yyyy, as the screens send them) keep the orders created in them. */
    private static Resource dated(Resource resource) {
        return resource
                .filter("fromDate", (r, v) -> r.has("createdAt") && day(r.get("createdAt").getAsString()).compareTo(day(v.getAsString())) >= 0)
                .filter("toDate", (r, v) -> r.has("createdAt") && day(r.get("createdAt").getAsString()).compareTo(day(v.getAsString())) <= 0);
    }

    private static Resource listed(Resource resource) {
        return resource
                .filter("statusFilter", (r, v) -> v.equals(r.get("status")))
                .filter("approveFilter", (r, v) -> v.equals(r.get("status")))
                .filter("chemistId", (r, v) -> v.equals(idOf(r, "chemist")))
                .filter("marketFilters", (r, v) -> v.getAsJsonArray().contains(idOf(r, "market")))
                .filter("invoiceTypeId", (r, v) -> v.equals(idOf(r, "invoiceType")));
    }

    static String day(String text) {
        if (text.matches("\\d{2}-\\d{2}-\\d{4}.*")) {
            return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2);
        }
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    private static JsonElement idOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().get("id") : null;
    }

    private static long id(JsonObject body) {
        return body.get("id").getAsLong();
    }

    private static String approval(JsonObject order) {
        if (order.has("approvalStatus")) return order.get("approvalStatus").getAsString();
        JsonElement approved = order.get("isApproved");
        return approved == null || approved.isJsonNull() ? "PENDING" : approved.getAsBoolean() ? "APPROVED" : "REJECTED";
    }

    /** Saves the order over the one with its id, or adds it, in the given approval status. */
    private static long keep(Resource orders, JsonObject body, String status) {
        JsonObject order = body.deepCopy();
        order.addProperty("approvalStatus", status);
        if (!order.has("createdAt") || order.get("createdAt").isJsonNull()) order.addProperty("createdAt", now());
        double total = 0;
        for (JsonObject line : lines(order)) {
            if (line.has("totalAmount") && !line.get("totalAmount").isJsonNull()) total += line.get("totalAmount").getAsDouble();
        }
        order.addProperty("totalAmount", total);
        if (body.has("id") && !body.get("id").isJsonNull()) return orders.save(id(body), order).get("id").getAsLong();
        return orders.add(order);
    }

    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        if (order.has("detailList") && order.get("detailList").isJsonArray()) {
            order.getAsJsonArray("detailList").forEach(l -> lines.add(l.getAsJsonObject()));
        }
        return lines;
    }

    /** Rows of {key, count, orderAmount} by the key's id, over the rows that each order gives. */
    private static List<JsonObject> group(List<JsonObject> orders, Function<JsonObject, List<JsonObject>> rows, String key, String count) {
        Map<JsonElement, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            for (JsonObject row : rows.apply(order)) {
                JsonElement id = idOf(row, key);
                if (id == null) continue;
                JsonObject group = groups.computeIfAbsent(id, k -> {
                    JsonObject g = new JsonObject();
                    g.add("id", k);
                    g.add(key, row.get(key));
                    g.addProperty(count, 0);
                    g.addProperty("orderAmount", 0.0);
                    return g;
                });
                group.addProperty(count, group.get(count).getAsDouble() + (row == order ? 1 : number(row, "quantity")));
                group.addProperty("orderAmount", group.get("orderAmount").getAsDouble() + number(row, "totalAmount"));
            }
        }
        return new ArrayList<>(groups.values());
    }

    /** A field's number, 0 when absent. */
    static double number(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /** One page of the rows, as the list replies carry it. */
    private static JsonObject page(List<JsonObject> rows, JsonObject criteria) {
        int size = criteria.has("recordsPerPage") ? criteria.get("recordsPerPage").getAsInt() : Math.max(rows.size(), 1);
        int page = criteria.has("pageNumber") ? Math.max(criteria.get("pageNumber").getAsInt(), 0) : 0;
        int totalPages = (rows.size() + size - 1) / size;
        JsonObject data = new JsonObject();
        data.add("content", Backend.array(rows.subList(Math.min(page * size, rows.size()), Math.min((page + 1) * size, rows.size()))));
        data.addProperty("pageNumber", page);
        data.addProperty("totalPages", totalPages);
        data.addProperty("last", page >= totalPages - 1);
        return data;
    }

    private static Map<String, Object> decide(Resource orders, JsonObject body) {
        boolean approved = body.get("approved").getAsBoolean();
        JsonObject order = orders.get(id(body));
        order.addProperty("status", approved ? "APPROVED" : "REJECTED");
        return Map.of("success", true);
    }

    /** A new order from the app's request, the signed-in user's: its chemist's record, its lines priced, pending, created now. */
    private static JsonObject placed(Backend backend, Backend.Request call, String itemsField) {
        JsonObject request = call.body;
        JsonObject order = request.deepCopy();
        JsonArray items = priced(backend, request.getAsJsonArray("lineItems"));
        order.remove("lineItems");
        order.add(itemsField, items);
        order.addProperty("netPayable", totals(items).get("netPayable").getAsDouble());
        order.addProperty("status", "PENDING");
        order.addProperty("createdAt", now());
        order.add("user", UsersApi.signedIn(backend.resource("user"), call));
        if (request.has("chemistId")) {
            order.add("chemist", backend.resource("chemist").get(request.get("chemistId").getAsLong()));
        }
        return order;
    }

    private static JsonArray priced(Backend backend, JsonArray lineItems) {
        JsonArray lines = new JsonArray();
        if (lineItems == null) return lines;
        for (JsonElement element : lineItems) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = backend.resource("product").get(item.get("productId").getAsLong());
            double unitPrice = number(product, "tradePrice");
            double quantity = number(item, "quantity");
            double price = unitPrice * quantity;
            double discount = price * number(product, "defaultDiscount") / 100;
            JsonObject line = new JsonObject();
            line.add("product", product);
            line.addProperty("unitPrice", unitPrice);
            line.addProperty("quantity", quantity);
            line.addProperty("bonus", 0);
            line.addProperty("totalQty", quantity);
            line.addProperty("totalQuantity", quantity);
            line.addProperty("price", price);
            line.addProperty("itemDiscount", discount);
            line.addProperty("discount", discount);
            line.addProperty("vat", 0);
            line.addProperty("totalAmount", price - discount);
            lines.add(line);
        }
        return lines;
    }

    private static JsonObject totals(JsonArray lines) {
        double price = 0, discount = 0, vat = 0;
        for (JsonElement line : lines) {
            price += number(line.getAsJsonObject(), "price");
            discount += number(line.getAsJsonObject(), "discount");
            vat += number(line.getAsJsonObject(), "vat");
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("totalPrice", price);
        totals.addProperty("totalDiscount", discount);
        totals.addProperty("totalVat", vat);
        totals.addProperty("netPayable", price - discount + vat);
        return totals;
    }

    /** The pending orders of the day, or the day's average over the days that have orders. */
    private static JsonObject countAndAmount(Resource orders, String date, boolean pending) {
        JsonObject all = new JsonObject();
        List<JsonObject> found = orders.find(all);
        int count = 0;
        double amount = 0;
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonObject order : found) {
            if (!order.has("createdAt")) continue;
            String orderDay = day(order.get("createdAt").getAsString());
            if (pending && (!orderDay.equals(day(date)) || !"PENDING".equals(order.get("status").getAsString()))) continue;
            days.add(orderDay);
            count++;
            amount += number(order, "netPayable");
        }
        int divisor = pending ? 1 : Math.max(days.size(), 1);
        JsonObject data = new JsonObject();
        data.addProperty("count", count / divisor);
        data.addProperty("amount", amount / divisor);
        return data;
    }

    /** One tile a status: how many of the orders have it and their amount. */
    private static List<JsonObject> tiles(List<JsonObject> orders) {
        Map<String, JsonObject> tiles = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            String status = order.has("status") ? order.get("status").getAsString() : "PENDING";
            JsonObject tile = tiles.computeIfAbsent(status, s -> {
                JsonObject t = new JsonObject();
                t.addProperty("id", tiles.size() + 1);
                t.addProperty("title", s);
                t.addProperty("count", 0);
                t.addProperty("amount", 0.0);
                return t;
            });
            tile.addProperty("count", tile.get("count").getAsInt() + 1);
            tile.addProperty("amount", tile.get("amount").getAsDouble() + number(order, "netPayable"));
        }
        return new ArrayList<>(tiles.values());
    }

    private static String now() {
        return new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date());
    }
}
