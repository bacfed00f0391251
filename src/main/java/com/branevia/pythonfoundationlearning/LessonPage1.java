/*
 * Shows one page of a lesson's web content and walks the learner through the lesson's pages,
 * recording the card as done on the last one. The int extra "flag" picks which link from
 * PAGE_LINKS is loaded. Checked against pageCount(), which subclasses override, it also decides
 * whether the button advances or finishes. Advancing starts a copy of the same intent with flag
 * raised by one and finishes the current page, so earlier pages do not stay behind it. Finishing
 * writes 1 to the card's entries under the signed-in user's progress tree, shows the interstitial
 * ad if it has loaded, and goes back. Without a WiFi or mobile connection it shows the no-internet
 * layout instead.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Shows the one page of a one-page lesson, as LessonPage3 does for three pages. LessonPage2 and
 * LessionPage page through their two and four links the same way: each next page is a fresh copy
 * of the screen with the same extras and the page number in "flag".
 */
public class LessonPage1 extends AppCompatActivity {

    /**
     * The extras that hold the page links, in page order, as CardFragment passes them.
     */
    static final String[] PAGE_LINKS = {"pagelink", "two", "three", "four"};
    /**
     * Module key under users/<uid>/userprogress/learn, from the "firebase" extra; ref is built on
     * it, so the extra must be present when the page is online.
     */
    String firebase;
    /**
     * Key of this card within its module, from the "card" extra; written as 1 on finish.
     */
    String cardnum;
    /**
     * Key of this card under learntotal, from the "globalcardid" extra; also written as 1 on
     * finish.
     */
    String globalcard;
    int flag;
    Button pageButton;
    DatabaseReference ref;
    DatabaseReference refglobal;
    LinearLayout linearLayout;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * How many pages this lesson has.
     */
    int pageCount() {
        // With one page, flag 0 is both the first and the last page, so the button reads "Finish"
        // at once.
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (haveNetworkConnection()) {
            setContentView(R.layout.activity_lesson_page3);

            MobileAds.initialize(this, getString(R.string.App_unitId));
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_adsId));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            String uid = FirebaseAuth.getInstance().getUid();
            firebase = getIntent().getStringExtra("firebase");
            cardnum = getIntent().getStringExtra("card");
            globalcard = getIntent().getStringExtra("globalcardid");
            // 0 is the first page, pageCount() - 1 the last, where the button reads "Finish".
            flag = getIntent().getIntExtra("flag", 0);
            ref = FirebaseDatabase.getInstance().getReference("users/" + uid).child("userprogress").child("learn").child(firebase);
            refglobal = FirebaseDatabase.getInstance().getReference("users/" + uid).child("userprogress").child("learntotal");

            final WebView Lesson = (WebView) findViewById(R.id.webview);
            Lesson.setWebViewClient(new WebViewClient());
            WebSettings webSettings = Lesson.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            // Consuming every long press by returning true keeps the WebView's own long-press
            // handling, such as text selection, from running.
            Lesson.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            Lesson.setLongClickable(false);
            Lesson.setHapticFeedbackEnabled(false);
            // flag 0 loads "pagelink", 1 "two", 2 "three", 3 "four"; a flag above 3 would run past
            // the array.
            Lesson.loadUrl(getIntent().getStringExtra(PAGE_LINKS[flag]));

            pageButton = (Button) findViewById(R.id.pageButton);
            if (flag == pageCount() - 1) {
                pageButton.setText("Finish");
            }
            pageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with pageCount() 2: on flag 0 the check 0 < 1 holds and a new page
                    // opens with flag 1; there 1 < 1 fails, so that page finishes the lesson.
                    // Copying getIntent() carries every link and key along, and only "flag"
                    // changes.
                    if (flag < pageCount() - 1) {
                        Intent i = new Intent(getIntent());
                        i.putExtra("flag", flag + 1);
                        startActivity(i);
                        // Finishing here means that when the last page goes back, it returns to
                        // the screen that opened the first page, not to an earlier page.
                        finish();
                    } else {
                        // Any exception from the writes or the ad is printed, and the page still
                        // closes below.
                        try {
                            ref.child(cardnum).setValue(1);
                            refglobal.child(globalcard).setValue(1);
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onBackPressed();
                    }
                }
            });
        } else {
            // RETRY does not reload; it goes back, so the learner reopens the lesson to try again.
            setContentView(R.layout.layout_nointernet);
            linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
            Snackbar.make(linearLayout, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }).show();
        }
    }

    /**
     * Only WIFI and MOBILE connections count, as in LessonPage3.
     */
    private boolean haveNetworkConnection() {
        // Each network the manager lists is checked; one connected network of either type is
        // enough.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected()) {
                haveConnectedWifi = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected()) {
                haveConnectedMobile = true;
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
}
