/*
 * Builds a FrameLayout with two children: a full-width info text, hidden at first, and a 32dp
 * button pinned to the top-right corner. The button is added after the text, so it is drawn above
 * it. Tapping either child calls toggle, which hides the text or fills it from the getter and
 * shows it. create sizes the layout to fill the root it is added to.
 */
package com.dallevex.hybrid.flutter.dev;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small "i" button in a page's top-right corner for debuggable builds; tapping it shows or hides
 * the page's dev info, read again from the getter on every show.
 */
public class FlutterDevInfoFloatingView extends FrameLayout {

    public interface Getter {
        String getInfo();
    }

    private final Getter mGetter;
    private final TextView mInfoView;

    private FlutterDevInfoFloatingView(Context context, Getter getter) {
        super(context);
        mGetter = getter;

        mInfoView = new TextView(context);
        // The 0xCC alpha makes the black background about 80% opaque, so the page shows faintly
        // through.
        mInfoView.setBackgroundColor(0xCC000000);
        mInfoView.setTextColor(Color.WHITE);
        mInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padding = dp(8);
        mInfoView.setPadding(padding, padding, padding, padding);
        // Starts hidden, so only the button shows until the first tap.
        mInfoView.setVisibility(GONE);
        LayoutParams infoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 40dp top margin places the text below the 32dp button and its 4dp margin.
        infoParams.topMargin = dp(40);
        addView(mInfoView, infoParams);

        TextView button = new TextView(context);
        button.setText("i");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x99FF5722);
        LayoutParams buttonParams = new LayoutParams(dp(32), dp(32), Gravity.TOP | Gravity.END);
        buttonParams.setMargins(0, dp(4), dp(4), 0);
        addView(button, buttonParams);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        // Tapping the text also hides it, so it can be dismissed without reaching the button.
        mInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        if (mInfoView.getVisibility() == VISIBLE) {
            mInfoView.setVisibility(GONE);
        } else {
            // The text is read on every show; a null getter shows an empty panel.
            mInfoView.setText(mGetter == null ? "" : mGetter.getInfo());
            mInfoView.setVisibility(VISIBLE);
        }
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it: at density 2.625, 8dp is 21.0,
        // giving 21, and 4dp is 10.5, giving 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Adds the floating view to root, filling it.
     */
    public static FlutterDevInfoFloatingView create(ViewGroup root, Getter getter) {
        FlutterDevInfoFloatingView view = new FlutterDevInfoFloatingView(root.getContext(), getter);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
