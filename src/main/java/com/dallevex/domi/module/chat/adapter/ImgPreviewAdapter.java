/*
 * Supplies the pages of an image preview pager, one zoomable PinchImageView per message in the
 * list. instantiateItem takes a view from viewCache if one is there, or builds a new one. It then
 * loads the message's image into the view and wires tap and long-press callbacks. destroyItem
 * detaches the view and puts it back into viewCache for reuse. The listener set through
 * setOnItemClickListener receives the image path that each page resolved.
 */
package com.dallevex.domi.module.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.imagepicker.view.PinchImageView;
import com.dallevex.domi.module.chat.entity.MessageExtend;

import java.util.LinkedList;
import java.util.List;

public class ImgPreviewAdapter extends PagerAdapter {
    private Context mContext;
    // 图片列表数据源
    private List<MessageExtend> mMediaFileList;

    /**
     * Views detached by destroyItem; instantiateItem takes from the head of this list before it
     * builds any new view.
     */
    LinkedList<PinchImageView> viewCache = new LinkedList<>();

    public ImgPreviewAdapter(Context context, List<MessageExtend> mediaFileList) {
        mContext = context;
        mMediaFileList = mediaFileList;
    }

    @Override
    public int getCount() {
        return mMediaFileList == null ? 0 : mMediaFileList.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PinchImageView photoView;
        if (viewCache.size() > 0) {
            photoView = viewCache.remove();
            // A recycled view is reset before it is given its new image.
            photoView.reset();
        } else {
            photoView = new PinchImageView(mContext);
        }
        final String imgPath;
        String sLocalPath = mMediaFileList.get(position).localMediaPath;
        String sImgUrl = mMediaFileList.get(position).msgInfo.getSMsgContent();
        // The message content is the preferred image source; only when it is null or empty does
        // the local media path stand in, e.g. content "" with localMediaPath "/sdcard/a.jpg" loads
        // the local file.
        if(TextUtils.isEmpty(sImgUrl)){
            sImgUrl = sLocalPath;
        }
        ApplicationController.getImageLoader().loadImage(sImgUrl, photoView,R.drawable.aurora_picture_not_found);
        // Held as final so both click listeners report the same source that was loaded.
        imgPath = sImgUrl;

        photoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(imgPath);
                }
                // Returning false leaves the long press unconsumed, so Android may also deliver an
                // ordinary click when the finger lifts.
                return false;
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(imgPath);
                }
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PinchImageView imgView = (PinchImageView) object;
        container.removeView(imgView);
        viewCache.add(imgView);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page after
        // notifyDataSetChanged, so changed messages are reloaded, and the destroyed views land in
        // viewCache.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == o;
    }

    public interface OnItemClickListener {

        void onItemClick(String imagePath);

        void onItemLongClick(String imagePath);
    }
}
