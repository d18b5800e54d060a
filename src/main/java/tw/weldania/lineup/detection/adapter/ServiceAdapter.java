/*
 * Supplies the three service pages of a ViewPager2 hosted in the given fragment. The pager reads
 * the page count from the array length and asks for each page by position.
 */
package tw.weldania.lineup.detection.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import tw.weldania.lineup.detection.LineupFragment;
import tw.weldania.lineup.detection.ReserveFragment;
import tw.weldania.lineup.detection.SaleTicket1Fragment;

public class ServiceAdapter extends FragmentStateAdapter {
    public ServiceAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Position 0 is ReserveFragment, 1 is LineupFragment and 2 is SaleTicket1Fragment, all built
     * once. Any other position throws ArrayIndexOutOfBoundsException.
     */
    Fragment[] items={
            new ReserveFragment(),
            new LineupFragment(),
            new SaleTicket1Fragment()
    };

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of building a new fragment.
        return items[position];
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
