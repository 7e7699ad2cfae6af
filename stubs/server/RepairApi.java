/*
 * Part of the server stand-in (StubServer). Repair reports (incidents): the houses to report for,
 * the images' upload, the report itself, the user's reports, their detail, closing and appraising.
 * The images are stored by name (with their data, which GET /images/NAME serves); a report keeps the addresses the upload
 * answered. The app's keys carry other values than their
 * names say (RepairPresenter passes them by position): see each handler.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;

final class RepairApi {

    private RepairApi() {
    }

    static void register(StubServer server) {
        server.register("getHouses", RepairApi::getHouses);
        server.register("uploadImage", RepairApi::uploadImage);
        server.register("submitReport", RepairApi::submitReport);
        server.register("getIncidentList", RepairApi::getIncidentList);
        server.register("getIncidentDetail", RepairApi::getIncidentDetail);
        server.register("closeIncident", RepairApi::closeIncident);
        server.register("submitAppraise", RepairApi::submitAppraise);
    }

    /** userId = the community, userToken = the user: the user's houses there, with BindingCount. */
    static JsonElement getHouses(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "userId");
        return HouseApi.houses(db, StubServer.require(params, "userToken"), communityId);
    }

    /** uploadToken = the community, images = [{name, data (base64)}]: keeps each image, answers their addresses, comma-separated. */
    static JsonElement uploadImage(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "uploadToken");
        JsonArray images = db.getAsJsonArray("images");
        StringBuilder names = new StringBuilder();
        for (JsonElement e : JsonParser.parseString(StubServer.require(params, "images")).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject image = new JsonObject();
            image.addProperty("Name", StubServer.newId(images, "Name", "img") + "_" + sent.get("name").getAsString());
            image.addProperty("CommID", communityId);
            image.addProperty("Data", sent.get("data").getAsString());
            images.add(image);
            names.append(names.length() == 0 ? "" : ",").append(StubServer.url("images/" + image.get("Name").getAsString()));
        }
        return StubServer.text(names.toString());
    }

    /**
     * id = the community, communityId = the customer, houseId = the content, remark = the room ("0"
     * for the public area), type = the phone, contacts = the images' names, telephone = the visit
     * time, images = the contact's name.
     */
    static JsonElement submitReport(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "id");
        String content = StubServer.require(params, "houseId");
        JsonArray repairs = db.getAsJsonArray("repairs");
        JsonObject room = StubServer.find(db.getAsJsonArray("rooms"), "RoomID", params.get("remark"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject report = new JsonObject();
        report.addProperty("IncidentID", StubServer.newId(repairs, "IncidentID", "i"));
        report.addProperty("IncidentNum", "BS" + now.substring(0, 10).replace("-", "") + (repairs.size() + 1));
        report.addProperty("CommID", communityId);
        report.addProperty("CustID", params.get("communityId"));
        report.addProperty("RoomID", params.get("remark"));
        report.addProperty("RoomName", room == null ? "公区" : room.get("RoomSign").getAsString());
        report.addProperty("IncidentContent", content);
        report.addProperty("IncidentImgs", params.get("contacts"));
        report.addProperty("Phone", params.get("type"));
        report.addProperty("ReserveDate", params.get("telephone"));
        report.addProperty("CustName", params.get("images"));
        report.addProperty("IncidentDate", now);
        report.addProperty("IncidentMode", "客户线上报事");
        report.addProperty("State", "已受理");
        repairs.add(report);
        return StubServer.text("报事提交成功");
    }

    /** communityId, userId: the reports of the user's houses' customers in the community, newest first. */
    static JsonElement getIncidentList(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "communityId");
        String userId = StubServer.require(params, "userId");
        Set<String> customers = new HashSet<>();
        for (JsonElement e : StubServer.select(db.getAsJsonArray("houses"), "UserId", userId)) {
            customers.add(e.getAsJsonObject().get("CustID").getAsString());
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("repairs")) {
            JsonObject report = e.getAsJsonObject();
            if (communityId.equals(report.get("CommID").getAsString()) && customers.contains(report.get("CustID").getAsString())) {
                answer.add(report);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = answer.size() - 1; i >= 0; i--) newestFirst.add(answer.get(i));
        return newestFirst;
    }

    /** communityId, userId, incidentId: a one-report list. */
    static JsonElement getIncidentDetail(Map<String, String> params, JsonObject db) throws ApiError {
        JsonArray answer = new JsonArray();
        answer.add(report(params, db));
        return answer;
    }

    /** communityId, incidentId: an accepted report is cancelled. */
    static JsonElement closeIncident(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject report = report(params, db);
        if (!"已受理".equals(report.get("State").getAsString())) throw new ApiError("该报事不能取消");
        report.addProperty("State", "取消");
        return StubServer.text("报事已取消");
    }

    /** communityId, incidentId, serviceQuality, content: a finished report, not yet appraised, is appraised. */
    static JsonElement submitAppraise(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject report = report(params, db);
        String quality = StubServer.require(params, "serviceQuality");
        if (!"完成".equals(report.get("State").getAsString()) || report.has("ServiceQuality")) throw new ApiError("该报事不能评价");
        report.addProperty("ServiceQuality", quality);
        report.addProperty("ReplyContent", StubServer.require(params, "content"));
        return StubServer.text("评价成功");
    }

    private static JsonObject report(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject report = StubServer.find(db.getAsJsonArray("repairs"), "IncidentID", StubServer.require(params, "incidentId"));
        if (report == null || !report.get("CommID").getAsString().equals(StubServer.require(params, "communityId"))) {
            throw new ApiError("报事不存在");
        }
        return report;
    }
}
