/*
 * Shows non-system applications as a checkable list in MainActivity's first tab. ThirdLoadThread
 * builds the adapter in the background, and ThirdLoadHandler attaches it on the main thread. After
 * that, row clicks keep the adapter's map, checkedCount and noneChecked in step and broadcast the
 * count on MYACTION. ThirdReceiver is registered for EDIT commands only between onResume and
 * onPause, and it also checks resumed, so menu commands reach just the visible tab.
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

public class FilterThirdApp extends Activity implements AdapterView.OnItemClickListener
{
	ListView listView = null;
	RelativeLayout rootLayout;
	AppListAdapter adapter = null;
	ProgressBar progressBar;
	TextView loadingView;
	boolean resumed = false;
	boolean noneChecked = false;
	private boolean initialized = false;
	int checkedCount = 0;
	/**
	 * Row total from ThirdLoadHandler, shown in the title and copied into checkedCount by select
	 * all.
	 */
	int count;
	private ThirdReceiver receiver;
	/**
	 * Shared by click broadcasts and the load handler, so num stays set on later count updates.
	 */
	Intent broadcastIntent = new Intent();
	Handler handler;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_app_list);
		rootLayout = findViewById(R.id.rl);
		listView = findViewById(R.id.listviewApp);
		handler = new ThirdLoadHandler(this);
		new ThirdLoadThread(this).start();

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		// The holder tag comes from getView. The toggled state is written to the adapter's map
		// that getView and ShareController read.
		AppViewHolder holder = (AppViewHolder) view.getTag();
		holder.checkBox.toggle();
		adapter.checkedStates.put(position, holder.checkBox.isChecked());
		if (holder.checkBox.isChecked())
		{
			checkedCount++;

		} else
		{
			// Example: checking three rows and then unchecking one leaves 2; only a return to 0
			// marks noneChecked.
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
		System.out.println("onResume");
		resumed = true;
		// The title goes to the parent tab host's action bar, with the row count taken from the
		// last load.
		getParent().getActionBar().setTitle("第三方程序(" + count + ")");
		receiver = new ThirdReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.EDIT");
		// From TIRAMISU on, a receiver registered at runtime must state whether it is exported;
		// here it only hears the app's own broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			this.registerReceiver(receiver, filter);
		}
		// When nothing is checked, the adapter's map is reset so every row reads unchecked.
		if (noneChecked)
		{
			adapter.uncheckAll();
			System.out.println("Third--->reset!");
		}
		super.onResume();
	}

}
