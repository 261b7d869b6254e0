/*
 * Every two seconds, after a 200 ms initial delay, this asks the UploadErrorRecordManager bean to
 * upload its records. Runs are spaced from the end of the previous run, so a slow upload never
 * overlaps the next one.
 */
package com.brameto.wcs.wcs.business.task;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.handler.manager.UploadErrorRecordManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * @ClassName SyncUploadRecordTask
 * @description: 上传记录，每隔2秒上传一次数据
 **/
@Configuration
@EnableScheduling
public class SyncUploadRecordTask {

    private static final Logger log = LoggerFactory.getLogger(SyncUploadRecordTask.class);

    //频度为2秒执行一次
    @Scheduled(initialDelay=200L,fixedDelay=2000L)
    public void doHandle() {
        try {
            // The bean is looked up on each run; a failure is caught below, and only its message
            // is logged.
            SpringUtils.getBean(UploadErrorRecordManager.class).uploadInfo();
        } catch (Exception e) {
            log.error("[SyncModbusClientTask] Catch on exception:{}", e.getMessage());
        }
    }
}
