/*
 * Holds a reply message, a reply code and an elapsed time, with accessors generated by Lombok
 * @Data.
 */
package com.brameto.wcs.wcs.business.domain.impl;

import lombok.Data;

@Data
public class RequestInfo {

    private String ackMessage;

    /*** -1：还未传值 */
    private int ackCode;            //回复状态码

    private Long serverRequestTakesTime;

    public RequestInfo() {
        this.ackMessage = "";
        this.ackCode = -1;
    }
}
