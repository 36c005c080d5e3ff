package com.example.overtimetucking.data;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 弹幕服务器的请求，回调在 OkHttp 的线程上执行
 */
public class OkhttpUtil
{
    /** 弹幕服务器地址，可用系统属性 danmu.url 修改 */
    public static final String URL_KEY = "danmu.url";
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnPullLisener
    {
        void onSuccess(String s);

        void onFailure();
    }

    public interface OnresultLisenter
    {
        void onSuccess();

        void onFailuree();
    }

    private HttpUrl url(String path)
    {
        return HttpUrl.get(System.getProperty(URL_KEY, "http://127.0.0.1:8080/")).resolve(path);
    }

    //拉取从 start 开始的 count 条弹幕
    public void pull(int start, int count, final OnPullLisener lisener)
    {
        HttpUrl url = url("pull").newBuilder()
                .addQueryParameter("start", String.valueOf(start))
                .addQueryParameter("count", String.valueOf(count)).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                lisener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try (ResponseBody body = response.body())
                {
                    if (response.isSuccessful())
                    {
                        lisener.onSuccess(body.string());
                        return;
                    }
                } catch (IOException e)
                {
                    //读取失败，按失败处理
                }
                lisener.onFailure();
            }
        });
    }

    //发布一条弹幕
    public void push(String nickname, String contents, final OnresultLisenter lisenter)
    {
        FormBody body = new FormBody.Builder().add("nickname", nickname).add("contents", contents).build();
        client.newCall(new Request.Builder().url(url("push")).post(body).build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                lisenter.onFailuree();
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                response.close();
                if (response.isSuccessful())
                {
                    lisenter.onSuccess();
                } else
                {
                    lisenter.onFailuree();
                }
            }
        });
    }
}
