/*
 * Two static tables map integer response codes to Chinese message strings. Both are filled once by
 * the static initializer, which the JVM runs when the class is first initialized, so no read
 * through this class can see an empty table. A lookup with SparseArray.get returns null for any
 * code that was never put. Each key appears once per table, but the same message text may sit
 * under several codes.
 */
package com.tn.omg.common.net;

import android.util.SparseArray;

/**
 * 描述: 错误码汇总
 */

public class ErrorCode {
    /**
     * Main code-to-message table. SparseArray keeps its int keys sorted and finds them by binary
     * search, so the scattered insertion order below does not affect lookup. A second put with an
     * existing key would replace the earlier message rather than add one.
     */
    public static final SparseArray<String> codeList = new SparseArray<>();
    /**
     * Separate table whose key is not put into codeList, so codeList.get on that code returns null
     * while this table returns its message.
     */
    public static final SparseArray<String> unShowCodeList = new SparseArray<>();

    static {
        // Keys span from -1 and 0 up to seven-digit values, all within int range, so every literal
        // fits SparseArray's int keys without conversion.
        codeList.put(-1, "系统繁忙");
        codeList.put(0, "请求成功");
        // Code 1 is mapped to an empty string, so get(1) returns a non-null value, and a caller
        // that only tests for null counts it as a hit.
        codeList.put(1, "");
        codeList.put(208100, "请正确输入您的手机号码");
        codeList.put(208101, "用户名已经被注册");
        codeList.put(208102, "该手机号码已注册");
        codeList.put(208103, "该手机号不存在(该手机号码没有在天呐平台注册！)");
        codeList.put(208104, "您输入的密码和账户名不匹配，请重新输入");
        codeList.put(208106, "输入的密码和原密码相同");
        codeList.put(208116, "更改密码失败");
        codeList.put(208118, "注册失败");
        codeList.put(208121, "不是有效的手机号");
        codeList.put(208122, "验证码错误");
        codeList.put(208123, "请输入手机号");
        codeList.put(208124, "验证码已过期");
        // Inserted after 208124 although its value is lower; sorted storage makes this position
        // irrelevant to retrieval.
        codeList.put(208107, "推荐用户不存在");
        codeList.put(208125, "抢单活动被删除或不存在");
        codeList.put(208126, "获取用户信息失败");
        codeList.put(208127, "账号不存在");
        codeList.put(208128, "用户昵称已存在");
        codeList.put(208129, "当前城市未开通");
        codeList.put(208130, "用户已标记过想抢");
        codeList.put(208131, "每个用户只能参抢一次抢单活动");
        codeList.put(208132, "抢单活动未开始");
        codeList.put(208133, "抢单活动已结束");
        codeList.put(208134, "抢单活动已关闭");
        codeList.put(208136, "活动参数出错");
        codeList.put(208137, "一个账号一天之内只能在一个设备上参与抢单!");
        codeList.put(208138, "一个设备在一次活动中只能参抢一次");
        codeList.put(208139, "该验证码已验证");
        codeList.put(208140, "验证码不存在");
        codeList.put(208141, "奖品不能重复赠予");
        codeList.put(208142, "奖品已领取");
        codeList.put(208143, "支付失败");
        codeList.put(208144, "奖品已发货");
        codeList.put(208145, "奖品已过期");
        codeList.put(208146, "不能索取自己的奖品");
        codeList.put(208147, "该订单你已提交过退款申请");
        codeList.put(208148, "你已成功支付此订单，不能重复支付");
        codeList.put(208149, "转出金额大于当前余额");
        codeList.put(208150, "账户余额不足");
        codeList.put(208151, "促销活动已被删除");
        codeList.put(208152, "促销活动已过期（不能支付）");
        codeList.put(208153, "收货地址为空");
        codeList.put(208154, "商家还未发货，不能验证");
        codeList.put(208155, "订单已删除");
        codeList.put(208156, "订单退款中");
        codeList.put(208157, "订单已退款");
        codeList.put(208158, "订单已取消");
        codeList.put(208159, "该商家未开通优惠买单");
        codeList.put(208160, "你已参与过此限购类商品，不能重复购买");
        codeList.put(208161, "优惠买单支付金额不能小于0.01");
        codeList.put(208162, "商家拒绝退款");
        codeList.put(208163, "您有未支付的订单，请先支付");
        codeList.put(208164, "您已购买数量超过系统限购数量，不能继续购买");
        codeList.put(208165, "当前设备已购买数量超过超过系统定额，不能继续购买");
        codeList.put(208166, "人太多，抢购失败，请重试");
        codeList.put(208167, "套餐/商品已售完");
        codeList.put(208168, "商品/套餐库存不足");
        codeList.put(208169, "订单支付超时，请重新下单");
        codeList.put(208170, "非法操作，退款金额大于该订单剩余金额");

        codeList.put(208186, "请输入积分支付密码");
        codeList.put(208187, "支付密码不能与登录密码相同");
        codeList.put(208188, "支付密码错误");
        codeList.put(208189, "天呐平台还没有收录此银行，请换张卡试试");
        codeList.put(208181, "未绑定银行卡");
        codeList.put(208185, "您的积分已冻结，请联系平台。");
        codeList.put(208184, "您的积分不足");
        // Same text as 208184 under a different key, since only keys must be unique and messages
        // may repeat.
        codeList.put(405007, "您的积分不足");
        codeList.put(208196, "订单有误，请重试！");
        // 208182 and 208196 share one message, so a caller cannot tell them apart by the text
        // alone.
        codeList.put(208182, "订单有误，请重试！");
        codeList.put(208183, "支付积分不能大于实付总金额");
        codeList.put(208180, "转赠奖品不存在");
        codeList.put(208179, "转赠目标用户不能是自己");
        codeList.put(208178, "非法操作，此奖品不属于你，系统已自动报警，还不快跑");



        codeList.put(208199, "新用户首单才能享受当前优惠"); //新人专享减免

        codeList.put(208120, "你已经使用完优惠次数，无法使用当前优惠");
        // The same text is also stored under 208801 and 208819, three separate codes with one
        // message.
        codeList.put(208804, "推荐人不是店长身份，无推荐权限");
        codeList.put(208803, "不可修改为自己四级内的推荐用户");
        codeList.put(208802, "不可推荐自己");
        codeList.put(208801, "推荐人不是店长身份，无推荐权限");
        codeList.put(208800, "不可修改推荐人");
        codeList.put(208809, "您已是会员");
        codeList.put(208810, "已申请成功，请等待审核");
        codeList.put(208811, "该手机号码未注册，请先注册");
        codeList.put(208812, "邀请人不存在");
        codeList.put(208813, "请先申请退款，再发起申请");
        codeList.put(208814, "请等待审核通过，再发起支付");
        codeList.put(208815, "推荐人无推荐权限");
        codeList.put(208817, "未开通充值服务");
        codeList.put(208818, "您已店长");
        codeList.put(208819, "推荐人不是店长身份，无推荐权限");

        // Several entries in this block combine English and Chinese text, and that text is
        // returned exactly as written.
        codeList.put(400000, "Invalid token（token过期）");
        codeList.put(400001, "Invalid request headers");
        // A seven-digit key placed among six-digit ones, for example 4000012 next to 400002;
        // sorting is numeric, so 400002 comes before 4000012 in key order.
        codeList.put(4000012, "（Parses the json data failed）json数据解析失败");
        codeList.put(4000015, "当前用户不合法");
        codeList.put(4000016, "表单token为空");
        codeList.put(4000017, "表单token已过期");
        codeList.put(4000018, "不能重复提交表单");
        codeList.put(400002, "接口参数错误");
        codeList.put(400003, "你的账号已在其他设备登录");
        codeList.put(400004, "活动已过期");
        codeList.put(400005, "验证码验证失败");
        codeList.put(400006, "token 为空");
        codeList.put(400007, "处理过程中出现异常");
        codeList.put(400008, "网络异常,请稍后重试");
        codeList.put(400010, "生成token失败");
        codeList.put(400011, "操作权限不足");
        codeList.put(400012, "用户不存在或者已删除");
        codeList.put(400125, "授权失败，请稍后重试");
        codeList.put(400126, "jwt签名认证失败，请退出登录重试");
        codeList.put(400127, "不能重复提交");
        codeList.put(400128, "jwt请求过期，请退出登录重试");
        codeList.put(400129, "非法访问，请退出登录重试");
        codeList.put(400130, "手机时间异常");

        // Three-digit keys such as 404 and 500 share the table with six-digit ones; because the
        // two ranges differ, 404 and 404001 are separate keys.
        codeList.put(404, "数据不存在或已删除");
        codeList.put(404001, "促销活动不存在");
        codeList.put(404002, "商品不存在");
        codeList.put(405002, "用户未登录");
        codeList.put(405004, "当前用户操作不合法");

        codeList.put(408101, "该订单退款失败，平台处理中，不能消费");
        codeList.put(408102, "该订单退款失败，平台处理中，暂不能退款");
        codeList.put(408105, "密码格式错误");
        codeList.put(408106, "密码错误");
        codeList.put(408108, "用户申请退款失败");
        codeList.put(408109, "商家同意退款失败");
        codeList.put(405109, "订单正在退款处理中，请稍后...");
        codeList.put(408110, "短信发送失败,请尝试语音验证码");
        codeList.put(408111, "抢单排序失败");
        codeList.put(408112, "签名验证失败（支付模块使用较多）");
        codeList.put(408113, "退款申请失败");
        codeList.put(408114, "【微信端】系统错误/请求超时");
        codeList.put(408115, "【微信端】用户帐号异常或注销");
        // The message contains tab characters, which are stored in the string unchanged and go to
        // callers with it.
        codeList.put(408116, "【微信端】INVALID_TRANSACTIONID 无效transaction_id\t请求参数未按指引进行填写");
        codeList.put(408117, "【微信端】PARAM_ERROR 参数错误\t请求参数未按指引进行填写");
        codeList.put(408118, "【微信端】APPID_NOT_EXIST APPID不存在\t参数中缺少APPID");
        codeList.put(408119, "【微信端】MCHID_NOT_EXIST MCHID不存在\t参数中缺少MCHID");
        codeList.put(408120, "【微信端】APPID_MCHID_NOT_MATCH\" appid和mch_id不匹配\tappid和mch_id不匹配");
        codeList.put(408121, "【微信端】REQUIRE_POST_METHOD 请使用post方法\t未使用post传递参数\t");
        codeList.put(408122, "【微信端】SIGNERROR 签名错误\t参数签名结果不正确");
        codeList.put(408123, "【微信端】XML_FORMAT_ERROR XML格式错误\tXML格式错误");
        codeList.put(408124, "【微信端】此交易订单号不存在\t查询系统中不存在此交易订单号");
        codeList.put(408125, "你的订单未完成支付");
        codeList.put(408126, "提款申请失败");
        codeList.put(408127, "操作失败");
        codeList.put(408128, "用户未申请退款，不能退款");
        codeList.put(408129, "用户未申请退款，优惠买单不能拒绝");
        codeList.put(408130, "数据错误");

        codeList.put(500, "服务器错误");



        // Last block of codeList entries; the 410xxx keys are not used by any other entry in the
        // table.
        codeList.put(410001, "已注册用户不能参与该活动");
        codeList.put(410002, "充值活动已结束或未开始");
        codeList.put(410003, "有其他待支付的活动订单");


        // 不显示
        unShowCodeList.put(308189, "openId未绑定");
    }


}
