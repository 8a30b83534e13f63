/*
 * Renders a mixed list of objects in a RecyclerView as video rows, a loading row, or a header row,
 * choosing each row's kind from the VideoBean type string. Binding a video row fills in the title,
 * channel and publish date, and loads the thumbnail with Picasso. It then applies the presentation
 * mode set through setType, which decides the text colors, the row's popup menu and whether
 * play-queue highlighting is used. Infinite scrolling works as a handshake: binding one of the
 * last rows sets isLoading and calls the load-more listener, and the caller must later call
 * notifyDataChanged to clear the flag. getItemCount reads list directly, so setList has to run
 * before the RecyclerView queries the adapter.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.appclass_water.Prefer;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Appdata;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.VideoHolder;

import java.util.ArrayList;
import java.util.Random;

public class VideoAdapter extends AbsRecyclerViewAdapter {
    /**
     * Presentation modes passed to setType; they are compared only against the type field, never
     * against view types.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PLAY_QUEUE = 1;
    public static final int TYPE_FAVORITE_VIDEO = 2;
    public static final int TYPE_SUGGEST_LIST = 3;
    /**
     * View types returned by getItemViewType; their numbers overlap the mode constants above, but
     * the two sets are never compared with each other.
     */
    public final int TYPE_MOVIE = 0;
    public final int TYPE_LOAD = 1;
    public final int TYPE_HEADER = 2;
    private int type = 0;
    /**
     * Header layout resource, -1 when there is none; any positive value makes binding and clicks
     * treat position 0 as the header and shift the displayed rank and the clicked index by one.
     */
    private int layout_header = -1;
    private boolean isDisplayPos;
    /**
     * Play-queue highlight state: the row view currently tinted and its adapter position;
     * selectedPosition starts at 0, so the first row is highlighted until setSelectedPosition is
     * called.
     */
    private View selectedView;
    /**
     * Rank number colors, indexed directly by adapter position 0 through 9.
     */
    private int[] rainbow;
    private int selectedPosition;
    /**
     * Reused for every add-to-queue action; its action and VIDEO_DATA extra are overwritten before
     * each startService.
     */
    private Intent serviceIntent;
    private ArrayList<Object> list;
    private OnClickItemListener listener;
    private OnClickMenuListener onClickMenuListener;
    private DataHelper helper;
    /**
     * Stays true from the moment onLoadMore is requested until notifyDataChanged runs, so
     * scrolling through the last rows does not fire repeated requests.
     */
    boolean isLoading = false;
    OnLoadMoreListener loadMoreListener;
    boolean isMoreDataAvailable = true;

    public boolean isDisplayPos() {
        return isDisplayPos;
    }

    public void setDisplayPos(boolean isDisplayPos) {
        this.isDisplayPos = isDisplayPos;
    }

    public VideoAdapter(Context context) {
        super(context);
        rainbow = context.getResources().getIntArray(R.array.rainbow);
    }

    public void setLayoutHeader(int layout_header) {
        this.layout_header = layout_header;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Request more data when binding one of the last five rows
        if (position >= getItemCount() - 5 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Header and loading rows show their layouts as inflated and need no data bound.
        if (getItemViewType(position) == TYPE_HEADER) {

        } else if (getItemViewType(position) == TYPE_LOAD) {

        } else {
            // Only VideoBean entries are bound here; other objects in the list get no binding.
            if (list.get(position) instanceof VideoBean) {
                if (getItemViewType(position) == TYPE_MOVIE) {

                    final VideoHolder videoHolder = (VideoHolder) holder;
                    final VideoBean bean = (VideoBean) list.get(position);
                    if (bean.getVideoTitle() != null) {
                        videoHolder.getTitle().setText(bean.getVideoTitle());
                    }
                    if (bean.getChannelTitle() != null) {
                        videoHolder.getDescript().setText(bean.getChannelTitle());
                    }
                    if (bean.getPublishedAt() != null) {
                        videoHolder.getCount().setText(Developer.convertDate(bean.getPublishedAt(), getContext().getResources()));
                    }
                    // fit() resizes the image to the thumbnail view's measured bounds, and the
                    // placeholder shows until the image arrives.
                    Picasso.with(getContext())
                            .load(bean.getVideoThumb())
                            .placeholder(R.drawable.placeholder)
                            .fit()
                            .into(videoHolder.getThumb());
                    if (type == TYPE_SUGGEST_LIST) {
                        // Context.getColor exists only from API 23; older devices go through the
                        // Resources.getColor overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            videoHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
                            videoHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
                            videoHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));
                        } else {
                            videoHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
                            videoHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                            videoHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                        }
                    }

                    if (isDisplayPos) {
                        videoHolder.getPos().setVisibility(View.VISIBLE);
                        // With a header row the list index is already one ahead of the displayed rank
                        if (layout_header > 0) {
                            // With a header, position 1 is the first video and shows "01", and
                            // position 10 shows "10"; without one, position 0 shows "01" and
                            // position 9 shows "10".
                            videoHolder.getPos().setText(position < 10 ? "0" + position : position + "");
                        } else {
                            videoHolder.getPos().setText(position < 9 ? "0" + (position + 1) : (position + 1) + "");
                        }

                        // Positions 0 to 9 index rainbow, so the array needs at least ten colors;
                        // with a header the ranks 01 to 09 are colored and rank 10 falls to the
                        // grey branch.
                        if (position <= 9) {
                            videoHolder.getPos().setTextColor(rainbow[position]);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            videoHolder.getPos().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                        } else {
                            videoHolder.getPos().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                        }
                    }
                    // Favorites and suggestion lists share typeDefault, which picks the menu
                    // resource from type when the button is clicked.
                    switch (type) {
                        case TYPE_DEFAULT:
                            typeDefault(videoHolder, position);
                            break;
                        case TYPE_PLAY_QUEUE:
                            typePlayQueue(videoHolder, position);
                            break;
                        case TYPE_FAVORITE_VIDEO:
                            typeDefault(videoHolder, position);
                            break;
                        case TYPE_SUGGEST_LIST:
                            typeDefault(videoHolder, position);
                            break;
                    }
                    // The listener captures the bind-time position; for the row at position 3 with
                    // a header set, it receives the whole list and index 2.
                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                if (layout_header > 0) {
                                    listener.onClick(list, position - 1);
                                } else {
                                    listener.onClick(list, position);
                                }
                            }

                            // Moves the highlight in play-queue mode: the previous row gets its
                            // ripple background back and this row is tinted. Recording
                            // selectedPosition lets typePlayQueue restore the tint when views are
                            // recycled.
                            if (type == TYPE_PLAY_QUEUE) {
                                if (selectedView != null) {
                                    selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
                                }
                                selectedView = videoHolder.itemView;
                                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
                                selectedPosition = position;
                            }
                        }
                    });

                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, including header and loading entries.
        return list.size();
    }

    public void setList(ArrayList<Object> list) {
        // The adapter keeps this same list object and removes entries from it when a favorite is
        // deleted, so the caller sees those removals; call notifyDataChanged after changing the
        // list.
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A HEADER entry inflates layout_header, so setLayoutHeader must supply a real layout
        // before such an entry is shown.
        if (viewType == TYPE_LOAD) {
            View v = LayoutInflater.from(getContext())
                    .inflate(R.layout.video_row_load, parent, false);
            return new LoadHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(getContext())
                    .inflate(layout_header, parent, false);
            return new HeaderHolder(v);
        }

        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.item_youtube_video, parent, false);
        return new VideoHolder(v);

    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Wires the overflow button of a non-queue row. The popup is built fresh on each click, so its
     * menu follows whatever type holds at that moment. The position is captured at bind time and
     * refreshed whenever notifyDataSetChanged rebinds the row.
     */
    private void typeDefault(final VideoHolder holder, final int position) {
        holder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(getContext(), holder.getMoreOption());
                if (type == TYPE_DEFAULT || type == TYPE_SUGGEST_LIST) {
                    menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.add_to_favorite:
                                    // Each database action opens its own DataHelper on db.sqlite
                                    // and closes it straight after the single call.
                                    helper = new DataHelper(getContext(), "db.sqlite");
                                    helper.addToFavorite((VideoBean) list.get(position));
                                    helper.close();
                                    Toast.makeText(getContext(), "Successfully Add To Favorites", Toast.LENGTH_SHORT).show();
                                    // Roughly one click in three shows the loaded interstitial ad;
                                    // the others show the rate dialog only while Prefer reports
                                    // the app as not yet rated.
                                    if (new Random().nextInt(3) == 1) {
                                        Appdata.ShowLoadedAdmobAd(getContext());
                                    } else {
                                        if (!Prefer.isRated()) {
                                            Appdata.showrateUsdialog(getContext());
                                        }
                                    }
                                    break;
                                case R.id.add_to_play_queue:
                                    // Items are queued only when PlayBackService is already
                                    // running; otherwise nothing is sent and no toast appears,
                                    // though the menu listener below is still called.
                                    if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                                        if (serviceIntent == null) {
                                            serviceIntent = new Intent(getContext(), PlayBackService.class);
                                        }
                                        serviceIntent.setAction(PlayBackService.ADDQUEUE);
                                        serviceIntent.putExtra("VIDEO_DATA", (VideoBean) list.get(position));
                                        getContext().startService(serviceIntent);
                                        Toast.makeText(getContext(), "Successfully Add To PlayQueue", Toast.LENGTH_SHORT).show();
                                        if (new Random().nextInt(3) == 1) {
                                            Appdata.ShowLoadedAdmobAd(getContext());
                                        } else {
                                            if (!Prefer.isRated()) {
                                                Appdata.showrateUsdialog(getContext());
                                            }
                                        }
                                    }
                                    break;
                                case R.id.add_to_playlist:
                                    // This branch stores nothing itself; the onClickMenuListener
                                    // call below receives the item and can act on it.
                                    Toast.makeText(getContext(), "Successfully Add To PlayList", Toast.LENGTH_SHORT).show();
                                    if (new Random().nextInt(3) == 1) {
                                        Appdata.ShowLoadedAdmobAd(getContext());
                                    } else {
                                        if (!Prefer.isRated()) {
                                            Appdata.showrateUsdialog(getContext());
                                        }
                                    }
                                    break;
                            }
                            // Runs for every menu item after the handling above, passing the item
                            // and the current mode.
                            if (onClickMenuListener != null) {
                                onClickMenuListener.onItemClickListener(item, type);
                            }
                            return true;
                        }
                    });
                }
                if (type == TYPE_FAVORITE_VIDEO) {
                    menu.getMenuInflater().inflate(R.menu.item_favorite_menu, menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.delete_from_favorite:
                                    helper = new DataHelper(getContext(), "db.sqlite");
                                    helper.deleteVideo((VideoBean) list.get(position));
                                    helper.close();
                                    // The full refresh rebinds every row, so rows below the
                                    // removed one capture their new, smaller positions.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    break;
                                case R.id.add_to_play:
                                    if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                                        if (serviceIntent == null) {
                                            serviceIntent = new Intent(getContext(), PlayBackService.class);
                                        }
                                        serviceIntent.setAction(PlayBackService.ADDQUEUE);
                                        serviceIntent.putExtra("VIDEO_DATA", (VideoBean) list.get(position));
                                        getContext().startService(serviceIntent);
                                    }
                                    break;
                            }
                            if (onClickMenuListener != null) {
                                onClickMenuListener.onItemClickListener(item, type);
                            }
                            return true;
                        }
                    });
                }
                menu.show();
            }
        });
        holder.getFavorite().setVisibility(View.GONE);
    }

    /**
     * Play-queue rows have no overflow menu or favorite icon. Because holders are recycled, the
     * background is set in both branches so that a reused view never keeps a stale highlight. The
     * text uses the dark palette.
     */
    private void typePlayQueue(final VideoHolder holder, int position) {
        holder.getMoreOption().setVisibility(View.GONE);
        holder.getFavorite().setVisibility(View.GONE);
        if (selectedPosition == position) {
            selectedView = holder.itemView;
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
        } else {
            holder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.getTitle().setTextColor(getContext().getColor(R.color.textColorDarkPrimary));
            holder.getDescript().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
            holder.getCount().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
        } else {
            holder.getTitle().setTextColor(getContext().getResources().getColor(R.color.textColorDarkPrimary));
            holder.getDescript().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
            holder.getCount().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row kind comes from the VideoBean type string: "load" gives a loading row and "HEADER" a
        // header row. getType is dereferenced, so a VideoBean entry needs a non-null type, while
        // non-VideoBean objects always count as video rows.
        if (list.get(position) instanceof VideoBean && ((VideoBean) list.get(position)).getType().equals("load")) {
            return TYPE_LOAD;
        }
        if (list.get(position) instanceof VideoBean && ((VideoBean) list.get(position)).getType().equals("HEADER")) {
            return TYPE_HEADER;
        }
        return TYPE_MOVIE;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call after appending loaded items: it refreshes the rows and clears isLoading so the next
     * bind near the end can request more.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadDataListener) {
        this.loadMoreListener = onLoadDataListener;
    }

    public class LoadHolder extends RecyclerViewHolder {
        public LoadHolder(View view) {
            super(view);
        }
    }

    public class HeaderHolder extends RecyclerViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }

    public interface OnClickItemListener {
        /**
         * Receives the adapter's whole list and the clicked index, already shifted by one when a
         * header layout is set.
         */
        void onClick(ArrayList<Object> list, int posion);
    }

    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem id, int type);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }

    /**
     * Rebinds all rows so typePlayQueue moves the highlight; because it goes through
     * notifyDataChanged, it also clears isLoading.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataChanged();
    }
}
