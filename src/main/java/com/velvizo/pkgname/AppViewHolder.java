package com.velvizo.pkgname;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder
{
	ImageView iconView;
	public TextView labelView;
	public TextView pkgNameView;
	public CheckBox checkBox;
	final AppListAdapter adapter;
	/**
	 * Finds the row's child views once so recycled rows skip the lookups. Package-name text is 14
	 * unless the adapter's textSize is nonzero.
	 */
	public AppViewHolder(AppListAdapter aAdapter, View vitem)
	{
		adapter = aAdapter;
		iconView = vitem.findViewById(R.id.imgApp);
		labelView = vitem.findViewById(R.id.tvAppLabel);
		pkgNameView = vitem.findViewById(R.id.tvPkgName);
		pkgNameView.setTextSize(adapter.textSize == 0 ? 14 : adapter.textSize);
		checkBox = vitem.findViewById(R.id.checkBox);

	}
}
