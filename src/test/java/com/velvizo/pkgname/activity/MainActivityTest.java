/*
 * Drives MainActivity under Robolectric through its two app-list tabs, checking what each tab
 * lists, its titles and toasts, multi-row selection with its action mode, copy, share, select-all,
 * refresh, the about dialog and the double-back exit. Every test calls start() first, which fills
 * the package manager and waits until the third-party tab's loader has set its adapter. The
 * helpers then click rows, menu items or action items and pump the main looper through
 * Launcher.waitFor, so that posted and worker-thread results have landed before any assertion.
 */
package com.velvizo.pkgname.activity;

import static com.velvizo.pkgname.Launcher.install;
import static com.velvizo.pkgname.Launcher.shownList;
import static com.velvizo.pkgname.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velvizo.pkgname.AppInfo;
import com.velvizo.pkgname.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(), so each test drives a freshly built activity.
     */
    MainActivity activity;

    /** Installs two third-party apps and two system ones, starts the app and waits for tab 0. */
    private void start() throws Exception {
        // Together with the app under test, which the package manager also holds, this makes three
        // third-party apps and two system apps, hence titles ending in (3) and (2).
        install("com.example.zebra", "Zebra", false);
        install("com.example.apple", "Apple", false);
        install("com.android.settings", "Settings", true);
        install("com.android.phone", "Phone", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter stays null until the loader on its worker thread hands the list over, so a
        // non-null adapter marks tab 0 as loaded.
        waitFor(() -> shownList(activity) != null);
    }

    /**
     * Flattens the shown adapter into one "label : package" line per row, each ending in a
     * newline, so a whole list is compared as one string in row order.
     */
    private String rows() {
        ListAdapter list = shownList(activity);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            AppInfo app = (AppInfo) list.getItem(i);
            text.append(app.getLabel()).append(" : ").append(app.getPkgName()).append('\n');
        }
        return text.toString();
    }

    /**
     * Clicks the row at an adapter position the way a tap would, then drains the main looper so
     * that the selection and the action mode have updated before the caller asserts.
     */
    private void clickRow(int position) throws Exception {
        ListView list = activity.getCurrentActivity().findViewById(R.id.listviewApp);
        // performItemClick needs the row's child view, which exists only once the list has laid
        // out that many children.
        waitFor(() -> list.getChildCount() > position);
        shadowOf(list).performItemClick(position);
        // A condition that is always true idles the main looper once and returns at once; the
        // other helpers reuse this pattern.
        waitFor(() -> true);
    }

    /**
     * Reads the row's checkbox through its child view, where the child index equals the adapter
     * position because these short lists are fully on screen from the top.
     */
    private boolean ticked(int position) {
        ListView list = activity.getCurrentActivity().findViewById(R.id.listviewApp);
        return ((CheckBox) list.getChildAt(position).findViewById(R.id.checkBox)).isChecked();
    }

    private void menuItem(int id) throws Exception {
        shadowOf((Activity) activity).clickMenuItem(id);
        waitFor(() -> true);
    }

    private void showSystemTab() throws Exception {
        menuItem(R.id.tab_menu_2);
        // Switching tabs shows FilterSystemApp, whose own loader must also finish before rows()
        // can read its list.
        waitFor(() -> activity.getCurrentActivity() instanceof FilterSystemApp && shownList(activity) != null);
    }

    private void actionItem(int id) throws Exception {
        // Ids 0, 1 and 2 are the copy, share and select-all actions, as the tests below use them;
        // actionMode is null while no row is selected, so a selection must come first.
        activity.actionMode.getMenu().performIdentifierAction(id, 0);
        waitFor(() -> true);
    }

    private int icon(Menu menu, int id) {
        // Icons are compared by the drawable resource id they were created from, because the
        // drawable objects alone don't show which image they hold.
        return shadowOf(menu.findItem(id).getIcon()).getCreatedFromResId();
    }

    /** Waits for the copy's worker thread, then reads the clipboard. */
    private String copied() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // hasText only turns true once the worker thread has set the clip.
        waitFor(clipboard::hasText);
        return clipboard.getText().toString();
    }

    @Test
    public void startShowsThirdPartyTab() throws Exception {
        start();
        assertTrue(activity.getCurrentActivity() instanceof FilterThirdApp);
        // The tab strip is hidden, and tabs are switched through the action-bar menu items
        // instead.
        assertEquals(View.GONE, activity.getTabWidget().getVisibility());
        assertEquals("第三方程序(3)", activity.getActionBar().getTitle());
    }

    @Test
    public void thirdPartyListHoldsNonSystemAppsByLabel() throws Exception {
        start();
        // Apple and Zebra come ahead of the app's own label, and the two system apps are left out.
        assertEquals("Apple : com.example.apple\nZebra : com.example.zebra\n"
                + "包名浏览器 : com.velvizo.pkgname\n", rows());
        assertEquals("查询到<3>个第三方程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemTabListsSystemApps() throws Exception {
        start();
        showSystemTab();
        assertEquals("Phone : com.android.phone\nSettings : com.android.settings\n", rows());
        assertEquals("系统程序(2)", activity.getActionBar().getTitle());
    }

    @Test
    public void tabItemsFollowTheTabAndStayWhileRowsAreSelected() throws Exception {
        start();
        // The options menu that the window holds for the action bar
        Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
                ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL),
                ClassParameter.from(boolean.class, false));
        // getPanelState is reached by reflection because it isn't public API; the menu field of
        // the returned panel is the options menu the action bar draws, so icon changes can be read
        // from it.
        Menu menu = ReflectionHelpers.getField(panel, "menu");
        assertEquals(R.drawable.ic_tab_selected_thirds, icon(menu, R.id.tab_menu_1));
        assertEquals(R.drawable.ic_tab_unselected_systems, icon(menu, R.id.tab_menu_2));
        showSystemTab();
        assertEquals(R.drawable.ic_tab_unselected_thirds, icon(menu, R.id.tab_menu_1));
        assertEquals(R.drawable.ic_tab_selected_systems, icon(menu, R.id.tab_menu_2));
        // Selecting a row on the system tab opens the action mode, which hides the tab items.
        clickRow(0);
        assertFalse(menu.findItem(R.id.tab_menu_1).isVisible());
        // Clicking the hidden item anyway must not switch tabs, so the current tab stays 1, the
        // system tab.
        menuItem(R.id.tab_menu_1);
        assertEquals(1, activity.getTabHost().getCurrentTab());
    }

    @Test
    public void tabsKeepTheirOwnSelectionWhenTheOtherTabLoadsLast() throws Exception {
        start();
        showSystemTab();
        FilterSystemApp system = (FilterSystemApp) activity.getCurrentActivity();
        menuItem(R.id.tab_menu_1);
        // Calling the system loader's run() directly, after switching back to the third-party tab,
        // makes the system list arrive last; it must not replace the list on show or its
        // selection.
        new SystemLoadThread(system).run(); // the shorter list's loader finishes last
        waitFor(() -> true);
        clickRow(0);
        actionItem(0);
        // Row 0 of the third-party tab is Apple; Phone here would mean the late system load had
        // taken over the shown list.
        assertEquals("包名如下：\nApple : com.example.apple", copied());
    }

    @Test
    public void clickingRowsSelectsThem() throws Exception {
        start();
        clickRow(0);
        clickRow(1);
        assertTrue(ticked(0));
        assertEquals("已选取2个项目", activity.actionMode.getSubtitle());
        clickRow(0);
        clickRow(1);
        // Clicking both rows again deselects them, and with nothing selected the action mode ends
        // and the field returns to null.
        assertNull(activity.actionMode);
        assertFalse(ticked(1));
    }

    @Test
    public void copyPutsSelectedRowsOnTheClipboard() throws Exception {
        start();
        clickRow(0);
        // Rows 0 and 2 are Apple and the app itself, so Zebra in row 1 must be left out.
        clickRow(2);
        actionItem(0);
        // A header line comes first, then one "label : package" line per selected row in list
        // order, joined by newlines with no newline at the end.
        assertEquals("包名如下：\nApple : com.example.apple\n包名浏览器 : com.velvizo.pkgname", copied());
        assertEquals("已将选中的2个包名复制到<剪贴板>：）", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersSelectedRowsToOtherApps() throws Exception {
        start();
        clickRow(1);
        actionItem(1);
        // The chooser starts only after the text is built, so this waits until the application has
        // recorded a started activity.
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("包名清单", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("包名如下：\nZebra : com.example.zebra", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void selectAllTicksEveryRowThenEndsTheSelection() throws Exception {
        start();
        clickRow(1);
        // With one row already selected, select-all ticks all three rows and the subtitle counts
        // them.
        actionItem(2);
        assertTrue(ticked(0) && ticked(1) && ticked(2));
        assertEquals("已选取3个项目", activity.actionMode.getSubtitle());
        // Pressed again while every row is selected, it clears them all and ends the action mode.
        actionItem(2);
        assertNull(activity.actionMode);
        assertFalse(ticked(0) || ticked(1) || ticked(2));
    }

    @Test
    public void refreshShowsNewlyInstalledApps() throws Exception {
        start();
        // A styled Spanned label, so the refreshed list must still show the plain text Mango.
        install("com.example.mango", Html.fromHtml("<b>Mango</b>", 0), false); // styled label
        menuItem(R.id.tab_menu_refresh);
        // Refresh reloads on a worker thread, and a count of four (Apple, Mango, Zebra and the
        // app) marks that it has finished.
        waitFor(() -> shownList(activity).getCount() == 4);
        assertTrue(rows().contains("Mango : com.example.mango\n"));
        assertEquals("第三方程序(4)", activity.getActionBar().getTitle());
    }

    @Test
    public void aboutShowsTheAppAndCloses() throws Exception {
        start();
        menuItem(R.id.tab_menu_about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("包名浏览器V1.0", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("简单便捷的包名获取工具"));
        // Clicking the positive button must dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only warns with a toast and leaves the activity running.
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2500); // past ExitGuard's 2 s window
        activity.dispatchKeyEvent(back);
        // Three toasts are the loader's count toast from start() and one for each of the two
        // presses, so the second press, coming after the window closed, was treated as a first
        // press again.
        assertEquals(3, ShadowToast.shownToastCount()); // the list's, then one a press
        assertFalse(activity.isFinishing());
        // A SecurityManager whose checkExit throws turns the app's System.exit into a
        // SecurityException and keeps the test JVM alive; checkPermission is emptied so that every
        // other permission check, including removing this manager, still passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press comes within two seconds of the previous one, so the activity exits.
            assertThrows(SecurityException.class, () -> activity.dispatchKeyEvent(back));
        } finally {
            // Removed in finally so that later tests never run under it, even when the assertion
            // fails.
            System.setSecurityManager(null);
        }
        // The exception stops dispatch at the exit call, so finishing being set shows that
        // finish() runs before exit in the back-key path.
        assertTrue(activity.isFinishing());
    }
}
