/*
 * Draws its drawable clipped to a circle with a stroked border, unless setUseDefaultStyle(true)
 * switches back to plain ImageView drawing. onDraw paints the image into an offscreen layer,
 * composites a cached circular mask over it with DST_IN so only pixels under the circle remain,
 * restores the layer, then strokes the border on top. Border colour and width come from the
 * CircularImage styled attributes.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarotec.R;

public class CircleImageView extends ImageView {
    /**
     * DST_IN keeps the already drawn image only where the mask is opaque, scaled by the mask's
     * alpha.
     */
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Paint maskPaint;
    private Bitmap maskBitmap;

    private int borderWidth = 5;
    /**
     * Defaults for the one-argument constructor. The attribute constructor keeps this colour
     * unless overridden but uses 2dp as its default width.
     */
    private int borderColor = Color.parseColor("#f2f2f2");

    private boolean useDefaultStyle = false;

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
        // The width defaults to 2dp rounded, e.g. 2 * 3.0 + 0.5 gives 6 px at density 3.
        borderColor = typedArray.getColor(R.styleable.CircularImage_border_color, borderColor);
        borderWidth = typedArray.getDimensionPixelOffset(R.styleable.CircularImage_border_width, (int) (2 * context.getResources()
                .getDisplayMetrics().density + 0.5F));
        typedArray.recycle();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    public void setUseDefaultStyle(boolean useDefaultStyle) {
        this.useDefaultStyle = useDefaultStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useDefaultStyle) {
            super.onDraw(canvas);
        } else {
            Drawable drawable = getDrawable();
            // 没有图片或图片为NinePatchDrawable时不绘制
            if (drawable != null && !(drawable instanceof NinePatchDrawable)) {
                // 创建画笔
                if (maskPaint == null) {
                    maskPaint = new Paint();
                    maskPaint.setFilterBitmap(false);
                    maskPaint.setAntiAlias(true);
                    maskPaint.setXfermode(dstInXfermode);
                }
                // 创建新的图层
                int width = getWidth(), height = getHeight();
                // The offscreen layer makes DST_IN act only on the image just drawn, not on
                // whatever lies behind the view.
                int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG | Canvas.MATRIX_SAVE_FLAG);
                // 绘制图片
                drawable.setBounds(0, 0, width, height);
                // The bounds span the whole view, so the image is stretched to width by height and
                // scale type plays no part.
                drawable.draw(canvas);
                // 绘制不透明层
                if (maskBitmap == null || maskBitmap.isRecycled()
                        || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
                    // Rebuilt when missing, recycled or of another size than the view.
                    maskBitmap = createMask(width, height);
                }
                // Composites the mask, cutting the layer down to the circle.
                canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
                // 恢复画布
                canvas.restoreToCount(sc);
                // 绘制边缘
                drawBorder(canvas, width, height);
            }
        }
    }

    /**
     * 绘制边缘
     */
    private void drawBorder(Canvas canvas, int width, int height) {
        if (borderWidth != 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on the path, so the radius (width - borderWidth) / 2 keeps it
            // inside the width. For example, width 100 with border 6 gives radius 47 and an outer
            // edge at 50. Height is not used for the radius.
            canvas.drawCircle(width >> 1, height >> 1, (width - borderWidth) >> 1, borderPaint);
        }
    }

    /**
     * 创建透明的mask图
     */
    public Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 创建背景图，内容透明
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Default fill paint draws an opaque circle of radius (width - 2) / 2, for example 49 for
        // a width of 100. Only its alpha matters under DST_IN.
        canvas.drawCircle(width >> 1, height >> 1, (width - 2) >> 1, paint);
        return mask;
    }
}
