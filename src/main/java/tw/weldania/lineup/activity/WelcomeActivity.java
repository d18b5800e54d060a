/*
 * Runs a four-page ViewPager2 intro whose last page reuses the registration-selection layout, with
 * a row of radio-button dots that follows the current page. onCreate builds one dot per adapter
 * item and uses the page index as the dot's view id, so checking an id selects that page's dot.
 * WelcomePageAdapter picks a layout by position and fills the first three pages with an image and
 * text. It wires the last page's join button to start RegistActivity for a result, and
 * onActivityResult closes this activity when registration succeeds.
 */
package tw.weldania.lineup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.layout.Screen;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.RegistSelectionActivityBinding;
import tw.weldania.lineup.databinding.WelcomeActivityBinding;
import tw.weldania.lineup.databinding.WelcomeViewBinding;

public class WelcomeActivity extends Activity {
    WelcomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WelcomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Screen.Init(720, 1280, 2f);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screen.setDisplayMetrics(displayMetrics);
        // Lifts the dot row 30 base units above the bottom, converted by Screen.scaled after the
        // setup above.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)binding.rgDotGroup.getLayoutParams();
        params.bottomMargin = Screen.scaled(30);

        WelcomePageAdapter adapter = new WelcomePageAdapter();
        // There is one dot per page, so changing the adapter's item count changes the number of
        // dots as well.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            rb.setButtonDrawable(R.drawable.dot);
            // Ids 0 to 3 match the page positions; check(currentPosition) and check(0) below
            // depend on this match.
            rb.setId(i);
            binding.rgDotGroup.addView(rb);

            // The layout params are read after addView because the RadioGroup supplies them when
            // the child is added; before that getLayoutParams returns null.
            RadioGroup.LayoutParams rbLayoutParams = (RadioGroup.LayoutParams) rb.getLayoutParams();
            rbLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rbLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rbLayoutParams.setMargins(Screen.scaled(5), Screen.scaled(5), Screen.scaled(5), Screen.scaled(5));
        }
        binding.vpWelcome.setAdapter(adapter);
        binding.vpWelcome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rounding switches the dot at the halfway point. Position 1 with offset 0.6 gives
                // 2, and with offset 0.4 it gives 1.
                int currentPosition = Math.round(position + positionOffset);
                binding.rgDotGroup.check(currentPosition);
            }
        });
        // Selects the first dot before any scroll callback arrives.
        binding.rgDotGroup.check(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same request code as the join button on the last page, so a successful
        // registration also closes the intro.
        if (requestCode == 27748439 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Pages 0 to 2 use view type 0 and page 3 uses type 1. getItemViewType and onCreateViewHolder
     * must agree on this split: type 0 inflates the welcome page and any other type inflates the
     * registration-selection layout.
     */
    class WelcomePageAdapter extends RecyclerView.Adapter<WelcomeViewHolder> {

        @Override
        public WelcomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                WelcomeViewBinding welcomeViewBinding = WelcomeViewBinding.inflate(getLayoutInflater(), parent, false);
                return new WelcomeViewHolder(welcomeViewBinding);
            } else {
                RegistSelectionActivityBinding registSelectionActivityBinding = RegistSelectionActivityBinding.inflate(getLayoutInflater(), parent, false);
                return new WelcomeViewHolder(registSelectionActivityBinding);
            }
        }

        @Override
        public void onBindViewHolder(WelcomeViewHolder holder, int position) {
            // Each holder has exactly one non-null binding, so the null checks skip a page whose
            // holder was built for the other layout.
            switch (position) {
                case 0:
                    if (holder.welcome != null) {
                        holder.welcome.ivImage.setImageResource(R.drawable.open01);
                        holder.welcome.tvText.setText(R.string.open01_text);
                    }
                    break;
                case 1:
                    if (holder.welcome != null) {
                        holder.welcome.ivImage.setImageResource(R.drawable.open02);
                        holder.welcome.tvText.setText(R.string.open02_text);
                    }
                    break;
                case 2:
                    if (holder.welcome != null) {
                        holder.welcome.ivImage.setImageResource(R.drawable.open03);
                        holder.welcome.tvText.setText(R.string.open03_text);
                    }
                    break;
                case 3:
                    if (holder.registSelection != null) {
                        // The listener is set again on every bind; setOnClickListener replaces the
                        // previous listener rather than adding another.
                        holder.registSelection.butJoinNow.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.setClass(WelcomeActivity.this, RegistActivity.class);
                            startActivityForResult(intent, 27748439);
                        });
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // This fixed count also sets how many dots onCreate builds.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 3) return 1;
            else return 0;
        }
    }

    /**
     * Holds the binding of either layout. The constructor that is called decides which field is
     * set, and the other stays null.
     */
    class WelcomeViewHolder extends RecyclerView.ViewHolder {
        WelcomeViewBinding welcome;
        RegistSelectionActivityBinding registSelection;
        public WelcomeViewHolder(WelcomeViewBinding binding) {
            super(binding.getRoot());
            welcome = binding;
        }

        public WelcomeViewHolder(RegistSelectionActivityBinding binding) {
            super(binding.getRoot());
            registSelection = binding;
        }
    }
}
