// Patches Robolectric, the app's stand-in host: its ShadowTabHost only records tabs and starts
// no tab activity. This shadow implements nothing, so TabHost's real code runs.
package com.velvizo.pkgname.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {
}
