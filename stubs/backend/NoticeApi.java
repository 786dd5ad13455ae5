/*
 * Part of the backend stand-in (see Backend): the notice board's calls. A notice is shown from
 * its fromDate to its toDate; opening its details marks it seen, and the board has an update
 * while an active notice of today is unseen.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class NoticeApi {

    static void register(Backend backend) {
        Resource notices = backend.resource("noticeBoard").dateRange("fromDate", "toDate");
        backend.post("api/notice-board/list", request -> notices.list(request.body));
        backend.get("api/notice-board/has-update", request -> {
            JsonObject today = new JsonObject();
            today.addProperty("active", true);
            today.addProperty("fromDate", new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date()));
            today.add("toDate", today.get("fromDate"));
            return Map.of("hasUpdate", notices.find(today).stream().anyMatch(n -> !new JsonPrimitive(true).equals(n.get("seen"))));
        });
        backend.get("api/notice-board/{id}", request -> {
            JsonObject notice = notices.get(request.id());
            notice.addProperty("seen", true);
            return Map.of("noticeBoard", notice);
        });
    }
}
