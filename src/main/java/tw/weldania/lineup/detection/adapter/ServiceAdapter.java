package tw.weldania.lineup.detection.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import tw.weldania.lineup.detection.LineupFragment;
import tw.weldania.lineup.detection.ReserveFragment;

public class ServiceAdapter extends FragmentStateAdapter {
    public ServiceAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Position 0 is ReserveFragment and 1 is LineupFragment, both built once. Any other position
     * throws ArrayIndexOutOfBoundsException.
     */
    Fragment[] items={
            new ReserveFragment(),
            new LineupFragment()
    };

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return items[position];
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
