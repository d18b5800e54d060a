/*
 * onCreate reads the extras, picks the adapter for the mode and loads the menu into items; the
 * adapters read and change that same list through the OrderListCallback methods, which also keep
 * the total up to date. Next leads to the summary, whose OK opens PaymentFragment; a payment
 * button calls showCreditInfo, and CreditInfoFragment hands its prime back through setPrime, which
 * sends the order and ends in showPayDetail. The state shared across these steps is items,
 * pickTime, bookingTime and payBundle. setPrime needs showCreditInfo to have run, and a restaurant
 * order needs showOrderInfo to have set bookingTime.
 */
package tw.weldania.lineup.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CreditInfoFragment;
import tw.weldania.lineup.common.PaymentFragment;
import tw.weldania.lineup.databinding.OrderActivityBinding;
import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.network.api.OrderApi;
import tw.weldania.lineup.network.api.TicketApi;
import tw.weldania.lineup.network.manager.ServerTimeManager;
import tw.weldania.lineup.order.OrderInfoFragment;
import tw.weldania.lineup.order.OrderListCallback;
import tw.weldania.lineup.order.PayDetailFragment;
import tw.weldania.lineup.order.adapter.MenuBaseAdapter;
import tw.weldania.lineup.order.adapter.OrderItemAdapter;
import tw.weldania.lineup.order.adapter.TicketItemAdapter;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.FoodInfo;
import tw.weldania.lineup.vo.MenuItem;
import tw.weldania.lineup.vo.TicketSaleInfo;

/**
 * Orders from one menu: a restaurant's sets (mode 1, extras "id" = facility id) or a site's
 * service tickets (mode 2, extras "id" = site id, "supportLinePay", "noticeUrl"). The steps after
 * the list (summary, payment choice, payment, result) are fragments on fl_fragment_layer; side
 * dishes open on fl_fragment_content.
 */
public class OrderActivity extends FragmentActivity implements OrderListCallback {
    public static final int MODE_RESTAURANT = 1;
    public static final int MODE_TICKET = 2;
    /**
     * Minutes from ordering to the estimated pickup time.
     */
    private static final int PREPARE_MINUTES = 20;

    OrderActivityBinding binding;
    MenuBaseAdapter adapter;
    /**
     * Replaced by each successful menu load and handed to the adapter then; the totals, the order
     * string and the side-dish choices all read this list.
     */
    ArrayList<MenuItem> items = new ArrayList<>();

    /**
     * id is a facility id in restaurant mode and a site id in ticket mode; mode defaults to
     * MODE_RESTAURANT when the extra is missing.
     */
    int id, mode;
    boolean supportLinePay;
    /**
     * Pickup time of a restaurant order: shown as pickTime, sent as bookingTime (epoch ms).
     */
    String pickTime;
    /**
     * Set only in restaurant mode; in ticket mode it stays 0 and pickTime stays null, and that
     * null is what the payment steps receive.
     */
    long bookingTime;
    /**
     * The arguments handed to the payment steps. CreditInfoFragment writes the contact fields into
     * it before it hands back the prime.
     */
    Bundle payBundle;

    /**
     * Both are created whatever the mode, so onDestroy stops both.
     */
    OrderApi orderApi = new OrderApi();
    TicketApi ticketApi = new TicketApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        id = extras.getInt("id");
        mode = extras.getInt("mode", MODE_RESTAURANT);
        supportLinePay = extras.getBoolean("supportLinePay");

        binding.artvTitle.setText(extras.getString("name"));
        // The overlay eats every touch, so the list cannot be changed while a request runs.
        binding.llProgressLayout.setOnTouchListener((v, event) -> true);
        binding.ibutBack.setOnClickListener(view -> onBackPressed());
        binding.ibutNext.setOnClickListener(view -> showOrderInfo());

        // The adapter gets this activity as its callback and calls updateTotalPrice after each
        // change.
        adapter = mode == MODE_TICKET ? new TicketItemAdapter(this) : new OrderItemAdapter(this);
        binding.lvItemList.setAdapter(adapter);
        // Shows a total of 0 until the menu arrives.
        updateTotalPrice();

        // Service tickets are sold only after the buyer agrees to the site's notice.
        String noticeUrl = extras.getString("noticeUrl");
        if (mode == MODE_TICKET && noticeUrl != null && !noticeUrl.isEmpty()) {
            binding.flNoticeBackground.setVisibility(View.VISIBLE);
            binding.flNoticeBackground.setOnTouchListener((v, event) -> true);
            binding.wvNotice.loadUrl(noticeUrl);
            binding.butAgree.setOnClickListener(view -> binding.flNoticeBackground.setVisibility(View.GONE));
            binding.butNotAgree.setOnClickListener(view -> finish());
        } else {
            binding.flNoticeBackground.setVisibility(View.GONE);
        }

        loadMenu();
    }

    @Override
    protected void onDestroy() {
        orderApi.stop();
        ticketApi.stop();
        super.onDestroy();
    }

    private void loadMenu() {
        showProgress();
        // One callback serves both modes; only the element type it parses differs.
        NetworkApi.ResultCallback callback = result -> {
            hideProgress();
            // Cancel closes the activity; Retry calls loadMenu again, which shows the overlay
            // again before the new request.
            if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
                new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                        .setPositiveButton(R.string.retry, (dialog, which) -> loadMenu())
                        .show(getSupportFragmentManager(), null);
                return;
            }
            // The element type must follow the mode, since the adapter was chosen the same way;
            // both types go into an ArrayList<MenuItem>.
            Type type = mode == MODE_TICKET
                    ? new TypeToken<ArrayList<TicketSaleInfo>>() {}.getType()
                    : new TypeToken<ArrayList<FoodInfo>>() {}.getType();
            // An empty body skips Gson and a null result becomes an empty list, so items is never
            // null after a load.
            ArrayList<MenuItem> list = result.response.isEmpty() ? null : new Gson().fromJson(result.response, type);
            items = list == null ? new ArrayList<>() : list;
            adapter.setItems(items);
            updateTotalPrice();
        };

        if (mode == MODE_TICKET) {
            ticketApi.getSiteTicket(id, callback);
        } else {
            orderApi.getFacilityMenu(id, callback);
        }
    }

    /**
     * Shows the running total under the list; the adapters call it after every +/-.
     */
    public void updateTotalPrice() {
        // R.string.dollar takes the total as a string argument, e.g. 320 becomes that string with
        // "320" filled in.
        binding.tvTotalPrice.setText(String.format(getString(R.string.dollar), String.valueOf(getTotalPrice())));
    }

    private void showOrderInfo() {
        // Nothing to order yet.
        if (getTotalPrice() == 0) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("mode", mode);
        if (mode == MODE_RESTAURANT) {
            // The pickup time counts from the server clock, not the device clock: a server time of
            // 12:50 gives 13:10, stored as epoch ms in bookingTime and as "13:10" in pickTime.
            Calendar pickup = Calendar.getInstance();
            pickup.setTime(ServerTimeManager.getInstance().getServerTime());
            pickup.add(Calendar.MINUTE, PREPARE_MINUTES);
            bookingTime = pickup.getTimeInMillis();
            pickTime = new SimpleDateFormat("HH:mm").format(pickup.getTime());
            args.putString("pickTime", pickTime);
        }

        OrderInfoFragment fragment = new OrderInfoFragment();
        fragment.setArguments(args);
        fragment.setDataSource(this);
        pushFragment(fragment, OrderInfoFragment.TAG);
    }

    private void pushFragment(Fragment fragment, String name) {
        // Each step replaces the one on fl_fragment_layer and is put on the back stack, so Back
        // returns to the step before.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_layer, fragment, name)
                .addToBackStack(name)
                .commit();
    }

    /**
     * The summary's OK button and PaymentFragment's buttons land here.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // ibut_ok is the summary's OK; the other three ids are PaymentFragment's buttons.
        if (viewId == R.id.ibut_ok) {
            Bundle args = new Bundle();
            // Both availability flags are always passed as true; only supportLinePay comes from
            // the extras.
            args.putBoolean("isGooglePayAvailable", true);
            args.putBoolean("isLinePayAvailable", true);
            args.putBoolean("supportLinePay", supportLinePay);
            PaymentFragment fragment = new PaymentFragment();
            fragment.setArguments(args);
            fragment.setClicks(this);
            pushFragment(fragment, PaymentFragment.TAG);
        } else if (viewId == R.id.but_credit_card) {
            // Payment type 1 is the card; there is no remark on this path, so it is empty.
            showCreditInfo(1, getOrderString(), pickTime, "");
        } else if (viewId == R.id.but_googlepay) {
            payWithGoogle(getOrderString(), pickTime, "");
        } else if (viewId == R.id.but_linepay) {
            payWithLine(getOrderString(), pickTime, "");
        }
    }

    /**
     * Opens the payment step for one payment type. It hands back the prime through setPrime.
     */
    private void showCreditInfo(int payment, String menuList, String pickupTime, String remark) {
        // A new bundle on each call; CreditInfoFragment later writes the contact fields into this
        // same object, which setPrime then reads.
        payBundle = new Bundle();
        payBundle.putInt("payment", payment);
        payBundle.putInt("totalPrice", getTotalPrice());
        payBundle.putInt("mode", mode);
        payBundle.putString("menuList", menuList);
        payBundle.putString("pickTime", pickupTime);
        payBundle.putString("remark", remark);

        CreditInfoFragment fragment = new CreditInfoFragment();
        fragment.setArguments(payBundle);
        fragment.setCallback(this);
        pushFragment(fragment, CreditInfoFragment.class.getName());
    }

    @Override
    public void payWithGoogle(String menuList, String pickupTime, String remark) {
        // Payment type 2 is Google Pay.
        showCreditInfo(2, menuList, pickupTime, remark);
    }

    @Override
    public void payWithLine(String menuList, String pickupTime, String remark) {
        // Payment type 4 is LINE Pay.
        showCreditInfo(4, menuList, pickupTime, remark);
    }

    /**
     * Sends the order with the prime of the payment step: doSetOrder for a restaurant,
     * doTicketOrder for service tickets. orderType is the payment type.
     */
    @Override
    public void setPrime(int paymentType, String menuList, String pickupTime, String remark, String prime) {
        // Needs payBundle from showCreditInfo; the contact fields are in it only once
        // CreditInfoFragment's pay checked and wrote them.
        String name = payBundle.getString("userName");
        String phone = payBundle.getString("userPhone");
        String email = payBundle.getString("userEmail");

        showProgress();
        NetworkApi.ResultCallback callback = result -> {
            hideProgress();
            // On failure the payment step stays open with only a confirm button; the user pays
            // again to retry.
            if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
                new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setPositiveButton(R.string.confirm, null)
                        .show(getSupportFragmentManager(), null);
                return;
            }
            // The reply carries the new order's id and its pay time (epoch ms).
            JsonObject reply = JsonParser.parseString(result.response).getAsJsonObject();
            // Expects a JSON object with an int orderId and a long payTime; any other body makes
            // parsing throw here.
            showPayDetail(paymentType, pickupTime, reply.get("orderId").getAsInt(), reply.get("payTime").getAsLong());
        };

        if (mode == MODE_TICKET) {
            ticketApi.ticketOrder(menuList, paymentType, prime, id, name, phone, email, callback);
        } else {
            // The booking time goes as a decimal string of epoch ms, e.g. "1700000000000"-style
            // digits.
            orderApi.setOrder(menuList, paymentType, prime, id, name, phone, email, String.valueOf(bookingTime), callback);
        }
    }

    /**
     * The order is done: the earlier steps are dropped, so leaving the result closes the activity.
     */
    private void showPayDetail(int payment, String pickupTime, int orderId, long payTime) {
        Bundle args = new Bundle();
        args.putInt("totalPrice", getTotalPrice());
        args.putInt("payment", payment);
        // Formatted in the device's default time zone and locale.
        args.putString("payTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(payTime));
        args.putInt("mode", mode);
        args.putString("pickTime", pickupTime);
        args.putInt("orderId", orderId);

        PayDetailFragment fragment = new PayDetailFragment();
        fragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, so the
        // summary, payment and card steps are gone; the result is then added without a back-stack
        // entry.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction()
                .replace(R.id.fl_fragment_layer, fragment, PayDetailFragment.TAG)
                .commit();
    }

    /**
     * Each ordered item gives its own JSON fragment ending in a comma; the last comma is dropped
     * and the list wrapped in brackets, e.g. [{"setId":11,"amount":2}].
     */
    private String getOrderString() {
        // Items with amount 0 are skipped; with no ordered item the result is "[]".
        StringBuilder sb = new StringBuilder();
        for (MenuItem item : items) {
            if (item.getAmount() > 0) {
                sb.append(item.toString());
            }
        }
        if (sb.length() > 0) {
            // Cuts the last character, which relies on every item's toString ending with a comma.
            sb.setLength(sb.length() - 1);
        }
        return "[" + sb + "]";
    }

    @Override
    public ArrayList<MenuItem> getItemInfo() {
        return items;
    }

    @Override
    public int getTotalPrice() {
        // Sum of price times amount in int, e.g. 2 × 120 + 1 × 80 = 320.
        int total = 0;
        for (MenuItem item : items) {
            total += item.getPrice() * item.getAmount();
        }
        return total;
    }

    @Override
    public void showProgress() {
        binding.llProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.llProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Side dishes picked in SubMenuFragment: one side id per ordered unit of set setId.
     */
    @Override
    public void setSubMenuSelection(int setId, int[] selection) {
        for (MenuItem item : items) {
            // Only FoodInfo items with a matching id get the sides; ticket items are skipped.
            if (item instanceof FoodInfo && item.getId() == setId) {
                ArrayList<Integer> sides = new ArrayList<>();
                for (int side : selection) {
                    sides.add(side);
                }
                ((FoodInfo) item).setSideSelections(sides);
            }
        }
        // Redraws the list so the new side choices show.
        adapter.notifyDataSetChanged();
    }
}
