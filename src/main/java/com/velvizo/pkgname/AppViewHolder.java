/*
 * Caches a row's icon, label, package-name and checkbox views, found once by id, so getView can
 * fill them and ShareController and the click handlers can read them without new lookups.
 */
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
	public AppViewHolder(AppListAdapter adapter, View itemView)
	{
		this.adapter = adapter;
		iconView = itemView.findViewById(R.id.imgApp);
		labelView = itemView.findViewById(R.id.tvAppLabel);
		pkgNameView = itemView.findViewById(R.id.tvPkgName);
		// An adapter textSize of 0 gives 14; any other value is used as given.
		pkgNameView.setTextSize(adapter.textSize == 0 ? 14 : adapter.textSize);
		checkBox = itemView.findViewById(R.id.checkBox);

	}
}
