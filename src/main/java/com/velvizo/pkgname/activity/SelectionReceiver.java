/*
 * Copies the list length and selected count from each received broadcast into MainActivity, then
 * shows or hides the selection depending on whether anything is selected.
 */
package com.velvizo.pkgname.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SelectionReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public SelectionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // "num" is the list length, "count" the number of selected items
        activity.listLength = intent.getIntExtra("num", 0);
        System.out.println("listLength=" + activity.listLength);
        activity.selectedCount = intent.getIntExtra("count", 0);
        // A missing "count" extra defaults to 0, which takes the hide branch.
        if (activity.selectedCount > 0) {
            activity.showSelection();
            System.out.println("main:catch:" + activity.selectedCount);
            activity.invalidateOptionsMenu();
        } else {
            activity.hideSelection();
        }
    }
}
