/*
 * Part of the backend stand-in (see Backend): the core calls — device push tokens, the
 * organization's app record and feature settings, segments and sub-segments, the connection
 * check, file uploads, and the log service (device logs kept, logs searched).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CoreApi {

    static void register(Backend backend) {
        Resource tokens = backend.resource("userFirebaseInfo");
        backend.post("api/user-firebase-info/add", r -> Map.of("id", tokens.add(r.body)));
        backend.post("api/user-firebase-info/approve", r -> {
            JsonObject token = new JsonObject();
            token.add("token", r.body.get("token"));
            List<JsonObject> found = tokens.find(token);
            if (found.isEmpty()) throw new Backend.NotFound("No such token");
            found.forEach(t -> tokens.approve(t.get("id").getAsLong(), "APPROVED"));
            return Map.of("success", true);
        });

        Resource organizations = backend.resource("organization");
        backend.get("api/organization/android-app-info/{key}",
                r -> Map.of("organization", organizations.get(Long.parseLong(r.path.get("key")))));
        Resource settings = backend.resource("organizationSettings");
        backend.post("api/organization-settings/list", r -> settings.list(r.body));

        Resource segments = backend.resource("segment");
        backend.post("api/segment/list", r -> segments.list(r.body));
        Resource subSegments = backend.resource("subSegment");
        backend.post("api/sub-segment/list", r -> subSegments.list(r.body));

        backend.get("api/connection/check",
                r -> Map.of("serverTime", new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date())));

        Resource files = backend.resource("file");
        backend.post("api/file/upload", r -> Map.of("id", files.add(file(r, null))));
        backend.post("api/file/upload/{key}", r -> Map.of("id", files.add(file(r, r.path.get("key")))));

        // The app sends days as dd-MM-yyyy here; the logs carry yyyy-MM-dd'T'HH:mm:ss.
        Resource logs = backend.resource("log")
                .filter("logTagFilter", (log, tag) -> log.has("logTag") && tag.getAsString().equals(log.get("logTag").getAsString()))
                .filter("fromDate", (log, day) -> log.has("logTime") && log.get("logTime").getAsString().substring(0, 10).compareTo(isoDay(day)) >= 0)
                .filter("toDate", (log, day) -> log.has("logTime") && log.get("logTime").getAsString().substring(0, 10).compareTo(isoDay(day)) <= 0);
        backend.post("api/log/search", r -> Backend.array(logs.find(r.body)));
        backend.post("api/log/upload", r -> {
            JsonArray sent = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement log : sent) {
                JsonObject entry = log.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.add("logTag", entry.get("tag"));
                kept.add("message", entry.get("message"));
                kept.addProperty("logTime", isoTime(entry.get("logTime").getAsString()));
                logs.add(kept);
            }
            return Map.of("success", true);
        });
    }

    /** The record of an uploaded file: its name and size, from the multipart body. */
    private static JsonObject file(Backend.Request request, String key) {
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
        if (!name.find()) throw new IllegalArgumentException("No file in the request");
        int start = body.indexOf("\r\n\r\n", name.end()) + 4;
        int end = body.lastIndexOf("\r\n--");
        JsonObject file = new JsonObject();
        file.addProperty("name", name.group(1));
        file.addProperty("size", Math.max(end - start, 0));
        file.addProperty("key", key);
        return file;
    }

    /** A device log time (dd-MM-yyyy hh:mm a) as the log service keeps it. */
    private static String isoTime(String time) {
        try {
            return new SimpleDateFormat(Backend.DATE_FORMAT).format(new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad log time " + time);
        }
    }

    private static String isoDay(JsonElement day) {
        String[] part = day.getAsString().split("-");
        return part[0].length() == 4 ? day.getAsString() : part[2] + "-" + part[1] + "-" + part[0];
    }
}
