/*
 * Stand-in for the PowerMenu library, whose served versions are androidx-only. A small working
 * popup: it lists the item titles in the builder's colours, calls the listener with the tapped
 * position and item, and closes when its lifecycle owner is destroyed.
 */
package com.skydoves.powermenu;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole popup once, when build() runs, from the builder's items, colours, radius and
 * elevation, and wraps it in a plain PopupWindow. Each tap reads the builder's listener at click
 * time, so the listener must be set before any item is tapped. When a lifecycle owner is given,
 * the menu registers with it so that ON_DESTROY calls dismiss.
 */
public class PowerMenu implements LifecycleObserver {
    private final PopupWindow popupWindow;

    private PowerMenu(final Builder builder) {
        Context context = builder.context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.menuColor);
        background.setCornerRadius(builder.menuRadius);
        list.setBackground(background);
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final PowerMenuItem item = builder.items.get(i);
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextColor(builder.textColor);
            title.setPadding(padding, padding / 2, padding, padding / 2);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.listener.onItemClick(position, item);
                }
            });
            list.addView(title);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setElevation(builder.menuShadow);
        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private LifecycleOwner lifecycleOwner;
        private float menuRadius, menuShadow;
        private int textColor, menuColor;
        private OnMenuItemClickListener<PowerMenuItem> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        /** The popup opens without an animation here. */
        public Builder setAnimation(MenuAnimation menuAnimation) {
            return this;
        }

        public Builder setMenuRadius(float menuRadius) {
            this.menuRadius = menuRadius;
            return this;
        }

        public Builder setMenuShadow(float menuShadow) {
            this.menuShadow = menuShadow;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setMenuColor(int menuColor) {
            this.menuColor = menuColor;
            return this;
        }

        /** Items are never marked as selected here. */
        public Builder setSelectedEffect(boolean selectedEffect) {
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
