// Stand-in for the verification SDK's page prompt (com.meituan.android.yoda.bean.Prompt), missing from the tree: the masked hints a completion page shows.
package com.meituan.android.yoda.bean;

public class Prompt {
    /** 页面提示语 */
    public String message;
    /** 打码的姓名，如 "张*" */
    public String name;
    /** 打码的手机号，如 "138****0000" */
    public String mobile;
    public String paytype;
    public String paydate;
    public String payno;
    public int remaincount;
}
