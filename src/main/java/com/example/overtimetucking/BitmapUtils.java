package com.example.overtimetucking;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils
{
    private static final String TAG="BitmapUtils";

    /***
     * 显示用的图片
     * @param bitmap
     * @return
     */
    public static Bitmap getShowPicture(Bitmap bitmap)
    {
        // Shrinks the bitmap until its PNG encoding is at most 113 KB, then crops it to a centred
        // square and masks it to a circle. A shrunk copy is recycled once the circle is drawn.
        Bitmap zoom = getZoomImage(bitmap,113);
        Bitmap round = makeRoundCorner(zoom);
        if (zoom != bitmap) zoom.recycle();
        return round;
    }

    /**
     * 按大小压缩图片
     * @param bitmap
     * @param maxSize 最大值，单位：KB
     * @return
     */
    public static Bitmap getZoomImage(Bitmap bitmap,double maxSize)
    {
        //将bitmap放到字节数组中
        if (bitmap==null) return null;
        if (bitmap.isRecycled())
        {
            return null;
        }
        Bitmap original = bitmap;
        // Size in KB, measured as PNG bytes. Integer division drops the remainder, so 1500 bytes
        // counts as 1 KB.
        double currentSize = bitmapToByteArray(bitmap, false).length/ 1024;
        // Each pass scales both sides by 1/sqrt(multiple), which cuts the pixel area by about that
        // factor. PNG size does not follow area exactly, so several passes may be needed. Example:
        // 452 KB against a 113 KB limit gives multiple 4, so each side is halved.
        while(currentSize>maxSize)
        {
            //获取bitmap大小是允许最大大小的多少倍
            double multiple=currentSize/maxSize;
            //宽高为原来的1/multiple
            Bitmap zoom=getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(multiple), bitmap.getHeight() / Math.sqrt(multiple));
            // Each pass makes a new bitmap; the one before it is recycled unless it is the caller's.
            if (bitmap != original) bitmap.recycle();
            bitmap=zoom;
            currentSize = BitmapUtils.bitmapToByteArray(bitmap, false).length / 1024;
        }
        return bitmap;
    }

    /**
     * 缩放
     * 注意：调用者需要释放返回的bitmap占用的内存
     * @param bitmap 原来的bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double newWidth, double newHeight)
    {
        //传入的bitmap为空，返回空
        if (bitmap==null) return null;
        if (bitmap.isRecycled())
        {
            return null;
        }
        // A zero or negative target size returns null, not an exception.
        if (newWidth<=0||newHeight<=0) return null;
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag set to true gives bilinear filtering when scaling down. The result is a
        // new bitmap, and the caller must release it.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * bitmao转byte[]
     * @param bitmap 要转换的bitmap
     * @param isNeedRecycle 是否需要回收bitmap
     * @return
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean isNeedRecycle)
    {
        //bitmap为空，返回空
        if (bitmap==null) return null;
        if (bitmap.isRecycled())
        {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100, so this measures lossless size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens after compress, so the pixels are still valid while they are being
        // encoded.
        if (isNeedRecycle) bitmap.recycle();
        byte[] result = baos.toByteArray();
        try
        {
            // Closing a ByteArrayOutputStream has no effect, and the result is already copied out.
            baos.close();
        }catch (Exception e)
        {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /***
     * 将bitmao剪切成方形并转成圆形
     * @param bitmap
     * @return
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        // The crop keeps the top square of a tall image and the centred square of a wide one.
        // Width 200 and height 100 gives source columns 50 to 150.
        if (width<=height)
        {
            // Integer division, so an odd side of 101 gives a radius of 50.
            roundPx = width / 2;
            //上下切
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            //剪切后显示的矩形
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        }else
        {
            roundPx = height / 2;
            //左右切
            top = 0;
            left = (width - height) / 2;
            bottom = height;
            right = width - (width - height) / 2;
            //剪切后显示的矩形
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        //新的bitmap
        Bitmap output = Bitmap.createBitmap((int) (dst_right-dst_left), (int) (dst_bottom-dst_top), Bitmap.Config.ARGB_8888);
        //新的画布
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        //原图截取矩形
        final Rect src_rect = new Rect((int)left,(int)top, (int)right, (int)bottom);
        //显示矩形
        final Rect dst_rect = new Rect((int)dst_left,(int)dst_top, (int)dst_right, (int)dst_bottom);
        //包裹目标矩形的矩形
        final RectF rectF = new RectF(dst_rect);

        paint.setAntiAlias(true);// 设置画笔无锯齿
        //清空画布
        canvas.drawARGB(0, 0, 0, 0);
        //画笔颜色为灰色
        paint.setColor(0xff424242);

        // canvas将现有的图形绘制到Rect圆角矩形里
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // 设置两张图片相交时的模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // canvas将bitmap画到目标矩形
        canvas.drawBitmap(bitmap, src_rect, dst_rect, paint);
        // The input bitmap is neither recycled nor changed.
        return output;
    }
}
