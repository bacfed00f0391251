/*
 * Checks that Help opens both help screens, whose action buttons start disabled, and that five
 * static screens show their titles.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;

public class HelpTest extends Phone {

    @Test
    public void helpOpensBothHelpScreensWhoseButtonsStayDisabled() throws Exception {
        signIn("helped");
        MainActivity home = start(MainActivity.class);
        withText(home, "Help").performClick();
        Help help = next(Help.class);

        // Both screens are reached from the same Help instance, so each click is checked in turn.
        withText(help, "Customer support").performClick();
        assertFalse(next(CustomerSupport.class).findViewById(R.id.watchadsBtn).isEnabled());
        withText(help, "Support us").performClick();
        assertFalse(next(SupportUs.class).findViewById(R.id.supportBtn).isEnabled());
    }

    @Test
    public void staticScreensShowTheirTitles() {
        // Each row pairs a screen class with the title text it must show.
        Object[][] screens = {{Whyads.class, "Why these ads?"}, {References.class, "References"},
                {Appinfo.class, "App info"}, {Aboutus.class, "About us"}, {Shareapp.class, "Share this app"}};
        for (Object[] screen : screens) {
            // The unchecked cast turns a row's first cell back into an activity class.
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<? extends Activity>) screen[0]);
            withText(activity, (String) screen[1]);
        }
    }
}
