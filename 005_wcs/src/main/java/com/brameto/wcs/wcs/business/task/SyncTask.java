/*
 * Schedules an empty method every two seconds after a 200 ms initial delay, so each run does no
 * work.
 */
package com.brameto.wcs.wcs.business.task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class SyncTask {

    private static final Logger log = LoggerFactory.getLogger(SyncTask.class);

    //频度为2秒执行一次
    @Scheduled(initialDelay=200L,fixedDelay=2000L)
    public void doHandle() {

    }
}
