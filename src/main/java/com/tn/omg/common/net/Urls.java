/*
 * Holds the base addresses for the app's backends and a long table of relative endpoint paths.
 * initUrls picks one environment by an integer code and rewrites, in place, the mutable static
 * base fields, SystemConstants.SYSTEM_KEY and two storage bucket names. The endpoint constants are
 * final relative paths with no scheme or host, so a request needs one of the base fields in front
 * of one of them. Constants that contain %s also need their placeholders filled, for example with
 * String.format. Because the bases are shared static state, initUrls has to run before requests
 * are built. A String read from a base field earlier keeps its old value after a later switch.
 */
package com.tn.omg.common.net;

import com.tn.omg.common.constants.SystemConstants;

/**
 * Every member is static, so an instance of this class carries no state of its own.
 */
public class Urls {

    /**
     * Field initializers give the values in effect until initUrls runs. For every field the
     * default branch sets, the initializer holds the same value, except HEAD_URL_GRAB. HEAD_URL
     * itself is identical in all five test branches, and among the non-test codes only -5 moves it
     * to another host.
     */
    public static String HEAD_URL = "https://passport.app.example/Tn/";
    /**
     * Every branch of initUrls copies this value into HEAD_URL_GRAB after assigning it, so the two
     * fields are equal after any call.
     */
    public static String HEAD_URL_HTTPS = "https://passport.app.example/tn-order-api/";
    public static String HEAD_URL_APPUSER = "https://passport.app.example/omg-app-api-user/";
    /**
     * The five test branches share one value here, while -5 keeps the live value, so H5 pages stay
     * on the live front end under -5.
     */
    public static String HEAD_URL_H5 = "https://m.app.example/";
    /**
     * Only the -6, -4, -2, -1 and 0 branches assign this. The -5, 9 and default branches leave
     * whatever the initializer or an earlier call put here. So switching from a test code to
     * another code in the same process keeps the test shop base.
     */
    public static String HEAD_URL_SHOP = "https://passport.app.example/omg-app-api-shop/";
    /**
     * This is a relative page path with a hash route rather than a full base, and it needs an H5
     * base in front to form an address. initUrls never assigns it, so it is the same in every
     * environment.
     */
    public static String HEAD_URL_H5_SHOP = "shop/index.html#/";
    /**
     * Assigned in every branch. Code 0 is the only test code that points it at a different host
     * from the other test codes.
     */
    public static String HEAD_URL_ORDER = "https://passport.app.example/omg-app-api-order/";
    /**
     * The initializer points this at its own service path, but each initUrls branch replaces it
     * with that branch's HEAD_URL_HTTPS. After the first call, the separate initial value can no
     * longer be read.
     */
    public static String HEAD_URL_GRAB = "https://passport.app.example/omg-app-api-grab/";
    /**
     * Every branch, test ones included, assigns this the same value as its initializer, so
     * initUrls never changes it.
     */
    public static String HEAD_URL_UFULL = "https://mall.app.example/";
    /**
     * Never assigned by initUrls. It differs from HEAD_URL_UFULL only in using the plain http
     * scheme.
     */
    public static String HEAD_URL_UFULL_HTTP = "http://mall.app.example/";
    /**
     * Like HEAD_URL_SHOP, this is assigned only by the -6, -4, -2, -1 and 0 branches. Any other
     * code leaves it as the initializer or a previous call left it.
     */
    public static String HEAD_URL_ALLIANCE = "";
    /**
     * Each branch assigns this. -5 is the only non-test code that points it at a separate test
     * host, while it leaves HEAD_URL_Mall_H5 at the live value.
     */
    public static String HEAD_URL_Mall = "https://mall.app.example/ufull-shop-api/";
    public static String HEAD_URL_Mall_H5 = "https://mall.app.example/wap/";

    /**
     * Until a test branch runs, this holds the live bucket name. Branches -6, -4, -2, -1 and 0
     * switch both this and UFullBucket to test names, and the other branches restore the initial
     * names.
     */
    public static String testBucket = "omg-pro";
    public static String UFullBucket = "uf-shop";


    /**
     * 服务器环境切换
     *
     * @param debug 环境标识 0-> 线下测试；-1-> 线下公用服；-2->本地；-4->外部测试环境；-5->线上测试环境；-6->群接口；
     *              其他 -> 线上
     */
    public static void initUrls(int debug) {

        // Dispatches on the codes listed in the Javadoc plus 9, which the Javadoc does not list.
        // Any other value, positive or negative, takes the default branch. Branches only write
        // fields; the one read is HEAD_URL_GRAB copying HEAD_URL_HTTPS. So repeating the same code
        // gives the same state, but fields a branch skips still depend on earlier calls.
        switch (debug) {

            // Uses the same hosts as -4 for every base except HEAD_URL_Mall and HEAD_URL_Mall_H5,
            // which point at different machines.
            case -6:
                HEAD_URL = "http://192.168.110.201:7080/Tn/";
                HEAD_URL_HTTPS = "http://192.168.110.201:10086/";
                HEAD_URL_APPUSER = "http://192.168.110.201/";
                HEAD_URL_H5 = "http://192.168.110.201:8096/";
                HEAD_URL_SHOP = "http://192.168.110.201:8087/";
                testBucket = "omg-test";
                UFullBucket = "uf-shop-test";
                HEAD_URL_ORDER = "http://192.168.110.201:8099/";
                // Writes into another class's static field, so choosing an environment also
                // changes that shared value for everything that reads SYSTEM_KEY. The five test
                // branches assign the TEST_ prefix, and the -5, 9 and default branches assign
                // another value.
                SystemConstants.SYSTEM_KEY= "TEST_";
                // Must stay after the HEAD_URL_HTTPS assignment above. If moved earlier, it would
                // copy the previous environment's value, or the initializer, instead of this
                // branch's value.
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                HEAD_URL_ALLIANCE = "http://192.168.110.132:8083/";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "http://192.168.110.170:8081/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "http://192.168.110.208:8082/";
                break;
            // Keeps the live values for H5, the mall front end, HEAD_URL_UFULL, the buckets and
            // SYSTEM_KEY. It sends HEAD_URL, HEAD_URL_HTTPS, HEAD_URL_APPUSER, HEAD_URL_ORDER and
            // HEAD_URL_Mall to a separate test host, and it leaves HEAD_URL_SHOP and
            // HEAD_URL_ALLIANCE untouched.
            case -5:
                HEAD_URL = "https://passporttest.app.example/Tn/";
                HEAD_URL_HTTPS = "https://passporttest.app.example/tn-order-api/";
                HEAD_URL_APPUSER = "https://passporttest.app.example/omg-app-api-user/";
                HEAD_URL_H5 = "https://m.app.example/";
                HEAD_URL_ORDER = "https://passporttest.app.example/omg-app-api-order/";
                testBucket = "omg-pro";
                UFullBucket = "uf-shop";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                SystemConstants.SYSTEM_KEY= "";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "https://malltest.app.example/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "https://mall.app.example/wap/";
                break;
            // Assigns exactly the same values as the -2 branch below, so only the Javadoc tells
            // the two codes apart.
            case -4:
                HEAD_URL = "http://192.168.110.201:7080/Tn/";
                HEAD_URL_HTTPS = "http://192.168.110.201:10086/";
                HEAD_URL_APPUSER = "http://192.168.110.201/";
                HEAD_URL_H5 = "http://192.168.110.201:8096/";
                HEAD_URL_SHOP = "http://192.168.110.201:8087/";
                testBucket = "omg-test";
                UFullBucket = "uf-shop-test";
                HEAD_URL_ORDER = "http://192.168.110.201:8099/";
                SystemConstants.SYSTEM_KEY= "TEST_";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                HEAD_URL_ALLIANCE = "http://192.168.110.132:8083/";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "http://192.168.110.200:8082/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "http://192.168.110.183:8086/";
                break;

            case -2:
                HEAD_URL = "http://192.168.110.201:7080/Tn/";
                HEAD_URL_HTTPS = "http://192.168.110.201:10086/";
                HEAD_URL_APPUSER = "http://192.168.110.201/";
                HEAD_URL_H5 = "http://192.168.110.201:8096/";
                HEAD_URL_SHOP = "http://192.168.110.201:8087/";
                testBucket = "omg-test";
                UFullBucket = "uf-shop-test";
                HEAD_URL_ORDER = "http://192.168.110.201:8099/";
                SystemConstants.SYSTEM_KEY= "TEST_";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                HEAD_URL_ALLIANCE = "http://192.168.110.132:8083/";
                HEAD_URL_UFULL = "https://mall.app.example/";

                HEAD_URL_Mall = "http://192.168.110.200:8082/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "http://192.168.110.183:8086/";


                break;
            // Matches -4 except for HEAD_URL_Mall_H5, which takes the same front-end host that -6
            // uses.
            case -1:
                HEAD_URL = "http://192.168.110.201:7080/Tn/";
                HEAD_URL_HTTPS = "http://192.168.110.201:10086/";
                HEAD_URL_APPUSER = "http://192.168.110.201/";
                HEAD_URL_H5 = "http://192.168.110.201:8096/";
                HEAD_URL_SHOP = "http://192.168.110.201:8087/";
                testBucket = "omg-test";
                UFullBucket = "uf-shop-test";
                HEAD_URL_ORDER = "http://192.168.110.201:8099/";
                SystemConstants.SYSTEM_KEY= "TEST_";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                HEAD_URL_ALLIANCE = "http://192.168.110.132:8083/";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "http://192.168.110.200:8082/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "http://192.168.110.208:8082/";
                break;
            // Keeps the HEAD_URL, HEAD_URL_H5 and mall bases of -1. It moves HEAD_URL_HTTPS,
            // HEAD_URL_APPUSER, HEAD_URL_SHOP and HEAD_URL_ORDER to a different host with a
            // separate port for each. HEAD_URL_GRAB then follows the new HEAD_URL_HTTPS.
            case 0:
                HEAD_URL = "http://192.168.110.201:7080/Tn/";
                HEAD_URL_HTTPS = "http://192.168.110.189:8083/";
                HEAD_URL_APPUSER = "http://192.168.110.189:8080/";
                HEAD_URL_H5 = "http://192.168.110.201:8096/";
                HEAD_URL_SHOP = "http://192.168.110.189:8084/";
                testBucket = "omg-test";
                UFullBucket = "uf-shop-test";
                HEAD_URL_ORDER = "http://192.168.110.189:8085/";
                SystemConstants.SYSTEM_KEY= "TEST_";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                HEAD_URL_ALLIANCE = "http://192.168.110.132:8083/";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "http://192.168.110.200:8082/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "http://192.168.110.208:8082/";
                break;

            // Assigns the same values as the default branch, field for field, so passing 9 and
            // passing any unlisted code give identical results.
            case 9:
                HEAD_URL = "https://passport.app.example/Tn/";
                HEAD_URL_HTTPS = "https://passport.app.example/tn-order-api/";
                HEAD_URL_APPUSER = "https://passport.app.example/omg-app-api-user/";
                HEAD_URL_H5 = "https://m.app.example/";
                HEAD_URL_ORDER = "https://passport.app.example/omg-app-api-order/";
                testBucket = "omg-pro";
                UFullBucket = "uf-shop";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                SystemConstants.SYSTEM_KEY= "";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "https://mall.app.example/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "https://mall.app.example/wap/";
                break;
            // Covers every code not matched above, including positive ones. It restores the
            // initializer values for the fields it sets, but unlike the initializer it makes
            // HEAD_URL_GRAB equal to HEAD_URL_HTTPS.
            default:
                HEAD_URL = "https://passport.app.example/Tn/";
                HEAD_URL_HTTPS = "https://passport.app.example/tn-order-api/";
                HEAD_URL_APPUSER = "https://passport.app.example/omg-app-api-user/";
                HEAD_URL_H5 = "https://m.app.example/";
                HEAD_URL_ORDER = "https://passport.app.example/omg-app-api-order/";
                testBucket = "omg-pro";
                UFullBucket = "uf-shop";
                HEAD_URL_GRAB = HEAD_URL_HTTPS;
                SystemConstants.SYSTEM_KEY= "";
                HEAD_URL_UFULL = "https://mall.app.example/";
                HEAD_URL_Mall = "https://mall.app.example/ufull-shop-api/";
                HEAD_URL_Mall_H5 = "https://mall.app.example/wap/";
                break;


        }

    }
    /**
     * *****************************************
     * 统一
     * *******************************************
     */
    //图片上传
    public static final String doUploadHeadPic = "api/user/changeHeadPic?url=%s";

    // 首页发现直播
    public static final String omgGirlRecommends = "api/spa/omgGirlRecommends?cityId=%s";

    // 用户
    public static final String phoneIsRegister = "api/user/phoneIsRegiste";
    // 获取分销用户简单信息
    public static final String doGetRecommenderInfor = "api/user/recommenderInfor";
    /**
     * From here on, the constants are final relative paths. Those containing %s are templates
     * whose placeholders are filled in order; for example, String.format(USER_GET_INFO, 42) gives
     * api/user/42. With fewer arguments than placeholders, String.format throws
     * MissingFormatArgumentException, and extra arguments are ignored. Values are inserted as
     * given, with no URL encoding, so a keyword containing spaces or an ampersand reaches the
     * query string unchanged.
     */
    public static final String USER_UPDATE_PASS = "api/user/updatePwd";
    // 找回密码
    public static final String retrievePwd = "api/user/retrievePwd";

    public static final String USER_UPDATE_BIRTHDAY = "updateBirthday@UserAction.action";
    /**
     * Belongs to the same action family as the birthday update and differs only in the method name
     * before the @.
     */
    public static final String USER_UPDATE_SEX = "updateSex@UserAction.action";

    // 修改昵称
    public static final String USER_UPDATE_NICK = "updateNickName@UserAction.action";
    // 推荐人列表
    public static final String doGetRecommendUsers = "api/user/recommendUsers";
    // 推荐人信息
    public static final String doGetRecommendUser = "api/user/memberInfo?uid=%s";
    // 修改推荐人
    public static final String doUpdateRecommendUID = "api/user/updateReferrer";

    // 更换手机号
    public static final String doChangePhone = "api/user/changePhone";
    // 获取短信验证码
    public static final String doGetSmsValidateCode = "api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3";
    // 获取语音验证码
    public static final String doGetSmsValidateVideoCode = "api/user/requestVoiceValidateCode?phone=%s&check=%s&regist=%s&version=4.3";

    // 个人中心信息总计
    public static final String doGetSimpleDynamicInfo = "api/user/simpleDynamicInfo";
    // 获取我的积分
    public static final String doGetMyPoint = "api/user/myPoint";
    //获取合伙人信息
    public static final String doGetShareholderPoint = "api/myPoint/shareholderPoint";
    //获取消费确认积分金额
    public static final String doGetConsumeConfirmBill = "api/consumeConfirmBill/billList?level=%s&recommendIncomeId=%s";
    //获取积分流水记录
    public static final String doGetBalanceRecord = "api/user/balanceRecord";
    //获取分销总收益
    public static final String doGetRewardTotalDetail = "api/recIncome/rewardTotalDetail";
    //获取昨日分销收益
    public static final String doGetYesterdayRewardDetail = "api/recIncome/yesterdayRewardDetail";
    //获取最新的分销贡献金
    public static final String doGetNewestRecommendIncomes = "api/recIncome/newestRecommendList";
    //获取分销明细
    public static final String doGetRecIncome = "api/recIncome/listRecSetting";
    //判断是否有非0积分
    public static final String doGetMyPointNoCharge = "api/user/noChargeInfo";
    //获取周月积分统计
    public static final String doGetRecIncomeStatistics = "api/recIncome/statistics";
    //获取用户奖励信息
    public static final String doGetRecommendRewards = "api/recIncome/recommendRewards";
    //推荐奖励详情
    public static final String doGetRecRewardDetail = "api/recIncome/recRewardDetail";
    //绑定收益
    public static final String doGetBindingIncome = "api/recIncome/bindingIncomes";
    //绑定收益详情
    public static final String doGetBindingIncomeDetail = "api/recIncome/bindIncomesDetail";
    //店长收益
    public static final String doGetShopManagerIncome = "api/recIncome/shopManagerIncome";
    //股东收益
    public static final String doGetShareholderAward = "api/user/shareholderEarnings";
    //股东收益订单明细
    public static final String doGetShareholderAwardBills = "api/user/shareholderOrderDetail";
    // 注册
    public static final String regist = "api/user/register";
    // 个人中心订单详情
    public static final String doGetMemberPayInfo = "api/userAudit/pay?id=%s";
    // 个人中心订单取消
    public static final String doUserCancelOrder = "api/order/user/cancel/%s";
    //个人中心订单申请退款
    public static final String doUserAuditRefund = "api/userAudit/applyRefund?userAuditId=%s";
    //服务器端生成用户开会员的订单
    public static final String doCreateMemberOrder = "api/order/createRechargeOrder";
    //获取用户开会员订单
    public static final String doGetUserAuditOrders = "api/userAudit/orders?id=%s";
    // 推荐人数统计
    public static final String doGetRecommendUserSums = "api/user/sumsRecommendUsers";
    //转换正式会员
    public static final String doApplyUpgrade = "api/user/upgradeForMember";
    //申请会员
    public static final String doApplyMember = "api/user/applyForMember";
    /**
     * Takes the level as its only placeholder, whereas doApplyMember above has no placeholder.
     */
    public static final String doGetApplyMember = "api/member/apply?level=%s";
    /**
     * Has no parameters in the path, so it can be used as is without formatting.
     */
    public static final String doGetPreApplyMember = "api/member/preApply";
    //会员设置
    public static final String doGetMemberSetting = "api/memberSetting/list";
    // 登录
    public static final String USER_LOGIN = "api/login";

    // 微信登录
    public static final String USER_LOGIN_OPENID = "api/login/openId";
    // 短信登录
    public static final String USER_LOGIN_SMS = "api/login/smsLogin";

    // 用户信息
    public static final String USER_GET_INFO = "api/user/%s";
    // 用户等级信息
    public static final String USER_GET_MEMBER_LEVEL = "api/user/memberLevel";

    // 联盟商家列表
    public static final String doGetShopList = "api/alliance/merchant/list";
    // 热门类型
    public static final String doGetEatType = "api/type/listForHot";

    //省点商家列表
    public static final String doGetMerchants = "api/merchant/usableMerchants?id=%s&type=%s&lat=%s&lng=%s";//省点商家列表,可使用点数的商家 id:城市id,type:领取(1) /使用(2)点数
    /**
     * Unlike doGetMerchants above, this has no query template, so any filters have to be sent some
     * other way than as format arguments.
     */
    public static final String doGetMerchantsForSpa = "api/merchant/list";

    public static final String promotion_merchant_info = "api/merchant/detail";             // 商家信息
    public static final String promotion_goods_info = "api/spa/detail";                     // 商品信息
    public static final String promotion_group_pruchase = "api/spa/list/all";                // 获取拼购列表
    /**
     * Takes two placeholders, typeId then cityId. For example, String.format(searchCondition, 3,
     * 10) yields api/spa/searchCondition?typeId=3&cityId=10.
     */
    public static final String searchCondition = "api/spa/searchCondition?typeId=%s&cityId=%s";          // 获取按条件过滤的拼购列表
    public static final String doGetDataForDynamic = "api/spa/detailForDynamic";
    public static final String doGetDynamicMerchant = "api/merchant/detailForDynamic";
    public static final String doGetGrabNoWinningSpa = "api/spa/sampleInfo";

    // 点数
    public static final String getPayWayInfo = "api/pay/payWay?outTradeNo=%s&sellerId=%s";       // 获取支付方式
    /**
     * The three getOrderInfo variants reach order data in three ways: an orderId query parameter
     * here, no parameter in getOrderInfo2, and the id as a path segment in getOrderInfo3.
     */
    public static final String getOrderInfo = "api/pay?orderId=%s";                               // 获取交易单号
    public static final String getOrderInfo2 = "api/pay/payInfo";                               // 获取交易单号
    /**
     * The argument becomes the last path segment, so String.format(getOrderInfo3, 1001) gives
     * api/order/1001. doCancelOrder, doUserCancelOrder and tnOrderDel use the same shape with
     * their own prefixes.
     */
    public static final String getOrderInfo3 = "api/order/%s";                               // 获取交易单号
    public static final String createOrder = "api/order/addPaOrder";                           // 生成订单
    public static final String doPay = "api/pay/gateway";                                       // 支付网关
    public static final String doGetAliPaySign = "api/aliPay/genSign";                        // 支付宝签名
    // App升级
    public static final String checkVersion = "api/version?type=0&versionNo=%s";
    //新手指引列表
    public static final String doGetNewGiudes = "api/newbie/guide/list?sysName=%s";
    //新手指引详情
    public static final String doGetNewGiudesInfo = "api/newbie/guide/detail?id=%s";
    //新手指引分类
    public static final String doNewbieGuideClassify = "api/newbie/guide/classify";
    /**
     * Has no placeholder, whereas doGetNewGiudes above takes sysName as its single template
     * argument.
     */
    public static final String doNewbieGuideList = "api/newbie/guide/listByClassifyId";
    // 特权
    public static final String doGetPrivileges = "api/privilege/member/queryForType?type=%s";

    // 公告
    public static final String marquees = "api/index/marquees?cityId=%s";

    // 推荐轮播图
    public static final String doGetMerchantsForRecommend = "api/merchant/listForRecommend";

    // 今日推荐轮播图
    public static final String doGetSpecialsRec = "api/special/listForRec?cityId=%s&sysName=%s";
    // 专题
    public static final String doGetSpecials = "api/special/list";
    /**
     * Has no id placeholder, unlike doGetNewGiudesInfo, so the detail key is not part of the
     * formatted path.
     */
    public static final String doGetSpecialInfo = "api/special/detail";

    // 首页顶部图标
    public static final String doGetTopIcon = "api/index/top/icon?cityId=%s&sysName=%s";
    // 底部栏目
    public static final String doGetBottomIcon = "api/public/bottomIcon?cityId=%s&sysName=%s";
    // 推广列表
    public static final String promotions = "recentlyMe@SpAction.action";
    // 城市开关
    public static final String CITY_ENABLE = "isEnable@CityAction.action";
    // 系统公告
    public static final String listNotice = "paging@MsgAction.action";
    // 取城市信息
    public static final String findEnabledCities = "findEnabledCities@CityAction.action";
    // 设置推广开关
    public static final String savePromotion = "save@PromotionRegistAction.action";
    // 获取首页顶部信息
    public static final String doGetTopInfo = "api/index/topInfo?cityId=%s&sysName=%s";
    // 获取帮助信息列表
    public static final String doGetBaseList = "api/base/queryPage";
    // 搜索
    public static final String doGetSearchData = "api/search";
    /**
     * Shares the api/search prefix with doGetSearchData and doGetSearchHot. Of the three, only
     * doGetSearchHot takes a placeholder, cityId.
     */
    public static final String doSearchIndex = "api/search/indexes";

    // 菜品搜索
    public static final String doDishesSearch = "api/dishes/search?merchantId=%s&keyword=%s";
    /**
     * Begins with a slash, unlike most paths here, and takes cityId then position.
     * mallGoodsCategoryAds further down is the same path without the query template.
     */
    public static final String mallAds = "/api/poster/list?cityId=%s&position=%s";

    //资讯 头条信息
    public static final String promotionMiddle = "api/index/middle?cityId=%s";

    //优惠列表类型
    public static final String promotionTypes = "api/type/list";


    //资讯 中部广告轮播
    public static final String listAdvertisementByTpyes = "api/adv/listByTypes?cityId=%s&types=%s&sysName=%s";
    /**
     * Uses the same three-argument order as listAdvertisementByTpyes: cityId, types, sysName.
     * allianceAdvs below reuses the older path with only the first two placeholders, so passing it
     * three arguments leaves the third unused, because String.format ignores extras.
     */
    public static final String listAdsByTpyesForNew = "api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s";
    //联盟广告
    public static final String allianceAdvs = "api/adv/listByTypes?cityId=%s&types=%s";

    //联盟商家详情
    public static final String allianceInfo = "api/alliance/merchant/detail";

    // 提交评论
    public static final String doAddComment = "api/order/comment/add";
    //优惠买单信息
    public static final String doGetFpPay = "api/merchant/getForFp";
    //优惠买单确认
    public static final String doShopFpOrderConfirm = "api/shop/order/fpConfirm";

    //弹窗广告
    public static final String doGetPopAds = "api/adv/costPerPopup?cityId=%s&sysName=%s";

    //广告列表
    public static final String listAdvertisement = "list@AdvertisementAction.action?cityId=%s&type=%s";

    //获取开屏广告
    public static final String appStartDefaultAdvertisement = "startAds@CityAction.action";
    //注册二维码扫描获取 商家余额支付信息
    public static final String getMerchentBaseInfo = "api/merchant/getBaseInfo?id=%s";//获取商家信息
    //商家充值
    public static final String doGetMerchantRechargeById = "api/merchant/getForMrp?mrpId=%s";
    /**
     * Has no placeholder, whereas doGetMerchantRechargeById above takes an mrpId. The two use
     * different prefixes: api/order here and api/merchant there.
     */
    public static final String doSubmitRechargeOrder = "api/order/addMrp";
    //商家介绍
    public static final String introduceMerchant = "introduce@MerchantAction.action?id=%s";


    //商品
    public static final String mallGoodsCategoryAds = "/api/poster/list";//商城活动列表
    /**
     * The single placeholder is the id, so String.format(mallGoodsCategoryIcon, 7) gives
     * api/categories/getById?id=7.
     */
    public static final String mallGoodsCategoryIcon = "api/categories/getById?id=%s";//商城底部收索分类icon
    /**
     * The placeholders run type then cityId, the reverse of the cityId-first order used by most
     * templates here, so swapping the arguments silently queries the wrong values.
     */
    public static final String mallBottomIcon = "api/icon/listIcons?type=%s&cityId=%s";//商城底部图标


    /**
     * None of these five cart paths contains a %s. Their parameters, listed in brackets in the
     * trailing notes, travel outside the path.
     */
    public static final String mallAddShoppingCarts = "api/shoppingcarts/add";//购物车增加  [userId,skuId,productId]
    public static final String mallGetShoppingCarts = "api/shoppingcarts/list";//获取购物车信息   [userId]
    public static final String mallUpdateCartsNumber = "api/shoppingcarts/update";//修改购物车数量   [id,productNum]
    public static final String mallDeleteCarts = "api/shoppingcarts/remove";//删除购物车商品   [id]
    public static final String mallGetOrderFreight = "api/shoppingcarts/settlement";//获取结算运费 提交订单  [userId,addressId]

    /**
     * Likewise, nothing from here through mallApplyReplace has a template, and several of the
     * trailing notes mark the payload as json.
     */
    public static final String mallGetOrders = "api/order/listOrders";//获取订单列表  [userId,state,page,num]
    public static final String mallConfirmOrder = "api/order/confirmOrder";//确认收货    json  [orderNo]
    public static final String mallGetLogistics = "api/express/list";//获取物流公司
    public static final String mallCancelOrder = "api/order/cancelOrder";//取消订单   json  [orderNo]
    public static final String mallDeleteCollect = "api/favorite/delete";//删除商品收藏   json  [ids]
    public static final String mallReturns = "api/returns/applyReturns";//提交退货申请   json  [orderNo, products:[productId,skuId]]
    public static final String mallReturnsTrackingNumber = "api/returns/userShipments";//提交退货物流单号   json  [orderNo, trackingNumber:, userCompanyCode: ]
    public static final String mallExchangeTrackingNumber = "api/replace/userShipments";//提交换货物流单号 json  [replaceNo, trackingNumber:, userCompanyCode: ]
    public static final String mallApplyReplace = "api/replace/applyReplace";//申请换货   json  [orderNo, productId:, skuId:, replaceReason:, returnsType: ]


    public static final String mallCategories = "api/categories";//获取分类接口
    /**
     * Paging is pageNo then pageSize. For example, String.format(mallHomePageProducts, 1, 20)
     * yields api/products/homePageProducts?pageNo=1&pageSize=20. mallRecommendProducts and
     * mallGetCollect use the same two-argument order.
     */
    public static final String mallHomePageProducts = "api/products/homePageProducts?pageNo=%s&pageSize=%s";//首页商品列表 参数：p分页页码、s:分页大小
    public static final String mallGetCategoriesProducts = "api/products/getByCategoriesId";//根据分类id获取商品列表   参数：categoryId，不传则获取所有商品  cityId：城市Id p：页码 s：分页大小   orderField排序字段 ASC：升序  DESC：降序
    public static final String mallRecommendProducts = "api/products/queryForRecommend?pageNo=%s&pageSize=%s";//最新推荐   拼购首页）   参数：p分页页码、s:分页大小
    public static final String mallSearchProduct = "api/products/search";//商品搜索(可根据分类搜索)    参数：categoryId  分类id可不传,p分页页码、s:分页大小 ,keyWords 搜索关键字，商品名称标题
    public static final String mallGetProductDetailInfo = "api/products/detail";//获取商品详情    参数：productId商品id;skuData商品规格；cityId城市id
    public static final String mallGetStorage = "api/stores/getByCity?cityId=%s";//收货地址获取城市ID 参数：cityId城市id
    public static final String mallAddReviews = "api/reviews/add";//提交评论    json  orderNo：订单号
//    reviewsDTOS:[  sku:skuId，productId：商品id， text：评论内容,whatsGoodArr:['商品很好','服务很好'],checkAll：false评论等级


    public static final String mallGetComment = "api/reviews/queryForProductId?productId=%s&pageNo=%s&pageSize=%s";//获取商品评论    参数：productId商品id, p分页页码、s:分页大小
    public static final String mallDeliveryTime = "api/cityshippingtime/getAll";//获取送达时间    参数：无
    public static final String mallGetSku = "api/sku";//获取sku    参数：productId商品id 获取该商品的所有Sku信息
    /**
     * The order number is the only argument here. mallGetPayResult and newQueryPayResult below
     * differ only in their path segment, so all three can be formatted with the same orderNo.
     */
    public static final String mallGetOrderDetail = "api/order/detail?orderNo=%s";//获取订单详情  参数：orderNo订单号
    public static final String mallGetPayResult = "api/order/queryPayResult?orderNo=%s";//获取订单结果    参数：orderNo订单号->返回订单信息  整个订单是否支付等信息
    public static final String newQueryPayResult = "api/order/newQueryPayResult?orderNo=%s";//获取订单支付结果    参数：orderNo订单号
    public static final String mallSubmitOrder = "api/order/create";//提交订单    跳转支付宝   json  orderNo,creator,creatorId     商品信息列表skus:[productid, cityId ,skuId,count, source ]->name
    public static final String mallLogisticsInformation = "api/logistics/logistics";//获取物流信息
    public static final String mallLogisticsInfoForNews = "api/logistics/news";//商品物流信息     参数：无
    public static final String mallSetProductFavorite = "api/favorite/add";//收藏商品  参数：[userId,productId]
    public static final String mallGetCollect = "api/favorite/query?pageNo=%s&pageSize=%s";//查询收藏列表    参数userId->返回商品对象
    public static final String mallOrderRefund = "api/returns/orderRefund";//订单取消退货     json  [orderNo]
    public static final String mallGetReturns = "api/returns/detail";//根据订单号获得退货信息     json  [orderNo]
    public static final String mallGetExchangeGoods = "api/replace/detail";//根据订单号获得换货信息  json  [orderNo]
    public static final String mallExchangeConfirm = "api/replace/settle?replaceId=%s";//确认换货   参数：replaceId换货id
    public static final String mallRefundFreight = "api/returns/refundFreightCompute";//退货运费估算    参数：productId商品id, orderPackageId, skuId
    /**
     * Uses an OpenAPI path tree and the names page and rows instead of pageNo and pageSize, with
     * page first. doGetBrand4UFull on the next line follows the same order.
     */
    public static final String doGetGoods4UFull = "OpenAPI/TNAPI/GetHomeProductInfo?page=%s&rows=%s";//首页商品信息
    public static final String doGetBrand4UFull = "OpenAPI/TNAPI/GetHomeBrandInfo?page=%s&rows=%s";//首页品牌信息


    //获取我的基数
    public static final String doGetMyBaseNum = "api/base/myBase";
    //获取积分分享给我的
    public static final String doGetListGivePoint = "api/myPoint/listGivePoint?pageNo=%s";
    //获取昨日分销积分
    public static final String doGetYesterdayRecPoint = "api/myPoint/recentlyRecPoint";
    //检测验证码
    public static final String doSmsValidate = "smsValidate@ValidateAction.action";

    //返利积分
    public static final String doGetMyRebatePoint = "api/myPoint/rebate";
    public static final String doGetMyRebateDetail = "api/myPoint/rebateDetail";
    /**
     * The query key is rewardConfigId, while doGetCfgCumulativeAmountDetail below uses
     * rewardCfgId, so each template fixes its own parameter name.
     */
    public static final String doGetMyRebatePointById = "api/myPoint/stagingRebate?rewardConfigId=%s";
    //推荐积分
    public static final String doGetRecommendPoint = "api/myPoint/recommendPoint";
    //累计积分
    public static final String doGetCumulativePoint = "api/myPoint/cumulativePoint";
    public static final String doGetCfgCumulativeAmountDetail = "api/point/cfgCumulativeAmount/detail?rewardCfgId=%s";
    //账户收益
    public static final String doGetAccountEarnings = "api/myPoint/accountEarningsInfo?type=%s";
    //支付可用积分账户
    public static final String doGetPointAccountForPay = "api/user/pointAccountForPay?cityId=%s";
    //积分购买限额
    public static final String doGetPointLimit = "api/point/purchase/limit?cityId=%s";
    //积分消费记录
    public static final String doGetPointConsumeRecords = "api/order/pointConsumeRecords";
    //积分兑换记录
    public static final String doGetExchangePointRecords = "api/order/exchangeList";

    //提现
    public static final String doWithdrawal = "api/point/withdrawal";
    /**
     * The id is a path segment directly under api/point/withdrawal, and the sibling paths on the
     * next lines extend the same prefix with the fixed segments withdrawalList and prepare.
     */
    public static final String doGetWithdrawalInfo = "api/point/withdrawal/%s";
    public static final String doGetWithdrawalList = "api/point/withdrawal/withdrawalList";
    public static final String doGetWithdrawalPrepare = "api/point/withdrawal/prepare";
    public static final String doGetSupportWithdrawBank = "api/bank/listSupportWithdrawBank";

    //银行卡
    public static final String doAddBankCard = "api/bankCard/add";
    public static final String doGetBankCardList = "api/bankCard/list";
    /**
     * This and doSetDefaultBankCard both identify the card by bcId in the query, so
     * String.format(doDeleteBankCard, 5) gives api/bankCard/falseDel?bcId=5.
     */
    public static final String doDeleteBankCard = "api/bankCard/falseDel?bcId=%s";
    public static final String doSetDefaultBankCard = "api/bankCard/setDefaultBankCard?bcId=%s";
    public static final String doBankCardValidation = "api/bankCard/validation";
    public static final String doBankCardCompleteValidation = "api/bankCard/completeValidation";

    //会员商品
    public static final String doGetListForVip = "api/goods/listForVip";
    /**
     * Its single placeholder is an id query value, unlike doGetListForVip above, which takes no
     * arguments.
     */
    public static final String doGetVipGoodsInfo = "api/goods/detail?id=%s";

    //会员中心取消订单
    public static final String doCancelOrder = "api/order/cancel/%s";
    //撤销订单
    public static final String doReverseOrder = "api/order/reverse";
    //订单列表
    public static final String doGetOrderList = "api/order/list";

    /**
     * The address paths under api/address sit next to the ShippingAddressAction.action paths
     * further down. The two sets are separate constants, and neither refers to the other.
     */
    public static final String doGetAddressList = "api/address/query";
    // 默认地址
    public static final String doGetAddressDefault = "api/address/default";
    //删除地址
    public static final String doAddressDel = "api/address/del?id=%s";
    //增加地址
    public static final String doAddressSave = "api/address/saveOrUpdate";
    //绑定抢活动收货地址
    public static final String doBindGrabAddress = "api/address/bindGrab";
    //绑定openId
    public static final String bindOpenId = "api/user/bindOpenId";
    //检测支付密码是否正确
    public static final String doCheckPayPwd = "api/user/checkPayPwd";
    //设置支付密码
    public static final String doSetPayPwd = "api/user/setPayPwd";
    //修改支付密码
    public static final String doUpdatePayPwd = "api/user/updatePayPwd";
    //添加收藏
    public static final String doAddCollect = "api/collection/add";
    //获取收藏列表
    public static final String doGetCollectList = "api/collection/list";
    //获取商家商品列表
    public static final String doGetDishesMenu = "api/dishes/menu?merchantId=%s";
    //获取产品详情
    public static final String doGetDishesInfo = "api/dishes/%s";
    //购物车确认
    public static final String doShoppingCartConfirm = "api/shop/shoppingCart/confirm";
    //购物车结算
    public static final String doShoppingCartSettlement = "api/shop/shoppingCart/settlement";
    //获取购物车中的产品
    public static final String doGetShoppingCartList = "api/dishes/shoppingCart/list?merchantId=%s";
    //增加购物车中的产品
    public static final String doIncreaseshoppingCart = "api/dishes/shoppingCart/add?id=%s&merchantId=%s";
    //减少购物车中的产品
    public static final String doReduceShoppingCart = "api/dishes/shoppingCart/remove?id=%s&merchantId=%s";
    //清空购物车中的产品
    public static final String doCleanShoppingCart = "api/dishes/shoppingCart/clean?merchantId=%s";
    //提交购物车中的产品
    public static final String doSubmitShoppingCart = "api/dishes/shoppingCart/settlement";
    //确认购物车中的产品
    public static final String doSubmitShopCar = "api/dishes/shoppingCart/confirm";
    //改变地址
    public static final String updateUserAddr = "updateUserAddr@UserAction.action";
    //获取订单流水信息
    public static final String getOrderList = "api/order";
    //拼购订单结果
    public static final String orderPinOrderResult = "api/order/pinOrderResult?orderNo=%s";
    //拼团
    public static final String activityGroupProductList = "api/activitygroup/productList";
    /**
     * The group-buy paths have no placeholders, so any product or order key has to go outside the
     * path.
     */
    public static final String activityGroupProductOrderList = "api/activitygroup/orderList";
    public static final String activityGroupProductOrderPersonList = "api/activitygroup/orderPersonList";


    //提交商户入驻信息
    public static final String cooperation = "api/cooperation/add";

    //引导页轮播图
    public static final String doGetGuideImgs = "api/public/listForViewpager";
    //商品详情页的url
    public static final String URL_GOOD_DETAIL = "#/GoodDetails/";

    // 查询评论
    public static final String doGetCommentList = "api/order/comment/queryPage";
    // 查看我的评论
    public static final String doGetMyComments = "api/order/comment/myComments";
    // 热门搜索
    public static final String doGetSearchHot = "api/search/hotSearch?cityId=%s";

    // 获取订单数目
    public static final String doGetOrderNum = "api/order/queryNum";
    // 取消收藏
    public static final String doCacelCollect = "api/collection/delete?ids=%s";
    // 检查该活动是否已经参与成功
    public static final String robVcodeValidate = "robVcodeValidate@ValidateAction.action";
    // 获取选中活动的地址
    public static final String validateURL = "requestRobValidate@ValidateAction.action";
    // 我发起、参加的活动统计
    public static final String robRelateStatistical = "robRelateStatistical@UserAction.action";
    // 按关键字查询订单列表
    public static final String doGetOrderListByKeyword = "api/order/listByKeyword";

    // 退款
    public static final String applyRefund = "api/refund/apply";
    /**
     * Shares the api/refund prefix with applyRefund. refundDetail below takes orderId as a query
     * value, while refundDetail2 puts its argument in the path.
     */
    public static final String discount_applyRefund = "api/refund/applyPill";
    public static final String refundDetail = "api/refund/detail?orderId=%s";
    public static final String refundDetail2 = "api/refund/%s";
    /**
     * Has no api/ segment at the front, unlike its neighbours, so the address is the chosen base
     * followed directly by refundmentReason/list.
     */
    public static final String refundReason = "refundmentReason/list";

    // 商家会员
    public static final String merchantMemberOrders = "api/merchantMember/orders";
    public static final String merchantPayCodeInfo = "api/merchantMember/payCodeInfo";
    public static final String merchantUserAccount = "api/merchant/userAccount";
    public static final String merchantUserAccountList = "api/merchant/userAccount/list";
    /**
     * Has no placeholder, unlike tnOrderDel, which formats its argument into the api/order/delete/
     * path.
     */
    public static final String merchantOrderDel = "api/order/orderDel";
    public static final String merchantOrderItemReceipt = "api/order/orderItemReceipt";

    // 订单消息
    public static final String orderMessageCountNoRead = "api/orderMessage/countNoRead";
    /**
     * messageId is the single argument, while countNoRead and list around it need no formatting.
     */
    public static final String orderMessageDetail = "api/orderMessage/detail?messageId=%s";
    public static final String orderMessageList = "api/orderMessage/list";

    //删除订单
    public static final String tnOrderDel = "api/order/delete/%s";

    // 填写个人信息
    public static final String saveOrUpdateShippingAddress = "saveOrUpdate@ShippingAddressAction.action";
    // 收货地址列表
    public static final String listShippingAddress = "list@ShippingAddressAction.action";
    // 默认的收货地址
    public static final String defaultAddrShippingAddress = "defaultAddr@ShippingAddressAction.action";
    // 删除收货地址
    public static final String delShippingAddress = "del@ShippingAddressAction.action?id=%s";
    //新增意见反馈
    public static final String saveFeedback = "api/feedback/add";
    //创建身份证信息
    public static final String tnUserIdCardInfoCreate = "api/user/idCard/create";

    // 头像上传
    public static final String requestHeadpic = "requestHeadpic@UserAction.action";
    // 根据手机号获取昵称
    public static final String nickNameUserAction = "nickName@UserAction.action?phone=%s";

    // 会员中心的消息通知
    public static final String notReadCount = "count@CommentsAction.action";
    // 获取消息列表
    public static final String pagingComments = "paging@CommentsAction.action";
    // 删除消息
    public static final String delComments = "del@CommentsAction.action";
    // 未读消息
    public static final String notRead = "notRead@CommentsAction.action";
    // 发布评论
    public static final String publish = "publish@CommentsAction.action";
    // 消息通知详情
    public static final String getSystemNoticeDetail = "detail@SysMsgAction.action?id=%s";
    // 系统声明内容
    public static final String content_html = "content@SysStatementAction.action";


    /**
     * *****************************************
     * 身份证信息
     * *******************************************
     */
    // 查询
    public static final String tnUserIdCardInfoQuery = "api/user/idCard/info/";
    // 删除
    public static final String tnUserIdCardInfoDelete = "api/user/idCard/delete/%s";
    // 修改
    public static final String tnUserIdCardInfoEdit = "api/user/idCard/edit/%s";
    // 列表
    public static final String tnUserIdCardInfos = "api/user/idCard/list";

    // 联盟
    //获取更多商家
    public static final String doGetMoreMerchants = "api/alliance/merchant/moreMerchants?id=%s&lat=%s&lng=%s&sys=%s";
    //条形码获取
    public static final String merchantForCode = "api/merchant/getForCode";
    //添加优惠买单订单
    public static final String addFavorableOrder = "api/order/addFp";
    //联盟添加优惠买单订单
    public static final String addAllianceFpOrder = "api/alliance/order/addFp";


    //联盟类型接口修改
    public static final String allianceTypes="api/alliance/type/list";

    //代理收益
    public static final String agencyIncomeInfo = "api/agencyIncome/info";
    /**
     * None of the agency-income paths has a placeholder, so they are used without String.format.
     */
    public static final String agencyIncomeDetail = "api/agencyIncome/detail";
    public static final String agencyIncomeQueryForBillDetail = "api/agencyIncome/queryForBillDetail";
    public static final String agencyIncomeQueryPageForBill = "api/agencyIncome/queryPageForBill";
    public static final String agencyIncomeQueryUserForArea = "api/agencyIncome/queryUserForArea";

    /**
     * *****************************************
     * 流程参与
     * *******************************************
     */
    // 参与活动募捐
    public static final String transferDonation = "apr/transferDonation";

    /**
     * *****************************************
     * 抢菜佬
     * *******************************************
     */
    // 菜市场活动分页
    public static final String pagingByCityId = "pagingByCityId@ActivityAction.action";
    // 正在抢菜佬，过去抢菜佬，和最后一天正在抢菜佬的首页的列表
    public static final String grabingAndPastPaging = "grabingAndPastPaging@ActivityAction.action";
    // 收货地址默认添加
    public static final String saveShippingAddrForGrap = "saveShippingAddr@ActivityParticipateAction.action";
    // 参与记录分页
    public static final String lookThemPaging = "lookThemPaging@ActivityParticipateAction.action";
    // 发布活动过去活动列表
    public static final String pastPaging = "pastPaging@ActivityAction.action";
    // 我的抢菜
    public static final String myGrobList = "myGrobList@ActivityParticipateAction.action";
    // 个人中心晒单列表
    public static final String paggingShowList = "pagging@BaskRecordAction.action";
    // 同城达人中奖名单
    public static final String WINNERLIST = "winningPaging@ActivityParticipateAction.action";
    // 点赞
    public static final String thumbUp = "thumbUp@ThumbUpAction.action";
    // 求助参与
    public static final String askforActivityParticipate = "askfor@ActivityParticipateAction.action";
    // 参与详情
    public static final String detailActivityParticipate = "api/apr/%s?lat=%s&lng=%s";

    //绑定活动url
    public static final String RABACTIVITYACTION = "api/grab";
    //活动详情
    public static final String findActivityById = "api/grabSingle/detail?id=%s";
    //商家活动列表
    public static final String listByMid = "api/grabSingle/listByMid";
    //订单加入抢活动
    public static final String doOrderAddToGrab = "api/grab/order/add";


    //联盟商家相册
    public static final String doGetListAlbum = "api/alliance/photo/listAlbum?shopId=%s";
    //联盟优惠买单信息
    public static final String doGetAlliancePay = "/api/alliance/merchant/getForFp?id=%s";
    //联盟照片列表
    public static final String doGetPhotos = "api/alliance/photo/list";


    /**
     * *****************************************
     * 逛吧 晒单
     * *******************************************
     */

    // 我的晒单
    public static final String myBaskSinglePaging = "myBaskSinglePaging@BaskRecordAction.action";
    // 线上晒单
    public static final String baskSingle = "baskSingle@BaskRecordAction.action";
    // 晒单 - 根据活动id获取活动
    public static final String baskSingleDetail = "baskSingleDetail@BaskRecordAction.action";
    // 首页右上角的图片广告
    public static final String homeRecord = "homeRecord@BrowserRecordAction.action";
    // 首页右上角的视频广告
    public static final String VideoCount = "mVideo@BrowserRecordAction.action";
    // 删除晒单
    public static final String delBaskRecord = "del@BaskRecordAction.action?id=%s";
    // 更新用户真实姓名
    public static final String USER_UPDATE_NAME = "updateUserName@UserAction.action";
    // 退出登录
    public static final String LOGOUT = "logout@LogoutAction.action";
    //根据城市ID获取达人列表
    public static final String getGirlList = "list@OmgGirlAction.action?cityId=%s";
    //达人图片分页
    public static final String getGirlPicList = "ivPaging@OmgGirlAction.action";
    // 上传图片
    public static final String USER_UPLOAD_PIC = "uploadHeadpic@UserAction.action";

    /**
     * *****************************************
     * 公用 HTTP
     * *******************************************
     */
    //线下扫一扫使用的订单接口
    public static final String OfflineAction = "list@OfflineAction.action";

    //同城达人
    public static final String getGirlInfo = "introduce@OmgGirlAction.action?id=%s";


}
