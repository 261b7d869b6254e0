/*
 * Adds a source location, fromLoc, to the fields inherited from RequestInfo.
 */
package com.brameto.wcs.wcs.business.domain;

import com.brameto.wcs.wcs.business.domain.impl.RequestInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode compare fromLoc only and ignore inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class WmsInRequest extends RequestInfo {

    //起始地址信息,用于标识
    private String fromLoc;
}
