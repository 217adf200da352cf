/*
 * Lays out the adapter positions in a fixed order: an optional header row, the data rows, an
 * optional footer row and, last, an optional load-more row. getItemCount, getItemViewType, the add
 * methods and the notify calls all build on the same three count helpers, so any position sum here
 * has to keep that order. Binding the load-more row while its status is default switches it to
 * loading and posts one request. After that, only loadMoreComplete or a tap on a failed row lets
 * it ask again. Data-row clicks are turned from adapter positions into list indexes before the
 * listener hears of them.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renleria.foodfluency.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for rows of one layout, bound in convert. Above the rows sits an optional header
 * block and below them an optional footer block and, once a load-more listener is set, a
 * load-more row that asks for the next page when it comes into view. Holders are created as the
 * subclass's K type, which may be an inner class of the adapter.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Type ids for the three extra rows; onCreateViewHolder and onBindViewHolder treat every other
     * type value as a data row.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int DATA_VIEW = 0;

    /**
     * DEFAULT means the next bind of the load-more row fires a request; LOADING, FAIL and END each
     * show one of the row's three views.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    /**
     * Data position of the row being converted.
     */
    protected int mPos;

    /**
     * Each block is a single vertical LinearLayout that takes one adapter position however many
     * views it stacks, and none while it is empty.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
        mData = new ArrayList<>();
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public void setNewData(List<T> data) {
        // A null list becomes an empty one. The given list itself is kept, not copied. The reset
        // lets the next bind of the load-more row ask for a page again.
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // Sizes are taken before addAll so the inserted range starts right after the old rows.
        // With a header, 10 rows and 5 added, the range is positions 11 to 15.
        int oldSize = mData.size();
        int oldLoadMore = getLoadMoreViewCount();
        mData.addAll(newData);
        // The load-more count goes from 0 to 1 only when a listener is set and the list was empty,
        // so the whole set is refreshed then.
        if (getLoadMoreViewCount() != oldLoadMore) {
            // The load-more row appears with the first rows.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    public List<T> getData() {
        return mData;
    }

    // ---- header and footer ----

    public void addHeaderView(View header) {
        // created marks the header going from zero children to one, the only time its row comes
        // into being. Views added later only grow the row that already exists.
        boolean created = false;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mHeaderLayout.getChildCount() == 0) {
            created = true;
        }
        mHeaderLayout.addView(header);
        if (created) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        boolean created = false;
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mFooterLayout.getChildCount() == 0) {
            created = true;
        }
        mFooterLayout.addView(footer);
        if (created) {
            // The footer row's position is right after the header and all data rows.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- clicks and load more ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A full refresh is needed because setting or clearing the listener can add or remove the
     * load-more row.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        // The row needs a listener and at least one data row, so an empty list never shows it and
        // never asks for a page.
        return mRequestLoadMoreListener != null && mData.size() > 0 ? 1 : 0;
    }

    private int getLoadMoreViewPosition() {
        // The load-more row is always last. With a header, 10 rows and a footer it sits at 12, and
        // getItemCount is 13.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        // Without the row the status is only stored. It takes effect the next time the row is
        // bound.
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * The page arrived; the next one is asked for when the load-more row is in view.
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /**
     * No more pages: the load-more row says so and asks for nothing.
     */
    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    /**
     * The page failed: the load-more row offers a retry tap.
     */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with a header, 3 rows, a footer and load-more: position 0 is the header and 1 to 3
        // are data. At 4, dataPosition 3 minus 3 is 0, which is below 1, so the footer. At 5 the
        // difference is 1, so the load-more row.
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return DATA_VIEW;
        }
        if (dataPosition - mData.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context and inflater are set again in onCreateViewHolder from the parent, so
        // creating holders does not rely on attachment.
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                return createBaseViewHolder(mFooterLayout);
            case LOADING_VIEW:
                return createLoadMoreHolder(parent);
            default:
                // The listener is set once when the holder is created. The position is read at tap
                // time, so rows inserted since still give the right index. A holder without a
                // position gives -1 minus the header count, which the range check drops.
                final K holder = createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        // The load-more row also goes through createBaseViewHolder, so it too is of type K.
        K holder = createBaseViewHolder(mLayoutInflater.inflate(R.layout.quick_load_more, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only acts after a failure. Setting DEFAULT rebinds the row, and
                // bindLoadMore then posts a new request.
                if (mLoadMoreStatus == STATUS_FAIL) {
                    setLoadMoreStatus(STATUS_DEFAULT);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Header and footer holders wrap the shared layouts, so there is nothing to bind.
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                // mPos is set before convert so convert can read the data index as well as the
                // item.
                mPos = position - getHeaderLayoutCount();
                convert(holder, mData.get(mPos));
                break;
        }
    }

    private void bindLoadMore(K holder) {
        // Marking LOADING before the request keeps later binds of the same row from asking again.
        // Posting moves the callback out of the bind pass, and the listener is checked again since
        // setOnLoadMoreListener may replace it before the post runs.
        if (mLoadMoreStatus == STATUS_DEFAULT && mRequestLoadMoreListener != null) {
            mLoadMoreStatus = STATUS_LOADING;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        // The row exists only with a listener, so DEFAULT has already turned into LOADING here,
        // and exactly one of the three views is visible.
        holder.getView(R.id.quick_loading).setVisibility(mLoadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        holder.getView(R.id.quick_load_fail).setVisibility(mLoadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        holder.getView(R.id.quick_load_end).setVisibility(mLoadMoreStatus == STATUS_END ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // When no K class is found, a plain BaseViewHolder is returned through an unchecked cast.
        Class<?> holderClass = getHolderClass();
        if (holderClass == null) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor;
            // A non-static inner class's constructor takes its enclosing instance as a hidden
            // first parameter, so this adapter is passed there. setAccessible lets private
            // constructors be used. Reflection failures surface as IllegalStateException.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    /**
     * The K type argument the subclass gives, or null when it gives none.
     */
    private Class<?> getHolderClass() {
        // Walks up from the runtime class, stopping at BaseQuickAdapter. At each level the first
        // type argument that is a Class assignable to BaseViewHolder wins. For A extends
        // BaseQuickAdapter<String, MyHolder> that is MyHolder. A type variable argument is not a
        // Class, so the search moves up and can end in null.
        Class<?> z = getClass();
        while (z != null && z != BaseQuickAdapter.class) {
            Type type = z.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            z = z.getSuperclass();
        }
        return null;
    }
}
