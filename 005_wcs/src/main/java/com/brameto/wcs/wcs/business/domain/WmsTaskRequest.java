/*
 * Adds a vehicle identifier, tray, and a source location to the fields inherited from RequestInfo.
 */
package com.brameto.wcs.wcs.business.domain;

import com.brameto.wcs.wcs.business.domain.impl.RequestInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode compare tray and fromLoc only and ignore inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class WmsTaskRequest extends RequestInfo {

    //车辆的信息， 可能是二维码信息
    private String tray;

    //起始地址信息,用于标识
    private String fromLoc;
}
