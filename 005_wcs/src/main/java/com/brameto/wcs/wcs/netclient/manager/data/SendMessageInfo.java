package com.brameto.wcs.wcs.netclient.manager.data;

import lombok.Data;

/**
 * 待传输 对象
 */
@Data
public class SendMessageInfo {
	/**
	 * 发送数据唯一识别码
	 */
	private String sendMessageUUID;
	/**
	 * 客户端ID
	 */
    private String clientOnlyId;
	/**
	 * 站位编号
	 */
    private String station;
	/**
	 * 电文主体
	 */
    private byte[] commandBuf;
	/**
	 * 电文发送数
	 */
    private int sendCount;
}
