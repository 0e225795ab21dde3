/*
 * Sectioned list stacked from three children: a SwipeListView filling the frame, the adapter's
 * pinned title above it, and an IndexBar along the end edge. bindDatas turns headers and entities
 * into the adapter's parallel item and title lists, and records each section's first position for
 * the bar. Touches on the bar map a y coordinate to one of those sections and select it. A
 * pre-draw listener, registered while the view is attached, reruns updateStickyTitle before every
 * frame. setAdapter must come before bindDatas, which hands its lists to the adapter.
 */
package com.velsatia.zgxy.utils.widget.indexablelistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 按字母分组的列表：分组标题悬停在顶部，右侧是索引条。
 * bindDatas shows the header sections first, then the entities sorted by the spelling of their
 * names (pinyin for Chinese, on Android 10 and later) and grouped by its first letter A-Z. The
 * title of the section at the top stays pinned and is pushed up by the next one. Touching the
 * index bar jumps to a section. Rows can carry a swipe menu, as in SwipeListView.
 */
public class IndexableStickyListView extends FrameLayout {

    private SwipeListView mListView;
    private IndexBar mIndexBar;
    private IndexableAdapter mAdapter;
    /**
     * Pinned title, made by the adapter, and the root of its layout.
     */
    private TextView mStickyTitle;
    private View mStickyRoot;
    /**
     * Whether names that do not start with a letter A-Z all go to one "#" section at the end;
     * otherwise each such first character is a section of its own, after the letters.
     */
    private boolean mInterceptSpecial;
    /**
     * First adapter position of each section, in the order of the index bar.
     */
    private List<Integer> mSectionPositions = new ArrayList<>();

    /**
     * Built once on first use and shared by all instances.
     */
    private static Transliterator sToLatin;

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateStickyTitle();
            return true;
        }
    };

    public IndexableStickyListView(Context context) {
        this(context, null);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new SwipeListView(context, null);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        int barWidth = (int) (20 * getResources().getDisplayMetrics().density);
        addView(mIndexBar, new LayoutParams(barWidth, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setAdapter(IndexableAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
        if (mStickyRoot != null) {
            // A second setAdapter replaces the old pinned title instead of stacking another one.
            removeView(mStickyRoot);
        }
        mStickyTitle = adapter.onCreateTitleViewHolder(this);
        mStickyRoot = IndexableAdapter.rootOf(mStickyTitle);
        // Hidden until a pre-draw finds an adapter row at the top.
        mStickyRoot.setVisibility(GONE);
        // Above the list, below the index bar.
        addView(mStickyRoot, 1);
    }

    public void setInterceptSpecial(boolean interceptSpecial) {
        mInterceptSpecial = interceptSpecial;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mListView.setSwipeEnable(true);
        mListView.setMenuCreator(menuCreator);
    }

    public void setOnMenuItemClickListener(SwipeListView.OnMenuItemClickListener onMenuItemClickListener) {
        mListView.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    /**
     * Shows the header sections that have entities, then datas in alphabetical sections. Neither
     * datas nor the headers' lists are changed.
     */
    @SafeVarargs
    public final <T extends IndexEntity> void bindDatas(List<T> datas, IndexHeaderEntity<T>... headers) {
        List<T> items = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        // Filled in step with indexes, so entry i of both lists describes the same section.
        mSectionPositions.clear();

        for (IndexHeaderEntity<T> header : headers) {
            if (header.getHeaderList().isEmpty()) {
                continue;
            }
            // Headers come in the given order, before all sorted sections, and their rows keep the
            // order of the header's list.
            indexes.add(header.getIndex());
            mSectionPositions.add(items.size());
            for (T entity : header.getHeaderList()) {
                items.add(entity);
                titles.add(header.getHeaderTitle());
            }
        }

        List<SortEntry<T>> sorted = new ArrayList<>();
        for (T entity : datas) {
            // Each name is spelled once here, not on every comparison.
            String spell = toSpell(entity.getName() == null ? "" : entity.getName());
            sorted.add(new SortEntry<>(entity, spell, getIndex(spell)));
        }
        Collections.sort(sorted, new Comparator<SortEntry<T>>() {
            @Override
            public int compare(SortEntry<T> a, SortEntry<T> b) {
                // Keys are compared as strings, so within a section rows sort by spelling; rows
                // with equal keys keep their input order, because Collections.sort is stable.
                return a.sortKey.compareTo(b.sortKey);
            }
        });
        // Worked case without headers: spellings ZHANG, LI, LIU sort to LI, LIU, ZHANG; sections
        // start at LI and ZHANG, so the bar shows L and Z.
        for (SortEntry<T> entry : sorted) {
            // A new section starts where the index changes.
            if (items.isEmpty() || !entry.index.equals(titles.get(items.size() - 1))) {
                indexes.add(entry.index);
                mSectionPositions.add(items.size());
            }
            items.add(entry.entity);
            titles.add(entry.index);
        }

        mAdapter.setDatas(items, titles);
        mIndexBar.setIndexes(indexes);
    }

    /**
     * Section index of a spelling: its first letter, or for other first characters "#" (when
     * intercepting) or that character itself.
     */
    private String getIndex(String spell) {
        if (spell.isEmpty()) {
            // Empty and blank names go to "#" whatever mInterceptSpecial says, since toSpell
            // trims.
            return "#";
        }
        char first = spell.charAt(0);
        // Only upper-case ASCII letters count here, and toSpell upper-cases names: "li" becomes
        // "LI", with index "L".
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        // Other first characters: "3D" gives "3", or "#" when intercepting.
        return mInterceptSpecial ? "#" : String.valueOf(first);
    }

    /**
     * Upper-case Latin spelling of name; Chinese characters become pinyin from Android 10 on.
     */
    private static String toSpell(String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return transliterate(name);
        }
        // Before Android 10 names are only trimmed and upper-cased, so Chinese names keep their
        // characters and sort after the letter sections.
        return name.trim().toUpperCase(Locale.US);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static String transliterate(String name) {
        if (sToLatin == null) {
            // This ICU transform chain turns Han characters into pinyin using name readings,
            // reduces accented Latin to plain ASCII, and upper-cases the result.
            sToLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");
        }
        return sToLatin.transliterate(name).trim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the title of the section at the top; when the next section's first row comes up
     * under it, the title moves up with that row.
     */
    private void updateStickyTitle() {
        if (mAdapter == null) {
            return;
        }
        // List header views come before the adapter rows, so they are subtracted; while a header
        // is at the top, first is negative and the title is hidden.
        int first = mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();
        if (first < 0 || first >= mAdapter.getCount()) {
            mStickyRoot.setVisibility(GONE);
            return;
        }
        String title = mAdapter.getTitle(first);
        // Text is set only when it changes, because this runs before every frame.
        if (!title.contentEquals(mStickyTitle.getText())) {
            mStickyTitle.setText(title);
        }
        mStickyRoot.setVisibility(VISIBLE);
        float offset = 0;
        // The title is pushed only when the row just below the top one starts a section; child 1
        // is that row's view.
        if (first + 1 < mAdapter.getCount() && mAdapter.isSectionStart(first + 1) && mListView.getChildCount() > 1) {
            int nextTop = mListView.getChildAt(1).getTop();
            if (nextTop < mStickyRoot.getHeight()) {
                // Worked case: a title 40 px tall with the next section's row 25 px from the top
                // gives offset −15, so the title's bottom meets that row.
                offset = nextTop - mStickyRoot.getHeight();
            }
        }
        // Reset to 0 in the other cases, so a title pushed up in an earlier frame returns to its
        // place.
        mStickyRoot.setTranslationY(offset);
    }

    private void jumpToSection(int section) {
        // ListView positions count the header views before the adapter rows, so they are added
        // back.
        mListView.setSelection(mSectionPositions.get(section) + mListView.getHeaderViewsCount());
    }

    private static class SortEntry<T> {
        final T entity;
        final String index;
        /**
         * Letters first, then other characters, then "#"; by spelling within a section.
         */
        final String sortKey;

        SortEntry(T entity, String spell, String index) {
            this.entity = entity;
            this.index = index;
            // Worked case: index "B" with spelling "BAI" gives "0BBAI", index "3" with "3D" gives
            // "133D", and "#" gives a key starting "2#", so those sort after all letters.
            String rank = index.length() == 1 && index.charAt(0) >= 'A' && index.charAt(0) <= 'Z' ? "0"
                    : "#".equals(index) ? "2" : "1";
            this.sortKey = rank + index + spell;
        }
    }

    /**
     * The side bar listing the section indexes.
     */
    private class IndexBar extends View {

        private List<String> mIndexes = new ArrayList<>();
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(ColorArgbConstants.COLOR_999999);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        }

        void setIndexes(List<String> indexes) {
            // Keeps the list from bindDatas as given; each bindDatas call passes a new one.
            mIndexes = indexes;
            invalidate();
        }

        /**
         * Height of one index, at most 1.6 lines of text, so a short bar sits in the middle.
         */
        private float cellHeight() {
            // Worked case: a bar 600 px tall with 27 indexes and 30 px text gives 600 / 27 ≈ 22.2,
            // which is below the cap of 48, so cells are 22.2 px; with 5 indexes the 120 px share
            // is capped to 48.
            return Math.min((float) getHeight() / mIndexes.size(), mPaint.getTextSize() * 1.6f);
        }

        private float barTop() {
            // Centres the used cells: 5 cells of 48 px in 600 px start at (600 − 240) / 2 = 120.
            return (getHeight() - cellHeight() * mIndexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mIndexes.isEmpty()) {
                return;
            }
            float cell = cellHeight();
            float top = barTop();
            // Puts the middle point between ascent and descent at the cell's middle, which centres
            // the text vertically.
            float baseline = cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
            for (int i = 0; i < mIndexes.size(); i++) {
                canvas.drawText(mIndexes.get(i), getWidth() / 2f, top + cell * i + baseline, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // Maps y with the same top and cell height as onDraw, so a touch lands on the
                // index drawn there; touches above or below the cells are ignored.
                int section = (int) ((event.getY() - barTop()) / cellHeight());
                if (section >= 0 && section < mIndexes.size()) {
                    jumpToSection(section);
                }
            }
            // Consumes the whole gesture, so later moves keep reaching the bar and the list
            // underneath does not scroll.
            return true;
        }
    }
}
