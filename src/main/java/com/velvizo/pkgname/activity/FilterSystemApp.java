/*
 * Shows system applications as a checkable list in one tab of MainActivity. onCreate starts
 * SystemLoadThread, which builds the adapter in the background; SystemLoadHandler then attaches it
 * on the main thread, so adapter stays null until then. Each row click keeps the adapter's map,
 * checkedCount and noneChecked in step and broadcasts the count on MYACTION. A SystemReceiver for
 * EDIT commands is registered in onResume and unregistered in onPause, and it also checks resumed,
 * so only the visible tab acts on menu commands.
 */
package com.velvizo.pkgname.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvizo.pkgname.AppListAdapter;
import com.velvizo.pkgname.AppViewHolder;
import com.velvizo.pkgname.R;

public class FilterSystemApp extends Activity implements AdapterView.OnItemClickListener
{
	ListView listView = null;
	RelativeLayout rootLayout;
	AppListAdapter adapter = null;
	ProgressBar progressBar;
	TextView loadingView;
	boolean resumed = false;
	private boolean initialized = false;
	private SystemReceiver receiver;
	boolean noneChecked = false;
	Handler handler;
	int checkedCount = 0;
	/**
	 * Total rows, set by SystemLoadHandler; used in the title and copied into checkedCount on
	 * select all.
	 */
	int count;
	/**
	 * Reused for every broadcast, so extras set earlier, such as num from the load handler, travel
	 * with later count updates.
	 */
	Intent broadcastIntent = new Intent();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_app_list);
		rootLayout = findViewById(R.id.rl);
		listView = findViewById(R.id.listviewApp);
		handler = new SystemLoadHandler(this);
		new SystemLoadThread(this).start();

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		// Rows carry an AppViewHolder tag from getView. The toggle is copied into the adapter's
		// map, which getView and ShareController read.
		AppViewHolder holder = (AppViewHolder) view.getTag();
		holder.checkBox.toggle();
		adapter.checkedStates.put(position, holder.checkBox.isChecked());
		if (holder.checkBox.isChecked())
		{
			checkedCount++;

		} else
		{
			// Example: with 2 rows checked, unchecking one leaves 1; unchecking the last gives 0
			// and sets noneChecked.
			checkedCount--;
		}
		if (checkedCount == 0)
		{
			noneChecked = true;
			System.out.println("nothing is checked!");
		} else
		{
			noneChecked = false;

		}
		broadcastIntent.putExtra("count", checkedCount);
		broadcastIntent.setAction("com.velvizo.pkgname.action.MYACTION");
		sendBroadcast(broadcastIntent);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	protected void onPause()
	{
		resumed = false;
		this.unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	protected void onResume()
	{

		resumed = true;
		// getParent is the hosting MainActivity, whose action bar carries this tab's title and row
		// count.
		getParent().getActionBar().setTitle("系统程序(" + count + ")");
		receiver = new SystemReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.EDIT");
		// From TIRAMISU on, runtime receivers must declare their export state; NOT_EXPORTED limits
		// this one to broadcasts from within the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			this.registerReceiver(receiver, filter);
		}
		// When nothing is checked, the adapter's map is rebuilt with every row unchecked.
		if (noneChecked)
		{
			adapter.uncheckAll();
			System.out.println("System--->reset!");
		}
		super.onResume();

	}

}
