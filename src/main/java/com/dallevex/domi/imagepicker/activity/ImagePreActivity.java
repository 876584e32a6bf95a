/*
 * Previews the files held by SelectionManager in a swipeable pager, with a horizontal thumbnail
 * strip that follows the current page and a numbered badge in the top bar. getData fetches the
 * selection list and gives that same list object to both the pager adapter and the strip adapter,
 * so a removal has to touch the list and both adapters together. Small update methods redraw the
 * badge, the commit button and the original-quality toggle after each change. Committing returns
 * RESULT_OK with an empty Intent and closes the screen.
 */
package com.dallevex.domi.imagepicker.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.imagepicker.adapter.ImagePickerGallaryAdapter;
import com.dallevex.domi.imagepicker.adapter.ImagePreViewAdapter;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.manager.SelectionManager;
import com.dallevex.domi.imagepicker.view.HackyViewPager;

import java.util.List;

public class ImagePreActivity extends BaseActivity {
    private List<MediaFile> mMediaFileList;
    private ImagePreViewAdapter mImagePreViewAdapter;
    private HackyViewPager mViewPager;
    private RecyclerView mSelectRecyclerView;
    private TextView mTvPreCheck;
    private TextView mTvCommit;
    private View mOriginView;
    private ImageView mIvOrigin;
    private View mGallaryView;
    private ImagePickerGallaryAdapter mAdapter;

    /**
     * Intent extra key for the page to open on; getData reads it with a default of 0.
     */
    public static final String IMAGE_POSITION = "imagePosition";
    private int mPosition = 0;

    @Override
    protected void initView() {
        initTopbar();
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mViewPager = (HackyViewPager) findViewById(R.id.vp_main_preImage);
        mSelectRecyclerView = (RecyclerView) findView(R.id.rv_gallary_seclect);
        mOriginView = findViewById(R.id.ll_origin_select);
        mIvOrigin = (ImageView) findViewById(R.id.iv_origin_check);
        mGallaryView = findView(R.id.rl_gallary);

        // Draws the toggle from the shared SelectionManager flag, so it reflects the state the
        // flag already holds when the screen opens.
        updateOriginState();
    }

    private void initTopbar() {
        // The badge is a 20dp square TextView added in code to the top bar's action area and
        // centred vertically; updateCheckBtn sets its text to the 1-based page number.
        FrameLayout frameLayout = getTopBar().getActionMore();
        frameLayout.setVisibility(View.VISIBLE);

        mTvPreCheck = new TextView(this);
        mTvPreCheck.setGravity(Gravity.CENTER);
        mTvPreCheck.setTextColor(getResources().getColor(R.color.common_text_black));
        mTvPreCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvPreCheck.setBackgroundResource(R.drawable.bg_imgpicker_select_num);

        int size = DensityUtil.dip2px(this, 20);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        frameLayout.addView(mTvPreCheck, params);

    }

    @Override
    protected void initListener() {
        mOriginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag kept in the SelectionManager singleton rather than a field here,
                // so other code reading that singleton sees the same choice.
                boolean isOrigin = SelectionManager.getInstance().isOrigin();
                SelectionManager.getInstance().setOrigin(!isOrigin);
                updateOriginState();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mAdapter stays null until getData runs; once set, the strip scrolls to and
                // highlights the same index as the pager, and notifyDataSetChanged redraws both
                // the old and the new highlight.
                if (mAdapter != null) {
                    mSelectRecyclerView.scrollToPosition(mViewPager.getCurrentItem());
                    mAdapter.setCurrentPos(mViewPager.getCurrentItem());
                    mAdapter.notifyDataSetChanged();
                }
                updateCheckBtn();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvPreCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the current page's file from the shared list and from the strip adapter at
                // the same index, then refreshes the pager; getData must have run first, since
                // mAdapter and mMediaFileList are assigned there.
                int position = mViewPager.getCurrentItem();
                mMediaFileList.remove(position);
                mAdapter.remove(position);
                mImagePreViewAdapter.notifyDataSetChanged();
                updateCommitButton();
                // Removing the last file hides the strip and the badge, so the badge can't be
                // tapped again on an empty list.
                updateGallaryView();
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached; the caller learns only that the user confirmed.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

    }

    @Override
    protected void getData() {
        mMediaFileList = SelectionManager.getInstance().getSelectPaths();
        mPosition = getIntent().getIntExtra(IMAGE_POSITION, 0);
        mImagePreViewAdapter = new ImagePreViewAdapter(this, mMediaFileList);
        mViewPager.setAdapter(mImagePreViewAdapter);
        // A ViewPager ignores setCurrentItem while it has no adapter or no pages, so the adapter
        // is set first.
        mViewPager.setCurrentItem(mPosition);

        // The strip adapter gets the starting index so its highlight matches the pager's first
        // page.
        mAdapter = new ImagePickerGallaryAdapter(mPosition);
        mAdapter.setData(mMediaFileList);
        mAdapter.setOnItemClickListener(new ImagePickerGallaryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSelectRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectRecyclerView.setAdapter(mAdapter);
        updateCheckBtn();
        updateCommitButton();
    }

    /**
     * Three cases by selection size, e.g. with maxCount 9: 0 files disables the button with the
     * hint colour and the plain label; 3 files enables it and formats 3 into the label; 10 files
     * match neither branch and leave the button as it was.
     */
    private void updateCommitButton() {

        int maxCount = SelectionManager.getInstance().getMaxCount();
        int selectCount = mMediaFileList.size();

        if (selectCount == 0) {
            mTvCommit.setEnabled(false);
            mTvCommit.setTextColor(getResources().getColor(R.color.common_text_hint));
            mTvCommit.setText(getString(R.string.confirm_send_msg));
        } else if (selectCount <= maxCount) {
            mTvCommit.setEnabled(true);
            mTvCommit.setTextColor(getResources().getColor(R.color.common_text_black));
            mTvCommit.setText(String.format(getString(R.string.confirm_msg), selectCount));
        }
    }

    private void updateGallaryView() {
        if (mMediaFileList.size() == 0) {
            mGallaryView.setVisibility(View.GONE);
            mTvPreCheck.setVisibility(View.GONE);
        } else {
            mGallaryView.setVisibility(View.VISIBLE);
            mTvPreCheck.setVisibility(View.VISIBLE);
        }
    }

    private void updateOriginState() {
        if (SelectionManager.getInstance().isOrigin()) {
            mIvOrigin.setImageResource(R.drawable.ic_invite_friend_checked);
        } else {
            mIvOrigin.setImageResource(R.drawable.ic_invite_friend_uncheck);
        }
    }

    private void updateCheckBtn() {
        // Shows the 1-based page number, e.g. current item 0 reads "1".
        mTvPreCheck.setText("" + (mViewPager.getCurrentItem() + 1));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_imagepicker_preview;
    }

}
