// Stands in for the lineup backend (https://lineup.example/lineup/... and service.example's push-token
// registry lineup/pns/doinsert): devices and profiles, sites and beacons, facilities with their virtual
// queues, queue tickets, coupons, site tickets, restaurant menus and orders, and the click/location logs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

/**
 * Answers every /lineup/ path from the shared State, which holds devices, queues, tickets, coupons
 * and orders; server is used only for its payments, which settle the card token for ticket and
 * food orders.
 */
class Lineup {
    /**
     * Ticket status strings: a queue ticket still held, and one cut at the gate; only held tickets
     * count, move or cancel.
     */
    private static final String LINEUPED = "已取票", USED = "已使用";
    private final State state;
    private final StubServer server;

    Lineup(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * Each path maps to one handler; putting the same path again would replace the earlier one.
     */
    void register(Map<String, Endpoint> routes) {
        String at = "/lineup/";
        // The reply is a quoted JSON string, "1" when the device key is known and "0" when not,
        // not a bare number.
        routes.put(at + "checkDeviceKey", c -> Reply.text("\"" + (state.devices.containsKey(c.p("deviceKey")) ? 1 : 0) + "\""));
        routes.put(at + "createNewUser", c -> Reply.text(state.newDevice(c.s("gender"),
                c.s("nationality"), c.s("birthday"))));
        routes.put(at + "getUserInfo", c -> Reply.json(profile(state.device(c))));
        routes.put(at + "updateUserInfo", this::updateUserInfo);
        routes.put(at + "doSaveParking", this::saveParking);
        routes.put(at + "pns/doinsert", this::pushToken);
        // Time comes from State's clock, not the host's, as fourteen digits from year down to
        // second.
        routes.put(at + "getServerTime", c -> Reply.text(DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(state.now())));
        routes.put(at + "getAllSite", c -> Reply.json(Map.of("siteList", sites(false))));
        routes.put(at + "getTicketSite", c -> Reply.json(sites(true)));
        routes.put(at + "getAllBeacon", this::getAllBeacon);
        routes.put(at + "getEnterTimeNew", this::getEnterTime);
        // Replies with open's code for a party of one.
        routes.put(at + "checkFacilityOpen", c -> Reply.text(open(c.i("facilityId"), 1)));
        routes.put(at + "getPageCount", this::getPageCount);
        routes.put(at + "doLineUp", this::lineUp);
        // Only a held ticket of the calling device is dropped; an unknown seqId or a used ticket
        // gives fail.
        routes.put(at + "doGoBack", c -> done(remove(ticket(c), LINEUPED)));
        routes.put(at + "doGetNextBatch", this::nextBatch);
        routes.put(at + "getAllLineUp", c -> Reply.json(state.mine(c, state.tickets, t -> t.deviceKey)));
        routes.put(at + "doCutTicket", this::cutTicket);
        // The call is recorded even when it fails; a ticket past its end cannot be cancelled here
        // and is left to doCancelExpired.
        routes.put(at + "doCancelTicket", c -> {
            state.records.add(c.path + " " + new TreeMap<>(c.params));
            return done(!expired(ticket(c)) && remove(ticket(c), LINEUPED));
        });
        // The mirror of doCancelTicket: only a held ticket whose end has passed is dropped.
        routes.put(at + "doCancelExpired", c -> done(expired(ticket(c)) && remove(ticket(c), LINEUPED)));
        routes.put(at + "getAllAdPush", c -> Reply.json(coupons(state.device(c))));
        routes.put(at + "useCoupon", this::useCoupon);
        routes.put(at + "userDeleteAd", this::deleteCoupon);
        routes.put(at + "getSiteTicket", c -> Reply.json(state.siteTickets.values().stream()
                .filter(t -> t.get("siteId").getAsInt() == c.i("siteId")).map(this::siteTicket).collect(Collectors.toList())));
        routes.put(at + "doTicketOrder", this::ticketOrder);
        routes.put(at + "getUserTicket", this::userTickets);
        routes.put(at + "doUseUserTicket", this::useUserTicket);
        routes.put(at + "getFacilityMenu", c -> Reply.json(facility(c.i("facilityId")).getAsJsonArray("menu")));
        routes.put(at + "doSetOrder", this::setOrder);
        routes.put(at + "getSetOrder", c -> Reply.json(state.mine(c, state.orders, o -> o.deviceKey)));
        // Each log path only records the call; the TreeMap sorts params by key so the same call
        // always gives the same record text.
        for (String log : List.of("doClickRecord", "doSaveHot", "powerRecordLog", "arriveRecordLog", "doSaveTracking")) {
            routes.put(at + log, c -> {
                state.records.add(c.path + " " + new TreeMap<>(c.params));
                return Reply.text("success");
            });
        }
    }

    static Reply done(boolean success) {
        return Reply.text(success ? "success" : "fail");
    }

    /**
     * The parking object is added only once a parking latitude has been saved.
     */
    private JsonObject profile(State.Device device) {
        JsonObject profile = new JsonObject();
        profile.addProperty("gender", device.gender);
        profile.addProperty("nationality", device.nationality);
        profile.addProperty("birthDate", device.birthDate);
        profile.addProperty("cellphone", device.cellphone);
        if (device.parkingLatitude != null) {
            JsonObject parking = new JsonObject();
            parking.addProperty("latitude", device.parkingLatitude);
            parking.addProperty("longitude", device.parkingLongitude);
            profile.add("parking", parking);
        }
        return profile;
    }

    /**
     * Both checks run before any field is written, so a bad gender (anything but 0, 1 or 2) or a
     * birthday State.DAY cannot parse replies fail and leaves the profile unchanged.
     */
    private Reply updateUserInfo(Call c) {
        State.Device device = state.device(c);
        if (!c.s("gender").matches("[012]")) return done(false);
        try {
            LocalDate.parse(c.p("birthday"), State.DAY);
        } catch (RuntimeException e) {
            return done(false);
        }
        device.gender = c.p("gender");
        device.nationality = c.s("nationality");
        device.birthDate = c.p("birthday");
        device.cellphone = c.s("cellphone");
        return done(true);
    }

    /**
     * A missing or non-numeric coordinate makes Double.valueOf throw out of the handler instead of
     * replying fail.
     */
    private Reply saveParking(Call c) {
        State.Device device = state.device(c);
        device.parkingLatitude = Double.valueOf(c.p("latitude"));
        device.parkingLongitude = Double.valueOf(c.p("longitude"));
        return done(true);
    }

    /**
     * The device is looked up by value_a rather than through state.device, so an unknown key or a
     * missing device_token replies fail; value_b is kept as the push language.
     */
    private Reply pushToken(Call c) {
        State.Device device = state.devices.get(c.p("value_a"));
        if (device == null || c.p("device_token") == null) return done(false);
        device.pushToken = c.p("device_token");
        device.pushLanguage = c.p("value_b");
        device.pushStatus = c.p("push_status");
        return done(true);
    }

    /**
     * With selling true only sites whose tickets array is not empty are listed; with false every
     * site is.
     */
    private List<JsonObject> sites(boolean selling) {
        return state.sites.values().stream().filter(s -> !selling || s.getAsJsonArray("tickets").size() > 0)
                .map(s -> State.shown(s, "tickets")).collect(Collectors.toList());
    }

    /**
     * An unknown id throws a 404 Refusal, so callers can use the result without a null check.
     */
    private JsonObject facility(int id) {
        JsonObject facility = state.facilities.get(id);
        if (facility == null) throw new Refusal(404, "查無設施 " + id);
        return facility;
    }

    /**
     * Adds reservationTime and finialResTime from the facility's queue opening and last-entry
     * times; every facility needs a queue under the same id.
     */
    private JsonObject shownFacility(JsonObject facility) {
        JsonObject shown = State.shown(facility, "queue", "menu");
        State.Queue queue = state.queues.get(facility.get("facilityId").getAsInt());
        shown.addProperty("reservationTime", State.TIME.format(queue.opens));
        shown.addProperty("finialResTime", State.TIME.format(queue.lastEntry));
        return shown;
    }

    /**
     * siteId and uuid are each optional filters, null meaning no filter, compared as strings;
     * facilities and sites are filtered by site only, never by uuid.
     */
    private Reply getAllBeacon(Call c) {
        String site = c.p("siteId"), uuid = c.p("uuid");
        JsonObject result = new JsonObject();
        JsonArray beacons = new JsonArray();
        for (JsonElement b : state.data.getAsJsonArray("beacons")) {
            if ((site == null || b.getAsJsonObject().get("siteId").getAsString().equals(site))
                    && (uuid == null || b.getAsJsonObject().get("uuid").getAsString().equals(uuid))) beacons.add(b);
        }
        result.add("beacons", beacons);
        result.add("facility", StubServer.GSON.toJsonTree(state.facilities.values().stream()
                .filter(f -> site == null || f.get("siteId").getAsString().equals(site)).map(this::shownFacility).collect(Collectors.toList())));
        result.add("site", StubServer.GSON.toJsonTree(sites(false).stream()
                .filter(s -> site == null || s.get("siteId").getAsString().equals(site)).collect(Collectors.toList())));
        return Reply.json(result);
    }

    /** 0 when count people can queue now, else why not: 1 closed, 2 outside hours, 3 full, 4 maintenance, 5 no batch, 6 none. */
    private int open(int facilityId, int count) {
        // Called only for its 404 on an unknown facility.
        facility(facilityId);
        State.Queue queue = state.queues.get(facilityId);
        LocalDateTime now = state.now();
        // A non-zero queue status is returned as it is, so it outranks the hours check.
        if (queue.status != 0) return queue.status;
        if (now.isBefore(queue.opens) || now.isAfter(queue.lastEntry)) return 2;
        // With no slot for count people: no batch from now on gives 5, otherwise every remaining
        // batch is too full, giving 3.
        if (queue.slot(now, count) == null) return queue.held.tailMap(now, true).isEmpty() ? 5 : 3;
        return 0;
    }

    /**
     * facilityIds is a comma list; blank or unknown ids are skipped, a non-numeric one throws.
     * start and end stay empty when the queue's status is not 0 or no slot fits one person; a slot
     * at 10:30 with batchMinutes 15 gives end 10:45.
     */
    private Reply getEnterTime(Call c) {
        List<JsonObject> times = new ArrayList<>();
        for (String id : c.s("facilityIds").split(",")) {
            if (id.isBlank() || !state.facilities.containsKey(Integer.parseInt(id.trim()))) continue;
            State.Queue queue = state.queues.get(Integer.parseInt(id.trim()));
            LocalDateTime now = state.now();
            LocalDateTime slot = queue.status == 0 ? queue.slot(now, 1) : null;
            JsonObject time = new JsonObject();
            time.addProperty("facilityId", id.trim());
            time.addProperty("start", slot == null ? "" : State.TIME.format(slot));
            time.addProperty("end", slot == null ? "" : State.TIME.format(slot.plusMinutes(queue.batchMinutes)));
            time.addProperty("status", String.valueOf(queue.status));
            // release is "1" only between the queue's opening and last-entry times.
            time.addProperty("release", now.isBefore(queue.opens) || now.isAfter(queue.lastEntry) ? "0" : "1");
            times.add(time);
        }
        return Reply.json(times);
    }

    /**
     * ticket counts held queue tickets plus appointments with status 1 dated today or later; ad
     * counts the coupons still listed.
     */
    private Reply getPageCount(Call c) {
        State.Device device = state.device(c);
        LocalDate today = state.now().toLocalDate();
        long held = state.mine(c, state.tickets, t -> t.deviceKey).stream().filter(t -> t.ticketStatus.equals(LINEUPED)).count()
                + state.mine(c, state.appointments, a -> a.deviceKey).stream()
                .filter(a -> a.status == 1 && !State.date(a.reservationDate).isBefore(today)).count();
        return Reply.json(Map.of("ticket", held, "ad", coupons(device).size()));
    }

    /**
     * Refused when the device already holds a ticket at this facility, the party is outside the
     * facility's min and max, or open is not 0; passing open means slot finds a start for
     * moveTicket.
     */
    private Reply lineUp(Call c) {
        State.Device device = state.device(c);
        JsonObject facility = facility(c.i("facilityId"));
        int count = c.i("numberOfCustomers");
        State.Queue queue = state.queues.get(c.i("facilityId"));
        boolean queued = state.tickets.stream().anyMatch(t -> t.deviceKey.equals(device.deviceKey)
                && t.facilityId == c.i("facilityId") && t.ticketStatus.equals(LINEUPED));
        if (queued || count < size(facility, "minNumberOfReservation") || count > size(facility, "maxNumberOfReservation")
                || open(c.i("facilityId"), count) != 0) {
            return done(false);
        }
        State.Ticket t = new State.Ticket();
        t.deviceKey = device.deviceKey;
        t.seqId = state.newId();
        t.facilityId = c.i("facilityId");
        t.numberOfCustomers = count;
        t.reservationTime = state.millis(state.now());
        t.facilityName = facility.get("facilityName").getAsString();
        t.introduction = facility.get("introduction").getAsString();
        t.picture = facility.get("picture").getAsString();
        t.facilityType = facility.get("facilityType").getAsString();
        t.map = facility.get("map").getAsString();
        t.reminder = queue.reminder;
        // Shown number is the last four digits of seqId: 123456 gives 3456.
        t.ticketNumber = t.seqId % 10000;
        t.uuidLineUp = c.s("uuid");
        // start is still null, so moveTicket releases nothing and only takes the new place.
        moveTicket(t, queue, queue.slot(state.now(), count));
        state.tickets.add(t);
        return Reply.json(batch(t, true));
    }

    /**
     * A blank limit counts as 1, so blank min and max allow only parties of one; min blank and max
     * 6 allow 1 to 6.
     */
    private static int size(JsonObject facility, String key) {
        String value = facility.get(key).getAsString();
        return value.isEmpty() ? 1 : Integer.parseInt(value);
    }

    /**
     * Releases the old place before taking the new one, keeping the queue's counts equal to the
     * held parties.
     */
    private void moveTicket(State.Ticket t, State.Queue queue, LocalDateTime start) {
        if (t.start != null) queue.take(t.start, -t.numberOfCustomers);
        queue.take(start, t.numberOfCustomers);
        t.start = start;
        t.end = start.plusMinutes(queue.batchMinutes);
        t.reservationDate = State.DAY.format(start);
        t.estUseStartTime = State.TIME.format(start);
        t.estUesEndTime = State.TIME.format(t.end);
        // batch is one more than the held keys strictly before start: keys 10:00 and 10:15 with
        // start 10:30 give batch 3.
        t.batch = queue.held.headMap(start).size() + 1;
        t.ticketStatus = LINEUPED;
    }

    /** The reply to queueing (vo.LineupBatch): the batch and the device's other tickets it overlaps. */
    private JsonObject batch(State.Ticket t, boolean found) {
        JsonObject batch = new JsonObject();
        batch.addProperty("seqId", String.valueOf(t.seqId));
        batch.addProperty("estUseStartTime", t.estUseStartTime);
        batch.addProperty("estUesEndTime", t.estUesEndTime);
        batch.addProperty("status", found);
        JsonArray overlap = new JsonArray();
        for (State.Ticket o : state.tickets) {
            if (o != t && o.deviceKey.equals(t.deviceKey) && o.ticketStatus.equals(LINEUPED) && o.start.isBefore(t.end) && t.start.isBefore(o.end)) {
                JsonObject other = new JsonObject();
                other.addProperty("FacilityName", o.facilityName);
                other.addProperty("estUseStartTime", o.estUseStartTime);
                other.addProperty("estUesEndTime", o.estUesEndTime);
                overlap.add(other);
            }
        }
        batch.add("overlap", overlap);
        return batch;
    }

    /** The calling device's ticket of the seqId sent, or null. */
    private State.Ticket ticket(Call c) {
        String key = state.device(c).deviceKey;
        return state.tickets.stream().filter(t -> t.seqId == c.i("seqId") && t.deviceKey.equals(key)).findFirst().orElse(null);
    }

    /**
     * Expired only strictly after end; a null ticket is never expired.
     */
    private boolean expired(State.Ticket t) {
        return t != null && state.now().isAfter(t.end);
    }

    /** Drops a ticket in the given status and frees its place in the queue. */
    private boolean remove(State.Ticket t, String status) {
        if (t == null || !t.ticketStatus.equals(status)) return false;
        state.queues.get(t.facilityId).take(t.start, -t.numberOfCustomers);
        return state.tickets.remove(t);
    }

    /**
     * The search starts one second after the current start, so that start is not offered again,
     * and runs while the ticket still holds its place; with no later slot the ticket stays and
     * status is false.
     */
    private Reply nextBatch(Call c) {
        State.Ticket t = ticket(c);
        if (t == null || !t.ticketStatus.equals(LINEUPED)) return done(false);
        State.Queue queue = state.queues.get(t.facilityId);
        LocalDateTime next = queue.slot(t.start.plusSeconds(1), t.numberOfCustomers);
        if (next != null) moveTicket(t, queue, next);
        return Reply.json(batch(t, next != null));
    }

    /**
     * Cutting is allowed from five minutes before start through end, both inclusive: start 10:30
     * and end 10:45 accept 10:25 through 10:45.
     */
    private Reply cutTicket(Call c) {
        State.Ticket t = ticket(c);
        LocalDateTime now = state.now();
        if (t == null || !t.ticketStatus.equals(LINEUPED) || now.isBefore(t.start.minusMinutes(5)) || now.isAfter(t.end)) {
            return done(false);
        }
        t.ticketStatus = USED;
        t.actualUseTime = String.valueOf(state.millis(now));
        return done(true);
    }

    /** The coupons and news a device still has (not used, not deleted). */
    private List<JsonObject> coupons(State.Device device) {
        return state.coupons.values().stream().filter(a -> !device.usedCoupons.contains(a.get("adId").getAsInt())
                && !device.deletedCoupons.contains(a.get("adId").getAsInt())).map(a -> {
            JsonObject coupon = State.shown(a, "startDays", "endDays");
            coupon.addProperty("startDate", state.shownDay(a.get("startDays")));
            coupon.addProperty("endDate", state.shownDay(a.get("endDays")));
            return coupon;
        }).collect(Collectors.toList());
    }

    /**
     * Replies fail for an unknown, used, deleted or non-type-1 coupon, "0" outside its dates, "1"
     * when used.
     */
    private Reply useCoupon(Call c) {
        State.Device device = state.device(c);
        JsonObject coupon = coupons(device).stream().filter(a -> a.get("adId").getAsInt() == c.i("adId")).findFirst().orElse(null);
        if (coupon == null || coupon.get("adType").getAsInt() != 1) return Reply.text("fail");
        String today = State.SHOWN_DAY.format(state.now());
        String start = coupon.get("startDate").getAsString(), end = coupon.get("endDate").getAsString();
        // Dates are compared as strings, which follows date order only while SHOWN_DAY puts year
        // before month before day; an empty end means no end, and an empty start always passes.
        if (today.compareTo(start) < 0 || (!end.isEmpty() && today.compareTo(end) > 0)) return Reply.text("0");
        device.usedCoupons.add(c.i("adId"));
        return Reply.text("1");
    }

    /**
     * Only a coupon still listed can be deleted, so deleting it a second time, or after use, gives
     * fail.
     */
    private Reply deleteCoupon(Call c) {
        State.Device device = state.device(c);
        boolean had = coupons(device).stream().anyMatch(a -> a.get("adId").getAsInt() == c.i("adId"));
        if (had) device.deletedCoupons.add(c.i("adId"));
        return done(had);
    }

    private JsonObject siteTicket(JsonObject seed) {
        JsonObject ticket = State.shown(seed, "startDays", "endDays");
        ticket.addProperty("startDate", state.shownDay(seed.get("startDays")));
        ticket.addProperty("endDate", state.shownDay(seed.get("endDays")));
        return ticket;
    }

    /** Buys site tickets: orderStr is [{ticketsId, amount}], paid with a card token (prime). */
    private Reply ticketOrder(Call c) {
        State.Device device = state.device(c);
        JsonArray items = JsonParser.parseString(c.p("orderStr")).getAsJsonArray();
        int total = 0;
        for (JsonElement item : items) {
            JsonObject ticket = state.siteTickets.get(item.getAsJsonObject().get("ticketsId").getAsInt());
            if (ticket == null || ticket.get("siteId").getAsInt() != c.i("siteId")) throw new Refusal(404, "查無票種");
            total += ticket.get("price").getAsInt() * item.getAsJsonObject().get("amount").getAsInt();
        }
        // Tickets are sold only after settle agrees; a refusal leaves nothing sold.
        if (!server.payments.settle(c.p("prime"), total)) throw new Refusal(402, "付款失敗：未完成付款");
        int orderId = state.newId();
        long now = state.millis(state.now());
        for (JsonElement item : items) {
            state.sellTickets(device.deviceKey, orderId, now, state.siteTickets.get(item.getAsJsonObject().get("ticketsId").getAsInt()),
                    item.getAsJsonObject().get("amount").getAsInt());
        }
        return Reply.json(Map.of("orderId", orderId, "totalPrice", total, "payTime", now));
    }

    private Reply userTickets(Call c) {
        // An absent ticketType, or 0, lists every ticket of the device.
        int type = c.p("ticketType") == null ? 0 : c.i("ticketType");
        return Reply.json(state.mine(c, state.userTickets, u -> u.deviceKey).stream()
                .filter(u -> type == 0 || u.ticketType == type).collect(Collectors.toList()));
    }

    /**
     * The ticket must match order, detail and licence and belong to the device; only status 1
     * moves to 2, so a second use fails.
     */
    private Reply useUserTicket(Call c) {
        State.UserTicket ticket = state.mine(c, state.userTickets, u -> u.deviceKey).stream().filter(u -> u.orderId == c.i("orderId")
                && u.orderDetailId == c.i("orderDetailId") && u.orderLicence.equals(c.p("orderLicence"))).findFirst().orElse(null);
        if (ticket == null || ticket.ticketStatus != 1) return done(false);
        ticket.ticketStatus = 2;
        ticket.usedTime = String.valueOf(state.millis(state.now()));
        return done(true);
    }

    /** Orders food: orderStr is [{setId, amount, sides:[sideId]}], paid with a card token (prime). */
    private Reply setOrder(Call c) {
        State.Device device = state.device(c);
        JsonObject facility = facility(c.i("facilityId"));
        if (open(c.i("facilityId"), 1) != 0) throw new Refusal(409, "餐廳目前未營業");
        // An absent bookingTime becomes the text "null" and falls to the default.
        String booking = String.valueOf(c.p("bookingTime"));
        // Ten or more digits are epoch millis, H:mm or HH:mm[:ss] is today at that time with a
        // one-digit hour such as 9:30 zero-padded, and anything else is now plus 20 minutes.
        LocalDateTime at = booking.matches("\\d{10,}") ? state.time(Long.parseLong(booking))
                : booking.matches("\\d{1,2}:\\d{2}(:\\d{2})?") ? state.now().toLocalDate().atTime(LocalTime.parse(booking.length() < 5 ? "0" + booking : booking))
                : state.now().plusMinutes(20);
        State.Order order = state.newOrder(device.deviceKey, facility, JsonParser.parseString(c.p("orderStr")).getAsJsonArray(),
                c.i("orderType"), at);
        // The order already sits in state.orders, so a refused payment removes it before the 402.
        if (!server.payments.settle(c.p("prime"), order.totalPrice)) {
            state.orders.remove(order);
            throw new Refusal(402, "付款失敗：未完成付款");
        }
        return Reply.json(order);
    }
}
