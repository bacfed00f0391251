/*
 * Supplies card fragments to a view pager and, through CardAdapter, exposes each card's view, the
 * card count and a base elevation. The constructor fills the list with lessoncard placeholder
 * fragments, so getCount reports that number before any page is built. instantiateItem then puts
 * the fragment the pager really uses into the same slot, so getCardViewAt follows the displayed
 * card. The module and lesson-card ids are kept in static fields that the static getters return.
 */
package com.branevia.pythonfoundationlearning;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private float baseElevation;
    /**
     * These are static, so getModuleId and getLessoncardId return the values of whichever adapter
     * was constructed most recently.
     */
    private static int lessonCard, moduleId;
    private List<CardFragment> fragments;

    public CardFragmentPagerAdapter(FragmentManager fragmentManager, float baseElevation, int lessoncard, int module) {
        super(fragmentManager);
        fragments = new ArrayList<>();
        this.baseElevation = baseElevation;
        moduleId = module;
        lessonCard = lessoncard;
        // One placeholder per lesson card; with lessoncard 0 the list stays empty and getCount
        // returns 0.
        for (int i = 0; i < lessoncard; i++) {
            addCardFragment(new CardFragment());
        }
    }


    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CardFragment.getInstance(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardFragment fragment = (CardFragment) super.instantiateItem(container, position);
        // set, not add, so the list keeps exactly lessoncard entries while the placeholder at this
        // position is swapped for the live fragment.
        fragments.set(position, fragment);
        return fragment;
    }


    public static int getModuleId() {
        return moduleId;
    }

    public void addCardFragment(CardFragment fragment) {
        fragments.add(fragment);
    }

    public static int getLessoncardId() {
        return lessonCard;
    }

}
