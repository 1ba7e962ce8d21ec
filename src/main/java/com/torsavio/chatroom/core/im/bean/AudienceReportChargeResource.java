package com.torsavio.chatroom.core.im.bean;

import java.util.HashMap;

/**
 * 观众上报计费的一项资源：服务端给出的字段原样保存，上报时原样发回
 */
public class AudienceReportChargeResource extends HashMap<String, Object> {
}
