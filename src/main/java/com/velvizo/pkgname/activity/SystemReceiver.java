/*
 * Turns EDIT broadcasts into actions on the system list, only while that activity is resumed. It
 * builds a new ShareController over the current adapter for each broadcast.
 */
package com.velvizo.pkgname.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvizo.pkgname.export.ShareController;

class SystemReceiver extends BroadcastReceiver {
	final FilterSystemApp app;

	SystemReceiver(FilterSystemApp app) {
		super();
		this.app = app;
	}

	@Override
	public void onReceive(Context c, Intent i)
	{
		if (app.resumed)
		{
			ShareController sc = new ShareController(app, app.adapter);
			// Codes are 1 copy, 2 share, 3 select all, 4 clear and 5 reload; 0 or any other value
			// does nothing.
			switch (i.getIntExtra("operate", 0))
			{
			case 1:
				sc.startCopy();
				break;
			case 2:
				sc.startShare();
				break;
			case 3:
				sc.selectAll();
				// The received intent is re-sent as MYACTION with the full count, so the host sees
				// every row checked.
				app.checkedCount = app.count;
				i.putExtra("count",app.checkedCount);
				i.setAction("com.velvizo.pkgname.action.MYACTION");
				app.sendBroadcast(i);
							
				break;
			case 4:
				sc.clearSelection();
				app.checkedCount = 0;
				app.noneChecked = true;
				break;
			case 5:
				new SystemLoadThread(app).start();
			}
		}

	}
}
