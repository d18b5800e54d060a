/*
 * Backs a ListView whose rows are RestaurantView objects that build their own views. menuList
 * starts empty, and updateRestaurantList only empties it. The callback and application are stored
 * at construction.
 */
package tw.weldania.lineup.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.detection.LineupQueueViewCallback;
import tw.weldania.lineup.order.view.RestaurantView;

public class RestaurantListViewAdapter extends BaseAdapter {
    private Activity activity;
    private LineupQueueViewCallback callback;
    private LineupApplication application;
    private ArrayList<RestaurantView> menuList;

    public RestaurantListViewAdapter(Activity activity, LineupQueueViewCallback callback){
        this.callback = callback;
        this.activity = activity;
        // The activity's Application must be a LineupApplication, or this cast throws
        // ClassCastException.
        this.application = (LineupApplication) this.activity.getApplication();
        this.menuList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateRestaurantList(){
        this.menuList.clear();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view is not passed on; on each call the RestaurantView inflates its row
        // with the activity's inflater and is handed the parent group.
        return this.menuList.get(position).getView(this.activity.getLayoutInflater(),viewGroup);
    }
}
