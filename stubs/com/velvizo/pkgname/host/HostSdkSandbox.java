// Patches Robolectric, the app's stand-in host: at API 35, LocalActivityManager's launch asks
// SdkSandboxActivityAuthority, which throws under Robolectric (no system context). An app's own
// activity is never an SDK-sandbox one.
package com.velvizo.pkgname.host;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SdkSandboxActivityAuthority.class, minSdk = 35)
public class HostSdkSandbox {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
