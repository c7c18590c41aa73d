/*
 * Runs the contextual action bar shown while list items are selected, using selection state kept
 * on MainActivity. Each menu action becomes an EDIT broadcast sent through the activity's shared
 * broadcastIntent, with an "operate" code chosen by the item's id: 1 for copy, 2 for share, 3 for
 * select-all. Ending the mode resets that state and sends code 4.
 */
package com.velvizo.pkgname.activity;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.velvizo.pkgname.R;

class ActionModeCallback implements ActionMode.Callback {
    final MainActivity activity;

    ActionModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle("选择你要操作的包名");
        // The subtitle is set only here, from the count at creation time; nothing in this callback
        // updates it later.
        mode.setSubtitle("已选取" + activity.selectedCount + "个项目");
        menu.add(0, 0, 0, "复制到剪贴板").setIcon(R.drawable.ic_copy);
        menu.add(0, 1, 0, "分享到其他").setIcon(R.drawable.ic_share);
        // Item ids 0, 1 and 2 are the values the switch in onActionItemClicked matches on.
        menu.add(1, 2, 0, "全选").setIcon(R.drawable.ic_checkall).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was left unchanged.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Menu item ids map to "operate" codes broadcast to the list
        switch (item.getItemId()) {
            case 0:
                activity.broadcastIntent.putExtra("operate", 1);
                activity.broadcastIntent.setAction("android.intent.action.EDIT");
                activity.sendBroadcast(activity.broadcastIntent);
                break;
            case 1:
                activity.broadcastIntent.putExtra("operate", 2);
                activity.broadcastIntent.setAction("android.intent.action.EDIT");
                activity.sendBroadcast(activity.broadcastIntent);
                break;
            case 2:
                // Select-all acts as a toggle: with 3 of 5 items selected it broadcasts code 3,
                // but once all 5 are selected the same item calls hideSelection instead.
                if (activity.selectedCount < activity.listLength) {
                    activity.broadcastIntent.putExtra("operate", 3);
                    System.out.println("setall");
                    activity.broadcastIntent.setAction("android.intent.action.EDIT");
                    activity.sendBroadcast(activity.broadcastIntent);
                } else {
                    System.out.println("cancelall");
                    activity.hideSelection();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        System.out.println("destroyActionMode");
        // Clears the mode reference and the count and refreshes the options menu before
        // broadcasting code 4 on the same shared intent.
        activity.actionMode = null;
        activity.selectedCount = 0;
        activity.invalidateOptionsMenu();
        activity.broadcastIntent.putExtra("operate", 4);
        activity.broadcastIntent.setAction("android.intent.action.EDIT");
        activity.sendBroadcast(activity.broadcastIntent);
    }
}
