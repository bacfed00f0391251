/*
 * Tests the home screen: the user's name and email, and the three progress donuts fed from the
 * user's progress tree. It also covers the popup menu and what each item starts, back-button
 * handling, and the rate prompt driven by the "ratedialog" counter in the "MainActivity"
 * preferences. Helpers sign in user "home", open the menu and read a donut's value.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class HomeTest extends Phone {

    private MainActivity home() {
        signIn("home");
        return start(MainActivity.class);
    }

    /**
     * Clicking "Menu" must leave the latest popup showing; the popup is returned so callers can
     * click its items.
     */
    private PopupWindow openMenu(MainActivity home) {
        withText(home, "Menu").performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    private static int progress(MainActivity home, int id) {
        return ((DonutProgress) home.findViewById(id)).getProgress();
    }

    @Test
    public void homeShowsTheUserAndTheirProgressAsItChanges() {
        // Seven entries set to 1 in each of the three areas.
        for (int i = 1; i <= 7; i++) {
            set("users/home/userprogress/interview/" + i, 1);
            set("users/home/userprogress/learntotal/" + i, 1);
            set("users/home/userprogress/code/" + i, 1);
        }
        MainActivity home = home();
        idle();

        assertEquals("Ada Lovelace", ((TextView) home.findViewById(R.id.username)).getText().toString());
        assertEquals("home@mail.test", ((TextView) home.findViewById(R.id.emailid)).getText().toString());
        // The expected values are done × 100 / total with integer division: 700 / 60 = 11 of 60
        // interview questions, 700 / 35 = 20 of 35 cards, 700 / 70 = 10 of 70 examples.
        assertEquals(700 / 60, progress(home, R.id.interview_progress));
        assertEquals(700 / 35, progress(home, R.id.learn_progress));
        assertEquals(700 / 70, progress(home, R.id.code_progress));
        // The learn donut's bottom text must use the learn progress color.
        assertEquals(home.getResources().getColor(R.color.learnprogressColor),
                ((DonutProgress) home.findViewById(R.id.learn_progress)).getInnerBottomTextColor());

        set("users/home/userprogress/interview/8", 1);
        set("users/home/userprogress/code/8", 0);
        // An eighth interview entry raises that donut to 800 / 60 = 13, while code/8 set to 0
        // leaves the code donut at 10, so a 0 entry is expected not to count.
        idle();
        assertEquals(800 / 60, progress(home, R.id.interview_progress));
        assertEquals(700 / 70, progress(home, R.id.code_progress));
    }

    @Test
    public void eachMenuItemStartsItsScreenThenTheMenuCloses() {
        MainActivity home = home();
        String[] titles = {"More Apps", "Rate Me", "Why these ads?", "References", "Share this app", "App info", "About us"};
        String[] starts = {"https://play.google.com/store/apps/dev?id=0000000000000000000",
                "market://details?id=com.example.pythonapp", "Whyads", "References",
                "android.intent.action.CHOOSER", "Appinfo", "Aboutus"};
        // The menu closes after every click, so it is reopened for each item.
        for (int position = 0; position < titles.length; position++) {
            PopupWindow menu = openMenu(home);
            ViewGroup items = (ViewGroup) menu.getContentView();
            assertEquals(titles.length, items.getChildCount());
            TextView item = (TextView) items.getChildAt(position);
            assertEquals(titles[position], item.getText().toString());

            item.performClick();

            assertFalse(menu.isShowing());
            Intent started = shadowOf(app).getNextStartedActivity();
            // Reduces the started intent to one comparable string: the component's short class
            // name without its leading dot, else the data URI, else the action, which for Share is
            // the chooser's.
            String start = started.getComponent() != null ? started.getComponent().getShortClassName().substring(1)
                    : started.getData() != null ? started.getDataString() : started.getAction();
            assertEquals(starts[position], start);
        }
    }

    @Test
    public void shareSendsTheTextWithTheLink() {
        openMenu(home());
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(4).performClick();

        // Share starts a chooser; the actual send intent is its EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Python Foundation Learning", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Download the App Now\nhttps://share.example/pythonapp"));
    }

    @Test
    public void rateMeOpensTheWebPageWhereNoStoreAppIsThere() {
        MainActivity home = home();
        // With activity checks on, starting an intent that nothing resolves fails, so only the
        // http page registered for a test browser can open, and the market URI has no handler
        // here.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.pythonapp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "browser.test.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        ((ViewGroup) openMenu(home).getContentView()).getChildAt(1).performClick();

        // Rate Me is expected to fall back to the web page's URI.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void backAndTheMenuButtonCloseTheOpenMenuFirst() {
        // The Menu button and the first back press each close the open menu without finishing
        // home; only a back press with no menu open finishes it.
        MainActivity home = home();
        PopupWindow menu = openMenu(home);
        withText(home, "Menu").performClick();
        assertFalse(menu.isShowing());

        openMenu(home);
        home.onBackPressed();
        assertFalse(menu.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Starts home with the prompt counter at count - 1 and waits out its five seconds. */
    private Dialog promptAt(int count) {
        // Stored as count - 1 because starting home is expected to add one, as the check below
        // confirms after the five seconds.
        app.getSharedPreferences("MainActivity", 0).edit().putInt("ratedialog", count - 1).commit();
        int shown = ShadowDialog.getShownDialogs().size();
        start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(count, app.getSharedPreferences("MainActivity", 0).getInt("ratedialog", 0));
        // Dialogs shown earlier in the test stay in the shown list, so only a growth in its size
        // means this start showed one.
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void ratePromptShowsItsDialogAtItsCountsOnly() {
        signIn("home");
        // Counts 15, 23 and 80 each show a prompt, with the rate, follow and dialog4 texts, while
        // 16 shows none.
        assertEquals("Rate us", ((TextView) promptAt(15).findViewById(R.id.dialog_heading)).getText().toString());
        assertEquals(null, promptAt(16));
        Dialog follow = promptAt(23);
        assertEquals(app.getString(R.string.facebookheading), ((TextView) follow.findViewById(R.id.dialog_heading)).getText().toString());
        assertEquals(app.getString(R.string.facebooktext), ((TextView) follow.findViewById(R.id.dailog_text)).getText().toString());
        assertEquals(app.getString(R.string.dialog4), ((TextView) promptAt(80).findViewById(R.id.dailog_text)).getText().toString());
    }

    @Test
    public void aClosedHomeNoLongerFollowsProgressNorCountsItsPrompt() {
        signIn("home");
        // 14 is one below the count that shows the rate prompt.
        app.getSharedPreferences("MainActivity", 0).edit().putInt("ratedialog", 14).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();

        set("users/home/userprogress/interview/1", 60);
        set("users/home/userprogress/learntotal/1", 35);
        set("users/home/userprogress/code/1", 70);
        // The values written equal each area's total (60, 35, 70), so a home still listening would
        // show full donuts; five seconds is the wait promptAt uses for the prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, controller.get().totalint);
        assertEquals(0, controller.get().totallearn);
        assertEquals(0, controller.get().totalcode);
        // Neither the totals nor the counter move once home is destroyed.
        assertEquals(14, app.getSharedPreferences("MainActivity", 0).getInt("ratedialog", 0));
    }
}
