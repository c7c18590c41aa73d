/*
 * Copies or shares the package names of checked rows. startCopy or startShare records the action
 * and starts ShareThread, which builds the text from the adapter's check map and posts to
 * ShareHandler to run copyToClipboard or share. selectAll and clearSelection rewrite the map and
 * refresh the list. Each instance owns one worker thread, so it handles a single copy or share.
 */
package com.velvizo.pkgname.export;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.velvizo.pkgname.AppListAdapter;
import com.velvizo.pkgname.AppViewHolder;

public class ShareController extends Application
{
	private String content = null;
	private Activity activity;
	private AppListAdapter adapter;
	/**
	 * Checked rows counted by buildContent; it is never reset, so it holds one build per instance.
	 */
	int count = 0;
	int action = 0;
	/**
	 * Made in the constructor, so it posts to the looper of the thread building the controller,
	 * which for the receivers is the main thread.
	 */
	Handler handler;
	private Thread worker;

	public ShareController(Activity activity, AppListAdapter adapter)
	{
		this.activity = activity;
		this.adapter = adapter;
		handler = new ShareHandler(this);
		worker = new ShareThread(this);
	}

	final void share()
	{
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain"); // 纯文本
		i.putExtra(Intent.EXTRA_SUBJECT, "包名清单");
		i.putExtra(Intent.EXTRA_TEXT, content);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(Intent.createChooser(i, "分享到"));
	}

	final void copyToClipboard()
	{
		ClipboardManager cb = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cb.setText(content);
		Toast.makeText(
				activity,
				"已将选中的" + this.count + "个包名复制到<剪贴板>：）",
				Toast.LENGTH_LONG).show();
	}

	public void startShare()
	{
		action = 2;
		worker.start();
	}

	public void startCopy()
	{
		action = 1;
		worker.start();
	}

	public String buildContent()
	{
		content = "包名如下：";
		for (int i = 0; i < adapter.getCount(); i++)
		{
			if ((Boolean) adapter.checkedStates.get(i))
			{
				count++;
				// A fresh view per checked row, built with no recycled view, means the text comes
				// from its holder rather than from rows on screen. Example: two checked rows give
				// the header plus two lines of label and package.
				View view = adapter.getView(i, null, null);
				AppViewHolder holder = (AppViewHolder) view.getTag();
				content += "\n" + holder.labelView.getText() + " : "
						+ holder.pkgNameView.getText();
			}
		}
		return content;
	}

	public void clearSelection()
	{
		adapter.uncheckAll();
		adapter.notifyDataSetChanged();
	}

	public void selectAll()
	{
		adapter.checkAll();
		adapter.notifyDataSetChanged();
	}

}
