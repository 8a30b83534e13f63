/*
 * Lists playlists as rows, each with a title and a square thumbnail taken from the item's snippet.
 * Taps pass the full list and the tapped position to the registered listener. setList must be
 * called before the adapter is counted or bound.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlaylistItem;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlaylistSnippet;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.PlayListHolder;

import java.util.ArrayList;

public class PlayListAdapter extends AbsRecyclerViewAdapter {
  private ArrayList<PlaylistItem> list;

  public PlayListAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
    super.onBindViewHolder(holder, position);
    PlayListHolder playListHolder = (PlayListHolder) holder;
    // The snippet supplies both the title and the thumbnail URL, so the binding below needs it,
    // its thumbnails and the medium entry to be non-null.
    PlaylistSnippet snippet = list.get(position).getSnippet();
    playListHolder.getTitle().setText(snippet.getTitle());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // position is the index captured at bind time.
          listener.onClick(list, position);
        }
      }
    });
    // Uses the medium thumbnail URL and scales the image to 320 by 320 px, cropping the centre,
    // whatever the source aspect ratio.
    Picasso.with(getContext()).load(snippet.getThumbnails().getMedium().getUrl())
        .placeholder(R.drawable.placeholder)
        .resize(320, 320).centerCrop().into(playListHolder.getThumb());
  }

  @Override
 public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PlayListHolder holder = new PlayListHolder(LayoutInflater.from(getContext())
           .inflate(R.layout.item_youtube_playlist, parent, false));

    return holder;
  }

  @Override
  public int getItemCount() {
    // Fails with NullPointerException if setList has not been called.
    return list.size();
  }

  public void setList(ArrayList<PlaylistItem> list) {
    this.list = list;
  }

  private OnClickItemListener listener;

  public void setOnClickItemListener(OnClickItemListener listener) {
    this.listener = listener;
  }

  public interface OnClickItemListener {
    void onClick(ArrayList<PlaylistItem> list, int pos);
  }
}
