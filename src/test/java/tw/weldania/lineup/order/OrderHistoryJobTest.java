/*
 * Robolectric tests open the order-history page of the main activity on a phone-sized screen,
 * against a stub server seeded with orders for "demo-device". They check the order of the cards,
 * the detail screen and its back button, the jump to an order named in the static
 * MainActivity.orderId, and cards that are rebound when a fresher list arrives. Each test sets
 * MainActivity.orderId before launching, because the page reads it and resets it to -1 once used.
 * openHistory walks the tabs in a fixed order and returns only once the history fragment is shown;
 * text and line read TextViews out of rows.
 */
package tw.weldania.lineup.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tw.weldania.lineup.StubServerRule.call;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.settle;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.stream.Collectors;

import stubserver.State;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.api.OrderApi;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.tickets.MyTicketHolderFragment;
import tw.weldania.lineup.tools.DeviceKey;

// Order history and order detail, for the seeded device that has ordered food. A phone-sized
// screen, where the detail has room for its list.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OrderHistoryJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void ordersAndTheirDetail() throws Exception {
        // -1 names no order, so the pager stays on its first card, as the assertion below expects.
        MainActivity.orderId = -1;
        MainActivity main = openHistory();
        ViewPager2 pages = shown(main, OrderHistoryFragment.class).getView().findViewById(R.id.vp_views);
        RecyclerView cards = (RecyclerView) pages.getChildAt(0);
        // Both conditions are needed: the adapter can report two orders before the RecyclerView
        // has bound any card, and getChildAt(0) would then return null.
        waitFor(() -> pages.getAdapter().getItemCount() == 2 && cards.getChildCount() > 0, 5000);
        // the paid order comes before the one picked up
        View paid = cards.getChildAt(0);
        assertEquals(0, pages.getCurrentItem());
        assertEquals("星空餐廳", text(paid, R.id.tv_facility_name));
        assertEquals("已付款", text(paid, R.id.tv_order_status));
        assertTrue(text(paid, R.id.tv_remark).startsWith("預計取餐時間 "));

        // The click opens OrderDetailFragment; settle lets that fragment transaction run before
        // shown looks for it.
        paid.findViewById(R.id.tv_order_detail).performClick();
        settle(100);
        View detail = shown(main, OrderDetailFragment.class).getView();
        // The expected search number comes from the server's own record of the paid order (status
        // 1) rather than a fixed number.
        State.Order order = stub.server.state.orders.stream().filter(o -> o.deviceKey.equals("demo-device")
                && o.orderStatus == 1).findFirst().get();
        // The number is zero-padded to eight digits after an F, so orderId 42 would read
        // "F00000042".
        assertEquals(String.format("F%08d", order.orderId), text(detail, R.id.tv_search_number));
        assertEquals("620", text(detail, R.id.tv_total_price));
        assertEquals("信用卡", text(detail, R.id.tv_payment));
        ListView lines = detail.findViewById(R.id.lv_item_list);
        // The two lines add up to the total checked above: 440 + 180 = 620.
        waitFor(() -> lines.getChildCount() == 2, 2000);
        assertEquals("招牌漢堡套餐 紅茶 2 $440", line(lines.getChildAt(0)));
        // line joins name, side, count and price with single spaces, so a dish with no side shows
        // two spaces in a row.
        assertEquals("義大利麵  1 $180", line(lines.getChildAt(1)));

        detail.findViewById(R.id.ibut_back).performClick();
        settle(100);
        // shown returns null once the back button has popped the detail fragment.
        assertNull(shown(main, OrderDetailFragment.class));
    }

    @Test
    public void aNewOrderIsShownFirst() throws Exception {
        // as the result of a restaurant order leaves it
        MainActivity.orderId = stub.server.state.orders.stream().filter(o -> o.deviceKey.equals("demo-device")
                && o.orderStatus == 2).findFirst().get().orderId;
        MainActivity main = openHistory();
        ViewPager2 pages = shown(main, OrderHistoryFragment.class).getView().findViewById(R.id.vp_views);
        // The picked-up order (status 2) sits at index 1, behind the paid order, so reaching item
        // 1 shows the page followed orderId.
        waitFor(() -> pages.getCurrentItem() == 1, 5000);
        // The page clears orderId after using it, so reopening the history does not jump again.
        assertEquals(-1, MainActivity.orderId);
    }

    @Test
    public void cardsFollowTheListThatArrives() throws Exception {
        MainActivity.orderId = -1;
        // the restaurant has cancelled the paid order
        stub.server.state.orders.stream().filter(o -> o.deviceKey.equals("demo-device") && o.orderStatus == 1)
                .findFirst().get().orderStatus = 3;
        MainActivity main = openHistory();
        FragmentTabHost tabs = shown(main, MyTicketHolderFragment.class).getView().findViewById(R.id.tabHost);
        ViewPager2 pages = shown(main, OrderHistoryFragment.class).getView().findViewById(R.id.vp_views);
        // The cancelled order is still listed, so the first list still has two cards.
        waitFor(() -> pages.getAdapter().getItemCount() == 2, 5000);

        // away on another page, the user orders food and pays
        tabs.setCurrentTabByTag("Fast pass");
        settle(100);
        stub.paid();
        // call places a food order through OrderApi and waits for its callback, which gives the
        // device a third order on the server.
        call(done -> new OrderApi().setOrder("[{\"setId\":2,\"amount\":1,\"sides\":[]}]", 1, "prime-1", 20,
                "王小明", "0912345678", "ming@mail.example", "", done));
        // back on the history, the second card is looked at before the new list arrives
        synchronized (stub.server.state) {
            tabs.setCurrentTabByTag("Order history");
            settle(100);
            pages.setCurrentItem(1, false);
            settle(100);
        }
        // Three cards show that the list holding the new order has replaced the old one.
        waitFor(() -> pages.getAdapter().getItemCount() == 3, 5000);
        settle(100);
        // findViewByPosition looks the card up by adapter position, which need not match its child
        // index among the recycled views.
        View second = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        // The card already on screen at position 1 must be rebound from the new list, showing the
        // picked-up order with its pickup-time remark.
        assertEquals("已取餐", text(second, R.id.tv_order_status));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_remark).getVisibility());
        assertTrue(text(second, R.id.tv_remark).startsWith("取餐時間 "));
    }

    /**
     * Returns the launched activity with the history page showing; each step waits up to five
     * seconds for the screen it depends on.
     */
    private MainActivity openHistory() throws InterruptedException {
        // The seeded orders belong to this key, so it must be set before launch.
        DeviceKey.set("demo-device");
        MainActivity main = stub.launch(MainActivity.class);
        // The service page first: the reservations on the first page of My tickets need the attractions it loads.
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(0);
        waitFor(() -> !ReserveFacilityManager.getInstance().data.getValue().isEmpty(), 5000);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(1);
        // The holder fragment must exist before its inner tab host can be looked up below.
        waitFor(() -> shown(main, MyTicketHolderFragment.class) != null, 5000);
        ((FragmentTabHost) shown(main, MyTicketHolderFragment.class).getView().findViewById(R.id.tabHost))
                .setCurrentTabByTag("Order history");
        waitFor(() -> shown(main, OrderHistoryFragment.class) != null, 5000);
        return main;
    }

    /**
     * Reads the four fields of an item row in a fixed order, so each row compares as a single
     * string.
     */
    private static String line(View cell) {
        return java.util.stream.Stream.of(R.id.tv_item_name, R.id.tv_side_name, R.id.tv_item_count, R.id.tv_item_price)
                .map(id -> text(cell, id)).collect(Collectors.joining(" "));
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the line that
     * asked for it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
