/*
 * Opens a picture pager from the intent extras and closes at once when there are no pictures. The
 * adapter reports taps and long presses back through OnItemClickListener. A page change, and also
 * the first page, update the "n/total" label. Saving goes through a confirm dialog, a download by
 * the image loader and an insert into MediaStore, with a toast for the result.
 */
package com.dallevex.domi.module.chat;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.module.chat.adapter.ImgPreviewAdapter;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.utils.DialogUtil;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures of a chat ("KEY_PARAM_2", a list of MessageExtend), opened
 * at "KEY_PARAM_1". A tap closes it, a long press offers to save the picture to the gallery.
 */
public class ImgPreviewActivity extends BaseUiActivity implements ImgPreviewAdapter.OnItemClickListener {

    /**
     * Kept for the total in the index label.
     */
    private ArrayList<MessageExtend> mMessages;
    private TextView mIndexTv;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = getIntent().getIntExtra("KEY_PARAM_1", 0);
        mMessages = (ArrayList<MessageExtend>) getIntent().getSerializableExtra("KEY_PARAM_2");
        // Finishes before setContentView, so no view is looked up and showIndex is never reached
        // for an empty list.
        if (mMessages == null || mMessages.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_img_preview);

        mIndexTv = (TextView) findViewById(R.id.tv_img_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_img_preview);
        ImgPreviewAdapter adapter = new ImgPreviewAdapter(this, mMessages);
        adapter.setOnItemClickListener(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An index out of range falls back to the first picture: "KEY_PARAM_1" 5 with three
        // messages opens picture 1.
        if (index < 0 || index >= mMessages.size()) {
            index = 0;
        }
        viewPager.setCurrentItem(index, false);
        // ViewPager does not report a change to the page it is already on, so opening at index 0
        // would leave the label empty without this call.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions start at 0 and the label at 1: position 0 of 3 shows "1/3".
        mIndexTv.setText((position + 1) + "/" + mMessages.size());
    }

    @Override
    public void onItemClick(String imagePath) {
        // Any tap closes the preview, whatever the picture.
        finish();
    }

    @Override
    public void onItemLongClick(final String imagePath) {
        DialogUtil.showNormalDialog(this, "保存图片", "是否将图片保存到相册？",
                getText(R.string.common_ok), getText(R.string.cancel), new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // The same path the adapter passed for the long press is downloaded again
                        // and saved.
                        saveImage(imagePath);
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
    }

    private void saveImage(String imagePath) {
        ApplicationController.getImageLoader().downloadImage(imagePath, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
            }

            @Override
            public void onLoadingFailed(String uri, View view, String message) {
                ToastUtil.showShort("保存失败");
            }

            @Override
            public void onLoadingComplete(String uri, View view, Object loadedImage) {
                // A result that is not a Bitmap counts as a failure. insertImage returns null when
                // the insert fails, and each save gets a title from the current time.
                if (loadedImage instanceof Bitmap && MediaStore.Images.Media.insertImage(getContentResolver(),
                        (Bitmap) loadedImage, "domi_" + System.currentTimeMillis(), null) != null) {
                    ToastUtil.showShort("已保存到相册");
                } else {
                    ToastUtil.showShort("保存失败");
                }
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
            }
        });
    }
}
