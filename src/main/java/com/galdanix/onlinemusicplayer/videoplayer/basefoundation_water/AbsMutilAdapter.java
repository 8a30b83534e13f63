/*
 * Splits a RecyclerView's rows into three consecutive parts: header rows, then content rows, then
 * footer rows, each sized by a count method the subclass supplies. getItemViewType picks the part
 * from a row's absolute position, and onCreateViewHolder dispatches on that type. onBindViewHolder
 * converts the position into an index within the part before handing it to the subclass.
 */
package com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter of three parts: header rows, content rows, footer rows. Content positions handed to the
 * subclass are relative to the content part.
 */
public abstract class AbsMutilAdapter extends AbsRecyclerViewAdapter {

    /**
     * One view type per part, so a holder built for one part is never recycled into another.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    public AbsMutilAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderItemCount()) {
            return TYPE_HEADER;
        }
        // Example with 2 headers, 5 content rows and 1 footer: positions 0 and 1 are headers, 2 to
        // 6 are content and 7 is the footer, for 8 rows in all.
        return position < getHeaderItemCount() + getContentItemCount() ? TYPE_CONTENT : TYPE_FOOTER;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderItemViewHolder(parent, viewType);
            case TYPE_CONTENT:
                return onCreateContentItemViewHolder(parent, viewType);
            // Any type other than header or content builds a footer.
            default:
                return onCreateFooterItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The base adapter's bind runs first for every row, whatever its part.
        super.onBindViewHolder(holder, position);
        // Same example: position 4 gives content 2, so content row 2; position 7 gives 5, which is
        // not below 5, so footer row 0.
        int content = position - getHeaderItemCount();
        if (content < 0) {
            // Headers start at 0, so the absolute position is already the header index.
            onBindHeaderItemViewHolder(holder, position);
        } else if (content < getContentItemCount()) {
            onBindContentItemViewHolder(holder, content);
        } else {
            onBindFooterItemViewHolder(holder, content - getContentItemCount());
        }
    }

    protected abstract int getHeaderItemCount();

    protected abstract int getContentItemCount();

    protected abstract int getFooterItemCount();

    protected abstract RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
