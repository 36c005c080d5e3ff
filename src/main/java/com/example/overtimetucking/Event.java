package com.example.overtimetucking;

/**
 * eventbus 发布的消息
 */
public class Event
{
}
