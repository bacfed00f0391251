/*
 * Lists numbered Python program titles and opens the matching code page when one is tapped. When
 * online, onCreate loads a banner and an interstitial ad, resets the shared ad counter to 0, and
 * keeps a live listener on data/code that fills codelinks with link strings in key order. A tap at
 * list position p passes the p-th link to CodePage and writes 1 under the user's progress for
 * program p+1. Offline, the screen shows a retry snackbar instead; onDestroy and onBackPressed
 * check for null because that branch creates neither the listener nor the interstitial.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Code extends AppCompatActivity {

    /**
     * Link strings from data/code in key order; openCode reads index p for the title at list
     * position p. The list stays empty until the first onDataChange arrives.
     */
    ArrayList<String> codelinks = new ArrayList<String>();
    /**
     * Same preferences file name as CodePage, so both read and write one shared count value that
     * paces interstitials.
     */
    public static final String MY_PREFS_NAME = "MyCodeFile";

    private AdView mAdView;
    private InterstitialAd mAdMobInterstitialAd;

    LinearLayout linearLayout;

    FirebaseDatabase database;
    /**
     * Points at users/<uid>/userprogress/code; each opened program's number becomes a child of
     * this node holding 1.
     */
    DatabaseReference ref;
    public FirebaseAuth firebaseAuth;
    String uid;
    /** Keeps codelinks filled while the list is shown; onDestroy removes it. */
    ValueEventListener linksListener;


    /**
     * Titles shown in the list; position 0 is the title numbered 1, which is why openCode records
     * progress under pos + 1.
     */
    String codeArray[] = {
            "1. Python Program to Print Hello world!", "2. Python Program to Add Two Numbers",
            "3. Add Two Numbers Provided by The User", "4. Python Program to Calculate the Area of a Triangle",
            "5. Python Program to Find the Square Root", "6. Python Program to Solve Quadratic Equation",
            "7. Python Program to Swap Two Variables", "8. Python Program to Generate a Random Number",
            "9. Python Program to Convert Kilometers to Miles", "10. Python Program to Convert Celsius To Fahrenheit",
            "11. Python Program to Check if a Number is Positive, Negative or 0", "12. Python Program to Check if a Number is Odd or Even",
            "13. Python Program to Check Leap Year", "14. Python Program to Find the Largest Among Three Numbers",
            "15. Python Program to Check Prime Number","16. Python Program to Print all Prime Numbers in an Interval",
            "17. Python Program to Find the Factorial of a Number",
            "18. Python Program to Display the multiplication Table", "19. Python Program to Print the Fibonacci sequence",
            "20. Python Program to Check Armstrong Number", "21. Python Program to Find the Sum of Natural Numbers",
            "22. Python Program To Display Powers of 2 Using Anonymous Function", "23. Python Program to Find Numbers Divisible by Another Number",
            "24. Python Program to Convert Decimal to Binary, Octal and Hexadecimal", "25. Python Program to Find ASCII Value of Character",
            "26. Python Program to Find HCF or GCD", "27. Python Program to Find LCM",
            "28. Python Program to Find Factors of Number", "29. Python Program to Make a Simple Calculator",
            "30. Python Program to Shuffle Deck of Cards", "31. Python Program to Display Calendar",
            "32. Python Program to Display Fibonacci Sequence Using Recursion", "33. Python Program to Find Sum of Natural Numbers Using Recursion",
            "34. Python Program to Find Factorial of Number Using Recursion", "35. Python Program to Convert Decimal to Binary Using Recursion",
            "36. Python Program to Add Two Matrices", "37. Python Program to Transpose a Matrix",
            "38. Program to Multiply Two Matrices", "39. Python Program to Check Whether a String is Palindrome or Not",
            "40. Python Program to Remove Punctuations From a String", "41. Python Program to Sort Words in Alphabetic Order",
            "42. Python Program to Illustrate Different Set Operations", "43. Python Program to Count the Number of Each Vowel",
            "44. Python Program to Merge Mails", "45. Python Program to Find the Size (Resolution) of a Image",
            "46. Python Program to Find Hash of File", "47. Program to Calculate the Number of Digits and Letters in a String",
            "48. Program to Count Number of Lowercase Characters in a String", "49. Program to Check if a Substring is Present in a Given String",
            "50. Program to Remove the Characters of Odd Index Values in a String", "51. Program to Form a New String Made of the First 2 and Last 2 characters From a Given String",
            "52. Program to Add a Key-Value Pair to the Dictionary", "53. Program to Concatenate Two Dictionaries Into One",
            "54. Program to Check if a Given Key Exists in a Dictionary or Not", "55. Program to Multiply All the Items in a Dictionary",
            "56. Program to Remove the Given Key from a Dictionary", "57. Program to Count the Number of Vowels Present in a String using Sets",
            "58. Program to Check Common Letters in Two Input Strings", "59. Program to Read the Contents of a File",
            "60. Program to Copy the Contents of One File into Another", "61. Program to Count the Number of Blank Spaces in a Text File",
            "62. Program to Read a File and Capitalize the First Letter of Every Word in the File", "63. Program to Find the Area of a Rectangle Using Classes",
            "64. Program to Append, Delete and Display Elements of a List Using Classes", "65. Program to Find the Area of a Rectangle Using Classes",
            "66. Program to Create a Class and Compute the Area and the Perimeter of the Circle", "67. Program to Create a Class which Performs Basic Calculator Operations",
            "68. Program to Create a Class in which One Method Accepts a String from the User and Another Prints it", "69. Program to Create a List of Tuples with the First Element as the Number and Second Element as the Square of the Number",
            "70. Program to Sort a List of Tuples in Increasing Order by the Last Element in Each Tuple"


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The network check picks the whole screen: online gets the list, ads and database wiring,
        // offline gets only the retry layout.
        if (haveNetworkConnection() == true) {
            //set view
            setContentView(R.layout.activity_code);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(Code.this, getString(R.string.App_unitId));

            //adview
            mAdView = (AdView) findViewById(R.id.adView);

            //load adview to ad request
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            //interstitial ads
            mAdMobInterstitialAd = new InterstitialAd(Code.this);
            // The interstitial starts loading on entry so it may be ready by the time back is
            // pressed; onBackPressed shows it only if isLoaded.
            mAdMobInterstitialAd.setAdUnitId(getString(R.string.Interstitial_adsId));
            AdRequest interstial = new AdRequest.Builder().build();
            mAdMobInterstitialAd.loadAd(interstial);

            // set AdCount to 0 when enter
            SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
            // Each visit to this list restarts the pacing at 0, so the first code page opened
            // afterwards shows no ad and the second one schedules it.
            editor.putInt("count", 0);
            editor.apply();

            database = FirebaseDatabase.getInstance();
            firebaseAuth = FirebaseAuth.getInstance();
            uid = firebaseAuth.getUid();
            ref = database.getReference("users" + "/" + uid).child("userprogress").child("code");


            // The listener stays attached until onDestroy, so every server change rebuilds
            // codelinks in full; clear first to avoid duplicates.
            linksListener = FirebaseDatabase.getInstance().getReference("data").child("code").orderByKey().addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing first makes each change a full rebuild, so a server update replaces
                    // the links instead of appending a second copy.
                    codelinks.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {

                        // String.valueOf turns each child's value object into the link text that
                        // CodePage loads.
                        String link = String.valueOf(ds.getValue());
                        codelinks.add(link);
                    }
                }

                // A cancelled read leaves codelinks as it was, so taps keep using the last links,
                // or do nothing if none ever arrived.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });



            // Each title string becomes one row in the listview_code layout.
            final ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.listview_code, codeArray);
            final ListView listView = (ListView) findViewById(R.id.list_code);
            try {
                listView.setAdapter(adapter);
            } catch (NullPointerException e) {
                System.out.println(e);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the tapped position is used; the row id is ignored.
                    Code.this.openCode(position);
                }
            });
        } else {
            setContentView(R.layout.layout_nointernet);
            linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
            // The snackbar stays on screen until RETRY is pressed.
            Snackbar.make(linearLayout, "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starting a fresh Code and finishing this one runs onCreate again,
                            // which repeats the network check.
                            startActivity(new Intent(Code.this, Code.class));
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Opens the link at list position pos. While codelinks is empty, because data has not loaded
     * or the read was cancelled, the tap is ignored and no progress is written. Example: tapping
     * the third row gives pos 2, sends codelinks.get(2) as the code extra, and records progress
     * under key 3.
     */
    public void openCode(int pos) {
        if (!codelinks.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), CodePage.class);
            intent.putExtra("code", codelinks.get(pos));
            String lessonToUpdate = String.valueOf(pos + 1);
            // Progress is written before the page starts; the database client sends the write in
            // the background rather than waiting for it.
            codeProgress(lessonToUpdate);
            startActivity(intent);
        }
    }


    /**
     * Marks program codeNum as seen by setting users/<uid>/userprogress/code/<codeNum> to 1;
     * opening the same program again only rewrites the same value. Any exception is printed and
     * swallowed, so openCode still starts the page.
     */
    public void codeProgress(String codeNum) {
        try {
            ref.child(codeNum).setValue(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if any network entry whose type name is WIFI or MOBILE, ignoring case, is
     * connected; entries of other types never count, and an empty array gives false.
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
        // Offline, onCreate added no listener.
        if (linksListener != null) {
            // The same query path is rebuilt to detach the listener, which stops onDataChange from
            // touching codelinks after the activity is gone.
            FirebaseDatabase.getInstance().getReference("data").child("code").orderByKey().removeEventListener(linksListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Offline, onCreate made no interstitial, so back goes straight to the default handling.
        if (mAdMobInterstitialAd != null && mAdMobInterstitialAd.isLoaded()) {
            // When a loaded ad exists, back shows it and defers finish to onAdClosed, so the user
            // returns to the previous screen only after dismissing the ad.
            mAdMobInterstitialAd.show();

            mAdMobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    //finish the activity...
                    Code.this.finish();
                }
            });
        } else {
            // No loaded ad: back uses the default handling and no interstitial appears.
            super.onBackPressed();
        }

    }
}
