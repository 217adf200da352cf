/*
 * Binds a Product to a self-sale row: name, price, remarks, logo, location and a stock section
 * whose parts depend on the stock status. setData first picks which stock views are visible from
 * the status code. It then derives remaining stock from the stock string and the stock surplus and
 * shows it as text. When total stock is non-zero, it also shows that amount as a fraction on a
 * GacProgressBar configured by initProgress. Empty strings become a single space, a fixed text or
 * a placeholder image rather than being left unset.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.progressbar.GacProgressBar;
import com.renleria.foodfluency.widget.progressbar.ProgressBarConfig;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class SelfSellHolder extends BaseViewHolder<Product> {
    TextView tv_price = $(R.id.tv_price);
    TextView tv_remark1 = $(R.id.tv_remark1);
    ImageView iv_logo = $(R.id.iv_logo);
    TextView tv_name = $(R.id.tv_name);
    TextView tv_remark2 = $(R.id.tv_remark2);
    ImageView iv_state = $(R.id.iv_state);
    TextView tv_total_stock = $(R.id.tv_total_stock);
    TextView tv_cur_stock = $(R.id.tv_cur_stock);
    GacProgressBar progress = $(R.id.progress);
    TextView tv_stock_comment = $(R.id.tv_stock_comment);
    TextView tv_location = $(R.id.tv_location);
    public SelfSellHolder(ViewGroup parent) {
        super(parent, R.layout.item_self_sell);
    }

    @Override
    public void setData(Product data) {
        if (TextUtil.isEmpty(data.getName())){
            tv_name.setText("暂无数据");
        }else{
            tv_name.setText(data.getName());
        }

        //价格：-1显示议价
        if (!TextUtil.isEmpty(data.getPrice())){
            // The price is compared as text, so only the exact string -1 gets the fixed label
            // instead of a number.
            if (data.getPrice().equals("-1")){
                tv_price.setText("议价");
            }else{
                String priceStr="";
                if (!TextUtil.isEmpty(data.getPriceUnit())){
                    priceStr = data.getPriceUnit();
                }
                tv_price.setText(data.getPrice()+priceStr);
            }

        }else{
            tv_price.setText(" ");
        }

        if (TextUtil.isEmpty(data.getRemark1())){
            tv_remark1.setText(" ");
        }else{
            tv_remark1.setText(data.getRemark1());
        }
        if (TextUtil.isEmpty(data.getRemark2())){
            tv_remark2.setText(" ");
        }else{
            tv_remark2.setText(data.getRemark2());
        }

        if (!TextUtil.isEmpty(data.getLogo())){
            ImageLoader.load(data.getLogo(),iv_logo);
        }else {//没有网络图片显示本地图片占位
            iv_logo.setImageResource(R.mipmap.ic_holder_load);
        }

        //库存类型[1=现货2=预售3=补货中4=售罄]
        if (data.getStockStatus() == 1){
            // Status 1 is the only branch that shows the progress bar and remaining stock.
            // Statuses 2 to 4 swap them for the stock comment, and any other value hides all four
            // stock views, leaving tv_total_stock as the layout has it.
            iv_state.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            tv_cur_stock.setVisibility(View.VISIBLE);
            tv_stock_comment.setVisibility(View.GONE);
            iv_state.setImageResource(R.mipmap.ic_xianhuo);
        }else if (data.getStockStatus() == 2){
            iv_state.setVisibility(View.VISIBLE);
             tv_stock_comment.setVisibility(View.VISIBLE);
            tv_cur_stock.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            iv_state.setImageResource(R.mipmap.ic_yushou);
        }else if (data.getStockStatus() == 3){
            iv_state.setVisibility(View.VISIBLE);
            tv_cur_stock.setVisibility(View.GONE);
            tv_stock_comment.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            iv_state.setImageResource(R.mipmap.ic_buhuo);
        }else if (data.getStockStatus() == 4){
            iv_state.setVisibility(View.VISIBLE);
            tv_cur_stock.setVisibility(View.GONE);
            tv_stock_comment.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            iv_state.setImageResource(R.mipmap.ic_shouqin);
        }else {
            tv_stock_comment.setVisibility(View.GONE);
            tv_cur_stock.setVisibility(View.GONE);
            iv_state.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }

        float totalStock=0;
        if (!TextUtil.isEmpty(data.getStock())){
            // The stock string must parse as a float; Float.parseFloat throws
            // NumberFormatException otherwise.
            totalStock = Float.parseFloat(data.getStock());
        }
        float stockSurplus = data.getStockSurplus();
        // Remaining stock is total minus stock surplus, clamped at zero: stock 200 with surplus 50
        // gives 150, and surplus 250 gives 0.
        float curStock = totalStock-stockSurplus;
        if (curStock<0){
            curStock=0;
        }

        // Float concatenation prints a decimal, so 200 with unit kg shows 200.0kg.
        tv_total_stock.setText(totalStock+data.getStockUnit());
        tv_cur_stock.setText("剩余"+curStock+data.getStockUnit());

        // A zero total skips the progress bar, so no 0/0 ratio is computed. The status block above
        // decides whether the comment text set here is visible.
        if (totalStock !=0){
            // The fraction drives the bar, and the label is that fraction times 100: 150 of 200
            // gives 0.75 and 75.0%.
            float percent = curStock/totalStock;
            initProgress(progress,percent,percent*100+"%");

        }else{ //总库存为0 显示文本库存描述
            if (TextUtil.isEmpty(data.getStockComment())){
                tv_stock_comment.setText(" ");
            }else{
                tv_stock_comment.setText(data.getStockComment());
            }

        }
        if (TextUtil.isEmpty(data.getPlace())){
            tv_location.setText(" ");
        }else{
            tv_location.setText(data.getPlace());
        }

    }

    /**
     * A fresh config is built on every bind, so each row's bar gets its own percent and label.
     * Percent is the fraction computed in setData, not a 0–100 value, and the colours are passed
     * as resource ids.
     */
    private void initProgress(GacProgressBar progress,float percent,String text) {
        ProgressBarConfig config =new ProgressBarConfig.Builder()
                .setAnimation(true)
                .setBackgroudColor(R.color.divider_color)
                .setForegroundColor(R.color.red)
                .setTextColor(R.color.white)
                .setTextSize(10)
                .setPercent(percent)
                .setDescriptionText(text)
                .setRoundRect(true)
                .build();
        progress.setProgressBarConfig(config);
    }
}
