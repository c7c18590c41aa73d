/*
 * Runs on the main thread after ShareThread has built the content. It performs the copy or share
 * chosen by the controller's action code, then resets that code to 0.
 */
package com.velvizo.pkgname.export;

import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {
	final ShareController controller;

	ShareHandler(ShareController controller) {
		super();
		this.controller = controller;
	}
	@Override
	public void handleMessage(Message msg)
	{
		System.out.println("handler:num:" + controller.count);
		switch (controller.action) {
		case 1:
			controller.copyToClipboard();
			break;
		case 2:
			controller.share();
			break;
		}
		controller.action = 0;
	}
}
