/*
 * Exposes the /sys/msg path as a REST controller holding an injected message service; the class
 * declares no endpoints of its own.
 */
package com.brameto.wcs.sys.controller;

import com.brameto.common.auth.base.AbstractController;
import com.brameto.wcs.sys.service.SysMsgService;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息
 *
 */
@RestController
@RequiredArgsConstructor
@RequestMapping("/sys/msg")
public class SysMsgController extends AbstractController {

    private final SysMsgService sysMsgService;


}
