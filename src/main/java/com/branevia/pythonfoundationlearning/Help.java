/*
 * Hub screen whose two public click handlers each start one help activity, Customer support or
 * Support us; a public method taking one View is the form a layout onClick attribute calls.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Leads to the two help screens, Customer support and Support us.
 */
public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }

    public void customerSupportClick(View v) {
        startActivity(new Intent(this, CustomerSupport.class));
    }

    public void supportUsClick(View v) {
        startActivity(new Intent(this, SupportUs.class));
    }
}
