/*
 * Shows one page of a multi-page lesson in a WebView and moves through up to three pages by
 * starting a new copy of itself. onCreate first calls haveNetworkConnection. With no connection it
 * shows a no-internet layout and sets up nothing else. With a connection it loads ads, reads the
 * lesson links and progress keys from the launching Intent, opens the page named by "pagelink" and
 * wires the page button. The "flag" extra (0, 1 or 2) says which page this instance shows; each
 * press forwards the remaining links to a fresh instance and finishes this one, and the last page
 * writes progress under the signed-in user in Firebase Realtime Database.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class LessonPage3 extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();
    String pagelink; //Get Link of this lesson on the Web
    String two; //Get Link of Page 2 of this lesson on the Web
    String three; //Get Link of Page 3 of this lesson on the Web
    /**
     * Name of the module node under users/<uid>/userprogress/learn; it is passed unchanged to each
     * following page.
     */
    String firebase;
    Button pageButton;
    FirebaseDatabase database;
    public FirebaseAuth firebaseAuth;
    DatabaseReference ref;
    DatabaseReference refglobal;
    String uid;
    /**
     * Key set to 1 under the module node when the last page is finished.
     */
    String cardnum;
    /**
     * Key set to 1 under userprogress/learntotal when the last page is finished.
     */
    String globalcard;
    /**
     * Page position from the "flag" extra: 0 is the first page, 1 the second and 2 the last. It is
     * separate from flagvalue, which is the counter kept in SharedPreferences.
     */
    int flag;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Working copy of the "flag" key stored in the MyPrefs preferences file.
     */
    int flagvalue ;
    LinearLayout linearLayout;
    private AdView mAdView;
    /**
     * Loaded in onCreate and shown only when the last page's button is pressed and the ad has
     * finished loading.
     */
    private InterstitialAd mInterstitialAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so the layout, ads and Firebase references are only
        // created when a Wi-Fi or mobile network is connected.
        if(haveNetworkConnection()){
            setContentView(R.layout.activity_lesson_page3);

            /*Initialize Mobile Ads and load banner and Interstitial*/
            MobileAds.initialize(this, getString(R.string.App_unitId));
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
                // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_adsId));
            // Loads in the background; isLoaded() later decides whether the ad can be shown.
            mInterstitialAd.loadAd((new AdRequest.Builder().build()));


            database = FirebaseDatabase.getInstance();
            firebaseAuth=FirebaseAuth.getInstance();
            // This uid names the user node used by both progress references built below.
            uid = firebaseAuth.getUid();

            /* Bump the stored flag counter in shared preferences */
            //retrieving the flag from SharedPref
            pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            // Each of the two passes reads the stored value, adds one, then stores that result
            // plus one, so a pass raises it by two; a stored 0 becomes 2 and then 4.
            flagvalue = pref.getInt("flag", 0);
            flagvalue++;
            //getting Editor object and storing the value
            edit = pref.edit();
            edit.putInt("flag", (flagvalue + 1));
            // commit() writes synchronously, so the second read below already sees the value
            // stored here.
            edit.commit();
            //retrieving the flag from SharedPref
            pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            flagvalue = pref.getInt("flag", 0);
            flagvalue++;
            //getting Editor object and storing the value
            edit = pref.edit();
            edit.putInt("flag", (flagvalue + 1));
            edit.commit();
            // Get Link of this lesson on the Web
            pagelink = getIntent().getStringExtra("pagelink");
            // Get Link of Page 2 of this lesson on the Web
            two = getIntent().getStringExtra("two");
            // Get Link of Page 3 of this lesson on the Web
            three = getIntent().getStringExtra("three");
            //Get Firebase Database Reference
            firebase = getIntent().getStringExtra("firebase");
            // Get Flag
            flag = getIntent().getIntExtra("flag",0);
            // Get card ids used as progress keys
            cardnum = getIntent().getStringExtra("card");
            globalcard = getIntent().getStringExtra("globalcardid");

            // Resolves to users/<uid>/userprogress/learn/<firebase>; the card key is added below
            // it when the lesson is finished.
            ref = database.getReference("users/" +uid).child("userprogress").child("learn").child(firebase);
            refglobal = database.getReference("users/" +uid).child("userprogress").child("learntotal");

            final WebView Lesson = (WebView) findViewById(R.id.webview);


            // A plain WebViewClient keeps followed links inside this WebView instead of passing
            // them to a browser.
            Lesson.setWebViewClient(new WebViewClient());
            WebSettings webSettings = Lesson.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            // Returning true consumes every long press, and with setLongClickable(false) this
            // stops the text-selection menu a long press would open.
            Lesson.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            Lesson.setLongClickable(false);
            Lesson.setHapticFeedbackEnabled(false);
            // On later pages pagelink holds the value the previous instance passed as "two" or
            // "three".
            Lesson.loadUrl(pagelink);


            pageButton = (Button) findViewById(R.id.pageButton);
            // Only the last page relabels the button; the other pages keep the label set in the
            // layout.
            if (flag == 2) {
                pageButton.setText("Finish");
            }

            pageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three checks test the same unchanged field, so exactly one branch runs
                    // per press for flags 0 to 2, and none runs for any other value.
                    if (flag == 0) {

                        // Opens the second page with "two" as its link and keeps "three" for the
                        // page after it; finish() takes this page off the back stack so Back skips
                        // it.
                        Intent i = new Intent(LessonPage3.this, LessonPage3.class);
                        i.putExtra("flag", 1);
                        i.putExtra("pagelink",two);
                        i.putExtra("three",three);
                        i.putExtra("firebase",firebase);
                        i.putExtra("card",cardnum);
                        i.putExtra("globalcardid",globalcard);

                        startActivity(i);
                        finish();
                    }
                    if (flag == 1) {
                        // Opens the last page; "three" is not passed on because the last page
                        // needs no further link.
                        Intent i = new Intent(LessonPage3.this, LessonPage3.class);
                        i.putExtra("flag", 2);
                        i.putExtra("pagelink",three);
                        i.putExtra("firebase",firebase);
                        i.putExtra("card",cardnum);
                        i.putExtra("globalcardid",globalcard);
                        startActivity(i);
                        finish();
                    }

                    if (flag == 2) {
                        // Marks the card as done in both the module node and the global list, then
                        // shows the interstitial if it is ready; an exception is printed and the
                        // activity still closes.
                        try {
                            ref.child(cardnum).setValue(1);
                            refglobal.child(globalcard).setValue(1);
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Returns to whatever opened the first lesson page, since the earlier
                        // pages have already finished themselves.
                        onBackPressed();
                    }
                }
            });
        }
        //If No network connection set the nointernet Xml as the content layout and
        //show a snackbar message
        else {
            setContentView(R.layout.layout_nointernet);
            linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
            // RETRY only closes this screen through onBackPressed; it does not run the
            // connectivity check again.
            Snackbar.make(linearLayout, "No Internet Connection",Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }).show();
        }
    }

    /**
     * Walks every network that ConnectivityManager reports and returns true when any network of
     * type WIFI or MOBILE is connected; networks of other types do not count.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")){
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")){
                if (ni.isConnected()) {
                    haveConnectedMobile= true;
                }
            }
        }

        return haveConnectedWifi || haveConnectedMobile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
