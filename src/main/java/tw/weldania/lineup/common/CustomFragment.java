package tw.weldania.lineup.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import tw.weldania.lineup.activity.MainActivity;

/**
 * Base of the pages shown in MainActivity. The page in front is MainActivity's current page, which
 * receives the back key: canBack tells whether the page has something to close, onBackPressed
 * closes it.
 */
public abstract class CustomFragment extends Fragment {
    protected MainActivity mainActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreate, so subclasses can use it there.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page takes over the back key when it comes to the front. Child pages resume after
        // their parent, so the innermost one ends up as the current page.
        mainActivity.setCurrentPage(this);
    }

    public abstract void onBackPressed();

    public abstract boolean canBack();
}
