/*
 * Shows a join button that opens RegistActivity for a result. It closes itself once registration
 * reports RESULT_OK, so going back from MainActivity does not return here.
 */
package tw.weldania.lineup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.tools.layout.Screen;

import tw.weldania.lineup.databinding.RegistSelectionActivityBinding;

public class RegistSelectionActivity extends Activity {
    RegistSelectionActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistSelectionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This is the same Screen setup as in RegistActivity: a 720x1280 base scaled by the real
        // display metrics.
        Screen.Init(720, 1280, 2f);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screen.setDisplayMetrics(displayMetrics);

        binding.butJoinNow.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, RegistActivity.class);
            // request code for the registration screen
            startActivityForResult(intent, 27748439);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the registration request returns RESULT_OK; a cancelled
        // registration brings the user back here.
        if (requestCode == 27748439 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
