package cn.quavedex.dxs.net.response;

/**
 * 电子发票的微信支付下单参数: 与短信充值的 {@link PayResponse} 同形。
 */
public class PayInvoiceResponse extends PayResponse {
}
