/*
 * Presents up to sixty collapsible sections and records in Firebase Realtime Database which
 * sections the user has opened. onCreate loads a banner ad and an interstitial ad and schedules
 * the interstitial. It also raises a launch counter in SharedPreferences and builds the database
 * reference users/<uid>/userprogress/interview. Every expandableButtonN handler first writes under
 * that reference through interviewProgress, then toggles its matching layout, so onCreate must
 * have set ref before any click arrives. onDestroy clears the handler queue so the scheduled ad
 * callback cannot run once the activity is gone.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Interview extends AppCompatActivity {
    /**
     * Resolves when the instance is built to the runtime class's simple name, which is Interview
     * unless a subclass is created.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Reused by every handler and overwritten on each click, so it only ever holds the section
     * looked up most recently and carries no state between clicks.
     */
    ExpandableRelativeLayout expandableLayout1;
    /**
     * Filled once in onCreate from the signed-in Firebase user and concatenated into the database
     * path, so each user's progress sits under a separate node.
     */
    String uid;
    SharedPreferences pref ;
    SharedPreferences.Editor edit;
    public FirebaseAuth firebaseAuth;
    /**
     * Launch counter, read and raised by one per onCreate.
     */
    int flagvalue;
    FirebaseDatabase database;
    /**
     * Parent node for progress writes; interviewProgress adds one child per section key beneath
     * it.
     */
    DatabaseReference ref;
    private AdView mAdView;
    /**
     * Created and loaded in onCreate and shown at most once per activity instance, by the delayed
     * callback, and only if loading has finished.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate on the main thread; onDestroy depends on it being non-null to cancel the
     * pending ad callback.
     */
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);
        // Initializes the ads SDK with the app id from resources before either ad requests a load.
        MobileAds.initialize(this, getString(R.string.App_unitId));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner requests carry no targeting extras; the load runs asynchronously and does not
        // block onCreate.
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd, because a request has no unit to load for
        // without it.
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_adsId));
        // Loading is asynchronous, so it may still be unfinished or may have failed when the
        // five-second callback fires, and in that case showInterstitialAd shows nothing.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Must be assigned before postDelayed and before onDestroy can run, since both use this
        // field.
        handler=new Handler();
        // After five seconds, an interstitial is shown if it has finished loading by then. The
        // handler is created on the main thread, so the Runnable also runs on the main thread,
        // where showing an ad is allowed. onDestroy cancels it if the user has left by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialAd();
            }
        },5000);
        // getInt falls back to 0 when the key "flag" has never been written, so a fresh install
        // starts counting from zero.
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        flagvalue = pref.getInt("flag", 0);
        // A second launch reads 1 and stores 2. Past Integer.MAX_VALUE, Java int arithmetic wraps
        // to a negative value.
        flagvalue = flagvalue+1;
        edit = pref.edit();
        // The stored count is one above the value read: a first launch reads 0 and writes 1.
        edit.putInt("flag", flagvalue);
        // commit writes to disk synchronously before onCreate continues; its boolean success
        // result is ignored here.
        edit.commit();
        database = FirebaseDatabase.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        // This value is read once, so a sign-in or sign-out after onCreate does not change the
        // path that ref points to.
        uid = firebaseAuth.getUid();
        // For a uid of abc the reference becomes users/abc/userprogress/interview, and a later
        // write for section 7 lands at users/abc/userprogress/interview/7.
        ref = database.getReference("users/" + uid)
                .child("userprogress")
                .child("interview");

    }
    /**
     * Each expandableButtonN follows the same pattern: it records key N as opened and then toggles
     * expandableLayoutN. The number in the key string and the number in the layout id must match,
     * or progress is recorded for a section other than the one shown.
     */
    public void expandableButton1(View view) {
        // The write comes before the toggle. Because interviewProgress catches exceptions, a
        // failed write still lets the section open.
        interviewProgress("1");
        // The cast assumes the view with this id is an ExpandableRelativeLayout. A different view
        // type throws ClassCastException, and a missing id leaves null, so toggle throws
        // NullPointerException.
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        // toggle flips the current state: a collapsed section expands and an expanded one
        // collapses, so repeated clicks alternate.
        expandableLayout1.toggle();
    }
    /**
     * Same steps as expandableButton1, here with key "2" and expandableLayout2; every later
     * handler only changes that number.
     */
    public void expandableButton2(View view) {
        interviewProgress("2");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout1.toggle();
    }
    public void expandableButton3(View view) {
        interviewProgress("3");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout1.toggle();
    }
    public void expandableButton4(View view) {
        interviewProgress("4");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout1.toggle();
    }
    public void expandableButton5(View view) {
        interviewProgress("5");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout1.toggle();
    }
    public void expandableButton6(View view) {
        interviewProgress("6");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout1.toggle();
    }
    public void expandableButton7(View view) {
        interviewProgress("7");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout1.toggle();
    }
    public void expandableButton8(View view) {
        interviewProgress("8");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout1.toggle();
    }
    public void expandableButton9(View view) {
        interviewProgress("9");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout1.toggle();
    }
    public void expandableButton10(View view) {
        interviewProgress("10");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);
        expandableLayout1.toggle();
    }
    public void expandableButton11(View view) {
        interviewProgress("11");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout11);
        expandableLayout1.toggle();
    }
    public void expandableButton12(View view) {
        interviewProgress("12");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout12);
        expandableLayout1.toggle();
    }
    public void expandableButton13(View view) {
        interviewProgress("13");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout13);
        expandableLayout1.toggle();
    }
    public void expandableButton14(View view) {
        interviewProgress("14");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout14);
        expandableLayout1.toggle();
    }
    public void expandableButton15(View view) {
        interviewProgress("15");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout15);
        expandableLayout1.toggle();
    }
    public void expandableButton16(View view) {
        interviewProgress("16");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout16);
        expandableLayout1.toggle();
    }
    public void expandableButton17(View view) {
        interviewProgress("17");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout17);
        expandableLayout1.toggle();
    }
    public void expandableButton18(View view) {
        interviewProgress("18");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout18);
        expandableLayout1.toggle();
    }
    public void expandableButton19(View view) {
        interviewProgress("19");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout19);
        expandableLayout1.toggle();
    }
    public void expandableButton20(View view) {
        interviewProgress("20");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout20);
        expandableLayout1.toggle();
    }
    public void expandableButton21(View view) {
        interviewProgress("21");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout21);
        expandableLayout1.toggle();
    }
    public void expandableButton22(View view) {
        interviewProgress("22");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout22);
        expandableLayout1.toggle();
    }
    public void expandableButton23(View view) {
        interviewProgress("23");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout23);
        expandableLayout1.toggle();
    }
    public void expandableButton24(View view) {
        interviewProgress("24");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout24);
        expandableLayout1.toggle();
    }
    public void expandableButton25(View view) {
        interviewProgress("25");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout25);
        expandableLayout1.toggle();
    }
    public void expandableButton26(View view) {
        interviewProgress("26");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout26);
        expandableLayout1.toggle();
    }
    public void expandableButton27(View view) {
        interviewProgress("27");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout27);
        expandableLayout1.toggle();
    }
    public void expandableButton28(View view) {
        interviewProgress("28");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout28);
        expandableLayout1.toggle();
    }
    public void expandableButton29(View view) {
        interviewProgress("29");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout29);
        expandableLayout1.toggle();
    }
    public void expandableButton30(View view) {
        interviewProgress("30");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout30);
        expandableLayout1.toggle();
    }
    public void expandableButton31(View view) {
        interviewProgress("31");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout31);
        expandableLayout1.toggle();
    }

    /**
     * From here on the handlers are separated by blank lines, but they keep the same
     * write-then-toggle order and the matching number rule.
     */
    public void expandableButton32(View view) {
        interviewProgress("32");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout32);
        expandableLayout1.toggle();
    }

    public void expandableButton33(View view) {
        interviewProgress("33");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout33);
        expandableLayout1.toggle();
    }

    public void expandableButton34(View view) {
        interviewProgress("34");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout34);
        expandableLayout1.toggle();
    }

    public void expandableButton35(View view) {
        interviewProgress("35");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout35);
        expandableLayout1.toggle();
    }

    public void expandableButton36(View view) {
        interviewProgress("36");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout36);
        expandableLayout1.toggle();
    }

    public void expandableButton37(View view) {
        interviewProgress("37");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout37);
        expandableLayout1.toggle();
    }

    public void expandableButton38(View view) {
        interviewProgress("38");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout38);
        expandableLayout1.toggle();
    }

    public void expandableButton39(View view) {
        interviewProgress("39");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout39);
        expandableLayout1.toggle();
    }

    public void expandableButton40(View view) {
        interviewProgress("40");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout40);
        expandableLayout1.toggle();
    }

    public void expandableButton41(View view) {
        interviewProgress("41");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout41);
        expandableLayout1.toggle();
    }

    public void expandableButton42(View view) {
        interviewProgress("42");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout42);
        expandableLayout1.toggle();
    }

    public void expandableButton43(View view) {
        interviewProgress("43");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout43);
        expandableLayout1.toggle();
    }

    public void expandableButton44(View view) {
        interviewProgress("44");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout44);
        expandableLayout1.toggle();
    }

    public void expandableButton45(View view) {
        interviewProgress("45");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout45);
        expandableLayout1.toggle();
    }

    public void expandableButton46(View view) {
        interviewProgress("46");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout46);
        expandableLayout1.toggle();
    }

    public void expandableButton47(View view) {
        interviewProgress("47");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout47);
        expandableLayout1.toggle();
    }

    public void expandableButton48(View view) {
        interviewProgress("48");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout48);
        expandableLayout1.toggle();
    }

    public void expandableButton49(View view) {
        interviewProgress("49");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout49);
        expandableLayout1.toggle();
    }

    /**
     * Key "50" and expandableLayout50 must stay paired like the others. Reordering sections in the
     * layout means renumbering both places together.
     */
    public void expandableButton50(View view) {
        interviewProgress("50");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout50);
        expandableLayout1.toggle();
    }

    public void expandableButton51(View view) {
        interviewProgress("51");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout51);
        expandableLayout1.toggle();
    }

    public void expandableButton52(View view) {
        interviewProgress("52");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout52);
        expandableLayout1.toggle();
    }

    public void expandableButton53(View view) {
        interviewProgress("53");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout53);
        expandableLayout1.toggle();
    }

    public void expandableButton54(View view) {
        interviewProgress("54");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout54);
        expandableLayout1.toggle();
    }

    public void expandableButton55(View view) {
        interviewProgress("55");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout55);
        expandableLayout1.toggle();
    }

    public void expandableButton56(View view) {
        interviewProgress("56");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout56);
        expandableLayout1.toggle();
    }

    public void expandableButton57(View view) {
        interviewProgress("57");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout57);
        expandableLayout1.toggle();
    }

    public void expandableButton58(View view) {
        interviewProgress("58");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout58);
        expandableLayout1.toggle();
    }

    public void expandableButton59(View view) {
        interviewProgress("59");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout59);
        expandableLayout1.toggle();
    }

    /**
     * Last handler, so the keys written range over the strings "1" to "60", one per handler.
     */
    public void expandableButton60(View view) {
        interviewProgress("60");
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout60);
        expandableLayout1.toggle();
    }
    /**
     * Marks a section as opened by setting its child to 1. Writing again writes the same value, so
     * the node records that a section was opened but not how often. Because title is a String, the
     * database stores children named "1" through "60".
     */
    public void interviewProgress(String title){
        try {
            // setValue runs asynchronously, so the try only catches what is thrown while the write
            // is being issued, such as an invalid path. A later network or permission failure does
            // not reach this catch.
            ref.child(title).setValue(1);
        }catch (Exception e){
            // The exception is printed and swallowed, so a failed write never stops the click
            // handler from going on to toggle.
            e.printStackTrace();
        }

    }
    /**
     * Cancels the delayed interstitial, so it never shows after the user has left.
     */
    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message posted to this handler, and here the
        // only thing ever posted is the ad Runnable. The field is read without a null check, which
        // relies on onCreate having assigned it.
        handler.removeCallbacksAndMessages(null);
        // The pending callback is removed before the superclass tears the activity down, so it
        // cannot fire during or after destruction.
        super.onDestroy();
    }

    /**
     * Reached only from the Runnable posted in onCreate. If the ad is not ready, nothing happens
     * and no retry is scheduled, so the user sees at most one attempt per visit.
     */
    private void showInterstitialAd() {
        // The check skips the show whenever the load has not finished yet or has failed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
