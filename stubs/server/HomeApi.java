/*
 * Part of the server stand-in (StubServer). The home screen: the community's banners and
 * notices, the unread notice count, the house's title and debts.
 */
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

final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer server) {
        server.register("getBanners", HomeApi::getBanners);
        server.register("getNotices", HomeApi::getNotices);
        server.register("getNoticeCount", HomeApi::getNoticeCount);
        server.register("getHouseInfo", HomeApi::getHouseInfo);
        server.register("getFeesNumber", HomeApi::getFeesNumber);
    }

    private static JsonObject community(JsonObject db, String communityId) throws ApiError {
        JsonObject community = StubServer.find(db.getAsJsonArray("communities"), "Id", communityId);
        if (community == null) throw new ApiError("小区不存在");
        return community;
    }

    /** communityId: the community's banners {Id, Title, ContentURL, ImageURL}. */
    static JsonElement getBanners(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = community(db, StubServer.require(params, "communityId")).get("Id").getAsString();
        JsonArray banners = new JsonArray();
        for (JsonElement banner : StubServer.select(db.getAsJsonArray("banners"), "CommID", communityId)) {
            JsonObject copy = banner.getAsJsonObject().deepCopy();
            copy.remove("CommID");
            banners.add(copy);
        }
        return banners;
    }

    private static List<JsonObject> notices(JsonObject db, String communityId) throws ApiError {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement e : StubServer.select(db.getAsJsonArray("notices"), "CommID", community(db, communityId).get("Id").getAsString())) {
            notices.add(e.getAsJsonObject());
        }
        Collections.sort(notices, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("IssueDate").getAsString().compareTo(a.get("IssueDate").getAsString());
            }
        });
        return notices;
    }

    /** communityId, page (from 1), size: that page of the community's notices, newest first. */
    static JsonElement getNotices(Map<String, String> params, JsonObject db) throws ApiError {
        List<JsonObject> notices = notices(db, StubServer.require(params, "communityId"));
        int page = Integer.parseInt(StubServer.require(params, "page"));
        int size = Integer.parseInt(StubServer.require(params, "size"));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < page * size && i < notices.size(); i++) {
            JsonObject copy = notices.get(i).deepCopy();
            copy.remove("CommID");
            answer.add(copy);
        }
        return answer;
    }

    /** communityId: the number of the community's unread notices, as text. */
    static JsonElement getNoticeCount(Map<String, String> params, JsonObject db) throws ApiError {
        int count = 0;
        for (JsonObject notice : notices(db, StubServer.require(params, "communityId"))) {
            if (notice.get("IsRead").getAsInt() == 0) count++;
        }
        return StubServer.text(String.valueOf(count));
    }

    /** communityId, roomId (may be empty): the title, the community's name and the room's sign. */
    static JsonElement getHouseInfo(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject community = community(db, StubServer.require(params, "communityId"));
        String title = community.get("CommName").getAsString();
        String roomId = params.get("roomId");
        if (roomId != null && !roomId.isEmpty()) {
            JsonObject room = StubServer.find(db.getAsJsonArray("rooms"), "RoomID", roomId);
            if (room == null || !room.get("CommId").getAsString().equals(community.get("Id").getAsString())) {
                throw new ApiError("该小区下无此房屋");
            }
            title += " " + room.get("RoomSign").getAsString();
        }
        return StubServer.text(title);
    }

    /** communityId, roomId (may be empty): {PrecAmount, DebtsAmount} summed over the room's fees. */
    static JsonElement getFeesNumber(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = community(db, StubServer.require(params, "communityId")).get("Id").getAsString();
        String roomId = params.get("roomId");
        return BillApi.total(db, communityId, roomId == null ? "" : roomId);
    }

}
