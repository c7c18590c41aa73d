/*
 * Built in onCreate, so it runs on the main thread after ThirdLoadThread finishes. It attaches the
 * adapter and click listener, drops the loading views and records the row count. It then marks
 * nothing checked, sets the host title and broadcasts the total as num with count 0.
 */
package com.velvizo.pkgname.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ThirdLoadHandler extends Handler {
	final FilterThirdApp app;

	ThirdLoadHandler(FilterThirdApp app) {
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
				"查询到<" + app.count + ">个第三方程序", Toast.LENGTH_SHORT)
				.show();
		app.noneChecked = true;
		app.getParent().getActionBar()
				.setTitle("第三方程序(" + app.count + ")");

		app.broadcastIntent.putExtra("num", app.count);
		app.broadcastIntent.putExtra("count", 0);
		app.broadcastIntent.setAction("com.velvizo.pkgname.action.MYACTION");
		app.sendBroadcast(app.broadcastIntent);
	}
}
