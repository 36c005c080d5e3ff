/*
 * Measures and draws each danmaku as a pill: a square avatar on the left, then a name line and a
 * content line in white. Both methods read the item's tag as a Map with keys content, bitmap,
 * color and name. They share the same width sum, so the drawn pill fills the measured box.
 */
package com.example.overtimetucking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class MyCacheStuffer extends BaseCacheStuffer
{
    private int TEXT_RIGHT_PADDING;
    private float LEFTMARGE;
    private float RIGHTMARGE;
    private float IMAGEHEIGHT;
    private float TEXT_SIZE;
    /**
     * Reads the four sizes from dimension resources, already converted to pixels.
     */
    public MyCacheStuffer(Activity activity)
    {
        LEFTMARGE=activity.getResources().getDimension(R.dimen.DIMEN_13PX);
        RIGHTMARGE=activity.getResources().getDimension(R.dimen.DIMEN_22PX);
        IMAGEHEIGHT=activity.getResources().getDimension(R.dimen.DIMEN_60PX);
        TEXT_SIZE=activity.getResources().getDimension(R.dimen.DIMEN_24PX);
    }
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread)
    {
        Map tag =  (Map)danmaku.tag;
        String content = (String) tag.get("content");
        //画笔宽高不固定
        paint.setTextSize(TEXT_SIZE);
        // Width sums the content text width, the avatar's side and both margins; height is one
        // avatar side.
        danmaku.paintWidth=paint.measureText(content)+ IMAGEHEIGHT +LEFTMARGE+RIGHTMARGE;
        danmaku.paintHeight=IMAGEHEIGHT;
    }
    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig)
    {
        Map tag =  (Map)danmaku.tag;
        // 取出传递的tag
        String content = (String) tag.get("content");
        Bitmap bitmap=(Bitmap) tag.get("bitmap");
        String color=(String) tag.get("color");
        String name=(String) tag.get("name");

        Paint paint=new Paint();
        paint.setTextSize(TEXT_SIZE);
        int countwidth = (int) paint.measureText(content);

        //绘制矩形
        paint.setColor(Color.parseColor(color));
        // Same width sum as in measure. A corner radius of half the height makes both ends fully
        // round. The colour string goes through Color.parseColor, which throws on a value it
        // cannot parse.
        float right=left+IMAGEHEIGHT+countwidth+LEFTMARGE+RIGHTMARGE;
        float bottom=top+ IMAGEHEIGHT;
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, IMAGEHEIGHT /2, IMAGEHEIGHT /2, paint);

        //绘制图片
        float imageleft=left;
        float imagetop=top;
        float imageright=imageleft+IMAGEHEIGHT;
        float imagebottom=imagetop+IMAGEHEIGHT;
        // A null source rect scales the whole bitmap into the avatar square. The paint still
        // carries the background colour, so that colour's alpha also applies to the bitmap.
        canvas.drawBitmap(bitmap,null, new RectF(imageleft, imagetop, imageright, imagebottom),paint);

        //绘制文字
        paint.setColor(Color.WHITE);
        float textleft=left+ IMAGEHEIGHT +LEFTMARGE;

        paint.measureText(name);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Worked example with top 0, IMAGEHEIGHT 60, metrics top -26 and bottom 7: namebottom =
        // (int)(30 + 13 - 3.5) = 39. The name baseline is then 39/2 = 19, and the content baseline
        // is 19*2+30 = 68.
        int namebottom=(int) ((imagebottom /2)-metrics.top/2 - metrics.bottom/2);
        canvas.drawText(name, textleft, namebottom/2, paint);
        //显示弹幕内容
        canvas.drawText(content, textleft, namebottom/2*2+30, paint);
    }
    @Override
    public void clearCaches()
    {

    }
}
