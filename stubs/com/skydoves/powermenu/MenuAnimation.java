/*
 * Stand-in for the PowerMenu library's animations (see PowerMenu).
 */
package com.skydoves.powermenu;

public enum MenuAnimation {
    /**
     * Only one of PowerMenu's animations.
     */
    SHOWUP_TOP_RIGHT
}
