/*
 * Part of the server stand-in (StubServer). Cities, communities, a community's buildings and rooms, and the users' houses: binding (an owner
 * proves it by the owner's name the room holds), the list of a user's houses with how many are
 * bound to each room, and unbinding.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.StubServer.ApiError;

import static server.StubServer.select;

final class HouseApi {

    private HouseApi() {
    }

    static void register(StubServer server) {
        server.register("getCityList", HouseApi::getCityList);
        server.register("getCommunityList", HouseApi::getCommunityList);
        server.register("getCommunity", HouseApi::getCommunity);
        server.register("getHouseList", HouseApi::getHouseList);
        server.register("getRoomSign", HouseApi::getRoomSign);
        server.register("bindHouse", HouseApi::bindHouse);
        server.register("requestHouse", HouseApi::requestHouse);
        server.register("unbindHouse", HouseApi::unbindHouse);
    }

    static JsonElement getCityList(Map<String, String> params, JsonObject db) {
        return db.getAsJsonArray("cities");
    }

    /** city: its communities. */
    static JsonElement getCommunityList(Map<String, String> params, JsonObject db) throws ApiError {
        return select(db.getAsJsonArray("communities"), "City", StubServer.require(params, "city"));
    }

    /** communityId: the community. */
    static JsonElement getCommunity(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject community = StubServer.find(db.getAsJsonArray("communities"), "Id", StubServer.require(params, "communityId"));
        if (community == null) throw new ApiError("小区不存在");
        return community;
    }

    /** communityId: its buildings with their units and floors. */
    static JsonElement getHouseList(Map<String, String> params, JsonObject db) throws ApiError {
        return select(db.getAsJsonArray("buildings"), "CommID", StubServer.require(params, "communityId"));
    }

    /** communityId, buildSum, unitSum, floorSum: the rooms on that floor. */
    static JsonElement getRoomSign(Map<String, String> params, JsonObject db) throws ApiError {
        JsonArray rooms = select(db.getAsJsonArray("rooms"), "CommId", StubServer.require(params, "communityId"));
        rooms = select(rooms, "BuildSNum", StubServer.require(params, "buildSum"));
        rooms = select(rooms, "UnitSNum", StubServer.require(params, "unitSum"));
        return select(rooms, "FloorSNum", StubServer.require(params, "floorSum"));
    }

    /** communityId, roomId, userId, identity ("1" owner, "2" tenant), name. */
    static JsonElement bindHouse(Map<String, String> params, JsonObject db) throws ApiError {
        String userId = StubServer.require(params, "userId");
        String name = StubServer.require(params, "name");
        boolean owner = "1".equals(StubServer.require(params, "identity"));
        JsonObject room = StubServer.find(db.getAsJsonArray("rooms"), "RoomID", StubServer.require(params, "roomId"));
        if (room == null || !room.get("CommId").getAsString().equals(StubServer.require(params, "communityId"))) {
            throw new ApiError("房屋不存在");
        }
        StubServer.account(db, "Id", userId);
        JsonArray houses = db.getAsJsonArray("houses");
        for (JsonElement e : select(houses, "UserId", userId)) {
            if (e.getAsJsonObject().get("RoomID").equals(room.get("RoomID"))) throw new ApiError("该房屋已绑定");
        }
        if (owner && !name.equals(room.get("CustName").getAsString())) throw new ApiError("业主姓名不符");
        JsonObject community = StubServer.find(db.getAsJsonArray("communities"), "Id", room.get("CommId").getAsString());
        JsonObject house = new JsonObject();
        house.addProperty("RelationID", StubServer.newId(houses, "RelationID", "rel"));
        house.addProperty("UserId", userId);
        house.add("CommID", community.get("CommID"));
        house.add("CommunityID", community.get("Id"));
        house.add("CommName", community.get("CommName"));
        house.add("RoomID", room.get("RoomID"));
        house.add("RoomSign", room.get("RoomSign"));
        house.add("CustID", room.get("CustID"));
        house.add("CustName", room.get("CustName"));
        house.addProperty("MemberName", "");
        house.addProperty("TenantName", owner ? "" : name);
        house.addProperty("IsCust", owner ? 1 : 0);
        house.addProperty("IsHousehold", 0);
        house.addProperty("IsTenant", owner ? 0 : 1);
        houses.add(house);
        return StubServer.text("绑定成功");
    }

    /**
     * communityId, userId, mobile: the user's houses, those in the asked community first, each with
     * BindingCount, the room's bindings.
     */
    static JsonElement requestHouse(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = params.get("communityId");
        JsonArray first = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : houses(db, StubServer.require(params, "userId"), null)) {
            (e.getAsJsonObject().get("CommunityID").getAsString().equals(communityId) ? first : others).add(e);
        }
        first.addAll(others);
        return first;
    }

    /** Copies of the user's houses, in the community unless it is null, each with BindingCount. */
    static JsonArray houses(JsonObject db, String userId, String communityId) {
        JsonArray houses = db.getAsJsonArray("houses");
        JsonArray mine = new JsonArray();
        for (JsonElement e : select(houses, "UserId", userId)) {
            JsonObject house = e.getAsJsonObject().deepCopy();
            if (communityId != null && !communityId.equals(house.get("CommID").getAsString())) continue;
            house.addProperty("BindingCount", String.valueOf(select(houses, "RoomID", house.get("RoomID").getAsString()).size()));
            mine.add(house);
        }
        return mine;
    }

    /** relationId, communityId (the community the user has chosen, not always the house's). */
    static JsonElement unbindHouse(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject house = StubServer.find(db.getAsJsonArray("houses"), "RelationID", StubServer.require(params, "relationId"));
        StubServer.require(params, "communityId");
        if (house == null) throw new ApiError("房屋不存在");
        db.getAsJsonArray("houses").remove(house);
        return StubServer.text("解绑成功");
    }
}
