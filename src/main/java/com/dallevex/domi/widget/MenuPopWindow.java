/*
 * Horizontal popup menu built from a Menu: setUpMenu inflates one 70dp cell per MenuItem showing
 * its title and icon, and a tap dismisses the window and reports the item. The caller sets a row
 * view and position with setItemView and setItemPosition before showing, and both are passed back
 * unchanged in onMenuSelected. newInstanceMenu supplies an empty Menu to fill, and getViewWidth
 * and getViewHeight measure the content so the caller can position the popup.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;

import java.lang.reflect.Constructor;

public class MenuPopWindow extends PopupWindow implements View.OnClickListener{

    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private LayoutInflater inflater;
    private Context mContext;
    private ViewGroup mContainer;
    private OnMenuSelectedListener mAdapterMenuSelectedListener;
    private View rootView;
    private Menu mMenu;
    private View mItemView;
    private int mItemPosition;

    public interface OnMenuSelectedListener{
        void onMenuSelected(MenuItem item, int menuPosition, View itemView);
    }

    public MenuPopWindow(Context ctx, OnMenuSelectedListener adapterMenuSelectedListener){
        super(ctx);
        this.mContext = ctx;
        mAdapterMenuSelectedListener = adapterMenuSelectedListener;
        inflater = LayoutInflater.from(mContext);
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.view_popup_menu_root_layout, null);
        mContainer = (ViewGroup) rootView.findViewById(R.id.menu_container);
        mContainer.setBackgroundResource(R.drawable.bg_pop_menu_down);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable with outside touches enabled, so taps outside close the popup;
        // INPUT_METHOD_NEEDED lets the window work with an input method.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    public void setUpMenu(Menu menu){
        mMenu = menu;
        // A null menu is stored and nothing is built, so the earlier cells stay in the container.
        if(mMenu == null){
            return;
        }
        int w = DensityUtil.dip2px(mContext, 70);
        // The container is 70dp per item, e.g. 3 items give 210dp in pixels; each cell has weight
        // 1, so the cells share that width equally.
        mContainer.getLayoutParams().width = w * mMenu.size();
        mContainer.removeAllViews();
        for (int i = 0; i < mMenu.size(); i++) {
            View view = inflater.inflate(R.layout.view_menu_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            mContainer.addView(view, params);
            // The tag stores the menu index that onClick reads back.
            view.setTag(i);

            setupView(view, mMenu.getItem(i));
            view.setOnClickListener(this);
        }
    }

    //通过反射获取Menu
    public static Menu newInstanceMenu(Context context) {
        try {

            Class<?> menuBuilderCls = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Constructor<?> constructor = menuBuilderCls.getConstructor(Context.class);
            Menu menu = (Menu) constructor.newInstance(context);

            return menu;

        } catch (Exception e) {

            return null;
        }
    }

    private void setupView(View view, MenuItem item){
        TextView textView = (TextView) view.findViewById(R.id.menu_item_text);
        textView.setText(item.getTitle());

        Drawable drawable = item.getIcon();
        if(drawable != null){
            // Compound drawables need explicit bounds; here they are the icon's minimum size, and
            // the icon is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public void setItemView(View itemView){
        mItemView = itemView;
    }

    public void setItemPosition(int itemPosition){
        mItemPosition = itemPosition;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag()));
        // The window is dismissed before the listener runs.
        dismiss();
        MenuItem item = mMenu.getItem(position);
        if(mAdapterMenuSelectedListener != null){
            // The position passed on is the one from setItemPosition; the tapped index only
            // selects the MenuItem.
            mAdapterMenuSelectedListener.onMenuSelected(item, mItemPosition, mItemView);
        }
    }

    public int getViewHeight() {
        // Measures once with a zero (unspecified) spec and caches the result; once the value is
        // positive, later setUpMenu calls do not change it.
        if (this.mViewHeight <= 0) {
            this.rootView.measure(0, 0);
            this.mViewHeight = this.rootView.getMeasuredHeight();
        }
        return this.mViewHeight;
    }

    public int getViewWidth() {
        if (this.mViewWidth <= 0) {
            this.rootView.measure(0, 0);
            this.mViewWidth = this.rootView.getMeasuredWidth();
        }
        return this.mViewWidth;
    }
}
