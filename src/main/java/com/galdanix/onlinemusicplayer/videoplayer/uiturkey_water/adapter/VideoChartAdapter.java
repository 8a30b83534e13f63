/*
 * Binds a mixed list of VideoBean rows to a RecyclerView. A bean's type string marks it as a
 * header spacer or a loading row, and every other row is shown as a video card with thumbnail,
 * title, channel and date. The mode set through setType decides each card's styling and which
 * popup menu its overflow button opens. Menu actions write favorites through DataHelper or send
 * the video to PlayBackService in an Intent, then pass the MenuItem and mode to
 * OnClickMenuListener. Binding near the end of the list calls OnLoadMoreListener once, until
 * notifyDataChanged clears the loading flag; setList must be called before the RecyclerView first
 * asks for the item count.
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
import android.widget.TextView;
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

public class VideoChartAdapter extends AbsRecyclerViewAdapter {
    /**
     * List modes passed to setType; they share numeric values with the view-type fields TYPE_LOAD
     * and TYPE_HEADER but are only ever compared against type, never against view types.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FAVORITE_VIDEO = 2;
    public static final int TYPE_PLAY_QUEUE = 1;
    public static final int TYPE_SUGGEST_LIST = 3;
    /**
     * Recreated for each favorite add or delete and closed right after, so no database stays open
     * between menu actions.
     */
    private DataHelper helper;
    /**
     * When true, each video card shows its position number, coloured from rainbow for positions 0
     * to 9.
     */
    private boolean isDisplayPos;
    /**
     * When true, item clicks report the adapter position minus one to OnClickItemListener.
     */
    private boolean isHasHeader;
    private ArrayList<Object> list;
    private OnClickItemListener listener;
    OnLoadMoreListener loadMoreListener;
    private OnClickMenuListener onClickMenuListener;
    /**
     * Created lazily on the first queue action and then reused; its action and VIDEO_DATA extra
     * are overwritten before each startService.
     */
    private Intent serviceIntent;
    private int type = 0;
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder: 0 is a video card,
     * 1 a loading row, 2 a header spacer.
     */
    public final int TYPE_MOVIE;
    public final int TYPE_LOAD;
    public final int TYPE_HEADER;
    /**
     * isLoading blocks repeat load-more calls until notifyDataChanged resets it;
     * isMoreDataAvailable, set by the caller, stops them while it is false.
     */
    boolean isLoading;
    boolean isMoreDataAvailable;
    /**
     * Colours read from R.array.rainbow, indexed by positions 0 to 9.
     */
    private int[] rainbow;

    public boolean isDisplayPos() {
        return this.isDisplayPos;
    }

    public void setDisplayPos(boolean isDisplayPos) {
        this.isDisplayPos = isDisplayPos;
    }

    public void setIsHasHeader(boolean isHasHeader) {
        this.isHasHeader = isHasHeader;
    }

    public class LoadHolder extends RecyclerViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }

    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem menuItem, int type);
    }

    public class HeaderHolder extends RecyclerViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Captures the index at bind time; the listener receives the whole backing list so it can look
     * up the row itself.
     */
    class ItemClickListener implements View.OnClickListener {
        final int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (VideoChartAdapter.this.listener != null) {
                VideoChartAdapter.this.listener.onClick(VideoChartAdapter.this.list, this.position);
            }
        }
    }

    /**
     * Opens the overflow popup for one card; position is the raw adapter position, and both menu
     * handlers use it directly as the list index.
     */
    class MoreOptionClickListener implements View.OnClickListener {
        final VideoHolder holder;
        final int position;

        class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            VideoMenuItemClickListener() {
            }

            /**
             * Each action shows a toast, then with even odds shows an ad, and otherwise shows the
             * rating dialog if Prefer.isRated is false. Add to playlist does nothing here beyond
             * that toast; any further handling rests with onClickMenuListener. When its ad branch
             * is skipped and the app is rated, that case falls through to default.
             */
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.add_to_favorite:
                        VideoChartAdapter.this.helper = new DataHelper(VideoChartAdapter.this.getContext(), "db.sqlite");
                        VideoChartAdapter.this.helper.addToFavorite((VideoBean) VideoChartAdapter.this.list.get(MoreOptionClickListener.this.position));
                        VideoChartAdapter.this.helper.close();
                        Toast.makeText(VideoChartAdapter.this.getContext(), "Successfully Add To Favorites", Toast.LENGTH_SHORT).show();
                        // nextInt(2) returns 0 or 1, so the ad branch runs about half the time.
                        if (new Random().nextInt(2) == 1) {
                            Appdata.ShowLoadedAdmobAd(VideoChartAdapter.this.getContext());
                            break;
                        } else if (!Prefer.isRated()) {
                            Appdata.showrateUsdialog(VideoChartAdapter.this.getContext());
                        }
                        break;
                    case R.id.add_to_play_queue:
                        // The video is queued and the toast shown only when
                        // Developer.isRunningService reports true for PlayBackService; otherwise
                        // the item only notifies onClickMenuListener.
                        if (Developer.isRunningService(VideoChartAdapter.this.getContext(), PlayBackService.class)) {
                            if (VideoChartAdapter.this.serviceIntent == null) {
                                VideoChartAdapter.this.serviceIntent = new Intent(VideoChartAdapter.this.getContext(), PlayBackService.class);
                            }
                            VideoChartAdapter.this.serviceIntent.setAction(PlayBackService.ADDQUEUE);
                            VideoChartAdapter.this.serviceIntent.putExtra("VIDEO_DATA", (VideoBean) VideoChartAdapter.this.list.get(MoreOptionClickListener.this.position));
                            VideoChartAdapter.this.getContext().startService(VideoChartAdapter.this.serviceIntent);
                            Toast.makeText(VideoChartAdapter.this.getContext(), "Successfully Add To PlayQueue", Toast.LENGTH_SHORT).show();
                            if (new Random().nextInt(2) == 1) {
                                Appdata.ShowLoadedAdmobAd(VideoChartAdapter.this.getContext());
                                break;
                            } else if (!Prefer.isRated()) {
                                Appdata.showrateUsdialog(VideoChartAdapter.this.getContext());
                                break;
                            }
                        }
                        break;
                    case R.id.add_to_playlist:
                        Toast.makeText(VideoChartAdapter.this.getContext(), "Successfully Add To PlayList", Toast.LENGTH_SHORT).show();
                        if (new Random().nextInt(2) == 1) {
                            Appdata.ShowLoadedAdmobAd(VideoChartAdapter.this.getContext());
                            break;
                        } else if (!Prefer.isRated()) {
                            Appdata.showrateUsdialog(VideoChartAdapter.this.getContext());
                            break;
                        }
                    default:
                        break;
                }
                // Runs after every menu item, handled or not, passing the current list mode.
                if (VideoChartAdapter.this.onClickMenuListener != null) {
                    VideoChartAdapter.this.onClickMenuListener.onItemClickListener(item, VideoChartAdapter.this.type);
                }
                return true;
            }
        }

        class FavoriteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            FavoriteMenuItemClickListener() {
            }

            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Same queue request as add_to_play_queue in the video menu, with no toast, ad
                    // or rating prompt.
                    case R.id.add_to_play:
                        if (Developer.isRunningService(VideoChartAdapter.this.getContext(), PlayBackService.class)) {
                            if (VideoChartAdapter.this.serviceIntent == null) {
                                VideoChartAdapter.this.serviceIntent = new Intent(VideoChartAdapter.this.getContext(), PlayBackService.class);
                            }
                            VideoChartAdapter.this.serviceIntent.setAction(PlayBackService.ADDQUEUE);
                            VideoChartAdapter.this.serviceIntent.putExtra("VIDEO_DATA", (VideoBean) VideoChartAdapter.this.list.get(MoreOptionClickListener.this.position));
                            VideoChartAdapter.this.getContext().startService(VideoChartAdapter.this.serviceIntent);
                        }
                        break;
                    case R.id.delete_from_favorite:
                        VideoChartAdapter.this.helper = new DataHelper(VideoChartAdapter.this.getContext(), "db.sqlite");
                        VideoChartAdapter.this.helper.deleteVideo((VideoBean) VideoChartAdapter.this.list.get(MoreOptionClickListener.this.position));
                        VideoChartAdapter.this.helper.close();
                        // The row is deleted from the database first, then from the list;
                        // notifyDataSetChanged rebinds every card so the cards after it get their
                        // shifted positions.
                        VideoChartAdapter.this.list.remove(MoreOptionClickListener.this.position);
                        VideoChartAdapter.this.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                if (VideoChartAdapter.this.onClickMenuListener != null) {
                    VideoChartAdapter.this.onClickMenuListener.onItemClickListener(item, VideoChartAdapter.this.type);
                }
                return true;
            }
        }

        MoreOptionClickListener(VideoHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Anchored to the card's more-option view. Play-queue mode hides that view in
            // typePlayQueue, so only default, suggest and favorite modes reach here, and each of
            // them gets a menu.
            PopupMenu menu = new PopupMenu(VideoChartAdapter.this.getContext(), this.holder.getMoreOption());
            if (VideoChartAdapter.this.type == TYPE_DEFAULT || VideoChartAdapter.this.type == TYPE_SUGGEST_LIST) {
                menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new VideoMenuItemClickListener());
            }
            if (VideoChartAdapter.this.type == TYPE_FAVORITE_VIDEO) {
                menu.getMenuInflater().inflate(R.menu.item_favorite_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new FavoriteMenuItemClickListener());
            }
            menu.show();
        }
    }

    /**
     * Loads the rainbow colour array once from resources; isMoreDataAvailable starts true so
     * load-more can fire on the first pass.
     */
    public VideoChartAdapter(Context context) {
        super(context);
        this.TYPE_MOVIE = 0;
        this.TYPE_LOAD = 1;
        this.TYPE_HEADER = 2;
        this.isLoading = false;
        this.isMoreDataAvailable = true;
        this.rainbow = context.getResources().getIntArray(R.array.rainbow);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Fires when binding any of the last five positions. With 20 items, binding position 15 or
        // later calls onLoadMore, and isLoading limits it to one call until notifyDataChanged.
        if (position >= getItemCount() - 5 && this.isMoreDataAvailable && !this.isLoading && this.loadMoreListener != null) {
            this.isLoading = true;
            this.loadMoreListener.onLoadMore();
        }
        // Only plain video rows are bound; header and load rows keep their inflated layout. Rows
        // that are not VideoBean fall to TYPE_MOVIE in getItemViewType but are skipped here by the
        // instanceof check.
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_LOAD && (this.list.get(position) instanceof VideoBean) && getItemViewType(position) == TYPE_MOVIE) {
            int clickIndex;
            VideoHolder videoHolder = (VideoHolder) holder;
            VideoBean data = (VideoBean) this.list.get(position);
            if (data.getVideoTitle() != null) {
                videoHolder.getTitle().setText(data.getVideoTitle());
            }
            if (data.getChannelTitle() != null) {
                videoHolder.getDescript().setText(data.getChannelTitle());
            }
            if (data.getPublishedAt() != null) {
                videoHolder.getCount().setText(Developer.convertDate(data.getPublishedAt(), getContext().getResources()));
            }
            // Picasso shows the placeholder until the thumbnail loads, and fit() scales the image
            // to the ImageView's measured size.
            Picasso.with(getContext()).load(data.getVideoThumb()).placeholder(R.drawable.placeholder).fit().into(videoHolder.getThumb());
            if (this.type == TYPE_SUGGEST_LIST) {
                // Context.getColor exists from API 23 (M); older versions use the Resources form,
                // which later versions deprecate.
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
            if (this.isDisplayPos) {
                videoHolder.getPos().setVisibility(View.VISIBLE);
                TextView pos = videoHolder.getPos();
                StringBuilder stringBuilder = new StringBuilder();
                // Raw adapter positions, header row included. 0 to 9 are zero-padded ("00" to
                // "09"); 10 shows as "10".
                if (position < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(position);
                } else {
                    stringBuilder.append(position);
                    stringBuilder.append("");
                }
                pos.setText(stringBuilder.toString());
                // For example, position 3 gets rainbow[3] and position 12 gets the secondary text
                // colour.
                if (position <= 9) {
                    videoHolder.getPos().setTextColor(this.rainbow[position]);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    videoHolder.getPos().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                } else {
                    videoHolder.getPos().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                }
            }
            // Favorite and suggest modes share the default wiring; play-queue mode hides the
            // overflow and favorite views and switches to dark text colours.
            switch (this.type) {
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
                default:
                    break;
            }
            // With a header at position 0, the first video at position 1 is reported as index 0.
            if (this.isHasHeader) {
                clickIndex = position - 1;
            } else {
                clickIndex = position;
            }
            videoHolder.itemView.setOnClickListener(new ItemClickListener(clickIndex));
        }
    }

    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Stores the given list by reference, so the caller's later edits and the removals made by the
     * favorite menu act on the same list.
     */
    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    /**
     * Load and header types get their own layouts; any other view type gets a video card.
     */
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD) {
            return new LoadHolder(LayoutInflater.from(getContext()).inflate(R.layout.video_row_load, parent, false));
        }
        return viewType == TYPE_HEADER ? new HeaderHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pager_header_spacing, parent, false)) : new VideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_chart_video, parent, false));
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Binds the overflow button to this card's position and hides the favorite view.
     */
    private void typeDefault(VideoHolder holder, int position) {
        holder.getMoreOption().setOnClickListener(new MoreOptionClickListener(holder, position));
        holder.getFavorite().setVisibility(View.GONE);
    }

    private void typePlayQueue(VideoHolder holder, int position) {
        holder.getMoreOption().setVisibility(View.GONE);
        holder.getFavorite().setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.getTitle().setTextColor(getContext().getColor(R.color.textColorDarkPrimary));
            holder.getDescript().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
            holder.getCount().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
            return;
        }
        holder.getTitle().setTextColor(getContext().getResources().getColor(R.color.textColorDarkPrimary));
        holder.getDescript().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
        holder.getCount().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
    }

    public int getItemViewType(int position) {
        // Requires every VideoBean in the list to have a non-null type, since equals is called on
        // it; the match is case-sensitive, so "load" and "HEADER" must be spelled exactly.
        if ((this.list.get(position) instanceof VideoBean) && ((VideoBean) this.list.get(position)).getType().equals("load")) {
            return TYPE_LOAD;
        }
        if ((this.list.get(position) instanceof VideoBean) && ((VideoBean) this.list.get(position)).getType().equals("HEADER")) {
            return TYPE_HEADER;
        }
        return TYPE_MOVIE;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        this.isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call this instead of notifyDataSetChanged after appending a page, since it is the only
     * method here that clears isLoading.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        this.isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }
}
