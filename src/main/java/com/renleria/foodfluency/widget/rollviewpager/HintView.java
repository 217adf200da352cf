package com.renleria.foodfluency.widget.rollviewpager;

/**
 * 表示RollPagerView指示器的容器视图
 */
public interface HintView {
    /**
     * 初始化视图
     *
     * @param len           轮播图图片数量
     * @param defaultPosition 初始选中位置
     */
    void initView(int len, int defaultPosition);

    /**
     * 轮播图切换时被调用
     */
    void setCurrent(int position);
}
