/*
 * Supplies rows for the app lists by binding each AppInfo's icon, label and package name into a
 * recycled row view and setting its checkbox from a Boolean map. uncheckAll and checkAll replace
 * that map outright. The activities and ShareController then write and read it by position, so it
 * needs an entry for every index below getCount before getView runs.
 */
package com.velvizo.pkgname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of AppInfo. Check state lives in a map keyed by row position, one for each
 * adapter.
 */
public class AppListAdapter extends BaseAdapter
{
	private List items = null;
	/**
	 * Keys are Integer positions from 0 to size-1.
	 */
	public Map checkedStates;
	LayoutInflater inflater = null;
	/**
	 * AppViewHolder treats 0 as unset and uses 14 for the package-name text size.
	 */
	int textSize = 0;

	public AppListAdapter(Context con, List list)
	{
		this.inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = list;
		// Seeds false for every position; without it, getView would unbox a missing entry for the
		// first row.
		uncheckAll();
	}

	public void uncheckAll()
	{
		checkedStates = new HashMap();
		// uncheck all items
		for (int i = 0; i < items.size(); i++)
		{
			checkedStates.put(i, false);// unchecked

		}

	}

	public void checkAll()
	{
		checkedStates = new HashMap();
		// check all items
		for (int i = 0; i < items.size(); i++)
		{
			checkedStates.put(i, true);// checked

		}
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AppViewHolder holder = null;
		// Views that are new or lack a tag are inflated fresh. Every returned row therefore
		// carries the AppViewHolder that onItemClick and ShareController fetch via getTag.
		if (convertView == null || convertView.getTag() == null)
		{

			convertView = inflater.inflate(R.layout.browse_app_item, null);
			holder = new AppViewHolder(this, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (AppViewHolder) convertView.getTag();
		}
		AppInfo info = (AppInfo) getItem(position);
		holder.iconView.setImageDrawable(info.getIcon());
		holder.labelView.setText(info.getLabel());
		holder.pkgNameView.setText(info.getPkgName());
		// The cast unboxes the stored Boolean, so the position must already have an entry from
		// uncheckAll, checkAll or a click.
		holder.checkBox
				.setChecked((Boolean) checkedStates.get(position));

		return convertView;
	}
}
