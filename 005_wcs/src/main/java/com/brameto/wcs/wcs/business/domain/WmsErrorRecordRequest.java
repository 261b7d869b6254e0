/*
 * WMS error record request with a station location and a fault description; Lombok equality
 * ignores inherited fields.
 */
package com.brameto.wcs.wcs.business.domain;

import com.brameto.wcs.wcs.business.domain.impl.RequestInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class WmsErrorRecordRequest extends RequestInfo {

    //站点位置
    private String locCode;

    //错误类型描述
    private String faultType;
}
