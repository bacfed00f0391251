/*
 * Builds the seven-item drop-down menu that MainActivity shows, with the primary text color on
 * white, rounded corners and a shadow, animating from the top right. No item is marked selected,
 * and the selected effect is off. Clicks go to the supplied listener with the item's position.
 */
package com.branevia.pythonfoundationlearning;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

public class  PowerMenuUtils {
    public static PowerMenu getProfilePowerMenu(Context context, LifecycleOwner owner,
                                                OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener){
        // The order of addItem calls sets the positions the listener switches on.
        // setLifecycleOwner ties the menu to the owner's lifecycle.
        return new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("More Apps", false))
                .addItem(new PowerMenuItem("Rate Me", false))
                .addItem(new PowerMenuItem("Why these ads?", false))
                .addItem(new PowerMenuItem("References", false))
                .addItem(new PowerMenuItem("Share this app", false))
                .addItem(new PowerMenuItem("App info", false))
                .addItem(new PowerMenuItem("About us" , false))

                .setLifecycleOwner(owner)
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(context.getResources().getColor(R.color.colorPrimary))
                .setMenuColor(Color.WHITE)
                .setSelectedEffect(false)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();

    }


}
