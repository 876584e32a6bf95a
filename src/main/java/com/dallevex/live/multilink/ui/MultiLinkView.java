/*
 * Hosts one rendering child, a SurfaceView or a TextureView chosen in createView(), and forwards
 * its surface lifecycle to an IMultiLinkPresenter. The TextureView path wraps its SurfaceTexture
 * in a Surface held in mSurface, so the presenter gets the same created, changed and destroyed
 * calls as with a SurfaceView. Opacity is kept in mOpaque and applied to whichever child exists.
 * Detaching from the window notifies the presenter and drops it, so later callbacks go nowhere.
 */
package com.dallevex.live.multilink.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可选用 TextureView 或 SurfaceView 渲染，只用其中一个。
 * 需要真正渲染的地方， 会把对应的信息回调到业务层{@link IMultiLinkPresenter}
 *
 */
public final class MultiLinkView extends FrameLayout implements SurfaceHolder.Callback, IMultiLinkView, TextureView.SurfaceTextureListener {

    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    private Surface mSurface;
    private IMultiLinkPresenter mPresenter;
    /**
     * Defaults to opaque; a value set before createView() is applied when the child is created.
     */
    private boolean mOpaque = true;


    public MultiLinkView(@NonNull Context context) {
        super(context);
    }

    public MultiLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MultiLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void createView(int type, IMultiLinkPresenter presenter) {
        // The presenter is stored even for a type other than 0 or 1, in which case no child view
        // is added.
        mPresenter = presenter;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (type == 0) {
            mSurfaceView = new SurfaceView(this.getContext());
            mSurfaceView.getHolder().addCallback(this);
            // The surface format follows mOpaque: OPAQUE when true, TRANSLUCENT otherwise.
            mSurfaceView.getHolder().setFormat(mOpaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
            addView(mSurfaceView, params);
        } else if (type == 1) {
            mTextureView = new TextureView(this.getContext());
            addView(mTextureView, params);
            mTextureView.setSurfaceTextureListener(this);
            mTextureView.setOpaque(mOpaque);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            // The presenter is cleared after this call, so surface callbacks that arrive later are
            // ignored.
            mPresenter.onViewDestroy();
            mPresenter = null;
        }
    }

    public void onOrientationChanged(Configuration configuration) {
        // This is not an override of onConfigurationChanged, so callers must invoke it; only the
        // orientation is passed to the presenter.
        super.onConfigurationChanged(configuration);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(configuration.orientation);
        }
    }

    public void setSurfaceOpaque(boolean opaque) {
        // An unchanged value returns early; otherwise only the child that exists is updated, and
        // with no child the value waits for createView().
        if (mOpaque == opaque) {
            return;
        }

        this.mOpaque = opaque;
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().setFormat(opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
        } else if (mTextureView != null) {
            mTextureView.setOpaque(mOpaque);
        }
    }

    /****************************Surface 接口的实现**********************************************/

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mPresenter != null) {
            mPresenter.surfaceCreated(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        if (mPresenter != null) {
            mPresenter.surfaceChanged(surfaceHolder.getSurface(), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mPresenter != null) {
            mPresenter.surfaceDestroyed(surfaceHolder.getSurface());
        }
    }

    /*****************************TextureView 的实现************************************************/


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Guards against a repeated availability callback wrapping the texture in a second
        // Surface.
        if (mSurface != null) {
            return;
        }

        mSurface = new Surface(surface);
        if (mPresenter != null) {
            mPresenter.surfaceCreated(mSurface);
            // The texture's initial size only arrives here, so created and changed are reported
            // together, in the same order as the SurfaceView path.
            mPresenter.surfaceChanged(mSurface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Ignored before a Surface exists or after the presenter has been dropped.
        if (mSurface != null && mPresenter != null) {
            mPresenter.surfaceChanged(mSurface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mPresenter != null) {
            // The presenter sees the surface before it is released; mSurface may already be null
            // here.
            mPresenter.surfaceDestroyed(mSurface);
        }

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Frame updates are not forwarded to the presenter.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
