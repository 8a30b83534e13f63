/*
 * Shows a dialog listing playlists, with a check mark on each selected one. Tapping a row flips
 * its selection and at once passes it to the helper's add or remove method. One dialog object sits
 * in a static field and is reused while callers pass the same context, and chained setters fill
 * the thumbnail, title, detail, list, helper and close listener before show. onCreate builds the
 * views and adapter, and onStart pushes the current values into them on every show. The close
 * button dismisses the dialog and hands the same list, picks included, to the listener.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.picasso.Picasso;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.AbsRecyclerViewAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.basefoundation_water.RecyclerViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.view.ForegroundImageView;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.DivideItemDecoration;

import java.util.ArrayList;

public class PickPlaylistDialog extends AppCompatDialog implements View.OnClickListener{
    /**
     * Shared dialog kept by create; load, setTitle and setTitleDetail write to it rather than to
     * this, so create must run before them or they fail on null.
     */
    private static PickPlaylistDialog instance;
    private View contentView;
    private String thumbUrl;
    private String builderTitle;
    private String builderDetail;

    private ForegroundImageView closeDialog;
    private RecyclerView listMenu;

    private PickPlaylistAdapter adpater;


    private ImageView dialogThumb;

    private TextView dialogTitle;
    private TextView dialogDetail;
    private ArrayList<PlayList> list;
    private OnCloseListener listener;
    private DataHelper helper;

    public PickPlaylistDialog(Context context) {
        super(context);
    }

    public PickPlaylistDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PickPlaylistDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing these two flags lets the dialog window take focus and work with the soft
        // keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // setPlayLists and setHelper must be called before the first show, or getItemCount fails
        // on a null list. onStart hands them to the adapter again on every later show.
        contentView = View.inflate(getContext(), R.layout.view_dialog_playlist, null);
        setContentView(contentView);
        adpater = new PickPlaylistAdapter(getContext());
        adpater.enableAnim(false);
        adpater.setListTitle(list);
        adpater.setHelper(helper);

        dialogThumb = (ImageView) contentView.findViewById(R.id.builder_dialog_thumb);
        dialogTitle = (TextView) contentView.findViewById(R.id.dialog_builder_title);
        dialogDetail = (TextView) contentView.findViewById(R.id.dialog_builder_detail);
        closeDialog = (ForegroundImageView) contentView.findViewById(R.id.close_dialog_builder);
        listMenu = (RecyclerView) contentView.findViewById(R.id.rv_dialog_menu);



        RecyclerView.ItemDecoration itemDecoration = new DivideItemDecoration(getContext(), null, false, true);
        listMenu.addItemDecoration(itemDecoration);

        dialogThumb.setOnClickListener(this);
        dialogDetail.setOnClickListener(this);
        dialogTitle.setOnClickListener(this);

        closeDialog.setOnClickListener(this);


        listMenu.setAdapter(adpater);

        // One span lays the rows out as a single vertical column.
        listMenu.setLayoutManager(new GridLayoutManager(getContext(),1));
        OverScrollDecoratorHelper.setUpOverScroll(listMenu, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close_dialog_builder:
                PickPlaylistDialog.this.dismiss();
                // The listener gets the very list the adapter toggled, so each PlayList's selected
                // flag holds the user's picks; onClose runs after dismiss has been called.
                if (listener!=null)listener.onClose(list);
                break;

        }
    }

    /**
     * Returns the existing instance if it was made with this context, else a new one for it.
     */
    public static PickPlaylistDialog create(Context context) {
        // AppCompatDialog wraps the context it is given, so the check unwraps one layer with
        // getBaseContext and compares by identity; another Activity gets a fresh dialog whose
        // fields all start null.
        if (instance == null || ((ContextWrapper) instance.getContext()).getBaseContext() != context)
            instance = new PickPlaylistDialog(context);
        return instance;
    }

    /**
     * These setters only store values that onStart applies, so a change made while the dialog is
     * open shows at its next show.
     */
    public PickPlaylistDialog load(String thumb) {
        instance.setThumbUrl(thumb);
        return instance;
    }



    /**
     * This overload takes a String, so a String argument binds here and sets the header text view,
     * not the window title set by Dialog.setTitle(CharSequence).
     */
    public PickPlaylistDialog setTitle(String title) {
        instance.setBuilderTitle(title);
        return instance;
    }

    public PickPlaylistDialog setTitleDetail(String detail) {
        instance.setBuilderDetail(detail);
        return instance;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passed again on each show because setPlayLists or setHelper may have replaced them since
        // onCreate; notifyDataSetChanged then rebinds every row.
        adpater.setListTitle(list);
        adpater.setHelper(helper);
        adpater.notifyDataSetChanged();
        // Picasso shows the avatar while loading and again on failure, and scales the image to 105
        // by 105 pixels before setting it.
        if (thumbUrl != null)
            Picasso.with(getContext())
                    .load(thumbUrl)
                    .placeholder(R.drawable.youtube_avatar)
                    .error(R.drawable.youtube_avatar)
                    .resize(105, 105)
                    .into(dialogThumb);

        // A null value leaves the text view as it is, so text from an earlier show stays unless
        // replaced.
        if (builderTitle != null)
            dialogTitle.setText(builderTitle);

        if (builderDetail != null)
            dialogDetail.setText(builderDetail);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setBuilderTitle(String builderTitle) {
        this.builderTitle = builderTitle;
    }

    public void setBuilderDetail(String builderDetail) {
        this.builderDetail = builderDetail;
    }

    /**
     * Stores on this object but returns the static instance, which is the same object when the
     * chain began with create.
     */
    public PickPlaylistDialog setPlayLists(ArrayList<PlayList> list) {
        this.list = list;
        return instance;
    }

    public PickPlaylistDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return instance;
    }

    public PickPlaylistDialog setHelper(DataHelper helper) {
        this.helper = helper;
        return instance;
    }

    public interface OnCloseListener{
        void onClose(ArrayList<PlayList> list);
    }

    /**
     * Holds the same list reference as the dialog, so toggles here change the PlayList objects the
     * caller and close listener see.
     */
    public class PickPlaylistAdapter extends AbsRecyclerViewAdapter {
        private ArrayList<PlayList> listTitle;
        private DataHelper helper;

        public PickPlaylistAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ViewHolder hold = (ViewHolder) holder;
            final PlayList bean = listTitle.get(position);
            hold.getTitle().setText(bean.getTitle());
            // Set on every bind because recycled holders may still show the previous row's check
            // mark.
            hold.getCheck().setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's bean and holder; it flips the flag, updates
                    // the check mark directly without notifying the adapter, and writes the change
                    // through helper at once, so helper must be set before any row is tapped.
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        hold.getCheck().setVisibility(View.GONE);
                        helper.removeYoutubePlaylist(bean);
                        Developer.debugMsg("Pick","remove");
                    } else {
                        bean.setSelected(true);
                        hold.getCheck().setVisibility(View.VISIBLE);
                        helper.addYoutubePlaylist(bean);
                        Developer.debugMsg("Pick","add");
                    }

                }
            });
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sync_playlist, parent, false));
        }

        @Override
        public int getItemCount() {
            return listTitle.size();
        }

        public void setListTitle(ArrayList<PlayList> listTitle) {
            this.listTitle = listTitle;
        }

        public void setHelper(DataHelper helper) {
            this.helper = helper;
        }
    }

    /**
     * Row holder for a title and a check mark; ButterKnife.bind fills both fields from their
     * annotated ids.
     */
    public class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.dialog_sync_playlist_title)
        protected TextView title;
        @BindView(R.id.dialog_sync_playlist_check)
        protected ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getTitle() {
            return title;
        }

        public ImageView getCheck() {
            return check;
        }
    }

    /**
     * Binds the same two fields by id; findRequiredViewAsType throws if a view is missing or of
     * another type, and the string names the field in that message.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;

        @UiThread
        public ViewHolder_ViewBinding(ViewHolder target, View source) {
            this.target = target;

            target.title = Utils.findRequiredViewAsType(source, R.id.dialog_sync_playlist_title, "field 'title'", TextView.class);
            target.check = Utils.findRequiredViewAsType(source, R.id.dialog_sync_playlist_check, "field 'check'", ImageView.class);
        }

        @CallSuper
        @Override
        public void unbind() {
            ViewHolder target = this.target;
            // target is cleared on the first call, so a second unbind throws; nulling the fields
            // drops the holder's references to the views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.title = null;
            target.check = null;
        }
    }
}
