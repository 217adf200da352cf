/*
 * Reads the photo paths, an optional second list kept in step by index, the request id, the delete
 * flag and the start page from the intent, then pages through the photos. Deleting changes the
 * lists in place, tells the adapter and sets changed. The back arrow, the back key and deleting
 * the last photo all go through onBackPressed, which posts the ImageEvent once if anything was
 * removed.
 */
package com.renleria.foodfluency.widget.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.widget.photopicker.adapter.PhotoPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Full-screen preview started by PhotoPreview: swipe through the photos, and with the delete
 * button shown remove the one on screen. Leaving after a delete posts the photos left as an
 * ImageEvent with the caller's id.
 */
public class PhotoPagerActivity extends FragmentActivity {

    private ArrayList<String> paths;
    private ArrayList<String> yuantuList;
    private int requestId;
    /**
     * Set by a delete and cleared once the event is posted, so later back presses post nothing
     * more.
     */
    private boolean changed;
    private ViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);
        Intent intent = getIntent();
        paths = intent.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // A missing list becomes empty so the size checks, title and delete guard still work.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        yuantuList = intent.getStringArrayListExtra(PhotoPreview.EXTRA_YUANTU);
        requestId = intent.getIntExtra(PhotoPreview.EXTRA_REQUEST_ID, 0);
        boolean showDelete = intent.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true);
        int current = intent.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);

        tvTitle = (TextView) findViewById(R.id.picker_tv_title);
        findViewById(R.id.picker_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvDelete = (TextView) findViewById(R.id.picker_tv_delete);
        tvDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.picker_vp_photos);
        // The same lists are passed in and later changed in place by deleteCurrent, which then
        // calls notifyDataSetChanged.
        adapter = new PhotoPagerAdapter(Glide.with(this), paths, yuantuList, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // An out-of-range start index leaves the pager on its first page.
        if (current >= 0 && current < paths.size()) {
            viewPager.setCurrentItem(current, false);
        }
        updateTitle();
    }

    private void updateTitle() {
        // The pager index is 0-based, so the third of five photos passes 3 and 5 to the title
        // format.
        tvTitle.setText(getString(R.string.picker_preview_title, viewPager.getCurrentItem() + 1, paths.size()));
    }

    private void deleteCurrent() {
        if (paths.isEmpty()) {
            return;
        }
        int position = viewPager.getCurrentItem();
        paths.remove(position);
        // The second list loses the same index only when it is long enough to hold it.
        if (yuantuList != null && position < yuantuList.size()) {
            yuantuList.remove(position);
        }
        changed = true;
        // Deleting the last photo leaves at once; onBackPressed then posts an event whose list is
        // empty.
        if (paths.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            ImageEvent event = new ImageEvent();
            event.requestId = requestId;
            // The event carries a copy of the paths left at this moment.
            event.imgs = new ArrayList<>(paths);
            EventBus.getDefault().post(event);
            changed = false;
        }
        super.onBackPressed();
    }
}
