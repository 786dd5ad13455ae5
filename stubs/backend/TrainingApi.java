/*
 * Part of the backend stand-in (see Backend): the trainings' calls. A training is listed from its
 * fromDate to its toDate, in the user's list or, when marked "other", in the list of other
 * trainings; opening its details marks it seen, and a comment is added to its activities.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class TrainingApi {

    static void register(Backend backend) {
        Resource trainings = backend.resource("training").dateRange("fromDate", "toDate")
                .filter("other", (r, v) -> v.getAsBoolean() == (r.has("other") && r.get("other").getAsBoolean()));
        backend.post("api/training/list", request -> {
            request.body.addProperty("other", false);
            return trainings.list(request.body);
        });
        backend.post("api/training/other-list", request -> {
            request.body.addProperty("other", true);
            return trainings.list(request.body);
        });
        backend.get("api/training/{id}", request -> {
            JsonObject training = trainings.get(request.id());
            training.addProperty("seen", true);
            return Map.of("training", training);
        });
        backend.post("api/training/activity/add", request -> {
            JsonObject training = trainings.get(request.body.getAsJsonObject("training").get("id").getAsLong());
            if (!training.has("activities") || !training.get("activities").isJsonArray()) {
                training.add("activities", new JsonArray());
            }
            JsonArray activities = training.getAsJsonArray("activities");
            JsonObject activity = new JsonObject();
            long id = 1;
            for (int i = 0; i < activities.size(); i++) {
                JsonObject other = activities.get(i).getAsJsonObject();
                if (other.has("id")) id = Math.max(id, other.get("id").getAsLong() + 1);
            }
            activity.addProperty("id", id);
            activity.add("comment", request.body.get("comment"));
            activity.addProperty("createdAt", new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
            activities.add(activity);
            return Map.of("id", id);
        });
    }
}
