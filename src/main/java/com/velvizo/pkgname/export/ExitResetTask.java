package com.velvizo.pkgname.export;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	
	final ExitGuard guard;

	ExitResetTask(ExitGuard guard) {
		super();
		this.guard = guard;
	}
	
	/**
	 * Runs on the Timer thread 2000 ms after arming, clears the exit flag and ends that thread.
	 */
	@Override
	public void run()
	{
		ExitGuard.exitPending = false;
		guard.timer.cancel();
		
	}
}
