/*
 * Part of the backend stand-in (see Backend): one in-memory collection of records, with what the
 * app's calls do to it: list a page filtered by the criteria, get by id, add, save and approve.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;

public class Resource {

    /** Criteria keys that shape the page rather than filter the records. */
    private static final List<String> PAGING = List.of("pageNumber", "recordsPerPage", "responseFields", "sortOrder");

    private final Map<Long, JsonObject> records = new LinkedHashMap<>();
    private final Map<String, BiPredicate<JsonObject, JsonElement>> filters = new LinkedHashMap<>();
    private AtomicLong lastId = new AtomicLong();

    /** Draws its ids from the other's sequence too, so that one id names one record of the two. */
    public Resource sharesIds(Resource other) {
        lastId = other.lastId;
        return this;
    }

    /**
     * A criteria key that does not simply name a field of the records: the record passes when the
     * test holds for the criteria's value.
     */
    public Resource filter(String key, BiPredicate<JsonObject, JsonElement> test) {
        filters.put(key, test);
        return this;
    }

    /**
     * The criteria's fromDate..toDate keep the records whose from..to fields overlap it, compared
     * by day (yyyy-MM-dd), since the app sends days and records may carry times.
     */
    public Resource dateRange(String from, String to) {
        filter("fromDate", (r, v) -> r.has(to) && day(r.get(to)).compareTo(day(v)) >= 0);
        return filter("toDate", (r, v) -> r.has(from) && day(r.get(from)).compareTo(day(v)) <= 0);
    }

    private static String day(JsonElement date) {
        String text = date.getAsString();
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    public synchronized long add(JsonObject record) {
        JsonObject copy = record.deepCopy();
        long id = copy.has("id") && !copy.get("id").isJsonNull() ? copy.get("id").getAsLong() : lastId.incrementAndGet();
        lastId.accumulateAndGet(id, Math::max);
        copy.addProperty("id", id);
        records.put(id, copy);
        return id;
    }

    public synchronized JsonObject get(long id) {
        JsonObject record = records.get(id);
        if (record == null) throw new Backend.NotFound("No record with id " + id);
        return record;
    }

    /** Writes the given fields over the record's. */
    public synchronized JsonObject save(long id, JsonObject fields) {
        JsonObject record = get(id);
        fields.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        record.addProperty("id", id);
        return record;
    }

    public JsonObject approve(long id, String status) {
        JsonObject fields = new JsonObject();
        fields.addProperty("approvalStatus", status);
        return save(id, fields);
    }

    /** The records that every non-null criterion keeps. */
    public synchronized List<JsonObject> find(JsonObject criteria) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records.values()) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
                if (c.getValue().isJsonNull() || PAGING.contains(c.getKey())) continue;
                BiPredicate<JsonObject, JsonElement> test = filters.get(c.getKey());
                keep &= test != null ? test.test(record, c.getValue()) : c.getValue().equals(record.get(c.getKey()));
            }
            if (keep) found.add(record);
        }
        if (criteria.has("sortOrder") && "desc".equals(criteria.get("sortOrder").getAsString())) {
            found.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsLong()).reversed());
        }
        return found;
    }

    /** One page of what the criteria keep, as the app's list replies carry it. */
    public JsonObject list(JsonObject criteria) {
        List<JsonObject> found = find(criteria);
        int size = criteria.has("recordsPerPage") ? criteria.get("recordsPerPage").getAsInt() : Math.max(found.size(), 1);
        int page = criteria.has("pageNumber") ? criteria.get("pageNumber").getAsInt() : 0;
        int totalPages = (found.size() + size - 1) / size;
        JsonObject data = new JsonObject();
        data.add("content", Backend.array(found.subList(Math.min(page * size, found.size()), Math.min((page + 1) * size, found.size()))));
        data.addProperty("pageNumber", page);
        data.addProperty("totalPages", totalPages);
        data.addProperty("totalElements", found.size());
        data.addProperty("last", page >= totalPages - 1);
        return data;
    }
}
