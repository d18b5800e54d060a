/*
 * Hosts one fragment picked by the CATEGORY int extra: BatchSelectFragment for RESERVE_PERIOD or
 * BuyTicketSelectFragment for BUY_TICKET. It hands that fragment all of the launching intent's
 * extras as arguments. It also hides the soft keyboard on taps that no view handles and finishes
 * once back has emptied the fragment back stack.
 */
package tw.weldania.lineup.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import tw.weldania.lineup.R;
import tw.weldania.lineup.detection.BatchSelectFragment;
import tw.weldania.lineup.detection.BuyTicketSelectFragment;

public class FragmentContainerActivity extends AppCompatActivity {
    public static final String CATEGORY = "fragment_cagetory";
    public static final int RESERVE_PERIOD = 1;

    public static final int BUY_TICKET = 2;
    private InputMethodManager manager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // A missing CATEGORY extra falls back to RESERVE_PERIOD, while any value other than the
        // two constants reaches default and leaves the container empty.
        int category = getIntent().getIntExtra(CATEGORY, RESERVE_PERIOD);
        Bundle bundle = getIntent().getExtras();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the manager restores the fragment and its back stack itself.
        if (savedInstanceState != null) return;
        switch (category) {
            case RESERVE_PERIOD:
                BatchSelectFragment fragment = new BatchSelectFragment();
                fragment.setArguments(bundle);
                // The first fragment itself goes on the back stack, so the first back press pops
                // it and leaves the stack at zero, which onBackPressed then answers with finish.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_content, fragment)
                        .addToBackStack(fragment.getClass().toString())
                        .commit();
                break;

            case BUY_TICKET:
                BuyTicketSelectFragment buyTicketSelectFragment = new BuyTicketSelectFragment();
                buyTicketSelectFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_content, buyTicketSelectFragment)
                        .addToBackStack(buyTicketSelectFragment.getClass().toString())
                        .commit();
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {  //點螢幕收軟鍵盤
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (this.getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();// 使用者按下手機上的返回鍵，若目前被推到回退堆疊中的 fragment 已回到前一頁，則結束 activity
        }
    }
}
