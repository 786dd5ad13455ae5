/*
 * Part of the backend stand-in (see Backend): the users' calls. Sign-in is a plain stand-in: the
 * signed-in user is user 1 of the "user" records, or the one the app names in its User-Id header
 * (Backend.Request.user). Also the user roles, the users' vehicles and their recorded locations
 * (the last-location list answers each user's latest one).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class UsersApi {

    static final long SIGNED_IN = 1;

    static void register(Backend backend) {
        Resource users = backend.resource("user")
                .filter("userId", (r, v) -> v.equals(r.get("id")))
                .filter("userRoleId", (r, v) -> !isNull(r.get("userRole")) && v.equals(r.getAsJsonObject("userRole").get("id")))
                .filter("marketIdList", (r, v) -> {
                    if (isNull(r.get("userMarketList"))) return false;
                    for (JsonElement m : r.getAsJsonArray("userMarketList")) {
                        if (v.getAsJsonArray().contains(m.getAsJsonObject().getAsJsonObject("market").get("id"))) return true;
                    }
                    return false;
                });
        Resource roles = backend.resource("userRole");
        Resource vehicles = backend.resource("userVehicle").filter("statusFilter", (r, v) ->
                "PENDING".equals(v.getAsString()) ? isNull(r.get("isApproved"))
                        : new JsonPrimitive(true).equals(r.get("isApproved")) && new JsonPrimitive(true).equals(r.get("active")));
        Resource locations = backend.resource("location").dateRange("locationTime", "locationTime");

        backend.get("api/user/self", r -> Map.of("user", signedIn(users, r)));
        backend.get("api/user/account-status", r -> {
            signedIn(users, r).addProperty("signedIn", false);
            return Map.of("success", true);
        });
        backend.post("api/user/change-password", r -> {
            JsonObject me = signedIn(users, r);
            boolean matches = r.body.has("oldPassword") && r.body.get("oldPassword").equals(me.get("password"));
            if (matches) me.add("password", r.body.get("newPassword"));
            return Map.of("success", matches);
        });
        backend.post("api/user/update-location", r -> {
            JsonObject me = signedIn(users, r);
            me.add("attendanceLatitude", r.body.get("latitude"));
            me.add("attendanceLongitude", r.body.get("longitude"));
            return Map.of("success", true);
        });
        backend.post("api/user/upload-profile-image", r -> {
            JsonObject user = users.get(r.body.get("id").getAsLong());
            String path = "images/user-" + user.get("id").getAsLong() + "-" + Integer.toHexString(r.body.get("image").getAsString().hashCode()) + ".jpg";
            user.addProperty("image", path);
            return Map.of("image", path);
        });
        backend.get("api/user/credit-limit", r -> Map.of("creditLimit", creditLimit(signedIn(users, r), false)));
        backend.get("api/user/credit-limit-and-booked-amount", r -> Map.of("creditLimit", creditLimit(signedIn(users, r), true)));
        backend.post("api/user/search", r -> users.list(r.body));
        backend.post("api/user/list", r -> users.list(r.body));

        backend.post("api/user-role/list", r -> roles.list(r.body));
        backend.post("api/user-role/visit-list", r -> roles.list(r.body));
        backend.get("api/user-role/subordinates", r -> {
            int myRank = rank(signedIn(users, r).get("userRole"));
            List<JsonObject> below = new ArrayList<>();
            for (JsonObject role : roles.find(new JsonObject())) {
                if (rank(role) > myRank) below.add(role);
            }
            return Map.of("list", Backend.array(below));
        });

        backend.post("api/user-vehicle/user/{userId}/list", r -> {
            r.body.addProperty("userId", Long.parseLong(r.path.get("userId")));
            return vehicles.list(r.body);
        });
        backend.post("api/user-vehicle/list", r -> vehicles.list(r.body));
        backend.post("api/user-vehicle/approval", r -> {
            JsonObject fields = new JsonObject();
            fields.add("isApproved", r.body.get("approvalStatus"));
            fields.add("active", r.body.get("approvalStatus"));
            return Map.of("id", vehicles.save(r.body.get("id").getAsLong(), fields).get("id"));
        });
        backend.post("api/user-vehicle/add", r -> {
            JsonObject vehicle = r.body.deepCopy();
            vehicle.add("isApproved", JsonNull.INSTANCE);
            JsonObject user = users.get(vehicle.get("userId").getAsLong());
            vehicle.add("userName", user.get("name"));
            vehicle.add("userCode", user.get("code"));
            return Map.of("id", vehicles.add(vehicle));
        });

        // Each user's latest location among those the criteria keep.
        backend.post("api/location/last-location/list", r -> {
            Map<JsonElement, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject location : locations.find(r.body)) {
                last.merge(location.get("userId"), location, (known, l) -> time(l).compareTo(time(known)) > 0 ? l : known);
            }
            JsonObject page = new JsonObject();
            page.add("content", Backend.array(new ArrayList<>(last.values())));
            page.addProperty("last", true);
            return page;
        });
        backend.post("api/location/user-last-location", r -> {
            Map<Long, JsonObject> last = new LinkedHashMap<>();
            for (JsonElement id : r.body.getAsJsonArray("userIdList")) last.put(id.getAsLong(), null);
            for (JsonObject location : locations.find(new JsonObject())) {
                Long userId = location.get("userId").getAsLong();
                JsonObject known = last.get(userId);
                if (last.containsKey(userId) && (known == null || time(location).compareTo(time(known)) > 0)) {
                    last.put(userId, location);
                }
            }
            List<JsonObject> found = new ArrayList<>();
            last.values().stream().filter(l -> l != null).forEach(found::add);
            return Map.of("content", Backend.array(found));
        });
        backend.post("api/location/user-timeline", r -> {
            JsonObject criteria = new JsonObject();
            criteria.add("userId", r.body.get("userId"));
            criteria.add("fromDate", r.body.get("date"));
            criteria.add("toDate", r.body.get("date"));
            List<JsonObject> found = locations.find(criteria);
            found.sort(Comparator.comparing(UsersApi::time));
            return Map.of("content", Backend.array(found));
        });
    }

    /** The record of the user the app is signed in as. */
    static JsonObject signedIn(Resource users, Backend.Request request) {
        return users.get(request.user);
    }

    /**
     * Whether the user (a record's user) reports to the signed-in user of the call being answered,
     * directly or through their supervisors: each user as the users hold them, or as given when they don't.
     */
    static boolean reportsToSignedIn(JsonElement user) {
        Backend.Request request = Backend.ANSWERING.get();
        Set<JsonElement> seen = new HashSet<>();
        while (!isNull(user) && user.isJsonObject() && !isNull(user.getAsJsonObject().get("id")) && seen.add(user.getAsJsonObject().get("id"))) {
            JsonObject byId = new JsonObject();
            byId.add("userId", user.getAsJsonObject().get("id"));
            for (JsonObject known : request.backend.resource("user").find(byId)) user = known;
            user = user.getAsJsonObject().get("supervisor");
            if (!isNull(user) && user.isJsonObject() && new JsonPrimitive(request.user).equals(user.getAsJsonObject().get("id"))) return true;
        }
        return false;
    }

    /**
     * The record as a reply carries it to the signed-in user: a copy whose canApprove holds while the
     * record is undecided and its author (the field named) reports to that user, so no author approves their own.
     */
    static JsonObject approvable(JsonObject record, String author, Predicate<JsonObject> undecided) {
        JsonObject copy = record.deepCopy();
        copy.addProperty("canApprove", undecided.test(record) && reportsToSignedIn(record.get(author)));
        return copy;
    }

    /** A list page whose records answer canApprove as approvable does. */
    static JsonObject approvablePage(JsonObject page, String author, Predicate<JsonObject> undecided) {
        JsonArray content = new JsonArray();
        page.getAsJsonArray("content").forEach(r -> content.add(approvable(r.getAsJsonObject(), author, undecided)));
        page.add("content", content);
        return page;
    }

    private static boolean isNull(JsonElement value) {
        return value == null || value.isJsonNull();
    }

    private static String time(JsonObject location) {
        return location.get("locationTime").getAsString();
    }

    private static int rank(JsonElement role) {
        return isNull(role) || !role.getAsJsonObject().has("rank") ? 0 : role.getAsJsonObject().get("rank").getAsInt();
    }

    /** The user's limit and what is due; with the booked amount when asked for it. */
    private static JsonObject creditLimit(JsonObject user, boolean withBooked) {
        JsonObject limit = new JsonObject();
        limit.add("creditLimit", user.get("creditLimit"));
        limit.add("due", user.get("due"));
        if (withBooked) limit.add("bookedAmount", user.get("bookedAmount"));
        return limit;
    }
}
