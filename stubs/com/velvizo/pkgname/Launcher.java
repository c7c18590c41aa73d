// The start: does the part of a device's launcher that Robolectric, the app's stand-in host, does
// not. It installs the apps listed in stubs/device-apps.txt, starts MainActivity and prints what
// the screen shows. Run it with: mvn -q test -Dtest=Launcher
package com.velvizo.pkgname;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velvizo.pkgname.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Puts one app into the stand-in device's package manager. */
    public static void install(String pkgName, CharSequence label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkgName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkgName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** The list of the tab on show, once its loader has handed it on. */
    public static ListAdapter shownList(MainActivity activity) {
        ListView list = activity.getCurrentActivity().findViewById(R.id.listviewApp);
        return list.getAdapter();
    }

    @Test
    public void start() throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/device-apps.txt"), StandardCharsets.UTF_8)) {
            String[] app = line.split(",");
            if (!line.startsWith("#") && app.length == 3) {
                install(app[0].trim(), app[1].trim(), app[2].trim().equals("system"));
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shownList(activity) != null);
        System.out.println("== " + activity.getActionBar().getTitle());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ListAdapter rows = shownList(activity);
        for (int i = 0; i < rows.getCount(); i++) {
            AppInfo app = (AppInfo) rows.getItem(i);
            System.out.println(app.getLabel() + "  " + app.getPkgName());
        }
    }
}
