/*
 * Part of the server stand-in (StubServer). The bills: each house's fees (PaymentBillBean's fields plus CommID and RoomID), their totals and
 * the Alipay order for the chosen ones. IsCharge 0 is unpaid, 1 paid. The order only describes the
 * bills: Alipay's stand-in answers unpaid, so nothing here marks a bill paid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import server.StubServer.ApiError;

final class BillApi {

    private BillApi() {
    }

    static void register(StubServer server) {
        server.register("getDebtsFeesList", (p, db) -> fees(p, db, 0));
        server.register("getFeesHistoryList", (p, db) -> fees(p, db, 1));
        server.register("getFeesTotal", BillApi::getFeesTotal);
        server.register("getAliPayInfo", BillApi::getAliPayInfo);
    }

    /** communityId, houseId (the room): the house's fees with the given IsCharge. */
    static JsonElement fees(Map<String, String> params, JsonObject db, int isCharge) throws ApiError {
        String communityId = StubServer.require(params, "communityId");
        String roomId = StubServer.require(params, "houseId");
        JsonArray fees = StubServer.select(StubServer.select(db.getAsJsonArray("fees"), "CommID", communityId), "RoomID", roomId);
        return StubServer.select(fees, "IsCharge", String.valueOf(isCharge));
    }

    /**
     * communityId, houseId (the room), paylist (the app sends none: all the room's fees): answers
     * the room's unpaid debts and the prepaid amounts its fees used (PayAmountBean).
     */
    static JsonElement getFeesTotal(Map<String, String> params, JsonObject db) throws ApiError {
        return total(db, StubServer.require(params, "communityId"), StubServer.require(params, "houseId"));
    }

    /** {PrecAmount, DebtsAmount} summed over the room's fees in the community. */
    static JsonObject total(JsonObject db, String communityId, String roomId) {
        double debts = 0;
        double prec = 0;
        for (JsonElement e : StubServer.select(StubServer.select(db.getAsJsonArray("fees"), "CommID", communityId), "RoomID", roomId)) {
            debts += e.getAsJsonObject().get("DebtsAmount").getAsDouble();
            prec += e.getAsJsonObject().get("PrecAmount").getAsDouble();
        }
        JsonObject total = new JsonObject();
        total.addProperty("PrecAmount", prec);
        total.addProperty("DebtsAmount", debts);
        return total;
    }

    /**
     * CommunityId, FeeId (comma-joined), CustId (the house's customer): one order for the fees'
     * debts, or none when one of them is paid already (the bill is locked).
     */
    static JsonElement getAliPayInfo(Map<String, String> params, JsonObject db) throws ApiError {
        String communityId = StubServer.require(params, "CommunityId");
        String custId = StubServer.require(params, "CustId");
        JsonArray orders = new JsonArray();
        StringBuilder subject = new StringBuilder();
        double total = 0;
        for (String feeId : StubServer.require(params, "FeeId").split(",")) {
            JsonObject fee = StubServer.find(db.getAsJsonArray("fees"), "FeesID", feeId);
            if (fee == null || !fee.get("CommID").getAsString().equals(communityId)) throw new ApiError("账单不存在");
            JsonObject room = StubServer.find(db.getAsJsonArray("rooms"), "RoomID", fee.get("RoomID").getAsString());
            if (room == null || !custId.equals(room.get("CustID").getAsString())) throw new ApiError("账单不属于该住户");
            if (fee.get("IsCharge").getAsInt() == 1) return orders;
            subject.append(subject.length() == 0 ? "" : ",").append(fee.get("CostName").getAsString());
            total += fee.get("DebtsAmount").getAsDouble();
        }
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", communityId + "-" + params.get("FeeId").trim().replace(',', '-'));
        order.addProperty("subject", subject.toString());
        order.addProperty("total_fee", String.format(Locale.ROOT, "%.2f", total));
        orders.add(order);
        return orders;
    }
}
