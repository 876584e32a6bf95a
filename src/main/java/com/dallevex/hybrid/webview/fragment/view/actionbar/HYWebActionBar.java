/*
 * Navigation bar shown above web content. The constructor inflates its layout, and setup(config,
 * style) must run afterwards to bind the child views, apply colors, set which buttons are visible,
 * set the fixed title and wire clicks to the listener. Each click handler reads mListener when the
 * click happens, so the listener can be set before or after setup. Titles come from a fixed title,
 * set by the config or setFixedTitle, and from page titles passed to onReceivedTitle, which checks
 * mFixedTitle first. The full text is kept while the displayed text is length-limited.
 */
package com.dallevex.hybrid.webview.fragment.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebStringUtil;
import com.dallevex.mtp.utils.FP;

/**
 * Web-CoreView的导航栏，导航栏提供当前页的标题情况
 */
public class HYWebActionBar extends RelativeLayout {

    private static final String TAG = "HYWebActionBar";

    /**
     * Passed to WebStringUtil to bound the text shown in mTitleView. mCurrentTitle still keeps the
     * full string.
     */
    private static final int ACTIONBAR_TITLE_MAX_LENGTH = 12;

    private TextView mTitleView;
    private ImageView mBtnBack;
    private ImageView mBtnClose;
    private ImageView mBtnShare;

    private IHYWebActionBarListener mListener;

    private ImageView mBtnRefresh;

    private String mCurrentTitle;

    private String mFixedTitle;

    private ActionBarStyle mStyle;

    public HYWebActionBar(Context context) {
        this(context, null);
    }

    public HYWebActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HYWebActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children to this RelativeLayout,
        // so findView can later look them up here.
        LayoutInflater.from(context).inflate(R.layout.actionbar_hyweb, this);
        int actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.hy_web_actionbar_height);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, actionBarHeight));
        setBackgroundColor(context.getResources().getColor(R.color.white));
    }


    public void setClickListener(IHYWebActionBarListener clickListener) {
        this.mListener = clickListener;
    }

    /**
     * Call this before the click, visibility and title methods, because the child view fields stay
     * null until findView runs. showClosBtn dereferences mBtnClose with no null check. Calling
     * setup again re-binds the same views and replaces their listeners.
     */
    public void setup(ActionBarConfigs config, ActionBarStyle style) {
        mStyle = style;
        findView();
        initContent(config, style);
        initListener();
    }

    /**
     * find view and set to member variables
     */
    private void findView() {
        mTitleView = (TextView) findViewById(R.id.actionbar_btn_title);
        mBtnBack = (ImageView) findViewById(R.id.actionbar_btn_back);
        mBtnClose = (ImageView) findViewById(R.id.actionbar_btn_close);
        mBtnShare = (ImageView) findViewById(R.id.actionbar_btn_share);
        mBtnRefresh = (ImageView) findViewById(R.id.actionbar_btn_refresh);
    }

    private void initListener() {

        mBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onRefreshBtnClick(v);
                }
            }
        });
        mBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onBackBtnClick(v);
                }
            }
        });

        mBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onCloseBtnClick(v);
                }
            }
        });

        mBtnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onShareBtnClick(v);
                }
            }
        });

    }

    /**
     * 初始化控制按钮显示
     * @param config 配置
     */
    private void initContent(ActionBarConfigs config, ActionBarStyle style) {
        // A null config also skips initTheme. No style is applied and the buttons keep their
        // layout visibility, but setup still wires the listeners.
        if (config == null) {
            return;
        }

        initTheme(style);

        mBtnShare.setVisibility(config.showShareBtn() ? VISIBLE : GONE);
        mBtnRefresh.setVisibility(config.showRefreshBtn() ? VISIBLE : GONE);
        mFixedTitle = config.getTitle();
        setFixedTitle(mFixedTitle);
    }

    /**
     * 样式初始化
     * @param style
     */
    private void initTheme(ActionBarStyle style) {

        if (style == null) {
            return;
        }

        setBackgroundColor(style.getBackgroundColor());
        // setColorFilter with a plain color tints the icon in SRC_ATOP mode, so the icon keeps its
        // shape and only its color changes.
        mBtnBack.setColorFilter(style.getBackBtnColor());
        mBtnClose.setColorFilter(style.getCloseBtnColor());
        mBtnRefresh.setColorFilter(style.getRefreshBtnColor());
        mBtnShare.setColorFilter(style.getShareBtnColor());

        if (mTitleView != null) {
            mTitleView.setTextColor(style.getTitleColor());
            mTitleView.setTextSize(style.getTitleSize());
        }
    }

    public void setNavigationBarTranslucent(boolean translucent) {
        // Translucent mode hides the whole bar with GONE, so it takes no layout space.
        setVisibility(translucent ? View.GONE : View.VISIBLE);
    }

    private String getLimitLengthTitle(final String title) {
        return WebStringUtil.checkAndInterceptWithTail(title, ACTIONBAR_TITLE_MAX_LENGTH);
    }

    public void onReceivedTitle(String title) {
        // Before setup, mTitleView is null, so titles received that early are dropped rather than
        // stored.
        if (mTitleView != null) {
            // 动态的标题，只有当固定标题为空的时候才显示
            WebLog.debug("HYWebActionBar","onReceivedTitle, title = %s", title);
            if (FP.empty(mFixedTitle)) {
                setTitle(title);
            }
        }
    }

    public void showClosBtn() {
        if (mBtnClose.getVisibility() != VISIBLE) {
            mBtnClose.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置分享按键的显示隐藏
     * @param visibility 是否显示
     */
    public void setShareBtnVisibility(boolean visibility) {
        // Changes visibility only when the shown state differs. For example, a button that is
        // INVISIBLE with visibility false gives false != false, so it stays INVISIBLE rather than
        // becoming GONE.
        if (mBtnShare != null && (mBtnShare.getVisibility() == VISIBLE) != visibility) {
            mBtnShare.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * 设置刷新按键的显示隐藏
     * @param visibility 是否显示
     */
    public void setRefreshBtnVisibility(boolean visibility) {
        if (mBtnRefresh != null && (mBtnRefresh.getVisibility() == VISIBLE) != visibility) {
            mBtnRefresh.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public String getTitle() {
        return mCurrentTitle;
    }

    /**
     * 设置页面标题
     * @param title 标题
     */
    public void setTitle(String title) {
        if (mTitleView != null) {
            // The displayed text is limited by WebStringUtil. mCurrentTitle below keeps the full
            // title, even when the view is not bound yet.
            mTitleView.setText(getLimitLengthTitle(title));
        }
        mCurrentTitle = title;

    }

    /**
     * 设置固定的标题
     * @param title 标题
     */
    public void setFixedTitle(String title) {
        mFixedTitle = title;
        setTitle(mFixedTitle);
    }

}
