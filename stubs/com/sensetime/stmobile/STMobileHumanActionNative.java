// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): the human-action detector; it loads nothing native, keeps its models and parameters, and finds nothing in a frame.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STMobileHumanActionNative {
    /**
     * Error code for a model that cannot be found.
     */
    private static final int ERROR_FILE_NOT_FOUND = -7;
    private static final int ERROR_INVALID_HANDLE = -2;

    private boolean mCreated;
    private int mCreateConfig;
    private final List<String> mSubModels = new ArrayList<>();
    private final Map<Integer, Float> mParams = new HashMap<>();

    /**
     * Succeeds (0) when the model file exists.
     */
    public int createInstance(String modelPath, int config) {
        if (modelPath == null || !new File(modelPath).isFile()) {
            return ERROR_FILE_NOT_FOUND;
        }
        mCreated = true;
        mCreateConfig = config;
        return 0;
    }

    /**
     * Succeeds (0) when the model is in the assets.
     */
    public int createInstanceFromAssetFile(String assetPath, int config, AssetManager assets) {
        if (!assetExists(assetPath, assets)) {
            return ERROR_FILE_NOT_FOUND;
        }
        mCreated = true;
        mCreateConfig = config;
        return 0;
    }

    public int addSubModel(String modelPath) {
        if (!mCreated) {
            return ERROR_INVALID_HANDLE;
        }
        if (modelPath == null || !new File(modelPath).isFile()) {
            return ERROR_FILE_NOT_FOUND;
        }
        mSubModels.add(modelPath);
        return 0;
    }

    public int addSubModelFromAssetFile(String assetPath, AssetManager assets) {
        if (!mCreated) {
            return ERROR_INVALID_HANDLE;
        }
        if (!assetExists(assetPath, assets)) {
            return ERROR_FILE_NOT_FOUND;
        }
        mSubModels.add(assetPath);
        return 0;
    }

    public int removeSubModelByConfig(int config) {
        return mCreated ? 0 : ERROR_INVALID_HANDLE;
    }

    public int setParam(int type, float value) {
        if (!mCreated) {
            return ERROR_INVALID_HANDLE;
        }
        mParams.put(type, value);
        return 0;
    }

    /**
     * No detector runs here, so every frame gives an empty result (no face, hand or mask); null
     * before an instance is created or for no data.
     */
    public STHumanAction humanActionDetect(byte[] data, int imageFormat, long detectConfig, int stride, int width, int height) {
        if (!mCreated || data == null) {
            return null;
        }
        return new STHumanAction();
    }

    public int reset() {
        return mCreated ? 0 : ERROR_INVALID_HANDLE;
    }

    public void destroyInstance() {
        mCreated = false;
        mSubModels.clear();
        mParams.clear();
    }

    private static boolean assetExists(String assetPath, AssetManager assets) {
        if (assetPath == null || assets == null) {
            return false;
        }
        try (InputStream in = assets.open(assetPath)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
