package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.StubServer.ApiError;

/** The notices screen's list: a community's notices (NotifyInfoBean's fields), newest first. */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(StubServer server) {
        server.register("getNotifyList", NoticeApi::getNotifyList);
    }

    /** communityId. */
    static JsonElement getNotifyList(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "communityId");
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("notices")) {
            if (communityId.equals(e.getAsJsonObject().get("CommID").getAsString())) {
                notices.add(e.getAsJsonObject());
            }
        }
        Collections.sort(notices, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("IssueDate").getAsString().compareTo(a.get("IssueDate").getAsString());
            }
        });
        JsonArray answer = new JsonArray();
        for (JsonObject notice : notices) {
            JsonObject copy = notice.deepCopy();
            copy.remove("CommID");
            answer.add(copy);
        }
        return answer;
    }
}
