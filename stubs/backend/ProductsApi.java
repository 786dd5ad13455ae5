/*
 * Part of the backend stand-in (see Backend): the calls of products and stock. Products, brands,
 * price lists and sales centres are listed; competitor products are added and read back; the
 * stock of distributors is listed and set; the stock of sales centres and depots is listed; the
 * sample stock of a user is listed, its allocations approved and its usage reported.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiPredicate;

class ProductsApi {

    /** A criterion the server reads to shape the reply rather than to filter records. */
    private static final BiPredicate<JsonObject, JsonElement> ANY = (r, v) -> true;

    static void register(Backend backend) {
        Resource products = backend.resource("product").filter("searchKey", ProductsApi::nameContains)
                .filter("marketIdList", (p, v) -> !p.has("marketIds") || p.getAsJsonArray("marketIds").asList().stream().anyMatch(v.getAsJsonArray()::contains));
        backend.post("api/product/list", r -> products.list(r.body));
        backend.post("api/product/list-with-competitor-products", r -> products.list(r.body));
        Resource brands = backend.resource("productBrand");
        backend.post("api/product-brand/list", r -> brands.list(r.body));
        Resource prices = backend.resource("productPriceList").filter("showAll", ANY)
                .filter("fromDate", (r, v) -> day(r, "validFrom").compareTo(v.getAsString()) <= 0
                        && day(r, "validTo").compareTo(v.getAsString()) >= 0);
        backend.post("api/product-price-list/list", r -> prices.list(r.body));
        Resource salesCentres = backend.resource("torbeVia");
        backend.post("api/sales-centre/list", r -> salesCentres.list(r.body));

        Resource competitors = backend.resource("competitor");
        backend.post("api/competitor/list", r -> Map.of("list", competitors.find(r.body)));
        Resource competitorBrands = backend.resource("competitorBrand").filter("competitorId", (r, v) -> Objects.equals(idOf(r, "competitor"), v));
        backend.post("api/competitor-brand/list", r -> Map.of("list", competitorBrands.find(r.body)));
        Resource competitorProducts = backend.resource("competitorProduct");
        backend.post("api/competitor-product/list", r -> competitorProducts.list(r.body));
        backend.get("api/competitor-product/{id}", r -> Map.of("dto", competitorProducts.get(r.id())));
        backend.post("api/competitor-product/add-from-mobile", r -> {
            JsonObject product = new JsonObject();
            product.add("name", r.body.get("name"));
            product.add("tradePrice", r.body.get("tradePrice"));
            product.add("competitor", competitors.get(r.body.get("competitorId").getAsLong()));
            JsonObject brand = new JsonObject();
            brand.add("id", r.body.get("competitorBrandId"));
            brand.add("name", r.body.get("competitorBrandName"));
            product.add("competitorBrand", brand);
            product.addProperty("active", true);
            return Map.of("id", competitorProducts.add(product));
        });

        Resource distributorStock = backend.resource("distributorStock").filter("distributorId", (r, v) -> Objects.equals(idOf(r, "distributor"), v));
        backend.post("api/distributor-stock/list", r -> distributorStock.list(r.body));
        Resource returnStock = backend.resource("returnStock").filter("distributorId", (r, v) -> Objects.equals(idOf(r, "distributor"), v));
        backend.post("api/distributor-stock/return-list", r -> returnStock.list(r.body));
        backend.post("api/distributor-stock/submit", r -> {
            JsonObject distributor = r.body.getAsJsonObject("distributor");
            for (JsonElement entry : r.body.getAsJsonArray("productStockList")) {
                JsonObject stock = entry.getAsJsonObject().deepCopy();
                stock.add("distributor", distributor);
                JsonObject same = new JsonObject();
                same.add("distributorId", distributor.get("id"));
                distributorStock.find(same).stream()
                        .filter(s -> s.getAsJsonObject("product").get("id").equals(stock.getAsJsonObject("product").get("id")))
                        .findFirst()
                        .ifPresentOrElse(s -> distributorStock.save(s.get("id").getAsLong(), stock), () -> distributorStock.add(stock));
            }
            return Map.of("success", true);
        });

        Resource stock = backend.resource("stock").filter("showAll", ANY)
                .filter("torbeViaId", (r, v) -> Objects.equals(idOf(r, "torbeVia"), v));
        backend.post("api/stock/list", r -> stock.list(r.body));
        backend.post("api/stock/list-by-sales-centre", r -> stock.list(r.body));
        Resource depotStock = backend.resource("depotStock");
        backend.get("api/depot-stock/by-market/{marketId}", r -> {
            JsonObject criteria = new JsonObject();
            criteria.addProperty("marketId", Long.parseLong(r.path.get("marketId")));
            return depotStock.list(criteria);
        });

        Resource sampleStock = backend.resource("sampleStock")
                .filter("sample", (r, v) -> v.equals(r.getAsJsonObject("product").get("sample")))
                .filter("gift", (r, v) -> v.equals(r.getAsJsonObject("product").get("gift")))
                .filter("pPM", (r, v) -> v.equals(r.getAsJsonObject("product").get("ppm")));
        backend.post("api/sample-stock/list", r -> sampleStock.list(r.body));
        Resource allocations = backend.resource("sampleStockAllocation")
                .filter("approveFilter", (r, v) -> v.equals(r.get("approvalStatus")));
        backend.post("api/sample-stock-allocation/list", r -> allocations.list(r.body));
        backend.post("api/sample-stock-allocation/approve", r -> {
            for (JsonElement each : r.body.getAsJsonArray("list")) {
                JsonObject approval = each.getAsJsonObject();
                allocations.approve(approval.get("id").getAsLong(), approval.get("isApproved").getAsBoolean() ? "APPROVED" : "REJECTED");
            }
            return Map.of("success", true);
        });
        Resource usage = backend.resource("sampleStockUsage");
        backend.post("api/sample-stock/usage-report", r -> usage.list(r.body));
    }

    private static boolean nameContains(JsonObject record, JsonElement key) {
        return record.has("name") && record.get("name").getAsString().toLowerCase().contains(key.getAsString().toLowerCase());
    }

    private static JsonElement idOf(JsonObject record, String field) {
        return record.has(field) && record.get(field).isJsonObject() ? record.getAsJsonObject(field).get("id") : null;
    }

    private static String day(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString().substring(0, 10) : "";
    }
}
