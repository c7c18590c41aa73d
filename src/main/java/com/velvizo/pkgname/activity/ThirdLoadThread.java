/*
 * Background job that fills a new adapter with non-system apps via AppLoader with filter 0, finds
 * the loading views and then signals ThirdLoadHandler to finish on the main thread.
 */
package com.velvizo.pkgname.activity;

import com.velvizo.pkgname.R;
import com.velvizo.pkgname.export.AppLoader;

class ThirdLoadThread extends Thread {
	final FilterThirdApp app;

	ThirdLoadThread(FilterThirdApp app) {
		super();
		this.app = app;
	}

	@Override
	public void run()
	{
		app.adapter = new AppLoader(app, 0).load();
		app.progressBar = app.findViewById(R.id.pb);
		app.loadingView = app.findViewById(R.id.loading);
		app.handler.sendMessage(app.handler.obtainMessage());
		System.out.println("Third--->refresh!");
	}
}
