/*
 * A RelativeLayout that inflates its own content and shows menu entries in a horizontal list.
 * Every constructor runs init, so the adapter and RecyclerView exist before any public method is
 * called. Callers pass entries through setUpMoreMenuItems and a click callback through
 * setMenuClickListener. Both only forward to the adapter, which holds the list and the listener.
 */
package domi.huya.com.imui.chatinput.more;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dallevex.mtp.logwrapper.KLog;

import domi.huya.com.imui.R;
import domi.huya.com.imui.chatinput.more.adapter.MoreMenuAdapter;
import domi.huya.com.imui.chatinput.more.entity.MoreMenuEntity;

import java.util.List;

public class MoreMenuView extends RelativeLayout {
    private MoreMenuAdapter mAdapter;
    private Context mContext;
    private RecyclerView mMoreRv;

    public MoreMenuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MoreMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoreMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        KLog.debug("MoreMenuView","init");
        // The layout is inflated into this view, so the RecyclerView lookup below has to come
        // after it.
        inflate(context, R.layout.layout_chatinput_more, this);
        mContext = context;

        mMoreRv = findViewById(R.id.chatinput_more_rv);
        // This tells RecyclerView that changes to the adapter's contents do not change the list's
        // own size, so it can skip a full relayout on updates.
        mMoreRv.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMoreRv.setLayoutManager(linearLayoutManager);

        mAdapter = new MoreMenuAdapter();
        mMoreRv.setAdapter(mAdapter);

        KLog.debug("MoreMenuView","end");
    }

    /**
     * Replaces all entries shown; a null list clears the menu.
     */
    public void setUpMoreMenuItems(List<MoreMenuEntity> moreMenuEntities){
        mAdapter.setItems(moreMenuEntities);
    }

    public void setMenuClickListener(MoreMenuAdapter.OnMoreMenuItemClickListener listener){
        mAdapter.setOnMenuItemClickListener(listener);
    }
}
