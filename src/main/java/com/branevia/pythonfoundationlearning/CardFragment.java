/*
 * Builds one card of a lesson pager. Each instance reads its position from its arguments and asks
 * the pager adapter for the current module number, then fills the card's number, title,
 * description, medals and button for that module and position. While its view exists, it listens
 * to ten child nodes under "data" and keeps each node's children as an ordered list of strings.
 * Tapping the button copies a fixed run of that module's list into intent extras and opens one of
 * four lesson screens. Links arrive asynchronously, so a tap before the first snapshot does
 * nothing, and onDestroyView removes the listeners that onCreateView registered.
 */
package com.branevia.pythonfoundationlearning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Created through getInstance, so the card position travels in the arguments bundle. All per-card
 * state is computed again each time onCreateView runs, and nothing is carried over from an earlier
 * view except the fields below.
 */
public class CardFragment extends Fragment {

    /**
     * Bound in onCreateView and filled from string resources chosen by module and position. They
     * are null before the first view is built.
     */
    TextView lessonNumber,title,description;
    /**
     * The card's single action. Its click handler, and through setMedal its label, are set per
     * card during onCreateView.
     */
    Button button;
    /**
     * Both images get the same drawable in setMedal. Only the module 10 card also changes medal1's
     * size and placement.
     */
    ImageView medal1,medal2;
    /**
     * Private and exposed only through getCardView. Its maximum elevation is derived from its
     * current elevation when the view is built.
     */
    private CardView cardView;
    /**
     * Every matched card calls Medal on this with an index from 0 to 34 and shows the medals only
     * when the result equals 1.
     */
    MainActivity main;
    ArrayList<Integer> medalflag = new ArrayList<>();
    /**
     * Children of data/moduleone as strings, in key order. Its listener rebuilds the list on every
     * snapshot, and the module 1 click handlers read it by index; those four cards use indices 0
     * to 6.
     */
    ArrayList<String> moduleonelinks = new ArrayList<>();
    /**
     * Same scheme for data/moduletwo. Module 2's five cards read indices 0 to 11, so the node
     * needs at least twelve children.
     */
    ArrayList<String> moduletwolinks = new ArrayList<>();
    /**
     * Filled from data/modulethree. Module 3's five cards read indices 0 to 15.
     */
    ArrayList<String> modulethreelinks = new ArrayList<>();
    /**
     * Filled from data/modulefour. Module 4's four cards read indices 0 to 13.
     */
    ArrayList<String> modulefourlinks = new ArrayList<>();
    /**
     * Filled from data/modulefive. Module 5's four cards read indices 0 to 11.
     */
    ArrayList<String> modulefivelinks = new ArrayList<>();
    /**
     * Filled from data/modulesix. Module 6's three cards read indices 0 to 5.
     */
    ArrayList<String> modulesixlinks = new ArrayList<>();
    /**
     * Filled from data/moduleseven. Module 7's three cards read indices 0 to 9.
     */
    ArrayList<String> modulesevenlinks = new ArrayList<>();
    /**
     * Filled from data/moduleeight. Module 8's two cards read indices 0 to 7.
     */
    ArrayList<String> moduleeightlinks = new ArrayList<>();
    /**
     * Filled from data/modulenine. Module 9's four cards read indices 0 to 12.
     */
    ArrayList<String> moduleninelinks = new ArrayList<>();
    /**
     * Filled from data/moduleten. The single module 10 card reads indices 0 and 1.
     */
    ArrayList<String> moduletenlinks = new ArrayList<>();
    /** The link listener of each module, by its node name under "data", while the view lives. */
    HashMap<String, ValueEventListener> linkListeners = new HashMap<>();
    /**
     * Set in onCreateView from the signed-in user. It stays null on first creation when nobody is
     * signed in, because that failure is caught there.
     */
    String uid;

    /**
     * Static factory. The position goes into the arguments bundle rather than a field, so it
     * survives when the framework recreates the fragment through its no-argument constructor.
     * onCreateView reads it back with getInt("position"). The return type is the base Fragment, so
     * a caller must cast to CardFragment to reach getCardView.
     */
    public static Fragment getInstance(int position) {

        CardFragment f = new CardFragment();

        Bundle args = new Bundle();

        // The key must match the "position" that onCreateView reads. A fragment built without this
        // factory has no arguments, and getArguments() would then return null there.
        args.putInt("position", position);

        f.setArguments(args);

        return f;

    }

    /**
     * The lint warning is silenced because String.format below runs without an explicit Locale.
     * The method inflates the card, registers the ten link listeners, and then runs the one branch
     * that matches the module id and position to set text, medals and the click handler. Listeners
     * are registered first so the lists can start filling while the user reads the card; the
     * handlers read the lists only when tapped.
     */
    @SuppressLint("DefaultLocale")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the pager adds the returned view itself. The container
        // only supplies layout parameters for inflation.
        View view = inflater.inflate(R.layout.item_viewpager, container, false);

        cardView = (CardView) view.findViewById(R.id.cardView);

        // Sets the maximum elevation to the current elevation multiplied by the adapter's factor.
        // The card then reserves shadow space for that larger elevation.
        cardView.setMaxCardElevation(cardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // Each lookup assumes the inflated layout has the id. A missing id yields null, and the
        // first setText, setOnClickListener or setImageResource on it throws.
        lessonNumber = (TextView) view.findViewById(R.id.lessonNumber);
        title = (TextView) view.findViewById(R.id.lessonTitle);
        description = (TextView) view.findViewById(R.id.lessonDescription);
        button = (Button) view.findViewById(R.id.lessonButton);
        medal1 = (ImageView) view.findViewById(R.id.image_medal1);
        medal2 = (ImageView) view.findViewById(R.id.image_medal2);
        try {
            // getCurrentUser returns null when no user is signed in, so getUid throws a
            // NullPointerException. The catch only prints the trace, and the rest of the method
            // still runs.
            uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-----------------------------------------initialing links array--------------------------------------------

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("data");


        // addValueEventListener returns the listener it was given, and that object is stored under
        // the node name so onDestroyView can remove exactly it. The listener fires with the
        // current data and again after every change. orderByKey makes list position follow key
        // order, not the order in which children were written.
        linkListeners.put("moduleone", (databaseReference.child("moduleone").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot replace the list. Without it, every update
                // would append another full copy after the old entries.
                moduleonelinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // String.valueOf turns any stored value into text, so a number or boolean
                    // child arrives in its string form. The child's rank in key order becomes its
                    // index.
                    String links = String.valueOf(postSnapshot.getValue());
                    moduleonelinks.add(links);
                }
            }

            // Cancellation, for example a denied read, is ignored. The list keeps what it last
            // held, possibly nothing, and this module's buttons then do nothing when tapped.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Same listener shape for data/moduletwo. Each node needs its own anonymous listener
        // because each one clears and fills a different list.
        linkListeners.put("moduletwo", (databaseReference.child("moduletwo").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Replaces rather than appends, so module 2 indices stay stable across updates.
                moduletwolinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    moduletwolinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/modulethree. Its result is stored under "modulethree", the same string
        // passed to child, so removal finds the same query.
        linkListeners.put("modulethree", (databaseReference.child("modulethree").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A fresh snapshot may hold fewer children than before, and clearing keeps the
                // list from holding stale entries past the new end.
                modulethreelinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    modulethreelinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/modulefour, registered whatever the current module. All ten nodes are
        // watched by every card.
        linkListeners.put("modulefour", (databaseReference.child("modulefour").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                modulefourlinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    modulefourlinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/modulefive. It has the same clear-then-refill behaviour.
        linkListeners.put("modulefive", (databaseReference.child("modulefive").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                modulefivelinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    modulefivelinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/modulesix.
        linkListeners.put("modulesix", (databaseReference.child("modulesix").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                modulesixlinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    modulesixlinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/moduleseven.
        linkListeners.put("moduleseven", (databaseReference.child("moduleseven").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                modulesevenlinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    modulesevenlinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/moduleeight.
        linkListeners.put("moduleeight", (databaseReference.child("moduleeight").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                moduleeightlinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    moduleeightlinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/modulenine.
        linkListeners.put("modulenine", (databaseReference.child("modulenine").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                moduleninelinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    moduleninelinks.add(links);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));
        // Listener for data/moduleten, the last of the ten map entries onDestroyView walks.
        linkListeners.put("moduleten", (databaseReference.child("moduleten").orderByKey()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                moduletenlinks.clear();

                //iterating through all the values in database
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String links = String.valueOf(postSnapshot.getValue());
                    moduletenlinks.add(links);
                }
            }

            // As with the other nodes, a cancelled read leaves moduletenlinks as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));

        //------------------------------------------------------------------------------------------------------------
        int moduleid = CardFragmentPagerAdapter.getModuleId();

        // Placeholder title built from the position; for example, position 2 shows "Card 2". Every
        // matched branch overwrites it, so it stays visible only for a position or module that no
        // branch handles.
        title.setText(String.format("Card %d",getArguments().getInt("position")));
        //------------------------------------first module----------------------------------
        if (moduleid==1){
            // Medal indices continue across modules: module 1 uses 0 to 3, and module 2 starts at
            // 4. In every card, globalcardid is the Medal index plus one; here Medal(0) pairs with
            // globalcardid "1".
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_4));
                title.setText(getString(R.string.m1c1));
                description.setText(getString(R.string.m1c1dec));

                // if the coustMedel is 1 (he can get it) set his medel..
                if (main.Medal(0) == 1) {
                    setMedal();
                }
                //direct the user to the leson
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent go = new Intent(getActivity(),LessonPage2.class);
                        // An empty list means no snapshot has arrived yet or the node has no
                        // children, and the tap is then dropped with no feedback. Emptiness is the
                        // only check, so this card needs at least two children; get on a shorter,
                        // non-empty list throws IndexOutOfBoundsException.
                        if (!moduleonelinks.isEmpty()) {
                            // Extras are all strings. The two links go under pagelink and two,
                            // firebase names the node, card is the 1-based position within the
                            // module, and globalcardid is the number counted across all modules.
                            go.putExtra("pagelink", moduleonelinks.get(0) );
                            go.putExtra("two", moduleonelinks.get(1));
                            go.putExtra("firebase","moduleone");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","1");
                            startActivity(go);
                        }
                    }
                });
            }
            // The second card takes the next pair, indices 2 and 3. Each card's run starts where
            // the previous card's run ended.
            if (getArguments().getInt("position") == 1){
                lessonNumber.setText(getString(R.string.lesson2_4));
                title.setText(getString(R.string.m1c2));
                description.setText(getString(R.string.m1c2dec));
                if (main.Medal(1)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent go= new Intent(getActivity(),LessonPage2.class);
                        if (!moduleonelinks.isEmpty()) {
                            go.putExtra("pagelink", moduleonelinks.get(2));
                            go.putExtra("two", moduleonelinks.get(3));
                            go.putExtra("firebase","moduleone");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","2");
                            startActivity(go);
                        }

                    }
                });
            }
            // The third card takes indices 4 and 5, with Medal(2) and globalcardid "3".
            if (getArguments().getInt("position")==2){
                lessonNumber.setText(getString(R.string.lesson3_4));
                title.setText(getString(R.string.m1c3));
                description.setText(getString(R.string.m1c3dec));
                if (main.Medal(2)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent go= new Intent(getActivity(),LessonPage2.class);
                        if (!moduleonelinks.isEmpty()){
                            go.putExtra("pagelink", moduleonelinks.get(4) );
                            go.putExtra("two", moduleonelinks.get(5));
                            go.putExtra("firebase","moduleone");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","3");
                            startActivity(go);
                        }

                    }
                });
            }
            // The last module 1 card uses Medal(3) and globalcardid "4".
            if (getArguments().getInt("position")==3){
                lessonNumber.setText(getString(R.string.lesson4_4));
                title.setText(getString(R.string.m1c4));
                description.setText(getString(R.string.m1c4dec));
                if (main.Medal(3)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LessonPage1 receives a single link, index 6, with no two extra.
                        // data/moduleone therefore needs at least seven children for all four
                        // cards to open.
                        Intent go = new Intent(getActivity(),LessonPage1.class);
                        if (!moduleonelinks.isEmpty()){
                            go.putExtra("pagelink", moduleonelinks.get(6) );
                            go.putExtra("firebase","moduleone");
                            go.putExtra("card","4");
                            go.putExtra("globalcardid","4");
                            startActivity(go);
                        }

                    }
                });
            }
            //-----------------------------------second module---------------------------------
        }if (moduleid==2){
            // Module 2 has five cards, with Medal indices 4 to 8 and globalcardid 5 to 9. In this
            // module, the screen follows the link count: LessonPage1 takes one, LessonPage2 two,
            // and LessionPage four.
            if (getArguments().getInt("position")==0){
                lessonNumber.setText(getString(R.string.lesson1_5));
                title.setText(getString(R.string.m2c1));
                description.setText(getString(R.string.m2c1dec));
                if (main.Medal(4)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single link at index 0. The next card takes index 1, so the first two
                        // cards use one child each.
                        Intent go= new Intent(getActivity(),LessonPage1.class);
                        if (!moduletwolinks.isEmpty()){
                            go.putExtra("pagelink", moduletwolinks.get(0));
                            go.putExtra("firebase","moduletwo");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","5");
                            startActivity(go);
                        }

                    }
                });
            }
            // Second card, with Medal(5) and globalcardid "6".
            if (getArguments().getInt("position")==1){
                lessonNumber.setText(getString(R.string.lesson2_5));
                title.setText(getString(R.string.m2c2));
                description.setText(getString(R.string.m2c2dec));
                if (main.Medal(5)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent go= new Intent(getActivity(),LessonPage1.class);
                        if (!moduletwolinks.isEmpty()) {
                            go.putExtra("pagelink", moduletwolinks.get(1));
                            go.putExtra("firebase","moduletwo");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","6");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==2){
                lessonNumber.setText(getString(R.string.lesson3_5));
                title.setText(getString(R.string.m2c3));
                description.setText(getString(R.string.m2c3dec));
                if (main.Medal(6)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The third card switches to LessionPage and passes four links, indices 2
                        // to 5, under pagelink, two, three and four.
                        Intent go= new Intent(getActivity(),LessionPage.class);
                        if (!moduletwolinks.isEmpty()) {
                            go.putExtra("pagelink", moduletwolinks.get(2));
                            go.putExtra("two", moduletwolinks.get(3));
                            go.putExtra("three", moduletwolinks.get(4));
                            go.putExtra("four", moduletwolinks.get(5));
                            go.putExtra("firebase","moduletwo");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","7");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position")==3){
                lessonNumber.setText(getString(R.string.lesson4_5));
                title.setText(getString(R.string.m2c4));
                description.setText(getString(R.string.m2c4dec));
                if (main.Medal(7)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fourth card takes the next four, indices 6 to 9, with globalcardid
                        // "8".
                        Intent go= new Intent(getActivity(),LessionPage.class);
                        if (!moduletwolinks.isEmpty()) {
                            go.putExtra("pagelink", moduletwolinks.get(6));
                            go.putExtra("two", moduletwolinks.get(7));
                            go.putExtra("three", moduletwolinks.get(8));
                            go.putExtra("four", moduletwolinks.get(9));
                            go.putExtra("firebase","moduletwo");
                            go.putExtra("card","4");
                            go.putExtra("globalcardid","8");
                            startActivity(go);
                        }

                    }
                });
            }

            if (getArguments().getInt("position")==4){
                lessonNumber.setText(getString(R.string.lesson5_5));
                title.setText(getString(R.string.m2c5));
                description.setText(getString(R.string.m2c5dec));
                if (main.Medal(8)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fifth card sends indices 10 and 11 to LessonPage2, so data/moduletwo
                        // needs at least twelve children.
                        Intent go= new Intent(getActivity(),LessonPage2.class);
                        if (!moduletwolinks.isEmpty()) {
                            go.putExtra("pagelink", moduletwolinks.get(10));
                            go.putExtra("two", moduletwolinks.get(11));
                            go.putExtra("firebase","moduletwo");
                            go.putExtra("card","5");
                            go.putExtra("globalcardid","9");
                            startActivity(go);
                        }

                    }
                });
            }
            //-----------------------------------third module---------------------------------

        }if (moduleid==3){
            // Module 3 has five cards, with Medal 9 to 13 and globalcardid 10 to 14. They consume
            // indices 0 to 15 in runs of 3, 3, 4, 2 and 4.
            if (getArguments().getInt("position")==0){
                // lessonNumber resources are shared between modules with the same number of cards.
                // Modules 2 and 3 both use lesson1_5 to lesson5_5.
                lessonNumber.setText(getString(R.string.lesson1_5));
                title.setText(getString(R.string.m3c1));
                description.setText(getString(R.string.m3c1dec));
                if (main.Medal(9)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LessonPage3 gets three links here, indices 0 to 2, under pagelink, two
                        // and three.
                        Intent go= new Intent(getActivity(),LessonPage3.class);
                        if (!modulethreelinks.isEmpty()) {
                            go.putExtra("pagelink", modulethreelinks.get(0));
                            go.putExtra("two", modulethreelinks.get(1));
                            go.putExtra("three", modulethreelinks.get(2));
                            go.putExtra("firebase","modulethree");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","10");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==1){
                lessonNumber.setText(getString(R.string.lesson2_5));
                title.setText(getString(R.string.m3c2));
                description.setText(getString(R.string.m3c2dec));
                if (main.Medal(10)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indices 3 to 5, continuing straight after the first card's run.
                        Intent go= new Intent(getActivity(),LessonPage3.class);
                        if (!modulethreelinks.isEmpty()) {
                            go.putExtra("pagelink", modulethreelinks.get(3));
                            go.putExtra("two", modulethreelinks.get(4));
                            go.putExtra("three", modulethreelinks.get(5));
                            go.putExtra("firebase","modulethree");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","11");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==2){
                lessonNumber.setText(getString(R.string.lesson3_5));
                title.setText(getString(R.string.m3c3));
                description.setText(getString(R.string.m3c3dec));
                if (main.Medal(11)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Four links, indices 6 to 9, for LessionPage.
                        Intent go = new Intent(getActivity(),LessionPage.class);
                        if (!modulethreelinks.isEmpty()) {
                            go.putExtra("pagelink", modulethreelinks.get(6));
                            go.putExtra("two", modulethreelinks.get(7));
                            go.putExtra("three", modulethreelinks.get(8));
                            go.putExtra("four", modulethreelinks.get(9));
                            go.putExtra("firebase","modulethree");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","12");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==3){
                lessonNumber.setText(getString(R.string.lesson4_5));
                title.setText(getString(R.string.m3c4));
                description.setText(getString(R.string.m3c4dec));
                if (main.Medal(12)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Two links, indices 10 and 11, for LessonPage2.
                        Intent go= new Intent(getActivity(),LessonPage2.class);
                        if (!modulethreelinks.isEmpty()) {
                            go.putExtra("pagelink", modulethreelinks.get(10));
                            go.putExtra("two", modulethreelinks.get(11));
                            go.putExtra("firebase","modulethree");
                            go.putExtra("card","4");
                            go.putExtra("globalcardid","13");
                            startActivity(go);
                        }

                    }
                });
            }

            if (getArguments().getInt("position")==4){
                lessonNumber.setText(getString(R.string.lesson5_5));
                title.setText(getString(R.string.m3c5));
                description.setText(getString(R.string.m3c5dec));
                if (main.Medal(13)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last card needs indices 12 to 15, so data/modulethree must hold at
                        // least sixteen children before this card can open.
                        Intent go= new Intent(getActivity(),LessionPage.class);
                        if (!modulethreelinks.isEmpty()) {
                            go.putExtra("pagelink", modulethreelinks.get(12));
                            go.putExtra("two", modulethreelinks.get(13));
                            go.putExtra("three", modulethreelinks.get(14));
                            go.putExtra("four", modulethreelinks.get(15));
                            go.putExtra("firebase","modulethree");
                            go.putExtra("card","5");
                            go.putExtra("globalcardid","14");
                            startActivity(go);
                        }

                    }
                });
            }
            // ----------------------------fourth module-------------------------------
        }if (moduleid==4)
        {
            // Module 4 has four cards, with Medal 14 to 17 and globalcardid 15 to 18. Runs of 4,
            // 3, 3 and 4 links cover indices 0 to 13.
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_4));
                title.setText(getString(R.string.m4c1));
                description.setText(getString(R.string.m4c1dec));
                // if the coustMedel is 1 (he can get it) set his medel..
                if (main.Medal(14) == 1) {
                    setMedal();
                }
                //direct the user to the leson
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Four links, indices 0 to 3.
                        Intent go = new Intent(getActivity(), LessionPage.class);
                        if (!modulefourlinks.isEmpty()) {
                            go.putExtra("pagelink", modulefourlinks.get(0));
                            go.putExtra("two", modulefourlinks.get(1));
                            go.putExtra("three", modulefourlinks.get(2));
                            go.putExtra("four", modulefourlinks.get(3));
                            go.putExtra("firebase","modulefour");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","15");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position") == 1) {
                lessonNumber.setText(getString(R.string.lesson2_4));
                title.setText(getString(R.string.m4c2));
                description.setText(getString(R.string.m4c2dec));
                if (main.Medal(15) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 4 to 6.
                        Intent go = new Intent(getActivity(), LessonPage3.class);
                        if (!modulefourlinks.isEmpty()) {
                            go.putExtra("pagelink", modulefourlinks.get(4));
                            go.putExtra("two", modulefourlinks.get(5));
                            go.putExtra("three", modulefourlinks.get(6));
                            go.putExtra("firebase","modulefour");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","16");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position") == 2) {
                lessonNumber.setText(getString(R.string.lesson3_4));
                title.setText(getString(R.string.m4c3));
                description.setText(getString(R.string.m4c3dec));
                if (main.Medal(16) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 7 to 9.
                        Intent go = new Intent(getActivity(), LessonPage3.class);
                        if (!modulefourlinks.isEmpty()) {
                            go.putExtra("pagelink", modulefourlinks.get(7));
                            go.putExtra("two", modulefourlinks.get(8));
                            go.putExtra("three", modulefourlinks.get(9));
                            go.putExtra("firebase","modulefour");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","17");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position") == 3) {
                lessonNumber.setText(getString(R.string.lesson4_4));
                title.setText(getString(R.string.m4c4));
                description.setText(getString(R.string.m4c4dec));
                if (main.Medal(17) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Four links, indices 10 to 13. data/modulefour therefore needs fourteen
                        // children.
                        Intent go = new Intent(getActivity(), LessionPage.class);
                        if (!modulefourlinks.isEmpty()) {
                            go.putExtra("pagelink", modulefourlinks.get(10));
                            go.putExtra("two", modulefourlinks.get(11));
                            go.putExtra("three", modulefourlinks.get(12));
                            go.putExtra("four", modulefourlinks.get(13));
                            go.putExtra("firebase","modulefour");
                            go.putExtra("card","4");
                            go.putExtra("globalcardid","18");
                            startActivity(go);
                        }

                    }
                });
            }
            //-------------------------fifth module------------------------------

        }if (moduleid==5)
        {
            // Module 5 opens the same screens as module 4 for its first three cards (LessionPage,
            // then LessonPage3 twice) but ends with LessonPage2. It has Medal 18 to 21,
            // globalcardid 19 to 22, and indices 0 to 11.
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_4));
                title.setText(getString(R.string.m5c1));
                description.setText(getString(R.string.m5c1dec));
                if (main.Medal(18) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Four links, indices 0 to 3.
                        Intent go = new Intent(getActivity(), LessionPage.class);
                        if (!modulefivelinks.isEmpty()) {
                            go.putExtra("pagelink", modulefivelinks.get(0));
                            go.putExtra("two", modulefivelinks.get(1));
                            go.putExtra("three", modulefivelinks.get(2));
                            go.putExtra("four", modulefivelinks.get(3));
                            go.putExtra("firebase","modulefive");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","19");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position") == 1) {
                lessonNumber.setText(getString(R.string.lesson2_4));
                title.setText(getString(R.string.m5c2));
                description.setText(getString(R.string.m5c2dec));
                if (main.Medal(19) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 4 to 6.
                        Intent go = new Intent(getActivity(), LessonPage3.class);
                        if (!modulefivelinks.isEmpty()) {
                            go.putExtra("pagelink", modulefivelinks.get(4));
                            go.putExtra("two", modulefivelinks.get(5));
                            go.putExtra("three", modulefivelinks.get(6));
                            go.putExtra("firebase","modulefive");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","20");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==2){
                lessonNumber.setText(getString(R.string.lesson3_4));
                title.setText(getString(R.string.m5c3));
                description.setText(getString(R.string.m5c3dec));
                if (main.Medal(20)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 7 to 9.
                        Intent go= new Intent(getActivity(),LessonPage3.class);
                        if (!modulefivelinks.isEmpty()) {
                            go.putExtra("pagelink", modulefivelinks.get(7));
                            go.putExtra("two", modulefivelinks.get(8));
                            go.putExtra("three", modulefivelinks.get(9));
                            go.putExtra("firebase","modulefive");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","21");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==3){
                lessonNumber.setText(getString(R.string.lesson4_4));
                title.setText(getString(R.string.m5c4));
                description.setText(getString(R.string.m5c4dec));
                if (main.Medal(21)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Two links, indices 10 and 11. This is the highest index module 5 reads.
                        Intent go = new Intent(getActivity(),LessonPage2.class);
                        if (!modulefivelinks.isEmpty()) {
                            go.putExtra("pagelink", modulefivelinks.get(10));
                            go.putExtra("two", modulefivelinks.get(11));
                            go.putExtra("firebase","modulefive");
                            go.putExtra("card","4");
                            go.putExtra("globalcardid","22");
                            startActivity(go);
                        }

                    }
                });
            }
            //-----------------------------sixth module-----------------------------------------

        }if (moduleid==6)
        {
            // Module 6 has three cards, with Medal 22 to 24 and globalcardid 23 to 25. They use 3,
            // 2 and 1 links, covering indices 0 to 5, and share the lesson*_3 resources with
            // module 7.
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_3));
                title.setText(getString(R.string.m6c1));
                description.setText(getString(R.string.m6c1dec));
                if (main.Medal(22) == 1) {
                    setMedal();
                }

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 0 to 2.
                        Intent go = new Intent(getActivity(), LessonPage3.class);
                        if (!modulesixlinks.isEmpty()) {
                            go.putExtra("pagelink", modulesixlinks.get(0));
                            go.putExtra("two", modulesixlinks.get(1));
                            go.putExtra("three", modulesixlinks.get(2));
                            go.putExtra("firebase","modulesix");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","23");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position") == 1) {
                lessonNumber.setText(getString(R.string.lesson2_3));
                title.setText(getString(R.string.m6c2));
                description.setText(getString(R.string.m6c2dec));
                if (main.Medal(23) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Two links, indices 3 and 4.
                        Intent go= new Intent(getActivity(),LessonPage2.class);
                        if (!modulesixlinks.isEmpty()) {
                            go.putExtra("pagelink", modulesixlinks.get(3));
                            go.putExtra("two", modulesixlinks.get(4));
                            go.putExtra("firebase","modulesix");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","24");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==2){
                lessonNumber.setText(getString(R.string.lesson3_3));
                title.setText(getString(R.string.m6c3));
                description.setText(getString(R.string.m6c3dec));
                if (main.Medal(24)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One link, index 5, so data/modulesix needs at least six children.
                        Intent go= new Intent(getActivity(),LessonPage1.class);
                        if (!modulesixlinks.isEmpty()) {
                            go.putExtra("pagelink", modulesixlinks.get(5));
                            go.putExtra("firebase","modulesix");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","25");
                            startActivity(go);
                        }

                    }
                });
            }

            //---------------------------------Seventh module------------------------------------
        }if (moduleid==7){
            // Module 7 has three cards, with Medal 25 to 27 and globalcardid 26 to 28. Runs of 4,
            // 3 and 3 links cover indices 0 to 9.
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_3));
                title.setText(getString(R.string.m7c1));
                description.setText(getString(R.string.m7c1dec));
                // if the coustMedel is 1 (he can get it) set his medel..
                if (main.Medal(25) == 1) {
                    setMedal();
                }
                //direct the user to the leson
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Four links, indices 0 to 3.
                        Intent go = new Intent(getActivity(), LessionPage.class);
                        if (!modulesevenlinks.isEmpty()) {
                            go.putExtra("pagelink", modulesevenlinks.get(0));
                            go.putExtra("two", modulesevenlinks.get(1));
                            go.putExtra("three", modulesevenlinks.get(2));
                            go.putExtra("four", modulesevenlinks.get(3));
                            go.putExtra("firebase","moduleseven");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","26");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position") == 1) {
                lessonNumber.setText(getString(R.string.lesson2_3));
                title.setText(getString(R.string.m7c2));
                description.setText(getString(R.string.m7c2dec));
                if (main.Medal(26) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 4 to 6.
                        Intent go = new Intent(getActivity(), LessonPage3.class);
                        if (!modulesevenlinks.isEmpty()) {
                            go.putExtra("pagelink", modulesevenlinks.get(4));
                            go.putExtra("two", modulesevenlinks.get(5));
                            go.putExtra("three", modulesevenlinks.get(6));
                            go.putExtra("firebase","moduleseven");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","27");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position") == 2) {
                lessonNumber.setText(getString(R.string.lesson3_3));
                title.setText(getString(R.string.m7c3));
                description.setText(getString(R.string.m7c3dec));
                if (main.Medal(27) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 7 to 9, so ten children are needed under
                        // data/moduleseven.
                        Intent go = new Intent(getActivity(), LessonPage3.class);
                        if (!modulesevenlinks.isEmpty()) {
                            go.putExtra("pagelink", modulesevenlinks.get(7));
                            go.putExtra("two", modulesevenlinks.get(8));
                            go.putExtra("three", modulesevenlinks.get(9));
                            go.putExtra("firebase","moduleseven");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","28");
                            startActivity(go);
                        }

                    }
                });
            }
            //----------------------------Eighth module--------------------------------
        }
        // Module 8 has two cards, with Medal 28 and 29 and globalcardid 29 and 30. Both open
        // LessionPage with four links each.
        if (moduleid==8)
        {
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_2));
                title.setText(getString(R.string.m8c1));
                description.setText(getString(R.string.m8c1dec));
                // if the coustMedel is 1 (he can get it) set his medel..
                if (main.Medal(28) == 1) {
                    setMedal();
                }
                //direct the user to the leson
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indices 0 to 3.
                        Intent go = new Intent(getActivity(), LessionPage.class);
                        if (!moduleeightlinks.isEmpty()) {
                            go.putExtra("pagelink", moduleeightlinks.get(0));
                            go.putExtra("two", moduleeightlinks.get(1));
                            go.putExtra("three", moduleeightlinks.get(2));
                            go.putExtra("four", moduleeightlinks.get(3));
                            go.putExtra("firebase","moduleeight");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","29");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position") == 1) {
                lessonNumber.setText(getString(R.string.lesson2_2));
                title.setText(getString(R.string.m8c2));
                description.setText(getString(R.string.m8c2dec));
                if (main.Medal(29) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indices 4 to 7, so data/moduleeight needs eight children.
                        Intent go= new Intent(getActivity(),LessionPage.class);
                        if (!moduleeightlinks.isEmpty()) {
                            go.putExtra("pagelink", moduleeightlinks.get(4));
                            go.putExtra("two", moduleeightlinks.get(5));
                            go.putExtra("three", moduleeightlinks.get(6));
                            go.putExtra("four", moduleeightlinks.get(7));
                            go.putExtra("firebase","moduleeight");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","30");
                            startActivity(go);
                        }

                    }
                });
            }
            //----------------------------ninth module--------------------------------
        }
        // Module 9 has four cards, with Medal 30 to 33 and globalcardid 31 to 34. They cover
        // indices 0 to 12 in runs of 4, 3, 4 and 2.
        if (moduleid==9)
        {
            if (getArguments().getInt("position") == 0) {
                lessonNumber.setText(getString(R.string.lesson1_4));
                title.setText(getString(R.string.m9c1));
                description.setText(getString(R.string.m9c1dec));
                // if the coustMedel is 1 (he can get it) set his medel..
                if (main.Medal(30) == 1) {
                    setMedal();
                }
                //direct the user to the leson
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Four links, indices 0 to 3.
                        Intent go = new Intent(getActivity(), LessionPage.class );
                        if (!moduleninelinks.isEmpty()) {
                            go.putExtra("pagelink", moduleninelinks.get(0));
                            go.putExtra("two", moduleninelinks.get(1));
                            go.putExtra("three", moduleninelinks.get(2));
                            go.putExtra("four", moduleninelinks.get(3));
                            go.putExtra("firebase","modulenine");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","31");
                            startActivity(go);
                        }
                    }
                });
            }
            if (getArguments().getInt("position") == 1) {
                lessonNumber.setText(getString(R.string.lesson2_4));
                title.setText(getString(R.string.m9c2));
                description.setText(getString(R.string.m9c2dec));
                if (main.Medal(31) == 1) {
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three links, indices 4 to 6.
                        Intent go= new Intent(getActivity(),LessonPage3.class);
                        if (!moduleninelinks.isEmpty()) {
                            go.putExtra("pagelink", moduleninelinks.get(4));
                            go.putExtra("two", moduleninelinks.get(5));
                            go.putExtra("three", moduleninelinks.get(6));
                            go.putExtra("firebase","modulenine");
                            go.putExtra("card","2");
                            go.putExtra("globalcardid","32");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==2){
                lessonNumber.setText(getString(R.string.lesson3_4));
                title.setText(getString(R.string.m9c3));
                description.setText(getString(R.string.m9c3dec));
                if (main.Medal(32)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This LessonPage3 card passes four extras, pagelink through four, from
                        // indices 7 to 10. The next card therefore starts at index 11.
                        Intent go= new Intent(getActivity(),LessonPage3.class);
                        if (!moduleninelinks.isEmpty()) {
                            go.putExtra("pagelink", moduleninelinks.get(7));
                            go.putExtra("two", moduleninelinks.get(8));
                            go.putExtra("three", moduleninelinks.get(9));
                            go.putExtra("four", moduleninelinks.get(10));
                            go.putExtra("firebase","modulenine");
                            go.putExtra("card","3");
                            go.putExtra("globalcardid","33");
                            startActivity(go);
                        }

                    }
                });
            }
            if (getArguments().getInt("position")==3){
                lessonNumber.setText(getString(R.string.lesson4_4));
                title.setText(getString(R.string.m9c4));
                description.setText(getString(R.string.m9c4dec));
                if (main.Medal(33)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Two links, indices 11 and 12, so thirteen children are needed under
                        // data/modulenine.
                        Intent go = new Intent(getActivity(),LessonPage2.class);
                        if (!moduleninelinks.isEmpty()) {
                            go.putExtra("pagelink", moduleninelinks.get(11));
                            go.putExtra("two", moduleninelinks.get(12));
                            go.putExtra("firebase","modulenine");
                            go.putExtra("card","4");
                            go.putExtra("globalcardid","34");
                            startActivity(go);
                        }

                    }
                });
            }

            //----------------------------Tenth module--------------------------------
        }
        // Module 10 has a single card at position 0, with Medal(34) and globalcardid "35".
        if (moduleid==10){
            if (getArguments().getInt("position")==0){
                // RelativeLayout.LayoutParams takes raw pixels, so medal1 becomes 95 by 95 px with
                // a 30 px top margin at any screen density. The new object replaces every rule
                // from the inflated layout, leaving only horizontal centering, and it applies only
                // if medal1's parent is a RelativeLayout. medal2 keeps its inflated params.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(95,95);
                params.setMargins(0,30,0,0);//(left,top,right,bottom)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                medal1.setLayoutParams(params);
                lessonNumber.setText(getString(R.string.lesson1_1));
                title.setText(getString(R.string.m10c1));
                description.setText(getString(R.string.m10c1dec));
                if (main.Medal(34)==1){
                    setMedal();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads only the first two children, so data/moduleten needs at least two.
                        Intent go= new Intent(getActivity(),LessonPage3.class);
                        if (!moduletenlinks.isEmpty()) {
                            go.putExtra("pagelink", moduletenlinks.get(0));
                            go.putExtra("two", moduletenlinks.get(1));
                            go.putExtra("three", moduletenlinks.get(1));
                            go.putExtra("firebase","moduleten");
                            go.putExtra("card","1");
                            go.putExtra("globalcardid","35");
                            startActivity(go);
                        }

                    }
                });
            }
        }

        // The lists keep filling after this returns, through the listeners, until onDestroyView
        // removes them.
        return view;
    }

    /**
     * Swaps both medal images to the medal drawable and relabels the button. It is called only
     * from onCreateView after those views are bound, and nothing in this class reverts it, so a
     * marked card stays marked for the life of its view. The label is a literal, not a string
     * resource.
     */
    public void setMedal() {
        medal1.setImageResource(R.drawable.medal);
        medal2.setImageResource(R.drawable.medal);
        button.setText("Read Again");
    }


    /**
     * Null until onCreateView first runs. onDestroyView does not clear the field, so afterwards
     * this still returns the old card.
     */
    public CardView getCardView() {
        return cardView;
    }

    /**
     * Removes the link listeners that onCreateView added, so a card whose view is gone is no longer
     * held or fed by the database.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal must target the same path, child name and orderByKey ordering used at
        // registration, so the query is rebuilt here in the same way.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("data");
        for (Map.Entry<String, ValueEventListener> link : linkListeners.entrySet()) {
            // Each stored listener is detached, so its callbacks stop refilling lists for a view
            // that no longer exists.
            databaseReference.child(link.getKey()).orderByKey().removeEventListener(link.getValue());
        }
        // Emptying the map lets a later onCreateView on the same instance start with only its own
        // ten listeners. Because the keys are fixed, put would also overwrite old entries.
        linkListeners.clear();
    }

    @Override
    public void onResume() {
        // Only defers to the base class. Nothing is refreshed on resume, so medal state stays as
        // computed when the view was built.
        super.onResume();
    }


}
