/*
 * Binds SystemInfo items from the inherited mDataList into rows inflated from item_sys_msg. Each
 * row shows the message content and its send time formatted by DateUtils.getFriendlyTime. The
 * fragment fills the list through the BaseAdapter setData and append calls, and the item count
 * follows mDataList's size directly.
 */
package com.dallevex.domi.module.sysmsg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.SystemInfo;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class SystemMsgAdapter extends BaseAdapter<SystemInfo, SystemMsgAdapter.SysMsgViewHolder> {

    private Context mContext;

    public SystemMsgAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SysMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sys_msg, parent, false);
        return new SysMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SysMsgViewHolder holder, int position) {
        // Position indexes mDataList directly, one row per item with a single view type.
        SystemInfo sys = mDataList.get(position);
        holder.mTvContent.setText(sys.getSContent());
        holder.mTime.setText(DateUtils.getFriendlyTime(sys.getLSendTime()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text.
     */
    public static class SysMsgViewHolder extends RecyclerView.ViewHolder {

        public ImageView mAvatar;
        public TextView mTvContent;
        public TextView mTime;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.iv_sys_avatar);
            mTvContent = itemView.findViewById(R.id.tv_sys_content);
            mTime = itemView.findViewById(R.id.tv_sys_date);
        }
    }
}
