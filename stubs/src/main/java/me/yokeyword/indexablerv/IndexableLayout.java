// Stand-in for IndexableLayout of indexablerecyclerview (me.yokeyword, not on Maven Central): a
// list of header rows and then items sorted and grouped under the pinyin initial (A-Z, then "#")
// of their index text, each group under a title row, with a bar of the initials on the right
// that scrolls to a group when touched and, in the centre overlay style, shows the touched letter.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds one flat row list: each header adapter's optional title row and its rows, then the
 * adapter's items sorted and grouped by initial, each group behind its title row. A RecyclerView
 * shows that list, and the index bar maps each initial to the position of its first row. Unlike
 * the library's IndexableLayout, this stub has no sticky title pinned to the top while the list
 * scrolls, since no such view is ever added. It also has no option to turn that pinning on.
 */
public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MIN_VALUE;
    private static final int TYPE_CONTENT = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView overlay;
    private IndexableAdapter<IndexableEntity> adapter;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    /** 0: items sorted by their initial only, keeping their order within a group; else by the whole pinyin. */
    private int compareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RowAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.layout = this;
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        rebuild();
    }

    public void removeHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        if (headers.remove(headerAdapter)) {
            rebuild();
        }
    }

    /** A square overlay in the centre shows the letter touched in the index bar. */
    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        overlay = new TextView(getContext());
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(8));
        overlay.setBackground(bg);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /** Lays out the rows again from the headers and the adapter's items. */
    void rebuild() {
        // The whole rebuild runs on the caller's thread and is finished before this method
        // returns. The library's layout sorts the items on a background thread and updates the
        // list afterwards, so code that reads the rows straight after setDatas sees different
        // timing here.
        rows.clear();
        List<String> letters = new ArrayList<>();
        List<Integer> letterRows = new ArrayList<>();
        for (IndexableHeaderAdapter header : headers) {
            if (header.index != null) {
                letters.add(header.index);
                letterRows.add(rows.size());
            }
            if (header.indexTitle != null && adapter != null) {
                rows.add(new Row(TYPE_TITLE, header.indexTitle, null, -1, -1, false, null));
            }
            for (Object item : header.datas) {
                rows.add(new Row(header.getItemViewType(), null, item, -1, -1, false, header));
            }
        }
        if (adapter != null) {
            List<Indexed> items = new ArrayList<>();
            for (int i = 0; i < adapter.datas.size(); i++) {
                items.add(new Indexed(adapter.datas.get(i), i));
            }
            Collections.sort(items, (a, b) -> {
                int byLetter = a.letter.equals(b.letter) ? 0 : "#".equals(a.letter) ? 1 : "#".equals(b.letter) ? -1 : a.letter.compareTo(b.letter);
                return byLetter != 0 || compareMode == 0 ? byLetter : a.pinyin.compareTo(b.pinyin);
            });
            String letter = null;
            for (int i = 0; i < items.size(); i++) {
                Indexed item = items.get(i);
                if (!item.letter.equals(letter)) {
                    letters.add(item.letter);
                    letterRows.add(rows.size());
                    rows.add(new Row(TYPE_TITLE, item.letter, null, -1, -1, letter == null, null));
                    letter = item.letter;
                }
                rows.add(new Row(TYPE_CONTENT, null, item.entity, item.original, i, false, null));
            }
        }
        indexBar.set(letters, letterRows);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void scrollToRow(int row) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(row, 0);
        } else {
            recyclerView.scrollToPosition(row);
        }
    }

    private static class Indexed {
        final IndexableEntity entity;
        final int original;
        final String pinyin;
        final String letter;

        Indexed(IndexableEntity entity, int original) {
            this.entity = entity;
            this.original = original;
            pinyin = PinyinUtil.transformPinYin(entity.getFieldIndexBy()).trim();
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
    }

    private static class Row {
        final int type;
        final String title;
        final Object item;
        final int original;
        final int current;
        final boolean firstTitle;
        final IndexableHeaderAdapter header;

        Row(int type, String title, Object item, int original, int current, boolean firstTitle, IndexableHeaderAdapter header) {
            this.type = type;
            this.title = title;
            this.item = item;
            this.original = original;
            this.current = current;
            this.firstTitle = firstTitle;
            this.header = header;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter of view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title, row.firstTitle);
            } else if (row.type == TYPE_CONTENT) {
                final IndexableEntity entity = (IndexableEntity) row.item;
                adapter.onBindContentViewHolder(holder, entity);
                holder.itemView.setOnClickListener(v -> {
                    if (adapter.contentClickListener != null) {
                        adapter.contentClickListener.onItemClick(v, row.original, row.current, entity);
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.item);
            }
        }
    }

    /** The initials down the right edge; touching one scrolls its group to the top. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();
        private List<Integer> letterRows = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void set(List<String> letters, List<Integer> letterRows) {
            this.letters = letters;
            this.letterRows = letterRows;
            invalidate();
        }

        private float rowHeight() {
            return paint.getFontSpacing() * 1.3f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = rowHeight();
            float top = (getHeight() - h * letters.size()) / 2;
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, top + h * i + h / 2 - (fm.ascent + fm.descent) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                return true;
            }
            float h = rowHeight();
            float top = (getHeight() - h * letters.size()) / 2;
            int i = Math.max(0, Math.min(letters.size() - 1, (int) ((event.getY() - top) / h)));
            scrollToRow(letterRows.get(i));
            if (overlay != null) {
                overlay.setText(letters.get(i));
                overlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
