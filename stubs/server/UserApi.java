/*
 * Part of the server stand-in (StubServer). The user tab's own screens: the members of a house (HouseUserActivity) and the opinions sent
 * to the property (OpinionActivity).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.StubServer.ApiError;

final class UserApi {

    private UserApi() {
    }

    static void register(StubServer server) {
        server.register("getHouseMembers", UserApi::getHouseMembers);
        server.register("submitOpinion", UserApi::submitOpinion);
    }

    /** communityId, roomId: each account bound to the room, with its name, mobile and role flags. */
    static JsonElement getHouseMembers(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "communityId");
        String roomId = StubServer.require(params, "roomId");
        JsonArray members = new JsonArray();
        for (JsonElement e : StubServer.select(StubServer.select(db.getAsJsonArray("houses"), "CommID", communityId), "RoomID", roomId)) {
            JsonObject house = e.getAsJsonObject();
            JsonObject account = StubServer.find(db.getAsJsonArray("accounts"), "Id", house.get("UserId").getAsString());
            JsonObject member = new JsonObject();
            member.add("Name", account.get("Name"));
            member.add("Mobile", account.get("Mobile"));
            member.add("IsCust", house.get("IsCust"));
            member.add("IsHousehold", house.get("IsHousehold"));
            member.add("IsTenant", house.get("IsTenant"));
            members.add(member);
        }
        return members;
    }

    /** userId, communityId (may be empty), content: keeps the opinion. */
    static JsonElement submitOpinion(Map<String, String> params, JsonObject db) throws ApiError {
        String userId = StubServer.require(params, "userId");
        StubServer.account(db, "Id", userId);
        JsonArray opinions = db.getAsJsonArray("opinions");
        JsonObject opinion = new JsonObject();
        opinion.addProperty("Id", StubServer.newId(opinions, "Id", "o"));
        opinion.addProperty("UserId", userId);
        opinion.addProperty("CommID", params.get("communityId"));
        opinion.addProperty("Content", StubServer.require(params, "content"));
        opinions.add(opinion);
        return StubServer.text("提交成功");
    }
}
