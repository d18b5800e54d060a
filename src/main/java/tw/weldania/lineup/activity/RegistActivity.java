/*
 * Collects a birth year and gender, checks the year through RegistViewModel, and submits a new
 * user, opening MainActivity when the request succeeds. onCreate builds the views and links the
 * view model's progress LiveData to an overlay frame. onResume installs every click and focus
 * listener and onPause removes them, so input reacts only while the screen is in the foreground. A
 * successful submit returns RESULT_OK to the caller. Backing out with no fragment on the back
 * stack returns RESULT_CANCELED.
 */
package tw.weldania.lineup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tools.layout.Screen;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.viewmodel.RegistViewModel;
import tw.weldania.lineup.common.SimpleWebViewFragment;
import tw.weldania.lineup.databinding.RegistActivityBinding;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.tools.MyDialogFragment;

public class RegistActivity extends FragmentActivity {
    RegistActivityBinding binding;
    /**
     * A plain object created with the activity, so its progress state lives only as long as this
     * instance.
     */
    RegistViewModel viewModel = new RegistViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Screen is given a 720x1280 base and the real display metrics here;
        // RegistSelectionActivity and WelcomeActivity repeat the same setup.
        Screen.Init(720, 1280, 2f);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screen.setDisplayMetrics(displayMetrics);
        binding.etBirthday.clearFocus();
        // Male is preselected, so on confirm the fallback gender "2" applies only when no button
        // in the group is checked.
        binding.rgGenderGroup.check(R.id.rb_gender_male);
        // The frame consumes every touch, so while the view model shows it during a request, the
        // views beneath it cannot be tapped.
        binding.flBaseFrame.setOnTouchListener((v, event) -> true);

        // The view model posts View constants here: VISIBLE while createNewUser runs and GONE once
        // its callback arrives.
        viewModel.progressVisible.observe(this, visibility -> binding.flBaseFrame.setVisibility(visibility));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both buttons open the same web-view fragment in fl_base_layer and differ only in the
        // string resource appended to the base address.
        binding.butTermsOfUse.setOnClickListener(v -> {
            SimpleWebViewFragment webViewFragment = new SimpleWebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putString("url", "https://app.example/" + getString(R.string.service_url));
            webViewFragment.setArguments(arguments);
            CommonUtil.checkAndReplaceFragment(getSupportFragmentManager(), R.id.fl_base_layer, webViewFragment, "Privacy");
        });

        binding.butPrivacy.setOnClickListener(v -> {
            SimpleWebViewFragment webViewFragment = new SimpleWebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putString("url", "https://app.example/" + getString(R.string.privacy_url));
            webViewFragment.setArguments(arguments);
            CommonUtil.checkAndReplaceFragment(getSupportFragmentManager(), R.id.fl_base_layer, webViewFragment, "Privacy");
        });

        // On gaining focus the format example is shown. On losing focus the text is checked, and
        // the hint is either hidden or replaced with a red error message.
        binding.etBirthday.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.tvBirthHint.setText(R.string.birth_ex);
                binding.tvBirthHint.setVisibility(View.VISIBLE);
            }
            else viewModel.checkBirthday(binding.etBirthday.getText().toString(),
                    () -> binding.tvBirthHint.setVisibility(View.INVISIBLE),
                    () -> {
                binding.tvBirthHint.setVisibility(View.VISIBLE);
                binding.tvBirthHint.setText(Html.fromHtml("<font color=\"#FF0000\">" + getString(R.string.birth_format_error) + "</font>"));
            });
        });

        binding.butConfirm.setOnClickListener(v -> {
            // The year is checked again on confirm because the field may never have lost focus. An
            // invalid year shows a dialog instead of submitting.
            viewModel.checkBirthday(binding.etBirthday.getText().toString(), () -> {
                binding.tvBirthHint.setVisibility(View.INVISIBLE);

                int checkId = binding.rgGenderGroup.getCheckedRadioButtonId();
                String gender;
                // Gender codes sent with the request are female "0", male "1" and anything else
                // "2".
                if (checkId == R.id.rb_gender_female) gender = "0";
                else if (checkId == R.id.rb_gender_male) gender = "1";
                else gender = "2";
                String country = getResources().getConfiguration().locale.getDisplayCountry();
                // Only a year is typed, so it is widened to a full date; for example "1990"
                // becomes "1990-01-01".
                String birth = binding.etBirthday.getText() + "-01-01";
                // Both callbacks go through runOnUiThread because they start an activity or show a
                // dialog from the network result.
                viewModel.createNewUser(gender, country, birth, () -> runOnUiThread(() -> {
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    // RESULT_OK lets RegistSelectionActivity or WelcomeActivity, which start this
                    // screen for a result, finish themselves as well.
                    setResult(Activity.RESULT_OK);
                    finish();
                }),
                        error -> runOnUiThread(() -> new MyDialogFragment.Builder().setTitle(R.string.hint)
                                .setMessage(R.string.connection_fail).setNegativeButton(R.string.confirm, null)
                                .show(getSupportFragmentManager(), null)));
            }, () -> new MyDialogFragment.Builder().setTitle(R.string.hint)
                    .setMessage(R.string.birth_format_error).setNegativeButton(R.string.confirm, null)
                    .show(getSupportFragmentManager(), null));
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listeners pairs with onResume, which sets new ones each time the screen
        // resumes.
        binding.butPrivacy.setOnClickListener(null);
        binding.butTermsOfUse.setOnClickListener(null);
        binding.etBirthday.setOnFocusChangeListener(null);
        binding.butConfirm.setOnClickListener(null);
    }

    @Override
    public void onBackPressed() {
        // If the fragment back stack has entries, one is popped instead of leaving the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // RESULT_CANCELED keeps the calling screen open so the user can try again.
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
