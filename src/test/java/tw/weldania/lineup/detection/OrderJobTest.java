/*
 * Covers ordering food at a restaurant and buying a site's tickets through OrderActivity, plus the
 * cases where nothing may be ordered. Both purchase tests share one path: choose items, confirm
 * the summary, then payByCard. That first payment fails because no token source is set, and the
 * tests check that the server holds nothing. payPaid then installs the PAID settlement and a token
 * source and pays again. The @After step clears the token source so each test begins with the
 * refusing form. Results are read from the server's orders and userTickets for the registered
 * device.
 */
package tw.weldania.lineup.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.settle;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Payments;
import stubserver.State;
import tech.velreto.tpdirect.api.TPDForm;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.common.CreditInfoFragment;
import tw.weldania.lineup.order.OrderInfoFragment;
import tw.weldania.lineup.order.PayDetailFragment;
import tw.weldania.lineup.order.SubMenuFragment;
import tw.weldania.lineup.tools.LocationHolder;

// Order food at a restaurant; buy a site's service tickets. Billing refuses until a test pays.
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Settlement hook that accepts any token starting with prime-, whatever the amount.
     */
    private static final Payments PAID = new Payments() {
        @Override
        public JsonObject answer(String path, JsonObject request) {
            return null;
        }

        @Override
        public boolean settle(String prime, int amount) {
            return prime.startsWith("prime-");
        }
    };

    @After
    public void refuseCards() {
        // Clears the static token source so the next test starts with a refusing card form, which
        // payByCard relies on.
        TPDForm.setTokenSource(null);
    }

    @Test
    public void orderFoodAtARestaurant() throws Exception {
        String device = stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        // restaurant puts in the location fix and opens the restaurant list; the first row's queue
        // button opens the menu.
        restaurant(main).findViewById(R.id.ibut_queue).performClick();

        OrderActivity order = StubServerRule.follow(OrderActivity.class);
        ListView menu = order.findViewById(R.id.lv_item_list);
        waitFor(() -> menu.getChildCount() == 3, 5000);
        View burger = menu.getChildAt(0), pasta = menu.getChildAt(1), iceCream = menu.getChildAt(2);
        burger.findViewById(R.id.ibut_increase).performClick();
        burger.findViewById(R.id.ibut_increase).performClick();
        pasta.findViewById(R.id.ibut_increase).performClick();
        pasta.findViewById(R.id.ibut_increase).performClick();
        // Two increases and one decrease leave one pasta beside two burgers; the total of 620
        // covers those three items.
        pasta.findViewById(R.id.ibut_decrease).performClick();
        assertEquals("已售完", text(iceCream, R.id.tv_item_price));
        // The sold-out item shows a sold-out label in place of its price and its plus button is
        // disabled.
        assertFalse(iceCream.findViewById(R.id.ibut_increase).isEnabled());
        assertEquals("2", text(burger, R.id.tv_item_count));
        assertEquals("$620", text(order.getWindow().getDecorView(), R.id.tv_total_price));

        // the second burger comes with cola instead of the default tea
        burger.findViewById(R.id.tv_sub_menu).performClick();
        settle(100);
        View sides = shown(order, SubMenuFragment.class).getView();
        ListView units = sides.findViewById(R.id.lv_sub_menu);
        // The side menu shows one unit per burger ordered, two here, each with its own radio
        // group.
        waitFor(() -> units.getChildCount() == 2, 2000);
        ((RadioGroup) units.getChildAt(1).findViewById(R.id.rgex_selections)).check(12);
        sides.findViewById(R.id.ibut_ok).performClick();
        settle(100);

        order.findViewById(R.id.ibut_next).performClick();
        settle(100);
        View summary = shown(order, OrderInfoFragment.class).getView();
        assertEquals("總計 $620", text(summary, R.id.tv_total_price));
        String pickup = text(summary, R.id.tv_pickup_time);
        assertTrue(pickup, pickup.matches("預計取餐時間 \\d\\d:\\d\\d"));
        View pay = payByCard(order, summary);
        // The first payment failed on the refusing form, so the server holds no order yet.
        assertTrue(orders(device).isEmpty());

        View detail = payPaid(order, pay);
        assertEquals("620", text(detail, R.id.tv_total_price));
        // The detail page shows the bare time, which must equal the last five characters of the
        // summary line, its HH:MM part.
        assertEquals(pickup.substring(pickup.length() - 5), text(detail, R.id.tv_pickup_time));

        List<State.Order> placed = orders(device);
        assertEquals(1, placed.size());
        assertEquals(620, placed.get(0).totalPrice);
        // The order id stored by the server is the one MainActivity keeps in its static field.
        assertEquals(placed.get(0).orderId, MainActivity.orderId);
        // Each line reads set, side and amount; the pasta has no side, so two spaces separate its
        // name and amount.
        assertEquals(List.of("招牌漢堡套餐 紅茶 1", "招牌漢堡套餐 可樂 1", "義大利麵  1"), placed.get(0).orderList.stream()
                .map(line -> line.setName + " " + line.sideName + " " + line.amount).collect(Collectors.toList()));
    }

    @Test
    public void aMenuOpenedAgainStartsNoMoreThreads() throws Exception {
        stub.register();
        View restaurant = restaurant(stub.launch(MainActivity.class));
        long[] dispatchers = new long[2];
        for (int visit = 0; visit < 2; visit++) {
            restaurant.findViewById(R.id.ibut_queue).performClick();
            OrderActivity order = StubServerRule.follow(OrderActivity.class);
            ListView menu = order.findViewById(R.id.lv_item_list);
            waitFor(() -> menu.getChildCount() == 3, 5000);
            // Counts live Volley NetworkDispatcher threads after each visit; equal counts mean
            // reopening the menu started no further dispatchers.
            dispatchers[visit] = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
            // Back closes the menu, so the second visit starts again from the restaurant row.
            order.findViewById(R.id.ibut_back).performClick();
        }
        assertEquals(dispatchers[0], dispatchers[1]);
    }

    @Test
    public void aClosedRestaurantTakesNoOrder() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        View restaurant = restaurant(main);
        // past the restaurant's last order of the day
        stub.passTime(Duration.ofHours(8));
        restaurant.findViewById(R.id.ibut_queue).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("目前不是排隊受理時間", text(dialog.getWindow().getDecorView(), android.R.id.message));
        Intent next;
        // Drains every recorded activity start; any intent naming a component, such as one for
        // OrderActivity, fails the test.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void buySiteTickets() throws Exception {
        String device = stub.register();
        OrderActivity order = openTicketSite();
        // The ticket site first shows a notice that must be agreed to before the list can be used.
        assertTrue(order.findViewById(R.id.fl_notice_layout).isShown());
        order.findViewById(R.id.but_agree).performClick();
        assertFalse(order.findViewById(R.id.fl_notice_layout).isShown());

        ListView tickets = order.findViewById(R.id.lv_item_list);
        waitFor(() -> tickets.getChildCount() == 2, 5000);
        assertEquals("一日護照", text(tickets.getChildAt(0), R.id.tv_item_name));
        tickets.getChildAt(0).findViewById(R.id.ibut_increase).performClick();
        tickets.getChildAt(0).findViewById(R.id.ibut_increase).performClick();
        order.findViewById(R.id.ibut_next).performClick();
        settle(100);
        View summary = shown(order, OrderInfoFragment.class).getView();
        assertEquals("購票確認", text(summary, R.id.artv_title));
        // Two one-day passes total 1798, that is 899 each.
        assertEquals("總計 $1798", text(summary, R.id.tv_total_price));
        // Tickets have no pickup time, so that line is hidden here and the detail page hides the
        // booking time too.
        assertEquals(View.GONE, summary.findViewById(R.id.tv_pickup_time).getVisibility());
        View pay = payByCard(order, summary);
        assertTrue(soldTickets(device).isEmpty());

        View detail = payPaid(order, pay);
        assertEquals("1798", text(detail, R.id.tv_total_price));
        assertEquals(View.GONE, detail.findViewById(R.id.fl_booking_time).getVisibility());
        // The server keeps one record per ticket sold, so two passes give ticket id 101 twice.
        assertEquals(List.of(101, 101), soldTickets(device).stream().map(t -> t.ticketsId).collect(Collectors.toList()));
    }

    @Test
    public void withoutAgreeingToTheNoticeNothingIsSold() throws Exception {
        stub.register();
        OrderActivity order = openTicketSite();
        order.findViewById(R.id.but_not_agree).performClick();
        // Declining the notice finishes the activity before anything can be chosen.
        assertTrue(order.isFinishing());
    }

    /** The restaurant page, once a fix inside the park has brought its restaurants; returns the first one. */
    private static View restaurant(MainActivity main) throws InterruptedException {
        // the fused location provider reports a fix inside the park
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.1610);
        fix.setLongitude(120.6470);
        // The fix is fed straight into LocationHolder before the restaurant tab, index 5, is
        // opened.
        LocationHolder.getInstance().update(fix);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(5);
        waitFor(() -> shown(main, RestaurantListFragment.class) != null, 5000);
        RecyclerView restaurants = shown(main, RestaurantListFragment.class).getView().findViewById(R.id.rv_List);
        waitFor(() -> restaurants.getChildCount() > 0, 5000);
        assertEquals("星空餐廳", text(restaurants.getChildAt(0), R.id.artv_facility_name));
        return restaurants.getChildAt(0);
    }

    /** Picks the first site on the ticket page. */
    private OrderActivity openTicketSite() throws InterruptedException {
        MainActivity main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(4);
        waitFor(() -> shown(main, SaleTicketFragment.class) != null, 5000);
        RecyclerView sites = shown(main, SaleTicketFragment.class).getView().findViewById(R.id.rv_List);
        // The ticket tab lists two sites; the first is the one bought from.
        waitFor(() -> sites.getChildCount() == 2, 5000);
        assertEquals("晴空樂園", text(sites.getChildAt(0), R.id.artv_facility_name));
        sites.getChildAt(0).findViewById(R.id.ibut_queue).performClick();
        return StubServerRule.follow(OrderActivity.class);
    }

    /** From the summary, pays by card with contact data; the unpaid card form refuses. Returns the payment step. */
    private static View payByCard(OrderActivity order, View summary) throws InterruptedException {
        summary.findViewById(R.id.ibut_ok).performClick();
        settle(100);
        order.findViewById(R.id.but_credit_card).performClick();
        settle(100);
        View pay = shown(order, CreditInfoFragment.class).getView();
        ((TextView) pay.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) pay.findViewById(R.id.et_phone)).setText("0912345678");
        ((TextView) pay.findViewById(R.id.et_email)).setText("ming@mail.example");
        pay.findViewById(R.id.but_pay).performClick();
        // No token source is set here, so the form refuses and shows an error; the pay button is
        // enabled again for the retry in payPaid.
        waitFor(() -> pay.findViewById(R.id.tv_error_text).getVisibility() == View.VISIBLE, 5000);
        assertTrue(pay.findViewById(R.id.but_pay).isEnabled());
        return pay;
    }

    /** Pays again, the card now paid and the payment settled; returns the payment detail page. */
    private View payPaid(OrderActivity order, View pay) throws InterruptedException {
        // The settlement hook and token source are both set before the second tap, so this payment
        // goes through.
        stub.server.payments = PAID;
        TPDForm.setTokenSource((context, card, due, ccv, issued, refused) -> issued.onSuccess("prime-" + card));
        pay.findViewById(R.id.but_pay).performClick();
        waitFor(() -> shown(order, PayDetailFragment.class) != null, 5000);
        // settle lets the detail page fill its fields before they are read.
        settle(100);
        return shown(order, PayDetailFragment.class).getView();
    }

    private List<State.Order> orders(String device) {
        // Filtering by device key keeps out orders from other devices in the server state.
        return stub.server.state.orders.stream().filter(o -> o.deviceKey.equals(device)).collect(Collectors.toList());
    }

    private List<State.UserTicket> soldTickets(String device) {
        return stub.server.state.userTickets.stream().filter(t -> t.deviceKey.equals(device)).collect(Collectors.toList());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
