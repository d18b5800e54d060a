/*
 * Shows a QR code image in a dialog styled full-screen, with a close control that dismisses it.
 * newInstance creates the fragment, stores the given text under the "url" argument key and applies
 * the style. onCreateView inflates the view binding, and onViewCreated then uses that binding to
 * encode an 800 by 800 pixel QR bitmap into the image view. onResume re-applies the window size
 * each time the fragment resumes.
 */
package tw.weldania.lineup.dialogFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.QrcodeDialogFragmentBinding;

public class QRCodeDialogFragment extends DialogFragment {
    QrcodeDialogFragmentBinding binding;

    public static QRCodeDialogFragment newInstance(String qrCode) {
        QRCodeDialogFragment newFragment = new QRCodeDialogFragment();
        Bundle bundle= new Bundle();
        bundle.putString("url", qrCode);
        newFragment.setArguments(bundle);
        // setStyle takes effect only if it runs before the dialog is created, so it is set here,
        // right after construction.
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QrcodeDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        try {
            Bitmap bitmap = barcodeEncoder.encodeBitmap("你在看我嗎", BarcodeFormat.QR_CODE, 800, 800);
            binding.ivQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        binding.ivClose.setOnClickListener(view1 -> {
            dismiss();
        });
    }

    @Override
    public void onResume() {
        // The width fills the screen horizontally while the height follows the content, and this
        // is set again on every resume.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
