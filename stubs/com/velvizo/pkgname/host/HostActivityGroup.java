// Patches Robolectric, the app's stand-in host: its ShadowActivityGroup fakes
// getCurrentActivity(). This shadow implements nothing, so ActivityGroup's real code runs.
package com.velvizo.pkgname.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class HostActivityGroup extends HostActivity {
}
