/*
 * Worker that builds the share text off the main thread, then signals ShareHandler to copy or
 * share it.
 */
package com.velvizo.pkgname.export;

class ShareThread extends Thread {
	final ShareController controller;

	ShareThread(ShareController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run()
	{
		System.out.println("wt:num:");
		
		controller.buildContent();
		
		// Example: 10 checked rows wait 400 ms before signalling, while 40 or more signal at once.
		if (controller.count < 40)
		{
			try
			{
				System.out.println("sleep+400ms");
				Thread.sleep(400);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
	
		}
		System.out.println(controller.count);
		controller.handler.sendMessage(controller.handler.obtainMessage());
	}

}
