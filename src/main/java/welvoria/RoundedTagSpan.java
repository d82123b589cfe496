/*
 * Draws a range of text as a tag: a rounded rectangle in one color with the text drawn over it in
 * another. getSize reserves the text width plus the left and right padding. draw paints the
 * background and then the text, both shifted sideways by offset. Colors are strings passed to
 * Color.parseColor, so they must be in a form it accepts, such as "#FF8800".
 */
package welvoria;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundedTagSpan extends ReplacementSpan {

    private final String backgroundColor;
    private final String textColor;
    private final float radius;
    private final float paddingLeft;
    private final float paddingRight;
    private final float offset;

    /**
     * radius is used for both corner radii. offset moves the background and the text by the same
     * horizontal amount.
     */
    public RoundedTagSpan(String bgColor, String labelColor, float radius, float paddingLeft, float paddingRight, float offset) {
        this.backgroundColor = bgColor;
        this.textColor = labelColor;
        this.radius = radius;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.offset = offset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        //获取将要绘制Span的宽度
        final float width = paint.measureText(text.subSequence(start, end).toString());
        //确定绘制背景的矩形范围
        RectF rect = new RectF(
                x - paddingLeft + offset,
                top,
                x + width + paddingRight + offset,
                bottom);
        //设置画笔颜色
        paint.setColor(Color.parseColor(backgroundColor));
        //绘制文本背景
        canvas.drawRoundRect(rect, radius, radius, paint);
        //设置文本颜色
        paint.setColor(Color.parseColor(textColor));

        // The text is drawn 2 units smaller than the size it was measured at, for example 14
        // becomes 12, so it fits inside the background. The change is made on the Paint that was
        // passed in.
        paint.setTextSize(paint.getTextSize() - 2);
        //绘制文本
        canvas.drawText(text, start, end, x + offset, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Truncated to int. For example, padding of 8 and 8 around text that measures 40.5 gives
        // 56.
        return (int) (paddingLeft + paint.measureText(text.subSequence(start, end).toString()) + paddingRight);
    }

}
