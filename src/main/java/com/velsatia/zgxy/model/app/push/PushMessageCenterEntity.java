package com.velsatia.zgxy.model.app.push;

/**
 * 推送消息
 */
public class PushMessageCenterEntity
{
}
