/*
 * Feeds a RecyclerView grid of local photos, optionally led by a camera cell at position 0, and
 * reports taps through Callback. setDatas copies the photo list and refreshes the grid.
 * onAttachedToRecyclerView reads the grid's span count, which setItemSize then uses to size each
 * cell as holders are created. Each holder's click listener routes taps: the camera cell calls
 * onCameraSelect, single-choice mode returns one photo with its size and longest edge, and
 * multi-choice mode toggles the uri in mSelectUrl within count and size limits. mSelectUrl is
 * shared by that listener, the check mark drawn in onBindViewHolder and getSelectUrl.
 */
package com.dallevex.domi.module.photo.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoHolder> {

    private static final String TAG = "PhotoSelectAdapter";

    public static class PhotoItem {
        public String uri;
        public int width;
        public int height;
        public long size;
    }

    private Callback callback;

    /**
     * Read from the GridLayoutManager when the adapter is attached; setItemSize divides the parent
     * width by it.
     */
    private int mSpanCount; //列数
    /**
     * Computed once from the first measured parent width, then reused for every later cell.
     */
    private int itemWidth; //每个条目的宽度
    private int spaceWidth; //间隔

    private static final int TYPE_TAKE_PHOTO = 0;
    private static final int TYPE_PHOTO = 1;

    private static final int NUMBER_MAX_CHOOSE = 9;

    //图片集合
    private List<PhotoItem> photoItems;

    private boolean showTakePhoto;
    private Activity activity;

    //当前的模式是否支持多选
    private boolean supportMultiChoice;

    private boolean useCrop;

    /**
     * A value of zero or less turns the matching limit off in the click listener.
     */
    private int mMaxSelectNum;
    private int mMaxSelectSize;


    /**
     * Selected uris in tap order; getSelectUrl returns this same list and onPhotosSelect receives
     * it too.
     */
    private ArrayList<String> mSelectUrl;

    public PhotoSelectAdapter(Activity activity,
                              boolean supportMultiChoice,
                              boolean useCrop,
                              int maxNum,
                              int maxSize) {
        this.supportMultiChoice = supportMultiChoice;
        this.useCrop = useCrop;
        this.activity = activity;
        mMaxSelectNum = maxNum;
        mMaxSelectSize = maxSize;
        // A 4dp gap in pixels, used by setItemSize to inset each photo inside its square cell.
        spaceWidth = DensityUtil.dip2px(activity, 4);
        mSelectUrl = new ArrayList<>();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.item_select_photo, parent, false);
        //设置每个条目的宽和高
        setItemSize(parent, itemView);
        final PhotoHolder holder = new PhotoHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // holder.position comes from bindData, so the listener acts on the row currently
                // bound, not the one present when the holder was created.
                if (showTakePhoto && holder.position == 0) {
                    if (callback != null) {
                        callback.onCameraSelect();
                    }
                } else {
                    if (!supportMultiChoice) {
                        if (callback != null && holder.item != null) {
                            // maxEdge is the longer side, e.g. 3000x2000 gives 3000.
                            callback.onPhotoSelect(holder.item.uri, holder.item.size, Math.max(holder.item.width, holder.item.height));
                        }
                    } else {
                        // A tap on a photo that is already selected removes it; any other tap
                        // tries to add it. The list changes only while a callback is set.
                        boolean isSelect = isImageSelect(holder.item.uri);
                        if (isSelect) {
                            if (callback != null) {
                                mSelectUrl.remove(holder.item.uri);
                                callback.onPhotosSelect(mSelectUrl);
                            }
                        }else{
                            //判断是否超过规定的值
                            if ((mMaxSelectNum > 0) && (mSelectUrl.size() >= mMaxSelectNum)) {
                                ToastUtil.showShort("超过最大选择数量");
                                return;
                            }

                            //判断是否超过规定的值
                            if ((mMaxSelectSize > 0) && (holder.item.size > mMaxSelectSize)) {
                                ToastUtil.showShort("资源过大");
                                return;
                            }

                            v.setSelected(true);
                            if (callback != null) {
                                mSelectUrl.add(holder.item.uri);
                                callback.onPhotosSelect(mSelectUrl);
                            }
                        }
                    }
                }
            }
        });

        return holder;

    }


    /**
     * Matches by String equality with a linear scan of the selection.
     */
    public boolean isImageSelect(String path) {
        if (mSelectUrl.contains(path)) {
            return true;
        }

        return false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            mSpanCount = (((GridLayoutManager) layoutManager).getSpanCount());
        }
    }

    private void setItemSize(ViewGroup parent, View itemView) {
        // Example: parent 1080px, 4 spans, gap 12px gives cells of 270px and photos of (1080 -
        // 12*5)/4 = 255px, centred so the gaps show.
        int parentWidth = parent.getMeasuredWidth();
        if (itemWidth == 0) {
            itemWidth = parentWidth / mSpanCount;
        }
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        itemParams.height = itemWidth;
        itemParams.width = itemWidth;
        //需要手动设置itemView的宽和高，设置内部imageview的宽和高
        int photoWidth = (parentWidth - spaceWidth * (mSpanCount + 1)) / mSpanCount;
        View photoImg = itemView.findViewById(R.id.photo);
        RelativeLayout.LayoutParams photoParams = (RelativeLayout.LayoutParams) photoImg.getLayoutParams();
        photoParams.width = photoWidth;
        photoParams.height = photoWidth;
        photoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoImg.setLayoutParams(photoParams);
        // The same params object is set on the camera icon, so it gets the photo's size and
        // centring.
        itemView.findViewById(R.id.take_photo).setLayoutParams(photoParams);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The camera cell binds a null item and shows only the camera icon.
        if (getItemViewType(position) == TYPE_TAKE_PHOTO){
            holder.bindData(position, null);
            holder.photoImg.setVisibility(View.INVISIBLE);
            holder.photoSelect.setVisibility(View.INVISIBLE);
            holder.takePhoto.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            if (position >= 0 && position <= photoItems.size()) {
                PhotoItem photoInfo;
                if (showTakePhoto) {
                    // The camera cell takes position 0, so photo i sits at adapter position i+1.
                    photoInfo = photoItems.get(position - 1);
                } else {
                    photoInfo = photoItems.get(position);
                }
                holder.bindData(position, photoInfo);
                // Load the image through the shared ImageLoader
                ApplicationController.getImageLoader().loadImage("file://" + photoInfo.uri, holder.photoImg, 0);

                // The check mark is only updated in multi-choice mode; it follows mSelectUrl each
                // time the row is rebound.
                if (supportMultiChoice) {
                     if (isImageSelect(photoInfo.uri)) {
                         holder.photoSelect.setVisibility(View.VISIBLE);
                     } else {
                         holder.photoSelect.setVisibility(View.GONE);
                     }
                }
            }
        }
    }

    public ArrayList<String> getSelectUrl() {
        return mSelectUrl;
    }

    @Override
    public int getItemCount() {
        // Example: 20 photos with the camera cell shown gives 21 rows; a null list counts as zero
        // photos.
        return (photoItems == null ? 0 : photoItems.size()) + (showTakePhoto ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showTakePhoto) {
            if (position == 0) {
                return TYPE_TAKE_PHOTO;
            }
        }
        return TYPE_PHOTO;
    }

    protected static class PhotoHolder extends RecyclerView.ViewHolder {

        /**
         * Adapter position from the last bindData; onClick and onViewRecycled use it to spot the
         * camera cell.
         */
        private int position;
        private ImageView photoImg;
        private PhotoItem item;
        private ImageView takePhoto;
        private ImageView photoSelect;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoImg = (ImageView) itemView.findViewById(R.id.photo);
            takePhoto = (ImageView) itemView.findViewById(R.id.take_photo);
            photoSelect = (ImageView) itemView.findViewById(R.id.photo_select);
        }

        public void bindData(int pos, PhotoItem item) {
            this.position = pos;
            this.item = item;
        }
    }

    @Override
    public void onViewRecycled(PhotoHolder subHolder) {
        super.onViewRecycled(subHolder);
        // When the camera is shown, position 0 is the camera cell and keeps its icon; photo cells
        // drop the check mark and image so a reused holder does not flash old content.
        if (showTakePhoto) {
            if (subHolder.position > 0) {
                subHolder.photoSelect.setVisibility(View.INVISIBLE);
                subHolder.photoImg.setImageResource(0);
            }
        } else {
            subHolder.photoSelect.setVisibility(View.INVISIBLE);
            subHolder.photoImg.setImageResource(0);
        }
    }

    /**
     * Changes both the item count and the position-to-photo mapping but does not notify, so it
     * takes effect on the next refresh such as setDatas.
     */
    public void setShowTakePhoto(boolean showTakePhoto) {
        this.showTakePhoto = showTakePhoto;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // 更新图片列表
    public void setDatas(List<PhotoItem> photoList) {
        // A null or empty list is ignored and the current photos stay shown; otherwise items are
        // copied into a list the adapter owns.
        if (photoList == null || photoList.isEmpty()){
            return;
        }
        if (photoItems == null) {
            photoItems = new ArrayList<>();
        } else {
            photoItems.clear();
        }

        photoItems.addAll(photoList);

        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen; none of these calls happen while no callback is set.
     */
    public interface Callback {

        void onCameraSelect();

        void onPhotoSelect(String photoUri, long size, int maxEdge);

        /**
         * Receives the adapter's live selection list after each add or remove.
         */
        void onPhotosSelect(List<String> photoUri);

    }

}
