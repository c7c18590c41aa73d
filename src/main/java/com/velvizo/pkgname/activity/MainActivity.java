/*
 * Hosts the third-party and system app lists as tabs of a TabActivity whose tab strip is hidden,
 * so options-menu items switch tabs instead. A SelectionReceiver for the MYACTION count broadcasts
 * from the tabs lives from onCreate to onDestroy. Menu commands reach the visible tab as EDIT
 * broadcasts carrying an operate code. selectedCount decides whether tab switching and the tab
 * menu group are available and what the action-mode subtitle shows.
 */
package com.velvizo.pkgname.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import com.velvizo.pkgname.R;
import com.velvizo.pkgname.export.ExitGuard;

public class MainActivity extends TabActivity
{
	private static Boolean exitArmed = false;
	/**
	 * When non-null, showSelection updates its subtitle instead of starting another action mode.
	 */
	ActionMode actionMode;
	private SelectionReceiver receiver;
	Intent broadcastIntent = new Intent();
	/**
	 * While nonzero, tab switching from the menu is ignored and the tab menu group is hidden.
	 */
	int selectedCount = 0;
	int listLength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_content);
		TabHost tabHost = getTabHost();

		TabHost.TabSpec thirdSpec = tabHost.newTabSpec("third");
		thirdSpec.setIndicator("third");
		Intent thirdIntent = new Intent(this, FilterThirdApp.class);
		thirdSpec.setContent(thirdIntent);

		TabHost.TabSpec systemSpec = tabHost.newTabSpec("system");
		systemSpec.setIndicator("system");
		Intent systemIntent = new Intent(this, FilterSystemApp.class);
		systemSpec.setContent(systemIntent); // intent也可换成view

		// Tab 0 is the third-party list and tab 1 the system list; the menu handlers and
		// updateTabIcon rely on this order.
		tabHost.addTab(thirdSpec);
		tabHost.addTab(systemSpec);

		// With the strip hidden, tabs change only through the options menu.
		getTabWidget().setVisibility(View.GONE);
		getActionBar().setDisplayShowHomeEnabled(true);

		receiver = new SelectionReceiver(this);
		IntentFilter f = new IntentFilter();
		f.addAction("com.velvizo.pkgname.action.MYACTION");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			this.registerReceiver(receiver, f, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			this.registerReceiver(receiver, f);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Matches the registration in onCreate, so the receiver lives for the whole activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		System.out.println("onCreateOptionsMenu");
		getMenuInflater().inflate(R.menu.tab_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// A new ExitGuard on each press still works because its pending flag is static. The
			// first press shows a hint, and a second within 2000 ms exits.
			new ExitGuard().confirmExit(this,this);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		if (selectedCount == 0)
		{
			switch (item.getItemId())
			{

			case R.id.tab_menu_1:
				getTabHost().setCurrentTab(0);
				break;
			case R.id.tab_menu_2:
				getTabHost().setCurrentTab(1);
				break;
			}
			// Invalidating makes onPrepareOptionsMenu run again, so the tab icons follow the new
			// current tab.
			invalidateOptionsMenu();// call onPrepareOptionsMenu
		}

		if (item.getItemId() == R.id.tab_menu_refresh)
		{
			// Code 5 is handled only by the resumed tab's receiver, which reloads its list.
			broadcastIntent.putExtra("operate", 5);
			broadcastIntent.setAction("android.intent.action.EDIT");
			sendBroadcast(broadcastIntent);
		}

		if (item.getItemId() == R.id.tab_menu_about)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle("包名浏览器V1.0");
			builder.setMessage("简单便捷的包名获取工具，支持批量复制及分享，多用于主题制作。\n\n©2014 Example Dev");
			builder.setPositiveButton("确定", new ConfirmClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		if (selectedCount == 0)
		{
			System.out.println("prepare:show");
			menu.setGroupVisible(R.id.tab_group1, true);
			for (int i = 0; i < menu.size(); i++)
			{
				MenuItem item = menu.getItem(i);
				updateTabIcon(item, getTabHost().getCurrentTab());
			}
		} else
		{
			System.out.println("prepare:clear");
			menu.setGroupVisible(R.id.tab_group1, false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Example: on tab 1, tab_menu_1 gets the unselected third-party icon and tab_menu_2 the
	 * selected system icon; other items are untouched.
	 */
	private void updateTabIcon(MenuItem item, int index)
	{
		if (selectedCount == 0)
		{
			switch (item.getItemId())
			{
			case R.id.tab_menu_1:
				item.setIcon(index == 0 ? R.drawable.ic_tab_selected_thirds
						: R.drawable.ic_tab_unselected_thirds);
				break;
			case R.id.tab_menu_2:
				item.setIcon(index == 1 ? R.drawable.ic_tab_selected_systems
						: R.drawable.ic_tab_unselected_systems);
				break;
			}
		}
	}

	public void showSelection()
	{
		if (actionMode == null)
		{
			// The first call starts the mode without a subtitle; the count appears from the second
			// call on.
			actionMode = startActionMode(new ActionModeCallback(this));
		} else
		{
			actionMode.setSubtitle("已选取" + selectedCount + "个项目");
		}

	}

	public void hideSelection()
	{
		if (actionMode != null)
		{
			actionMode.finish();
		}

	}

}
