/*
 * Item click listener that forwards each click, with its view, position and id, to the activity's
 * onListItemClick. The parent must be a ListView, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.utils.BaseAppListActivity;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseAppListActivity activity;

    public ListItemClickListener(BaseAppListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListItemClick((ListView) parent, view, position, id);
    }
}
