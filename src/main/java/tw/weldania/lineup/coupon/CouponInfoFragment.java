/*
 * Shows one coupon's title and image, with either an exchange button or a delete button. setCoupon
 * must be called before onCreate, since onCreate wires the view model's showDialog, toast and
 * popBack callbacks and the view model is created nowhere else. Confirm dialogs pass the user's
 * choice to the view model, which may then show a dialog, a toast or close this screen. The
 * context kept from onAttach to onDetach is used for toasts.
 */
package tw.weldania.lineup.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import java.util.ArrayList;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.coupon.viewmodel.CouponInfoViewModel;
import tw.weldania.lineup.databinding.CouponImageInformationViewBinding;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.CouponInfo;

public class CouponInfoFragment extends Fragment {
    public static final String TAG = "CouponInfo";

    CouponImageInformationViewBinding binding;

    /**
     * Set in onAttach and cleared in onDetach; the toast callback reads it.
     */
    private Context context;

    private CouponInfoViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel.showDialog = builder -> builder.show(getParentFragmentManager(), null);
        viewModel.toast = message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Closing pops the parent's child back stack, which holds this screen; nothing happens if
        // there is no parent.
        viewModel.popBack = () -> {
            Optional.ofNullable(getParentFragment()).map(fragment -> fragment.getChildFragmentManager())
                    .ifPresent(fragmentManager -> fragmentManager.popBackStack());
        };
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is reused when the view is recreated.
        if(binding == null)
            binding = CouponImageInformationViewBinding.inflate(inflater);

        binding.artvCouponTitle.setText(viewModel.getTitle());

        // Touches on the layout are consumed so they do not reach views behind it.
        binding.llLayout.setOnTouchListener((view, motionEvent) -> {
            return true;
        });

        binding.butExchange.setOnClickListener(view -> {
            buildExchangeDialog().show(getParentFragmentManager(), null);
        });

        binding.butDelete.setOnClickListener(view -> {
            // adType 0 gets the news wording and 1 the coupon wording; any other value opens no
            // dialog.
            int adType = viewModel.getAdType();
            if(adType == 0) {
                buildDeleteNewsDialog().show(getParentFragmentManager(), null);
            } else if(adType == 1) {
                buildDeleteCouponDialog().show(getParentFragmentManager(), null);
            }
        });

        binding.ibutBack.setOnClickListener(view -> {
            Optional.ofNullable(getParentFragment()).map(fragment -> fragment.getChildFragmentManager())
                    .ifPresent(fragmentManager -> fragmentManager.popBackStack());
        });

        // The loader is given the nopic drawable and the coupon image view; a download starts only
        // when checkNeedToDownload says so.
        ImageLoader loader = new ImageLoader(getActivity(), R.drawable.nopic, binding.ivCoupon);
        if(loader.checkNeedToDownload(viewModel.getAdUrl()))
            loader.execute(viewModel.getAdUrl());

        // checkRange picks which of the two buttons is shown.
        changeButtonStatus(checkRange());

        return binding.getRoot();
    }

    public void onDestroy() {
        // The view model's API is released before the fragment's own teardown.
        viewModel.releaseApi();
        super.onDestroy();
    }

    /**
     * Creates the view model for this coupon; call it before the fragment is added.
     */
    public void setCoupon(CouponInfo info) {
        viewModel = new CouponInfoViewModel(info);
    }

    private MyDialogFragment.Builder buildExchangeDialog() {
        MyDialogFragment.Builder dialog = new MyDialogFragment.Builder()
                .setTitle(R.string.use_coupon_title)
                .setMessage(R.string.use_coupon_message)
                .setPositiveButton(R.string.use_coupon, (dialogInterface, i) -> {
                    viewModel.useCoupon();
                })
                .setNegativeButton(R.string.cancel, null);

        return dialog;
    }

    private MyDialogFragment.Builder buildDeleteCouponDialog() {
        MyDialogFragment.Builder dialog = new MyDialogFragment.Builder()
                .setTitle(R.string.delete_coupon_title)
                .setMessage(R.string.delete_coupon_message)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    viewModel.deleteCoupon();
                })
                .setNegativeButton(R.string.no, null);

        return dialog;
    }

    private MyDialogFragment.Builder buildDeleteNewsDialog() {
        MyDialogFragment.Builder dialog = new MyDialogFragment.Builder()
                .setTitle(R.string.hint)
                .setMessage(R.string.delete_news_message)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    // News items are deleted through the same deleteCoupon call as coupons; only
                    // the dialog text differs.
                    viewModel.deleteCoupon();
                })
                .setNegativeButton(R.string.no, null);

        return dialog;
    }

    /**
     * True only when the view model has a uuid list and adType is 1. An empty but non-null list
     * with adType 1 gives true; adType 0 or a null list gives false.
     */
    public boolean checkRange() {
        ArrayList<String> uuid = viewModel.getUuid();

        if(null == uuid) {
            return false;
        }

        if(viewModel.getAdType() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exactly one of the two buttons is visible: exchange when needToUse is true, delete
     * otherwise.
     */
    private void changeButtonStatus(boolean needToUse) {
        if(needToUse) {
            binding.butExchange.setVisibility(View.VISIBLE);
            binding.butDelete.setVisibility(View.GONE);
        } else {
            binding.butExchange.setVisibility(View.GONE);
            binding.butDelete.setVisibility(View.VISIBLE);
        }
    }
}
