/*
 * Drives the play-queue screen: one header row with details of the playing video (title, detail
 * line, collapsible description, share button), then one row per queued video, and no footer. When
 * the header holder is created it hands its views to the adapter. The setVideo* and
 * setShareListener methods can therefore update a visible header at once, while also storing the
 * values for later rebinds. A single selected position is tracked along with the view last
 * highlighted. Rows are highlighted when bound at that position or when tapped, and
 * setSelectedPosition rebinds everything to move the highlight.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsMutilAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.VideoHolder;

import java.util.ArrayList;

public class PlayQueueAdapter extends AbsMutilAdapter {
  /**
   * Each entry is cast to VideoBean on bind. A null entry skips binding, so that row keeps
   * whatever its recycled views last showed.
   */
  private ArrayList<Object> list;
  private TextView playVideoTitle, playVideoDetail, playVideoDescript;
  private View.OnClickListener shareListener;
  private ImageView playVideoShare, playVideoCollapse;
  private String video_title, video_detail, video_descript;
  /**
   * Shared by the header's toggle and every header rebind. True means the description is hidden,
   * which is the starting state.
   */
  private boolean isCollapse = true;


  /**
   * Defaults to 0, so the content row bound at position 0 is highlighted until another position is
   * set or tapped.
   */
  private int selectedPosition;
  /**
   * Holds the view last highlighted, so that a tap can restore its ripple background before
   * highlighting the new one.
   */
  private View selectedView;

  public void setList(ArrayList<Object> list) {
    this.list = list;
  }

  public PlayQueueAdapter(Context context) {
    super(context);
  }

  @Override
  protected int getHeaderItemCount() {
    // Exactly one header row: the video detail block.
    return 1;
  }

  @Override
  protected int getFooterItemCount() {
    return 0;
  }

  @Override
  protected int getContentItemCount() {
    return list.size();
  }

  @Override
  protected RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
    RecyclerViewHolder holder = new VideoInfo(LayoutInflater.from(getContext()).inflate(R.layout
        .view_video_detail, parent, false));
    return holder;
  }

  @Override
  protected RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
    // Returns null; getFooterItemCount reports no footer rows.
    return null;
  }

  @Override
  protected RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
    RecyclerViewHolder holder = new VideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false));
    return holder;
  }

  @Override
  protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
    VideoInfo videoInfo = (VideoInfo) holder;
    videoInfo.getVideoTitle().setText(video_title);
    videoInfo.getVideoDetail().setText(video_detail);
    videoInfo.getVideoDescript().setText(video_descript);
    // A new header holder takes the adapter's expanded or collapsed state.
    videoInfo.getVideoDescript().setVisibility(isCollapse ? View.GONE : View.VISIBLE);
    videoInfo.collapse.setImageResource(isCollapse ? R.drawable.ic_expand_more_white_24dp : R.drawable.ic_expand_less_white_24dp);
    if (shareListener != null)
      videoInfo.getShare().setOnClickListener(shareListener);
  }

  @Override
  protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

  }

  @Override
  protected void onBindContentItemViewHolder(RecyclerView.ViewHolder h, final int position) {
    final VideoHolder holder = (VideoHolder) h;
    // position is used as an index straight into list. The cast throws ClassCastException for any
    // entry that is not a VideoBean.
    VideoBean bean = (VideoBean) list.get(position);
    if (bean != null) {
      if (bean.getVideoTitle() != null)
        holder.getTitle().setText(bean.getVideoTitle());
      if (bean.getChannelTitle() != null)
        holder.getDescript().setText(bean.getChannelTitle());
      if (bean.getPublishedAt() != null)
        holder.getCount().setText(Developer.convertDate(bean.getPublishedAt(),
            getContext().getResources()));
      // An exception thrown while starting the thumbnail load (an empty path) shows the
      // placeholder instead, so the rest of the row still binds.
      try {
        Picasso.with(getContext()).load(bean.getVideoThumb()).placeholder(R.drawable.placeholder)
            .fit().into(holder.getThumb());
      } catch (Exception e) {
        Picasso.with(getContext()).load((String) null).placeholder(R.drawable.placeholder).into(holder.getThumb());
      }
      // Queue rows hide the more-options and favorite controls that the shared video row layout
      // contains.
      holder.getMoreOption().setVisibility(View.GONE);
      holder.getFavorite().setVisibility(View.GONE);
      // Holders are recycled, so both branches set the background. The else branch clears a
      // highlight left over from an earlier position.
      if (this.selectedPosition == position) {
        this.selectedView = holder.itemView;
        this.selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
      }else
        holder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable
                .ripple_cell_background));
      // Context.getColor exists only from API 23; older devices read the same colors through
      // Resources.getColor.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        holder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
        holder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
        holder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));
      } else {
        holder.getTitle().setTextColor(getContext().getResources().getColor
            (R.color.colorControlHighlight));
        holder.getDescript().setTextColor(getContext().getResources().getColor
            (R.color.colorControlGrey));
        holder.getCount().setTextColor(getContext().getResources().getColor
            (R.color.colorControlGrey));
      }
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The listener runs before the highlight moves and receives the position captured at
          // bind time.
          if (listener != null) {
            listener.onClick(list, position);
          }
          // Restores the ripple background on the previously highlighted view, if there is one, so
          // that the tapped row is the only one this handler leaves highlighted.
          if(selectedView!=null)
            selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
          selectedView=holder.itemView;
          selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
          selectedPosition = position;
        }
      });
    }
  }

  public void setVideoTitle(String title) {
    // A null title is ignored and the previous one kept. Otherwise the current header is updated
    // now, if one exists, and the value is kept for the next header bind.
    if (title != null) {
      if (playVideoTitle != null)
        playVideoTitle.setText(title);
      video_title = title;
    }
  }

  public void setShareListener(View.OnClickListener listener) {
    // Same pattern: a non-null listener is attached to the current share icon and remembered so
    // that later header binds attach it too.
    if (listener != null) {
      if (playVideoShare != null)
        playVideoShare.setOnClickListener(listener);
      shareListener = listener;
    }
  }

  public void setVideoDescript(String descript) {
    if (descript != null) {
      if (playVideoDescript != null)
        playVideoDescript.setText(descript);
      video_descript = descript;
    }
  }

  public void setVideoDetail(String detail) {
    if (detail != null) {
      if (playVideoDetail != null)
        playVideoDetail.setText(detail);
      video_detail = detail;
    }
  }

  public void setSelectedPosition(int pos) {
    this.selectedPosition = pos;
    // Rebinding every row lets the bind logic highlight the new position and reset the old one.
    notifyDataSetChanged();
  }

  private OnClickItemListener listener;

  public void setOnClickItemListener(OnClickItemListener listener) {
    this.listener = listener;
  }

  public interface OnClickItemListener {
    void onClick(ArrayList<Object> list, int pos);
  }

  /**
   * Holder for the header row. Its constructor also writes its views into the adapter's playVideo*
   * fields, so the setters update the header created most recently.
   */
  public class VideoInfo extends RecyclerViewHolder {
    protected TextView videoTitle;
    protected TextView videoDetail;
    protected TextView videoDescript;
    protected ImageView share;
    protected ImageView collapse;

    public VideoInfo(View itemView) {
      super(itemView);
      collapse = (ImageView) itemView.findViewById(R.id.view_video_details_collapse_expand_icon);
      share = (ImageView) itemView.findViewById(R.id.view_video_details_share);
      videoDescript = (TextView) itemView.findViewById(R.id.view_video_details_description);
      videoDetail = (TextView) itemView.findViewById(R.id.view_video_details_views);
      videoTitle = (TextView) itemView.findViewById(R.id.view_video_details_title);
      playVideoTitle = videoTitle;
      playVideoDetail = videoDetail;
      playVideoDescript = videoDescript;
      playVideoShare = share;
      playVideoCollapse = collapse;
      // The toggle flips the adapter-wide isCollapse and swaps the icon at once.
      // notifyDataSetChanged then rebinds the header, which applies the same state again from
      // isCollapse.
      collapse.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (isCollapse) {
            videoDescript.setVisibility(View.VISIBLE);
            collapse.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_expand_less_white_24dp));
            isCollapse = false;
          } else {
            videoDescript.setVisibility(View.GONE);
            collapse.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_expand_more_white_24dp));
            isCollapse = true;
          }
          notifyDataSetChanged();
        }
      });
    }

    public TextView getVideoTitle() {
      return videoTitle;
    }

    public TextView getVideoDetail() {
      return videoDetail;
    }

    public TextView getVideoDescript() {
      return videoDescript;
    }

    public ImageView getShare() {
      return share;
    }

  }


  /**
   * Butter Knife binding that fills the same five header fields through findRequiredViewAsType,
   * which throws if a view id is missing or of another type.
   */
  public class VideoInfo_ViewBinding implements Unbinder {
    private VideoInfo target;

    @UiThread
    public VideoInfo_ViewBinding(VideoInfo target, View source) {
      this.target = target;

      target.videoTitle = Utils.findRequiredViewAsType(source, R.id.view_video_details_title, "field 'videoTitle'", TextView.class);
      target.videoDetail = Utils.findRequiredViewAsType(source, R.id.view_video_details_views, "field 'videoDetail'", TextView.class);
      target.videoDescript = Utils.findRequiredViewAsType(source, R.id.view_video_details_description, "field 'videoDescript'", TextView.class);
      target.share = Utils.findRequiredViewAsType(source, R.id.view_video_details_share, "field 'share'", ImageView.class);
      target.collapse = Utils.findRequiredViewAsType(source, R.id.view_video_details_collapse_expand_icon, "field 'collapse'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      VideoInfo target = this.target;
      // A second unbind throws. The target reference is cleared before its fields are nulled, so a
      // repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.videoTitle = null;
      target.videoDetail = null;
      target.videoDescript = null;
      target.share = null;
      target.collapse = null;
    }
  }
}
