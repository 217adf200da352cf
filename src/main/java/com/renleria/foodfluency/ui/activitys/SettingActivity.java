/*
 * Settings screen: shows login state, app version and the size of the "hlt/Cache" folder, and
 * handles cache clearing, login or logout, and the update check. The update path runs
 * requestNewVersion, then compareVersion, then a confirm dialog, then a permission request; the
 * permission grant calls UpdateUtils.update with updateUrl. The activity registers with EventBus
 * in onCreate to refresh the button on LoginEvent, and posts a LoginEvent itself in onDestroy
 * before unregistering.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.libary.permission.PermissionGrant;
import com.renleria.foodfluency.libary.permission.PermissionResultGrant;
import com.renleria.foodfluency.libary.permission.PermissionResultListener;
import com.renleria.foodfluency.libary.permission.PermissionUtils;
import com.renleria.foodfluency.model.bean.HltSysVersion;
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.cache.file.FileUtils;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.update.DownloadUtil;
import com.renleria.foodfluency.model.net.update.NotificationTool;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.SystemUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.UpdateUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.rl_del)
    RelativeLayout rl_del;
    @BindView(R.id.tv_version)
    TextView tv_version;
    NotificationTool notificationTool;
    /**
     * Set from the server response before compareVersion runs, and read later by the permission
     * callback.
     */
    String updateUrl;
    /**
     * Its onSuccess fires only after the permission asked for in compareVersion is granted, and
     * then starts the update.
     */
    PermissionGrant mPermissionGrant = new PermissionResultGrant(new PermissionResultListener() {
        @Override
        public void onSuccess(String message, int requestCode) {
            UpdateUtils.update(SettingActivity.this, updateUrl);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        unbinder = ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; onLoginEvent receives events
        // only between the two.
        EventBus.getDefault().register(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("设置");
        if (SPUtils.getIsLogin(this)) {
            bt_login.setText("退 出 登 陆");
        } else {
            bt_login.setText("登 陆");
        }
        tv_version.setText(SystemUtils.getAppVersion(this));
        setCacheContent();
    }

    private void setCacheContent() {
        String content;
        // The byte total divided by 1024*1024 gives megabytes, so 3145728 bytes shows as "3.0M".
        double size = FileUtils.getTotalSizeOfFilesInDir(StorageUtils.getOwnCacheDirectory(getApplicationContext(), "hlt/Cache")) / (1024 * 1024);
        content = size + "M";
        tv_length.setText(content);
    }

    @OnClick(R.id.rl_del)
    public void onClickDel(View view) {
        new IosAlertDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("提示")
                .setMsg("是否清空缓存?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageLoader.getInstance().clearDiskCache();
                        // Clears the image loader's disk cache first, then deletes the files in
                        // the app's own cache folder.
                        boolean flag = FileUtils.delAllFile(StorageUtils.getOwnCacheDirectory(getApplicationContext(), "hlt/Cache").getAbsolutePath());
                        // A false return from delAllFile is treated as success: the size label is
                        // recomputed and the success toast shown, while true shows the failure
                        // toast.
                        if (!flag) {
                            setCacheContent();
                            ToastUtil.info(SettingActivity.this, "清空缓存成功");
                        } else {
                            ToastUtil.info(SettingActivity.this, "清空缓存失败");
                        }
                    }
                })
                .setNegativeButton("不了，谢谢", null)
                .show();
    }

    @OnClick(R.id.bt_login)
    public void onClickLogin(View view) {
        // Logout resets the login flag, phone, auth status "0" and cookie, then closes; the
        // resulting onDestroy posts a LoginEvent so subscribers pick up the new state.
        if (SPUtils.getIsLogin(this)) {
            SPUtils.setIsLogin(false, this);
            SPUtils.setPhone(this, "");
            SPUtils.setAuthStatus("0", this);
            SPUtils.setCookie("", this);
            this.finish();
        } else {
            JumpUtil.go2LoginActivity(this);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    /**
     * max is the total size reported at download start; per is the last percentage sent to the
     * notification.
     */
    int max;
    int per;
    /**
     * The last parsed server version, reused by compareVersion and downloadApk.
     */
    HltSysVersion version;

    private void downloadApk() {
        if (notificationTool == null) {
            notificationTool = new NotificationTool(this);
        }
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "hlt/apk");
        DownloadUtil downloadUtil = new DownloadUtil(2, cacheDir.getAbsolutePath(), "hlt.apk", version.getUpdateUrl(), this, notificationTool);
        downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void downloadStart(int fileSize) {
                max = fileSize;
                notificationTool.sendCustomNotification();
            }

            @Override
            public void downloadProgress(int downloadedSize) {
                // Percentage of the total, e.g. 512 of 2048 gives 25. The notification is updated
                // only when the whole percent rises, not on every chunk.
                int per1 = downloadedSize * 100 / max;
                if (per1 > per) {
                    per = per1;
                    notificationTool.notifyPer(per);
                }
            }

            @Override
            public void downloadEnd() {
                // Resets the progress counters so another download starts from zero.
                max = 0;
                per = 0;
                notificationTool.notifySuccess();
                File file = new File(cacheDir.getAbsolutePath() + "/hlt.apk");
                Uri uri = Uri.fromFile(file);
                Intent installIntent = new Intent("android.intent.action.VIEW");
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(installIntent);
                notificationTool = null;
            }
        });
        // Removes any earlier copy of the target file before the download begins.
        downloadUtil.delete();
        downloadUtil.start();
    }

    int code;

    @OnClick(R.id.rl_newversion)
    public void onClickNewVersion(View view) {
        requestNewVersion();
    }

    private void compareVersion() {
        int curCode = 0;
        try {
            // If the package lookup fails, curCode stays 0, so any server code above 0 counts as
            // newer.
            curCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        L.d("SettingActivity", "versionCode:" + version.getCode() + " curCode:" + curCode);
        // An update is offered only when the server code is strictly greater; equal codes show the
        // "latest version" toast.
        if (version.getCode() > curCode) {
            String code = "有新版本, 是否更新?";
            new IosAlertDialog(this)
                    .builder()
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMsg(code)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionUtils.requestPermission(SettingActivity.this, 7, mPermissionGrant);
                        }
                    })
                    .setNegativeButton("不了，谢谢", null)
                    .show();
        } else {
            ToastUtil.info(this, "当前版本为最新版本");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Re-reads the stored login flag because the event carries no data, and resets the auth
        // status to "0" after a login.
        if (SPUtils.getIsLogin(this)) {
            bt_login.setText("退 出 登 陆");
            SPUtils.setAuthStatus("0", this);
        } else {
            bt_login.setText("登 陆");
        }
    }

    private void requestNewVersion() {
        DialogUtils.showProgressDialog(this);
        NetUtils.getNewVersion(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                version = GsonUtil.CommonJson(res, HltSysVersion.class);
                // A response that cannot be parsed stops here, with a toast and no comparison.
                if (version == null) {
                    ToastUtil.warn(SettingActivity.this, "获取版本号失败");
                    return;
                }
                // updateUrl must be set before compareVersion, because the permission callback
                // reads it later.
                updateUrl = version.getUpdateUrl();
                compareVersion();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(SettingActivity.this, "获取版本号失败");
                DialogUtils.canceDialog();
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, so subscribers, this activity among them, see the login
        // state as left by this screen.
        EventBus.getDefault().post(new LoginEvent());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so PermissionUtils can call mPermissionGrant when the request is
        // granted.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
