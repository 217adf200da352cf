/*
 * Shows the device's images in a grid backed by two lists shared with the grid adapter: photos,
 * filled from MediaStore on a background task once read permission is held, and selectedPaths,
 * seeded from the intent. Tick checks cap the selection at maxCount, and a photo from the camera
 * is put at the top and ticked if there is room. The done label follows the selection through an
 * adapter data observer, and deliver hands the selection back one of two ways before finishing.
 */
package com.renleria.foodfluency.widget.photopicker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.photopicker.adapter.PhotoGridAdapter;
import com.renleria.foodfluency.widget.photopicker.entity.Photo;
import com.renleria.foodfluency.widget.photopicker.event.OnItemCheckListener;
import com.renleria.foodfluency.widget.photopicker.event.OnPhotoClickListener;
import com.renleria.foodfluency.widget.photopicker.utils.PermissionsUtils;
import com.renleria.foodfluency.widget.picselect.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery picker started by PhotoPicker or MultiImageSelector: the device's images in a grid, up
 * to the photo count ticked, optionally a camera cell and a full-screen look at a photo.
 * "完成" posts the ticked paths as an ImageEvent, or returns them as the activity result when the
 * caller asked for one.
 */
public class PhotoPickerActivity extends FragmentActivity {

    /**
     * Also sizes each cell: screen width over 4, e.g. 1080 px gives 270 px cells.
     */
    private static final int COLUMNS = 4;
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * The camera's output path is saved in the state bundle because the activity can be recreated
     * while the camera app is in front.
     */
    private static final String STATE_CAMERA_PATH = "camera_path";
    // Paths handed to the full-screen view either side of the tapped photo.
    private static final int PREVIEW_WINDOW = 50;

    private int maxCount;
    private boolean showCamera;
    private boolean previewEnabled;
    private int requestId;
    private boolean returnResult;
    private ArrayList<String> selectedPaths;
    private final List<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private TextView tvDone;
    private TextView tvEmpty;
    /**
     * Path returned by ImageUtils.takePhoto and read when the camera result arrives; cleared once
     * the photo is added.
     */
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
        Intent intent = getIntent();
        // A count of 0 or less becomes 1, so at least one photo can always be ticked.
        maxCount = Math.max(1, intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        showCamera = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        previewEnabled = intent.getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        requestId = intent.getIntExtra(PhotoPicker.EXTRA_REQUEST_ID, 0);
        returnResult = intent.getBooleanExtra(PhotoPicker.EXTRA_RETURN_RESULT, false);
        // Passed to the adapter as the current selection; updateDone, deliver, takePhoto and the
        // camera result all read it.
        selectedPaths = intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }

        tvDone = (TextView) findViewById(R.id.picker_tv_done);
        tvEmpty = (TextView) findViewById(R.id.picker_tv_empty);
        findViewById(R.id.picker_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.picker_rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        int imageSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        adapter = new PhotoGridAdapter(Glide.with(this), photos, selectedPaths, showCamera, imageSize);
        adapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, int selectedItemCount) {
                // An untick of a ticked photo always passes; otherwise the tick passes while the
                // count is at most maxCount, e.g. with a limit of 3 a count of 4 is refused.
                if (adapter.isSelected(photo) || selectedItemCount <= maxCount) {
                    return true;
                }
                if (maxCount == 1) {
                    // With room for one, a new tick replaces the old one.
                    adapter.clearSelection();
                    return true;
                }
                ToastUtil.warn(PhotoPickerActivity.this, getString(R.string.picker_over_count, maxCount));
                return false;
            }
        });
        if (previewEnabled) {
            adapter.setOnPhotoClickListener(new OnPhotoClickListener() {
                @Override
                public void onClick(View v, int position, boolean showCamera) {
                    // With the camera cell first, grid position 5 is photos index 4.
                    preview(showCamera ? position - 1 : position);
                }
            });
        }
        adapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // onChanged is called for notifyDataSetChanged, the call this class makes when the lists
        // change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateDone();
            }
        });
        recyclerView.setAdapter(adapter);
        // Sets the label before any photos load, from the seeded selection.
        updateDone();

        // Without read permission the grid stays empty until onRequestPermissionsResult calls
        // loadPhotos.
        if (PermissionsUtils.checkReadStoragePermission(this)) {
            loadPhotos();
        }
    }

    private void updateDone() {
        tvDone.setText(getString(R.string.picker_done_count, selectedPaths.size(), maxCount));
        // With nothing ticked the label is disabled; deliver also returns early in that case.
        tvDone.setEnabled(!selectedPaths.isEmpty());
    }

    private void deliver() {
        if (selectedPaths.isEmpty()) {
            return;
        }
        // Callers that asked for a result get the list under MultiImageSelector.EXTRA_RESULT; all
        // others get an ImageEvent carrying requestId.
        if (returnResult) {
            Intent data = new Intent();
            data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(selectedPaths));
            setResult(RESULT_OK, data);
        } else {
            ImageEvent event = new ImageEvent();
            event.requestId = requestId;
            event.imgs = new ArrayList<>(selectedPaths);
            EventBus.getDefault().post(event);
        }
        finish();
    }

    private void preview(int index) {
        // A window of at most 101 paths around the tapped photo: index 120 of 400 gives 70 to 170
        // with current item 50; index 10 gives 0 to 60 with current item 10.
        int from = Math.max(0, index - PREVIEW_WINDOW);
        int to = Math.min(photos.size(), index + PREVIEW_WINDOW + 1);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = from; i < to; i++) {
            paths.add(photos.get(i).getPath());
        }
        PhotoPreview.builder().setPhotos(paths).setCurrentItem(index - from).setShowDeleteButton(false).start(this);
    }

    private void takePhoto() {
        // With a limit of one the camera is still allowed, since the camera result replaces the
        // earlier tick.
        if (selectedPaths.size() >= maxCount && maxCount > 1) {
            ToastUtil.warn(this, getString(R.string.picker_over_count, maxCount));
            return;
        }
        cameraPath = ImageUtils.takePhoto(this, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is added for another request, a cancelled shot, a lost path or a file that was
        // never written.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || TextUtils.isEmpty(cameraPath)
                || !new File(cameraPath).exists()) {
            return;
        }
        // Scanning adds the file to MediaStore so later queries list it too.
        MediaScannerConnection.scanFile(this, new String[]{cameraPath}, null, null);
        // Put first to match the newest-first order of the query; the id is 0 as it has no
        // MediaStore row yet.
        photos.add(0, new Photo(0, cameraPath));
        if (maxCount == 1) {
            selectedPaths.clear();
        }
        // When the selection is already full, the photo shows in the grid but is not ticked.
        if (selectedPaths.size() < maxCount) {
            selectedPaths.add(cameraPath);
        }
        cameraPath = null;
        tvEmpty.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, so a request is treated as granted when its first
        // permission was granted.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case PermissionsUtils.REQUEST_READ_STORAGE:
                if (granted) {
                    loadPhotos();
                } else {
                    ToastUtil.warn(this, getString(R.string.picker_no_permission));
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                break;
            // A camera or write grant retries the shot, which runs the count check in takePhoto
            // again.
            case PermissionsUtils.REQUEST_CAMERA:
            case PermissionsUtils.REQUEST_WRITE_STORAGE:
                if (granted) {
                    takePhoto();
                }
                break;
        }
    }

    private void loadPhotos() {
        new AsyncTask<Void, Void, List<Photo>>() {
            @Override
            protected List<Photo> doInBackground(Void... params) {
                return queryPhotos();
            }

            @Override
            protected void onPostExecute(List<Photo> result) {
                // Results arriving while the activity is finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                // Appended after anything already in the list, such as a camera photo added during
                // the load.
                photos.addAll(result);
                tvEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    // Newest first; files that are gone are left out.
    private List<Photo> queryPhotos() {
        List<Photo> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Only images with a size above zero are returned, newest by DATE_ADDED first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return result;
        }
        try {
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Rows whose path is empty or whose file no longer exists are skipped.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    result.add(new Photo(cursor.getInt(idColumn), path));
                }
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return result;
    }
}
