package com.brameto.common.core.validator.group;

/**
 * Validation group of the update requests.
 */
public interface Update {
}
