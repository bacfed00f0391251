/*
 * Tests the learning path from home through Learn's module list, Lessonlist's card pager and the
 * lesson page screens. Helpers open a module as a user would, seed the links each lesson reads
 * from data/<module>/<index>, and page through a lesson, checking each loaded link and button
 * label. Card numbering runs two ways: a card's key within its module counts from 1, and its key
 * under learntotal counts across all modules. With 4 cards in module 1 and 5 in module 2, module
 * 3's first card is global card 10.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LearnTest extends Phone {

    /** Signs in a user whose progress tree is as Login makes it, and opens home. */
    private MainActivity home() {
        signIn("learner");
        // 35 is the sum of the per-module card counts below: 4 + 5 + 5 + 4 + 4 + 3 + 3 + 2 + 4 +
        // 1.
        for (int card = 1; card <= 35; card++) {
            set("users/learner/userprogress/learntotal/" + card, 0);
        }
        return start(MainActivity.class);
    }

    /** Opens module n from home, as its user would. */
    private Lessonlist module(MainActivity home, int n) throws InterruptedException {
        withText(home, "Learn").performClick();
        ListView modules = (ListView) next(Learn.class).findViewById(R.id.list_learn);
        // Module n sits at list position n - 1.
        modules.performItemClick(null, n - 1, n - 1);
        Lessonlist lessonlist = next(Lessonlist.class);
        // Lets the card data load before the caller reads the pager.
        idle();
        return lessonlist;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static void seedLinks(String module, int count) {
        // Link i of a module is stored at index i and ends in /<module>/i, so tests can tell which
        // one was loaded.
        for (int i = 0; i < count; i++) {
            set("data/" + module + "/" + i, "https://lessons.test/" + module + "/" + i);
        }
    }

    /**
     * Taps the card's button and pages through its lesson; checks each page's link, and that only
     * the last page's button reads "Finish", which closes the last page.
     */
    private void readLesson(Lessonlist lessonlist, int position, Class<? extends Activity> type,
                            String module, int... links) throws InterruptedException {
        // Each page after the first is a new activity, so next(type) is called once per link.
        lessonlist.pagerAdapter.getCardViewAt(position).findViewById(R.id.lessonButton).performClick();
        Activity page = null;
        for (int i = 0; i < links.length; i++) {
            page = next(type);
            assertEquals("https://lessons.test/" + module + "/" + links[i],
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            Button pageButton = (Button) page.findViewById(R.id.pageButton);
            assertEquals(i == links.length - 1 ? "Finish" : "Next", pageButton.getText().toString());
            pageButton.performClick();
        }
        // idle lets the finishing click's work run before the last page is checked.
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void learnListsTenModulesEachWithItsCards() throws Exception {
        MainActivity home = home();
        // Cards per module, in module order.
        int[] cards = {4, 5, 5, 4, 4, 3, 3, 2, 4, 1};
        for (int n = 1; n <= 10; n++) {
            Lessonlist lessonlist = module(home, n);
            assertEquals(cards[n - 1], lessonlist.pagerAdapter.getCount());
            View card = lessonlist.pagerAdapter.getCardViewAt(0);
            assertEquals("Lesson 1 of " + cards[n - 1], text(card, R.id.lessonNumber));
            assertEquals("Module " + n + ", card 1", text(card, R.id.lessonTitle));
            assertEquals("What card 1 of module " + n + " teaches.", text(card, R.id.lessonDescription));
            assertEquals("Start", text(card, R.id.lessonButton));

            // Lessonlist's own back button must close it before the next module opens.
            lessonlist.findViewById(R.id.lessonlist_backbutton).performClick();
            assertTrue(lessonlist.isFinishing());
        }
    }

    @Test
    public void theCardInFrontIsRaisedAndEnlargedAndTheOneItLeavesEasesBack() throws Exception {
        Lessonlist lessonlist = module(home(), 3);
        CardAdapter cards = lessonlist.pagerAdapter;
        float base = cards.getBaseElevation();
        // With the pager at rest on card 0, ShadowTransformer gives it front = 1: base + base ×
        // (MAX_ELEVATION_FACTOR - 1) × 1 = base × MAX_ELEVATION_FACTOR, and a scale above 1 with
        // scaling on.
        assertEquals(base * CardAdapter.MAX_ELEVATION_FACTOR, cards.getCardViewAt(0).getCardElevation(), 0.01);
        assertTrue(cards.getCardViewAt(0).getScaleX() > 1);
        assertEquals(base, cards.getCardViewAt(1).getCardElevation(), 0.01);

        ((ViewPager) lessonlist.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle();
        assertEquals(base, cards.getCardViewAt(0).getCardElevation(), 0.01);
        assertEquals(1, cards.getCardViewAt(0).getScaleX(), 0.001);
        assertEquals(base * CardAdapter.MAX_ELEVATION_FACTOR, cards.getCardViewAt(1).getCardElevation(), 0.01);
    }

    @Test
    public void aFinishedCardShowsItsMedals() throws Exception {
        MainActivity home = home();
        set("users/learner/userprogress/learntotal/12", 1);
        idle();
        Lessonlist lessonlist = module(home, 3);

        View finished = lessonlist.pagerAdapter.getCardViewAt(2);
        assertEquals("Read Again", text(finished, R.id.lessonButton));
        assertNotNull(((ImageView) finished.findViewById(R.id.image_medal1)).getDrawable());
        assertNotNull(((ImageView) finished.findViewById(R.id.image_medal2)).getDrawable());
        View open = lessonlist.pagerAdapter.getCardViewAt(3);
        assertEquals("Start", text(open, R.id.lessonButton));
        // An unfinished card has no medal drawable.
        assertNull(((ImageView) open.findViewById(R.id.image_medal1)).getDrawable());
    }

    @Test
    public void aLessonPagesThroughItsLinksAndFinishRecordsIt() throws Exception {
        MainActivity home = home();
        Lessonlist lessonlist = module(home, 2);
        lessonlist.pagerAdapter.getCardViewAt(2).findViewById(R.id.lessonButton).performClick();
        // Without links, the card's button starts nothing.
        assertNull("no lesson opens before its links are in", shadowOf(app).getNextStartedActivity());

        seedLinks("moduletwo", 12);
        idle();
        // Module 2's card at index 2 is a four-page lesson on links 2 to 5.
        readLesson(lessonlist, 2, LessionPage.class, "moduletwo", 2, 3, 4, 5);

        // Finishing records card 3 within moduletwo and global card 4 + 3 = 7.
        assertEquals(1L, get("users/learner/userprogress/learn/moduletwo/3"));
        assertEquals(1L, get("users/learner/userprogress/learntotal/7"));
        // Reopening the module shows the card as finished.
        assertEquals("Read Again", text(module(home, 2).pagerAdapter.getCardViewAt(2), R.id.lessonButton));
    }

    @Test
    public void finishRecordsTheCardForEachLessonPageType() throws Exception {
        MainActivity home = home();
        seedLinks("moduleone", 7);
        seedLinks("modulethree", 16);
        // Module 1's fourth card is one page on link 6, its first card has two pages on links 0
        // and 1, and module 3's first card has three pages on links 0 to 2.
        readLesson(module(home, 1), 3, LessonPage1.class, "moduleone", 6);
        readLesson(module(home, 1), 0, LessonPage2.class, "moduleone", 0, 1);
        readLesson(module(home, 3), 0, LessonPage3.class, "modulethree", 0, 1, 2);

        assertEquals(1L, get("users/learner/userprogress/learn/moduleone/4"));
        assertEquals(1L, get("users/learner/userprogress/learn/moduleone/1"));
        assertEquals(1L, get("users/learner/userprogress/learn/modulethree/1"));
        // Module 1's cards 4 and 1 keep their numbers as global keys; module 3's first card is 4 +
        // 5 + 1 = 10.
        for (int card : new int[]{4, 1, 10}) {
            assertEquals(1L, get("users/learner/userprogress/learntotal/" + card));
        }
        // Card 2 was never read, so its seeded 0 stays.
        assertEquals(0L, get("users/learner/userprogress/learntotal/2"));
    }

    @Test
    public void offlineLessonShowsTheNoInternetScreenWhoseRetryGoesBack() {
        signIn("learner");
        network(false);
        // Only "pagelink" and "firebase" are given; offline, the page reads no extras.
        LessonPage2 page = start(LessonPage2.class, new Intent(app, LessonPage2.class)
                .putExtra("pagelink", "https://lessons.test/a").putExtra("firebase", "moduleone"));
        idle();

        assertNotNull(page.findViewById(R.id.linearlayout));
        // RETRY closes the page rather than reloading it.
        withText(page, "RETRY").performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aClosedModuleNoLongerFollowsAnyLinks() {
        ActivityController<Lessonlist> controller = Robolectric.buildActivity(Lessonlist.class,
                new Intent(app, Lessonlist.class).putExtra("module", 1)).setup();
        // The first card's fragment is kept so its link lists can still be read after the activity
        // is destroyed.
        CardFragment card = (CardFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        controller.pause().stop().destroy();

        for (String module : new String[]{"moduleone", "moduletwo", "modulethree", "modulefour", "modulefive",
                "modulesix", "moduleseven", "moduleeight", "modulenine", "moduleten"}) {
            seedLinks(module, 1);
        }
        idle();

        // None of the ten modules' link lists grows once the screen is gone.
        assertEquals(0, card.moduleonelinks.size() + card.moduletwolinks.size() + card.modulethreelinks.size()
                + card.modulefourlinks.size() + card.modulefivelinks.size() + card.modulesixlinks.size()
                + card.modulesevenlinks.size() + card.moduleeightlinks.size() + card.moduleninelinks.size()
                + card.moduletenlinks.size());
    }
}
