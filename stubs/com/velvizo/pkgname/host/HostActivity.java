// Patches Robolectric, the app's stand-in host: its ShadowActivity.getParent() answers only a
// parent set through the shadow, so a tab started by TabActivity's LocalActivityManager would see
// none. This one falls back to the parent that Android itself set.
package com.velvizo.pkgname.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class HostActivity extends ShadowActivity {

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
    }
}
