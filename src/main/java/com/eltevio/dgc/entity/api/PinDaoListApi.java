/*
 * Channel list reply; list stays null when the reply has no list key.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.PindaoInfo;

import java.util.List;

public class PinDaoListApi extends ResultApi {
    private List<PindaoInfo> list;

    public List<PindaoInfo> getList() {
        return list;
    }
}
