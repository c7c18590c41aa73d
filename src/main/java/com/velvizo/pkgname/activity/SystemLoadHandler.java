/*
 * Created in onCreate, so it runs on the main thread once SystemLoadThread has built the adapter.
 * It attaches the adapter and click listener, removes the loading views and records the row count.
 * It then marks nothing checked, retitles the host's action bar and broadcasts the total as num
 * with a checked count of 0.
 */
package com.velvizo.pkgname.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SystemLoadHandler extends Handler {
	final FilterSystemApp app;

	SystemLoadHandler(FilterSystemApp app) {
		super();
		this.app = app;
	}

	@Override
	public void handleMessage(Message msg)
	{
		app.listView.setAdapter(app.adapter);
		app.listView.setOnItemClickListener(app);
		app.rootLayout.removeView(app.progressBar);
		app.rootLayout.removeView(app.loadingView);
		app.count = app.adapter.getCount();
		Toast.makeText(app.getApplicationContext(),
				"查询到<" + app.count + ">个系统程序", Toast.LENGTH_SHORT)
				.show();
		app.noneChecked = true;
		app.getParent().getActionBar()
				.setTitle("系统程序(" + app.count + ")");
		app.broadcastIntent.putExtra("num", app.count);
		app.broadcastIntent.putExtra("count", 0);
		app.broadcastIntent.setAction("com.velvizo.pkgname.action.MYACTION");
		app.sendBroadcast(app.broadcastIntent);
		
	}
}
