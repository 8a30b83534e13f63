/*
 * Binds a list of channels into grid cells sized to a third of the screen width, each showing a
 * name and a thumbnail loaded by Picasso. setList supplies the list that onBindViewHolder and
 * getItemCount read, so it must be called before the adapter is used. Taps on a cell go to an
 * optional listener along with the whole list and the tapped position.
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
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.Channel;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.ChannelHolder;

import java.util.ArrayList;

public class ChannelAdapter extends AbsRecyclerViewAdapter {

    private ArrayList<Channel.ChannelBean>               list;
    private OnClickItemListener                          onClickItemListener;
    /**
     * Computed once when the adapter is built: a third of the screen width, by integer division,
     * minus twice the card corner radius. For example, a 1080 px screen with a 4 px radius gives
     * 360 - 8 = 352 px.
     */
    private int                                          cellSide = Developer.getWidthScreen(getContext()) / 3 - getContext().getResources().getDimensionPixelSize(R.dimen.cardview_default_radius) * 2;
    /**
     * A single square params object, cellSide on each side, applied to the gradient background of
     * every bound row.
     */
    private RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(cellSide, cellSide);

    public ChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ChannelHolder channelHolder = (ChannelHolder) holder;
        final Channel.ChannelBean channelBean = list.get(position);

        // A null name clears the title, so a recycled row keeps none of its earlier text.
        channelHolder.getTitle().setText(channelBean.getName() != null ? channelBean.getName() : "");

        // The listener is read at tap time, so one set after binding still receives the tap, with
        // the position captured when this row was bound.
        channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null)
                    onClickItemListener.onClick(list, position);
            }
        });

        channelHolder.itemView.findViewById(R.id.gradient_background).setLayoutParams(params);

        // skipMemoryCache makes Picasso neither read nor store this image in its memory cache. The
        // image is scaled to 240 by 240 and cropped to fill the view.
        Picasso.with(getContext()).load(channelBean.getThumb())
                .skipMemoryCache().placeholder(R.drawable.placeholder_square)
                .resize(240, 240).centerCrop()
                .into(channelHolder.getThumb());
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ChannelHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_channel, parent, false));
    }

    public void setList(ArrayList<Channel.ChannelBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener{
        void onClick(ArrayList<Channel.ChannelBean> list, int position);
    }
}
