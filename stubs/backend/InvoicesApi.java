/*
 * Part of the backend stand-in (see Backend): invoices of the DMS and of the delivery person
 * (the same records, dmsInvoice), invoice types, payment methods, payments collected during
 * delivery, and Alpha invoices (numbered in one sequence with the DMS invoices, since a DMS
 * payment names either by its id alone). The app sends its list dates either as dd-MM-yyyy or yyyy-MM-dd; both are read. A
 * payment collected during delivery waits for approval: it adds to the invoice's unprocessed
 * payment, not yet to what is paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class InvoicesApi {

    static void register(Backend backend) {
        Resource dmsInvoices = invoiceFilters(backend.resource("dmsInvoice"))
                .filter("marketFilters", (r, v) -> contains(v.getAsJsonArray(), idOf(r, "market")))
                .filter("statusFilter", (r, v) -> v.equals(r.get("status")))
                .filter("invoiceTypeId", (r, v) -> v.equals(idOf(r, "invoiceType")));
        backend.post("api/dms/invoice/list", r -> dmsInvoices.list(r.body));
        backend.post("api/dms/invoice/list-for-delivery-person", r -> dmsInvoices.list(r.body));
        backend.get("api/dms/invoice/{id}", r -> dmsInvoices.get(r.id()));

        Resource invoiceTypes = backend.resource("invoiceType");
        backend.post("api/dms/invoice-type/list", r -> Map.of("list", invoiceTypes.find(r.body)));

        Resource paymentMethods = backend.resource("paymentMethod");
        backend.post("api/payment-method/list", r -> paymentMethods.list(r.body));

        Resource payments = backend.resource("dmsPayment");
        backend.post("api/dms/payment/collect-during-delivery", r -> {
            JsonObject invoice = dmsInvoices.get(r.body.get("invoiceId").getAsLong());
            double amount = r.body.get("amount").getAsDouble();
            double unprocessed = invoice.has("unprocessedPayment") ? invoice.get("unprocessedPayment").getAsDouble() : 0;
            invoice.addProperty("unprocessedPayment", unprocessed + amount);
            JsonObject payment = r.body.deepCopy();
            payment.addProperty("approvalStatus", "WAITING_FOR_APPROVAL");
            return Map.of("id", payments.add(payment));
        });

        Resource alphaInvoices = invoiceFilters(backend.resource("alphaInvoice").sharesIds(dmsInvoices))
                .filter("marketIds", (r, v) -> contains(v.getAsJsonArray(), idOf(r, "market")));
        backend.post("api/v2/invoice/list", r -> alphaInvoices.list(r.body));
        backend.get("api/v2/invoice/{id}", r -> alphaInvoices.get(r.id()));
    }

    /** The criteria both invoice kinds share: the chemist and the days the invoice was made in. */
    private static Resource invoiceFilters(Resource invoices) {
        return invoices
                .filter("chemistId", (r, v) -> v.equals(idOf(r, "chemist")))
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

    private static JsonElement idOf(JsonObject record, String field) {
        return record.has(field) && record.get(field).isJsonObject() ? record.getAsJsonObject(field).get("id") : null;
    }

    private static boolean contains(JsonArray ids, JsonElement id) {
        return id != null && ids.contains(id);
    }
}
