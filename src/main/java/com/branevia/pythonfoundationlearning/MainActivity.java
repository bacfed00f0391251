/*
 * Shows the signed-in user's name, email and photo, three donut charts of learning progress, the
 * main drop-down menu, and a timed rate or follow prompt. onCreate reads the current user from
 * Firebase Auth. It then attaches live listeners to the user's userprogress nodes for interview,
 * learntotal and code. Each update sums the child values and scales the sum to a percentage for
 * its chart. The date value and the learntotal list are kept in static fields so other classes can
 * read them through getfirebaseDate and Medal. onDestroy cancels the pending prompt and detaches
 * the three live listeners, using the uid and listener fields that onCreate set.
 */
package com.branevia.pythonfoundationlearning;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    //refernce for main menu
    private static final String PDL_SHARE_STRING = "Hey,I am learning Python from Python Foundation Learning App and felt very usefull " +
            "Check it Once. Download the App Now\n";
    /**
     * Store id used by the Rate Me menu item and by the web fallback of the prompt's Rate button.
     * The prompt's market link uses the running package name instead.
     */
    private final String packageName = "com.example.pythonapp";
    /**
     * Appended directly after PDL_SHARE_STRING, which ends in a newline, to form the text sent by
     * the Share this app item.
     */
    private String googlePlayLink = "https://share.example/pythonapp" ;
    private PowerMenu mainMenu;
    /**
     * Positions follow the item order built in PowerMenuUtils.getProfilePowerMenu: 0 More Apps, 1
     * Rate Me, 2 Why these ads?, 3 References, 4 Share this app, 5 App info, 6 About us.
     * Reordering the items there changes which branch each item runs.
     */
    private OnMenuItemClickListener<PowerMenuItem> onProfileItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            switch (position){
                case 0:
                    Intent intentMore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intentMore);
                    break;

                case 1:
                    // Tries the market scheme first so a store app can open the page. If no
                    // activity handles it, the ActivityNotFoundException branch opens the web
                    // details page for the same package instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName));
                        startActivity(intent);
                    }
                    catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        startActivity(intent);
                    }
                    break;

                case 2:
                    Intent whyads = new Intent( getApplicationContext() ,Whyads.class);
                    startActivity(whyads);
                    break;

                case 3:
                    Intent reference = new Intent(getApplicationContext() , References.class);
                    startActivity(reference);
                    break;

                case 4:
                    try {
                        // A plain-text send with a subject and body, wrapped in a chooser so the
                        // user picks the target app. Any exception here is only logged.
                        Intent sendintent = new Intent(Intent.ACTION_SEND);
                        sendintent.setType("text/plain");
                        sendintent.putExtra(Intent.EXTRA_SUBJECT,"Python Foundation Learning");
                        sendintent.putExtra(Intent.EXTRA_TEXT, PDL_SHARE_STRING + googlePlayLink);
                        startActivity(Intent.createChooser(sendintent, "choose one"));
                    }
                    catch (Exception e){
                        Log.v(LOG_TAG, "null");
                    }
                    break;

                case 5:
                    Intent appinfo = new Intent(getApplicationContext() , Appinfo.class);
                    startActivity(appinfo);
                    break;

                case 6:
                    Intent about = new Intent(getApplicationContext() , Aboutus.class);
                    startActivity(about);
                    break;
            }
            // Runs after every position, including one that no case matches, so a click always
            // closes the menu.
            mainMenu.dismiss();
        }
    };

    TextView username,mailid;
    ImageView userimage;
    int flag;
    String uid;
    Uri imageurl;
    DonutProgress interviewprogressbar , codeprogressbar , learnprogressbar;
    /**
     * Static so that Medal can read the latest learn values without an activity instance. It is
     * cleared and refilled on every learntotal update.
     */
    static ArrayList<Integer> learntotal = new ArrayList<Integer>();
    /**
     * Chart percentages. Each one is reset to 0 and recomputed from scratch on every update of its
     * node.
     */
    int totalint=0 , totalcode=0, totallearn=0;
    ArrayList<Integer> interviewtotal = new ArrayList<Integer>();
    ArrayList<Integer> codetotal = new ArrayList<Integer>();
    /**
     * firebaseDate holds the value of userprogress/date/1 as text. It is refreshed in onCreate and
     * onResume and read through getfirebaseDate.
     */
    static String firebaseDate , thisDate;
    /**
     * Used only for the delayed prompt. onDestroy removes all of its callbacks and messages.
     */
    Handler handler;
    /** The progress listeners that onCreate adds and onDestroy removes. */
    ValueEventListener interviewListener, learntotalListener, codeListener;

    //Log tag
    private static final String LOG_TAG = MainActivity.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Firebase For notifications
        FirebaseMessaging.getInstance().subscribeToTopic("pflnews");

        //handler for dialog box
        handler = new Handler();
        // The prompt is posted 5 seconds after create, so each create of this activity bumps the
        // counter once, provided the activity is still alive then: onDestroy cancels it.
        handler.postDelayed(new Runnable() {
            public void run() {
                showDialogBox();
            }
        }, 5000);

        // calling reference to proper function

        mainMenu = PowerMenuUtils.getProfilePowerMenu(this, this, onProfileItemClickListener);


        // Seeds each list with one entry so it is not empty before the first database update. The
        // listeners clear the list before refilling it.
        interviewtotal.add(1);
        codetotal.add(1);


        //reference name,mail , image for User
        username = (TextView) findViewById(R.id.username);
        mailid = (TextView) findViewById(R.id.emailid);
        userimage = (ImageView) findViewById(R.id.userimage);



        //for Donutprogress-- Chart
        interviewprogressbar = (DonutProgress) findViewById(R.id.interview_progress);
        codeprogressbar = (DonutProgress) findViewById(R.id.code_progress);
        learnprogressbar = (DonutProgress) findViewById(R.id.learn_progress);


        //for shared preferenced reference
        SharedPreferences.Editor p = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();

        //check for first time user
        if(flag==0){
            // Writes flag 1 to the MyPrefs store. commit writes synchronously before continuing.
            p.putInt("flag",1);
            p.commit();
        }

        //set Information in Main Activity;
        try{

            // If no user is signed in, getCurrentUser returns null and the call throws. The catch
            // only prints the trace, which leaves the views unchanged and uid null. The paths
            // below are then built as users/null.
            username.setText(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
            mailid.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
            imageurl= FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl();
            uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

            // Picasso loads the photo URL asynchronously into the image view, so the image may
            // appear after onCreate returns.
            Picasso.with(getApplicationContext()).load(imageurl).into(userimage);
        }catch (Exception e){
            e.printStackTrace();
        }
        //Firebase for progress


        FirebaseDatabase f = FirebaseDatabase.getInstance();


        //firebase interview progess
        interviewListener = f.getReference("users/"+uid)
                .child("userprogress")
                .child("interview")
                .orderByKey()
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Starts from an empty list and a zero total on every snapshot, so
                        // children removed from the node drop out of the sum.
                        interviewtotal.clear();
                        totalint=0;
                        // Children arrive in key order. Each value is turned into text and parsed
                        // as an int, so a value that is not numeric throws NumberFormatException
                        // out of this callback.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            String sno = String.valueOf(snapshot.getValue());
                            interviewtotal.add(Integer.parseInt(sno));
                        }

                        for(int l : interviewtotal){
                            totalint=totalint+l;
                        }

                        // Treats 60 as the full mark, using integer division. A sum of 30 gives
                        // 3000/60 = 50, and a sum of 31 gives 3100/60 = 51. A sum above 60 gives
                        // more than 100.
                        totalint = (totalint*100)/60;

                        //code for progress bar
                        try
                        {
                            interviewprogressbar.setProgress(totalint);
                            // The inner bottom text takes the interview color only once some
                            // progress exists.
                            if(totalint>0){
                                interviewprogressbar.setInnerBottomTextColor(getResources().getColor(R.color.interviewprogressColor));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Errors are ignored, so the chart keeps its last value.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

        //Firebase date


        f.getReference("users/"+uid)
                .child("userprogress")
                .child("date")
                .child("1")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // String.valueOf turns a missing node's null value into the text null, and
                        // that text is what getfirebaseDate then returns.
                        firebaseDate = String.valueOf(dataSnapshot.getValue());
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

        // Same sum-and-scale steps as the interview listener, with 35 as the full mark: a sum of 7
        // gives 700/35 = 20. This listener also refills the static learntotal list that Medal
        // reads.
        learntotalListener = f.getReference("users/"+uid)
                .child("userprogress")
                .child("learntotal")
                .orderByKey()
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        learntotal.clear();
                        totallearn=0;
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            String sno = String.valueOf(snapshot.getValue());
                            learntotal.add(Integer.parseInt(sno));
                        }

                        for(int l : learntotal){
                            totallearn=totallearn+l;
                        }

                        totallearn = (totallearn*100)/35;

                        try
                        {
                            learnprogressbar.setProgress(totallearn);
                            if(totallearn>0){
                                learnprogressbar.setInnerBottomTextColor(getResources().getColor(R.color.learnprogressColor));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

        //firebase Code Progress
        codeListener = f.getReference("users/"+uid).child("userprogress").child("code")
                .orderByKey()
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        codetotal.clear();
                        totalcode=0;
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            String sno = String.valueOf(snapshot.getValue());
                            codetotal.add(Integer.parseInt(sno));
                        }

                        for(int l : codetotal){
                            totalcode=totalcode+l;
                        }

                        // Full mark here is 70: a sum of 14 gives 1400/70 = 20 percent.
                        totalcode = (totalcode*100)/70;

                        try
                        {
                            codeprogressbar.setProgress(totalcode);
                            if(totalcode>0){
                                codeprogressbar.setInnerBottomTextColor(getResources().getColor(R.color.codeprogressColor));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    @Override
    protected void onResume() {
        // Re-reads the date value each time the activity comes to the foreground. The read is
        // asynchronous, so the static field updates some time after onResume returns.
        FirebaseDatabase f = FirebaseDatabase.getInstance();

        f.getReference("users/"+uid)
                .child("userprogress")
                .child("date")
                .child("1")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        firebaseDate = String.valueOf(dataSnapshot.getValue());
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so the prompt cannot run after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        DatabaseReference progress = FirebaseDatabase.getInstance().getReference("users/"+uid).child("userprogress");
        // Rebuilds the same orderByKey queries that onCreate listened on and removes each listener
        // instance. The paths must stay identical to the ones in onCreate.
        progress.child("interview").orderByKey().removeEventListener(interviewListener);
        progress.child("learntotal").orderByKey().removeEventListener(learntotalListener);
        progress.child("code").orderByKey().removeEventListener(codeListener);
        super.onDestroy();
    }

    //function for Learn Option
    public void learnClick(View v) {
        Intent l = new Intent(this, Learn.class);
        startActivity(l);
    }
    //function for Code option

    public void codeClick(View v) {

        Intent i = new Intent(this, Code.class);
        startActivity(i);
    }

    //function for Interview Option
    public void interviewClick(View v) {
        Intent i = new Intent(this, Interview.class);
        startActivity(i);
    }

    //function for Help Option
    public void helpClick(View v) {

        Intent i = new Intent(this, Help.class);
        startActivity(i);
    }

    //function for Main menu option
    public void onMainMenu(View anchorView){
        // Works as a toggle: a second tap on the anchor closes the menu it opened.
        if(mainMenu.isShowing()){
            mainMenu.dismiss();
        }
        else{
            mainMenu.showAsDropDown(anchorView, 0, 0);
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open menu first, and leaves the activity only when no menu is showing.
        if (mainMenu.isShowing()) {
            mainMenu.dismiss();
        } else {
            super.onBackPressed();
        }
    }
        //for Medals


    public static int Medal(int index){
        // Returns the learn value at index from the latest learntotal snapshot, or 0 before any
        // value exists. When the list is not empty, an index outside it throws
        // IndexOutOfBoundsException.
        if(!learntotal.isEmpty()) {
            return learntotal.get(index);
        }
        else {
            return 0;
        }
    }



    public static String getfirebaseDate(){
        // Null until the first date read completes.
        return  firebaseDate;
    }
    public static String getUid(){
        // Reads the uid from Firebase Auth on each call, not from the uid field. With no signed-in
        // user this throws NullPointerException.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    // counts calls and shows a rate/follow prompt at certain counts
    private void showDialogBox(){
        // Keeps the counter in this activity's own preferences from getPreferences, not in
        // MyPrefs. It adds one, commits, and reads the new count back.
        int previousValue = getPreferences(MODE_PRIVATE).getInt("ratedialog",0);
        int newCount = previousValue +1;
        getPreferences(MODE_PRIVATE).edit().putInt("ratedialog",newCount).commit();
        int value = getPreferences(MODE_PRIVATE).getInt("ratedialog",0);

        // One builder and one inflated layout serve every variant. The branches below change the
        // heading, text, image and positive button before showing the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_rateus,null);
        // Same market-then-web fallback as the Rate Me menu item. The market link here uses the
        // running package name, and the fallback uses packageName.
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                        startActivity(intent);
                    }
                    catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        startActivity(intent);
                    }
            }
        });
        // Later only closes the dialog.
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Only these exact counts show a dialog: 15 shows the default rate layout; 23 and 45 show
        // a Follow variant; 30 and 53 show a Subscribe variant; 35, 60 and 80 show rate text
        // variants. Any other count shows nothing. With one call per create, the 15th create shows
        // the first prompt.
        if(value==15){
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        }
        else if (value==23){
            // The freshly inflated view has no parent, so getRootView returns the view itself and
            // the lookups search the dialog layout.
            TextView dialog_heading = (TextView) view.getRootView().findViewById(R.id.dialog_heading);
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            ImageView image = (ImageView)view.getRootView().findViewById(R.id.dialog_image);
            dialog_heading.setText(getString(R.string.facebookheading));
            dialog_text.setText(getString(R.string.facebooktext));
            image.setImageResource(R.drawable.facebook);

            // Replaces the Rate button set above, because the builder keeps only the last positive
            // button it was given.
            builder.setPositiveButton("Follow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.facebook.com/examplepage"));
                    startActivity(i);
                }
            });
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if (value==30){
            TextView dialog_heading = (TextView) view.getRootView().findViewById(R.id.dialog_heading);
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            ImageView image = (ImageView)view.getRootView().findViewById(R.id.dialog_image);
            dialog_heading.setText(getString(R.string.youtubeheading));
            dialog_text.setText(getString(R.string.youtubetext));
            image.setImageResource(R.drawable.youtube);
            builder.setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL"));
                    startActivity(i);
                }
            });
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if (value==35){
            // Changes only the text. The layout's heading and image and the Rate button stay as
            // they are.
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            dialog_text.setText(getString(R.string.dialog2));
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if (value==45){
            TextView dialog_heading = (TextView) view.getRootView().findViewById(R.id.dialog_heading);
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            ImageView image = (ImageView)view.getRootView().findViewById(R.id.dialog_image);
            dialog_heading.setText(getString(R.string.facebookheading));
            dialog_text.setText(getString(R.string.facebooktext));
            image.setImageResource(R.drawable.facebook);

            builder.setPositiveButton("Follow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.facebook.com/examplepage"));
                    startActivity(i);
                }
            });
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if (value==53){
            TextView dialog_heading = (TextView) view.getRootView().findViewById(R.id.dialog_heading);
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            ImageView image = (ImageView)view.getRootView().findViewById(R.id.dialog_image);
            dialog_heading.setText(getString(R.string.youtubeheading));
            dialog_text.setText(getString(R.string.youtubetext));
            image.setImageResource(R.drawable.youtube);
            builder.setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL"));
                    startActivity(i);
                }
            });
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if (value==60){
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            dialog_text.setText(getString(R.string.dialog3));
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if (value==80){
            TextView dialog_text = (TextView) view.getRootView().findViewById(R.id.dailog_text);
            dialog_text.setText(getString(R.string.dialog4));
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // Writes back the count that was already stored, so the counter stays at its incremented
        // value.
        getPreferences(MODE_PRIVATE).edit().putInt("ratedialog",value).commit();
    }

}
