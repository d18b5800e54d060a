/*
 * Shows one ad image, whose address comes in the launching intent's "adUrl" extra, in an
 * ImageLoader-backed view with R.drawable.nopic as placeholder, and closes when its button or back
 * is pressed.
 */
package tw.weldania.lineup.activity;

import android.app.Activity;
import android.os.Bundle;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.AdActivityBinding;

public class AdActivity extends Activity {
    AdActivityBinding binding;
    int adId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The launching intent must carry extras; without them getExtras returns null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        String imagePath = bundle.getString("adUrl");
        adId = bundle.getInt("adId");

        binding.butCollect.setOnClickListener(v -> {
            finish();
        });

        ImageLoader loader = new ImageLoader(this, R.drawable.nopic, binding.ivCoupon);
        if (loader.checkNeedToDownload(imagePath))
            loader.execute(imagePath);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
