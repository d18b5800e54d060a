/*
 * Walks an attraction's ticket purchase from the service tab's on-sale list to card payment. The
 * @Before step reaches the card form with two full tickets and one half ticket chosen and the
 * visitor's details typed, so each test starts at the point of paying. Acceptance depends on
 * TPDForm's static token source and on the stub server's Payments hook. The @After step clears the
 * token source, so a later test starts without one. Trades are read back through MatsuApi to see
 * whether an order was stored.
 */
package tw.weldania.lineup.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Payments;
import tech.velreto.tpdirect.api.TPDForm;
import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.FragmentContainerActivity;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.common.CreditInfoFragment;
import tw.weldania.lineup.network.api.MatsuApi;

// Buy an attraction's tickets from the service tab's ticket page, and pay.
@RunWith(RobolectricTestRunner.class)
public class BuyTicketJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Activity hosting the purchase pages, opened by the reserve button; both tests act on it.
     */
    private FragmentContainerActivity container;

    /** Picks two full and one half ticket of an attraction, then pays by card with the visitor's details. */
    @Before
    public void orderTickets() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(0);
        StubServerRule.settle(200);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        StubServerRule.settle(200);
        RecyclerView list = main.findViewById(R.id.rv_saleTicket);
        StubServerRule.waitFor(() -> ReserveJobTest.row(list, R.id.artv_facility_name, "大漢據點") != null, 5000);
        ReserveJobTest.row(list, R.id.artv_facility_name, "大漢據點").findViewById(R.id.ibut_reserve).performClick();
        // follow picks up the activity started by the tap; the positive answer closes the dialog
        // it opens first.
        container = StubServerRule.follow(FragmentContainerActivity.class);
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);

        RecyclerView kinds = container.findViewById(R.id.rv_buyTicketSelect);
        // Both ticket kinds, full and half, must be listed before any plus button is tapped.
        StubServerRule.waitFor(() -> kinds.getChildCount() == 2, 5000);
        // Tap 0 picks the full ticket and 1 the half, giving two full and one half; settle after
        // each lets the total update.
        for (int tap : new int[] {0, 0, 1}) {
            ReserveJobTest.row(kinds, R.id.tv_buyTicketType, tap == 0 ? "全票" : "半票").findViewById(R.id.bt_buyTicketPlus).performClick();
            StubServerRule.settle(50);
        }
        // The three tickets must total 250, the same amount the paying test requires at
        // settlement.
        assertEquals("總計:250元", ((TextView) container.findViewById(R.id.tv_buyTicketTotalPrice)).getText().toString());
        container.findViewById(R.id.bt_buyTicketSelectComplete).performClick();
        StubServerRule.settle(100);
        container.findViewById(R.id.bt_buyTicketInfoComplete).performClick();
        StubServerRule.settle(100);
        container.findViewById(R.id.but_credit_card).performClick();
        StubServerRule.settle(100);
        assertTrue(ReserveJobTest.shown(container) instanceof CreditInfoFragment);
        assertEquals("總計:250元", ((TextView) container.findViewById(R.id.tv_total_price)).getText().toString());

        ViewGroup card = container.findViewById(R.id.tpd_form);
        String[] typed = {"4242424242424242", "1230", "123"};
        // The card form's first three children take number, expiry and security code in that
        // order.
        for (int i = 0; i < typed.length; i++) ((EditText) card.getChildAt(i)).setText(typed[i]);
        ((EditText) container.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) container.findViewById(R.id.et_phone)).setText("0912345678");
        ((EditText) container.findViewById(R.id.et_email)).setText("ming@example.com");
    }

    @After
    public void unpaid() {
        // The token source is static on TPDForm; clearing it keeps a paying source from carrying
        // into later tests.
        TPDForm.setTokenSource(null);
    }

    private JSONArray trades() throws Exception {
        return new JSONArray(StubServerRule.call(new MatsuApi()::getTradeList).response);
    }

    @Test
    public void anUnpaidCardIsRefusedAndNothingIsOrdered() throws Exception {
        container.findViewById(R.id.but_pay).performClick();
        TextView error = container.findViewById(R.id.tv_error_text);
        StubServerRule.waitFor(() -> error.getVisibility() == View.VISIBLE, 10000);
        // the certificate server answers no certificate, so the card token request is never posted
        assertEquals(TPDResponseStatus.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT.getMsg(), error.getText().toString());
        assertTrue(container.findViewById(R.id.but_pay).isEnabled());
        assertTrue(ReserveJobTest.shown(container) instanceof CreditInfoFragment);
        // No trade is stored when the token step fails.
        assertEquals(0, trades().length());
    }

    @Test
    public void aPaidCardBuysTheTickets() throws Exception {
        // Every card gets a token of prime- plus its number, so the typed card becomes
        // prime-4242424242424242.
        TPDForm.setTokenSource((context, number, due, ccv, onSuccess, onFailure) -> onSuccess.onSuccess("prime-" + number));
        stub.server.payments = new Payments() {
            @Override
            public JsonObject answer(String path, JsonObject request) {
                return null;
            }

            @Override
            public boolean settle(String prime, int amount) {
                // Settlement succeeds only for that token and an amount of 250, so a wrong total
                // or a card number lost on the way refuses payment.
                return prime.equals("prime-4242424242424242") && amount == 250;
            }
        };
        container.findViewById(R.id.but_pay).performClick();
        StubServerRule.waitFor(() -> ReserveJobTest.shown(container) instanceof ReserveCompleteFragment, 10000);
        RecyclerView summary = container.findViewById(R.id.rvReserveInfo);
        StubServerRule.settle(100);
        // Summary rows in order: total, payment method, an unchecked row (null), then the two full
        // tickets and the one half ticket.
        String[] expected = {"NT 250", "信用卡", null, "x2", "x1"};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != null) assertEquals(expected[i], ((TextView) summary.getChildAt(i).findViewById(R.id.reserve_complete_cell_content)).getText().toString());
        }

        assertEquals(1, trades().length());
        assertEquals(250, trades().getJSONObject(0).getInt("totalPrice"));
        // The stored trade's first ticket line holds the two full tickets.
        assertEquals(2, trades().getJSONObject(0).getJSONArray("tickets").getJSONObject(0).getInt("amount"));
    }
}
