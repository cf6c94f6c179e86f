/*
 * Runnable that tells the activity's list view, through focusableViewAvailable, that the list
 * itself is a view able to take focus.
 */
package unnamed;

import com.base.utils.BaseAppListActivity;

public class FocusListRunnable implements Runnable {
    final BaseAppListActivity activity;

    public FocusListRunnable(BaseAppListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mList.focusableViewAvailable(activity.mList);
    }
}
