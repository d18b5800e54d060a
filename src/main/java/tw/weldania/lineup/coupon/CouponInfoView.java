/*
 * Builds the view for one coupon, made once and then reused: an image loaded from the coupon's ad
 * URL and one action button whose color, label and dialog depend on the coupon's ad type. getView
 * inflates the layout on its first call and wires the click listener. Every call to getView ends
 * with checkRange, which can also be called alone. checkRange sets the button's look on the UI
 * thread and stores the flag the listener reads later. A confirmed dialog hands the coupon to the
 * CouponFragmentCallback to use or delete it. For types other than 0 and 1, checkRange does
 * nothing, so the button stays hidden.
 */
package tw.weldania.lineup.coupon;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.vo.CouponInfo;

public class CouponInfoView {
    private Activity activity;
    private CouponInfo coupon;
    private View view;
    private ImageView imageView;
    private Button exchange;
    private CouponFragmentCallback callback;
    /**
     * Stays false until checkRange sees a type-1 coupon with a non-null uuid list. The click
     * listener reads it to pick the use dialog over the delete dialog.
     */
    private boolean exchangeButtonShouldShow = false;

    public CouponInfoView(Activity activity, CouponInfo coupon, CouponFragmentCallback callback) {
        this.activity = activity;
        this.coupon = coupon;
        this.callback = callback;
    }

    public View getView() {
        // The layout is inflated only on the first call. Later calls reuse the same view and only
        // rerun checkRange.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.coupon_image_information_view, null);
            imageView = view.findViewById(R.id.iv_coupon);
            ImageLoader loader = new ImageLoader(activity, R.drawable.nopic, imageView);
            // The download runs only when the loader reports one is needed; the loader was given
            // the nopic drawable as its placeholder.
            if (loader.checkNeedToDownload(coupon.getAdUrl())) {
                loader.execute(coupon.getAdUrl());
            }
            exchange = view.findViewById(R.id.but_exchange);
            // Hidden until checkRange picks a look for ad type 0 or 1.
            exchange.setVisibility(View.GONE);
            // The ad type is read when the button is tapped, not when the view is inflated.
            exchange.setOnClickListener(view -> {
                switch (coupon.getAdType()) {
                    case 0:
                        // No dialog is shown while the activity is finishing, because its window
                        // is going away.
                        if (!activity.isFinishing())
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.hint)
                                    .setMessage(R.string.delete_news_message)
                                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                                        callback.deleteCoupon(coupon);
                                    })
                                    .setNegativeButton(R.string.no, null)
                                    .show();
                        break;

                    case 1:
                        // Holds the value written by the latest checkRange call, so a coupon
                        // without uuids is offered deletion instead.
                        if (exchangeButtonShouldShow) {
                            if (!activity.isFinishing())
                                new AlertDialog.Builder(activity)
                                        .setTitle(R.string.use_coupon_title)
                                        .setMessage(R.string.use_coupon_message)
                                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                                            callback.useCoupon(coupon);
                                        })
                                        .setNegativeButton(R.string.no, null)
                                        .show();
                        } else {
                            if (!activity.isFinishing())
                                new AlertDialog.Builder(activity)
                                        .setTitle(R.string.delete_coupon_title)
                                        .setMessage(R.string.delete_coupon_message)
                                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                                            callback.deleteCoupon(coupon);
                                        })
                                        .setNegativeButton(R.string.no, null)
                                        .show();
                        }
                        break;

                    default:
                        break;
                }
            });
        }
        // Runs on every getView call, not only the first, so the button follows the coupon's
        // current uuid state each time the view is requested.
        checkRange();
        return view;
    }

    public int getCouponId() {
        return coupon.getAdId();
    }

    public void checkRange() {
        // Before the first getView there is no button to update, so nothing is done.
        if (exchange == null) return;

        switch (coupon.getAdType()) {
            case 0:
                // Posting to the UI thread lets checkRange be called from a background thread; on
                // the UI thread the action runs at once.
                activity.runOnUiThread(() -> {
                    exchange.setBackgroundResource(R.drawable.round_bg_cyan_tint);
                    exchange.setText(R.string.ui_coupon_delete);
                    exchange.setVisibility(View.VISIBLE);
                });
                break;

            case 1:
                // The flag is written on the calling thread before the post. The click listener
                // reads it to choose between the use and delete dialogs: only a coupon with uuids
                // can be used, as on CouponInfoFragment.
                exchangeButtonShouldShow = coupon.getUuid() != null;
                activity.runOnUiThread(() -> {
                    exchange.setBackgroundResource(
                            exchangeButtonShouldShow
                                    ? R.drawable.round_bg_orange_tint
                                    : R.drawable.round_bg_cyan_tint);
                    exchange.setText(
                            exchangeButtonShouldShow
                                    ? R.string.ui_coupon_exchange
                                    : R.string.ui_coupon_delete);
                    exchange.setVisibility(View.VISIBLE);
                });
                break;

            default:
                break;
        }
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        // 防止開起其他的App
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL loads in the same WebView, and returning true tells the WebView the request
            // is already handled.
            view.loadUrl(url);
            return true;
        }
    };
}
