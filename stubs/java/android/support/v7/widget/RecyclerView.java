/*
 * Stand-in for the support library's RecyclerView: a scrolling list (the platform ListView) of the
 * adapter's rows, each row spaced by the item decorations' offsets.
 */
package android.support.v7.widget;

import a.b.h.h.n0;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ListView {
    private final List<m> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(adapter == null ? null : new BaseAdapter() {
            {
                adapter.a_5.observers.add(this);
            }

            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout row = (FrameLayout) convertView;
                if (row == null) {
                    row = new FrameLayout(getContext());
                    ViewHolder holder = adapter.onCreateViewHolder(row, 0);
                    row.addView(holder.itemView);
                    row.setTag(holder);
                }
                ViewHolder holder = (ViewHolder) row.getTag();
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                Rect offsets = new Rect();
                for (m decoration : decorations) {
                    Rect outRect = new Rect();
                    decoration.a(outRect, holder.itemView, RecyclerView.this, new z());
                    offsets.left += outRect.left;
                    offsets.top += outRect.top;
                    offsets.right += outRect.right;
                    offsets.bottom += outRect.bottom;
                }
                row.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
                return row;
            }
        });
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setItemAnimator(n0 animator) {
    }

    /** Adds an item decoration. */
    public void a(m decoration) {
        decorations.add(decoration);
    }

    /** The adapter position of a row's view. */
    public int e(View view) {
        ViewHolder holder = (ViewHolder) ((View) view.getParent()).getTag();
        return holder.position;
    }

    public abstract static class Adapter {
        /** Tells the lists showing this adapter that its rows changed. */
        public final Observable a_5 = new Observable();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();
    }

    public static class Observable {
        final List<BaseAdapter> observers = new ArrayList<>();

        /** Rows from positionStart, itemCount of them, were removed. */
        public void a(int positionStart, int itemCount) {
            for (BaseAdapter observer : observers) {
                observer.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** An item decoration: the offsets around each row. */
    public abstract static class m {
        public void a(Rect outRect, View view, RecyclerView parent, z state) {
        }
    }

    /** The list's state, handed to the decorations. */
    public static class z {
    }
}
