/*
 * A builder gathers the photo paths, the optional list of original-image ids, the start page, the
 * delete-button flag and a request id. start then packs each of these into an Intent under the
 * EXTRA_ keys below and opens PhotoPagerActivity. The lists are copied when start runs, so later
 * changes to the caller's lists do not reach the intent.
 */
package com.renleria.foodfluency.widget.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens photos full screen, one page each. With the delete button shown, the photos left when the
 * preview closes come back as an ImageEvent on the EventBus with the id given here.
 */
public class PhotoPreview {

    /**
     * Keys under which start stores its values; whatever reads the intent must use these same
     * names.
     */
    public static final String EXTRA_PHOTOS = "PHOTOS";
    public static final String EXTRA_YUANTU = "YUANTU";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";
    public static final String EXTRA_REQUEST_ID = "REQUEST_ID";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        /**
         * Never null: it starts empty and setPhotos turns null into an empty list, so start always
         * puts a list.
         */
        private ArrayList<String> photos = new ArrayList<>();
        /**
         * Left null unless set, in which case start puts no EXTRA_YUANTU extra at all.
         */
        private ArrayList<String> yuantuList;
        /**
         * Index of the page shown first; it defaults to 0 and is not checked against the size of
         * photos here.
         */
        private int currentItem;
        private boolean showDeleteButton = true;
        /**
         * Defaults to 0 and is sent as EXTRA_REQUEST_ID.
         */
        private int id;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos == null ? new ArrayList<String>() : photos;
            return this;
        }

        /**
         * Ids of the original images, one per photo, for fetching the full-size picture.
         */
        public PhotoPreviewBuilder setYuantuList(ArrayList<String> yuantuList) {
            this.yuantuList = yuantuList;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            this.showDeleteButton = showDeleteButton;
            return this;
        }

        public PhotoPreviewBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            // A fresh copy, so the caller can keep editing its own list after start.
            intent.putStringArrayListExtra(EXTRA_PHOTOS, new ArrayList<>(photos));
            if (yuantuList != null) {
                intent.putStringArrayListExtra(EXTRA_YUANTU, new ArrayList<>(yuantuList));
            }
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            intent.putExtra(EXTRA_REQUEST_ID, id);
            activity.startActivity(intent);
        }
    }
}
