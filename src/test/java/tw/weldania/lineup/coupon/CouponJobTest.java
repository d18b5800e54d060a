/*
 * Checks the coupons tab: a device is registered and its server record kept, the list of three
 * entries opens, and single rows are opened to use a coupon or delete a news item through a
 * confirmation dialog. Results are read both from the visible rows and from the device's
 * usedCoupons and deletedCoupons on the server. answer keeps the dialog it tapped in a static
 * field, so message waits for a newer dialog carrying the app's reply.
 */
package tw.weldania.lineup.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.settle;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.api.CouponApi;

// Coupons and news: the list, a coupon's page, use and delete.
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private MainActivity main;
    private RecyclerView list;
    /**
     * Server-side record of the registered device, read after each action for its used and deleted
     * coupon lists.
     */
    private State.Device device;
    /**
     * The dialog last answered; message waits until the latest dialog differs from it, so the
     * confirmation is not read as the reply.
     */
    private static AlertDialog asked;

    @Test
    public void useACouponAndDeleteTheNews() throws Exception {
        openCoupons();
        assertEquals(List.of("飲料買一送一", "週年慶八折", "夜間煙火秀"), titles());

        View coupon = open(0);
        assertEquals("飲料買一送一", text(coupon, R.id.artv_coupon_title));
        // A coupon's page hides delete and a news page hides exchange, which tells the two kinds
        // apart.
        assertEquals(View.GONE, coupon.findViewById(R.id.but_delete).getVisibility());
        coupon.findViewById(R.id.but_exchange).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> titles().size() == 2, 5000);
        // Using the first entry records id 1 on the server and drops it from the list.
        assertEquals(List.of(1), device.usedCoupons);
        assertEquals(List.of("週年慶八折", "夜間煙火秀"), titles());

        // With the used coupon gone, the former third entry, the news, now sits at row 1.
        View news = open(1);
        assertEquals(View.GONE, news.findViewById(R.id.but_exchange).getVisibility());
        news.findViewById(R.id.but_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> titles().size() == 1, 5000);
        assertEquals(List.of(3), device.deletedCoupons);
        assertEquals(List.of("週年慶八折"), titles());
    }

    @Test
    public void aCouponOutOfItsPeriodIsNotUsed() throws Exception {
        openCoupons();
        View coupon = open(1);
        coupon.findViewById(R.id.but_exchange).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Row 1 is a coupon outside its period: the refusal shows as a dialog and nothing is
        // recorded or removed.
        assertEquals("現在不在優惠券的使用期間內。", message());
        assertTrue(device.usedCoupons.isEmpty());
        assertEquals(3, titles().size());
    }

    @Test
    public void newsDeletedElsewhereCannotBeDeletedAgain() throws Exception {
        openCoupons();
        View news = open(2);
        // meanwhile the same device deletes it from another screen
        String[] reply = {null};
        // Deleting id 3 straight through CouponApi puts it in deletedCoupons before the page's
        // delete runs; the reply array only signals that the call finished.
        new CouponApi().userDeleteAd(3, result -> reply[0] = result.response);
        waitFor(() -> reply[0] != null, 5000);
        news.findViewById(R.id.but_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("刪除失敗，請稍後再試。", message());
        // The failed second delete adds nothing, so the id appears once.
        assertEquals(List.of(3), device.deletedCoupons);
    }

    private void openCoupons() throws InterruptedException {
        // register returns the device key used to find this device in the server state.
        device = stub.server.state.devices.get(stub.register());
        main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(3);
        waitFor(() -> shown(main, CouponFragment.class) != null, 5000);
        list = shown(main, CouponFragment.class).getView().findViewById(R.id.lv_listView);
        waitFor(() -> titles().size() == 3, 5000);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Only rows currently laid out are read.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.tv_coupon_title));
        return titles;
    }

    /** Taps a row of the list; returns the coupon's page. */
    private View open(int row) throws InterruptedException {
        list.getChildAt(row).findViewById(R.id.linear_layout).performClick();
        waitFor(() -> shown(main, CouponInfoFragment.class) != null, 2000);
        return shown(main, CouponInfoFragment.class).getView();
    }

    /** Answers the dialog the app has just shown. */
    private static void answer(int button) throws InterruptedException {
        // A short settle lets the app show its dialog before it is taken as the latest.
        settle(100);
        asked = (AlertDialog) ShadowDialog.getLatestDialog();
        asked.getButton(button).performClick();
    }

    /** The message of the next dialog the app shows. */
    private static String message() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
