// Stands in for the databases behind the app's backends: everything the stub server knows, in memory,
// laid out from stubs/data.json relative to the moment it starts, then changed by the calls it serves.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

public class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** The server's clock; a test may move it (e.g. Clock.offset) to let times pass. */
    public Clock clock = Clock.systemDefaultZone();
    final LocalDateTime seeded;
    final JsonObject data;

    public final Map<Integer, JsonObject> sites = new LinkedHashMap<>();
    final Map<Integer, JsonObject> siteTickets = new LinkedHashMap<>();
    final Map<Integer, JsonObject> facilities = new LinkedHashMap<>();
    final Map<Integer, Queue> queues = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> attractions = new LinkedHashMap<>();
    final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final List<Ticket> tickets = new ArrayList<>();
    final Map<Integer, Batch> batches = new LinkedHashMap<>();
    final Map<String, Hold> holds = new LinkedHashMap<>();
    final List<Appointment> appointments = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    public final List<UserTicket> userTickets = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** What only tests read: guide plays per "guideId/language", beacon power levels, logs, DDCA device ids. */
    public final Map<String, Integer> guideCounts = new TreeMap<>();
    public final Map<String, String> powerLevels = new TreeMap<>();
    public final List<String> records = new ArrayList<>();
    public final Map<String, String> fraudIds = new LinkedHashMap<>();
    private int nextId = 1000;

    public State(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        seeded = now().truncatedTo(ChronoUnit.MINUTES);
        for (JsonElement e : data.getAsJsonArray("sites")) {
            sites.put(id(e, "siteId"), e.getAsJsonObject());
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tickets")) {
                t.getAsJsonObject().addProperty("siteId", id(e, "siteId"));
                siteTickets.put(id(t, "ticketsId"), t.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("facilities")) {
            facilities.put(id(e, "facilityId"), e.getAsJsonObject());
            queues.put(id(e, "facilityId"), new Queue(e.getAsJsonObject().getAsJsonObject("queue")));
        }
        for (JsonElement e : data.getAsJsonArray("coupons")) coupons.put(id(e, "adId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("attractions")) {
            JsonObject attraction = e.getAsJsonObject();
            attractions.put(id(e, "attractionId"), attraction);
            // from two days back (for reservations already past at any hour) to the last day it can be booked
            for (int day = -2; day < attraction.get("advanceOpen").getAsInt(); day++) {
                for (JsonElement slot : attraction.getAsJsonArray("slots")) {
                    Batch batch = new Batch(id(e, "attractionId"), seeded.truncatedTo(ChronoUnit.HOURS).plusDays(day).plusMinutes(
                            slot.getAsJsonObject().get("opensMinutes").getAsInt()), slot.getAsJsonObject());
                    batches.put(batch.batchId, batch);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("devices")) seedDevice(e.getAsJsonObject());
    }

    private static int id(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsInt();
    }

    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    long millis(LocalDateTime time) {
        return time.atZone(clock.getZone()).toInstant().toEpochMilli();
    }

    LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), clock.getZone());
    }

    int newId() {
        return ++nextId;
    }

    /** Registers a device with its profile and returns its new key. */
    public synchronized String newDevice(String gender, String nationality, String birthDate) {
        Device device = new Device();
        device.deviceKey = UUID.randomUUID().toString().replace("-", "");
        device.gender = gender;
        device.nationality = nationality;
        device.birthDate = birthDate;
        devices.put(device.deviceKey, device);
        return device.deviceKey;
    }

    /** The calling device; an unknown key is refused. */
    Device device(StubServer.Call call) {
        Device device = devices.get(String.valueOf(call.p("deviceKey")));
        if (device == null) throw new StubServer.Refusal(403, "裝置未註冊");
        return device;
    }

    /** The calling device's own records. */
    <T> List<T> mine(StubServer.Call call, List<T> all, Function<T, String> owner) {
        String key = device(call).deviceKey;
        return all.stream().filter(t -> key.equals(owner.apply(t))).collect(Collectors.toList());
    }

    /** A copy of a seed object without the keys only the server uses. */
    static JsonObject shown(JsonObject seed, String... internal) {
        JsonObject copy = seed.deepCopy();
        for (String key : internal) copy.remove(key);
        return copy;
    }

    /** "yyyy/MM/dd" of today plus the days a seed gives, "" for none (open-ended). */
    String shownDay(JsonElement days) {
        return days == null || days.isJsonNull() ? "" : SHOWN_DAY.format(seeded.plusDays(days.getAsInt()));
    }

    private void seedDevice(JsonObject seed) {
        Device device = StubServer.GSON.fromJson(seed, Device.class);
        devices.put(device.deviceKey, device);
        for (JsonElement e : seed.getAsJsonArray("userTickets")) {
            JsonObject t = e.getAsJsonObject();
            int used = t.get("used").getAsInt();
            for (UserTicket u : sellTickets(device.deviceKey, newId(), millis(seeded.plusDays(t.get("payDays").getAsInt())),
                    siteTickets.get(t.get("ticketsId").getAsInt()), t.get("count").getAsInt())) {
                if (used-- > 0) {
                    u.ticketStatus = 2;
                    u.usedTime = String.valueOf(millis(seeded.minusHours(1)));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = newOrder(device.deviceKey, facilities.get(o.get("facilityId").getAsInt()), o.getAsJsonArray("items"),
                    o.get("paymentType").getAsInt(), seeded.plusMinutes(o.get("bookingMinutes").getAsInt()));
            order.orderStatus = o.get("orderStatus").getAsInt();
            if (order.orderStatus == 2) order.pickupTime = order.bookingTime;
        }
        for (JsonElement e : seed.getAsJsonArray("reservations")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject attraction = attractions.get(r.get("attractionId").getAsInt());
            JsonObject slot = attraction.getAsJsonArray("slots").get(r.get("slot").getAsInt()).getAsJsonObject();
            LocalDateTime opens = seeded.truncatedTo(ChronoUnit.HOURS).plusDays(r.get("days").getAsInt())
                    .plusMinutes(slot.get("opensMinutes").getAsInt());
            Batch batch = batches.values().stream().filter(b -> b.attractionId == attraction.get("attractionId").getAsInt()
                    && b.opens.equals(opens)).findFirst().get();
            Appointment appointment = reserve(device.deviceKey, batch, r.get("numberOfCustomers").getAsInt());
            if (r.has("tickets")) {
                appointment.tradeId = newTrade(device.deviceKey, attraction, r.getAsJsonArray("tickets"), r.get("paymentType").getAsInt()).tradeId;
            }
        }
    }

    /** Issues count tickets of one kind of a site's tickets, on one order. */
    List<UserTicket> sellTickets(String deviceKey, int orderId, long payTime, JsonObject ticket, int count) {
        List<UserTicket> sold = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            UserTicket u = new UserTicket();
            u.deviceKey = deviceKey;
            u.orderId = orderId;
            u.orderNumber = orderId % 10000;
            u.orderDetailId = newId();
            u.ticketsId = ticket.get("ticketsId").getAsInt();
            u.ticketType = ticket.get("ticketType").getAsInt();
            u.totalPrice = ticket.get("price").getAsInt();
            u.name = ticket.get("name").getAsString();
            u.picture = ticket.get("picture").getAsString();
            u.siteId = ticket.get("siteId").getAsInt();
            u.siteName = sites.get(u.siteId).get("siteName").getAsString();
            u.searchNumber = String.format("S%08d", u.orderDetailId);
            u.orderLicence = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            u.payTime = String.valueOf(payTime);
            u.startDate = shownDay(ticket.get("startDays"));
            u.endDate = shownDay(ticket.get("endDays"));
            userTickets.add(u);
            sold.add(u);
        }
        return sold;
    }

    /** A paid food order at a restaurant: items are [{setId, amount, sides:[sideId]}]. */
    Order newOrder(String deviceKey, JsonObject facility, JsonArray items, int paymentType, LocalDateTime booking) {
        Order order = new Order();
        order.deviceKey = deviceKey;
        order.orderId = newId();
        order.orderNumber = order.orderId % 10000;
        order.facilityId = facility.get("facilityId").getAsInt();
        order.facilityName = facility.get("facilityName").getAsString();
        order.picture = facility.get("picture").getAsString();
        order.paymentType = paymentType;
        order.payTime = String.valueOf(millis(now()));
        order.bookingTime = String.valueOf(millis(booking));
        order.searchNumber = String.format("F%08d", order.orderId);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject set = null;
            for (JsonElement m : facility.getAsJsonArray("menu")) {
                if (id(m, "setId") == item.get("setId").getAsInt()) set = m.getAsJsonObject();
            }
            if (set == null || set.get("status").getAsInt() != 1) throw new StubServer.Refusal(409, "餐點已售完");
            List<String> sides = new ArrayList<>();
            // the app sends one line per side ({setId, sideId, amount}), the seed a list of sides
            JsonArray chosen = item.has("sides") ? item.getAsJsonArray("sides") : new JsonArray();
            if (item.has("sideId")) chosen.add(item.get("sideId"));
            for (JsonElement s : chosen) {
                for (JsonElement side : set.getAsJsonArray("sideMenuList")) {
                    if (id(side, "sideId") == s.getAsInt()) sides.add(side.getAsJsonObject().get("sideName").getAsString());
                }
            }
            SetInfo line = new SetInfo();
            line.setName = set.get("setName").getAsString();
            line.sideName = String.join("、", sides);
            line.amount = item.get("amount").getAsInt();
            line.price = set.get("price").getAsInt();
            order.orderList.add(line);
            order.totalPrice += line.amount * line.price;
        }
        orders.add(order);
        return order;
    }

    /** A paid trade of an attraction's tickets: tickets are [{ticketId, amount}]. */
    Trade newTrade(String deviceKey, JsonObject attraction, JsonArray tickets, int paymentType) {
        Trade trade = new Trade();
        trade.deviceKey = deviceKey;
        trade.tradeId = newId();
        trade.tradeNumber = String.format("T%08d", trade.tradeId);
        trade.paymentType = paymentType;
        trade.payTime = trade.tradeTime = millis(now());
        for (JsonElement e : tickets) {
            for (JsonElement kind : attraction.getAsJsonArray("ticketInfo")) {
                if (id(kind, "ticketId") == id(e, "ticketId")) {
                    Trade.Line line = new Trade.Line();
                    line.name = kind.getAsJsonObject().get("name").getAsString();
                    line.price = kind.getAsJsonObject().get("price").getAsInt();
                    line.amount = id(e, "amount");
                    trade.tickets.add(line);
                    trade.totalPrice += line.price * line.amount;
                }
            }
        }
        if (trade.tickets.isEmpty()) throw new StubServer.Refusal(400, "未選擇票種");
        trades.add(trade);
        return trade;
    }

    /** A confirmed reservation in a batch, whose vacancy it takes. */
    Appointment reserve(String deviceKey, Batch batch, int count) {
        Appointment a = new Appointment();
        a.deviceKey = deviceKey;
        a.seqId = newId();
        a.ticketNumber = a.seqId % 10000;
        a.numberOfCustomers = count;
        a.reservationTime = millis(now());
        a.status = 1;
        a.moveTo(batch);
        appointments.add(a);
        return a;
    }

    /** An attraction's tickets bought without a batch, held as a reservation of today with no batch. */
    Appointment dayTicket(String deviceKey, JsonObject attraction) {
        Appointment a = new Appointment();
        a.deviceKey = deviceKey;
        a.seqId = newId();
        a.ticketNumber = a.seqId % 10000;
        a.attractionId = attraction.get("attractionId").getAsInt();
        a.reservationDate = DAY.format(now());
        a.openTime = "00:00:00";
        a.closeTime = "23:59:59";
        a.reservationTime = millis(now());
        a.status = 1;
        appointments.add(a);
        return a;
    }

    /** A registered device and its profile. */
    public static class Device {
        public String deviceKey, gender, nationality, birthDate, cellphone = "";
        public Double parkingLatitude, parkingLongitude;
        public String pushToken, pushLanguage, pushStatus;
        public final List<Integer> usedCoupons = new ArrayList<>(), deletedCoupons = new ArrayList<>();
    }

    /** A facility's virtual queue today: batches of batchMinutes from opens to lastEntry. */
    class Queue {
        final int status, batchMinutes, capacity;
        final String reminder;
        final LocalDateTime opens, lastEntry;
        /** People holding tickets, by batch start. */
        final TreeMap<LocalDateTime, Integer> held = new TreeMap<>();

        Queue(JsonObject seed) {
            status = seed.get("status").getAsInt();
            batchMinutes = seed.get("batchMinutes").getAsInt();
            capacity = seed.get("capacity").getAsInt();
            reminder = seed.get("reminder").getAsString();
            LocalDateTime start = seeded.toLocalDate().atStartOfDay(), hour = seeded.truncatedTo(ChronoUnit.HOURS);
            LocalDateTime open = hour.plusMinutes(seed.get("opensMinutes").getAsInt());
            opens = open.isBefore(start) ? start : open;
            LocalDateTime last = hour.plusMinutes(seed.get("lastEntryMinutes").getAsInt());
            lastEntry = last.isAfter(start.plusDays(1)) ? start.plusDays(1).minusMinutes(batchMinutes) : last;
            int n = 0;
            for (LocalDateTime t = opens; !t.isAfter(lastEntry); t = t.plusMinutes(batchMinutes)) {
                JsonArray seedHeld = seed.getAsJsonArray("held");
                held.put(t, !t.isBefore(seeded) && n < seedHeld.size() ? seedHeld.get(n++).getAsInt() : 0);
            }
        }

        /** The first batch from the given time on with room for count people, or null. */
        LocalDateTime slot(LocalDateTime from, int count) {
            for (Map.Entry<LocalDateTime, Integer> batch : held.tailMap(from, true).entrySet()) {
                if (batch.getValue() + count <= capacity) return batch.getKey();
            }
            return null;
        }

        void take(LocalDateTime batch, int count) {
            held.merge(batch, count, Integer::sum);
        }
    }

    /** A queue ticket, as FastpassApi.getAllLineUp's callers read it (vo.TicketInfo). */
    public static class Ticket {
        public int seqId, facilityId, openHoursId, numberOfCustomers;
        long reservationTime;
        public String reservationDate, estUseStartTime, estUesEndTime;
        public String actualUseTime = "0", actualPickupTime = "0", cancelTime = "0";
        public String facilityName, introduction, picture, facilityType, ticketStatus, reminder, map;
        boolean isClose;
        String uuidLineUp = "", uuidGet = "", uuidArrive = "";
        int deviceId, seatId, ticketNumber, batch;
        public transient String deviceKey;
        transient LocalDateTime start, end;
    }

    /** A bookable batch of an attraction (vo.MatsuBatch). */
    class Batch {
        final int batchId = newId();
        final String reservationDate, openTime, closeTime;
        int vacancy;
        final transient int attractionId;
        final transient LocalDateTime opens;

        Batch(int attractionId, LocalDateTime opens, JsonObject slot) {
            this.attractionId = attractionId;
            this.opens = opens;
            reservationDate = DAY.format(opens);
            openTime = TIME.format(opens);
            closeTime = TIME.format(opens.plusMinutes(slot.get("minutes").getAsInt()));
            vacancy = slot.get("capacity").getAsInt() - slot.get("taken").getAsInt();
        }
    }

    /** Places held by booking until finishBooking confirms them or the hold runs out. */
    static class Hold {
        String token, deviceKey;
        int batchId, count;
        LocalDateTime expires;
    }

    /** A reservation (vo.Appointment; actualUseTime in seconds, the other times in milliseconds). */
    static class Appointment {
        int seqId, attractionId, batchId, numberOfCustomers, status, ticketNumber;
        String reservationDate, openTime, closeTime;
        long reservationTime, actualUseTime, cancelTime;
        String name = "", phone = "", email = "", remark = "";
        Integer tradeId;
        transient String deviceKey;

        void moveTo(Batch batch) {
            batch.vacancy -= numberOfCustomers;
            attractionId = batch.attractionId;
            batchId = batch.batchId;
            reservationDate = batch.reservationDate;
            openTime = batch.openTime;
            closeTime = batch.closeTime;
        }
    }

    /** A paid ticket trade (vo.TradeInfo). */
    static class Trade {
        int tradeId, paymentType, totalPrice;
        String tradeNumber;
        long payTime, tradeTime;
        final List<Line> tickets = new ArrayList<>();
        transient String deviceKey;

        static class Line {
            String name;
            int price, amount;
        }
    }

    /** A site ticket bought by a device (vo.ThemeTicketInfo; ticketStatus 1 usable, 2 used). */
    public static class UserTicket {
        public int orderId, ticketsId, ticketStatus = 1, orderNumber, orderDetailId, ticketType, totalPrice, siteId;
        String searchNumber, picture, orderLicence, payTime, name, startDate, endDate, usedTime = "", cancelTime = "", siteName, refundStatus = "1";
        public transient String deviceKey;
    }

    /** A food order (vo.OrderHistory; orderStatus 1 paid, 2 picked up). */
    public static class Order {
        String facilityName, picture, refundStatus = "1";
        public int facilityId, orderId, orderStatus = 1, totalPrice, paymentType, orderNumber;
        public String bookingTime;
        String payTime, cancelTime = "", pickupTime = "", searchNumber, remark = "";
        public final List<SetInfo> orderList = new ArrayList<>();
        public transient String deviceKey;
    }

    public static class SetInfo {
        public String setName, sideName;
        public int amount, price;
    }

    static LocalDate date(String day) {
        return LocalDate.parse(day, DAY);
    }
}
