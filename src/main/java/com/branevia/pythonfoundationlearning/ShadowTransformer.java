package com.branevia.pythonfoundationlearning;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Lifts the card in front of the pager as it scrolls: its elevation rises towards
 * getBaseElevation() * MAX_ELEVATION_FACTOR and, with scaling on, it grows, while the card it
 * leaves eases back.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The card in front is drawn this much larger than the others when scaling is on.
     */
    private static final float MAX_SCALE = 0.1f;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    /**
     * Listening starts here; elevations and scale change only through onPageScrolled.
     */
    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    /**
     * Takes effect on the next scroll callback; cards already drawn keep their scale until then.
     */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    /**
     * The card at position moves out as positionOffset grows and the next one moves in; every
     * other card rests at the base elevation and size.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // front is 1 for a card fully in front and 0 for one away; at position 2, offset 0.25,
            // card 2 gets 0.75 and card 3 gets 0.25.
            float front = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            CardView cardView = mAdapter.getCardViewAt(i);
            // A card's view stays null until its fragment is created.
            if (cardView == null) {
                continue;
            }
            // Runs from base at front 0 to base * MAX_ELEVATION_FACTOR at front 1; base 2 with
            // factor 4 at front 0.5 gives 2 + 2 * 3 * 0.5 = 5.
            cardView.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
            // Scale runs from 1 to 1.1; front 0.75 gives 1.075.
            float scale = mScalingEnabled ? 1 + MAX_SCALE * front : 1;
            cardView.setScaleX(scale);
            cardView.setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The scroll callbacks above place the cards; as the page transformer this only makes the
     * pager draw its pages in order.
     */
    @Override
    public void transformPage(View page, float position) {
    }
}
