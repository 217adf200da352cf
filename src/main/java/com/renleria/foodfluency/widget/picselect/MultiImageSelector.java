/*
 * The builder keeps camera, count, single-or-multi and already-chosen settings, and start turns
 * them into PhotoPicker extras for PhotoPickerActivity. Unless multi() is called, the maximum sent
 * is 1 whatever count was given. Preview and result return are always switched on, and the
 * original list is copied into the intent.
 */
package com.renleria.foodfluency.widget.picselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * Opens the gallery picker for an activity result: the chosen paths come back in
 * onActivityResult under EXTRA_RESULT.
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    /**
     * Defaults: the camera cell is shown and up to 9 images may be chosen.
     */
    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private boolean mMulti;
    private ArrayList<String> mOriginData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    /**
     * Lets up to count images be chosen; without it only one is.
     */
    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    /**
     * Images already chosen.
     */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        // count(5) without multi() sends 1; with multi() it sends 5.
        intent.putExtra(PhotoPicker.EXTRA_MAX_COUNT, mMulti ? mMaxCount : 1);
        intent.putExtra(PhotoPicker.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        // No EXTRA_ORIGINAL_PHOTOS extra is put when origin was never given a list.
        if (mOriginData != null) {
            intent.putStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS, new ArrayList<>(mOriginData));
        }
        intent.putExtra(PhotoPicker.EXTRA_RETURN_RESULT, true);
        // The same requestCode comes back in the caller's onActivityResult with the chosen paths.
        activity.startActivityForResult(intent, requestCode);
    }
}
