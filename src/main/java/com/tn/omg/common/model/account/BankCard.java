/*
 * Represents one bank card: id, card number, holder name, bank name, card type and a nested Bank
 * object. The bank name appears both as bankName and inside bank, and nothing here keeps the two
 * in step.
 */
package com.tn.omg.common.model.account;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long, so it stays null until set rather than reading 0.
     */
    private Long id;
    //卡号
    private String account;
    //持卡人姓名
    private String name;
    //银行名称
    private String bankName;
    //卡类型
    private String cardType;
    //所属银行
    private Bank bank;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The setter stores any string; it is not checked against bank.getName().
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }
}
