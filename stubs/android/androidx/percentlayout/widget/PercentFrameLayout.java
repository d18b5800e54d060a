/*
 * Lays out children as a FrameLayout does, after onMeasure writes percent-derived sizes and
 * margins into their LayoutParams; onLayout writes the given values back. applyPercents saves the
 * given values only on its first call after a restore, so repeated measures all start from the
 * same base.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tw.weldania.lineup.R;

/**
 * Stand-in for androidx.percentlayout's PercentFrameLayout (no version of that library is served).
 * A FrameLayout whose children may give their size and margins as fractions of the layout's size
 * less its padding (app:layout_widthPercent, layout_heightPercent, layout_marginPercent and its
 * Left/Top/Right/Bottom forms; attrs_percent.xml), and app:layout_aspectRatio (width / height) for
 * a side given as 0 and no percent. Left and right margins follow the width, top and bottom the
 * height. Before each measure the children's sizes are set from these; after layout they go back.
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightHint = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).applyPercents(widthHint, heightHint);
            }
        }
        // Children are measured once here. The library's PercentFrameLayout measures again when a
        // percent-sized child reports MEASURED_STATE_TOO_SMALL; this class never re-measures.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).restore();
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * A percent that is not given is -1.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        float widthPercent = -1;
        float heightPercent = -1;
        float leftMarginPercent = -1;
        float topMarginPercent = -1;
        float rightMarginPercent = -1;
        float bottomMarginPercent = -1;
        float aspectRatio = -1;

        private int givenWidth;
        private int givenHeight;
        private int givenLeftMargin;
        private int givenTopMargin;
        private int givenRightMargin;
        private int givenBottomMargin;
        private boolean applied;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
            widthPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1);
            heightPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1);
            float marginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1);
            // The library also reads start and end margin percents; these are not read here, so
            // only the left, top, right and bottom forms apply.
            leftMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, marginPercent);
            topMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, marginPercent);
            rightMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, marginPercent);
            bottomMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, marginPercent);
            aspectRatio = a.getFraction(R.styleable.PercentLayout_Layout_layout_aspectRatio, 1, 1, -1);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A side sized only by a percent may leave layout_width or layout_height out; it then
         * counts as 0.
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            width = a.getLayoutDimension(widthAttr, 0);
            height = a.getLayoutDimension(heightAttr, 0);
        }

        void applyPercents(int widthHint, int heightHint) {
            if (!applied) {
                givenWidth = width;
                givenHeight = height;
                givenLeftMargin = leftMargin;
                givenTopMargin = topMargin;
                givenRightMargin = rightMargin;
                givenBottomMargin = bottomMargin;
                applied = true;
            }
            width = widthPercent >= 0 ? Math.round(widthHint * widthPercent) : givenWidth;
            height = heightPercent >= 0 ? Math.round(heightHint * heightPercent) : givenHeight;
            if (aspectRatio > 0) {
                if (widthPercent < 0 && givenWidth == 0) {
                    width = Math.round(height * aspectRatio);
                } else if (heightPercent < 0 && givenHeight == 0) {
                    height = Math.round(width / aspectRatio);
                }
            }
            leftMargin = leftMarginPercent >= 0 ? Math.round(widthHint * leftMarginPercent) : givenLeftMargin;
            topMargin = topMarginPercent >= 0 ? Math.round(heightHint * topMarginPercent) : givenTopMargin;
            rightMargin = rightMarginPercent >= 0 ? Math.round(widthHint * rightMarginPercent) : givenRightMargin;
            bottomMargin = bottomMarginPercent >= 0 ? Math.round(heightHint * bottomMarginPercent) : givenBottomMargin;
        }

        void restore() {
            if (applied) {
                width = givenWidth;
                height = givenHeight;
                leftMargin = givenLeftMargin;
                topMargin = givenTopMargin;
                rightMargin = givenRightMargin;
                bottomMargin = givenBottomMargin;
                applied = false;
            }
        }
    }
}
