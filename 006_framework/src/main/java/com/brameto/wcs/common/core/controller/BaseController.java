package com.brameto.wcs.common.core.controller;

/**
 * Base of the line's REST controllers.
 */
public class BaseController {
}
