/*
 * Background job that loads system apps into a new adapter via AppLoader with filter 1, looks up
 * the loading views and then signals SystemLoadHandler to finish on the main thread.
 */
package com.velvizo.pkgname.activity;

import com.velvizo.pkgname.R;
import com.velvizo.pkgname.export.AppLoader;

class SystemLoadThread extends Thread {
	final FilterSystemApp app;
	
	SystemLoadThread(FilterSystemApp app) {
		super();
		this.app = app;
	}

	@Override
	public void run()
	{
		app.adapter = new AppLoader(app, 1).load();
		app.progressBar = app.findViewById(R.id.pb);
		app.loadingView = app.findViewById(R.id.loading);
		app.handler.sendMessage(app.handler.obtainMessage());
		System.out.println("System--->refresh!");
	}
}
