/*
 * Serializable holder of three lists: NewsBean news, ProvideAdB ads and TagBean columns. Java
 * serialization of an instance succeeds only if the element types and the list objects are
 * serializable too.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.TagBean;

import java.io.Serializable;
import java.util.List;

public class FindModel implements Serializable {
    private List<NewsBean> news;
    private List<ProvideAdB> ad;
    private List<TagBean> column;

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<ProvideAdB> getAd() {
        return ad;
    }

    public void setAd(List<ProvideAdB> ad) {
        this.ad = ad;
    }

    public List<TagBean> getColumn() {
        return column;
    }

    public void setColumn(List<TagBean> column) {
        this.column = column;
    }
}
