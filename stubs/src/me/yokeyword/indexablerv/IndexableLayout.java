/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: a FrameLayout
   with a RecyclerView that shows the header adapters' rows, then the adapter's entities grouped by the
   first pinyin letter of their index field (A-Z, then #), each group under a title row, and a letter
   bar on the right that scrolls to a group (with the letter shown in the middle while touched). */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IndexableLayout extends FrameLayout {
    /** Groups A-Z then #, entities keep their given order inside a group. */
    public static final int MODE_FAST = 0;
    /** Groups A-Z then #, entities sorted by their whole index field inside a group. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Groups in the order their first entity comes, entities in their given order. */
    public static final int MODE_NONE = 2;

    private static final String INDEX_SIGN = "#";

    private final RecyclerView mRecy;
    private final LinearLayout mIndexBar;
    private final TextView mCenterOverlay;
    private boolean mShowOverlay;
    private int mCompareMode = MODE_FAST;

    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private final RealAdapter mRealAdapter = new RealAdapter();
    private final Runnable mObserver = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        addView(mIndexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onIndexBarTouch(event);
            }
        });

        mCenterOverlay = new TextView(context);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setBackgroundColor(0x99000000);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerObserver(mObserver);
        mRecy.setAdapter(mRealAdapter);
        refresh();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.add(adapter);
        adapter.setObserver(mObserver);
        refresh();
    }

    public void removeHeaderAdapter(IndexableHeaderAdapter adapter) {
        mHeaderAdapters.remove(adapter);
        adapter.setObserver(null);
        refresh();
    }

    /** MODE_FAST, MODE_ALL_LETTERS or MODE_NONE. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    /** Shows the touched letter of the index bar in the middle of the layout. */
    public void setOverlayStyle_Center() {
        mShowOverlay = true;
    }

    /** Rebuilds the shown rows and the letter bar from the header adapters and the adapter's data. */
    @SuppressWarnings("unchecked")
    private void refresh() {
        List<Row> rows = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        List<Integer> indexRows = new ArrayList<>();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            if (header.getDatas().isEmpty()) continue;
            indexes.add(header.getIndex());
            indexRows.add(rows.size());
            if (header.getIndexTitle() != null) {
                rows.add(Row.title(header.getIndexTitle()));
            }
            for (Object o : header.getDatas()) {
                rows.add(Row.header(header, o));
            }
        }
        List<? extends IndexableEntity> datas = mAdapter != null ? mAdapter.getItems() : null;
        if (datas != null) {
            Map<String, List<Row>> groups = new LinkedHashMap<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity e = datas.get(i);
                String field = e.getFieldIndexBy();
                String letter = firstLetter(field);
                e.setFieldPinyinIndexBy(letter);
                List<Row> g = groups.get(letter);
                if (g == null) {
                    g = new ArrayList<>();
                    groups.put(letter, g);
                }
                g.add(Row.content(e, i));
            }
            List<String> letters = new ArrayList<>(groups.keySet());
            if (mCompareMode != MODE_NONE) {
                Collections.sort(letters, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        if (a.equals(b)) return 0;
                        if (INDEX_SIGN.equals(a)) return 1;
                        if (INDEX_SIGN.equals(b)) return -1;
                        return a.compareTo(b);
                    }
                });
            }
            final Collator collator = Collator.getInstance(Locale.CHINA);
            for (String letter : letters) {
                List<Row> g = groups.get(letter);
                if (mCompareMode == MODE_ALL_LETTERS) {
                    Collections.sort(g, new Comparator<Row>() {
                        @Override
                        public int compare(Row a, Row b) {
                            String fa = a.entity.getFieldIndexBy();
                            String fb = b.entity.getFieldIndexBy();
                            return collator.compare(fa == null ? "" : fa, fb == null ? "" : fb);
                        }
                    });
                }
                indexes.add(letter);
                indexRows.add(rows.size());
                rows.add(Row.title(letter));
                rows.addAll(g);
            }
        }
        mRealAdapter.rows = rows;
        mRealAdapter.notifyDataSetChanged();
        buildIndexBar(indexes, indexRows);
    }

    private void buildIndexBar(List<String> indexes, final List<Integer> indexRows) {
        mIndexBar.removeAllViews();
        for (int i = 0; i < indexes.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(indexes.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.GRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setTag(indexRows.get(i));
            mIndexBar.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private boolean onIndexBarTouch(MotionEvent event) {
        int count = mIndexBar.getChildCount();
        if (count == 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mCenterOverlay.setVisibility(GONE);
            return true;
        }
        int i = (int) (event.getY() * count / Math.max(1, mIndexBar.getHeight()));
        i = Math.max(0, Math.min(count - 1, i));
        TextView tv = (TextView) mIndexBar.getChildAt(i);
        int row = (Integer) tv.getTag();
        RecyclerView.LayoutManager lm = mRecy.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(row, 0);
        } else {
            mRecy.scrollToPosition(row);
        }
        if (mShowOverlay) {
            mCenterOverlay.setText(tv.getText());
            mCenterOverlay.setVisibility(VISIBLE);
        }
        return true;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // GB2312 level-1 hanzi are ordered by pinyin; these are the first codes of each initial.
    private static final int[] GB_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** The upper-case first pinyin letter of the text's first character, or "#". */
    static String firstLetter(String text) {
        if (text == null || text.trim().length() == 0) return INDEX_SIGN;
        char c = text.trim().charAt(0);
        if (c < 128) {
            char u = Character.toUpperCase(c);
            return u >= 'A' && u <= 'Z' ? String.valueOf(u) : INDEX_SIGN;
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length != 2) return INDEX_SIGN;
        int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
        for (int i = GB_LETTERS.length() - 1; i >= 0; i--) {
            if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) return String.valueOf(GB_LETTERS.charAt(i));
        }
        return INDEX_SIGN;
    }

    private static class Row {
        String title;
        IndexableHeaderAdapter header;
        Object headerItem;
        IndexableEntity entity;
        int originalPosition = -1;

        static Row title(String t) {
            Row r = new Row();
            r.title = t;
            return r;
        }

        static Row header(IndexableHeaderAdapter h, Object item) {
            Row r = new Row();
            r.header = h;
            r.headerItem = item;
            return r;
        }

        static Row content(IndexableEntity e, int position) {
            Row r = new Row();
            r.entity = e;
            r.originalPosition = position;
            return r;
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            Row r = rows.get(position);
            if (r.title != null) return IndexableAdapter.TYPE_TITLE;
            if (r.header != null) return r.header.getItemViewType();
            return IndexableAdapter.TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == IndexableAdapter.TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == IndexableAdapter.TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                        if (position == RecyclerView.NO_POSITION || listener == null) return;
                        Row r = rows.get(position);
                        listener.onItemClick(v, r.originalPosition, position, r.entity);
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row r = rows.get(position);
            if (r.title != null) {
                mAdapter.onBindTitleViewHolder(holder, r.title);
            } else if (r.header != null) {
                r.header.onBindContentViewHolder(holder, r.headerItem);
            } else {
                mAdapter.onBindContentViewHolder(holder, r.entity);
            }
        }
    }
}
