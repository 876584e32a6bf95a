/*
 * Shows a two-item popup menu for creating or joining a room just below an anchor view. attach
 * inflates the layout and wires both items to onClick, which dismisses the popup before forwarding
 * to the optional OnItemClickListener. show sizes and positions the window on every call.
 */
package com.dallevex.domi.module.home.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;

public class HomePopUpWindow extends PopupWindow implements View.OnClickListener {

    private View mContentView;
    private TextView mItemCreateRoom;
    private TextView mItemJoinRoom;
    private Context mContext;

    private OnItemClickListener mItemClickListener;


    public HomePopUpWindow(Context context) {
        super(context);
        mContext = context;
        attach(context);
    }

    private void attach(Context context) {
        mContentView = View.inflate(context, R.layout.view_home_popup_window, null);
        mItemCreateRoom = mContentView.findViewById(R.id.item_create_room);
        mItemCreateRoom.setOnClickListener(this);
        mItemJoinRoom = mContentView.findViewById(R.id.item_join_room);
        mItemJoinRoom.setOnClickListener(this);

        setContentView(mContentView);
        setOutsideTouchable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_private_chat_popwindow));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_create_room:
                dismiss();
                // Dismissal comes first, so the listener runs with the popup already closed; with
                // no listener the tap only dismisses.
                if (mItemClickListener != null) {
                    mItemClickListener.onCreateRoomClick(v);
                }
                break;

            case R.id.item_join_room:
                dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onJoinRoomClick(v);
                }
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * Right-aligns the popup with the anchor, shifted 6 dp further right, with its top at the
     * anchor's bottom edge in window coordinates. Example: anchor at x 900 and 60 wide, popup 240
     * px at density 2, gives x = 900 - 180 + 12 = 732, so the popup ends at 972, 12 px past the
     * anchor's right edge at 960.
     */
    public void show(View view) {
        int showWidth = (int) ResourceUtils.getDimen(CommonApplication.getContext(), R.dimen.dp_120);
        int showHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        setWidth(showWidth);
        setHeight(showHeight);
        int location[] = new int[2];
        view.getLocationInWindow(location);
        showAtLocation(view, Gravity.TOP | Gravity.LEFT,
                location[0] - (showWidth - view.getWidth()) + DensityUtil.dip2px(mContext, 6),
                location[1] + view.getHeight());
    }

    public interface OnItemClickListener {
        void onCreateRoomClick(View v);

        void onJoinRoomClick(View v);
    }
}
