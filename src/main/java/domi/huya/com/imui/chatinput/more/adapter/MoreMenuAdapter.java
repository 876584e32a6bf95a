/*
 * A RecyclerView adapter that shows each menu entry as a row with a text and an image, and passes
 * clicks to one listener. setItems copies the given entries into its own list and redraws
 * everything. The holder class is an inner class so that its click handler reads the adapter's
 * current listener when the click happens. This means a listener set after binding still gets
 * clicks.
 */
package domi.huya.com.imui.chatinput.more.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import domi.huya.com.imui.R;
import domi.huya.com.imui.chatinput.more.entity.MoreMenuEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MoreMenuViewHolder> {
    private List<MoreMenuEntity> mItems = new ArrayList<>();
    private OnMoreMenuItemClickListener onMenuItemClickListener;


    /**
     * The entries are copied into mItems, so later changes to the caller's list are not shown
     * until setItems is called again. For example, passing three entries and then null leaves zero
     * rows.
     */
    public void setItems(List<MoreMenuEntity> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnMenuItemClickListener(OnMoreMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @NonNull
    @Override
    public MoreMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the parent's layout params but not attached (false), because
        // RecyclerView adds item views itself.
        return new MoreMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_menu_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreMenuViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class MoreMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDesc;
        private ImageView ivCover;

        public MoreMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }

        /**
         * A null entry returns early, leaving the row's current views and click handler unchanged.
         */
        public void bind(final MoreMenuEntity entity) {
            if (entity == null) return;

            // A new handler is set on each bind, so a recycled row always reports the entry it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMoreMenuItemClick(entity);
                    }
                }
            });

            tvDesc.setText(entity.mDesc);
            ivCover.setImageResource(entity.mImgResId);

        }

    }

    public interface OnMoreMenuItemClickListener {
        void onMoreMenuItemClick(MoreMenuEntity moreMenuEntity);
    }
}
