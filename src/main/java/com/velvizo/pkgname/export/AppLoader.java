/*
 * Builds an AppListAdapter over installed applications sorted by display name, keeping non-system
 * packages for filter 0 or system packages for filter 1. load fetches the PackageManager first,
 * and toAppInfo uses it to load each label and icon, so toAppInfo only works after load has set
 * it.
 */
package com.velvizo.pkgname.export;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velvizo.pkgname.AppInfo;
import com.velvizo.pkgname.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppLoader
{
	private Context context;
	/**
	 * Assigned at the start of load; null before that.
	 */
	private PackageManager packageManager;
	private int filterType;

	public AppLoader(Context con, int ftype)
	{
		this.context = con;
		this.filterType = ftype;
	}

	private AppInfo toAppInfo(ApplicationInfo applicationInfo)
	{
		AppInfo app = new AppInfo();

		app.setLabel(applicationInfo.loadLabel(packageManager).toString());
		app.setIcon(applicationInfo.loadIcon(packageManager));
		app.setPkgName(applicationInfo.packageName);
		// The intent carries only the label and package name as extras, with no action or
		// component.
		Intent intent = new Intent();
		intent.putExtra("appname",
				applicationInfo.loadLabel(packageManager).toString());
		intent.putExtra("pkgname", applicationInfo.packageName);
		app.setIntent(intent);
		return app;
	}

	public AppListAdapter load()
	{
		packageManager = context.getPackageManager();
		List packages = packageManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		Collections.sort(packages,
				new ApplicationInfo.DisplayNameComparator(packageManager));
		List installedAppList = new ArrayList();
		Iterator n = packages.iterator();
		while (n.hasNext())
		{
			ApplicationInfo applicationInfo = (ApplicationInfo) n.next();

			// Any other filter value keeps nothing and yields an empty adapter.
			switch (filterType)
			{
			case 0:
				// Example: an entry with FLAG_SYSTEM set gives a nonzero AND, so filter 0 skips it
				// and filter 1 keeps it.
				if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0)
				{

				} else
				{
					installedAppList.add(toAppInfo(applicationInfo));
				}
				break;
			case 1:
				if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				{
					installedAppList.add(toAppInfo(applicationInfo));
				}
				break;
			}

		}
		return new AppListAdapter(context, installedAppList);
	}
}
