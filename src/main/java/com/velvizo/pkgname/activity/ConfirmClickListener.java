/*
 * Listener for the about dialog's positive button; its empty onClick leaves only the dialog's
 * default dismissal.
 */
package com.velvizo.pkgname.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ConfirmClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

	}
}
