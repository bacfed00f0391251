/*
 * Shows one code link in a WebView and paces interstitial ads with a counter shared with Code.
 * Online, it loads a banner and an interstitial, reads count from MyCodeFile, loads the link from
 * the code extra, then either bumps count or resets it and schedules the interstitial for 5000 ms
 * later. Offline, it shows a retry snackbar whose action goes back. onDestroy clears the pending
 * callback so it cannot fire after the user leaves.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class CodePage extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();
    public static final String MY_PREFS_NAME = "MyCodeFile";
    /**
     * The count read at startup; 0 means this open stores 1, while 1 or more means this open
     * resets it and schedules an ad.
     */
    int count;

    private AdView mAdView;
    private InterstitialAd mAdMobInterstitialAd;

    LinearLayout linearLayout;
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (haveNetworkConnection() == true) {
            setContentView(R.layout.activity_code_page);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(CodePage.this, getString(R.string.App_unitId));

            //adview
            mAdView = (AdView) findViewById(R.id.adView);

            //load adview to ad request
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            //interstitial ads
            mAdMobInterstitialAd = new InterstitialAd(CodePage.this);
            mAdMobInterstitialAd.setAdUnitId(getString(R.string.Interstitial_adsId));
            AdRequest interstial = new AdRequest.Builder().build();
            mAdMobInterstitialAd.loadAd(interstial);

            // read the stored ad count
            SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

            // Defaults to 0 when no count is stored yet, so that open shows no ad.
            count = prefs.getInt("count", 0);

            // The link Code.openCode passes under the key code.
            String Url = getIntent().getStringExtra("code");
            final WebView webView = (WebView) findViewById(R.id.codeWebview);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            // Scripts on the loaded page run, while zoom gestures and zoom controls are both off.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            // disabled long clicking
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the WebView's own long-press
                    // handling, such as text selection, does not start.
                    return true;
                }
            });
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
            webView.loadUrl(Url);

            // Alternates per open: Code resets count to 0, so the first page sees 0 and stores 1
            // with no ad, the second sees 1, stores 0 and schedules the ad, the third sees 0
            // again, and so on.
            if (count < 1) {
                SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putInt("count", count + 1);
                editor.apply();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putInt("count", 0);
                editor.apply();
                // The handler exists only on this branch; onDestroy checks it for null.
                handler = new Handler();

                // Shows the ad 5000 ms after load, and only if it has finished loading by then;
                // otherwise this turn passes with no ad. onDestroy cancels it if the user has left.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialAd();
                    }
                }, 5000);
            }
        } else {
            setContentView(R.layout.layout_nointernet);
            linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
            Snackbar.make(linearLayout, "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // CodePage does not override onBackPressed, so RETRY closes this page
                            // with the default back handling.
                            onBackPressed();
                        }
                    }).show();
        }
    }

    /**
     * Same check as in Code: true only when a WIFI or MOBILE entry is connected.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean wifi = false;
        boolean mobile = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mobile = true;
        }
        return wifi || mobile;
    }


    @Override
    protected void onDestroy() {
        // Only an ad turn posts the delayed ad.
        if (handler != null) {
            // A null token removes every pending runnable and message on this handler, including
            // the delayed ad.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void showInterstitialAd() {
        // If the interstitial is still loading, nothing is shown and nothing retries later.
        if (mAdMobInterstitialAd.isLoaded()) {
            mAdMobInterstitialAd.show();
        }
    }

}
