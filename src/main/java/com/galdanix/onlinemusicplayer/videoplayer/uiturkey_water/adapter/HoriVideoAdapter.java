/*
 * Binds a horizontal list of videos, with each row showing the title, the channel name and a
 * thumbnail loaded by Picasso. Tapping a row hands the list and the position to the registered
 * listener. The row's more-options button opens a popup menu whose entries save the video to
 * favorites in the local database, send it to the playback service's queue, or show a playlist
 * toast. After each of these actions a random roll either shows a loaded ad or, if the app is
 * still unrated, a rating prompt.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.HoriVideoHolder;

import java.util.ArrayList;
import java.util.Random;

public class HoriVideoAdapter extends AbsRecyclerViewAdapter {
	private ArrayList<VideoBean> list;
	private DataHelper helper;
	private Intent serviceIntent;

	public HoriVideoAdapter(Context context) {
		super(context);
		// One intent aimed at the playback service is built once and reused. Each queue request
		// overwrites its action and its VIDEO_DATA extra before sending.
		serviceIntent = new Intent(getContext(), PlayBackService.class);
	}

	@Override
	public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);
		final HoriVideoHolder horiHolder = (HoriVideoHolder) holder;
		final VideoBean bean = list.get(position);

		// Set Video Title
		horiHolder.getTitle().setText(bean.getVideoTitle());
		horiHolder.getChannelTitle().setText(bean.getChannelTitle());
		Picasso.with(getContext()).load(bean.getVideoThumb()).placeholder(R.drawable.placeholder).fit()
				.into(horiHolder.getImageView());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickItemListener != null) {
					onClickItemListener.onClick(list, position);
				}
			}
		});
		horiHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupMenu menu = new PopupMenu(getContext(), horiHolder.getMoreOption());
				menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
				menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {

						case R.id.add_to_favorite:
							// A new helper on the db.sqlite file is opened on each tap and closed
							// right after the insert, so no connection outlives the action.
							helper = new DataHelper(getContext(), "db.sqlite");
							helper.addToFavorite(list.get(position));
							helper.close();
							Toast.makeText(getContext(), "Successfully Add To Favorites", Toast.LENGTH_SHORT)
									.show();
							// nextInt(3) yields 0, 1 or 2, so the ad path runs on about one tap in
							// three. The other two fall through to the rating prompt, which
							// appears only while Prefer reports the app as unrated.
							if (new Random().nextInt(3) == 1)
								Appdata.ShowLoadedAdmobAd(getContext());
							else if (!Prefer.isRated())
								Appdata.showrateUsdialog(getContext());
							break;
						case R.id.add_to_play_queue:
							// The queue request is sent only when the service is already running;
							// otherwise nothing happens, not even the toast.
							if (Developer.isRunningService(getContext(), PlayBackService.class)) {
								serviceIntent.setAction(PlayBackService.ADDQUEUE);

								serviceIntent.putExtra("VIDEO_DATA", list.get(position));

								getContext().startService(serviceIntent);
								Toast.makeText(getContext(), "Successfully Add To PlayQueue", Toast.LENGTH_SHORT)
										.show();
								if (new Random().nextInt(3) == 1)
									Appdata.ShowLoadedAdmobAd(getContext());
								else if (!Prefer.isRated())
									Appdata.showrateUsdialog(getContext());
							}
							break;
						case R.id.add_to_playlist:
							// This branch shows the toast and runs the ad-or-rating step without
							// calling DataHelper or the service.
							Toast.makeText(getContext(), "Successfully Add To PlayList", Toast.LENGTH_SHORT)
									.show();
							if (new Random().nextInt(3) == 1)
								Appdata.ShowLoadedAdmobAd(getContext());
							else if (!Prefer.isRated())
								Appdata.showrateUsdialog(getContext());
							break;
						default:
							break;
						}
						// Returning true marks each menu click as handled, including ids not
						// matched above.
						return true;
					}
				});
				menu.show();
			}
		});
	}

	@Override
	public int getItemCount() {
		// setList must be called first; with no list this throws NullPointerException.
		return list.size();
	}

	@Override
	public HoriVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_hori, parent, false);
		return new HoriVideoHolder(view);
	}

	private OnClickItemListener onClickItemListener;

	public void setOnClickItemListener(OnClickItemListener listener) {
		this.onClickItemListener = listener;
	}

	public void setList(ArrayList<VideoBean> list) {
		this.list = list;
	}

	public interface OnClickItemListener {
		void onClick(ArrayList<VideoBean> videos, int position);
	}
}
