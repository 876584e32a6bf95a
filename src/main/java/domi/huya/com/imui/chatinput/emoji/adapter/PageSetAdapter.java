/*
 * Adapts the pages of every added EmoticonPageSetEntity to a ViewPager, kept in one flat list in
 * the order the sets were added. Each page builds and caches its own view. instantiateItem
 * reattaches that cached view, and destroyItem only detaches it.
 */
package domi.huya.com.imui.chatinput.emoji.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageEntity;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of every added set, one after the other, for the emoji panel's ViewPager.
 */
public class PageSetAdapter extends PagerAdapter {

    private final List<EmoticonPageEntity> mPageEntityList = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSetEntity) {
        if (pageSetEntity == null) {
            return;
        }
        mPageEntityList.addAll(pageSetEntity.getPageEntityList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPageEntityList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Because pages cache their view, the same view comes back after destroyItem; a page
        // without an instantiate listener gives null and gets an empty placeholder view.
        View view = mPageEntityList.get(position).instantiateItem(container, position);
        if (view == null) {
            view = new View(container.getContext());
        }
        // ViewGroup.addView throws for a child that already has a parent, so the view is detached
        // from any earlier parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
