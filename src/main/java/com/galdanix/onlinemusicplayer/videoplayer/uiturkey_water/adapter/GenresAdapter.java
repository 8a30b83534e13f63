/*
 * Shows a grid of genre tiles, each with an optional title and a thumbnail that is looked up by
 * name among the app's raw resources and loaded with Picasso. The constructor works out one fixed
 * tile size from the screen width, and onCreateViewHolder applies that size, with equal margins,
 * to each inflated tile. setList must supply the list before the adapter is asked for a count or a
 * binding. A registered listener receives the whole list plus the tapped position.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.genre.Genres.GenresBean;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.GenresHolder;

import java.util.ArrayList;

public class GenresAdapter extends AbsRecyclerViewAdapter {
  private ArrayList<GenresBean> list;
  private int itemWidth = 0;
  private ViewGroup.MarginLayoutParams marginLayoutParams;
  private RelativeLayout.LayoutParams params;
  private int margin;

  public GenresAdapter(Context context) {
    super(context);
    itemWidth = Developer.getWidthScreen(getContext()) / 2; // Half the screen width; height is two thirds of it
    margin = getContext().getResources().getDimensionPixelSize(R.dimen.item_content_margin);
    // The width subtracts the left and right margins so that two tiles and their margins fill the
    // screen. For example, with a 1080 px screen and a 16 px margin, itemWidth is 540, which gives
    // a 508 by 360 tile.
    params = new RelativeLayout.LayoutParams(itemWidth - margin * 2, itemWidth * 2 / 3);
  }

  @Override
  public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
    super.onBindViewHolder(holder, position);
    final GenresHolder genresHolder = (GenresHolder) holder;
    GenresBean bean = list.get(position);
    if (bean.getGenreTitle() != null) {
      genresHolder.getTitle().setText(bean.getGenreTitle());
    }
    // getIdentifier resolves the thumb string as a raw resource name in this package and returns 0
    // when no such resource exists.
    int resImage = getContext().getResources().getIdentifier(bean.getThumb(), "raw", getContext().getPackageName());
    Picasso.with(getContext())
        .load(resImage)
        .placeholder(R.drawable.error)
        .error(R.drawable.error)
        .fit()
        .into(genresHolder.getThumb());
    genresHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // position is the value captured when this row was bound, not re-read at tap time.
          listener.onClick(list, position);
        }
      }
    });
  }

  @Override
  public GenresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_genres, parent, false);
    // itemWidth is zero only when the reported screen width is under 2 px; then the inflated
    // layout keeps its own parameters.
    if (itemWidth != 0) {
      marginLayoutParams = params;
      marginLayoutParams.setMargins(margin, margin, margin, margin);
      view.setLayoutParams(params);
      view.setLayoutParams(marginLayoutParams);
    }
    GenresHolder holder = new GenresHolder(view);
    return holder;
  }

 @Override
  public int getItemCount() {
    // Throws NullPointerException until setList has been called.
    return list.size();
  }

  public void setList(ArrayList<GenresBean> list) {
    this.list = list;
  }


  private OnClickItemListener listener;

  public void setOnclickItemListener(OnClickItemListener listener) {
    this.listener = listener;
  }

  public interface OnClickItemListener {
    void onClick(ArrayList<GenresBean> list, int pos);
  }
}
