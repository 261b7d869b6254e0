package com.brameto.common.core.entity;

import lombok.Data;

/**
 * The ids a batch operation acts on.
 */
@Data
public class IdEntity {

    private Long[] ids;
}
