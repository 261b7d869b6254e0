/*
 * Queues error records for the WMS and retries uploading them on each timed call until the WMS
 * acknowledges one with code 200. addUpload stores each request under a fresh time-based UUID, so
 * the same request object added twice becomes two queued uploads. uploadInfo sends every queued
 * record through WmsTaskHandler.createErrorRecord and then reads the ack code left on the request.
 */
package com.brameto.wcs.wcs.handler.manager;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.domain.WmsErrorRecordRequest;
import com.brameto.wcs.wcs.business.util.UUIDUtils;
import com.brameto.wcs.wcs.handler.WmsTaskHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 上传错误记录管理类
 */
@Component
public class UploadErrorRecordManager {
    private static final Logger log = LoggerFactory.getLogger(UploadErrorRecordManager.class);

    /**
     * 定时器上传列表
     */
    private final ConcurrentHashMap<String, WmsErrorRecordRequest> uploadList = new ConcurrentHashMap<>();

    /**
     * 添加上传错误记录
     *
     * @param request -上传信息实体类
     */
    public void addUpload(WmsErrorRecordRequest request) {
        if (request == null) {
            return;
        }
        //生成唯一标识
        String uuid = UUIDUtils.createTimeUUID();
        //添加缓存
        uploadList.put(uuid, request);
    }

    /**
     * 定时器上传数据到WMS
     */
    public void uploadInfo() {
        try {
            // Iterating a ConcurrentHashMap allows entries to be removed inside the loop and added
            // from other threads; a record added during a pass may only be seen on the next call.
            for (Map.Entry<String, WmsErrorRecordRequest> entry : uploadList.entrySet()) {
                String entryKey = entry.getKey();
                WmsErrorRecordRequest request = uploadList.get(entryKey);
                SpringUtils.getBean(WmsTaskHandler.class).createErrorRecord(request);
                // Only 200 removes the entry; any other code keeps it, so it is sent again on
                // every later call.
                int code = request.getAckCode();
                switch (code) {
                    case 200:
                        //成功删除缓存数据
                        uploadList.remove(entryKey);
                        break;
                    default:
                        //其它状态保留，继续发送直到成功
                        break;
                }
            }
        } catch (Exception e) {
            // An exception from any record ends the whole pass; records not yet reached stay
            // queued for the next call.
            log.error("[uploadInfo] Catch on exception:{}", e.getMessage());
        }
    }
}
