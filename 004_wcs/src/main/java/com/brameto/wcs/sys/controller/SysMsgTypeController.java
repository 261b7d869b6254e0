/*
 * Exposes the /sys/msg/type path as a REST controller holding an injected message type service;
 * the class declares no endpoints of its own.
 */
package com.brameto.wcs.sys.controller;

import com.brameto.common.auth.base.AbstractController;
import com.brameto.wcs.sys.service.SysMsgTypeService;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息类型
 *
 */
@RestController
@RequiredArgsConstructor
@RequestMapping("/sys/msg/type")
public class SysMsgTypeController extends AbstractController {

    private final SysMsgTypeService sysMsgTypeService;


}
