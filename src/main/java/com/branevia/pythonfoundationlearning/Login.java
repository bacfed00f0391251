/*
 * Signs the user in with Google and then with Firebase Auth, and creates the user's progress data
 * in Firebase Realtime Database on the first sign-in. onCreate goes straight to MainActivity when
 * a Firebase user already exists; otherwise it builds the Google sign-in client and wires the
 * button. The button opens Google's sign-in screen. onActivityResult matches the answer by
 * RequestSignInCode and passes a successful account to FirebaseUserAuth, which exchanges the
 * account's ID token for a Firebase credential. On success the flow opens MainActivity and
 * finishes; on failure it shows a toast and stays on this screen.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Login extends AppCompatActivity {

    public static final String TAG = "MainActivity";

    //Sign out button
    Button SignOutButton;

    //login textview
    TextView LoginUserName, LoginUserEmail;
    SignInButton signInButton;

    //Firebase and Google Api Client object.
    public FirebaseAuth firebaseAuth;

    /**
     * Request code that ties the sign-in activity's result back to this screen; onActivityResult
     * ignores results that carry any other code.
     */
    public static final int RequestSignInCode = 7;
    public GoogleApiClient googleApiClient;

    /**
     * These date fields are computed once, when the activity object is constructed. They give a
     * day/month/four-digit-year string, which is stored as the first entry under userprogress/date
     * for a new user.
     */
    SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
    Date todayDate = new Date();
    String thisDate = currentDate.format(todayDate);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // finish() does not end onCreate, so the button lookup and the Google client setup below
        // still run before the activity closes.
        if ((FirebaseAuth.getInstance().getCurrentUser() != null)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        signInButton = (SignInButton) findViewById(R.id.sign_in_button);

        //Getting firebase auth object from firebase.
        firebaseAuth = FirebaseAuth.getInstance();


        // Creating and Configuring Google Sign In object.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Creating and Configuring Google Api Client.
        googleApiClient = new GoogleApiClient.Builder(Login.this)
                .enableAutoManage(Login.this, new GoogleApiClient.OnConnectionFailedListener() {
                    // enableAutoManage ties the client's connect and disconnect to this activity's
                    // lifecycle; connection failures reach this empty listener and nothing is done
                    // about them.
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                } /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        signInButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                UserSignInMethod();
            }
        });
    }

    // Sign In function Starts From Here.
    public void UserSignInMethod(){
        // Passing Google Api Client into Intent.
        Intent AuthIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The result comes back through onActivityResult, tagged with RequestSignInCode.
        startActivityForResult(AuthIntent, RequestSignInCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestSignInCode) {

            // Reads the returned Intent. A cancelled or failed Google sign-in fails isSuccess and
            // is dropped without any message, and the user stays on this screen.
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (googleSignInResult.isSuccess()) {

                GoogleSignInAccount googleSignInAccount = googleSignInResult.getSignInAccount();

                FirebaseUserAuth(googleSignInAccount);
            }
        }
    }
    // Signs in to Firebase with the Google account and seeds progress data for new users.
    public void FirebaseUserAuth(GoogleSignInAccount googleSignInAccount) {
        // The account has an ID token because the sign-in options requested one with the web
        // client id; the access token argument is null because the Google credential only needs
        // the ID token here.
        AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);

        // Shown as soon as the credential is built, before Firebase has answered, so it appears
        // even when the Firebase sign-in later fails.
        Toast.makeText(Login.this,"Welcome", Toast.LENGTH_LONG).show();

        // Passing the activity ties the listener to it, so the callback is removed when the
        // activity stops rather than firing into a closed screen.
        firebaseAuth.signInWithCredential(authCredential)
                .addOnCompleteListener(Login.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        //Handling the Sign in success
                        if (task.isSuccessful()){
                            final String uid;
                            // Only a first-ever sign-in writes the defaults, so returning users
                            // keep their stored progress.
                            if (task.getResult().getAdditionalUserInfo().isNewUser()) {
                                uid = firebaseAuth.getUid();
                                FirebaseDatabase db = FirebaseDatabase.getInstance();
                                // Every write below goes under users/<uid>; name, email and uid
                                // are copied from the signed-in Firebase user's profile.
                                DatabaseReference dbref = db.getReference("users/" + uid);
                                dbref.child("name").setValue(firebaseAuth.getCurrentUser().getDisplayName());
                                dbref.child("email").setValue(firebaseAuth.getCurrentUser().getEmail());
                                dbref.child("uid").setValue(firebaseAuth.getCurrentUser().getUid());
                                // Each line is a separate setValue call issued without waiting for
                                // the previous one, and none of their results is checked before
                                // MainActivity opens.
                                dbref.child("userprogress").child("date").child("1").setValue(thisDate);
                                // Seeds a single interview entry with key "1" and value 0.
                                dbref.child("userprogress").child("interview").child("1").setValue(0);
                                // Seeds learntotal keys "1" through "35" with 0; LessonPage3 later
                                // sets a key here to 1 when the lesson with that global card id is
                                // finished.
                                dbref.child("userprogress").child("learntotal").child("1").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("2").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("3").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("4").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("5").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("6").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("7").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("8").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("9").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("10").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("11").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("12").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("13").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("14").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("15").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("16").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("17").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("18").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("19").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("20").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("21").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("22").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("23").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("24").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("25").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("26").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("27").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("28").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("29").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("30").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("31").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("32").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("33").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("34").setValue(0);
                                dbref.child("userprogress").child("learntotal").child("35").setValue(0);
                                // Seeds one node per module, moduleone through moduleten, with 0;
                                // LessonPage3 writes finished card keys beneath the node named by
                                // its "firebase" extra.
                                dbref.child("userprogress").child("learn").child("moduleone").setValue(0);
                                dbref.child("userprogress").child("learn").child("moduletwo").setValue(0);
                                dbref.child("userprogress").child("learn").child("modulethree").setValue(0);
                                dbref.child("userprogress").child("learn").child("modulefour").setValue(0);
                                dbref.child("userprogress").child("learn").child("modulefive").setValue(0);
                                dbref.child("userprogress").child("learn").child("modulesix").setValue(0);
                                dbref.child("userprogress").child("learn").child("moduleseven").setValue(0);
                                dbref.child("userprogress").child("learn").child("moduleeight").setValue(0);
                                dbref.child("userprogress").child("learn").child("modulenine").setValue(0);
                                dbref.child("userprogress").child("learn").child("moduleten").setValue(0);

                            }


                            // Reached by both new and returning users; finish() keeps Login off
                            // the back stack so Back from MainActivity does not return here.
                            Intent intent = new Intent(Login.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            //Manage the failed sign in, check for network mostly
                            Toast.makeText(Login.this,"Something Went Wrong! Check Network Connection", Toast.LENGTH_LONG).show();
                        }


                    }
                });
    }


    //Sign Out Function
    public void UserSignOutFunction() {
        // Sign Out the User from Firebase.
        firebaseAuth.signOut();

         // Sign Out the User from Google.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback() {
                    @Override
                    public void onResult(@NonNull Result result) {
                    }
                });

        // Firebase sign-out happens at once, while the Google sign-out is asynchronous and its
        // callback does nothing, so these view changes run without waiting for Google to confirm.
        SignOutButton.setVisibility(View.GONE);
        LoginUserName.setText(null);
        LoginUserEmail.setText(null);

        signInButton.setVisibility(View.VISIBLE);

    }


}
