/*
 * Tells the WMS that something leaves a node and records the reply on the request passed in.
 * createRequest times HandlerSorterReceivePost. That method builds a one-key body, posts it
 * through OkHttpUtil to the station-out URL from WMSConfiguration, and copies the reply's code and
 * msg onto the request. Errors are logged, not thrown, so the caller finds the outcome in the ack
 * fields and the elapsed time.
 */
package com.brameto.wcs.wcs.business.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.okhttp.OkHttpUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.WMSConfiguration;
import com.brameto.wcs.wcs.business.domain.WmsOutRequest;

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
public class HttpRequestManagerByStationOut {
    private static final Logger log = LoggerFactory.getLogger(HttpRequestManagerByStationOut.class);
    @Resource
    private OkHttpUtil okHttpUtil;

    /**
     * 发送request并记录耗时
     *
     */
    public void createRequest(WmsOutRequest wmsOutRequest) {
        Date requestTime = DateUtils.getNowDate();
        // The post catches every exception itself, so the elapsed time is always recorded after
        // it.
        HandlerSorterReceivePost(wmsOutRequest);
        Date responseTime = DateUtils.getNowDate();
        long diffTime = responseTime.getTime() - requestTime.getTime();
        // Example: 700 to 910 ms gives 210. A negative result from a clock step back becomes 0.
        diffTime = Math.max(diffTime, 0);
        wmsOutRequest.setServerRequestTakesTime(diffTime);
    }

    //发送http的request消息体，与WMS服务器通信
    public void HandlerSorterReceivePost(WmsOutRequest wmsOutRequest) {

        try {
            JSONObject jsonObject = getJSONObject(wmsOutRequest);
            // The key is present even when its value is null, so only a failed build reaches this
            // branch.
            if (jsonObject == null || jsonObject.isEmpty()) {
                log.error(
                    "[HttpRequestManagerByStationOut] Cannot Create JsonObject! [FromLoc:{}] ",
                    wmsOutRequest.getFromLoc()
                );
                return;
            }
            String address = SpringUtils.getBean(WMSConfiguration.class).getWms_address();
            // The station-out path is appended straight to the base address, and both are read on
            // each call.
            String url = address + SpringUtils.getBean(WMSConfiguration.class).getWms_line_station_out();
            Map<String, String> headMap = new HashMap<>();
            String response = okHttpUtil.doPostHandle(url, JSON.toJSONString(jsonObject), null, headMap, true);
            // A blank reply updates only the message; ackCode keeps its earlier value.
            if (null == response || response.isEmpty()) {
                log.info("[HttpRequestManagerByStationOut] Create Station out To WMS Not Response! FromLoc:{}", wmsOutRequest.getFromLoc());
                log.error("[HttpRequestManagerByStationOut] Create Station out To WMS Not Response! FromLoc:{}", wmsOutRequest.getFromLoc());
                wmsOutRequest.setAckMessage("Wms Not Response!");
                return;
            }
            // A non-JSON reply or a missing code field throws here or at the unboxing below. The
            // catch logs it, and the ack fields keep their values.
            JSONObject responseObj = JSONObject.parseObject(response);
            //获取http response消息中各字段

            int status = responseObj.getInteger("code");
            String retMessage = responseObj.getString("msg");

            wmsOutRequest.setAckCode(status);
            // A null msg keeps the message already on the request.
            if (retMessage != null) {
                wmsOutRequest.setAckMessage(retMessage);
            }

        } catch (Exception e) {
            log.error("[HttpRequestManagerByStationOut] Catch On Exception:{}",
                e.getMessage());
        }
    }

    /**
     * 将request字段封装成jsonObject，便于发送http消息
     * @return JSONObject or null
     */
    private JSONObject getJSONObject(WmsOutRequest wmsOutRequest) {
        JSONObject jsonObject = null;

        try {
            // The body's only key is nodeNo, and it carries the request's fromLoc value.
            jsonObject = new JSONObject(true);
            //有序
            jsonObject.put("nodeNo", wmsOutRequest.getFromLoc());

            return jsonObject;
        } catch (Exception e) {
            log.error("[HttpRequestManagerByStationOut.getJSONObject] Catch On Exception:{}",
                e.getMessage());
        }
        // A null return happens only after an exception, and the caller then skips the post.
        return null;

    }

}
