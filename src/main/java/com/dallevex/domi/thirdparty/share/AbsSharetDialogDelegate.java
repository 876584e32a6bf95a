/*
 * Runs a share dialog that shows a grid of platform items and carries a share from click to
 * result. showShareDialog builds the view lazily and fills the grid from createShareItemList. A
 * click checks the network, shows a progress dialog with a 5 s auto-hide, sets isShareRunning,
 * then calls doShare unless interceptBeforeShare takes over. doShare asks the subclass to fill the
 * builder, hands the built message to the item and dismisses the dialog. Results return as
 * EventBus ShareEvent or FriendShareEvent and go to the abstract success, cancel, fail and friend
 * hooks. setShareMessageBuilder must be called before any item is clicked.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallevex.commonlib.base.frame.DialogDelegate;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.thirdparty.event.ShareEvent;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.IShareTemplates;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public abstract class AbsSharetDialogDelegate extends DialogDelegate {

    /**
     * Computed on the first showShareDialog and then kept; width also sets the grid column width.
     */
    private int width = 0, height = 0;

    private View shareLayout;

    private Dialog shareProgressDialog = null;

    /**
     * Set by the two time checkboxes. It is protected, so subclasses see the choice when they
     * build the message.
     */
    protected boolean isLinkPermanent = true;//默认为长期有效

    /**
     * Read only in initView, so it must be set before the first showShareDialog; changes after
     * that have no effect on the existing view.
     */
    private boolean mShowTimeCheck = true;

    private View mBtmCheckView;
    private CheckBox mCheckOneDay;
    private CheckBox mCheckPermanent;

    /**
     * Set when a share starts and cleared by a failure or by the first ShareEvent, so events from
     * shares not started here are ignored.
     */
    private boolean isShareRunning = false;
    //超时后关闭分享进度框
    private Handler handler = new Handler();

    private ShareMessageBuilder mShareMessageBuilder;

    private CompositeDisposable mCompositeDisposable;

    public AbsSharetDialogDelegate(Activity activity) {
        super(activity);
    }

    public void setShowTimeCheck(boolean showTimeCheck) {
        mShowTimeCheck = showTimeCheck;
    }

    /**
     * Java runs this field initializer after the superclass constructor returns, so getActivity()
     * is called on a constructed DialogDelegate.
     */
    protected IShareTemplates shareMessageTemplates = new ThirdShareTemplatesWrapper(getActivity());

    protected IShareTemplates getShareMessageTemplates() {
        return shareMessageTemplates;
    }

    @Override
    protected View getDialogView() {
        return shareLayout;
    }

    public void setShareMessageBuilder(ShareMessageBuilder builder) {
        mShareMessageBuilder = builder;
    }

    /**
     * Subclasses override this to change the offered platforms; refreshShareList calls it each
     * time the grid is rebuilt.
     */
    protected List<IShareItem> createShareItemList() {
        List<IShareItem> shareItemList = shareMessageTemplates.getShareItemList(IShareItem.SharePlatform.TYPE_COPY, IShareItem.SharePlatform.TYPE_WECHAT,
                IShareItem.SharePlatform.TYPE_QQ, IShareItem.SharePlatform.TYPE_TIMELINE, IShareItem.SharePlatform.TYPE_QZONE,
                IShareItem.SharePlatform.TYPE_FRIEND);
        return shareItemList;
    }

    public void showShareDialog() {
        // Example: on a 1080 px wide display, width becomes 1080 on the first call and is kept
        // afterwards.
        if (height == 0 || width == 0) {
            width = DensityUtil.getDisplayWidth(mActivity);
            height = DensityUtil.dip2px(mActivity, 318);
        }

        if (shareLayout == null) {
            initView();
        }

        // Resetting the scroll makes a reopened dialog start at the top instead of where it was
        // left.
        ScrollView scrollView = shareLayout.findViewById(R.id.share_scrollview);
        scrollView.scrollTo(0, 0);
        createDialog(width, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
    }

    private void initView() {
        shareLayout = mActivity.getLayoutInflater().inflate(R.layout.common_share_layout, null);

        mBtmCheckView = shareLayout.findViewById(R.id.view_time_checker);
        mBtmCheckView.setVisibility(mShowTimeCheck ? View.VISIBLE : View.GONE);

        mCheckOneDay = shareLayout.findViewById(R.id.check_one_day);
        // The two checkboxes act as a radio pair: each click forces one checked and the other
        // unchecked, and updates isLinkPermanent to match.
        mCheckOneDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckOneDay.setChecked(true);
                mCheckPermanent.setChecked(false);
                isLinkPermanent = false;
            }
        });

        mCheckPermanent = shareLayout.findViewById(R.id.check_permemnant);
        mCheckPermanent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckOneDay.setChecked(false);
                mCheckPermanent.setChecked(true);
                isLinkPermanent = true;
            }
        });

        // The initial state shows the permanent option, matching the default of isLinkPermanent.
        mCheckOneDay.setChecked(false);
        mCheckPermanent.setChecked(true);
        refreshShareList();
    }

    /**
     * Does nothing until the view exists, meaning before the first showShareDialog. After that it
     * clears the grid and re-adds every item, so it can be called again after the item list
     * changes.
     */
    public void refreshShareList() {
        if (shareLayout != null) {
            List<IShareItem> shareItemList = this.createShareItemList();
            GridLayout gridlayout = shareLayout.findViewById(R.id.gridlayout);
            gridlayout.removeAllViews();
            // Example: if width is 1080 and the grid has 4 columns, each item is 270 px wide.
            int columnWidth = width / gridlayout.getColumnCount();
            if (shareMessageTemplates != null) {
                for (IShareItem item : shareItemList) {
                    addShareItem(gridlayout, columnWidth, item);
                }
            }
        }
    }

    /**
     * Needs the view to exist, so it only works after the first showShareDialog; otherwise
     * shareLayout is null.
     */
    protected void addShareItem(final IShareItem item) {
        GridLayout gridlayout = shareLayout.findViewById(R.id.gridlayout);
        int columnWidth = width / gridlayout.getColumnCount();
        addShareItem(gridlayout, columnWidth, item);
    }

    private void addShareItem(GridLayout gridlayout, int columnWidth, final IShareItem item) {
        View itemView = mActivity.getLayoutInflater().inflate(R.layout.common_share_item_layout, gridlayout, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareItemClick(item);
            }
        });
        ImageView shareIcon = itemView.findViewById(R.id.share_icon);
        TextView shareText = itemView.findViewById(R.id.share_text);
        shareIcon.setImageResource(item.getIcon());
        shareText.setText(item.getTitle());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(columnWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridlayout.addView(itemView, layoutParams);
    }

    /**
     * 分享前的拦截，可以在其直接进行分享，返回true；不做处理，返回false
     */
    protected boolean interceptBeforeShare(IShareItem item) {
        return false;
    }

    /**
     * Without a network only a toast is shown: no progress dialog appears and isShareRunning stays
     * unchanged.
     */
    protected void onShareItemClick(final IShareItem item) {
        if (!NetworkManager.isNetworkConnected(mActivity)) {
            ToastUtil.showShort(mActivity.getResources().getString(R.string.common_no_network));
            return;
        }
        KLog.debug("Share", "分享开始");
        showShareProgressDialog();
        // This timer hides the progress dialog after 5 s whatever the outcome, so a platform that
        // never reports back does not leave it spinning.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideShareProgressDialog();
            }
        }, 5000);
        // The flag is set before the intercept check, so a subclass that shares on its own in
        // interceptBeforeShare still gets its ShareEvent routed through onEvent.
        isShareRunning = true;
        if (interceptBeforeShare(item)) {
            return;
        }
        doShare(item);
    }

    protected void doShare(final IShareItem item) {
        // The subscription is kept in the composite so onDestroy can dispose it and stop later
        // callbacks. An exception in the map step, such as one from a builder that was never set,
        // reaches the error consumer and becomes onShareFail.
        addDisposable(Observable.just(item)
                .map(new Function<IShareItem, ShareMessageBuilder>() {
                    @Override
                    public ShareMessageBuilder apply(IShareItem item) throws Exception {
                        prepareShareMsg(mShareMessageBuilder);
                        String desc = mShareMessageBuilder.mDesc;
                        // Timeline and Sina get the title as their description. The value is
                        // written back into the shared builder instance.
                        if (item.getSharePlatform() == IShareItem.SharePlatform.TYPE_TIMELINE
                                || item.getSharePlatform() == IShareItem.SharePlatform.TYPE_SINA) {
                            desc = mShareMessageBuilder.mTitle;
                        }
                        mShareMessageBuilder.setDesc(desc);
                        return mShareMessageBuilder;
                    }
                })
                .compose(RxThreadComposeUtil.<ShareMessageBuilder>applySchedulers())
                .subscribe(new Consumer<ShareMessageBuilder>() {
                    @Override
                    public void accept(ShareMessageBuilder shareMessageBuilder) throws Exception {
                        item.share(mShareMessageBuilder.build());
                        // Friend and copy shares hide the progress dialog at once. Other platforms
                        // wait for a ShareEvent or the 5 s timer. The share dialog itself is
                        // dismissed in every case.
                        if (item.getSharePlatform() == IShareItem.SharePlatform.TYPE_FRIEND ||
                                item.getSharePlatform() == IShareItem.SharePlatform.TYPE_COPY) {
                            hideShareProgressDialog();
                        }
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onShareFail(item);
                    }
                }));
    }

    /**
     * Clears the running flag and hides the progress dialog before passing the platform id to the
     * subclass hook.
     */
    protected void onShareFail(IShareItem item) {
        isShareRunning = false;
        hideShareProgressDialog();
        onShareFail(item.getSharePlatform());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final ShareEvent event) {
        if (!isShareRunning) {
            return;
        }
        isShareRunning = false;
        if (event == null) {
            return;
        }
        hideShareProgressDialog();
        if (event.status == ShareEvent.STATUS_SUCCESS) {
            onShareSuccess(event.type);

        } else if (event.status == ShareEvent.STATUS_CANCEL) {
            onShareCancel(event.type);
        } else {
            onShareFail(event.type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriendShareEvent event) {
        if (!isShareRunning) {
            return;
        }

        if (!isPause) {
            onFriendShareActivate(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        hideShareProgressDialog();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    private void showShareProgressDialog() {
        // The dialog from DialogUtil is created on the first call and reused afterwards; it is
        // shown again only when hidden.
        if (shareProgressDialog != null && !shareProgressDialog.isShowing()) {
            shareProgressDialog.show();
        } else if (shareProgressDialog == null) {
            shareProgressDialog = DialogUtil.showLoadingDialog(mActivity, R.string.common_loading);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so it can be called from
     * both the timer and the result paths.
     */
    private void hideShareProgressDialog() {
        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.dismiss();
        }
    }

    /**
    监听朋友分享
    */
    public abstract void onFriendShareActivate(FriendShareEvent event);

    /**
    分享失败
    */
    protected abstract void onShareFail(int platform);

    /**
    分享成功
    */
    protected abstract void onShareSuccess(int platform);

    /**
    分享取消
    */
    protected abstract void onShareCancel(int platform);


    /**
     * Called from doShare's map step with the builder passed to setShareMessageBuilder; the
     * subclass fills it there before the description swap and build.
     */
    public abstract void prepareShareMsg(ShareMessageBuilder builder);

    /**
     * 添加订阅集合
     *
     * @param disposable disposable
     */
    protected final void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

}
