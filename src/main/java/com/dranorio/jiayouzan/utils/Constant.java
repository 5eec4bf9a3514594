/*
 * Holds the server endpoints and other fixed values as static strings. Almost every URL is SERVICE
 * with a path appended, so the host is set in one place. OILFRAGMENTCACHE is a cache key name, not
 * a URL.
 */
package com.dranorio.jiayouzan.utils;

public class Constant {
    /**
     * Private, so other classes reach the host only through the built endpoints below. Changing it
     * moves every endpoint except PAYURL.
     */
    private static final String SERVICE = "http://192.168.1.9:8080/";
	/**
	 * 48 * 60 * 60 = 172,800, which is 48 hours if read as seconds.
	 */
	public static final int SAVATIME = 48 * 60 * 60;
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that uses
     * it. After changing one, those classes must be recompiled, not only this one.
     */
    public static final String ZHANGBAO = SERVICE+"/api/user/trade";
    public static final String ZHANG = SERVICE+"/api/user/tradeInfo";
    public static final String YUE = SERVICE+"api/cash/balance";
    public static final String PAY = SERVICE+"api/transfer/pay";
    public static final String gerenzhongxin = SERVICE+"api/user/coupons";
    //列表数据从这里获取
    public static final String LIST = SERVICE+"api/article/getSellerList";
    public static final String AUTH = SERVICE+"api/seller/auth";
    public static final String LISTOK = SERVICE+"/api/seller/couponList";
    public static final String COMMENT = SERVICE+"api/user/article/comment";//动态-评论
    public static final String GUANLI = SERVICE+"api/seller/coupons";//优惠券管理
    //个人中心上传头像
    public static final String UPLOAD = SERVICE+"api/user/avatar";
    //获取用户提现信息
    public static final String USER = SERVICE+"/api/user";
    /**
     * The only endpoint not built on SERVICE. alipay fetches the order to pay from here.
     */
    public static final String PAYURL = "http://api.payment.example/pay/ali_order";
    //主页优惠券数据
    public static final String HOMEPAGERURL = SERVICE+"api/coupons";
    //动态数据
    public static final String DONGTAI = SERVICE+"api/articles";
    //商户详情
    public static final String SHANGHU = SERVICE+"api/article";
    //易加油
    public static final String OILSTATIONS = SERVICE+"/api/stations";
    //易加油缓存
    public static final String  OILFRAGMENTCACHE = "oilfragmentcache";
    //文章详情
    public static final String XIANG =SERVICE+"api/articleInfo";

    //给商户使用
    public static final String xianjin =SERVICE+"api/cash";
    public static final String xianjin2 =SERVICE+"api/cashes";
    /**
     * Several names differ only in a suffix, e.g. xianjin and xianjin2. Check the path, not the
     * name, before reusing one.
     */
    public static final String BAO =SERVICE+"api/seller/couponPage";

    //设置
    public static final String BACK =SERVICE+"api/set/feedback";//反馈意见
    public static final String YIJIAN =SERVICE+"/api/set/feedback";//意见反馈
    public static final String XIUGAI =SERVICE+"api/set/changePhone";//修改手机号
    //发送验证码
    public static final String LOGIN =SERVICE+"api/appuser/sendCode";//发送验证码
    //完成
    public static final String WANCHENG =SERVICE+"api/appuser/register";//完成
    //下一步
    public static final String XIAYIBU =SERVICE+"api/appuser/next";
    //编辑营业信息
    public static final String BAOCUN =SERVICE+"api/seller/coupon";
    /**
     * LOGIN sends a code, while LOGIN2 is the password login. The numeric suffix, not the base
     * name, tells them apart.
     */
    public static final String LOGIN2 =SERVICE+"api/appuser/login";//用户登录密码验证
    public static final String SETTING =SERVICE+"api/appuser/resetpassword";//修改密码(忘记密码)



}
