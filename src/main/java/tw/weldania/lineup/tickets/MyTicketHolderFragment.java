/*
 * Hosts the ticket area: a title bar with a settings button and a FragmentTabHost whose tab pages
 * live in this fragment's child fragment manager. The hierarchy is built once and kept in
 * contentView, so later onCreateView calls return the same views and tabs. Tab pages opening
 * details into fl_fragment_content go through this fragment's child manager, and canBack and
 * onBackPressed report and pop that manager's back stack.
 */
package tw.weldania.lineup.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.order.OrderHistoryFragment;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.userinfo.UserConfigFragment;

public class MyTicketHolderFragment extends CustomFragment {
    View contentView;
    FragmentTabHost tabHost;
    TextView tvTitle;
    ImageButton ibutSetting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            // Inflated with no parent, and only on the first call; the null check keeps the tab
            // host from being set up twice.
            contentView = inflater.inflate(R.layout.my_ticket_holder_fragment, null);

            tvTitle = contentView.findViewById(R.id.tv_title);
            ibutSetting = contentView.findViewById(R.id.ibut_setting);

            tabHost = contentView.findViewById(R.id.tabHost);

            tvTitle.setText(R.string.fast_pass);
            // setup must come before any addTab, because the tab host needs the child manager and
            // the tabcontent container to place tab pages.
            tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

            // Settings opens in this fragment's own fl_fragment_content, so back navigation from
            // it goes through onBackPressed below.
            ibutSetting.setOnClickListener(view -> {
                UserConfigFragment userConfigFragment = new UserConfigFragment();
                CommonUtil.checkAndReplaceFragment(getChildFragmentManager(),
                        R.id.fl_fragment_content,
                        userConfigFragment,
                        "UserConfig");
            });

            FragmentManager fm = getChildFragmentManager();

            // Added at once under the fast-pass tab's tag, so the tab host takes it as that tab's
            // page instead of adding a second one.
            fm.beginTransaction()
                    .add(android.R.id.tabcontent, new CurrentTicketFragment(), "Fast pass")
                    .commitNow();


            View tabIView1 = inflater.inflate(R.layout.tab_text_item, null);
            TextView tv1 = tabIView1.findViewById(R.id.tab_name);

            View tabIView2 = inflater.inflate(R.layout.tab_text_item, null);
            TextView tv2 = tabIView2.findViewById(R.id.tab_name);
            tv2.setText(getResources().getText(R.string.reserve_queue));

            // Tabs appear in the order they are added: reservations, fast pass, theme tickets,
            // then order history.
            tabHost.addTab(tabHost.newTabSpec("ReserveTime").setIndicator(tabIView2),
                    ReserveTicketFragment.class, null);

            View tabIView3 = inflater.inflate(R.layout.tab_text_item, null);
            TextView tv3 = tabIView3.findViewById(R.id.tab_name);
            tv3.setText(R.string.tab_facility);
            // Its tag matches the fragment added by hand above, so this tab uses that existing
            // page.
            tabHost.addTab(tabHost.newTabSpec("Fast pass").setIndicator(tabIView3), CurrentTicketFragment.class, null);

            // Theme tickets and orders open their details in this fragment's fl_fragment_content.
            View tabIView4 = inflater.inflate(R.layout.tab_text_item, null);
            TextView tv4 = tabIView4.findViewById(R.id.tab_name);
            tv4.setText(R.string.tab_theme_ticket);
            // The theme ticket page gets an empty Bundle as arguments, while the other tabs get
            // null.
            tabHost.addTab(tabHost.newTabSpec("Theme ticket").setIndicator(tabIView4), ThemeTicketFragment.class, new Bundle());

            View tabIView5 = inflater.inflate(R.layout.tab_text_item, null);
            TextView tv5 = tabIView5.findViewById(R.id.tab_name);
            tv5.setText(R.string.tab_order_history);
            tabHost.addTab(tabHost.newTabSpec("Order history").setIndicator(tabIView5), OrderHistoryFragment.class, null);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Pops one entry per back press; callers can ask canBack first to learn whether anything
        // is left to pop.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }
}
