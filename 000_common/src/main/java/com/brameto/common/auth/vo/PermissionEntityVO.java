package com.brameto.common.auth.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One permission a handler needs: its code (sys:user:list), the annotation's name and the URL.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PermissionEntityVO {

    private String permission;

    private String name;

    private String url;
}
