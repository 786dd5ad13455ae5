/*
 * Part of the backend stand-in (see Backend): the reports and targets. The reports are worked out
 * from the chemists' invoices it holds ("chemistInvoice": chemistId, chemistName, marketId,
 * marketName, user, invoiceDate, amount, dueAmount, products with productId, productName,
 * quantity, amount): invoice summaries by chemist, product and market, the invoice and due report
 * by user, the market/user-wise sales report. Targets are kept as they come: the monthly target
 * and achievement report (type sales, product or misc, for the user's markets), markets' monthly
 * targets, market-product targets of a month or quarter, daily targets and the market-product
 * target and achievement report.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class ReportsApi {

    static void register(Backend backend) {
        Resource invoices = backend.resource("chemistInvoice");
        backend.post("api/report/invoice-summary/chemist-wise", r -> Map.of("list", group(invoices(invoices, r.body), i -> i.get("chemistId"), (i, row) -> {
            row.add("chemistId", i.get("chemistId"));
            row.add("chemistName", i.get("chemistName"));
        })));
        backend.post("api/report/invoice-summary/market-wise", r -> Map.of("list", group(invoices(invoices, r.body), i -> i.get("marketId"), (i, row) -> {
            row.add("marketId", i.get("marketId"));
            row.add("marketName", i.get("marketName"));
        })));
        backend.post("api/report/invoice-summary/product-wise", r -> {
            Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject invoice : invoices(invoices, r.body)) {
                if (!invoice.has("products")) continue;
                for (JsonElement item : invoice.getAsJsonArray("products")) {
                    JsonObject product = item.getAsJsonObject();
                    JsonObject row = rows.computeIfAbsent(product.get("productId"), k -> new JsonObject());
                    row.add("productId", product.get("productId"));
                    row.add("productName", product.get("productName"));
                    row.addProperty("quantity", number(row, "quantity") + number(product, "quantity"));
                    row.addProperty("totalAmount", number(row, "totalAmount") + number(product, "amount"));
                }
            }
            return Map.of("list", List.copyOf(rows.values()));
        });
        backend.post("api/report/invoice-summary/total-count", r -> total(invoices(invoices, r.body)));
        backend.post("api/report/invoice-summary/total", r -> total(invoices(invoices, r.body)));

        backend.post("api/report/invoice-and-due/list", r -> page(dueByUser(invoices, r.body)));
        backend.post("api/report/invoice-and-due/total", r -> {
            JsonObject total = new JsonObject();
            String[] keys = {"invoiceCount", "invoiceAmount", "collectedAmount", "dueAmount"};
            for (String key : keys) total.addProperty(key, 0);
            for (JsonObject row : dueByUser(invoices, r.body)) {
                for (String key : keys) {
                    total.addProperty(key, number(total, key) + number(row, key));
                }
            }
            return total;
        });

        backend.post("api/report/market-user-wise-sales/list", r -> page(salesByMarketAndUser(invoices, r.body)));
        backend.post("api/report/market-user-wise-sales/total", r -> {
            JsonObject total = new JsonObject();
            for (JsonObject row : salesByMarketAndUser(invoices, r.body)) {
                total.addProperty("invoiceCount", number(total, "invoiceCount") + number(row, "invoiceCount"));
                total.addProperty("salesAmount", number(total, "salesAmount") + number(row, "salesAmount"));
            }
            return total;
        });

        Resource targetReport = backend.resource("targetAchievement")
                .filter("marketIdList", (t, v) -> t.has("market") && v.getAsJsonArray().contains(t.getAsJsonObject("market").get("id")))
                .filter("only", (t, v) -> true);
        for (String type : new String[]{"sales", "product", "misc"}) {
            backend.post("api/report/target-achievement/" + type, r -> {
                JsonObject criteria = r.body.deepCopy();
                criteria.addProperty("type", type);
                return targetReport.list(criteria);
            });
        }
        Resource marketTargets = backend.resource("marketSalesTarget");
        backend.post("api/market-sales-target/list", r -> marketTargets.list(r.body));
        Resource productTargets = backend.resource("marketProductSalesTarget")
                .filter("fromMonth", (t, v) -> t.get("month").getAsInt() >= v.getAsInt())
                .filter("toMonth", (t, v) -> t.get("month").getAsInt() <= v.getAsInt());
        backend.post("api/market-product-sales-target/list", r -> productTargets.list(r.body));
        backend.post("api/market-product-sales-target/quarter", r -> productTargets.list(r.body));
        Resource dailyTargets = backend.resource("dailySalesTarget").dateRange("targetDate", "targetDate");
        backend.post("api/daily-sales-target/list", r -> dailyTargets.list(PaymentsApi.days(r.body)));
        Resource achievements = backend.resource("marketProductTargetAchievement")
                .filter("marketId", (t, v) -> v.equals(t.getAsJsonObject("market").get("id")))
                .filter("productLineId", (t, v) -> v.equals(t.get("productLineId")))
                .filter("productIds", (t, v) -> v.getAsJsonArray().isEmpty() || v.getAsJsonArray().contains(t.getAsJsonObject("product").get("id")))
                .filter("brandIds", (t, v) -> v.getAsJsonArray().isEmpty() || v.getAsJsonArray().contains(t.get("brandId")));
        backend.post("api/market-product-target-achievement/list", r -> {
            JsonObject criteria = r.body.deepCopy();
            if (criteria.has("recordsPerPage") && criteria.get("recordsPerPage").getAsInt() <= 0) criteria.remove("recordsPerPage");
            return achievements.list(criteria);
        });
    }

    private static double number(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsDouble() : 0;
    }

    /** The invoices of the criteria's period (invoiceDate, days either way), users and markets. */
    private static List<JsonObject> invoices(Resource invoices, JsonObject body) {
        JsonObject criteria = PaymentsApi.days(body);
        String from = criteria.has("fromDate") ? criteria.get("fromDate").getAsString() : null;
        String to = criteria.has("toDate") ? criteria.get("toDate").getAsString() : null;
        return invoices.find(new JsonObject()).stream().filter(i -> {
            String day = i.has("invoiceDate") ? i.get("invoiceDate").getAsString().substring(0, 10) : "";
            if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) return false;
            JsonElement user = i.has("user") ? i.getAsJsonObject("user").get("id") : null;
            if (criteria.has("userIdList") && !criteria.getAsJsonArray("userIdList").contains(user)) return false;
            for (String key : new String[]{"marketIdList", "marketIds"}) {
                if (criteria.has(key) && !criteria.getAsJsonArray(key).isEmpty() && !criteria.getAsJsonArray(key).contains(i.get("marketId"))) return false;
            }
            return true;
        }).toList();
    }

    /** One row a key: how many invoices and their amount, with the fields the row names. */
    private static List<JsonObject> group(List<JsonObject> invoices, Function<JsonObject, JsonElement> key, java.util.function.BiConsumer<JsonObject, JsonObject> name) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject invoice : invoices) {
            JsonObject row = rows.computeIfAbsent(key.apply(invoice), k -> new JsonObject());
            name.accept(invoice, row);
            row.addProperty("invoiceCount", (long) number(row, "invoiceCount") + 1);
            row.addProperty("totalAmount", number(row, "totalAmount") + number(invoice, "amount"));
        }
        return List.copyOf(rows.values());
    }

    private static JsonObject total(List<JsonObject> invoices) {
        JsonObject total = new JsonObject();
        total.addProperty("invoiceCount", invoices.size());
        total.addProperty("chemistCount", invoices.stream().map(i -> i.get("chemistId")).distinct().count());
        total.addProperty("totalAmount", invoices.stream().mapToDouble(i -> number(i, "amount")).sum());
        return total;
    }

    private static List<JsonObject> dueByUser(Resource invoices, JsonObject body) {
        Map<JsonElement, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject invoice : invoices(invoices, body)) {
            JsonObject user = invoice.has("user") ? invoice.getAsJsonObject("user") : new JsonObject();
            if (body.has("roleIdList") && !body.getAsJsonArray("roleIdList").isEmpty()
                    && !(user.has("userRole") && body.getAsJsonArray("roleIdList").contains(user.getAsJsonObject("userRole").get("id")))) continue;
            JsonObject row = rows.computeIfAbsent(user.get("id"), k -> new JsonObject());
            row.add("user", user);
            row.addProperty("invoiceCount", (long) number(row, "invoiceCount") + 1);
            row.addProperty("invoiceAmount", number(row, "invoiceAmount") + number(invoice, "amount"));
            row.addProperty("dueAmount", number(row, "dueAmount") + number(invoice, "dueAmount"));
            row.addProperty("collectedAmount", number(row, "invoiceAmount") - number(row, "dueAmount"));
        }
        return List.copyOf(rows.values());
    }

    private static List<JsonObject> salesByMarketAndUser(Resource invoices, JsonObject body) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject invoice : invoices(invoices, body)) {
            JsonObject user = invoice.has("user") ? invoice.getAsJsonObject("user") : new JsonObject();
            JsonObject row = rows.computeIfAbsent(invoice.get("marketId") + "/" + user.get("id"), k -> new JsonObject());
            row.add("marketId", invoice.get("marketId"));
            row.add("marketName", invoice.get("marketName"));
            row.add("userId", user.get("id"));
            row.add("userName", user.get("name"));
            row.add("userCode", user.get("code"));
            row.addProperty("invoiceCount", (long) number(row, "invoiceCount") + 1);
            row.addProperty("salesAmount", number(row, "salesAmount") + number(invoice, "amount"));
        }
        return List.copyOf(rows.values());
    }

    /** All the rows as one page, the last. */
    private static JsonObject page(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        JsonArray content = new JsonArray();
        rows.forEach(content::add);
        data.add("content", content);
        data.addProperty("pageNumber", 0);
        data.addProperty("totalPages", 1);
        data.addProperty("last", true);
        return data;
    }
}
