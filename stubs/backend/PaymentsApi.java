/*
 * Part of the backend stand-in (see Backend): the payment calls — payments (list with their
 * statistics, details, add, submit, approve), the distribution system's (DMS) payments against
 * invoices, chemist gross payments (list, totals, details, add, approve, a chemist's dues), MPO-wise
 * payment collections, chemists' return balances, payment methods and bank accounts (the
 * organization's, open to the distributors and product lines they list, and distributors' own). A payment
 * waits for approval (isApproved absent) until someone approves (true) or rejects (false) it; the
 * subordinates-only criterion keeps the payments of users who report to the signed-in user.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

class PaymentsApi {

    static void register(Backend backend) {
        Resource payments = backend.resource("payment").dateRange("collectionTime", "collectionTime")
                .filter("userId", (r, v) -> v.equals(id(r, "user")))
                .filter("chemistId", (r, v) -> v.equals(id(r, "chemist")))
                .filter("subOrdinatesOnly", (r, v) -> !v.getAsBoolean() || UsersApi.reportsToSignedIn(r.get("user")))
                .filter("approveFilter", (r, v) -> hasStatus(r, v));
        backend.post("api/payment/list", r -> {
            JsonObject page = payments.list(days(r.body));
            JsonObject stat = new JsonObject();
            List<JsonObject> all = payments.find(days(r.body));
            stat.addProperty("count", all.size());
            stat.addProperty("totalAmount", all.stream().mapToDouble(p -> amount(p, "amount")).sum());
            page.add("stat", stat);
            return page;
        });
        backend.get("api/payment/{id}", r -> Map.of("payment", payments.get(r.id())));
        backend.post("api/payment/add", r -> Map.of("id", save(payments, payment(r.body, false))));
        backend.post("api/payment/submit", r -> Map.of("id", save(payments, payment(r.body, true))));
        Resource dmsPayments = backend.resource("dmsPayment").dateRange("paidAt", "paidAt")
                .filter("chemistId", (r, v) -> v.equals(id(r, "chemist")))
                .filter("marketIdList", (r, v) -> r.has("marketId") && v.getAsJsonArray().contains(r.get("marketId")))
                .filter("approvalFilter", (r, v) -> hasStatus(r, v));
        // The payments and the DMS payments are approved through the same call: the record with
        // that id is decided, among either kind.
        backend.post("api/payment/approve-disapprove", r -> {
            JsonObject criteria = new JsonObject();
            criteria.add("id", r.body.get("id"));
            for (Resource kind : List.of(payments, dmsPayments)) {
                if (!kind.find(criteria).isEmpty()) approve(kind, r.body.get("id").getAsLong(), r.body.get("isApproved"));
            }
            return Map.of("success", true);
        });
        backend.post("api/dms/payment/list", r -> {
            JsonObject page = dmsPayments.list(days(r.body));
            page.add("list", page.remove("content"));
            return page;
        });
        backend.get("api/dms/payment/{id}", r -> dmsPayments.get(r.id()));
        backend.post("api/dms/payment/entry", r -> Map.of("id", dmsPayments.add(dmsPayment(backend, r))));
        backend.post("api/dms/payment/collect", r -> Map.of("id", dmsPayments.add(dmsPayment(backend, r))));

        Resource grossPayments = backend.resource("chemistGrossPayment").dateRange("createdAt", "createdAt")
                .filter("chemistId", (r, v) -> v.equals(id(r, "chemist")))
                .filter("approveFilter", (r, v) -> hasStatus(r, v));
        backend.post("api/chemist-gross-payment/list", r -> grossPayments.list(days(r.body)));
        backend.post("api/chemist-gross-payment/total", r -> {
            JsonObject total = new JsonObject();
            JsonObject criteria = days(r.body);
            criteria.remove("approveFilter");
            List<JsonObject> found = grossPayments.find(criteria);
            total.addProperty("approvedAmount", sum(found, "APPROVED"));
            total.addProperty("pendingAmount", sum(found, "PENDING"));
            total.addProperty("rejectedAmount", sum(found, "REJECTED"));
            return total;
        });
        backend.get("api/chemist-gross-payment/{id}", r -> {
            JsonObject details = grossPayments.get(r.id()).deepCopy();
            details.add("approved", details.get("isApproved"));
            return details;
        });
        backend.post("api/chemist-gross-payment/add", r -> {
            JsonObject payment = new JsonObject();
            JsonObject chemist = new JsonObject();
            chemist.add("id", r.body.get("chemistId"));
            payment.add("chemist", chemist);
            payment.add("territoryId", r.body.get("territoryId"));
            payment.add("amount", r.body.get("amount"));
            payment.add("createdAt", r.body.has("paidAt") ? r.body.get("paidAt") : now());
            return Map.of("id", grossPayments.add(payment));
        });
        backend.post("api/chemist-gross-payment/approve", r -> {
            approve(grossPayments, r.body.get("id").getAsLong(), r.body.get("approved"));
            return Map.of("success", true);
        });
        Resource invoices = backend.resource("chemistInvoice").dateRange("invoiceDate", "invoiceDate");
        backend.get("api/chemist-gross-payment/chemist-due/{chemistId}", r -> {
            JsonObject criteria = new JsonObject();
            criteria.addProperty("chemistId", Long.parseLong(r.path.get("chemistId")));
            if (r.query.containsKey("territoryId")) criteria.addProperty("territoryId", Long.parseLong(r.query.get("territoryId")));
            if (r.query.containsKey("startDate")) criteria.addProperty("fromDate", r.query.get("startDate"));
            if (r.query.containsKey("endDate")) criteria.addProperty("toDate", r.query.get("endDate"));
            List<JsonObject> due = invoices.find(criteria).stream().filter(i -> amount(i, "dueAmount") > 0).toList();
            JsonObject data = new JsonObject();
            data.addProperty("totalDue", due.stream().mapToDouble(i -> amount(i, "dueAmount")).sum());
            data.add("invoiceList", Backend.array(due));
            return data;
        });

        Resource collections = backend.resource("mpoWisePaymentCollection").dateRange("createdAt", "createdAt")
                .filter("userIdList", (r, v) -> v.getAsJsonArray().contains(id(r, "user")))
                .filter("productId", (r, v) -> r.has("productIdList") && r.getAsJsonArray("productIdList").contains(v))
                .filter("approvalStatus", (r, v) -> hasStatus(r, v));
        backend.post("api/mpo-wise-payment-collection/list", r -> collections.list(days(r.body)));
        backend.get("api/mpo-wise-payment-collection/{id}", r -> collections.get(r.id()));

        Resource returnBalances = backend.resource("chemistReturnBalance");
        backend.get("api/chemist/return-balance/{id}", r -> {
            JsonObject dto = new JsonObject();
            dto.addProperty("chemistId", r.id());
            JsonObject criteria = new JsonObject();
            criteria.addProperty("id", r.id());
            List<JsonObject> found = returnBalances.find(criteria);
            dto.addProperty("available", found.isEmpty() ? 0 : amount(found.get(0), "available"));
            return Map.of("dto", dto);
        });

        Resource bankAccounts = backend.resource("bankAccount")
                .filter("distributorId", (r, v) -> !r.has("distributorIdList") || r.getAsJsonArray("distributorIdList").contains(v))
                .filter("productLineId", (r, v) -> !r.has("productLineIdList") || r.getAsJsonArray("productLineIdList").contains(v));
        backend.post("api/bank-account/list", r -> bankAccounts.list(r.body));
        backend.post("api/organization-bank-account/list", r -> bankAccounts.list(r.body));
        Resource distributorAccounts = backend.resource("distributorBankAccount");
        backend.post("api/distributor-bank-account/list", r -> distributorAccounts.list(r.body));
    }

    /** The criteria with their days as the records hold them (yyyy-MM-dd): the app sends them as it shows them (dd-MM-yyyy). */
    static JsonObject days(JsonObject criteria) {
        JsonObject copy = criteria.deepCopy();
        for (String key : new String[]{"fromDate", "toDate"}) {
            if (copy.has(key) && copy.get(key).isJsonPrimitive() && copy.get(key).getAsString().matches("\\d\\d-\\d\\d-\\d{4}")) {
                String[] day = copy.get(key).getAsString().split("-");
                copy.addProperty(key, day[2] + "-" + day[1] + "-" + day[0]);
            }
        }
        return copy;
    }

    private static JsonElement id(JsonObject record, String field) {
        return record.has(field) && record.get(field).isJsonObject() ? record.getAsJsonObject(field).get("id") : null;
    }

    private static double amount(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsDouble() : 0;
    }

    private static Boolean approved(JsonObject record) {
        return record.has("isApproved") && !record.get("isApproved").isJsonNull() ? record.get("isApproved").getAsBoolean() : null;
    }

    /** Whether the record is in the approval state that the criteria name (ApprovalStatus's names). */
    private static boolean hasStatus(JsonObject record, JsonElement status) {
        Boolean approved = approved(record);
        switch (status.getAsString()) {
            case "APPROVED": return Boolean.TRUE.equals(approved);
            case "REJECTED": return Boolean.FALSE.equals(approved);
            case "PENDING":
            case "WAITING_FOR_APPROVAL": return approved == null;
            case "APPROVED_AND_REJECTED": return approved != null;
            default: return true;
        }
    }

    private static double sum(List<JsonObject> records, String status) {
        return records.stream().filter(p -> hasStatus(p, new JsonPrimitive(status))).mapToDouble(p -> amount(p, "amount")).sum();
    }

    private static void approve(Resource resource, long id, JsonElement approved) {
        JsonObject fields = new JsonObject();
        fields.add("isApproved", approved);
        resource.save(id, fields);
    }

    /** Adds a new record, or writes over the one whose id it carries. */
    private static long save(Resource resource, JsonObject record) {
        return record.has("id") && !record.get("id").isJsonNull()
                ? resource.save(record.get("id").getAsLong(), record).get("id").getAsLong() : resource.add(record);
    }

    private static JsonPrimitive now() {
        return new JsonPrimitive(new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
    }

    /** A payment as sent: active, collected now unless it says when; submitted ones wait for approval. */
    private static JsonObject payment(JsonObject body, boolean submitted) {
        JsonObject payment = body.deepCopy();
        payment.addProperty("active", true);
        payment.addProperty("submitted", submitted);
        if (!payment.has("collectionTime")) payment.add("collectionTime", now());
        return payment;
    }

    /**
     * A DMS payment against an invoice, made by the signed-in user: the invoice it was made against
     * (a DMS or delivery-person invoice, resource "dmsInvoice", else an Alpha invoice, resource
     * "alphaInvoice"; the two share one id sequence, so the id names one invoice) gives its chemist and market and has its due lowered by the amount; a return
     * adjustment also takes its amount from the chemist's return balance.
     */
    private static JsonObject dmsPayment(Backend backend, Backend.Request request) {
        JsonObject body = request.body;
        JsonObject payment = body.deepCopy();
        payment.add("paidAt", now());
        JsonObject criteria = new JsonObject();
        criteria.add("id", body.get("invoiceId"));
        List<JsonObject> me = backend.resource("user").find(idCriteria(request.user));
        if (!me.isEmpty()) payment.add("user", me.get(0).deepCopy());
        Resource invoices = backend.resource("dmsInvoice");
        List<JsonObject> invoice = body.has("invoiceId") ? invoices.find(criteria) : List.of();
        if (invoice.isEmpty() && body.has("invoiceId")) {
            invoices = backend.resource("alphaInvoice");
            invoice = invoices.find(criteria);
        }
        if (!invoice.isEmpty()) {
            JsonObject chemist = invoice.get(0).has("chemist") ? invoice.get(0).getAsJsonObject("chemist").deepCopy() : null;
            payment.add("chemist", chemist);
            payment.add("marketId", id(invoice.get(0), "market"));
            JsonObject due = new JsonObject();
            due.addProperty("dueAmount", amount(invoice.get(0), "dueAmount") - amount(body, "amount"));
            invoices.save(invoice.get(0).get("id").getAsLong(), due);
            if (chemist != null && body.has("returnAdjustment") && body.get("returnAdjustment").getAsBoolean()) {
                for (JsonObject balance : backend.resource("chemistReturnBalance").find(idCriteria(chemist.get("id").getAsLong()))) {
                    JsonObject left = new JsonObject();
                    left.addProperty("available", amount(balance, "available") - amount(body, "amount"));
                    backend.resource("chemistReturnBalance").save(balance.get("id").getAsLong(), left);
                }
            }
        }
        return payment;
    }

    private static JsonObject idCriteria(long id) {
        JsonObject criteria = new JsonObject();
        criteria.addProperty("id", id);
        return criteria;
    }
}
