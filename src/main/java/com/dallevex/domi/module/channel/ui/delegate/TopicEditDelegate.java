/*
 * Shows a bottom dialog that lists a channel's topics (圈子) in a drag flow layout, lets the user
 * open or create a topic, and, when allowed, switches into an edit mode where deletable topics can
 * be removed through a server request. showEditDialog copies the caller's data into fields before
 * creating the dialog, and getDialogView reads those fields to build the view and fill the item
 * manager. Edit mode is not kept in a flag: it is read from the edit button's label through
 * isEditing. Every list change rebuilds the items from mTopicList, which may end with one
 * synthetic "create" entry marked addable.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.DOMI.DeleteTopicReq;
import com.duowan.DOMI.DeleteTopicRsp;
import com.duowan.DOMI.TopicInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.frame.DialogDelegate;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.dragflowlayout.ClickToDeleteItemListenerImpl;
import com.dallevex.commonlib.widget.dragflowlayout.DragAdapter;
import com.dallevex.commonlib.widget.dragflowlayout.DragFlowLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.TopicEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TopicEditDelegate extends DialogDelegate {
    /**
     * Bound used by the list rules below: up to 20 real topics; MAX_TOPIC_CNT + 2 = 22 sizes the
     * item pool and caps the list in addTopicItem.
     */
    private static int MAX_TOPIC_CNT = 20;//最大圈子數
    private long mChannelId;               //频道id
    private long mRoomId;
    private TopicEntity mCurTopicEntity;    //当前圈子
    private List<TopicEntity> mTopicList;   //圈子列表
    private TextView mEditTextView;         //编辑按钮
    private DragFlowLayout mDragflowLayout; //拖拽布局
    private DragFlowLayout.DragItemManager mItemManager;   //拖拽业务操作
    private int width = 0;
    private int height = 0;

    /**
     * Localized labels for the edit button; isEditing compares the button text with FINISH_STR, so
     * the shown label is the edit-mode state itself.
     */
    private String EDIT_STR;
    private String FINISH_STR;
    /**
     * Set true the first time edit mode is entered and never cleared here; when the label is not
     * "edit" it decides between leaving edit mode and dismissing.
     */
    private boolean mIsEditing = false;
    /**
     * Set by showEditDialog; when false the edit button is hidden, no create entry is added and
     * isEditing always returns false.
     */
    private boolean mCanEdit;

    private CompositeDisposable mCompositeDisposable;

    private OnTopicItemClickListener mTopicItemClickListener;


    public TopicEditDelegate(Activity activity) {
        super(activity);
        mTopicList = new ArrayList<>();
        EDIT_STR = ResourceUtils.getString(R.string.edit);
        FINISH_STR = ResourceUtils.getString(R.string.finish);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    protected View getDialogView() {
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_topic_edit, null);
        mEditTextView = dialogView.findViewById(R.id.tv_edit);

        // mCanEdit must be set before the view is built, since it is read only here at inflate
        // time.
        if (!mCanEdit) {
            mEditTextView.setVisibility(View.GONE);
        } else {
            mEditTextView.setVisibility(View.VISIBLE);
        }
        mEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditTextView != null) {
                    // Label "edit" means not editing, so the tap enters edit mode; any other label
                    // either leaves edit mode or, if edit mode was never entered, closes the
                    // dialog.
                    if (mEditTextView.getText().equals(EDIT_STR)) {
                        setEditTextState(false);
                        mIsEditing = true;
                    } else {
                        if (mIsEditing) {
                            setEditTextState(true);
                        } else {
                            dismiss();
                        }
                    }
                    //更新所有Item
                    mItemManager.updateAllItems();
                }
            }
        });

        mDragflowLayout = dialogView.findViewById(R.id.drag_flowLayout);
        // The close icon id is passed to the base listener so taps on it reach onDeleteClicked
        // instead of onItemClicked.
        mDragflowLayout.setOnItemClickListener(new ClickToDeleteItemListenerImpl(R.id.iv_close) {
            @Override
            protected void onItemClicked(DragFlowLayout dragFlowLayout, View view, Object o) {
                super.onItemClicked(dragFlowLayout, view, o);
                TopicEntity topicEntity = (TopicEntity) o;
                // The create entry always reports an add request; ordinary topics open and close
                // the dialog only outside edit mode, so in edit mode tapping a topic does nothing
                // here.
                if (topicEntity.addable) {
                    if (mTopicItemClickListener != null) {
                        mTopicItemClickListener.onAddTopicItemClicked();
                    }
                } else {
                    if (!isEditing()) {
                        if(mTopicItemClickListener!=null){
                            mTopicItemClickListener.onEditTopicItemClicked(topicEntity);
                        }
                        dismiss();
                    }
                }
            }

            @Override
            protected void onDeleteClicked(DragFlowLayout dragFlowLayout, View view, Object o) {
                // The network check runs first, so the toast shows even when not editing; only
                // then are edit mode and the delable flag checked.
                if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                    ToastUtil.showShort(R.string.common_no_network);
                    return;
                }

                if (isEditing()) {
                    TopicEntity topicEntity = (TopicEntity) o;
                    if (topicEntity.delable) {
                        delTopic(topicEntity);
                    }
                }
            }
        });

        mDragflowLayout.setDragAdapter(new DragAdapter<TopicEntity>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_topic;
            }

            @Override
            public void onBindData(View view, int position, TopicEntity topicEntity) {
                // The entity is stored on the view so getData can return it to the drag layout.
                view.setTag(topicEntity);

                TextView topicTextView = (TextView) view.findViewById(R.id.tv_topic_text);
                ImageView addTopicImg = (ImageView) view.findViewById(R.id.iv_add_topic);
                ImageView closeImg = (ImageView) view.findViewById(R.id.iv_close);

                if (topicEntity.addable) {
                    addTopicImg.setVisibility(View.VISIBLE);
                    topicTextView.setVisibility(View.GONE);
                    closeImg.setVisibility(View.GONE);
                } else {
                    addTopicImg.setVisibility(View.GONE);
                    topicTextView.setVisibility(View.VISIBLE);
                    TopicInfo topicInfo = topicEntity.topicInfo;
                    if (topicInfo != null) {
                        topicTextView.setText(topicInfo.sTopicName);

                        // Close icons appear only for deletable topics while editing; the create
                        // entry never shows one.
                        if (isEditing() && topicEntity.delable) {
                            closeImg.setVisibility(View.VISIBLE);
                        } else {
                            closeImg.setVisibility(View.GONE);
                        }
                    }

                    // Item views are reused, so the original text colors are cached in a tag and
                    // restored before the current-topic highlight is reapplied; without this a
                    // reused view would keep the highlight color.
                    ColorStateList defColors = (ColorStateList) topicTextView.getTag(R.id.tv_topic_text);
                    if (defColors == null) {
                        defColors = topicTextView.getTextColors();
                        topicTextView.setTag(R.id.tv_topic_text, defColors);
                    }
                    topicTextView.setTextColor(defColors);
                    if (mCurTopicEntity != null) {
                        TopicInfo curInfo = mCurTopicEntity.topicInfo;
                        // The current topic is matched by lTopicId, not by object identity, so a
                        // fresh entity for the same topic is still highlighted.
                        if (curInfo != null && topicInfo != null && topicInfo.lTopicId == curInfo.lTopicId) {
                            topicTextView.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
                        }
                    }
                }
            }

            @Override
            @NonNull
            public TopicEntity getData(View view) {
                return (TopicEntity) view.getTag();
            }
        });


        //预先准备Item View：最多圈子数 + 创建Item + 1
        mDragflowLayout.prepareItemsByCount(MAX_TOPIC_CNT + 2);

        mItemManager = mDragflowLayout.getDragItemManager();

        // The create entry is appended to mTopicList before the items are added, so it is shown
        // last.
        tryAddCreateTopicItem();

        mItemManager.addItems(mTopicList);

        return dialogView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public void showEditDialog(long channelId, long roomId, List<TopicEntity> topicEntities, TopicEntity curTopicEntity,
                               boolean canEdit, OnTopicItemClickListener listener) {
        // Sizes are computed only on the first call and reused afterwards.
        if (height == 0 || width == 0) {
            width = DensityUtil.getDisplayWidth(mActivity);
            height = DensityUtil.dip2px(mActivity, 320.0F);
        }
        mChannelId = channelId;
        mRoomId = roomId;
        mCanEdit = canEdit;
        mCurTopicEntity = curTopicEntity;
        // The caller's list is copied, not kept, so later create-entry inserts and deletions
        // change only mTopicList.
        mTopicList.clear();
        mTopicList.addAll(topicEntities);

        mTopicItemClickListener = listener;

        // All fields are assigned above before the dialog is created, because getDialogView reads
        // mCanEdit, mTopicList and mCurTopicEntity.
        Dialog dialog = createDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Passing true restores the "edit" label and grey icon, which leaves edit mode; false shows
     * the "finish" label without an icon, which enters it.
     */
    private void setEditTextState(boolean isEdit) {
        if (mEditTextView != null) {
            if (isEdit) {
                mEditTextView.setText(R.string.edit);
                mEditTextView.setTextColor(ResourceUtils.getColor(R.color.white_transparency_70_percent));
                mEditTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourceUtils.getDrawable(mActivity, R.drawable.topic_edit_grey), null);
            } else {
                mEditTextView.setText(R.string.finish);
                mEditTextView.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
                mEditTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    private boolean isEditing() {
        // Edit mode requires permission and a button whose text equals the finish label.
        return mCanEdit && mEditTextView != null && mEditTextView.getText().equals(FINISH_STR);
    }

    //删除圈子
    private void delTopic(final TopicEntity topicEntity) {
        // The request takes channel, room and topic ids from the topic itself, not from mChannelId
        // or mRoomId.
        TopicInfo topicInfo = topicEntity.topicInfo;
        if (topicInfo == null) {
            return;
        }

        // Adding the subscription to the composite lets onDestroy dispose a request still in
        // flight.
        mCompositeDisposable.add(
                NS.get(ChatInterface.class).delTopic(
                        new DeleteTopicReq(UserManager.getInstance().createRequestUserId(),
                                topicInfo.lChannelId, topicInfo.lRoomId,
                                topicInfo.lTopicId
                        )
                )
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(
                                new Consumer<DeleteTopicRsp>() {
                                    @Override
                                    public void accept(DeleteTopicRsp deleteTopicRsp) throws Exception {
                                        // Only return code 0 removes the item and notifies the
                                        // listener; otherwise the server message is toasted and
                                        // the list stays unchanged.
                                        if (deleteTopicRsp.tRetCode.iCode == 0) {
                                            delTopicItem(topicEntity);

                                            if (mTopicItemClickListener != null) {
                                                mTopicItemClickListener.onEditTopicItemDeleted(topicEntity);
                                            }
                                        } else {
                                            ToastUtil.showShort(deleteTopicRsp.tRetCode.sMsg);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }
                        )
        );
    }

    //添加圈子
    private void addTopicItem(TopicEntity topicEntity) {
        // Inserts before the last entry, which is the create entry. Example: 20 topics plus create
        // gives size 21; the insert at index 20 makes size 22, and index 21, the create entry, is
        // then removed.
        if (isEditing()) {
            int listSize = mTopicList.size();
            if (listSize > 0 && listSize < MAX_TOPIC_CNT + 2) {
                mTopicList.add(listSize - 1, topicEntity);
            }
            if (mTopicList.size() == MAX_TOPIC_CNT + 2) {
                mTopicList.remove(listSize);
            }
        }

        mItemManager.clearItems();
        mItemManager.addItems(mTopicList);
    }

    //删除圈子
    private void delTopicItem(TopicEntity topicEntity) {
        // The entity is removed from both the backing list and the layout, then the layout is
        // rebuilt from the list anyway.
        mTopicList.remove(topicEntity);
        mItemManager.removeItem(topicEntity);

        int listSize = mTopicList.size();
        // With 21 topics no create entry is added. Deleting one leaves 20 whose last item is a
        // topic, so a create entry is appended while editing.
        if (isEditing() && listSize == MAX_TOPIC_CNT) {
            if (!mTopicList.get(listSize - 1).addable) {
                TopicEntity createEntity = new TopicEntity();
                createEntity.addable = true;
                createEntity.delable = false;
                mTopicList.add(createEntity);
            }
        }

        mItemManager.clearItems();
        mItemManager.addItems(mTopicList);
    }

    //尝试增加创建圈子的Item
    private void tryAddCreateTopicItem() {
        if (!mCanEdit) {
            return;
        }

        // With 20 or fewer entries a create entry is appended, so a full 20-topic list still gets
        // one, making 21; with 21 or more none is added.
        if (mTopicList.size() <= MAX_TOPIC_CNT) {
            TopicEntity createEntity = new TopicEntity();
            createEntity.addable = true;
            createEntity.delable = false;
            mTopicList.add(createEntity);
        }

    }


    public interface OnTopicItemClickListener {
        void onAddTopicItemClicked();        //添加圈子

        void onEditTopicItemClicked(TopicEntity topicEntity);//编辑圈子

        void onEditTopicItemDeleted(TopicEntity topicEntity);//删除圈子
    }


}
