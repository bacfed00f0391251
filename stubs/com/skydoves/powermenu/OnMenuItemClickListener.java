/*
 * Stand-in for the PowerMenu library's click listener (see PowerMenu).
 */
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
