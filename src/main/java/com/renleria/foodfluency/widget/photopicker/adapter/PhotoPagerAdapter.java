/*
 * Backs a full-screen ViewPager of images, with one inflated page per entry in paths. When a list
 * of original-image keys is given, each page first looks in the disk cache for a larger variant
 * whose path swaps "MIN" for "MAX". Otherwise the page shows the small image and a button that
 * requests the original over the network. Originals fetched that way are remembered per position,
 * so a page built again later shows them without another request. A long press offers to save the
 * image to the gallery, and a tap calls onBackPressed on the hosting activity. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt on notifyDataSetChanged.
 */
package com.renleria.foodfluency.widget.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.photopicker.utils.AndroidLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private RequestManager mGlide;
    private List<String> paths = new ArrayList<>();
    private Context mContext;
    /**
     * One field is shared by all pages and overwritten by whichever page was built or fetched most
     * recently.
     */
    String savePath;
    private List<String> yuantuList;
    /**
     * This map lives as long as the adapter, so it survives pages being removed in destroyItem.
     */
    private SparseArray<String> fetchedOriginals = new SparseArray<>();

    /**
     * yuantuList may be null or empty. When present, it needs an entry for every index of paths,
     * since the button reads yuantuList.get(position).
     */
    public PhotoPagerAdapter(RequestManager glide, List<String> paths, List<String> yuantuList, Context conetxt) {
        this.paths = paths;
        this.mGlide = glide;
        this.mContext = conetxt;
        this.yuantuList=yuantuList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Context context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.__picker_picker_item_pager, container, false);
        final ImageView imageView = (ImageView)itemView.findViewById(R.id.iv_pager);
        final TextView tv_yutuan = (TextView) itemView.findViewById(R.id.tv_yuantu);
      
        // With no original keys, the page shows the given path as-is and never offers the original
        // button.
        if (yuantuList==null ||yuantuList.size()==0){
            tv_yutuan.setVisibility(View.GONE);
            if (AndroidLifecycleUtils.canLoadImage(context)) {
                savePath = paths.get(position);
                ImageLoader.load(paths.get(position), imageView);
            }
        }else {
            // For example, "a_MIN.jpg" becomes "a_MAX.jpg". String.replace swaps every occurrence,
            // and a path without "MIN" stays unchanged.
            String cotent = paths.get(position).replace("MIN", "MAX");
            // A null lookup means the large variant is not in the disk cache, so the small image
            // is shown and the button is offered.
            if (ImageLoader.getDiscCacheImage(cotent)==null){
                tv_yutuan.setVisibility(View.VISIBLE);
                String path=paths.get(position);
                savePath=path;
                
                if (AndroidLifecycleUtils.canLoadImage(context)) {
                    ImageLoader.load(path, imageView);
                }
                
            }else {
                tv_yutuan.setVisibility(View.GONE);
                savePath=cotent;

                if (AndroidLifecycleUtils.canLoadImage(context)) {
                    ImageLoader.load(cotent, imageView);
                }
            }

        }
        // fetchedOriginals keeps the original already fetched for each position, so the button stays
        // hidden for it and the original is shown again.
        String fetched = fetchedOriginals.get(position);
        // This runs after the branches above, so a remembered original replaces whichever image
        // they chose, even a cached MAX variant.
        if (fetched!=null){
            tv_yutuan.setVisibility(View.GONE);
            savePath=fetched;
            if (AndroidLifecycleUtils.canLoadImage(context)) {
                ImageLoader.load(fetched, imageView);
            }
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new IosAlertDialog(mContext).builder().setCancelable(false)
                        .setTitle("提示").setMsg("是否保存图片?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The path is recomputed from position, not taken from the shared
                                // field. This saves the cached MAX variant when present and the
                                // small image otherwise.
                                String savePath = paths.get(position);
                                String cotent = savePath.replace("MIN", "MAX");
                                if (ImageLoader.getDiscCacheImage(cotent)==null){
                                    ImageUtils.saveImageToGallery(mContext,ImageLoader.getDiscCacheImage(savePath));
                                }else {
                                    ImageUtils.saveImageToGallery(mContext,ImageLoader.getDiscCacheImage(cotent));
                                }
                            }
                        }).setNegativeButton("不了，谢谢", null).show();
                return true;
            }
        });
        tv_yutuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks below dismiss this progress dialog.
                DialogUtils.showProgressDialog(mContext);
                NetUtils.getYuantu(new HttpAsyncTask.PostFormCompleteListener() {
                    @Override
                    public void onSuccess(String res) {
                        DialogUtils.canceDialog();
                        Image1Bean bean = GsonUtil.CommonJson(res, Image1Bean.class);
                        // Recording the path by position before loading it means that if, say,
                        // page 3 is destroyed and built again, it shows this original directly.
                        fetchedOriginals.put(position, bean.getLocalPath());
                        tv_yutuan.setVisibility(View.GONE);
                        savePath=bean.getLocalPath();
                        ImageLoader.load(bean.getLocalPath(),imageView);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.warn(mContext,"获取原图失败");
                        DialogUtils.canceDialog();
                    }
                },mContext,yuantuList.get(position));
            }

        });
        
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call is skipped when the activity is already finishing, and hosts that
                // aren't an Activity ignore the tap.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        ((Activity) context).onBackPressed();
                    }
                }
            }
        });
        // PagerAdapter requires the page to be added here. The returned view is the key that
        // isViewFromObject compares and destroyItem removes.
        container.addView(itemView);

        return itemView;
    }

    private void requestYuantu() {
        
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears any Glide request tied to the removed page view.
        Glide.clear((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
