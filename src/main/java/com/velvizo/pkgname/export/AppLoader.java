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

/**
 * Lists installed applications sorted by display name. filterType 0 keeps non-system apps, 1 keeps
 * system apps, and any other value gives an empty list.
 */
public class AppLoader
{
	private Context context;
	private PackageManager packageManager;
	private int filterType;

	public AppLoader(Context con, int ftype)
	{
		this.context = con;
		this.filterType = ftype;
	}

	private AppInfo toAppInfo(ApplicationInfo packageInfo)
	{
		AppInfo app = new AppInfo();

		app.setLabel(packageInfo.loadLabel(packageManager).toString());
		app.setIcon(packageInfo.loadIcon(packageManager));
		app.setPkgName(packageInfo.packageName);
		Intent aIntent = new Intent();
		aIntent.putExtra("appname",
				packageInfo.loadLabel(packageManager).toString());
		aIntent.putExtra("pkgname", packageInfo.packageName);
		app.setIntent(aIntent);
		return app;
	}

	public AppListAdapter load()
	{
		// Must be assigned before toAppInfo runs, because labels and icons load through it.
		packageManager = context.getPackageManager();
		List packages = packageManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		// Sorting happens before filtering, so both filtered lists stay in display-name order.
		Collections.sort(packages,
				new ApplicationInfo.DisplayNameComparator(packageManager));
		List installedAppList = new ArrayList();
		installedAppList.clear();
		Iterator n = packages.iterator();
		while (n.hasNext())
		{
			ApplicationInfo packageInfo = (ApplicationInfo) n.next();

			switch (filterType)
			{
			case 0:
				// FLAG_SYSTEM is a single bit, so "> 0" here and "!= 0" below test the same thing.
				if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0)
				{

				} else
				{
					installedAppList.add(toAppInfo(packageInfo));
				}
				break;
			case 1:
				if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				{
					installedAppList.add(toAppInfo(packageInfo));
				}
				break;
			}

		}
		return new AppListAdapter(context, installedAppList);
	}
}
