/*
 * Keeps one voice room view's user list, plus a separate map of the latest volume per user id.
 * Callers move users to the front, remove them, or update their mic, silence and volume states by
 * domi id. Each update rebinds only the rows it changes, except adds and removals, which redraw
 * everything. onBindViewHolder derives the mic icon and the speaking mark from the entity and the
 * volume map.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.db.entity.ChannelUserEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The users in a voice room, shown in the room's collapsed row or its expanded grid: avatar,
 * nick, mic state (unavailable, switched off or silenced by this user) and a speaking mark while
 * the user's reported volume is above the threshold.
 */
public class VoiceRoomUserAdapter extends BaseAdapter<ChannelUserEntity, VoiceRoomUserAdapter.VoiceUserHolder> {

    /**
     * Which area of the room screen the adapter serves; here it is only stored and returned by
     * getFrom.
     */
    public enum FROM {
        VOICE_ROOM_COLLAPSE_AREA,
        VOICE_ROOM_EXPAND_AREA
    }

    /**
     * Volumes at or below this count as silence, as for the user's own voice animation.
     */
    private static final int SPEAK_VOLUME_THRESHOLD = 2;

    /**
     * Used to inflate rows instead of the parent's context.
     */
    private final Context mContext;
    private final FROM mFrom;
    /**
     * Latest volume per domi id, kept apart from the entities. Entries are dropped when the user
     * is removed or on clear.
     */
    private final Map<Long, Integer> mSpeakVolumes = new HashMap<>();

    public VoiceRoomUserAdapter(Context context, FROM from) {
        mContext = context;
        mFrom = from;
    }

    public FROM getFrom() {
        return mFrom;
    }

    public void clear() {
        mDataList.clear();
        // Volumes are cleared too, so no old speaking mark survives.
        mSpeakVolumes.clear();
        notifyDataSetChanged();
    }

    /**
     * A user who is already listed is moved to the front instead of being added twice.
     */
    public void insertFront(ChannelUserEntity entity) {
        if (entity == null) {
            return;
        }
        // Removing first keeps each domi id listed once. The user's volume entry is kept, so a
        // user moved to the front keeps its speaking mark.
        removeEntry(entity.getDomiId());
        mDataList.add(0, entity);
        // A full redraw, since every position after the front shifts.
        notifyDataSetChanged();
    }

    public void removeByDomiId(long domiId) {
        if (removeEntry(domiId)) {
            // The volume is forgotten only when the user was actually listed.
            mSpeakVolumes.remove(domiId);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes every entry with the id, not just the first, and reports whether any was found.
     */
    private boolean removeEntry(long domiId) {
        boolean removed = false;
        Iterator<ChannelUserEntity> iterator = mDataList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getDomiId() == domiId) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * slient 1 means this user has turned the other user's voice off.
     */
    public void updateSlienceStatus(long domiId, int slient) {
        // Each row with that id is changed in place and rebound alone; an unknown id changes
        // nothing.
        for (int i = 0; i < mDataList.size(); i++) {
            ChannelUserEntity entity = mDataList.get(i);
            if (entity.getDomiId() == domiId) {
                entity.setSilience(slient);
                notifyItemChanged(i);
            }
        }
    }

    public void updateMicSwitchStatus(long domiId, int micSwitch) {
        // Same matching as updateSlienceStatus, for the mic switch state.
        for (int i = 0; i < mDataList.size(); i++) {
            ChannelUserEntity entity = mDataList.get(i);
            if (entity.getDomiId() == domiId) {
                entity.setMicSwitch(micSwitch);
                notifyItemChanged(i);
            }
        }
    }

    public void updateMicAvailableStatus(long domiId, int available) {
        // Same matching as updateSlienceStatus, for mic availability.
        for (int i = 0; i < mDataList.size(); i++) {
            ChannelUserEntity entity = mDataList.get(i);
            if (entity.getDomiId() == domiId) {
                entity.setMicAvailable(available);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Rebinds the user only when the speaking mark turns on or off.
     */
    public void updateSpeakVolume(long domiId, int volume) {
        // The volume is stored even for users not listed. Example with threshold 2: going from 0
        // to 5 turns the mark on and rebinds, 5 to 8 stays speaking and returns early, and 8 to 2
        // turns it off. A first report counts as not speaking before, so a first volume of 1
        // causes no rebind.
        Integer old = mSpeakVolumes.put(domiId, volume);
        boolean wasSpeaking = old != null && old > SPEAK_VOLUME_THRESHOLD;
        boolean speaking = volume > SPEAK_VOLUME_THRESHOLD;
        if (wasSpeaking == speaking) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getDomiId() == domiId) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public VoiceUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_room_user, parent, false);
        return new VoiceUserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceUserHolder holder, final int position) {
        final ChannelUserEntity entity = mDataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, entity, position);
                }
            }
        });
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(entity.getAvatar(), "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, holder.mAvatarIv, R.drawable.aurora_headicon_default);
        // findViewById may have returned null, so the nick is set only when the view exists.
        if (holder.mNickTv != null) {
            holder.mNickTv.setText(entity.getNick());
        }

        // An unavailable mic comes before a switched-off mic, and both before a user silenced here.
        if (entity.getMicAvailable() == 0) {
            holder.mMicStatusIv.setVisibility(View.VISIBLE);
            holder.mMicStatusIv.setImageResource(R.drawable.mic_not_avialable);
        } else if (entity.getMicSwitch() == 0) {
            holder.mMicStatusIv.setVisibility(View.VISIBLE);
            holder.mMicStatusIv.setImageResource(R.drawable.close_mic);
        } else if (entity.getSilience() == 1) {
            holder.mMicStatusIv.setVisibility(View.VISIBLE);
            holder.mMicStatusIv.setImageResource(R.drawable.close_mic);
        } else {
            // Hidden explicitly, because a recycled row may still carry another user's icon.
            holder.mMicStatusIv.setVisibility(View.GONE);
        }

        if (holder.mSpeakingView != null) {
            Integer volume = mSpeakVolumes.get(entity.getDomiId());
            boolean speaking = volume != null && volume > SPEAK_VOLUME_THRESHOLD;
            // INVISIBLE rather than GONE keeps the row the same size whether or not the user
            // speaks.
            holder.mSpeakingView.setVisibility(speaking ? View.VISIBLE : View.INVISIBLE);
        }
    }

    static class VoiceUserHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarIv;
        ImageView mMicStatusIv;
        TextView mNickTv;
        View mSpeakingView;

        VoiceUserHolder(View itemView) {
            super(itemView);
            mAvatarIv = itemView.findViewById(R.id.voiceroom_user_avatar);
            mMicStatusIv = itemView.findViewById(R.id.user_mic_status);
            mNickTv = itemView.findViewById(R.id.voiceroom_user_nick);
            mSpeakingView = itemView.findViewById(R.id.voiceroom_user_speaking);
        }
    }
}
