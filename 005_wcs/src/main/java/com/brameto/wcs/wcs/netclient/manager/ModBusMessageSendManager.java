/*
 * Queues outgoing ModBus command buffers and paces them per client. addSendMessage stores each
 * message under a generated key; each sendToModbus call first releases client locks older than 300
 * ms, then walks the queue and sends a message only when its client holds no lock, after which the
 * client is locked and the message dequeued. A client therefore gets at most one message per call,
 * and the rest wait for later calls.
 */
package com.brameto.wcs.wcs.netclient.manager;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.handler.manager.SendManager;
import com.brameto.wcs.wcs.netclient.manager.data.SendMessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import org.jboss.netty.util.internal.ConcurrentHashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Data
public class ModBusMessageSendManager {
	private static final Logger log = LoggerFactory.getLogger(ModBusMessageSendManager.class);
	/**
	 * Pending messages keyed by the ID from CreateUUID; entries leave only once sent.
	 */
	private final ConcurrentHashMap<String, SendMessageInfo> sendMessageInfoList = new ConcurrentHashMap<String, SendMessageInfo>();
	/**
	 * Client ID to last send time in milliseconds; a present key means that client is locked.
	 */
	private final ConcurrentHashMap<String, Long> clientSendTime = new ConcurrentHashMap<String, Long>();

	// region 封包队列区

	/**
	 * 添加的 发送队列
	 *
	 * @param info 待发送对象
	 */
	public void addSendMessage(SendMessageInfo info) {
		try {
			String clientOnlyId = info.getClientOnlyId();
			// Messages without a client ID are dropped without logging.
			if (null == clientOnlyId) {
				return;
			}
			String sendUUID = CreateUUID(clientOnlyId);
			info.setSendMessageUUID(sendUUID);
			info.setSendCount(0);
			sendMessageInfoList.put(sendUUID, info);
		} catch (Exception e) {
			log.error("[LineMessageSendManager.addSendMessage] catch Exception:{}", e.toString());
		}
	}

	/**
	 * 产生唯一 ID
	 *
	 * @param clientId ID
	 * @return 回文码
	 */
	private String CreateUUID(String clientId) {
		String packCode = "";
		try {
			String uuidStr = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
			String currentTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
			// Key is the client ID, "####", a 17-digit millisecond timestamp, "-" and 8 uppercase
			// UUID characters, so repeated messages to one client still get distinct keys.
			packCode = clientId + "####" + currentTime + "-" + uuidStr;
		} catch (Exception e) {
			log.error("[LineMessageSendManager.CreateUUID] catch Exception:{}", e.toString());
		}
		return packCode;
	}

	/**
	 * 检查所有 ModBus 的最后执行命令时间,
	 * 若超过 0.3秒 则移除
	 */
	private void checkAndClearLockTime() {
		List<String> removeList = new ArrayList<String>();
		for (String clientId : clientSendTime.keySet()) {
			long recordTime = clientSendTime.get(clientId);
			long currentTime = System.currentTimeMillis();
			long spanTime = currentTime - recordTime;
			// Strictly greater: a lock exactly 300 ms old survives this pass.
			if (spanTime > 300) {
				removeList.add(clientId);
			}
		}
		for (String removeKey : removeList) {
			clientSendTime.remove(removeKey);
		}
	}

	//endregion

	//region 同时移送给 Modbus

	/**
	 * 通知 Modbus 发送更多 封包
	 */
	public void sendToModbus() {
		try {
			// 清除 0.3 秒后的锁定广播
			checkAndClearLockTime();

			// 轮训所有的发送 封包，若可发送则触发.
			for (SendMessageInfo info : sendMessageInfoList.values()) {
				handleSend(info.getSendMessageUUID());
			}
		} catch (Exception e) {
			log.error("[LineMessageSendManager.sendToModbus] Catch on Exception:{}", e.getMessage());
		}
	}

	private void handleSend(String sendUUID) {
		if (null == sendUUID || sendUUID.isEmpty()) {
			return;
		}
		SendMessageInfo info = sendMessageInfoList.get(sendUUID);
		if (null == info) {
			log.debug("[LineMessageSendManager.handleSend] Can not Not Found is massage!  [sendUUID:{}] ", sendUUID);
			return;
		}
		String clientOnlyId = info.getClientOnlyId();
		if (clientSendTime.containsKey(clientOnlyId)) {
			return;
		}
		byte[] commandBuf = info.getCommandBuf();
		// 实现 发送功能
		SendManager sendManager = SpringUtils.getBean(SendManager.class);
		sendManager.SendToModBus(commandBuf,clientOnlyId);
		log.info("[LineMessageSendManager.sendToModbus] Send message [ClientId:{}],[Station:{}]", clientOnlyId, info.getStation());
		// Lock and removal happen only after SendToModBus returns; if it throws, the pass stops in
		// sendToModbus's catch with the message still queued and the client unlocked.
		clientSendTime.put(clientOnlyId, System.currentTimeMillis());
		sendMessageInfoList.remove(sendUUID);
	}

	//endregion

}
