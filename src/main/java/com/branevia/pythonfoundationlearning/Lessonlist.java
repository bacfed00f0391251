/*
 * Shows a module's lesson cards as a swipeable ViewPager whose pages are scaled and shadowed while
 * scrolling. The "module" Intent extra chooses how the CardFragmentPagerAdapter is built. That one
 * adapter is given to both the ShadowTransformer and the ViewPager, and the back button only
 * closes the screen.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Lessonlist extends AppCompatActivity {
    ImageButton backButton;
    CardFragmentPagerAdapter pagerAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessonlist);
        backButton = (ImageButton) findViewById(R.id.lessonlist_backbutton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Defaults to 0 when the extra is missing; only 1 to 10 match a case, so any other value
        // leaves pagerAdapter null when it reaches ShadowTransformer and the ViewPager.
        int modulepostion = getIntent().getIntExtra("module",0);
        switch (modulepostion){
            case 1:
                // Each case passes a 2 dp value converted to pixels and the module number. Only
                // the third argument differs: 4 for modules 1, 4, 5 and 9, 5 for modules 2 and 3,
                // 3 for modules 6 and 7, 2 for module 8 and 1 for module 10.
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),4,modulepostion);

                break;
            case 2:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),5,modulepostion);

                break;
            case 3:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),5,modulepostion);

                break;
            case 4:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),4,modulepostion);

                break;
            case 5:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),4,modulepostion);

                break;
            case 6:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),3,modulepostion);

                break;
            case 7:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),3,modulepostion);

                break;
            case 8:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),2,modulepostion);

                break;
            case 9:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),4,modulepostion);

                break;

            case 10:
                pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),1,modulepostion);

                break;


        }

        // Built from the same adapter that is set on the ViewPager, so both work on the same
        // pages.
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(viewPager, pagerAdapter);
        mCardShadowTransformer.enableScaling(true);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // cards does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

    }
    /**
     * Multiplies dp by the screen density to get pixels; 2 dp at density 3.0 gives 6.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
