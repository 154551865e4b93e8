/*
 * Plain holder for the client description: fourteen String fields, each with a getter and setter
 * that do no checks, so any field never set stays null. The user-agent JSON read in the start-up
 * test uses these same short names as keys, such as cl, pt, av and di, so renaming a field here
 * would change that JSON only if the JSON is built from this bean.
 */
package com.soltetia.cartoon.bean;

/**
 * 用户代理信息
 */
public class YqUserAgentBean {
    private String ln;// 登录用户名
    private String cy;// 国家
    private String le;// 语言
    private String ov;// 系统版本
    private String av;// 应用版本
    private String di;// 设备id
    /**
     * The start-up test expects the key rn to read as pixel width, the letter x, then pixel
     * height.
     */
    private String rn;// 分辨率
    private String cl;// 渠道号
    private String pt;// 包名
    private String dm;// 机型
    /**
     * On a fresh install of the official channel the test expects fcl to equal cl.
     */
    private String fcl;// 首次渠道
    private String fut;// 指定正式userId
    private String lut;// 最后升级日期
    /**
     * The test expects the key ft to read mhr.
     */
    private String ft;// 应用简称

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getCy() {
        return cy;
    }

    public void setCy(String cy) {
        this.cy = cy;
    }

    public String getLe() {
        return le;
    }

    public void setLe(String le) {
        this.le = le;
    }

    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getFcl() {
        return fcl;
    }

    public void setFcl(String fcl) {
        this.fcl = fcl;
    }

    public String getFut() {
        return fut;
    }

    public void setFut(String fut) {
        this.fut = fut;
    }

    public String getLut() {
        return lut;
    }

    public void setLut(String lut) {
        this.lut = lut;
    }

    public String getFt() {
        return ft;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }
}
