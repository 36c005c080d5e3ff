package com.example.overtimetucking.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 一条打卡记录，存在数据库中
 */
public class CardBean extends LitePalSupport
{
    private String title;
    private String content;
    private String place;
    private String time;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getPlace()
    {
        return place;
    }

    public void setPlace(String place)
    {
        this.place = place;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
