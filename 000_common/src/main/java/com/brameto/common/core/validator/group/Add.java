package com.brameto.common.core.validator.group;

/**
 * Validation group of the add requests.
 */
public interface Add {
}
