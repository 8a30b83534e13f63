/*
 * Shows VideoBean items in a RecyclerView as fixed-height cards with a title and a Picasso-loaded
 * thumbnail, reports taps through OnClickItemListener and asks for more data through
 * OnLoadMoreListener when binding reaches the end of the list. Binding near the end sets
 * isLoading, which blocks further requests until the caller appends items and calls
 * notifyDataChanged; setMoreDataAvailable(false) stops requests entirely. The caller supplies the
 * list with setList and owns its contents. FilmHolder gets its views through ButterKnife, and
 * FilmHolder_ViewBinding assigns and clears the same two fields by id.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;

import java.util.ArrayList;

public class FilmAdapter extends AbsRecyclerViewAdapter {

    /**
     * Held by reference, so appending to the caller's list and then calling notifyDataChanged is
     * how new pages appear; null counts as empty.
     */
    private ArrayList<VideoBean> list;
    OnLoadMoreListener loadMoreListener;
    OnClickItemListener listener;
    /**
     * isLoading stays true from a load request until notifyDataChanged; isMoreDataAvailable must
     * be true for any request.
     */
    boolean isLoading = false,isMoreDataAvailable = true;
    /**
     * Built once and set on every inflated item view, so all cards share one height and one
     * margin.
     */
    private RelativeLayout.LayoutParams params;

    public FilmAdapter(Context context) {
        super(context);
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.item_content_margin);
        // Each item is half the screen width tall. Integer division truncates, so a 1081 px wide
        // screen gives 540 px.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,Developer.getWidthScreen(context)/2);
        params.setMargins(margin,margin,margin,margin);

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_film_dev, parent, false);
        // Replaces the params from the layout file with the shared fixed-height ones.
        view.setLayoutParams(params);
        return new FilmHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Requests more when binding one of the last two positions: with 20 items, binding
        // position 18 or 19 calls onLoadMore once, and later binds skip it while isLoading is
        // true.
        if (position >= getItemCount() - 2 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        FilmHolder filmHolder = (FilmHolder) holder;
        filmHolder.getTitle().setText(list.get(position).getVideoTitle());
        Picasso.with(getContext())
                .load(list.get(position).getVideoThumb())
                .placeholder(R.drawable.placeholder_square)
                .fit()
                .into(filmHolder.getThumb());
        // A new listener is set on each bind and captures the bind-time position; the receiver
        // gets the whole list and reads the item itself.
        filmHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClickListener(list,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class FilmHolder extends RecyclerViewHolder {
        @BindView(R.id.film_thumb)
        protected RoundedImageView thumb;
        @BindView(R.id.film_title)
        protected AppCompatTextView title;

        public FilmHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public AppCompatTextView getTitle() {
            return title;
        }

        public RoundedImageView getThumb() {
            return thumb;
        }
    }

    public static class FilmHolder_ViewBinding implements Unbinder {
        private FilmHolder target;

        @UiThread
        public FilmHolder_ViewBinding(FilmHolder target, View source) {
            this.target = target;

            target.thumb = Utils.findRequiredViewAsType(source, R.id.film_thumb, "field 'thumb'", RoundedImageView.class);
            target.title = Utils.findRequiredViewAsType(source, R.id.film_title, "field 'title'", AppCompatTextView.class);
        }

        @CallSuper
        @Override
        public void unbind() {
            FilmHolder target = this.target;
            // A second unbind throws, since target is set to null on the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.thumb = null;
            target.title = null;
        }
    }

    /**
     * Notifies first and then clears isLoading, so a bind near the end can request the next page
     * again.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnClickItemListener {
        void onItemClickListener(ArrayList<VideoBean> list, int position);
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; call notifyDataChanged after setting or replacing the list.
     */
    public void setList(ArrayList<VideoBean> list) {
        this.list = list;
    }
}
