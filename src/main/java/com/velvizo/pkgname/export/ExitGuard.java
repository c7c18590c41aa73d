/*
 * Press-twice-to-exit guard. The first call sets a static flag, shows a hint and schedules
 * ExitResetTask to clear it after 2000 ms; a call while the flag is set finishes the activity and
 * ends the process.
 */
package com.velvizo.pkgname.export;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.Timer;

public class ExitGuard
{
	static Boolean exitPending = false;
	Timer timer;

	public void confirmExit(Activity activity, Context context)
	{
		if (!exitPending)
		{
			exitPending = true;
			Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			timer = new Timer();
			timer.schedule(new ExitResetTask(this), 2000L);

		} else
		{
			activity.finish();
			System.exit(0);
		}
	}
}
