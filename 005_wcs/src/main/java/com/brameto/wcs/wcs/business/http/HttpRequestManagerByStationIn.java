/*
 * Notifies the WMS of an arrival at a location and records the reply on the request passed in.
 * createRequest measures how long HandlerSorterReceivePost takes. That method builds a one-key
 * body from the request's fromLoc, posts it through OkHttpUtil to the station-in URL from
 * WMSConfiguration, and copies the reply's code and msg back onto the request. Failures are logged
 * and never thrown, so the caller reads the result from the ack fields.
 */
package com.brameto.wcs.wcs.business.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.okhttp.OkHttpUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.WMSConfiguration;
import com.brameto.wcs.wcs.business.domain.WmsInRequest;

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
public class HttpRequestManagerByStationIn {
    private static final Logger log = LoggerFactory.getLogger(HttpRequestManagerByStationIn.class);

    @Resource
    private OkHttpUtil okHttpUtil;

    /**
     * 发送request并记录耗时
     *
     */
    public void createRequest(WmsInRequest wmsInRequest) {
        Date requestTime = DateUtils.getNowDate();//请求时间
        // All exceptions are caught inside this call, so the elapsed time below is always set.
        HandlerSorterReceivePost(wmsInRequest);
        Date responseTime = DateUtils.getNowDate();//当前时间（响应时间）
        long diffTime = responseTime.getTime() - requestTime.getTime();
        // Example: 2000 to 2040 ms gives 40. A negative gap from a clock adjustment is clamped to
        // 0.
        diffTime = Math.max(diffTime, 0);
        wmsInRequest.setServerRequestTakesTime(diffTime);
    }

    //发送http的request消息体，与WMS服务器通信
    public void HandlerSorterReceivePost(WmsInRequest wmsInRequest) {

        try {
            JSONObject jsonObject = getJSONObject(wmsInRequest);
            // A non-null result always holds the fromLoc key, so this guard fires only when
            // building the object failed.
            if (jsonObject == null || jsonObject.isEmpty()) {
                log.error(
                    "[HttpRequestManagerByStationIn] Cannot Create JsonObject! [NodeNo:{}] ",
                    wmsInRequest.getFromLoc()
                );
                return;
            }
            String address = SpringUtils.getBean(WMSConfiguration.class).getWms_address();
            // The base address and station-in path are joined with nothing in between, and both
            // come from the configuration bean on every call.
            String url = address + SpringUtils.getBean(WMSConfiguration.class).getWms_line_station_in();
            Map<String, String> headMap = new HashMap<>();
            String response = okHttpUtil.doPostHandle(url, JSON.toJSONString(jsonObject), null, headMap, true);
            // An empty reply sets only the message, and ackCode stays at its earlier value.
            if (null == response || response.isEmpty()) {
                log.info("[HttpRequestManagerByStationIn] Create Station In To WMS Not Response! NodeNo:{}", wmsInRequest.getFromLoc());
                log.error("[HttpRequestManagerByStationIn] Create Station In To WMS Not Response! NodeNo:{}", wmsInRequest.getFromLoc());
                wmsInRequest.setAckMessage("Wms Not Response!");
                return;
            }
            // Parsing throws on non-JSON text, and the int unboxing below throws when code is
            // absent. The catch logs either error and leaves the ack fields unchanged.
            JSONObject responseObj = JSONObject.parseObject(response);
            //获取http response消息中各字段

            int status = responseObj.getInteger("code");
            String retMessage = responseObj.getString("msg");

            wmsInRequest.setAckCode(status);
            // If msg is absent, the earlier message is kept.
            if (retMessage != null) {
                wmsInRequest.setAckMessage(retMessage);
            }

        } catch (Exception e) {
            log.error("[HttpRequestManagerByStationIn] Catch On Exception:{}",
                e.getMessage());
        }
    }

    /**
     * 将request字段封装成jsonObject，便于发送http消息
     * @return JSONObject or null
     */
    private JSONObject getJSONObject(WmsInRequest wmsInRequest) {
        JSONObject jsonObject = null;

        try {
            // The ordered object gets the single key fromLoc; the log lines above label the same
            // value NodeNo.
            jsonObject = new JSONObject(true);
            //有序
            jsonObject.put("fromLoc", wmsInRequest.getFromLoc());

            return jsonObject;
        } catch (Exception e) {
            log.error("[HttpRequestManagerByStationIn.getJSONObject] Catch On Exception:{}",
                e.getMessage());
        }
        // This line is reached only when construction threw, and the caller then skips the post.
        return null;

    }

}
