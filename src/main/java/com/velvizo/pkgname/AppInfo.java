/*
 * Plain holder for one installed application's label, package name, icon and an Intent. AppLoader
 * fills it through the setters, and AppListAdapter reads the label, icon and package name back.
 */
package com.velvizo.pkgname;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo
{
	private String label;
	private String pkgName;
	private Drawable icon;
	private Intent intent;

	public String getLabel()
	{
		return this.label;
	}

	public void setIntent(Intent intent)
	{
		this.intent = intent;
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Drawable getIcon()
	{
		return this.icon;
	}

	public void setPkgName(String pkgName)
	{
		this.pkgName = pkgName;
	}

	public String getPkgName()
	{
		return this.pkgName;
	}

}
