// Patches Robolectric, the app's stand-in host: its shadow of TabHost.TabSpec keeps the
// indicator and content to itself. This shadow implements nothing, so TabSpec's real code runs.
package com.velvizo.pkgname.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class HostTabSpec {
}
