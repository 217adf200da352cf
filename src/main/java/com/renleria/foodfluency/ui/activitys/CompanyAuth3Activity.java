/*
 * Second step of company verification: takes the uploaded business licence from the "license"
 * intent extra, collects an ID card photo and submits both. The ID card photo arrives from the
 * camera (request code 1, onActivityResult) or from PhotoPicker with id 11 through an EventBus
 * ImageEvent. Either way the path is persisted with SPUtils, the stored bean is cleared and
 * uploadImg sends the file, setting idImg and the SPUtils bean on success. onClickSubmit requires
 * a path, a ticked agreement box and an uploaded bean, then submit posts the params map as JSON
 * through NetUtils.getEnterAuth and, on success, returns home, posts a LoginEvent and finishes.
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
import com.renleria.foodfluency.app.App;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.PhotoSelect;
import com.renleria.foodfluency.widget.checkbox.SmoothCheckBox;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.utils.PermissionsUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyAuth3Activity extends BaseActivity {


    @BindView(R.id.ll_init)
    LinearLayout ll_init;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_reupload)
    TextView tv_reupload;
    @BindView(R.id.sb_papger)
    SmoothCheckBox sb_paper;

    /**
     * Licence bean handed over from the previous screen; null if the extra is missing.
     */
    ImageBean licenseImg;
    /**
     * Uploaded ID card descriptor; non-null only after a successful upload or when restored from
     * SPUtils, and it is the last gate in onClickSubmit.
     */
    ImageBean idImg;


    /**
     * Request body filled by uploadImg and onClickSubmit; as a field it keeps values from earlier
     * attempts.
     */
    HashMap<String, Object> params = new HashMap<>();
    CompanyAuth3Activity tag;

    private static final String STATE_CAMERA_PATH = "camera_path";
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Local ID card path, set when the camera launches and before its result arrives; saved across
     * recreation under STATE_CAMERA_PATH.
     */
    String mCurPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyauth3);
        unbinder = ButterKnife.bind(this);
        tag = this;
        EventBus.getDefault().register(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        initView();
        // Restored after initView, which rereads the saved ID card path into mCurPath.
        if (savedInstanceState != null) {
            mCurPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
    }

    @Override
    public void initView() {
        tv_title.setText("企业认证");
        // The licence comes only from the intent, unlike the ID card, which is restored from
        // SPUtils below.
        licenseImg = (ImageBean) getIntent().getSerializableExtra("license");
        idImg = SPUtils.getIdCardImgBean(this);
        mCurPath = SPUtils.getIdCardImg(this);
        // With a saved path the preview is loaded; without one the reupload link is hidden because
        // there is nothing to replace.
        if (!TextUtil.isEmpty(mCurPath)) {
            ImageLoader.load(mCurPath, iv_content);
        } else {
            tv_reupload.setVisibility(View.GONE);
        }
        // The preview panel is shown first even when empty; tapping the image or the reupload link
        // switches to the upload prompt.
        ll_init.setVisibility(View.GONE);
        ll_submit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_content)
    public void onClickIvContent(View view) {
        // Swaps to the upload prompt, whose bt_upload opens the photo chooser.
        ll_init.setVisibility(View.VISIBLE);
        ll_submit.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_reupload)
    public void onClickReUpload(View view) {
        ll_init.setVisibility(View.VISIBLE);
        ll_submit.setVisibility(View.GONE);
    }


    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {
        // Checks run in order: local path, agreement box, then uploaded bean, so the user is told
        // the earliest missing step.
        if (TextUtil.isEmpty(mCurPath)) {
            ToastUtil.warn(this, "请上传身份证照片");
        } else if (!sb_paper.isChecked()) {
            ToastUtil.warn(this, "请同意互粮通协议");
        } else {
            // The licence and the legalPerson value "1" are put before the idImg check, so they
            // stay in params even if this attempt stops there.
            params.put("licenseImage", licenseImg);
            params.put("legalPerson", "1");
            if (idImg == null) {
                ToastUtil.warn(this, "上传身份证照片失败,请重新上传");
            } else {
                params.put("idCardImage", idImg);
                submit();
            }

        }
    }

    private void uploadImg() {
        // Shows a progress dialog and uploads the single current path; both completion callbacks
        // dismiss the dialog.
        DialogUtils.showProgressTextDialog(this, "正在上传身份证照片...");
        List<String> list = new ArrayList<>();
        list.add(mCurPath);
        new MultiUploadImage(list, URLConfig.getInstance().getUpload(), this, new MultiUploadImage.CompleteListener() {
            @Override
            public void starting(int index) {

            }

            @Override
            public void complete(ImageBean[] res) {
                DialogUtils.canceDialog();
                if (res == null) {
                    ToastUtil.warn(CompanyAuth3Activity.this, "上传身份证照片失败,请重新上传");
                } else {
                    // Only one path was uploaded, so the first result is used; writing it to
                    // params, the field and SPUtils lets both this session and a later visit see
                    // it.
                    params.put("idCardImage", res[0]);
                    idImg = res[0];
                    SPUtils.setIdCardImgBean(res[0], CompanyAuth3Activity.this);
                }

            }

            @Override
            public void onError(String msg) {
                // Clearing the stored bean keeps a later visit from treating the failed photo as
                // uploaded.
                SPUtils.setIdCardImgBean(null, CompanyAuth3Activity.this);
                ToastUtil.warn(CompanyAuth3Activity.this, "上传身份证照片失败");
                DialogUtils.canceDialog();

            }
        }, null).start();
    }

    private void submit() {
        DialogUtils.showProgressTextDialog(this, "正在提交信息...");
        // params is turned into a JSON string with GsonUtil and sent as the request.
        NetUtils.getEnterAuth(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                ToastUtil.info(CompanyAuth3Activity.this, "提交信息成功");
                // After success the app goes home and a LoginEvent is posted for its subscribers
                // before this screen closes.
                App.getInstance().goHome();
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }

            @Override
            public void onError(String msg) {
                // Failure leaves params intact, so the user can submit again without uploading the
                // photo again.
                ToastUtil.info(CompanyAuth3Activity.this, "提交信息失败");
                DialogUtils.canceDialog();

            }
        }, GsonUtil.GsonString(params), this);
    }


    @OnClick(R.id.bt_upload)
    public void onClickAuth(View view) {
        PhotoSelect photoSelect = new PhotoSelect(this);
        photoSelect.setTakePhotoListener(new PhotoSelect.TakePhotoListener() {
            @Override
            public void takePhoto() {
                mCurPath = ImageUtils.takePhoto(CompanyAuth3Activity.this, 1);
            }

            @Override
            public void pickPhoto() {
                // Picker id 11 is what onImageRes accepts; CompanyAuth2Activity uses 12, so each
                // screen ignores the other's picks.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setId(11)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(CompanyAuth3Activity.this);
            }
        });
        photoSelect.show();
    }


    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        // Only results from this screen's picker (id 11) with a non-null list are handled; the
        // MAIN thread mode is needed because views are updated.
        if (event.requestId != 11 || event.imgs == null)
            return;
        selectedPhotos.clear();
        selectedPhotos.addAll(event.imgs);
        mCurPath = selectedPhotos.get(0);
        if (!TextUtil.isEmpty(mCurPath)) {
            // The new path is stored and the old bean cleared both in SPUtils and in memory, so
            // submission is refused until this photo's upload completes.
            SPUtils.setIdCardImg(mCurPath, this);
            SPUtils.setIdCardImgBean(null, this);
            idImg = null;
            ll_submit.setVisibility(View.VISIBLE);
            ll_init.setVisibility(View.GONE);
            ImageLoader.load(mCurPath, iv_content);
            uploadImg();
        }
    }

    @OnClick(R.id.tv_paper)
    public void onClickPaper(View vew) {
        // Opens the agreement page at BASE_URL followed by the paper_url1 string resource.
        JumpUtil.go2WebViewActivity(this, "用户认证协议",URLConfig.getInstance().BASE_URL+getString(R.string.paper_url1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path set by takePhoto so onActivityResult can still use it if the activity is
        // recreated while the camera is open.
        outState.putString(STATE_CAMERA_PATH, mCurPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera photos return here with request code 1; the handling matches onImageRes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (!TextUtil.isEmpty(mCurPath)) {
                SPUtils.setIdCardImg(mCurPath, this);
                SPUtils.setIdCardImgBean(null, this);
                idImg = null;

                ll_submit.setVisibility(View.VISIBLE);
                ll_init.setVisibility(View.GONE);
                ImageLoader.load(mCurPath, iv_content);
                uploadImg();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; for request code 1 or 3 both storage and camera
        // permissions are rechecked before the camera is launched again, refreshing mCurPath.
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
