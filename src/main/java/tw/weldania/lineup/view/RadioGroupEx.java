/*
 * RadioGroup that wraps its children onto new rows when a row runs out of width, instead of laying
 * them out in a single line. onMeasure walks the children, adding each child's margin-inclusive
 * width to the current row and starting a new row when padding plus row width would pass the
 * available width; the widest row and the summed row heights give the size. onLayout repeats the
 * same walk to place each child, so both methods must keep the same wrapping rule.
 */
package tw.weldania.lineup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class RadioGroupEx extends RadioGroup {
    private static final String TAG = "RadioGroupEx";

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // 自适应宽度 （换行） 计算方法
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // wrap_content
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        int cCount = getChildCount();

        View child = getChildAt(0);
        // Children are measured first so their measured sizes are ready for the row arithmetic
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i=0; i<cCount;i++){
            child = getChildAt(i);
            // RadioGroup creates margin-aware layout params for its children, which this cast
            // relies on.
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            cWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            cHeight += layoutParams.topMargin + layoutParams.bottomMargin;
            // Wrap test: with sizeWidth 300, padding 10 on each side, a row already 200 wide and a
            // child 100 wide, 10+200+100+10 = 320 > 300, so the row's height is added and the
            // child starts a new row.
            if(getPaddingLeft() + lineWidth + cWidth + getPaddingRight() > sizeWidth) {
                width = Math.max(lineWidth, width);
                lineWidth = cWidth;
                height += lineHeight;
                lineHeight = cHeight;
            } else {
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }
            // The last child's row is never closed by a wrap, so its height and width are added
            // here.
            if(i == cCount -1){
                height += lineHeight;
                width = Math.max(lineWidth, width);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // EXACTLY uses the parent's size; in any other mode the computed content size is used.
        width = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width;
        height = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height;
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        int cCount = getChildCount();
        int cL = getPaddingLeft();
        int cT = getPaddingTop();
        int lineHeight = 0;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Same wrap rule as onMeasure, checked against the final width r - l; on a wrap the
            // next row starts one row-height lower.
            if(lp.leftMargin + cL + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() > (r - l)){
                cL = getPaddingLeft();
                cT += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight()+lp.topMargin+lp.bottomMargin);
            }
            // The child sits inside its left and top margins, and the cursor moves past the
            // child's full width including both margins.
            int cl = cL + lp.leftMargin;
            int cr = cl + child.getMeasuredWidth();
            int ct = cT + lp.topMargin;
            int cb = ct + child.getMeasuredHeight();

            child.layout(cl, ct, cr, cb);
            cL += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }
}
