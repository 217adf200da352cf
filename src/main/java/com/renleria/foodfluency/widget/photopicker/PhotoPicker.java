package com.renleria.foodfluency.widget.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens the gallery picker. The chosen paths come back as an ImageEvent on the EventBus with the
 * id given here: PhotoPicker.builder().setPhotoCount(9).setId(1).setSelected(list).start(activity).
 */
public class PhotoPicker {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_REQUEST_ID = "REQUEST_ID";
    /**
     * Set by callers that read the result in onActivityResult instead of the EventBus.
     */
    public static final String EXTRA_RETURN_RESULT = "RETURN_RESULT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private int photoCount = 9;
        private boolean showCamera = true;
        private boolean previewEnabled = true;
        private ArrayList<String> selected = new ArrayList<>();
        private int id;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        /**
         * Paths already chosen; they count towards the photo count and come back unless unticked.
         */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected == null ? new ArrayList<String>() : selected;
            return this;
        }

        /**
         * The requestId of the ImageEvent that carries the result.
         */
        public PhotoPickerBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, new ArrayList<>(selected));
            intent.putExtra(EXTRA_REQUEST_ID, id);
            activity.startActivity(intent);
        }
    }
}
