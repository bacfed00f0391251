package com.branevia.pythonfoundationlearning;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Splashscreen extends AppCompatActivity {
TextView stv1, stv2;
Thread timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // Both labels use the same font file from the app's assets. createFromAsset throws if
        // that path is missing, so the splash would fail to open.
        stv1 = (TextView)findViewById(R.id.sstv1);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/didactgothic-regular.ttf");
        stv1.setTypeface(typeface);

        stv2 = (TextView)findViewById(R.id.sstv2);
        stv2.setTypeface(typeface);

        // Show the splash for a second, then move on to the welcome screen, unless the splash is
        // closed first: onDestroy interrupts the wait.
        timer = new Thread(){
            @Override
            public void run() {
           try {
               // The wait runs on this background thread, so the UI thread stays free to draw the
               // splash during the one second.
               sleep (1000);

               Intent i = new Intent (getApplicationContext(), WelcomeActivity.class);
               startActivity(i);
               // Finishing removes the splash from the back stack, so pressing Back on the welcome
               // screen does not return here.
               finish();
           }
           catch (InterruptedException e){e.printStackTrace();}

            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        timer.interrupt();
        super.onDestroy();
    }
}
