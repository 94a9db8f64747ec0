/*
 * Serializable bank card used for withdrawals, holding an id, the cardholder name, a finance
 * contact phone, the bank name and the card number, each as a plain field. Withdraw refers to one
 * of these to record the card for a withdrawal.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;

/**
 * 提现时的银行卡
 */
public class PointBankCard implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;// 持卡人姓名
    private String financialContactsTel;// 财务联系电话
    private String bankName;// 银行名称
    /**
     * Kept as a String so leading zeros and long card numbers survive unchanged.
     */
    private String account;// 卡号

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFinancialContactsTel() {
        return financialContactsTel;
    }

    public void setFinancialContactsTel(String financialContactsTel) {
        this.financialContactsTel = financialContactsTel;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
