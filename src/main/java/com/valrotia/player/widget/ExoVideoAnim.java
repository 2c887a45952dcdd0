/*
 * Loading indicator that draws three coloured circles side by side, pulsing in size. Radius,
 * spacing and cycle come from XML attributes, with ScreenLayoutHelper supplying the defaults, and
 * the constructor turns the cycle into a per-frame size step. Each onDraw moves the first circle
 * between 0 and full diameter. The other two move only while the first is away from its base size,
 * and they snap back to their own bases whenever it reaches it. onDraw then invalidates itself, so
 * drawing repeats every frame. All circles share one Paint and one RectF.
 */
package com.valrotia.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ScreenLayoutHelper;

public class ExoVideoAnim extends View {

    private int radius;
    private int spacing;
    private List<Circle> circles;
    /**
     * Field initializers run before the constructor body, so the helper already exists when the
     * attribute defaults are read.
     */
    private ScreenLayoutHelper sizeHelper = new ScreenLayoutHelper(getContext());
    /**
     * ARGB colours, used left to right for the first, second and third circle; setColors
     * overwrites entries in place.
     */
    private int[] colors = new int[]{0xffffc600, 0xff14c878, 0xff02d9ff};
    private Paint paint = new Paint();
    private RectF rect = new RectF();
    /**
     * Pixels of diameter change per drawn frame, never below 1.
     */
    private int step = 2;

    public ExoVideoAnim(Context context) {
        this(context, null);
    }

    public ExoVideoAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.exoVideoAnim);
        radius = (int) a.getDimension(R.styleable.exoVideoAnim_circleRadius, sizeHelper.getCircleRadius());
        spacing = (int) a.getDimension(R.styleable.exoVideoAnim_circleSpacing, sizeHelper.getCircleSpacing());
        int cycle = a.getInt(R.styleable.exoVideoAnim_cycle, 2000);
        int fps = 83;
        // size change per frame so that a circle grows from 0 to full size in half a cycle
        double exactStep = radius * 2.0 / (int) (((cycle / 2) * (1.0) / 1000) * fps);
        step = (int) exactStep;
        // Example: radius 10 with the default 2000 ms cycle gives 20 / 83 ≈ 0.24, which truncates
        // to 0 and is raised to 1. A 24 ms cycle gives 12 / 1000 * 83 = 0.996, so the divisor
        // casts to 0. The double division then yields infinity, which casts to Integer.MAX_VALUE.
        if (step <= 0) step = 1;
        initCircles();
    }

    /**
     * The circles start out of phase: the first at full diameter and shrinking, the second at 75%
     * and growing, the third at 50% and growing. Each baseSize is also the size its circle returns
     * to.
     */
    private void initCircles() {
        circles = new ArrayList<>();
        Circle c1 = new Circle();
        c1.maxSize = radius * 2;
        c1.baseSize = c1.maxSize;
        c1.size = c1.baseSize;
        c1.direction = -1;
        circles.add(c1);

        Circle c2 = new Circle();
        c2.maxSize = radius * 2;
        c2.baseSize = (int) (c2.maxSize * 0.75);
        c2.size = c2.baseSize;
        c2.direction = 1;
        circles.add(c2);

        Circle c3 = new Circle();
        c3.maxSize = radius * 2;
        c3.baseSize = (int) (c3.maxSize * 0.5);
        c3.size = c3.baseSize;
        c3.direction = 1;
        circles.add(c3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size. AT_MOST takes the natural size capped at the limit.
        // UNSPECIFIED takes the natural size as is.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getDefaultWidth();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getDefaultHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int getDefaultWidth() {
        // Three diameters plus two gaps; with radius 10 and spacing 5 this is 60 + 10 = 70. It
        // depends on circles having been created in the constructor.
        return radius * 2 * circles.size() + (circles.size() - 1) * spacing;
    }

    private int getDefaultHeight() {
        return radius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        drawFirstCircle(canvas);

        drawSecondCircle(canvas);

        drawThirdCircle(canvas);

        // This schedules the next draw, so the animation runs as long as the view draws. Its speed
        // follows the real frame rate, because step is applied once per draw.
        invalidate();
    }

    private void drawFirstCircle(Canvas canvas){
        paint.setColor(colors[0]);

        Circle circle_1 = circles.get(0);
        // The circle bounces: at maxSize it is clamped and starts shrinking, and at 0 it is
        // clamped and starts growing.
        circle_1.size = circle_1.size + circle_1.direction * step;

        if (circle_1.size >= circle_1.maxSize) {
            circle_1.direction = -1;
            circle_1.size = circle_1.maxSize;
        }

        if (circle_1.size <= 0) {
            circle_1.direction = 1;
            circle_1.size = 0;
        }

        int totalWidth = circles.size() * radius * 2 + (circles.size() - 1) * spacing; //circle size total width in the widget.
        // The centre of the leftmost slot is the left edge of the centred row plus one radius.
        // With width 100, totalWidth 70 and radius 10, this is 50 - 35 + 10 = 25.
        int startX = (getWidth() / 2 - totalWidth / 2) + radius;
        int startY = getHeight() / 2;

        rect.left = startX - circle_1.size / 2;
        rect.top = startY - circle_1.size / 2;
        rect.right = rect.left + circle_1.size;
        rect.bottom = rect.top + circle_1.size;
        canvas.drawArc(rect, 0, 360, false, paint);
    }

    private void drawSecondCircle(Canvas canvas) {
        paint.setColor(colors[1]);
        Circle circle_2 = circles.get(1);
        Circle firstCircle = circles.get(0);
        // The first circle's baseSize equals its maxSize, so it matches each time the first circle
        // is clamped at the top. The other two therefore restart from their bases once per cycle
        // of the first.
        if(firstCircle.size == firstCircle.baseSize) {
            circle_2.size = circle_2.baseSize;
        } else {
            circle_2.size = circle_2.size + circle_2.direction * step;

            if (circle_2.size >= circle_2.maxSize) {
                circle_2.direction = -1;
                circle_2.size = circle_2.maxSize;
            }

            if (circle_2.size <= 0) {
                circle_2.direction = 1;
                circle_2.size = 0;
            }
        }

        int totalWidth = circles.size() * radius * 2 + (circles.size() - 1) * spacing; //circle size total width in the widget.
        // One slot to the right adds a diameter plus a gap; in the example above, 15 + 25 + 10 =
        // 50, the view's centre.
        int startX = (getWidth() / 2 - totalWidth / 2) + (circle_2.maxSize + spacing) * 1 + radius;
        int startY = getHeight() / 2;

        rect.left = startX - circle_2.size / 2;
        rect.top = startY - circle_2.size / 2;
        rect.right = rect.left + circle_2.size;
        rect.bottom = rect.top + circle_2.size;
        canvas.drawArc(rect, 0, 360, false, paint);
    }

    private void drawThirdCircle(Canvas canvas) {
        paint.setColor(colors[2]);

        Circle circle_3 = circles.get(2);
        Circle firstCircle = circles.get(0);
        if(firstCircle.size == firstCircle.baseSize) {
            circle_3.size = circle_3.baseSize;
        } else {
            circle_3.size = circle_3.size + circle_3.direction * step;

            if (circle_3.size >= circle_3.maxSize) {
                circle_3.direction = -1;
                circle_3.size = circle_3.maxSize;
            }

            if (circle_3.size <= 0) {
                circle_3.direction = 1;
                circle_3.size = 0;
            }
        }

        int totalWidth = circles.size() * radius * 2 + (circles.size() - 1) * spacing; //circle size total width in the widget.
        // Two slots to the right; in the same example, 15 + 50 + 10 = 75.
        int startX = (getWidth() / 2 - totalWidth / 2) + (circle_3.maxSize + spacing) * 2 + radius;
        int startY = getHeight() / 2;

        rect.left = startX - circle_3.size / 2;
        rect.top = startY - circle_3.size / 2;
        rect.right = rect.left + circle_3.size;
        rect.bottom = rect.top + circle_3.size;
        canvas.drawArc(rect, 0, 360, false, paint);
    }

    public void setColors(int[] colors) {
        // A null or empty array is ignored. Entries past the third are dropped, and a shorter
        // array replaces only the leading colours. Values are copied, so the caller's array is not
        // kept.
        if (colors == null || colors.length == 0)
            return;
        for (int i = 0; i < colors.length; i++) {
            if (i < this.colors.length) {
                this.colors[i] = colors[i];
            }
        }
    }

    /**
     * Sizes are diameters in pixels; direction is +1 while growing and -1 while shrinking.
     */
    class Circle {
        private int maxSize;
        private int baseSize;
        private int size;
        private int direction;

        private Circle() {}
    }
}
