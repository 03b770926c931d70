// Stand-in for AlphabetIndex-Fast-Scroll-RecyclerView (not served here): a RecyclerView with a letter bar from the adapter's SectionIndexer.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;
    private float barWidth;
    private float cornerRadius;
    private boolean strokeVisible = true;
    private boolean highlightVisible = true;
    private Object[] sections = new Object[0];
    private int pressedSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        cornerRadius = 5 * density;
        barPaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexBarColor(int colorRes) {
        barPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarCornerRadius(int radiusDp) {
        cornerRadius = radiusDp * density;
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }

    public void setIndexbarWidth(float widthPx) {
        barWidth = widthPx;
        invalidate();
    }

    public void setIndexTextSize(int sizeSp) {
        textPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        sections = getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
        if (sections == null || sections.length == 0) {
            barRect.setEmpty();
            return;
        }
        float margin = 4 * density;
        float lineHeight = Math.min(textPaint.getTextSize() * 1.4f, (getHeight() - 4 * margin) / sections.length);
        float barHeight = lineHeight * sections.length + 2 * margin;
        float top = (getHeight() - barHeight) / 2;
        barRect.set(getWidth() - margin - barWidth, top, getWidth() - margin, top + barHeight);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        if (strokeVisible) canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, strokePaint);
        // No letter preview is drawn over the list while touching, unlike the library, which can
        // show one.
        for (int i = 0; i < sections.length; i++) {
            textPaint.setFakeBoldText(highlightVisible && i == pressedSection);
            float baseline = top + margin + lineHeight * i + (lineHeight - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), baseline, textPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getActionMasked() == MotionEvent.ACTION_DOWN && barRect.contains(e.getX(), e.getY()))
                || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !barRect.contains(e.getX(), e.getY())) return super.onTouchEvent(e);
        if (pressedSection < 0 && action != MotionEvent.ACTION_DOWN) return super.onTouchEvent(e);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressedSection = -1;
            invalidate();
            return true;
        }
        int section = (int) ((e.getY() - barRect.top) / barRect.height() * sections.length);
        pressedSection = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(pressedSection);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
        return true;
    }
}
