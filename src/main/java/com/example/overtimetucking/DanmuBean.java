package com.example.overtimetucking;

/**
 * 弹幕服务器返回的一条弹幕
 */
public class DanmuBean
{
    private String nickname;
    private String contents;

    public String getNickname()
    {
        return nickname;
    }

    public String getContents()
    {
        return contents;
    }
}
