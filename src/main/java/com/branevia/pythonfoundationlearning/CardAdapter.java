/*
 * Lets a pager report its card count, base elevation and the card view at each position.
 */
package com.branevia.pythonfoundationlearning;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
