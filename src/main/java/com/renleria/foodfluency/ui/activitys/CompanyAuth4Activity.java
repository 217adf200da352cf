/*
 * Runs the final step of a company authentication form. The user supplies two photos (sfz and
 * shouquan), ticks an agreement checkbox and submits them together with a license ImageBean taken
 * from the Intent. A photo comes either from the camera through ImageUtils.takePhoto, finishing in
 * onActivityResult, or from PhotoPicker, with ImageEvents handled in onImageRes. Both paths store
 * the local path, show a preview, clear the cached bean and start a MultiUploadImage upload whose
 * resulting bean is kept in memory and in SPUtils. onClickSubmit proceeds only when both paths,
 * both uploaded beans and the checkbox are present, then posts params as JSON.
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
import com.renleria.foodfluency.model.net.utils.L;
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

public class CompanyAuth4Activity extends BaseActivity {
  @BindView(R.id.ll_shouquan) LinearLayout ll_shouquan;
  @BindView(R.id.ll_sfz) LinearLayout ll_sfz;
  @BindView(R.id.ll_submit) LinearLayout ll_submit;
  @BindView(R.id.iv_shouqquan) ImageView iv_shouquan;
  @BindView(R.id.iv_sfz) ImageView iv_sfz;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.sb_paper) SmoothCheckBox sb_paper;
  /**
   * Server-side beans of the uploaded photos. Null means not uploaded yet, or replaced by a newer
   * photo, and onClickSubmit refuses to send in that case.
   */
  ImageBean idCard;
  ImageBean shoquan;
  /**
   * Read from the "license" Intent extra and sent unchanged as licenseImage.
   */
  ImageBean license;
  /**
   * Local paths of the chosen photos; onClickSubmit checks that each is non-empty before anything
   * else.
   */
  private String str_sfz, str_shouquan;
  private static final String STATE_SFZ_PATH = "sfz_path";
  private static final String STATE_SHOUQUAN_PATH = "shouquan_path";
  /**
   * Slot the chooser was last opened for: 1 for shouquan, 2 for sfz, and 0 until an upload button
   * is pressed.
   */
  int requestId = 0;

  /**
   * Request body for submission. The upload callbacks also write into it, and entries stay between
   * submit attempts.
   */
  HashMap<String, Object> params = new HashMap<>();
  /**
   * Current selections passed to PhotoPicker: this list for slot 1, selectedPhotos1 for slot 2.
   */
  ArrayList<String> selectedPhotos = new ArrayList<>();
  ArrayList<String> selectedPhotos1 = new ArrayList<>();
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_companyauth4);
    unbinder = ButterKnife.bind(this);
    // Registered before any photo can be picked, so ImageEvents reach onImageRes; onDestroy
    // unregisters.
    EventBus.getDefault().register(this);
    ViewColor.setColor(this, getResources().getColor(R.color.main_color));
    // Starts on the summary layout with both detail panels hidden.
    ll_sfz.setVisibility(View.GONE);
    ll_shouquan.setVisibility(View.GONE);
    ll_submit.setVisibility(View.VISIBLE);
    license = (ImageBean) getIntent().getSerializableExtra("license");
    // Paths and beans come from SPUtils, so photos chosen and uploaded earlier are still there
    // after leaving and reopening the screen.
    str_sfz = SPUtils.getIdCardImg(this);
    str_shouquan = SPUtils.getShouquan(this);

    idCard = SPUtils.getIdCardImgBean(this);
    shoquan = SPUtils.getShouquanBean(this);

    tv_title.setText("企业认证");
    if (!TextUtil.isEmpty(str_sfz)) {
      ImageLoader.load(str_sfz, iv_sfz);
    }
    if (!TextUtil.isEmpty(str_shouquan)) {
      ImageLoader.load(str_shouquan, iv_shouquan);
    }
    // Restored after the SPUtils reads, so a camera path taken before recreation is kept.
    if (savedInstanceState != null) {
      str_sfz = savedInstanceState.getString(STATE_SFZ_PATH);
      str_shouquan = savedInstanceState.getString(STATE_SHOUQUAN_PATH);
    }
  }

  @OnClick(R.id.bt_upload_sq)
  public void onClickUploadSq(View view) {
    // Set before the chooser opens, so onRequestPermissionsResult knows which slot to photograph
    // if a permission had to be granted first.
    requestId = 1;
    PhotoSelect photoSelect = new PhotoSelect(this);
    photoSelect.setTakePhotoListener(new PhotoSelect.TakePhotoListener() {
      @Override public void takePhoto() {
        // The returned path is what onActivityResult with request code 1 later shows and uploads.
        str_shouquan = ImageUtils.takePhoto(CompanyAuth4Activity.this, 1);
      }

      @Override public void pickPhoto() {
        // setId(1) makes a PhotoPicker result count as the shouquan slot; the sfz picker below
        // uses 2.
        PhotoPicker.builder().setPhotoCount(1).setId(1).setShowCamera(false).setPreviewEnabled(false).setSelected(selectedPhotos).start(CompanyAuth4Activity.this);
      }
    });
    photoSelect.show();
  }

  @OnClick(R.id.bt_upload_sfz)
  public void onClickAuth(View view) {
    requestId = 2;
    PhotoSelect photoSelect = new PhotoSelect(this);
    photoSelect.setTakePhotoListener(new PhotoSelect.TakePhotoListener() {
      @Override public void takePhoto() {
        str_sfz = ImageUtils.takePhoto(CompanyAuth4Activity.this, 2);
      }

      @Override public void pickPhoto() {
        PhotoPicker.builder().setPhotoCount(1).setId(2).setShowCamera(false).setPreviewEnabled(false).setSelected(selectedPhotos1).start(CompanyAuth4Activity.this);
      }
    });
    photoSelect.show();
  }

  @OnClick({ R.id.iv_shouqquan })
  public void onClickIvSq(View view) {
    // Tapping a thumbnail swaps the summary for the matching detail panel; onImageRes and
    // onActivityResult switch back.
    ll_submit.setVisibility(View.GONE);
    ll_shouquan.setVisibility(View.VISIBLE);
    ll_sfz.setVisibility(View.GONE);
  }

  @OnClick({ R.id.iv_sfz })
  public void onClickSfz(View view) {
    ll_submit.setVisibility(View.GONE);
    ll_shouquan.setVisibility(View.GONE);
    ll_sfz.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.bt_submit)
  public void onClickSubmit(View view) {
    // Checks run in order: local paths, checkbox, then uploaded beans. Example: an sfz photo was
    // chosen but its upload failed, so str_sfz is set and idCard is null, and the user sees the
    // upload-failed warning at the bean check.
    if (TextUtil.isEmpty(str_sfz)) {
      ToastUtil.warn(this, "请上传身份证照片");
      return;
    }
    if (TextUtil.isEmpty(str_shouquan)) {
      ToastUtil.warn(this, "请上传授权证明");
      return;
    }
    if (!sb_paper.isChecked()) {
      ToastUtil.warn(this, "请同意互粮通协议");
      return;
    }

    // These two entries are written before the bean checks, so they are already in params if an
    // early return follows.
    params.put("licenseImage", license);
    params.put("legalPerson", "2");
    if (idCard == null) {
      ToastUtil.warn(this, "身份证上传失败请重新选择照片");
      return;
    }
    params.put("idCardImage", idCard);

    if (shoquan == null) {
      ToastUtil.warn(this, "授权证明上传失败请重新选择照片");
      return;
    }

    params.put("toGrantImage", shoquan);

    DialogUtils.showProgressDialog(this);
    // subimit opens its own text progress dialog.
    subimit();
  }

  /**
   * Uploads str_sfz as a one-element list, so res[0] is the bean for that image. On success it
   * goes into params, idCard and SPUtils; a null result or an error leaves idCard null, which
   * blocks submission.
   */
  private void uploadIdCard() {
    DialogUtils.showProgressTextDialog(this, "正在上传身份证照片...");
    List<String> list = new ArrayList<>();
    list.add(str_sfz);
    new MultiUploadImage(list, URLConfig.getInstance().getUpload(), this, new MultiUploadImage.CompleteListener() {

      @Override public void starting(int index) {

      }

      @Override public void complete(ImageBean[] res) {
        DialogUtils.canceDialog();
        if (res == null) {
          ToastUtil.warn(CompanyAuth4Activity.this, "上传身份证失败,请重新上传");
        } else {
          params.put("idCardImage", res[0]);
          idCard = res[0];
          SPUtils.setIdCardImgBean(idCard, CompanyAuth4Activity.this);
        }
      }

      @Override public void onError(String msg) {
        // Clears the stored bean so a failed upload is not mistaken for a saved one on the next
        // visit.
        SPUtils.setIdCardImgBean(null, CompanyAuth4Activity.this);
        ToastUtil.warn(CompanyAuth4Activity.this, "上传身份证失败");
        DialogUtils.canceDialog();
      }
    }, null).start();
  }

  /**
   * Same flow as uploadIdCard for the shouquan photo, filling shoquan and toGrantImage.
   */
  private void uplaodShouquan() {
    DialogUtils.showProgressTextDialog(this, "正在上传授权证明...");
    List<String> list = new ArrayList<>();
    list.add(str_shouquan);

    new MultiUploadImage(list, URLConfig.getInstance().getUpload(), this, new MultiUploadImage.CompleteListener() {

      @Override public void starting(int index) {

      }

      @Override public void complete(ImageBean[] res) {
        DialogUtils.canceDialog();
        if (res == null) {
          ToastUtil.warn(CompanyAuth4Activity.this, "上传授权证明失败,请重新上传");
        } else {
          params.put("toGrantImage", res[0]);
          shoquan = res[0];
          SPUtils.setShouquanBean(shoquan, CompanyAuth4Activity.this);
        }
      }

      @Override public void onError(String msg) {
        SPUtils.setShouquanBean(null, CompanyAuth4Activity.this);
        ToastUtil.warn(CompanyAuth4Activity.this, "上传授权证明失败");
        DialogUtils.canceDialog();
      }
    }, null).start();
  }

  /**
   * Sends params serialized by GsonUtil. On success it asks App to go home, posts a LoginEvent to
   * subscribers and finishes. On failure only the dialog closes, so the user can retry with the
   * same params.
   */
  private void subimit() {
    DialogUtils.showProgressTextDialog(this, "正在提交信息...");
    NetUtils.getEnterAuth(new HttpAsyncTask.PostFormCompleteListener() {
      @Override public void onSuccess(String res) {
        ToastUtil.info(CompanyAuth4Activity.this, "提交信息成功");
        DialogUtils.canceDialog();
        App.getInstance().goHome();
        EventBus.getDefault().post(new LoginEvent());
        finish();
      }

      @Override public void onError(String msg) {
        ToastUtil.info(CompanyAuth4Activity.this, "提交信息失败");
        DialogUtils.canceDialog();
      }
    }, GsonUtil.GsonString(params), this);
  }

  @OnClick({ R.id.iv_back })
  public void onClickBack(View view) {
    finish();
  }

  /**
   * The log shows the requestId field, but the branch uses event.requestId. Only imgs.get(0) is
   * read, which matches the picker's count of one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onImageRes(ImageEvent event) {
    L.d("requestId:", "requestId:" + requestId);
    if (event.requestId == 1) {
      str_shouquan = event.imgs.get(0);
      if (!TextUtil.isEmpty(str_shouquan)) {
        SPUtils.setShouquan(str_shouquan, this);
        ImageLoader.load(str_shouquan, iv_shouquan);
        // The bean is cleared before the upload starts, so a submit during the upload cannot send
        // the old photo's bean for the new photo.
        SPUtils.setShouquanBean(null, this);
        shoquan = null;
        uplaodShouquan();
      }

    } else if (event.requestId == 2) {
      str_sfz = event.imgs.get(0);
      if (!TextUtil.isEmpty(str_sfz)) {
        SPUtils.setIdCardImg(str_sfz, this);
        ImageLoader.load(str_sfz, iv_sfz);
        SPUtils.setIdCardImgBean(null, this);
        idCard = null;
        uploadIdCard();
      }
    }
    // Returns to the summary layout whatever the event's requestId was.
    ll_submit.setVisibility(View.VISIBLE);
    ll_shouquan.setVisibility(View.GONE);
    ll_sfz.setVisibility(View.GONE);
  }

  @OnClick(R.id.tv_paper) public void onClickPaper(View vew) {
    JumpUtil.go2WebViewActivity(this, "用户认证协议", URLConfig.getInstance().BASE_URL + getString(R.string.paper_url1));
  }

  /**
   * The camera path exists only in memory after takePhoto; saving it lets onCreate restore it if
   * the activity is recreated before onActivityResult.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(STATE_SFZ_PATH, str_sfz);
    outState.putString(STATE_SHOUQUAN_PATH, str_shouquan);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    L.d("on", "onActivityResult:" + "requestCode" + requestCode + " resultCode:" + resultCode);

    // Request codes 1 and 2 match the second argument of takePhoto. Only RESULT_OK starts an
    // upload, but the layout resets either way.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      if (!TextUtil.isEmpty(str_shouquan)) {
        SPUtils.setShouquan(str_shouquan, this);
        ImageLoader.load(str_shouquan, iv_shouquan);
        SPUtils.setShouquanBean(null, this);
        shoquan = null;
        uplaodShouquan();
      }
    } else if (requestCode == 2 && resultCode == RESULT_OK) {
      if (!TextUtil.isEmpty(str_sfz)) {
        SPUtils.setIdCardImg(str_sfz, this);
        ImageLoader.load(str_sfz, iv_sfz);
        SPUtils.setIdCardImgBean(null, this);
        idCard = null;
        uploadIdCard();
      }
    }
    ll_submit.setVisibility(View.VISIBLE);
    ll_shouquan.setVisibility(View.GONE);
    ll_sfz.setVisibility(View.GONE);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Only the first grant result is checked. Codes 1 and 3 both retry the camera, provided
    // storage and camera permissions are both held now. requestId 1 retakes shouquan, and any
    // other value, including 0, retakes sfz.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      switch (requestCode) {
        case 1:
        case 3:
          if (PermissionsUtils.checkWriteStoragePermission(this) && PermissionsUtils.checkCameraPermission(this)) {
            if (requestId == 1) {
              str_shouquan = ImageUtils.takePhoto(this, 1);
            } else {
              str_sfz = ImageUtils.takePhoto(this, 2);
            }
          }
          break;
        default:
          break;
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register in onCreate, so no events are delivered after destruction.
    EventBus.getDefault().unregister(this);
  }
}
