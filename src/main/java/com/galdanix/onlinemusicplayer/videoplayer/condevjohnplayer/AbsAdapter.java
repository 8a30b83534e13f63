/*
 * Base list adapter that holds an ArrayList of items, leaves row creation and binding to
 * subclasses, and reports row taps to one listener. getView reuses a recycled row by reading its
 * holder from the view's tag, or asks onCreateViewHolder for a new holder and uses its itemView.
 * It then calls onViewCreated to bind the position and attaches a click handler. The listener
 * receives the adapter's current list and the tapped position. Rows appear only after setArrayList
 * supplies a list.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class AbsAdapter<T, H extends ListViewHolder> extends BaseAdapter {
  private OnClickItemListener listener;
  private Context mContext;
  protected ArrayList<T> objects;

  public interface OnClickItemListener<T> {
    void onClick(ArrayList<T> items, int pos);
  }

  public AbsAdapter(Context context) {
    this.mContext = context;
  }

  public int getCount() {
    // A null list counts as empty, so the list shows no rows until setArrayList is called.
    return this.objects != null ? this.objects.size() : 0;
  }

  public T getItem(int position) {
    return this.objects.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(final int position, View convertView, ViewGroup parent) {
    ListViewHolder listViewHolder = null;
    if (convertView != null) {
      // Reuse requires each recycled row to carry its ListViewHolder as its tag, or this cast
      // fails.
      listViewHolder = (ListViewHolder) convertView.getTag();
    } else {
      listViewHolder = onCreateViewHolder(parent);
      convertView = listViewHolder.itemView;
    }
    onViewCreated((H) listViewHolder, position);
    // A new click handler is attached on every bind, so a reused row reports its current position
    // rather than the one it was first built for.
    convertView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (AbsAdapter.this.listener != null) {
          // getList is read at click time, so the listener sees whatever list setArrayList stored
          // last.
          AbsAdapter.this.listener.onClick(AbsAdapter.this.getList(), position);
        }
      }
    });
    return convertView;
  }

  public void setOnLickItemListener(OnClickItemListener listener) {
    this.listener = listener;
  }

  public void setArrayList(ArrayList<T> arrayList) {
    this.objects = arrayList;
  }

  public Context getContext() {
    return this.mContext;
  }

  public abstract H onCreateViewHolder(ViewGroup viewGroup);

  protected abstract void onViewCreated(H holder, int position);

  public ArrayList<T> getList() {
    return this.objects;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return super.getDropDownView(position, convertView, parent);
  }
}
