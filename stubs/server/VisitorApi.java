/*
 * Part of the server stand-in (StubServer). Visitor passes: createVisitor makes one for a house the user is bound to and keeps it in
 * "visitors", with a 6-digit code for the gate.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import server.StubServer.ApiError;

final class VisitorApi {

    private static final Random RANDOM = new Random();

    private VisitorApi() {
    }

    static void register(StubServer server) {
        server.register("createVisitor", VisitorApi::createVisitor);
    }

    /**
     * communityID, custID (the user's Id), relationID (the house binding), visitorName, identity
     * (1 owner, 0 tenant), startTime, endTime: answers the pass (CallerBean's fields).
     */
    static JsonElement createVisitor(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "communityID");
        String userId = StubServer.require(params, "custID");
        JsonObject house = StubServer.find(db.getAsJsonArray("houses"), "RelationID", StubServer.require(params, "relationID"));
        if (house == null || !house.get("UserId").getAsString().equals(userId)
                || !house.get("CommID").getAsString().equals(communityId)) {
            throw new ApiError("房屋信息错误");
        }
        String start = StubServer.require(params, "startTime");
        String end = StubServer.require(params, "endTime");
        if (end.compareTo(start) <= 0) throw new ApiError("结束时间须晚于开始时间");
        JsonArray visitors = db.getAsJsonArray("visitors");
        String code;
        do {
            code = String.valueOf(100000 + RANDOM.nextInt(900000));
        } while (StubServer.find(visitors, "PassCode", code) != null);
        JsonObject visitor = new JsonObject();
        visitor.addProperty("VisitorID", StubServer.newId(visitors, "VisitorID", "v"));
        visitor.addProperty("CommunityID", communityId);
        visitor.addProperty("CustID", userId);
        visitor.addProperty("RelationID", house.get("RelationID").getAsString());
        visitor.addProperty("RoomID", house.get("RoomID").getAsString());
        visitor.addProperty("VisitorName", StubServer.require(params, "visitorName"));
        visitor.addProperty("Identity", Integer.parseInt(StubServer.require(params, "identity")));
        visitor.addProperty("StartTime", start);
        visitor.addProperty("EndTime", end);
        visitor.addProperty("PassCode", code);
        visitors.add(visitor);
        return visitor.deepCopy();
    }
}
