/*
 * Part of the server stand-in (StubServer). The main screen and the user tab: whether the user
 * may open the community's doors (requestKeyDoor), the user's profile (getUserDetail) and the
 * user's role in a house with the house's binding count (getHouseUser). All read from "accounts",
 * "communities" and "houses" (one object per account-room binding).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.StubServer.ApiError;

final class MainApi {

    private MainApi() {
    }

    static void register(StubServer server) {
        server.register("requestKeyDoor", MainApi::requestKeyDoor);
        server.register("getUserDetail", MainApi::getUserDetail);
        server.register("getHouseUser", MainApi::getHouseUser);
    }

    /**
     * communityId, userId: the houses whose doors the user may open. Refused where the community
     * has no door access (ModuleRights not "是") or the user has no house in it.
     */
    static JsonElement requestKeyDoor(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "communityId");
        JsonObject community = StubServer.find(db.getAsJsonArray("communities"), "Id", communityId);
        if (community == null) throw new ApiError("小区不存在");
        if (!"是".equals(community.get("ModuleRights").getAsString())) throw new ApiError("该小区未开通门禁功能！");
        JsonObject account = StubServer.account(db, "Id", StubServer.require(params, "userId"));
        JsonArray houses = HouseApi.houses(db, account.get("Id").getAsString(), communityId);
        if (houses.size() == 0) throw new ApiError("您在该小区没有绑定房屋");
        return houses;
    }

    /** mobile: a list with the account's profile (UserDetailBean's fields), without its password. */
    static JsonElement getUserDetail(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject detail = StubServer.account(db, "Mobile", StubServer.require(params, "mobile")).deepCopy();
        detail.remove("Password");
        detail.remove("CommunityId");
        JsonArray list = new JsonArray();
        list.add(detail);
        return list;
    }

    /**
     * mobile, communityId, roomId: the user's role flags in that house (HouseUserBean) and
     * BindingCount, the number of accounts bound to the room.
     */
    static JsonElement getHouseUser(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject account = StubServer.account(db, "Mobile", StubServer.require(params, "mobile"));
        String roomId = StubServer.require(params, "roomId");
        JsonArray mine = HouseApi.houses(db, account.get("Id").getAsString(), StubServer.require(params, "communityId"));
        JsonObject house = StubServer.find(mine, "RoomID", roomId);
        if (house == null) throw new ApiError("您未绑定该房屋");
        JsonObject user = new JsonObject();
        user.add("IsCust", house.get("IsCust"));
        user.add("IsHousehold", house.get("IsHousehold"));
        user.add("IsTenant", house.get("IsTenant"));
        user.add("BindingCount", house.get("BindingCount"));
        return user;
    }
}
