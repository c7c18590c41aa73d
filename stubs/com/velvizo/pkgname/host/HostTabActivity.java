// Patches Robolectric, the app's stand-in host: its ShadowTabActivity hands out a detached
// TabHost. This shadow implements nothing, so TabActivity's real code runs.
package com.velvizo.pkgname.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class HostTabActivity extends HostActivityGroup {
}
