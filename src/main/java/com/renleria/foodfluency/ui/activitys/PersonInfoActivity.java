/*
 * Shows and edits the user's profile: avatar, nickname and sex. On create it loads the user record
 * over the network and fills the views. A sex change is sent right away, and an edited nickname is
 * applied when a NickNameEvent arrives. A new avatar, from the camera or from a picked image, is
 * uploaded first, and the returned image value is then saved as the avatar. Every update posts the
 * shared params map as JSON, so a request also carries any keys set by earlier updates on this
 * screen.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.bean.event.NickNameEvent;
import com.renleria.foodfluency.model.bean.viewmodel.UserModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.ListSelect;
import com.renleria.foodfluency.widget.PhotoSelect;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.utils.PermissionsUtils;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterCircularImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    PorterCircularImageView iv_head;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Passed to the picker as the current selection and replaced by onImageRes with the latest
     * picked paths.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Local path of the avatar being set, either the file takePhoto returned or the first picked
     * image; uploadImg uploads exactly this path.
     */
    String mCurPath;
    /**
     * Avatar value sent under "avatar": first the loaded one, then the min value of the uploaded
     * image.
     */
    String logo;
    /**
     * Shared by all three update methods and never cleared. After changing sex and then the
     * nickname, for example, the nickname request holds both "sex" and "nikeName".
     */
    HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_info);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));

        tv_title.setText("个人资料");
        // Registered here and unregistered in onDestroy, so nickname and image events are received
        // only while this screen exists.
        EventBus.getDefault().register(this);

        // Paired with onPageEnd in onDestroy under the same page label.
        TdUtils.onPageStart(this, "个人资料");

        getUserInfo();

    }


    /**
     * Shows a progress dialog, fetches the user record and parses the JSON into UserModel. The
     * dialog closes on success and on error, and an empty body leaves the views unchanged.
     */
    public void getUserInfo() {

        DialogUtils.showProgressDialog(this);

        NetUtils.getUserInfo(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                if (!TextUtil.isEmpty(res)) {
                    UserModel model = GsonUtil.CommonJson(res, UserModel.class);
                    // mActivie is cleared in onDestroy, so a response that arrives after the
                    // screen closes does not touch its views.
                    if (mActivie) {
                        setInfoView(model);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
            }
        }, this);

    }


    /**
     * Fills the nickname and sex views and keeps the avatar in logo. The avatar image loads only
     * when that field is non-empty.
     */
    private void setInfoView(UserModel model) {
        if (!TextUtil.isEmpty(model.getAvatar())) {
            ImageLoader.load(model.getAvatar(), iv_head);
        }
        tv_nick.setText(model.getNickName());
        logo = model.getAvatar();
        // Sex is read as the string "true" for 男 (male). Any other value, for example "false",
        // shows 女 (female).
        if (model.getSex().equals("true")) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
    }


    /**
     * Offers 男/女 in a list dialog. Choosing one shows it and sends it at once through updateSex.
     */
    @OnClick(R.id.rl_sex)
    public void onClickSex(View view) {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");

        ListSelect select = new ListSelect(this, list);
        select.setListSelectListener(new ListSelect.ListSelectListener() {
            @Override
            public void select(String content, int pos) {
                tv_sex.setText(content);
                updateSex();
            }
        });
        select.show();
    }


    @OnClick(R.id.rl_img_head)
    public void onClickHead(View view) {

        // Lets the user choose the avatar source. The picker is limited to one photo, with no
        // camera entry and no preview.
        final PhotoSelect select = new PhotoSelect(this);
        select.setTakePhotoListener(new PhotoSelect.TakePhotoListener() {

            @Override
            public void takePhoto() {
                // The target file path is stored now because the camera's result intent is never
                // read; onActivityResult relies on mCurPath.
                mCurPath = ImageUtils.takePhoto(PersonInfoActivity.this, 1);
            }

            @Override
            public void pickPhoto() {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(PersonInfoActivity.this);
            }
        });
        select.show();

    }


    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }


    @OnClick(R.id.rl_nick)
    public void onClickNick(View view) {
        // Passes the current nickname to the editing screen; onNickNameRes applies a name
        // delivered by a NickNameEvent.
        JumpUtil.go2NickNameActivity(this, tv_nick.getText().toString());
    }

    /**
     * Uploads the single file at mCurPath. On success the first result's min value becomes logo
     * and updateHead saves it. On failure a warning toast appears and the avatar is not saved.
     */
    private void uploadImg() {

        DialogUtils.showProgressTextDialog(this, "正在上传头像...");

        List<String> list = new ArrayList<>();
        list.add(mCurPath);
        MultiUploadImage upload = new MultiUploadImage(list, URLConfig.getInstance().getUpload(), this, new MultiUploadImage.CompleteListener() {
            @Override
            public void complete(ImageBean[] res) {
                DialogUtils.canceDialog();
                logo = res[0].getMin();
                updateHead();
            }

            @Override
            public void starting(int index) {

            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(PersonInfoActivity.this, "上传头像失败");
                DialogUtils.canceDialog();
            }
        }, null);

        upload.start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request (code 1) with RESULT_OK is handled, so a cancelled capture keeps
        // the old avatar.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (!TextUtil.isEmpty(mCurPath)) {
                ImageLoader.load(mCurPath, iv_head);
                uploadImg();
            }
        }
    }

    @OnClick(R.id.rl_change_pwd)
    public void onClickChangePwd(View view) {
        JumpUtil.go2ChangePwd(this);
    }

    @OnClick(R.id.tv_finish)
    public void onClickFinish(View view) {
        finish();
    }

    /**
     * Shows the delivered name and saves it at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameRes(NickNameEvent event) {
        tv_nick.setText(event.name);
        updateNickName();
    }

    /**
     * A null list is ignored. Otherwise only the first path is shown and uploaded, which matches
     * the picker's one-photo limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        if (event.imgs != null) {
            selectedPhotos.clear();
            selectedPhotos.addAll(event.imgs);
            mCurPath = event.imgs.get(0);
            ImageLoader.load(mCurPath, iv_head);
            uploadImg();
        }
    }

    /**
     * Saves logo as the avatar. The dialog closes and a toast reports the outcome either way.
     */
    private void updateHead() {
        DialogUtils.showProgressTextDialog(this, "正在提交信息...");
        params.put("avatar", logo);
        NetUtils.getUpdateInfo(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(PersonInfoActivity.this, "修改头像成功");
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(PersonInfoActivity.this, msg);
            }
        }, this, GsonUtil.GsonString(params));

    }

    /**
     * Sends the shown nickname under the key "nikeName". The dialog closes on both outcomes, and
     * an error toast shows the server message.
     */
    private void updateNickName() {
        params.put("nikeName", tv_nick.getText().toString());
        DialogUtils.showProgressTextDialog(this, "正在修改昵称...");

        NetUtils.getUpdateInfo(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(PersonInfoActivity.this, "修改成功");
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(PersonInfoActivity.this, msg);
            }
        }, this, GsonUtil.GsonString(params));
    }

    /**
     * Maps the shown sex to the sent value: 男 sends "1" and anything else sends "0". It then posts
     * the whole params map.
     */
    private void updateSex() {
        if (tv_sex.getText().toString().equals("男")) {
            params.put("sex", "1");
        } else {
            params.put("sex", "0");
        }

        DialogUtils.showProgressTextDialog(this, "正在修改性别..");
        NetUtils.getUpdateInfo(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(PersonInfoActivity.this, "资料修改成功");
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(PersonInfoActivity.this, msg);
            }
        }, this, GsonUtil.GsonString(params));

    }


    /**
     * Codes 1 and 3 both retry the camera, and only when the first result is granted and both
     * storage and camera permissions are now held. Other codes and denials do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                case 3:
                    if (PermissionsUtils.checkWriteStoragePermission(this) && PermissionsUtils.checkCameraPermission(this)) {
                        mCurPath = ImageUtils.takePhoto(this, 1);
                    }
                    break;
            }
        }
    }


    /**
     * Marks the screen inactive so that late callbacks skip view updates, posts a LoginEvent to
     * other subscribers, and then unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        TdUtils.onPageEnd(this, "个人资料");
        mActivie = false;
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
