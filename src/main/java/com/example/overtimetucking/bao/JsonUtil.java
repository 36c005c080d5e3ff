package com.example.overtimetucking.bao;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil
{
    /**
     * json 数组转成 list，type 为 List 的完整类型
     */
    public static <T> List<T> parseJsonToList(String json, Type type)
    {
        return new Gson().fromJson(json, type);
    }
}
