/*
 * Static tables describing which fragment classes fill the four home tabs, the two find sub-pages
 * and the three channel pages, along with lookup and removal helpers for those tables. Every
 * getter builds a fresh list on each call, with ids that follow the list order starting from 0.
 * Callers pick entries with findById or findByClassName, which scan linearly and return the first
 * match or null. removeById returns a filtered copy and never changes the list passed in. Channel
 * entries carry argument Bundles; home and find entries carry none.
 */
package com.dallevex.domi.module.home.helper;

import android.os.Bundle;

import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.ui.ChannelRoomFragment;
import com.dallevex.domi.module.channel.ui.ChannelTopicFragment;
import com.dallevex.domi.module.home.FindChannelFragment;
import com.dallevex.domi.module.home.FindHomeFragment;
import com.dallevex.domi.module.home.HomeRecomListFragment;
import com.dallevex.domi.module.home.MineHomeFragment;
import com.dallevex.domi.module.home.MsgTabHomeFragment;
import com.dallevex.domi.module.home.PostPlaygroundFragment;
import com.dallevex.domi.module.home.entity.FragClassifyEntity;
import com.dallevex.domi.module.home.entity.FragTabClassifyEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragClassifyHelper {

    /**
     * Ids are unique only within one table. The values 0 to 3 repeat across the home, find and
     * channel groups, so findById must be given the matching list.
     */
    public static final int FRAG_ID_HOME_PAGE_PRIMARY = 0;
    public static final int FRAG_ID_HOME_PAGE_PLAYGROUND = 1;
    public static final int FRAG_ID_HOME_PAGE_MSG = 2;
    public static final int FRAG_ID_HOME_PAGE_MINE = 3;

    public static final int FRAG_ID_FIND_GROUND = 0;
    public static final int FRAG_ID_FIND_CHANNEL = 1;

    public static final int FRAG_ID_CHANNEL_TOPIC = 0;
    public static final int FRAG_ID_CHANNEL_TEXT_ROOM_LIST = 1;
    public static final int FRAG_ID_CHANNEL_AUDIO_ROOM_LIST = 2;

    /**
     * Four tabs in this order, with ids 0 to 3. Each tab gets an icon selector, a Lottie-style
     * animation asset path, a name string and a fragment class.
     */
    public static List<FragTabClassifyEntity> getHomePageFragTabClassify() {
        List<FragTabClassifyEntity> mainTabClassifyList = new ArrayList<>();
        FragTabClassifyEntity fragTabClassifyEntity1 = new FragTabClassifyEntity();
        fragTabClassifyEntity1.setId(FRAG_ID_HOME_PAGE_PRIMARY);
        fragTabClassifyEntity1.setFragTabIconResId(R.drawable.ic_tab_home_selector);
        fragTabClassifyEntity1.setFragTabAnimAsset("anim/tab_anim_home.json");
        fragTabClassifyEntity1.setFragTabNameResId(R.string.main_tab_home);
        fragTabClassifyEntity1.setFragClass(HomeRecomListFragment.class);
        mainTabClassifyList.add(fragTabClassifyEntity1);

        FragTabClassifyEntity fragTabClassifyEntity2 = new FragTabClassifyEntity();
        fragTabClassifyEntity2.setId(FRAG_ID_HOME_PAGE_PLAYGROUND);
        fragTabClassifyEntity2.setFragTabIconResId(R.drawable.ic_tab_ground_selector);
        fragTabClassifyEntity2.setFragTabNameResId(R.string.main_tab_playground);
        fragTabClassifyEntity2.setFragTabAnimAsset("anim/tab_anim_ground.json");
        fragTabClassifyEntity2.setFragClass(FindHomeFragment.class);
        mainTabClassifyList.add(fragTabClassifyEntity2);

        FragTabClassifyEntity fragTabClassifyEntity3 = new FragTabClassifyEntity();
        fragTabClassifyEntity3.setId(FRAG_ID_HOME_PAGE_MSG);
        fragTabClassifyEntity3.setFragTabIconResId(R.drawable.ic_tab_home_selector);
        fragTabClassifyEntity3.setFragTabAnimAsset("anim/tab_anim_msg.json");
        fragTabClassifyEntity3.setFragTabNameResId(R.string.main_tab_msg);
        fragTabClassifyEntity3.setFragClass(MsgTabHomeFragment.class);
        mainTabClassifyList.add(fragTabClassifyEntity3);

        FragTabClassifyEntity fragTabClassifyEntity4 = new FragTabClassifyEntity();
        fragTabClassifyEntity4.setId(FRAG_ID_HOME_PAGE_MINE);
        fragTabClassifyEntity4.setFragTabIconResId(R.drawable.ic_tab_mine_selector);
        fragTabClassifyEntity4.setFragTabNameResId(R.string.main_tab_me);
        fragTabClassifyEntity4.setFragTabAnimAsset("anim/tab_anim_mine.json");
        fragTabClassifyEntity4.setFragClass(MineHomeFragment.class);
        mainTabClassifyList.add(fragTabClassifyEntity4);
        return mainTabClassifyList;
    }

    /**
     * FragTabClassifyEntity instances are stored under the base type. Only id and fragment class
     * are set; no icon, name or bundle.
     */
    public static List<FragClassifyEntity> getHomeFindFragClassify() {
        List<FragClassifyEntity> findBarClassifyEntityList = new ArrayList<>();
        FragClassifyEntity fragClassifyEntity0 = new FragTabClassifyEntity();
        fragClassifyEntity0.setId(FRAG_ID_FIND_GROUND);
        fragClassifyEntity0.setFragClass(PostPlaygroundFragment.class);
        findBarClassifyEntityList.add(fragClassifyEntity0);

        FragClassifyEntity fragClassifyEntity1 = new FragTabClassifyEntity();
        fragClassifyEntity1.setId(FRAG_ID_FIND_CHANNEL);
        fragClassifyEntity1.setFragClass(FindChannelFragment.class);
        findBarClassifyEntityList.add(fragClassifyEntity1);
        return findBarClassifyEntityList;
    }

    /**
     * Each entry gets its own Bundle with KEY_CHANNEL_ID, so no two fragments share one mutable
     * argument bundle.
     */
    public static List<FragClassifyEntity> getChannelPageFragClassify(long channelId) {
        List<FragClassifyEntity> classifyEntityList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_CHANNEL_ID", channelId);
        FragTabClassifyEntity topicClassifyEntity = new FragTabClassifyEntity();
        topicClassifyEntity.setId(FRAG_ID_CHANNEL_TOPIC);
        topicClassifyEntity.setFragClass(ChannelTopicFragment.class);
        topicClassifyEntity.setBundle(bundle);
        classifyEntityList.add(topicClassifyEntity);

        Bundle bundle1 = new Bundle();
        bundle1.putLong("KEY_CHANNEL_ID", channelId);
        FragTabClassifyEntity roomClassifyEntity = new FragTabClassifyEntity();
        roomClassifyEntity.setId(FRAG_ID_CHANNEL_TEXT_ROOM_LIST);
        // KEY_ROOM_TYPE lets the same ChannelRoomFragment class serve both the text tab and the
        // audio tab.
        bundle1.putInt("KEY_ROOM_TYPE", ChannelRoomFragment.ROOM_TYPE_TEXT);
        roomClassifyEntity.setFragClass(ChannelRoomFragment.class);
        roomClassifyEntity.setBundle(bundle1);
        classifyEntityList.add(roomClassifyEntity);

        Bundle bundle2 = new Bundle();
        bundle2.putLong("KEY_CHANNEL_ID", channelId);
        FragTabClassifyEntity audioRoomClassifyEntity = new FragTabClassifyEntity();
        audioRoomClassifyEntity.setId(FRAG_ID_CHANNEL_AUDIO_ROOM_LIST);
        audioRoomClassifyEntity.setFragClass(ChannelRoomFragment.class);
        bundle2.putInt("KEY_ROOM_TYPE", ChannelRoomFragment.ROOM_TYPE_AUDIO);
        audioRoomClassifyEntity.setBundle(bundle2);
        classifyEntityList.add(audioRoomClassifyEntity);
        return classifyEntityList;

    }

    /**
     * 根据id获取实体
     * @param classifyEntities
     * @param id
     * @return
     */
    public static FragClassifyEntity findById(List<? extends FragClassifyEntity> classifyEntities, int id) {
        // Null entries are skipped, and null comes back when no entry has the id. A null list
        // throws NullPointerException in the for-each loop.
        for (FragClassifyEntity entity : classifyEntities) {
            if (entity != null && entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Compares against Class.getName, the fully qualified name, such as
     * "com.dallevex.domi.module.home.MineHomeFragment". Returns the first match, or null.
     */
    public static FragClassifyEntity findByClassName(List<? extends FragClassifyEntity> classifyEntities, String clzName) {
        for (FragClassifyEntity entity : classifyEntities) {
            // Null entries and entries without a class are skipped. The call is made on getName(),
            // so a null clzName never matches instead of throwing.
            if (entity != null && entity.getFragClass() != null &&
                    entity.getFragClass().getName().equals(clzName)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * A null list returns null. Only the first entry with the id is dropped, because the loop
     * breaks after it. For example, removing FRAG_ID_HOME_PAGE_MSG from the home tabs leaves ids
     * 0, 1 and 3. A null entry throws NullPointerException at getId.
     */
    public static List<FragTabClassifyEntity> removeById(List<FragTabClassifyEntity> classifyEntities, int id) {
        if (classifyEntities == null) return null;
        List<FragTabClassifyEntity> list = new ArrayList<>();
        list.addAll(classifyEntities);
        Iterator<FragTabClassifyEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            FragTabClassifyEntity entity = iterator.next();
            if (entity.getId() == id) {
                iterator.remove();
                break;
            }
        }
        return list;
    }
}
