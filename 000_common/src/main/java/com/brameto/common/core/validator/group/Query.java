package com.brameto.common.core.validator.group;

/**
 * Validation group of the query requests.
 */
public interface Query {
}
