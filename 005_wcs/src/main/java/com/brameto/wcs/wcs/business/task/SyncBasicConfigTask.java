/*
 * Every 20 seconds, with a fixed delay counted from the end of the previous run and a first run
 * one second after start-up, this copies configuration rows from the database into the in-memory
 * BasicConfigManger bean. doHandle calls doSyncBasicConfig, which sends each row's value to a
 * per-key method by key name. Each per-key method reads the bean's current value, logs only when
 * the new value differs, and then writes the new value. Rows with unknown keys are ignored.
 */
package com.brameto.wcs.wcs.business.task;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;
import com.brameto.wcs.wcs.business.database.ConfigBasic.entity.ConfigBasicEntity;
import com.brameto.wcs.wcs.business.database.DatabaseManagerByBasicConfig;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * @ClassName SyncBasicConfigTask
 * @description: 将配置表信息同步到内存配置
 **/

@Configuration
@EnableScheduling
public class SyncBasicConfigTask {

    private static final Logger log = LoggerFactory.getLogger(SyncBasicConfigTask.class);

    //频度为20秒执行一次
    @Scheduled(initialDelay=1000L,fixedDelay=20000L)
    public void doHandle() {
        try {
            try {
                // Any exception from the sync ends the current pass and is caught here, so later
                // rows are not applied until the next run; only the message is logged, not the
                // stack trace.
                doSyncBasicConfig();
            } catch (Exception e) {
                log.error("[SyncBasicConfigTask.doHandle] Catch on exception:{}", e.getMessage());
            }
        } catch (Exception e) {
            log.error("[SyncBasicConfigTask] Catch on exception:{}", e.getMessage());
        }
    }

    /**
     * 通用配置信息
     */
    private void doSyncBasicConfig() {
        DatabaseManagerByBasicConfig mysqlManager = SpringUtils.getBean(DatabaseManagerByBasicConfig.class);
        // Both beans are looked up from the Spring context on each run, not injected, and the
        // query is passed null as its argument.
        List<ConfigBasicEntity> list = mysqlManager.queryBasicConfigInfo(null);
        for ( ConfigBasicEntity configBasicEntity : list ){
            String basicKey = configBasicEntity.getBasicKey();
            String basicValue = configBasicEntity.getBasicValue();

            // Rows with a null value, or with the key "none", are skipped. A null key makes equals
            // throw, which ends this pass and goes to the catch in doHandle.
            if ( (basicValue == null) || basicKey.equals("none")){
                continue;
            }

            // Only these four keys are acted on; any other key falls through the switch with no
            // effect.
            switch (basicKey) {
                // 是否将发送的Modbus消息进行日志打印
                case "modbus_send_message_print_switch":
                    SyncModBusSendMessagePrintSwitch(basicValue);
                    break;
                //  是否将接收的Modbus消息进行日志打印
                case "modbus_receive_message_print_switch":
                    SyncModBusReceiveMessagePrintSwitch(basicValue);
                    break;
                //  是否将读到的plc缓存信息进行日志打印
                case "modbus_read_info_print_switch":
                     SyncModBusReadMessagePrintSwitch(basicValue);
                    break;
                //     随机数生成
                case "modbus_random_param":
                     SyncRandomParam(basicValue);
                    break;
            }
        }
    }

    /**
     * 处理modbus接收日志打印开关
     * @param basicValue
     */
    private void SyncModBusReceiveMessagePrintSwitch(String basicValue){
        // Only the exact lowercase string "true" turns the switch on, so values such as "TRUE",
        // "1" or "yes" all turn it off.
        boolean status = "true".equals(basicValue);
        boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_receive_message_print_switch();
        if (currentStatus != status){
            log.info("[SyncBasicConfigTask] Receive Message Print Switch Change.[currentSwitch:{}]",status);
        }
        // The setter runs on every pass even when the value has not changed; the comparison above
        // only decides whether to log.
        SpringUtils.getBean(BasicConfigManger.class).setModbus_receive_message_print_switch(status);
    }

    /**
     * 处理modbus发送日志
     * @param basicValue
     */
    private void SyncModBusSendMessagePrintSwitch(String basicValue){
        boolean status = "true".equals(basicValue);
        boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_send_message_print_switch();
        if (currentStatus != status){
            log.info("[SyncBasicConfigTask] Send Message Print Switch Change.[currentSwitch:{}]",status);
        }
        SpringUtils.getBean(BasicConfigManger.class).setModbus_send_message_print_switch(status);
    }

    /**
     * The raw string is stored without any parsing; RandomUtils reads and interprets it later.
     */
    private void SyncRandomParam(String basicValue){
        String currentValue = SpringUtils.getBean(BasicConfigManger.class).getRandom_param();
        // Objects.equals treats two nulls as equal and does not throw when the stored value is
        // still null.
        if (! Objects.equals(currentValue,basicValue)){
            log.info("[SyncBasicConfigTask] Random Param Change.[current:{}]",basicValue);
        }
        SpringUtils.getBean(BasicConfigManger.class).setRandom_param(basicValue);
    }

    /**
     * 处理modbus读到的信息日志
     */
    private void SyncModBusReadMessagePrintSwitch(String basicValue){
        boolean status = "true".equals(basicValue);
        boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_read_info_print_switch();
        if (currentStatus != status){
            log.info("[SyncBasicConfigTask] Read Message Print Switch Change.[currentSwitch:{}]",status);
        }
        SpringUtils.getBean(BasicConfigManger.class).setModbus_read_info_print_switch(status);
    }
}
