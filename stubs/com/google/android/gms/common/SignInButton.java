/*
 * Stand-in for Google Sign-In's button (see com.google.android.gms.auth.api.Auth): a plain button
 * that layouts can hold.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button here, unlike Google's, which is a FrameLayout.
 */
public class SignInButton extends Button {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
