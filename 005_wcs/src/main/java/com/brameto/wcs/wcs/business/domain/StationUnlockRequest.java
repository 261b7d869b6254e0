/*
 * Station unlock request with a node number and an unlock type; Lombok equality ignores
 * RequestInfo's fields.
 */
package com.brameto.wcs.wcs.business.domain;

import com.brameto.wcs.wcs.business.domain.impl.RequestInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class StationUnlockRequest extends RequestInfo {

    //站点编号
    private String nodeNo;

    //解锁类型
    private String type;
}
