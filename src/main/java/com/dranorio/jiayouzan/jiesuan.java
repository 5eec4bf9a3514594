/*
 * Reuses chuli unchanged except for the status value it starts with.
 */
package com.dranorio.jiayouzan;

/**
 * 已结算: chuli's list of withdrawals, with status 1.
 */
public class jiesuan extends chuli {
    {
        // The instance initializer runs right after chuli's constructor, before any lifecycle
        // method reads status.
        status = "1";
    }
}
