/*
 * Collects the business licence photo for company verification and gates the next steps on it. A
 * photo comes from the camera (request code 1, handled in onActivityResult) or from PhotoPicker
 * with id 12, which reports back through an EventBus ImageEvent. Both routes persist the local
 * path with SPUtils, show the preview and call uploadLicense. The upload stores the returned
 * ImageBean in SPUtils on success and clears it on error. onClickCompany3 and onClickCompany4
 * reread that stored bean and pass it as the "license" extra to the next screen, while mCurPath
 * survives recreation through onSaveInstanceState.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.PhotoSelect;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.utils.PermissionsUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyAuth2Activity extends BaseActivity {


    @BindView(R.id.ll_init)
    LinearLayout ll_init;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    TextView tv_reupload;

    int requestId = 0;

    /**
     * Bundle key for mCurPath, so a path chosen before the activity is recreated is still known
     * when the camera result arrives.
     */
    private static final String STATE_CAMERA_PATH = "camera_path";
    /**
     * Current picker selection, passed to PhotoPicker.setSelected each time the picker opens and
     * replaced wholesale on each accepted ImageEvent.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Local path of the licence photo; with the camera it is set to the path returned by
     * ImageUtils.takePhoto when the camera launches, before any result arrives, and is only acted
     * on once onActivityResult reports RESULT_OK.
     */
    String mCurPath;
    /**
     * Uploaded licence descriptor; the next-step buttons overwrite it from SPUtils rather than
     * relying on this field.
     */
    ImageBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyauth2);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Registration must happen before the picker can deliver its ImageEvent to onImageRes.
        EventBus.getDefault().register(this);
        initView();
        // Restored after initView, which rereads the saved licence path into mCurPath.
        if (savedInstanceState != null) {
            mCurPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
    }

    @Override
    public void initView() {
        tv_title.setText("企业认证");
        // Restores a previous visit: with a stored licence path the preview panel is shown,
        // otherwise the initial upload prompt.
        bean = SPUtils.getLicenseImgBean(this);
        mCurPath = SPUtils.getLicenseImg(this);
        if (TextUtil.isEmpty(mCurPath)) {
            ll_init.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.GONE);
        } else {
            ll_init.setVisibility(View.GONE);
            ll_submit.setVisibility(View.VISIBLE);
            ImageLoader.load(mCurPath, iv_content);
        }

    }

    @OnClick(R.id.iv_content)
    public void onClickContent(View view) {
        showPhotDialog();
    }


    //选择照片
    private void showPhotDialog() {
        // Offers camera or gallery; both branches end in the same handling of a new path.
        PhotoSelect photoSelect = new PhotoSelect(this);
        photoSelect.setTakePhotoListener(new PhotoSelect.TakePhotoListener() {
            @Override
            public void takePhoto() {
                // Request code 1 matches the check in onActivityResult, and the returned path is
                // kept so that handler knows which file to show and upload.
                mCurPath = ImageUtils.takePhoto(CompanyAuth2Activity.this, 1);
            }

            @Override
            public void pickPhoto() {
                // Single-photo picker with id 12; the id comes back as ImageEvent.requestId and is
                // what onImageRes filters on.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setId(12)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(CompanyAuth2Activity.this);
            }
        });
        photoSelect.show();
    }

    @OnClick(R.id.bt_upload)
    public void onClickAuth(View view) {
        showPhotDialog();
    }

    @OnClick(R.id.tv_reupload)
    public void onClickReUpload(View view) {
        // Same chooser as showPhotDialog with the same request code and picker id, so results go
        // through the same handlers.
        PhotoSelect photoSelect = new PhotoSelect(this);
        photoSelect.setTakePhotoListener(new PhotoSelect.TakePhotoListener() {
            @Override
            public void takePhoto() {
                mCurPath = ImageUtils.takePhoto(CompanyAuth2Activity.this, 1);
            }

            @Override
            public void pickPhoto() {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setId(12)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(CompanyAuth2Activity.this);
            }
        });
        photoSelect.show();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.bt_company3)
    public void onClickCompany3(View view) {
        requestId = 3;

        // Two gates: a local path must exist, and an uploaded bean must be present in SPUtils,
        // which is where the asynchronous upload records its result.
        if (TextUtil.isEmpty(mCurPath)) {
            ToastUtil.warn(this, "请先上传营业执照");
        } else {
            bean = SPUtils.getLicenseImgBean(this);
            if (bean == null) {
                ToastUtil.warn(this, "营业执照上传失败请重新上传");
            } else {
                Intent intent = new Intent(this, CompanyAuth3Activity.class);
                // The bean travels as the "license" extra, which CompanyAuth3Activity reads back
                // in its initView.
                intent.putExtra("license", bean);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.bt_company4)
    public void onClickCompany4(View view) {
        requestId = 4;

        // Same gating as onClickCompany3, but the bean is handed to CompanyAuth4Activity.
        if (TextUtil.isEmpty(mCurPath)) {
            ToastUtil.warn(this, "请先上传营业执照");
        } else {
            bean = SPUtils.getLicenseImgBean(this);
            if (bean == null) {
                ToastUtil.warn(this, "营业执照上传失败请重新上传");
            } else {
                Intent intent = new Intent();
                intent.setClass(this, CompanyAuth4Activity.class);
                intent.putExtra("license", bean);
                startActivity(intent);
            }
        }

    }

    private void uploadLicense() {
        // Shows a progress dialog, uploads the single current path and records the outcome in
        // SPUtils; both completion callbacks dismiss the dialog.
        DialogUtils.showProgressTextDialog(this,"正在上传营业执照...");
        List<String> list = new ArrayList<>();
        list.add(mCurPath);
        new MultiUploadImage(list, URLConfig.getInstance().getUpload(), this, new MultiUploadImage.CompleteListener() {
            @Override
            public void starting(int index) {

            }

            @Override
            public void complete(ImageBean[] res) {
                DialogUtils.canceDialog();
                if (res==null){
                    ToastUtil.warn(CompanyAuth2Activity.this, "上传营业执照照片失败,请重新上传");
                }else {
                    // Only one path was uploaded, so the first result is the licence; storing it
                    // in SPUtils is what lets the next-step buttons proceed.
                    bean = res[0];
                    SPUtils.setLicenseImgBean(bean, CompanyAuth2Activity.this);
                }

            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(CompanyAuth2Activity.this, "上传营业执照照片失败");
                // Clearing the stored bean makes the next-step buttons report the failed upload
                // instead of passing on a stored licence.
                SPUtils.setLicenseImgBean(null, CompanyAuth2Activity.this);
            }
        }, null).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        // Events for other picker ids, such as 11 used by CompanyAuth3Activity, and null results
        // are ignored; the MAIN thread mode is needed because the handler updates views.
        if (event.requestId != 12 || event.imgs == null)
            return;
        selectedPhotos.clear();
        selectedPhotos.addAll(event.imgs);
        // With a photo count of 1 the first entry is the chosen image.
        mCurPath = selectedPhotos.get(0);
        if (!TextUtil.isEmpty(mCurPath)) {
            // The in-memory bean is dropped because it described the previous photo.
            bean = null;

            ll_submit.setVisibility(View.VISIBLE);
            ll_init.setVisibility(View.GONE);
            ImageLoader.load(mCurPath, iv_content);
            // The path is persisted before uploading, so initView shows this photo on a later
            // visit even if the upload fails.
            SPUtils.setLicenseImg(mCurPath, this);
            uploadLicense();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path set by takePhoto so that, if the activity is recreated while the camera
        // is open, onActivityResult still has it.
        outState.putString(STATE_CAMERA_PATH, mCurPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera launched with request code 1 is handled here; gallery picks arrive
        // through onImageRes instead.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (!TextUtil.isEmpty(mCurPath)) {
                bean = null;

                ll_submit.setVisibility(View.VISIBLE);
                ll_init.setVisibility(View.GONE);
                ImageLoader.load(mCurPath, iv_content);
                SPUtils.setLicenseImg(mCurPath, this);
                uploadLicense();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; for request code 1 or 3 both storage and camera
        // permissions are rechecked before the camera is launched again, which also refreshes
        // mCurPath.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                case 3: {
                    if (PermissionsUtils.checkWriteStoragePermission(this) && PermissionsUtils.checkCameraPermission(this)) {
                        mCurPath = ImageUtils.takePhoto(this, 1);
                    }
                }
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


}
