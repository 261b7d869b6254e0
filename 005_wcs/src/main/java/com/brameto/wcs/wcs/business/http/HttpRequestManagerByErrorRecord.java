/*
 * Posts an error record to the WMS and writes the reply back onto the same request object.
 * createRequest wraps HandlerErrorRecordPost in wall-clock timing. The post turns the request into
 * JSON through getJSONObject, builds the URL from WMSConfiguration, sends it through OkHttpUtil
 * and copies the reply's code and msg onto the request. The caller's request object is the only
 * state the methods share: it is the input and also where the ack code, ack message and elapsed
 * time end up.
 */
package com.brameto.wcs.wcs.business.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.okhttp.OkHttpUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.WMSConfiguration;
import com.brameto.wcs.wcs.business.domain.WmsErrorRecordRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/***
 * WMS接口相关的request生成类
 */
@Component
public class HttpRequestManagerByErrorRecord {
    private static final Logger log = LoggerFactory.getLogger(HttpRequestManagerByErrorRecord.class);
    @Resource
    private OkHttpUtil okHttpUtil;

    /**
     * 发送request并记录耗时
     *
     */
    public void createRequest(WmsErrorRecordRequest wmsErrorRecordRequest) {
        Date requestTime = DateUtils.getNowDate();
        // The post catches its own exceptions, so this method always goes on to record the elapsed
        // time, even when the call failed.
        HandlerErrorRecordPost(wmsErrorRecordRequest);
        Date responseTime = DateUtils.getNowDate();//当前时间（响应时间）
        long diffTime = responseTime.getTime() - requestTime.getTime();
        // The difference is in milliseconds: a call sent at 1000 and finished at 1250 gives 250.
        // If the clock steps backwards between the two reads, the difference is negative, and this
        // line clamps it to 0.
        diffTime = Math.max(diffTime, 0);
        wmsErrorRecordRequest.setServerRequestTakesTime(diffTime);
    }

    //发送http的request消息体，与WMS服务器通信
    public void HandlerErrorRecordPost(WmsErrorRecordRequest wmsErrorRecordRequest) {
        try {
            JSONObject jsonObject = getJSONObject(wmsErrorRecordRequest);
            // When the conversion fails or yields no keys, nothing is sent, and ackCode and
            // ackMessage keep their earlier values.
            if (jsonObject == null || jsonObject.isEmpty()) {
                log.error(
                    "[HttpRequestManagerByErrorRecord] Cannot Create JsonObject! [LocCode:{}] ",
                    wmsErrorRecordRequest.getLocCode()
                );
                return;
            }
            String address = SpringUtils.getBean(WMSConfiguration.class).getWms_address();
            // The endpoint path is appended straight to the base address, so any separating slash
            // must come from the configured values. Both values are looked up again on every call.
            String url = address + SpringUtils.getBean(WMSConfiguration.class).getWms_line_error_record();
            Map<String, String> headMap = new HashMap<>();
            String response = okHttpUtil.doPostHandle(url, JSON.toJSONString(jsonObject), null, headMap, true);
            // With no reply, only the message is set; ackCode keeps its prior value, for example
            // the -1 it holds if nothing set it before.
            if (null == response || response.isEmpty()) {
                log.info("[HttpRequestManagerByErrorRecord] Create Scan info To WMS Not Response! [LocCode:{}] ", wmsErrorRecordRequest.getLocCode());
                log.error("[HttpRequestManagerByErrorRecord] Create Scan info To WMS Not Response! [LocCode:{}] ", wmsErrorRecordRequest.getLocCode());
                wmsErrorRecordRequest.setAckMessage("Wms Not Response!");
                return;
            }
            // Text that is not JSON makes this parse throw. A reply without a code field makes the
            // unboxing to int below throw. In both cases the catch logs the error and the ack
            // fields stay unchanged.
            JSONObject responseObj = JSONObject.parseObject(response);
            //获取http response消息中各字段

            int status = responseObj.getInteger("code");
            String retMessage = responseObj.getString("msg");

            //填充request消息中的WMS返回反馈信息
            wmsErrorRecordRequest.setAckCode(status);
            // A reply without msg leaves whatever message the request already carried.
            if (retMessage != null) {
                wmsErrorRecordRequest.setAckMessage(retMessage);
            }

        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace. The caller learns of the
            // failure only through the unchanged ack fields.
            log.error("[HttpRequestManagerByErrorRecord] Catch On Exception:{}",
                e.getMessage());
        }
    }

    /**
     * 将request对象封装成jsonObject，便于发送http消息
     * @return JSONObject or null
     */
    private JSONObject getJSONObject(WmsErrorRecordRequest wmsErrorRecordRequest) {
        JSONObject jsonObject = null;

        try {
            // The whole request bean is serialized and parsed back, so the body holds every
            // property fastjson writes for it rather than a chosen set of keys.
            jsonObject = JSONObject.parseObject(JSON.toJSONString(wmsErrorRecordRequest));

            return jsonObject;
        } catch (Exception e) {
            log.error("[HttpRequestManagerByErrorRecord.getJSONObject] Catch On Exception:{}",
                e.getMessage());
        }
        return null;

    }

}
