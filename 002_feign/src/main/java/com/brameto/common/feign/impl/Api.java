/*
 * Empty interface with no members, so implementers have nothing to provide.
 */
package com.brameto.common.feign.impl;

public interface Api {

}
