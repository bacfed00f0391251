/*
 * Tests the Code example list and CodePage through the Phone helpers. A test signs in a user,
 * seeds database paths with set and lets pending work run with idle. It then checks started
 * activities, loaded URLs and written progress.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CodeTest extends Phone {

    @Test
    public void tappingAnExampleOnceItsLinksAreInRecordsItAndOpensItsPage() throws Exception {
        signIn("coder");
        MainActivity home = start(MainActivity.class);
        withText(home, "Code").performClick();
        Code code = next(Code.class);
        ListView examples = (ListView) code.findViewById(R.id.list_code);
        // Seventy examples are listed; position 9 is the tenth, and its title carries that number.
        assertEquals(70, examples.getAdapter().getCount());
        assertEquals("10. Python Program to Convert Celsius To Fahrenheit", examples.getAdapter().getItem(9));

        examples.performItemClick(null, 9, 9);
        // Before any link is in the database, a tap starts nothing.
        assertNull("no example opens before the links are in", shadowOf(app).getNextStartedActivity());

        for (int i = 1; i <= 70; i++) {
            set("data/code/" + i, "https://code.test/" + i);
        }
        idle();
        examples.performItemClick(null, 9, 9);

        // The tap at position 9 records example 10 under the user's code progress and opens
        // CodePage on link 10.
        assertEquals(1L, get("users/coder/userprogress/code/10"));
        CodePage page = next(CodePage.class);
        assertEquals("https://code.test/10", shadowOf((WebView) page.findViewById(R.id.codeWebview)).getLastLoadedUrl());
    }

    @Test
    public void offlineCodeListRetriesItselfAndOfflineCodePageGoesBack() throws Exception {
        signIn("coder");
        network(false);
        Code code = start(Code.class);
        idle();
        // Offline, RETRY finishes the list and starts a fresh Code screen.
        withText(code, "RETRY").performClick();
        assertTrue(code.isFinishing());
        Code again = next(Code.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());

        // CodePage gets its link from the "code" extra; offline, its RETRY only closes it.
        CodePage page = start(CodePage.class, new Intent(app, CodePage.class).putExtra("code", "https://code.test/1"));
        idle();
        withText(page, "RETRY").performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aClosedCodeListNoLongerFollowsTheLinks() {
        signIn("coder");
        ActivityController<Code> controller = Robolectric.buildActivity(Code.class).setup();
        controller.pause().stop().destroy();

        set("data/code/1", "https://code.test/1");
        idle();

        // After destroy, a link written to the database no longer reaches codelinks.
        assertTrue(controller.get().codelinks.isEmpty());
    }
}
