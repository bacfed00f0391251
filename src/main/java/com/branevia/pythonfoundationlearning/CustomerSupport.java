/*
 * Shows the customer support screen with its watch-ads button disabled and given an empty click
 * handler, so tapping it does nothing.
 */
package com.branevia.pythonfoundationlearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class CustomerSupport extends AppCompatActivity {
    Button watchButton;
    /**
     * 24 × 60 × 60 gives 86,400 as an int, then × 1000L widens to long: 86,400,000 ms in one day.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;
    Boolean watched;
    String firebaseDate = "fake";
    String thisDate;
    public FirebaseAuth firebaseAuth;
    FirebaseDatabase database;
    public DatabaseReference ref;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        watchButton = (Button) findViewById(R.id.watchadsBtn);
        // The button is disabled before its listener is attached, and a disabled button receives
        // no clicks.
        watchButton.setEnabled(false);
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
