/*
 * Stand-in for the PowerMenu library's item (see PowerMenu): a title.
 */
package com.skydoves.powermenu;

public class PowerMenuItem {
    final String title;

    /**
     * isSelected is ignored here, unlike PowerMenu.
     */
    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
    }
}
