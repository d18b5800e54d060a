/*
 * List adapter base for menu screens; subclasses must accept a replacement MenuItem list.
 */
package tw.weldania.lineup.order.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import tw.weldania.lineup.vo.MenuItem;

public abstract class MenuBaseAdapter extends BaseAdapter {

    public abstract void setItems(ArrayList<MenuItem> items);

}
