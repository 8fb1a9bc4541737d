/*
 * Status fields every reply inherits; neither has a getter.
 */
package com.eltevio.dgc.entity.api;

/**
 * 服务器应答的状态
 */
public class ResultApi {
    private boolean ret;
    private String msg;
}
