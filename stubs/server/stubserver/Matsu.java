// Stands in for the Matsu tourism backend (https://tourism.example/matsu/mobile/...): guide beacons and
// guides in four languages with their play counts, attractions with ticket types, bookable batches with
// capacity, booking holds, reservations and ticket trades.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

class Matsu {
    private final State state;
    private final StubServer server;

    Matsu(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    void register(Map<String, Endpoint> routes) {
        String at = "/matsu/mobile/";
        routes.put(at + "getBeacons", c -> Reply.json(state.data.getAsJsonArray("guideBeacons")));
        routes.put(at + "getGuideInfo", this::getGuideInfo);
        routes.put(at + "beaconPowerLevel", c -> {
            state.powerLevels.put(c.s("beaconId"), c.s("powerLevel"));
            return Lineup.done(true);
        });
        routes.put(at + "audioGuide", c -> Reply.json(state.data.getAsJsonArray("guides")));
        routes.put(at + "guideCount", this::guideCount);
        routes.put(at + "getAttractions", c -> Reply.json(state.attractions.values().stream()
                .map(a -> State.shown(a, "slots")).collect(Collectors.toList())));
        routes.put(at + "tradeList", c -> Reply.json(state.mine(c, state.trades, t -> t.deviceKey)));
        routes.put(at + "getReservations", c -> Reply.json(state.mine(c, state.appointments, a -> a.deviceKey)));
        routes.put(at + "getBatch", this::getBatch);
        routes.put(at + "booking", this::booking);
        routes.put(at + "finishBooking", this::finishBooking);
        routes.put(at + "buyTicket", this::buyTicket);
        routes.put(at + "changePeriod", this::changePeriod);
        routes.put(at + "check", this::check);
        routes.put(at + "cancel", this::cancel);
    }

    private JsonObject guide(int guideId) {
        for (JsonElement guide : state.data.getAsJsonArray("guides")) {
            if (guide.getAsJsonObject().get("guideId").getAsInt() == guideId) return guide.getAsJsonObject();
        }
        throw new Refusal(404, "查無導覽 " + guideId);
    }

    /** The guide of the guide beacon whose id ("major-minor") is sent. */
    private Reply getGuideInfo(Call c) {
        for (JsonElement beacon : state.data.getAsJsonArray("guideBeacons")) {
            if (beacon.getAsJsonObject().get("uuid").getAsString().equals(c.p("uuid"))) {
                return Reply.json(State.shown(guide(beacon.getAsJsonObject().get("guideId").getAsInt()), "display", "order"));
            }
        }
        throw new Refusal(404, "查無導覽信標");
    }

    /** Counts one play of a guide in a language (tw, en, jp, kr); answers the new count. */
    private Reply guideCount(Call c) {
        String key = guide(c.i("guideId")).get("guideId").getAsInt() + "/" + c.s("lang");
        return Reply.text(state.guideCounts.merge(key, 1, Integer::sum));
    }

    private JsonObject attraction(int id) {
        JsonObject attraction = state.attractions.get(id);
        if (attraction == null) throw new Refusal(404, "查無景點 " + id);
        return attraction;
    }

    /** Gives back the places of holds that ran out. */
    private void expireHolds() {
        state.holds.values().removeIf(hold -> {
            boolean expired = state.now().isAfter(hold.expires);
            if (expired) state.batches.get(hold.batchId).vacancy += hold.count;
            return expired;
        });
    }

    private Reply getBatch(Call c) {
        expireHolds();
        int id = attraction(c.i("attractionId")).get("attractionId").getAsInt();
        return Reply.json(state.batches.values().stream().filter(b -> b.attractionId == id && b.opens.isAfter(state.now()))
                .sorted(Comparator.comparing(b -> b.opens)).collect(Collectors.toList()));
    }

    /** A batch that can still be booked by count people; 711 when it is full. */
    private State.Batch open(int batchId, int count) {
        expireHolds();
        State.Batch batch = state.batches.get(batchId);
        if (batch == null || !batch.opens.isAfter(state.now())) throw new Refusal(409, "此梯次已無法預約");
        if (count < 1 || count > attraction(batch.attractionId).get("maxNumber").getAsInt()) throw new Refusal(400, "人數不符");
        if (batch.vacancy < count) throw new Refusal(711, "此梯次名額已滿");
        return batch;
    }

    /** Holds places in a batch for a while and answers the token that confirms them. */
    private Reply booking(Call c) {
        State.Hold hold = new State.Hold();
        hold.deviceKey = state.device(c).deviceKey;
        hold.count = c.i("numberOfCustomers");
        State.Batch batch = open(c.i("batchId"), hold.count);
        hold.batchId = batch.batchId;
        hold.token = UUID.randomUUID().toString();
        hold.expires = state.now().plusMinutes(state.data.get("bookingHoldMinutes").getAsInt());
        batch.vacancy -= hold.count;
        state.holds.put(hold.token, hold);
        return Reply.text(hold.token);
    }

    /** The hold of a booking token, taken off the holds; 712 when it ran out or is unknown. */
    private State.Hold hold(Call c) {
        expireHolds();
        State.Hold hold = state.holds.get(String.valueOf(c.p("bookingToken")));
        if (hold == null || !hold.deviceKey.equals(state.device(c).deviceKey)) throw new Refusal(712, "預約已逾時，請重新選擇梯次");
        state.holds.remove(hold.token);
        state.batches.get(hold.batchId).vacancy += hold.count;
        return hold;
    }

    /** Puts back a hold taken off by hold(c) when what it was taken for is refused. */
    private void restore(State.Hold hold) {
        state.holds.put(hold.token, hold);
        state.batches.get(hold.batchId).vacancy -= hold.count;
    }

    /**
     * Confirms a reservation without payment, with the visitor's contact details. The app books an
     * attraction of type 3 this way too (ReserveFacilityManager lists it as type 2).
     */
    private Reply finishBooking(Call c) {
        State.Hold hold = hold(c);
        return Reply.json(contact(c, state.reserve(hold.deviceKey, state.batches.get(hold.batchId), hold.count)));
    }

    private State.Appointment contact(Call c, State.Appointment appointment) {
        appointment.name = c.s("name");
        appointment.phone = c.s("phone");
        appointment.email = c.s("email");
        appointment.remark = c.s("remark");
        return appointment;
    }

    /**
     * Buys an attraction's tickets (tickets: [{ticketId, amount}]) with a card token (prime); with a booking
     * token the held reservation is confirmed on the same trade, without one the tickets are held as a
     * reservation of the day (the app's reservation list shows, checks in and refunds type-1 tickets).
     */
    private Reply buyTicket(Call c) {
        String key = state.device(c).deviceKey;
        JsonObject attraction = attraction(c.i("attractionId"));
        State.Trade trade = state.newTrade(key, attraction, JsonParser.parseString(c.p("tickets")).getAsJsonArray(),
                c.i("paymentType"));
        State.Hold hold = c.p("bookingToken") == null ? null : hold(c);
        if (!server.payments.settle(c.p("prime"), trade.totalPrice)) {
            state.trades.remove(trade);
            if (hold != null) restore(hold);
            throw new Refusal(402, "付款失敗：未完成付款");
        }
        JsonObject reply = StubServer.GSON.toJsonTree(trade).getAsJsonObject();
        State.Appointment appointment = contact(c, hold != null ? state.reserve(key, state.batches.get(hold.batchId), hold.count)
                : state.dayTicket(key, attraction));
        appointment.tradeId = trade.tradeId;
        if (hold != null) reply.add("reserveInfo", StubServer.GSON.toJsonTree(appointment));
        return Reply.json(reply);
    }

    /** The calling device's reservation of the seqId sent. */
    private State.Appointment appointment(Call c) {
        String key = state.device(c).deviceKey;
        return state.appointments.stream().filter(a -> a.seqId == c.i("seqId") && a.deviceKey.equals(key)).findFirst()
                .orElseThrow(() -> new Refusal(404, "查無預約"));
    }

    private Reply changePeriod(Call c) {
        State.Appointment appointment = appointment(c);
        if (appointment.status != 1) throw new Refusal(409, "此預約無法變更");
        State.Batch batch = open(c.i("batchId"), appointment.numberOfCustomers);
        if (batch.attractionId != appointment.attractionId) throw new Refusal(400, "梯次不屬於此景點");
        state.batches.get(appointment.batchId).vacancy += appointment.numberOfCustomers;
        appointment.moveTo(batch);
        return Reply.json(appointment);
    }

    /** Checks a reservation in on its day. */
    private Reply check(Call c) {
        State.Appointment appointment = appointment(c);
        LocalDate day = State.date(appointment.reservationDate), today = state.now().toLocalDate();
        if (appointment.status != 1) throw new Refusal(409, "此預約已使用或已取消");
        if (day.isAfter(today)) throw new Refusal(409, "尚未到預約日期");
        if (day.isBefore(today)) throw new Refusal(409, "預約已過期");
        appointment.status = 2;
        appointment.actualUseTime = state.millis(state.now()) / 1000;
        return Reply.json(appointment);
    }

    /** Cancels a reservation not yet past, giving its places back; answers it as vo.TicketReserveInfo. */
    private Reply cancel(Call c) {
        State.Appointment a = appointment(c);
        if (a.status != 1 || State.date(a.reservationDate).isBefore(state.now().toLocalDate())) {
            throw new Refusal(409, "此預約無法取消");
        }
        a.status = 3;
        a.cancelTime = state.millis(state.now());
        if (state.batches.containsKey(a.batchId)) state.batches.get(a.batchId).vacancy += a.numberOfCustomers;
        JsonObject info = StubServer.GSON.toJsonTree(a).getAsJsonObject();
        info.addProperty("deviceKey", a.deviceKey);
        info.addProperty("reservationTime", String.valueOf(a.reservationTime));
        info.addProperty("actualUseTime", String.valueOf(a.actualUseTime));
        info.addProperty("cancelBy", "user");
        for (String key : new String[] {"reservationDate", "openTime", "closeTime", "tradeId"}) info.remove(key);
        return Reply.json(info);
    }
}
