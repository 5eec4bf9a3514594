package com.dranorio.jiayouzan.bean;

/**
 * One bill as api/user/tradeInfo details it. zhangdanxiangqing keeps a list of these but fills its
 * views straight from the JSON, so no field is read or written through this class.
 */
public class trade2 {
}
